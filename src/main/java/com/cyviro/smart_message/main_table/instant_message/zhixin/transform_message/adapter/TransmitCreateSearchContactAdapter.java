/*
 * Binds a list of contacts to selectable rows for picking forward targets. The caller's account-id
 * list and id-to-name map are stored by reference and changed on each tap, so the caller reads the
 * selection straight from them. The map's size caps the selection at nine. setMemberList swaps the
 * data and redraws. Each bind sets the name, the check icon and the avatar, and the click handler
 * notifies an optional listener after a select or deselect.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemSelectMemberBinding;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.StringUtils;
import util.toast.ToastUtil;

public class TransmitCreateSearchContactAdapter extends RecyclerView.Adapter<TransmitCreateSearchContactAdapter.ViewHolder> {

    private HandleOnclickListener itemClickListener;
    private ArrayList<String> selectMemberList;//选择的人的列表
    /**
     * Maps account id to display name for each chosen entry; its size, not selectMemberList's,
     * drives the nine-item cap.
     */
    private Map<String,String> chinaName;

    private List<EaseUserInfo> memberList = new ArrayList<>();//所有人的数据源

    /**
     * Both arguments are kept as the caller's own instances, and clicks add and remove entries in
     * them directly.
     */
    public TransmitCreateSearchContactAdapter(ArrayList<String> selectMemberList, Map<String,String> chinaName) {
        this.selectMemberList = selectMemberList;
        this.chinaName = chinaName;
    }

    @Override
    public TransmitCreateSearchContactAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSelectMemberBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_select_member, parent, false);
        return new TransmitCreateSearchContactAdapter.ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(final TransmitCreateSearchContactAdapter.ViewHolder holder, int position) {
        final EaseUserInfo item = memberList.get(position);
        holder.itemBinding.tvChinaName.setText(item.getFullName());
        // The check icon follows membership in selectMemberList, so a row rebound after a data
        // change still shows the current selection.
        holder.itemBinding.radioSelect.setBackgroundResource(selectMemberList.contains(item.getAccountId()) ? R.drawable.circle_btn_choose : R.drawable.circle_btn_unchoose);

        // The row's tag carries the bound item, so the click handler reads the contact from the
        // clicked view.
        holder.itemBinding.layoutItem.setTag(item);
        getUserAvatar(item,holder.itemBinding.memberAvatar.ivAvatar);

        //  item 名称颜色
        holder.itemBinding.tvChinaName.setTextColor(ContextCompat.getColor(App.getContext(), item.isSelected() ? R.color.primary : R.color.text_color_black));

        // The listener is replaced on every bind, so a recycled holder acts on the item it now
        // shows.
        holder.itemBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EaseUserInfo userInfo = (EaseUserInfo) v.getTag();
                //点击了已选中的某项  取消选择  更新UI
                if(selectMemberList.contains(userInfo.getAccountId())){
                    // Deselecting removes the id from both the list and the map so the two stay in
                    // step.
                    selectMemberList.remove(userInfo.getAccountId());
                    chinaName.remove(userInfo.getAccountId());
                    holder.itemBinding.radioSelect.setBackgroundResource(R.drawable.circle_btn_unchoose);

                } else {
                    // Blocks a tenth pick: with nine entries the map size is 9, 9 > 8 holds, a
                    // toast says at most nine contacts or groups may be forwarded, and the
                    // listener is not called.
                    if (chinaName.size() > 8 ){
                        ToastUtil.showToast("最多转发9个联系人或群");
                        return;
                    }
                    // Adds to both structures together, and the contains check keeps each id in
                    // the list only once.
                    if (!selectMemberList.contains(userInfo.getAccountId())) {
                        selectMemberList.add(userInfo.getAccountId());
                        chinaName.put(userInfo.getAccountId(),userInfo.getFullName());
                    }
                    holder.itemBinding.radioSelect.setBackgroundResource(R.drawable.circle_btn_choose);
                }
                // Fires after a select or a deselect, but not when the cap has blocked a pick.
                if (itemClickListener != null)
                    itemClickListener.onViewClick();
            }
        });
    }

    /**
     * Picks the avatar source in order: a cached file under external storage keyed by account id,
     * then the remote avatar URL, then a model string built from the id. Each Glide load shows an
     * image made from the nickname if it fails, and a null user gets the default worker image.
     */
    private void getUserAvatar(EaseUserInfo easeUserInfo,ImageView imageView) {
        if (easeUserInfo == null ){
            imageView.setImageDrawable(App.getContext().getResources().getDrawable(R.drawable.worker_img));
        }else {

            String userId = easeUserInfo.getAccountId();
            File imageFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + userId
                    + "/user_" + userId);
            if (imageFile.exists() ) {
                // The update index is used as the Glide signature, so a new index skips the cached
                // bitmap for the same file path.
                String upDateIndex = DataCenter.instance().getUserAvatarUpDataIndex(userId);
                Glide.with(App.getContext()).load(imageFile).signature(new StringSignature(upDateIndex)).error(new BitmapDrawable(App.getContext().getResources(),
                        ImageUtils.createNameImage(easeUserInfo.getNickName(), 12))).into(imageView);
            } else {
                if (!StringUtils.isEmpty(easeUserInfo.getAvatar())){
                    Glide.with(App.getContext()).load(easeUserInfo.getAvatar()).error(new BitmapDrawable(App.getContext().getResources(),
                            ImageUtils.createNameImage(easeUserInfo.getNickName(), 12))).into(imageView);
                    // Besides displaying the URL, passes it with the account id to
                    // TribeAvatarUtil.
                    TribeAvatarUtil.getInstance().loadUserAvatar(easeUserInfo.getAccountId(),easeUserInfo.getAvatar());
                }else{
                    Glide.with(App.getContext()).load("zhixin_" + easeUserInfo.getAccountId()).error(new BitmapDrawable(App.getContext().getResources(),
                            ImageUtils.createNameImage(easeUserInfo.getNickName(), 12))).into(imageView);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    /**
     * Stores the given list itself rather than a copy, and redraws every row.
     */
    public void setMemberList(List<EaseUserInfo> memberList) {
        this.memberList = memberList;
        notifyDataSetChanged();
    }

    public void setItemClickListener(HandleOnclickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Takes no arguments; the listener reads the shared list and map to get the current selection.
     */
    public interface HandleOnclickListener {
        void onViewClick();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemSelectMemberBinding itemBinding;

        public ViewHolder(ItemSelectMemberBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

}
