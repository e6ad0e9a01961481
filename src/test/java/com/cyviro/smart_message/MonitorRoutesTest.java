/*
 * Exercises the monitor's camera view, the hand-clap camera and the hand-clap note under
 * Robolectric, and each test opens its own StubServerProcess in try-with-resources so it is closed
 * when the test ends. Every test starts with signIn, which logs in user u1 and stores the token
 * and a current company c1 with one department d2; open builds ShiLianVideoViewActivity from fixed
 * extras for a live or alarm view. Results that arrive after a tap are awaited with idleUntil,
 * which pumps the main looper and sleeps, and tap sends touch events to the window. The message
 * test also connects RongIM and uses a second account's IM token to send and poll messages through
 * the server's im endpoints.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import cache.PrefManager;
import cache.bean.CompanyDepartMessage;
import cache.bean.CompanyMessage;
import cache.bean.CompanyUserMessage;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.main_table.instant_message.zhixin.transform_message.TransmitMainActivity;
import com.cyviro.smart_message.widget.neng_yuan_yun.ShiLianVideoViewActivity;
import com.cyviro.smart_message.widget.sui_shou_pai.HandClapAddMessageFragment;
import com.cyviro.smart_message.widget.sui_shou_pai.HandClapMainActivity;
import com.im.base.RongIM;
import com.zg.android_utils.take_picture_video.JCameraView;
import com.zg.android_utils.take_picture_video.listener.JCameraListener;
import com.zg.android_utils.util_common.AppStatusManager;
import greendao.bean.RichMediaBean;
import io.rong.imlib.RongIMClient;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The camera screen a micro-app's monitor opens shows the stand-in's camera and alarm records and 关注 follows the camera there; the hand-clap camera's watermark shows the location; the photo's edit screen goes on, back and away from its title bar; the hand-clap note offers the company's labels and is sent as a rich message. */
@RunWith(RobolectricTestRunner.class)
public class MonitorRoutesTest {

    /** Live view of camera 东门 1 号: its name and place show, and 关注 turns to 已关注 with the follow kept on the stand-in. */
    @Test
    public void liveCameraShowsItsInfoAndFollows() throws Exception {
        // A new server for this test, closed by try-with-resources even when an assertion fails.
        try (StubServerProcess server = new StubServerProcess()) {
            String access = signIn();
            // LIVE opens camera cam1 on channel ch1.
            ShiLianVideoViewActivity screen = open("LIVE");
            TextView follow = screen.findViewById(R.id.tv_follow);
            // The name arrives from the server after start-up, so the test waits for it and for
            // the follow button's first label together.
            idleUntil(() -> "东门 1 号".contentEquals(((TextView) screen.findViewById(R.id.tv_name)).getText())
                    && "关注".contentEquals(follow.getText()));
            assertEquals("东门入口", ((TextView) screen.findViewById(R.id.tv_location)).getText().toString());
            follow.performClick();
            idleUntil(() -> "已关注".contentEquals(follow.getText()));
            // Reads the follow flag straight from the server; data goes through get and toString,
            // so a boolean true and a string "true" both pass.
            assertEquals("true", new JSONObject(get("https://server.example/api/api/camera/v1/factory/isConcern/cam1?userId=u1&cameraId=cam1&corpId=c1",
                    access)).get("data").toString());
        }
    }

