/*
 * Shows one camera's video through the QySession/QyPlayer SDK in one of three modes: live preview,
 * playback of a range the user picks, or a 30-second clip that starts at an alarm time. Start-up
 * runs initView, initEvent, then initData; initData fetches the info panel (polled every 5 s for
 * live, fetched once for an alarm) and runs getVideoConfig, which logs in and then starts the
 * stream that matches videoType and isVideotape. The session, the two players and one GL renderer
 * are shared fields. recoveryResources closes the players before each new stream, and closes the
 * session on restart and destroy. Every failure path ends in setErrorView, which shows a message
 * looked up by a numeric code.
 */
package com.cyviro.smart_message.widget.neng_yuan_yun;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cache.PrefManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ActivityShiLianVideoViewBinding;
import com.cyviro.smart_message.server_interface.NengYuanYunInterface;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.wholeally.qysdk.QyPlayer;
import com.wholeally.qysdk.QySession;
import com.wholeally.qysdk.event.QyPlayerEvent;
import com.wholeally.qysdk.event.QySessionEvent;
import com.wholeally.qysdk.implement.QyPlayerImplement;
import com.wholeally.qysdk.implement.QySessionImplement;
import com.wholeally.yuv.GLFrameRenderer;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.bean.ShiLianAccountBean;
import com.zg.android_utils.bean.VideoInfoResponse;
import com.zg.android_utils.shilian_video.bean.ShiLianErrorCodeDetail;
import com.zg.android_utils.util_common.DateUtil;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;

/**
 * SDK and network callbacks update the binding views directly, so any new callback must keep the
 * same checks on the spinner and the error layout that the existing ones do.
 */
public class ShiLianVideoViewActivity extends FragmentActivity {

    /**
     * Holds the live-preview player; rebacker below holds the playback player, and both draw into
     * glFrameRenderer.
     */
    private QyPlayer player = null;
    private QyPlayer rebacker = null;
    /**
     * Created in initData and again in restartVideoView; set to null only by
     * recoveryResources(true), and each SDK entry point checks for null before use.
     */
    private QySession session = null;
    /**
     * Compared both against the SDK callback result and against the "ret" field parsed from SDK
     * JSON responses; each must equal 0 before the next step runs.
     */
    private static int SUCCESS_CODE = 0x0;
    private static String TAG_SESSION = "ShiLianVideoViewActivity";
    private String account;
    private String password;
    private String ip;
    private int port;
    private boolean isFullScreen = false;
    /**
     * Filled from the intent extras written by startShiLianVideoViewActivityForResult; any of them
     * is null if the caller passed null.
     */
    private String chanId, userId, videoType, alarmStartTime, cameraId;    //参数
    /**
     * Set by the time picker as strings from DateUtil.date2TimeStamp and parsed with
     * Long.parseLong in playBackVideo(); both stay null until the user has picked each one.
     */
    private String startTime, endTime;      //时间间隔，用来回放视频
    /**
     * Added to the alarm time after it is converted to seconds, so an alarm clip covers the 30
     * seconds that follow the alarm.
     */
    private int playBackInterval = 30;      //回放时间间隔，30s
    /**
     * True while the screen is in playback mode; flipped only by the tvPlayBack button and read by
     * loginSession and setZoom.
     */
    private boolean isVideotape;
    private TextView mTvCover, mTvSpray, mTvVehicle, mTvAlarmTime, mTvSprayTime, mTvSprayWater;
    /**
     * Also works as an in-flight flag: non-null while a live-info request is pending, and reset to
     * null in its own onSuccess and onFail.
     */
    DefaultSubscriber defaultSubscriber;
    private boolean isFollow;       //是否关注该视频 false：未关注   true：关注之后变为已关注
    private Timer mTimer = null;    //定时器
    private TimerTask mTimerTask = null;
    /**
     * Read from PrefManager when the instance is constructed, before onCreate runs; every server
     * request below sends it.
     */
    private String corpId = PrefManager.getCurrentCompany().getCorpId();
    /**
     * Set at the end of setVideoInfoView to the alert image path, or to an empty string when there
     * is no alert image.
     */
    private String errorImagePath = "";
    /**
     * Set to true only in Glide's onResourceReady; it gates opening the full-size image.
     */
    private boolean isLoadSuccess = false;      //图片是否加载成功

