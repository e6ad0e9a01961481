/*
 * Collects a verification code across four separate fields for the number passed in the intent
 * under TELEPHONE, and sends it for checking as soon as all four are filled. Each field's
 * MyTextWatcher stores its value in code1 to code4, moves focus forward and calls judgeEditText,
 * which triggers initIdentifyCode; on "M0000" InitPasswordActivity opens and this screen finishes.
 * A 60-second countdown starts at creation and after each accepted resend, and the resend view
 * stays disabled until the countdown reaches zero or a resend request fails.
 * setIdentifyCodeSecond, refreshWaitTime and onDestroy share waitSubscription and waiting_time.
 */
package com.cyviro.smart_message.login.set_password;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseActivity;
import com.cyviro.smart_message.databinding.ActivityPutIdentifyCodeBinding;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.cyviro.smart_message.server_interface.log_in.LoginInterfaceParameters;
import com.gyf.immersionbar.ImmersionBar;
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

public class FindPwdIdentifyCodeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the phone number, read here and passed on to InitPasswordActivity; it
     * equals the literal that FindPwdActivity uses.
     */
    public static final String TELEPHONE = "bundle_key_telephone";
    private ActivityPutIdentifyCodeBinding binding;
    /**
     * Last trimmed text of each code field, plus the phone number taken from the intent.
     * judgeEditText reads the code strings and initIdentifyCode joins them in field order.
     */
    private String code1, code2, code3, code4, telephone;
    private Subscription waitSubscription;
    private final int MAX_WAIT_TIME = 60;
    private int waiting_time = 0;
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Configured before super.onCreate. Because the navigation bar is transparent, the padding
        // set below keeps the layout clear of both the status bar and the navigation bar.
        ImmersionBar.with(this).statusBarDarkFont(true).transparentNavigationBar().keyboardEnable(true).init();
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_put_identify_code);
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        int navigationBarHeight = ImmersionBar.getNavigationBarHeight(this);
        binding.layoutView.setPadding(0, statusBarHeight, 0, navigationBarHeight);

        Intent intent = getIntent();
        telephone = intent.getStringExtra(TELEPHONE);
        binding.tvTelephone.setText(telephone);
        // Each field is tagged with its own view id so the shared MyTextWatcher class can switch
        // on which field changed.
        binding.et1.setTag(R.id.et1);
        binding.et2.setTag(R.id.et2);
        binding.et3.setTag(R.id.et3);
        binding.et4.setTag(R.id.et4);
        binding.et1.addTextChangedListener(new MyTextWatcher(binding.et1));
        binding.et2.addTextChangedListener(new MyTextWatcher(binding.et2));
        binding.et3.addTextChangedListener(new MyTextWatcher(binding.et3));
        binding.et4.addTextChangedListener(new MyTextWatcher(binding.et4));
        // Only et1 gets raw input type 1 at start; setKeyBordState later sets all four fields
        // together.
        binding.et1.setRawInputType(1);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        binding.tvBack.setOnClickListener(this);
        binding.tvResend.setOnClickListener(this);
        // Resend stays disabled until the countdown started below reaches zero.
        binding.tvResend.setEnabled(false);//判断状态
        setIdentifyCodeSecond();
    }

    @Override
    protected void onDestroy() {
        // Ending the countdown here stops any further tick from touching the binding after
        // destruction.
        if (waitSubscription != null)
            waitSubscription.unsubscribe();
        hideSoftKeyboard();
        super.onDestroy();
    }

    /**
     * Decrements, then shows the seconds padded to two digits: from 60 the first tick shows
     * "00:59", and 5 shows "00:05". The padding only holds for values under 100, which
     * MAX_WAIT_TIME keeps. At "00:00" the timer stops and resend is enabled in the primary color.
     */
    private void refreshWaitTime() {
        waiting_time--;
        binding.tvSecond.setText("00:" + (waiting_time < 10 ? "0" + waiting_time : waiting_time));
        if (waiting_time <= 0) {
            waitSubscription.unsubscribe();
            binding.tvResend.setEnabled(true);
            binding.tvResend.setTextColor(getResources().getColor(R.color.primary));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back: {
                finish();
                break;
            }

            case R.id.tv_resend: {
                // Disabled before the request so repeated taps cannot send duplicates. It comes
                // back through a new countdown after "M0000", or at once if the request fails.
                binding.tvResend.setEnabled(false);
                binding.tvResend.setTextColor(getResources().getColor(R.color.edit_state_text_color));
                getIdentifyCode();
                break;
            }
            default:
                break;
        }
    }

    /**
     * One instance per code field; it holds that field so afterTextChanged can read its tag.
     */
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
            // Passes only the text of the field that changed, so the input type of all four
            // follows the latest edit.
            setKeyBordState(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the field's value, then moves focus to the next field if this one got text
            // and the next is still empty. If this field was cleared, or the next already has
            // text, it checks the whole code instead. Typing 1, 2, 3, 4 into empty fields moves
            // focus from et1 to et2 to et3 to et4, and the last entry calls judgeEditText with all
            // four set.
            switch ((int) editText.getTag()) {
                case R.id.et1: {
                    code1 = binding.et1.getText().toString().trim();
                    if (StringUtils.isEmpty(code1) || !StringUtils.isEmpty(code2)) {
                        judgeEditText();
                    } else {
                        binding.et2.requestFocus();
                    }
                    break;
                }
                case R.id.et2: {
                    code2 = binding.et2.getText().toString().trim();
                    if (StringUtils.isEmpty(code2) || !StringUtils.isEmpty(code3)) {
                        judgeEditText();
                    } else {
                        binding.et3.requestFocus();
                    }
                    break;
                }
                case R.id.et3: {
                    code3 = binding.et3.getText().toString().trim();
                    if (StringUtils.isEmpty(code3) || !StringUtils.isEmpty(code4)) {
                        judgeEditText();
                    } else {
                        binding.et4.requestFocus();
                    }
                    break;
                }
                // The last field never moves focus; it always checks the code.
                case R.id.et4: {
                    code4 = binding.et4.getText().toString().trim();
                    judgeEditText();
                    break;
                }
            }
        }
    }

    /**
     * Runs the check only when all four stored values are non-empty, so every later edit that
     * leaves them all filled sends another check.
     */
    private void judgeEditText() {
        if (!StringUtils.isEmpty(code1) && !StringUtils.isEmpty(code2)
                && !StringUtils.isEmpty(code3) && !StringUtils.isEmpty(code4)) {
            initIdentifyCode();
        }
    }

    /**
     * Requests a new code for the stored number. "M0000" starts a fresh countdown and leaves
     * resend disabled, while any other code or a failure enables resend again at once and shows a
     * toast.
     */
    private void getIdentifyCode() {
        RetrofitHandler.getService(LoginInterface.class)
                .getIdentifyCode(LoginInterfaceParameters.genIdentifyCodeParam(telephone))
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(this, false) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        if ("M0000".equals(result.getCode())) {
                            setIdentifyCodeSecond();
                        } else {
                            binding.tvResend.setEnabled(true);
                            binding.tvResend.setTextColor(getResources().getColor(R.color.primary));
                            ToastUtil.showToast(result.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                        binding.tvResend.setEnabled(true);
                        binding.tvResend.setTextColor(getResources().getColor(R.color.primary));
                        ToastUtil.showToast("\u83b7\u53d6\u9a8c\u8bc1\u7801\u5931\u8d25");
                    }
                });
    }

    /**
     * Joins the four values in field order, so "1", "2", "3", "4" are sent as "1234" together with
     * the phone number.
     */
    private void initIdentifyCode() {
        StringBuilder builder = new StringBuilder();
        builder.append(code1).append(code2).append(code3).append(code4);
        final String getCode = builder.toString();
        RetrofitHandler.getService(LoginInterface.class)
                .checkIdentifyCode(LoginInterfaceParameters.genChenkIdentifyCodeParam(telephone, getCode))
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(this, false) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        // Finishing removes this screen from the back stack, so going back from
                        // InitPasswordActivity skips the code entry.
                        if ("M0000".equals(result.getCode())) {
                            Intent intent = new Intent(FindPwdIdentifyCodeActivity.this, InitPasswordActivity.class);
                            intent.putExtra(TELEPHONE, telephone);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.showToast("\u9a8c\u8bc1\u5931\u8d25\uff1a"
                                    + result.getMsg());
                        }
                    }
                });
    }

    /**
     * Resets waiting_time to 60 and starts a new interval that fires at once and then every second
     * on the main thread. When this is called after a resend, the previous timer has already
     * unsubscribed itself, because resend is enabled only after the countdown reaches zero.
     */
    private void setIdentifyCodeSecond() {
        waiting_time = MAX_WAIT_TIME;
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
     * Hides the keyboard for the focused view unless the window's soft input mode equals
     * SOFT_INPUT_STATE_HIDDEN; onDestroy calls it.
     */
    protected void hideSoftKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * For non-empty text, digits only (the whole string matching [0-9]*) switch all four fields to
     * raw input type 2, and anything else switches them to type 1. Empty text, as when a field is
     * cleared, leaves the types unchanged.
     */
    public void setKeyBordState(String s) {
        if (!TextUtils.isEmpty(s)) {
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher m = pattern.matcher(s);
            if (m.matches()) {
                binding.et1.setRawInputType(2);
                binding.et2.setRawInputType(2);
                binding.et3.setRawInputType(2);
                binding.et4.setRawInputType(2);
            } else {
                binding.et1.setRawInputType(1);
                binding.et2.setRawInputType(1);
                binding.et3.setRawInputType(1);
                binding.et4.setRawInputType(1);
            }
        }
    }
}
