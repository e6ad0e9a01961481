/*
 * Confirms or cancels a login requested from a PC, identified by a unique code taken from the
 * launching intent. When opened by a scan, it first tells the server the scan succeeded. The login
 * button sends the authorization only after the agreement box is checked. The cancel button sends
 * a cancel behind a progress dialog, while the close button and back key send a silent cancel as
 * long as needCancelAuth is still true. The login button's tag switches its action between
 * authorizing and rescanning, and the agreement choice is stored per logged-in mobile number
 * through DataCenter.
 */
package com.cyviro.smart_message.login.platform_auth;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import cache.PrefManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.databinding.ActivityPlatformAuthLoginBinding;
import com.cyviro.smart_message.main_table.mine.ServicesAgreementFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.PlatformAuthInterface;
import com.zg.android_net.interface_base_package.bean.auth.AuthInterfaceResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.sao_yi_sao.SaoYiSaoActivity;

import greendao.bean_dao.LoginUserInfo;
import greendao.util.DataCenter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import util.toast.ToastUtil;
import util.toast.ToastUtilCallBack;

public class PlatFormAuthLoginActivity extends AppCompatActivity {


    /**
     * Intent extra keys read in onCreate and onNewIntent.
     */
    public static String UNIQUE_CODE = "uniqueCode";// pc端唯一码
    public static String IS_SAO_MA = "is_sao_ma";// 是否是扫码进入

