package com.cyviro.smart_message.widget.shortcut_badger;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * One launcher-specific way to set the app icon badge. getSupportLaunchers lists the launchers the
 * implementation handles.
 */
public interface Badger {
    /**
     * 执行徽章更新
     *
     * @param context      上下文
     * @param componentName Context组件信息
     * @param badgeCount    徽章計數
     * @throws ShortcutBadgeException 执行時異常徽章
     */
    void executeBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;

    /**
     * 獲取支持的啟動器
     *
     * @return 獲取支持启动器的List集合
     */
    List<String> getSupportLaunchers();
}
