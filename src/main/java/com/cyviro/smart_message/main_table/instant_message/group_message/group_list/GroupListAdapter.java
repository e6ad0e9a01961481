/*
 * Renders group rows for a RecyclerView, each showing name, member count, an avatar and, outside
 * single-select mode, a checkbox. The owning view passes in two lists, selected group ids and
 * selected id/name entities, and the adapter mutates those same list objects on each tap, so the
 * owner sees the selection without any return value. Single-select replaces the selection with the
 * tapped group and calls signalGroupClick; multi-select toggles it, caps it at nine and calls
 * moreGroupClick. setMemberList swaps the displayed list, and setUnChoosed rebinds one row so its
 * checkbox re-reads selectGroup.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.group_list;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemGroupListBinding;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedInfoEntity;
import com.im.widge.TribeAvatarUtil;

import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.toast.ToastUtil;

/**
 * 描述：群列表适配器
 */

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.ViewHolder>{
    private List<GroupInfo> groupList = new ArrayList<>();
    /**
     * When true, rows hide the checkbox and a tap selects only that group; both views pass true
     * when their int flag is 0.
     */
    private boolean isRadio; //是否是单选（写这个参数，是为了显示不同布局）
    /**
     * Shared with the creating view; holds group ids and decides each checkbox's checked state in
     * onBindViewHolder.
     */
    private ArrayList<String> selectGroup;
    /**
     * Shared with the creating view and updated alongside selectGroup; its size is what the
     * nine-item cap checks.
     */
    private ArrayList<ChoosedInfoEntity> chinaName;
    private Context context;
    private HandleOnclickListener itemClickListener;


    public GroupListAdapter(Context context, ArrayList<String> selectGroup, ArrayList<ChoosedInfoEntity> chinaName, boolean b) {
        this.context = context;
        this.selectGroup = selectGroup;
        this.chinaName = chinaName;
        this.isRadio = b;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemGroupListBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_group_list, parent, false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GroupInfo info = groupList.get(position);
        holder.itemBinding.tvGroupName.setText(info.getGroupName());
        // The count sits in full-width parentheses, e.g. 12 members shows "（12）".
        holder.itemBinding.tvGroupNum.setText("（" + info.getGroupMemberCount() + "）");
        //群头像加载
        File fileFolder = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source" + "/avatar/" + "group1/" + info.getGroupId() + "/group_" + info.getGroupId());
        // A cached composite avatar file exists; the signature is the stored update index, so
        // Glide reloads from disk whenever that index changes instead of reusing its cached
        // bitmap.
        if (fileFolder.exists()) {
            String userAvatarUpDataIndex = DataCenter.instance().getUserAvatarUpDataIndex(info.getGroupId());
            Glide.with(App.getContext()).load(fileFolder)
                    .signature(new StringSignature(userAvatarUpDataIndex))
                    .error(R.drawable.worker_img)
                    .into(holder.itemBinding.groupAvatar);
        } else {
            // Cancels any load still aimed at this recycled view so it cannot overwrite the
            // placeholder set next.
            Glide.clear(holder.itemBinding.groupAvatar);
            holder.itemBinding.groupAvatar.setImageResource(R.drawable.worker_img);
            List<GroupAccount> groupMemberList = DataCenter.instance().getGroupAccountList(info.getGroupId());
            List<String> headerList = new ArrayList<>();
            // Collects at most three member ids, skipping accounts of type 1; the loop keeps
            // scanning but stops adding once three are held.
            for (GroupAccount account : groupMemberList) {
                if (headerList.size() < 3) {
                    if (account.getAccountType() != 1) {
                        headerList.add(account.getAccountId());
                    }
                }
            }
            // The owner goes first, so the list holds at most four ids; for members A (type 1), B,
            // C, D, E the result is owner, B, C, D.
            headerList.add(0, info.getOwner());
            TribeAvatarUtil.getInstance().tribeAvatarUtil(info.getGroupId(), headerList);
        }

        if (isRadio) {
            holder.itemBinding.radioSelect.setVisibility(View.GONE);
        } else {
            holder.itemBinding.radioSelect.setVisibility(View.VISIBLE);
            boolean isChecked = selectGroup.contains(info.getGroupId());
            holder.itemBinding.radioSelect.setChecked(isChecked);
        }

        // Both tags carry the bound GroupInfo, so the click handler reads whichever group is bound
        // to this recycled row at tap time.
        holder.itemBinding.radioSelect.setTag(info);
        holder.itemBinding.layoutItem.setTag(info);
        holder.itemBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupInfo info1 = (GroupInfo) v.getTag();
                String groupId = info1.getGroupId();

                // Single-select: both shared lists are cleared and refilled with only this group
                // before the listener is told.
                if (isRadio) {
                    ChoosedInfoEntity entity = new ChoosedInfoEntity(true, groupId, info1.getGroupName());
                    selectGroup.clear();
                    selectGroup.add(groupId);
                    chinaName.clear();
                    chinaName.add(entity);
                    if (itemClickListener != null)
                        itemClickListener.signalGroupClick(info1);
                } else {
                    // Multi-select toggle; a new entity is built each time, so the remove and
                    // contains calls depend on ChoosedInfoEntity equality.
                    if (selectGroup.contains(groupId)) {
                        ChoosedInfoEntity entity = new ChoosedInfoEntity(true, groupId, info1.getGroupName());
                        selectGroup.remove(groupId);
                        chinaName.remove(entity);
                        holder.itemBinding.radioSelect.setChecked(false);
                    } else {
                        // Cap of nine: with nine entries, 9 > 8 blocks the add and shows a toast;
                        // with eight, the add proceeds to nine.
                        if (chinaName.size() > 8) {
                            ToastUtil.showToast("最多转发9个联系人或群");
                            return;
                        }
                        selectGroup.add(groupId);
                        ChoosedInfoEntity entity = new ChoosedInfoEntity(true, groupId, info1.getGroupName());
                        // Avoids a second name entry when an equal entity is already present even
                        // though its id was not in selectGroup.
                        if(!chinaName.contains(entity)) {
                            chinaName.add(entity);
                        }

                        holder.itemBinding.radioSelect.setChecked(true);
                    }
                    if (itemClickListener != null)
                        itemClickListener.moreGroupClick();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // setMemberList accepts null, so an unset list reports zero rows.
        if(groupList == null) return 0;
        return groupList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemGroupListBinding itemBinding;

        public ViewHolder(ItemGroupListBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    public void isRadio(boolean b) {
        this.isRadio = b;
        notifyDataSetChanged();
    }

    /**
     * Replaces the displayed list by reference and redraws every row; the views pass either their
     * full list or a filtered copy.
     */
    public void setMemberList(List<GroupInfo> groupInfoList, List<String> groupList) {
        this.groupList = groupInfoList;
        notifyDataSetChanged();
    }

    public List<GroupInfo> getDataList() {
        return groupList;
    }

    /**
     * 点击取消选择群
     *
     * @param groupId
     */
    public void setUnChoosed(String groupId) {
        // Rebinds only the first row whose id matches, which re-reads selectGroup for its
        // checkbox; nothing changes if the id is absent.
        int position = 0;
        for (GroupInfo info : groupList) {
            if (info.getGroupId().equals(groupId)) {
                notifyItemChanged(position);
                break;
            }
            position++;
        }
    }

    /**
     * signalGroupClick fires after a single-select tap with the tapped group; moreGroupClick fires
     * after each multi-select toggle, on or off, but not when the cap blocks the add.
     */
    public interface HandleOnclickListener{
        void signalGroupClick(GroupInfo info);

        void moreGroupClick();
    }

    public void setItemClickListener(HandleOnclickListener listener){
        this.itemClickListener = listener;
    }
}
