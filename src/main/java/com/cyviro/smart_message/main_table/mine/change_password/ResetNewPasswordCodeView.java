/*
 * Verification-code step of the password reset flow. On construction it reads the cached user's
 * mobile number, shows it, and requests a code at once. A successful send starts a 60-second
 * countdown, and the resend link stays disabled until the countdown reaches zero. Four boxes each
 * store their trimmed text in code1 to code4 and move focus forward. Once all four are non-empty,
 * the joined code is checked with the server, and on success the listener set through setListener
 * is called. The countdown is stopped on detach and resumed on reattach while time remains.
 */
package com.cyviro.smart_message.main_table.mine.change_password;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import cache.PrefManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.databinding.ActivityPutIdentifyCodeBinding;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.cyviro.smart_message.server_interface.log_in.LoginInterfaceParameters;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;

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

/**
 * @Title: 重置密码
 **/
public class ResetNewPasswordCodeView extends FrameLayout {

    /**
     * Inflated once in initView and reused afterwards.
     */
    private ActivityPutIdentifyCodeBinding binding;

    /**
     * Latest trimmed contents of the four boxes, updated in afterTextChanged; judgeEditText sends
     * a check only when all four are non-empty.
     */
    private String code1;
    private String code2;
    private String code3;
    private String code4;

    /**
     * Countdown length in seconds, copied into waiting_time each time a code is sent.
     */
    private final int MAX_WAIT_TIME = 60;//60秒后重发
    /**
     * Seconds left before resend is allowed; refreshWaitTime decrements it once per tick, and
     * onAttachedToWindow resumes the timer only while it is above zero.
     */
    private int waiting_time = 0;

    /**
     * Current countdown timer, replaced on each successful send and on each reattach.
     */
    private Subscription waitSubscription;
    private Activity parentActivity;
    private InputMethodManager inputMethodManager;
    private String telephone;

    private ClickNext clickNextlistener;

    /**
     * parentActivity must be non-null, because initView and hideSoftKeyboard use it for the
     * input-method service and the window.
     */
    public ResetNewPasswordCodeView(Context context,ContainerActivity parentActivity) {
        super(context);
        telephone=PrefManager.getUserMessage().getMobile();
        this.parentActivity=parentActivity;
        initView();
    }

