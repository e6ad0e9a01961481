/*
 * Adapter that renders message rows from UIMessage items, used with a check box for selecting
 * messages. newView builds a ViewHolder once per row and stores it as the view's tag. bindView
 * later reads that holder, asks RongContext for the provider registered for the content class,
 * inflates the provider's view into the container and then sets avatar, name, time, alignment and
 * send-state widgets from the provider's ProviderTag. Click handling is wired last, so it goes to
 * the view the provider just inflated. The refresh methods and messageAsRead update single widgets
 * of an already bound row through the same holder.
 */
package com.im.message_type.combine;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.im.base.RongContext;
import com.im.base.RongIM;
import com.im.bean.UIMessage;
import com.im.dialogue.adapter.BaseAdapter;
import com.im.message_type.tip.TipMessage;
import com.im.public_interface.ProviderTag;
import com.im.widge.TribeAvatarUtil;
import com.im.widge.provider.IContainerItemProvider;
import com.im.widge.provider.view.ProviderContainerView;
import com.zg.IM.R;
import com.zg.android_utils.bean.DateFormatResultBean;
import com.zg.android_utils.util_common.DateFormatUtil;
import com.zg.android_utils.util_common.EaseImageView;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.GroupRobot;
import greendao.util.DataCenter;

import io.rong.common.RLog;
import io.rong.imlib.location.message.RealTimeLocationJoinMessage;
import io.rong.imlib.location.message.RealTimeLocationStartMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UnknownMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RecallNotificationMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

/**
 * Rows reuse a ViewHolder kept in the view tag, so every bind or refresh method depends on newView
 * having run first for that view.
 */
public class CombineAdapter extends BaseAdapter<UIMessage> {
    private static final String TAG = "CombineAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Passed unchanged to each provider's bindView, so it must be set before rows are bound to
     * have any effect.
     */
    private int adapterType;
    /**
     * Holds the content view most recently inflated by bindView or refreshContent; bindView passes
     * it to bindViewClickEvent, which attaches the click listeners to it.
     */
    private View msgView;

    public CombineAdapter(Context context) {
        super();
        mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }


    public void setAdapterType(int adapterType) {
        this.adapterType = adapterType;
    }

    @Override
    public long getItemId(int position) {
        // A null item yields -1 instead of a message id, so callers must treat -1 as having no
        // stable id.
        UIMessage message = getItem(position);
        if (message == null) {
            return -1;
        } else {
            return message.getMessageId();
        }
    }

    @Override
    protected View newView(Context context, final int position, ViewGroup group) {
        // Inflated with no parent, so the root's layout params come from whatever later attaches
        // the view.
        View result = mInflater.inflate(R.layout.rc_item_combine_message, null);
        ViewHolder holder = new ViewHolder();
        holder.leftIconView = findViewById(result, R.id.rc_left);
        holder.rightIconView = findViewById(result, R.id.rc_right);
        holder.nameViewLeft = findViewById(result, R.id.rc_title_left);
        holder.contentView = findViewById(result, R.id.rc_content);
        holder.layout = findViewById(result, R.id.rc_layout);
        holder.progressBar = findViewById(result, R.id.rc_progress);
        holder.warning = findViewById(result, R.id.rc_warning);
        holder.readReceipt = findViewById(result, R.id.rc_read_receipt);
        holder.readReceiptStatus = findViewById(result, R.id.rc_read_receipt_status);
        holder.message_check = findViewById(result, R.id.message_check);
        holder.checkboxLayout = findViewById(result, R.id.ll_message_check);
        holder.time = findViewById(result, R.id.rc_time);
        holder.sentStatus = findViewById(result, R.id.rc_sent_status);
        holder.layoutItem = findViewById(result, R.id.rc_layout_item_message);
        // bindView and the refresh methods fetch this holder with getTag instead of calling
        // findViewById again.
        result.setTag(holder);
        return result;

    }

