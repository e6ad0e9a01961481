/*
 * Shows chat messages that match a search, drawn from one of two sources: a local list of messages
 * or a list of results from the server. The isSearchDB flag picks the source, and getItemCount and
 * onBindViewHolder both read only the list it selects. The two set methods replace a source's list
 * and switch the flag to it, while the add methods append to a source's list without touching the
 * flag. Each row stores its bound object as the view tag, which the click handler passes on with
 * the position. getUserAvatar resolves the sender picture from a cached file, a URL or a generated
 * name image.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemSearchDialogueContentBinding;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.SubSearchContentInfo;
import com.im.emoticon.SmileUtils;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.bean.DateFormatResultBean;
import com.zg.android_utils.util_common.DateFormatUtil;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;
import util.toast.ToastUtil;

public class SearchDialogueContentAdapter extends RecyclerView.Adapter<SearchDialogueContentAdapter.ViewHolder> {

    private Context context;
    private List<SubSearchContentInfo> messageFromServer = new ArrayList<>();
    /**
     * Local search results; binding assumes every message content is a TextMessage.
     */
    private List<Message> messageFromDB = new ArrayList<>();
    /**
     * Keyword list used only to highlight rows from the local source.
     */
    private List<String> keyWords;
    private HandleOnclickListener itemClickListener;
    /**
     * Chooses which list getItemCount and onBindViewHolder read; only the two set methods change
     * it.
     */
    private boolean isSearchDB;

    public SearchDialogueContentAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSearchDialogueContentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_search_dialogue_content, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            if (isSearchDB) {
                Message bean = messageFromDB.get(position);
                // The cast fails for any non-text message, and the catch below then blanks the
                // row.
                TextMessage textMessage = (TextMessage) bean.getContent();
                String content = textMessage.getContent();
                String accountId = bean.getSenderUserId();
                EaseUserInfo info = null;
                String userName = "";
                // A name carried in the message's user info wins; only otherwise is the local user
                // record looked up, so info stays null in the first case and getUserAvatar takes
                // its no-record path.
                if (textMessage.getUserInfo() != null && !StringUtils.isEmpty(textMessage.getUserInfo().getName())) {
                    userName = textMessage.getUserInfo().getName();
                    holder.itemBinding.tvName.setText(userName);
                } else {
                    info = DataCenter.instance().getUserInfoByAccountId(accountId);
                    if (null != info && !StringUtils.isEmpty(info.getFullName())) {
                        userName = info.getFullName();
                    }
                    holder.itemBinding.tvName.setText(userName);
                }
                holder.itemBinding.tvContent.setText(StringUtils.getHighLightKeyWord(null, content, keyWords));
                DateFormatResultBean bean1 = DateFormatUtil.getTimestampString(bean.getSentTime(), true);
                holder.itemBinding.tvTime.setText(bean1.getTime());
                getUserAvatar(info, accountId, userName, holder.itemBinding.avatar);
                // The tag holds the bound object so the click handler passes whatever this row
                // currently shows.
                holder.itemBinding.layoutItem.setTag(bean);
            } else {
                String userName = "";
                SubSearchContentInfo bean = messageFromServer.get(position);
                String name = bean.getUserName();
                EaseUserInfo info = null;
                // Same rule for server rows: the bean's user name, else the local record's full
                // name, else an empty string.
                if (StringUtils.isEmpty(bean.getUserName())) {
                    info = DataCenter.instance().getUserInfoByAccountId(bean.getAccountId());
                    if (null != info && !StringUtils.isEmpty(info.getFullName())) {
                        userName = info.getFullName();
                    }
                } else {
                    userName = name;
                }
                getUserAvatar(info,bean.getAccountId(), userName, holder.itemBinding.avatar);
                holder.itemBinding.tvName.setText(userName);
                // Server content goes through SmileUtils without the keyword list, unlike local
                // rows.
                Spannable span = SmileUtils.getSmiledTextWithHighLight(context, bean.getContent());
                holder.itemBinding.tvContent.setText(span);
                DateFormatResultBean bean1 = DateFormatUtil.getTimestampString(bean.getTime(), true);
                holder.itemBinding.tvTime.setText(bean1.getTime());
                holder.itemBinding.layoutItem.setTag(bean);
            }

            // The listener captures the position at bind time and passes it to onViewClick with
            // the tagged object.
            holder.itemBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        Object o = holder.itemBinding.layoutItem.getTag();
                        itemClickListener.onViewClick(o, position);
                    }
                }
            });
        } catch (Exception e) {
            // On any failure the row is fully blanked, including cancelling its Glide load and
            // dropping tag and listener, so a recycled row shows no stale data and its clicks do
            // nothing.
            holder.itemBinding.tvName.setText("");
            holder.itemBinding.tvContent.setText("");
            holder.itemBinding.tvTime.setText("");
            Glide.clear(holder.itemBinding.avatar);
            holder.itemBinding.avatar.setImageDrawable(null);
            holder.itemBinding.layoutItem.setTag(null);
            holder.itemBinding.layoutItem.setOnClickListener(null);
            ToastUtil.showToast(e.getMessage());
        }
    }

    /**
     * Picks an avatar in order: the account's cached file on external storage, then with a user
     * record its avatar URL or a key built from the account id, and without a record a name image
     * or the default drawable.
     */
    private void getUserAvatar(EaseUserInfo info, String accountId, String userName,ImageView imageView) {
        if (null != info) {
            File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + accountId + "/" + "user_" + accountId);
            if (file.exists()) {
                // The signature comes from getUserAvatarUpDataIndex, so Glide treats the file as
                // new whenever that value changes instead of reusing its cached copy.
                String path = DataCenter.instance().getUserAvatarUpDataIndex(accountId);
                Glide.with(App.getContext()).load(file)
                        .signature(new StringSignature(path))
                        .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(info.getAccountId(), info.getNickName(), 12)))
                        .into(imageView);
            } else {
                if (!StringUtils.isEmpty(info.getAvatar())) {
                    Glide.with(App.getContext()).load(info.getAvatar())
                            .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(info.getAccountId(), info.getNickName(), 12)))
                            .into(imageView);
                    // Besides showing the URL, the account id and URL are also handed to
                    // TribeAvatarUtil.loadUserAvatar.
                    TribeAvatarUtil.getInstance().loadUserAvatar(info.getAccountId(), info.getAvatar());
                } else {
                    // With no avatar URL, Glide gets a key built from the account id, and a name
                    // image made from the nickname is the error fallback.
                    Glide.with(App.getContext()).load("zhixin_" + info.getAccountId())
                            .error(new BitmapDrawable(App.getContext().getResources(), ImageUtils.createNameImage(info.getAccountId(), info.getNickName(), 12)))
                            .into(imageView);
                }
            }
        } else {
            File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + accountId + "/" + "user_" + accountId);
            if (file.exists()) {
                String path = DataCenter.instance().getUserAvatarUpDataIndex(accountId);
                Glide.with(App.getContext())
                        .load(file)
                        .signature(new StringSignature(path))
                        .into(imageView);
            } else {
                // With neither a user record nor a cached file, an empty name gives the default
                // worker image.
                if (StringUtils.isEmpty(userName)) {
                    imageView.setImageResource(R.drawable.worker_img);
                } else {
                    // Name avatar shows at most the last two characters
                    if (userName.length() > 2) {
                        // For a five-character name, substring(3) keeps the characters at indexes
                        // 3 and 4.
                        userName = userName.substring(userName.length() - 2);
                    }
                    imageView.setImageBitmap(ImageUtils.createNameImage(accountId, userName, 12));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the list of the active source.
        if (isSearchDB) {
            return messageFromDB.size();
        } else {
            return messageFromServer.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemSearchDialogueContentBinding itemBinding;

        public ViewHolder(ItemSearchDialogueContentBinding binding) {
            super(binding.getRoot());
            this.itemBinding = binding;
        }
    }

    public void setDialogueListFromServer(List<SubSearchContentInfo> list, List<String> keyWords) {
        // The caller's list is kept by reference and must be non-null, since getItemCount calls
        // size() on it; the add methods later append into this same list.
        messageFromServer = list;
        this.keyWords = keyWords;
        isSearchDB = false;
        notifyDataSetChanged();
    }

    public void setDialogueListFromDB(List<Message> list, List<String> keyWords) {
        messageFromDB = list;
        this.keyWords = keyWords;
        isSearchDB = true;
        notifyDataSetChanged();
    }

    /**
     * Appends to the server list without changing isSearchDB, so the new rows show only while the
     * server source is active.
     */
    public void addDialogueListFromServer(List<SubSearchContentInfo> list) {
        messageFromServer.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the local list without changing isSearchDB, so the new rows show only while the
     * local source is active.
     */
    public void addDialogueListFromDB(List<Message> list) {
        messageFromDB.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(HandleOnclickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * o is the tagged SubSearchContentInfo or Message, depending on the active source.
     */
    public interface HandleOnclickListener {
        void onViewClick(Object o, int pos);
    }
}