    private void initView() {
        if (binding==null){
            binding= DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.activity_put_identify_code,null,false);
            binding.tvBack.setVisibility(View.GONE);
            inputMethodManager = (InputMethodManager) parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            binding.tvTelephone.setText(telephone);
            // Each box is tagged with its own id so the shared MyTextWatcher class can switch on
            // which box changed.
            binding.et1.setTag(R.id.et_1);
            binding.et2.setTag(R.id.et_2);
            binding.et3.setTag(R.id.et_3);
            binding.et4.setTag(R.id.et_4);
            binding.et1.addTextChangedListener(new MyTextWatcher(binding.et1));
            binding.et2.addTextChangedListener(new MyTextWatcher(binding.et2));
            binding.et3.addTextChangedListener(new MyTextWatcher(binding.et3));
            binding.et4.addTextChangedListener(new MyTextWatcher(binding.et4));
            // The first box starts with the default text keyboard; setKeyBordState later switches
            // all four boxes based on what is typed.
            binding.et1.setRawInputType(InputType.TYPE_CLASS_TEXT);
            inputMethodManager= (InputMethodManager)parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Resend stays disabled until a countdown ends, and a click disables and greys it
            // again before requesting, so a second tap cannot fire while a send is pending.
            binding.tvResend.setEnabled(false);

            binding.tvResend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.tvResend.setEnabled(false);
                    binding.tvResend.setTextColor(getResources().getColor(R.color.edit_state_text_color));
                    getIdentifyCode();
                }
            });
            // A code is requested as soon as the view is built, before it is attached to a window.
            getIdentifyCode();
            addView(binding.getRoot());
        }
    }

    /**
     * Called on the main thread once per interval tick. The value is decremented before display,
     * so the first tick after a send shows 00:59 and values below 10 get a leading zero (00:09).
     * At 0 the timer is stopped and resend is re-enabled in the primary colour.
     */
    private void refreshWaitTime(){
        waiting_time--;
        binding.tvSecond.setText("00:"+(waiting_time<10?"0"+waiting_time:""+waiting_time));
        if (waiting_time<=0){
            waitSubscription.unsubscribe();
            binding.tvResend.setEnabled(true);
            binding.tvResend.setTextColor(getResources().getColor(R.color.primary));
        }
    }

    /**
     * One watcher instance per box; editText is the box it serves, identified through its tag.
     */
    private class MyTextWatcher implements TextWatcher {
        private EditText editText;
        private MyTextWatcher(EditText editText){
            this.editText=editText;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every keystroke re-evaluates the keyboard type of all four boxes from the current
            // text.
            setKeyBordState(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Focus advances only when this box gained text and the next box is still empty. For
            // example, typing "5" in box 1 while box 2 is empty focuses box 2. In every other case
            // it runs the completeness check.
            switch ((int) editText.getTag()){
                case R.id.et_1:
                    code1=binding.et1.getText().toString().trim();
                    if (!StringUtils.isEmpty(code1) && StringUtils.isEmpty(code2)){
                        binding.et2.requestFocus();
                    }else {
                        judgeEditText();
                    }
                    break;
                case R.id.et_2:
                    code2=binding.et2.getText().toString().trim();
                    if (!StringUtils.isEmpty(code2) && StringUtils.isEmpty(code3)){
                        binding.et3.requestFocus();
                    }else {
                        judgeEditText();
                    }
                    break;
                case R.id.et_3:
                    code3=binding.et3.getText().toString().trim();
                    if (!StringUtils.isEmpty(code3) && StringUtils.isEmpty(code4)){
                        binding.et4.requestFocus();
                    }else {
                        judgeEditText();
                    }
                    break;
                case R.id.et_4:
                    code4=binding.et4.getText().toString().trim();
                    // The last box has no next box, so any change goes straight to the
                    // completeness check.
                    judgeEditText();
                    break;
            }


        }
    }

    /**
     * Runs after every box change that leaves all four non-empty, so editing a box while the
     * others are filled sends another server check.
     */
    private void judgeEditText(){
        if (!StringUtils.isEmpty(code1) &&
                !StringUtils.isEmpty(code2) &&
                !StringUtils.isEmpty(code3) &&
                !StringUtils.isEmpty(code4)){
            initIdentifyCode();
        }
    }

    private void getIdentifyCode() {
        Observable<JsonObjectResult<String>> netObservable = RetrofitHandler.getService(LoginInterface.class).getIdentifyCode(LoginInterfaceParameters.genIdentifyCodeParam(telephone));
        netObservable.onBackpressureBuffer().subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(), false) {
            @Override
            public void onSuccess(JsonObjectResult<String> result) {
                super.onSuccess(result);
                // "M0000" marks success; only then does the countdown start, and otherwise the
                // server's message is shown as a toast.
                if ("M0000".equals(result.getCode())){
                    setIdentifyCodeSecond();
                }else {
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

    private void initIdentifyCode(){
        // Boxes are joined in order, so boxes holding "1", "2", "3" and "4" send "1234".
        String code=code1+code2+code3+code4;
        Observable<JsonObjectResult<String>> netObservable = RetrofitHandler.getService(LoginInterface.class)
                .checkIdentifyCode(LoginInterfaceParameters.genChenkIdentifyCodeParam(telephone,code));
        netObservable.onBackpressureBuffer().subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(), false) {
            @Override
            public void onSuccess(JsonObjectResult<String> result) {
                super.onSuccess(result);
                if ("M0000".equals(result.getCode())){
                    // Without a listener, a successful check has no visible effect.
                    if (clickNextlistener!=null){
                        clickNextlistener.clickNext();
                    }

                }else {
                    ToastUtil.showToast("验证失败："+result.getMsg());
                }
            }
        });
    }

    private void setIdentifyCodeSecond(){
        waiting_time=MAX_WAIT_TIME;
        // The zero initial delay makes the first tick immediate, so the label drops from 60 to 59
        // at once.
        waitSubscription= Observable.interval(0,1, TimeUnit.SECONDS)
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
        // Detaching unsubscribes the timer, so on reattach a fresh interval continues from the
        // remaining waiting_time. The one-second initial delay avoids an immediate extra
        // decrement. Time spent detached is not counted.
        if (waitSubscription!=null && waitSubscription.isUnsubscribed() && waiting_time>0){
            waitSubscription= Observable.interval(1,1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            refreshWaitTime();
                        }
                    });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (waitSubscription!=null && !waitSubscription.isUnsubscribed()){
            waitSubscription.unsubscribe();
        }
        hideSoftKeyboard();
    }

    /**
     * 隐藏系统键盘
     */
    protected void hideSoftKeyboard(){
        // Does nothing when the window is set to keep the keyboard hidden; otherwise it hides the
        // keyboard from the focused view's window, if any view has focus.
        if(parentActivity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if(parentActivity.getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(parentActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Callback fired after the server accepts the entered code.
     */
    public interface ClickNext{
        void clickNext();
    }

    public void setListener(ClickNext clickNext){
        clickNextlistener=clickNext;
    }

    /**
     * 根据输入内容切换数字键盘或默认键盘
     */
    public void setKeyBordState(String content){
        // Empty content, such as after deleting a character, leaves the keyboard type unchanged.
        // Otherwise "7" matches [0-9]* and switches all boxes to the number keyboard, while "a"
        // switches them to the default text keyboard.
        if (!TextUtils.isEmpty(content)){
            //正则表达式:0至多个0至9的数字
            Pattern p= Pattern.compile("[0-9]*");
            Matcher m=p.matcher(content);
            //此处可设置当前键盘状态 true=手机系统数字键盘 false=系统默认键盘
            if (m.matches()){
                binding.et1.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                binding.et2.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                binding.et3.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                binding.et4.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            }else{
                binding.et1.setRawInputType(InputType.TYPE_CLASS_TEXT);
                binding.et2.setRawInputType(InputType.TYPE_CLASS_TEXT);
                binding.et3.setRawInputType(InputType.TYPE_CLASS_TEXT);
                binding.et4.setRawInputType(InputType.TYPE_CLASS_TEXT);
            }
        }



    }


}
