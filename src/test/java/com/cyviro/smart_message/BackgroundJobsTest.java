/*
 * Exercises work the app does beyond a single screen: the IM connection held by the chat screen,
 * the keep-alive foreground service and its companion, and the shake listener. Tests that reach
 * the network sign user u1 in with HTTP calls answered by StubServerProcess, store the token and
 * user message in PrefManager, and only then open a screen. Waiting is done by idle(), which
 * advances the paused main looper by 100 ms of simulated time and sleeps 50 ms of real time so
 * background threads can post their results. Bounded loops of 200 passes turn a hang into a failed
 * assertion.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.main_table.instant_message.zhixin.ConversationActivity;
import com.cyviro.smart_message.main_table.mine.PushMessageSetFragment;
import com.cyviro.smart_message.service.AppForGroundService;
import com.cyviro.smart_message.service.CancelForGroundNoticeService;
import com.cyviro.smart_message.widget.sui_shou_pai.HandClapMainActivity;
import com.im.base.RongIM;
import com.zg.android_utils.util_common.AppStatusManager;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** IM reconnects by itself once the network is back; shaking the phone opens the hand-clap camera. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    @Test
    public void chatScreenRetriesTheImConnectionUntilTheNetworkIsBack() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            // The form login answer nests the token at data.access_token, and the same token then
            // authorises the IM token request as a Bearer header.
            String access = new JSONObject(post("https://server.example/api/auth/authentication/form", "username=13800000001&password=x", null))
                    .getJSONObject("data").getString("access_token");
            TokenBean token = new TokenBean();
            token.setAccess_token(access);
            PrefManager.saveToken(token);
            UserMessage me = new UserMessage();
            me.setId("u1");
            // getToken returns the IM token as the plain string in data; it is set on the user
            // message before saving, so it is in PrefManager when the chat screen opens.
            me.setImToken(new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", access)).getString("data"));
            PrefManager.saveUserMessage(me);
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // The current network is kept so it can be restored later, and setting the active
            // network to null makes the device report no connection.
            NetworkInfo wifi = cm.getActiveNetworkInfo();
            shadowOf(cm).setActiveNetworkInfo(null);

            // The chat screen is opened through a conversation URI with targetId u2, as a view
            // intent from outside would open it.
            Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.cyviro.smart_message/conversation/private?targetId=u2"));
            ActivityController<ConversationActivity> chat = Robolectric.buildActivity(ConversationActivity.class, open).setup();
            // the first attempt and a retry pass without a network
            long offline = System.currentTimeMillis();
            // The offline phase is bounded by wall-clock time, about two seconds or roughly 40
            // passes of idle(), however long each pass's looper work takes.
            while (System.currentTimeMillis() - offline < 2000) {
                idle();
            }
            // This only shows the status is anything but connected, whatever state the client
            // reports while offline.
            assertNotEquals(ConnectionStatus.CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());

            // Restoring the saved network is the only change between the two phases, so reaching
            // CONNECTED afterwards shows a retry happened without the test calling connect.
            shadowOf(cm).setActiveNetworkInfo(wifi);
            // Up to 200 passes, about 10 s of real sleep, stopping early once connected.
            for (int i = 0; i < 200 && RongIM.getInstance().getCurrentConnectionStatus() != ConnectionStatus.CONNECTED; i++) {
                idle();
            }
            assertEquals(ConnectionStatus.CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
            assertEquals("u1", RongIM.getInstance().getCurrentUserId());
            // The activity is destroyed and the IM client logged out so its connection does not
            // carry into later tests in the same process.
            chat.pause().stop().destroy();
            RongIM.getInstance().logout();
        }
    }

    /** The keep-alive service goes foreground on a notification Android 8+ accepts; its companion then removes that notification. */
    @Test
    public void keepAliveServiceGoesForegroundAndItsCompanionRemovesTheNotice() {
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // startCommand(0, 1) delivers flags 0 and start id 1, running onStartCommand, where the
        // foreground call must happen for the shadow to record a notification.
        AppForGroundService service = Robolectric.buildService(AppForGroundService.class).create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        // Android 8+ rejects a foreground notification whose channel does not exist, so its
        // channel id must be found in NotificationManager; String.valueOf turns a null id into the
        // text null, which finds no channel and fails with the message.
        assertNotNull("no channel", notices.getNotificationChannel(String.valueOf(shown.getChannelId())));
        // A notification without a small icon is also rejected by Android.
        assertNotNull(shown.getSmallIcon());

        // getNextStartedService pops the intent the keep-alive service passed to startService.
        Intent companion = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CancelForGroundNoticeService.class.getName(), companion.getComponent().getClassName());
        CancelForGroundNoticeService cancel = Robolectric.buildService(CancelForGroundNoticeService.class, companion).create().startCommand(0, 1).get();
        // isStoppedBySelf is true only after the companion calls stopSelf.
        assertTrue(shadowOf(cancel).isStoppedBySelf());
        // The shadow notification manager returns null for GRAY_SERVICE_ID once that notification
        // is cancelled.
        assertNull(shadowOf(notices).getNotification(AppForGroundService.GRAY_SERVICE_ID));
    }

    @Test
    public void shakingThePhoneOpensTheHandClapCamera() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The shadow sensor manager has no accelerometer by default; adding one lets
        // getDefaultSensor return it and lets the screen register a listener.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        UserMessage me = new UserMessage();
        me.setId("u1");
        PrefManager.saveUserMessage(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT_NAME, PushMessageSetFragment.class);
        Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        // Shaking before a listener is registered would reach no one, so this waits up to 200
        // passes for one.
        for (int i = 0; i < 200 && shadowOf(sensors).getListeners().isEmpty(); i++) {
            idle();
        }
        // Every activity started so far is cleared, so the intent read below can only come from
        // the shake.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // A resting sample with gravity on z only, then 80 ms later one with 400 on x and -400 on
        // y, gives a large change between two samples while z stays the same.
        shake(sensors, 0f, 0f, 9.8f);
        Thread.sleep(80);
        shake(sensors, 400f, -400f, 9.8f);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The message shows the intent, or null when nothing was started.
        assertTrue(String.valueOf(next), next != null && HandClapMainActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    /**
     * Builds one accelerometer event with the given x, y and z and a nanoTime timestamp, so later
     * events carry later times, and sends it to each listener on the shadow manager.
     */
    private static void shake(SensorManager sensors, float x, float y, float z) {
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, z}).setTimestamp(System.nanoTime()).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The real sleep lets threads outside the looper finish network work before the next pass.
        Thread.sleep(50);
    }

    /**
     * POSTs the body and returns the response text; only with a bearer token is the JSON content
     * type set, so the form login sends under HttpURLConnection's default form content type.
     * getInputStream throws on an HTTP error status, which fails the test.
     */
    private static String post(String url, String body, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (bearer != null) {
            c.setRequestProperty("Authorization", "Bearer " + bearer);
            c.setRequestProperty("Content-Type", "application/json");
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
