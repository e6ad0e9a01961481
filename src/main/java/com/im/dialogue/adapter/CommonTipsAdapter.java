/*
 * Adapter showing a list of strings, one TextView per row, that reports the tapped string to an
 * optional listener. setList swaps in the list reference and redraws every row.
 */
package com.im.dialogue.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zg.IM.R;

import java.util.List;

public class CommonTipsAdapter extends RecyclerView.Adapter<CommonTipsAdapter.CommonViewHolder> {

    OnItemClickListener onItemClickListener;
    List<String> tipList;
    Context context;

    public CommonTipsAdapter(Context context){
        this.context = context;
    }

    public void setList(List<String> list){
        // Kept by reference, not copied, so later changes to the caller's list show only after
        // another notify.
        tipList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_tips_content, parent, false);
        return new CommonViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        holder.mTvTips.setText(tipList.get(position));

        // The listener is attached again on every bind, and the string is read from tipList at
        // click time using the bound position.
        holder.mTvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(tipList.get(position));
                    }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called against it.
        return tipList == null? 0 : tipList.size();
    }

    public interface OnItemClickListener{
        void onItemClick(String word);
    }

    static class CommonViewHolder extends RecyclerView.ViewHolder{
        TextView mTvTips;

        public CommonViewHolder(View itemView) {
            super(itemView);
            mTvTips = itemView.findViewById(R.id.tv_tips);
        }
    }
}
