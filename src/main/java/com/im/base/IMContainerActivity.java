/*
 * Hosts every screen of this module as a fragment in one full-screen container and moves between
 * them with slide animations. onCreate reads the extras, builds the first fragment from the Class
 * stored under FRAGMENT_NAME and shows it without a back-stack entry. Later screens go through
 * switchFragment or switchInAndOutBottomFragment, which give the fragment this activity as parent
 * and replace the container content. Back presses first pop entries named FRAGMENT_BACK_STACK and
 * only then close the activity, with a bottom exit animation when the type is 4. A
 * KeyDownListener, when set, takes the back key instead.
 */
package com.im.base;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.zg.IM.R;
import com.zg.android_utils.util_common.AppStatusManager;

import util.LogUtil;

/**
 * @describe 所有Fragment都是放在这个容器里展示的
 */
public class IMContainerActivity extends AppCompatActivity {
    /**
     * Extras key for the Class of the fragment shown first.
     */
    public static final String FRAGMENT_NAME = "FRAGMENT_NAME";
    /**
     * Extras key for the int entry and exit type (3 or 4).
     */
    public static final String FRAGMENT_IN_OUT_TYPA = "FRAGMENT_IN_OUT_TYPA";
    /**
     * Name given to every back-stack entry the switch methods add; handleBackPress looks for it.
     */
    public static final String FRAGMENT_BACK_STACK = "FRAGMENT_BACK_STACK";
    private static final String TAG = IMContainerActivity.class.getSimpleName();
    private InputMethodManager inputMethodManager;
    private FrameLayout layoutView;
    private KeyDownListener keyDownListener;

    // 3: 普通切换, 4: 从底部进出
    private int in_and_out_type = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //状态栏置顶
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .navigationBarColor(R.color.base_color_ffffff)
                .init();

        // When the app status is 0 only the superclass setup runs, so no layout, fields or
        // fragment are set up.
        if (AppStatusManager.getInstance().getAppStatus() == 0) {
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_container);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        layoutView = (FrameLayout) findViewById(R.id.main_fragment);
        //适配全面屏
        layoutView.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        Bundle bundle = getIntent().getExtras();

        // Missing extras or a missing key both fall back to 3.
        in_and_out_type = bundle != null ? bundle.getInt(FRAGMENT_IN_OUT_TYPA, 3) : 3;

        if (in_and_out_type == 4) {
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.abc_fade_out);
        }

        // A recreated activity keeps the fragments that the fragment manager restores.
        if (bundle != null && savedInstanceState == null) {
            // If the key is missing, fragmentClass is null and the NullPointerException from
            // newInstance is caught below. A class that is not an IMContainerBaseFragment or has
            // no public no-arg constructor is also caught and logged.
            Class fragmentClass = (Class) bundle.get(FRAGMENT_NAME);
            IMContainerBaseFragment fragment = null;
            try {
                // The whole extras bundle becomes the fragment's arguments, so it sees the same
                // keys the activity got.
                fragment = (IMContainerBaseFragment) fragmentClass.newInstance();
                fragment.setBundle(bundle);
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }

            // Creation failed, so the container stays empty.
            if (fragment == null) {
                return;
            }
            // The first fragment gets no back-stack entry, so back from it closes the activity.
            // Any type other than 3 or 4 shows nothing.
            if (in_and_out_type == 3) {
                switchFragment(fragment, false);
            } else if (in_and_out_type == 4) {
                switchInAndOutBottomFragment(fragment, false);
            }
        }
    }

    /**
     * Fragments that the fragment manager restores get this activity as switchFragment gives it.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof IMContainerBaseFragment) {
            ((IMContainerBaseFragment) fragment).setParentActivity(this);
        }
    }

    /**
     * Switch fragment.
     *
     * @param fragment the fragment
     */
    public void switchFragment(IMContainerBaseFragment fragment) {
        // Later screens are pushed on the back stack by default.
        switchFragment(fragment, true);
    }

    /**
     * Switch fragment.
     *
     * @param fragment    the fragment
     * @param addBackStrK whether to add the transaction to the back stack
     */
    public void switchFragment(IMContainerBaseFragment fragment, boolean addBackStrK) {
        // Set before the commit so the fragment's own switch and back calls can reach this
        // activity.
        fragment.setParentActivity(this);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // Order is enter, exit, pop enter, pop exit, so going back reverses the slide.
        ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left
                , R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        // Replace removes whatever is in the container before adding the new fragment.
        ft.replace(R.id.main_fragment, fragment);
        if (addBackStrK) {
            ft.addToBackStack(FRAGMENT_BACK_STACK);
        }
        ft.commit();
    }

    /**
     * Switch fragment.
     *
     * @param fragment the fragment
     */
    public void switchInAndOutBottomFragment(IMContainerBaseFragment fragment, boolean addBackStrK) {
        // Same flow as switchFragment, but every direction slides from or to the bottom.
        fragment.setParentActivity(this);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom
                , R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
        ft.replace(R.id.main_fragment, fragment);
        if (addBackStrK) {
            ft.addToBackStack(FRAGMENT_BACK_STACK);
        }
        ft.commit();
    }

    public boolean handleBackPress() {
        FragmentManager fm = getSupportFragmentManager();
        // Walks entries from the top down; the first one with the shared name is enough to pop.
        for (int entry = fm.getBackStackEntryCount() - 1; entry >= 0; entry--) {
            if (FRAGMENT_BACK_STACK.equals(fm.getBackStackEntryAt(entry).getName())) {
                // Pops the top entry at once and reports the press as handled; with no named entry
                // this returns false.
                fm.popBackStackImmediate();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (handleBackPress()) {
            return;
        }
        super.onBackPressed();
        // Only after the superclass has handled the press, so the bottom exit animation replaces
        // the default one.
        if (in_and_out_type == 4) {
            overridePendingTransition(R.anim.abc_fade_in, R.anim.slide_out_to_bottom);
        }
    }

    public void closeActivity() {
        finish();
        if (in_and_out_type == 4) {
            overridePendingTransition(R.anim.abc_fade_in, R.anim.slide_out_to_bottom);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a listener the key is passed to it and true keeps the superclass from handling it;
        // without one the keyboard is hidden before normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyDownListener != null) {
                keyDownListener.keyDownToChild(true);
                return true;
            } else {
                hideSoftKeyboard();
            }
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
     * Compares the decor view height with the bottom of the visible frame, e.g. 2000 minus 1200
     * leaves 800, which counts as showing.
     */
    private boolean isSoftSpanShowing() {
        int softShowHeight = getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int rInvisibleHeight = softShowHeight - r.bottom;
        return rInvisibleHeight != 0;
    }

    private void hideSoftKeyboard() {
        // Skipped when the window's soft input mode equals the hidden state or no view has focus,
        // since the focused view supplies the window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setKeyDownListener(KeyDownListener keyDownListener) {
        this.keyDownListener = keyDownListener;
    }

    public void removeKeyDownListener() {
        this.keyDownListener = null;
    }

    /**
     * Receives the back key while registered; the shown code always passes true.
     */
    public interface KeyDownListener {
        void keyDownToChild(boolean isKeyBack);
    }
}
