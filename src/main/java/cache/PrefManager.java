/*
 * Wraps the app's default SharedPreferences in static helpers, so any code can read and write
 * typed settings, tokens and cached beans without holding a Context. init creates the instance and
 * sets the shared static pref. Every accessor dereferences that field, so init must run before any
 * other call. Beans such as tokens, the user message and the current company are stored as Gson
 * JSON strings and parsed again on each read. Many keys join a fixed tag with a user, corp or
 * study id, which keeps flags separate per account. The nested classes hold the key strings, and
 * some setters use commit while others use apply.
 */
package cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cache.bean.CompanyUserMessage;
import cache.bean.OperatingPrivacyTimeData;
import cache.bean.STSBean;
import cache.bean.TokenBean;
import cache.bean.UserMessage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import greendao.util.EaseCommonUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.BaseUtil;
import util.ConstantUtil;
import util.StringUtils;

import vallelia.ZhiXinCorpModel;

/**
 * Holds only static helpers. All state lives in the preferences file reached through pref.
 */
public class PrefManager {

    /**
     * This is the single backing store shared by every static method. It stays null until init
     * runs.
     */
    private static SharedPreferences pref;
    /**
     * Holds the instance that init creates. The static accessors never read it; they go through
     * pref.
     */
    private static PrefManager prefManager;

    /**
     * Calling this again rebinds pref. Default shared preferences are one file per app package, so
     * any context of the app reaches the same data.
     */
    public static void init(Context ctx) {
        prefManager = new PrefManager(ctx);
    }

    private PrefManager() {
    }

    /**
     * Sets both static fields. The pref assignment is what makes the static accessors usable.
     */
    private PrefManager(Context ctx) {
        prefManager = this;
        pref = PreferenceManager.getDefaultSharedPreferences(ctx);
    }


    /**
     * 存储数据
     */
    public static void put(String key, int value) {
        // apply updates the in-memory map at once and writes to disk in the background. A get in
        // the same process therefore sees the new value even before it reaches disk.
        pref.edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        pref.edit().putLong(key, value).apply();
    }

