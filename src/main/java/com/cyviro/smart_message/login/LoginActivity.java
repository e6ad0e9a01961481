/*
 * Runs the login screen. The user picks or types a saved phone number, enters a password and
 * accepts the agreement. requestLogin then posts the RSA-encrypted password to get a token, and
 * getMyMessage fetches the profile and chooses a current company. After that the flow splits into
 * an IM connection (loginRongIm, with at most one token refresh through requestIMToken) and a data
 * sync (syncUpServerData, updateGroupInfo, requestImAttribute). These asynchronous branches share
 * three flags, imLoginFinish, groupUpdateFinish and groupPropertyFinish, and
 * judgeJumpToMainActivity leaves the screen only when all three are true. Accounts that are new,
 * switched or incomplete are sent to profile setup or update screens instead.
 */
package com.cyviro.smart_message.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;
import cache.bean.CorpTypeEnums;
import cache.bean.TokenBean;
import cache.bean.UserMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.base.BaseActivity;
import com.cyviro.smart_message.common.bean.ContactUserChange;
import com.cyviro.smart_message.common.manager.IncrementalDataManager;
import com.cyviro.smart_message.common.manager.changed_dada.ChangeDataSaveListener;
import com.cyviro.smart_message.common.manager.changed_dada.UserChangedDataManager;
import com.cyviro.smart_message.databinding.ActivityLoginBinding;
import com.cyviro.smart_message.login.adapter.PopupWindowChooseUserAdapter;
import com.cyviro.smart_message.login.set_password.FindPwdPutTelephoneActivity;
import com.cyviro.smart_message.login.set_password.InitPasswordActivity;
import com.cyviro.smart_message.main_table.mine.ServicesAgreementFragment;
import com.cyviro.smart_message.more_version.AppEntranceUtil;
import com.cyviro.smart_message.server_interface.CompanyInterface;
import com.cyviro.smart_message.server_interface.easeui.GroupManageInterface;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.cyviro.smart_message.server_interface.register.RegisterInterface;
import com.cyviro.smart_message.server_interface.register.RegisterInterfaceParentBean;
import com.cyviro.smart_message.user_register.RegisterInputTelFragment;
import com.cyviro.smart_message.user_register.RegisterInputVerficationCodeFragment;
import com.cyviro.smart_message.user_register.RegisterSetUserMessageFragment;
import com.cyviro.smart_message.user_register.ToRegisterDialogKT;
import com.cyviro.smart_message.util.ThreadUtil;
import com.cyviro.smart_message.widget.GlobalDialogUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.im.base.RongIM;
import com.im.conversation.rightotherapps.InitOtherApp;
import com.jakewharton.rxbinding.view.RxView;
import com.mob.MobSDK;
import com.zg.android_net.HttpClientUtil.HttpURLTokenGet;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.interface_base_package.GatherUnitInterface;
import com.zg.android_net.interface_base_package.bean.GroupListResponse;
import com.zg.android_net.interface_base_package.bean.gather.GatherAndConversationOperateResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.util_common.ImageUtils;
import com.zg.android_utils.util_common.PermissionUtil;

import greendao.bean.UserUpdateBean;
import greendao.bean_dao.CompanyInfo;
import greendao.bean_dao.LoginUserInfo;
import greendao.bean_dao.OtherAppInfo;
import greendao.util.DataCenter;
import greendao.util.EaseCommonUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

import util.ConstantUtil;
import util.FileEncrypt;
import util.LogUtil;
import util.RSAUtil;
import util.StringUtils;
import util.SystemUtils;
import util.WindowUtils;
import util.toast.ToastUtil;

public class LoginActivity extends BaseActivity {

