/*
 * Shows a flat list of company members as RecyclerView rows, each with a name and an avatar, and
 * passes taps to a listener. setMemberList replaces the backing list and rebinds every row.
 * onBindViewHolder fills each row and calls getUserAvatar, which picks an image source: a local
 * avatar file first, then the user's remote avatar URL, then a key built from the account id. Taps
 * reach only the listener set through setItemClickListener, and without one a tap does nothing.
 */
package com.cyviro.smart_message.main_table.instant_message.adapter;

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
import java.util.List;

import util.StringUtils;

public class SearchMemberCurrentCompanyAdapter extends RecyclerView.Adapter<SearchMemberCurrentCompanyAdapter.ViewHolder> {
    /**
     * Backing data, replaced as a whole by setMemberList. It stays null until that call, and
     * getItemCount reports zero rows while it is null.
     */
    private List<EaseUserInfo> memberList;

    private HandleOnclickListener itemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSelectMemberBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_select_member, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EaseUserInfo item = memberList.get(position);
        // The selection radio stays hidden in this list, so each row acts as a plain tappable
        // entry.
        holder.itemBinding.radioSelect.setVisibility(View.GONE);
        holder.itemBinding.tvChinaName.setText(item.getFullName());
        getUserAvatar(item.getAccountId(), holder.itemBinding.memberAvatar.ivAvatar);
        holder.itemBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The name turns primary-coloured when the hidden radio is checked and black
                    // otherwise. The listener then receives that same checked flag.
                    holder.itemBinding.tvChinaName.setTextColor(App.getContext().getResources().getColor(holder.itemBinding.radioSelect.isChecked() ? R.color.primary : R.color.text_color_black));
                    // position is the index captured when this row was bound. It is not read again
                    // at click time.
                    itemClickListener.onViewClick(item.getAccountId(), position, holder.itemBinding.radioSelect.isChecked());
                }

            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemSelectMemberBinding itemBinding;

        public ViewHolder(ItemSelectMemberBinding view) {
            super(view.getRoot());
            this.itemBinding = view;
        }
    }

    @Override
    public int getItemCount() {
        return memberList == null ? 0 : memberList.size();
    }

    public void setMemberList(List<EaseUserInfo> member) {
        this.memberList = member;
        notifyDataSetChanged();
    }

    public void setItemClickListener(HandleOnclickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface HandleOnclickListener {
        void onViewClick(String accountId, int position, boolean isCheck);
    }

    /**
     * Every branch sets an error image drawn by ImageUtils.createNameImage from the account id and
     * the stored nickname. A failed file or URL load therefore still shows a name-based picture.
     */
    private void getUserAvatar(String accountId, ImageView imageView) {
        EaseUserInfo easeUserInfoInformation = DataCenter.instance().getUserInfoByAccountId(accountId);
        File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + accountId + "/" + "user_" + accountId);
        if (file.exists()) {
            // The update index is the Glide cache signature for the file. When the index changes,
            // Glide reloads the file instead of reusing a cached image for the same path.
            String upDataIndex = DataCenter.instance().getUserAvatarUpDataIndex(accountId);
            Glide.with(App.getContext()).load(file)
                    .signature(new StringSignature(upDataIndex))
                    .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(accountId, easeUserInfoInformation.getNickName(), 12))).into(imageView);
        } else if (!StringUtils.isEmpty(easeUserInfoInformation.getAvatar())) {
            Glide.with(App.getContext()).load(easeUserInfoInformation.getAvatar()).error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(accountId, easeUserInfoInformation.getNickName(), 12))).into(imageView);
            // Besides displaying the URL, this branch hands the account id and the URL to
            // TribeAvatarUtil.loadUserAvatar.
            TribeAvatarUtil.getInstance().loadUserAvatar(easeUserInfoInformation.getAccountId(), easeUserInfoInformation.getAvatar());
        } else {
            Glide.with(App.getContext()).load("zhixin_" + easeUserInfoInformation.getAccountId()).error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(accountId, easeUserInfoInformation.getNickName(), 12))).into(imageView);
        }
    }
}
