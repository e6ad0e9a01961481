/*
 * Binds UIMessage items into chat rows for a list: newView inflates one row layout and stores a
 * ViewHolder of its subviews as the row's tag, and bindView fills that holder. bindView looks up a
 * content provider and a ProviderTag by the message content class through RongContext, falling
 * back to the UnknownMessage ones, and lets the provider draw the bubble.
 * setMoreThanSecondPositionItem then compares each message with the one above it to decide whether
 * the time, sender name and avatars appear. After that, bindView sets gravity and send-status
 * indicators and loads the avatar of whichever icon ended up VISIBLE. getCheckedMessage collects
 * checked messages in list order.
 */
package com.cyviro.smart_message.widget.message_transmit_dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.R;
import com.im.base.RongContext;
import com.im.bean.UIMessage;
import com.im.dialogue.adapter.BaseAdapter;
import com.im.message_type.tip.TipMessage;
import com.im.public_interface.ProviderTag;
import com.im.util.RongDateUtils;
import com.im.widge.TribeAvatarUtil;
import com.im.widge.provider.IContainerItemProvider;
import com.im.widge.provider.view.ProviderContainerView;
import com.zg.android_utils.util_common.EaseImageView;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.GroupRobot;
import greendao.util.DataCenter;

import io.rong.common.RLog;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UnknownMessage;
import io.rong.message.HistoryDividerMessage;
import io.rong.message.RecallNotificationMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

public class TransByZhuTiaoMessageListAdapter extends BaseAdapter<UIMessage> {
    private static final String TAG = "MessageListAdapter";
    private boolean isShowCheckbox;
    private int maxMessageSelectedCount = -1;
    /**
     * Turns on sender names for received messages and group-style icon layout in the position
     * pass; false gives the one-to-one layout.
     */
    private boolean isGroup;
    /**
     * Passed unchanged to each provider's bindView.
     */
    private int adapterType;
    private LayoutInflater mInflater;
    private Context mContext;

    public TransByZhuTiaoMessageListAdapter(Context context) {

        // The inflater is created once from this context and reused for every new row.
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * The message id serves as the item id; a null item maps to -1.
     */
    @Override
    public long getItemId(int position) {
        UIMessage uiMessage = getItem(position);
        return uiMessage == null ? -1 : (long) uiMessage.getMessageId();
    }

    /**
     * Holds only the content view from the latest bind; each bindView call overwrites it.
     */
    private View msgView;

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        // Each new row is inflated without a parent and gets its ViewHolder as tag; bindView
        // returns early for any view lacking that tag.
        View result = mInflater.inflate(R.layout.rc_item_message, null);
        ViewHolder provider = new ViewHolder();

        provider.leftIconView = (EaseImageView) findViewById(result, R.id.rc_left);
        provider.rightIconView = (EaseImageView) findViewById(result, R.id.rc_right);
        provider.nameViewLeft = (TextView) findViewById(result, R.id.rc_title_left);
        provider.contentView = (ProviderContainerView) findViewById(result, R.id.rc_content);
        provider.layout = (LinearLayout) findViewById(result, R.id.rc_layout);
        provider.progressBar = (ProgressBar) findViewById(result, R.id.rc_progress);
        provider.warning = (ImageView) findViewById(result, R.id.rc_warning);
        provider.readReceipt = (TextView) findViewById(result, R.id.rc_read_receipt);
        provider.time = (TextView) findViewById(result, R.id.rc_time);
        provider.layoutItem = (LinearLayout) findViewById(result, R.id.rc_layout_item_message);
        result.setTag(provider);
        return result;
    }


