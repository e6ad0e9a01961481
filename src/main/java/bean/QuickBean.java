/*
 * Carries the settings for opening a page: its URL and parameters, whether a user code is needed,
 * progress bar and page style choices, app, corp and user ids, and share flags. Most fields are
 * public and also have accessors, so direct writes and setters change the same state. Each
 * constructor sets only the values it takes, and every other field keeps its initializer. For
 * example, needUserCode stays 1, showOpenProgressBar stays true and pageStyle stays -1 unless they
 * are set. The static constant NO_ENCAPSULATION is not part of the serialized state.
 */
package bean;

import java.io.Serializable;

public class QuickBean implements Serializable {
    /**
     * Starts as about:blank; each constructor taking pageUrl overwrites it with the argument as
     * given, null included.
     */
    public String pageUrl = "about:blank";
    public String urlParameter;
    public String webViewType;
    public String microAppName;
    /**
     * No constructor touches this, so it keeps its initializer unless setVerificationCode is
     * called; copy() also gets the initializer value.
     */
    public String verificationCode = "zhiguan.iot";
    public static final String NO_ENCAPSULATION = "noEncapsulation";
    public int needUserCode = 1; //是否需要自动登录 0 不需要 ， 1- 需要
    public String userCode;//自动登录的code
    public boolean needGetUserCodeProgressBar = false;
    public boolean showOpenProgressBar = true;//是否显示工作台进度(浅色)
    /**
     * The initializer of -1 is kept until a caller assigns a style.
     */
    public int pageStyle = -1; //打开H5的页面风格  1- 沉浸式
    public String microAppId;
    public String extra;
    public String corpId;
    public String userId;
    private boolean isCreateUseLog;
    private boolean canShare;// 是否可以分享 默认false
    private boolean customShare;// 是否自定义分享 默认false
    public String actionCenterId;

    public QuickBean() {
    }

    public QuickBean(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * Leaves userCode null, needGetUserCodeProgressBar false and showOpenProgressBar true.
     */
    public QuickBean(String pageUrl, String urlParameter, int needUserCode) {
        this.pageUrl = pageUrl;
        this.urlParameter = urlParameter;
        this.needUserCode = needUserCode;
    }

    public QuickBean(String pageUrl, String urlParameter, int needUserCode, String userCode) {
        this.pageUrl = pageUrl;
        this.urlParameter = urlParameter;
        this.needUserCode = needUserCode;
        this.userCode = userCode;
    }

    public QuickBean(String pageUrl, String urlParameter, int needUserCode, String userCode, boolean needGetUserCodeProgressBar) {
        this.pageUrl = pageUrl;
        this.urlParameter = urlParameter;
        this.needUserCode = needUserCode;
        this.userCode = userCode;
        this.needGetUserCodeProgressBar = needGetUserCodeProgressBar;
    }

    /**
     * Like the five-argument constructor but also sets microAppId, which comes just before the
     * boolean flag.
     */
    public QuickBean(String pageUrl, String urlParameter, int needUserCode, String userCode, String microAppId, boolean needGetUserCodeProgressBar) {
        this.pageUrl = pageUrl;
        this.urlParameter = urlParameter;
        this.needUserCode = needUserCode;
        this.userCode = userCode;
        this.microAppId = microAppId;
        this.needGetUserCodeProgressBar = needGetUserCodeProgressBar;
    }

    /**
     * Differs from the four-argument constructor taking userCode only in the type of its last
     * argument, so passing a boolean selects this one and sets showOpenProgressBar while userCode
     * stays null.
     */
    public QuickBean(String pageUrl, String urlParameter, int needUserCode, boolean showOpenProgressBar) {
        this.pageUrl = pageUrl;
        this.urlParameter = urlParameter;
        this.needUserCode = needUserCode;
        this.showOpenProgressBar = showOpenProgressBar;
    }

    // 使用日志始终关闭，与设置值无关
    public boolean isCreateUseLog() {
        return false;
    }

    public boolean isCustomShare() {
        return customShare;
    }

    public void setCustomShare(boolean customShare) {
        this.customShare = customShare;
    }

    public void setShowOpenProgressBar(boolean showOpenProgressBar) {
        this.showOpenProgressBar = showOpenProgressBar;
    }

    /**
     * Builds the new instance through the no-arg constructor and carries over only pageStyle and
     * pageUrl. For example, a source with needUserCode 0 and a userCode gives a copy with
     * needUserCode 1 and userCode null.
     */
    public QuickBean copy() {
        QuickBean quickBean = new QuickBean();
        quickBean.pageStyle = this.pageStyle;
        quickBean.pageUrl = pageUrl;
        return quickBean;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getMicroAppName() {
        return microAppName;
    }

    public void setMicroAppName(String microAppName) {
        this.microAppName = microAppName;
    }

    public String getMicroAppId() {
        return microAppId;
    }

    public void setMicroAppId(String microAppId) {
        this.microAppId = microAppId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCreateUseLog(boolean createUseLog) {
        isCreateUseLog = createUseLog;
    }

    public boolean isCanShare() {
        return canShare;
    }

    public void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    public String getActionCenterId() {
        return actionCenterId;
    }

    public void setActionCenterId(String actionCenterId) {
        this.actionCenterId = actionCenterId;
    }
}
