package com.im.conversation.rightotherapps;

import cache.PrefManager;
import cache.bean.UserMessage;

import greendao.bean_dao.OtherAppInfo;
import greendao.util.DataCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The shortcuts to other apps in the conversation list's side panel: the default set written for a user on first
 * login, and the user's collected and remaining apps.
 */
public class InitOtherApp {
    private static final InitOtherApp INSTANCE = new InitOtherApp();

    /** name, package, web address; the first COLLECTED ones start in the user's collection. */
    private static final String[][] DEFAULT_APPS = {
            {"微信", "com.tencent.mm", "https://weixin.qq.com"},
            {"百度", "com.baidu.searchbox", "https://www.baidu.com"},
            {"滴滴", "com.sdu.didi.psnger", "https://www.didiglobal.com"},
            {"12306", "com.MobileTicket", "https://www.12306.cn"},
            {"携程", "ctrip.android.view", "https://www.ctrip.com"},
            {"微博", "com.sina.weibo", "https://weibo.com"},
            {"大众点评", "com.dianping.v1", "https://www.dianping.com"},
            {"知乎", "com.zhihu.android", "https://www.zhihu.com"},
            {"百度地图", "com.baidu.BaiduMap", "https://map.baidu.com"},
            {"腾讯新闻", "com.tencent.news", "https://news.qq.com"},
    };
    private static final int COLLECTED = 4;

    public static InitOtherApp instance() {
        return INSTANCE;
    }

    private static String accountId() {
        UserMessage user = PrefManager.getUserMessage();
        return user == null ? null : user.getId();
    }

    /** Writes the default app list for the logged-in user. */
    public void saveAppData() {
        String accountId = accountId();
        if (accountId == null) {
            return;
        }
        List<OtherAppInfo> apps = new ArrayList<>();
        for (int i = 0; i < DEFAULT_APPS.length; i++) {
            boolean collected = i < COLLECTED;
            apps.add(new OtherAppInfo(null, accountId, DEFAULT_APPS[i][0], DEFAULT_APPS[i][1], DEFAULT_APPS[i][2], null,
                    0, collected ? i : i - COLLECTED, collected, true));
        }
        DataCenter.instance().saveOtherApp(apps);
    }

    public List<OtherAppInfo> getCollectAppData() {
        String accountId = accountId();
        return accountId == null ? new ArrayList<OtherAppInfo>() : new ArrayList<>(DataCenter.instance().getOtherAppList(accountId, true));
    }

    public List<OtherAppInfo> getElseAppData() {
        String accountId = accountId();
        return accountId == null ? new ArrayList<OtherAppInfo>() : new ArrayList<>(DataCenter.instance().getOtherAppList(accountId, false));
    }
}
