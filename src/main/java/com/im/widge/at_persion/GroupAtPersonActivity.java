/*
 * Shows a bottom panel for picking group members to @, hosting a GroupAtFragment whose class
 * arrives in the intent extras. onCreate reads the group id and member count, and gives the panel
 * full height when the rows would not fit on one screen. It then builds the fragment and slides
 * the panel up. The fragment is handed this activity and told when the slide-in ends. It can call
 * hideBottomSlider, which slides the panel out and only then sets the result and finishes. Back
 * and taps on the shadow close it with RESULT_CANCELED.
 */
package com.im.widge.at_persion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cache.PrefManager;

import com.gyf.immersionbar.ImmersionBar;
import com.zg.IM.R;
import com.zg.android_utils.util_common.AppStatusManager;

import greendao.bean_dao.GroupAccount;
import greendao.util.DataCenter;

import java.util.List;

import util.LogUtil;
import util.WindowUtils;

/**
 * 选择群内@的成员
 */
public class GroupAtPersonActivity extends AppCompatActivity {
    private View sliderShadow;
    /**
     * Intent extra keys. GROUP_MEMBER must hold the member count as a decimal string, because
     * onCreate parses it with Integer.parseInt.
     */
    public static String CORP_ID = "corpId"; // 联创id String
    public static String GROUP_ID = "groupId"; // 群组id String
    public static String GROUP_MEMBER = "groupMember"; // 群组成员个数
    /**
     * Extra whose value is the Class of the GroupAtFragment subclass, created by reflection in
     * onCreate.
     */
    public static final String FRAGMENT_NAME = "FRAGMENT_NAME";
    private GroupAtFragment fragment;
    private FrameLayout layoutView;
    private RelativeLayout layout_slider_view;
    private InputMethodManager inputMethodManager;
    /**
     * Set to -1 when the intent has no member count, which later forces the full-height panel.
     */
    private int groupNumber; // 群成员数
    private String groupId, accountId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .navigationBarColor(R.color.base_color_ffffff)
                .init();

        // 应用状态异常时不加载界面
        if (AppStatusManager.getInstance().getAppStatus() == 0) {
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_at);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        layout_slider_view = findViewById(R.id.layout_slider_view);
        // Starts the panel one screen height below its place; showBottomSlider animates it back to
        // 0.
        layout_slider_view.setTranslationY(WindowUtils.getScreenHeight());
        layoutView = findViewById(R.id.fragment_content);
        sliderShadow = findViewById(R.id.shadow);

        groupId = getIntent().getStringExtra(GROUP_ID);
        String groupNumberString = getIntent().getStringExtra(GROUP_MEMBER);
        if (groupNumberString == null) {
            groupNumber = -1;
        } else {
            groupNumber = Integer.parseInt(groupNumberString);
        }
        accountId = PrefManager.getUserMessage().getId();

        int heightScreen = WindowUtils.getScreenHeight();
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        int editViewHeight = WindowUtils.dp2px(48);
        int headerViewHeight = WindowUtils.dp2px(43); // tabLayout 字体背景一起计算
        int footViewHeight = WindowUtils.dp2px(50); // 按钮上下 margin 也计算到 footView
        // heightScreen becomes the space below the status bar and the 48dp edit area.
        // heightContent is what remains for rows after the 43dp header and 50dp footer.
        heightScreen = heightScreen - statusBarHeight - editViewHeight;
        int heightContent = heightScreen - headerViewHeight - footViewHeight;

        // 8 is passed as the count to both queries, together with the current account id. The
        // variable is then reused to hold a row count.
        int commonCount = 8;
        List<GroupAccount> groupCommonAtMemberList = DataCenter.instance().getGroupCommonAtMemberList(groupId, commonCount, accountId);
        List<GroupAccount> groupLastAtMemberList = DataCenter.instance().getGroupLastAtMemberList(groupId, commonCount, accountId);

