/*
 * Builds a voice input panel inside a chat fragment: a two-page pager kept in step with a
 * horizontal wheel, where page 0 records on a tap and page 1 records while the button is held.
 * Recording runs through the AudioRecordManager singleton, whose end callback fills the
 * voiceMessage field and shows a preview with a seek bar and a play/pause button. Playback runs
 * through SoundPlayManager, which reports back through the onVoice* callbacks. The send button
 * posts the previewed message through RongIM. bindView must run first, because it builds every
 * view the other methods touch.
 */
package com.im.take_voice;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cache.PrefManager;

import com.im.base.RongContext;
import com.im.base.RongIM;
import com.im.manager.AudioPlayManager;
import com.im.manager.AudioRecordManager;
import com.im.manager.SoundAudioPlayListener;
import com.im.manager.SoundPlayManager;
import util.StringUtils;
import com.im.widge.VoiceLineView;
import com.jakewharton.rxbinding.view.RxView;
import com.zg.IM.R;
import com.zg.android_utils.util_common.HorizontalWheelView;
import com.zg.android_utils.util_common.PermissionUtil;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import util.ConstantUtil;
import util.LogUtil;
import util.WindowUtils;
import util.toast.ToastUtil;

/**
 * Implements SoundAudioPlayListener so that the shared SoundPlayManager can report playback state
 * back here, which keeps the preview's icon, seek bar and time label up to date.
 */
public class VoiceTakeViewAdapter implements SoundAudioPlayListener {

    private Fragment mFragment;
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * True once the finger has moved up past mOffsetLimit during hold recording and
     * willCancelRecord was called; it goes back to false when continueRecord is called.
     */
    private boolean mUpDirection;
    /**
     * Y position of the down event that started hold recording; onVoiceTouchType measures later
     * move distances from it.
     */
    private float mLastTouchY;
    /**
     * This field and the next two hold the views of the page that is recording now; the record
     * listeners use them to restore the idle look.
     */
    private TextView tvTypeTip;
    private VoiceLineView voiceLineView;
    private Button voiceTakeButton;
    private ViewPager mViewPager;
    /**
     * Page index shared by the pager and the wheel: 0 is tap-to-talk and 1 is hold-to-talk.
     */
    private int currentPage = 0;
    private ItemPagerAdapter itemPagerAdapter;
    /**
     * Wheel labels; their order matches the pager pages by index.
     */
    private List<String> title = new ArrayList<>();
    private ViewGroup takeVoiceView;
    private HorizontalWheelView wheelView;
    /**
     * The two page views, inflated once in initView and handed back by the pager adapter each time
     * a page is instantiated.
     */
    private List<ViewGroup> viewGroupList = new ArrayList<>();
    private LinearLayout mLlPreviewVoice;
    private TextView mTvVoiceTime;
    private TextView mTvCancel;
    private TextView mBtnSendVoice;
    private SeekBar seekBar;
    private ImageView mIvPause;
    /**
     * Recording shown in the preview, or null when there is none; cancel, send, seek, play and the
     * stop callbacks all read it.
     */
    private VoiceMessage voiceMessage;
    private String mTargetId;
    private Conversation.ConversationType conversationType;
    /**
     * How far, in pixels, the finger must move upward from the press point before a hold recording
     * is marked for cancel.
     */
    private float mOffsetLimit = WindowUtils.dp2px(70);
    /**
     * Set by bindView, so callers can tell whether the panel views exist yet.
     */
    private boolean mInitialized;
    /**
     * True from a hold-to-talk down until its up or cancel; it keeps a release from stopping a
     * recording that this gesture never started.
     */
    private boolean mHoldRecording;

    public boolean isInitialized() {
        return mInitialized;
    }

    /**
     * 绑定View    在一开始的时候就在父控件来绑定   如果只是setVisibility又会重新执行一次这个方法去new新的变量
     *
     * @param fragment
     * @param parentView
     * @param mTargetId
     * @param conversationType
     */
    public void bindView(Fragment fragment, ViewGroup parentView, String mTargetId, Conversation.ConversationType conversationType) {
        this.mFragment = fragment;
        // Set before the views are built, so isInitialized reports true from here on.
        mInitialized = true;
        this.mTargetId = mTargetId;
        this.conversationType = conversationType;
        // These labels feed the wheel, and their indexes map to the pager pages.
        title.add("语音");
        title.add("对讲");
        // The parent's context becomes this.context, which the permission and audio mode checks
        // use later.
        initView(parentView.getContext(), parentView);
    }

