/*
 * Renders and refreshes one row of the conversation list for conversations tagged "private".
 * newView inflates the row and stores a ViewHolder as the view's tag. bindView and the three
 * refresh methods all read that tag, so a row must come from newView before any of them run.
 * bindView fills the title, time, last-message text, send-status icon and do-not-disturb icon in
 * one pass, and each refresh method redoes only a subset of those steps. getTitle and
 * getPortraitUri look up names and avatars by user id in two separate stores.
 */
package com.im.widge.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.im.base.RongContext;
import com.im.base.RongIM;
import com.im.conversation.UIConversation;
import com.im.manager.RongUserInfoManager;
import com.im.public_interface.ConversationProviderTag;
import com.im.public_interface.ProviderTag;
import com.zg.IM.R;
import com.zg.android_utils.bean.DateFormatResultBean;
import com.zg.android_utils.util_common.DateFormatUtil;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import util.StringUtils;

@ConversationProviderTag(conversationType = "private", portraitPosition = 1)
public class PrivateConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {

    private static final String TAG = PrivateConversationProvider.class.getSimpleName();

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflating with a null parent means the root view's layout parameters from the XML are
        // not applied against any parent here.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_base_conversation, null);
        ViewHolder holder = new ViewHolder();
        holder.title = (TextView) view.findViewById(R.id.rc_conversation_title);
        holder.groupType = (TextView) view.findViewById(R.id.tv_group_style);
        holder.time = (TextView) view.findViewById(R.id.rc_conversation_time);
        holder.content = (TextView) view.findViewById(R.id.rc_conversation_content);
        holder.notificationBlockImage = (ImageView) view.findViewById(R.id.rc_conversation_msg_block);
        holder.messageStatus = (ImageView) view.findViewById(R.id.rc_conversation_status);
        // Every bind and refresh method casts getTag() back to ViewHolder, so they only work on
        // views created by this method.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, UIConversation data, int role) {
        ViewHolder holder = (ViewHolder) v.getTag();

        ProviderTag MessageProviderTag = null;
        // A null conversation clears only the three text fields and returns early, so the status
        // and block icons keep whatever state a recycled view last had.
        if (data == null) {
            holder.title.setText(null);
            holder.time.setText(null);
            holder.content.setText(null);
            return;
        }

        // A non-empty conversation title wins. Otherwise a fixed label is chosen: one for the
        // PRIVATE type and the other for every other type, groups included.
        if (!StringUtils.isEmpty(data.getUIConversationTitle())) {
            holder.title.setText(data.getUIConversationTitle());
        } else if (Conversation.ConversationType.PRIVATE.equals(data.getConversationType())) {
            holder.title.setText("单聊");
        } else {
            holder.title.setText("群聊");
        }

        // The timestamp is formatted once. isCurrentDay then picks a highlight colour for times
        // from today and a grey for older ones.
        DateFormatResultBean dateFormatResultBean = DateFormatUtil.getTimestampString(data.getUIConversationTime(), false);
        holder.time.setText(dateFormatResultBean.getTime());
        // Role 1 gets a different colour for today's times. refreshConversationLastMessage takes
        // no role and always applies the colour used here for roles other than 1.
        if(role == 1) {
            holder.time.setTextColor(v.getContext().getResources().getColor(dateFormatResultBean.isCurrentDay()?R.color.color_36D18E:R.color.color_8F959E));
        }else
            holder.time.setTextColor(v.getContext().getResources().getColor(dateFormatResultBean.isCurrentDay()?R.color.color_4498f0:R.color.color_8F959E));

        if (data.getConversationContent() == null) {
            holder.content.setText("");
        } else {
            // The SPANNABLE buffer type keeps any spans in the summary text, such as styled
            // prefixes.
            holder.content.setText(data.getConversationContent(), TextView.BufferType.SPANNABLE);
        }


        // The provider tag for the last message's content class decides below whether a warning
        // icon is allowed. Without a RongContext or content it stays null, and the icon is hidden.
        if (RongContext.getInstance() != null && data.getMessageContent() != null)
            MessageProviderTag = RongContext.getInstance().getMessageProviderTag(data.getMessageContent().getClass());

        // The status icon appears only when every condition holds: the status is FAILED or
        // SENDING, the content's tag has showWarning set, and the last sender is the current user.
        // Even then, a non-empty draft hides it. For example, a failed own message with an empty
        // draft shows the exclamation drawable, while the same message with draft text shows
        // nothing.
        if (data.getSentStatus() != null && (data.getSentStatus() == Message.SentStatus.FAILED || data.getSentStatus() == Message.SentStatus.SENDING) && MessageProviderTag != null && MessageProviderTag.showWarning() &&
                data.getConversationSenderId() != null && data.getConversationSenderId().equals(RongIM.getInstance().getCurrentUserId())) {
            if (data.getSentStatus() == Message.SentStatus.FAILED && TextUtils.isEmpty(data.getDraft())) {
                holder.messageStatus.setImageDrawable(v.getContext().getResources().getDrawable(R.drawable.gantanhao_img));
                holder.messageStatus.setVisibility(View.VISIBLE);
            } else if (data.getSentStatus() == Message.SentStatus.SENDING && TextUtils.isEmpty(data.getDraft())) {
                holder.messageStatus.setImageDrawable(v.getContext().getResources().getDrawable(R.drawable.rc_conversation_list_msg_sending));
                holder.messageStatus.setVisibility(View.VISIBLE);
            } else {
                holder.messageStatus.setVisibility(View.GONE);
            }
        } else {
            holder.messageStatus.setVisibility(View.GONE);
        }

