/*
 * Hosts an APIMainFragment in the base_content container for the QuickBean passed in the launch
 * intent or kept in saved state. onCreate sends the app back to its entry point when
 * AppStatusManager reports status 0. Otherwise it reads the bean, reuses a restored fragment or
 * adds a new one with the intent extras, builds an InitPagerControl over the inflated view, and
 * registers itself with ApiActivityGatherUtil, which onDestroy undoes. Back presses go first to a
 * web-side OnClickBack callback when one is registered, then to an error-page result, then to the
 * default behaviour.
 */
package view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import bean.QuickBean;

import com.gyf.immersionbar.ImmersionBar;
import com.zg.android_utils.util_common.AppStatusManager;

import control.APIPageErrorStatusControl;
import control.InitPagerControl;
import control.WebloaderControl;

import mellelin.R;

import interfaces.InitPagerInterface;
import interfaces.XuNiActivityInterface;

import java.util.HashMap;
import java.util.Map;

import util.APIToastUtil;
import util.ApiActivityGatherUtil;
import util.LogUtil;
import util.connect_main_module.CoreApiUtil;

public class APIMoreActivity extends AppCompatActivity implements XuNiActivityInterface.TitleBarOnClick {
    /**
     * Looked up in the fragment manager after recreation, otherwise created new; back handling
     * reads its web loader and page control.
     */
    private APIMainFragment fragment;
    public InitPagerInterface pageControl;
    /**
     * Read under the "bean" key and written back to saved state so a recreated activity gets the
     * same value; null makes onCreate stop early.
     */
    public QuickBean bean;
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true).transparentStatusBar().navigationBarColor(R.color.base_color_ffffff)
                .keyboardEnable(true).init();
        int appStatus = AppStatusManager.getInstance().getAppStatus();
        // status 0: the app process was restarted, so start again from the entry point
        if (appStatus == 0) {
            CoreApiUtil.restartApp(this);
            // finish plus return stop the rest of onCreate, so no view, fragment or controller is
            // built in a restarted process.
            finish();
            return;
        }

        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        View view = LayoutInflater.from(this).inflate(R.layout.api_basis_view, null);
        setContentView(view);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // initQuickBean finishes the activity when no bean is found; the return below then skips
        // setup that reads bean.microAppName.
        initQuickBean(savedInstanceState);
        if (bean == null) {
            return;
        }
        // After recreation the fragment manager has already re-added the old fragment, so adding a
        // new one here would put a second fragment in base_content.
        fragment = savedInstanceState != null
                ? (APIMainFragment) getSupportFragmentManager().findFragmentById(R.id.base_content) : null;
        boolean restored = fragment != null;
        if (!restored) {
            fragment = new APIMainFragment();
        }
        // Built on both paths because the controller is a plain field that does not survive
        // recreation.
        pageControl = new InitPagerControl(this, fragment, view, bean.microAppName, this);
        Bundle bundle = getIntent().getExtras();
        if (!restored) {
            // The whole extras bundle, including the "bean" entry, becomes the fragment's
            // arguments.
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.base_content, fragment).commit();
        }
        ApiActivityGatherUtil.getInstance().init(bean);
        ApiActivityGatherUtil.getInstance().addActivity(this);
    }

    public APIMainFragment getFragment() {
        return fragment;
    }


    /**
     * Saved state wins over the intent: after recreation the saved bean is used even though the
     * intent still carries one. With neither present it shows an error toast and finishes, leaving
     * bean null for the caller to check.
     */
    public void initQuickBean(Bundle bundle) {
        if (bundle != null && bundle.containsKey("bean")) {
            bean = (QuickBean) bundle.getSerializable("bean");
        } else if (getIntent().hasExtra("bean")) {
            bean = (QuickBean) getIntent().getSerializableExtra("bean");
        }
        if (bean == null) {
            APIToastUtil.showToast(getString(R.string.status_data_error));
            finish();
        }
    }


    @Override
    protected void onResume() {
        // Null when onCreate returned early, on restart or a missing bean.
        if (pageControl != null) {
            pageControl.onResume();
        }

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (pageControl != null) {
            pageControl.onDestroy();
        }
        // Pairs with the addActivity call in onCreate.
        ApiActivityGatherUtil.getInstance().removeActivity(this);
        System.gc();
        super.onDestroy();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Skipped when bean is null so a later initQuickBean falls back to the intent extra.
        if (bean != null) {
            outState.putSerializable("bean", bean);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Uses the same key as onSaveInstanceState; runs after onCreate has already read the
        // bundle.
        if (savedInstanceState.containsKey("bean")) {
            bean = (QuickBean) savedInstanceState.getSerializable("bean");
        }
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        WebloaderControl webloaderControl = fragment.getWebloaderControl();
        if (webloaderControl != null) {
            LogUtil.d("map", webloaderControl.toString());
            if (webloaderControl.autoCallbackEvent.isRegist("OnClickBack")) {
                Map<String, Object> map = new HashMap<>();
                map.put("systemBack", "back");
                webloaderControl.autoCallbackEvent.onClickBack(map);
            } else {
                if (fragment == null || fragment.getPageControl() == null || fragment.getPageControl().getErrorPage() == null) {
                    super.onBackPressed();
                } else {
                    Intent i = new Intent();
                    i.putExtra("resultData",
                            ((APIPageErrorStatusControl) fragment.getPageControl().getErrorPage()).isSuccess());
                    setResult(RESULT_OK, i);
                    finish();
                }
            }
        } else {
            if (fragment == null || fragment.getPageControl() == null || fragment.getPageControl().getErrorPage() == null) {
                super.onBackPressed();
            } else {
                Intent i = new Intent();
                i.putExtra("resultData",
                        ((APIPageErrorStatusControl) fragment.getPageControl().getErrorPage()).isSuccess());
                setResult(RESULT_OK, i);
                finish();
            }
        }

    }

    @Override
    public void onXuNiBackButton() {
        finish();
    }

    /**
     * The extra key must match the one initQuickBean reads.
     */
    public static void go(Context context, QuickBean bean) {
        Intent intent = new Intent(context, APIMoreActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * Wraps the title in a new QuickBean before starting.
     */
    public static void go(Context context, String title) {
        go(context, new QuickBean(title));
    }


    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        // Does nothing when the window's soft input mode equals the hidden state or no view has
        // focus, since the focused view supplies the window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


}
