/*
 * Drives the main screen through Robolectric against a StubServerProcess to check that the
 * workbench shows the company's banner adverts and, for a company that carries a ZhiXinCorpModel,
 * its news sections. Each test first gets an access token from the server's form-login endpoint.
 * It then stores the token, the user and the current company in PrefManager and launches
 * MainActivity with a micro-app notice bundle. Loading is asynchronous, so the tests poll the view
 * tree with idleUntil, which advances the main looper, before they assert. A tap is checked by
 * reading the next activity the application started.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import bean.QuickBean;
import cache.PrefManager;
import cache.bean.CompanyMessage;
import cache.bean.CompanyUserMessage;
import cache.bean.CorpTypeEnums;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.common.manager.polling.TimeTaskService;
import com.zg.android_utils.banner.Banner;
import com.zg.android_utils.util_common.AppStatusManager;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import vallelia.ZhiXinCorpModel;

/** The workbench's banner and shown name from the stand-in, the association workbench's news sections. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp") // tall enough to show the workbench without scrolling
public class WorkbenchNewsTest {

    @Before
    public void agree() {
        // Runs before each test: records agreement to the service terms, runs the initialisation
        // that depends on it and sets app status 1. The activities the tests build later start
        // with these settings in place.
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
    }

    /** The workbench shows the company's name for it and its adverts; tapping the banner opens the advert's page. */
    @Test
    public void bannerShowsTheCompanysAdverts() throws Exception {
        // try-with-resources closes the server process when the block ends, even if an assertion
        // fails.
        try (StubServerProcess server = new StubServerProcess()) {
            View root = workbench(null);
            // The workbench's name only shows once the company data has loaded, so it serves as
            // the signal that loading is done.
            idleUntil(() -> find(root, "示例科技工作台") != null);
            Banner banner = (Banner) first(root, Banner.class);
            ViewPager pager = (ViewPager) first(banner, ViewPager.class);
            // Waits until the banner's pager adapter holds 4 pages before touching child 0.
            idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
            Intent page = opened(pager.getChildAt(0));
            String url = ((QuickBean) page.getSerializableExtra("quickBean")).pageUrl;
            // Child 0 of the pager may hold either advert, so either page URL is accepted.
            assertTrue(url, url.equals("https://portal.example/notice/") || url.equals("https://portal.example/approve/"));
        }
    }

    /** An association's workbench lists its news sections with their first news; tapping a news opens it. */
    @Test
    public void associationWorkbenchListsNews() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            // Giving the company a ZhiXinCorpModel makes this the association's workbench; the
            // banner test passes null and leaves it unset.
            ZhiXinCorpModel model = new ZhiXinCorpModel();
            model.setCorpId("c1");
            model.setZxModel(250);
            model.setCorpVersionNameLogo("ZX_LOGO_NAME_MTJGLYXH");
            View root = workbench(model);
            idleUntil(() -> find(root, "新会员入会须知") != null);
            assertNotNull(find(root, "协会动态"));
            assertNotNull(find(root, "行业资讯"));
            // row() climbs from the title text up to its RecyclerView item, so the click goes to
            // the whole list item rather than to the text view.
            Intent page = opened(row(find(root, "新会员入会须知")));
            assertEquals("https://portal.example/news/n2/ns1", ((QuickBean) page.getSerializableExtra("quickBean")).pageUrl);
        }
    }

    /** The main screen opened on its workbench, as a micro-app notice opens it, for 张三 of 示例科技有限公司. */
    private View workbench(ZhiXinCorpModel model) throws Exception {
        TokenBean token = new TokenBean();
        // formLogin signs in against the server over HTTP, so the saved token is one the server
        // issued.
        token.setAccess_token(formLogin("13800000001"));
        PrefManager.saveToken(token);
        CompanyMessage corp = new CompanyMessage();
        corp.setId("c1");
        corp.setName("示例科技有限公司");
        corp.setCorpTypeEnums(CorpTypeEnums.DIRECT);
        CompanyUserMessage company = new CompanyUserMessage();
        company.setId("cu1");
        company.setAccountId("u1");
        company.setCorpId("c1");
        company.setCorp(corp);
        // model is null for the plain workbench and set for the association's.
        company.setZxCorpModelDTO(model);
        UserMessage me = new UserMessage();
        me.setId("u1");
        me.setNickName("张三");
        me.setImToken("im-token");
        List<CompanyUserMessage> corps = new ArrayList<>();
        corps.add(company);
        me.setCorpUsers(corps);
        PrefManager.saveUserMessage(me);
        PrefManager.saveCurrentCompany(company);
        // IM is set up once per JVM, but each Robolectric test has its own application: hand IM this one
        RongMessageInit.getInstance().init(RuntimeEnvironment.getApplication());
        // Registers TimeTaskService's own binder for its component, so a bindService call from the
        // main screen receives it under Robolectric.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), TimeTaskService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.setupService(TimeTaskService.class).onBind(bind));
        Bundle notice = new Bundle();
        // The type microAppNotice, carried in the bundle under notice_enter_table, is what the
        // main screen reads to open on the workbench tab.
        notice.putString("toMainActivityTableType", "microAppNotice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("notice_enter_table", notice);
        // setup() takes the activity through create, start and resume. The decor view is returned
        // so that searches cover the whole window.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    /** The activity that tapping the view starts. */
    private static Intent opened(View v) {
        // Drains every start queued so far, so the intent returned is the one caused by this
        // click. The result is null if the click starts nothing.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the ones the main screen started before
        }
        v.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * POSTs a form-encoded username with a fixed password and returns data.access_token from the
     * JSON reply. A missing field makes the JSON call throw.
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

    /**
     * A single-method interface, so idleUntil can poll a lambda.
     */
    private interface Condition {
        boolean met();
    }

    /**
     * Runs at most 300 rounds. Each round advances main-looper time by 100 ms and sleeps 20 ms of
     * real time, so background threads can post their results. That allows up to about 30 s of
     * looper time and 6 s of real sleep. The test fails with "timed out" if the condition still
     * does not hold.
     */
    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.met());
    }

    /**
     * Walks up the parents until it reaches the direct child of a RecyclerView. If v has no such
     * ancestor, the walk ends in an exception when a parent is not a View.
     */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Depth-first and pre-order: returns v itself if it matches the type, otherwise the first
     * match in child order, or null.
     */
    private static View first(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = first(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Visits the whole tree and keeps the last shown TextView whose text equals the given text, so
     * a later match in child order replaces earlier ones. Hidden views never match.
     */
    private static View find(View v, String text) {
        View found = v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()) ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                found = f != null ? f : found;
            }
        }
        return found;
    }
}
