/*
 * Lists searched contacts in a RecyclerView with the same row layout, so the user can pick several
 * contacts or, in single-choice mode, tap one. Selection is kept in two places that the click
 * handler keeps in step: the selected flag on each EaseUserInfo, which drives the icon, and the
 * caller's selectMemberList of account ids, which the adapter edits in place. Users flagged as in
 * the group cannot be picked. Each click is then reported to the HandleOnclickListener with the
 * row position and the user, and getUserAvatar loads the avatar from the user object itself.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.adapter;

import android.content.Context;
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
import com.cyviro.smart_message.databinding.ItemSelectMemberBinding;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

public class SearchContactAdapter extends RecyclerView.Adapter<SearchContactAdapter.ViewHolder> {
    /**
     * Starts as an empty list so that getItemCount works before setMemberList is called.
     */
    private List<EaseUserInfo> memberList = new ArrayList<>();
    private Context context;
    private boolean signalChoose;
    private String module;
    /**
     * The caller's list, held by reference. Clicks add ids to it and remove ids from it directly,
     * so the caller sees each pick without needing the callback.
     */
    private ArrayList<String> selectMemberList;

    public SearchContactAdapter(Context context, boolean signalChoose, String module, ArrayList<String> selectMemberList) {
        this.context = context;
        this.signalChoose = signalChoose;
        this.module = module;
        this.selectMemberList = selectMemberList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSelectMemberBinding itemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_select_member, parent, false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final EaseUserInfo user = memberList.get(position);
        holder.itemBinding.tvChinaName.setText(user.getFullName());
        // In single-choice mode the icon is hidden, but a row click still toggles the user's flag
        // and selectMemberList below.
        if (signalChoose) {
            holder.itemBinding.radioSelect.setVisibility(View.GONE);
        } else {
            // Users already in the group are drawn disabled, and their clicks are ignored.
            if (user.isInGroup()) {
                holder.itemBinding.radioSelect.setBackgroundResource(R.drawable.circle_btn_unchoose_able);
            } else {
                holder.itemBinding.radioSelect.setBackgroundResource(user.isSelected() ? R.drawable.circle_btn_choose : R.drawable.circle_btn_unchoose);
            }
        }
        getUserAvatar(user, holder.itemBinding.memberAvatar.ivAvatar);
        // The user is stored on the row view and read back in the click, so the handler always
        // acts on the user that view was last bound to.
        holder.itemBinding.layoutItem.setTag(user);
        holder.itemBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EaseUserInfo user = (EaseUserInfo) v.getTag();
                if (user.isInGroup()) {
                    return;
                }
                // Unpicking removes the id from the list. Picking adds it only when it is absent,
                // so as long as only this handler adds to the list, it holds each id at most once.
                if (user.isSelected()) {
                    selectMemberList.remove(user.getAccountId());
                    user.setSelected(false);
                    holder.itemBinding.radioSelect.setBackgroundResource(R.drawable.circle_btn_unchoose);
                } else {
                    if (!selectMemberList.contains(user.getAccountId())) {
                        selectMemberList.add(user.getAccountId());
                    }
                    user.setSelected(true);
                    holder.itemBinding.radioSelect.setBackgroundResource(R.drawable.circle_btn_choose);
                }
                if (itemClickListener != null) {
                    // position is the value captured at bind time; it is passed along with the
                    // user after the state has changed.
                    itemClickListener.onViewClick(position, user);
                }
            }
        });
    }

    /**
     * 获取用户头像
     *
     * @param imageView
     */
    private void getUserAvatar(EaseUserInfo userInfo, ImageView imageView) {
        // Uses the user object it is given, with no lookup. A null user gets the stock drawable;
        // otherwise the cached file, the avatar URL and the account-id key are tried in that
        // order.
        if (userInfo == null) {
            imageView.setImageDrawable(App.getContext().getResources().getDrawable(R.drawable.worker_img));
        } else {
            String userAccountId = userInfo.getAccountId();
            String path = Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + userAccountId + "/user_" + userAccountId;
            File file = new File(path);
            // The update index serves as the Glide signature, so a changed index forces the file
            // to be reloaded instead of served from the cache.
            if (file.exists()) {
                String index = DataCenter.instance().getUserAvatarUpDataIndex(userAccountId);
                Glide.with(App.getContext())
                        .load(file)
                        .signature(new StringSignature(index))
                        .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userAccountId,userInfo.getNickName(),12)))
                        .into(imageView);
            } else {
                // Each source falls back, if loading fails, to an image built from the account id
                // and the nickname.
                if (!StringUtils.isEmpty(userInfo.getAvatar())) {
                    Glide.with(App.getContext()).load(userInfo.getAvatar())
                            .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userAccountId,userInfo.getNickName(),12)))
                            .into(imageView);
                    TribeAvatarUtil.getInstance().loadUserAvatar(userInfo.getAccountId(), userInfo.getAvatar());
                } else {
                    Glide.with(App.getContext()).load("zhixin_" + userInfo.getAccountId())
                            .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(userAccountId,userInfo.getNickName(),12)))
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
     * Replaces the list reference and redraws every row; each row's icon then follows the selected
     * flags on the new objects.
     */
    public void setMemberList(List<EaseUserInfo> memberList) {
        this.memberList = memberList;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so callers see, and can change, the flags that the
     * click handler sets.
     */
    public List<EaseUserInfo> getMemberList() {
        return memberList;
    }

    /**
     * 设置成员为未选中状态
     */
    public void setItemUnChoosed(String accountId) {
        // Clears the flag on the first matching user and redraws that row so its icon shows
        // unpicked. selectMemberList is left unchanged here.
        if (memberList == null || memberList.size() <= 0) {
            return;
        }
        int index = 0;
        for (EaseUserInfo item : memberList) {
            if (item.getAccountId().equals(accountId)) {
                item.setSelected(false);
                notifyItemChanged(index);
                return;
            }
            index++;
        }
    }

    private HandleOnclickListener itemClickListener;

    public interface HandleOnclickListener {
        void onViewClick(int position, EaseUserInfo user);
    }

    public void setItemClickListener(HandleOnclickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemSelectMemberBinding itemBinding;

        public ViewHolder(ItemSelectMemberBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }
}
