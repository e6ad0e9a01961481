/*
 * Shows a mixed RecyclerView list of groups and members, one ChooseMemberEntity per row.
 * getItemViewType turns isGroup into view type 1 (group) or 2 (member), onCreateViewHolder
 * inflates the matching layout for that type, and onBindViewHolder fills in the name, the avatar
 * and a click handler that reports the row position to the registered listener. When the list sits
 * in a GridLayoutManager, group rows span 3 columns and member rows span 1. Group avatars come
 * from a per-group file on external storage, and member avatars are handed to UserAvaterUtils.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemChooseGroupBinding;
import com.cyviro.smart_message.databinding.ItemChooseMemberBinding;
import com.cyviro.smart_message.main_table.instant_message.zhixin.bean.ChooseMemberEntity;
import com.cyviro.smart_message.util.UserAvaterUtils;
import com.zg.android_utils.util_common.EaseImageView;

import greendao.util.DataCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChooseMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setList is called. setList keeps the caller's
     * list reference itself.
     */
    private List<ChooseMemberEntity> mList;
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private OnItemClickListener onItemClickListener;
    private ExecutorService fetchQueue;
    /**
     * Passed to Glide and UserAvaterUtils when avatars load.
     */
    public Context context;

    public ChooseMemberAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
        fetchQueue = Executors.newSingleThreadExecutor();
    }

    /**
     * Replaces the rows and redraws all of them. A null list would make getItemCount throw.
     */
    public void setList(List<ChooseMemberEntity> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//创建每个item布局，最重要的方法
        RecyclerView.ViewHolder holder;
        // Type 1 comes from getItemViewType for group rows. Any other value, in practice 2, gets
        // the member layout.
        if (viewType == 1) {
            ItemChooseGroupBinding itemGroupBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_choose_group,
                    parent,
                    false);
            holder = new GroupViewHolder(itemGroupBinding);
        } else {
            ItemChooseMemberBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_choose_member,
                    parent,
                    false);
            holder = new MemberViewHolder(itemBinding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {//在这里将holder和数据绑定
        final ChooseMemberEntity mDataEntity = mList.get(position);
        // The instanceof checks match the holder to the row kind; when getItemViewType agrees with
        // isGroup they line up, and a holder of the other kind is left unbound.
        if (mDataEntity.isGroup) {
            if (holder instanceof GroupViewHolder) {
                ((GroupViewHolder) holder).groupBinding.tvName.setText(mDataEntity.groupName);
                setGroupPic(mDataEntity.groupId, ((GroupViewHolder) holder).groupBinding.ivUserhead);
                ((GroupViewHolder) holder).groupBinding.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the position captured when the row was bound; the listener looks
                        // up the entity itself.
                        if (onItemClickListener != null) onItemClickListener.onItemClick(position);
                    }
                });
            }
        } else {
            if (holder instanceof MemberViewHolder) {
                ((MemberViewHolder) holder).memberBinding.tvName.setText(mDataEntity.fullName);
                UserAvaterUtils.setUserAvatar(context, mDataEntity.accountId, ((MemberViewHolder) holder).memberBinding.ivUserhead);
                ((MemberViewHolder) holder).memberBinding.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) onItemClickListener.onItemClick(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {//返回要显示的item条数
        return mList.size();
    }

    private void setGroupPic(String groupId, EaseImageView iv_userhead){
        // Example: groupId "g7" gives <external storage>/ZhiXin/source/avatar/group1/g7/group_g7.
        File groupPic = new File(android.os.Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/group1/" + groupId + "/group_" + groupId);
        // The default icon is shown when this file is absent.
        if (groupPic.exists()) {
            // The update index is used as the Glide cache signature, so a new index reloads the
            // same file path instead of reusing the cached image.
            String upDateIndex = DataCenter.instance().getUserAvatarUpDataIndex(groupId);
            Glide.with(context)
                    .load(groupPic)
                    .signature(new StringSignature(upDateIndex))
                    .error(R.drawable.putong_icon)//加载失败占位资源
                    .into(iv_userhead);
        } else {
            // Clearing first cancels any pending Glide request on this recycled view, which could
            // otherwise replace the default icon when it finishes.
            Glide.clear(iv_userhead);
            iv_userhead.setImageResource(R.drawable.putong_icon);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay consistent with the check for 1 in onCreateViewHolder and with the span lookup
        // below.
        return mList.get(position).isGroup ? 1 : 2;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // With any other layout manager, no span lookup is installed and every row is sized by
        // that manager.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A group row takes 3 spans, so on a 3-column grid it fills a whole line while
                    // members sit three to a line.
                    return mList.get(position).isGroup ? 3 : 1;
                }
            });
        }
    }

    /**
     * Gets the adapter position of the tapped row, whether it is a group or a member.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //群组ViewHolder
    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        /**
         * Binding for the group row layout, kept so onBindViewHolder can reach its views without
         * lookups.
         */
        ItemChooseGroupBinding groupBinding;

        public GroupViewHolder(ItemChooseGroupBinding groupBinding) {
            super(groupBinding.getRoot());
            this.groupBinding = groupBinding;
        }
    }

    //群员ViewHolder
    public static class MemberViewHolder extends RecyclerView.ViewHolder {
        /**
         * Binding for the member row layout.
         */
        ItemChooseMemberBinding memberBinding;

        public MemberViewHolder(ItemChooseMemberBinding itemBinding) {
            super(itemBinding.getRoot());
            this.memberBinding = itemBinding;
        }
    }
}