        // 最近、常用成员区域的行数，4个为一行，另加标题一行
        commonCount = (groupCommonAtMemberList == null || groupCommonAtMemberList.size() <= 0) ? 0 : (groupCommonAtMemberList.size() / 4 + (groupCommonAtMemberList.size() % 4 == 0 ? 0 : 1) + 1);
        commonCount += (groupLastAtMemberList == null || groupLastAtMemberList.size() <= 0) ? 0 : (groupLastAtMemberList.size() / 4 + (groupLastAtMemberList.size() % 4 == 0 ? 0 : 1) + 1);
        // 一屏可显示的行数，成员数未知时为 0
        int oneScreenCount = groupNumber == -1 ? 0 : (heightContent / WindowUtils.dp2px(47));
        // Compares the rows needed with the rows that fit in heightContent at 47dp each. The rows
        // needed are the recent and common rows, the member count in rows of 4, and the 7 + 1
        // added here. Example: 5 common members take 5/4 = 1 row, plus 1 for the remainder, plus 1
        // title, so 3 rows. With groupNumber -1, oneScreenCount is 0 and the sum is never
        // negative, so the panel always gets full height.
        if ((commonCount + groupNumber / 4 + (groupNumber % 4 == 0 ? 0 : 1) + 7 + 1) >= oneScreenCount) {
            RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) layoutView.getLayoutParams());
            // Builds new params only if none are set; otherwise only the height changes, so the
            // other layout rules are kept.
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightScreen);
            } else {
                layoutParams.height = heightScreen;
            }
            layoutView.setLayoutParams(layoutParams);
        }

        Bundle bundle = getIntent().getExtras();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        if (bundle != null) {
            // The class is created with its no-argument constructor and given the whole extras
            // bundle as arguments. If that fails, fragment stays null and onCreate returns before
            // the slide-in and before the shadow listener is set, so the panel stays off screen.
            Class<?> fragmentClass = (Class<?>) bundle.get(FRAGMENT_NAME);
            try {
                fragment = (GroupAtFragment) fragmentClass.newInstance();
                fragment.setArguments(bundle);
            } catch (Exception e) {
                LogUtil.e("", e.getMessage());
            }

            if (fragment == null) {
                return;
            }
            switchInAndOutBottomFragment(fragment);
        }

        // 点击 view 消失
        sliderShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBottomSlider(false);
            }
        });
        // An empty listener still makes the panel clickable, so taps on it are consumed and don't
        // reach the views behind it.
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Gives the fragment this activity before it is added, replaces whatever occupies
     * fragment_content, then starts the slide-in.
     */
    public void switchInAndOutBottomFragment(GroupAtFragment fragment) {
        fragment.setParentActivity(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_content, fragment);
        fragmentTransaction.commit();
        showBottomSlider();
    }

    private void showBottomSlider() {
        sliderShadow.setAlpha(0);
        sliderShadow.animate().alpha(1).setDuration(300L);
        // The shadow fades in while the panel slides up over 300ms; once the slide ends, the
        // fragment is notified through isAnimationFinish.
        layout_slider_view.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fragment.isAnimationFinish();
            }
        }).translationY(0).setDuration(300L);
    }

    /**
     * isSure picks RESULT_OK over RESULT_CANCELED. The result and finish wait until
     * fragment_content has slid down by its own height, so the activity stays open for the 300ms
     * animation.
     */
    public void hideBottomSlider(boolean isSure) {
        hideSoftKeyboard();
        sliderShadow.animate().alpha(0).setDuration(300L);
        layoutView.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setResult(isSure ? RESULT_OK : RESULT_CANCELED);
                finish();
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            }
        }).translationY(layoutView.getHeight()).setDuration(300L);
    }

    public InputMethodManager getInputMethodManager() {
        return inputMethodManager;
    }

    /**
     * When the views are set, back is consumed here so it closes through the slide-out
     * animation and returns RESULT_CANCELED.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && sliderShadow != null) {
            hideSoftKeyboard();
            hideBottomSlider(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void hideKeyboard() {
        hideSoftKeyboard();
    }

    private void hideSoftKeyboard() {
        // The keyboard is hidden only when the window's soft input mode isn't
        // SOFT_INPUT_STATE_HIDDEN and some view has focus, since hiding needs that view's window
        // token.
        if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