    /**
     * Inflates the panel, looks up its views and wires the preview buttons, the pager/wheel sync,
     * the seek bar, the play button and the record listeners.
     */
    private void initView(Context context, ViewGroup parentView) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        // Inflated without a root, so the root's layout attributes from XML are not applied;
        // addView then attaches it to the parent.
        takeVoiceView = (ViewGroup) mLayoutInflater.inflate(R.layout.rc_voice_take_adapter, null);
        parentView.addView(takeVoiceView);
        mViewPager = takeVoiceView.findViewById(R.id.pager_view);
        mLlPreviewVoice = takeVoiceView.findViewById(R.id.layout_preview_voice);
        mTvVoiceTime = takeVoiceView.findViewById(R.id.tv_voice_time);
        mTvCancel = takeVoiceView.findViewById(R.id.btn_cancel_send_voice);
        mBtnSendVoice = takeVoiceView.findViewById(R.id.btn_send_voice);
        seekBar = takeVoiceView.findViewById(R.id.sb_bar);
        mIvPause = takeVoiceView.findViewById(R.id.iv_pause);

        // Cancel stops playback when the previewed clip is the one playing, drops the preview and
        // shows the pager and wheel again.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 播放的时候点击取消 这里需要停止播放
                 */
                if (voiceMessage.getUri() == SoundPlayManager.getInstance().getPlayingUri()) {
                    SoundPlayManager.getInstance().stopPlay();
                }
                // Clearing the message ends the preview without sending anything.
                voiceMessage = null;
                mLlPreviewVoice.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
                wheelView.setVisibility(View.VISIBLE);
            }
        });
        // Send posts the preview and then brings the pager and wheel back.
        mBtnSendVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendVoiceMessage(mTargetId, conversationType);
                mLlPreviewVoice.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
                wheelView.setVisibility(View.VISIBLE);
            }
        });
        // Looked up after the click listeners above; those listeners only read wheelView when
        // clicked, and it is assigned by then.
        wheelView = takeVoiceView.findViewById(R.id.wheel_view);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                wheelView.selectIndex(currentPage);
                PrefManager.saveVoicePosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }


        });

        wheelView.setItems(title);
        // Turning the wheel moves the pager; currentPage holds the index that both controls agree
        // on.
        wheelView.setOnWheelItemSelectedListener(new HorizontalWheelView.OnWheelItemSelectedListener() {
            @Override
            public void onWheelItemChanged(HorizontalWheelView parent, int position) {
                currentPage = position;
                mViewPager.setCurrentItem(currentPage);
            }

            @Override
            public void onWheelItemSelected(HorizontalWheelView parent, int position) {

            }
        });
        wheelView.selectIndex(currentPage);
        // The same layout is inflated twice, once per page, because one view cannot be attached to
        // two parents.
        LinearLayout voicerView = (LinearLayout) mLayoutInflater.inflate(R.layout.rc_voice_pager_item_view, null);
        viewGroupList.add(voicerView);
        voicerView = (LinearLayout) mLayoutInflater.inflate(R.layout.rc_voice_pager_item_view, null);
        viewGroupList.add(voicerView);
        itemPagerAdapter = new ItemPagerAdapter(viewGroupList, title);
        mViewPager.setAdapter(itemPagerAdapter);
        // With two pages and a limit of 1, both pages stay attached while either one shows.
        mViewPager.setOffscreenPageLimit(1);
        // Restores the page saved by onPageSelected; the page change listener then keeps the wheel
        // in step.
        int position = PrefManager.getVoicePosition();
        mViewPager.setCurrentItem(position);
        FixedSpeedScroller fixedSpeedScroller = new FixedSpeedScroller(context);
        fixedSpeedScroller.initViewPagerScroll(mViewPager);

        // Registers this adapter so that the onVoice* callbacks below drive the preview controls.
        SoundPlayManager.getInstance().setSoundAudioPlayListener(this);

        // The seek bar works in milliseconds, since setPreviewVoice sets its max to duration ×
        // 1000; a progress of 75000 shows "01:15".
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTvVoiceTime.setText(getVoicePlayText(seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the bar pauses the clip, so playback does not move the thumb while the
                // user drags it.
                SoundPlayManager.getInstance().onPause(voiceMessage.getUri());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, the clip is sought to the new position only if the manager reports
                // that it is playing.
                if (SoundPlayManager.getInstance().isPlaying()) {
                    SoundPlayManager.getInstance().seekToPlay(mFragment.getContext(), seekBar.getProgress(), voiceMessage.getUri());
                }
            }
        });

        // throttleFirst lets the first tap in each one-second window through and drops the rest,
        // so a double tap does not toggle twice.
        RxView.clicks(mIvPause)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Stops the other player first, so two clips do not play over each other.
                        if (AudioPlayManager.getInstance().isPlaying()) {
                            AudioPlayManager.getInstance().stopPlay();
                        }
                        // When the audio mode is not normal and is VoIP, playback is refused with
                        // a toast.
                        if (!SoundPlayManager.getInstance().isInNormalMode(mIvPause.getContext())) {
                            if (SoundPlayManager.getInstance().isInVOIPMode(mIvPause.getContext())) {
                                Toast.makeText(mIvPause.getContext(), mIvPause.getContext().getString(R.string.rc_voip_occupying), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        if (voiceMessage.getUri() == null) {
                            Toast.makeText(mIvPause.getContext(), "语音路径为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Pauses when playing; when paused, resumes from the bar position;
                        // otherwise starts from the bar position.
                        if (SoundPlayManager.getInstance().isPlaying()) {
                            SoundPlayManager.getInstance().onPause(voiceMessage.getUri());
                        } else {
                            if (SoundPlayManager.getInstance().getPlayIsPause()) {
                                SoundPlayManager.getInstance().seekToPlay(mFragment.getContext(), seekBar.getProgress(), voiceMessage.getUri());
                            } else {
                                SoundPlayManager.getInstance().startPlay(mIvPause.getContext(), seekBar.getProgress(), voiceMessage.getUri());
                            }
                        }
                    }
                });


        // Sets up the record listeners once for each time the views are built.
        audioRecordManagerCallBack();

    }

    /**
     * Does nothing before bindView has created the panel.
     */
    public void setVisibility(int visibility) {
        if (takeVoiceView != null) {
            takeVoiceView.setVisibility(visibility);
        }
    }

    public int getVisibility() {
        // Reports GONE while the panel has not been built.
        return takeVoiceView != null ? takeVoiceView.getVisibility() : View.GONE;
    }


    /**
     * Serves the two prebuilt page views. Page 0 starts a recording on click; page 1 runs a touch
     * state machine that decides whether a press is a pager swipe or hold-to-talk.
     */
    private class ItemPagerAdapter extends PagerAdapter {

        List<ViewGroup> views;
        List<String> titles;
        /**
         * Press coordinates of the current gesture on page 1; the delayed check and the drift test
         * compare against them.
         */
        private float primaryX;
        private float primaryY;
        /**
         * True once hold-to-talk has taken over the gesture; from then on every event goes to
         * onVoiceTouchType.
         */
        private boolean isTalkTo;
        /**
         * Set true on down and cleared at the start of every later event, so the delayed check
         * fires only if no other event came in between.
         */
        private boolean isOnlyDown;

        public ItemPagerAdapter(List<ViewGroup> views, List<String> titles) {
            this.views = views;
            this.titles = titles;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            // instantiateItem returns the page view itself as its key, so a direct identity check
            // matches them.
            return view == object;
        }

        @Override
        public int getCount() {
            // Always two pages here, one per title.
            return views.size();
        }

        /**
         * 实例化条目
         *
         * @param container
         * @param position
         * @return
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Page 0 records on click through onSoundVoiceClick, with this page's tip, level line
            // and button.
            if (position == 0) {
                TextView tv_tip = views.get(position).findViewById(R.id.tv_tips);
                Button button = views.get(position).findViewById(R.id.btn_speech_talk_to);
                VoiceLineView mVoiceLineView = views.get(position).findViewById(R.id.voiceLine);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSoundVoiceClick(view, tv_tip, mVoiceLineView, button);
                    }
                });
            } else {
                final TextView tv_tip = views.get(position).findViewById(R.id.tv_tips);
                // Page 1 starts in its idle look: the hold prompt and the begin icon.
                tv_tip.setText("按住说话");
                Button button = views.get(position).findViewById(R.id.btn_speech_talk_to);
                button.setBackgroundResource(R.drawable.icon_btn_voice_begin);
                VoiceLineView mVoiceLineView = views.get(position).findViewById(R.id.voiceLine);

                button.setClickable(true);
                // The value returned decides whether this listener consumes the event; when it
                // returns false, the button's own touch handling runs instead.
                button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Reset on every event, so each branch below must decide for itself
                        // whether to consume.
                        isDealEvent = false;
                        isOnlyDown = false;
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                isOnlyDown = true;
                                isTalkTo = false;
                                primaryX = event.getX();
                                primaryY = event.getY();
                                LogUtil.e("onTouch", "onTouch down" + primaryX);
                                // If 300 ms pass with no other event after the press, hold-to-talk
                                // starts. A finger held still starts recording, while a swipe
                                // whose move arrives at 100 ms clears isOnlyDown, and the runnable
                                // then does nothing.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogUtil.e("onTouch", "求和" + (event.getX() - primaryX));
                                        if (!isTalkTo && isOnlyDown) {
                                            isTalkTo = true;
                                            isDealEvent = true; //面板交给自己处理
                                            // Stops the pager from taking later moves, so dragging
                                            // up to cancel does not swipe the page.
                                            mViewPager.requestDisallowInterceptTouchEvent(true);
                                            //模拟原始数据丢给按住说话去处理
                                            MotionEvent motionEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, primaryX, primaryY, 0);
                                            vibrate();
                                            onVoiceTouchType(v, motionEvent, tv_tip, mVoiceLineView, button);
                                            //后续事件丢给按住说话去处理
                                            motionEvent.recycle();
                                        }

                                    }
                                }, 300);
                                break;
                            // Once talking, moves feed the cancel/continue logic; before that, the
                            // code tells a hold from a swipe.
                            case MotionEvent.ACTION_MOVE:
                                LogUtil.e("onTouch", "onTouch move" + event.getX());
                                if (isTalkTo) {
                                    isDealEvent = true;
                                    onVoiceTouchType(v, event, tv_tip, mVoiceLineView, button);
                                } else {
                                    //判断按下是否不足200毫秒
                                    if (event.getEventTime() - event.getDownTime() < 200) {
                                        isDealEvent = true; //面板交给自己处理
                                    } else {
                                        LogUtil.e("onTouch", "移动求和" + Math.abs(event.getX() - primaryX));
                                        // After 200 ms, a horizontal drift of 20 px or less counts
                                        // as a hold. With the press at x 100, a move at x 112
                                        // drifts 12 and starts recording, while x 130 drifts 30
                                        // and leaves the swipe to the pager.
                                        if (Math.abs(event.getX() - primaryX) <= 20) { //当移动距离过大（大于20 px 我们认为已经取消按住说话模式）
                                            isTalkTo = true;
                                            isDealEvent = true; //面板交给自己处理
                                            mViewPager.requestDisallowInterceptTouchEvent(true);
                                            //模拟原始数据丢给按住说话去处理
                                            MotionEvent motionEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, primaryX, primaryY, 0);
                                            vibrate();
                                            // The synthetic down starts recording, and the real
                                            // move is then passed on so that the vertical tracking
                                            // begins right away.
                                            onVoiceTouchType(v, motionEvent, tv_tip, mVoiceLineView, button);
                                            //后续事件丢给按住说话去处理
                                            onVoiceTouchType(v, event, tv_tip, mVoiceLineView, button);
                                        } else {
                                            isTalkTo = false;
                                        }
                                    }
                                }
                                break;
                            // Up and cancel end the recording only if hold-to-talk had started;
                            // otherwise the event is not consumed.
                            default:
                                if (isTalkTo) {
                                    isDealEvent = true;
                                    onVoiceTouchType(v, event, tv_tip, mVoiceLineView, button);
                                } else {
                                    isDealEvent = false;
                                }
                                break;
                        }
                        return isDealEvent;
                    }
                });
            }
            container.addView(views.get(position));
            return views.get(position);
        }

        /**
         * Read by the delayed runnable as well as by the touch listener.
         */
        boolean isDealEvent;

        @Override
        public int getItemPosition(Object object) {
            // The default result keeps pages in place when the data set changes.
            return super.getItemPosition(object);
        }
    }

    @Override
    public void onVoiceStart(Uri uri) {
        // Playing shows the pause icon.
        mIvPause.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sound_pause));
    }

    @Override
    public void onVoiceStop(Uri uri) {
        // Stop rewinds the bar and shows the full length again: a 15 s clip shows "00:15".
        mIvPause.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sound_start));
        seekBar.setProgress(0);
        mTvVoiceTime.setText(getVoicePlayText(voiceMessage.getDuration() * 1000));
    }

    @Override
    public void onVoicePause(Uri uri) {
        mIvPause.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sound_start));
    }

    @Override
    public void onVoiceResume(Uri uri) {
        mIvPause.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sound_pause));
    }

    @Override
    public void onVoiceComplete(Uri uri) {
        // Completion resets the bar and label the same way as stop.
        mIvPause.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sound_start));
        seekBar.setProgress(0);
        mTvVoiceTime.setText(getVoicePlayText(voiceMessage.getDuration() * 1000));
    }

    @Override
    public void onVoiceProgress(Uri uri, int progress) {
        // Progress comes in milliseconds, the same scale as the seek bar's max.
        seekBar.setProgress(progress);
        mTvVoiceTime.setText(getVoicePlayText(progress));
    }

    /**
     * 预发预览语音消息
     */
    public void setPreviewVoice(VoiceMessage voiceMessage) {
        this.voiceMessage = voiceMessage;
        if (voiceMessage != null) {
            mLlPreviewVoice.setVisibility(View.VISIBLE);
            // Duration is in seconds, so it is scaled to the bar's milliseconds: 15 s becomes
            // 15000.
            seekBar.setMax(voiceMessage.getDuration() * 1000);
            seekBar.setProgress(0);
            mTvVoiceTime.setText(getVoicePlayText(voiceMessage.getDuration() * 1000));

            mViewPager.setVisibility(View.GONE);
            wheelView.setVisibility(View.GONE);
        }
    }

    /**
     * Formats milliseconds as mm:ss, dropping any part of a second: 75500 ms becomes 75 s, which
     * is "01:15". Minutes are not capped, so 3600000 ms gives "60:00". The default locale decides
     * the digits.
     */
    private String getVoicePlayText(int totalMilliSeconds) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        //毫秒转为秒
        int totalSeconds = totalMilliSeconds / 1000;

        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;

        formatBuilder.setLength(0);
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }


    /**
     * 发送语音消息
     */
    private void sendVoiceMessage(String targetId, Conversation.ConversationType conversationType) {
        /**
         * 播放的时候点击发送 这里需要停止播放
         */

        if (voiceMessage.getUri() == SoundPlayManager.getInstance().getPlayingUri()) {
            SoundPlayManager.getInstance().stopPlay();
        }

        if (voiceMessage != null && !StringUtils.isEmptyString(targetId) && conversationType != null) {
            RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, voiceMessage), null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {
                }

                @Override
                public void onSuccess(Message message) {

                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                }
            });

        }

        // The preview is hidden even when the checks fail and nothing is sent.
        mLlPreviewVoice.setVisibility(View.GONE);
    }


    /****************************************************************************************************************************/
    /**
     * 按住说话
     */
    public void onVoiceTouchType(View view, MotionEvent event, TextView tvTypeTip, VoiceLineView voiceLineView, Button voiceTakeButton) {
        if (!PermissionUtil.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
            return;
        }
        // Stops other playback, refuses while the audio mode is not normal, swaps in the recording
        // look, starts recording with the flag set to false and saves the start Y.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (AudioPlayManager.getInstance().isPlaying()) {
                AudioPlayManager.getInstance().stopPlay();
            }
            if (!AudioPlayManager.getInstance().isInNormalMode(context)) {
                ToastUtil.showToast(R.string.rc_voip_occupying);
                return;
            }
            this.tvTypeTip = tvTypeTip;
            this.voiceLineView = voiceLineView;
            voiceTakeButton.setBackgroundResource(R.drawable.icon_btn_voice_playing);
            this.tvTypeTip.setVisibility(View.INVISIBLE);
            wheelView.setVisibility(View.INVISIBLE);
            this.voiceLineView.setVisibility(View.VISIBLE);
            AudioRecordManager.getInstance().startRecord(view.getRootView(), conversationType, mTargetId, false);
            mHoldRecording = true;
            mLastTouchY = event.getY();
            mUpDirection = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // With a limit of 200 px and a start Y of 500, a move to Y 250 is 250 px up, which is
            // over the limit, so the recording is marked for cancel.
            if (mLastTouchY - event.getY() > mOffsetLimit && !mUpDirection) {
                AudioRecordManager.getInstance().willCancelRecord();
                mUpDirection = true;
            } else if ((event.getY() - mLastTouchY) > -mOffsetLimit && mUpDirection) {
                AudioRecordManager.getInstance().continueRecord();
                mUpDirection = false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A release after a refused down finds no recording in progress and leaves the UI as
            // it is.
            if (!mHoldRecording) {
                return;
            }
            mHoldRecording = false;
            // The finished clip comes back through onRecordEndListener, which opens the preview.
            AudioRecordManager.getInstance().stopRecord();
            voiceTakeButton.setBackgroundResource(R.drawable.icon_btn_voice_begin);
            this.voiceLineView.setVisibility(View.INVISIBLE);
            wheelView.setVisibility(View.VISIBLE);
            tvTypeTip.setVisibility(View.VISIBLE);
        }

    }

    /****************************************************************************************************************************/
    /**
     * 点击说话
     */
    public void onSoundVoiceClick(View view, TextView tvTypeTip, VoiceLineView voiceLineView, Button voiceTakeButton) {
        if (!checkPermissionAudio()) {
            return;
        }
        if (AudioPlayManager.getInstance().isPlaying()) {
            AudioPlayManager.getInstance().stopPlay();
        }
        if (!AudioPlayManager.getInstance().isInNormalMode(context)) {
            ToastUtil.showToast(R.string.rc_voip_occupying);
            return;
        }
        this.voiceTakeButton = voiceTakeButton;
        this.tvTypeTip = tvTypeTip;
        this.voiceLineView = voiceLineView;
        voiceTakeButton.setBackgroundResource(R.drawable.icon_btn_sound_stop);
        this.tvTypeTip.setVisibility(View.INVISIBLE);
        wheelView.setVisibility(View.INVISIBLE);
        this.voiceLineView.setVisibility(View.VISIBLE);
        AudioRecordManager.getInstance().startRecord(view.getRootView(), conversationType, mTargetId, true);
    }


    /****************************************************************************************************************************/
    /**
     * AudioRecordManager 声音录制管理监听回调
     */
    private void audioRecordManagerCallBack() {
        AudioRecordManager.getInstance().setOnInsufficientTimeListener(new AudioRecordManager.OnInsufficientTimeListener() {
            @Override
            public void onInsufficientTimeListener() {
                // A recording that was too short puts back the idle look without opening a
                // preview.
                if (voiceTakeButton != null) {
                    voiceTakeButton.setBackgroundResource(R.drawable.icon_btn_sound_start);
                }
                if (wheelView != null) {
                    wheelView.setVisibility(View.VISIBLE);
                }
                if (tvTypeTip != null) {
                    tvTypeTip.setVisibility(View.VISIBLE);
                }
                if (voiceLineView != null) {
                    voiceLineView.setVisibility(View.INVISIBLE);
                }
            }
        });
        AudioRecordManager.getInstance().setOnRecordingListener(new AudioRecordManager.OnRecordingListener() {
            @Override
            public void onRecordingListener(int db) {
                // The level is divided by 100 and capped at 200: 12345 gives 123, and 25000 gives
                // 250, which becomes 200.
                db = db / 100;
                if (db > 200) {
                    db = 200;
                }
                if (voiceLineView != null) {
                    voiceLineView.setVolume(db);
                }
            }
        });
        AudioRecordManager.getInstance().setOnRecordEndListener(new AudioRecordManager.OnRecordEndListener() {

            @Override
            public void onRecordEndListener(VoiceMessage voiceMessage) {
                // Only a non-null message opens the preview; the idle look is restored either way.
                if (voiceMessage != null) {
                    setPreviewVoice(voiceMessage);
                }

                if (voiceLineView != null) {
                    voiceLineView.setVisibility(View.INVISIBLE);
                }
                if (voiceTakeButton != null) {
                    voiceTakeButton.setBackgroundResource(R.drawable.icon_btn_sound_start);
                }
                if (wheelView != null) {
                    wheelView.setVisibility(View.VISIBLE);
                }
                if (tvTypeTip != null) {
                    tvTypeTip.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * 触动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) RongContext.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    /**
     * 权限判断
     */
    private boolean checkPermissionAudio() {
        if (!PermissionUtil.hasPermission(context
                , Manifest.permission.RECORD_AUDIO)) {
            // Asks through the fragment and returns false, so this tap does not record.
            PermissionUtil.applyPermission(mFragment, Manifest.permission.RECORD_AUDIO, ConstantUtil.APPLY_PERMISSION_AUDIO_CODE);
            return false;
        }
        return true;
    }

}
