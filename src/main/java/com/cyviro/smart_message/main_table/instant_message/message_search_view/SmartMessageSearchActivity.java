/*
 * Hosts the message search screen in a single fragment container, starting with
 * SmartMessageSearchFragment and swapping other SmartSearchBaseFragment screens in through
 * switchFragment. An int extra naming the search source is read into a public field. Back presses
 * hide the keyboard, then pop a fragment entry added by switchFragment; if there is none, they
 * close the activity.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.cyviro.smart_message.R;
import com.gyf.immersionbar.ImmersionBar;

public class SmartMessageSearchActivity extends FragmentActivity {

    /**
     * 区分搜索来源（组织架构或外联）的参数键
     */
    public static final String SEARCH_ZUZHI_OR_WAILIAN = "SEARCH_ZUZHI_OR_WAILIAN";

    /**
     * Stays -1 when the intent has no extras or lacks the key.
     */
    public int searchZuZhiOrWaiLian = -1;
    private FrameLayout frameLayout;
    private SmartMessageSearchFragment smartMessageSearchFragment;
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_container);
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).transparentNavigationBar().init();
        frameLayout = (FrameLayout) findViewById(R.id.main_fragment);
        // ImmersionBar makes the bars transparent, so the container is padded by the status and
        // navigation bar heights to keep content out from under them.
        frameLayout.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, ImmersionBar.getNavigationBarHeight(this));
        myInitView();
    }

    private void myInitView() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            searchZuZhiOrWaiLian = bundle.getInt(SEARCH_ZUZHI_OR_WAILIAN, -1);
        }
        // After recreation the fragment manager restores the existing fragment, so the initial one
        // is added only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.main_fragment) == null) {
            smartMessageSearchFragment = new SmartMessageSearchFragment();
            switchFragment(smartMessageSearchFragment, false);
        }
    }


    /**
     * Every back-stack entry that switchFragment adds carries this name, and handleBackPress looks
     * for it.
     */
    private final String FRAGMENT_BACK_STACK = "FRAGMENT_BACK_STACK";

    public void switchFragment(SmartSearchBaseFragment targetFragment, boolean isAddBackStack) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // The four animations are enter, exit, pop-enter and pop-exit, so popping the stack slides
        // in the reverse direction.
        ft.setCustomAnimations(
                R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);

        // replace removes the current fragment; without the back stack, that fragment cannot be
        // returned to.
        ft.replace(R.id.main_fragment, targetFragment);
        if (isAddBackStack) {
            ft.addToBackStack(FRAGMENT_BACK_STACK);
        }
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        boolean isFragmentBack = handleBackPress();
        //Fragment此时没有可退返回的数据，直接关闭activity
        if (!isFragmentBack) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true after popping once if any entry carries FRAGMENT_BACK_STACK. The pop removes
     * the top entry, whichever entry matched. With no entries it returns false.
     */
    public boolean handleBackPress() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            if (FRAGMENT_BACK_STACK.equals(fm.getBackStackEntryAt(i).getName())) {
                fm.popBackStackImmediate();
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏软件盘
     */
    protected void hideSoftKeyboard() {
        // Skipped when the window is set to SOFT_INPUT_STATE_HIDDEN. A focused view is required
        // because its window token identifies the input to hide.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
