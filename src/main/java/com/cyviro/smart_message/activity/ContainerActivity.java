/*
 * Hosts one fragment at a time in the main_fragment container: the first is built from intent
 * extras, and later ones are swapped in through the switchFragment variants with slide animations.
 * Back stack entries are named FRAGMENT_BACK_STACK or FRAGMENT_USER_DETAIL_BACK_STACK.
 * handleBackPress pops an entry when any entry carries either name, and for the user-detail name
 * it also restores the status bar padding through hideTopPadding(false). The back key goes first
 * to a KeyDownListener registered by a child, if there is one; otherwise the keyboard is hidden.
 * layoutView and inputMethodManager are assigned only in the second branch of onCreate, so the
 * methods that use them depend on that branch having run.
 */
package com.cyviro.smart_message.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseActivity;
import com.cyviro.smart_message.base.BaseFragment;
import com.cyviro.smart_message.main_table.instant_message.user_detail.ChatUserDetailsFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.zg.android_utils.util_common.AppStatusManager;

import util.LogUtil;

public class ContainerActivity extends BaseActivity {

    private static final String TAG = ContainerActivity.class.getSimpleName();

    public static final String FRAGMENT_BACK_STACK = "FRAGMENT_BACK_STACK";

    public static final String FRAGMENT_USER_DETAIL_BACK_STACK = "FRAGMENT_USER_DETAIL_BACK_STACK";

    public static final String FRAGMENT_NAME = "FRAGMENT_NAME";

    public static final String FRAGMENT_USER_DEATIL = "FRAGMENT_TO_USER_DETAIL";

