/*
 * Binds chat messages (UIMessage) into list rows for a conversation screen. newView inflates one
 * shared row layout and caches its subviews in a ViewHolder tag. bindView then looks up a provider
 * and a ProviderTag for the content class in RongContext and lets the provider fill the content
 * area. After that it decides portrait, name, time, checkbox, send-status and read-receipt
 * visibility, partly by comparing with the previous item, and finally wires click handlers through
 * bindViewClickEvent. In multi-select mode taps become toggles handled by setMultiSelect, which
 * keeps a running checked count, shows one-time limit notices and reports the count through
 * OnMessageCheckedChanged. The refresh and messageAsRead methods update an already bound row in
 * place without a full rebind.
 */
package com.im.dialogue.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.im.dialog.BaseDialog;
import com.im.mention.RongMentionManager;
import com.im.message_type.tip.TipMessage;
import com.im.public_interface.ProviderTag;
import com.im.util.RongDateUtils;
import com.im.widge.DebouncedOnClickListener;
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
import io.rong.message.HistoryDividerMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;
import util.toast.ToastUtil;

/**
 * Every row uses the same layout; rows differ only in which provider view is inflated into the
 * content container and which surrounding views are shown.
 */
public class MessageListAdapter extends BaseAdapter<UIMessage> {

    private static final String TAG = MessageListAdapter.class.getSimpleName();

    /**
     * Passed unchanged to each provider's bindView so a provider can render differently; nothing
     * else in this class reads it.
     */
    private int adapterType;
    /**
     * Multi-select mode flag. When true, bindView shows checkboxes on rows whose type allows them,
     * and bindViewClickEvent attaches toggle handlers instead of the normal click and long-click
     * handlers.
     */
    private boolean isShowCheckbox;
    /**
     * Receives the running checked count after every toggle and after clearCheckedMessageStatus.
     */
    private OnMessageCheckedChanged messageCheckedChanged;
    private OnItemHandlerListener mOnItemHandlerListener;
    /**
     * Set the first time the per-message limit toast is shown in setMultiSelect and never cleared
     * in this class, so that toast appears at most once per adapter instance.
     */
    private boolean alreadyShowZhuTiaoDialog;
    /**
     * Same once-only rule as above, for the merge-limit dialog.
     */
    private boolean alreadyShowHeBingDialog;
    /**
     * Limits read from integer resources in the constructor. setMultiSelect compares the count
     * before a toggle to each of them for equality, and only when the toggle checks an item.
     */
    private int MAX_COUNT_ZHU_TIAO;
    private int MAX_COUNT_HE_BING;
    /**
     * Used for resources, dialogs, Glide requests and listener callbacks.
     */
    private Context mContext;
    private LayoutInflater mInflater;

    public void setAdapterType(int type) {
        this.adapterType = type;
    }

    /**
     * Group-chat flag. When true, received messages may show the sender's name label above the
     * bubble.
     */
    private boolean isGroup;

    public void isGroup(boolean flag) {
        isGroup = flag;
    }

    public void setOnItemHandlerListener(OnItemHandlerListener listener) {
        mOnItemHandlerListener = listener;
    }

    protected OnItemHandlerListener getItemHandlerListener() {
        return mOnItemHandlerListener;
    }

    public boolean isShowCheckbox() {
        return isShowCheckbox;
    }

    public void setShowCheckbox(boolean showCheckbox) {
        this.isShowCheckbox = showCheckbox;
    }

    public void setMessageCheckedChanged(OnMessageCheckedChanged messageCheckedChanged) {
        this.messageCheckedChanged = messageCheckedChanged;
    }

    /**
     * Updated only by setMultiSelect (plus or minus one) and clearCheckedMessageStatus (reset to
     * 1). It is not recomputed from the items, so it matches the checked items only while every
     * change goes through those two methods.
     */
    private int alreadyCheckMessageCount = 0;

    @Override
    public long getItemId(int p) {
        // A null item maps to id -1 instead of throwing.
        UIMessage message = getItem(p);
        return message == null ? -1 : message.getMessageId();
    }

