/*
 * Binds contacts into a sticky-index list with two row kinds: index headers and member rows. The
 * index view holders show the section name, plus a logo only for the star-friend section. The
 * content view holders show the contact's full name and an avatar. getUserAvatar picks the avatar
 * source in a fixed order: a per-account file on external storage, then a load keyed by account id
 * when the user has no avatar address, then the stored avatar address. Every Glide load falls back
 * to an image drawn from the nickname.
 */
package com.cyviro.smart_message.widget.subscribe;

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
import com.cyviro.smart_message.databinding.ItemDirecroryItemTitleBinding;
import com.cyviro.smart_message.databinding.ItemSelectMemberBinding;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.index_sticky_view.adapter.IndexStickyViewAdapter;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.List;

import util.StringUtils;

public class SubscribeAdapter extends IndexStickyViewAdapter<EaseUserInfo> {


    /**
     * 联系人集合
     */
    public SubscribeAdapter(List<EaseUserInfo> originalList) {
        // The list is handed to IndexStickyViewAdapter, which decides which positions are index
        // rows and which are content rows.
        super(originalList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateIndexViewHolder(ViewGroup parent) {
        ItemDirecroryItemTitleBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.item_direcrory_item_title,
                parent, false);
        return new TitleViewHolder(itemBinding);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        ItemSelectMemberBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_select_member, parent, false);
        return new MemberViewHolder(itemBinding);
    }

    @Override
    public void onBindIndexViewHolder(final RecyclerView.ViewHolder holder, int position, final String indexName) {
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        titleViewHolder.itemBinding.tvTitleName.setText(indexName);

        // Compares against the localized star_friend string, so only a header whose text equals it
        // exactly shows the logo.
        if (indexName.equals(App.getContext().getResources().getString(R.string.star_friend))) {
            titleViewHolder.itemBinding.imgTitleLogo.setVisibility(View.VISIBLE);
        } else {
            titleViewHolder.itemBinding.imgTitleLogo.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position, EaseUserInfo itemData) {
        MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
        // The selection radio is hidden because these rows only list members. The row's tag holds
        // the EaseUserInfo, so click handlers can read the contact from the view.
        memberViewHolder.itemBinding.radioSelect.setVisibility(View.GONE);
        memberViewHolder.itemBinding.layoutItem.setTag(itemData);
        memberViewHolder.itemBinding.tvChinaName.setText(itemData.getFullName());
        // The avatar is looked up by account id again in getUserAvatar, not taken from itemData.
        getUserAvatar(itemData.getAccountId(), memberViewHolder.itemBinding.memberAvatar.ivAvatar);
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        ItemDirecroryItemTitleBinding itemBinding;

        private TitleViewHolder(ItemDirecroryItemTitleBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    private static class MemberViewHolder extends RecyclerView.ViewHolder {

        ItemSelectMemberBinding itemBinding;

        private MemberViewHolder(ItemSelectMemberBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    /**
     * 获取用户头像：优先本地缓存，其次网络地址，最后按账号加载
     */
    private void getUserAvatar(String userId, ImageView iv_useravatar) {
        // A null result means no stored user; the default worker_img drawable is shown and no
        // Glide load starts.
        EaseUserInfo user = DataCenter.instance().getUserInfoByAccountId(userId);
        if (user == null) {
            iv_useravatar.setImageDrawable(App.getContext().getResources().getDrawable(R.drawable.worker_img));
        } else {
            // Local cache path built from the account id for both the directory and the file name.
            File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + userId + "/user_" + userId);
            if (file.exists()) {
                // The update index is used as the Glide signature, so a changed index forces the
                // cached file to be reloaded instead of served from Glide's cache.
                String version = DataCenter.instance().getUserAvatarUpDataIndex(userId);
                //加载本地缓存头像
                Glide.with(App.getContext()).load(file).signature(new StringSignature(version))
                        .error(new BitmapDrawable(App.getContext().getResources(),
                                ImageUtils.createNameImage(user.getNickName(), 12)))
                        .into(iv_useravatar);
            } else if (StringUtils.isEmpty(user.getAvatar())) {
                // Used when the user has no avatar address: Glide is given a string made from the
                // account id; if that fails, the nickname image is shown.
                Glide.with(App.getContext()).load("zhixin_" + user.getAccountId())
                        .error(new BitmapDrawable(App.getContext().getResources(),
                                ImageUtils.createNameImage(user.getNickName(), 12)))
                        .into(iv_useravatar);
            } else {
                Glide.with(App.getContext()).load(user.getAvatar())
                        .error(new BitmapDrawable(App.getContext().getResources(),
                                ImageUtils.createNameImage(user.getNickName(), 12)))
                        .into(iv_useravatar);
                // After starting the display load, the avatar address is also handed to
                // TribeAvatarUtil with the account id.
                TribeAvatarUtil.getInstance().loadUserAvatar(user.getAccountId(), user.getAvatar());
            }
        }
    }
}
