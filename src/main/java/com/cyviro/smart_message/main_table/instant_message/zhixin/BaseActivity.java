/*
 * Base for chat screens: onCreate may restart the app, reads the conversation target, type and
 * subgroup from the launching Intent's data URI, picks a text-size theme, tints the bars and root
 * by subgroup, and installs a shared header layout. Subclass content passed to setContentView
 * lands in a ViewFlipper under that header, so subclasses must call it after super.onCreate. Title
 * and company/department setters fill the header, and empty click hooks are left for subclasses to
 * override.
 */
package com.cyviro.smart_message.main_table.instant_message.zhixin;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cache.PrefManager;

import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.gyf.immersionbar.ImmersionBar;
import com.zg.android_utils.util_common.AppStatusManager;

import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.GroupInfo;
import greendao.util.DataCenter;

import io.rong.imlib.model.Conversation;

import java.util.Locale;

import util.StringUtils;

/**
 * 应用的Activity父类.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * 父类Activity中的View容器.
     */
    private ViewFlipper mContentView;

    protected TextView mTitle;
    protected ImageView mBtnLeft;
    protected ImageView mBtnRight;
    protected ConstraintLayout layoutRoot;
    protected LinearLayout layoutCompanyAndDepart;
    protected ImageView imgMoreCompany;
    protected TextView mTvCompany;
    protected TextView mTvDepartLink;

    protected String mTargetId;
    protected Conversation.ConversationType mConversationType;
    /**
     * Set in onCreate and read afterwards to pick colors for the bars, the root background and the
     * company and department texts.
     */
    protected int belongSubgroup;//0职信，1同事圈；

    /**
     * Read once when the instance is built, before onCreate. Only 0, 16 and 18 are matched
     * exactly; any other value takes the largest theme.
     */
    float textSize = PrefManager.getFloatTextSize();

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 应用状态为0时重新启动应用
        if (AppStatusManager.getInstance().getAppStatus() == 0) {
            // When AppStatusManager reports 0, every activity is closed and the package's launch
            // intent is started before this one finishes.
            App.getInstance().closeAllActivity();

            Intent intent = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            startActivity(intent);
            finish();
        }

        //依据url传过来的参数生成相应的会话列表类型
        Intent intent = getIntent();
        // Without a data URI the activity finishes before any view is found, so mContentView and
        // the header fields stay null.
        if (intent == null || intent.getData() == null) {
            finish();
            return;
        }
        // Example: 0 or 16 gives Standard, 18 gives 1_Large, 20 gives 2_Large. setTheme runs here,
        // before the layout is inflated.
        if (textSize == 0 || textSize == 16) {
            this.setTheme(R.style.Default_Size_Standard);
        } else if (textSize == 18) {
            this.setTheme(R.style.Default_Size_1_Large);
        } else {
            this.setTheme(R.style.Default_Size_2_Large);
        }
        mTargetId = intent.getData().getQueryParameter("targetId");
        // A path ending in "group" becomes "GROUP"; valueOf throws IllegalArgumentException for
        // any segment that is not a ConversationType name.
        String conversationType = intent.getData().getLastPathSegment().toUpperCase(Locale.US);
        mConversationType = Conversation.ConversationType.valueOf(conversationType);
        //0职信，1同事圈；
        String belong_subgroup = intent.getData().getQueryParameter("belongSubgroup");
        // The subgroup is derived only when the query parameter is empty; otherwise it is parsed
        // with parseInt, which throws on non-numeric text.
        if (StringUtils.isEmpty(belong_subgroup)) {
            String loginAccountId = PrefManager.getUserMessage().getId();
            if (mConversationType == Conversation.ConversationType.GROUP) {
                GroupInfo groupInfo = DataCenter.instance().getGroupInfoIgnoreDelete(loginAccountId, mTargetId);
                // If the group is found but marked deleted, no branch assigns the field, so it
                // keeps its default 0.
                if (groupInfo == null) {//未找到群信息，设置为同事圈
                    belongSubgroup = 1;
                } else if (!groupInfo.getIsDelete()) {//群有效
                    // Example: group type 3 gives 0, type 12 gives 1.
                    if (groupInfo.getGroupType() < 10)//非同事圈
                        belongSubgroup = 0;
                    else
                        belongSubgroup = 1;
                }
            } else {
                // Any non-group type treats the target id as a user account id; an unknown user
                // falls into subgroup 1.
                EaseUserInfo userInfo = DataCenter.instance().getUserInfoByAccountIdDefaultNull(mTargetId);
                if (userInfo != null) {
                    if (userInfo.isZuZhiUser())
                        belongSubgroup = 0;
                    else
                        belongSubgroup = 1;
                } else {
                    belongSubgroup = 1;
                }
            }
        } else
            belongSubgroup = Integer.parseInt(belong_subgroup);

        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .navigationBarColor(belongSubgroup == 0 ? R.color.color_eff5ff : R.color.color_f4ffff)
                .keyboardEnable(true)
                .init();

        // The super version is required because this class's own setContentView adds to
        // mContentView, which is only looked up after this layout is set.
        super.setContentView(R.layout.activity_chat_base);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mContext = this;

        mContentView = (ViewFlipper) findViewById(R.id.layout_container);
        layoutRoot = (ConstraintLayout) findViewById(R.id.base_layout);
        mBtnLeft = (ImageView) findViewById(R.id.btn_left);
        mBtnRight = (ImageView) findViewById(R.id.btn_right);
        mTitle = (TextView) findViewById(R.id.tv_title);
        layoutCompanyAndDepart = (LinearLayout) findViewById(R.id.layout_corp_depart);
        imgMoreCompany = (ImageView) findViewById(R.id.img_more_corp);
        mTvCompany = (TextView) findViewById(R.id.tv_company);
        mTvDepartLink = (TextView) findViewById(R.id.tv_depart_link);

        layoutRoot.setBackgroundColor(ContextCompat.getColor(this, belongSubgroup == 0 ? R.color.color_eff5ff: R.color.color_f4ffff));
        // The status bar is transparent, so top padding equal to its height keeps the header from
        // drawing under it.
        layoutRoot.setPadding(0, ImmersionBar.getStatusBarHeight(this),0,0);

    }


    /**
     * Each call adds another child to the flipper rather than replacing content, sized to match
     * its parent on both axes.
     */
    @Override
    public void setContentView(View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        mContentView.addView(view, params);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflating with a null parent drops the layout root's own XML layout params; the overload
        // above supplies match_parent instead.
        setContentView(LayoutInflater.from(this).inflate(layoutResId, null));
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Shows the company/department block; each text is hidden when empty. The arrow and
     * clickability are only switched on, and only when corpName is non-empty; passing false never
     * turns them off.
     */
    public void setCompanyName(String corpName, String departLink, boolean isAddImage) {
        layoutCompanyAndDepart.setVisibility(View.VISIBLE);

        if (!StringUtils.isEmpty(corpName)) {
            mTvCompany.setVisibility(View.VISIBLE);
            mTvCompany.setText(corpName);
            if (belongSubgroup == 0)
                mTvCompany.setTextColor(ContextCompat.getColor(this, R.color.color_3E7EFF));
            else
                mTvCompany.setTextColor(ContextCompat.getColor(this, R.color.color_36D18E));

            if (isAddImage) {
                imgMoreCompany.setVisibility(View.VISIBLE);
                layoutCompanyAndDepart.setClickable(true);
            }
        } else {
            mTvCompany.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(departLink)) {
            mTvDepartLink.setVisibility(View.VISIBLE);
            mTvDepartLink.setText(departLink);
            if (belongSubgroup == 0)
                mTvDepartLink.setTextColor(ContextCompat.getColor(this, R.color.color_3E7EFF));
            else
                mTvDepartLink.setTextColor(ContextCompat.getColor(this, R.color.color_36D18E));
        } else {
            mTvDepartLink.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 抬起手指时隐藏软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On ACTION_UP with a focused view, the keyboard is hidden and the hide result is
        // returned, so super does not see that event.
        if (this.getCurrentFocus() != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                boolean hideSoftInputFromWindow = manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                return hideSoftInputFromWindow;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Empty by default; subclasses override these to react to taps on the header parts.
     */
    public void onHeadLeftButtonClick(final View view) {

    }

    public void onHeadRightButtonClick(final View view) {

    }

    public void onCorpAndDepartClick(final View view) {

    }

}
