/*
 * Renders group-notification tip messages as one centred line of text in the chat list. newView
 * inflates the row and stores its TextView in a ViewHolder tag. bindView maps the operation string
 * to a case number, clears the text, and then builds the sentence by appending plain strings and
 * clickable name spans. For member add and remove it hands off to inOrOutGroupByYou or
 * inOrOutGroupByOther, depending on whether the current user is the operator. Name spans open a
 * user-detail screen through an implicit Intent, and an undo span posts a RemoveGroupMemberList
 * event on EventBus.
 */
package com.im.message_type.tip;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.im.base.Event;
import com.im.base.RongIM;
import com.im.bean.UIMessage;
import com.im.event_bus.EventBus;
import com.im.public_interface.ProviderTag;
import com.im.widge.provider.IContainerItemProvider;
import com.zg.IM.R;

import greendao.util.DataCenter;

import java.util.List;

/**
 * 群通知消息类型
 */

@ProviderTag(messageContent = TipMessage.class, showProgress = false, showWarning = false, showReadState = false, showPortrait = false, centerInHorizontal = true, isTip = true, showSummaryWithName = false)
public class TipMessageItemProvider extends IContainerItemProvider.MessageProvider<TipMessage> {

    @Override
    public Spannable getContentSummary(TipMessage data) {
        // The summary is the same fixed string for every message; data is never read.
        return new SpannableString("群通知消息");
    }


