/*
 * Feeds a list widget with one row per PopupButtonBean, showing its name and a chosen or unchosen
 * circle. Only the row whose position equals the index given at construction shows as chosen. Row
 * clicks hand the bean at that row's current position to an optional listener.
 */
package com.cyviro.smart_message.main_table.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.im.conversation.bean.PopupButtonBean;

import java.util.List;

public class AutoClockChooseTimePopupAdapter extends BaseAdapter {
    private Context context;
    private List<PopupButtonBean> list;
    /**
     * Set only in the constructor. A value of -1 or one past the end marks no row as chosen.
     */
    private int chooseIndex;
    private ItemClickListener itemClickListener;

    public AutoClockChooseTimePopupAdapter(Context context, List<PopupButtonBean> list, int chooseIndex) {
        this.context = context;
        this.list = list;
        this.chooseIndex = chooseIndex;
    }

    /**
     * 改变状态
     */
    public void notifySateChange() {
        // Only redraws the rows. The chosen index is unchanged, so this reflects changes made to
        // the shared list.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_auto_clock_choose_time_popup, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Attached once per newly inflated row. The position is read from the tag at click
            // time, not captured here.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Does nothing when no listener has been set.
                        itemClickListener.click(list.get((Integer) v.getTag()));
                    }
                }
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled row is clicked for the item it shows now.
        holder.item.setTag(position);
        PopupButtonBean info = list.get(position);
        holder.name.setText(info.getName());
        holder.chooseStatus.setImageResource(chooseIndex == position ? R.drawable.circle_btn_choose_72dp :
                R.drawable.circle_btn_unchoose_72dp);
        return convertView;
    }

    class ViewHolder {
        private LinearLayout item;
        private TextView name;
        private ImageView chooseStatus;

        public ViewHolder(View view) {
            item = (LinearLayout) view.findViewById(R.id.layout_item);
            name = (TextView) view.findViewById(R.id.tv_name);
            chooseStatus = (ImageView) view.findViewById(R.id.img_choose_state);
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface ItemClickListener {
        void click(PopupButtonBean pb);
    }
}
