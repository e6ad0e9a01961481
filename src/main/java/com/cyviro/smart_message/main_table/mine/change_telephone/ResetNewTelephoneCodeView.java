/*
 * Collects a four-box verification code sent to a new mobile number, checks it with the server and
 * then updates the account's mobile. Building the view requests a code at once. A successful
 * request starts a 60-second countdown that keeps the resend link disabled. The text watchers fill
 * code1 to code4, and when all four are non-empty the joined code is sent for checking. A pass
 * leads to updateUserInfo. Its success clears the stored password and token, calls done() and logs
 * out. The countdown subscription is dropped on detach and restarted with the remaining seconds on
 * reattach.
 */
package com.cyviro.smart_message.main_table.mine.change_telephone;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import cache.PrefManager;
import cache.bean.UserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.RongMessageInit;
import com.cyviro.smart_message.databinding.ActivityPutIdentifyCodeBinding;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.cyviro.smart_message.server_interface.log_in.LoginInterfaceParameters;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import util.StringUtils;
import util.toast.ToastUtil;
import util.toast.ToastUtilCallBack;

public class ResetNewTelephoneCodeView extends FrameLayout {

    private ActivityPutIdentifyCodeBinding binding;
    /**
     * Hold the trimmed text of boxes et1 to et4, updated by MyTextWatcher. A null or empty value
     * means that box is not filled yet.
     */
    private String code1, code2, code3, code4;
    private ClickListener clickListener;
    private final int MAX_WAIT_TIME = 60;
    /**
     * Seconds left before resend is allowed. It is set to MAX_WAIT_TIME when a countdown starts
     * and lowered by one on each tick.
     */
    private int waiting_time = 0;
    private Subscription waitSubscription;
    private UserMessage userMessage;
    private String newTelephone;

    public ResetNewTelephoneCodeView(Context context,String newTelephone) {
        super(context);
        userMessage = PrefManager.getUserMessage();
        this.newTelephone = newTelephone;
        initView();
    }

