/*
 * Lets the user request a verification code for a phone number and submit it, opening
 * InitPasswordActivity with that number once the server check returns "M0000". onCreate prefills
 * the number from PrefManager, attaches a watcher that shows the clear icon only while there is
 * text, and wires the touch, editor and click listeners. Tapping the code view validates the
 * number and calls getIdentifyCode, which sends the request and runs a 60-second countdown on the
 * main thread that keeps the code view disabled. The submit button is enabled only after a code
 * request answers "M0000". waitSubscription is the timer shared by getIdentifyCode,
 * refreshWaitTime and onDestroy.
 */
package com.cyviro.smart_message.login.set_password;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cache.PrefManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseActivity;
import com.cyviro.smart_message.databinding.ActivityFindPasswordBinding;
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.cyviro.smart_message.server_interface.log_in.LoginInterfaceParameters;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import util.StringUtils;
import util.toast.ToastUtil;

public class FindPwdActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = LoginActivity.class.getSimpleName();
    private ActivityFindPasswordBinding binding;
    //定时器
    private Subscription waitSubscription;
    /**
     * Length of the countdown in seconds; refreshWaitTime stops the timer once waiting_time drops
     * below zero.
     */
    private final int MAX_WAIT_TIME = 60;
    /**
     * Seconds left on the countdown; getIdentifyCode resets it to MAX_WAIT_TIME and each tick
     * lowers it by one.
     */
    private int waiting_time = 0;
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_password);
        // Prefills the number from the saved user only when both the user and its mobile are
        // non-null.
        if (PrefManager.getUserMessage() != null && PrefManager.getUserMessage().getMobile() != null) {
            binding.etUserTelephone.setText(PrefManager.getUserMessage().getMobile());
        }
        // The stored number is set before this watcher is added, so prefilling does not run
        // onTextChanged and the clear icon keeps whatever alpha the layout gives it.
        binding.etUserTelephone.addTextChangedListener(textWatcher);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        setDeleteListener();
        initListener();
    }

    /**
     * Stops the countdown so its main-thread ticks no longer touch the binding after the activity
     * is gone; the field is null if no code was ever requested.
     */
    @Override
    protected void onDestroy() {
        if (waitSubscription != null)
            waitSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Shows or hides the clear icon, the right compound drawable at index 2, through its alpha:
     * 255 while the phone field has any text and 0 once it is empty, so the layout never shifts.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                binding.etUserTelephone.getCompoundDrawables()[2].setAlpha(255);
            } else {
                binding.etUserTelephone.getCompoundDrawables()[2].setAlpha(0);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Clears the phone field when a touch lands inside the right drawable's area, measured from
     * the right edge: with width 600, right padding 20 and a 40-wide icon, any x above 540 counts.
     */
    private void setDeleteListener() {
        final EditText phone = binding.etUserTelephone;
        phone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里因为是设置的drawableRight，所以图标一般放在第二个位置，若要改变需改变前面的角标的数字
                Drawable drawable = phone.getCompoundDrawables()[2];
                //判断点击的位置是不是在右图标的位置
                if (event.getX() > phone.getWidth() - phone.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    //清空编辑栏中的文字
                    phone.setText("");
                }
                // Returning false lets the EditText still handle the event, so the cursor and
                // keyboard behave normally; any touch event in the icon area clears the text, not
                // only a release.
                return false;
            }
        });
    }

    /**
     * The submit button starts disabled; only a code request answered with "M0000" enables it.
     */
    private void initListener() {
        binding.tvCode.setText(R.string.get_code);
        binding.btnLogin.setEnabled(false);
        binding.btnLogin.setOnClickListener(this);
        binding.tvCode.setOnClickListener(this);
        binding.etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action id 6 submits straight from the keyboard, which calls findPasswd whatever
                // the submit button's state; returning true consumes every editor action,
                // including other ids.
                if (actionId == 6) {
                    findPasswd();
                }
                return true;
            }
        });

        // Touching the scroll view hides the keyboard; returning false leaves scrolling to the
        // view.
        binding.srView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                return false;
            }
        });
    }

    /**
     * Checks locally only that the trimmed code is non-empty. The phone number is trimmed but not
     * validated again, and the server decides whether the pair matches.
     */
    private void findPasswd() {
        //输入验证码后校验，通过则走下一步
        String getCode = binding.etCode.getText().toString().trim();
        if (StringUtils.isEmpty(getCode)) {
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u9a8c\u8bc1\u7801");
            return;
        }
        //跳转到输入新密码的页面
        final String telephone = binding.etUserTelephone.getText().toString().trim();
        RetrofitHandler.getService(LoginInterface.class)
                .checkIdentifyCode(LoginInterfaceParameters.genChenkIdentifyCodeParam(telephone, getCode))
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(this, false) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        // On "M0000" this opens InitPasswordActivity with the number under
                        // "bundle_key_telephone", the same key FindPwdIdentifyCodeActivity uses,
                        // and this activity stays on the back stack. Any other code shows a toast
                        // that includes the server message.
                        if ("M0000".equals(result.getCode())) {
                            Intent intent = new Intent(FindPwdActivity.this, InitPasswordActivity.class);
                            intent.putExtra("bundle_key_telephone", telephone);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast("\u9a8c\u8bc1\u5931\u8d25\uff1a" + result.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the code request and starts the countdown in the same call, so the countdown runs
     * whether or not the request succeeds; the result only decides the submit button's state.
     */
    private void getIdentifyCode(String telephone) {
        RetrofitHandler.getService(LoginInterface.class)
                .getIdentifyCode(LoginInterfaceParameters.genIdentifyCodeParam(telephone))
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(this) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        if ("M0000".equals(result.getCode())) {
                            binding.btnLogin.setEnabled(true);
                        } else {
                            ToastUtil.showToast(result.getMsg());
                            binding.btnLogin.setEnabled(false);
                        }
                    }
                });

        // Disabling the code view here is what blocks another request until refreshWaitTime
        // enables it again.
        binding.tvCode.setText(R.string.wait);
        binding.tvCode.setEnabled(false);
        binding.tvWaitTime.setVisibility(View.VISIBLE);
        waiting_time = MAX_WAIT_TIME;
        // interval(0, 1 s) fires at once and then every second, and its ticks arrive on the main
        // thread so refreshWaitTime can update views.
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

    /**
     * Decrements before displaying, so from 60 the first tick shows "59 s". Ticks continue through
     * "0 s", and the tick that reaches -1 ends the timer, enables the code view again and hides
     * the counter, about 60 seconds after the request.
     */
    private void refreshWaitTime() {
        waiting_time--;
        binding.tvWaitTime.setText(waiting_time + " s");
        if (waiting_time < 0) {
            waitSubscription.unsubscribe();
            binding.tvCode.setEnabled(true);
            binding.tvCode.setText(R.string.get_code);
            binding.tvWaitTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Here the phone number is read untrimmed, unlike in findPasswd. It must be non-empty and
        // pass StringUtils.isTelephoneNum before a code is requested; otherwise a toast is shown
        // and nothing is sent.
        switch (v.getId()) {
            case R.id.tv_code:
                String telephone = binding.etUserTelephone.getText().toString();
                if (StringUtils.isEmpty(telephone)) {
                    ToastUtil.showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
                    break;
                }
                if (!StringUtils.isTelephoneNum(telephone)) {
                    ToastUtil.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
                    break;
                }
                getIdentifyCode(telephone);
                break;
            case R.id.btn_login:
                findPasswd();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        hideSoftKeyboard();
    }

    /**
     * Hides the keyboard for the focused view unless the window's soft input mode equals
     * SOFT_INPUT_STATE_HIDDEN, and does nothing when no view has focus; onStop calls it so the
     * keyboard does not outlive the screen.
     */
    protected void hideSoftKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
