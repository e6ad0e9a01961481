/*
 * Host activity for one micro-app page. It reads a QuickBean from saved state or the launch
 * intent. It builds an InitPagerControl and then adds an APIMainFragment, which reads that control
 * from this activity while creating its view. Back presses go to a registered web handler, an
 * error page result, or the default back. A restart flag in a new intent reloads the page through
 * the error-page reload handler.
 */
package view;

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

public class APIMainActivity extends AppCompatActivity implements XuNiActivityInterface.TitleBarOnClick  {

    private InputMethodManager inputMethodManager;
    /**
     * Boolean intent extra key; onNewIntent reloads the page when it is true.
     */
    public static String RE_START_MICRO_APP = "restartMicroApp";

    /**
     * Read directly by APIMainFragment while it creates its view, so it must be assigned before
     * the fragment is committed.
     */
    public InitPagerInterface pageControl;
    //微应用的配置
    public QuickBean bean;

    private APIMainFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .navigationBarColor(R.color.base_color_ffffff)
                .keyboardEnable(true)
                .init();
        // A status of 0 sends the app through a restart, and this activity finishes before any
        // layout or bean work.
        if (AppStatusManager.getInstance().getAppStatus() == 0) {
            CoreApiUtil.restartApp(this);
            finish();
            return;
        }

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        View contentView = LayoutInflater.from(this).inflate(R.layout.api_basis_view, null);

        setContentView(contentView);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initQuickBean(savedInstanceState);
        // initQuickBean has already called finish() when no bean was found; returning here keeps
        // the rest of setup from using a null bean.
        if (bean == null) {
            return;
        }
        // After recreation the fragment manager restores the old fragment into base_content, so a
        // new one is created and added only when none is found; otherwise the page would be
        // stacked twice.
        fragment = (APIMainFragment) getSupportFragmentManager().findFragmentById(R.id.base_content);
        boolean restoredFragment = fragment != null;
        if (!restoredFragment) {
            fragment = new APIMainFragment();
        }
        // Built before the transaction below, because the fragment's onCreateView casts and uses
        // this control.
        pageControl = new InitPagerControl(this, fragment, contentView, bean.microAppName, this);

        //执行响应命令
        Bundle bundle = getIntent().getExtras();
        if (!restoredFragment) {
            // The intent extras carry the "bean" key that the fragment reads from its arguments; a
            // restored fragment keeps the arguments it already had.
            fragment.setArguments(bundle);
            //显示界面
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.base_content, fragment).commit();
        }

        ApiActivityGatherUtil.getInstance().init(bean);
        ApiActivityGatherUtil.getInstance().addActivity(this);
    }

    /**
     * Opens the page of quickBean in a new APIMainActivity.
     */
    public static void go(android.content.Context context, QuickBean quickBean) {
        // Puts the bean under the same "bean" key that initQuickBean reads back.
        Intent intent = new Intent(context, APIMainActivity.class);
        intent.putExtra("bean", quickBean);
        // Starting an activity from a non-activity context such as an application or service
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public APIMainFragment getFragment(){
        return fragment;
    }

    public void initQuickBean(Bundle savedInstanceState){
        // Saved state wins over the intent, so a bean saved in onSaveInstanceState is used after
        // recreation even if the intent also has one.
        if (savedInstanceState != null && savedInstanceState.containsKey("bean")) {
            //再次进入启动的时候这样处理一下
            bean = (QuickBean) savedInstanceState.getSerializable("bean");

        }else if (getIntent().hasExtra("bean")) {
            bean = (QuickBean) getIntent().getSerializableExtra("bean");
        }
        if(bean==null){
            APIToastUtil.showToast(getString(R.string.status_data_error));
            finish();
        }
    }

    @Override
    protected void onResume() {
        // pageControl stays null when onCreate returned early, so lifecycle forwarding is guarded.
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
        // Runs even when setup was cut short, so this activity is always removed from the
        // collection it was added to.
        ApiActivityGatherUtil.getInstance().removeActivity(this);
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the bean lets initQuickBean recover it from savedInstanceState on recreation.
        if(bean!=null){
            outState.putSerializable("bean",bean);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState.containsKey("bean")){
            bean = (QuickBean) savedInstanceState.getSerializable("bean");
        }
    }

    /**
     * 拦截点击事件并返回效果
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        // Order of handling: a registered "OnClickBack" web handler comes first and receives
        // systemBack=back. Next, if an error page exists, its isSuccess goes back as "resultData"
        // with RESULT_OK and the activity finishes. Otherwise the default back runs.
        WebloaderControl webloaderControl = fragment.getWebloaderControl();
        if(webloaderControl!=null) {
            // Logs the control before the branches run.
            LogUtil.d("map",webloaderControl.toString());
            if (webloaderControl.autoCallbackEvent.isRegist("OnClickBack")) {
                Map<String, Object> bizMap = new HashMap<>();
                bizMap.put("systemBack", "back");
                webloaderControl.autoCallbackEvent.onClickBack(bizMap);
            }else if(fragment!=null&&fragment.getPageControl()!=null&&fragment.getPageControl().getErrorPage()!=null) {
                Intent intent = new Intent();
                // The error page is cast to APIPageErrorStatusControl, and its isSuccess flag is
                // returned to the caller as "resultData".
                intent.putExtra("resultData", ((APIPageErrorStatusControl) fragment.getPageControl().getErrorPage()).isSuccess());
                setResult(RESULT_OK, intent);
                finish();
            }else{
                super.onBackPressed();
            }
        }else if(fragment!=null&&fragment.getPageControl()!=null&&fragment.getPageControl().getErrorPage()!=null){
            Intent intent = new Intent();
            intent.putExtra("resultData",((APIPageErrorStatusControl)fragment.getPageControl().getErrorPage()).isSuccess());
            setResult(RESULT_OK, intent);
            finish();
        }else{
            //返回动作
            super.onBackPressed();
        }
    }

    @Override
    public void onXuNiBackButton() {
        finish();
    }

    protected void hideSoftKeyboard() {// 隐藏输入法键盘
        // Nothing is hidden when the window state is already HIDDEN; a focused view is needed
        // because its window token identifies which keyboard to close.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if(intent!=null) {
            // A true restart flag calls the error-page reload handler, which APIMainFragment
            // registers as itself and which reloads the web page.
            boolean isReStart = intent.getBooleanExtra(RE_START_MICRO_APP, false);
            if(isReStart){
                fragment.getPageControl().getErrorPageOnClick().errorViewReloadButton();
            }
        }
    }
}