    private String code;
    private ActivityPlatformAuthLoginBinding binding;
    /**
     * Cleared only by a successful auth response, after which closing the page no longer sends a
     * cancel.
     */
    private boolean needCancelAuth = true;// 退出页面时是否需要调用取消授权接口
    private boolean isSaoMa;// 是否是在pc端扫码登录


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).navigationBarColor(R.color.base_color_ffffff).init();
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_platform_auth_login);
        // The status bar is made transparent above, so the root is padded by the bar height to
        // keep content out from under it.
        binding.rootView.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        // getStringExtra gives null when the extra is absent, and that null is then sent as
        // authUniqueCode in every request.
        code = getIntent().getStringExtra(UNIQUE_CODE);
        isSaoMa = getIntent().getBooleanExtra(IS_SAO_MA, false);
        // The scan-success call needs code, which is why it follows the extra reads.
        if (isSaoMa) {// 是否是在pc端扫码登录
            scanSuccess();
        }
        initView();
        initClick();
    }

    private void initView() {

    }


    private void initClick() {
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (needCancelAuth) {
                    authCancelImplicit();// 取消授权，隐式的
                }
                finish();
            }
        });
        // The tag selects the login button's action: "toAuth" until a scan-mode auth response
        // switches it to "toSaoMa".
        binding.btnLogin.setTag("toAuth");// 默认是进行授权登录操作
        // throttleFirst drops taps within one second of an accepted tap, so a double tap cannot
        // send two auth requests.
        RxView.clicks(binding.btnLogin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (binding.btnLogin.getTag().equals("toAuth")) {// 进行授权操作
                    // With the agreement unchecked, the agreement row shakes and no request is
                    // sent.
                    if (!binding.radioAgreeXieYi.isChecked()){// 没有勾选
                        Animation shake = AnimationUtils.loadAnimation(PlatFormAuthLoginActivity.this.getApplicationContext(),R.anim.shake);
                        binding.layoutXieyiView.startAnimation(shake);
                        return;
                    }
                    auth();//授权登录
                } else if (binding.btnLogin.getTag().equals("toSaoMa")) {// 进行重新扫码操作
                    // Rescan mode opens the scanner and closes this page, so the new scan starts a
                    // fresh confirmation.
                    PlatFormAuthLoginActivity.this.startActivity(new Intent(PlatFormAuthLoginActivity.this, SaoYiSaoActivity.class));
                    finish();
                }
            }
        });
        RxView.clicks(binding.btnCancelLogin).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                authCancel();// 取消授权
            }
        });
        // The initial check state is set before the listener below is attached, so loading it does
        // not write back to DataCenter. An account with no stored record starts checked.
        String mobile = PrefManager.getUserMessage().getMobile();
        LoginUserInfo loginUserInfoByPhone = DataCenter.instance().getLoginUserInfoByPhone(mobile);
        if (loginUserInfoByPhone==null){
            binding.radioAgreeXieYi.setChecked(true);
        }else {
            binding.radioAgreeXieYi.setChecked(loginUserInfoByPhone.isAgreePCAuthLoginXieYi());
        }
        binding.radioAgreeXieYi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 更新最新的选择状态。
                DataCenter.instance().upDataPCAuthLoginInfo(PrefManager.getUserMessage().getMobile(),isChecked);
            }
        });
        RxView.clicks(binding.tvXieYi).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(PlatFormAuthLoginActivity.this, ContainerActivity.class);
                // The fragment class is passed as a Serializable extra for ContainerActivity to
                // host.
                intent.putExtra("FRAGMENT_NAME", ServicesAgreementFragment.class);
                startActivity(intent);
            }
        });
        RxView.clicks(binding.tvPrivacy).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                  Intent intent = new Intent(PlatFormAuthLoginActivity.this,ContainerActivity.class);
                  intent.putExtra("FRAGMENT_NAME",ServicesAgreementFragment.class);
                  // Same container and fragment as the agreement link, with extras naming a
                  // bundled asset page and its title.
                  intent.putExtra("link_url"," file:///android_asset/work/privacyPolicy.html");
                  intent.putExtra("title","隐私权政策");
                  startActivity(intent);
            }
        });
    }

    /**
     * 调用扫码成功接口
     */
    private void scanSuccess() {
        Map<String, String> map = new HashMap<>();
        map.put("authUniqueCode", code);
        // Fire-and-forget: success only reaches the base handler, and failure is ignored without
        // feedback.
        RetrofitHandler.getService(PlatformAuthInterface.class).authScanSuccess(map)
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<AuthInterfaceResult>>() {

                    @Override
                    public void onSuccess(JsonObjectResult<AuthInterfaceResult> result) {
                        super.onSuccess(result);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    /**
     * 授权登录 请求
     */
    private void auth() {
        Map<String, String> map = new HashMap<>();
        map.put("authUniqueCode", code);
        RetrofitHandler.getService(PlatformAuthInterface.class).authLogin(map)
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<AuthInterfaceResult>>(this, false, "正在授权登录", true) {

                    @Override
                    public void onSuccess(JsonObjectResult<AuthInterfaceResult> result) {
                        super.onSuccess(result);
                        // Cleared before the data is checked, so every successful response, even
                        // one showing an error tip, turns off the cancel on exit.
                        needCancelAuth = false;// 授权登录成功以后，就不需要调取取消授权的接口了
                        // With data returned, a scan-opened page switches to rescan mode, while
                        // any other page shows an expiry toast and closes when the toast leaves
                        // the window. With no data, the page closes at once.
                        if (result.getData() != null) {
                            if (isSaoMa) {
                                binding.tvErrorTip.setVisibility(View.VISIBLE);// 显示错误提示文案
                                binding.btnLogin.setText("重新扫码");// 显示重新扫码按钮文案
                                binding.btnLogin.setTag("toSaoMa");// 标记为可以进行扫码登录操作
                                binding.btnCancelLogin.setVisibility(View.INVISIBLE);// 隐藏取消登录按钮
                            } else {
                                ToastUtil.showToastWithCallBack("登录确认已过期，请在PC端重新点击登录", new ToastUtilCallBack() {
                                    @Override
                                    public void toastDetachedFromWindow() {
                                        finish();
                                    }
                                });
                            }
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the code and the scan flag are replaced; scanSuccess is not called again, and
        // needCancelAuth and the button's mode keep their current values.
        code = intent.getStringExtra(UNIQUE_CODE);
        isSaoMa = intent.getBooleanExtra(IS_SAO_MA, false);
    }

    /**
     * 取消授权
     */
    private void authCancel() {
        // The page closes only when the cancel succeeds; on failure it stays open and the base
        // handler deals with the error.
        Map<String, String> map = new HashMap<>();
        map.put("authUniqueCode", code);
        RetrofitHandler.getService(PlatformAuthInterface.class).authLoginCancel(map)
                .onBackpressureBuffer()
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(this, false, "正在取消登录", true) {

                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        finish();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 取消授权，不显示加载框
     */
    private void authCancelImplicit() {
        // Same cancel endpoint with no dialog, no finish and ignored errors; callers close the
        // page themselves or let back handling do it.
        Map<String, String> map = new HashMap<>();
        map.put("authUniqueCode", code);
        RetrofitHandler.getService(PlatformAuthInterface.class).authLoginCancel(map)
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {

                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the silent cancel while it is still needed, then falls through to default
        // handling, which closes the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && needCancelAuth) {
            authCancelImplicit();
        }
        return super.onKeyDown(keyCode, event);
    }
}
