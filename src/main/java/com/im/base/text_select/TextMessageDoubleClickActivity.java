/*
 * Shows one text or to-do chat message full screen and lets the user page through the neighbouring
 * text and to-do messages of the same conversation, change the text size, copy or pass on the
 * message, select parts of it and open links in it. onCreate reads the message from the intent,
 * seeds TextPagerAdapter with it, and asks the Rong client for up to five older and five newer
 * messages. Landing on the first or last page loads five more in that direction. The adapter's
 * list, mCurrentIndex and mMessage are shared state: each page change updates them, refreshes the
 * header and the two neighbour previews, and after 200 ms rebinds the single SelectableTextHelper
 * to the new page's views, found by view id equal to page position.
 */
package com.im.base.text_select;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import bean.QuickBean;

import cache.PrefManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.gyf.immersionbar.ImmersionBar;
import com.im.emoticon.SmileUtils;
import com.im.message_type.todolist.ToDoMessage;
import com.im.util.SpannableStringBuilderAllVer;
import com.im.widge.TribeAvatarUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.zg.IM.R;
import com.zg.android_utils.bean.DateFormatResultBean;
import com.zg.android_utils.guide_util.page_turn.PageTurnGuideViewUtil;
import com.zg.android_utils.util_common.AppStatusManager;
import com.zg.android_utils.util_common.DateFormatUtil;
import com.zg.android_utils.util_common.EaseImageView;
import com.zg.android_utils.util_common.ImageUtils;
import com.zg.android_utils.util_common.QueckClickUtil;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import io.rong.imlib.RongCommonDefine;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

import util.LogUtil;
import util.StringUtils;
import util.toast.ToastUtil;

import view.X5WebViewActivity;

/**
 * The launching intent must carry a Message under CURRENT_MESSAGE, since onCreate reads its
 * conversation type, target id and send time straight away; FROM_TARGET_NAME is optional and only
 * passed on when forwarding.
 */
public class TextMessageDoubleClickActivity extends AppCompatActivity {

    /**
     * Message on the selected page; starts as the intent's message and is replaced in
     * onPageSelected, and the header, copy, forward and user-detail actions all read it.
     */
    private Message mMessage;

    private EaseImageView avatarImg;
    private TextView tvUserName;
    private TextView tvMessageTime;

    private RelativeLayout btnReduceSize;
    private RelativeLayout btnAddSize;

    private TextView tvAReduce;
    private TextView tvAAdd;
    private TextView tvAJianHao;
    private TextView tvAJiaHao;

    private TextView tvTextSizeValue;
    private LinearLayout layoutForwardMessage;
    private LinearLayout btnForwardMessage;
    private TextView tvForwardMessage;
    private LinearLayout layoutBehindMessage;
    private LinearLayout btnBehindMessage;
    private TextView tvBehindMessage;
    private ViewPager viewPager;

    private LinearLayout btn_zhuan_fa,btn_fu_zhi;

    public static String TEXT = "text";

    private RelativeLayout  layout_root_view;
    private LinearLayout layout_top_view;
    private LinearLayout btn_to_user_detail;

    private TextPagerAdapter adapter;
    private View guide_view_pot;

    /**
     * Conversation type and target id come from the opened message and scope every history query
     * and the forwarding intent.
     */
    private Conversation.ConversationType conversationType;
    private String targetId;
    public static final String CURRENT_MESSAGE = "current_message";
    public static final String FROM_TARGET_NAME= "transmitMessageFromTargetName";
    /**
     * Not shown anywhere here; it is only handed on as an extra when the whole message is
     * forwarded.
     */
    private String transmitMessageFromTargetName;
    //************************************url相关************************************
    private String pattern = "((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,6})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|"
            + "(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,6})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|"
            + "(((http[s]{0,1}|ftp)://|)((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)";
    private Pattern urlPattern = Pattern.compile(pattern);
    /**
     * Reused by every recognUrl call; holds only the latest match state.
     */
    private Matcher urlMatcher;
    //----------------------------------------------------------------------------------

    //---------------------------------**选择文本所需参数**---------------------------------
    private SelectableTextHelper selectableTextHelper;
    /**
     * Used as the root view's top padding under the transparent status bar and handed to the
     * selection helper for its on-screen coordinates.
     */
    private int statusBarHeight;
    /**
     * mStringList and mUrlInfos are parallel lists filled by recognUrl and read by jointText:
     * entry i of each is the same match, its text and its offsets within the text left after the
     * prefix. Both are cleared at each recognUrl call, so they only describe the page built last.
     */
    private LinkedList<String> mStringList = new LinkedList<>();
    private LinkedList<UrlInfo> mUrlInfos = new LinkedList<>();
    /**
     * Exclusive-exclusive spans do not grow when text is inserted at their edges.
     */
    private int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
    //------------------------------------------------------------------------------------

