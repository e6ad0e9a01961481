/*
 * Lists group members under sticky index headers so that one or several can be picked, and reports
 * the current picks to a listener after each tap. IndexStickyViewAdapter receives the member list
 * and calls back here to create and bind header rows and content rows. Headers show the index
 * string. Content rows show a name, an avatar and, in multiple mode, a checkbox. Picks live in
 * chooseMap, keyed by account id and shared by binding and click handling, and setRadio switches
 * between single and multiple mode with a full rebind.
 */
package com.cyviro.smart_message.main_table.instant_message.at;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemDirecroryItemTitleBinding;
import com.cyviro.smart_message.databinding.ItemFriendContentBinding;
import com.cyviro.smart_message.util.GroupOrUserInfoGetManage;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.index_sticky_view.adapter.IndexStickyViewAdapter;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.List;

import util.StringUtils;

public class AtGroupMemberAdapter extends IndexStickyViewAdapter<EaseUserInfo> {

    /**
     * True for single-pick mode, where the checkbox is hidden and each tap replaces the previous
     * pick.
     */
    private boolean isRadio;
    /**
     * Current picks keyed by account id. Binding reads this map to restore checkbox state on
     * recycled rows, and clicks change it.
     */
    private ArrayMap<String, EaseUserInfo> chooseMap = new ArrayMap<>();
    private ChooseListListener chooseListListener;


    /**
     * The list goes to the base adapter, which then calls the index and content callbacks below.
     */
    public AtGroupMemberAdapter(List<EaseUserInfo> infos) {
        super(infos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateIndexViewHolder(ViewGroup parent) {
        ItemDirecroryItemTitleBinding titleBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_direcrory_item_title, parent, false);
        return new TitleViewHolder(titleBinding);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        ItemFriendContentBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_friend_content, parent, false);
        return new MemberViewHolder(itemBinding);
    }

