/*
 * Shows chat-record search results in a RecyclerView from one of two sources: local conversation
 * search results or dialogue beans from the server. isSearchDB selects the list that getItemCount,
 * onBindViewHolder and getDataList read. setDialogueListFromDB and setDialogueListFromServer each
 * swap in a list, store the highlight keywords, set the flag and refresh. Each bind fills the
 * name, member count, content line and avatar, then tags the row with its Conversation or bean so
 * the click handler can report it through HandleOnclickListener. Avatars come from a stored file,
 * user info, a group avatar built on a worker thread, or a generated name image. avatarTargets
 * lets late results for recycled rows be dropped.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cache.PrefManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ItemGroupLogo40Binding;
import com.cyviro.smart_message.main_table.instant_message.message_search_view.bean.DialogueInfoBean;
import com.cyviro.smart_message.util.ThreadUtil;
import com.im.base.RongContext;
import com.im.emoticon.SmileUtils;
import com.im.widge.TribeAvatar;
import com.im.widge.TribeAvatarUtil;
import com.zg.android_utils.util_common.EaseImageView;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.StringUtils;
import util.toast.ToastUtil;

/**
 * Description: 聊天内容搜索结果展示（聊天记录搜索结果）
 */

public class SearchDialogueAdapter extends RecyclerView.Adapter<SearchDialogueAdapter.ViewHolder> {

    /**
     * Server results; setDialogueListFromServer assigns the caller's list by reference, so that
     * list becomes the adapter's backing list.
     */
    private List<DialogueInfoBean> dialogueFromServer;
    /**
     * Local search results, adopted by reference in setDialogueListFromDB in the same way.
     */
    private List<io.rong.imlib.model.SearchConversationResult> dialogueFromDB;
    /**
     * True when the local list backs the adapter; whichever setter ran last decides its value.
     */
    private boolean isSearchDB;
    /**
     * When true, the content line shows the last message; otherwise it shows the match count.
     */
    private boolean showLastMessage;
    /**
     * Keywords used for highlighting; a setter given a null list leaves them unchanged.
     */
    private List<String> keyWords;

    private HandleOnclickListener itemClickListener;
    private Context context;
    private ExecutorService fetchQueue;
    /**
     * Holds the dialogue id each avatar view was last asked to show, with weak keys so views can
     * still be collected. Asynchronous group-avatar callbacks check this map so that a recycled
     * view never receives another row's image.
     */
    private final Map<EaseImageView, String> avatarTargets = new WeakHashMap<>();