    //默认居中,不需要自己设计
    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflating with a null root means the row's root layout params are not resolved against
        // group.
        View view = LayoutInflater.from(context).inflate(R.layout.em_row_recall_message, null);
        ViewHolder holder = new ViewHolder();
        holder.contentTextView = view.findViewById(R.id.text_content);
        // LinkMovementMethod is what lets the ClickableSpans appended in bindView receive taps;
        // without it the names and undo link would be drawn but would not respond.
        holder.contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // The holder is kept as the view tag so that bindView and both helpers can reach the
        // TextView on recycled rows by casting v.getTag() to ViewHolder.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, TipMessage content, UIMessage message, int adapterType) {
        // -1 stays for any unlisted operation, so the second switch matches no case and the text
        // view is left empty.
        int holderType = -1;
        // A switch on a String compares with equals, so matching is case-sensitive; for example
        // "kicked" stays at -1 and renders nothing.
        switch (content.getOperation()) {
            case "New":
                holderType = 0;
                break;
            case "Add":
                holderType = 1;
                break;
            case "Quit":
                holderType = 2;
                break;
            case "Kicked":
                holderType = 3;
                break;
            case "Rename":
                holderType = 4;
                break;
            case "Bulletin":
                holderType = 5;
                break;
            case "Admin":
                holderType = 6;
                break;
            case "Exit":
                holderType = 7;
                break;
            case "Property":
                holderType = 8;
                break;
            case "Type":
                holderType = 9;
                break;
            case "Time":
                holderType = 10;
                break;
            case "RobotUpdate":
                holderType = 11;
                break;
            case "RobotDelete":
                holderType = 12;
                break;
            case "RobotAdd":
                holderType = 13;
                break;
        }
        ((ViewHolder) v.getTag()).contentTextView.setText("");
        switch (holderType) {
            case 0: //创建群
            case 1: //添加群成员
                // New and Add share rendering and are both treated as invitations (isInvite true);
                // the 24-hour undo link is offered only for Add, inside inOrOutGroupByYou.
                boolean isSelf = content.getOperatorUserId().equals(RongIM.getInstance().getCurrentUserId());
                if (isSelf) {  //自己做了群操作
                    inOrOutGroupByYou(v, content, message, true);
                } else {    //别人做了群操作
                    inOrOutGroupByOther(v, content, true);
                }
                break;
            // Quit, Bulletin, Exit, Property, Type and Time all leave the cleared text empty.
            case 2:  //成员离开群
                break;
            case 3:  //成员被踢出群
                // Kicked reuses the add/remove helpers with isInvite false, which gives the
                // removal wording and never an undo link, because that link requires isInvite.
                isSelf = content.getOperatorUserId().equals(RongIM.getInstance().getCurrentUserId());
                if (isSelf) {  //自己做了群操作
                    inOrOutGroupByYou(v, content, message, false);
                } else {    //别人做了群操作
                    inOrOutGroupByOther(v, content, false);
                }
                break;
            case 4: //修改群名称
                ViewHolder holder = (ViewHolder) v.getTag();
                // When the current user renamed the group, the sentence opens with the
                // second-person pronoun and has no link; otherwise the operator's name becomes a
                // clickable span.
                if (content.getOperatorUserId().equals(RongIM.getInstance().getCurrentUserId())) {//自己修改
                    String text = "你将群名修改为“" + content.getMsgInfo() + "”";
                    holder.contentTextView.setText(text);
                } else {
                    holder.contentTextView.setText("");
                    // Uses the name carried in the message's user info, and falls back to a
                    // DataCenter lookup by operator id only when that info or its name is null.
                    String name = content.getUserInfo() == null || content.getUserInfo().getName() == null ?
                            DataCenter.instance().getUserInfoByAccountId(content.getOperatorUserId()).getFullName() : content.getUserInfo().getName();
                    SpannableString spannableString = new SpannableString(name);
                    // The span runs from 0 to name.length() and is exclusive at both ends, so the
                    // plain text appended after it does not become clickable.
                    spannableString.setSpan(new CustomClickableSpan(v.getContext(), new UserInfoMessage(name, content.getOperatorUserId())), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.contentTextView.append(spannableString);
                    String text2 = "将群名修改为“" + content.getMsgInfo() + "”";
                    holder.contentTextView.append(text2);
                }
                break;
            case 5: //设置群公告
                break;
            case 6: //转让群
                holder = (ViewHolder) v.getTag();
                if (content.getOperatorUserId().equals(RongIM.getInstance().getCurrentUserId())) {//自己转让
                    holder.contentTextView.setText("你将群转让给了");
                    // Only the first entry of getData() is treated as the new owner; a null or
                    // empty list leaves the sentence ending after the verb.
                    List<UserInfoMessage> operatedIds = content.getData();
                    if (operatedIds != null && operatedIds.size() > 0) {
                        SpannableString userSpan = new SpannableString(operatedIds.get(0).nickname);
                        userSpan.setSpan(new CustomClickableSpan(v.getContext(), operatedIds.get(0)), 0, operatedIds.get(0).nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.contentTextView.append(userSpan);
                    }
                } else {
                    holder.contentTextView.setText("");
                    String name = content.getUserInfo() == null || content.getUserInfo().getName() == null ?
                            DataCenter.instance().getUserInfoByAccountId(content.getOperatorUserId()).getFullName() : content.getUserInfo().getName();
                    SpannableString spannableString = new SpannableString(name);
                    spannableString.setSpan(new CustomClickableSpan(v.getContext(), new UserInfoMessage(name, content.getOperatorUserId())), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.contentTextView.append(spannableString);
                    holder.contentTextView.append("将群转让给了");
                    List<UserInfoMessage> operatedIds = content.getData();
                    if (operatedIds != null && operatedIds.size() > 0) {
                        // If the group was handed to the current user, plain "你" is shown in place
                        // of a clickable nickname.
                        if (operatedIds.get(0).userId.equals(RongIM.getInstance().getCurrentUserId())) {
                            holder.contentTextView.append("你");
                        } else {
                            SpannableString userSpan = new SpannableString(operatedIds.get(0).nickname);
                            userSpan.setSpan(new CustomClickableSpan(v.getContext(), operatedIds.get(0)), 0, operatedIds.get(0).nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.contentTextView.append(userSpan);
                        }
                    }
                }
                break;
            case 7: //成员（自己或别人）主动退出
                break;
            case 8:
                break;
            case 9: //群/讨论组 类型变更
                break;
            case 10:
                break;
            // 机器人操作
            case 11:
            case 12:
            case 13:
                // Robot operations show the message's msgInfo verbatim, replacing the cleared
                // text.
                holder = (ViewHolder) v.getTag();
                holder.contentTextView.setText(content.getMsgInfo());
                break;
        }
    }

    /**
     * Undo link for a recent invite: a tap posts a RemoveGroupMemberList event with the group id
     * and the invited users, and taps that come within 3000 ms of the previous tap are dropped.
     */
    private class CancelClickableSpan extends ClickableSpan {

        private Context context;
        private String groupId;
        private List<UserInfoMessage> operatedIds;
        /**
         * Time of the last handled tap in milliseconds; 0 means the span has never been tapped.
         */
        private long clickTime;

        public CancelClickableSpan(Context context, String groupId, List<UserInfoMessage> operatedIds) {
            this.context = context;
            this.groupId = groupId;
            this.operatedIds = operatedIds;
        }

        @Override
        public void onClick(View widget) {
            // Taps do nothing when operatedIds is null, which happens when the message carried no
            // data list.
            if ((widget instanceof TextView) && operatedIds != null) {
                // clickTime is refreshed on ignored taps too, so rapid tapping keeps extending the
                // window; taps at 0, 2000 and 4000 ms post only once, because 4000 − 2000 = 2000
                // is not over 3000.
                if (clickTime > 0) {
                    long curTime = System.currentTimeMillis();
                    if (curTime - clickTime > 3000) {
                        EventBus.getDefault().post(new Event.RemoveGroupMemberList(groupId, operatedIds));
                    }
                } else {
                    EventBus.getDefault().post(new Event.RemoveGroupMemberList(groupId, operatedIds));
                }
                clickTime = System.currentTimeMillis();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // super sets the default link colour and underline first, so these two calls override
            // them: primary_f9 colour and no underline.
            ds.setColor(context.getResources().getColor(R.color.primary_f9));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Clickable user name that opens that user's detail screen when tapped.
     */
    private class CustomClickableSpan extends ClickableSpan {

        private Context context;
        private UserInfoMessage operatedUser;

        public CustomClickableSpan(Context context, UserInfoMessage operatedId) {
            this.context = context;
            this.operatedUser = operatedId;
        }

        @Override
        public void onClick(View widget) {
            if ((widget instanceof TextView) && operatedUser != null) {
                // The action is the app's package name plus ".baseContainer", so it resolves to
                // whichever activity declares that action; the extras pick the user-detail
                // fragment for operatedUser.userId.
                Intent intent = new Intent(context.getPackageName() + ".baseContainer");
                intent.putExtra("dialogueId", operatedUser.userId);
                intent.putExtra("FRAGMENT_TO_USER_DETAIL", true);
                context.startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.primary_f9));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Taps on the row itself do nothing; only the spans inside the text respond.
     */
    @Override
    public void onItemClick(View view, int position, TipMessage data, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, TipMessage data, UIMessage message) {

    }


    /**
     * Builds the sentence when the current user is the operator: a "你邀请" or "你将" prefix, the
     * affected users as clickable names, then the joined or removed suffix, plus an undo link for
     * recent Add invitations. More than two names are separated by "、", exactly two are joined by
     * "和", a single name stands alone, and an empty list shows no names.
     */
    private void inOrOutGroupByYou(View v, TipMessage content, UIMessage message, boolean isInvite) {
        ViewHolder holder = (ViewHolder) v.getTag();
        String nickName = "你";
        if (isInvite) {
            nickName += "邀请";
        } else {
            nickName += "将";
        }
        String cancelTxt = null;
        SpannableString userSpan;
        List<UserInfoMessage> operatedIds = content.getData();
        // With a null data list the prefix is never set, so the view holds only the suffix,
        // appended onto the text bindView cleared.
        if (operatedIds != null) {
            holder.contentTextView.setText(nickName);
            // For users A, B and C the loop yields "A、B、C", since the separator follows every name
            // except the last.
            if (operatedIds.size() > 2) {
                for (int i = 0; i < operatedIds.size(); i++) {
                    userSpan = new SpannableString(operatedIds.get(i).nickname);
                    userSpan.setSpan(new CustomClickableSpan(v.getContext(), operatedIds.get(i)), 0, operatedIds.get(i).nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.contentTextView.append(userSpan);
                    if (i < operatedIds.size() - 1) {
                        holder.contentTextView.append("、");
                    }
                }
            } else if (operatedIds.size() == 2) {
                for (int i = 0; i < operatedIds.size(); i++) {
                    userSpan = new SpannableString(operatedIds.get(i).nickname);
                    userSpan.setSpan(new CustomClickableSpan(v.getContext(), operatedIds.get(i)), 0, operatedIds.get(i).nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // With two users "和" goes before the second name, giving "A和B".
                    if (i == 1) {
                        holder.contentTextView.append("和");
                    }
                    holder.contentTextView.append(userSpan);
                }
            } else if (operatedIds.size() == 1) {
                userSpan = new SpannableString(operatedIds.get(0).nickname);
                userSpan.setSpan(new CustomClickableSpan(v.getContext(), operatedIds.get(0)), 0, operatedIds.get(0).nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.contentTextView.append(userSpan);
            }
        }
        holder.contentTextView.append(isInvite ? "加入" : "移出");
        holder.contentTextView.append("了群聊");

        //24小时内自己发出的邀请可撤销
        if (isInvite && "Add".equals(content.getOperation()) && Math.abs(System.currentTimeMillis() - message.getSentTime()) <= 24 * 60 * 60 * 1000) {
            cancelTxt = "撤销";
        }
        if (cancelTxt != null) {
            holder.contentTextView.append(" ");
            userSpan = new SpannableString(cancelTxt);
            // The undo span uses the conversation's target id as the group id and the same
            // operatedIds list; if that list is null, the span ignores taps.
            userSpan.setSpan(new CancelClickableSpan(v.getContext(), message.getTargetId(), operatedIds), 0, userSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.contentTextView.append(userSpan);
        }
    }

    /**
     * Builds the sentence when someone else is the operator: the operator's clickable name, then
     * "邀请" or "将", the affected users, and the joined or removed suffix. Any affected user who is
     * the current user appears as plain "你" rather than a link, and no undo link is ever added.
     */
    private void inOrOutGroupByOther(View v, TipMessage content, boolean isInvite) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.contentTextView.setText("");
        String name = content.getUserInfo() == null || content.getUserInfo().getName() == null ?
                DataCenter.instance().getUserInfoByAccountId(content.getOperatorUserId()).getFullName() : content.getUserInfo().getName();
        SpannableString spannableString = new SpannableString(name);
        spannableString.setSpan(new CustomClickableSpan(v.getContext(), new UserInfoMessage(name, content.getOperatorUserId())), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.contentTextView.append(spannableString);
        holder.contentTextView.append(isInvite ? "邀请" : "将");
        List<UserInfoMessage> operatedIds = content.getData();
        if (operatedIds != null) {
            SpannableString spannableClick;
            // For entries A, the current user and C, the text reads "A、你、C".
            if (operatedIds.size() > 2) {
                for (int i = 0; i < operatedIds.size(); i++) {
                    if (operatedIds.get(i).userId.equals(RongIM.getInstance().getCurrentUserId())) {
                        holder.contentTextView.append("你");
                    } else {
                        spannableClick = new SpannableString(operatedIds.get(i).nickname);
                        spannableClick.setSpan(new CustomClickableSpan(v.getContext(), operatedIds.get(i)), 0, operatedIds.get(i).nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.contentTextView.append(spannableClick);
                    }
                    if (i < operatedIds.size() - 1) {
                        holder.contentTextView.append("、");
                    }
                }
            } else if (operatedIds.size() == 2) {
                for (int i = 0; i < operatedIds.size(); i++) {
                    if (operatedIds.get(i).userId.equals(RongIM.getInstance().getCurrentUserId())) {
                        holder.contentTextView.append("你");
                    } else {
                        spannableClick = new SpannableString(operatedIds.get(i).nickname);
                        spannableClick.setSpan(new CustomClickableSpan(v.getContext(), operatedIds.get(i)), 0, operatedIds.get(i).nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.contentTextView.append(spannableClick);
                    }
                    // With two users "和" follows the first entry, whether it rendered as "你" or as
                    // a name, for example "你和B".
                    if (i == 0) {
                        holder.contentTextView.append("和");
                    }
                }
            } else if (operatedIds.size() == 1) {
                if (operatedIds.get(0).userId.equals(RongIM.getInstance().getCurrentUserId())) {
                    holder.contentTextView.append("你");
                } else {
                    spannableClick = new SpannableString(operatedIds.get(0).nickname);
                    spannableClick.setSpan(new CustomClickableSpan(v.getContext(), operatedIds.get(0)), 0, operatedIds.get(0).nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.contentTextView.append(spannableClick);
                }
            }
        }
        holder.contentTextView.append(isInvite ? "加入" : "移出");
        holder.contentTextView.append("了群聊");
    }

    /**
     * Holds the single TextView that is reused across binds; it is created in newView and read
     * back from the row tag.
     */
    private static class ViewHolder {
        TextView contentTextView;
    }

}
