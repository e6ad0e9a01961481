/*
 * Shows contact search results, highlighting the search keywords in each name. It marks the
 * signed-in user's own row with a fixed icon and label. Each row has a telephone area, which is
 * hidden for other users who have isHide set to 1, and a contact area, and taps on each go to
 * separate listener methods. The signed-in account id is read once in the constructor and compared
 * against every row. Results and keywords arrive together through setMemberList.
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
import com.cyviro.smart_message.databinding.ItemViewSearchContactBinding;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

public class SearchContactAdapter extends RecyclerView.Adapter<SearchContactAdapter.ViewHolder> {

    private Context context;
    private List<EaseUserInfo> memberList;
    private List<String> keyWords;
    /**
     * Replaced in the constructor by the signed-in user's id. Later account changes do not reach
     * an adapter that already exists.
     */
    private String accountId = "";

    public SearchContactAdapter(Context context) {
        this.memberList = new ArrayList<>();
        this.context = context;
        this.accountId = PrefManager.getUserMessage().getId();
    }

    @Override
    public SearchContactAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewSearchContactBinding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_view_search_contact, parent, false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final EaseUserInfo item = memberList.get(position);

        // The own row is recognised only by an exact account id match. Unlike ContactAdapter,
        // there is no extra flag.
        if (item.getAccountId().equals(accountId)) {
            // Clearing first stops a Glide avatar load still pending for this recycled view from
            // replacing the fixed owner icon.
            Glide.clear(holder.itemBinding.ivAvatar);
            holder.itemBinding.ivAvatar.setImageResource(R.drawable.owner_manager);
            // The fixed owner label also goes through keyword highlighting, just like real names.
            holder.itemBinding.tvName
                    .setText(StringUtils.getHighLightKeyWord(null,
                            context.getString(R.string.owner_chat_manager), keyWords));
        }
        else {
            holder.itemBinding.tvName
                    .setText(StringUtils.getHighLightKeyWord(null, item.getFullName(), keyWords));
            // 加载头像
            getUserAvatar(item, holder.itemBinding.ivAvatar);
        }
        // For example, isHide 1 on another user gives GONE, isHide 1 on the own row gives VISIBLE,
        // and a null or any other isHide value gives VISIBLE.
        if (item.getIsHide() != null && item.getIsHide() == 1) {
            // Every branch sets the visibility explicitly, so a GONE left on a recycled view never
            // carries over to the next row.
            if (!item.getAccountId().equals(accountId)) {
                holder.itemBinding.layoutTel.setVisibility(View.GONE);
            }
            else {
                holder.itemBinding.layoutTel.setVisibility(View.VISIBLE);
            }
        }
        else {
            holder.itemBinding.layoutTel.setVisibility(View.VISIBLE);
        }
        // The telephone area's tap handler is attached even while that area is GONE.
        holder.itemBinding.layoutTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onViewTelephone(item);
                }
            }
        });
        // The row position reported is the one captured at this bind.
        holder.itemBinding.itemContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onViewClick(item, position);
                }
            }
        });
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
            // The path uses the account id as both the folder and the file suffix. For example, id
            // 42 gives <external storage>/.../source/avatar/42/user_42.
            final File imgFile = new File(Environment.getExternalStorageDirectory()
                    + "/" + "ZhiXin" + "/source/avatar/" + userId
                    + "/user_" + userId);
            if (imgFile.exists()) {
                // The index from DataCenter is the Glide cache signature, so a changed index makes
                // the same file load again.
                String index = DataCenter.instance().getUserAvatarUpDataIndex(userId);
                Glide.with(App.getContext()).load(imgFile)
                        .signature(new StringSignature(index))
                        .error(new BitmapDrawable(App.getContext().getResources(),
                                ImageUtils.createNameImage(easeUserInfo.getNickName(), 12)))
                        .into(imageView);
            } else if (!StringUtils.isEmpty(easeUserInfo.getAvatar())) {
                Glide.with(App.getContext())
                        .load(easeUserInfo.getAvatar())
                        .error(new BitmapDrawable(App.getContext().getResources(),
                                ImageUtils.createNameImage(easeUserInfo.getNickName(), 12)))
                        .into(imageView);
                // After the remote URL is loaded into the view, the same id and URL are also
                // passed to TribeAvatarUtil.
                TribeAvatarUtil.getInstance()
                        .loadUserAvatar(easeUserInfo.getAccountId(), easeUserInfo.getAvatar());
            } else {
                // The last fallback is a string model made of a fixed prefix plus the id. On
                // failure, each branch shows an image generated from the nickname.
                Glide.with(App.getContext())
                        .load("zhixin_" + easeUserInfo.getAccountId())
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

    public void setMemberList(List<EaseUserInfo> memberList, List<String> keyWords) {
        // A null list empties the current list in place and leaves the keywords unchanged, so the
        // screen shows no rows.
        if (memberList == null) {
            this.memberList.clear();
        }
        else {
            // The caller's list object is kept without copying, along with the new keywords.
            this.memberList = memberList;
            this.keyWords   = keyWords;
        }
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the row binding so binding reaches the avatar, name, telephone area and contact
         * area directly.
         */
        ItemViewSearchContactBinding itemBinding;
        public ViewHolder(ItemViewSearchContactBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    /**
     * Null until setItemClickListener is called. Taps on either area are ignored until then.
     */
    private HandleOnclickListener itemClickListener;
    public void setItemClickListener(HandleOnclickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public interface HandleOnclickListener {
        void onViewTelephone(EaseUserInfo easeUserInfo);
        void onViewClick(EaseUserInfo easeUserInfo, int viewType);
    }

}
