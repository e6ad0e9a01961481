/*
 * Renders a notice's popup buttons as a RecyclerView list and reports taps back to a single
 * listener. setDataList swaps the whole list and redraws, getItemCount sizes the list from it, and
 * onBindViewHolder styles each button from its type code and wires its click to the listener's
 * OnItemClick with that item's position. The list and listener are both optional: with no list
 * nothing is shown, and with no listener taps are ignored.
 */
package com.cyviro.smart_message.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemGlobalNoticeBtnBinding;
import com.zg.android_net.interface_base_package.bean.GlobalNoticeDialogBean;

import java.util.List;

public class GlobalNoticeButtonAdapter extends RecyclerView.Adapter<GlobalNoticeButtonAdapter.ViewHolder>{

    /**
     * 一般类型按钮
     */
    private static final String NORMAL_TYPE = "1";

    /**
     * 描边类型按钮
     */
    private static final String STOKER_TYPE = "2";

    /**
     * 蓝色类型按钮
     */
    private static final String BLUE_TYPE = "3";

    private Context context;

    private List<GlobalNoticeDialogBean.PopupBtnListBean> btnList;

    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the caller's list reference as is and redraws every row; passing null empties the list
     * because getItemCount treats null as zero rows.
     */
    public void setDataList(List<GlobalNoticeDialogBean.PopupBtnListBean> list){
        this.btnList = list;
        notifyDataSetChanged();
    }

    public GlobalNoticeButtonAdapter(Context context){
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemGlobalNoticeBtnBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.item_global_notice_btn, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null entry skips all binding, so its button keeps whatever text, style and click
        // handler a recycled holder last had.
        GlobalNoticeDialogBean.PopupBtnListBean bean = btnList.get(position);
        if(bean != null){

            holder.itemBinding.tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickListener != null){
                        // Reports the position captured when this row was bound, not the holder's
                        // current adapter position.
                        onItemClickListener.OnItemClick(position);
                    }
                }
            });

            // Type codes are compared as strings, so "2" gives the stroked style, "3" the blue
            // one, and any other value, including null or "1", falls to the default branch.
            if(STOKER_TYPE.equals(bean.getBtnType())){
                //描边类型按钮
                holder.itemBinding.tvButton.setBackgroundResource(R.drawable.shape_gray_stroke_btn_bg);
                holder.itemBinding.tvButton.setTextColor(ContextCompat.getColor(context, R.color.api_color_666666));
            }else if(BLUE_TYPE.equals(bean.getBtnType())){
                //蓝色类型按钮
                holder.itemBinding.tvButton.setBackgroundResource(R.drawable.btn_blue_rect_send_bg);
                holder.itemBinding.tvButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            }else {
                //默认类型
                holder.itemBinding.tvButton.setBackgroundResource(0);
                holder.itemBinding.tvButton.setTextColor(ContextCompat.getColor(context, R.color.api_color_666666));
            }
            //按钮名称
            holder.itemBinding.tvButton.setText(bean.getBtnName());
        }
    }

    @Override
    public int getItemCount() {
        return btnList == null ? 0 : btnList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the inflated data binding so onBindViewHolder can reach the button view without
     * repeated lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        private ItemGlobalNoticeBtnBinding itemBinding;

        public ViewHolder(ItemGlobalNoticeBtnBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    public interface OnItemClickListener{
        void OnItemClick(int pos);
    }
}
