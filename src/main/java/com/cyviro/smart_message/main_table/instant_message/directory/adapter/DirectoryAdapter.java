/*
 * Binds a contact directory of EaseUserInfo entries that has sticky index headers: the base
 * adapter asks separately for index rows and content rows, and this class inflates a data-bound
 * title or member layout for each and fills it. Member rows show the full name and get an avatar
 * from getUserAvatar, which tries a cached file on external storage, then the user's avatar URL,
 * then a fallback key, with a generated name image as the error image each time. A member whose
 * original full name is empty also starts a server lookup.
 */
package com.cyviro.smart_message.main_table.instant_message.directory.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemCompanyStructureMemberBinding;
import com.cyviro.smart_message.databinding.ItemDirecroryItemTitleBinding;
import com.cyviro.smart_message.util.GroupOrUserInfoGetManage;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.index_sticky_view.adapter.IndexStickyViewAdapter;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.List;

import util.StringUtils;

public class DirectoryAdapter extends IndexStickyViewAdapter<EaseUserInfo> {

    public DirectoryAdapter(List<EaseUserInfo> contentBeanList) {
        super(contentBeanList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateIndexViewHolder(ViewGroup parent) {
        ItemDirecroryItemTitleBinding title = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_direcrory_item_title, parent, false);
        return new TitleViewHolder(title);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        ItemCompanyStructureMemberBinding member = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_company_structure_member, parent, false);
        return new MemberViewHolder(member);
    }

    @Override
    public void onBindIndexViewHolder(RecyclerView.ViewHolder holder, int position, String data) {
        TitleViewHolder map = (TitleViewHolder) holder;
        map.itemBinding.tvTitleName.setText(data);
        // Only the header whose text equals the star_friend string shows the logo; every other
        // header sets it to GONE, so a recycled holder does not keep the icon.
        if (data.equals(App.getContext().getResources().getString(R.string.star_friend))) {
            map.itemBinding.imgTitleLogo.setVisibility(View.VISIBLE);
        } else {
            map.itemBinding.imgTitleLogo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position, EaseUserInfo data) {
        MemberViewHolder map = (MemberViewHolder) holder;
        map.itemBinding.tvFullName.setText(data.getFullName());
        getUserAvatar(data.getAccountId(), map.itemBinding.memberAvatar.ivAvatar);

        // When the original full name is empty, a server fetch for this account starts with a null
        // callback, so this bind neither waits for nor uses its result.
        if(StringUtils.isEmpty(data.getOriginalFullName())){
            GroupOrUserInfoGetManage.getInstance().getTheUserDetailInfoFromServer(data.getAccountId(),null);
        }

    }

    private static class MemberViewHolder extends RecyclerView.ViewHolder {
        ItemCompanyStructureMemberBinding itemBinding;

        private MemberViewHolder(ItemCompanyStructureMemberBinding view) {
            super(view.getRoot());
            itemBinding = view;
        }
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        ItemDirecroryItemTitleBinding itemBinding;

        private TitleViewHolder(ItemDirecroryItemTitleBinding view) {
            super(view.getRoot());
            itemBinding = view;
        }
    }

    private void getUserAvatar(String accountId, ImageView ivAvatar) {


        EaseUserInfo userInfo = DataCenter.instance().getUserInfoByAccountId(accountId);
        // With no stored user record, the default worker image is shown and no Glide load is
        // started.
        if(userInfo == null) {
            ivAvatar.setImageDrawable(App.getContext().getResources().getDrawable(R.drawable.worker_img));
            return;
        }
        // The cache path is built from the external storage root and accountId; for example,
        // accountId 42 gives root/ZhiXin/source/avatar/42/user_42.
        File avatarFile = new File(Environment.getExternalStorageDirectory()+ "/ZhiXin/source/avatar/"+accountId + "/user_"+accountId);
        if(avatarFile.exists()) {
            // The update index becomes the Glide signature, so when it changes Glide treats the
            // same file path as new instead of reusing its cached image.
            String avatarUp = DataCenter.instance().getUserAvatarUpDataIndex(accountId);
            Glide
                    .with(App.getContext())
                    .load(avatarFile)
                    .placeholder(R.drawable.worker_img)
                    .signature(new StringSignature(avatarUp))
                    .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(accountId, userInfo.getNickName(),12)))
                    .into(ivAvatar);
        }else if(!StringUtils.isEmpty(userInfo.getAvatar())){
            // There is no local file but there is an avatar URL, so the URL is loaded directly and
            // TribeAvatarUtil is also asked to load it for this account.
            Glide
                    .with(App.getContext())
                    .load(userInfo.getAvatar())
                    .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(accountId, userInfo.getNickName(),12)))
                    .into(ivAvatar);

            TribeAvatarUtil.getInstance().loadUserAvatar(accountId,userInfo.getAvatar());

        }else {
            // With neither a file nor a URL, Glide is given the string zhixin_ plus accountId, and
            // the generated name image shows if that load fails.
            Glide
                    .with(App.getContext())
                    .load("zhixin_" + accountId)
                    .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(accountId, userInfo.getNickName(),12)))
                    .into(ivAvatar);
        }


    }
}
