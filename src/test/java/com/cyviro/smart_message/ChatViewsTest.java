/*
 * Exercises chat screens under Robolectric against one stub server process that the whole class
 * shares: it is started before the first test and closed after the last. Each test that needs a
 * session first logs in through the real login screen. It then seeds the local IM store with
 * messages through RongIMClient, opens the screen under test and drives it with clicks, touches or
 * direct adapter calls. Activities a screen starts are not launched automatically: nextStarted
 * captures the intent, and the test builds the next screen from it. idleUntil, idle and
 * nextStarted all advance the main looper in steps and sleep briefly so that background work can
 * post back, while find locates views by their exact text.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import bean.QuickBean;
import cache.PrefManager;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.common.manager.polling.TimeTaskService;
import com.cyviro.smart_message.databinding.ActivityLoginBinding;
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.login.UpdatePersonalDataActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.im.big_image.ImageWallActivity;
import com.im.big_image.PicturePagerActivity;
import com.zg.android_utils.imageselector.imaging.widget.ImageMessageEditDialog;
import com.zg.android_utils.util_common.AppStatusManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import view.X5WebViewActivity;

/** A chat's image pager, its code recognition and image wall, and the quick-app side panel of the conversation list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ChatViewsTest {

    private static StubServerProcess server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServerProcess();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** Tapping one of three received pictures opens the pager on it; its wall button shows all three under this month. */
    @Test
    public void imagePagerAndWall() throws Exception {
        logIn("13800000001");
        long now = System.currentTimeMillis();
        // The three pictures are sent 3, 2 and 1 seconds before now, which fixes their order; the
        // middle one is the one tapped.
        received("a", now - 3000);
        Message tapped = received("b", now - 2000);
        received("c", now - 1000);

        // as ImageMessageItemProvider.onItemClick opens it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PicturePagerActivity.class)
                .putExtra("current_message", tapped).putExtra("current_conversation_name", "李四");
        // Only at least one page is required here, not one per picture.
        PicturePagerActivity pager = Robolectric.buildActivity(PicturePagerActivity.class, open).setup().get();
        android.support.v4.view.ViewPager pages = pager.findViewById(R.id.viewpager);
        assertTrue(pages.getAdapter().getCount() >= 1);
        assertEquals(View.VISIBLE, pager.findViewById(R.id.iv_wall).getVisibility());
        pager.findViewById(R.id.iv_wall).performClick();
        // nextStarted returns the intent the wall button fired; the wall screen is then built from
        // that intent.
        Intent wallIntent = nextStarted(pager);
        assertEquals(ImageWallActivity.class.getName(), wallIntent.getComponent().getClassName());
        assertEquals("李四", wallIntent.getStringExtra(ImageWallActivity.CURRENT_CONVERSATION_NAME));

        ImageWallActivity wall = Robolectric.buildActivity(ImageWallActivity.class, wallIntent).setup().visible().get();
        RecyclerView grid = wall.findViewById(R.id.rv_list);
        // The grid must reach four items for three pictures; the month label searched for next
        // must be among the rendered views.
        idleUntil(() -> grid.getAdapter().getItemCount() == 4);
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so 1 is added; when MONTH is 2, the label ends in 3月.
        String month = c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月";
        assertNotNull(find(wall.getWindow().getDecorView(), month));
        assertEquals("图片", ((TextView) wall.findViewById(R.id.tv_title)).getText().toString());
    }

    /** A code of another host, recognised in a long-pressed chat picture, opens as a plain page, without the user's code. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void codeOfAnotherHostInAPictureOpensWithoutTheUserCode() throws Exception {
        logIn("13800000001");
        // The link's host differs from the app's; the final assertion requires the opened page URL
        // to equal this string exactly, query included.
        String link = "https://elsewhere.test/page?MT_ZX_QR_CODE=userCode";
        // ScanUtil.buildBitmap draws the link as a 400x400 QR code, which is stored and inserted
        // as a received picture. The native graphics mode on this test gives the Bitmap real
        // pixels to recognise.
        Message code = received("qr", System.currentTimeMillis(), ScanUtil.buildBitmap(link, HmsScan.QRCODE_SCAN_TYPE, 400, 400, null));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PicturePagerActivity.class)
                .putExtra("current_message", code).putExtra("current_conversation_name", "李四");
        PicturePagerActivity pager = Robolectric.buildActivity(PicturePagerActivity.class, open).setup().visible().get();
        idle();
        // a long press on the picture
        pager.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 200, 400, 0));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ImageMessageEditDialog);
        ImageMessageEditDialog menu = (ImageMessageEditDialog) ShadowDialog.getLatestDialog();
        // The scan entry is clicked only after it carries a tag; the test waits for that tag
        // instead of clicking at once.
        idleUntil(() -> menu.getTvToScan().getTag() != null);
        menu.getTvToScan().performClick();
        Intent opened = nextStarted(pager);
        assertEquals(X5WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(link, ((QuickBean) opened.getSerializableExtra("quickBean")).pageUrl);
    }

    /** The conversation list's side panel shows the collected apps; one not installed offers its web page, "编辑" lists the rest. */
    @Test
    public void quickAppSidePanel() throws Exception {
        logIn("13800000001");
        // The binder from a Robolectric-built TimeTaskService is registered for that component, so
        // a bindService call from the main screen connects to it.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), TimeTaskService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.setupService(TimeTaskService.class).onBind(bind));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        View button = main.findViewById(R.id.iv_right_apps);
        assertNotNull(button);
        button.performClick();
        idle();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        RecyclerView apps = panel.findViewById(R.id.rv_right_apps);
        // Five rows are expected: the first stands for an app not installed, and the fifth opens
        // the list of further apps.
        idleUntil(() -> apps.getChildCount() == 5);

        apps.getChildAt(0).findViewById(R.id.iv_app_logo).performClick();
        idle();
        // Tapping the uninstalled app shows a confirmation dialog; its positive button opens the
        // web page instead.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(find(ask.getWindow().getDecorView(), "您未安装微信app，是否跳转至网页版"));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // getNextStartedActivity is read directly because this implicit ACTION_VIEW intent has no
        // component, and nextStarted would discard it.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://weixin.qq.com"), web.getData());

        apps.getChildAt(4).findViewById(R.id.iv_app_logo).performClick();
        idle();
        Dialog more = ShadowDialog.getLatestDialog();
        // The comparison with the panel ensures the last row opened a new dialog rather than
        // leaving the panel on top.
        assertTrue(more != panel && more.isShowing());
        assertNotNull(find(more.getWindow().getDecorView(), "携程"));
    }

    /** In 多选 a tap on a tip row (a group change notice) leaves it unchosen, so it is never forwarded or deleted. */
    @Test
    public void multiSelectSkipsTipRow() throws Exception {
        logIn("13800000001");
        // One ordinary text and one tip message are inserted as received in the same private chat;
        // the tip's JSON describes a rename done by u2.
        insert(io.rong.message.TextMessage.obtain("下午三点评审"));
        insert(new com.im.message_type.tip.TipMessage("{\"operation\":\"Rename\",\"operatorUserId\":\"u2\",\"message\":\"评审群\"}".getBytes("UTF-8")));
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.cyviro.smart_message/conversation/private?targetId=u2"));
        // setClass gives the deep-link intent an explicit component as well as its data URI.
        open.setClass(RuntimeEnvironment.getApplication(), com.cyviro.smart_message.main_table.instant_message.zhixin.ConversationActivity.class);
        android.support.v4.app.FragmentActivity chat = Robolectric.buildActivity(
                com.cyviro.smart_message.main_table.instant_message.zhixin.ConversationActivity.class, open).setup().visible().get();
        View root = chat.getWindow().getDecorView();
        // The test waits for both rows: the text and the tip rendered as a rename notice.
        idleUntil(() -> find(root, "下午三点评审") != null && find(root, "李四将群名修改为“评审群”") != null);

        View text = find(root, "下午三点评审");
        // The listener sits on an ancestor rather than the text view, so the walk climbs to the
        // first long-clickable parent.
        while (!text.isLongClickable()) {
            text = (View) text.getParent();
        }
        text.performLongClick();
        idle();
        // The long press opens a PopupWindow menu; its multi-select entry is found by text and
        // climbed to the view that has a click listener.
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View item = find(menu.getContentView(), "多选");
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        idle();
        // The conversation fragment is found among the activity's fragments; if several match, the
        // last one is kept.
        com.im.dialogue.ConversationFragment list = null;
        for (android.support.v4.app.Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.im.dialogue.ConversationFragment) {
                list = (com.im.dialogue.ConversationFragment) f;
            }
        }
        // Entering multi-select from the long press has already checked that message, so the count
        // starts at one.
        assertEquals(1, list.getCheckedMessages().size());
        Thread.sleep(500);
        View tip = find(root, "李四将群名修改为“评审群”");
        while (!tip.hasOnClickListeners()) {
            tip = (View) tip.getParent();
        }
        tip.performClick();
        idle();
        // A count still at one after the tap shows that the tip row was not added to the
        // selection.
        assertEquals(1, list.getCheckedMessages().size());
    }

    /** A file 张三 is sending shows its upload bar; the list's in-place refresh of the row moves the bar on with the progress. */
    @Test
    public void sendingFileRowFollowsUploadProgress() throws Exception {
        logIn("13800000001");
        // A 2048-byte file of zeros in the cache directory stands for the document being uploaded.
        File doc = new File(RuntimeEnvironment.getApplication().getCacheDir(), "方案.pdf");
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write(new byte[2048]);
        }
        AtomicReference<Message> got = new AtomicReference<>();
        // The message is inserted as outgoing with status SENDING, the state in which the row
        // shows an upload progress bar.
        RongIMClient.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, "u2", Message.SentStatus.SENDING,
                io.rong.message.FileMessage.obtain(Uri.fromFile(doc)), new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message m) {
                        got.set(m);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        throw new AssertionError(e);
                    }
                });
        idleUntil(() -> got.get() != null);
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.cyviro.smart_message/conversation/private?targetId=u2"));
        open.setClass(RuntimeEnvironment.getApplication(), com.cyviro.smart_message.main_table.instant_message.zhixin.ConversationActivity.class);
        View root = Robolectric.buildActivity(com.cyviro.smart_message.main_table.instant_message.zhixin.ConversationActivity.class, open)
                .setup().visible().get().getWindow().getDecorView();
        idleUntil(() -> find(root, "方案.pdf") != null);
        View row = find(root, "方案.pdf");
        // Climbs from the file-name view to the list's direct child, which is the row view the
        // adapter refreshes.
        while (!(row.getParent() instanceof android.widget.ListView)) {
            row = (View) row.getParent();
        }
        android.widget.ListView list = (android.widget.ListView) row.getParent();
        android.widget.ListAdapter wrapped = list.getAdapter();
        // A ListView with header views wraps its adapter in HeaderViewListAdapter, so the wrapper
        // is removed before casting.
        com.im.dialogue.adapter.MessageListAdapter adapter = (com.im.dialogue.adapter.MessageListAdapter) (wrapped instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) wrapped).getWrappedAdapter() : wrapped);
        // Header rows shift list positions: with one header, list position 3 is adapter index 2.
        int index = list.getPositionForView(row) - list.getHeaderViewsCount();
        com.im.bean.UIMessage item = adapter.getItem(index);
        item.setProgress(40);
        // refreshContent redraws this one row from the updated item without a full data-set
        // refresh, and the bar must then show 40.
        adapter.refreshContent(row, index, item);
        android.widget.ProgressBar bar = row.findViewById(com.zg.IM.R.id.rc_msg_pb_file_upload_progress);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
    }

    /** A code the emoticon provider maps to a web image address stays as text in a message; a built-in code beside it becomes an image. */
    @Test
    public void webAddressEmoticonStaysText() {
        // Registers a code whose image is a web address; the built-in code placed beside it in the
        // text serves as the contrast.
        com.im.emoticon.SmileUtils.addPattern("[挥手]", "https://cdn.example/emoji/wave.png");
        android.text.Spannable shown = com.im.emoticon.SmileUtils.getSmiledText(RuntimeEnvironment.getApplication(), "好的[挥手][赞]");
        // Image spans do not change the characters, so the string stays identical.
        assertEquals("好的[挥手][赞]", shown.toString());
        android.text.style.ImageSpan[] images = shown.getSpans(0, shown.length(), android.text.style.ImageSpan.class);
        assertEquals(1, images.length);
        // The prefix 好的 is 2 characters and [挥手] is 4, so the single image span starts at index 6,
        // on [赞].
        assertEquals(6, shown.getSpanStart(images[0]));
    }

    /** A message 李四 sent, already in the chat with him. */
    private static void insert(io.rong.imlib.model.MessageContent content) throws Exception {
        // Stored as received from u2 in the private chat with u2, with received status 1 and the
        // current time. The method returns only after the store's callback reports success.
        AtomicReference<Message> got = new AtomicReference<>();
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "u2", "u2",
                new Message.ReceivedStatus(1), content, System.currentTimeMillis(), new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message m) {
                        got.set(m);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        throw new AssertionError(e);
                    }
                });
        idleUntil(() -> got.get() != null);
    }

    /** A picture 李四 sent, already in the chat. */
    private static Message received(String name, long sentTime) throws Exception {
        // A blank 40x30 ARGB picture is enough where the content of the image does not matter.
        return received(name, sentTime, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
    }

    /**
     * Writes the picture to a PNG in the cache directory and passes the same file URI for both
     * URIs that ImageMessage.obtain takes. Returns the stored Message, so a caller can put it into
     * an intent.
     */
    private static Message received(String name, long sentTime, Bitmap picture) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AtomicReference<Message> got = new AtomicReference<>();
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "u2", "u2",
                new Message.ReceivedStatus(1), ImageMessage.obtain(Uri.fromFile(file), Uri.fromFile(file)), sentTime,
                new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message m) {
                        got.set(m);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        throw new AssertionError(e);
                    }
                });
        idleUntil(() -> got.get() != null);
        return got.get();
    }

    /** Logs in through the login screen and the data pull after it, as a user does. */
    private static void logIn(String mobile) throws Exception {
        // The agreement flag and the app status are set before the login screen is built, as in
        // the send test.
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The binding is recovered from the first child of the content view, which is the login
        // layout's root.
        ActivityLoginBinding binding = android.databinding.DataBindingUtil.getBinding(
                ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        binding.etUsername.setText(mobile);
        ((EditText) binding.etPwd).setText("123456");
        binding.radioAgreeXieYi.setChecked(true);
        binding.layoutLogin.performClick();
        Intent next = nextStarted(login);
        assertEquals(UpdatePersonalDataActivity.class.getName(), next.getComponent().getClassName());
        // After a login the app goes to the personal-data screen first; that screen's own next
        // start is consumed here, so later tests begin from a finished login.
        nextStarted(Robolectric.buildActivity(UpdatePersonalDataActivity.class, next).setup().get());
    }

    /**
     * Runs up to 400 rounds of 100 ms looper time plus a 20 ms sleep. Each call to
     * getNextStartedActivity removes an intent from the queue, so intents without a component are
     * dropped, not returned later.
     */
    private static Intent nextStarted(Activity from) throws InterruptedException {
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

    /**
     * Same loop as in the send test, but with a 20 ms real sleep between rounds of 50 ms looper
     * time.
     */
    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.met());
    }

    /**
     * A fixed ten rounds, one second of looper time in total, for steps where there is no
     * condition to wait on.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Returns the first TextView, depth-first, whose text equals the given string exactly, or null
     * when none does.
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
}
