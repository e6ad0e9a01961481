/*
 * Shows contacts as RecyclerView rows and passes row taps to a listener set from outside. The
 * caller fills the list through setMemberList, which redraws every row. Each bind either turns the
 * signed-in user's own row into a fixed icon and label, or shows the contact's full name and an
 * avatar found by getUserAvatar. The isMainSearch flag is fixed at construction and decides
 * whether that own-row swap can happen at all.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.adapter;

import android.content.Context;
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
import com.cyviro.smart_message.databinding.ItemCompanyStructureMemberBinding;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;
import util.toast.ToastUtil;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {

    private Context context;
    /**
     * Rows in display order. The list starts empty and setMemberList later stores the caller's
     * list object itself, so rows follow whatever that list holds.
     */
    private List<EaseUserInfo> memberList;
    /**
     * Set only by the constructor. When it is false, every row, the user's own included, shows its
     * full name and avatar.
     */
    private boolean isMainSearch = false;

    public ContactAdapter(Context context, boolean isMainSearch) {
        this.memberList = new ArrayList<>();
        this.context = context;
        this.isMainSearch = isMainSearch;
    }

    @Override
    public ContactAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCompanyStructureMemberBinding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_company_structure_member, parent, false);
        return new ContactAdapter.ViewHolder(itemBinding);
    }

    /**
     * Any exception thrown while filling a row is caught and its message is shown as a toast. The
     * list keeps working, and that one row may be left partly filled.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final EaseUserInfo item = memberList.get(position);

        try {
            // The own-row replacement needs both conditions: a matching account id and
            // isMainSearch. In every other case the row gets the full name and the avatar lookup.
            // A null account id counts as not matching.
            if (item.getAccountId() != null
                    && item.getAccountId().equals(PrefManager.getUserMessage().getId()) && isMainSearch) {
                holder.itemBinding.memberAvatar.ivAvatar.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.owner_manager));
                holder.itemBinding.tvFullName
                        .setText(context.getString(R.string.owner_chat_manager));
            }
            else {
                holder.itemBinding.tvFullName.setText(item.getFullName());
                //加载头像
                getUserAvatar(item, holder.itemBinding.memberAvatar.ivAvatar);
            }
            // The listener field is read at tap time, so a listener set after binding still gets
            // taps. The position passed on is the one captured at this bind.
            holder.itemBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reports the tapped account id together with the row position and true,
                        // then the whole item with the flag "1". While no listener is set, a tap
                        // does nothing.
                        itemClickListener.onViewClick(item.getAccountId(), position, true);
                        itemClickListener.onViewSave(item, "1");
                    }
                }
            });
        } catch (Exception e) {
            ToastUtil.showToast(e.getMessage());
        }
    }

    /**
     * 获取用户头像
     */
    private void getUserAvatar(EaseUserInfo easeUserInfo, ImageView imageView) {
        // A null user gets the default worker image and no Glide load.
        if (easeUserInfo == null) {
            imageView.setImageDrawable(App.getContext().getResources()
                    .getDrawable(R.drawable.worker_img));
        } else {
            String userId = easeUserInfo.getAccountId();
            // The cached file path uses the account id twice, as the folder and in the file name.
            // For example, id 42 gives <external storage>/.../source/avatar/42/user_42.
            final File imgFile = new File(Environment.getExternalStorageDirectory()
                    + "/" + "ZhiXin" + "/source/avatar/" + userId
                    + "/user_" + userId);
            if (imgFile.exists()) {
                // The update index from DataCenter serves as the Glide signature. When the index
                // changes, the file at the same path is read again instead of being served from
                // Glide's cache.
                String index = DataCenter.instance().getUserAvatarUpDataIndex(userId);
                Glide.with(App.getContext()).load(imgFile)
                        .signature(new StringSignature(index))
                        .error(new BitmapDrawable(App.getContext().getResources(),
                                ImageUtils.createNameImage(easeUserInfo.getNickName(), 12)))
                        .into(imageView);
            }
            else if (!StringUtils.isEmpty(easeUserInfo.getAvatar())) {
                // With no cached file, the remote avatar URL is loaded into the view, and the id
                // and URL are also passed to TribeAvatarUtil.
                Glide.with(App.getContext())
                        .load(easeUserInfo.getAvatar())
                        .error(new BitmapDrawable(App.getContext().getResources(),
                                ImageUtils.createNameImage(easeUserInfo.getNickName(), 12)))
                        .into(imageView);
                TribeAvatarUtil.getInstance()
                        .loadUserAvatar(userId, easeUserInfo.getAvatar());
            }
            else {
                // With neither a file nor a URL, Glide gets a string model made of a fixed prefix
                // plus the id. As in the other two branches, a failed load shows an image built
                // from the nickname by ImageUtils.createNameImage.
                Glide.with(App.getContext())
                        .load("zhixin_" + userId)
                        .error(new BitmapDrawable(App.getContext().getResources(),
                                ImageUtils.createNameImage(easeUserInfo.getNickName(), 12)))
                        .into(imageView);
            }
        }
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    /**
     * Stores the given list without copying it and redraws all rows. A null list is stored as
     * given.
     */
    public void setMemberList(List<EaseUserInfo> memberList) {
        this.memberList = memberList;
        this.notifyDataSetChanged();
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach the avatar, the name and the tappable
     * layout directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemCompanyStructureMemberBinding itemBinding;
        public ViewHolder(ItemCompanyStructureMemberBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    /**
     * Null until setItemClickListener is called. Until then, row taps are ignored.
     */
    private HandleOnclickListener itemClickListener;

    public void setItemClickListener(HandleOnclickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface HandleOnclickListener {
        void onViewSave(EaseUserInfo easeUserInfo, String clickListener);
        void onViewClick(String id, int viewType, boolean isCheck);
    }

}