    /**
     * 获取被勾选的的消息
     */
    public List<Message> getCheckedMessage() {
        // The result is in adapter order and holds only items whose checked flag is set. bindView
        // clears that flag for notification-type messages, so they are left out.
        List<Message> checkedList = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            UIMessage uimessage = getItem(i);
            if (uimessage.isChecked()) {
                checkedList.add(uimessage.getMessage());
            }
        }
        return checkedList;
    }

    /**
     * The view whose tag holds the ViewHolder is the first argument; the second is the provider's
     * content view, which receives the message click and long-click listeners.
     */
    private void bindViewClickEvent(View view, final View v, final int position, final UIMessage data) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // 消息点击事件
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                // A behavior listener returning true consumes the click. The provider's
                // onItemClick runs only when it does not.
                if (RongContext.getInstance().getConversationBehaviorListener() != null &&
                        RongContext.getInstance().getConversationBehaviorListener().onMessageClick(mContext, v2, data.getMessage())) {
                    return;
                }
                IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(data.getContent().getClass());
                if (provider != null) provider.onItemClick(v2, position, data.getContent(), data);
            }
        };
        // The same listener is attached to both avatars, so a tap behaves the same whichever side
        // is showing.
        View.OnClickListener portraitClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                // 系统用户的头像不响应点击
                if ("3250365120100000000".equals(data.getSenderUserId())) {
                    return;
                }
                // 群机器人头像点击
                if (data.getSenderUserId().contains("robot_")) {
                    if (RongContext.getInstance().getConversationBehaviorListener() != null) {
                        RongContext.getInstance().getConversationBehaviorListener().onRobotPortraitClick(
                                mContext, data.getSenderUserId(), data.getTargetId());
                    }
                    return;
                }
                if (RongContext.getInstance().getConversationBehaviorListener() != null) {
                    RongContext.getInstance().getConversationBehaviorListener().
                            onUserPortraitClick(mContext, data.getConversationType(), data.getSenderUserId());
                }
            }
        };
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v2) {
                // Only text and to-do object names reach the behavior listener or the provider's
                // onItemLongClick. Every branch returns true, so a long press is consumed for all
                // message types, including those that do nothing.
                if (data.getMessage().getObjectName().equals("RC:TxtMsg") || data.getMessage().getObjectName().equals("ZX:ToDoMsg")) {
                    if (RongContext.getInstance().getConversationBehaviorListener() != null && RongContext.getInstance()
                            .getConversationBehaviorListener().onMessageLongClick(mContext, v2, data.getMessage())) {
                        return true;
                    }
                    IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(data.getContent().getClass());
                    if (provider != null) provider.onItemLongClick(v2, position, data.getContent(), data);
                    return true;
                }
                return true;
            }
        };
        holder.rightIconView.setOnClickListener(portraitClickListener);
        holder.leftIconView.setOnClickListener(portraitClickListener);

        v.setOnClickListener(clickListener);
        v.setOnLongClickListener(longClickListener);
    }

    @Override
    protected void bindView(View v, int position, UIMessage data) {
        // Null data, a missing holder, a missing RongContext or null content each end the bind
        // early and leave the row as it was.
        if (data == null) return;
        View child = null;
        ViewHolder holder = (ViewHolder) v.getTag();
        if (holder == null) {
            RLog.e(TAG, "view holder is null !");
            return;
        }
        if (RongContext.getInstance() == null || data.getContent() == null) {
            RLog.e(TAG, "Message is null !");
            return;
        }
        // A content class with no registered provider falls back to the UnknownMessage provider
        // and its tag, so unsupported messages still render as a placeholder row.
        IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(data.getContent().getClass());
        ProviderTag tag;
        if (provider == null) {
            provider = RongContext.getInstance().getMessageTemplate(UnknownMessage.class);
            tag = RongContext.getInstance().getMessageProviderTag(UnknownMessage.class);
        } else {
            tag = RongContext.getInstance().getMessageProviderTag(data.getContent().getClass());
        }
        if (provider == null) {
            RLog.e(TAG, data.getObjectName() + " message provider not found !");
            return;
        }
        try {
            // If inflating fails, the UnknownMessage provider is inflated instead. An exception
            // from this second inflate is not caught.
            child = holder.contentView.inflate(provider);
        } catch (Exception e) {
            RLog.e(TAG, "contentView inflate error");
            e.printStackTrace();
            provider = RongContext.getInstance().getMessageTemplate(UnknownMessage.class);
            tag = RongContext.getInstance().getMessageProviderTag(UnknownMessage.class);
            child = holder.contentView.inflate(provider);
        }
        msgView = child;
        // The provider binds its content before the tag is checked, so a row without a ProviderTag
        // still shows its content but none of the surrounding widgets are updated.
        provider.bindView(child, position, data, adapterType);
        if (tag == null) {
            RLog.e(TAG, "Can not find ProviderTag for " + data.getObjectName());
            return;
        }
        // A hidden tag collapses the whole item, but later steps can still set some widgets
        // visible again, such as the avatars when showPortrait is also true.
        if (tag.hide()) {
            holder.contentView.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
            holder.nameViewLeft.setVisibility(View.GONE);
            holder.leftIconView.setVisibility(View.GONE);
            holder.rightIconView.setVisibility(View.GONE);
            holder.layoutItem.setVisibility(View.GONE);
            holder.readReceipt.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);

            holder.layoutItem.setVisibility(View.VISIBLE);

        }
        if (tag.showPortrait()) {
            if (data.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.rightIconView.setVisibility(View.VISIBLE);
                holder.leftIconView.setVisibility(View.GONE);
            } else {
                holder.rightIconView.setVisibility(View.GONE);
                holder.leftIconView.setVisibility(View.VISIBLE);
            }
        } else {
            // Tip rows keep both avatar slots INVISIBLE rather than GONE, so they still take up
            // space and the tip text stays centred between them.
            if (tag.isTip()) {
                holder.leftIconView.setVisibility(View.INVISIBLE);
                holder.rightIconView.setVisibility(View.INVISIBLE);
                holder.time.setVisibility(View.GONE);
                holder.nameViewLeft.setVisibility(View.GONE);
                holder.checkboxLayout.setVisibility(View.GONE);
            } else {
                holder.leftIconView.setVisibility(View.GONE);
                holder.rightIconView.setVisibility(View.GONE);
            }
        }
        // 消息发送时间
        if (!tag.hide() && !tag.isTip()) {
            DateFormatResultBean formatResult = DateFormatUtil.getTimestampString(data.getSentTime(), true);
            holder.time.setText(formatResult.getTime());//设置时间
            // Timestamps from the current day are drawn in color_4498f0 and all others in white.
            // DateFormatUtil decides which case applies.
            holder.time.setTextColor(mContext.getResources().getColor(formatResult.isCurrentDay() ? R.color.color_4498f0 : R.color.base_color_ffffff));
            setMoreThanSecondPositionItem(holder, data, position);
            // The check box is neither focusable nor clickable, so taps fall through to the row,
            // and its state only mirrors data.isChecked(). For notification types the flag is
            // cleared instead, which keeps them out of getCheckedMessage.
            if (allowShowCheckButton(data.getMessage())) {
                holder.message_check.setFocusable(false);
                holder.message_check.setClickable(false);
                holder.message_check.setChecked(data.isChecked());
            } else {
                data.setChecked(false);
            }
        }
        if (data.getMessageDirection() == Message.MessageDirection.SEND) {
            // Outgoing rows align to the end unless the tag asks for horizontal centring.
            if (!tag.centerInHorizontal()) {
                holder.layout.setGravity(Gravity.END);
            } else {
                holder.layout.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            boolean isShowSentStatus = false;
            try {
                // Read receipts appear only if the rc_read_receipt boolean resource is true. If
                // the resource is missing, the flag stays false and READ messages fall through to
                // the final branch, which hides every status widget.
                isShowSentStatus = mContext.getResources().getBoolean(R.bool.rc_read_receipt);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            // SENDING shows the progress bar only when the tag allows it. FAILED shows the warning
            // only when the tag allows it. Both hide the read receipt.
            if (data.getSentStatus() == Message.SentStatus.SENDING) {
                holder.progressBar.setVisibility(tag.showProgress() ? View.VISIBLE : View.GONE);
                holder.warning.setVisibility(View.GONE);


                holder.readReceipt.setVisibility(View.GONE);
            } else if (data.getSentStatus() == Message.SentStatus.FAILED) {
                holder.progressBar.setVisibility(View.GONE);
                holder.warning.setVisibility(tag.showWarning() ? View.VISIBLE : View.GONE);

                holder.readReceipt.setVisibility(View.GONE);
            } else if (data.getSentStatus() == Message.SentStatus.SENT || data.getSentStatus() == Message.SentStatus.RECEIVED) {
                holder.progressBar.setVisibility(View.GONE);
                holder.warning.setVisibility(View.GONE);

                // When the sender id equals the target id, the receipt text is hidden, so such a
                // conversation never shows delivered or read labels.
                if (data.getSenderUserId().equals(data.getTargetId())) {
                    holder.readReceipt.setVisibility(View.GONE);
                } else if (tag.showReadState()) {
                    holder.readReceipt.setVisibility(View.VISIBLE);
                    holder.readReceipt.setText(R.string.text_delivered_msg);
                    holder.readReceipt.setTextColor(mContext.getResources().getColor(R.color.color_4498f0));
                } else {
                    holder.readReceipt.setVisibility(View.GONE);
                }
            } else if (isShowSentStatus && data.getSentStatus() == Message.SentStatus.READ) {
                holder.progressBar.setVisibility(View.GONE);
                holder.warning.setVisibility(View.GONE);
                if (data.getSenderUserId().equals(data.getTargetId())) {
                    holder.readReceipt.setVisibility(View.GONE);
                } else {
                    // The read label appears only in private chats whose tag supports read state.
                    // Other conversation types hide it.
                    if (data.getConversationType().equals(Conversation.ConversationType.PRIVATE)) { //单聊
                        if (tag.showReadState()) {
                            holder.readReceipt.setText(R.string.text_ack_msg);
                            holder.readReceipt.setTextColor(mContext.getResources().getColor(R.color.hint_text_color));
                            holder.readReceipt.setVisibility(View.VISIBLE);
                        } else {
                            holder.readReceipt.setVisibility(View.GONE);
                        }
                    } else {
                        holder.readReceipt.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.progressBar.setVisibility(View.GONE);
                holder.warning.setVisibility(View.GONE);

                holder.readReceipt.setVisibility(View.GONE);
            }
            holder.readReceiptStatus.setVisibility(View.GONE);
            // Re-applies the tag's warning rule after every status branch, so a tag without
            // warnings never shows the icon even in the FAILED state.
            if (!tag.showWarning()) {
                holder.warning.setVisibility(View.GONE);

            }
        } else {
            if (!tag.centerInHorizontal()) {
                holder.layout.setGravity(Gravity.START);
                // Incoming rows align to the start and also tell the content container to use its
                // left-side layout, unless the tag centres them.
                holder.contentView.containerViewLeft();
            } else {
                holder.layout.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            holder.progressBar.setVisibility(View.GONE);
            holder.warning.setVisibility(View.GONE);
            holder.readReceipt.setVisibility(View.GONE);
            holder.readReceiptStatus.setVisibility(View.GONE);
        }
        // The avatar is loaded for whichever icon is left VISIBLE by the steps above. The check
        // box is centred vertically beside a right avatar or no avatar, and pinned to the top
        // beside a left one.
        if (holder.rightIconView.getVisibility() == View.VISIBLE) {


            setUserAvatar(holder.rightIconView, data.getLastTwoName(), data.getSenderUserId(), data.getUserAvatar());
            LinearLayout.LayoutParams lllp = (LinearLayout.LayoutParams) holder.message_check.getLayoutParams();
            lllp.gravity = Gravity.CENTER_VERTICAL;
            holder.message_check.setLayoutParams(lllp);
        } else if (holder.leftIconView.getVisibility() == View.VISIBLE) {
            if ("3250365120100000000".equals(data.getSenderUserId())) {//系统消息
                holder.leftIconView.setImageResource(R.drawable.icon_jiqiren);
            } else {
                // 判断是不是群机器人
                if (data.getSenderUserId() != null && data.getSenderUserId().contains("robot_")) {
                    // Robot avatars come from the GroupRobot record for this target and sender. An
                    // empty image URL or a missing record falls back to the built-in robot icon,
                    // which is also the placeholder and error image for the remote load.
                    GroupRobot groupRobot = DataCenter.instance().getGroupRobot(data.getTargetId(), data.getSenderUserId());
                    if (groupRobot != null && !StringUtils.isEmpty(groupRobot.getChatRobotImage())) {
                        //设置图片
                        Glide.with(mContext).
                                load(groupRobot.getChatRobotImage()).
                                placeholder(R.drawable.icon_jiqiren).
                                error(R.drawable.icon_jiqiren).
                                into(holder.leftIconView);
                    } else {
                        holder.leftIconView.setImageResource(R.drawable.icon_jiqiren);
                    }
                } else {
                    //设置头像
                    setUserAvatar(holder.leftIconView, data.getLastTwoName(), data.getSenderUserId(), data.getUserAvatar());
                }
            }
            LinearLayout.LayoutParams lllp = (LinearLayout.LayoutParams) holder.message_check.getLayoutParams();
            lllp.gravity = Gravity.TOP;
            holder.message_check.setLayoutParams(lllp);
        } else {
            LinearLayout.LayoutParams lllp = (LinearLayout.LayoutParams) holder.message_check.getLayoutParams();
            lllp.gravity = Gravity.CENTER_VERTICAL;
            holder.message_check.setLayoutParams(lllp);
        }
        // Group conversations always hide the receipt label, overriding the send-state branches
        // above.
        if (data.getConversationType().equals(Conversation.ConversationType.GROUP)) {
            holder.readReceipt.setVisibility(View.GONE);
        }
        // Listeners are attached at the end of every complete bind, so a reused row always gets
        // handlers for its current message and position.
        bindViewClickEvent(v, msgView, position, data);
    }

    /**
     * The position argument is not read; the method shows the time and then applies
     * setAvatarInGroupChat.
     */
    private void setMoreThanSecondPositionItem(ViewHolder holder, UIMessage data, int position) {

        holder.time.setVisibility(View.VISIBLE);
        setAvatarInGroupChat(holder, data);
    }

    private void setAvatarInGroupChat(ViewHolder holder, UIMessage data) {
        // An empty full name shows a placeholder string until refreshUserName supplies the real
        // name.
        holder.nameViewLeft.setText(StringUtils.isEmpty(data.getFullName()) ? "正在获取昵称" : data.getFullName());
        holder.nameViewLeft.setVisibility(View.VISIBLE);
        holder.rightIconView.setVisibility(View.GONE);
        holder.leftIconView.setVisibility(View.VISIBLE);

    }

    /**
     * Avatar sources are tried in this order: a local file for the user, then the given URL, then
     * a model string built from the user id. A load error shows a drawing of the name, or the
     * default worker image when the name is empty.
     */
    private void setUserAvatar(ImageView iv, String name, String userId, String url) {
        if (StringUtils.isEmpty(userId)) {
            iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.worker_img));
            return;
        }
        // The local avatar path is built from the external storage root plus a per-user folder and
        // file name, so both existence and load depend on storage access.
        File userAvatarFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + userId + "/user_" + userId);
        if (userAvatarFile.exists()) { //如果有本地头像
            Glide.with(mContext)
                    .load(userAvatarFile)
                    .placeholder(R.drawable.worker_img)
                    .signature(new StringSignature(DataCenter.instance().getUserAvatarUpDataIndex(userId))) //添加索引
                    .error(StringUtils.isEmpty(name) ? mContext.getResources().getDrawable(R.drawable.worker_img) : new BitmapDrawable(mContext.getResources(), ImageUtils.createNameImage(userId, name, 12)))
                    .into(iv);
        } else {
            if (!StringUtils.isEmpty(url)) {  //url不为空
                Glide.with(mContext)
                        .load(url)
                        .error(StringUtils.isEmpty(name) ? mContext.getResources().getDrawable(R.drawable.worker_img) : new BitmapDrawable(mContext.getResources(), ImageUtils.createNameImage(userId, name, 12)))
                        .into(iv);
                // The URL is also handed to TribeAvatarUtil with the user id after the remote load
                // is started.
                TribeAvatarUtil.getInstance().loadUserAvatar(userId, url);
            } else {
                Glide.with(mContext)
                        .load("zhixin_" + userId)
                        .error(StringUtils.isEmpty(name) ? mContext.getResources().getDrawable(R.drawable.worker_img) : new BitmapDrawable(mContext.getResources(), ImageUtils.createNameImage(userId, name, 12)))
                        .into(iv);
            }
        }
    }

    @Override
    public void refreshContent(View v, int position, UIMessage data) {
        // Unlike bindView, refresh does not rebind click listeners or reread the tag. It only
        // re-inflates the provider view and lets the provider update its content.
        if (v == null) return;
        ViewHolder holder = (ViewHolder) v.getTag();
        if (holder == null) return;
        IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(data.getContent().getClass());
        // The same UnknownMessage fallback as bindView applies when no provider matches. Here,
        // though, RongContext and null content are not checked first.
        if (provider == null) provider = RongContext.getInstance().getMessageTemplate(UnknownMessage.class);
        View child = holder.contentView.inflate(provider);
        msgView = child;
        provider.refreshContent(child, position, data.getContent(), data);
    }

    @Override
    public void refreshUserAvatar(View v, String senderUserId, String fullName, String avatarUrl, boolean isMatched) {
        ViewHolder holder1 = (ViewHolder) v.getTag();
        // The right icon is used when the sender is the current user and it is shown, otherwise the left one.
        ImageView iv = senderUserId.equals(RongIM.getInstance().getCurrentUserId()) && holder1.rightIconView.getVisibility() == View.VISIBLE ? holder1.rightIconView : holder1.leftIconView;
        setUserAvatar(iv, fullName, senderUserId, avatarUrl);
    }

    @Override
    public void refreshUserName(View v, String fullName) {
        ViewHolder holder1 = (ViewHolder) v.getTag();
        // A hidden name view is left unchanged. An empty name shows a retry hint telling the user
        // to tap the avatar.
        if (holder1.nameViewLeft.getVisibility() == View.VISIBLE) {
            holder1.nameViewLeft.setText(StringUtils.isEmpty(fullName) ? "刷新失败,点击头像刷新" : fullName);
        }
    }

    @Override
    public void messageAsRead(View v, UIMessage data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        if (RongContext.getInstance() == null || data.getContent() == null) return;
        // Mirrors the READ branch of bindView, but without the rc_read_receipt resource check or
        // the sender-equals-target check. A missing tag hides the label.
        ProviderTag tag = RongContext.getInstance().getMessageProviderTag(data.getContent().getClass());
        if (tag != null && tag.showReadState() && data.getConversationType() == Conversation.ConversationType.PRIVATE) {
            holder.readReceipt.setText(R.string.text_ack_msg);
            holder.readReceipt.setTextColor(mContext.getResources().getColor(R.color.hint_text_color));
            holder.readReceipt.setVisibility(View.VISIBLE);
        } else {
            holder.readReceipt.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示checkbox
     * 通知消息不显示
     */
    protected boolean allowShowCheckButton(Message message) {

        // A null message or null content counts as selectable. Only the listed notification,
        // recall, real-time location and tip classes are excluded.
        if (message != null) {
            MessageContent content = message.getContent();
            if (content != null && (
                    content instanceof InformationNotificationMessage
                            || content instanceof GroupNotificationMessage
                            || content instanceof RecallNotificationMessage
                            || content instanceof RealTimeLocationStartMessage
                            || content instanceof RealTimeLocationJoinMessage
                            || content instanceof TipMessage)) { // 提示类消息隐藏checkbox
                return false;
            }

        }
        return true;
    }

    /**
     * Filled once in newView and kept as the row's tag, so the views are looked up once per row.
     */
    protected class ViewHolder {
        public EaseImageView leftIconView;
        public EaseImageView rightIconView;
        public TextView nameViewLeft;
        /**
         * A container that inflates the current provider's view. bindView and refreshContent both
         * call inflate on it for each bind.
         */
        public ProviderContainerView contentView;
        public LinearLayout layout;
        public ProgressBar progressBar;
        public ImageView warning;
        public TextView readReceipt;
        public TextView readReceiptStatus;
        public CheckBox message_check;//消息选中checkbox
        /**
         * Hidden for tip rows only. bindView shows it again for no other row type.
         */
        public LinearLayout checkboxLayout;
        public TextView time;//消息发送时间
        public TextView sentStatus;
        public LinearLayout layoutItem;
    }

    /**
     * 单条消息的选择监听
     */
    public interface OnMessageCheckedChanged {
        void onCheckedEnable(boolean isChecked);

    }

    /**
     * 选择消息的条数超出上限的监听
     */
    public interface OnSelectedCountDidExceed {
        void onSelectedCountDidExceed();
    }
}
