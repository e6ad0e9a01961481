/*
 * Shows a full-screen recording dialog that starts recording and a countdown as soon as it is
 * built. Tapping the middle area pauses or resumes. Recording ends when the countdown runs out or
 * when the user taps done or cancel. The countdown drives the progress bar and the time label, and
 * through tvTime it keeps currentIndex. The click handlers and the timer callbacks share STATUS,
 * finish, savePath and currentIndex, and the result leaves through AudioButtonInterface as send or
 * cancel.
 */
package com.zg.android_utils.voice;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.zg.android_utils.util_common.CircleProgressBar;
import com.zg.basis_function_api.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import util.WindowUtils;

/**
 * 录音弹窗
 */
public class TakeVoiceView extends Dialog {

    private Context context;
    private RecordCountDownTimer timer;
    private TextView time;
    private TextView tip;
    private TextView cancel;
    private TextView done;
    private RelativeLayout statusLayout;
    private ImageView status;
    private AudioButtonInterface audioButtonInterface;
    /**
     * Start, pause or stop. The middle-area handler only acts on start and pause, so once the
     * timer sets stop, tapping it does nothing.
     */
    private AudioRecorder.Status STATUS;
    private String savePath;   //缓存音频的路径
    private AudioRecorder audioRecorder = new AudioRecorder();
    /**
     * Whole seconds elapsed, recomputed on each tick and forced to max when the countdown ends; it
     * is passed to the callback as the duration.
     */
    private long currentIndex = 0;    //当前录制的秒数
    /**
     * Set only when the countdown runs out, after the recording has been stopped; done then sends
     * savePath directly.
     */
    private boolean finish;   //录制时长结束
    private CircleProgressBar circleProgressBar;  //进度条
    /**
     * Stays true unless the cancel or done handler closes the dialog, so the caller can tell those
     * from any other dismissal.
     */
    private boolean isCancelByOutside = true;  //记录用户是如何取消的

    /**
     * 当前最大录音时间
     */
    private int max;

    public TakeVoiceView(Context context, int max, AudioButtonInterface audioButtonInterface) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.max = max;
        this.audioButtonInterface = audioButtonInterface;

