package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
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

/** L3: the main screen binds TimeTaskService, which sets the user (1 h), micro-notice (5 min) and mail (8 min) polling alarms. */
@RunWith(RobolectricTestRunner.class)
public class PollingAlarmTest {

    @Test
    public void mainScreenSchedulesPollingAlarms() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            TokenBean token = new TokenBean();
            token.setAccess_token(formLogin("13800000001"));
            PrefManager.saveToken(token);
            UserMessage me = new UserMessage();
            me.setId("u1");
            me.setPastWord("123456");
            me.setImToken("im-token");
            PrefManager.saveUserMessage(me);
            RongMessageInit.getInstance().init(RuntimeEnvironment.getApplication());

            // the main screen binds the polling service; hand it the service's own binder as Android would
            Intent bind = new Intent(RuntimeEnvironment.getApplication(), TimeTaskService.class);
            TimeTaskService service = Robolectric.setupService(TimeTaskService.class);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(), service.onBind(bind));
            long start = System.currentTimeMillis();
            Robolectric.buildActivity(MainActivity.class).setup();

            ShadowAlarmManager alarms = shadowOf((AlarmManager) service.getSystemService(Context.ALARM_SERVICE));
            Map<Integer, Long> delays = new TreeMap<>();
            for (int i = 0; i < 200 && delays.size() < 3; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                delays.clear();
                for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                    Intent fired = shadowOf(alarm.operation).getSavedIntent();
                    if (TimeTaskReceiver.class.getName().equals(fired.getComponent().getClassName())) {
                        delays.put(shadowOf(alarm.operation).getRequestCode(), alarm.getTriggerAtMs() - start);
                    }
                }
            }
            assertEquals(delays.toString(), 3, delays.size());
            assertNear(AlarmManager.INTERVAL_HOUR, delays.get(101));
            assertNear(5 * 60 * 1000, delays.get(102));
            assertNear(8 * 60 * 1000, delays.get(103));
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
