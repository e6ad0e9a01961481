/*
 * Maps a fixed set of app names to drawable icons and sets the matching one on an ImageView,
 * clearing the image when no name matches.
 */
package com.im.conversation.rightotherapps;

import android.widget.ImageView;

import com.zg.IM.R;

/**
 * 根据返回的数据设置App Icon
 */
public class SetAppIconUtils {
    /**
     * Paired by index with appIcon for indexes 0 to 9; the name at index 10 is the edit item's
     * name and has no entry in appIcon.
     */
    private static String[] appName = {"微信", "百度", "滴滴", "12306", "携程", "微博", "大众点评", "知乎", "百度地图", "腾讯新闻", "编辑"};
    /**
     * Ten icons, one fewer than appName, so only indexes 0 to 9 are ever read.
     */
    private static int[] appIcon = {R.drawable.wei_xin, R.drawable.bai_du, R.drawable.icon_didi_bg, R.drawable.icon_12306_bg,
            R.drawable.icon_xiecheng_app_bg, R.drawable.icon_weibo_app_bg, R.drawable.icon_dzdp_app_bg, R.drawable.icon_zhihu_app_bg,
            R.drawable.icon_bdmap_app_bg, R.drawable.icon_qq_news_app_bg};

    /**
     * Tests the names in order and sets the first match; the edit item's name gets
     * icon_more_app_bg, and any other name, including null, clears the image with a null bitmap,
     * since equals returns false for a null argument.
     */
    public static void setAppIcon(ImageView view, String name) {
        if (appName[0].equals(name)) {
            view.setImageResource(appIcon[0]);
        } else if (appName[1].equals(name)) {
            view.setImageResource(appIcon[1]);
        } else if (appName[2].equals(name)) {
            view.setImageResource(appIcon[2]);
        } else if (appName[3].equals(name)) {
            view.setImageResource(appIcon[3]);
        } else if (appName[4].equals(name)) {
            view.setImageResource(appIcon[4]);
        } else if (appName[5].equals(name)) {
            view.setImageResource(appIcon[5]);
        } else if (appName[6].equals(name)) {
            view.setImageResource(appIcon[6]);
        } else if (appName[7].equals(name)) {
            view.setImageResource(appIcon[7]);
        } else if (appName[8].equals(name)) {
            view.setImageResource(appIcon[8]);
        } else if (appName[9].equals(name)) {
            view.setImageResource(appIcon[9]);
        } else if (appName[10].equals(name)) {
            view.setImageResource(R.drawable.icon_more_app_bg);
        } else {
            view.setImageBitmap(null);
        }
    }
}
