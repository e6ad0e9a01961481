/*
 * Collects the phone number for password recovery, checks with the server that the number belongs
 * to an account, then asks the server to send a verification code and opens
 * FindPwdIdentifyCodeActivity with the number. The Next button is enabled only while the trimmed
 * input is exactly 11 characters. Tapping Next runs judgeTelephone, and only its success callback
 * calls getIdentifyCode, so the two requests always run in that order. The telephone field is
 * shared state: it is set from the incoming extra, overwritten on every edit, and read by both
 * requests and the outgoing intent.
 */
package com.cyviro.smart_message.login.set_password;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseActivity;
import com.cyviro.smart_message.databinding.ActivityPutTelephoneBinding;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.cyviro.smart_message.server_interface.log_in.LoginInterfaceParameters;
import com.gyf.immersionbar.ImmersionBar;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;

import util.toast.ToastUtil;

public class FindPwdPutTelephoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key used both for the number this screen receives and for the number it passes on to
     * FindPwdIdentifyCodeActivity.
     */
    public static final String TELEPHONE = "bundle_key_telephone";
    private ActivityPutTelephoneBinding binding;
    private String telephone;
    private InputMethodManager inputMethodManager;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trimming means outer spaces don't count toward the length; e.g. " 12345678901" trims
            // to 11 characters and enables Next, while 10 or 12 characters disable it.
            telephone = s.toString().trim();
            binding.btnNext.setEnabled(telephone.length() == 11);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Because the navigation bar is made transparent, the root layout is then padded by the
        // status bar and navigation bar heights so content is not drawn under them.
        ImmersionBar.with(this).statusBarDarkFont(true)
                .transparentNavigationBar()
                .keyboardEnable(true)
                .init();
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_put_telephone);
        binding.layoutView.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, ImmersionBar.getNavigationBarHeight(this));
        // May be null when no number was passed. The watcher is attached only after this prefill,
        // so the 11-character check runs on later edits, not on the prefilled text.
        telephone = getIntent().getStringExtra(TELEPHONE);
        binding.etTelephone.setText(telephone);
        binding.etTelephone.addTextChangedListener(textWatcher);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        binding.btnNext.setOnClickListener(this);
        binding.tvBack.setOnClickListener(this);
    }

    /**
     * Called only after the account check succeeds. Result code "M0000" opens the code-entry
     * screen with the current number and finishes this one; any other code shows the server's
     * message, and a request failure shows a fixed failure toast.
     */
    private void getIdentifyCode() {
        RetrofitHandler.getService(LoginInterface.class)
                .getIdentifyCode(LoginInterfaceParameters.genIdentifyCodeParam(telephone))
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(this, false) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> jsonObjectResult) {
                        super.onSuccess(jsonObjectResult);
                        if ("M0000".equals(jsonObjectResult.getCode())) {
                            Intent intent = new Intent(FindPwdPutTelephoneActivity.this, FindPwdIdentifyCodeActivity.class);
                            intent.putExtra(TELEPHONE, telephone);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.showToast(jsonObjectResult.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                        ToastUtil.showToast("获取验证码失败");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_next) {
            judgeTelephone();

        } else if (i == R.id.tv_back) {
            finish();

        }
    }

    /**
     * 校验手机号
     */
    private void judgeTelephone() {
        // Asks the server whether the number is registered. Only code "M0000" together with data
        // true goes on to request a code; any other code, or false data, shows a toast naming the
        // number. Failures get only the base subscriber's handling.
        RetrofitHandler.getService(LoginInterface.class)
                .checkTelephoneState(telephone)
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<Boolean>>(FindPwdPutTelephoneActivity.this, false) {
                    @Override
                    public void onSuccess(JsonObjectResult<Boolean> jsonObjectResult) {
                        super.onSuccess(jsonObjectResult);
                        if ("M0000".equals(jsonObjectResult.getCode()) && jsonObjectResult.getData()) {
                            getIdentifyCode();
                        } else {
                            ToastUtil.showToast(telephone + "为非智信账号");
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including when the code screen opens.
        hideSoftKeyboard();
    }


    /**
     * 隐藏输入框
     */
    protected void hideSoftKeyboard() {
        // Skipped when the window's soft input mode is exactly the hidden state. Otherwise the
        // keyboard is closed through the focused view's window token, and nothing happens if no
        // view has focus. HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
