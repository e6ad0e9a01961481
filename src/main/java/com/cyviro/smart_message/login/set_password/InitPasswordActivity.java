/*
 * Lets the user set a new password for the phone number passed in, and shows a skip link to
 * MainActivity when the initialise-password flag is set. Submit stays disabled until the trimmed
 * text is at least 8 characters. On submit, the text is checked locally by PasswordRuler before a
 * reset request with mobile and password is sent. On success the saved user record loses its
 * password and IM token, and RongMessageInit.quit is called for this number. Submit, back and skip
 * clicks go through throttled RxView streams, and the soft keyboard is hidden on touches in the
 * scroll area and on destroy.
 */
package com.cyviro.smart_message.login.set_password;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import cache.PrefManager;
import cache.bean.UserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.RongMessageInit;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.base.BaseActivity;
import com.cyviro.smart_message.databinding.ActivityInitPasswordBinding;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.cyviro.smart_message.util.PasswordRuler;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import util.StringUtils;
import util.toast.ToastUtil;

public class InitPasswordActivity extends BaseActivity {

    public static final String TELEPHONE = "bundle_key_telephone";
    /**
     * Boolean extra: when true the skip link is shown, otherwise it is set to GONE and takes no
     * space.
     */
    public static final String INITIALISE_PASSWORD = "initialise_password";
    private String telephone;
    private ActivityInitPasswordBinding initPasswordBinding;
    private InputMethodManager inputMethodManager;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String psd = charSequence.toString().trim();
            // Greater than 7 means 8 or more: "abc12345" (8) enables Submit, "abc1234" (7)
            // disables it. Only length is checked here; content rules come from PasswordRuler on
            // submit.
            initPasswordBinding.btnSubmit.setEnabled(psd.length() > 7);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true)
                .transparentNavigationBar()
                .keyboardEnable(true)
                .init();
        super.onCreate(savedInstanceState);
        initPasswordBinding = DataBindingUtil.setContentView(this, R.layout.activity_init_password);
        initPasswordBinding.layoutView.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, ImmersionBar.getNavigationBarHeight(this));
        telephone = getIntent().getStringExtra(TELEPHONE);
        if (getIntent().getBooleanExtra(INITIALISE_PASSWORD, false)) {
            initPasswordBinding.tvJump.setVisibility(View.VISIBLE);
        } else {
            initPasswordBinding.tvJump.setVisibility(View.GONE);
        }
        initView();
    }

    private void initView() {
        // Starts disabled because the empty field has not yet passed the length check.
        initPasswordBinding.btnSubmit.setEnabled(false);
        initPasswordBinding.etPwd.addTextChangedListener(textWatcher);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The eye icon's tag holds the visibility state as a Boolean. It must be set before any
        // click, because the handler unboxes it and would throw on a null tag.
        initPasswordBinding.imgEye.setTag(false);
        initPasswordBinding.imgEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped first, and the icon and input type follow the new value:
                // true shows plain text with eye_show, false masks the text with eye_hide.
                initPasswordBinding.imgEye.setTag(!(boolean) initPasswordBinding.imgEye.getTag());
                initPasswordBinding.imgEye.setImageDrawable(getResources().getDrawable((boolean) initPasswordBinding.imgEye.getTag() ? R.drawable.eye_show : R.drawable.eye_hide));
                if ((boolean) initPasswordBinding.imgEye.getTag()) {
                    initPasswordBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    initPasswordBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        initPasswordBinding.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls.
                return false;
            }
        });

        // throttleFirst passes the first click and drops any others within the next second, so a
        // double tap sends one request.
        RxView.clicks(initPasswordBinding.btnSubmit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        submitInitPwd(initPasswordBinding.etPwd.getText().toString().trim());
                    }
                });

        RxView.clicks(initPasswordBinding.tvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finish();
                    }
                });

        // Skip uses a two-second window, then opens MainActivity and closes this screen.
        RxView.clicks(initPasswordBinding.tvJump)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        switchActivity(MainActivity.class);
                    }
                });
    }


    private void submitInitPwd(String password) {
        // PasswordRuler returns a message for an invalid password; an empty result means the
        // password passes, and any message is shown instead of sending the request.
        String tip = PasswordRuler.isInvalidPwd(password);
        if (!StringUtils.isEmpty(tip)) {
            ToastUtil.showToast(tip);
            return;
        }

        // Request body keys are mobile and password. The telephone value comes from the launch
        // extra and is null if none was passed.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", telephone);
        map.put("password", password);

        RetrofitHandler.getService(LoginInterface.class)
                .reSetPassword(map)
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(this, false) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> jsonObjectResult) {
                        super.onSuccess(jsonObjectResult);
                        // On "M0000" the stored password and IM token are cleared and saved before
                        // quit is called. If no user record is stored, only quit runs. The
                        // activity itself stays open.
                        if ("M0000".equals(jsonObjectResult.getCode())) {
                            ToastUtil.showToast("密码设置成功，请重新登录");
                            UserMessage message = PrefManager.getUserMessage();
                            if (null != message) {
                                message.setPastWord(null);
                                message.setImToken(null);
                                PrefManager.saveUserMessage(message);
                            }

                            RongMessageInit.getInstance().quit(telephone);
                        } else {
                            ToastUtil.showToast(jsonObjectResult.getMsg());
                        }
                    }

                    // Replaces the default failure handling: connection and timeout errors show
                    // nothing, and every other error shows a generic failure toast.
                    @Override
                    public void onFail(Throwable t) {
                        //连接失败或请求超时时不提示
                        if (!(t instanceof ConnectException) && !(t instanceof SocketTimeoutException)) {
                            ToastUtil.showToast("密码设置失败，请重试");
                        }
                    }
                });
    }


    /**
     * Finishing after the start removes this screen from the back stack, so Back from the target
     * does not return here.
     */
    private void switchActivity(Class cls) {
        Intent intent = new Intent(InitPasswordActivity.this, cls);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; hideSoftKeyboard needs a focused view, so it does nothing if
        // none remains.
        hideSoftKeyboard();
    }

    /**
     * 隐藏输入框
     */
    protected void hideSoftKeyboard() {
        // Skipped when the soft input mode is exactly the hidden state, or when no view has focus.
        // Otherwise the keyboard is closed through the focused view's window token;
        // HIDE_NOT_ALWAYS keeps a keyboard the user opened explicitly.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
