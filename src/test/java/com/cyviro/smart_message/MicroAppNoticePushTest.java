/*
 * Feeds a push payload straight into SmartReceiveMessage.onReceiveMessageData while the app's
 * process is reported as cached, then asks the notification manager whether exactly one
 * notification was posted. The title and text must come from the payload. The notification's tap
 * intent must open SuspensionNoticeActivity with noticeType microAppNotice, the url taken from the
 * nested extra, and companyId passed on as corpId.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import cache.PrefManager;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.SuspensionNoticeActivity;
import com.cyviro.smart_message.receiver.SmartReceiveMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A type-1 micro-app notice pushed while the app is in the background is posted in the notification bar. */
@RunWith(RobolectricTestRunner.class)
public class MicroAppNoticePushTest {

    @Test
    public void noticePushPostsANotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        UserMessage me = new UserMessage();
        me.setId("u1");
        PrefManager.saveUserMessage(me);
        // the app's process runs in the background
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

        GTTransmitMessage push = new GTTransmitMessage();
        // extra is JSON inside a string, so its quotes are escaped twice, once for Java and once
        // for the outer JSON; the url the test expects sits at properties.url of that inner JSON.
        push.setPayload(("{\"type\":1,\"title\":\"审批提醒\",\"text\":\"张三提交了请假申请\",\"companyId\":\"c1\",\"uuid\":\"n1\",\"ts\":1700000000000,"
                + "\"extra\":\"{\\\"properties\\\":{\\\"url\\\":\\\"https://server.example/app/approve.html\\\"}}\"}").getBytes(StandardCharsets.UTF_8));
        new SmartReceiveMessage().onReceiveMessageData(app, push);

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("审批提醒", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("张三提交了请假申请", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // getSavedIntent reads the Intent wrapped by the notification's PendingIntent, so its
        // target and extras can be checked.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SuspensionNoticeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("microAppNotice", tap.getStringExtra("noticeType"));
        assertEquals("https://server.example/app/approve.html", tap.getStringExtra("url"));
        assertEquals("c1", tap.getStringExtra("corpId"));
    }
}