        View parent = LayoutInflater.from(context).inflate(R.layout.take_voice_view, null);
// 布局大小
        int screenWidth = WindowUtils.getScreenWidth();
        int screenHeight = WindowUtils.getScreenHeight();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, screenHeight);
        time = parent.findViewById(R.id.tv_time);
        tip = parent.findViewById(R.id.tv_tip);
        cancel = parent.findViewById(R.id.cancel_button);
        done = parent.findViewById(R.id.done_button);
        statusLayout = parent.findViewById(R.id.layout_middle);
        status = parent.findViewById(R.id.img_voice_status);
        circleProgressBar = parent.findViewById(R.id.progress);
        super.setContentView(parent, params);
        initData();
        // Returning true for the back key keeps it from dismissing the dialog, so the recorder and
        // timer are not left running without the cancel handler.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 初始化
     */
    private void initData() {
        // Clicks are throttled so a quick double tap can't cancel twice. The recorder gets finish,
        // the timer is cancelled, and then the caller is told.
        RxView.clicks(cancel)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        audioRecorder.canel(finish);
                        timer.cancel();
                        isCancelByOutside = false;
                        if (audioButtonInterface != null){
                            audioButtonInterface.cancel();
                        }
                        dismiss();
                    }
                });
        RxView.clicks(done)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (finish){
                            if (audioButtonInterface != null){
                                audioButtonInterface.send(savePath, (int)currentIndex);
                            }
                            isCancelByOutside = false;
                            dismiss();
                        }else {
                            // Still recording or paused: the recording is stopped and its path is
                            // sent only once the listener delivers it. The dialog closes inside
                            // that callback, not here.
                            audioRecorder.stopRecord(new AudioRecorder.SavePathListener() {
                                @Override
                                public void path(String path) {
                                    if (audioButtonInterface != null){
                                        audioButtonInterface.send(path, (int)currentIndex);
                                    }
                                    isCancelByOutside = false;
                                    dismiss();
                                }
                            });
                            timer.cancel();
                        }
                    }
                });
        // Toggles between recording and paused. Cancel and done are hidden while recording, so the
        // user must pause before ending early.
        RxView.clicks(statusLayout)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (STATUS == AudioRecorder.Status.STATUS_PAUSE){
                            STATUS = AudioRecorder.Status.STATUS_START;
                            //开始计时
                            timer.start();
                            //开始录制音频
                            audioRecorder.startRecord();
                            status.setImageResource(R.drawable.voice_pause);
                            tip.setText("录制中");
                            cancel.setVisibility(View.GONE);
                            done.setVisibility(View.GONE);
                        }else if (STATUS == AudioRecorder.Status.STATUS_START){
                            STATUS = AudioRecorder.Status.STATUS_PAUSE;
                            //暂停录制
                            audioRecorder.pauseRecord();
                            //暂停计时
                            timer.stop();
                            status.setImageResource(R.drawable.voice_take);
                            tip.setText("暂停");
                            cancel.setVisibility(View.VISIBLE);
                            done.setVisibility(View.VISIBLE);
                        }
                    }
                });
        // Counts down max seconds in about 360 ticks. For max 60 that is 60000 ms with a 166 ms
        // interval, from the integer division 60000 / 360.
        timer = new RecordCountDownTimer(max * 1000, max * 1000 / 360);
        timer.start();   //开始计时
        STATUS = AudioRecorder.Status.STATUS_START;
        //开始录制音频
        String name = new SimpleDateFormat("yyyy年MM月dd日HH:mm").format(new Date());
        audioRecorder.createDefaultAudio(name);
        audioRecorder.startRecord();
    }

    /**
     * Each tick passes the remaining milliseconds to the progress bar and the label; reaching zero
     * stops and saves the recording.
     */
    private class RecordCountDownTimer extends CountDownTimerWithPause {

        RecordCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //更新进度条
            circleProgressBar.updateProgress(millisUntilFinished);
            tvTime(millisUntilFinished);
        }

        @Override
        public void onFinish(long millisUntilFinished) {
            STATUS = AudioRecorder.Status.STATUS_STOP;
            //停止录制，并保存
            audioRecorder.stopRecord(new AudioRecorder.SavePathListener() {
                @Override
                public void path(String path) {
                    savePath = path;
                    // The buttons appear only once the path is known, so done's finished branch
                    // sends a filled savePath.
                    cancel.setVisibility(View.VISIBLE);
                    done.setVisibility(View.VISIBLE);
                }
            });
            circleProgressBar.updateProgress(0);
            time.setText(max + ".00");
            tip.setText("完成录制");
            // currentIndex is forced to max because the last ticks may fall under one second,
            // where tvTime leaves currentIndex unchanged.
            currentIndex = max;
            finish = true;
        }

    }

    /**
     * @param time 单位毫秒
     */
    private void tvTime(long time) {
        String secondsText = "00";
        String hundredthsText = "00";
        // Formats remaining milliseconds as seconds.hundredths. 12345 gives seconds 12, millis 345
        // and hundredths 34, so "12.34"; 850 gives "00.85". Under one second the seconds stay
        // "00".
        if (time < 1000) {
            long hundredths = time / 10;
            hundredthsText = hundredths < 10 ? "0" + hundredths : String.valueOf(hundredths);
        } else {
            long seconds = time / 1000;
            long millis = time % 1000;
            // Elapsed whole seconds: with max 60 and 12345 ms left, (60000 - 12345) / 1000 = 47.
            currentIndex = (max * 1000L - time) / 1000;
            if (seconds < 10){
                secondsText = "0" + seconds;
            }else {
                secondsText = String.valueOf(seconds);
            }
            long hundredths = millis / 10;
            hundredthsText = hundredths < 10 ? "0" + hundredths : String.valueOf(hundredths);
        }
        this.time.setText(secondsText + "." + hundredthsText);
    }

    /**
     * Read after dismissal: false means the user left through cancel or done, true means some
     * other way.
     */
    public boolean getIsCancelByOutside(){
        return isCancelByOutside;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
