/*
 * Shows one fragment at a time in the main_fragment container and handles navigation for
 * BaseOpenModuleFragment instances. onCreate builds the first fragment from the Intent extras.
 * switchFragment then attaches this host to each fragment and replaces the container content,
 * adding a back stack entry if asked. Back presses go first to a fragment-registered listener when
 * the special flag is on, then to the back stack, then to the default behaviour. The back key
 * itself goes to a key listener when one is registered. Both listeners are single slots that the
 * latest registration overwrites.
 */
package com.cyviro.smart_message.main_table;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseActivity;

import util.LogUtil;

/**
 * activity
 * 作用是负责Fragment的管理。
 */

public class ModuleBaseContainerActivity extends BaseActivity {
    // Activity打开Fragment时需要加入的参数
    public static final String FRAGMENT_NAME = "FRAGMENT_NAME";//需要打开的Fragment
    /**
     * Name given to every back stack entry this class adds, and the name handleBackPress looks
     * for.
     */
    public static final String FRAGMENT_BACK_STACK = "FRAGMENT_BACK_STACK";
    public static final String FRAGMENT_REPORT_DETAIL = "FRAGMENT_REPORT_DETAIL";//是否进入webview界面

    private static final String TAG = ModuleBaseContainerActivity.class.getSimpleName();
    private KeyDownListener keyDownListener;//键盘监听
    private BackPressListener backPressListener;//返回键监听
    /**
     * Defaults to false, so back presses use the back stack until a fragment enables this.
     */
    private boolean isSpecialBackEvent;//为true时返回键交给backPressListener处理


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Class<? extends Fragment> clazz;
            // A true FRAGMENT_REPORT_DETAIL takes precedence over FRAGMENT_NAME. A missing key or
            // false falls through to the class stored under FRAGMENT_NAME.
            if (bundle.get(FRAGMENT_REPORT_DETAIL) != null && (boolean) bundle.get(FRAGMENT_REPORT_DETAIL)) {//进入webview界面
                clazz = X5WebViewFragment.class;
            } else {
                clazz = (Class<? extends Fragment>) bundle.get(FRAGMENT_NAME);
            }
            BaseOpenModuleFragment fragment = null;
            try {
                // The class needs a no-argument constructor and must be a BaseOpenModuleFragment.
                // A missing class, a failed construction or a failed cast is logged and leaves
                // fragment null, so the container stays empty.
                fragment = (BaseOpenModuleFragment) clazz.newInstance();
                fragment.setBundle(bundle);
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
            if (fragment == null) {
                return;
            }
            // The first page is not added to the back stack, so backing out of it falls through to
            // the default activity behaviour.
            switchFragment(fragment, false);
        }
    }

    /**
     * 是否是处理后退的监听
     *
     * @param specialBackEvent
     */
    public void setSpecialBackEvent(boolean specialBackEvent) {
        isSpecialBackEvent = specialBackEvent;
    }


    /**
     * 删除Fragment栈中的Fragment
     *
     * @param index 删除Fragment的索引
     */
    public void deletePopDown(int index) {
        FragmentManager fManager = getSupportFragmentManager();
        // The position in the fragment list is the back stack count minus index. For example, with
        // 3 entries and index 1, the fragment at position 2 is removed.
        fManager.beginTransaction().remove(fManager.getFragments().get(fManager.getBackStackEntryCount() - index)).commit();
    }

    /**
     * 切换fragment
     *
     * @param fragment fragment
     */
    public void switchFragment(BaseOpenModuleFragment fragment) {
        switchFragment(fragment, true);
    }

    /**
     * 切换fragment
     *
     * @param fragment         fragment
     * @param backOff          true  加入返回栈
     *                         false 不加入返回栈
     */
    public void switchFragment(BaseOpenModuleFragment fragment, boolean backOff) {
        switchFragment(fragment, backOff, false);
    }


    /**
     * @param fragment         fragment
     * @param backOff          true  加入返回栈
     *                         false 不加入返回栈
     * @param isPopDownCurrent true  删除当前页面（到下一个页面点返回键会直接回到上上个页面）
     *                         false 不删除当前页面
     */
    public void switchFragment(BaseOpenModuleFragment fragment, boolean backOff, boolean isPopDownCurrent) {
        // The host is set before any transaction so the fragment can forward navigation as soon as
        // it is created.
        fragment.setParentActivity(this);

        //保证新页面加载过来时，当前页面不显示
        FragmentTransaction transaction;
        if (isPopDownCurrent) {
            transaction = getSupportFragmentManager().beginTransaction();
            // The current page is taken as the fragment shown in the container. The pop is enqueued
            // before this removal commits.
            transaction.remove(getSupportFragmentManager().findFragmentById(R.id.main_fragment));
            getSupportFragmentManager().popBackStack();
            transaction.commitAllowingStateLoss();
        }

        transaction = getSupportFragmentManager().beginTransaction();

        // New pages slide in from the right while the old one slides out to the left; on pop the
        // reverse pair plays.
        transaction.setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right
        );
        // replace removes whatever occupies main_fragment, so only one page is shown at a time.
        transaction.replace(R.id.main_fragment, fragment);

        if (backOff) {//true  加入返回栈
            transaction.addToBackStack(FRAGMENT_BACK_STACK);
        }
        // commitAllowingStateLoss lets the switch commit even after the activity state has been
        // saved, but that change is then not kept in the saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 处理backstack
     *
     * @return
     */
    public boolean handleBackPress() {
        FragmentManager fm = getSupportFragmentManager();
        int backStackEntryCount = fm.getBackStackEntryCount();
        // Any entry named FRAGMENT_BACK_STACK is enough, and popBackStackImmediate then pops the
        // topmost entry synchronously, not necessarily the one found. With no entries the loop is
        // skipped and false is returned.
        for (int i = 0; i < backStackEntryCount; i++) {
            FragmentManager.BackStackEntry backStackEntry = fm.getBackStackEntryAt(i);
            String name = backStackEntry.getName();
            if (FRAGMENT_BACK_STACK.equals(name)) {
                fm.popBackStackImmediate();
                return true;
            }
        }
        return false;
    }

    /**
     * 监听后退键
     */
    @Override
    public void onBackPressed() {
        // The listener takes over only when the flag is set and a listener exists; otherwise the
        // back stack is tried.
        if (isSpecialBackEvent && backPressListener != null) {
            backPressListener.onBackPress();
            return;
        } else {
            if (handleBackPress()) {
                return;
            }
        }
        try {
            // Exceptions from the default back handling are logged rather than propagated.
            super.onBackPressed();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A registered key listener takes the back key, and the method returns true without
            // the default handling. Other keys, and the case with no listener, go to the
            // superclass.
            if (keyDownListener != null) {
                keyDownListener.keyDownToChild(true);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * fragment监听键盘事件
     *
     * @param keyDownListener 键盘监听
     */
    public void setKeyDownListener(KeyDownListener keyDownListener) {
        this.keyDownListener = keyDownListener;
    }

    public void removeKeyDownListener() {
        this.keyDownListener = null;
    }

    public void setBackPressListener(BackPressListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    /**
     * 键盘监听
     */
    public interface KeyDownListener {
        void keyDownToChild(boolean backPress);
    }

    /**
     * 返回键监听
     */
    public interface BackPressListener {
        void onBackPress();
    }
}
