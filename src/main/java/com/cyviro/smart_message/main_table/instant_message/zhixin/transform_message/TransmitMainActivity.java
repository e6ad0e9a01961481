/*
 * Hosts the forwarding flow in a single container. It starts with a TransmitFriendsFragment that
 * receives the launching intent's extras and swaps in other TransmitBaseFragment screens with
 * slide animations. For the back key, a registered KeyDownListener can consume it first; otherwise
 * the keyboard is hidden and onBackPressed pops a tagged back-stack entry before falling back to
 * closing the activity. Fragments reach getInputMethodManager and hideKeyboard through their
 * parent activity.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import cache.PrefManager;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 消息转发
 */
public class TransmitMainActivity extends BaseActivity {
    private static final String TAG = TransmitMainActivity.class.getSimpleName();
    public static final String FRAGMENT_BACK_STACK = "FRAGMENT_BACK_STACK";

    private FrameLayout layoutView;
    private InputMethodManager inputMethodManager;

    private KeyDownListener keyDownListener;
    /**
     * Read once when the activity object is built; onCreate maps the value to a theme.
     */
    float textSize = PrefManager.getFloatTextSize();





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 or 16 selects the standard theme, 18 the first larger one, and any other value the
        // second larger one.
        if(textSize==0||textSize==16){
            setTheme(R.style.Default_Size_Standard);
        }else if(textSize==18){
            setTheme(R.style.Default_Size_1_Large);
        }else {
            setTheme(R.style.Default_Size_2_Large);
        }
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.color_F6F6F6).keyboardEnable(true).init();
        setContentView(R.layout.activity_container);
        layoutView = findViewById(R.id.main_fragment);
        // Top padding equal to the status bar height keeps the fragments below the status bar.
        layoutView.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        Bundle bundle = getIntent().getExtras();
        TransmitFriendsFragment friendsFragment = new TransmitFriendsFragment();
        friendsFragment.setBundle(bundle);
        // The first screen is not put on the back stack, so pressing back from it closes the
        // activity.
        switchFragment(friendsFragment, false);
    }

    public void switchFragment(TransmitBaseFragment fragment) {
        switchFragment(fragment, true);
    }

    /**
     * replace swaps out whatever fills main_fragment, and only entries tagged FRAGMENT_BACK_STACK
     * are what handleBackPress looks for.
     */
    public void switchFragment(TransmitBaseFragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        transaction.replace(R.id.main_fragment, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(FRAGMENT_BACK_STACK);
        }
        transaction.commit();
    }

    /**
     * 处理回退事件
     */
    public boolean handleBackPress() {
        boolean result = false;
        FragmentManager fragmentManager = getSupportFragmentManager();
        int backStackCount = fragmentManager.getBackStackEntryCount();
        // Pops at most one entry, and only if some entry carries the tag. popBackStackImmediate
        // pops the top entry, not necessarily the one that matched.
        for (int i = 0; i < backStackCount; i++) {
            String name = fragmentManager.getBackStackEntryAt(i).getName();
            if (FRAGMENT_BACK_STACK.equals(name)) {
                fragmentManager.popBackStackImmediate();
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        if (handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A listener returning true swallows the back key. Otherwise the keyboard is hidden
            // and the default key handling continues.
            if (keyDownListener != null && keyDownListener.usedKeyDownEvent()) {
                return true;
            }
            hideKeyboard();//隐藏软键盘
        }
        return super.onKeyDown(keyCode, event);
    }

    public InputMethodManager getInputMethodManager() {
        return inputMethodManager;
    }

    public void hideKeyboard() {
        if (isSoftSpanShowing()) {
            hideSoftKeyboard();
        }
    }

    /**
     * Any gap between the decor height and the visible frame's bottom counts as an open keyboard;
     * for example, a height of 2000 with bottom 1200 returns true.
     */
    private boolean isSoftSpanShowing() {
        //获取当前屏幕内容的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return (screenHeight - rect.bottom != 0);
    }

    private void hideSoftKeyboard() {
        // Skips hiding when the soft input mode equals SOFT_INPUT_STATE_HIDDEN, and needs a
        // focused view to supply the window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Only one listener is held at a time, and setting a new one replaces the last.
     */
    public void setKeyDownListener(KeyDownListener keyDownListener) {
        this.keyDownListener = keyDownListener;
    }

    public void removeKeyDownListener() {
        keyDownListener = null;
    }

    public interface KeyDownListener {
        /**
         * 按下back事件
         *
         * @return true标示已经处理，否则未处理
         */
        boolean usedKeyDownEvent();
    }
}