    /**
     * Linear scan for the first item sent strictly later than sentTime. On a list sorted by
     * ascending send time this is the index where a message with that time would go to keep the
     * order. Example: with times 100, 200, 200, 300 and sentTime 200 the result is 3, after the
     * equal entries. A time past every item, or an empty list, gives getCount().
     */
    public int getPositionBySendTime(long sentTime) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getSentTime() > sentTime)
                return i;
        }

        return getCount();
    }

    @Override
    protected View newView(Context context, int p, ViewGroup group) {
        // Inflated with no parent, so the root's own layout parameters are not resolved against a
        // parent here.
        View view = mInflater.inflate(R.layout.rc_item_message, null);
        ViewHolder holder = new ViewHolder();

        holder.leftIconView = (EaseImageView) findViewById(view, R.id.rc_left);
        holder.rightIconView = (EaseImageView) findViewById(view, R.id.rc_right);
        holder.nameViewLeft = (TextView) findViewById(view, R.id.rc_title_left);
        holder.contentView = (ProviderContainerView) findViewById(view, R.id.rc_content);
        holder.layout = (LinearLayout) findViewById(view, R.id.rc_layout);
        holder.progressBar = (ProgressBar) findViewById(view, R.id.rc_progress);
        holder.warning = (ImageView) findViewById(view, R.id.rc_warning);
        holder.readReceipt = (TextView) findViewById(view, R.id.rc_read_receipt);
        holder.readReceiptStatus = (TextView) findViewById(view, R.id.rc_read_receipt_status);
        holder.message_check = (CheckBox) findViewById(view, R.id.message_check);
        holder.checkboxLayout = (LinearLayout) findViewById(view, R.id.ll_message_check);
        holder.time = (TextView) findViewById(view, R.id.rc_time);
        holder.sentStatus = (TextView) findViewById(view, R.id.rc_sent_status);
        holder.layoutItem = (LinearLayout) findViewById(view, R.id.rc_layout_item_message);

        // The holder is stored as the view tag. bindView, bindViewClickEvent and the refresh
        // methods all read it back with getTag, so a row must come from newView.
        view.setTag(holder);
        return view;
    }

    public MessageListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);

        // Read once here. Later resource changes are not seen by this adapter instance.
        MAX_COUNT_HE_BING = mContext.getResources().getInteger(R.integer.rc_max_hebing_message_count);
        MAX_COUNT_ZHU_TIAO = mContext.getResources().getInteger(R.integer.rc_max_zhutiao_message_count);
    }

    public List<Message> getCheckedMessage() {

        List<Message> checkedMessages = new ArrayList<>();
        // Walks every item in list order and collects the underlying Message of each checked one.
        // The result is empty, not null, when nothing is checked.
        for (int i = 0; i < getCount(); i++) {
            UIMessage uiMessage = getItem(i);
            if (uiMessage.isChecked()) {
                checkedMessages.add(uiMessage.getMessage());
            }
        }
        return checkedMessages;
    }

    /**
     * 清理消息选中状态
     */
    public void clearCheckedMessageStatus(UIMessage currentMessage) {
        // Enters multi-select starting from one message. It unchecks every item, turns checkbox
        // mode on, checks only currentMessage and sets the count to 1 so the count matches the
        // single checked item. notifyDataSetChanged rebinds rows so checkboxes appear, and only
        // then is the listener told the count.
        for (int i = 0; i < getCount(); i++) {
            getItem(i).setChecked(false);
        }
        setShowCheckbox(true);
        currentMessage.setChecked(true);
        alreadyCheckMessageCount = 1;
        notifyDataSetChanged();
        if (messageCheckedChanged != null) {
            messageCheckedChanged.onCheckedNum(alreadyCheckMessageCount);
        }
    }

    /**
     * One instance per inflated row, filled once in newView. Views are looked up once and reused
     * on every rebind of that row.
     */
    protected class ViewHolder {
        public ProviderContainerView contentView;
        public EaseImageView leftIconView;
        public EaseImageView rightIconView;
        public TextView nameViewLeft;
        public LinearLayout layout;
        public ImageView warning;
        public ProgressBar progressBar;
        public TextView readReceipt;
        public TextView readReceiptStatus;//read receipt status
        public CheckBox message_check;
        public LinearLayout checkboxLayout;
        public TextView time;
        public TextView sentStatus;
        public LinearLayout layoutItem;
    }

    /**
     * Content view most recently inflated by bindView or refreshContent. bindView hands it
     * straight to bindViewClickEvent within the same call, so it refers only to the row currently
     * being bound.
     */
    private View msgView;

    /**
     * 预定下列按钮操作
     */
    private void bindViewClickEvent(View convertView, final View msgView, final int p, final UIMessage data) {
        // Builds listeners that close over this row's position and message, then attaches either
        // the multi-select set or the normal set. The warning-icon handler is attached in both
        // modes.
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        //包括头像在内的区域点击事件
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In multi-select mode this toggles the row when its type may be checked. Outside
                // that mode the click does nothing beyond consuming it.
                if (isShowCheckbox() && allowShowCheckButton(data.getMessage())) {
                    setMultiSelect(data, holder.message_check);
                }
                //神策埋点
            }
        };

        // Attached to the content view in multi-select mode for non-image messages. Only text and
        // to-do messages, matched by object name, are handled. For those it returns true for every
        // event, including ACTION_DOWN, so the rest of the gesture keeps arriving, and it toggles
        // once on ACTION_UP. Other types return false and the touch falls through to the view's
        // own handling.
        View.OnTouchListener itemTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (isShowCheckbox) {
                    
                    //消息类型为文本消息或者待办消息支持点击，其他消息类型都不可进行点击操作
                    if (!data.getMessage().getObjectName().equals("RC:TxtMsg") && !data.getMessage().getObjectName().equals("ZX:ToDoMsg")) {
                        return false;
                    }
                    
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        setMultiSelect(data, holder.message_check);
                    }

                    return true;
                }

                return false;
            }
        };


        // In multi-select mode, image and video messages skip the toggle branch and fall through
        // to the normal behavior-listener and provider click path. Every other type toggles if
        // allowed and stops there.
        View.OnClickListener contentClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isShowCheckbox() && !data.getMessage().getObjectName().equals("RC:ImgMsg") && !data.getMessage().getObjectName().equals("ZX:VideoMsg")) {
                    if (allowShowCheckButton(data.getMessage())) {
                        setMultiSelect(data, holder.message_check);
                    }
                    
                    return;
                }
                // A behavior listener that returns true consumes the click, and the provider is
                // not called.
                if (RongContext.getInstance().getConversationBehaviorListener() != null &&
                        RongContext.getInstance().getConversationBehaviorListener().onMessageClick(mContext, v, data.getMessage())) {
                    
                    return;
                }
                // The provider is looked up again by content class at click time, not reused from
                // bindView.
                IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(data.getContent().getClass());
                if (provider != null) {
                    provider.onItemClick(v, p, data.getContent(), data);
                }
                //神策埋点
                
            }
        };

        // Always returns true, so a long press never also fires the click listener. In
        // multi-select mode the press is swallowed without any action.
        View.OnLongClickListener contentLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (isShowCheckbox()) {
                    return true;
                }
                // A behavior listener that returns true takes the long press, and the provider's
                // onItemLongClick is skipped.
                if (RongContext.getInstance().getConversationBehaviorListener() != null &&
                        RongContext.getInstance().getConversationBehaviorListener().onMessageLongClick(mContext, v, data.getMessage())) {
                    return true;
                }
                IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(data.getContent().getClass());
                if (provider != null) {
                    provider.onItemLongClick(v, p, data.getContent(), data);
                }
                return true;
            }
        };


        View.OnClickListener avatarClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Portrait taps are ignored in multi-select mode and for one fixed sender id.
                if (isShowCheckbox()) {
                    
                    return;
                }
                if ("3250365120100000000".equals(data.getSenderUserId())) {
                    
                    return;
                }
                // Sender ids containing "robot_" go to onRobotPortraitClick together with the
                // conversation target id. All other senders go to onUserPortraitClick with the
                // conversation type.
                if (data.getSenderUserId().contains("robot_")) {
                    if (RongContext.getInstance().getConversationBehaviorListener() != null) {
                        RongContext.getInstance().getConversationBehaviorListener().onRobotPortraitClick(mContext, data.getSenderUserId(), data.getTargetId());
                    }
                    
                    return;
                }
                if (RongContext.getInstance().getConversationBehaviorListener() != null) {
                    RongContext.getInstance().getConversationBehaviorListener().onUserPortraitClick(mContext, data.getConversationType(), data.getSenderUserId());
                }
                //神策埋点
                
            }
        };

        // Consumed with no action in multi-select mode, for the fixed sender id and for robot
        // senders.
        View.OnLongClickListener avatarLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (isShowCheckbox()) {
                    return true;
                }
                if ("3250365120100000000".equals(data.getSenderUserId())) {
                    return true;
                }
                if (data.getSenderUserId().contains("robot_")) {
                    return true;
                }
                // For outgoing messages, the behavior listener's own result is returned; if there
                // is no listener, the press is still consumed at the end.
                if (data.getMessageDirection().equals(Message.MessageDirection.SEND)) {
                    if (RongContext.getInstance().getConversationBehaviorListener() != null) {
                        return RongContext.getInstance().getConversationBehaviorListener().onUserPortraitLongClick(mContext, data.getConversationType(), data.getSenderUserId());
                    }
                } else {
                    // For incoming messages, a mention is added only when a behavior listener
                    // exists and declines the press, mentions are enabled in resources, and the
                    // chat is a group or discussion. The press is consumed either way.
                    if (RongContext.getInstance().getConversationBehaviorListener() != null &&
                            !RongContext.getInstance().getConversationBehaviorListener().onUserPortraitLongClick(mContext, data.getConversationType(), data.getSenderUserId())) {
                        if (RongContext.getInstance().getResources().getBoolean(R.bool.rc_enable_mentioned_message)) {
                            if (data.getConversationType().equals(Conversation.ConversationType.GROUP) || data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {
                                RongMentionManager.getInstance().mentionMember(data.getConversationType(), data.getTargetId(), data.getSenderUserId());
                            }
                        }
                    }
                }
                return true;
            }
        };

        // In multi-select mode, image content keeps the content click listener so it can still
        // reach normal handling. Other content gets the toggle touch listener while the whole row
        // takes toggle clicks. The item layout and both portraits toggle as well.
        if (isShowCheckbox() && allowShowCheckButton(data.getMessage())) {
            if (data.getMessage().getContent() instanceof ImageMessage) {
                msgView.setOnClickListener(contentClickListener);
            } else {
                convertView.setOnClickListener(itemClickListener);
                msgView.setOnTouchListener(itemTouchListener);
            }
            holder.layoutItem.setOnClickListener(itemClickListener);
            holder.rightIconView.setOnClickListener(itemClickListener);
            holder.leftIconView.setOnClickListener(itemClickListener);
        } else {
            // Normal mode: the item layout still uses the item listener, which does nothing
            // outside multi-select. Content and portraits get their click and long-click handlers.
            holder.layoutItem.setOnClickListener(itemClickListener);
            msgView.setOnClickListener(contentClickListener);
            msgView.setOnLongClickListener(contentLongClickListener);
            holder.rightIconView.setOnClickListener(avatarClickListener);
            holder.leftIconView.setOnClickListener(avatarClickListener);
            holder.rightIconView.setOnLongClickListener(avatarLongClickListener);
            holder.leftIconView.setOnLongClickListener(avatarLongClickListener);
        }

        // The warning icon opens a confirmation dialog through DebouncedOnClickListener. Only the
        // OK button forwards the row position, message and clicked icon to OnItemHandlerListener;
        // Cancel just closes the dialog.
        holder.warning.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(final View view) {

                final BaseDialog dialog = new BaseDialog(mContext);
                dialog.setMessage(R.string.confirm_resend);
                dialog.addButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                        //神策埋点 
                        
                    }

                });
                dialog.addButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The listener's boolean result is ignored here, and the dialog closes
                        // whether or not a listener is set.
                        if (getItemHandlerListener() != null) {
                            getItemHandlerListener().onWarningViewClick(p, data.getMessage(), view);
                        }
                        dialog.dismiss();
                        //神策埋点 
                        
                    }

                });
                dialog.show();
            }
        });

    }

    /**
     * 勾选操作
     */
    private void setMultiSelect(UIMessage data, CheckBox checkBox) {
        // Toggles one message. The limit checks use the count before this toggle and apply only
        // when checking an item. For example, with a limit of 20 and 20 already checked, checking
        // one more shows the toast once. Neither notice stops the toggle: the item is still
        // checked and the count becomes 21.
        boolean targetState = !data.isChecked();
        //若消息数量达到逐条限定的数量，则提示一次（只提示一次）
        if (!alreadyShowZhuTiaoDialog && alreadyCheckMessageCount == MAX_COUNT_ZHU_TIAO && targetState) {
            ToastUtil.showToast("多选超过20条，仅支持合并转发");
            alreadyShowZhuTiaoDialog = true;
        }

        //若选中数量达到合并转发数量，则弹窗提示一次（只提示一次）
        if (!alreadyShowHeBingDialog && alreadyCheckMessageCount == MAX_COUNT_HE_BING && targetState) {
            final BaseDialog dialog = new BaseDialog(mContext);
            dialog.setMessage("合并转发最多支持100条");
            dialog.addButton(R.string.limit_ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    
                }
            });
            dialog.show();
            alreadyShowHeBingDialog = true;
        }

        //选中
        data.setChecked(targetState);
        if (targetState) {
            ++alreadyCheckMessageCount;
        } else {
            --alreadyCheckMessageCount;
        }
        // Sets the checkbox directly so the row reflects the toggle without a rebind.
        checkBox.setChecked(targetState);
        if (messageCheckedChanged != null) {
            messageCheckedChanged.onCheckedNum(alreadyCheckMessageCount);
        }
    }

    @Override
    protected void bindView(View v, int position, final UIMessage data) {

        // A null item leaves the recycled row showing whatever it last displayed.
        if (data == null) {
            return;
        }

        final ViewHolder holder = (ViewHolder) v.getTag();

        // Only views made by newView carry a ViewHolder tag.
        if (holder == null) {
            RLog.e(TAG, "view holder is null !");
            return;
        }

        // The provider and the tag are both keyed by content class. A missing provider falls back
        // to the UnknownMessage provider and tag. If even that is missing, the row is left unbound
        // and no listeners are attached.
        if (RongContext.getInstance() != null && data.getContent() != null) {

            Class<? extends MessageContent> contentClass = data.getContent().getClass();

            IContainerItemProvider provider = RongContext.getInstance().getMessageTemplate(contentClass);
            ProviderTag tag = RongContext.getInstance().getMessageProviderTag(contentClass);

            if (provider == null) {
                provider = RongContext.getInstance().getMessageTemplate(UnknownMessage.class);
                tag = RongContext.getInstance().getMessageProviderTag(UnknownMessage.class);
            }

            if (provider == null) {
                RLog.e(TAG, data.getObjectName() + " message provider not found !");
                return;
            }
            try {
                // Swaps the provider's view into the container. If that throws, the UnknownMessage
                // provider and tag are used instead, and that second inflate has no catch of its
                // own.
                msgView = holder.contentView.inflate(provider);
            } catch (Exception e) {
                RLog.e(TAG, "contentView inflate error");
                e.printStackTrace();
                provider = RongContext.getInstance().getMessageTemplate(UnknownMessage.class);
                tag = RongContext.getInstance().getMessageProviderTag(UnknownMessage.class);
                msgView = holder.contentView.inflate(provider);
            }
            // The provider fills its content first; the adapter adjusts the surrounding views
            // afterwards.
            provider.bindView(msgView, position, data, adapterType);
            if (tag != null) {
                // A hidden tag collapses the whole row, including the item layout and read
                // receipt. A visible tag only restores the content and item layout; the other
                // views are decided below.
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

                // Portraits go on the right for sent messages and on the left for received ones.
                // Tip rows use INVISIBLE, which keeps the icon space, and also drop time, name and
                // checkbox. Other tags remove both icons.
                if (tag.showPortrait()) {

                    if (data.getMessageDirection() == Message.MessageDirection.SEND) {
                        holder.rightIconView.setVisibility(View.VISIBLE);
                        holder.leftIconView.setVisibility(View.GONE);
                    } else {
                        holder.rightIconView.setVisibility(View.GONE);
                        holder.leftIconView.setVisibility(View.VISIBLE);
                    }
                } else if (tag.isTip()) {
                    holder.leftIconView.setVisibility(View.INVISIBLE);
                    holder.rightIconView.setVisibility(View.INVISIBLE);
                    holder.time.setVisibility(View.GONE);
                    holder.nameViewLeft.setVisibility(View.GONE);
                    holder.checkboxLayout.setVisibility(View.GONE);
                } else {
                    holder.leftIconView.setVisibility(View.GONE);
                    holder.rightIconView.setVisibility(View.GONE);
                }

                // Only for rows that are neither hidden nor tips. The position helpers run after
                // the portrait branch above and may override its icon visibility, so that order
                // matters.
                if (!tag.hide() && !tag.isTip()) {
                    DateFormatResultBean dateFormatResult = DateFormatUtil.getTimestampString(data.getSentTime(), true);
                    holder.time.setText(dateFormatResult.getTime());
                    // Timestamps from the current day get one color and all others get another;
                    // the flag comes from DateFormatUtil.
                    holder.time.setTextColor(mContext.getResources().getColor(dateFormatResult.isCurrentDay() ? R.color.color_4498f0 : R.color.base_color_ffffff));
                    if (position == 0) {
                        //第一条
                        setFirstPosition(holder, data);
                    } else {
                        //非第一条，需要关联前一条
                        setMoreThanSecondPositionItem(holder, data, position);
                    }

                    // The checkbox is made non-focusable and non-clickable so taps reach the row's
                    // listeners, and every toggle goes through setMultiSelect.
                    if (isShowCheckbox() && allowShowCheckButton(data.getMessage())) {
                        holder.checkboxLayout.setVisibility(View.VISIBLE);
                        holder.message_check.setFocusable(false);
                        holder.message_check.setClickable(false);
                        holder.message_check.setChecked(data.isChecked());
                    } else {
                        holder.checkboxLayout.setVisibility(View.GONE);
                    }
                }

                if (data.getMessageDirection() == Message.MessageDirection.SEND) {

                    // Sent bubbles align to the end unless the tag asks for horizontal centering.
                    if (!tag.centerInHorizontal()) {
                        holder.layout.setGravity(Gravity.END);
                    } else {
                        holder.layout.setGravity(Gravity.CENTER_HORIZONTAL);
                    }

                    boolean isReadReceiptMessage = false;
                    try {
                        // A missing resource leaves the read-receipt flag false, so the READ
                        // branch below is skipped.
                        isReadReceiptMessage = mContext.getResources().getBoolean(R.bool.rc_read_receipt);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    // Send status sets the indicators. SENDING shows the progress bar if the tag
                    // allows it. FAILED shows the warning icon if the tag allows it. SENT or
                    // RECEIVED may show a delivered label. READ shows an acknowledged label only
                    // when the flag is on. Any other case hides all three.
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
                        // No label when the sender id equals the target id. Otherwise the
                        // delivered label appears only if the tag shows read state.
                        if (data.getSenderUserId().equals(data.getTargetId())) {
                            holder.readReceipt.setVisibility(View.GONE);
                        } else if (tag.showReadState()) {
                            holder.readReceipt.setVisibility(View.VISIBLE);
                            holder.readReceipt.setText(R.string.text_delivered_msg);
                            holder.readReceipt.setTextColor(mContext.getResources().getColor(R.color.color_4498f0));
                        } else {
                            holder.readReceipt.setVisibility(View.GONE);
                        }
                    } else if (isReadReceiptMessage && data.getSentStatus() == Message.SentStatus.READ) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.warning.setVisibility(View.GONE);
                        // The acknowledged label is limited to private chats whose tag shows read
                        // state.
                        if (data.getSenderUserId().equals(data.getTargetId())) {
                            holder.readReceipt.setVisibility(View.GONE);
                        } else if (data.getConversationType().equals(Conversation.ConversationType.PRIVATE) && tag.showReadState()) {
                            holder.readReceipt.setText(R.string.text_ack_msg);
                            holder.readReceipt.setTextColor(mContext.getResources().getColor(R.color.hint_text_color));
                            holder.readReceipt.setVisibility(View.VISIBLE);
                        } else {
                            holder.readReceipt.setVisibility(View.GONE);
                        }
                    } else {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.warning.setVisibility(View.GONE);
                        holder.readReceipt.setVisibility(View.GONE);
                    }
                    holder.readReceiptStatus.setVisibility(View.GONE);
                    // Hides the warning again for tags that disallow it, whichever status branch
                    // ran above.
                    if (!tag.showWarning())
                        holder.warning.setVisibility(View.GONE);

                } else {
                    // Received bubbles align to the start and the container is switched to its
                    // left-side arrangement, unless the tag centers the row.
                    if (!tag.centerInHorizontal()) {
                        holder.layout.setGravity(Gravity.START);
                        holder.contentView.containerViewLeft();
                    } else {
                        holder.layout.setGravity(Gravity.CENTER_HORIZONTAL);
                    }
                    holder.progressBar.setVisibility(View.GONE);
                    holder.warning.setVisibility(View.GONE);
                    holder.readReceipt.setVisibility(View.GONE);
                    holder.readReceiptStatus.setVisibility(View.GONE);
                }
            } else {
                RLog.e(TAG, "Can not find ProviderTag for " + data.getObjectName());
                return;
            }

            // Avatars load only for the icon left visible by the steps above. The checkbox is
            // centered vertically for right-side rows and for rows without a portrait, and set to
            // TOP for left-side rows.
            if (holder.rightIconView.getVisibility() == View.VISIBLE) {
                setUserAvatar(holder.rightIconView, data.getLastTwoName(), data.getSenderUserId(), data.getUserAvatar());
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.message_check.getLayoutParams();
                layoutParams.gravity =  Gravity.CENTER_VERTICAL;
                holder.message_check.setLayoutParams(layoutParams);
            } else if (holder.leftIconView.getVisibility() == View.VISIBLE) {
                // The fixed sender id always gets the bundled robot icon. Ids containing "robot_"
                // get the group robot's image from DataCenter, with the bundled icon as
                // placeholder, on error, or when no image is stored.
                if ("3250365120100000000".equals(data.getSenderUserId())) {
                    holder.leftIconView.setImageResource(R.drawable.icon_jiqiren);
                } else if (data.getSenderUserId() != null && data.getSenderUserId().contains("robot_")) {
                    GroupRobot robot = DataCenter.instance().getGroupRobot(data.getTargetId(), data.getSenderUserId());
                    if (robot != null && !StringUtils.isEmpty(robot.getChatRobotImage())) {
                        Glide.with(mContext)
                                .load(robot.getChatRobotImage())
                                .placeholder(R.drawable.icon_jiqiren)
                                .error(R.drawable.icon_jiqiren)
                                .into(holder.leftIconView);
                    } else {
                        holder.leftIconView.setImageResource(R.drawable.icon_jiqiren);
                    }
                } else {
                    setUserAvatar(holder.leftIconView, data.getLastTwoName(), data.getSenderUserId(), data.getUserAvatar());
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.message_check.getLayoutParams();
                layoutParams.gravity = Gravity.TOP;
                holder.message_check.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.message_check.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                holder.message_check.setLayoutParams(layoutParams);
            }

            //群消息不显示消息状态
            if (data.getConversationType().equals(Conversation.ConversationType.GROUP)) {
                holder.readReceipt.setVisibility(View.GONE);
            }


            // Wired last, using the msgView set earlier in this same call.
            bindViewClickEvent(v, msgView, position, data);

        } else {
            RLog.e(TAG, "Message is null !");
        }
    }

    private void setFirstPosition(ViewHolder holder, UIMessage data) {

        // The first row has no predecessor. A history divider hides name and time and makes the
        // portrait on its own side INVISIBLE. Any other message always shows time, and shows the
        // sender name only for received messages in group chats, with placeholder text while the
        // name is empty.
        if (data.getMessage() != null
                && data.getMessage().getContent() != null
                && data.getMessage().getContent() instanceof HistoryDividerMessage) {
            holder.nameViewLeft.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
            if (data.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.rightIconView.setVisibility(View.INVISIBLE);
            } else {
                holder.leftIconView.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.time.setVisibility(View.VISIBLE);
            if (isGroup && data.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                holder.nameViewLeft.setText(StringUtils.isEmpty(data.getFullName()) ? "正在获取昵称" : data.getFullName());
                holder.nameViewLeft.setVisibility(View.VISIBLE);
            } else {
                holder.nameViewLeft.setVisibility(View.GONE);
            }
        }
    }

    private void setMoreThanSecondPositionItem(ViewHolder holder, UIMessage data, int p) {
        // Requires p >= 1; bindView calls this only for positions after 0.
        UIMessage pre = getItem(p - 1);

        // History dividers get the same treatment as in setFirstPosition.
        if (data.getMessage() != null
                && data.getMessage().getContent() != null
                && data.getMessage().getContent() instanceof HistoryDividerMessage) {
            holder.nameViewLeft.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
            if (data.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.rightIconView.setVisibility(View.INVISIBLE);
            } else {
                holder.leftIconView.setVisibility(View.INVISIBLE);
            }
        } else {
            boolean hasTime = false;//是否有时间

            // A previous recall notice or tip forces a full header: time shown and portrait on
            // this message's side. In group chats, received messages also show the name.
            if ((pre.getContent() instanceof RecallNotificationMessage) || (pre.getContent() instanceof TipMessage)) {
                hasTime = true;
            }

            if (hasTime) {
                holder.time.setVisibility(View.VISIBLE);
                if (isGroup) {
                    if (data.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                        holder.nameViewLeft.setText(StringUtils.isEmpty(data.getFullName()) ? "正在获取昵称" : data.getFullName());
                        holder.nameViewLeft.setVisibility(View.VISIBLE);
                        holder.rightIconView.setVisibility(View.GONE);
                        holder.leftIconView.setVisibility(View.VISIBLE);
                    } else {
                        holder.nameViewLeft.setVisibility(View.GONE);
                        holder.rightIconView.setVisibility(View.VISIBLE);
                        holder.leftIconView.setVisibility(View.GONE);
                    }
                } else {
                    holder.nameViewLeft.setVisibility(View.GONE);
                    if (data.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                        holder.rightIconView.setVisibility(View.GONE);
                        holder.leftIconView.setVisibility(View.VISIBLE);
                    } else {
                        holder.rightIconView.setVisibility(View.VISIBLE);
                        holder.leftIconView.setVisibility(View.GONE);
                    }
                }
            } else if (data.getSenderUserId() != null ? !data.getSenderUserId().equals(pre.getSenderUserId()) : true) {
                // A different sender from the previous item, or a null sender id on this item,
                // also forces a full header.
                holder.time.setVisibility(View.VISIBLE);
                if (isGroup) {
                    setAvatarInGroupChat(holder, data);
                } else {
                    holder.nameViewLeft.setVisibility(View.GONE);
                    if (data.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                        holder.rightIconView.setVisibility(View.GONE);
                        holder.leftIconView.setVisibility(View.VISIBLE);
                    } else {
                        holder.rightIconView.setVisibility(View.VISIBLE);
                        holder.leftIconView.setVisibility(View.GONE);
                    }
                }

            } else if (RongDateUtils.isShowChatTime(data.getSentTime(), pre.getSentTime(), 30)) {
                // Same sender, but isShowChatTime reports enough gap against the previous send
                // time with the value 30. Time and portrait are shown, and the name only for
                // received messages in group chats. Example: messages A, A, B from senders X, X,
                // Y: the second A ends up here or in the collapsed branch, while B always gets a
                // header.
                holder.time.setVisibility(View.VISIBLE);
                if (data.getMessageDirection() == Message.MessageDirection.SEND) {
                    holder.rightIconView.setVisibility(View.VISIBLE);
                    holder.leftIconView.setVisibility(View.GONE);
                    holder.nameViewLeft.setVisibility(View.GONE);
                } else {
                    if (isGroup) {
                        holder.nameViewLeft.setText(StringUtils.isEmpty(data.getFullName()) ? "正在获取昵称" : data.getFullName());
                        holder.nameViewLeft.setVisibility(View.VISIBLE);
                    } else {
                        holder.nameViewLeft.setVisibility(View.GONE);
                    }
                    holder.rightIconView.setVisibility(View.GONE);
                    holder.leftIconView.setVisibility(View.VISIBLE);
                }
            } else {
                // Collapsed follow-up from the same sender: no time and no name. The portrait on
                // its own side is INVISIBLE rather than GONE, so the bubble keeps the same indent
                // as the one above.
                holder.time.setVisibility(View.GONE);
                holder.nameViewLeft.setVisibility(View.GONE);

                if (data.getMessageDirection() == Message.MessageDirection.SEND) {
                    holder.rightIconView.setVisibility(View.INVISIBLE);
                    holder.leftIconView.setVisibility(View.GONE);
                } else {
                    holder.rightIconView.setVisibility(View.GONE);
                    holder.leftIconView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    //在群聊中设置用户的头像和昵称显示
    private void setAvatarInGroupChat(ViewHolder holder, UIMessage data) {
        // Group header: received messages show the name, with placeholder text when it is empty,
        // and the left portrait. Sent messages show only the right portrait.
        if (data.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            holder.nameViewLeft.setText(StringUtils.isEmpty(data.getFullName()) ? "正在获取昵称" : data.getFullName());
            holder.nameViewLeft.setVisibility(View.VISIBLE);
            holder.rightIconView.setVisibility(View.GONE);
            holder.leftIconView.setVisibility(View.VISIBLE);
        } else {
            holder.nameViewLeft.setVisibility(View.GONE);
            holder.rightIconView.setVisibility(View.VISIBLE);
            holder.leftIconView.setVisibility(View.GONE);
        }
    }

    private void setUserAvatar(ImageView imageView, String fullName, String senderUserId, String userAvatar) {
        // An empty sender id gets the default drawable with no load request.
        if (StringUtils.isEmpty(senderUserId)) {
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.worker_img));
            return;
        }
        // Source order: a locally stored avatar file under external storage keyed by the sender
        // id, then the avatar URL, then a string model built from the sender id.
        File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + senderUserId + "/user_" + senderUserId);
        if (file.exists()) {
            // The signature comes from DataCenter's update index for this user. When that index
            // changes, Glide treats the same file as a new cache entry and reloads it.
            Glide.with(mContext)
                    .load(file)
                    .placeholder(R.drawable.worker_img)
                    .signature(new StringSignature(DataCenter.instance().getUserAvatarUpDataIndex(senderUserId)))
                    .error((StringUtils.isEmpty(fullName) ? mContext.getResources().getDrawable(R.drawable.worker_img) :
                            new BitmapDrawable(mContext.getResources(), ImageUtils.createNameImage(senderUserId, fullName, 12))))
                    .into(imageView);
        } else {
            if (!StringUtils.isEmpty(userAvatar)) {
                Glide.with(mContext)
                        .load(userAvatar)
                        .error((StringUtils.isEmpty(fullName) ? mContext.getResources().getDrawable(R.drawable.worker_img) :
                                new BitmapDrawable(mContext.getResources(), ImageUtils.createNameImage(senderUserId, fullName, 12))))
                        .into(imageView);
                // Besides displaying the URL, it is handed to TribeAvatarUtil together with the
                // sender id.
                TribeAvatarUtil.getInstance().loadUserAvatar(senderUserId, userAvatar);
            } else {
                Glide.with(mContext)
                        .load("zhixin_" + senderUserId)
                        .error((StringUtils.isEmpty(fullName) ? mContext.getResources().getDrawable(R.drawable.worker_img) :
                                new BitmapDrawable(mContext.getResources(), ImageUtils.createNameImage(senderUserId, fullName, 12))))
                        .into(imageView);
            }
        }
    }


    @Override
    public void refreshContent(View convertView, int index, UIMessage data) {
        // Updates only the content area of an already bound row. Headers, status views and
        // listeners stay as bindView left them.
        if (convertView == null)
            return;

        ViewHolder holder = (ViewHolder) convertView.getTag();

        if (holder == null)
            return;

        // Same UnknownMessage fallback as bindView. If no provider is found at all, nothing
        // changes. This call also overwrites msgView.
        IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(data.getContent().getClass());
        if (provider == null) {
            provider = RongContext.getInstance().getMessageTemplate(UnknownMessage.class);
        }
        if (provider == null)
            return;

        msgView = holder.contentView.inflate(provider);

        provider.refreshContent(msgView, index, data.getContent(), data);
    }

    @Override
    public void refreshUserAvatar(View v, String senderUserId, String fullName, String userAvatar, boolean isUserAvatar) {
        //更新头像
        ViewHolder holder = (ViewHolder) v.getTag();
        // The right icon is used when senderUserId is the current user and the left icon
        // otherwise. The icon is updated even if it is currently hidden, and isUserAvatar is not
        // read.
        ImageView imageView = (senderUserId.equals(RongIM.getInstance().getCurrentUserId()) ? holder.rightIconView : holder.leftIconView);
        setUserAvatar(imageView, fullName, senderUserId, userAvatar);
    }

    @Override
    public void refreshUserName(View v, String fullName) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Only a visible name label is updated, so collapsed rows keep no name. An empty name
        // shows a failure hint instead.
        if (holder.nameViewLeft.getVisibility() == View.VISIBLE) {
            holder.nameViewLeft.setText(StringUtils.isEmpty(fullName) ? "刷新失败,点击头像刷新" : fullName);
        }
    }

    @Override
    public void messageAsRead(View v, UIMessage data) {
        // Marks a sent row as read in place. The acknowledged label appears only for private chats
        // whose tag shows read state; otherwise the label is hidden. Unlike bindView, it does not
        // check the read-receipt resource or compare the sender id with the target id, and it does
        // nothing when the context or content is null.
        ViewHolder holder = (ViewHolder) v.getTag();
        if (RongContext.getInstance() != null && data.getContent() != null) {
            ProviderTag tag = RongContext.getInstance().getMessageProviderTag(data.getContent().getClass());
            if (tag != null && tag.showReadState() && data.getConversationType() == Conversation.ConversationType.PRIVATE) {
                holder.readReceipt.setText(R.string.text_ack_msg);
                holder.readReceipt.setTextColor(mContext.getResources().getColor(R.color.hint_text_color));
                holder.readReceipt.setVisibility(View.VISIBLE);
            } else {
                holder.readReceipt.setVisibility(View.GONE);
            }
        }
    }

    public boolean allowReadReceiptRequest(Message data) {
        //仅文本消息支持已读回执请求
        if (data == null || data.getContent() == null) {
            return false;
        }

        if (data.getContent() instanceof TextMessage) {
            return true;
        }
        return false;
    }

    protected boolean allowShowCheckButton(Message data) {

        // A null message or null content counts as checkable.
        if (data == null) {
            return true;
        }

        MessageContent content = data.getContent();

        if (content == null) return true;

        // Notification, recall, real-time location start and join, and tip content never get a
        // checkbox, so multi-select skips them in both binding and toggling.
        if (content instanceof InformationNotificationMessage || content instanceof GroupNotificationMessage || content instanceof RecallNotificationMessage ||
                content instanceof RealTimeLocationStartMessage || content instanceof RealTimeLocationJoinMessage || content instanceof TipMessage) {
            return false;
        }

        return true;
    }

    /**
     * Implemented by the screen to resend after the warning dialog is confirmed; the adapter
     * ignores the returned boolean.
     */
    public interface OnItemHandlerListener {
        boolean onWarningViewClick(int position, Message data, View v);
    }

    /**
     * Receives the current checked count after each change.
     */
    public interface OnMessageCheckedChanged {
        void onCheckedNum(int num);
    }
}
