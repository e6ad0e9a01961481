/*
 * Drives the push receiver SmartReceiveMessage directly, with a client id and with
 * GTTransmitMessage payloads, against one StubServerProcess. The server is started before all
 * tests in the class and closed after them. Before each test, signIn logs account u1 in over HTTP
 * and stores its token and user. Each test then hands the receiver its input and polls the main
 * looper with waitFor until the result shows: the server's myInfo answer, the local contact store,
 * a dialog, stored preferences or a header view.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import cache.PrefManager;
import cache.bean.CompanyMessage;
import cache.bean.CompanyUserMessage;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.common.manager.polling.TimeTaskService;
import com.cyviro.smart_message.main_table.jointeam.dialog.JoinOrganizeGlobalDialog;
import com.cyviro.smart_message.main_table.mine.PushMessageSetFragment;
import com.cyviro.smart_message.receiver.SmartReceiveMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.zg.android_utils.util_common.AppStatusManager;
import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The push client id reaches the stand-in server, and pass-through payloads of types 2, 11 and 12 do their work. */
@RunWith(RobolectricTestRunner.class)
public class PushPayloadTest {

    private static StubServerProcess server;
    /**
     * Access token of account u1, set again by signIn before each test and sent as the bearer by
     * myInfo.
     */
    private String token;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServerProcess();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    @Before
    public void signIn() throws Exception {
        // The agreement flag is saved before initAgreeService is called, and the app status is set
        // to 1, as the other tests in this package also do before driving the app.
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        // The form login passes no bearer, so post sets no JSON Content-Type for its key=value
        // body; the token comes from data.access_token of the reply.
        token = new JSONObject(post("https://server.example/api/auth/authentication/form", "username=13800000001&password=x", null))
                .getJSONObject("data").getString("access_token");
        TokenBean bean = new TokenBean();
        bean.setAccess_token(token);
        PrefManager.saveToken(bean);
        UserMessage me = new UserMessage();
        me.setId("u1");
        PrefManager.saveUserMessage(me);
    }

    @Test
    public void clientIdIsReportedToTheServer() throws Exception {
        // Calls the receiver's callback directly, without going through the push SDK. The test
        // then polls myInfo for the client id as a raw substring, which only matches if the JSON
        // has no space after the colon.
        new SmartReceiveMessage().onReceiveClientId(RuntimeEnvironment.getApplication(), "cid-0042");
        waitFor(() -> myInfo().contains("\"gtClientId\":\"cid-0042\""));
    }

    @Test
    public void contactChangePushUpdatesTheStoredContact() throws Exception {
        // Seeds the local contact u2 with the old name, so a new name can only come from the
        // refresh the push starts.
        EaseUserInfo known = new EaseUserInfo();
        known.setAccountId("u2");
        known.setFullName("李四");
        DataCenter.instance().upDateEaseUserInfo(known);
        // 李四 renames himself on another device
        String other = new JSONObject(post("https://server.example/api/auth/authentication/form", "username=13800000002&password=x", null))
                .getJSONObject("data").getString("access_token");
        // Renames u2 on the server using the second account's own token, so u1's local copy stays
        // stale until the payload is handled.
        post("https://server.example/api/contact/v1/account/updateUserInfo", "{\"nickName\":\"李小四\"}", other);

        // Type 2 must make the app fetch contacts again; waitFor runs the looper until the local
        // u2 record has the new name, and the contact update time must then be stored as a
        // positive value.
        push("{\"type\":2}");
        waitFor(() -> "李小四".equals(DataCenter.instance().getUserInfoByAccountIdDefaultNull("u2").getFullName()));
        assertTrue(PrefManager.getUpdataContactUserTime() > 0);
    }

