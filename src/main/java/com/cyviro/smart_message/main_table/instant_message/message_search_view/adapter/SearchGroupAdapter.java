/*
 * Lists group search results: each row shows the highlighted group name, the member count, the
 * matched member names when present, and an avatar. setMemberList supplies the list and keywords
 * that onBindViewHolder reads, and a click hands the row's GroupInfo to HandleOnclickListener. An
 * avatar stored on disk is loaded with an update-index signature. Otherwise the row shows a
 * default image and asks TribeAvatarUtil to build the avatar from the owner plus up to three
 * members.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.adapter;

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
import com.cyviro.smart_message.databinding.ItemGroupLogo40Binding;
import com.im.widge.TribeAvatarUtil;

import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.StringUtils;
import util.toast.ToastUtil;

/**
 * Description: 群聊搜索结果适配类
 */

public class SearchGroupAdapter extends RecyclerView.Adapter<SearchGroupAdapter.ViewHolder> {

    /**
     * Backing list; setMemberList adopts the caller's list by reference.
     */
    private List<GroupInfo> groups;
    private List<String> keyWords;
    private HandleOnclickListener itemClickListener;
    private ExecutorService fetchQueue;

    public SearchGroupAdapter() {
        groups = new ArrayList<>();
        fetchQueue = Executors.newSingleThreadExecutor();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemGroupLogo40Binding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_group_logo40, parent, false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is fetched outside the try block, so an index error here is not turned into a
        // toast.
        final GroupInfo item = groups.get(position);
        try {
            holder.itemBinding.tvGroupName.setText(StringUtils.getHighLightKeyWord(null, item.getGroupName(), keyWords));
            holder.itemBinding.tvGroupNum.setText("(" + item.getGroupMemberCount() + "人)");
            // The content line is hidden when no member names matched, so a recycled row shows no
            // stale names.
            if (StringUtils.isEmpty(item.getGroupMemberNames())) {
                holder.itemBinding.tvContent.setVisibility(View.GONE);
            } else {
                holder.itemBinding.tvContent.setText(StringUtils.getHighLightKeyWord(null, item.getGroupMemberNames(), keyWords));
                holder.itemBinding.tvContent.setVisibility(View.VISIBLE);
            }

            File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/group1/" + item
                    .getGroupId() + "/group_" + item.getGroupId());

            if(file.exists()) {
                // The update index acts as the Glide signature, so a changed index forces Glide to
                // reload the same file path.
                String upDateIndex = DataCenter.instance().getUserAvatarUpDataIndex(item.getGroupId());
                Glide.with(App.getContext()).load(file).signature(new StringSignature(upDateIndex)).error(R
                        .drawable.worker_img).into(holder.itemBinding.groupAvatar);

            } else {
                // With no stored file, the group avatar is generated from member ids, and this
                // bind shows the default image meanwhile.
                Glide.clear(holder.itemBinding.groupAvatar);
                holder.itemBinding.groupAvatar.setImageResource(R.drawable.worker_img);
                List<GroupAccount> groupAccounts = DataCenter.instance().getGroupAccountList(item.getGroupId());

                // Up to three members with an account type other than 1 are taken, then the owner
                // is put first. For example, accounts B, C (type 1), D, E, F give [owner, B, D,
                // E]; a null account list gives [owner].
                List<String> members = new ArrayList<>();
                if (groupAccounts != null) {
                    for(GroupAccount groupAccount : groupAccounts) {
                        if(members.size() < 3 && groupAccount.getAccountType() != 1)
                            members.add(groupAccount.getAccountId());
                    }
                }
                members.add(0, item.getOwner());

                //创建群头像
                TribeAvatarUtil.getInstance()
                        .tribeAvatarUtil(item.getGroupId(), members);
            }
            // The listener captures the item from this bind, so a click reports that row's group.
            holder.itemBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onViewClick(item);
                }
            });
        } catch (Exception e) {
            ToastUtil.showToast(e.getMessage());
        }
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<GroupInfo> getDataList() {
        return groups;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * A null list clears the current list and keeps the earlier keywords; otherwise the given list
     * and keywords replace the current ones.
     */
    public void setMemberList(List<GroupInfo> memberList, List<String> keyWords) {
        if (memberList == null) {
            groups.clear();
        } else {
            groups = memberList;
            this.keyWords = keyWords;
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemGroupLogo40Binding itemBinding;

        public ViewHolder(ItemGroupLogo40Binding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    public void setItemClickListener(HandleOnclickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface HandleOnclickListener {
        void onViewClick(GroupInfo item);
    }

}
