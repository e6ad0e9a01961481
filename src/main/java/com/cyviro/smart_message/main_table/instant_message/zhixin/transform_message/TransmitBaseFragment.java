/*
 * Base dialog fragment for the message forwarding screens, and it builds the one-line preview text
 * shown for a conversation. Subclasses supply their binding in initView and load data in initData.
 * Navigation and back presses go through the owning TransmitMainActivity, which is captured from
 * the inflater's context. getConversationContent picks a handler by mention count and draft, and
 * each handler combines a prefix with buildContent's summary of the latest message before
 * converting emoticons. Tip messages about group changes skip the summary and are turned into
 * sentences by tipMessageContent and its two name-joining helpers.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.smart_message.R;
import com.im.base.RongContext;
import com.im.base.RongIM;
import com.im.bean.UIMessage;
import com.im.emoticon.SmileUtils;
import com.im.message_type.tip.TipMessage;
import com.im.message_type.tip.UserInfoMessage;
import com.im.public_interface.ProviderTag;
import com.im.widge.provider.IContainerItemProvider;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupRobot;
import greendao.util.DataCenter;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.VoiceMessage;

import java.util.List;

import util.StringUtils;
import util.toast.ToastUtil;

/**
 * 消息转发基类
 */
public abstract class TransmitBaseFragment extends DialogFragment {
    /**
     * Set in onCreateView from the inflater context, or from outside through setParentActivity.
     * While it is null, switchFragment does nothing and onBackPressed shows a toast.
     */
    private TransmitMainActivity parentActivity;// 父Activity

    /**
     * 初始化ViewDataBinding
     */
    public abstract ViewDataBinding initView(LayoutInflater inflater, ViewGroup container);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the fragment to be inflated inside TransmitMainActivity; any other
        // host context throws ClassCastException here.
        parentActivity = (TransmitMainActivity) inflater.getContext();
        ViewDataBinding binding = initView(inflater, container);
        return binding.getRoot();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Subclass data loading runs before the superclass handling of this callback, after
        // initView has already built the views.
        initData();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 设置Bundle参数
     */
    public void setBundle(Bundle bundle) {
        // Goes straight to setArguments, so the usual Fragment rule applies: call it before the
        // fragment's state is saved.
        setArguments(bundle);
    }

    /**
     * 切换Fragment
     */
    public void switchFragment(TransmitBaseFragment transmitBaseFragment, boolean isAddBackStack) {
        // Hands the swap and the back-stack choice to the owning activity; with no activity
        // nothing happens.
        if (parentActivity != null) {
            parentActivity.switchFragment(transmitBaseFragment, isAddBackStack);
        }
    }

    //get set
    public TransmitMainActivity getParentActivity() {
        return parentActivity;
    }

    public void setParentActivity(TransmitMainActivity parentActivity) {
        this.parentActivity = parentActivity;
    }

    /**
     * 返回键 手动调用
     */
    public void onBackPressed() {
        // This does not override an activity callback, so callers must invoke it; it forwards to
        // the activity's own back handling.
        if (parentActivity != null) {
            parentActivity.onBackPressed();
        } else {
            ToastUtil.showToast("当前页面不可返回");
        }
    }

    /**
     * 获取会话内容
     *
     * @param conversation
     * @return
     */
    public SpannableStringBuilder getConversationContent(Conversation conversation) {

        // Branch order matters: a conversation with mentions goes to the mention handler even if
        // it also has a draft, and the draft handler runs only when there are no mentions.
        // Example: a mention count of 2 plus draft text gives the mention prefix, not the draft
        // prefix.
        SpannableStringBuilder text = null;
        try {
            if (TextUtils.isEmpty(conversation.getDraft()) && conversation.getMentionedCount() <= 0) {
                text = handleCommonContent(conversation);
            } else if (conversation.getMentionedCount() > 0) {
                text = handleMentionedContent(conversation);
            } else if (!TextUtils.isEmpty(conversation.getDraft())) {
                text = handleDraftContent(conversation);
            }
        } catch (Exception e) {
        }
        // Any exception from the handlers is caught, so callers get null instead of an exception.
        // Null also comes back when the common path finds no latest message.
        return text;

    }