    private FrameLayout layoutView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.base_color_ffffff)
                .navigationBarColor(R.color.base_color_ffffff)
                .keyboardEnable(true)
                .init();
        //进程被系统回收
        if (AppStatusManager.getInstance().getAppStatus() == 0) {
            // With app status 0 only the base onCreate runs: no layout is inflated, no fragment is
            // added, and layoutView and inputMethodManager stay null.
            super.onCreate(savedInstanceState);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_container);
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            layoutView = (FrameLayout) findViewById(R.id.main_fragment);
            // Pads the container by the status bar height so fragments are laid out below the bar;
            // hideTopPadding switches this padding off and on.
            layoutView.setPadding(0, ImmersionBar.getStatusBarHeight(this),0,0);
            Bundle bundle = getIntent().getExtras();
            // A recreated activity keeps the fragments that the fragment manager restores.
            if (bundle != null && savedInstanceState == null) {
                Class<?> fragmentActivity = null;
                // A true FRAGMENT_USER_DEATIL extra takes priority over FRAGMENT_NAME. The extra
                // must hold a Boolean for the cast to succeed.
                if (bundle.get(FRAGMENT_USER_DEATIL) != null && (boolean) bundle.get(FRAGMENT_USER_DEATIL)) {
                    fragmentActivity = ChatUserDetailsFragment.class;//群用户详情
                } else {
                    // FRAGMENT_NAME must hold a Class. If it is absent, fragmentActivity is null,
                    // newInstance throws a NullPointerException, the catch below logs it, and
                    // onCreate returns with an empty container.
                    fragmentActivity = (Class<?>) bundle.get(FRAGMENT_NAME);
                }
                BaseFragment fragment = null;
                try {
                    // newInstance needs a public no-argument constructor, and the whole intent
                    // bundle is handed to the new fragment.
                    fragment = (BaseFragment) fragmentActivity.newInstance();
                    fragment.setBundle(bundle);
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());
                }
                if (fragment == null)
                    return;
                // The first fragment gets no back stack entry, so handleBackPress finds nothing to
                // pop for it and back falls through to super.onBackPressed.
                switchFragment(fragment, false);//暂时不加入栈中false
            }
        }
    }

    /**
     * 切换Fragment
     */
    public void switchFragment(BaseFragment targetFragment) {
        // The one-argument form always records a FRAGMENT_BACK_STACK entry.
        switchFragment(targetFragment, true);
    }

    /**
     * 切换Fragment
     */
    public void switchFragment(BaseFragment targetFragment, boolean addBackStack) {
        targetFragment.setParentActivity(this);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The first two animations run on replace, and the last two run when the entry is popped.
        transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        transaction.replace(R.id.main_fragment, targetFragment);
        if (addBackStack)
            transaction.addToBackStack(FRAGMENT_BACK_STACK);
        transaction.commit();
    }

    /**
     * 切换Fragment
     */
    public void switchFragment(BaseFragment targetFragment, boolean addBackStack, boolean addUserDetailBackStack) {
        targetFragment.setParentActivity(this);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        // An entry named FRAGMENT_USER_DETAIL_BACK_STACK is recorded when addUserDetailBackStack
        // is true, so a later back press through handleBackPress also calls hideTopPadding(false).
        transaction.replace(R.id.main_fragment, targetFragment);
        if (addUserDetailBackStack)
            transaction.addToBackStack(FRAGMENT_USER_DETAIL_BACK_STACK);
        transaction.commit();
    }

    /**
     * 切换Fragment(删除前一个Fragment)
     */
    public void switchFragmentWithDeleteFrontFragment(BaseFragment targetFragment, boolean addBackStack, int pastCount) {
        targetFragment.setParentActivity(this);
        // With pastCount 0 or less, nothing is removed and the call behaves like a plain replace.
        if (pastCount > 0) {
            FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
            // Index is the added-fragment list size minus pastCount, so pastCount 1 removes the
            // most recently added fragment. An index outside the list throws IndexOutOfBoundsException.
            Fragment fragment = getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - pastCount);
            transaction1.remove(fragment);
            // popBackStack is only queued here, and it removes the top back stack entry regardless
            // of which fragment was removed above.
            getSupportFragmentManager().popBackStack();
            transaction1.commitAllowingStateLoss();
        }
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        transaction.replace(R.id.main_fragment, targetFragment);
        if (addBackStack)
            transaction.addToBackStack(FRAGMENT_BACK_STACK);
        // commitAllowingStateLoss lets this run after the state has been saved without throwing
        // IllegalStateException, at the cost of the transaction not being saved.
        transaction.commitAllowingStateLoss();
    }

    public void hideTopPadding(boolean isHide){
        // true lets content draw under a transparent status bar with no top padding; false
        // restores the white status bar and the padding that onCreate set, but uses an F6F6F6
        // navigation bar instead of white.
        if(isHide){
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .transparentStatusBar()
                    .navigationBarColor(R.color.base_color_ffffff)
                    .keyboardEnable(true)
                    .init();
            layoutView.setPadding(0,0,0,0);
        }else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.base_color_ffffff)
                    .navigationBarColor(R.color.color_F6F6F6)
                    .keyboardEnable(true)
                    .init();
            layoutView.setPadding(0,ImmersionBar.getStatusBarHeight(this), 0, 0);
        }
    }

    /**
     * 处理返回事件
     */
    public boolean handleBackPress() {
        FragmentManager fm = getSupportFragmentManager();
        // 倒序遍历返回栈, 找到已注册的返回栈记录则弹出
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
            if (FRAGMENT_BACK_STACK.equals(entry.getName())) {
                fm.popBackStackImmediate();
                return true;
            } else if (FRAGMENT_USER_DETAIL_BACK_STACK.equals(entry.getName())) {
                fm.popBackStackImmediate();
                hideTopPadding(false);
                return true;
            }
        }
        // false means no entry carries either name, including when the stack is empty.
        return false;
    }

    @Override
    public void onBackPressed() {
        // 如果返回栈中没有可处理的记录, 则调用onBackPressed()完成返回
        if (handleBackPress())
            return;
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true without calling super consumes the key, so the default back handling
            // does not run and the child decides what happens next.
            if (keyDownListener != null) {
                keyDownListener.keyDownToChild(true);
                return true;
            } else {
                // After the keyboard is hidden, the event still falls through to super, which goes
                // on with normal back handling.
                hideKeyboard();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public InputMethodManager getInputMethodManager() {
        return this.inputMethodManager;
    }

    public interface KeyDownListener {
        public void keyDownToChild(boolean isFinish);
    }

    /**
     * Holds at most one listener; setKeyDownListener replaces it and removeKeyDownListener clears
     * it.
     */
    private KeyDownListener keyDownListener;

    private InputMethodManager inputMethodManager;

    public void hideKeyboard() {
        if (isSoftSpanShowing())
            hideSoftKeyboard();
    }

    private boolean isSoftSpanShowing() {
        // Any gap between the decor view height and the bottom of the visible frame counts as the
        // keyboard being shown; for example, 2000 − 1200 = 800 returns true.
        int screenHeight = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return (screenHeight - rect.bottom) != 0;
    }

    public void hideSoftKeyboard() {
        // The keyboard is hidden only when a view has focus, because its window token is needed
        // for the call.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setKeyDownListener(KeyDownListener keyDownListener) {
        this.keyDownListener = keyDownListener;
    }

    public void removeKeyDownListener() {
        keyDownListener = null;
    }


    @Override
    protected void onDestroy() {
        // Only requests a collection, which the VM may ignore.
        System.gc();
        super.onDestroy();
    }
}
