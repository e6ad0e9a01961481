/*
 * Shows the chosen names in a horizontal strip, one text view per name. The adapter owns its list,
 * and setData replaces that list wholesale.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选人页面底部横向显示已选择的名字
 */
public class StructureChooseNameAdapter extends RecyclerView.Adapter<StructureChooseNameAdapter.NameViewHolder> {

    private final List<String> names = new ArrayList<>();

    public void setData(List<String> data) {
        // The names are copied into the adapter's own list, so later changes to the caller's list
        // only show after the next setData. A null argument empties the strip.
        names.clear();
        if (data != null) {
            names.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public NameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // 4 dp of side padding, truncated to whole pixels: 11 px at density 2.75.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, 0, padding, 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.parseColor("#3E7EFF"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new NameViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(NameViewHolder holder, int position) {
        // Every name except the last gets a trailing 、, so [A, B, C] is drawn as A、 B、 C.
        holder.name.setText(position == names.size() - 1 ? names.get(position) : names.get(position) + "、");
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class NameViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        NameViewHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
