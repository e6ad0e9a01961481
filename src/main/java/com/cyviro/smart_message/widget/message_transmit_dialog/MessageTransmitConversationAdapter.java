/*
 * Shows chosen users and groups as a sectioned RecyclerView list. Header rows show a title; item
 * rows show a name and an avatar. Tapping an item row does four things in order: it removes the
 * row from the adapter, removes its target id from the caller's selectUser or selectGroup list,
 * notifies the DeleteListener, and redraws the whole list. Avatars come from per-target files on
 * external storage when present, with a DataCenter update index as Glide signature; otherwise they
 * come from a remote URL or a generated name image. ItemDecoration adds vertical spacing around
 * every row.
 */
package com.cyviro.smart_message.widget.message_transmit_dialog;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedHeaderEntity;
import com.cyviro.smart_message.util.choosed_user_group.ChoosedInfoEntity;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.util.DataCenter;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;
import util.WindowUtils;

public class MessageTransmitConversationAdapter extends BaseSectionQuickAdapter<ChoosedHeaderEntity, BaseViewHolder> {

    /**
     * Ids of selected users; this is the caller's own list reference, so removals made on click
     * are visible to whoever passed it in.
     */
    private ArrayList<String> selectUser;
    /**
     * Ids of selected groups, shared with the caller in the same way as selectUser.
     */
    private ArrayList<String> selectGroup;
    /**
     * May be null, in which case a removal updates only the adapter and the id lists.
     */
    private DeleteListener deleteListener;

    public MessageTransmitConversationAdapter(List data, ArrayList<String> selectUser, ArrayList<String> selectGroup, DeleteListener deleteListener) {
        // The first layout is for item rows and the second for section header rows, as
        // BaseSectionQuickAdapter expects.
        super(R.layout.item_choosed_user_or_group_view, R.layout.item_choosed_user_or_group_header_view, data);
        this.selectUser = selectUser;
        this.selectGroup = selectGroup;
        this.deleteListener = deleteListener;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ChoosedHeaderEntity item) {
        helper.setText(R.id.tv_title, item.header);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions, List<Object> payloads) {
        super.onBindViewHolder(holder, positions, payloads);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoosedHeaderEntity item) {
        helper.setText(R.id.tv_name, item.t.getName());
        // The item view's tag remembers which target id its avatar was last loaded for. Rebinding
        // a recycled row for the same target skips a new avatar load, while a null tag means the
        // row has never been bound.
        if (helper.itemView.getTag() == null) {
            setUserAvatar(item.t, helper.getView(R.id.iv_avatar));
            helper.itemView.setTag(item.t.getTargetId());
        } else if (!helper.itemView.getTag().equals(item.t.getTargetId())) {
            setUserAvatar(item.t, helper.getView(R.id.iv_avatar));
            helper.itemView.setTag(item.t.getTargetId());
        }
        // A new listener is set on every bind so that it captures this bind's helper and item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is read at click time rather than bind time because earlier removals
                // shift rows. NO_POSITION means the row is no longer tied to adapter data, so the
                // click is ignored.
                int position = helper.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The row leaves the adapter data first; the same target id is then dropped from
                // the group or user list chosen by isGroup.
                remove(position);
                if (item.t.isGroup()) {
                    selectGroup.remove(item.t.getTargetId());
                } else {
                    selectUser.remove(item.t.getTargetId());
                }
                if (deleteListener != null) {
                    deleteListener.delete(item.t.isGroup(), item.t.getTargetId());
                }
                // Full refresh after remove(position), so every row, headers included, is redrawn.
                MessageTransmitConversationAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Picks one image source by case. A null entity gets the default; a group gets its local file
     * or the default; the current user gets a fixed drawable. Other users try a local file, then a
     * remote avatar URL, then a fixed string model, each with a generated name image as the error
     * drawable.
     */
    private void setUserAvatar(ChoosedInfoEntity contactEntity, ImageView iv_avatar) {
        int error = R.drawable.worker_img;
        if (contactEntity == null) {
            //防止图片没有设置，填充上默认图片
            Glide.with(mContext).load(error).asBitmap().into(iv_avatar);
            return;
        }
        //联系人群组
        if (contactEntity.isGroup()) {
            String targetId = contactEntity.getTargetId();
            // The group avatar path uses targetId both as the directory name and in the file name.
            File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/group1/" + targetId + "/group_" + targetId);
            if (file.exists()) {
                // Passed as the Glide signature, so a changed update index makes Glide treat the
                // same file as a new image instead of serving a cached one.
                String groupAvatarUpDataIndex = DataCenter.instance().getUserAvatarUpDataIndex(targetId);
                Glide.with(mContext)
                        .load(file)
                        .placeholder(error)
                        .signature(new StringSignature(groupAvatarUpDataIndex))
                        .error(error)
                        .into(iv_avatar);
            } else {
                Glide.with(mContext).load(error).asBitmap().into(iv_avatar);
            }
        }
        //联系人个人信息
        else if (!contactEntity.isGroup()) {
            //设置头像
            String targetId = contactEntity.getTargetId();
            if (targetId.equals(RongIMClient.getInstance().getCurrentUserId())) {
                // Clearing cancels any pending Glide request on this recycled view, so it cannot
                // later overwrite the fixed drawable set next.
                Glide.clear(iv_avatar);
                iv_avatar.setImageResource(R.drawable.owner_manager);
                return;
            }
            File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + targetId + "/user_" + targetId);
            if (file.exists()) {
                // Disk caching is off and the signature follows the update index, so a rewritten
                // local file is read again. On failure, a name image built from targetId and the
                // last two name characters at size 12 is shown.
                Glide.with(mContext)
                        .load(file)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .signature(new StringSignature(DataCenter.instance().getUserAvatarUpDataIndex(targetId)))
                        .dontAnimate()
                        .error(new BitmapDrawable(mContext.getResources(), ImageUtils.createNameImage(targetId, contactEntity.getLastTwoLaterName(), 12)))
                        .into(iv_avatar);
            } else {
                // Without a local file, a non-empty avatar URL is tried, with the same name image
                // as fallback.
                if (!StringUtils.isEmpty(contactEntity.getAvatar())) {
                    Bitmap createNameImage = ImageUtils.createNameImage(targetId, contactEntity.getLastTwoLaterName(), 12);
                    Glide.with(mContext)
                            .load(contactEntity.getAvatar())
                            .error(new BitmapDrawable(mContext.getResources(), createNameImage))
                            .into(iv_avatar);
                } else {
                    Bitmap createNameImage = ImageUtils.createNameImage(targetId, contactEntity.getLastTwoLaterName(), 12);
                    // With no URL, a fixed string model is loaded and the error drawable supplies
                    // the name image when that load fails.
                    Glide.with(mContext)
                            .load("zhixin")
                            .error(new BitmapDrawable(mContext.getResources(), createNameImage))
                            .into(iv_avatar);
                }
            }
        }
    }

    /**
     * Told which target was removed and whether it was a group.
     */
    public interface DeleteListener {
        void delete(boolean isGroup, String targetId);
    }

    /**
     * Adds 4dp above and below every row, so adjacent rows sit 8dp apart.
     */
    public static class ItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = WindowUtils.dp2px(4);
            outRect.bottom = WindowUtils.dp2px(4);
        }
    }
}
