/*
 * Backs a popup list of PopupButtonBean rows, each showing the bean's name and, when its tips text
 * is non-empty, a tip label. Rows are inflated once and reused through a ViewHolder kept as the
 * row view's tag. getView writes the row's current position onto the item layout on every bind, so
 * the one click listener made at inflation can look up the bean now shown. Taps go to the
 * ItemClickListener, which is read at click time and so can be set before or after the list is
 * shown.
 */
package com.im.conversation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.im.conversation.bean.PopupButtonBean;
import util.StringUtils;
import com.zg.IM.R;
import com.zg.android_utils.util_common.QueckClickUtil;

import java.util.ArrayList;
import java.util.List;

public class ConversationListPopupAdapter extends BaseAdapter {
    private Context context;
    private ItemClickListener itemClickListener;
     /**
      * The constructor replaces this empty list with the caller's list and keeps that reference,
      * so the caller's later edits appear after notifySateChange.
      */
     private List<PopupButtonBean> list=new ArrayList<>();

    public ConversationListPopupAdapter(Context context, List<PopupButtonBean> list) {
        this.context = context;
        this.list=list;
    }

    /**
     * Lets callers redraw the rows after editing the list they passed in.
     */
    public void notifySateChange(){
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return   list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position; beans carry no id of their own.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so this call does not apply the root layout params from
            // the XML.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_conversation_list_popup, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // The click listener is attached only when a row view is first inflated. Recycled
            // views keep the listener they already have; it reads the row's current position
            // from the item view's tag.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Rapid repeat taps never reach the item listener.
                   if (QueckClickUtil.isFastClick()){
                        return;
                  }
                    if (itemClickListener!=null){
                        // The position is read from the clicked item layout, which is the same
                        // view that getView tags with R.id.layout_item.
                        itemClickListener.click(list.get((Integer) v.getTag(R.id.layout_item)));
                    }
                }
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
         PopupButtonBean bean=list.get(position);
        // Rewritten on every bind, including reused rows, so a click reports the bean now shown
        // and not the one the row was first built for.
        holder.item.setTag(R.id.layout_item, position);
        holder.name.setText(bean.getName());
        // Both branches set visibility because a reused row may still have the state from its
        // previous bean.
        if (StringUtils.isEmptyString(bean.getTips())){
            holder.tip.setVisibility(View.GONE);
        }else{
            holder.tip.setVisibility(View.VISIBLE);
            holder.tip.setText(bean.getTips());
        }

        return convertView;
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void click( PopupButtonBean pool);
    }
    /**
     * Caches the three child views found once at inflation.
     */
    class ViewHolder {
        private LinearLayout item;
         private TextView name ;
        private  TextView tip ;

        public ViewHolder(View view) {
            item = (LinearLayout) view.findViewById(R.id.layout_item);
            name = (TextView)view.findViewById(R.id.tv_name);
            tip = (TextView)view.findViewById(R.id.tv_tips);
        }
    }
}