    /**
     * show becomes showLastMessage. Both lists start empty, so the item count is 0 until a setter
     * runs.
     */
    public SearchDialogueAdapter(Context context, boolean show) {
        dialogueFromServer = new ArrayList<>();
        dialogueFromDB = new ArrayList<>();
        this.context = context;
        this.showLastMessage = show;
        fetchQueue = Executors.newSingleThreadExecutor();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the shared item layout with its binding, without attaching it to the parent;
        // RecyclerView attaches it.
        ItemGroupLogo40Binding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_group_logo40, parent, false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Any exception during a bind is shown as a toast with its message, so the row may be left
        // partly filled rather than the list crashing.
        try {
            if (isSearchDB) {
                SearchConversationResult conversationResult = dialogueFromDB.get(position);

                // The title is resolved by the conversation template registered for the type's
                // name and the target id. It is stored back on the conversation so the click
                // handler can pass it as the name.
                final String title = RongContext.getInstance().getConversationTemplate
                        (conversationResult.getConversation().getConversationType().getName()).getTitle
                        (conversationResult.getConversation().getTargetId());
                conversationResult.getConversation().setConversationTitle(title);

                holder.itemBinding.tvGroupName.setText(StringUtils.getHighLightKeyWord(null, title, keyWords));
                if (conversationResult.getConversation().getConversationType() == Conversation
                        .ConversationType.GROUP) {
                    // The member count comes from the local group record, deleted groups included,
                    // and is hidden when there is no record.
                    GroupInfo groupInfo = DataCenter.instance().getGroupInfoIgnoreDelete(PrefManager.getUserMessage()
                            .getId(), conversationResult.getConversation().getTargetId());
                    if (groupInfo != null) {
                        holder.itemBinding.tvGroupNum.setText("(" +groupInfo.getGroupMemberCount() + "人)");
                        holder.itemBinding.tvGroupNum.setVisibility(View.VISIBLE);
                    } else {
                        holder.itemBinding.tvGroupNum.setVisibility(View.GONE);
                    }
                    setAvatar(holder.itemBinding.groupAvatar, "GROUP", conversationResult.getConversation()
                            .getTargetId(), "");
                } else {
                    holder.itemBinding.tvGroupNum.setVisibility(View.GONE);
                    setAvatar(holder.itemBinding.groupAvatar, "PRIVATE", conversationResult.getConversation().getTargetId(), title);
                }

                // Only a TextMessage supplies content; any other message type shows empty content.
                Object latestMessage = conversationResult.getConversation().getLatestMessage();
                String content = latestMessage instanceof TextMessage ? ((TextMessage) latestMessage).getContent() : "";

                // With showLastMessage off, a match count of 3 produces "3条相关聊天记录".
                if (showLastMessage) {
                    //设置关键字高亮
                    holder.itemBinding.tvContent.setText(StringUtils.getHighLightKeyWord(null, content, keyWords));
                } else
                    holder.itemBinding.tvContent.setText(conversationResult.getMatchCount() + "条相关聊天记录");

                // The click handler casts any tag that is not a bean to Conversation, so local
                // rows must carry their Conversation here.
                holder.itemBinding.layoutItem.setTag(conversationResult.getConversation());

            } else {
                DialogueInfoBean bean = dialogueFromServer.get(position);
                // Server beans use the literal "GROUP" type; a null type throws and ends up in the
                // toast handler.
                if (bean.getDialogueType().equals("GROUP")) {
                    GroupInfo groupInfo = DataCenter.instance().getGroupInfoIgnoreDelete(PrefManager.getUserMessage()
                            .getId(), bean.getDialogueId());
                    if (groupInfo != null) {
                        // A local group record takes priority, and its name is written back to the
                        // bean so a click reports the current name.
                        holder.itemBinding.tvGroupName.setText(StringUtils.getHighLightKeyWord(null, groupInfo.getGroupName(), keyWords));

                        bean.setDialogueName(groupInfo.getGroupName());

                        holder.itemBinding.tvGroupNum.setText("(" + groupInfo.getGroupMemberCount() + "人)");
                    } else {
                        // Without a local record, the bean's name is parsed as HTML, or a default
                        // label is shown when the name is empty; the count then comes from the
                        // bean.
                        holder.itemBinding.tvGroupName.setText(StringUtils.isEmpty(bean.getDialogueName()) ? "群聊" : Html.fromHtml(bean.getDialogueName()));
                        holder.itemBinding.tvGroupNum.setText("(" +bean.getDialogueMemberSize() + "人)");
                    }
                    holder.itemBinding.tvGroupNum.setVisibility(View.VISIBLE);
                    setAvatar(holder.itemBinding.groupAvatar, "GROUP", bean.getDialogueId(), "");
                } else {

                    String userName = bean.getDialogueName();

                    // An empty server name falls back to the local user's full name, which is
                    // highlighted and saved to the bean; if there is none, the raw dialogue id is
                    // shown.
                    if (StringUtils.isEmpty(userName)) {
                        EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountIgnoreCorp(bean.getDialogueId());
                        if (easeUserInfo != null && !StringUtils.isEmpty(easeUserInfo.getFullName())) {
                            userName = easeUserInfo.getFullName();
                            holder.itemBinding.tvGroupName.setText(StringUtils.getHighLightKeyWord(null, userName, keyWords));
                            bean.setDialogueName(userName);
                        } else {
                            holder.itemBinding.tvGroupName.setText(bean.getDialogueId());
                        }
                    } else {
                        // A non-empty server name is treated as HTML markup instead of being
                        // highlighted again.
                        holder.itemBinding.tvGroupName.setText(Html.fromHtml(userName));
                    }

                    holder.itemBinding.tvGroupNum.setVisibility(View.GONE);
                    // userName may be null or contain markup; setAvatar strips the highlight tags
                    // before drawing a name image.
                    setAvatar(holder.itemBinding.groupAvatar, "PRIVATE", bean.getDialogueId(), userName);
                }

                if (showLastMessage) {
                    // The content is set to empty text explicitly so a recycled row shows none of
                    // its earlier text.
                    if (StringUtils.isEmpty(bean.getLastMessage())) {
                        holder.itemBinding.tvContent.setText("");
                    } else {
                        // The last message is rendered with emoticons and highlighting applied.
                        Spannable span = SmileUtils.getSmiledTextWithHighLight(context, bean.getLastMessage());
                        holder.itemBinding.tvContent.setText(span);
                    }

                } else
                    holder.itemBinding.tvContent.setText(bean.getMessageNum() + "条相关聊天记录");

                holder.itemBinding.layoutItem.setTag(bean);
            }
            // The listener is set again on every bind and reads the tag only at click time, so it
            // reports the data the row currently holds.
            holder.itemBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        Object tag = holder.itemBinding.layoutItem.getTag();
                        // For server beans, isServer is true and the suite id and search time are
                        // passed. For local conversations, the suite id is null, the time is 0 and
                        // isServer is false.
                        if (tag instanceof DialogueInfoBean) {
                            itemClickListener.onViewClick(((DialogueInfoBean) tag).getSuiteId(),
                                    ((DialogueInfoBean) tag).getDialogueType(),
                                    ((DialogueInfoBean) tag).getDialogueId(),
                                    ((DialogueInfoBean) tag).getDialogueName(),
                                    ((DialogueInfoBean) tag).getDialogueSearchTime(),
                                    true);
                        } else {
                            itemClickListener.onViewClick(null, ((Conversation) tag).getConversationType().getName(),
                                    ((Conversation) tag).getTargetId(), ((Conversation) tag).getConversationTitle(), 0,
                                    false);
                        }
                    }
                }
            });
        } catch (Exception e) {
            ToastUtil.showToast(e.getMessage());
        }
    }

    /**
     * Records the target id first so later asynchronous results can be checked against it. Group
     * files live under group1/<id>/group_<id> and user files under <id>/user_<id>.
     */
    private void setAvatar(final EaseImageView imageView, final String dialogueType, final String dialogueId, String userName) {
        avatarTargets.put(imageView, dialogueId);
        File file;
        if (dialogueType.equals("GROUP")) {
            file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/group1/" + dialogueId + "/group_" + dialogueId);
        } else {
            file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + dialogueId + "/user_" + dialogueId);
        }

        if (file.exists()) {
            String upDateIndex = DataCenter.instance().getUserAvatarUpDataIndex(dialogueId);
            // The update index is the Glide signature, so a changed index makes Glide reload the
            // image even though the file path is the same.
            Glide.with(App.getContext()).load(file).signature(new StringSignature(upDateIndex)).error(R.drawable.worker_img).into(imageView);
        } else {
            if (dialogueType.equals("GROUP")) {
                // A group with no stored file has its data read and its avatar built off the main
                // thread.
                ThreadUtil.executeChildThread(new Runnable() {
                    @Override
                    public void run() {
                        GroupInfo group = DataCenter.instance().getGroupInfo(PrefManager.getUserMessage().getId(),
                                dialogueId);

                        List<GroupAccount> groupAccounts = DataCenter.instance().getGroupAccountList(dialogueId);

                        if (group != null && groupAccounts != null) {
                            // Takes up to three members whose account type is not 1, then puts the
                            // owner first. For example, accounts A (type 1), B, C, D, E give
                            // [owner, B, C, D].
                            List<String> members = new ArrayList<>();
                            for (GroupAccount groupAccount : groupAccounts) {
                                if (members.size() < 3 && groupAccount.getAccountType() != 1) {
                                    members.add(groupAccount.getAccountId());
                                }
                            }
                            members.add(0, group.getOwner());

                            new TribeAvatar(App.getContext(), dialogueId, members,
                                    new TribeAvatar.ImageBackListener() {
                                        @Override
                                        public void groupAvatar(final Bitmap bitmap, final String groupIn) {
                                            ThreadUtil.executeMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The bitmap is applied on the main thread only if
                                                    // it belongs to this group and the view still
                                                    // targets it.
                                                    if (dialogueId.equals(groupIn) && dialogueId.equals(avatarTargets.get(imageView))) {
                                                        imageView.setImageBitmap(bitmap);
                                                    }
                                                }
                                            });
                                        }
                                    });
                        } else {
                            // A missing group or account list shows the default group image, with
                            // the same check against the view's target.
                            ThreadUtil.executeMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialogueId.equals(avatarTargets.get(imageView))) {
                                        imageView.setImageResource(R.drawable.my_group_img);
                                    }
                                }
                            });
                        }
                    }
                });

            } else {
                // For a user with no stored file, the lookup runs on the calling thread.
                EaseUserInfo easeUserInfo = DataCenter.instance().getUserInfoByAccountIgnoreCorp(dialogueId);
                if (easeUserInfo != null) {
                    if (!StringUtils.isEmpty(easeUserInfo.getAvatar())) {
                        // Loads the avatar URL and falls back to a name image built from the
                        // nickname at size 12. The URL is also passed to
                        // TribeAvatarUtil.loadUserAvatar.
                        Glide.with(App.getContext()).load(easeUserInfo.getAvatar()).error(new BitmapDrawable(App
                                .getContext().getResources(), ImageUtils.createNameImage(easeUserInfo.getNickName(),
                                12))).into(imageView);
                        TribeAvatarUtil.getInstance().loadUserAvatar(easeUserInfo.getAccountId(),
                                easeUserInfo.getAvatar());
                    } else {
                        // With no avatar URL, a string key built from the account id is loaded,
                        // and the nickname image is used if that load fails.
                        Glide.with(App.getContext()).load("zhixin_" + easeUserInfo
                                .getAccountId()).error(new BitmapDrawable(App
                                .getContext().getResources(), ImageUtils.createNameImage(easeUserInfo.getNickName(),
                                12))).into(imageView);
                    }
                } else {
                    // With no user info, the default image is used when there is no name.
                    // Otherwise the highlight tags are removed and the last two characters are
                    // drawn: "Zhang San" becomes "an".
                    if (StringUtils.isEmpty(userName)) {
                        imageView.setImageResource(R.drawable.worker_img);
                    } else {
                        //截取两位名字
                        if (userName.contains("<font color=#4498f0>")) {
                            userName = userName.replace("<font color=#4498f0>", "");
                        }
                        if (userName.contains("</font>")) {
                            userName = userName.replace("</font>", "");
                        }
                        if (userName.length() > 2) {
                            userName = userName.substring(userName.length() - 2);
                        }
                        imageView.setImageBitmap(ImageUtils.createNameImage(userName, 12));
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Only the list selected by isSearchDB counts toward the item count.
        return isSearchDB ? dialogueFromDB.size() : dialogueFromServer.size();
    }

    /**
     * Clears both lists in place, which includes any list a setter adopted; isSearchDB and
     * keyWords stay as they were.
     */
    public void clearData() {
        dialogueFromServer.clear();
        dialogueFromDB.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the ids of the active list in display order: target ids in local mode, dialogue ids
     * in server mode.
     */
    public List<String> getDataList() {
        List<String> list = new ArrayList<>();
        if (isSearchDB) {
            for (SearchConversationResult search : dialogueFromDB) {
                list.add(search.getConversation().getTargetId());
            }
        } else {
            for (DialogueInfoBean temp : dialogueFromServer) {
                list.add(temp.getDialogueId());
            }
        }
        return list;
    }

    /**
     * A null list clears the current server list and keeps the earlier keywords; a non-null list
     * is adopted by reference. Either way the adapter switches to server mode.
     */
    public void setDialogueListFromServer(List<DialogueInfoBean> dialogue, List<String> keyWords) {
        if (dialogue == null) {
            dialogueFromServer.clear();
        } else {
            dialogueFromServer = dialogue;
            this.keyWords = keyWords;
        }
        isSearchDB = false;
        notifyDataSetChanged();
    }

    /**
     * Same rules as the server setter, but this switches to local mode.
     */
    public void setDialogueListFromDB(List<SearchConversationResult> dialogue, List<String> keyWords) {
        if (dialogue == null) {
            dialogueFromDB.clear();
        } else {
            dialogueFromDB = dialogue;
            this.keyWords = keyWords;
        }
        isSearchDB = true;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemGroupLogo40Binding itemBinding;

        public ViewHolder(ItemGroupLogo40Binding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    public void setItemClickListener(HandleOnclickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * isServer tells the receiver which source the row came from; for local rows suiteId is null
     * and noticeTime is 0.
     */
    public interface HandleOnclickListener {
        void onViewClick(String suiteId, String type, String id, String name, long noticeTime, boolean isServer);
    }

}
