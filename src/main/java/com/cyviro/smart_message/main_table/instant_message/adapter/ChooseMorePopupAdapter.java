/*
 * Feeds a popup list from two parallel lists: each row shows the title and the drawable resource
 * at the same index. Row views are inflated once and reused through a ViewHolder kept in the
 * view's tag.
 */
package com.cyviro.smart_message.main_table.instant_message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviro.smart_message.R;

import java.util.List;

public class ChooseMorePopupAdapter extends BaseAdapter {

    private Context context;
    private List<String> titleList;
    private List<Integer> imageIndexList;

    public ChooseMorePopupAdapter(Context context, List<String> titleList, List<Integer> imageIndexList) {
        this.context = context;
        this.titleList = titleList;
        this.imageIndexList = imageIndexList;
    }

    @Override
    public int getCount() {
        // The count comes from titleList alone, so imageIndexList must have at least as many
        // entries for getView to find an image for every row.
        return titleList.size();
    }

    @Override
    public Object getItem(int position) {
        return titleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView already carries its holder in its tag, so only new rows inflate
        // the layout and look up their children.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_dialogue_to_more, null);
            TextView title = (TextView) convertView.findViewById(R.id.tv_title_name);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.img_title_logo);
            holder = new ViewHolder(title, imageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String title = titleList.get(position);
        Integer imageRes = imageIndexList.get(position);
        holder.text.setText(title);
        // imageRes is a drawable resource id taken from the same position as the title.
        holder.imageView.setImageDrawable(context.getResources().getDrawable(imageRes));
        return convertView;
    }

    class ViewHolder {
        private TextView text;
        private ImageView imageView;

        public ViewHolder(TextView text, ImageView imageView) {
            this.text = text;
            this.imageView = imageView;
        }
    }
}