    private final static String TAG = LoginActivity.class.getSimpleName();
    /**
     * Intent extra key; when its boolean is true, onCreate shows the kicked-offline dialog one
     * second after the screen starts.
     */
    public static String KICKED = "kicked";
    private boolean isKicked, isResumed;
    private ActivityLoginBinding loginBinding;
    private Handler mHandler;
    private PopupWindowChooseUserAdapter adapter = null;
    /**
     * Saved accounts, read once when the activity is constructed; the popup adapter, the text
     * watcher, getSelectPosition and getUserInSaved all read this same list, and the popup's
     * delete callback removes entries from it.
     */
    private List<LoginUserInfo> loginUserInfos = DataCenter.instance().getAllLoginUserInfo();
    private PopupWindow popupWindow;
    private List<CompanyUserMessage> comList = new ArrayList<>();
    /**
     * Set in getMyMessage when the account that just logged in has a different id from
     * lastUserMessage; syncUpServerData then wipes local user data and routes the user through
     * judgeToActivity.
     */
    private boolean changeUser = false;
    /**
     * Captured at construction, before getMyMessage saves the new profile, so it still holds the
     * previous session's user for the changeUser comparison; null means no earlier user was
     * stored.
     */
    private UserMessage lastUserMessage = PrefManager.getUserMessage();
    /**
     * Both values come from the latest login attempt; getMyMessage reads pwd after the token
     * request returns, to compare it with a fixed literal and to store it on the profile.
     */
    private String telephone;
    private String pwd;
    /**
     * Phone number passed in by the launching intent; onCreate uses it once to preselect that
     * saved account, then clears it.
     */
    private String tel = null;
    private InputMethodManager inputMethodManager;
    private ContactUserChange contactUserChange = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.base_color_ffffff)
                .keyboardEnable(true).init();
        loginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // The status bar is made transparent above, so the root layout is padded by the status and
        // navigation bar heights to keep content out from under them.
        loginBinding.layoutView.setPadding(0, ImmersionBar.getStatusBarHeight(this),
                0, ImmersionBar.getNavigationBarHeight(this));
        isKicked = getIntent().getBooleanExtra(KICKED, false);
        mHandler = new Handler();
        PrefManager.clearSaveNoticePosition();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        tel = getIntent().getStringExtra("bundle_key_telephone");

        // initView must run before setLoginName here, because setLoginName writes the phone field
        // and the text watcher registered in initView reacts to that text.
        initView();

        // A phone handed in by the intent takes priority over the last account used; if no saved
        // account matches it, setLoginName gets null and shows the default logo and title.
        if (!StringUtils.isEmpty(tel)) {
            setLoginName(DataCenter.instance().getLoginUserInfoByPhone(tel), true);
            tel = null;
        } else {
            setLoginName(DataCenter.instance().getLastUserInfo(), true);
        }

        // 被挤下线时弹出提示
        if (isKicked) {
            // The dialog is delayed by one second; onDestroy removes it from the handler if the
            // screen closes first.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GlobalDialogUtil.ZhangHaoBeiTi(LoginActivity.this);
                }
            }, 1000);

        }
    }

    /**
     * Fills the header (avatar, greeting) and the agreement box from a saved account, or resets
     * them when loginUserInfo is null; isLogin true also writes the account's phone into the
     * username field, and the text watcher passes false so it never rewrites the field it is
     * reacting to.
     */
    private void setLoginName(LoginUserInfo loginUserInfo, boolean isLogin) {
        if (loginUserInfo == null) {
            loginBinding.imgAvatar.setImageDrawable(getResources().getDrawable(R.drawable.app_logo_zhi_xin));
            loginBinding.tvUserName.setText("登录智信");
            loginBinding.radioAgreeXieYi.setChecked(false);
        } else {
            // A locally cached avatar is looked up at a path built from the user id under external
            // storage.
            File file = new File(Environment.getExternalStorageDirectory()
                    + "/ZhiXin/source/avatar/" + loginUserInfo.getUserId() + "/user_" + loginUserInfo.getUserId());
            if (file.exists()) {
                // The avatar update index is the Glide cache signature, so a new index makes Glide
                // load the file again instead of reusing its cached image; if loading fails, a
                // generated name image is shown.
                String index = DataCenter.instance()
                        .getUserAvatarUpDataIndex(loginUserInfo.getUserId());
                Glide.with(this)
                        .load(file)
                        .signature(new StringSignature(index))
                        .error(new BitmapDrawable(getResources(), ImageUtils.createNameImage(
                                loginUserInfo.getUserId(), loginUserInfo.getLastTwoName(), 12)))
                        .into(loginBinding.imgAvatar);
            } else {
                // Without a cached file, an image is drawn from the user's last two name
                // characters.
                Bitmap bitmap = ImageUtils.createNameImage(loginUserInfo.getUserId(), loginUserInfo.getLastTwoName(), 12);
                loginBinding.imgAvatar.setImageBitmap(bitmap);
            }
            if (StringUtils.isEmpty(loginUserInfo.getFullName())) {
                loginBinding.tvUserName.setText("登录智信");
            } else {
                loginBinding.tvUserName.setText(loginUserInfo.getFullName() + "，你好");
            }

            if (isLogin) {
                // setText fires the text watcher, which reruns this method with isLogin false for
                // the new text: an 11-character phone matching a saved account redraws the same
                // header, any other text resets it to defaults, and the agreement box is then set
                // again on the next line.
                loginBinding.etUsername.setText(loginUserInfo.getTelephone());
            }
            // When this turns the box to checked, the listener set in initView also fires,
            // submitting the policy grant and possibly requesting storage permissions.
            loginBinding.radioAgreeXieYi.setChecked(loginUserInfo.isAgreeXieYi());
        }
    }

    /**
     * Wires every control once: throttled click streams for login, forgot-password, agreement,
     * privacy and register, the saved-account popup, the password visibility toggle, the agreement
     * box and the mask that blocks clicks during login.
     */
    private void initView() {
        // The drop-down arrow is shown only if at least one saved account exists; the delete
        // callback hides it again when the last one is removed.
        if (loginUserInfos != null && loginUserInfos.size() > 0) {
            loginBinding.imgMoreUser.setVisibility(View.VISIBLE);
        }

        // throttleFirst passes the first tap and drops any further taps within one second, so a
        // double tap does not send two login requests.
        RxView.clicks(loginBinding.layoutLogin)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Connectivity is checked here rather than in requestLogin; the keyboard
                        // Done action below checks it too but shows no toast when offline.
                        if (!EaseCommonUtils.isNetWorkConnected(LoginActivity.this)) {
                            ToastUtil.showToast(R.string.net_unconnect_error);
                            return;
                        }
                        requestLogin();
                    }
                });

        loginBinding.etUsername.setOnFocusChangeListener(listener);
        loginBinding.etUsername.addTextChangedListener(textWatcher);
        loginBinding.etPwd.setOnFocusChangeListener(listener);
        loginBinding.etPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes every editor action, not only Done.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (EaseCommonUtils.isNetWorkConnected(LoginActivity.this)) {
                        requestLogin();
                    }
                }
                return true;
            }
        });

        RxView.clicks(loginBinding.tvForgetPwd)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        judgeTelephone(loginBinding.etUsername.getText().toString().trim());
                    }
                });

        loginBinding.imgClearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginBinding.etUsername.setText("");
            }
        });

        // This stream is not throttled; the posted code closes any showing popup before building
        // and showing a new one.
        RxView.clicks(loginBinding.imgMoreUser)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The popup work runs 100 ms after the keyboard is hidden; it hides the
                        // password, login and bottom areas, which the popup's dismiss listener
                        // shows again.
                        hideSoftKeyboard();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loginBinding.imgMoreUser.setImageResource(R.drawable.up_jian_tou_more_user);
                                loginBinding.layoutPassword.setVisibility(View.GONE);
                                loginBinding.layoutLogin.setVisibility(View.GONE);
                                loginBinding.layoutBottomView.setVisibility(View.GONE);
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }

                                String currentTel = loginBinding.etUsername.getText().toString().trim();

                                // The adapter is created once and reused; on later opens only its
                                // selected position is refreshed, -1 when the field is empty or
                                // holds a phone not in the list.
                                if (adapter == null) {
                                    if (StringUtils.isEmpty(currentTel)) {
                                        adapter = new PopupWindowChooseUserAdapter(LoginActivity.this,
                                                loginUserInfos, -1);
                                    } else {
                                        adapter = new PopupWindowChooseUserAdapter(LoginActivity.this,
                                                loginUserInfos, getSelectPosition(currentTel));
                                    }
                                    adapter.setItemClickListener(new PopupWindowChooseUserAdapter.ItemClickListener() {
                                        @Override
                                        public void choose(LoginUserInfo loginUserInfo) {
                                            // Picking an account fills the header and the phone
                                            // field; dismissing triggers the listener that
                                            // restores the hidden areas, and clearing popupWindow
                                            // makes the next open build a fresh window.
                                            setLoginName(loginUserInfo, true);
                                            if (popupWindow != null && popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                                popupWindow = null;
                                            }
                                        }

                                        @Override
                                        public void delete(LoginUserInfo loginUserInfo) {
                                            // Deletion removes the account from storage and from
                                            // the shared list; when the list becomes empty the
                                            // header resets, the arrow hides and the popup closes,
                                            // otherwise the highlighted row is recomputed because
                                            // indices shift after a removal.
                                            DataCenter.instance().deleteLoginUserInfo(loginUserInfo);
                                            loginUserInfos.remove(loginUserInfo);
                                            if (loginUserInfos.size() == 0) {
                                                setLoginName(null, false);
                                                loginBinding.imgMoreUser.setVisibility(View.GONE);
                                                if (popupWindow != null && popupWindow.isShowing()) {
                                                    popupWindow.dismiss();
                                                    popupWindow = null;
                                                }
                                            } else {
                                                adapter.notifySateChange(getSelectPosition(
                                                        loginBinding.etUsername.getText().toString().trim()));
                                            }
                                        }
                                    });
                                } else {
                                    if (StringUtils.isEmpty(currentTel)) {
                                        adapter.notifySateChange(-1);
                                    } else {
                                        adapter.notifySateChange(getSelectPosition(currentTel));
                                    }
                                }

                                selectChooseList(loginBinding.layoutPhone);
                            }
                        }, 100);
                    }
                });

        RxView.clicks(loginBinding.tvXieYi)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The agreement opens in the container with no link or title extras; the
                        // privacy handler below reuses the same fragment and adds a link and
                        // title.
                        Intent intent = new Intent(LoginActivity.this, ContainerActivity.class);
                        intent.putExtra("FRAGMENT_NAME", ServicesAgreementFragment.class);
                        startActivity(intent);
                    }
                });

        RxView.clicks(loginBinding.tvPrivacy)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(LoginActivity.this, ContainerActivity.class);
                        intent.putExtra("FRAGMENT_NAME", ServicesAgreementFragment.class);
                        intent.putExtra("link_url", " file:///android_asset/work/privacyPolicy.html");
                        intent.putExtra("title", "隐私权政策");
                        startActivity(intent);
                    }
                });

        // Registration starts at the phone-entry fragment inside the generic container activity,
        // which is told the fragment class through the FRAGMENT_NAME extra.
        RxView.clicks(loginBinding.tvRegister)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(LoginActivity.this, ContainerActivity.class);
                        intent.putExtra("FRAGMENT_NAME", RegisterInputTelFragment.class);
                        startActivity(intent);
                    }
                });

        // The view tag holds a Boolean for whether the password is visible; it starts false,
        // matching the masked input.
        loginBinding.imgEye.setTag(false);
        loginBinding.imgEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cursor position is read before the input type changes, since setInputType
                // can move it, and it is restored afterwards only when the field has focus and the
                // position was above 0.
                int lastSelectionStart = -1;
                if (loginBinding.etPwd.hasFocus()) {
                    lastSelectionStart = loginBinding.etPwd.getSelectionStart();
                }
                loginBinding.imgEye.setTag(!(Boolean) loginBinding.imgEye.getTag());
                loginBinding.imgEye.setImageResource((Boolean) loginBinding.imgEye.getTag() ? R.drawable.eye_show_12dp : R.drawable.eye_hide_12dp);
                if ((Boolean) loginBinding.imgEye.getTag()) {
                    loginBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    loginBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                if (loginBinding.etPwd.hasFocus() && lastSelectionStart > 0) {
                    loginBinding.etPwd.setSelection(lastSelectionStart);
                }
            }
        });

        // Only checking is acted on: it reports the privacy grant to MobSDK and asks for storage
        // access if it is missing; unchecking does nothing here.
        loginBinding.radioAgreeXieYi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    MobSDK.submitPolicyGrantResult(true, null);
                    applyStoragePermissions();
                }
            }
        });

        // 登录中时拦截点击
        loginBinding.maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Switches between the idle and in-progress login states; label text, spinner and the
     * click-absorbing mask change together, and the failure callbacks in the login chain call it
     * with false so the user can try again.
     */
    private void canLogButtonName(boolean isLogining) {
        loginBinding.tvLoginStatus.setText(isLogining ? "登录中" : "登录");
        loginBinding.loginProgressBar.setVisibility(isLogining ? View.VISIBLE : View.GONE);
        loginBinding.maskView.setVisibility(isLogining ? View.VISIBLE : View.GONE);
    }

    /**
     * 请求登录获得token
     */
    private void requestLogin() {
        // Both fields are trimmed, so a password with leading or trailing spaces is sent without
        // them.
        telephone = loginBinding.etUsername.getText().toString().trim();
        pwd = loginBinding.etPwd.getText().toString().trim();
        if (StringUtils.isEmpty(telephone)) {
            ToastUtil.showToast("请输入用户名");
            return;
        }

        if (StringUtils.isEmpty(pwd)) {
            ToastUtil.showToast("密码不能为空，如忘记密码，请联系管理员或点击忘记密码！");
            return;
        }
        hideSoftKeyboard();
        // The fields are already validated and the keyboard hidden; without agreement the bottom
        // area shakes and no request is sent.
        if (!loginBinding.radioAgreeXieYi.isChecked()) {
            Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
            loginBinding.layoutBottomView.startAnimation(shake);
            return;
        }

        String str_pwd;
        try {
            // The password is encrypted with the RSA public key before sending; if encryption
            // throws, the attempt ends after a debug log with no message to the user, and the
            // button has not yet entered the logging-in state.
            str_pwd = RSAUtil.encryptByPublic(pwd);
        } catch (Exception e) {
            LogUtil.d("word", e.getMessage());
            return;
        }

        // From here the mask blocks input until success leaves the screen or a failure callback
        // resets it.
        canLogButtonName(true);

        Map<String, String> heads = new HashMap<>();
        heads.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        // The Basic authorization value is the fixed client credential string Base64-encoded and
        // trimmed, because Base64.DEFAULT appends a line break that would corrupt the header.
        heads.put("Authorization", "Basic " +
                android.util.Base64.encodeToString("CLIENT_ID:CLIENT_SECRET".getBytes(), Base64.DEFAULT).trim());
        // The phone and the encrypted password go out as form fields; on success the returned
        // token is saved first and then the profile is requested.
        HttpURLTokenGet.getInstance().PostAsync("https://api.example/api/auth/authentication/form",
                telephone, str_pwd, heads, new HttpURLTokenGet.AsyncCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        PrefManager.saveToken((TokenBean) result);
                        getMyMessage();
                    }

                    @Override
                    public void onFail(String errorCode, String errorMessage) {
                        ToastUtil.showToast(errorMessage);
                        canLogButtonName(false);
                    }
                });
    }

    /**
     * 获得当前用户信息
     */
    private void getMyMessage() {
        // Fetches the logged-in user's profile and organisations, sending device details; on
        // success it selects the current company, stores the profile, then starts the IM
        // connection and the data sync side by side.
        final Map<String, String> map = new HashMap<>();
        map.put("clientType", "android");
        map.put("deviceId", SystemUtils.getUUID());
        map.put("deviceName", SystemUtils.getDeviceName(this));
        map.put("deviceCode", SystemUtils.getDeviceType(this));
        map.put("loginIp", SystemUtils.getDeviceIP(this));
        map.put("location", SystemUtils.getDeviceLocation(this));
        RetrofitHandler.getService(LoginInterface.class)
                .logInAndGetUserMessageOrganizationSystemInfo(map)
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<UserMessage>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<UserMessage> result) {
                        super.onSuccess(result);
                        if (result.getData() == null) {
                            ToastUtil.showToast("登录失败，请注册智物联信");
                            canLogButtonName(false);
                            return;
                        }
                        UserMessage userMessage = result.getData();
                        RongIM.getInstance().
                                setCurrentUserInfo(new UserInfo(userMessage.getId(),
                                        userMessage.getNickName(), null));
                        // A password equal to this fixed literal sends the user to
                        // InitPasswordActivity with the phone, and this screen closes before the
                        // profile is stored.
                        if ("111222".equals(pwd)) {
                            Intent intent = new Intent(LoginActivity.this, InitPasswordActivity.class);
                            intent.putExtra("bundle_key_telephone", telephone);
                            startActivity(intent);
                            finish();
                            return;
                        }
                        //临时存储密码
                        userMessage.setPastWord(pwd);
                        // userMessageInfo is set before any IM or sync call, because their
                        // callbacks and judgeJumpToMainActivity read it.
                        userMessageInfo = userMessage;
                        PrefManager.saveUserMessage(userMessage);
                        // A login with no previous stored user leaves changeUser false;
                        // syncUpServerData handles that case through its last branch.
                        if (lastUserMessage != null) {
                            if (!userMessage.getId().equals(lastUserMessage.getId())) {
                                changeUser = true;
                            }
                        }
                        saveCompanyInfo(userMessage);
                        DataCenter.instance().upDataLastUserInfo(userMessage);

                        // Company choice keeps the saved current company if this user still
                        // belongs to it and it is DIRECT; otherwise it falls back to the user's
                        // first DIRECT company, or to none. Example: with saved company A and corp
                        // users [B direct, A not direct], the first loop finds no match, so the
                        // second loop stores B.
                        boolean hasCompanyId = false;
                        CompanyUserMessage savedCompanyUserMessage = PrefManager.getCurrentCompany();
                        if (savedCompanyUserMessage != null) {
                            if (userMessage.getCorpUsers() != null && userMessage.getCorpUsers().size() > 0) {
                                for (CompanyUserMessage cum : userMessage.getCorpUsers()) {
                                    if (cum.getCorpId().equals(savedCompanyUserMessage.getCorpId())
                                            && cum.getCorp() != null && CorpTypeEnums.DIRECT == cum.getCorp().getCorpTypeEnums()) {
                                        PrefManager.saveCurrentCompany(cum);
                                        hasCompanyId = true;
                                        break;
                                    }
                                }
                            } else {
                                // A user with no organisations clears the saved company, and
                                // hasCompanyId is set so the fallback below is skipped.
                                PrefManager.saveCurrentCompany(null);
                                savedCompanyUserMessage = null;
                                hasCompanyId = true;
                            }
                        }

                        if (!hasCompanyId) {
                            savedCompanyUserMessage = null;
                            PrefManager.saveCurrentCompany(null);
                            if (userMessage.getCorpUsers() != null && userMessage.getCorpUsers().size() > 0) {
                                for (CompanyUserMessage cum : userMessage.getCorpUsers()) {
                                    if (cum.getCorp() != null && CorpTypeEnums.DIRECT == cum.getCorp().getCorpTypeEnums()) {
                                        savedCompanyUserMessage = cum;
                                        PrefManager.saveCurrentCompany(savedCompanyUserMessage);
                                        break;
                                    }
                                }
                            } else {
                                savedCompanyUserMessage = null;
                                PrefManager.saveCurrentCompany(null);
                            }
                        }

                        // Incomplete accounts (status 0 or no nickname) go to the profile setup
                        // fragment with their id and nickname, and neither the IM connection nor
                        // the sync below is started.
                        if (userMessage.getStatus() == 0 || StringUtils.isEmpty(userMessage.getNickName())) {
                            Intent intent = new Intent(LoginActivity.this, ContainerActivity.class);
                            intent.putExtra("FRAGMENT_NAME", RegisterSetUserMessageFragment.class);
                            intent.putExtra(RegisterSetUserMessageFragment.ACCOUNT_ID, userMessage.getId());
                            intent.putExtra(RegisterSetUserMessageFragment.NIKE_NAME, userMessage.getNickName());
                            startActivity(intent);
                            finish();
                            return;
                        }

                        // Analytics gets the user id, the company id or an empty string, and the
                        // company name or a fixed no-organisation label.
                        App.getInstance().addTitleToShenCe(userMessage.getId(),
                                savedCompanyUserMessage == null ? "" : savedCompanyUserMessage.getCorpId(),
                                savedCompanyUserMessage == null ? "无组织用户" : savedCompanyUserMessage.getCorp().getName(),
                                true);
                        App.getInstance().setBuglyUserId(userMessage.getNickName() + "_" + userMessage.getId());
                        DataCenter.instance().setUpDataUserMessage(userMessage);
                        // For a returning user with local contacts and groups, loginRongIm and the
                        // group and attribute updates run concurrently, and whichever finishes
                        // last makes judgeJumpToMainActivity pass its three-flag check.
                        loginRongIm(userMessageInfo.getImToken(), userMessageInfo.getId(),
                                userMessageInfo.getNickName(), true);

                        AppEntranceUtil.analysisZhiXinModel();
                        syncUpServerData();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        canLogButtonName(false);
                    }
                });
    }

    /**
     * Replaces the stored company table with the corps from this profile; it is cleared first, so
     * a null corp list leaves it empty after the batch call receives an empty list.
     */
    private void saveCompanyInfo(UserMessage userMessage) {
        DataCenter.instance().clearCompanyInfos();
        List<CompanyInfo> companyInfos = new ArrayList<>();
        if (userMessage.getCorpUsers() != null) {
            for (CompanyUserMessage item : userMessage.getCorpUsers()) {
                CompanyInfo companyInfo = new CompanyInfo(item.getCorp());
                companyInfos.add(companyInfo);
            }
        }
        DataCenter.instance().batchInsertOrUpdateCompanyInfo(companyInfos);
    }

    /**
     * Routes an account after its local data was wiped: status 0 or no nickname goes to profile
     * setup; otherwise, with a previous user and no switch, judgeJumpToMainActivity decides, and
     * in the remaining case UpdatePersonalDataActivity opens.
     */
    private void judgeToActivity() {
        if (lastUserMessage != null && !changeUser) {
            if (userMessageInfo.getStatus() == 0 || StringUtils.isEmpty(userMessageInfo.getNickName())) {
                Intent intent = new Intent(LoginActivity.this, ContainerActivity.class);
                intent.putExtra("FRAGMENT_NAME", RegisterSetUserMessageFragment.class);
                intent.putExtra(RegisterSetUserMessageFragment.ACCOUNT_ID, userMessageInfo.getId());
                intent.putExtra(RegisterSetUserMessageFragment.NIKE_NAME, userMessageInfo.getNickName());
                LoginActivity.this.startActivity(intent);
                LoginActivity.this.finish();
                return;
            }
            if (StringUtils.isEmpty(userMessageInfo.getNickName())) {
                Intent intent = new Intent(LoginActivity.this, ContainerActivity.class);
                intent.putExtra("FRAGMENT_NAME", RegisterSetUserMessageFragment.class);
                intent.putExtra(RegisterSetUserMessageFragment.ACCOUNT_ID, userMessageInfo.getId());
                intent.putExtra(RegisterSetUserMessageFragment.NIKE_NAME, userMessageInfo.getNickName());
                LoginActivity.this.startActivity(intent);
                LoginActivity.this.finish();
            } else {
                judgeJumpToMainActivity();
            }
        } else {
            if (userMessageInfo.getStatus() == 0 || StringUtils.isEmpty(userMessageInfo.getNickName())) {
                Intent intent = new Intent(LoginActivity.this, ContainerActivity.class);
                intent.putExtra("FRAGMENT_NAME", RegisterSetUserMessageFragment.class);
                intent.putExtra(RegisterSetUserMessageFragment.ACCOUNT_ID, userMessageInfo.getId());
                intent.putExtra(RegisterSetUserMessageFragment.NIKE_NAME, userMessageInfo.getNickName());
                LoginActivity.this.startActivity(intent);
                LoginActivity.this.finish();
                return;
            }
            startActivity(new Intent(LoginActivity.this, UpdatePersonalDataActivity.class));
            finish();
        }
    }

    /**
     * Set when the IM connection succeeds; it is one of the three flags judgeJumpToMainActivity
     * needs.
     */
    private boolean imLoginFinish;

    /**
     * Connects to the IM server with imToken, logging out an existing connection first. isFirst
     * allows one token refresh: an empty or rejected token with isFirst true calls requestIMToken,
     * which calls back here with isFirst false, and a second failure clears the token and stored
     * password and shows an error.
     */
    public void loginRongIm(final String imToken, final String accountId, final String name, final boolean isFirst) {
        RongIMClient.ConnectionStatusListener.ConnectionStatus currentStatus = RongIM.getInstance().getCurrentConnectionStatus();
        if (currentStatus != null && currentStatus.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            RongIM.getInstance().logout();
        }
        if (StringUtils.isEmpty(imToken)) {
            if (isFirst) {
                requestIMToken(accountId, name, "example");
            } else {
                userMessageInfo.setImToken(null);
                userMessageInfo.setPastWord(null);
                PrefManager.saveUserMessage(userMessageInfo);
                canLogButtonName(false);
                ToastUtil.showToast("登录失败，用户名或密码错误");
            }
            return;
        }
        RongIM.connect(imToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                // On connect, the token is saved, and if this account has no stored other-app
                // entries, the default set is written.
                PrefManager.saveIMToken(imToken);
                List<OtherAppInfo> otherAppInfos = DataCenter.instance().getOtherAppList(accountId);
                if (otherAppInfos == null || otherAppInfos.size() <= 0) {
                    InitOtherApp.instance().saveAppData();
                }
                imLoginFinish = true;
                // If a setup or update screen was already started and this activity is finishing,
                // no further navigation happens.
                if (isFinishing()) {
                    return;
                }
                judgeJumpToMainActivity();
            }

            @Override
            public void onError(final RongIMClient.ConnectionErrorCode errorCode) {
                if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                    if (isFirst) {
                        requestIMToken(accountId, name, "example");
                    } else {
                        userMessageInfo.setImToken(null);
                        userMessageInfo.setPastWord(null);
                        PrefManager.saveUserMessage(userMessageInfo);
                        canLogButtonName(false);
                        ToastUtil.showToast("登录失败，用户名或密码错误");
                    }
                } else {
                    // Other connection errors are not retried; the button is reset so the user can
                    // log in again.
                    canLogButtonName(false);
                    ToastUtil.showToast("登录失败，请稍候重试");
                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
            }
        });
    }

    /**
     * Asks the server for a fresh IM token for this account; success stores it on the profile and
     * reconnects with isFirst false, while failure clears the IM token and stored password.
     */
    private void requestIMToken(String accountId, String name, String avatar) {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("name", name);
        params.put("avatar", avatar);
        RetrofitHandler.getService(LoginInterface.class)
                .getIMToken(params)
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> result) {
                        super.onSuccess(result);
                        userMessageInfo.setImToken(result.getData());
                        PrefManager.saveUserMessage(userMessageInfo);
                        loginRongIm(result.getData(), accountId, name, false);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        userMessageInfo.setImToken(null);
                        userMessageInfo.setPastWord(null);
                        PrefManager.saveUserMessage(userMessageInfo);
                        canLogButtonName(false);
                        ToastUtil.showToast("登录失败，用户名或密码错误");
                    }
                });
    }

    private UserMessage userMessageInfo;

    /**
     * 跳转到指定页面并关闭登录页
     *
     * @param activityClass
     */
    private void switchActivity(Class activityClass) {
        // Every exit through judgeJumpToMainActivity comes here: the target starts,
        // FileEncrypt.createHideFile runs, and this screen finishes.
        startActivity(new Intent(LoginActivity.this, activityClass));
        FileEncrypt.createHideFile();
        finish();
    }

    /**
     * Decides whether cached contacts and groups can be updated incrementally. A switched user, a
     * returning user whose local store lacks contacts or groups, or a login with no previous
     * stored user has all user data cleared and goes through judgeToActivity. Otherwise the group
     * and attribute updates run and set the two sync flags.
     */
    private void syncUpServerData() {
        if (changeUser) {
            DataCenter.instance().clearUserInfo();
            judgeToActivity();
        } else if (lastUserMessage != null) {
            if (!DataCenter.instance().hasEaseUsers() || !DataCenter.instance().hasGroups()) {
                // changeUser is set so judgeToActivity treats an incomplete local store like a
                // user switch.
                changeUser = true;
                DataCenter.instance().clearUserInfo();
                judgeToActivity();
            } else {
                updateGroupInfo();
                requestImAttribute();
            }
        } else {
            DataCenter.instance().clearUserInfo();
            judgeToActivity();
        }
    }

    /**
     * Set by updateGroupInfo and requestImAttribute once their data is stored; both must be true,
     * together with imLoginFinish, before judgeJumpToMainActivity leaves the screen.
     */
    private boolean groupUpdateFinish, groupPropertyFinish;

    /**
     * Fetches contacts changed since the saved update time and stores them through
     * UserChangedDataManager; after saving, it rechecks judgeJumpToMainActivity on the main
     * thread, and a save or request failure resets the login button.
     */
    private void upDataUserMessage() {
        RetrofitHandler.getService(CompanyInterface.class)
                .updateUserMessageInterface(PrefManager.getUpdataContactUserTime())
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<List<UserUpdateBean>>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<List<UserUpdateBean>> result) {
                        super.onSuccess(result);
                        UserChangedDataManager.getInstance().ContactChangeSave(result.getData(),
                                result.getCtime(), new ChangeDataSaveListener() {
                                    @Override
                                    public void onSuccess() {
                                        ThreadUtil.executeMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                judgeJumpToMainActivity();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFile(String foreignKey) {
                                        canLogButtonName(false);
                                    }
                                });
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        canLogButtonName(false);
                    }
                });
    }


    /**
     * 请求更新群组列表
     */
    private void updateGroupInfo() {
        // Requests groups changed since the saved increment time as a single page of up to 10000
        // entries.
        Map<String, Object> map = new HashMap<>();
        map.put("accountId", userMessageInfo.getId());
        map.put("pageNum", 1);
        map.put("pageSize", 10000);
        map.put("updateTime", PrefManager.getUpdateIncrementGroupTime());
        RetrofitHandler.getService(GroupManageInterface.class)
                .getGroupWithUpdateTime(map)
                .subscribe(new DefaultSubscriber<JsonObjectResult<GroupListResponse>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<GroupListResponse> result) {
                        super.onSuccess(result);
                        List<GroupListResponse.GroupAccountInfoBean> groupAccountInfoList = null;
                        if (result.getData() != null) {
                            groupAccountInfoList = result.getData().getResultList();
                        }
                        // With no changes, the server time is saved as the next increment point
                        // and the flag is set at once; otherwise GroupSave stores the list with
                        // that time, and its callbacks post their UI work to the main thread.
                        if (groupAccountInfoList == null || groupAccountInfoList.size() <= 0) {
                            PrefManager.saveUpdateIncrementGroupTime(result.getCtime());
                            groupUpdateFinish = true;
                            judgeJumpToMainActivity();
                        } else {
                            UserChangedDataManager.getInstance().GroupSave(groupAccountInfoList, new ChangeDataSaveListener() {
                                @Override
                                public void onSuccess() {
                                    groupUpdateFinish = true;
                                    ThreadUtil.executeMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            judgeJumpToMainActivity();
                                        }
                                    });
                                }

                                @Override
                                public void onFile(String foreignKey) {
                                    ThreadUtil.executeMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            canLogButtonName(false);
                                        }
                                    });
                                }
                            }, result.getCtime());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        canLogButtonName(false);
                    }
                });
    }

    /**
     * Requests read and write storage together, only when checkPermissions reports them not
     * granted; the result arrives with APPLY_PERMISSION_STORAGE_CODE.
     */
    private void applyStoragePermissions() {
        if (!PermissionUtil.checkPermissions(this, permissions)) {
            //申请权限
            PermissionUtil.applyPermission(this, permissions, ConstantUtil.APPLY_PERMISSION_STORAGE_CODE);
        }
    }

    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Index of the first saved account whose phone equals tel, or -1; it is passed to the popup
     * adapter as its selected position.
     */
    private int getSelectPosition(String tel) {
        for (int i = 0; i < loginUserInfos.size(); i++) {
            if (loginUserInfos.get(i).getTelephone().equals(tel)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same search as getSelectPosition, but it returns the account itself, or null when none
     * matches.
     */
    private LoginUserInfo getUserInSaved(String tel) {
        for (LoginUserInfo userInfo : loginUserInfos) {
            if (userInfo.getTelephone().equals(tel)) {
                return userInfo;
            }
        }
        return null;
    }

    /**
     * The switch ignores hasFocus, so each focus callback for a field, gained or lost, highlights
     * that field's box and greys the other.
     */
    private View.OnFocusChangeListener listener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.et_username:
                    loginBinding.layoutPhone.setBackgroundResource(R.drawable.shape_solid_3e7eff_trans95_slide_3e7eff_radius_4dp);
                    loginBinding.layoutPassword.setBackgroundResource(R.drawable.shape_solid_f4f6f8_radius_4dp);
                    break;
                case R.id.et_pwd:
                    loginBinding.layoutPhone.setBackgroundResource(R.drawable.shape_solid_f4f6f8_radius_4dp);
                    loginBinding.layoutPassword.setBackgroundResource(R.drawable.shape_solid_3e7eff_trans95_slide_3e7eff_radius_4dp);
                    break;
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only an 11-character trimmed entry is looked up among saved accounts; a 10-character
            // partial number, for example, resets the header. isLogin false keeps setLoginName
            // from writing this field again.
            String tel = s.toString().trim();
            if (tel.length() == 11) {
                setLoginName(loginUserInfos == null ? null : getUserInSaved(tel), false);
            } else {
                setLoginName(null, false);
            }
            // The clear button uses the untrimmed length, so a field holding only spaces still
            // shows it.
            loginBinding.imgClearPhone.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Builds and shows the saved-account list under the phone area; a new window is created when
     * none is showing, as wide as the anchor and at most three 40 dp rows tall.
     */
    private void selectChooseList(View v) {
        final View popLayoutView = LayoutInflater.from(this).inflate(R.layout.popup_window_list_view, null);
        ListView listView = popLayoutView.findViewById(R.id.popup_list_view);
        listView.setAdapter(adapter);

        if (popupWindow == null || !popupWindow.isShowing()) {
            int height;
            // Example: five saved accounts give a fixed height of dp2px(40) * 3, and the list
            // scrolls; three or fewer accounts wrap their content.
            if (loginUserInfos.size() > 3) {
                height = WindowUtils.dp2px(40) * 3;
            } else {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            popupWindow = new PopupWindow(popLayoutView, v.getWidth(), height);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // However the popup closes, this restores the arrow and the areas hidden when
                    // it opened.
                    loginBinding.imgMoreUser.setImageDrawable(getResources().getDrawable(R.drawable.down_jian_tou_more_user));
                    loginBinding.layoutPassword.setVisibility(View.VISIBLE);
                    loginBinding.layoutLogin.setVisibility(View.VISIBLE);
                    loginBinding.layoutBottomView.setVisibility(View.VISIBLE);
                }
            });
        }
        // Outside touches and focus let a tap elsewhere or Back dismiss the window; it drops down
        // 5 dp below the anchor.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v, 0, WindowUtils.dp2px(5));
        popupWindow.setAnimationStyle(R.style.anim_popup_centerbar);

    }

    private void judgeTelephone(String telephone) {
        // Opens the find-password flow with whatever phone is in the field, even an empty one.
        Intent intent = new Intent(LoginActivity.this, FindPwdPutTelephoneActivity.class);
        intent.putExtra("bundle_key_telephone", telephone);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Drops pending posts, such as the delayed kicked dialog or the popup opening, so they
        // cannot run on a destroyed activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    protected void hideSoftKeyboard() {
        // Does nothing when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN or no view has
        // focus, because hiding needs the focused view's window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void requestImAttribute() {
        // Fetches conversation and storage attribute changes since the saved time; subscription
        // and callbacks both run on the io scheduler, so every UI step and judgeJumpToMainActivity
        // call is posted to the main thread.
        RetrofitHandler.getService(GatherUnitInterface.class)
                .getGatherAndConversationOperateList(PrefManager.getUpdateGatherConOperateTime())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<GatherAndConversationOperateResult>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<GatherAndConversationOperateResult> result) {
                        super.onSuccess(result);
                        // Null data, or both the session and storage lists null or empty, counts
                        // as no change: the server time is saved and the flag is set.
                        if (result.getData() == null || ((result.getData().getSessionList() == null || result.getData().getSessionList().size() == 0)
                                && (result.getData().getStorageList() == null || result.getData().getStorageList().size() == 0))) {
                            PrefManager.saveUpdateGatherConOperateTime(result.getCtime());
                            groupPropertyFinish = true;
                            ThreadUtil.executeMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    judgeJumpToMainActivity();
                                }
                            });
                            return;
                        }
                        // Otherwise the data is saved with the server time, and the flag is set
                        // only once saving succeeds.
                        UserChangedDataManager.getInstance().GatherAndConversationOperateSave(result.getData(),
                                new ChangeDataSaveListener() {
                                    @Override
                                    public void onSuccess() {
                                        groupPropertyFinish = true;
                                        ThreadUtil.executeMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                judgeJumpToMainActivity();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFile(String foreignKey) {
                                        ThreadUtil.executeMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                canLogButtonName(false);
                                            }
                                        });
                                    }
                                }, result.getCtime());
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        ThreadUtil.executeMainThread(new Runnable() {
                            @Override
                            public void run() {
                                canLogButtonName(false);
                            }
                        });
                    }
                });
    }

    /**
     * Gate for leaving the screen: its body runs only after the IM connection, the group update
     * and the attribute update have all finished, whichever caller comes last, and not while the
     * activity is finishing; per-user update checks then choose an update screen before
     * MainActivity.
     */
    private void judgeJumpToMainActivity() {
        if (groupUpdateFinish && groupPropertyFinish && imLoginFinish) {
            if (isFinishing()) {
                return;
            }
            if (PrefManager.needUpdatePersonalDataStatus(userMessageInfo.getId(), "v3.0.0", false)) {
                // 更新个人信息
                switchActivity(UpdatePersonalDataActivity.class);
            } else if (PrefManager.updateUserMessageDataStatus(userMessageInfo.getId(), "v3.0.6", false)) {
                // 更新用户信息
                switchActivity(UpdateUserMessageDataActivity.class);
            } else {
                // DataUpdateIndex(2) runs only on the path to MainActivity, not before either
                // update screen.
                IncrementalDataManager.getInstance().DataUpdateIndex(2);
                switchActivity(MainActivity.class);
            }
        }
    }

    /**
     * Shows a dialog offering to register the given phone or another one. For this phone the
     * server state is checked first: a result with bCode R3005 shows the server message and stops,
     * and any other result opens verification-code entry for it.
     */
    private void registerDialog(String telephone) {
        ToRegisterDialogKT dialogKT = new ToRegisterDialogKT(this, R.style.loading_dialog_style,
                telephone, new ToRegisterDialogKT.OnButtonClickResult() {
            @Override
            public void onThisPhoneRegister(final String tel) {
                RetrofitHandler.getService(RegisterInterface.class)
                        .checkTelephoneState(tel)
                        .subscribe(new ProgressSubscriber<JsonObjectResult<RegisterInterfaceParentBean>>(LoginActivity.this, false) {
                            @Override
                            public void onSuccess(JsonObjectResult<RegisterInterfaceParentBean> data) {
                                super.onSuccess(data);
                                if ("R3005".equals(data.getData().getbCode())) {
                                    ToastUtil.showToast(data.getData().getbMsg());
                                } else {
                                    Intent intent = new Intent(LoginActivity.this, ContainerActivity.class);
                                    intent.putExtra("FRAGMENT_NAME", RegisterInputVerficationCodeFragment.class);
                                    intent.putExtra(RegisterInputVerficationCodeFragment.StaticParams.getTELETHONE(), tel);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onFail(Throwable e) {
                                super.onFail(e);
                                ToastUtil.showToast(e.getMessage());
                            }
                        });
            }

            @Override
            public void onElseTelRegister() {
                Intent intent = new Intent(LoginActivity.this, ContainerActivity.class);
                intent.putExtra("FRAGMENT_NAME", RegisterInputTelFragment.class);
                startActivity(intent);
            }
        });
        dialogKT.show();
    }
}