    @Override
    public void onBindIndexViewHolder(RecyclerView.ViewHolder holder, int pos, String s) {
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        titleViewHolder.itemBinding.tvTitleName.setText(s);
        // Header rows show only the index text, and the logo is hidden.
        titleViewHolder.itemBinding.imgTitleLogo.setVisibility(View.GONE);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int pos, EaseUserInfo easeUserInfo) {
        MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
        memberViewHolder.itemBinding.tvFullName.setText(easeUserInfo.getFullName());
        getUserAvatar(easeUserInfo.getAvatar(), easeUserInfo.getAccountId(), memberViewHolder.itemBinding.ivAvatar);
        // When the original full name is empty, a server fetch of the user's details is started
        // with a null callback. The row goes on with whatever data it already has.
        if (StringUtils.isEmpty(easeUserInfo.getOriginalFullName())) {
            GroupOrUserInfoGetManage.getInstance().getTheUserDetailInfoFromServer(easeUserInfo.getAccountId(), null);
        }
        if (isRadio) {
            memberViewHolder.itemBinding.radioSelect.setVisibility(View.GONE);
        } else {
            // The checkbox is set both ways from chooseMap because the holder may have been
            // recycled from another member.
            if (chooseMap.keySet().contains(easeUserInfo.getAccountId())) {
                memberViewHolder.itemBinding.radioSelect.setChecked(true);
            }else {
                memberViewHolder.itemBinding.radioSelect.setChecked(false);
            }
            memberViewHolder.itemBinding.radioSelect.setVisibility(View.VISIBLE);
        }
        // The item is stored as the row's tag so that the click handler reads the member from the
        // clicked view rather than from bind-time state.
        memberViewHolder.itemBinding.getRoot().setTag(easeUserInfo);
        memberViewHolder.itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EaseUserInfo tag = (EaseUserInfo) v.getTag();
                // In radio mode the tapped member replaces any earlier choice in the map. The
                // checkbox is hidden, so it is left alone.
                if (isRadio) {
                    chooseMap.clear();
                    chooseMap.put(tag.getAccountId(),tag);
                }else {
                    // Multiple mode toggles the tapped member. A picked member is unchecked and
                    // removed from the map, and any other member is checked and added.
                    if (chooseMap.keySet().contains(tag.getAccountId())) {
                        memberViewHolder.itemBinding.radioSelect.setChecked(false);
                        chooseMap.remove(tag.getAccountId());
                    }else {
                        memberViewHolder.itemBinding.radioSelect.setChecked(true);
                        chooseMap.put(tag.getAccountId(),tag);
                    }
                }
                if (chooseListListener != null){
                    // The listener receives chooseMap itself, not a copy, so later taps change the
                    // map it holds.
                    chooseListListener.chooseList(chooseMap);
                }

            }
        });
        // This overwrites the name set at the top of the method. When the full name is empty, the
        // account id is shown instead.
        memberViewHolder.itemBinding.tvFullName.setText(StringUtils.isEmpty(easeUserInfo.getFullName())?easeUserInfo.getAccountId():easeUserInfo.getFullName());
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        ItemDirecroryItemTitleBinding itemBinding;

        private TitleViewHolder(ItemDirecroryItemTitleBinding binding) {
            super(binding.getRoot());
            itemBinding = binding;
        }
    }

    private static class MemberViewHolder extends RecyclerView.ViewHolder {
        ItemFriendContentBinding itemBinding;

        private MemberViewHolder(ItemFriendContentBinding binding) {
            super(binding.getRoot());
            itemBinding = binding;
        }
    }

    /**
     * Chooses the avatar source. The avatar argument is used only for robot accounts, and every
     * other case reads the stored user record.
     */
    private void getUserAvatar(String avatar, String accountId, final ImageView imageView) {

         // Account ids containing "robot_" load the passed avatar with the robot icon as
         // placeholder and error image, and skip the user lookup.
         if (accountId != null && accountId.contains("robot_")) {
                Glide.with(App.getContext()).load(avatar).placeholder(R.drawable.icon_jiqiren).error(R.drawable.icon_jiqiren).into(imageView);
         }else{
            EaseUserInfo userInfoInformation = DataCenter.instance().getUserInfoByAccountId(accountId);
            // With no stored user record there is no nickname for a name image, so the default
            // worker image is set and loading stops here.
            if (userInfoInformation == null){
                imageView.setImageDrawable(App.getContext().getResources().getDrawable(R.drawable.worker_img));
                return;
            }
            File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + accountId + "/" + "user_" + accountId);

            // Sources are tried as in the search adapters: the local file, signed by the update
            // index and with worker_img as placeholder; then the remote URL together with
            // TribeAvatarUtil; then a key built from the account id. Each source falls back to a
            // generated name image on error.
            if (file.exists()) {
                String upDataIndex = DataCenter.instance().getUserAvatarUpDataIndex(accountId);
                Glide.with(App.getContext()).load(file).placeholder(R.drawable.worker_img)
                        .signature(new StringSignature(upDataIndex))
                        .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userInfoInformation.getAccountId(), userInfoInformation.getNickName(), 12))).into(imageView);
            } else if (!StringUtils.isEmpty(userInfoInformation.getAvatar())) {
                Glide.with(App.getContext()).load(userInfoInformation.getAvatar()).error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userInfoInformation.getAccountId(), userInfoInformation.getNickName(), 12))).into(imageView);
                TribeAvatarUtil.getInstance().loadUserAvatar(accountId, userInfoInformation.getAvatar());
            } else {
                Glide.with(App.getContext()).load("zhixin_" + accountId).error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userInfoInformation.getAccountId(), userInfoInformation.getNickName(), 12))).into(imageView);
            }
         }
    }

    /**
     * Rebinds every row so that checkboxes are shown or hidden for the new mode. chooseMap keeps
     * its current entries.
     */
    public void setRadio(boolean radio) {
        isRadio = radio;
        notifyDataSetChanged();
    }

    public interface ChooseListListener {
        /**
         * Called after every tap with the adapter's live pick map.
         */
        void chooseList(ArrayMap<String,EaseUserInfo> map);
    }

    public void setChooseListListener(ChooseListListener chooseListListener) {
        this.chooseListListener = chooseListListener;
    }

}