    private long primaryMessageSendTime;
    /**
     * Index of the selected page; after older messages are prepended it is moved on by the number
     * added so it keeps pointing at the same message.
     */
    private int mCurrentIndex = 0;

    private List<String> objectNames = new ArrayList<>(Arrays.asList("RC:TxtMsg", "ZX:ToDoMsg"));

    /**
     * Three size steps passed to TextView.setTextSize, so they are in sp; textSize holds the
     * current step and is saved to preferences whenever it changes.
     */
    private int TEXT_SMALL = 19;
    private int TEXT_STANDARD = 22;
    private int TEXT_LARGE = 25;
    private int textSize;
    /**
     * True until the stored guide status equals "v3.2.2"; the first non-empty history batch shows
     * the page-turn guide once and stores that value.
     */
    private boolean showGuideView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With app status 0 only the framework call runs: no layout is set and no intent data is
        // read, so every view field stays null.
        if (AppStatusManager.getInstance().getAppStatus() == 0){
            super.onCreate(savedInstanceState);
            return;
        }
        ImmersionBar.with(this)
                .transparentStatusBar() //透明状态栏，不写默认透明色
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.base_color_ffffff)
                .init();
        // Fade in and out also used when this screen closes, so opening and closing look the same.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_message_large_preview);
        mMessage = getIntent().getParcelableExtra(CURRENT_MESSAGE);
        transmitMessageFromTargetName = getIntent().getStringExtra(FROM_TARGET_NAME);
        conversationType = mMessage.getConversationType();
        targetId = mMessage.getTargetId();
        primaryMessageSendTime = mMessage.getSentTime();
        layout_root_view = (RelativeLayout) findViewById(R.id.layout_root_view);
        guide_view_pot = findViewById(R.id.guide_view_pot);
        btn_to_user_detail = (LinearLayout) findViewById(R.id.btn_to_user_detail);
        layout_top_view = (LinearLayout) findViewById(R.id.layout_top_view);
        avatarImg = (EaseImageView) findViewById(R.id.avatar);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvMessageTime = (TextView) findViewById(R.id.tv_message_time);
        btnReduceSize = (RelativeLayout) findViewById(R.id.btn_reduce_size);
        btnAddSize = (RelativeLayout) findViewById(R.id.btn_add_size);
        tvAReduce = (TextView) findViewById(R.id.tv_a_reduce);
        tvAAdd = (TextView) findViewById(R.id.tv_a_add);
        tvAJianHao = (TextView) findViewById(R.id.tv_a_reduce_jianhao);
        tvAJiaHao = (TextView) findViewById(R.id.tv_a_reduce_jiahao);
        tvTextSizeValue = (TextView) findViewById(R.id.tv_size_value);
        layoutForwardMessage = (LinearLayout) findViewById(R.id.layout_forward_message);
        btnForwardMessage = (LinearLayout) findViewById(R.id.btn_message_forward);
        tvForwardMessage = (TextView) findViewById(R.id.tv_message_forward);
        layoutBehindMessage = (LinearLayout) findViewById(R.id.layout_behind_message);
        btnBehindMessage = (LinearLayout) findViewById(R.id.btn_message_behind);
        tvBehindMessage = (TextView) findViewById(R.id.tv_message_behind);
        viewPager = (ViewPager) findViewById(R.id.viw_pager);
        btn_zhuan_fa = (LinearLayout) findViewById(R.id.btn_zhuan_fa);
        btn_fu_zhi = (LinearLayout) findViewById(R.id.btn_fu_zhi);
        // 获取状态栏高度
        statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // The status bar was made transparent above, so this padding keeps the content below it.
        layout_root_view.setPadding(0, statusBarHeight, 0, 0);
        // A stored 0 is treated as no saved choice and falls back to the large size.
        textSize = PrefManager.saveOrGetTextDoubleMessageSize(0, false);
        if (textSize == 0) {
            textSize = TEXT_LARGE;
        }

        // Must run after textSize is settled and before the adapter exists, because pages read
        // textSize when they are inflated.
        setTextSizeViewAndBtnStyle();
        // The adapter starts with just the opened message at index 0, matching mCurrentIndex = 0.
        adapter = new TextPagerAdapter(mMessage);
        viewPager.setAdapter(adapter);
        viewPagerPageChangeListener();
        //获取消息
        getConversationTextMessages(RongCommonDefine.GetMessageDirection.FRONT, primaryMessageSendTime);
        getConversationTextMessages(RongCommonDefine.GetMessageDirection.BEHIND, primaryMessageSendTime);

        // 设置点击事件
        setClickListener();

        showGuideView = !PrefManager.getViewPagerMengBanStatus(false,"").equals("v3.2.2");

    }


    /**
     * Page changes drive loading and the header: reaching an end loads more, and every change
     * refreshes header, previews and the selection helper for the new page.
     */
    private void viewPagerPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentIndex = position;
                // With a single page, position 0 is also count - 1, so only the newer-messages
                // branch runs; the older direction is then only loaded from onCreate.
                if (position == adapter.getCount() - 1) {
                    Message mMessage = adapter.getItem(position);
                    if (mMessage == null) {
                        return;
                    }
                    getConversationTextMessages(RongCommonDefine.GetMessageDirection.BEHIND, mMessage.getSentTime());
                } else if (position == 0) {
                    Message mMessage = adapter.getItem(position);
                    if (mMessage == null) {
                        return;
                    }
                    getConversationTextMessages(RongCommonDefine.GetMessageDirection.FRONT, mMessage.getSentTime());
                }
                // The field is reassigned before setTitleView and the previews run, since they
                // read it.
                mMessage = adapter.getItem(position);
                setTitleView();
                Message forwardMessage = null;
                // A null neighbour hides the matching preview bar, which happens on the first and
                // last page.
                if (position - 1 >= 0) {
                    forwardMessage = adapter.getItem(position - 1);
                }
                setForwardMessage(forwardMessage);
                Message behindMessage = null;
                if (position + 1 < adapter.getCount()) {
                    behindMessage = adapter.getItem(position + 1);
                }
                setBehindMessage(behindMessage);
                // Delayed 200 ms so the newly selected page is instantiated and laid out before it
                // is looked up by its id, which is its position; the shared helper is then moved
                // onto that page's views.
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        View view = viewPager.findViewById(mCurrentIndex);
                        if (view != null && view.getTag() != null) {
                            TextPagerAdapter.ViewHolder holder = (TextPagerAdapter.ViewHolder) view.getTag();
                            setPagerViewTouchEvent(holder.textView, holder.scrollView, holder.shadowView);
                        }
                    }
                }, 200);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Scroll state changes are only logged.
                LogUtil.d("", state + "");
            }
        });
    }


    /**
     * Fills the header from the current message's sender and send time; any exception while doing
     * so is swallowed and the previous header stays.
     */
    private void setTitleView() {
        try {
            EaseUserInfo accountData = DataCenter.instance().getUserInfoByAccountIdDefaultNull(mMessage.getSenderUserId());
            setUserAvatar(accountData.getNickName(), accountData.getAccountId(), accountData.getAvatar());
            tvUserName.setText(accountData.getFullName());
            DateFormatResultBean timestampString = DateFormatUtil.getTimestampString(mMessage.getSentTime(), true);
            tvMessageTime.setText(timestampString.getTime());
            // The time is drawn in color_4498f0 when it falls on the current day, otherwise in
            // color_5D616B.
            tvMessageTime.setTextColor(getResources().getColor(timestampString.isCurrentDay() ? R.color.color_4498f0 : R.color.color_5D616B));
        } catch (Exception ex) {
        }
    }


    private void setForwardMessage(Message forwardMessage) {
        if (forwardMessage == null) {
            layoutForwardMessage.setVisibility(View.GONE);
        } else {
            layoutForwardMessage.setVisibility(View.VISIBLE);
            String msgContent;
            if (forwardMessage.getContent() instanceof TextMessage) {
                msgContent = ((TextMessage) forwardMessage.getContent()).getContent();
            } else {
                msgContent = ((ToDoMessage) forwardMessage.getContent()).getContent();
            }
            EaseUserInfo accountData = DataCenter.instance().getUserInfoByAccountIdDefaultNull(forwardMessage.getSenderUserId());
            String senderName = accountData == null ? "" : accountData.getFullName();
            Spannable span = SmileUtils.getSmiledUrlText(this, senderName + "：" + msgContent.trim());
            tvForwardMessage.setText(span, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Same as setForwardMessage, for the message after the current one.
     */
    private void setBehindMessage(Message behindMessage) {
        if (behindMessage == null) {
            layoutBehindMessage.setVisibility(View.GONE);
        } else {
            layoutBehindMessage.setVisibility(View.VISIBLE);
            String msgContent;
            if (behindMessage.getContent() instanceof TextMessage) {
                msgContent = ((TextMessage) behindMessage.getContent()).getContent();
            } else {
                msgContent = ((ToDoMessage) behindMessage.getContent()).getContent();
            }
            EaseUserInfo accountData = DataCenter.instance().getUserInfoByAccountIdDefaultNull(behindMessage.getSenderUserId());
            String senderName = accountData == null ? "" : accountData.getFullName();
            Spannable span = SmileUtils.getSmiledUrlText(this, senderName + "：" + msgContent.trim());
            tvBehindMessage.setText(span, TextView.BufferType.SPANNABLE);
        }
    }


    /**
     * Wires every button. The Rx-bound ones use throttleFirst, which passes the first click and
     * drops further clicks for two seconds.
     */
    private void setClickListener() {
        RxView.clicks(btn_to_user_detail).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opens the sender's detail through an implicit action built from the package
                // name, keyed by the current message's sender id.
                Intent intent = new Intent(getPackageName() + ".baseContainer");
                intent.putExtra("dialogueId", mMessage.getSenderUserId());
                intent.putExtra("FRAGMENT_TO_USER_DETAIL", true);
                startActivity(intent);
            }
        });
        //调整字体
        btnReduceSize.setTag(Long.valueOf(0));
        btnReduceSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the smallest size a press within 2200 ms of the last toast does nothing; e.g.
                // tag 10000, press at 11500 gives 1500 < 2200 and stays silent, press at 12300
                // shows the toast and stores 12300. setTextSizeViewAndBtnStyle also stamps the tag
                // when the limit is reached, so the toast setTextSize just showed is not repeated
                // at once.
                if (textSize == TEXT_SMALL) {
                    long beforTime = (Long) btnReduceSize.getTag();
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - beforTime < 2200) {

                    } else {
                        ToastUtil.showToast("最小啦");
                        btnReduceSize.setTag(Long.valueOf(currentTimeMillis));
                    }
                } else {
                    setTextSize(true);
                }
            }
        });
        // Same throttled toast as the reduce button, for the largest size.
        btnAddSize.setTag(Long.valueOf(0));
        btnAddSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textSize == TEXT_LARGE) {
                    long beforTime = (Long) btnAddSize.getTag();
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - beforTime < 2200) {

                    } else {
                        ToastUtil.showToast("最大啦");
                        btnAddSize.setTag(Long.valueOf(currentTimeMillis));
                    }

                } else {
                    setTextSize(false);
                }
            }
        });
        btnForwardMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps one page back, which fires onPageSelected and the loading and refresh
                // logic there.
                viewPager.setCurrentItem(mCurrentIndex - 1);
            }
        });
        btnBehindMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(mCurrentIndex + 1);
            }
        });
        RxView.clicks(btn_zhuan_fa).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The current message is wrapped in a one-element ArrayList, which is
                // Serializable, and sent with its source conversation's id, name and type name.
                List<Message> li = new ArrayList<>();
                li.add(mMessage);
                Intent newintent = new Intent(getPackageName() + ".transmitMainActivity");
                newintent.putExtra("EM_MESSAGE", (Serializable) li);
                newintent.putExtra("transmitMessageFromTargetId", targetId);
                newintent.putExtra("transmitMessageFromTargetName", transmitMessageFromTargetName);
                newintent.putExtra("transmitMessageFromConversationType", conversationType.getName());
                startActivity(newintent);
            }
        });
        //复制
        RxView.clicks(btn_fu_zhi).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Copies the raw content string, not the spanned text shown on the page.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                String msgContent;
                if (mMessage.getContent() instanceof TextMessage) {
                    msgContent = ((TextMessage) mMessage.getContent()).getContent();
                } else {
                    msgContent = ((ToDoMessage) mMessage.getContent()).getContent();
                }
                ClipData clipData = ClipData.newPlainText("text", msgContent);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.showToast("复制成功");
            }
        });
    }

    /**
     * 调整文字大小，true 减小  false 增大
     *
     * @param size
     */
    private void setTextSize(boolean size) {
        if (size) {
            if (textSize == TEXT_LARGE) {
                textSize = TEXT_STANDARD;
            } else if (textSize == TEXT_STANDARD) {
                textSize = TEXT_SMALL;
                ToastUtil.showToast("最小啦");
            }
        } else {
            if (textSize == TEXT_SMALL) {
                textSize = TEXT_STANDARD;
            } else if (textSize == TEXT_STANDARD) {
                textSize = TEXT_LARGE;
                ToastUtil.showToast("最大啦");
            }
        }
        //调整按钮样式
        setTextSizeViewAndBtnStyle();
        //调整字体大小
        View view = viewPager.findViewById(mCurrentIndex);
        if (view != null && view.getTag() != null) {
            TextPagerAdapter.ViewHolder holder = (TextPagerAdapter.ViewHolder) view.getTag();
            holder.textView.setTextSize(textSize);
            // Posted so the helper refreshes its handles and popup after the resized text has been
            // laid out again.
            holder.textView.post(new Runnable() {
                @Override
                public void run() {
                    selectableTextHelper.refreshShuiDiAndPop(true);
                }
            });
        }
        if (mCurrentIndex - 1 >= 0) {
            View forwardView = viewPager.findViewById(mCurrentIndex - 1);
            if (forwardView != null && forwardView.getTag() != null) {
                TextPagerAdapter.ViewHolder holder = (TextPagerAdapter.ViewHolder) forwardView.getTag();
                holder.textView.setTextSize(textSize);
            }

        }
        if (mCurrentIndex + 1 < adapter.getCount()) {
            View behindView = viewPager.findViewById(mCurrentIndex + 1);
            if (behindView != null && behindView.getTag() != null) {
                TextPagerAdapter.ViewHolder holder = (TextPagerAdapter.ViewHolder) behindView.getTag();
                holder.textView.setTextSize(textSize);
            }
        }

        // Writes the new size (true means save), so the next opening starts with it.
        PrefManager.saveOrGetTextDoubleMessageSize(textSize, true);
    }

    /**
     * Shows the size label and greys out the button that cannot go further; on reaching a limit it
     * stamps that button's tag so an immediate extra press does not repeat the toast. Any value
     * other than small or large is styled as standard.
     */
    private void setTextSizeViewAndBtnStyle() {
        if (textSize == TEXT_SMALL) {
            tvTextSizeValue.setText("小");
            tvAReduce.setTextColor(ContextCompat.getColor(this, R.color.color_C9CFD8));
            tvAJianHao.setTextColor(ContextCompat.getColor(this, R.color.color_C9CFD8));
            btnReduceSize.setTag(Long.valueOf(System.currentTimeMillis()));
            tvAAdd.setTextColor(ContextCompat.getColor(this, R.color.color_5D616B));
            tvAJiaHao.setTextColor(ContextCompat.getColor(this, R.color.color_5D616B));

        } else if (textSize == TEXT_LARGE) {
            tvTextSizeValue.setText("大");
            tvAAdd.setTextColor(ContextCompat.getColor(this, R.color.color_C9CFD8));
            tvAJiaHao.setTextColor(ContextCompat.getColor(this, R.color.color_C9CFD8));
            btnAddSize.setTag(Long.valueOf(System.currentTimeMillis()));
            tvAReduce.setTextColor(ContextCompat.getColor(this, R.color.color_5D616B));
            tvAJianHao.setTextColor(ContextCompat.getColor(this, R.color.color_5D616B));
        } else {
            tvTextSizeValue.setText("标准");
            tvAAdd.setTextColor(ContextCompat.getColor(this, R.color.color_5D616B));
            tvAJiaHao.setTextColor(ContextCompat.getColor(this, R.color.color_5D616B));
            tvAReduce.setTextColor(ContextCompat.getColor(this, R.color.color_5D616B));
            tvAJianHao.setTextColor(ContextCompat.getColor(this, R.color.color_5D616B));
        }
    }


    /**
     * @param direction GetMessageDirection.FRONT 上一条  BEHIND 下一条
     */
    private void getConversationTextMessages(final RongCommonDefine.GetMessageDirection direction, long dateTime) {
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId,
                objectNames,
                dateTime,
                5, direction,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> list) {
                        // Older batches are reversed before being added at the front, so the page
                        // order runs the other way from the order the query returned.
                        if (list != null && direction.equals(RongCommonDefine.GetMessageDirection.FRONT)) {
                            Collections.reverse(list);
                        }
                        if (list != null && list.size() > 0) {
                            // addedCount is 0 when addData drops the batch as already present, and
                            // then the pager is not moved.
                            int oldCount = adapter.getCount();
                            adapter.addData(list, direction.equals(RongCommonDefine.GetMessageDirection.FRONT));
                            int addedCount = adapter.getCount() - oldCount;
                            adapter.notifyDataSetChanged();
                            if (direction.equals(RongCommonDefine.GetMessageDirection.FRONT)) {
                                // Prepending n messages moves every page n places on, so
                                // jumping there without animation keeps the same
                                // message on screen. For example, 5 older messages arriving while
                                // at page 0 put the current message at index 5.
                                if (addedCount > 0) {
                                    viewPager.setCurrentItem(mCurrentIndex + addedCount, false);
                                }
                            } else {
                                // A newer batch leaves the current index unchanged, so only the
                                // next-message preview needs refreshing.
                                Message behindMessage = null;
                                if (mCurrentIndex + 1 < adapter.getCount()) {
                                    behindMessage = adapter.getItem(mCurrentIndex + 1);
                                }
                                setBehindMessage(behindMessage);
                            }
                            // Shows the guide once, 200 ms after the first non-empty batch; the
                            // flag is cleared and the status saved at once so the second query's
                            // callback does not show it again.
                            if(showGuideView){
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        new PageTurnGuideViewUtil().showPageTurnGuideView(TextMessageDoubleClickActivity.this,guide_view_pot);
                                    }
                                },200);
                                showGuideView = false;
                                PrefManager.getViewPagerMengBanStatus(true,"v3.2.2");
                            }

                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        // Failures are only logged; the pages already loaded stay as they are.
                        LogUtil.e("getHistoryMessages", e.getMessage());
                    }
                });
    }


    /**
     * Binds the shared selection helper to one page: created on the first call, later reset and
     * pointed at the new page's views. The top space is the header plus the previous-message bar
     * when visible, the bottom space the next-message bar when visible, and the maximum content
     * height the pager's height. These measured heights are 0 before layout, which is why the page
     * is bound again after a delay. Any exception is swallowed.
     */
    private void setPagerViewTouchEvent(TextView contentText, ScrollView scrollView,
                                        View shadowView) {
        try {
            if (selectableTextHelper == null) {
                selectableTextHelper = new SelectableTextHelper.Builder(contentText)
                        .setScrollView(scrollView)
                        .setShadowView(shadowView)
                        .setSelectedColor(getResources().getColor(R.color.color_84c4fd))
                        .setCursorHandleSizeInDp(20)
                        .setCursorHandleColor(getResources().getColor(R.color.primary))
                        .build();
                selectableTextHelper.setStatusBarHeight(statusBarHeight);
            } else {
                selectableTextHelper.resetChooseParameters();
                selectableTextHelper.upDateBuilderContent(contentText, scrollView, shadowView);
            }
            int topSpaceHeight = layout_top_view.getHeight() + (layoutForwardMessage.getVisibility() == View.GONE ? 0 : layoutForwardMessage.getHeight());
            int bottomHeight = layoutBehindMessage.getVisibility() == View.GONE ? 0 : layoutBehindMessage.getHeight();
            selectableTextHelper.setPreviewTopSpace(topSpaceHeight);
            selectableTextHelper.setPreviewBottomSpace(bottomHeight);
            selectableTextHelper.setContentMaxHeight(viewPager.getHeight());
            selectableTextHelper.setSelectListener(new OnSelectListener() {
                @Override
                public void onTextSelected(String content) {
                }

                @Override
                public void onTextTransmit(String content) {//跳转到转发
                    // Selected text is forwarded as an outside resource map tagged as a plain text
                    // message rather than as the original Message.
                    Map<String, String> map = new HashMap<>();
                    map.put("TYPE", "RC:TxtMsg");
                    map.put("TXT", content);
                    Intent intent = new Intent(getPackageName() + ".transmitMainActivity");
                    intent.putExtra("outside_resource", true);
                    intent.putExtra("outside_resource_map", (Serializable) map);
                    startActivity(intent);
                }

                @Override
                public void onFinish() {//关闭预览
                    // Closing from the helper uses the same fade as the back key.
                    finish();
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });
        } catch (Exception ex) {

        }

    }

    /**
     * Prepares a page's text for link spans. If the text already has clickable spans, the range
     * from the first returned span's start to the last returned span's end becomes the prefix and
     * only the text after it is searched. Each URL match is recorded in the two parallel lists
     * with offsets relative to that remaining text. Null becomes an empty string.
     */
    private SpannableStringBuilderAllVer recognUrl(CharSequence old) {
        mStringList.clear();
        mUrlInfos.clear();
        if (old == null) {
            old = "";
        }
        SpannableStringBuilderAllVer spannableStringBuilder = new SpannableStringBuilderAllVer(old);
        ClickableSpan[] urlSpans = spannableStringBuilder.getSpans(0, old.length(), ClickableSpan.class);
        int start = 0, end = 0;
        CharSequence prefix = null;//截取前缀表情 就是无法识别的
        if (urlSpans.length > 0) {//截取前缀表情 就是无法识别的
            // Each pass takes start from the first span and end from span i, so after the loop end
            // comes from the last span in the array.
            for (int i = 0; i < urlSpans.length; i++) {
                start = spannableStringBuilder.getSpanStart(urlSpans[0]);
                end = spannableStringBuilder.getSpanEnd(urlSpans[i]);
            }
            prefix = old.subSequence(start, end);
            old = old.subSequence(end, old.length());
        }
        urlMatcher = urlPattern.matcher(old);
        while (urlMatcher.find()) {
            UrlInfo urlInfo = new UrlInfo();
            urlInfo.start = urlMatcher.start();
            urlInfo.end = urlMatcher.end();
            mStringList.add(urlMatcher.group());
            mUrlInfos.add(urlInfo);
        }
        return jointText(prefix, old);
    }

    private SpannableStringBuilderAllVer jointText(CharSequence prefix, CharSequence old) {
        SpannableStringBuilderAllVer spannableStringBuilder;
        if (null != prefix) {
            spannableStringBuilder = new SpannableStringBuilderAllVer(prefix);
        } else {
            spannableStringBuilder = new SpannableStringBuilderAllVer();
        }
        if (mStringList.size() > 0) {
            if (mStringList.size() == 1) {
                spannableStringBuilder.append(old.toString().substring(0, mUrlInfos.get(0).start));
                String url = mStringList.get(0);
                spannableStringBuilder.append(url, new URLClick(url), flag);
                spannableStringBuilder.append(old.toString().substring(mUrlInfos.get(0).end));
            } else {
                for (int i = 0; i < mStringList.size(); i++) {
                    if (i == 0) {//第一个截取头部
                        spannableStringBuilder.append(old.toString().substring(0, mUrlInfos.get(0).start));
                    }
                    if (i == mStringList.size() - 1) {//截取尾部
                        spannableStringBuilder.append(mStringList.get(i), new URLClick(mStringList.get(i)), flag);
                        spannableStringBuilder.append(old.toString().substring(mUrlInfos.get(i).end));
                    }
                    if (i != mStringList.size() - 1) {//其他都是全连接 取当前位置结束到下一个位置头部
                        spannableStringBuilder.append(mStringList.get(i), new URLClick(mStringList.get(i)), flag);
                        spannableStringBuilder.append(old.toString().substring(mUrlInfos.get(i).end, mUrlInfos.get(i + 1).start));
                    }
                }
            }
        } else {
            spannableStringBuilder.append(old);
        }
        return spannableStringBuilder;
    }

    /**
     * Link span holding the matched text; opens it in X5WebViewActivity and draws it in #4498f0
     * without underline.
     */
    class URLClick extends ClickableSpan {
        private String text1;

        public URLClick(String text) {
            this.text1 = text;
        }

        @Override
        public void onClick(View view) {
            if (QueckClickUtil.isFastClick()) {
                return;
            }
            String text = text1;
            if (!text.startsWith("http://") && !text.startsWith("https://") && !text.startsWith("rtsp://") && !text.startsWith("ftp://")) {
                text = "http://" + text;
            }
            Intent intent = new Intent(view.getContext(), X5WebViewActivity.class);
            QuickBean quickBean = new QuickBean(text, null, 2, false);//*url
            intent.putExtra("quickBean", quickBean);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#4498f0"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Match offsets from Matcher: start inclusive, end exclusive, relative to the text after the
     * prefix.
     */
    private class UrlInfo {
        public int start;
        public int end;
    }

    /**
     * Loads the sender's avatar. An empty account id gives the default drawable. Otherwise it
     * prefers a local file under external storage keyed by the account id, with a Glide signature
     * from the user's avatar update index so a new index bypasses the cached image. Failing that
     * it loads the remote URL and passes it to TribeAvatarUtil, or, with no URL, a string built
     * from the account id. Errors fall back to a generated name image when a nickname exists,
     * otherwise the default drawable, and exceptions are swallowed.
     */
    private void setUserAvatar(String userNick, String toChatUsername, String avatarUrl) {
        try {
            if (StringUtils.isEmpty(toChatUsername)) {
                avatarImg.setImageDrawable(getResources().getDrawable(R.drawable.worker_img));
                return;
            }

            File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + toChatUsername + "/user_" + toChatUsername);
            if (file.exists()) {
                Glide.with(this)
                        .load(file)
                        .placeholder(R.drawable.worker_img)//头像加载没出来得默认显示
                        .signature(new StringSignature(DataCenter.instance().getUserAvatarUpDataIndex(toChatUsername)))
                        .error(StringUtils.isEmpty(userNick) ? getResources().getDrawable(R.drawable.worker_img) : new BitmapDrawable(getResources(), ImageUtils.createNameImage(toChatUsername, userNick, 12)))//头像错误得默认显示
                        .into(avatarImg);
            } else {
                if (!StringUtils.isEmpty(avatarUrl)) {
                    Glide.with(this).load(avatarUrl).error(StringUtils.isEmpty(userNick) ? getResources().getDrawable(R.drawable.worker_img) :
                            new BitmapDrawable(getResources(), ImageUtils.createNameImage(toChatUsername, userNick, 12))).into(avatarImg);
                    TribeAvatarUtil.getInstance().loadUserAvatar(toChatUsername,avatarUrl);
                } else {
                    Glide.with(this).load("zhixin_" + toChatUsername).error(StringUtils.isEmpty(userNick) ? getResources().getDrawable(R.drawable.worker_img) :
                            new BitmapDrawable(getResources(), ImageUtils.createNameImage(toChatUsername, userNick, 12))).into(avatarImg);
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Holds the messages in page order, starting with the opened one; the activity prepends older
     * and appends newer batches through addData.
     */
    private class TextPagerAdapter extends PagerAdapter {
        private ArrayList<Message> list = new ArrayList<>();

        public TextPagerAdapter(Message message) {
            list.add(message);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = newView(container.getContext(), position);
            view.setId(position);
            container.addView(view);
            return view;
        }

        /**
         * Inflates a page without a parent, applies the current textSize, runs the trimmed content
         * through recognUrl for links and then SmileUtils for emoticons, and stores the holder as
         * the view's tag for later lookups.
         */
        private View newView(Context context, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.text_message_large_preview_pager_item, null);
            final ViewHolder holder = new ViewHolder();
            holder.scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
            holder.shadowView = view.findViewById(R.id.shadow_view);
            holder.textView = (TextView) view.findViewById(R.id.edit_text);
            holder.textView.setTextSize(textSize);
            Message message = list.get(position);
            String msgContent = null;
            if (message.getContent() instanceof TextMessage) {
                msgContent = ((TextMessage) message.getContent()).getContent();
            } else {
                msgContent = ((ToDoMessage) message.getContent()).getContent();
            }
            SpannableStringBuilderAllVer spanString = recognUrl(msgContent.trim());
            Spannable span = SmileUtils.getSmiledUrlText(TextMessageDoubleClickActivity.this, spanString);
            holder.textView.setText(span, TextView.BufferType.SPANNABLE);
            view.setTag(holder);
            // For the current page the title is set and the selection helper is bound here, because
            // no page-selected event fires for the first page, even when newer texts came in before
            // it was laid out. It is bound once at once and again after 200 ms, once the layout has sizes.
            if (position == mCurrentIndex) {
                setTitleView();
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setPagerViewTouchEvent(holder.textView, holder.scrollView, holder.shadowView);
                    }
                }, 200);
                setPagerViewTouchEvent(holder.textView, holder.scrollView, holder.shadowView);
            }
            return view;
        }

        /**
         * Returns null only for positions past the end; callers check that the index is not
         * negative before calling.
         */
        public Message getItem(int position) {
            if (position > list.size() - 1) {
                return null;
            }
            return list.get(position);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * An empty list takes the batch as is. Otherwise only the first message's id is checked:
         * if it is already present the whole batch is dropped. E.g. a repeated query from the same
         * time returns the same batch, its first id is found, nothing is added and addedCount is
         * 0.
         */
        public void addData(List<Message> messages, boolean addFront) {
            if (list.size() == 0) {
                list.addAll(messages);
            } else {
                if (addFront && !isDuplicate(messages.get(0).getMessageId())) {
                    list.addAll(0, messages);
                } else {
                    if (!isDuplicate(messages.get(0).getMessageId())) {
                        list.addAll(messages);
                    }
                }
            }
        }

        /**
         * Linear scan by message id over every loaded message.
         */
        private boolean isDuplicate(int messageId) {
            for (Message message : list) {
                if (message.getMessageId() == messageId) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * View references of one page, kept in the page view's tag so the activity can resize text
         * and bind the selection helper.
         */
        public class ViewHolder {
            private ScrollView scrollView;
            private View shadowView;
            private TextView textView;
        }
    }

    @Override
    protected void onDestroy() {
        if (selectableTextHelper != null) {
            // Releases the shared selection helper, which only exists once a page has been bound.
            selectableTextHelper.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes with the fade transition and consumes the key; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 10010 closes this screen as well, with the same fade.
        if (requestCode == 10010) {
            finish();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }

    }
}
