/*
 * Plays live camera video full screen and lets the user step between the camera's channels.
 * onCreate reads a MonitorParameterBean from the intent extras and leaves the screen if it or its
 * channel list is missing. The first onResume logs in through the session. A successful login
 * calls playVideo, which asks the session for a preview context, and initPlayer then connects a
 * new player that draws into the GL renderer. Touches on the surface post handler messages that
 * show the arrows and back text and hide them again; failures show a message and a retry button.
 */
package com.zg.android_utils.shilian_video;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.wholeally.qysdk.QyPlayer;
import com.wholeally.qysdk.QySession;
import com.wholeally.qysdk.event.QyPlayerEvent;
import com.wholeally.qysdk.implement.QyPlayerImplement;
import com.wholeally.qysdk.implement.QySessionImplement;
import com.wholeally.yuv.GLFrameRenderer;
import com.wholeally.yuv.GLFrameSurface;
import com.zg.android_utils.shilian_video.bean.MonitorParameterBean;
import com.zg.android_utils.shilian_video.bean.ShiLianErrorCodeDetail;
import com.zg.android_utils.util_common.noun_progress.ChrysanthemumProgressBar;
import com.zg.basis_function_api.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import util.toast.ToastUtil;

/**
 * 时联全屏播放界面
 */

public class FullScreenVideoPlayer extends FragmentActivity {