    public static void put(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    public static void put(String key, float value) {
        pref.edit().putFloat(key, value).apply();
    }

    /**
     * 获取保存数据
     */
    public static String getString(String key, String defvalue) {
        return pref.getString(key, defvalue);
    }

    public static int getInt(String key, int defvalue) {
        return pref.getInt(key, defvalue);
    }

    public static long getLong(String key, long defvalue) {
        return pref.getLong(key, defvalue);
    }

    public static float getFloat(String key, float defvalue) {
        return pref.getFloat(key, defvalue);
    }

    public static boolean getBoolean(String key, boolean defvalue) {
        return pref.getBoolean(key, defvalue);
    }

    public static void delete(String key) {
        pref.edit().remove(key).apply();
    }


    public static void saveMinePrompt(boolean value){
        // commit writes to disk synchronously before returning; its boolean result is ignored
        // here.
        pref.edit().putBoolean(Key.MINE_PROMPT, value).commit();
    }

    public static boolean getMinePrompt(){
        return getBoolean(Key.MINE_PROMPT, false);
    }

    public static void saveGuideIsShow(String key, String value){
        // The stored key is the prefix joined directly to the caller's key with no separator. For
        // example, key "home" becomes "guide_is_show_keyhome".
        pref.edit().putString(Key.GUIDE_IS_SHOW_KEY + key, value).commit();
    }

    public static void saveActionStatus(String studyId){
        // Only ever stores true under studyId + "_ActionGui". The only way back to unset is delete
        // with that same key.
        pref.edit().putBoolean(studyId + "_ActionGui", true).apply();
    }

    public static boolean getActionGuiStatus(String studyId){
        return getBoolean(studyId + "_ActionGui", false);
    }

    public static boolean getGuideAlreadyShow(String key, String value){
        // The null default separates "never saved" from a saved value. The result is true only
        // when the saved text equals value exactly, and value must be non-null because equals is
        // called on it.
        String shareValue = getString(Key.GUIDE_IS_SHOW_KEY + key, null);
        if (shareValue == null) return false;
        return value.equals(shareValue);
    }

    public static void saveFloatTextSize(float size){
        pref.edit().putFloat(Key.TEXT_SIZE_KEY, size).commit();
    }

    public static float getFloatTextSize(){
        // Returns 16f when no size was ever saved.
        return getFloat(Key.TEXT_SIZE_KEY, 16f);
    }


    public static void saveNoticePosition(String showId, int position){
        //get string
        String info = getString(Key.NOTICE_SAVE_POSITION, "");
        Type dbInfoType = new TypeToken<Map<String, Integer>>(){}.getType();
        Gson gson = new Gson();
        // Gson returns null for an empty string. That is both the default here and what
        // clearSaveNoticePosition writes, and the next line then starts a fresh map.
        Map<String, Integer> map = gson.fromJson(String.valueOf(info), dbInfoType);
        if (map == null) map = new HashMap<>();
        // Each entry key is a tag plus showId. For example, showId "7" with position 3 adds
        // "ZXNotificationCenterIndex_7": 3 to the map.
        map.put("ZXNotificationCenterIndex_" + showId, position);
        // The whole map is serialized again, so the entries for other showIds are kept.
        pref.edit().putString(Key.NOTICE_SAVE_POSITION, gson.toJson(map)).commit();
    }

    public static void clearSaveNoticePosition(){
        // Writes an empty string instead of removing the key. Both read back as "no map" because
        // Gson parses "" to null.
        pref.edit().putString(Key.NOTICE_SAVE_POSITION, "").commit();
    }

    public static int getNoticePosition(String showId){
        String info = getString(Key.NOTICE_SAVE_POSITION, "");
        Type dbInfoType = new TypeToken<Map<String, Integer>>(){}.getType();
        Gson gson = new Gson();
        Map<String, Integer> map = gson.fromJson(String.valueOf(info), dbInfoType);
        // Any missing map or entry yields 1. For example, after clearSaveNoticePosition, every
        // showId returns 1.
        if (map != null && map.get("ZXNotificationCenterIndex_" + showId) != null) {
            return map.get("ZXNotificationCenterIndex_" + showId);
        }else return 1;
    }

    //同步群聊为已经
    public static void setSynGroupDisturbState(){
        // The key uses the current user's id, so a saved user message is required. The getter
        // below, given that same id, returns the marker stored here; for any other id it returns
        // "".
        pref.edit().putString("SYN_GROUP_DISTURB" + getUserMessage().getId(), "sysFinish1").commit();
    }
    public static String getSynGroupDisturbState(String userId){
        return getString("SYN_GROUP_DISTURB" + userId, "");
    }

    /**
     * 聊天内录音保存的上次滑动位置
     */
    public static void saveVoicePosition(int displacement) {
        pref.edit().putInt(Key.VOICE_LOCATION_POSITION, displacement).commit();
    }

    public static int getVoicePosition() {
        return getInt(Key.VOICE_LOCATION_POSITION, 0);
    }

    /**
     * 保存，获取服务器token
     */
    public static void saveToken(TokenBean bean) {
        Gson gson = new Gson();
        // Stores the whole TokenBean as JSON. getToken and getRefreshToken both parse this same
        // entry.
        pref.edit().putString(Token.TOKEN, gson.toJson(bean)).commit();
    }

    public static String getToken() {
        String info = getString(Token.TOKEN, "");
        // With nothing stored, the "" default leads straight to an empty result and no parsing
        // takes place.
        if (StringUtils.isEmpty(info)) {
            return "";
        } else {
            Gson gson = new Gson();
            TokenBean tokenBean = gson.fromJson(info, TokenBean.class);
            // Parses the full JSON on every call and returns only the access token field.
            return tokenBean.getAccess_token();
        }
    }

    public static String getRefreshToken() {
        String info = getString(Token.TOKEN, "");
        if (StringUtils.isEmpty(info)) {
            return "";
        } else {
            Gson gson = new Gson();
            TokenBean tokenBean = gson.fromJson(info, TokenBean.class);
            // Works the same way as getToken but returns the refresh token field of the same
            // stored bean.
            return tokenBean.getRefresh_token();
        }
    }

    /**
     * 保存，获取阿里OSS token
     */
    public static void saveOSSToken(STSBean bean) {
        Gson gson = new Gson();
        // The OSS credentials are kept as JSON. The IM token below is stored as a raw string
        // instead.
        pref.edit().putString(Token.OSS_TOKEN, gson.toJson(bean)).commit();
    }

    public static void saveIMToken(String bean) {
        pref.edit().putString(Token.RONG_IM_TOKEN, bean).commit();
    }

    public static String getOSSToken() {
        // Returns the stored JSON text unparsed. Callers that need the fields must deserialize it
        // into STSBean themselves.
        String earChat = getString(Token.OSS_TOKEN, "");
        if (StringUtils.isEmpty(earChat)) {
            return "";
        } else {
            return earChat;
        }
    }


    /**
     * 保存，获取通讯录用户信息更新时间
     */
    public static void saveUpdataContactUserTime(long updateTime) {
        // Stored as a long. The getter returns 0 when nothing was ever saved.
        put(Key.UPDATE_CONTACT_USERS_TIME, updateTime);
    }

    public static long getUpdataContactUserTime() {
        return getLong(Key.UPDATE_CONTACT_USERS_TIME, 0);
    }

    /**
     * 保存，获取群信息更新时间
     */
    public static void saveUpdateIncrementGroupTime(long updateTime) {
        put(Key.UPDATE_INCREMENT_GROUP_TIME, updateTime);
    }

    public static long getUpdateIncrementGroupTime() {
        return getLong(Key.UPDATE_INCREMENT_GROUP_TIME, 0);
    }


    /**
     * 保存，获取聚合群操作信息更新时间
     */
    public static void saveUpdateGatherConOperateTime(long updateTime) {
        put(Key.UPDATE_GATHER_CON_OPERATE_TIME, updateTime);
    }

    public static long getUpdateGatherConOperateTime() {
        return getLong(Key.UPDATE_GATHER_CON_OPERATE_TIME, 0);
    }

    /**
     * 是否开启省电模式
     */
    public static boolean getBatteryState() {
        return getBoolean(Battery.BATTERY, false);
    }

    /**
     * 通知是否开启省电模式
     */
    public static void saveBatteryState() {
        // Only ever writes true. No method in this class writes false under this key.
        put(Battery.BATTERY, true);
    }

    /**
     * 是否开启通知
     */
    public static boolean saveSetNotificationState(boolean save) {
        // The flag chooses between writing and reading. true stores true and returns true, while
        // false only reads, defaulting to false. This method can therefore move the stored value
        // only from unset to true.
        if (save) {
            put(Battery.NOTIFICATION, true);
            return true;
        } else {
            return getBoolean(Battery.NOTIFICATION, false);
        }
    }
    //悬浮窗通知
    public static boolean saveSetNotificationXuanFuState(boolean save) {
        // Follows the same write-or-read rule as saveSetNotificationState, but under its own key.
        if (save) {
            put(Battery.NOTIFICATION_XUAN_FU, true);
            return true;
        } else {
            return getBoolean(Battery.NOTIFICATION_XUAN_FU, false);
        }
    }

    /**
     * 保存、获取个人信息
     */
    public static void saveUserMessage(UserMessage bean) {
        Gson gson = new Gson();
        // A null bean is serialized by Gson as the text "null".
        pref.edit().putString(User.USER_MESSAGE, gson.toJson(bean)).commit();
    }

    public static UserMessage getUserMessage() {
        UserMessage userMessage = null;
        String info = getString(User.USER_MESSAGE, "");
        // Returns null when nothing is stored. Callers that chain getId, as several methods here
        // do, need a saved user message first.
        if (StringUtils.isEmpty(info)) {
            return userMessage;
        }
        Gson gson = new Gson();
        userMessage = gson.fromJson(info, UserMessage.class);
        return userMessage;
    }

    /**
     * 是否同意服务协议
     */
    public static void saveAgreeService(boolean isAgree) {
        pref.edit().putBoolean(User.IS_AGREE_SERVICE, isAgree).commit();
    }

    public static boolean getIsAgree() {
        return getBoolean(User.IS_AGREE_SERVICE, false);
    }

    /***
     * 保存操作隐私时间上下班时间段
     */
    public static void saveOperatingPrivacyTime(OperatingPrivacyTimeData data) {
        Gson gson = new Gson();
        pref.edit().putString(User.USER_OPERATING_PRIVACY_TIME, gson.toJson(data)).commit();
    }

    /***
     * 获取操作隐私时间上下班时间段
     */
    public static OperatingPrivacyTimeData getOperatingPrivacyTime() {
        OperatingPrivacyTimeData data = null;
        String info = getString(User.USER_OPERATING_PRIVACY_TIME, "");
        if (StringUtils.isEmpty(info)) {
            return data;
        }
        Gson gson = new Gson();
        data = gson.fromJson(info, OperatingPrivacyTimeData.class);
        return data;
    }

    /**
     * 保存、获取当前的企业信息
     */
    public static void saveCurrentCompany(CompanyUserMessage bean) {
        if (bean == null) {
            // A null literal matches only put(String, String), since the other overloads take
            // primitives. Passing null to putString removes the key, so getCurrentCompany then
            // returns null.
            put(User.CURRENT_COMPANY, null);
        } else {
            Gson gson = new Gson();
            put(User.CURRENT_COMPANY, gson.toJson(bean));
        }
    }

    public static CompanyUserMessage getCurrentCompany() {
        CompanyUserMessage companyUserMessage = null;
        // Reads only the current-company entry, which is separate from the company list inside the
        // user message.
        String info = getString(User.CURRENT_COMPANY, "");
        if (StringUtils.isEmpty(info)) {
            return companyUserMessage;
        }
        Gson gson = new Gson();
        companyUserMessage = gson.fromJson(info, CompanyUserMessage.class);
        return companyUserMessage;
    }

    public static CompanyUserMessage getCompanyById(String corpId){
        CompanyUserMessage companyUserMessage = null;
        // Looks the company up in the corp list of the saved user message, not in the
        // current-company entry.
        String info = getString(User.USER_MESSAGE, "");
        if (StringUtils.isEmpty(info)) {
            return companyUserMessage;
        }
        UserMessage userMessage = null;
        Gson gson = new Gson();
        userMessage = gson.fromJson(info, UserMessage.class);
        List<CompanyUserMessage> companyList = userMessage.getCorpUsers();
        // The loop has no break, so with duplicate corpIds the last match is returned. If nothing
        // matches, the result stays null.
        for (CompanyUserMessage companyMsg : companyList) {
            if (companyMsg.getCorpId().equals(corpId)) {
                companyUserMessage = companyMsg;
            }
        }
        return companyUserMessage;
    }

    public static boolean isInUserCompanyList(String corpId){
        String info = getString(User.USER_MESSAGE, "");
        // A null corpId or a missing user message returns false without any parsing.
        if (corpId != null && !StringUtils.isEmpty(info)) {
            UserMessage userMessage = null;
            Gson gson = new Gson();
            userMessage = gson.fromJson(info, UserMessage.class);
            List<CompanyUserMessage> companyList = userMessage.getCorpUsers();
            for (CompanyUserMessage companyMsg : companyList) {
                // Returns at the first match, unlike getCompanyById, which scans the whole list.
                if (companyMsg.getCorpId().equals(corpId)) {
                    return true;
                }
            }
        }
        return false;
    }


    //首次登陆后跳去修改头像页面存入输入
    public static void jumpSetAvatar(String info) {
        put(Key.USER_JUMP_SET_AVATAR, info);
    }

    public static String getJumpSetAvatar() {
        return getString(Key.USER_JUMP_SET_AVATAR, "");
    }


    /**
     * 保存、获取网络连接状态
     */
    public static void saveNetConnect(boolean isConnect) {
        put(Key.NET_CONNECT, isConnect);
    }

    public static boolean getNetConnect() {
        // A cached true is returned at once, with no network check.
        boolean isConnect = getBoolean(Key.NET_CONNECT, false);
        if (!isConnect) {
            // The ping runs only when the system reports an active network.
            if (EaseCommonUtils.isNetWorkConnected(BaseUtil.getContext())) {
                Runtime runtime = Runtime.getRuntime();
                Process ipProcess = null;
                try {
                    // Sends one ping to a fixed public host. waitFor blocks the calling thread
                    // until the ping process exits, and exit value 0 means a reply came back.
                    ipProcess = runtime.exec("ping -c 1 www.baidu.com");
                    int exitValue = ipProcess.waitFor();
                    if (exitValue == 0) {
                        isConnect = true;
                        // Only success is cached. A failed or interrupted ping stores nothing, so
                        // the next call checks again.
                        saveNetConnect(true);
                    }
                } catch (IOException | InterruptedException e) {
                    // ping 失败时保持未连接状态
                } finally {
                    if (ipProcess != null) {
                        // Runs on every path once the process has started, so the child process is
                        // always destroyed.
                        ipProcess.destroy();
                    }
                }
            }
        }
        return isConnect;
    }

    /**
     * 保存当前所处页面位置
     */
    public static void saveUpdateDataIndex(int index) {
        put(Key.UPDATE_IN_LOGIN_ACTIVITY, index);
    }

    public static int getUpdateDataIndex() {
        return getInt(Key.UPDATE_IN_LOGIN_ACTIVITY, 0);
    }

    /**
     * 保存用户的设置参数
     */
    public static void saveMySetPara(String key, String para) {
        // Stores the value under whatever key the caller passes, without adding any prefix.
        put(key, para);
    }

    /**
     * 即时通讯对象消息推送设置
     */
    public static String getIMPushSet() {
        // The newer string setting wins whenever it is non-empty. Otherwise the older int setting
        // is mapped to "open" or "close".
        if (StringUtils.isEmpty(getString(ConstantUtil.IM_PUSH_SET, ""))) {
            // The int defaults to 1, so a user with neither setting gets "open". For example, a
            // stored 0 gives "close".
            return getInt(MessageSetting.ChatMsgSetting, 1) == 1 ? "open" : "close";
        } else {
            return getString(ConstantUtil.IM_PUSH_SET, "open");
        }
    }

    /**
     * 公共号通知消息推送设置
     */
    public static String getMicroNoticePushSet() {
        if (StringUtils.isEmpty(getString(ConstantUtil.MICRO_APP_NOTICE_PUSH_SET, ""))) {
            // Uses the same fallback order as getIMPushSet, but with the notification int key.
            return getInt(MessageSetting.NotifyMsgSetting, 1) == 1 ? "open" : "close";
        } else {
            return getString(ConstantUtil.MICRO_APP_NOTICE_PUSH_SET, "open");
        }
    }

    /**
     * 接收新消息通知显示详情设置
     */
    public static String getPushDetailSet() {
        if (StringUtils.isEmpty(getString(ConstantUtil.NOTICE_SHOW_DETAIL_SET, ""))) {
            // This fallback reads a boolean with default true, so "open" is returned when neither
            // setting exists.
            return getBoolean(Key.SHARED_KEY_SETTING_NOTIFICATION_DETAIL, true) ? "open" : "close";
        } else {
            return getString(ConstantUtil.NOTICE_SHOW_DETAIL_SET, "open");
        }
    }

    /**
     * 设置声音
     */
    public static String getPushSoundSet() {
        if (StringUtils.isEmpty(getString(ConstantUtil.NOTICE_SOUND_SET, ""))) {
            // Falls back to the older sound boolean, which defaults to true, meaning "open".
            return getBoolean(Key.SHARED_KEY_SETTING_SOUND, true) ? "open" : "close";
        } else {
            return getString(ConstantUtil.NOTICE_SOUND_SET, "open");
        }
    }

    /**
     * 设置震动
     */
    public static String getPushShakeSet() {
        if (StringUtils.isEmpty(getString(ConstantUtil.NOTICE_SHAKE_SET, ""))) {
            // Falls back to the older vibrate boolean, which defaults to true, meaning "open".
            return getBoolean(Key.SHARED_KEY_SETTING_VIBRATE, true) ? "open" : "close";
        } else {
            return getString(ConstantUtil.NOTICE_SHAKE_SET, "open");
        }
    }

    /**
     * 获取是否自动打卡,默认是close，需要手动打卡
     */
    public static String getAutoClockSet(String corpId) {
        // The key is the setting tag joined to corpId, so each company keeps its own value. The
        // default is "close".
        return getString(ConstantUtil.AUTO_CLOCK_SET + corpId, "close");
    }

    /**
     * 获取滑动手机自动打卡设置
     */
    public static String getAutoClockAlarmSet(String corpId) {
        // Keyed per corpId like getAutoClockSet, and also defaults to "close".
        return getString(ConstantUtil.AUTO_CLOCK_SUCCESS_ALARM_SET + corpId, "close");
    }

    /**
     * 获取打卡时间间隔设置
     */
    public static String getAutoClockTimeSpaceSet(String corpId) {
        // Defaults to null, unlike the two getters above, so callers must handle null.
        return getString(ConstantUtil.AUTO_CLOCK_TIME_SET + corpId, null);
    }


    /**
     * 保存获取自动考勤的启动结果
     */
    public static void saveAutoClockResult(String result) {
        // Stores a single global value. It is not keyed by user or company.
        pref.edit().putString(Key.AUTO_CLOCK, result).commit();
    }

    public static String getAutoClockResult() {
        return getString(Key.AUTO_CLOCK, "");
    }

    /**
     * 保存、获取忽略更新版本
     */
    public static void saveVersionCode(int versionCode) {
        // The key includes the current user's id, so each account keeps its own version. A saved
        // user message is required first.
        pref.edit().putInt(Key.VERSION_CODE + getUserMessage().getId(), versionCode).apply();
    }

    public static int getVersionCode() {
        // Returns 200 when this user has no saved value.
        return getInt(Key.VERSION_CODE + getUserMessage().getId(), 200);
    }

    /**
     * 保存、获取当前版本信息
     */
    public static void saveCurrentVersionInfo(ZhiXinCorpModel bean) {
        Gson gson = new Gson();
        // Stored per user like saveVersionCode. Writing needs a saved user message, and so does
        // reading.
        pref.edit().putString(Key.VERSION_INFO + getUserMessage().getId(), gson.toJson(bean)).apply();
    }

    public static ZhiXinCorpModel getCurrentVersionInfo() {
        ZhiXinCorpModel companyUserMessage = null;
        // Returns null when the current user has no saved version info.
        String info = getString(Key.VERSION_INFO + getUserMessage().getId(), "");
        if (StringUtils.isEmpty(info)) {
            return companyUserMessage;
        }
        Gson gson = new Gson();
        companyUserMessage = gson.fromJson(info, ZhiXinCorpModel.class);
        return companyUserMessage;
    }

    /**
     * 拿到splashView gif版本
     */
    public static String getLastAppSplashGifVersion() {
        // Uses a literal key that is not declared in Key. The setter below must use the same text.
        return getString("AppSplashGifVersion", "");
    }

    /**
     * 存储splashView gif版本
     */
    public static void saveLastAppSplashGifVersion(String version) {
        pref.edit().putString("AppSplashGifVersion", version).apply();
    }

    /**
     * 即时通讯右侧滑动气泡
     */
    public static void saveHuiHuaMengBanStatus(String corpId) {
        // Each corp gets its own flag, the corp id plus a suffix. It is set only to true, and the
        // getter returns false until it is set.
        pref.edit().putBoolean(corpId + "_HuiHuaMengBan", true).apply();
    }

    public static boolean getHuiHuaMengBanStatus(String corpId) {
        return getBoolean(corpId + "_HuiHuaMengBan", false);
    }

    /**
     * 企业通讯录右侧滑动气泡
     */
    public static void saveCreateGroupMengBanStatus(String corpId) {
        // Uses the same corp-keyed, true-only pattern as saveHuiHuaMengBanStatus, with a different
        // suffix.
        pref.edit().putBoolean(corpId + "_CreateGroupMengBan", true).apply();
    }

    public static boolean getCreateGroupMengBanStatus(String corpId) {
        return getBoolean(corpId + "_CreateGroupMengBan", false);
    }

    /**
     * 加入企业
     */
    public static void saveJoinCorpMengBanStatus(String corpId) {
        // Same set-once, per-corp pattern, with its own suffix.
        pref.edit().putBoolean(corpId + "_JoinCorpMengBan", true).apply();
    }

    public static boolean getJoinCorpMengBanStatus(String corpId) {
        return getBoolean(corpId + "_JoinCorpMengBan", false);
    }

    /**
     * 加入外协
     */
    public static void saveJoinWaiXieMengBanStatus(String corpId) {
        // Same set-once, per-corp pattern, with its own suffix.
        pref.edit().putBoolean(corpId + "_JoinWaiXieMengBan", true).apply();
    }

    public static boolean getJoinWaiXieMengBanStatus(String corpId) {
        return getBoolean(corpId + "_JoinWaiXieMengBan", false);
    }

    public static void saveCorpChangeMengBanStatus(String corpId) {
        // Same set-once, per-corp pattern, with its own suffix.
        pref.edit().putBoolean(corpId + "_CorpChangeMengBan", true).apply();
    }

    public static boolean getCorpChangeMengBanStatus(String corpId) {
        return getBoolean(corpId + "_CorpChangeMengBan", false);
    }

    //个人相关数据接口更新标志
    public static boolean needUpdatePersonalDataStatus(String userId, String svMethod, boolean isUpdateData){
        // true records the flag and returns false. false returns true until the flag has been
        // recorded, meaning an update is still needed. For example, userId "u1" with svMethod "m"
        // uses the key "u1_m".
        if (isUpdateData) {
            pref.edit().putBoolean(userId + "_" + svMethod, true).apply();
            return false;
        }
        return !getBoolean(userId + "_" + svMethod, false);
    }

    //同步接口更新标志,,,或者greenDao是否更新
    public static boolean updateUserMessageDataStatus(String userId, String svMethod, boolean isUpdateData){
        // Builds keys the same way as needUpdatePersonalDataStatus, so both methods share one flag
        // for the same userId and svMethod.
        if (isUpdateData) {
            pref.edit().putBoolean(userId + "_" + svMethod, true).apply();
            return false;
        }
        return !getBoolean(userId + "_" + svMethod, false);
    }

    //记录需要删除GreenDao数据的ownerId，以“,”拼接
    public static String needDeleteGreenDaoCacheStatus(String userId, String ownerId, boolean isUpdateData){
        if (isUpdateData) {
            // Replaces any earlier value with ownerId exactly as passed, and returns "" after
            // writing.
            pref.edit().putString(userId + "_DeleteGreenDaoCache", ownerId).apply();
            return "";
        }
        return getString(userId + "_DeleteGreenDaoCache", "");
    }

    //记录删除的通知NoticeId
    public static String needDeleteNoticeIdStatus(boolean isUpdateData, String noticeId){
        if (isUpdateData) {
            // Uses one global key, not per user. A write returns the id passed in, and a read
            // defaults to null.
            pref.edit().putString("DeleteNoticeId", noticeId).apply();
            return noticeId;
        }
        return getString("DeleteNoticeId", null);
    }

    /**
     * 保存、获取双排视图中文字消息的字体大小，isGet为true时保存
     */
    public static int saveOrGetTextDoubleMessageSize(int messageTextSize, boolean isGet){
        // Here isGet true writes the size and returns it, while false reads it with a default of
        // 0.
        if (isGet) {
            pref.edit().putInt(Key.TEXT_SIZE_IN_DOUBLE_VIEW, messageTextSize).apply();
            return messageTextSize;
        }
        return getInt(Key.TEXT_SIZE_IN_DOUBLE_VIEW, 0);
    }

    public static String getTextDoubleMengBanStatus(boolean save, String status){
        // Writes when save is true and returns the status passed in. Otherwise it reads, with a
        // default of "".
        if (save) {
            put("TextBubble", status);
            return status;
        }
        return getString("TextBubble", "");
    }
    public static String getViewPagerMengBanStatus(boolean save, String status){
        // Follows the same write-or-read rule as getTextDoubleMengBanStatus, under the
        // "ViewPagerMove" key.
        if (save) {
            put("ViewPagerMove", status);
            return status;
        }
        return getString("ViewPagerMove", "");
    }

    /**
     * Key strings for most settings. The private ones can be reached only through the methods of
     * this class.
     */
    public static class Key {

        //用于懒加载的时候，是否需要更新通讯录里用户信息
        private static final String UPDATE_IN_LOGIN_ACTIVITY = "update_data_when_login";
        //保存的服务器请求本地标志
        private static final String UPDATE_CONTACT_USERS_TIME = "update_contact_user_time";
        /**
         * Read and written as a long by the gather-group time methods.
         */
        private static final String UPDATE_GATHER_CON_OPERATE_TIME = "update_gather_group_top_disturb_time";
        private static final String UPDATE_INCREMENT_GROUP_TIME = "update_increment_group_time";

        //引导页key值
        public static final String GUIDE_IS_SHOW_KEY = "guide_is_show_key";
        //是否是第一次进入我的页面
        public static final String MINE_PROMPT = "mine_prompt";
        /**
         * Declared public, so code outside this class can read it as a key.
         */
        public static final String KEY_BEFORE_PIC_TIME = "BEFORE_PIC_TIME_KEY";

        //文字消息保存的字体大小
        public static final String TEXT_SIZE_KEY = "text_size";

        //全局状态的存储 交换位置的Activity的递归位置
        public static final String NOTICE_SAVE_POSITION = "notice_save_position";
        //文字消息保存的在单排和双排中字体大小
        private static final String TEXT_SIZE_IN_DOUBLE_VIEW = "text_size_double_view";

        /**
         * Used as a prefix joined to the user id, for example "version_code" plus the id.
         */
        private static final String VERSION_CODE = "version_code";
        private static final String VERSION_INFO = "version_info";

        private static final String NET_CONNECT = "net_connect";

        //聊天内录音保存的上次滑动位置
        public static final String VOICE_LOCATION_POSITION = "voice_location_position";
        /**
         * A public key that the methods of this class do not use directly.
         */
        public static final String VOICE_EARPHONE_SPAKER = "voice_earphone_speaker";

        //首次注册登陆后跳转到修改个人信息页面
        private static final String USER_JUMP_SET_AVATAR = "user_jump_set_avatar";

        //非IM,效率等参数的保存
        private static final String AUTO_CLOCK = "auto_clock";

        /**
         * These are read as booleans with a default of true by the push detail, sound and vibrate
         * getters.
         */
        private static String SHARED_KEY_SETTING_NOTIFICATION_DETAIL = "shared_key_setting_notification_detail";
        private static String SHARED_KEY_SETTING_SOUND = "shared_key_setting_sound";
        private static String SHARED_KEY_SETTING_VIBRATE = "shared_key_setting_vibrate";

        private static String SHARED_KEY_SETTING_GROUPS_SYNCED = "SHARED_KEY_SETTING_GROUPS_SYNCED";
        private static String SHARED_KEY_SETTING_BALCKLIST_SYNCED = "SHARED_KEY_SETTING_BALCKLIST_SYNCED";
        private static String SHARED_KEY_SETTING_CONTACT_SYNCED = "SHARED_KEY_SETTING_CONTACT_SYNCED";
        //已经同步群聊操作的
        private static final String SYN_GROUP_DISTURB = "SYN_GROUP_DISTURB";
    }

    /**
     * TOKEN holds the TokenBean JSON, OSS_TOKEN holds the STSBean JSON, and RONG_IM_TOKEN holds a
     * raw string.
     */
    public static class Token {
        public static final String TOKEN = "server_token";
        public static final String OSS_TOKEN = "oss_token";
        public static final String RONG_IM_TOKEN = "rongIMToken";
    }

    /** 保存不再提醒的版本code */
    public static class LoadId {
        /**
         * Public, so callers can use it with the generic put and get methods.
         */
        public static final String IGNORE_APP_UPDATE_CODE = "ignore_app_update_code";
    }

    /**
     * Private, so user data under these keys is reached only through the typed methods above.
     */
    private static class User {
        private static final String USER_MESSAGE = "user_information";
        private static final String CURRENT_COMPANY = "current_company_information";
        private static final String IS_AGREE_SERVICE = "is_agree_service";
        private static final String USER_OPERATING_PRIVACY_TIME = "user_operating_hide_time";
    }

    /**
     * Public keys for the battery and notification flags. The methods above only ever write true
     * to them.
     */
    public static class Battery {
        public static final String BATTERY = "battery_permission";
        public static final String NOTIFICATION = "notification";
        public static final String NOTIFICATION_XUAN_FU = "notification_xuan_fu";
    }

    /**
     * Older int-based push settings, with 1 meaning on. They are read only as fallbacks when the
     * newer string settings are empty.
     */
    private static class MessageSetting {
        private static final String ChatMsgSetting = "chat_setting";
        private static final String NotifyMsgSetting = "notification_setting";
    }
}