    /**
     * 处理最后一条消息内容
     *
     * @param conversation
     * @return
     */
    private SpannableStringBuilder handleCommonContent(Conversation conversation) {

        // Holds the sender-name prefix, not an id. It stays empty when the current user sent the
        // latest message or when no name is found.
        String senderUserId = "";
        if (conversation.getLatestMessage() == null) {
            return null;
        }
        // Tip messages become full sentences and skip both the sender prefix and the summary.
        if (conversation.getLatestMessage() instanceof TipMessage) {
            return tipMessageContent(conversation);
        }
        if (!conversation.getSenderUserId().equals(RongIM.getInstance().getCurrentUserId())) {
            // A fixed sender id and ids containing robot_ both map to robot labels. For the robot_
            // case, the order is the name stored for this group and sender, then the message's
            // attached user name, then the generic robot label.
            if ("3250365120100000000".equals(conversation.getSenderUserId())) {
                senderUserId = "" + "机器人：";
            } else if (conversation.getSenderUserId().contains("robot_")) {
                GroupRobot robot = DataCenter.instance().getGroupRobot(conversation.getTargetId(), conversation.getSenderUserId());
                if (robot != null && !StringUtils.isEmpty(robot.getChatRobotName())) {
                    senderUserId = robot.getChatRobotName() + "：";
                } else if (conversation.getLatestMessage().getUserInfo() != null && conversation.getLatestMessage().getUserInfo().getName() != null) {
                    senderUserId = conversation.getLatestMessage().getUserInfo().getName() + "：";
                } else {
                    senderUserId = "" + "机器人：";
                }
            } else {
                // For ordinary senders, the name attached to the message comes first, then the
                // locally stored full name; with neither, no prefix is added.
                if (conversation.getLatestMessage().getUserInfo() != null && !StringUtils.isEmpty(conversation.getLatestMessage().getUserInfo().getName())) {
                    senderUserId = conversation.getLatestMessage().getUserInfo().getName() + "：";
                } else {
                    EaseUserInfo userInfo = DataCenter.instance().getUserInfoByAccountId(conversation.getSenderUserId());
                    if (userInfo != null && !StringUtils.isEmpty(userInfo.getFullName())) {
                        senderUserId = userInfo.getFullName() + "：";
                    }
                }
            }
        }
        SpannableStringBuilder simplest = new SpannableStringBuilder(senderUserId);
        // The summary is appended after the prefix, and SmileUtils converts the emoticon codes in
        // it.
        simplest.append(SmileUtils.getSmiledText(getContext(), buildContent(conversation), 21));
        return simplest;
    }