        // The block icon can only appear for GROUP conversations. INVISIBLE rather than GONE keeps
        // its space, so the row layout does not shift between rows.
        if (Conversation.ConversationType.GROUP.equals(data.getConversationType())) {

            if (data.isDoNotDisturb()) {
                holder.notificationBlockImage.setVisibility(View.VISIBLE);
            } else {
                holder.notificationBlockImage.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.notificationBlockImage.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Falls back to the raw user id when the local user store has no record. If a record exists,
     * its full name is returned as is, even when empty.
     */
    @Override
    public String getTitle(String userId) {
        String userName = userId;
        EaseUserInfo userInfo = DataCenter.instance().getUserInfoByAccountId(userId);
        if (userInfo != null) {
            userName = userInfo.getFullName();
        }

        return userName;
    }


    /**
     * Returns null when RongUserInfoManager has no user info for the id.
     */
    @Override
    public Uri getPortraitUri(String userId) {
        UserInfo userInfo = RongUserInfoManager.getUserInfo(userId);
        return userInfo == null ? null : userInfo.getPortraitUri();
    }


    //-------------------update component-----------------------------
    @Override
    public void refreshConversationName(View view, UIConversation uiConversation) {
        //刷新会话名字
        ViewHolder holder = (ViewHolder) view.getTag();
        // Unlike bindView, an empty title falls back to the conversation's target id, not to the
        // fixed labels.
        holder.title.setText(StringUtils.isEmpty(uiConversation.getUIConversationTitle()) ? uiConversation.getConversationTargetId() : uiConversation.getUIConversationTitle());
    }

    @Override
    public void refreshConversationLastMessage(View view, UIConversation uiConversation) {
        //刷新会话lastmsg
        ViewHolder holder = (ViewHolder) view.getTag();

        // Repeats the time, content and status steps of bindView for a new last message, with the
        // colour of the non-role-1 branch.
        DateFormatResultBean dateFormatResultBean = DateFormatUtil.getTimestampString(uiConversation.getUIConversationTime(), false);
        holder.time.setText(dateFormatResultBean.getTime());
        holder.time.setTextColor(view.getContext().getResources().getColor(dateFormatResultBean.isCurrentDay()?R.color.color_4498f0:R.color.color_8F959E));

        if (uiConversation.getConversationContent() == null) {
            holder.content.setText("");
        } else {
            holder.content.setText(uiConversation.getConversationContent(), TextView.BufferType.SPANNABLE);
        }

        ProviderTag MessageProviderTag = null;

        if (RongContext.getInstance() != null && uiConversation.getMessageContent() != null && uiConversation.getMessageContent().getClass() != null)
            MessageProviderTag = RongContext.getInstance().getMessageProviderTag(uiConversation.getMessageContent().getClass());

        // Same visibility rule as in bindView: own FAILED or SENDING messages with showWarning get
        // an icon, unless a draft is present.
        if (uiConversation.getSentStatus() != null && (uiConversation.getSentStatus() == Message.SentStatus.FAILED || uiConversation.getSentStatus() == Message.SentStatus.SENDING) && MessageProviderTag != null && MessageProviderTag.showWarning() &&
                uiConversation.getConversationSenderId() != null && uiConversation.getConversationSenderId().equals(RongIM.getInstance().getCurrentUserId())) {
            if (uiConversation.getSentStatus() == Message.SentStatus.FAILED && TextUtils.isEmpty(uiConversation.getDraft())) {
                holder.messageStatus.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.gantanhao_img));
                holder.messageStatus.setVisibility(View.VISIBLE);
            } else if (uiConversation.getSentStatus() == Message.SentStatus.SENDING && TextUtils.isEmpty(uiConversation.getDraft())) {
                holder.messageStatus.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.rc_conversation_list_msg_sending));
                holder.messageStatus.setVisibility(View.VISIBLE);
            } else {
                holder.messageStatus.setVisibility(View.GONE);
            }
        } else {
            holder.messageStatus.setVisibility(View.GONE);
        }

    }

    @Override
    public void refreshConversationDisturb(View view, UIConversation uiConversation) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Same rule as bindView: the icon is visible only for a GROUP conversation with
        // do-not-disturb on.
        if (Conversation.ConversationType.GROUP.equals(uiConversation.getConversationType())) {

            if (uiConversation.isDoNotDisturb()) {
                holder.notificationBlockImage.setVisibility(View.VISIBLE);
            } else {
                holder.notificationBlockImage.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.notificationBlockImage.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Caches the row's child views so bind and refresh calls avoid repeated findViewById lookups.
     */
    protected class ViewHolder {
        public TextView title;
        public TextView groupType;
        public TextView content;
        public TextView time;
        public ImageView notificationBlockImage, messageStatus;
    }

    /**
     * Returns null for every conversation.
     */
    public Spannable getSummary(UIConversation data) {
        return null;
    }


}
