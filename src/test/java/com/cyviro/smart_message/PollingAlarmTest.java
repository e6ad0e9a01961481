package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import cache.PrefManager;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.common.manager.polling.TimeTaskReceiver;
import com.cyviro.smart_message.common.manager.polling.TimeTaskService;
import com.zg.android_utils.util_common.AppStatusManager;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The main screen binds TimeTaskService, which sets the user (1 h), micro-notice (5 min) and mail (8 min) polling alarms, and what they do; the auto clock-in alarms. */
@RunWith(RobolectricTestRunner.class)
public class PollingAlarmTest {

    /**
     * 张三's main screen sets the user (1 h), micro-notice (5 min) and mail (8 min) polling alarms; when the user and
     * notice alarms go off, 李四's new name on the stand-in reaches the phone's DB, and so do the company's notices.
     */
    @Test
    public void pollingAlarmsRefreshUsersAndNotices() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            long start = System.currentTimeMillis();
            loginToMain("13800000001");
            ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
            Map<Integer, ShadowAlarmManager.ScheduledAlarm> polling = new TreeMap<>();
            idleUntil(() -> {
                for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                    if (TimeTaskReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                        polling.put(shadowOf(alarm.operation).getRequestCode(), alarm);
                    }
                }
                return polling.size() == 3;
            });
            assertNear(AlarmManager.INTERVAL_HOUR, polling.get(101).getTriggerAtMs() - start);
            assertNear(5 * 60 * 1000, polling.get(102).getTriggerAtMs() - start);
            assertNear(8 * 60 * 1000, polling.get(103).getTriggerAtMs() - start);

            // 李四 renames themself on their own phone; the phone holds no notices yet
            HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/contact/v1/account/updateUserInfo").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Authorization", "Bearer " + formLogin("13800000002"));
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write("{\"nickName\":\"李小四\"}".getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, c.getResponseCode());
            greendao.util.DataCenter.instance().deleteMicroAppNotice("u1", "c1");

            fire(polling.get(101));
            idleUntil(() -> "李小四".equals(greendao.util.DataCenter.instance().getUserInfoByAccountIdDefaultNull("u2").getFullName()));
            fire(polling.get(102));
            idleUntil(() -> greendao.util.DataCenter.instance().getMicroAppNoticeById("u1", "c1", "m2") != null);
            assertEquals(2, greendao.util.DataCenter.instance().getMicroAppNoticeById("u1", "c1", "m2").getUnreadPot());
        }
    }

    /**
     * 孙七 (company "6") turns auto clock-in on in 设置; at the office alarm 110 clocks in (officeSign on the stand-in,
     * 上班自动打卡成功 on screen), alarm 111 there and then outside clocks out (officeSignV2, signType 1, 下班自动打卡成功),
     * and outside every office alarm 110 clocks nothing.
     */
    @Test
    public void alarmsClockInAtTheOfficeAndOutAfterLeaving() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            android.app.Application app = RuntimeEnvironment.getApplication();
            android.location.LocationManager locations = loginWithAutoClockOn(app);

            // outside every office (a place in 北京): nothing is signed
            at(locations, 39.8954, 116.4143);
            alarm(app, 110);
            idle(2000);
            assertEquals(0, signs(server).length());

            // at the office (示例地址A): clocked in
            at(locations, 39.0753, 117.1631);
            alarm(app, 110);
            idleUntil(() -> signs(server).length() == 1);
            JSONObject in = signs(server).getJSONObject(0);
            assertEquals("0", in.getString("signType"));
            assertEquals("1178669458475945985", in.getString("office"));
            assertEquals("cu5", in.getString("userId"));
            idleUntil(() -> String.valueOf(toast()).startsWith("上班自动打卡成功"));

            // still there at the end of the day, then gone: clocked out once outside
            alarm(app, 111);
            idle(1000);
            assertEquals(1, signs(server).length());
            at(locations, 39.8954, 116.4143);
            alarm(app, 111);
            idleUntil(() -> signs(server).length() == 2);
            JSONObject out = signs(server).getJSONObject(1);
            assertEquals("1", out.getString("signType"));
            assertEquals("1178669458475945985", out.getString("office"));
            idleUntil(() -> String.valueOf(toast()).startsWith("下班自动打卡成功"));
        }
    }

    /**
     * With the location service off, the clock-in alarm 110 brings 孙七's 自动打卡设置 screen up over the main screen,
     * asking for that service; OK there opens the system's location settings.
     */
    @Test
    public void alarmWithoutLocationServiceOpensPermissionScreen() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            android.app.Application app = RuntimeEnvironment.getApplication();
            shadowOf(loginWithAutoClockOn(app)).setLocationEnabled(false);
            alarm(app, 110);
            Intent[] opened = new Intent[1];
            idleUntil(() -> opened[0] != null || (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
            assertEquals(com.cyviro.smart_message.main_table.mine.AutoClockPermissionSet.class,
                    opened[0].getSerializableExtra(com.cyviro.smart_message.activity.ContainerActivity.FRAGMENT_NAME));
            org.robolectric.android.controller.ActivityController<?> controller = Robolectric.buildActivity(com.cyviro.smart_message.activity.ContainerActivity.class, opened[0]).setup();
            android.app.Activity screen = (android.app.Activity) controller.get();
            idle(500);
            assertEquals("自动打卡设置", ((android.widget.TextView) screen.findViewById(R.id.tv_title_name)).getText().toString());
            android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            ask.getWindow().getDecorView().findViewsWithText(found, "位置服务未开启，是否前往设置开启？", android.view.View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, found.size());
            ask.getWindow().getDecorView().findViewsWithText(found, app.getString(android.R.string.ok), android.view.View.FIND_VIEWS_WITH_TEXT);
            found.get(found.size() - 1).performClick();
            assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
            close(controller);
        }
    }

    /**
     * Inside the saved window the screen's restored switch sets the clock-in alarm for now; that alarm firing again
     * and again, with the location service still off, leaves the one 自动打卡设置 screen that the first alarm opened; once
     * that screen is closed, the next alarm opens one again.
     */
    @Test
    public void repeatedAlarmsOpenOnePermissionScreen() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            android.app.Application app = RuntimeEnvironment.getApplication();
            shadowOf(loginWithAutoClockOn(app)).setLocationEnabled(false);
            // the window spans the whole day (to 23:59), so the present time is inside it
            PrefManager.saveMySetPara(util.ConstantUtil.AUTO_CLOCK_TIME_SET + "u5", new com.google.gson.Gson().toJson(
                    new com.cyviro.smart_message.auto_clock.AutoClockTimeSpace("00", "00", "23", "59", "23", "59", "23", "59")));
            java.util.List<Intent> screens = new java.util.ArrayList<>();
            alarm(app, 110);
            idleUntil(() -> permissionScreens(app, screens) == 1);
            org.robolectric.android.controller.ActivityController<?> first =
                    Robolectric.buildActivity(com.cyviro.smart_message.activity.ContainerActivity.class, screens.get(0)).setup();
            for (int i = 0; i < 4; i++) {
                fireDueClockInAlarms(app);
            }
            assertEquals(1, permissionScreens(app, screens));
            close(first);
            alarm(app, 110);
            idle(1500);
            assertEquals(2, permissionScreens(app, screens));
        }
    }

    /**
     * 孙七's own 自动打卡设置, opened from 设置 inside the saved window with the location service off, restores its
     * switch, which sets the clock-in alarm for now; that alarm opens no second screen over it.
     */
    @Test
    public void alarmOverScreenFromSettingsOpensNoSecondScreen() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            android.app.Application app = RuntimeEnvironment.getApplication();
            shadowOf(loginWithAutoClockOn(app)).setLocationEnabled(false);
            PrefManager.saveMySetPara(util.ConstantUtil.AUTO_CLOCK_TIME_SET + "u5", new com.google.gson.Gson().toJson(
                    new com.cyviro.smart_message.auto_clock.AutoClockTimeSpace("00", "00", "23", "59", "23", "59", "23", "59")));
            org.robolectric.android.controller.ActivityController<?> own = openAutoClockSettings(app);
            fireDueClockInAlarms(app);
            assertEquals(0, permissionScreens(app, new java.util.ArrayList<>()));
            close(own);
        }
    }

    /**
     * 孙七's micro-app page asks for its location with the location service off, and the clock-in alarm 110
     * goes off beside it, both before the first 自动打卡设置 screen is built: that one screen opens, no second.
     */
    @Test
    public void pageRequestAndAlarmTogetherOpenOnePermissionScreen() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            android.app.Application app = RuntimeEnvironment.getApplication();
            shadowOf(loginWithAutoClockOn(app)).setLocationEnabled(false);
            Intent open = new Intent(app, view.APIMainActivity.class)
                    .putExtra("bean", new bean.QuickBean("https://server.example/app/index.html", null, 2, false));
            view.APIMainActivity activity = Robolectric.buildActivity(view.APIMainActivity.class, open).setup().get();
            android.webkit.WebView page = (android.webkit.WebView) activity.getFragment().getQuickWebView().getView();
            for (String call : new String[] {"auth:1/config?{\"verificationCode\":\"zhiguan.iot\"}", "device:2/getLocationWithBaiDuMap?{}"}) {
                shadowOf(page).getWebChromeClient().onJsPrompt(page, page.getUrl(), "JSBridge://" + call, "", new android.webkit.JsPromptResult(r -> { }));
                idle(500);
            }
            alarm(app, 110);
            idle(1500);
            java.util.List<Intent> screens = new java.util.ArrayList<>();
            assertEquals(1, permissionScreens(app, screens));
            close(Robolectric.buildActivity(com.cyviro.smart_message.activity.ContainerActivity.class, screens.get(0)).setup());
        }
    }

    /**
     * The 自动打卡设置 screen that alarm 110 started never comes up; while the main screen is paused an alarm opens
     * nothing more, and once it has resumed the next alarm opens one more.
     */
    @Test
    public void alarmAfterMainScreenResumesOpensScreenAgain() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            android.app.Application app = RuntimeEnvironment.getApplication();
            shadowOf(loginWithAutoClockOn(app)).setLocationEnabled(false);
            java.util.List<Intent> screens = new java.util.ArrayList<>();
            alarm(app, 110);
            idleUntil(() -> permissionScreens(app, screens) == 1);
            mainScreen.pause();
            alarm(app, 110);
            idle(1500);
            assertEquals("screens started while the main screen was paused", 1, permissionScreens(app, screens));
            mainScreen.resume();
            alarm(app, 110);
            idle(1500);
            assertEquals("screens started after the main screen came back", 2, permissionScreens(app, screens));
        }
    }

    /**
     * 张三, whose auto clock-in is off, is on a micro-app page that asks for its location without the location
     * permission: the page is told 位置权限未开启 and no 自动打卡设置 screen opens.
     */
    @Test
    public void bridgeLocationWithoutPermissionOpensNoPermissionScreen() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            android.app.Application app = RuntimeEnvironment.getApplication();
            loginToMain("13800000001");
            Intent open = new Intent(app, view.APIMainActivity.class)
                    .putExtra("bean", new bean.QuickBean("https://server.example/app/index.html", null, 2, false));
            view.APIMainActivity activity = Robolectric.buildActivity(view.APIMainActivity.class, open).setup().get();
            android.webkit.WebView page = (android.webkit.WebView) activity.getFragment().getQuickWebView().getView();
            for (String call : new String[] {"auth:1/config?{\"verificationCode\":\"zhiguan.iot\"}", "device:2/getLocationWithBaiDuMap?{}"}) {
                shadowOf(page).getWebChromeClient().onJsPrompt(page, page.getUrl(), "JSBridge://" + call, "", new android.webkit.JsPromptResult(r -> { }));
                idle(500);
            }
            String prefix = "javascript:JSBridge.onFinish('2', ";
            idleUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith(prefix));
            String js = shadowOf(page).getLastLoadedUrl();
            assertEquals("位置权限未开启", new JSONObject(js.substring(prefix.length(), js.length() - 2)).getString("msg"));
            idle(1000);
            assertEquals(0, permissionScreens(app, new java.util.ArrayList<>()));
        }
    }

    /**
     * The tests of this class share one JVM: drop the event subscribers, so that the last test's main screen, whose
     * app is gone, takes no event of the next (the first receiver marks a 自动打卡设置 screen as starting for all).
     */
    @org.junit.After
    public void dropSubscribers() throws Exception {
        java.lang.reflect.Field bus = com.im.event_bus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Adds the 自动打卡设置 screens started since the last call to those seen, and counts them. */
    private static int permissionScreens(android.app.Application app, java.util.List<Intent> seen) {
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (com.cyviro.smart_message.main_table.mine.AutoClockPermissionSet.class.equals(
                    next.getSerializableExtra(com.cyviro.smart_message.activity.ContainerActivity.FRAGMENT_NAME))) {
                seen.add(next);
            }
        }
        return seen.size();
    }

    /** Sends each clock-in alarm (110) that is due, and lets the app handle it. */
    private static void fireDueClockInAlarms(android.app.Application app) throws Exception {
        for (ShadowAlarmManager.ScheduledAlarm due : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (shadowOf(due.operation).getRequestCode() == 110 && due.getTriggerAtMs() <= System.currentTimeMillis()) {
                due.operation.send();
            }
        }
        idle(1500);
    }

    /** Closes a screen as Android does: finish, then destroy. */
    private static void close(org.robolectric.android.controller.ActivityController<?> screen) {
        ((android.app.Activity) screen.get()).finish();
        screen.pause().stop().destroy();
    }

    /** Opens 设置 → 自动打卡权限设置 and returns that screen. */
    private static org.robolectric.android.controller.ActivityController<?> openAutoClockSettings(android.app.Application app) throws Exception {
        Intent settings = new Intent(app, com.cyviro.smart_message.activity.ContainerActivity.class)
                .putExtra(com.cyviro.smart_message.activity.ContainerActivity.FRAGMENT_NAME, com.cyviro.smart_message.main_table.mine.KtSettingFragment.class);
        org.robolectric.android.controller.ActivityController<?> controller = Robolectric.buildActivity(com.cyviro.smart_message.activity.ContainerActivity.class, settings).setup();
        android.app.Activity screen = (android.app.Activity) controller.get();
        screen.findViewById(R.id.auto_clock_permission_setting).performClick();
        idleUntil(() -> screen.findViewById(R.id.tb_on_off) != null);
        return controller;
    }

    /** Logs 孙七 in with location on, turns auto clock-in on in 设置 → 自动打卡权限设置, with its sound, and leaves 设置. */
    private static android.location.LocationManager loginWithAutoClockOn(android.app.Application app) throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager locations = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        loginToMain("13800000005");
        org.robolectric.android.controller.ActivityController<?> settings = openAutoClockSettings(app);
        android.app.Activity screen = (android.app.Activity) settings.get();
        screen.findViewById(R.id.tb_on_off).performClick();
        screen.findViewById(R.id.tb_auto_alarm_on_off).performClick();
        assertEquals("open", PrefManager.getAutoClockSet("u5"));
        close(settings);
        return locations;
    }

    /** The phone's position, as the GPS last reported it (WGS-84). */
    private static void at(android.location.LocationManager locations, double latitude, double longitude) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Sends a polling alarm's broadcast as Android would. The service reuses one intent for every polling alarm and
     * Robolectric keeps that intent, not a copy per alarm as Android does, so the alarm's own taskCode is put back first.
     */
    private static void fire(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        shadowOf(alarm.operation).getSavedIntent().putExtra("taskCode", shadowOf(alarm.operation).getRequestCode());
        alarm.operation.send();
    }

    /** What the auto clock-in alarm with this request code delivers when it goes off. */
    private static void alarm(android.app.Application app, int code) {
        app.sendBroadcast(new Intent(app, TimeTaskReceiver.class).putExtra("taskCode", code));
    }

    /** The clock-in records kept on the stand-in. */
    private static org.json.JSONArray signs(StubServerProcess server) {
        try {
            JSONObject store = new JSONObject(new String(java.nio.file.Files.readAllBytes(new java.io.File(server.data, "store.json").toPath()), StandardCharsets.UTF_8));
            return store.has("signs") ? store.getJSONArray("signs") : new org.json.JSONArray();
        } catch (java.nio.file.NoSuchFileException e) {
            return new org.json.JSONArray();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null ? null : ((android.widget.TextView) t.getView()).getText().toString();
    }

    /** The main screen that the last {@link #loginToMain} started. */
    private static org.robolectric.android.controller.ActivityController<MainActivity> mainScreen;

    /** Logs in through the login screen and starts the main screen, with the polling service bound. */
    private static void loginToMain(String mobile) throws Exception {
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        android.app.Activity login = Robolectric.buildActivity(com.cyviro.smart_message.login.LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.et_username)).setText(mobile);
        ((android.widget.EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        ((android.widget.CompoundButton) login.findViewById(R.id.radio_agree_xie_yi)).setChecked(true);
        login.findViewById(R.id.layout_login).performClick();
        Intent next = nextStarted(login);
        android.app.Activity update = Robolectric.buildActivity(com.cyviro.smart_message.login.UpdatePersonalDataActivity.class, next).setup().get();
        Intent main = nextStarted(update);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, TimeTaskService.class),
                Robolectric.setupService(TimeTaskService.class).onBind(null));
        mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup();
        idle(500);
    }

    private static Intent nextStarted(android.app.Activity from) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
    }

    private interface Condition {
        boolean met();
    }

    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(30);
        }
        assertTrue("timed out", condition.met());
    }

    private static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static void assertNear(long expected, Long actual) {
        assertTrue(expected + " vs " + actual, actual != null && actual >= expected && actual < expected + 60_000);
    }

    private static String formLogin(String mobile) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/auth/authentication/form").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + mobile + "&password=x").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("access_token");
        }
    }
}
