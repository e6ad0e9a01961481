/*
 * Robolectric tests for the received action list hosted in ContainerActivity, run against one
 * StubServerProcess shared by the class. That process is fed a seed file which startServer
 * rewrites with extra cards. Each test signs in through openReceived, which keeps the token in the
 * static access so that later post calls can read back the stub's stored card state. A test waits
 * for a card by title with cardOf, acts on its views or dispatches touches, then checks the UI,
 * the latest toast, the next started activity, or the card as the stub now stores it. Every wait
 * advances the main looper in virtual time and also sleeps in real time, so work outside the
 * looper gets real time to finish.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import bean.QuickBean;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.main_table.actioncenter.fragment.ReceiveActionFragment;
import com.cyviro.smart_message.main_table.actioncenter.preview.ImageVideoPreviewActivity;
import com.cyviro.smart_message.main_table.actioncenter.preview.PreViewBean;
import com.zg.android_utils.util_common.AppStatusManager;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import util.file_preview.FileLoadActivity;
import view.X5WebViewActivity;

/** On the received action-centre list, a card's button, detail, swipe and 清除, and the image, video and file previews of cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ActionCardTest {

    /**
     * Started once in startServer and closed in stopServer, so each test sees what earlier tests
     * wrote to the stub's data.
     */
    private static StubServerProcess server;
    /**
     * Null until the first openReceived; from then on every post, including the next sign-in,
     * carries the latest token as a Bearer header.
     */
    private static String access;

    /** The seeded data, with a button and a detail page on the approval card, three media cards, a card to swipe and a 圆点信息 card in 公告 for u1. */
    @BeforeClass
    public static void startServer() throws Exception {
        // The seed path comes from the stub.seed system property; without it, new File(null)
        // throws a NullPointerException before any test runs.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(new File(System.getProperty("stub.seed")).toPath()), StandardCharsets.UTF_8));
        JSONArray actions = seed.getJSONArray("actions");
        // The first seeded action is the template for most added cards; the tests expect it to be
        // titled 请审批：差旅报销 and stored under id a1.
        JSONObject approval = actions.getJSONObject(0);
        approval.put("href", "https://server.example/card/a1");
        // One short option, 同意 of type 1, which cardButtonAndDetail clicks and then expects
        // recorded as 1/0.
        approval.put("buttons", new JSONObject().put("shortOptions", new JSONArray().put(new JSONObject().put("text", "同意").put("type", "1"))));
        // card deep-copies the approval after its href and buttons were set, then clears both, so
        // the three media cards carry no buttons. Their cardType values 2, 3 and 6 push createAt
        // back 3, 4 and 7 days.
        actions.put(card(approval, "a3", 2, "现场照片", "images", new JSONObject().put("name", "现场").put("uri", "https://server.example/files/site.png")));
        actions.put(card(approval, "a4", 3, "操作视频", "videos", new JSONObject().put("name", "操作").put("uri", "https://server.example/files/howto.mp4").put("holderUri", "")));
        actions.put(card(approval, "a5", 6, "季度报告", "files", new JSONObject().put("name", "报告").put("prefix", "pdf").put("size", "12KB").put("uri", "https://server.example/files/report.pdf")));
        // A full copy that keeps the button and href, renamed a7 and one day newer, for the swipe
        // test. Copying through toString keeps the edit to its center off the approval.
        JSONObject swiped = new JSONObject(approval.toString()).put("id", "a7").put("actionId", "a7").put("createAt", approval.getLong("createAt") + 86400000L);
        swiped.getJSONObject("center").put("title", "请审批：加班申请");
        // Copied from the second seeded action rather than the approval, with type 3; the 清除 test
        // finds it under 圆点信息 and checks a6 afterwards.
        JSONObject circle = new JSONObject(actions.getJSONObject(1).toString()).put("id", "a6").put("actionId", "a6").put("type", 3);
        circle.getJSONObject("center").put("title", "圈阅：值班表");
        // Two days newer than the approval, with five lines of content so its text runs past three
        // lines in the 展开 test.
        JSONObject longText = new JSONObject(approval.toString()).put("id", "a8").put("actionId", "a8").put("createAt", approval.getLong("createAt") + 2 * 86400000L);
        longText.getJSONObject("center").put("title", "请审批：设备采购").put("content", "第一行\n第二行\n第三行\n第四行\n第五行");
        // Appended after the media cards, so the array ends a3, a4, a5, a7, a6, a8 after the
        // seeded actions.
        actions.put(swiped).put(circle).put(longText);
        // The rewritten seed goes to a temporary file, and StubServerProcess is given its path.
        File file = File.createTempFile("action-seed", ".json");
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        server = new StubServerProcess(file.getPath());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** "同意" on the approval card reaches the stand-in, and tapping the card opens its detail page. */
    @Test
    public void cardButtonAndDetail() throws Exception {
        ContainerActivity activity = openReceived();
        View card = cardOf(activity, "请审批：差旅报销");
        TextView button = card.findViewById(R.id.tv_operation_one);
        assertEquals("同意", button.getText().toString());
        button.performClick();
        // The wait ends once the latest toast reads 成功; idleUntil fails the test if that has not
        // happened after 300 rounds.
        idleUntil(() -> "成功".equals(toast()));
        // Reads card a1 back from the stub to check that the click was stored, not only shown.
        JSONObject stored = new JSONObject(post("https://server.example/api/action/api/main/get", new JSONObject().put("id", "a1").toString()));
        assertEquals("1/0", stored.getJSONObject("data").getString("lastButton"));

        // tap climbs from the title text to its first ancestor with a click listener.
        tap(find(card, "请审批：差旅报销"));
        Intent detail = nextStarted(activity);
        assertEquals(X5WebViewActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page receives the href seeded on the approval as QuickBean.pageUrl.
        assertEquals("https://server.example/card/a1", ((QuickBean) detail.getSerializableExtra("quickBean")).pageUrl);
    }

    /** Swiping a card to act on marks it handled on the stand-in and counts one less to act on. */
    @Test
    public void swipeMarksCardHandled() throws Exception {
        ContainerActivity activity = openReceived();
        View root = activity.getWindow().getDecorView();
        View card = cardOf(activity, "请审批：加班申请");
        // The count of cards to act on sits outside the list row, so it is looked up from the
        // decor view.
        TextView toAct = root.findViewById(R.id.tv_abb_action_num);
        // Waits for the count to load; otherwise before could be read as 0 and the check below
        // would wait for -1.
        idleUntil(() -> !"0".contentEquals(toAct.getText()));
        int before = Integer.parseInt(toAct.getText().toString());
        RecyclerView list = (RecyclerView) card.getParent();
        // cardOf returns a direct child of the RecyclerView, so getTop is already in the list's
        // coordinates and y is the row's vertical middle.
        float y = card.getTop() + card.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down at 90% of the width and an up at 10% 100 ms later, with no move events between,
        // make a right-to-left swipe; on a 1000 px list that is x 900, then x 100.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() * 0.9f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, list.getWidth() * 0.1f, y, 0));
        // The count must drop by exactly one, e.g. from 3 to 2.
        idleUntil(() -> String.valueOf(before - 1).contentEquals(toAct.getText()));
        JSONObject stored = new JSONObject(post("https://server.example/api/action/api/main/get", new JSONObject().put("id", "a7").toString()));
        // Status 0 under top is what the stub now stores for the swiped a7.
        assertEquals(0, stored.getJSONObject("data").getJSONObject("top").getInt("status"));
    }

    /** On 圆点信息, 清除 marks the 圆点信息 cards of every category read (the tabs open on 全部), and the list and its count empty. */
    @Test
    public void cleanMarksCircleCardsRead() throws Exception {
        ContainerActivity activity = openReceived();
        View root = activity.getWindow().getDecorView();
        // Waits for the list to load before switching tabs.
        cardOf(activity, "请审批：差旅报销");
        root.findViewById(R.id.ll_abb_point).performClick();
        cardOf(activity, "圈阅：值班表");
        root.findViewById(R.id.iv_all_read).performClick();
        // The confirmation opens as a dialog; 清除 is found in it and tapped through its clickable
        // ancestor.
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清除"));
        // Both must hold: the card is gone from the list and the 圆点信息 count reads 0.
        idleUntil(() -> find(root, "圈阅：值班表") == null && "0".contentEquals(((TextView) root.findViewById(R.id.tv_abb_point_num)).getText()));
        JSONObject stored = new JSONObject(post("https://server.example/api/action/api/main/get", new JSONObject().put("id", "a6").toString()));
        assertEquals(0, stored.getJSONObject("data").getJSONObject("top").getInt("status"));
    }

    /** A card whose text runs past three lines offers 展开, which shows it whole; a short text offers none. */
    @Test
    public void longCardTextExpands() throws Exception {
        ContainerActivity activity = openReceived();
        View shortCard = cardOf(activity, "请审批：差旅报销");
        View longCard = cardOf(activity, "请审批：设备采购");
        // Advances the main looper 500 ms so posted work has run before the toggles are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The seeded approval's content is short enough to show no toggle.
        assertEquals(View.GONE, shortCard.findViewById(R.id.tv_content_close).getVisibility());
        TextView toggle = longCard.findViewById(R.id.tv_content_close);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertEquals("展开", toggle.getText().toString());
        toggle.performClick();
        assertEquals("收起", toggle.getText().toString());
        // Expanding lifts the line limit to Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, ((TextView) longCard.findViewById(R.id.tv_content)).getMaxLines());
    }

    /** An image card and a video card open the preview pager on their media; a file card opens the file loader on its file. */
    @Test
    public void cardMediaPreview() throws Exception {
        ContainerActivity activity = openReceived();
        cardOf(activity, "现场照片").findViewById(R.id.iv_image_pic).performClick();
        Intent image = nextStarted(activity);
        assertEquals(ImageVideoPreviewActivity.class.getName(), image.getComponent().getClassName());
        // listData is cast unchecked to a list of PreViewBean; only its first entry is checked.
        PreViewBean shown = ((List<PreViewBean>) image.getSerializableExtra("listData")).get(0);
        assertFalse(shown.isVideo());
        assertEquals("https://server.example/files/site.png", shown.getUrl());
        // Robolectric only records the start, so the test builds the preview from the same intent
        // and counts pager pages: one for the single image.
        ImageVideoPreviewActivity preview = Robolectric.buildActivity(ImageVideoPreviewActivity.class, image).setup().get();
        assertEquals(1, ((android.support.v4.view.ViewPager) preview.findViewById(R.id.vp_preview)).getAdapter().getCount());

        cardOf(activity, "操作视频").findViewById(R.id.iv_video_start).performClick();
        Intent video = nextStarted(activity);
        shown = ((List<PreViewBean>) video.getSerializableExtra("listData")).get(0);
        assertTrue(shown.isVideo());
        assertEquals("https://server.example/files/howto.mp4", shown.getUrl());

        View file = cardOf(activity, "季度报告");
        // The wait covers the file's name and size as well as the title that cardOf already found.
        idleUntil(() -> find(file, "报告") != null && find(file, "12KB") != null);
        tap(find(file, "报告"));
        Intent load = nextStarted(activity);
        assertEquals(FileLoadActivity.class.getName(), load.getComponent().getClassName());
        // The loader gets the name joined with its prefix: 报告 and pdf give 报告.pdf.
        assertEquals("报告.pdf", load.getStringExtra(FileLoadActivity.FILE_NAME));
        assertEquals("https://server.example/files/report.pdf", load.getStringExtra(FileLoadActivity.FILE_REMOTE_PATH));
    }

    /**
     * Builds a media card from a template through a deep copy made with toString. The copy gets
     * the new id, the cardType, an empty href, no buttons, the title, empty content and a
     * one-element media array under center.properties[kind]. createAt moves back cardType + 1
     * days, so cardType 6 ends 7 days older than the template. The template must hold center and
     * center.properties, or getJSONObject throws.
     */
    private static JSONObject card(JSONObject like, String id, int cardType, String title, String kind, JSONObject media) throws Exception {
        JSONObject c = new JSONObject(like.toString());
        c.put("id", id).put("actionId", id).put("cardType", cardType).put("href", "").remove("buttons");
        c.put("createAt", c.getLong("createAt") - 86400000L * (cardType + 1));
        JSONObject center = c.getJSONObject("center");
        center.put("title", title).put("content", "");
        center.getJSONObject("properties").put(kind, new JSONArray().put(media));
        return c;
    }

    /** As the action centre opens: the received list for the signed-in actor. */
    private static ContainerActivity openReceived() throws Exception {
        // Done on every call, before the activity is built, so each test starts from an accepted
        // agreement and app status 1.
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        // Form login on the stub; the new token replaces any earlier one in access.
        access = new JSONObject(post("https://server.example/api/auth/authentication/form", "username=13800000001&password=x"))
                .getJSONObject("data").getString("access_token");
        TokenBean token = new TokenBean();
        token.setAccess_token(access);
        PrefManager.saveToken(token);
        UserMessage me = new UserMessage();
        me.setId("u1");
        me.setActorId("u1");
        PrefManager.saveUserMessage(me);
        // ContainerActivity hosts the fragment class passed under FRAGMENT_NAME.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT_NAME, ReceiveActionFragment.class);
        // visible() attaches and lays out the window, which the swipe test needs for real row
        // sizes and positions.
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().visible().get();
    }

    /** The list row that shows the card titled so. */
    private static View cardOf(ContainerActivity activity, String title) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        idleUntil(() -> find(root, title) != null);
        View v = find(root, title);
        // Climbs from the title to the view directly under the RecyclerView, which is the whole
        // row. The title must sit inside a RecyclerView, or the climb runs off the view tree.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps what shows the view: its nearest ancestor that listens for clicks. */
    private static void tap(View v) {
        // Some ancestor must listen for clicks; past the root, getParent is no longer a View and
        // the cast fails.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Text of the latest toast Robolectric saw, or null when none was shown; the toast's view must
     * be a TextView.
     */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView()).getText().toString();
    }

    /**
     * Up to 200 rounds, each 100 ms of looper time and 20 ms of real sleep. getNextStartedActivity
     * removes what it returns, so intents without a component are dropped for good, and a second
     * call yields the next start.
     */
    private static Intent nextStarted(ContainerActivity from) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing started");
    }

    /**
     * Lets idleUntil take a lambda that is checked again each round.
     */
    private interface Condition {
        boolean met();
    }

    /**
     * Up to 300 rounds of 50 ms looper time and 20 ms sleep, stopping early once met. The closing
     * assert checks once more, so a condition met on the last round still passes.
     */
    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.met());
    }

    /**
     * Searches depth-first, children in order, and returns the first TextView whose whole text
     * equals the string; hidden views count too.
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
     * Sends body as-is with no Content-Type. getInputStream throws an IOException on an error
     * status, so a failed call fails the test rather than returning text.
     */
    private static String post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (access != null) {
            c.setRequestProperty("Authorization", "Bearer " + access);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertNotNull(text);
            return text;
        }
    }
}
