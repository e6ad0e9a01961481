/*
 * Supplies a RecyclerView with label rows inflated from item_free_to_shoot_label. getItemCount
 * fixes the list at one row, and binding sets nothing, so that row shows the layout's own text.
 */
package com.im.message_type.freetoshoot;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zg.IM.R;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.FreeToShootLabelViewHolder> {

    private Context context;
    public LabelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public FreeToShootLabelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the RecyclerView's layout parameters
        // but leaves adding the view to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_free_to_shoot_label, viewGroup, false);
        FreeToShootLabelViewHolder viewHolder = new FreeToShootLabelViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FreeToShootLabelViewHolder freeToShootLabelViewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Looks up cb_label once when the row is created, so later binds need no search.
     */
    static class FreeToShootLabelViewHolder extends RecyclerView.ViewHolder {

        TextView mTvLabel;

        public FreeToShootLabelViewHolder(View itemView) {
            super(itemView);

            mTvLabel = itemView.findViewById(R.id.cb_label);
        }
    }
}
