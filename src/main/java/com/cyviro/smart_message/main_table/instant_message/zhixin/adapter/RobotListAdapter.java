/*
 * Shows a list of GroupRobot entries in a RecyclerView, with each row inflated through data
 * binding and showing the robot's image and name. The host supplies data with setList and may
 * register an OnItemClickListener, and rows report clicks by adapter position.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemRobotListBinding;

import greendao.bean_dao.GroupRobot;

import java.util.List;

public class RobotListAdapter extends RecyclerView.Adapter<RobotListAdapter.ViewHolder> {

    /**
     * Held by reference, not copied. It is null until setList is called, and getItemCount treats
     * null as zero rows.
     */
    private List<GroupRobot> list;

    private OnItemClickListener onItemClickListener;

    private Context context;

    public RobotListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list and triggers a full refresh; passing null empties the list.
     */
    public void setList(List<GroupRobot> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRobotListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_robot_list, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GroupRobot robot = list.get(position);
        // Glide loads the robot image into the row and shows the default robot drawable if loading
        // fails.
        Glide.with(context).load(robot.getChatRobotImage()).error(R.drawable.icon_jiqiren).into(holder.mBinding.ivRobotPic);
        holder.mBinding.tvRobotName.setText(robot.getChatRobotName());
        // The click handler captures the position given at bind time, so the listener receives
        // that value even if rows shift later without a rebind.
        holder.mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views without view
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemRobotListBinding mBinding;

        public ViewHolder(ItemRobotListBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }
}
