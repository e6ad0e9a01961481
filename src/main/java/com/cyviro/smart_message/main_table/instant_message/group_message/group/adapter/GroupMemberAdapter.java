/*
 * Shows group members in an index-sticky list: IndexStickyViewAdapter drives the rows, title rows
 * show the index text and content rows show each EaseUserInfo's full name and avatar.
 * getUserAvatar picks the avatar source in order: the default drawable when DataCenter has no user
 * for the account, then a per-user file on external storage, then the stored avatar URL, then a
 * load by a name built from the account id. The last three fall back to a generated nickname image
 * on error.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.group.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemCompanyStructureMemberBinding;
import com.cyviro.smart_message.databinding.ItemDirecroryItemTitleBinding;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.index_sticky_view.adapter.IndexStickyViewAdapter;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.List;

import util.StringUtils;

/**
 * description：展示群成员数据
 */
public class GroupMemberAdapter extends IndexStickyViewAdapter<EaseUserInfo> {

    public GroupMemberAdapter(List<EaseUserInfo> dataList) {
        super(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateIndexViewHolder(ViewGroup parent) {
        ItemDirecroryItemTitleBinding indexViewHolderBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_direcrory_item_title, parent, false);
        return new TitleViewHolder(indexViewHolderBinding);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        ItemCompanyStructureMemberBinding memberViewHolderBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_company_structure_member, parent, false);
        return new MemberViewHolder(memberViewHolderBinding);
    }

    @Override
    public void onBindIndexViewHolder(RecyclerView.ViewHolder holder, int position, String item) {
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        titleViewHolder.itemBinding.tvTitleName.setText(item);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position, EaseUserInfo item) {
        MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
        memberViewHolder.itemBinding.tvFullName.setText(item.getFullName());
        //获取头像赋值
        String accountId = item.getAccountId();
        // The avatar ImageView sits inside the memberAvatar layout included in the row binding.
        ImageView ivAvatar = memberViewHolder.itemBinding.memberAvatar.ivAvatar;
        getUserAvatar(accountId, ivAvatar);
    }



    /**
     * 展示群成员的头像
     */
    private void getUserAvatar(String accountId, ImageView ivAvatar) {
        // Looks the user up again by account id, so the avatar follows the local database rather
        // than the item passed to bind.
        final EaseUserInfo userInfo = DataCenter.instance().getUserInfoByAccountId(accountId);
        if (userInfo == null) {              //展示默认的图片
            ivAvatar.setImageDrawable(App.getContext().getResources().getDrawable(R.drawable.worker_img));
        } else {                             //获取头像图片
            String avatar = userInfo.getAvatar(); //头像地址

            File userAvatarFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + accountId + "/user_" + accountId);
            // A file at ZhiXin/source/avatar/<accountId>/user_<accountId> wins; using DataCenter's
            // version key as signature makes Glide reload when the key changes.
            if (userAvatarFile.exists()) {         //优先展示文件中头像
                String imgUrlVersionKey = DataCenter.instance().getUserAvatarUpDataIndex(accountId);   //版本的唯一标识
                Glide.with(App.getContext()).load(userAvatarFile)
                        .signature(new StringSignature(imgUrlVersionKey))
                        .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(accountId, userInfo.getNickName(), 12))).into(ivAvatar);
            } else if (!StringUtils.isEmpty(avatar)) {    //次加载头像图片
                // With no file but a URL, Glide shows the URL now, and
                // TribeAvatarUtil.loadUserAvatar is handed the same URL for this account.
                Glide.with(App.getContext()).load(avatar)
                        .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(accountId, userInfo.getNickName(), 12))).into(ivAvatar);
                TribeAvatarUtil.getInstance().loadUserAvatar(accountId, avatar);
            } else {             //加载默认头像
                // With neither file nor URL, the string "zhixin_" plus the account id goes to
                // Glide; the error drawable, made by ImageUtils from account id and nickname with
                // argument 12, covers a failed load.
                Glide.with(App.getContext()).load("zhixin_" + accountId)
                        .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(accountId, userInfo.getNickName(), 12))).into(ivAvatar);
            }
        }
    }


    /**
     * Keeps the title row's binding so each bind sets fields on it directly.
     */
    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        ItemDirecroryItemTitleBinding itemBinding;

        private TitleViewHolder(ItemDirecroryItemTitleBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    /**
     * Keeps the member row's binding so each bind reaches the name and avatar views directly.
     */
    private static class MemberViewHolder extends RecyclerView.ViewHolder {
        ItemCompanyStructureMemberBinding itemBinding;

        private MemberViewHolder(ItemCompanyStructureMemberBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

}
