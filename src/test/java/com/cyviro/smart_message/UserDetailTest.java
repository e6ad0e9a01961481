/*
 * Logs in to a StubServerProcess and stores the token, a user id of u1 and a current company
 * (account u1, corp c1), then opens ChatUserDetailsFragment for u2. After the department text from
 * the server appears, it checks the colleague's name and company. It then clicks send message and
 * inspects the recorded intent: a rong URI for a private conversation with u2 that the package
 * manager resolves to ConversationActivity. The detail screen must be finishing by then.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cache.PrefManager;
import cache.bean.CompanyUserMessage;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.main_table.instant_message.user_detail.ChatUserDetailsFragment;
import com.cyviro.smart_message.main_table.instant_message.zhixin.ConversationActivity;
import com.zg.android_utils.util_common.AppStatusManager;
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

/** A colleague's detail shows name and department from the stand-in, and "send message" opens the private chat with them. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailTest {

    @Test
    public void detailShowsColleagueAndSendMessageOpensTheChat() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            TokenBean token = new TokenBean();
            token.setAccess_token(formLogin("13800000001"));
            PrefManager.saveToken(token);
            UserMessage me = new UserMessage();
            me.setId("u1");
            PrefManager.saveUserMessage(me);
            CompanyUserMessage company = new CompanyUserMessage();
            company.setAccountId("u1");
            company.setCorpId("c1");
            // The current company is saved before the screen is built, so the detail sees a
            // logged-in user with a company from its first request.
            PrefManager.saveCurrentCompany(company);

            // as the directory's person row opens it
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, ChatUserDetailsFragment.class)
                    .putExtra("dialogueId", "u2")
                    .putExtra("to_user_detail", 112);
            // The extras dialogueId u2 and to_user_detail 112 are read by the fragment; 112 is
            // passed as given.
            ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            // The department text appears only after the server replies, so the name and company
            // checks that follow can read loaded values.
            idleUntil(() -> find(root, "研发部") != null);
            assertEquals("李四", ((TextView) root.findViewById(R.id.tv_user_name)).getText().toString());
            assertNotNull(find(root, "示例科技有限公司"));

            View send = root.findViewById(R.id.layout_send_message);
            // isShown also needs every ancestor to be visible, so this checks the whole bottom
            // bar, not just the button.
            assertTrue(root.findViewById(R.id.layout_bottom_button).isShown());
            send.performClick();
            // The intent is recorded without being launched; a null intent here would throw on
            // getData.
            Intent chat = shadowOf(activity).getNextStartedActivity();
            assertEquals("rong", chat.getData().getScheme());
            // The last path segment "private" and targetId u2 together select a one-to-one chat
            // with this colleague.
            assertEquals("private", chat.getData().getLastPathSegment());
            assertEquals("u2", chat.getData().getQueryParameter("targetId"));
            // Resolves the implicit intent through the app's manifest; if nothing matched, target
            // would be null and the next line would throw.
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(chat, 0);
            assertEquals(ConversationActivity.class.getName(), target.activityInfo.name);
            assertTrue(activity.isFinishing());
        }
    }

    private interface Condition {
        boolean met();
    }

    /**
     * 300 rounds of 50 ms looper time, about 15 s, with 50 ms real sleeps so network replies can
     * post back.
     */
    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.met());
    }

    /**
     * Returns the first TextView in depth-first order whose text equals the string; visibility is
     * not checked.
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
     * An error status makes getInputStream throw IOException; otherwise data.access_token is taken
     * from the JSON body.
     */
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