    @Test
    public void joinedPushShowsTheWelcomeAndRefreshesTheUser() throws Exception {
        // Starts the push-settings screen in ContainerActivity and lets its start-up work run, so
        // the app has a running activity before the type 11 payload arrives.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT_NAME, PushMessageSetFragment.class);
        Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        idle();

        // The extra field is itself a JSON string nested in the payload, hence the double
        // escaping; it carries from 0, corp id c1 and the corp name that the welcome text must
        // quote.
        push("{\"type\":11,\"extra\":\"{\\\"from\\\":\\\"0\\\",\\\"corpId\\\":\\\"c1\\\",\\\"corpName\\\":\\\"示例科技有限公司\\\"}\"}");
        // The dialog is checked as soon as push returns, with no idling, so it has to be shown
        // while the payload is being handled.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof JoinOrganizeGlobalDialog && dialog.isShowing());
        assertEquals("欢迎，你已成功加入“示例科技有限公司”。", ((TextView) dialog.findViewById(R.id.tv_join_in_tip)).getText().toString());
        // The corp users and the user's name come from the server's answer to the refresh the
        // payload starts, so they are polled for; the first corp user must be c1.
        waitFor(() -> PrefManager.getUserMessage().getCorpUsers() != null && !PrefManager.getUserMessage().getCorpUsers().isEmpty());
        assertEquals("c1", PrefManager.getUserMessage().getCorpUsers().get(0).getCorpId());
        assertEquals("张三", PrefManager.getUserMessage().getName());
    }

    @Test
    public void profilePushRefreshesTheWorkbenchCompany() throws Exception {
        // Initialises the IM layer, then registers TimeTaskService's binder with the shadow
        // application, so a bindService call for that component connects to the real service.
        RongMessageInit.getInstance().init(RuntimeEnvironment.getApplication());
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), TimeTaskService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.setupService(TimeTaskService.class).onBind(bind));
        // opened on the workbench, as a tapped micro-app notice opens it
        Bundle table = new Bundle();
        // The notice_enter_table bundle with microAppNotice opens MainActivity on the workbench,
        // and the header must settle on the join prompt text before any company is saved.
        table.putString("toMainActivityTableType", "microAppNotice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("notice_enter_table", table)).setup().get();
        TextView company = main.findViewById(R.id.tv_company_name);
        waitFor(() -> "加入组织/企业".contentEquals(company.getText()));

        // the account's company changed elsewhere in the app
        CompanyMessage corp = new CompanyMessage();
        corp.setId("c1");
        corp.setName("示例科技有限公司");
        CompanyUserMessage current = new CompanyUserMessage();
        current.setId("cu1");
        current.setAccountId("u1");
        current.setCorpId("c1");
        current.setCorp(corp);
        // Saving the company changes only local preferences; the header is expected to change only
        // after the type 12 payload is handled.
        PrefManager.saveCurrentCompany(current);
        push("{\"type\":12}");
        // the header takes the company, then the name the stand-in keeps for the company's workbench (getCorpExtInfo)
        waitFor(() -> "示例科技工作台".contentEquals(company.getText()));
    }

    /**
     * Wraps the payload as UTF-8 bytes in a GTTransmitMessage and passes it to a new
     * SmartReceiveMessage through the same callback the push SDK uses; UTF-8 keeps the Chinese
     * text in payloads intact.
     */
    private static void push(String payload) {
        GTTransmitMessage push = new GTTransmitMessage();
        push.setPayload(payload.getBytes(StandardCharsets.UTF_8));
        new SmartReceiveMessage().onReceiveMessageData(RuntimeEnvironment.getApplication(), push);
    }

    /**
     * GET of u1's own profile with the current token, returned as raw JSON text so that callers
     * can search it.
     */
    private String myInfo() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/api/contact/v1/account/myInfo").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Unlike a plain boolean supplier, met may throw, so a check can make HTTP calls such as
     * myInfo.
     */
    private interface Check {
        boolean met() throws Exception;
    }

    /**
     * Runs up to 300 idle rounds, which is at most 30 s of looper time and about 6 s of real
     * sleep. The check runs once more afterwards, and a false result fails the test with timed
     * out.
     */
    private static void waitFor(Check check) throws Exception {
        for (int i = 0; i < 300 && !check.met(); i++) {
            idle();
        }
        assertTrue("timed out", check.met());
    }

    private static void idle() throws InterruptedException {
        // Advances the main looper by 100 ms of fake time, running the tasks that fall due. It
        // then sleeps 20 ms of real time so that work on other threads, such as HTTP calls, can
        // move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    /**
     * With a bearer, the request also declares a JSON body; without one, no Content-Type is set
     * here. The reply is read as UTF-8, and an error status makes getInputStream throw an
     * IOException that fails the test.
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
