/*
 * Robolectric tests drive the app's directory screens, each against its own StubServerProcess
 * opened in try-with-resources so it closes when the test ends, even on failure. Each test first
 * puts the app in a signed-in state, either by writing a token from formLogin and company and user
 * records into PrefManager, or by going through the login screen with signIn. It then builds
 * ContainerActivity or MainActivity with the fragment to show named in the intent. Loading is
 * asynchronous, so every check waits in idleUntil, which alternates running the paused main looper
 * and real sleeps until a view with the expected text appears. find locates views by exact text,
 * clickable climbs to the nearest ancestor that has a click listener, and touch sends a down/up
 * pair at a view's centre after waiting out the double-tap guard.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import cache.PrefManager;
import cache.bean.CompanyUserMessage;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.login.UpdatePersonalDataActivity;
import com.cyviro.smart_message.address_book.ChooseAddressMemberFragment;
import com.cyviro.smart_message.common.manager.polling.TimeTaskService;
import com.cyviro.smart_message.main_table.instant_message.directory.StructureMainFragment;
import com.cyviro.smart_message.main_table.directorygroup.DirectoryParentsFragment;
import com.cyviro.smart_message.main_table.directorygroup.DirectoryStructureDepartFragment;
import com.zg.android_utils.index_sticky_view.IndexStickyView;
import com.zg.android_utils.util_common.AppStatusManager;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import greendao.util.DataCenter;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The directory tab per variant. The 名录 of the office and association variants lists the company's departments from
 * the stand-in, and a department opens with its members. The "things" variant's directory opens the org structure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // a phone tall enough to show the opened company without scrolling
public class DirectoryTest {

    /**
     * Seeds the signed-in state straight into PrefManager instead of using the login screen. The
     * token comes from a real form login, and the current company and the user record both name
     * account u1 in corp c1.
     */
    @Test
    public void directoryListsDepartmentsAndTheirMembers() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            // The agreement is stored as accepted before initAgreeService applies it, and the app
            // status is set before any activity is built.
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            TokenBean token = new TokenBean();
            // The access token returned for this mobile number is saved, so requests the screens
            // make afterwards go out as that account.
            token.setAccess_token(formLogin("13800000001"));
            PrefManager.saveToken(token);
            // the signed-in member of the seeded company, as login stores it
            CompanyUserMessage company = new CompanyUserMessage();
            company.setAccountId("u1");
            company.setCorpId("c1");
            PrefManager.saveCurrentCompany(company);
            UserMessage me = new UserMessage();
            me.setId("u1");
            // corpUsers is wrapped in an ArrayList because Collections.singletonList is immutable,
            // so any code that adds to or removes from the list does not throw.
            me.setCorpUsers(new ArrayList<>(Collections.singletonList(company)));
            PrefManager.saveUserMessage(me);

            // the tab as MainActivity shows it in the office and association variants
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, DirectoryParentsFragment.class);
            // setup() takes the activity through create, start and resume, so the fragment is
            // attached. The decor view is the root searched for every visible text below.
            ContainerActivity tab = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View root = tab.getWindow().getDecorView();
            // The department list fills only after the server answers, so the test waits for 研发部.
            // The company name and 市场部 are then checked without waiting, because they arrive with
            // the same answer.
            idleUntil(() -> find(root, "研发部") != null);
            assertNotNull(find(root, "示例科技有限公司"));
            assertNotNull(find(root, "市场部"));

            // The label's TextView may carry no listener of its own, so clickable climbs to the
            // row that handles the click.
            clickable(find(root, "研发部")).performClick();
            // Robolectric records a started activity instead of launching it, so the department
            // screen is built by hand from the recorded intent, which must name
            // DirectoryStructureDepartFragment.
            Intent next = shadowOf(tab).getNextStartedActivity();
            assertEquals(DirectoryStructureDepartFragment.class, next.getExtras().get(ContainerActivity.FRAGMENT_NAME));
            ContainerActivity dept = Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
            View deptRoot = dept.getWindow().getDecorView();
            // Both of 研发部's members must appear. 王五 is a 市场部 member (the sibling test waits for
            // him there), so his absence shows that the list is limited to the opened department.
            idleUntil(() -> find(deptRoot, "张三") != null && find(deptRoot, "李四") != null);
            assertNull(find(deptRoot, "王五"));
        }
    }

    /** In the "things" variant the main screen's 通讯录 tab offers 组织架构, which lists the company and then its departments; from one, a touch on the company's crumb shows them again. */
    @Test
    public void thingsDirectoryOpensOrgStructure() throws Exception {
        // Unlike the first test, the user record carries an IM token and no corpUsers list.
        // MainActivity is built here instead of a single fragment.
        try (StubServerProcess server = new StubServerProcess()) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            TokenBean token = new TokenBean();
            token.setAccess_token(formLogin("13800000001"));
            PrefManager.saveToken(token);
            CompanyUserMessage company = new CompanyUserMessage();
            company.setAccountId("u1");
            company.setCorpId("c1");
            PrefManager.saveCurrentCompany(company);
            UserMessage me = new UserMessage();
            me.setId("u1");
            me.setImToken("im-token");
            PrefManager.saveUserMessage(me);
            // The binder from a TimeTaskService set up by Robolectric is registered for that
            // component, so a bindService call for it from MainActivity connects to that binder.
            Intent bind = new Intent(RuntimeEnvironment.getApplication(), TimeTaskService.class);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                    Robolectric.setupService(TimeTaskService.class).onBind(bind));

            // MainActivity opens on another tab; clicking 通讯录 switches to the directory, which
            // shows 组织架构 once it has loaded.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View root = main.getWindow().getDecorView();
            clickable(find(root, "通讯录")).performClick();
            idleUntil(() -> find(root, "组织架构") != null);
            // getmRecyclerView exposes the list inside the IndexStickyView, and its first attached
            // child must be the 搜索 row.
            RecyclerView tab = ((IndexStickyView) root.findViewById(R.id.index_sticky_view)).getmRecyclerView();
            assertNotNull("the tab's first row is 搜索", find(tab.getChildAt(0), "搜索"));
            clickable(find(root, "组织架构")).performClick();
            // Like the department page in the first test, 组织架构 opens as a new ContainerActivity
            // whose intent names StructureMainFragment.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(StructureMainFragment.class, next.getExtras().get(ContainerActivity.FRAGMENT_NAME));
            ContainerActivity structure = Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
            View structureRoot = structure.getWindow().getDecorView();
            // The company row loads first; opening it loads its departments in the same activity.
            idleUntil(() -> find(structureRoot, "示例科技有限公司") != null);
            clickable(find(structureRoot, "示例科技有限公司")).performClick();
            idleUntil(() -> find(structureRoot, "研发部") != null && find(structureRoot, "市场部") != null);
            // A real touch instead of performClick, which also waits past the double-tap guard
            // that a tap right after the previous click would otherwise meet.
            touch(structureRoot, find(structureRoot, "研发部"));
            idleUntil(() -> find(structureRoot, "李四") != null);
            // rv_title_list is the breadcrumb path. The search is scoped to it because 示例科技有限公司
            // can match elsewhere on the page, and find returns the first match in tree order.
            RecyclerView path = structureRoot.findViewById(R.id.rv_title_list);
            touch(structureRoot, find(path, "示例科技有限公司"));
            idleUntil(() -> find(structureRoot, "李四") == null);
            assertNotNull("the company's departments again", find(structureRoot, "研发部"));
            assertNotNull(find(structureRoot, "市场部"));
            // Going back to the company crumb must drop the 研发部 crumb, leaving one child.
            assertEquals("only the company's crumb", 1, path.getChildCount());
        }
    }

    /**
     * 张三, also in a superior, a subordinate and another related company, sees 组织架构 list 联系人 (his own), 我的上级企业,
     * 我的下级企业, 其他企业 top to bottom, each over its company and that company's count; the superior one opens with him listed.
     */
    @Test
    public void orgStructureListsCompaniesByRelation() throws Exception {
        // The seed JSON is read from the file named by the stub.seed system property, then
        // extended in memory.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(new File(System.getProperty("stub.seed")).toPath()), StandardCharsets.UTF_8));
        JSONArray moreCorps = new JSONArray();
        // Each relation adds a corp whose id, name and corpAndCorpRelTypeEnums are that same
        // string, with rootDeptId formed by prefixing "d". For example, UP_CORP gets root
        // department dUP_CORP, and a moreCorps entry with corpUserId cu1UP_CORP links the account
        // to it.
        for (String relation : new String[] {"UP_CORP", "DWON_CORP", "OTHER"}) {
            seed.getJSONArray("corps").put(new JSONObject().put("id", relation).put("name", relation).put("rootDeptId", "d" + relation)
                    .put("corpAndCorpRelTypeEnums", relation));
            moreCorps.put(new JSONObject().put("corpId", relation).put("corpUserId", "cu1" + relation).put("deptId", "d" + relation));
        }
        // The extra memberships go on the first account, the one signed in with 13800000001.
        seed.getJSONArray("accounts").getJSONObject(0).put("moreCorps", moreCorps);
        // The extended seed is written to a temp file and the server started with that path, so
        // the shared seed file stays unchanged for the other tests.
        File copy = File.createTempFile("directory-seed", ".json");
        Files.write(copy.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        try (StubServerProcess server = new StubServerProcess(copy.getPath())) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            TokenBean token = new TokenBean();
            token.setAccess_token(formLogin("13800000001"));
            PrefManager.saveToken(token);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, StructureMainFragment.class);
            ContainerActivity structure = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View root = structure.getWindow().getDecorView();
            // OTHER belongs to the last group, so once it shows, every group has loaded.
            idleUntil(() -> find(root, "OTHER") != null);
            RecyclerView list = ((IndexStickyView) root.findViewById(R.id.recycler_company_list)).getmRecyclerView();
            List<String> order = new ArrayList<>();
            // Only attached children are walked, which is why the class asks for an h800dp screen:
            // every row must be laid out. A company row adds "name count", and a header row adds
            // its title; a row holding both would add the company first.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView company = list.getChildAt(i).findViewById(R.id.tv_company_name);
                if (company != null) {
                    order.add(company.getText() + " " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_number)).getText());
                }
                for (String title : new String[] {"联系人", "我的上级企业", "我的下级企业", "其他企业"}) {
                    if (find(list.getChildAt(i), title) != null) {
                        order.add(title);
                    }
                }
            }
            // The main company lists 4 and each added corp lists 1, the single member linked to it
            // through moreCorps. The headers come in the order 联系人, 上级, 下级, 其他.
            assertEquals(Arrays.asList("联系人", "示例科技有限公司 4", "我的上级企业", "UP_CORP 1", "我的下级企业", "DWON_CORP 1", "其他企业", "OTHER 1"), order);
            // Opening the superior company must list 张三, the account that moreCorps links to it.
            clickable(find(root, "UP_CORP")).performClick();
            idleUntil(() -> find(root, "张三") != null);
        }
    }

    /** In 组织架构 → a company, search mode shows its ‹ at once, finds a typed name, and the ‹ leaves it. */
    @Test
    public void orgStructureSearchShowsItsBack() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, StructureMainFragment.class);
            View root = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get().getWindow().getDecorView();
            idleUntil(() -> find(root, "示例科技有限公司") != null);
            touch(root, find(root, "示例科技有限公司"));
            idleUntil(() -> find(root, "研发部") != null);
            // Here the back control is layout_search_btn_back and the title layout_title, ids that
            // differ from the department and picker pages. 王五 must be findable from the company
            // level.
            searchModeRoundTrip(root, R.id.layout_search_btn_back, R.id.layout_title, "王五");
        }
    }

    /** 组织架构's search for a name nobody has, left before its answer comes: the answer fills the left screen's no-match text and crashes nothing. */
    @Test
    public void orgStructureSearchLeftBeforeItsAnswer() throws Exception {
        // Declared outside the try so the list is still readable after the server has closed.
        List<Throwable> crashes = new ArrayList<>();
        try (StubServerProcess server = new StubServerProcess()) {
            signIn();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, StructureMainFragment.class);
            org.robolectric.android.controller.ActivityController<ContainerActivity> structure = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
            View root = structure.get().getWindow().getDecorView();
            idleUntil(() -> find(root, "示例科技有限公司") != null);
            TextView noMatch = root.findViewById(R.id.tv_no_search_data);
            // Uncaught exceptions that reach this thread's handler are collected instead of ending
            // the thread, so the final assert can report them.
            Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
            ((EditText) root.findViewById(R.id.page_search).findViewById(R.id.query)).setText("无此人");
            // The activity is destroyed right after typing, before the search answer can arrive.
            // noMatch was looked up beforehand and keeps its reference to the detached view.
            structure.pause().stop().destroy();
            // The wait ends as soon as a crash is collected, or once the late answer has put the
            // typed query into the no-match text.
            idleUntil(() -> !crashes.isEmpty() || noMatch.getText().toString().contains("无此人"));
        } finally {
            // The handler is reset in finally so later tests on this thread are not affected,
            // whether or not the test failed.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        // Comparing with an empty list, rather than asserting isEmpty, makes a failure print the
        // collected throwables.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    /** In 组织架构 → a company, 市场部 tapped while 研发部 still loads takes its place on the path, with only 市场部's people. */
    @Test
    public void siblingTappedWhileDepartmentLoadsTakesItsPlace() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, StructureMainFragment.class);
            View root = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get().getWindow().getDecorView();
            idleUntil(() -> find(root, "示例科技有限公司") != null);
            touch(root, find(root, "示例科技有限公司"));
            // Scoped to the department list so that department names in the breadcrumb path are
            // not matched.
            View departs = root.findViewById(R.id.rv_depart_item);
            idleUntil(() -> find(departs, "研发部") != null && find(departs, "市场部") != null);
            // the second tap comes before the app has shown 研发部's answer
            clickable(find(departs, "研发部")).performClick();
            clickable(find(departs, "市场部")).performClick();
            // 王五 is in 市场部 only. After he shows, a real second plus an idle gives a late 研发部
            // answer time to arrive and be applied, so that if it overwrote the page, the asserts
            // below would catch it.
            idleUntil(() -> find(departs, "王五") != null);
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView path = root.findViewById(R.id.rv_title_list);
            // Two crumbs: the company, then 市场部, with no 研发部 crumb between or after them.
            assertEquals("示例科技有限公司 › 市场部", 2, path.getChildCount());
            assertNotNull(find(path, "市场部"));
            assertNull("研发部's people under 市场部", find(departs, "李四"));
        }
    }

    /** The same in 名录 → a department. */
    @Test
    public void departmentSearchShowsItsBack() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, DirectoryParentsFragment.class);
            ContainerActivity tab = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            View tabRoot = tab.getWindow().getDecorView();
            idleUntil(() -> find(tabRoot, "研发部") != null);
            touch(tabRoot, find(tabRoot, "研发部"));
            // As in the first test, the department page is built from the intent the tab recorded.
            View root = Robolectric.buildActivity(ContainerActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get().getWindow().getDecorView();
            idleUntil(() -> find(root, "李四") != null);
            // 李四 is a 研发部 member, so the search is run on the department he belongs to.
            searchModeRoundTrip(root, R.id.layout_search_back, R.id.page_title, "李四");
        }
    }

    /** The same in a page's 选择联系人 → 组织架构. */
    @Test
    public void pickerOrgStructureSearchShowsItsBack() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra(ContainerActivity.FRAGMENT_NAME, ChooseAddressMemberFragment.class)
                    .putStringArrayListExtra(ChooseAddressMemberFragment.CORP_ID, new ArrayList<>(Collections.singletonList("c1")));
            View root = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get().getWindow().getDecorView();
            idleUntil(() -> find(root, "组织架构") != null);
            touch(root, find(root, "组织架构"));
            idleUntil(() -> find(root, "研发部") != null);
            searchModeRoundTrip(root, R.id.layout_search_back, R.id.page_title, "王五");
        }
    }

    /** A touch on 搜索 with nothing typed: the title gives way to the ‹ beside the box; a typed name is found; a touch on ‹ ends search mode. */
    private static void searchModeRoundTrip(View root, int backId, int titleId, String name) throws InterruptedException {
        View search = root.findViewById(R.id.page_search);
        // Nothing has been typed yet, so the checks below test what focus alone does, with no
        // results involved.
        touch(root, search.findViewById(R.id.layout_button));
        View back = root.findViewById(backId);
        // Checked without idling: the title must hide and the ‹ show at once on focus, not after a
        // search answer.
        assertFalse("the title gives way", root.findViewById(titleId).isShown());
        assertTrue("the ‹ shows as soon as the box has focus", back.isShown());
        ((EditText) search.findViewById(R.id.query)).setText(name);
        // Waits until the results view is shown and its list holds a row whose text equals the
        // typed name.
        idleUntil(() -> root.findViewById(R.id.search_data_view).isShown() && find(root.findViewById(R.id.rc_search_list), name) != null);
        touch(root, back);
        // After the ‹ is touched, the page returns to its normal state: title shown, results
        // hidden, 搜索 button back.
        assertTrue("the ‹ brings the title back", root.findViewById(titleId).isShown());
        assertFalse("the results are gone", root.findViewById(R.id.search_data_view).isShown());
        assertTrue("搜索 again", search.findViewById(R.id.layout_button).isShown());
    }

    /** 张三 signs in on the login screen; login stores his company's people on the phone, where the search looks. */
    private static void signIn() throws Exception {
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        // Fills the number, the password and the agreement check, then clicks login.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        ((CompoundButton) login.findViewById(R.id.radio_agree_xie_yi)).setChecked(true);
        login.findViewById(R.id.layout_login).performClick();
        Intent next = null;
        // Polls up to 300 rounds of 50 ms looper time plus 20 ms sleep, until login starts an
        // activity whose intent names a component.
        for (int i = 0; i < 300 && (next == null || next.getComponent() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            next = shadowOf(login).getNextStartedActivity();
        }
        // The next screen is built from the intent login started, and the test then waits until
        // DataCenter holds account u3. That account's presence shows the company's people were
        // stored locally for the search to use.
        Robolectric.buildActivity(UpdatePersonalDataActivity.class, next).setup();
        idleUntil(() -> DataCenter.instance().getUserInfoByAccountIdDefaultNull("u3") != null);
    }

    /** A finger's tap at the middle of the shown view, sent to the window, past the double-tap guard. */
    private static void touch(View root, View v) throws InterruptedException {
        // The 600 ms real sleep and the 100 ms of looper time put the tap past the double-tap
        // guard.
        assertNotNull(v);
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Coordinates are in window space because the events are sent to the decor view. For
        // example, a view at (40, 300), 200 by 60, is tapped at (140, 330).
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down at time t and up 50 ms later at the same point make a tap rather than a long press.
        // The idle afterwards runs the click work the up posts.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Climbs parents until a view with a click listener is found; some ancestor of v must have
     * one.
     */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Lets the waiting loops take a lambda that is re-evaluated on every round.
     */
    private interface Condition {
        boolean met();
    }

    /**
     * The condition is checked before the first round, so one that already holds returns at once.
     * Otherwise there are up to 300 rounds of 50 ms looper time plus 50 ms sleep, about 15 s of
     * real time, before a final check fails with "timed out".
     */
    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.met());
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * given string exactly. contentEquals also matches styled text. Visibility is not checked
     * here, unlike FileChooseTest's find.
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
     * Posts a form body with the mobile number as username and reads the token from
     * data.access_token in the JSON answer. Any other answer shape makes getJSONObject throw.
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