    /** An alarm record shows the alarm's car and its tarpaulin finding. */
    @Test
    public void alarmRecordShowsItsFinding() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn();
            // ALARM opens record al1 in place of the camera id.
            ShiLianVideoViewActivity screen = open("ALARM");
            // tv_value is looked up inside the tarpaulin row, so a tv_value elsewhere on screen is
            // not the one read.
            idleUntil(() -> "未覆盖苫布".contentEquals(((TextView) screen.findViewById(R.id.layout_tarpaulin_result).findViewById(R.id.tv_value)).getText()));
            assertEquals("东门 1 号", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        }
    }

    /** The hand-clap note (the step after the photo) offers the company's labels from the stand-in; sent to 李四's chat, the photo, text and label reach him as a rich message. */
    @Test
    public void handClapNoteIsSentAsARichMessage() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            String access = signIn();
            // Set from the connect callback to the user id or to "error" plus the code, so a
            // failed connect never equals "u1" and the wait ends with timed out.
            AtomicReference<String> connected = new AtomicReference<>();
            // The IM token comes from the server with u1's access token and is handed to RongIM.
            RongIM.connect(new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", access)).getString("data"), new RongIMClient.ConnectCallback() {
                @Override public void onSuccess(String userId) { connected.set(userId); }
                @Override public void onError(RongIMClient.ConnectionErrorCode code) { connected.set("error " + code); }
                @Override public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) { }
            });
            idleUntil(() -> "u1".equals(connected.get()));
            // 李四 writes first, so his chat is among the recent ones
            String liSi = new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", new JSONObject(post(
                    "https://server.example/api/auth/authentication/form", "username=13800000002&password=x", null)).getJSONObject("data").getString("access_token"))).getString("data");
            // Conversation type 1 with target u1 addresses a one-to-one chat to the signed-in
            // user; content is a JSON string nested inside the JSON body.
            post("https://server.example/im/send", new JSONObject().put("token", liSi).put("conversationType", 1).put("targetId", "u1")
                    .put("objectName", "RC:TxtMsg").put("content", new JSONObject().put("content", "拍一下东门").toString()).toString(), null);
            // Polling from 0 takes what is already queued for the second account and keeps next as
            // a cursor, so the later poll sees only what is sent after this point.
            long since = new JSONObject(post("https://server.example/im/poll", new JSONObject().put("token", liSi).put("since", 0).put("waitMs", 5000).toString(), null)).getLong("next");
            // The photo is a three-byte temp file; its path is the first field of the
            // RichMediaBean.
            File photo = File.createTempFile("site", ".jpg");
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            ArrayList<RichMediaBean> photos = new ArrayList<>();
            photos.add(new RichMediaBean(photo.getPath(), "", "", "site.jpg", "jpg", "0", "", "", ""));
            // The note opens with the time, place and images extras, the same IMAGES key that
            // handClapEditTitleBarButtons finds on the camera's intent.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra("FRAGMENT_NAME", HandClapAddMessageFragment.class)
                    .putExtra(HandClapAddMessageFragment.SYSTEM_TIME, "2026-12-15 09:30")
                    .putExtra(HandClapAddMessageFragment.LOCATION, "东门入口")
                    .putExtra(HandClapAddMessageFragment.IMAGES, photos);
            ContainerActivity note = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View root = note.getWindow().getDecorView();
            // Both label names come from the server, so the test waits for both before choosing
            // one.
            idleUntil(() -> find(root, "安全隐患") != null && find(root, "环境卫生") != null);
            ((EditText) note.findViewById(R.id.ed_put)).setText("东门积水");
            find(root, "安全隐患").performClick();
            // 发送 is pressed by touch at its position, so the press goes through the window as a
            // finger's would.
            tap(root, "发送");
            // The send starts the forward screen; its intent is taken from the note's shadow and
            // built as a new activity.
            TransmitMainActivity forward = Robolectric.buildActivity(TransmitMainActivity.class, shadowOf(note).getNextStartedActivity()).setup().get();
            ViewGroup recent = forward.findViewById(R.id.rv_chat_list);
            // The chat at index 1 is picked, so at least two rows must be bound first.
            idleUntil(() -> recent.getChildCount() > 1);
            recent.getChildAt(1).findViewById(R.id.layout_item).performClick();
            // Picking a chat asks for confirmation in a dialog; after 确定 the test waits for the
            // forward screen to finish.
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
            idleUntil(forward::isFinishing);
            // Polling from the saved cursor returns what arrived after the text message, and the
            // last entry is taken as the note.
            JSONArray got = new JSONObject(post("https://server.example/im/poll",
                    new JSONObject().put("token", liSi).put("since", since).put("waitMs", 5000).toString(), null)).getJSONArray("messages");
            JSONObject sent = got.getJSONObject(got.length() - 1);
            assertEquals("ZX:RichMsg", sent.getString("objectName"));
            JSONObject content = new JSONObject(sent.getString("content"));
            assertEquals("东门积水", content.getString("digest"));
            assertEquals("安全隐患", content.getJSONArray("tagList").getJSONObject(0).getString("tagName"));
            // The whole content JSON is the failure message, so a wrong url shows what was sent.
            assertTrue(content.toString(), content.getJSONArray("urlList").getJSONObject(0).getString("originalMediaUrl").startsWith("https://oss-bucket.example/"));
            // Ends the IM session before the server closes.
            RongIM.getInstance().logout();
        }
    }

    /** The hand-clap camera's watermark shows where the phone is (its position set on LocationManager): city, district, street and the nearest place. */
    @Test
    public void handClapCameraWatermarkShowsTheLocation() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn();
            // the camera's permissions, as the user grants them when asked
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.ACCESS_NETWORK_STATE);
            android.location.LocationManager locations = (android.location.LocationManager)
                    RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
            // Location is turned on and a last known GPS position is set before the camera opens,
            // so the screen can read a position at start-up.
            shadowOf(locations).setLocationEnabled(true);
            android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
            fix.setLatitude(39.0753);
            fix.setLongitude(117.1631);
            fix.setTime(System.currentTimeMillis());
            shadowOf(locations).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
            HandClapMainActivity camera = Robolectric.buildActivity(HandClapMainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), HandClapMainActivity.class)).setup().get();
            // City, district, street and nearest place joined with no separators, as both the
            // title and the watermark show them.
            String place = "天津市南开区示例路示例科技园";
            idleUntil(() -> place.contentEquals(((TextView) camera.findViewById(R.id.tv_location)).getText()));
            // The watermark is matched by substring, so extra text around the place still passes.
            TextView watermark = (TextView) findContaining(camera.findViewById(R.id.jcameraview), place);
            assertTrue(watermark != null && watermark.isShown());
            // getLocation returns the same joined string the title shows.
            assertEquals(place, camera.getLocation());
        }
    }

    /** On the photo's edit screen the title bar's 下一步 opens the note with the photo, ‹ goes back to the camera and 取消 closes the hand-clap screen. */
    @Test
    public void handClapEditTitleBarButtons() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.ACCESS_NETWORK_STATE);
            HandClapMainActivity camera = Robolectric.buildActivity(HandClapMainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), HandClapMainActivity.class)).setup().get();
            View root = camera.getWindow().getDecorView();
            // Robolectric's camera hands back no picture data, so the shot is handed to the camera view's listener as the device would
            Field listener = JCameraView.class.getDeclaredField("jCameraListener");
            listener.setAccessible(true);
            View view = camera.findViewById(R.id.jcameraview);
            idleUntil(() -> listener.get(view) != null);
            ((JCameraListener) listener.get(view)).captureSuccess(Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888));
            // After one capture the button reads 下一步(1); tapping it opens the edit screen, whose
            // own button reads 下一步.
            idleUntil(() -> shown(root, "下一步(1)") != null);
            tap(root, "下一步(1)");
            idleUntil(() -> shown(root, "下一步") != null);
            tap(root, "下一步");
            // The note is started from the application context, so the application's shadow
            // records its intent.
            Intent note = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(HandClapAddMessageFragment.class, note.getSerializableExtra("FRAGMENT_NAME"));
            // Exactly the one captured photo is passed on.
            assertEquals(1, ((java.util.List<?>) note.getSerializableExtra(HandClapAddMessageFragment.IMAGES)).size());
            // ‹ goes from the edit screen back to the camera, where 下一步(1) shows again and 下一步 is
            // gone.
            tap(root, "‹");
            idleUntil(() -> shown(root, "下一步") == null && shown(root, "下一步(1)") != null);
            tap(root, "下一步(1)");
            idleUntil(() -> shown(root, "取消") != null);
            // 取消 on the edit title bar finishes the whole activity.
            tap(root, "取消");
            assertTrue(camera.isFinishing());
        }
    }

    /** A hand-clap left unsent is offered again when the camera opens; a pause and resume while the prompt shows (the camera's permission request) does not stack a second prompt. */
    @Test
    public void handClapResendPromptShowsOnce() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn();
            File photo = File.createTempFile("site", ".jpg");
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            // An unsent hand-clap is saved for u1 before the camera starts; that saved record is
            // what brings up the resend prompt.
            greendao.util.DataCenter.instance().saveHandClapInfo("u1", new ArrayList<>(Collections.singletonList(
                    new RichMediaBean(photo.getPath(), "", "", "site.jpg", "jpg", "0", "", "", ""))),
                    new greendao.bean.HandClapCommonBean("2026-12-15 09:30", "东门入口", "东门积水", new ArrayList<>()));
            org.robolectric.android.controller.ActivityController<HandClapMainActivity> camera = Robolectric.buildActivity(HandClapMainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), HandClapMainActivity.class)).setup();
            // Pause then resume, as happens around the camera's permission request.
            camera.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            int prompts = 0;
            // Counts only dialogs still showing with the prompt text; a second stacked prompt
            // would make the count 2.
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && find(d.getWindow().getDecorView(), "上次发送失败，是否重新发送？") != null) {
                    prompts++;
                }
            }
            assertEquals(1, prompts);
        }
    }

    /** Taps the shown text as a finger does: a touch at the middle of its words, sent to the window. */
    private static void tap(View root, String text) throws InterruptedException {
        // Half a second of real time before the looper step lets background work finish.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // laid out, as the screen is before a finger finds it
        View v = shown(root, text);
        assertTrue("nothing shows " + text, v != null);
        int[] at = new int[2];
        // Window coordinates of the view's top-left corner; adding half its size gives the centre,
        // so a 200 by 80 view at (40, 300) is tapped at (140, 340).
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Sent to the root, so the touch reaches whichever view is on top at that point, just as a
        // finger's would.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handlers queued by the up event.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Like find, but returns only a view whose isShown is true, meaning it and every ancestor are
     * visible and attached, so hidden copies of the same label are skipped.
     */
    private static View shown(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shown(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first TextView, in depth-first order, whose text contains the string anywhere.
     */
    private static View findContaining(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findContaining(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Exact-text search that ignores visibility, so a hidden view with the text can be returned.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Logs in the fixed number and saves user u1, whose record holds only its id, and current
     * company c1, whose only department is d2.
     */
    private static String signIn() throws Exception {
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        // The token is read from data.access_token in the JSON reply.
        String access = new JSONObject(post("https://server.example/api/auth/authentication/form", "username=13800000001&password=x", null))
                .getJSONObject("data").getString("access_token");
        TokenBean token = new TokenBean();
        token.setAccess_token(access);
        PrefManager.saveToken(token);
        UserMessage me = new UserMessage();
        me.setId("u1");
        PrefManager.saveUserMessage(me);
        CompanyUserMessage company = new CompanyUserMessage();
        company.setCorpId("c1");
        CompanyMessage corp = new CompanyMessage();
        CompanyDepartMessage dept = new CompanyDepartMessage();
        dept.setId("d2");
        corp.setDepts(Collections.singletonList(dept));
        company.setCorp(corp);
        PrefManager.saveCurrentCompany(company);
        return access;
    }

    /** Opens the screen as the monitor's openShiLianVideoView does (live: chanId ch1; alarm: record al1). */
    private static ShiLianVideoViewActivity open(String type) {
        // For ALARM the camera id becomes record al1; channel ch1 and user u1 stay the same, and
        // start time is empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShiLianVideoViewActivity.class)
                .putExtra("extra_chan_id_key", "ch1")
                .putExtra("extra_user_id_key", "u1")
                .putExtra("extra_camera_id_key", "ALARM".equals(type) ? "al1" : "cam1")
                .putExtra("extra_video_type_key", type)
                .putExtra("extra_start_time_key", "");
        // The screen is not made visible; the tests only read text and click.
        return Robolectric.buildActivity(ShiLianVideoViewActivity.class, intent).setup().get();
    }

    /**
     * met may throw, so a reflective read such as listener.get, which declares
     * IllegalAccessException, can serve as a condition.
     */
    private interface Condition {
        boolean met() throws Exception;
    }

    /**
     * Up to 200 rounds of 50 ms looper time and 50 ms sleep, about 10 s of each, then a last check
     * fails with "timed out".
     */
    private static void idleUntil(Condition condition) throws Exception {
        for (int i = 0; i < 200 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.met());
    }

    /**
     * GET with a bearer header; a 4xx or 5xx status makes getInputStream throw IOException.
     */
    private static String get(String url, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + bearer);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * POST of the body as UTF-8, with no content type set; the bearer header is left out when
     * null, as for the login form.
     */
    private static String post(String url, String body, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (bearer != null) {
            c.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        // The body is written and its stream closed before the reply is read, which sends the
        // request.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
