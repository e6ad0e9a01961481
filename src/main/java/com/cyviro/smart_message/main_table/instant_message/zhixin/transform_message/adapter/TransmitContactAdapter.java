/*
 * Lists contacts (EaseUserInfo) as forwarding targets, in single-pick or multi-pick mode. In
 * single mode (isRadio true) the checkbox is hidden, and a tap calls signalUser with the contact's
 * id and full name. In multi mode a tap toggles the account id in selectUser and chinaName, two
 * collections the caller shares, and then reports both through moreUser. The signed-in user's own
 * row gets a fixed icon and label. Names are highlighted against keyWord, which setMemberList sets
 * together with the rows.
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

import cache.PrefManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemFriendContentBinding;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.StringUtils;
import util.toast.ToastUtil;

public class TransmitContactAdapter extends RecyclerView.Adapter<TransmitContactAdapter.ViewHolder> {
    /**
     * Empty until setMemberList supplies rows.
     */
    private List<EaseUserInfo> memberList;
    /**
     * true means single pick with no checkbox; false means multi pick with checkboxes.
     */
    private boolean isRadio;
    /**
     * The caller's list of selected account ids, changed in place by taps so the caller sees every
     * change.
     */
    private ArrayList<String> selectUser;
    /**
     * The caller's map from selected account id to full name. Its size, not selectUser's, is
     * checked against the nine-contact cap.
     */
    private Map<String, String> chinaName;
    private HandleOnclickListener itemClickListener;
    /**
     * Id of the signed-in user, read from PrefManager. The row with this id shows the owner label
     * and icon instead of the contact's own.
     */
    private String ownerId;
    /**
     * Handed to StringUtils.getHighLightKeyWord for name highlighting. It stays null until
     * setMemberList is called.
     */
    private List<String> keyWord;


    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemFriendContentBinding itemBinding;

        public ViewHolder(ItemFriendContentBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    /**
     * In multi mode selectUser and chinaName must not be null, since bind and click use them
     * directly.
     */
    public TransmitContactAdapter(ArrayList<String> selectUser, Map<String, String> chinaName, boolean isRadio) {
        memberList = new ArrayList<>();
        ownerId = "";
        this.selectUser = selectUser;
        this.chinaName = chinaName;
        this.isRadio = isRadio;
        ownerId = PrefManager.getUserMessage().getId();
    }

    @Override
    public TransmitContactAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFriendContentBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_friend_content,
                parent,
                false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(final TransmitContactAdapter.ViewHolder holder, int position) {
        final EaseUserInfo item = memberList.get(position);
        // Each entry needs a non-null account id, because equals is called on it.
        if (item.getAccountId().equals(ownerId)) {
            holder.itemBinding.ivAvatar.setImageResource(R.drawable.owner_manager);
            holder.itemBinding.tvFullName.setText(StringUtils.getHighLightKeyWord(null, App.getContext().getString(R.string.owner_chat_manager), keyWord));
        } else {
            holder.itemBinding.tvFullName.setText(StringUtils.getHighLightKeyWord(null, item.getFullName(), keyWord));
            getUserAvatar(item, holder.itemBinding.ivAvatar);
        }

        if (isRadio) {
            holder.itemBinding.radioSelect.setVisibility(View.GONE);
        } else {
            holder.itemBinding.radioSelect.setVisibility(View.VISIBLE);
            // The checked state is worked out again from selectUser on every bind, so a recycled
            // view never keeps another row's state.
            holder.itemBinding.radioSelect.setChecked(selectUser.contains(item.getAccountId()));
        }

        // Both views carry the entity, so the click handler reads the row from the tapped view
        // rather than from a captured position.
        holder.itemBinding.radioSelect.setTag(item);

        holder.itemBinding.layoutItem.setTag(item);

        holder.itemBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EaseUserInfo item = (EaseUserInfo) v.getTag();
                if (isRadio) {
                    if (itemClickListener != null) {
                        itemClickListener.signalUser(item.getAccountId(),item.getFullName());
                    }
                } else {
                    // Removal updates both collections together and sets the checkbox directly,
                    // without rebinding the row.
                    if (selectUser.contains(item.getAccountId())) {
                        selectUser.remove(item.getAccountId());
                        chinaName.remove(item.getAccountId());
                        holder.itemBinding.radioSelect.setChecked(false);
                    } else {
                        // Example: with 9 names already in chinaName, a tenth add is refused with
                        // a toast, and moreUser is not called.
                        if (chinaName.size() > 8) {
                            ToastUtil.showToast("最多转发9个联系人或群");
                            return;
                        }
                        selectUser.add(item.getAccountId());
                        chinaName.put(item.getAccountId(), item.getFullName());
                        holder.itemBinding.radioSelect.setChecked(true);
                    }
                    // Runs after both additions and removals and passes the same shared
                    // collections back.
                    if (itemClickListener != null) {
                        itemClickListener.moreUser(selectUser, chinaName);
                    }
                }
            }
        });
    }

    private void getUserAvatar(EaseUserInfo userInfo, ImageView imageView) {
        // Here userInfo comes from memberList, so this branch runs only for a null entry.
        if (userInfo == null) {
            imageView.setImageDrawable(App.getContext().getResources().getDrawable(R.drawable.worker_img));
        } else {
            String accountId = userInfo.getAccountId();
            // Loading tries the local file first, then the avatar URL, then a "zhixin_" string
            // model. Each uses an image built from the nick name as its error drawable. Example:
            // accountId "u42" gives .../ZhiXin/source/avatar/u42/user_u42.
            File userAvatar = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + accountId + "/user_" + accountId);
            if (userAvatar.exists()) {
                // The update index acts as the Glide cache signature, so a changed index reloads
                // the file at the same path.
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

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    /**
     * Redraws every row so checkboxes show or hide. The current selection is not cleared.
     */
    public void isRadio(boolean isRadio) {
        this.isRadio = isRadio;
        notifyDataSetChanged();
    }

    /**
     * The list and the highlight keywords are replaced together, so highlighting always matches
     * the list being shown.
     */
    public void setMemberList(List<EaseUserInfo> list, List<String> keyWord) {
        this.memberList = list;
        this.keyWord = keyWord;
        notifyDataSetChanged();
    }

    public interface HandleOnclickListener {
        /**
         * Receives the same shared collections the adapter has just changed.
         */
        void moreUser(ArrayList<String> list, Map<String, String> chinaName);

        void signalUser(String id,String name);
    }

    public void setItemClickListener(HandleOnclickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
