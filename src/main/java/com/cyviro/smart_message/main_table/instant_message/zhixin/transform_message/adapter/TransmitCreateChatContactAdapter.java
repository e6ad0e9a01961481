/*
 * Binds a sticky-header, indexed contact list for choosing forwarding targets, built on
 * IndexStickyViewAdapter. The base class calls the Index methods for section titles and the
 * Content methods for contact rows. Tapping a row toggles its account id in selectMemberList and
 * selectChinaName, which the caller owns and can swap out through setDataUpdata; after that the
 * row calls ItemClick, which passes no arguments. The nine-selection cap applies unless isRadio is
 * 0. Avatars are looked up by account id in DataCenter and loaded from the local file, then the
 * avatar URL, then a fallback.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.adapter;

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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.StringUtils;
import util.toast.ToastUtil;

public class TransmitCreateChatContactAdapter extends IndexStickyViewAdapter<EaseUserInfo> {

    /**
     * The caller's list of chosen account ids, changed in place by row taps.
     */
    private ArrayList<String> selectMemberList;
    /**
     * The caller's map from chosen account id to full name. Its size is checked against the cap.
     */
    private Map<String, String> selectChinaName;
    /**
     * Starts at -1. Only the value 0 lifts the nine-selection cap in the click handler; any other
     * value keeps it.
     */
    private int isRadio = -1;

    private ItemClick itemClick;

    /**
     * originalList goes to the base class. The two selection collections are kept by reference,
     * not copied.
     */
    public TransmitCreateChatContactAdapter(List<EaseUserInfo> originalList, ArrayList<String> seleceMemberList, Map<String, String> selectChinaName) {
        super(originalList);
        this.selectMemberList = seleceMemberList;
        this.selectChinaName = selectChinaName;
    }

    /**
     * Swaps in new selection collections and redraws, so every row's check state follows the new
     * ones.
     */
    public void setDataUpdata(ArrayList<String> seleceMemberList, Map<String, String> selectChinaName) {
        this.selectMemberList = seleceMemberList;
        this.selectChinaName = selectChinaName;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw the list; it only changes how later taps are handled.
     */
    public void setIsRadio(int isRadio) {
        this.isRadio = isRadio;
    }

    @Override
    public RecyclerView.ViewHolder onCreateIndexViewHolder(ViewGroup parent) {
        ItemDirecroryItemTitleBinding directoryItemTitleBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_direcrory_item_title,
                parent,
                false);
        return new TransmitCreateChatContactAdapter.TitleViewHolder(directoryItemTitleBinding);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        ItemSelectMemberBinding selectMemberBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_select_member,
                parent,
                false);
        return new TransmitCreateChatContactAdapter.MemberViewHolder(selectMemberBinding);
    }

    @Override
    public void onBindIndexViewHolder(RecyclerView.ViewHolder holder, int originalPosition, String indexName) {
        TransmitCreateChatContactAdapter.TitleViewHolder titleViewHolder = (TransmitCreateChatContactAdapter.TitleViewHolder) holder;
        titleViewHolder.itemBinding.tvTitleName.setText(indexName);
        // Only the star-friend section shows the title logo. It is found by comparing the title
        // with that string resource.
        if (indexName.equals(App.getContext().getResources().getString(R.string.star_friend))) {
            titleViewHolder.itemBinding.imgTitleLogo.setVisibility(View.VISIBLE);
        } else {
            titleViewHolder.itemBinding.imgTitleLogo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int originalPosition, EaseUserInfo itemData) {
        final TransmitCreateChatContactAdapter.MemberViewHolder memberViewHolder = (TransmitCreateChatContactAdapter.MemberViewHolder) holder;
        // The background and the checked flag both come from selectMemberList on every bind, so
        // recycled rows show the right state.
        memberViewHolder.itemBinding.radioSelect.setBackgroundResource(selectMemberList.contains(itemData.getAccountId()) ?
                R.drawable.circle_btn_choose : R.drawable.circle_btn_unchoose);
        memberViewHolder.itemBinding.radioSelect.setChecked(selectMemberList.contains(itemData.getAccountId()));
        memberViewHolder.itemBinding.tvChinaName.setText(itemData.getFullName());
        memberViewHolder.itemBinding.layoutItem.setTag(itemData);
        getUserAvatar(itemData.getAccountId(), memberViewHolder.itemBinding.memberAvatar.ivAvatar);
        memberViewHolder.itemBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity comes from the tag set during bind, not from a captured position.
                EaseUserInfo item = (EaseUserInfo) v.getTag();
                if (selectMemberList.contains(item.getAccountId())) {
                    selectMemberList.remove(item.getAccountId());
                    selectChinaName.remove(item.getAccountId());
                    // A tap changes only the background drawable; the checked flag catches up on
                    // the next bind.
                    memberViewHolder.itemBinding.radioSelect.setBackgroundResource(R.drawable.circle_btn_unchoose);
                } else {
                    // Example: with 9 names in selectChinaName and isRadio at -1, a tenth tap
                    // shows a toast and returns without calling itemClick. With isRadio at 0 the
                    // contact is added.
                    if (selectChinaName.size() > 8 && isRadio != 0) {
                        ToastUtil.showToast("最多转发9个联系人或群");
                        return;
                    } else {
                        if (!selectMemberList.contains(item.getAccountId())) {
                            selectMemberList.add(item.getAccountId());
                            selectChinaName.put(item.getAccountId(), item.getFullName());
                        }
                        memberViewHolder.itemBinding.radioSelect.setBackgroundResource(R.drawable.circle_btn_choose);
                    }
                }
                // Called after a removal or an addition, but not after an add that the cap
                // refused.
                if (itemClick != null) {
                    itemClick.itemClick();
                }
            }
        });
    }

    private void getUserAvatar(String accountId, ImageView imageView) {
        // Every bind queries DataCenter for the user. If no user is found, the default worker
        // image is shown.
        EaseUserInfo userInfo = DataCenter.instance().getUserInfoByAccountId(accountId);
        if (userInfo == null) {
            imageView.setImageDrawable(App.getContext().getResources().getDrawable(R.drawable.worker_img));
        } else {
            // Example: accountId "u42" gives <external storage>/ZhiXin/source/avatar/u42/user_u42.
            File userAvatar = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + accountId + "/user_" + accountId);
            if (userAvatar.exists()) {
                // The update index is the Glide cache signature, so a new index forces a reload of
                // the same file.
                String upDateIndex = DataCenter.instance().getUserAvatarUpDataIndex(accountId);
                Glide.with(App.getContext())
                        .load(userAvatar)
                        .signature(new StringSignature(upDateIndex))
                        .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userInfo.getNickName(), 12)))
                        .into(imageView);
            } else {
                if (!StringUtils.isEmpty(userInfo.getAvatar())) {
                    Glide.with(App.getContext()).load(userInfo.getAvatar())
                            .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userInfo.getNickName(), 12)))
                            .into(imageView);
                    // The account id and avatar URL are also passed to TribeAvatarUtil alongside
                    // the display load.
                    TribeAvatarUtil.getInstance().loadUserAvatar(userInfo.getAccountId(), userInfo.getAvatar());
                } else {
                    Glide.with(App.getContext())
                            .load("zhixin_" + userInfo.getAccountId())
                            .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userInfo.getNickName(), 12)))
                            .into(imageView);
                }
            }
        }
    }

    /**
     * Holds the section title binding built by onCreateIndexViewHolder.
     */
    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        ItemDirecroryItemTitleBinding itemBinding;

        private TitleViewHolder(ItemDirecroryItemTitleBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    /**
     * Holds the contact row binding built by onCreateContentViewHolder.
     */
    private static class MemberViewHolder extends RecyclerView.ViewHolder {
        ItemSelectMemberBinding itemBinding;

        private MemberViewHolder(ItemSelectMemberBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * The callback carries no data; the listener reads the shared selection collections to see
     * what changed.
     */
    public interface ItemClick {
        void itemClick();
    }
}