    ActivityShiLianVideoViewBinding binding;
    private GLFrameRenderer glFrameRenderer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.base_color_ffffff).init();
        // The content is laid out under a transparent status bar, so the top padding equal to the
        // status bar height keeps it from being drawn beneath it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shi_lian_video_view);
        binding.layoutView.setPadding(0,
                ImmersionBar.getStatusBarHeight(this),
                0, 0);
        // initView must run before initData, because initData's setAlarmView path may call
        // setVideoInfoView, which writes to the TextView fields that initView assigns.
        initView();
        initEvent();
        initData();
    }


    /*
     * 初始化数据
     * */
    private void initData() {
        Intent intent = getIntent();
        // The keys must match the ones written by startShiLianVideoViewActivityForResult; a
        // missing extra comes back as null.
        chanId = intent.getStringExtra("extra_chan_id_key");
        userId = intent.getStringExtra("extra_user_id_key");
        videoType = intent.getStringExtra("extra_video_type_key");
        alarmStartTime = intent.getStringExtra("extra_start_time_key");
        cameraId = intent.getStringExtra("extra_camera_id_key");
        session = new QySessionImplement(this);
        // A single renderer serves as the canvas for both the live and the playback player.
        // setEGLContextClientVersion was already called in initView, which GLSurfaceView requires
        // before setRenderer.
        glFrameRenderer = new GLFrameRenderer(binding.gsVideoPreview, this);
        binding.gsVideoPreview.setRenderer(glFrameRenderer);
        // setAlarmView and getVideoConfig both start network requests without waiting for each
        // other, so the info panel and the video load in parallel.
        setAlarmView();
        getVideoConfig();
    }

    /*
     * 设置警报视频界面
     * */
    private void setAlarmView() {
        // The "ALARM".equals form treats a null videoType as a non-alarm video. The alarm branch
        // hides the playback toggle and the follow button, shows the alarm-time row, and fetches
        // the alarm info only once.
        if ("ALARM".equals(videoType)) {
            //报警视频不显示视频回放功能
            binding.tvPlayBack.setVisibility(View.GONE);
            binding.tvTitle.setText(getString(R.string.alarm_video));
            binding.tvFollow.setVisibility(View.GONE);
            binding.layoutTime.getRoot().setVisibility(View.VISIBLE);
            getAlarmVideoInfo(cameraId);
        } else {
            //请求是否关注
            getFollowStatus();
            //获取视频信息
            startTextTimer();
        }
    }

    /*
     * 获取关注状态
     * */
    private void getFollowStatus() {
        // The follow state is fetched only for non-alarm videos, because the follow button is
        // hidden in alarm mode.
        RetrofitHandler.getService(NengYuanYunInterface.class).getConcernStatus(cameraId, userId, cameraId,
                corpId)
                .subscribe(new ProgressSubscriber<JsonObjectResult<Boolean>>(this, false) {
                    @Override
                    public void onSuccess(JsonObjectResult<Boolean> result) {
                        super.onSuccess(result);
                        // Null data is treated as not followed; on failure the button is also
                        // drawn in the unfollowed style, but the isFollow field is left unchanged.
                        if (result.getData() != null) {
                            isFollow = result.getData();
                        } else {
                            isFollow = false;
                        }
                        setTvFollow(isFollow);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                        setTvFollow(false);
                    }
                });
    }

    /*
     * 设置界面View
     * */
    private void initView() {
        // Must run before initData calls setRenderer on the same GLSurfaceView, which requests an
        // OpenGL ES 2 context.
        binding.gsVideoPreview.setEGLContextClientVersion(2);
        //警报时间
        binding.layoutTime.tvKey.setText("报警时间");
        mTvAlarmTime = binding.layoutTime.tvValue;
        //喷淋结果
        binding.layoutSprayResult.tvKey.setText("车轮喷淋");
        mTvSpray = binding.layoutSprayResult.tvValue;
        //苫布遮盖
        binding.layoutTarpaulinResult.tvKey.setText("苫布遮盖");
        mTvCover = binding.layoutTarpaulinResult.tvValue;
        //当前车辆
        binding.layoutCurrentVehicle.tvKey.setText("当前车辆");
        mTvVehicle = binding.layoutCurrentVehicle.tvValue;
        // 喷淋时长
        binding.layoutSprayTime.tvKey.setText("喷淋时长");
        mTvSprayTime = binding.layoutSprayTime.tvValue;
        //喷淋水压
        binding.layoutSprayWater.tvKey.setText("喷淋水压");
        mTvSprayWater = binding.layoutSprayWater.tvValue;
    }

    /*
     * 是否关注
     * */
    private void setTvFollow(boolean isFollow) {
        // Changes only the button's look; the callers keep the isFollow field in step.
        if (isFollow) {
            binding.tvFollow.setBackgroundResource(R.drawable.shape_red_unfollow_btn);
            binding.tvFollow.setText("已关注");
        } else {
            binding.tvFollow.setBackgroundResource(R.drawable.shape_red_follow_btn);
            binding.tvFollow.setText("关注");
        }
    }

    /*
     * 登陆
     * */
    private void loginSession() {
        // The session is null only after recoveryResources(true) with no new session created; in
        // that case the code skips login and shows error 1003.
        if (session != null) {
            // The disconnect listener is attached before login, so a drop during or after login
            // still shows the error view.
            setShiLianLoginListener();
            if (binding.loadProgressBar != null) {
                binding.loadProgressBar.setVisibility(View.VISIBLE);
            }
            session.SessionLogin(ip, port, account, password, 1, 0,
                    new QySession.OnCommonCallBack() {
                        @Override
                        public void on(int i) {
                            // On success the stream is chosen by mode: an alarm clip, a
                            // user-chosen playback, or a live preview.
                            if (i == SUCCESS_CODE) {
                                //登陆成功，判断是否是报警视频
                                if ("ALARM".equals(videoType)) {
                                    //报警视频
                                    //开始回放视频
                                    long timeStamp = 0;
                                    long endTime = 0;
                                    try {
                                        // alarmStartTime is treated as milliseconds and converted
                                        // to seconds. For example, "123456000" gives 123456 and an
                                        // end of 123486. A null or non-numeric value throws, shows
                                        // error 1002, and returns before the error layout would be
                                        // hidden.
                                        timeStamp = Long.parseLong(alarmStartTime) / 1000;
                                        endTime = timeStamp + playBackInterval;
                                        playBackVideo(timeStamp, endTime);
                                    } catch (Exception e) {
                                        setErrorView(1002);
                                        return;
                                    }
                                } else {
                                    //非报警视频
                                    if (isVideotape) {
                                        // Playback mode reads the times picked earlier; if either
                                        // is missing, the user only gets a toast asking for a
                                        // time.
                                        playBackVideo();
                                    } else {
                                        //直播视频
                                        showVideoPreView();
                                    }
                                }
                                // The error layout is hidden once login succeeds; the stream
                                // callbacks can show it again if the connection then fails.
                                if (binding.layoutError.getVisibility() == View.VISIBLE) {
                                    binding.layoutError.setVisibility(View.GONE);
                                }
                            } else {
                                // A non-zero login result is passed straight to setErrorView as
                                // the code to look up.
                                setErrorView(i);
                            }
                        }
                    });
        } else {
            setErrorView(1003);
        }
    }

    /*
     * session Login 监听
     * */
    private void setShiLianLoginListener() {
        // Only onDisConnect reacts; alarm, channel and device status events are received and
        // ignored.
        session.SetSessionEvent(new QySessionEvent() {
            @Override
            public void onDisConnect() {
                setErrorView(1003);
            }

            @Override
            public void onAlarm(String s) {

            }

            @Override
            public void onChannelStatus(String s, int i, String s1) {

            }

            @Override
            public void onDeviceStatus(String s, int i, String s1) {

            }
        });
    }

    /**
     * @param errorCode 错误码，根据错误码获取错误信息,需要显示替换界面
     *                  desc：设置错误信息
     */
    private void setErrorView(int errorCode) {
        // The codes that arrive here come from SDK callbacks, from a response's "ret" field, or
        // from the local values 1001 to 1004. Each is mapped to a message by
        // ShiLianErrorCodeDetail.
        if (binding.loadProgressBar != null) {
            binding.loadProgressBar.setVisibility(View.GONE);
        }
        // Checking visibility first means repeated errors only replace the message text.
        if (binding.layoutError.getVisibility() == View.GONE) {
            binding.layoutError.setVisibility(View.VISIBLE);
        }
        String value = ShiLianErrorCodeDetail.getValueByCode(errorCode);
        binding.tvErrorMessage.setText(value);
    }

    /*
     * 视频直播
     * */
    private void showVideoPreView() {
        if (session != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The preview request carries only the channel serial; a JSONException here aborts
                // with error 1001 before any player is closed.
                jsonObject.put("chan_serial", chanId);
            } catch (JSONException e) {
                e.printStackTrace();
                setErrorView(1001);
                return;
            }
            // Closes any live or playback player but keeps the logged-in session, so switching
            // streams does not need a new login.
            recoveryResources(false);
            /* CallApi */
            session.Call("/sdk/v4/preview/view", jsonObject.toString(), new QySession.OnSessionCallBack() {
                @Override
                public void on(int i, String s) {
                    if (i == SUCCESS_CODE) {
                        /* 解析返回值 */
                        try {
                            JSONObject Response = new JSONObject(s);
                            int ret = Response.getInt("ret");
                            if (ret == SUCCESS_CODE) {
                                // 获取context,预览或者回放,再设置
                                player = new QyPlayerImplement(ShiLianVideoViewActivity.this);
                                player.SetCanvas(glFrameRenderer);  // 设置界面(GLSurfaceView)
                                // 设置监听事件
                                player.SetPlayerEvent(new QyPlayerEvent() {
                                    @Override
                                    public void onDisConnect() {
                                        setErrorView(1003);
                                    }

                                    @Override
                                    public void onVideoDataCallBack(int i, int i1, long l, byte[] bytes, int i2) {

                                    }

                                    @Override
                                    public void onAudioDataCallBack(int i, int i1, int i2, int i3, int i4, byte[] bytes, int i5) {

                                    }

                                    @Override
                                    public void onYuvDataCallBack(int i, long l, byte[] bytes, int i1, int i2, int i3) {

                                    }
                                });
                                player.Connect(Response.getString("view_context"), new QyPlayer.OnCommonCallBack() {
                                    @Override
                                    public void on(int i) {
                                        // The spinner is hidden whether the connection succeeds or
                                        // fails; a failure code is then shown through
                                        // setErrorView.
                                        if (binding.loadProgressBar != null) {
                                            binding.loadProgressBar.setVisibility(View.GONE);
                                        }
                                        if (i == SUCCESS_CODE) {
                                            if (binding.layoutError.getVisibility() == View.VISIBLE) {
                                                binding.layoutError.setVisibility(View.GONE);
                                            }
                                        } else {
                                            setErrorView(i);
                                        }
                                    }
                                });
                            } else {
                                //返回错误码
                                setErrorView(ret);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            setErrorView(1001);
                        }
                    } else {
                        //错误
                        setErrorView(i);
                    }
                }
            });
        } else {
            setErrorView(1003);
        }
    }

    /*
     * 初始化事件
     * */
    private void initEvent() {
        binding.layoutBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the screen with RESULT_OK, the same result the back key sends in onKeyDown.
                setResult(RESULT_OK);
                finish();
            }
        });

        //重新加载
        RxView.clicks(binding.tvRestart).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        restartVideoView();
                    }
                });
        binding.tvPlayBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In playback mode the info panel is hidden, the time pickers are shown, and the
                // 200dp video box moves down to a 98dp top margin; live mode uses 48dp. Entering
                // playback does not stop the live player; the stream is replaced only when load is
                // tapped.
                isVideotape = !isVideotape;
                if (isVideotape) {
                    //视频回放界面
                    binding.svInfo.setVisibility(View.GONE);
                    binding.tvPlayBack.setText(getString(R.string.video_live));        //视频监控
                    binding.tvTitle.setText(getString(R.string.video_play_back));      //视频回放
                    //显示选择时间
                    binding.rlSelectTime.setVisibility(View.VISIBLE);
                    //重新设置VideoLayout的大小
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            WindowUtils.dp2px(200));
                    params.topMargin = WindowUtils.dp2px(98);
                    binding.rlVideo.setLayoutParams(params);
                } else {
                    //直播界面
                    binding.svInfo.setVisibility(View.VISIBLE);
                    binding.tvPlayBack.setText(getString(R.string.play_back));  // 视频回放
                    binding.tvTitle.setText(getString(R.string.video_preview)); // 视频预览
                    //隐藏选择时间
                    binding.rlSelectTime.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            WindowUtils.dp2px(200));
                    params.topMargin = WindowUtils.dp2px(48);
                    binding.rlVideo.setLayoutParams(params);
                    // Back in live mode, the preview restarts only if no live player exists, for
                    // example after a playback closed it. The polling timer is restarted because
                    // playBackVideo() stopped it.
                    if (player == null) {
                        showVideoPreView();
                        startTextTimer();
                    }
                }
            }
        });
        //放大缩小
        binding.ivZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setZoom flips isFullScreen itself, so the value tested here picks the opposite
                // state to apply, and the orientation request follows the layout change.
                if (isFullScreen) {
                    //退出全屏
                    setZoom(false);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    //全屏
                    setZoom(true);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        //关注
        binding.tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request sent depends on the current isFollow value: add when not followed,
                // delete when followed.
                setFollowStatus();
            }
        });

        //开始时间
        binding.tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置时间
                setTimeView(binding.tvStartTime);
            }
        });

        //结束时间
        binding.tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTimeView(binding.tvEndTime);
            }
        });
        // The load button is throttled to one tap every 3 seconds; each accepted tap checks the
        // picked times and starts a playback.
        RxView.clicks(binding.tvLoad).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        playBackVideo();
                    }
                });
        //苫布遮盖图片
        binding.ivTarpaulin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-size image opens only after Glide has reported the current image ready
                // and a path is stored; while a load is pending or after it fails, taps do
                // nothing.
                if (isLoadSuccess && !StringUtils.isEmpty(errorImagePath)) {
                    //图片加载成功，并且图片路径不为空
                    BigImageActivity.startBigImageActivity(ShiLianVideoViewActivity.this, errorImagePath);
                }
            }
        });
    }

    /*
     * 设置关注、未关注
     * */
    private void setFollowStatus() {
        // Both branches flip isFollow and redraw the button only on success; on failure the flag
        // and the button keep their previous state.
        if (!isFollow) {
            //关注
            RetrofitHandler.getService(NengYuanYunInterface.class).addConcern(cameraId, userId, cameraId, corpId)
                    .subscribe(new ProgressSubscriber<JsonObjectResult<Boolean>>(this, false) {
                        @Override
                        public void onSuccess(JsonObjectResult<Boolean> result) {
                            super.onSuccess(result);
                            isFollow = !isFollow;
                            setTvFollow(isFollow);
                        }

                        @Override
                        protected void onFail(Throwable e) {
                            super.onFail(e);

                        }
                    });
        } else {
            RetrofitHandler.getService(NengYuanYunInterface.class).delConcern(cameraId, userId, cameraId, corpId)
                    .subscribe(new ProgressSubscriber<JsonObjectResult<Boolean>>(this, false) {
                        @Override
                        public void onSuccess(JsonObjectResult<Boolean> result) {
                            super.onSuccess(result);
                            isFollow = !isFollow;
                            setTvFollow(isFollow);
                        }

                        @Override
                        protected void onFail(Throwable e) {
                            super.onFail(e);

                        }
                    });
        }
    }

    /*
     * 设置时间
     * */
    private void setTimeView(final TextView mTvTime) {
        // The picker shows year, month, day, hour and minute but no seconds, and the timestamp is
        // computed from the formatted minute text, so any seconds in the chosen Date are dropped.
        new TimePickerBuilder(ShiLianVideoViewActivity.this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        String time = DateUtil.dateToString(date, "yyyy-MM-dd HH:mm");
                        mTvTime.setTextColor(getResources().getColor(R.color.api_color_333333));
                        mTvTime.setText(time);
                        // A reference comparison decides which field the choice fills: the start
                        // TextView sets startTime, and any other view sets endTime.
                        if (mTvTime == binding.tvStartTime) {
                            //开始时间
                            startTime = DateUtil.date2TimeStamp(time, "yyyy-MM-dd HH:mm");
                        } else {
                            endTime = DateUtil.date2TimeStamp(time, "yyyy-MM-dd HH:mm");
                        }
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                .build()
                .show();
    }

    /*
     * 回放规定时间的视频
     * */
    private void playBackVideo() {
        // Both times must be picked before playback. The spinner is hidden here because the login
        // path may have shown it before calling this method.
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
            if (binding.loadProgressBar != null) {
                binding.loadProgressBar.setVisibility(View.GONE);
            }
            ToastUtil.showToast("请选择时间");
            return;
        }
        long timeStart = Long.parseLong(startTime);
        long timeEnd = Long.parseLong(endTime);
        // Only an end earlier than the start is rejected; for example, a start of 100 and an end
        // of 90 shows the toast, while equal values go on to the playback request.
        if (timeEnd < timeStart) {
            if (binding.loadProgressBar != null) {
                binding.loadProgressBar.setVisibility(View.GONE);
            }
            ToastUtil.showToast("结束时间不能小于开始时间");
            return;
        }
        playBackVideo(timeStart, timeEnd);
        //停止定时器
        stopTextTimer();
    }

    /**
     * desc：回放
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    private void playBackVideo(long startTime, final long endTime) {
        // Playback is a chain of three steps: "/sdk/v4/record/index" with the channel and range,
        // then "/sdk/v4/record/playback" with the same range plus "from": 0, and finally Connect
        // on a new player using "playback_context". Each step needs both the callback result and
        // "ret" to be 0.
        if (session != null) {
            // The spinner is shown only if it is hidden, because the login path may already have
            // shown it.
            if (binding.loadProgressBar != null && binding.loadProgressBar.getVisibility() == View.GONE) {
                binding.loadProgressBar.setVisibility(View.VISIBLE);
            }
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("chan_serial", chanId);
                jsonObject.put("start_ts", startTime);
                jsonObject.put("end_ts", endTime);
            } catch (JSONException e) {
                e.printStackTrace();
                setErrorView(1001);
                return;
            }
            // Old players are closed at once, but the index request waits 2000 ms. session is
            // checked again inside because restartVideoView or onDestroy can set it to null during
            // that wait.
            recoveryResources(false);
            // The anonymous classes below capture startTime, and the parameter is not final, so
            // the value is copied into a final local for them.
            final long finalStartTime = startTime;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (session == null) {
                        setErrorView(1001);
                        return;
                    }
                    session.Call("/sdk/v4/record/index", jsonObject.toString(), new QySession.OnSessionCallBack() {
                        @Override
                        public void on(int i, String s) {
                            if (i == SUCCESS_CODE) {
                                //成功
                                try {
                                    JSONObject Response = new JSONObject(s);
                                    int ret = Response.getInt("ret");
                                    if (ret == SUCCESS_CODE) {
                                        // Builds a new request body that shadows the outer
                                        // jsonObject; it adds the "from" field that the index
                                        // request did not carry.
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("chan_serial", chanId);
                                            jsonObject.put("from", 0);
                                            jsonObject.put("start_ts", finalStartTime);
                                            jsonObject.put("end_ts", endTime);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            setErrorView(1001);
                                        }
                                        // This second null check covers a session closed while the
                                        // index request was pending.
                                        if (session == null) {
                                            setErrorView(1001);
                                            return;
                                        }
                                        session.Call("/sdk/v4/record/playback", jsonObject.toString(), new QySession.OnSessionCallBack() {
                                            @Override
                                            public void on(int i, String s) {
                                                if (i == SUCCESS_CODE) {
                                                    //成功
                                                    try {
                                                        JSONObject Response = new JSONObject(s);
                                                        int ret = Response.getInt("ret");
                                                        if (ret == SUCCESS_CODE) {
                                                            // 获取context,预览或者回放,再设置
                                                            rebacker = new QyPlayerImplement(ShiLianVideoViewActivity.this);
                                                            rebacker.SetCanvas(glFrameRenderer);  // 设置界面(GLSurfaceView)
                                                            // 设置监听事件
                                                            rebacker.SetPlayerEvent(new QyPlayerEvent() {
                                                                @Override
                                                                public void onDisConnect() {
                                                                    setErrorView(1003);
                                                                }

                                                                @Override
                                                                public void onVideoDataCallBack(int i, int i1, long l, byte[] bytes, int i2) {

                                                                }

                                                                @Override
                                                                public void onAudioDataCallBack(int i, int i1, int i2, int i3, int i4, byte[] bytes, int i5) {

                                                                }

                                                                @Override
                                                                public void onYuvDataCallBack(int i, long l, byte[] bytes, int i1, int i2, int i3) {

                                                                }
                                                            });
                                                            rebacker.Connect(Response.getString("playback_context"), new QyPlayer.OnCommonCallBack() {
                                                                @Override
                                                                public void on(int i) {
                                                                    // Same ending as the preview path: the spinner is
                                                                    // hidden on either outcome, and the error layout is
                                                                    // cleared only on success.
                                                                    if (binding.loadProgressBar != null) {
                                                                        binding.loadProgressBar.setVisibility(View.GONE);
                                                                    }
                                                                    if (i == SUCCESS_CODE) {
                                                                        if (binding.layoutError.getVisibility() == View.VISIBLE) {
                                                                            binding.layoutError.setVisibility(View.GONE);
                                                                        }
                                                                    } else {
                                                                        setErrorView(i);
                                                                    }
                                                                }
                                                            });
                                                        } else {
                                                            //返回错误码
                                                            setErrorView(ret);
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        setErrorView(1001);
                                                    }
                                                } else {
                                                    //错误
                                                    setErrorView(i);
                                                }
                                            }
                                        });

                                    } else {
                                        //返回错误码
                                        setErrorView(ret);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    setErrorView(1001);
                                }
                            } else {
                                setErrorView(i);
                            }
                        }
                    });
                }
            }, 2000);

        } else {
            setErrorView(1003);
        }
    }

    /*
     * 设置缩放
     * */
    private void setZoom(boolean isFullScreen) {
        // The parameter shadows the field. The layout follows the parameter, but the field and the
        // icon are flipped by toggling, so callers must pass the opposite of the current state.
        // For example, with the field false, setZoom(true) makes the box MATCH_PARENT, sets the
        // field to true and shows the close-full icon.
        if (isFullScreen) {
            // 监控大小
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            binding.rlVideo.setLayoutParams(params);
        } else {
            //监控大小
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    WindowUtils.dp2px(200));
            //重新设置video距离屏幕顶部
            params.topMargin = WindowUtils.dp2px(isVideotape ? 98 : 48);
            binding.rlVideo.setLayoutParams(params);
        }
        this.isFullScreen = !this.isFullScreen;
        if (this.isFullScreen) {
            binding.ivZoom.setImageResource(R.drawable.icon_close_full);
        } else {
            binding.ivZoom.setImageResource(R.drawable.icon_full_screen);
        }
    }

    /*
     * 重新加载视频直播、回放
     * */
    private void restartVideoView() {
        // Restarts the whole chain: everything is closed, including the session, a new session is
        // created, and the config is fetched again before logging in, so changed server
        // credentials take effect.
        recoveryResources(true);
        session = new QySessionImplement(this);
        getVideoConfig();
    }


    /*
     * 键盘点击事件
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen the back key only exits full screen and is consumed by returning true.
        // Otherwise RESULT_OK is set before the default handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullScreen) {
                //取消全屏操作
                setZoom(false);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else {
                //返回
                setResult(RESULT_OK);
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     * 销毁
     * */
    @Override
    protected void onDestroy() {
        // Closes the SDK players and session, stops polling, and drops any pending live-info
        // request so that its callback does not run after destroy.
        recoveryResources(true);
        //停止计时器
        stopTextTimer();
        if (defaultSubscriber != null) {
            defaultSubscriber.unsubscribe();
            defaultSubscriber = null;
        }
        super.onDestroy();
    }

    /*
     * 销毁Session与player
     * */
    private void recoveryResources(boolean isCloseSession) {
        // Each player is closed and then set to null, so calling this again is harmless. Passing
        // false keeps the session logged in for the next stream.
        if (player != null) {
            player.Close();
            player = null;
        }
        if (rebacker != null) {
            rebacker.Close();
            rebacker = null;
        }
        if (isCloseSession) {
            if (session != null) {
                session.Close();
                session = null;
            }
        }
    }

    /**
     * 启动定时器，从服务器实时更新获取到实时视频信息
     */
    public void startTextTimer() {
        // Any existing timer and task are cancelled first, so repeated calls, such as from
        // setAlarmView and again when returning to live mode, leave only one schedule. A new Timer
        // is created because a cancelled java.util.Timer cannot schedule again.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                //获取服务器数据
                getLiveVideoInfo(chanId);
            }
        };
        if (mTimer != null) {
            // Runs the fetch at once and then every 5000 ms on the Timer's own background thread.
            mTimer.schedule(mTimerTask, 0, 5000);
        }
    }

    /**
     * 停止定时器
     */
    public void stopTextTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /*
     * 获取视频信息
     * */
    private void getLiveVideoInfo(String cameraId) {
        // A tick that arrives while the previous request is still pending is skipped, so slow
        // responses cannot pile up requests.
        if (defaultSubscriber != null) {
            return;
        }
        // The field is cleared before the result is rendered, so the next tick can send again.
        // Null data is rendered as an empty response, which fills every row with the placeholder
        // string.
        defaultSubscriber = new DefaultSubscriber<JsonObjectResult<VideoInfoResponse>>() {
            @Override
            public void onSuccess(JsonObjectResult<VideoInfoResponse> result) {
                super.onSuccess(result);
                defaultSubscriber = null;
                VideoInfoResponse response = result.getData() == null ? new VideoInfoResponse() : result.getData();
                //设置视频信息
                setVideoInfoView(response);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                defaultSubscriber = null;
            }
        };
        // Sends the id the method received, together with corpId; the timer passes chanId here.
        RetrofitHandler.getService(NengYuanYunInterface.class).getLiveVideoInfo(cameraId, corpId).subscribe(defaultSubscriber);

    }

    /*
     * 获取报警视频信息
     * */
    private void getAlarmVideoInfo(String alarmId) {
        // Runs once for alarm videos; on failure the info rows keep the text the layout gave them.
        RetrofitHandler.getService(NengYuanYunInterface.class).getAlarmVideoInfo(alarmId, corpId)
                .subscribe(new ProgressSubscriber<JsonObjectResult<VideoInfoResponse>>(this, false) {
                    @Override
                    public void onSuccess(JsonObjectResult<VideoInfoResponse> result) {
                        super.onSuccess(result);
                        VideoInfoResponse response = result.getData() == null ? new VideoInfoResponse() : result.getData();
                        //设置视频信息
                        setVideoInfoView(response);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);

                    }
                });

    }

    /*
     * 获取警报图片地址
     * */
    private String getAlertImagePath(VideoInfoResponse response) {
        // The tarpaulin image takes priority over the spray image. For example, tarpaulinResult 0
        // and sprayResult 1 returns the spray path, and neither equal to 1 returns an empty
        // string. The null checks come before each == 1 comparison.
        if (response.getTarpaulinResult() != null && response.getTarpaulinResult() == 1) {
            //覆盖
            return response.getTarpaulinImgPath();
        } else if (response.getSprayResult() != null && response.getSprayResult() == 1) {
            //未喷淋图片
            return response.getSprayImgPath();
        } else {
            return "";
        }
    }

    /**
     * @param response 视频信息
     *                 desc:设置视频信息
     */
    private void setVideoInfoView(VideoInfoResponse response) {
        // Reset so that taps on the old image are ignored until the new image finishes loading.
        isLoadSuccess = false;
        // Each result maps as follows: null gives the placeholder, 0 gives "合格", and any other
        // value gives the alert text, or the placeholder if that text is empty. For example, a
        // result of 2 with empty text shows the placeholder.
        mTvCover.setText(response.getTarpaulinResult() == null ? getString(R.string.data_null_value) : response.getTarpaulinResult() == 0 ? "合格" : (StringUtils.isEmpty(response.getTarpaulinAlertContext()) ? getString(R.string.data_null_value) : response.getTarpaulinAlertContext()));
        mTvSpray.setText(response.getSprayResult() == null ? getString(R.string.data_null_value) : response.getSprayResult() == 0 ? "合格" : (StringUtils.isEmpty(response.getSprayAlertContext()) ? getString(R.string.data_null_value) : response.getSprayAlertContext()));
        // The image row is shown before loading starts and hidden again if Glide reports an
        // exception. Both listener methods return false, so Glide still handles the result itself.
        String imagePath = getAlertImagePath(response);
        if (!StringUtils.isEmpty(imagePath)) {
            //加载图片
            binding.llTarpaulinResult.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(imagePath)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            isLoadSuccess = false;
                            binding.llTarpaulinResult.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            binding.llTarpaulinResult.setVisibility(View.VISIBLE);
                            isLoadSuccess = true;
                            return false;
                        }
                    })
                    .into(binding.ivTarpaulin);
        } else {
            binding.llTarpaulinResult.setVisibility(View.GONE);
        }
        //获取当前车辆
        String currentCarCode = response.getCarCode();
        // Two server codes are replaced with display text, an empty code becomes the placeholder,
        // and any other code is shown as it is.
        if (StringUtils.isEmpty(currentCarCode)) {
            currentCarCode = getString(R.string.data_null_value);
        } else if ("WAIT_UPLOAD".equals(currentCarCode)) {
            currentCarCode = "待上传";
        } else if ("NONE_BIND".equals(currentCarCode)) {
            currentCarCode = "未绑定";
        }
        mTvVehicle.setText(currentCarCode);
        try {
            // The alert time is parsed as a long; a missing or non-numeric value shows the
            // placeholder, and a parse failure is caught the same way.
            mTvAlarmTime.setText(StringUtils.isEmpty(response.getAlertTime()) ? getString(R.string.data_null_value) : DateUtil.timeStamp2Date(Long.parseLong(response.getAlertTime())));
        } catch (Exception e) {
            mTvAlarmTime.setText(getString(R.string.data_null_value));
        }
        //摄像头名称
        binding.tvName.setText(StringUtils.isEmpty(response.getCameraName()) ? getString(R.string.data_null_value) : response.getCameraName());
        //摄像头位置
        binding.tvLocation.setText(StringUtils.isEmpty(response.getPosition()) ? getString(R.string.data_null_value) : response.getPosition());
        // Stored last, after the image load has started; the tarpaulin image tap reads it together
        // with isLoadSuccess.
        errorImagePath = imagePath;
    }

    /**
     * desc:获取视频配置参数
     */
    private void getVideoConfig() {
        // The login needs a non-empty url, account and pwd and a non-zero mobilePort. Null data, a
        // missing value or a failed request each show error 1004 instead of logging in.
        RetrofitHandler.getService(NengYuanYunInterface.class).getShiLianConfig(corpId)
                .subscribe(new ProgressSubscriber<JsonObjectResult<ShiLianAccountBean>>(this, false) {
                    @Override
                    public void onSuccess(JsonObjectResult<ShiLianAccountBean> result) {
                        super.onSuccess(result);
                        if (result.getData() != null) {
                            ShiLianAccountBean accountBean = result.getData();
                            ip = accountBean.getUrl();
                            account = accountBean.getAccount();
                            password = accountBean.getPwd();
                            port = accountBean.getMobilePort();
                            if (!StringUtils.isEmpty(ip) &&
                                    !StringUtils.isEmpty(account) &&
                                    !StringUtils.isEmpty(password) &&
                                    port != 0) {
                                // The fields above are reassigned on every config fetch, so a
                                // restart logs in with the latest values.
                                loginSession();
                            } else {
                                setErrorView(1004);
                            }
                        } else {
                            setErrorView(1004);
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                        setErrorView(1004);
                    }
                });
    }

    /*
     * 启动视频界面
     * fragment：调用此页面的父界面fragment
     * */
    public static void startShiLianVideoViewActivityForResult(Fragment fragment, String chanId, String userId,
                                                              String cameraId, String videoType, String startTime,
                                                              int requestCode) {
        // A null fragment shows a toast and launches nothing.
        if (fragment == null) {
            ToastUtil.showToast("打开视频播放页面失败");
            return;
        }
        Intent intent = new Intent(fragment.getContext(),
                ShiLianVideoViewActivity.class);
        // These extra keys must match the keys initData reads. startTime is the alarm time in
        // milliseconds that loginSession converts to seconds.
        intent.putExtra("extra_chan_id_key", chanId);
        intent.putExtra("extra_user_id_key", userId);
        intent.putExtra("extra_camera_id_key", cameraId);
        intent.putExtra("extra_video_type_key", videoType);
        intent.putExtra("extra_start_time_key", startTime);
        // Started through the fragment so that the fragment's onActivityResult receives the
        // RESULT_OK this screen sets when it is closed.
        fragment.startActivityForResult(intent, requestCode);
    }


}