    /**
     * Walks items in adapter order and returns a new list holding the wrapped Message of each
     * checked item, empty when none is checked. Every item must be non-null, since isChecked is
     * called on it directly.
     */
    public List<Message> getCheckedMessage() {
        List<Message> messageList = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            UIMessage uiMessage = getItem(i);
            if (uiMessage.isChecked()) {
                messageList.add(uiMessage.getMessage());
            }
        }
        return messageList;
    }

    @Override
    protected void bindView(View v, final int position, final UIMessage data) {
        // Null data or a view without a holder leaves the row exactly as it was.
        if (data == null) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) v.getTag();

        if (viewHolder == null) {
            return;
        }

        ProviderTag tag;

        // The provider is chosen by the runtime class of the message content, so each content type
        // maps to its own template.
        IContainerItemProvider provider = RongContext.getInstance().getMessageTemplate(data.getContent().getClass());

        // Content types with no registered template are drawn with the UnknownMessage template and
        // tag.
        if (provider == null) {
            provider = RongContext.getInstance().getMessageTemplate(UnknownMessage.class);
            tag = RongContext.getInstance().getMessageProviderTag(UnknownMessage.class);
        } else {
            tag = RongContext.getInstance().getMessageProviderTag(data.getContent().getClass());
        }

        // Reached only when even the UnknownMessage template is missing.
        if (provider == null) {
            RLog.e(TAG, data.getObjectName() + " message provider not found !");
            return;
        }

        // If the chosen provider fails to inflate, the row retries with the UnknownMessage
        // template; that retry has no catch, so its exception propagates.
        try {
            msgView = viewHolder.contentView.inflate(provider);
        } catch (Exception e) {
            RLog.e(TAG, "contentView inflate error");
            e.printStackTrace();
            provider = RongContext.getInstance().getMessageTemplate(UnknownMessage.class);
            tag = RongContext.getInstance().getMessageProviderTag(UnknownMessage.class);
            msgView = viewHolder.contentView.inflate(provider);
        }
        provider.bindView(msgView, position, data, adapterType);
        // Controls whether READ messages get a receipt label; it stays false when the resource is
        // absent.
        boolean isReadConfig = false;

        try {
            isReadConfig = mContext.getResources().getBoolean(R.bool.rc_read_receipt);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // Checked after the content is bound, so a missing tag leaves the bubble drawn but skips
        // layout, status and avatar setup.
        if (tag == null) {
            RLog.e(TAG, "Can not find ProviderTag for " + data.getObjectName());
            return;
        }

        // Defaults before the position pass, which sets both icons in most branches. In the
        // history-divider branch it sets only one icon, so the other keeps this default.
        viewHolder.rightIconView.setVisibility(View.VISIBLE);
        viewHolder.leftIconView.setVisibility(View.GONE);

        setMoreThanSecondPositionItem(viewHolder, data, position);

        // Sent messages align to the end unless the tag asks for horizontal centering; status
        // views then follow the send status.
        if (data.getMessageDirection() == Message.MessageDirection.SEND) {
            //右边的
            if (!tag.centerInHorizontal()) {
                viewHolder.layout.setGravity(Gravity.END);
            } else {
                viewHolder.layout.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            // While sending, the progress bar shows only if the tag allows it.
            if (data.getSentStatus() == Message.SentStatus.SENDING) {
                viewHolder.progressBar.setVisibility(tag.showProgress() ? View.VISIBLE : View.GONE);
                viewHolder.warning.setVisibility(View.GONE);
                viewHolder.readReceipt.setVisibility(View.GONE);
            } else if (data.getSentStatus() == Message.SentStatus.FAILED) {
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.warning.setVisibility(tag.showWarning() ? View.VISIBLE : View.GONE);
                viewHolder.readReceipt.setVisibility(View.GONE);
            } else if (data.getSentStatus() == Message.SentStatus.SENT || data.getSentStatus() == Message.SentStatus.RECEIVED) {
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.warning.setVisibility(View.GONE);
                if (data.getSenderUserId().equals(data.getTargetId())) {
                    viewHolder.readReceipt.setVisibility(View.GONE);
                } else if (tag.showReadState()) {
                    viewHolder.readReceipt.setVisibility(View.VISIBLE);
                    viewHolder.readReceipt.setText(R.string.text_delivered_msg);
                    viewHolder.readReceipt.setTextColor(mContext.getResources().getColor(R.color.color_4498f0));
                } else {
                    viewHolder.readReceipt.setVisibility(View.GONE);
                }
            } else if (isReadConfig && data.getSentStatus() == Message.SentStatus.READ) {
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.warning.setVisibility(View.GONE);
                if (data.getSenderUserId().equals(data.getTargetId())) {
                    viewHolder.readReceipt.setVisibility(View.GONE);
                } else {
                    // The acknowledged label appears only in private conversations whose tag
                    // supports read state.
                    if (data.getConversationType().equals(Conversation.ConversationType.PRIVATE) && tag.showReadState()) {
                        viewHolder.readReceipt.setText(R.string.text_ack_msg);
                        viewHolder.readReceipt.setTextColor(mContext.getResources().getColor(R.color.hint_text_color));
                        viewHolder.readReceipt.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.readReceipt.setVisibility(View.GONE);
                    }
                }
            } else {
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.warning.setVisibility(View.GONE);
                viewHolder.readReceipt.setVisibility(View.GONE);
            }

            // Runs after the status branches, so a tag without warnings hides the warning whatever
            // those branches set.
            if (!tag.showWarning()) {
                viewHolder.warning.setVisibility(View.GONE);
            }
        } else {
            // Received messages align to the start unless centered, and never show progress,
            // warning or receipt.
            if (!tag.centerInHorizontal()) {
                viewHolder.layout.setGravity(Gravity.START);
            } else {
                viewHolder.layout.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.warning.setVisibility(View.GONE);
            viewHolder.readReceipt.setVisibility(View.GONE);
        }

        // Only a VISIBLE icon gets an image; an INVISIBLE one keeps its space with no load. This
        // is how follow-up messages from the same sender avoid repeated avatars.
        if (viewHolder.rightIconView.getVisibility() == View.VISIBLE) {
            setUserAvatar(viewHolder.rightIconView, data.getLastTwoName(), data.getSenderUserId(), data.getUserAvatar());
        } else if (viewHolder.leftIconView.getVisibility() == View.VISIBLE) {
            // This one fixed sender id always gets the built-in robot icon.
            if ("3250365120100000000".equals(data.getSenderUserId())) {
                viewHolder.leftIconView.setImageResource(R.drawable.icon_jiqiren);
            } else if (data.getSenderUserId() != null && data.getSenderUserId().contains("robot_")) {
                GroupRobot groupRobot = DataCenter.instance().getGroupRobot(data.getTargetId(), data.getSenderUserId());
                if (groupRobot != null && !StringUtils.isEmpty(groupRobot.getChatRobotImage())) {
                    Glide.with(mContext).load(groupRobot.getChatRobotImage()).placeholder(R.drawable.icon_jiqiren).error(R.drawable.icon_jiqiren).into(viewHolder.leftIconView);
                } else {
                    viewHolder.leftIconView.setImageResource(R.drawable.icon_jiqiren);
                }
            } else {
                setUserAvatar(viewHolder.leftIconView, data.getLastTwoName(), data.getSenderUserId(), data.getUserAvatar());
            }
        }
        // Group conversations never show the receipt, overriding whatever the status branches set.
        if (data.getConversationType().equals(Conversation.ConversationType.GROUP)) {
            viewHolder.readReceipt.setVisibility(View.GONE);
        }
    }


    /**
     * A history divider hides time and name and makes the icon on its own side INVISIBLE. Any
     * other message shows the time, plus the sender name only for received messages when isGroup
     * is set, with a fixed placeholder text when the full name is empty.
     */
    private void setFirstPosition(ViewHolder viewHolder, final UIMessage uiMessage) {
        if (uiMessage.getMessage() != null && uiMessage.getMessage().getContent() != null && uiMessage.getMessage().getContent() instanceof HistoryDividerMessage) {
            viewHolder.nameViewLeft.setVisibility(View.GONE);
            viewHolder.time.setVisibility(View.GONE);
            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                viewHolder.rightIconView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.leftIconView.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.time.setVisibility(View.VISIBLE);
            if (isGroup && uiMessage.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                viewHolder.nameViewLeft.setText(StringUtils.isEmpty(uiMessage.getFullName()) ? "正在获取昵称" : uiMessage.getFullName());
                viewHolder.nameViewLeft.setVisibility(View.VISIBLE);
            } else {
                viewHolder.nameViewLeft.setVisibility(View.GONE);
            }
        }
    }

    private void setMoreThanSecondPositionItem(ViewHolder viewHolder, final UIMessage uiMessage, int position) {
        // The row above is the reference for grouping; position 0 has none.
        UIMessage item = position > 0 ? getItem(position - 1) : null;
        // A history divider hides time and name and sets only its own side's icon to INVISIBLE.
        if (uiMessage.getMessage() != null
                && uiMessage.getMessage().getContent() != null
                && uiMessage.getMessage().getContent() instanceof HistoryDividerMessage) {
            viewHolder.nameViewLeft.setVisibility(View.GONE);
            viewHolder.time.setVisibility(View.GONE);
            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                viewHolder.rightIconView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.leftIconView.setVisibility(View.INVISIBLE);
            }
        } else {
            boolean isShowTime = false;
            // With no previous message, or after a recall notice or a tip, time and avatar are always shown again.
            if (item == null || item.getContent() instanceof RecallNotificationMessage || item.getContent() instanceof TipMessage) {
                isShowTime = true;
            }
            // When the time is forced on, direction picks the VISIBLE icon, and group chats add
            // the sender name for received messages.
            if (isShowTime) {
                viewHolder.time.setVisibility(View.VISIBLE);
                if (isGroup) {//群聊
                    if (uiMessage.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                        viewHolder.nameViewLeft.setText(StringUtils.isEmpty(uiMessage.getFullName()) ? "正在获取昵称" : uiMessage.getFullName());
                        viewHolder.nameViewLeft.setVisibility(View.VISIBLE);
                        viewHolder.rightIconView.setVisibility(View.GONE);
                        viewHolder.leftIconView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.nameViewLeft.setVisibility(View.GONE);
                        viewHolder.rightIconView.setVisibility(View.VISIBLE);
                        viewHolder.leftIconView.setVisibility(View.GONE);
                    }
                } else {//非群聊
                    viewHolder.nameViewLeft.setVisibility(View.GONE);
                    if (uiMessage.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                        viewHolder.rightIconView.setVisibility(View.GONE);
                        viewHolder.leftIconView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.rightIconView.setVisibility(View.VISIBLE);
                        viewHolder.leftIconView.setVisibility(View.GONE);
                    }
                }
            } else {
                // A null current sender id counts as a different sender. item is non-null here,
                // because a null item already forced isShowTime above.
                if (uiMessage.getSenderUserId() != null ? !uiMessage.getSenderUserId().equals(item.getSenderUserId()) : true) {//发件人不同
                    // A change of sender always shows the time and the sender-side avatar, however
                    // close together the two messages were sent.
                    viewHolder.time.setVisibility(View.VISIBLE);
                    if (isGroup) {//群聊
                        setAvatarInGroupChat(viewHolder, uiMessage);
                    } else {//单聊
                        viewHolder.nameViewLeft.setVisibility(View.GONE);
                        if (uiMessage.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                            viewHolder.rightIconView.setVisibility(View.GONE);
                            viewHolder.leftIconView.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.rightIconView.setVisibility(View.VISIBLE);
                            viewHolder.leftIconView.setVisibility(View.GONE);
                        }
                    }
                } else {// 相邻
                    // Same sender: isShowChatTime, given both sent times and 30, decides whether a
                    // new block starts. Example: for three messages in a row from one user, where
                    // the call returns false for the second and third, only the first shows time
                    // and a VISIBLE avatar. The other two get an INVISIBLE icon, so bindView loads
                    // no image for them.
                    if (RongDateUtils.isShowChatTime(uiMessage.getSentTime(), item.getSentTime(), 30)) {
                        viewHolder.time.setVisibility(View.VISIBLE);
                        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                            viewHolder.rightIconView.setVisibility(View.VISIBLE);
                            viewHolder.leftIconView.setVisibility(View.GONE);
                            viewHolder.nameViewLeft.setVisibility(View.GONE);
                        } else {
                            if (isGroup) {
                                viewHolder.nameViewLeft.setText(StringUtils.isEmpty(uiMessage.getFullName()) ? "正在获取昵称" : uiMessage.getFullName());
                                viewHolder.nameViewLeft.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.nameViewLeft.setVisibility(View.GONE);
                            }
                            viewHolder.rightIconView.setVisibility(View.GONE);
                            viewHolder.leftIconView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewHolder.time.setVisibility(View.GONE);
                        viewHolder.nameViewLeft.setVisibility(View.GONE);
                        // Continuation row: the own-side icon is INVISIBLE so the bubble keeps the
                        // same indent as the first row of the block, and the other icon is GONE.
                        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                            viewHolder.rightIconView.setVisibility(View.INVISIBLE);
                            viewHolder.leftIconView.setVisibility(View.GONE);
                        } else {
                            viewHolder.rightIconView.setVisibility(View.GONE);
                            viewHolder.leftIconView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }


    /**
     * Received group messages show the sender name, or the fixed placeholder text when the full
     * name is empty, and the left icon; sent ones hide the name and show the right icon.
     */
    private void setAvatarInGroupChat(ViewHolder viewHolder, UIMessage uiMessage) {
        if (uiMessage.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            viewHolder.nameViewLeft.setText(StringUtils.isEmpty(uiMessage.getFullName()) ? "正在获取昵称" : uiMessage.getFullName());
            viewHolder.nameViewLeft.setVisibility(View.VISIBLE);
            viewHolder.rightIconView.setVisibility(View.GONE);
            viewHolder.leftIconView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.nameViewLeft.setVisibility(View.GONE);
            viewHolder.rightIconView.setVisibility(View.VISIBLE);
            viewHolder.leftIconView.setVisibility(View.GONE);
        }
    }


    /**
     * An empty sender id gets the default drawable without any Glide request. Otherwise the source
     * is, in order, the local avatar file with its DataCenter update index as signature, the
     * avatar URL, or a string model built from the id. Each uses, as error drawable, a name image
     * from the id and name, or the default drawable when the name is empty.
     */
    private void setUserAvatar(ImageView view, String name, String senderUserId, String avatar) {
        if (StringUtils.isEmpty(senderUserId)) {
            view.setImageDrawable(mContext.getResources().getDrawable(R.drawable.worker_img));
            return;
        }
        // Same per-user path pattern that MessageTransmitConversationAdapter uses for user
        // avatars.
        File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + senderUserId + "/user_" + senderUserId);
        if (file.exists()) {
            Glide.with(mContext)
                    .load(file)
                    .placeholder(R.drawable.worker_img)
                    .signature(new StringSignature(DataCenter.instance().getUserAvatarUpDataIndex(senderUserId)))
                    .error(StringUtils.isEmpty(name) ? mContext.getResources().getDrawable(R.drawable.worker_img) : new BitmapDrawable(mContext.getResources(), ImageUtils.createNameImage(senderUserId, name, 12)))
                    .into(view);
        } else {
            if (!StringUtils.isEmpty(avatar)) {
                Glide.with(mContext)
                        .load(avatar)
                        .error(StringUtils.isEmpty(name) ? mContext.getResources().getDrawable(R.drawable.worker_img) : new BitmapDrawable(mContext.getResources(), ImageUtils.createNameImage(senderUserId, name, 12)))
                        .into(view);
                // The sender id and URL are also handed to TribeAvatarUtil once the Glide request
                // has been started.
                TribeAvatarUtil.getInstance().loadUserAvatar(senderUserId, avatar);
            } else {
                Glide.with(mContext)
                        .load("zhixin_" + senderUserId)
                        .error(StringUtils.isEmpty(name) ? mContext.getResources().getDrawable(R.drawable.worker_img) : new BitmapDrawable(mContext.getResources(), ImageUtils.createNameImage(senderUserId, name, 12)))
                        .into(view);
            }
        }
    }


    /**
     * Subviews looked up once in newView and reused on every later bind of that row.
     */
    protected class ViewHolder {
        public EaseImageView leftIconView;
        public EaseImageView rightIconView;
        public TextView nameViewLeft;
        public ProviderContainerView contentView;
        public LinearLayout layout;
        public ProgressBar progressBar;
        public ImageView warning;
        public TextView readReceipt;
        public TextView time;
        public LinearLayout layoutItem;
    }

    /**
     * This method and the three refresh methods below do nothing in this adapter.
     */
    public void messageAsRead(View view, UIMessage message) {
    }

    public void refreshUserName(View v, String userId) {
    }

    public void refreshUserAvatar(View v, String userId, String name, String portraitUri, boolean allowcation) {
    }

    public void refreshContent(View v, final int position, final UIMessage data) {
    }
}
