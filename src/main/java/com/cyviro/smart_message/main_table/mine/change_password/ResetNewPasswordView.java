/*
 * Final step of the reset flow, where the user types a new password. The password is rejected if
 * it equals the cached old password or if PasswordRuler returns a reason; otherwise it is posted
 * to the server together with the old one. The submit button is enabled only while the trimmed
 * input has at least 8 characters. On success a toast is shown, and when it leaves the window the
 * cached password and IM token are cleared and the app logs out through RongMessageInit. An eye
 * icon toggles the field between hidden and visible text.
 */
package com.cyviro.smart_message.main_table.mine.change_password;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import cache.PrefManager;
import cache.bean.UserMessage;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.RongMessageInit;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.databinding.ActivityInitPasswordBinding;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.cyviro.smart_message.util.PasswordRuler;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import util.StringUtils;
import util.toast.ToastUtil;
import util.toast.ToastUtilCallBack;

public class ResetNewPasswordView extends FrameLayout {

    private static final String TAG = "ResetNewPasswordView";

    private ActivityInitPasswordBinding binding = null;
    /**
     * Read once when the view is created; submitInitPwd both compares against and sends this
     * cached old password.
     */
    private UserMessage userMessage = PrefManager.getUserMessage();
    private Activity parentActivity;
    private InputMethodManager inputMethodManager;

    public ResetNewPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ResetNewPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ResetNewPasswordView(Context context, ContainerActivity parentActivity) {
        super(context);
        this.parentActivity = parentActivity;
        initView();
    }

    private void initView() {
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.activity_init_password, null, false);
            inputMethodManager = (InputMethodManager) parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            binding.tvBack.setVisibility(View.GONE);
            binding.etPwd.addTextChangedListener(textWatcher);
            binding.btnSubmit.setEnabled(false);
            binding.btnSubmit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitInitPwd(binding.etPwd.getText().toString().trim());
                }
            });
            // The tag holds the visibility state as a Boolean, starting false (hidden). Each click
            // flips it, then picks the icon and input type from the new value.
            binding.imgEye.setTag(false);
            binding.imgEye.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View v) {
                    binding.imgEye.setTag(!(boolean) binding.imgEye.getTag());
                    binding.imgEye.setImageDrawable(getResources().getDrawable((boolean) binding
                            .imgEye.getTag() ? R.drawable.eye_show : R.drawable.eye_hide));
                    if ((boolean) binding.imgEye.getTag()) {
                        binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                }
            });
            addView(binding.getRoot());
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // "> 7" means at least 8 characters after trimming: "abcdefg" (7) keeps the button
            // disabled, while "abcdefgh" (8) enables it.
            binding.btnSubmit.setEnabled(s.toString().trim().length() > 7);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void submitInitPwd(String pwd) {
        // The old-password comparison runs before the rule check, so reusing the old password is
        // rejected without a request.
        if (pwd.equals(userMessage.getPastWord())) {
            ToastUtil.showToast("新密码不能与原密码相同");
        } else {
            // An empty result means the password passes the rules; any other text is the reason it
            // failed and is shown as a toast.
            String result = PasswordRuler.isInvalidPwd(pwd);
            if (StringUtils.isEmpty(result)) {
                Map<String, String> passwordParam = new HashMap<>();
                passwordParam.put("oldPassword", userMessage.getPastWord());
                passwordParam.put("newPassword", pwd);
                Observable<JsonObjectResult<String>> remoteData = RetrofitHandler.getService(LoginInterface.class).postNewPassword(passwordParam);
                remoteData.onBackpressureBuffer().subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(), false) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        if ("M0000".equals(result.getCode())) {
                            // Logout waits until the toast leaves the window, so the user sees the
                            // success message first.
                            ToastUtil.showToastWithCallBack("密码设置成功，即将重新登录", new ToastUtilCallBack() {
                                @Override
                                public void toastDetachedFromWindow() {
                                    UserMessage userMessage = PrefManager.getUserMessage();
                                    if (userMessage != null) {
                                        // Only the password and IM token are cleared and saved
                                        // back, so the stored user record keeps its other fields.
                                        userMessage.setPastWord(null);
                                        userMessage.setImToken(null);
                                        PrefManager.saveUserMessage(userMessage);
                                    }
                                    logOut();
                                }
                            });


                        } else {
                            ToastUtil.showToast("密码设置失败：" + result.getMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Connection and timeout errors get no toast here; any other failure shows
                        // a generic retry message.
                        if (!(e instanceof ConnectException) && !(e instanceof SocketTimeoutException)) {
                            ToastUtil.showToast("密码设置失败，请重试");
                        }
                    }


                });
            } else {
                ToastUtil.showToast(result);
            }
        }
    }

    /**
     * 退出登录
     */
    public void logOut() {
        // Not cancellable, and dismissed straight after quit(false) returns on the same thread.
        ProgressSubscriber.CustomProgressDialog dialog = new ProgressSubscriber.CustomProgressDialog(getContext());
        dialog.setCancelable(false);
        dialog.setMessage("正在退出登录");
        dialog.show();
        RongMessageInit.getInstance().quit(false);
        dialog.dismiss();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hideSoftKeyboard();
    }


    /**
     * 隐藏系统键盘
     */
    protected void hideSoftKeyboard() {
        if (parentActivity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (parentActivity.getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(parentActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