    /**
     * Intent-extra key under which callers put the serialized MonitorParameterBean.
     */
    public static final String BUNDLE_PARA = "bundle_camera_parameter";
    private QyPlayer player;
    private GLFrameRenderer glFrameRenderer;
    private QySession session;
    private GLFrameSurface sfv;
    private MonitorParameterBean cameraInfo;
    private List<String> channels;
    private boolean isResumed;
    /**
     * Index into channels of the channel being played. It stays -1 until the first successful
     * login; the arrow handlers keep it within 0..channels.size()-1 after that.
     */
    private int curCameraPosition = -1;
    private ChrysanthemumProgressBar progressBar;
    private TextView errMsg, tvBack;
    private TextView btnRetry;
    /**
     * 默认点击摄像头监听
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every touch event on the surface posts ShowOptMsg, and returning true consumes the
            // event.
            Message message = Message.obtain();
            message.what = ShowOptMsg;
            handler.sendMessage(message);
            return true;
        }
    };
    /**
     * 左右点击
     */
    private ImageView btnLeft, btnRight;
    /**
     * Message codes handled by handler: ShowOptMsg shows the overlay controls and DisOptMsg hides
     * them.
     */
    private final int ShowOptMsg = 1000;
    private final int DisOptMsg = 2000;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ShowOptMsg: {
                    // An arrow shows only if a neighbouring channel exists. For example, with 3
                    // channels at position 2 only the left arrow appears.
                    if (curCameraPosition != 0) btnLeft.setVisibility(View.VISIBLE);
                    if (curCameraPosition != channels.size() - 1)
                        btnRight.setVisibility(View.VISIBLE);
                    tvBack.setVisibility(View.VISIBLE);
                    // Dropping the pending hide before posting a new one means each touch restarts
                    // the 3000 ms timer instead of letting an older one hide the controls early.
                    handler.removeMessages(DisOptMsg);
                    Message m = Message.obtain();
                    m.what = DisOptMsg;
                    handler.sendMessageDelayed(m, 3000);
                }
                break;
                case DisOptMsg: {
                    btnLeft.setVisibility(View.GONE);
                    btnRight.setVisibility(View.GONE);
                    tvBack.setVisibility(View.GONE);
                }
                break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_video_player);
        final Bundle bundle = this.getIntent().getExtras();
        // Each failed check calls onBackPressed and returns before initView, so the views and
        // session are never created. An empty channel list exits without a toast.
        if (bundle == null) {
            ToastUtil.showToast("无法获取bundle数据，请检查传参设置");
            onBackPressed();
            return;
        }
        this.cameraInfo = (MonitorParameterBean) bundle.getSerializable(BUNDLE_PARA);
        if (cameraInfo == null) {
            ToastUtil.showToast("无法获取bundle数据，请检查传参设置");
            onBackPressed();
            return;
        }
        this.channels = cameraInfo.getChannelIds();
        if (this.channels == null || this.channels.size() == 0) {
            onBackPressed();
            return;
        }
        initView();
    }

    private void initView() {
        btnLeft = findViewById(R.id.iv_left);
        btnRight = findViewById(R.id.iv_right);
        tvBack = findViewById(R.id.tv_back);
        errMsg = findViewById(R.id.tv_error_msg);
        btnRetry = findViewById(R.id.btn_retry);
        progressBar = findViewById(R.id.progress_bar);
        sfv = findViewById(R.id.gl_surface);
        // The OpenGL ES client version is set before the renderer is attached to the surface.
        sfv.setEGLContextClientVersion(2);
        glFrameRenderer = new GLFrameRenderer(sfv, (FullScreenVideoPlayer.this));
        sfv.setRenderer(glFrameRenderer);
        session = new QySessionImplement(this);
        sfv.setOnTouchListener(touchListener);
        // throttleFirst drops further clicks for 2 seconds after one is accepted, which limits how
        // often the player is torn down and reconnected. The click hides the overlay at once,
        // moves one channel left, and replays.
        RxView.clicks(btnLeft).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (curCameraPosition > 0) {
                    Message message = Message.obtain();
                    message.what = DisOptMsg;
                    handler.sendMessage(message);
                    curCameraPosition--;
                    playVideo();
                }
            }
        });
        RxView.clicks(btnRight).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Upper bound check. With channels of size 1, position 0 is already the last
                // index, so nothing happens.
                if (curCameraPosition < channels.size() - 1) {
                    Message message = Message.obtain();
                    message.what = DisOptMsg;
                    handler.sendMessage(message);
                    curCameraPosition++;
                    playVideo();
                }
            }
        });
        RxView.clicks(btnRetry).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Retry repeats the whole login, not only the preview request, because errors from
                // either step show the same retry button.
                syncLogin();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullScreenVideoPlayer.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isResumed limits login to the first resume, so returning from the background does not
        // log in again or restart the stream.
        if (!isResumed) {
            if (cameraInfo == null)
                getCameraInfo();
            else
                syncLogin();
            isResumed = true;
        }
    }

    private void getCameraInfo() {
        ToastUtil.showToast("缺少摄像头参数配置信息");
    }

    private void syncLogin() {
        progressBar.setVisibility(View.VISIBLE);
        // The port string goes through Integer.valueOf, so a non-numeric port throws
        // NumberFormatException here.
        session.SessionSyncLogin(cameraInfo.getIp(), Integer.valueOf(cameraInfo.getPort()),
                cameraInfo.getAccount(), cameraInfo.getPwd(), 1, 0, new QySession.OnCommonCallBack() {
                    @Override
                    public void on(int errorcode) {
                        if (errorcode != 0) {
                            showErrorMsg(errorcode);
                        } else {
                            // Only the first success moves the position from -1 to 0; a retry
                            // keeps playing the channel that was selected.
                            if (curCameraPosition < 0) curCameraPosition = 0;
                            playVideo();
                        }
                    }
                });
    }

    private void playVideo() {
        progressBar.setVisibility(View.VISIBLE);
        dismissErrorMsg();
        // Reading channels here depends on curCameraPosition already being a valid index, which
        // syncLogin and the arrow handlers ensure before calling.
        String chan_serail = this.channels.get(curCameraPosition);
        JSONObject object = new JSONObject();
        try {
            object.put("chan_serial", chan_serail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Closing the old player before requesting a new preview keeps at most one open stream
        // when switching channels.
        if (player != null) {
            player.Close();
            player = null;
        }
        session.Call("/sdk/v4/preview/view", object.toString(), new QySession.OnSessionCallBack() {
            @Override
            public void on(int ret, String content) {
                // A non-zero ret is a transport or session error code. Otherwise the JSON content
                // is passed on, and it carries its own ret that initPlayer checks separately.
                if (ret != 0) {
                    showErrorMsg(ret);
                } else {
                    initPlayer(content);
                }
            }
        });
    }

    private void initPlayer(String content) {
        try {
            final JSONObject jsonObject = new JSONObject(content);
            // The response body's own ret is checked because the call can succeed while the server
            // still reports an error in the payload.
            final int ret = jsonObject.getInt("ret");
            if (ret != 0) {
                showErrorMsg(ret);
                return;
            }
            if (player != null) {
                player.Close();
                player = null;
            }
            player = new QyPlayerImplement(this);
            // The player renders frames through the shared GL renderer; the event callbacks below
            // are left empty, so no frame or audio data is handled here.
            player.SetCanvas(glFrameRenderer);
            player.SetPlayerEvent(new QyPlayerEvent() {
                @Override
                public void onAudioDataCallBack(int datatype, int samples, int bits, int channel, int sampleSize, byte[] data, int size) {
                }

                @Override
                public void onDisConnect() {
                }

                @Override
                public void onVideoDataCallBack(int datatype, int width, long ts, byte[] data, int size) {
                }

                @Override
                public void onYuvDataCallBack(int frametype, long ts, byte[] data, int width, int height, int stride) {
                }
            });
            // The view_context string from the preview response identifies the stream that Connect
            // opens.
            final String ctx = jsonObject.getString("view_context");    //解析获取到视频流识别ID
            player.Connect(ctx, new QyPlayer.OnCommonCallBack() {
                @Override
                public void on(int ret) {
                    if (ret != 0) {
                        showErrorMsg(ret);
                    }
                    // The progress bar is hidden and the screen is kept on after any result,
                    // including a failed connect.
                    progressBar.setVisibility(View.GONE);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            });
        } catch (JSONException e) {
            // A malformed or incomplete response is reported as -3, which ShiLianErrorCodeDetail
            // maps to the unknown-error text.
            showErrorMsg(-3);
            e.printStackTrace();
        }
    }

    private void showErrorMsg(int ret) {
        progressBar.setVisibility(View.GONE);
        if (glFrameRenderer != null) {
            // Before the error text is shown, the renderer is reset to the display's pixel width
            // and height.
            DisplayMetrics dm = glFrameRenderer.getDM(this);
            glFrameRenderer.update(dm.widthPixels, dm.heightPixels);
        }
        // Codes not in ShiLianErrorCodeDetail still produce text, because the lookup falls back to
        // a default message.
        String msg = ShiLianErrorCodeDetail.getValueByCode(ret);
        ToastUtil.showToast(msg);
        errMsg.setVisibility(View.VISIBLE);
        errMsg.setText(msg);
        btnRetry.setVisibility(View.VISIBLE);
    }

    private void dismissErrorMsg() {
        errMsg.setVisibility(View.GONE);
        btnRetry.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all messages stops a delayed DisOptMsg from touching views after the activity
        // is destroyed.
        if (this.handler != null) this.handler.removeCallbacksAndMessages(null);
        if (this.player != null) {
            // Audio is switched off before the player is closed, and the session is closed last,
            // after the player that depends on it.
            this.player.CtrlAudio(false);
            this.player.Close();
            this.player = null;
        }
        if (this.session != null) {
            this.session.Close();
        }
    }

}