    private SpannableStringBuilder handleMentionedContent(Conversation conversation) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // The mention prefix comes from a string resource, and only it is colored red. The colored
        // range runs from 0 to the prefix length, so the summary after it keeps the default color.
        String mentioned = getContext().getString(R.string.were_mentioned);
        SpannableString mentionedSS = new SpannableString(mentioned + buildContent(conversation));
        mentionedSS.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.red_wei_xin)), 0, mentioned.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(SmileUtils.getSmiledText(getContext(), mentionedSS, 21));
        return text;
    }

    private SpannableStringBuilder handleDraftContent(Conversation conversation) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        String draft = getContext().getString(R.string.rc_message_content_draft);
        // With a draft and no mentions, buildContent returns the draft itself, so the result reads
        // as the colored draft label followed by the draft text.
        SpannableString draftSS = new SpannableString(draft + buildContent(conversation));
        draftSS.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.red)), 0, draft.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(SmileUtils.getSmiledText(getContext(), draftSS, 21));
        return text;
    }

    /**
     * 构建会话列表显示内容
     *
     * @param conversation
     * @return
     */
    private String buildContent(Conversation conversation) {
        SpannableStringBuilder content = new SpannableStringBuilder();

        // The tag and the provider are looked up by the latest message's class; if either is not
        // registered, the summary is empty.
        ProviderTag tag = RongContext.getInstance().getMessageProviderTag(conversation.getLatestMessage().getClass());
        IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(conversation.getLatestMessage().getClass());

        if (tag == null || provider == null) {
            return content.append("").toString();
        }

        // The provider's content summary is tried first. When it yields null, the message is
        // wrapped as a UIMessage for this target and conversation type, and its plain summary is
        // used instead.
        Spannable spannable = provider.getContentSummary(getContext(), conversation.getLatestMessage());
        if (spannable == null) {
            spannable = provider.getSummary(UIMessage.obtain(Message.obtain(conversation.getTargetId(), conversation.getConversationType(), conversation.getLatestMessage()), ""));
        }

        tag.showSummaryWithName();
        // Id of the logged-in user, compared with the sender to pick out the user's own messages.
        String tempStr = RongIMClient.getInstance().getCurrentUserId();

        if (spannable == null) {
            content.append("");
        } else {
            if (conversation.getLatestMessage() instanceof VoiceMessage) {
                // A voice summary gets the hint color when the current user sent it or it was
                // listened to. An unheard voice message from someone else gets the gray text
                // color.
                boolean isListened = conversation.getReceivedStatus().isListened();

                //带有未听标记的语音消息
                if (conversation.getSenderUserId().equals(tempStr) || isListened) {
                    spannable.setSpan(new ForegroundColorSpan(RongContext.getInstance().getResources().getColor(R.color.hint_text_color)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannable.setSpan(new ForegroundColorSpan(RongContext.getInstance().getResources().getColor(R.color.text_color_gray)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // The draft replaces the message summary only when there are no mentions, which
            // matches the branch choice in getConversationContent.
            if (!TextUtils.isEmpty(conversation.getDraft()) && conversation.getMentionedCount() <= 0) {
                content.append(conversation.getDraft());
            } else {
                if (conversation.getSenderUserId().equals(tempStr)) {
                    content.append(spannable);
                } else {
                    content.append(spannable);
                }
            }
        }
        // Converted to a plain String; the callers add the prefix coloring and the emoticon spans.
        return content.toString();
    }

    /**
     * 处理提示消息
     *
     * @param conversation
     * @return
     */
    private SpannableStringBuilder tipMessageContent(Conversation conversation) {
        // Maps the operation string to a numeric case first, then builds the text by case. An
        // unknown operation keeps -1 and yields null.
        TipMessage tipMessage = (TipMessage) conversation.getLatestMessage();
        String operation = tipMessage.getOperation();
        int type = -1;
        switch (operation) {
            case "New":
                type = 0;
                break;
            case "Add":
                type = 1;
                break;
            case "Quit":
                type = 2;
                break;
            case "Kicked":
                type = 3;
                break;
            case "Rename":
                type = 4;
                break;
            case "Bulletin":
                type = 5;
                break;
            case "Admin":
                type = 6;
                break;
            case "Exit":
                type = 7;
                break;
            case "Property":
                //项目权限修改
                type = 8;
                break;
            case "Type":
                //群聊类型改动
                type = 9;
                break;
            case "Time":
                //项目时间修改
                type = 10;
                break;
            case "RobotUpdate":
                type = 11;
                break;
            case "RobotDelete":
                type = 12;
                break;
            case "RobotAdd":
                type = 13;
                break;
        }
        switch (type) {
            case 0:
            case 1://add
                // New and Add share their wording. If the current user is the operator, the
                // sentence starts with 你; for anyone else it starts with the operator's name.
                if (tipMessage.getOperatorUserId().equals(RongIM.getInstance().getCurrentUserId())) {
                    return inOrOutGroupByYou(tipMessage, true);
                } else {
                    return inOrOutGroupByOther(tipMessage, true);
                }
            // Quit, Bulletin, Exit, Property, Type and Time all reach the final return of null, so
            // these tips give no preview.
            case 2:
                break;
            case 3://kicked
                if (tipMessage.getOperatorUserId().equals(RongIM.getInstance().getCurrentUserId())) {
                    return inOrOutGroupByYou(tipMessage, false);
                } else {
                    return inOrOutGroupByOther(tipMessage, false);
                }
            case 4://群名修改
                if (tipMessage.getOperatorUserId().equals(RongIM.getInstance().getCurrentUserId())) {
                    // Rename wording puts the new group name from the message info inside
                    // quotation marks. For another operator, the name comes from the message user
                    // info or else the stored full name.
                    return new SpannableStringBuilder("你将群名修改为“" + tipMessage.getMsgInfo() + "”");
                } else {
                    String userName = tipMessage.getUserInfo() != null && tipMessage.getUserInfo().getName() != null ? tipMessage.getUserInfo().getName() : DataCenter.instance().getUserInfoByAccountId(tipMessage.getOperatorUserId()).getFullName();
                    return new SpannableStringBuilder(userName + "将群名修改为“" + tipMessage.getMsgInfo() + "”");
                }
            case 5://群公告
                break;
            case 6://群转让
                // A transfer by the current user names only the first recipient; with no recipient
                // data, it breaks out and returns null.
                if (tipMessage.getOperatorUserId().equals(RongIM.getInstance().getCurrentUserId())) {
                    List<UserInfoMessage> infoes = tipMessage.getData();
                    if (infoes != null && infoes.size() > 0) {
                        return new SpannableStringBuilder("你将群转让给了" + infoes.get(0).nickname);
                    }
                } else {
                    // A transfer by someone else always returns text. It shows 你 in place of the
                    // first recipient's nickname when that recipient is the current user.
                    String userName = tipMessage.getUserInfo() != null && tipMessage.getUserInfo().getName() != null ? tipMessage.getUserInfo().getName() : DataCenter.instance().getUserInfoByAccountId(tipMessage.getOperatorUserId()).getFullName();
                    SpannableStringBuilder sb = new SpannableStringBuilder(userName);
                    sb.append("将群转让给了");
                    List<UserInfoMessage> infoes = tipMessage.getData();
                    if (infoes != null && infoes.size() > 0) {
                        if (infoes.get(0).userId.equals(RongIM.getInstance().getCurrentUserId())) {
                            sb.append("你");
                        } else {
                            sb.append(infoes.get(0).nickname);
                        }
                    }
                    return sb;
                }
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                break;
            case 10:
                break;
            case 11:
            case 12:
            case 13:
                // Robot add, update and delete tips show the message info text unchanged.
                return new SpannableStringBuilder(tipMessage.getMsgInfo());
            default:
                return null;
        }
        return null;
    }

    /**
     * 处理己方加人或踢人文案
     */
    private SpannableStringBuilder inOrOutGroupByYou(TipMessage tipMessage, boolean isIn) {
        // Starts with 你 plus 邀请 for adds or 将 for removals. It then joins the nicknames and ends
        // with 加入 or 移出 followed by 了群聊.
        SpannableStringBuilder sb = new SpannableStringBuilder("你" + (isIn ? "邀请" : "将"));
        List<UserInfoMessage> infoes = tipMessage.getData();
        if (infoes != null) {
            // Three or more names are separated by 、 and exactly two by 和, while a single name
            // stands alone and null data adds no names. Example: inviting nicknames A, B and C
            // gives 你邀请A、B、C加入了群聊.
            if (infoes.size() > 2) {
                for (int i = 0; i < infoes.size(); i++) {
                    sb = sb.append(infoes.get(i).nickname);
                    if (i < infoes.size() - 1) {
                        sb.append("、");
                    }
                }
            } else if (infoes.size() == 2) {
                for (int i = 0; i < infoes.size(); i++) {
                    sb.append(infoes.get(i).nickname);
                    if (i == 0) {
                        sb.append("和");
                    }
                }
            } else if (infoes.size() == 1) {
                sb.append(infoes.get(0).nickname);
            }
        }
        // Empty data still produces the full sentence, with no names between the verb and the
        // ending.
        sb.append(isIn ? "加入" : "移出").append("了群聊");
        return sb;
    }

    /**
     * 处理他人加人或踢人文案
     */
    private SpannableStringBuilder inOrOutGroupByOther(TipMessage tipMessage, boolean isIn) {
        // The operator name comes from the user info on the message, or else the locally stored
        // full name for the operator id.
        String operatorName = tipMessage.getUserInfo() != null && tipMessage.getUserInfo().getName() != null ? tipMessage.getUserInfo().getName() : DataCenter.instance().getUserInfoByAccountId(tipMessage.getOperatorUserId()).getFullName();
        SpannableStringBuilder sb = new SpannableStringBuilder(operatorName);
        sb.append(isIn ? "邀请" : "将");
        List<UserInfoMessage> infoes = tipMessage.getData();
        if (infoes != null) {
            if (infoes.size() > 2) {
                for (int i = 0; i < infoes.size(); i++) {
                    // Joins names the same way as the own-action version, but any entry whose user
                    // id equals the current user is written as 你. Example: two entries where the
                    // second is the current user gives the operator's name, then 邀请A和你加入了群聊.
                    if (!infoes.get(i).userId.equals(RongIM.getInstance().getCurrentUserId())) {
                        sb.append(infoes.get(i).nickname);
                    } else {
                        sb.append("你");
                    }
                    if (i < infoes.size() - 1) {
                        sb.append("、");
                    }
                }
            } else if (infoes.size() == 2) {
                for (int i = 0; i < infoes.size(); i++) {
                    if (!infoes.get(i).userId.equals(RongIM.getInstance().getCurrentUserId())) {
                        sb.append(infoes.get(i).nickname);
                    } else {
                        sb.append("你");
                    }
                    if (i == 0) {
                        sb.append("和");
                    }
                }
            } else if (infoes.size() == 1) {
                if (!infoes.get(0).userId.equals(RongIM.getInstance().getCurrentUserId())) {
                    sb.append(infoes.get(0).nickname);
                } else {
                    sb.append("你");
                }
            }
        }
        sb.append(isIn ? "加入" : "移出").append("了群聊");
        return sb;
    }
}