    private void initView() {
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.activity_put_identify_code, null, false);
            addView(binding.getRoot());
            // Resend stays disabled until a countdown started by a successful code request reaches
            // zero.
            binding.tvResend.setEnabled(false);
            binding.tvTelephone.setText(newTelephone);
            // Each box is tagged with its own id so the shared MyTextWatcher class can tell which
            // box changed.
            binding.et1.setTag(R.id.et1);
            binding.et2.setTag(R.id.et2);
            binding.et3.setTag(R.id.et3);
            binding.et4.setTag(R.id.et4);
            binding.et1.addTextChangedListener(new MyTextWatcher(binding.et1));
            binding.et2.addTextChangedListener(new MyTextWatcher(binding.et2));
            binding.et3.addTextChangedListener(new MyTextWatcher(binding.et3));
            binding.et4.addTextChangedListener(new MyTextWatcher(binding.et4));
            // The first box starts with a text keyboard. setKeyBordState later switches all four
            // boxes by what was typed.
            binding.et1.setRawInputType(InputType.TYPE_CLASS_TEXT);
            binding.tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.backClick();
                        if (waitSubscription != null)
                            waitSubscription.unsubscribe();
                    }
                }
            });
            binding.tvResend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.tvResend.setEnabled(false);
                    binding.tvResend.setTextColor(getResources().getColor(R.color.edit_state_text_color));
                    getIdentifyCode();
                }
            });
            // The first code is requested as the view is built, before any listener is set.
            getIdentifyCode();

        }

    }

    /**
     * Verification is sent only when all four boxes are non-empty. A partial code does nothing.
     */
    private void judgeEditText() {
        if (!StringUtils.isEmpty(code1) &&
                !StringUtils.isEmpty(code2) && !StringUtils.isEmpty(code3) &&
                !StringUtils.isEmpty(code4)) {
            initIdentifyCode();
        }
    }

    //获取验证码
    private void getIdentifyCode() {
        RetrofitHandler.getService(LoginInterface.class)
                .getIdentifyCode(LoginInterfaceParameters.genIdentifyCodeParam(newTelephone))
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(), false) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        // Only the code M0000 counts as success and starts the countdown. Any
                        // other code shows the server's message, and resend stays disabled.
                        if ("M0000".equals(result.getCode())) {
                            setIdentifyCodeSecond();
                        } else {
                            ToastUtil.showToast(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                        ToastUtil.showToast("获取验证码失败");
                    }
                });
    }

    //校验验证码
    private void initIdentifyCode() {
        // The code is the boxes joined in order. Boxes holding 1, 2, 3 and 4 send 1234 with the
        // new number.
        String irCode = code1 + code2 + code3 + code4;//验证码
        RetrofitHandler.getService(LoginInterface.class)
                .checkIdentifyCode(LoginInterfaceParameters.genChenkIdentifyCodeParam(newTelephone,irCode))
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(), false) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        if ("M0000".equals(result.getCode())) {
                            setNewTelephone();
                        }else {
                            ToastUtil.showToast("验证失败："+result.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Sends the new mobile with the cached user id to updateUserInfo. userMessage was read once in
     * the constructor, so that cached object is what gets changed and saved on success.
     */
    private void setNewTelephone() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", newTelephone);
        map.put("id",userMessage.getId());
        RetrofitHandler.getService(LoginInterface.class)
                .updateUserInfo(map)
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(), false) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        if ("M0000".equals(result.getCode())) {
                            ToastUtil.showToastWithCallBack("手机号更改成功，请重新登录", new ToastUtilCallBack() {
                                @Override
                                public void toastDetachedFromWindow() {
                                    // This runs only when the toast leaves the window. The
                                    // password and token are cleared and saved first. After that,
                                    // done() lets the host record the new number, and logOut runs
                                    // last.
                                    userMessage.setPastWord(null);
                                    userMessage.setImToken(null);
                                    PrefManager.saveUserMessage(userMessage);
                                    if (clickListener != null)
                                        clickListener.done();
                                    logOut();
                                }
                            });
                        }else {
                            ToastUtil.showToast("更改手机号失败，请重试！");
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * The progress dialog cannot be cancelled. It is dismissed as soon as quit(false) returns on
     * this thread.
     */
    public void logOut(){
        ProgressSubscriber.CustomProgressDialog customProgressDialog=new ProgressSubscriber.CustomProgressDialog(getContext());
        customProgressDialog.setCancelable(false);
        customProgressDialog.setMessage("正在退出登录");
        customProgressDialog.show();
        RongMessageInit.getInstance().quit(false);
        customProgressDialog.dismiss();
    }

    private class MyTextWatcher implements TextWatcher {
        private EditText editText;

        private MyTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setKeyBordState(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the trimmed text of the changed box. If it is now filled and the next box is
            // empty, focus moves forward, so typing 1,2,3,4 walks from et1 to et4. Otherwise
            // judgeEditText runs. That means editing any box while all four are filled sends the
            // check again. The last box always runs judgeEditText.
            switch (((int) editText.getTag())) {
                case R.id.et1:
                    code1 = binding.et1.getText().toString().trim();
                    if (!StringUtils.isEmpty(code1) && StringUtils.isEmpty(code2))
                        binding.et2.requestFocus();
                    else
                        judgeEditText();
                    break;
                case R.id.et2:
                    code2 = binding.et2.getText().toString().trim();
                    if (!StringUtils.isEmpty(code2) && StringUtils.isEmpty(code3))
                        binding.et3.requestFocus();
                    else
                        judgeEditText();
                    break;
                case R.id.et3:
                    code3 = binding.et3.getText().toString().trim();
                    if (!StringUtils.isEmpty(code3) && StringUtils.isEmpty(code4))
                        binding.et4.requestFocus();
                    else
                        judgeEditText();
                    break;
                case R.id.et4:
                    code4 = binding.et4.getText().toString().trim();
                    judgeEditText();
                    break;
            }
        }
    }

    private void refreshWaitTime() {
        waiting_time--;
        // Pads single digits. Starting from 60, the first tick shows 00:59, then 9 shows 00:09,
        // and at 0 it shows 00:00, stops the subscription and re-enables resend in the primary
        // colour.
        binding.tvSecond.setText("00:" + (waiting_time < 10 ? ("0" + waiting_time) : waiting_time));
        if (waiting_time <= 0) {
            waitSubscription.unsubscribe();
            binding.tvResend.setEnabled(true);
            binding.tvResend.setTextColor(getResources().getColor(R.color.primary));
        }
    }

    private void setIdentifyCodeSecond() {
        waiting_time = MAX_WAIT_TIME;
        // The interval fires at once and then every second. Ticks are delivered on the main
        // thread, so refreshWaitTime can touch views. Each call overwrites waitSubscription and
        // resets waiting_time to 60.
        waitSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        refreshWaitTime();
                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A countdown stopped while detached goes on from where it stood.
        if (waitSubscription != null && waitSubscription.isUnsubscribed() && waiting_time > 0) {
            // setIdentifyCodeSecond resets waiting_time to 60, so the saved value is put back.
            // Ticks arrive later on the main thread, so the first one sees the restored value.
            // With 42 left, the next display is 00:41. Time spent detached is not counted.
            int left = waiting_time;
            setIdentifyCodeSecond();
            waiting_time = left;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks while off screen. waiting_time keeps its value for onAttachedToWindow.
        if (waitSubscription != null) {
            waitSubscription.unsubscribe();
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * backClick is used for the back button. done is called after the mobile update succeeds and
     * the toast has gone, before logout.
     */
    public interface ClickListener {
        void backClick();

        void done();
    }

    /**
     * 根据输入的内容改变  键盘的展示模式  数字和字符串
     */
    public void setKeyBordState(String s) {
        // Empty text leaves the keyboard type as it is. The pattern must match the whole string,
        // so "12" switches all four boxes to a number keyboard and "1a" switches them to text.
        if (!TextUtils.isEmpty(s)) {
            Pattern pattern = Pattern.compile("[0-9]*"); //判断是否全是数字
            Matcher isNum = pattern.matcher(s);
            if (isNum.matches()) { //是否全是数字
                binding.et1.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                binding.et2.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                binding.et3.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                binding.et4.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                binding.et1.setRawInputType(InputType.TYPE_CLASS_TEXT);
                binding.et2.setRawInputType(InputType.TYPE_CLASS_TEXT);
                binding.et3.setRawInputType(InputType.TYPE_CLASS_TEXT);
                binding.et4.setRawInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
    }
}
