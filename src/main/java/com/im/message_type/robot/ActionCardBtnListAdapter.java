/*
 * Lists an action card's buttons in a RecyclerView, showing each button's name and passing taps to
 * one listener. The owner supplies the data with setList and the listener with
 * setOnItemClickListener. The listener is read only when a tap arrives, so it may be set before or
 * after the list.
 */
package com.im.message_type.robot;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cache.bean.BtnData;

import com.jakewharton.rxbinding.view.RxView;
import com.zg.IM.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ActionCardBtnListAdapter extends RecyclerView.Adapter<ActionCardBtnListAdapter.ViewHolder> {

    /**
     * Null until setList is called, and getItemCount then reports 0, so no bind runs on an empty
     * adapter.
     */
    private List<BtnData> btnDataList;
    private OnItemClickListener onItemClickListener;

    public void setList(List<BtnData> mList) {
        btnDataList = mList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_action_card_btn_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BtnData mBtnData = btnDataList.get(position);
        holder.mTvBtn.setText(mBtnData.getBtnName());

        // throttleFirst lets only the first tap in each 2-second window through. For example, taps
        // at 0 s, 1 s and 2.5 s deliver the first and the third.
        RxView.clicks(holder.mTvBtn).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The field is read at tap time, so a tap made while no listener is set is
                // dropped.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(mBtnData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return btnDataList == null ? 0 : btnDataList.size();
    }


    /**
     * Holds the single TextView that shows the button name and takes the clicks.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvBtn;

        public ViewHolder(View v) {
            super(v);
            mTvBtn = (TextView) v.findViewById(R.id.tv_btn);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BtnData mBtnData);
    }
}
