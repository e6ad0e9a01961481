/*
 * Checks manifest entries and broadcast receivers through Robolectric's package manager, and flows
 * that start outside the app. These are an IM message arriving while the process is reported as
 * cached, a package install, a login that switches the launcher alias, and an avatar from the
 * album or the camera. Tests that need the server open their own StubServerProcess, while the
 * helpers store what login stores, drive the main looper and find started activities and views.
 * Both avatar tests reach the picture dialog through avatarChoice and finish through
 * cropAndUpload, which checks the uploaded image pixel by pixel.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import cache.PrefManager;
import cache.bean.CompanyMessage;
import cache.bean.CompanyUserMessage;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.activity.SuspensionNoticeActivity;
import com.cyviro.smart_message.common.manager.polling.TimeTaskService;
import com.cyviro.smart_message.login.LoginActivity;
import com.cyviro.smart_message.login.UpdatePersonalDataActivity;
import com.cyviro.smart_message.service.HeadsetReceiver;
import com.im.base.RongIM;
import com.soundcloud.android.crop.CropImageActivity;
import com.zg.android_utils.util_common.AppStatusManager;
import io.rong.imlib.RongIMClient;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import vallelia.ZhiXinCorpModel;

/** Receivers and manifest joins: background chat notification, headset, package changes, launcher alias, avatar from the album or camera. */
@RunWith(RobolectricTestRunner.class)
public class ReceiverJoinTest {

    /**
     * The Robolectric application, taken as each test instance is created; the static helpers use
     * RuntimeEnvironment directly.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** A chat message that arrives while the app is in the background is posted in the notification bar. */
    @Test
    public void chatMessageInBackgroundPostsNotification() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            signIn("13800000001", "u1", null);
            RongMessageInit.getInstance().init(app);
            // A single running process for this package with importance CACHED makes the app look
            // backgrounded to any code that reads the ActivityManager's process list.
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
            process.processName = app.getPackageName();
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

            // The IM token is the plain string in data of the getToken reply, requested with u1's
            // stored access token.
            String imToken = new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", PrefManager.getToken())).getString("data");
            AtomicReference<String> connected = new AtomicReference<>();
            // Connects the IM client and waits for a callback; an error code is stored as well, so
            // a failed connect fails the equality check against u1 instead of timing out.
            RongIM.connect(imToken, new RongIMClient.ConnectCallback() {
                @Override public void onSuccess(String userId) { connected.set(userId); }
                @Override public void onError(RongIMClient.ConnectionErrorCode code) { connected.set("error " + code); }
                @Override public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) { }
            });
            idleUntil(() -> connected.get() != null);
            assertEquals("u1", connected.get());

            // A second account's IM token lets the server send a text message from that account to
            // u1 in conversation type 1, with the message content as a JSON string.
            String otherIm = post("https://server.example/api/platform/v1/im/getToken", "{}", formLogin("13800000002"));
            JSONObject send = new JSONObject().put("token", new JSONObject(otherIm).getString("data"))
                    .put("conversationType", 1).put("targetId", "u1").put("objectName", "RC:TxtMsg")
                    .put("content", new JSONObject().put("content", "下午三点评审").toString());
            // No bearer here, because the send request carries the sender's IM token in its body.
            post("https://server.example/im/send", send.toString(), null);

            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification text must carry a one-message count prefix before the content, and
            // tapping it must open SuspensionNoticeActivity for conversation u2, the second
            // account's id.
            idleUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty());
            Notification n = shadowOf(nm).getAllNotifications().get(0);
            assertEquals("[1条]下午三点评审", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(SuspensionNoticeActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals("u2", tap.getStringExtra("conversationId"));
        }
    }

    /** A headset plug broadcast reaches the headset receiver. */
    @Test
    public void headsetPlugReachesHeadsetReceiver() {
        // The manifest must declare exactly one receiver for the headset plug action, and it must
        // be HeadsetReceiver; no broadcast is actually sent.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(new Intent(Intent.ACTION_HEADSET_PLUG), 0);
        assertEquals(1, receivers.size());
        assertEquals(HeadsetReceiver.class.getName(), receivers.get(0).activityInfo.name);
    }

    /** When a package is installed, the downloaded installers are removed. */
    @Test
    public void packageAddedRemovesDownloadedInstallers() throws Exception {
        // mkdirs must create the directory, so it must not exist beforehand; afterwards both the
        // installer and the directory itself must be gone.
        File dir = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/Download/App/");
        assertTrue(dir.mkdirs());
        File apk = new File(dir, "smart_message_v3.2.5.apk");
        assertTrue(apk.createNewFile());
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other"));
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(added, 0);
        // Exactly one manifest receiver must match the package-added intent, and it is built by
        // reflection through its no-argument constructor.
        assertEquals(1, receivers.size());
        // Robolectric registers manifest filters without their data scheme, so sendBroadcast can't match this one:
        // hand the broadcast to the receiver the manifest resolves it to, as the system does
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app, added);
        assertFalse(apk.exists());
        assertFalse(dir.exists());
    }

    /** The launcher starts the app through the default alias; a login into an association company (its logo on the
     *  stand-in) switches it to the association alias. */
    @Test
    public void associationCompanySwitchesLauncherAlias() throws Exception {
        // Before any login, the only launcher entry is the default alias.
        assertEquals("com.cyviro.smart_message.DefaultAlias", launcher());
        // Reads the seed file named by the stub.seed system property, which must be set, and gives
        // the first corp's zxCorpModelDTO the association logo value. The changed seed goes into a
        // temporary copy, so the original file stays as it was.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(new File(System.getProperty("stub.seed")).toPath()), StandardCharsets.UTF_8));
        seed.getJSONArray("corps").getJSONObject(0).getJSONObject("zxCorpModelDTO").put("corpVersionNameLogo", "ZX_LOGO_NAME_MTJGLYXH");
        File copy = File.createTempFile("association-seed", ".json");
        Files.write(copy.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // A server started from that copy returns the association logo with the company that login
        // stores.
        try (StubServerProcess server = new StubServerProcess(copy.getPath())) {
            PrefManager.saveAgreeService(true);
            App.getInstance().initAgreeService();
            AppStatusManager.getInstance().setAppStatus(1);
            // Logs in through the real login screen with the agreement box ticked, so the app's
            // own login code stores the company and its logo.
            Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.et_username)).setText("13800000001");
            ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
            ((CompoundButton) login.findViewById(R.id.radio_agree_xie_yi)).setChecked(true);
            login.findViewById(R.id.layout_login).performClick();
            // Login goes on to UpdatePersonalDataActivity; building that activity from the intent
            // and waiting again yields the intent for MainActivity.
            Intent update = nextStarted(login);
            assertEquals(UpdatePersonalDataActivity.class.getName(), update.getComponent().getClassName());
            Intent main = nextStarted(Robolectric.buildActivity(UpdatePersonalDataActivity.class, update).setup().get());
            // The logo must already be stored before MainActivity is set up, because the alias is
            // checked right after that setup.
            assertEquals("ZX_LOGO_NAME_MTJGLYXH", PrefManager.getCurrentCompany().getZxCorpModelDTO().getCorpVersionNameLogo());
            Intent bind = new Intent(app, TimeTaskService.class);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                    Robolectric.setupService(TimeTaskService.class).onBind(bind));
            Robolectric.buildActivity(MainActivity.class, main).setup();
            // After MainActivity's setup, the single launcher entry and getLaunchIntentForPackage
            // must both name SocietyActivity.
            assertEquals("com.cyviro.smart_message.SocietyActivity", launcher());
            assertEquals("com.cyviro.smart_message.SocietyActivity",
                    app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        }
    }

    /**
     * Waits for the next activity the given one starts. Each poll takes an intent off the shadow's
     * queue, and an intent with no component is skipped while any earlier match is kept.
     */
    private static Intent nextStarted(Activity from) throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        idleUntil(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            next.set(i != null && i.getComponent() != null ? i : next.get());
            return next.get() != null;
        });
        return next.get();
    }

    /** A photo picked from the album for the avatar goes through the crop screen to the upload: 头像上传成功 and the stand-in's new avatar. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void albumPhotoForAvatarUploadsAvatar() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            // Clicking the album choice must start an ACTION_PICK for a result; the test then acts
            // as the album app, using a PNG of picture() written to the cache directory.
            MainActivity main = avatarChoice();
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_album).performClick();
            Intent album = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, album.getAction());

            File photo = new File(app.getCacheDir(), "me.png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                picture().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Returns RESULT_OK to MainActivity with the picked file's URI as data, as an album
            // app would.
            shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            cropAndUpload(main);
        }
    }

    /** 拍照 hands the camera a file that the app's file provider serves; the picture taken there goes through the crop
     *  screen to the upload: 头像上传成功 and the stand-in's new avatar. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraPhotoForAvatarUploadsAvatar() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            MainActivity main = avatarChoice();
            // Grants the camera permission before the click, so the choice can go straight on to
            // start the capture intent.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_camera).performClick();
            Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            // the camera app writes the picture through the URI it is handed
            Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                picture().compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The data is null because the picture was already written through the EXTRA_OUTPUT
            // URI the camera was handed.
            shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
            cropAndUpload(main);
        }
    }

    /** 我的 → the avatar, as 张三: the picture dialog (拍照, 相册) is open. */
    private MainActivity avatarChoice() throws Exception {
        // the file provider keeps its roots per process; each test here has directories of its own
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, hence setAccessible and get(null) before the map is
        // cleared.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Stores u1 with no corp model and grants both storage permissions before MainActivity is
        // built.
        signIn("13800000001", "u1", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // TimeTaskService's binder is registered with the shadow application before MainActivity
        // is built, so its bindService call connects to the real service.
        Intent bind = new Intent(app, TimeTaskService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.setupService(TimeTaskService.class).onBind(bind));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // find returns the last shown view with that text (the bottom tab), and clickable climbs
        // to the ancestor that holds the listener; the avatar is clicked only once the tab's page
        // shows it.
        clickable(find(root, "我的")).performClick();
        idleUntil(() -> root.findViewById(R.id.iv_user_avatar).isShown());
        root.findViewById(R.id.iv_user_avatar).performClick();
        return main;
    }

    /** 800×600, the left half blue and the right half orange. */
    private static Bitmap picture() {
        // Fills the whole 800×600 image blue, then a canvas clipped to x from 400 to 799 paints
        // the right half orange.
        Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3E7EFF);
        android.graphics.Canvas right = new android.graphics.Canvas(picture);
        right.clipRect(400, 0, 800, 600);
        right.drawColor(0xFFFF8C00);
        return picture;
    }

    /** The crop screen that the Mine tab opens, done: 头像上传成功, and the stand-in holds the uploaded file as u1's new
     *  avatar: the crop's 300×300 square, blue on the left and orange on the right. */
    private void cropAndUpload(MainActivity main) throws Exception {
        // Keeps the avatar from before the crop, so a new upload can be told apart from the old
        // value.
        String before = standInAvatar();
        Intent crop = cropScreen(main);
        CropImageActivity screen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // One second of looper time, 20 rounds of idle, lets the crop screen load the picture
        // before done is clicked.
        idle(1000);
        screen.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
        idleUntil(screen::isFinishing);
        // Gives the crop screen's result code and intent back to MainActivity under the crop
        // intent, as the system does once a screen started for a result finishes.
        shadowOf(main).receiveResult(crop, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Success shows as a toast whose view is a TextView with the upload success text, and the
        // test polls until that toast appears.
        idleUntil(() -> ShadowToast.getLatestToast() != null
                && "头像上传成功".contentEquals(((TextView) ShadowToast.getLatestToast().getView()).getText()));
        String avatar = standInAvatar();
        // The new avatar must differ from the old one, sit under u1's avatar path on the bucket
        // host, and end up as the avatar in the stored user.
        assertFalse(avatar, avatar.equals(before));
        assertTrue(avatar, avatar.startsWith("https://oss-bucket.example/avatar/u1_"));
        idleUntil(() -> avatar.equals(PrefManager.getUserMessage().getAvatar()));
        // The bytes the server serves for the new avatar must equal the MyHead/head.jpg file in
        // external storage, so the upload sent exactly that file.
        byte[] served;
        try (InputStream in = new URL(avatar).openStream()) {
            served = in.readAllBytes();
        }
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "ZhiXin/MyHead/head.jpg").toPath()),
                served));
        // Native graphics mode makes decoding yield real pixels. At 300×300, x 75 and x 225 lie 75
        // pixels either side of the middle column, one in each colour half.
        Bitmap head = android.graphics.BitmapFactory.decodeByteArray(served, 0, served.length);
        assertEquals("300x300", head.getWidth() + "x" + head.getHeight());
        assertColour(0xFF3E7EFF, head.getPixel(75, 150));
        assertColour(0xFFFF8C00, head.getPixel(225, 150));
    }

    /**
     * Compares red, green and blue separately, each within 11 of the expected value, and ignores
     * alpha, so small changes from compression and scaling pass. The failure message is the actual
     * colour in hex.
     */
    private static void assertColour(int expected, int colour) {
        assertTrue(Integer.toHexString(colour), Math.abs(android.graphics.Color.red(colour) - android.graphics.Color.red(expected)) < 12
                && Math.abs(android.graphics.Color.green(colour) - android.graphics.Color.green(expected)) < 12
                && Math.abs(android.graphics.Color.blue(colour) - android.graphics.Color.blue(expected)) < 12);
    }

    /** u1's avatar as the stand-in's myInfo answers it. */
    private static String standInAvatar() throws Exception {
        // GET of myInfo with the stored token; returns data.avatar from the reply.
        HttpURLConnection me = (HttpURLConnection) new URL("https://server.example/api/contact/v1/account/myInfo").openConnection();
        me.setRequestProperty("Authorization", "Bearer " + PrefManager.getToken());
        try (InputStream in = me.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("avatar");
        }
    }

    /** The next screen the Mine tab starts for a result, which the manifest resolves to the crop screen. */
    private Intent cropScreen(MainActivity main) throws InterruptedException {
        // Polls for the next activity started for a result, keeps the first one found, then checks
        // with the package manager that its intent resolves to CropImageActivity.
        AtomicReference<Intent> crop = new AtomicReference<>();
        idleUntil(() -> {
            ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
            crop.set(next == null ? crop.get() : next.intent);
            return crop.get() != null;
        });
        ResolveInfo screen = app.getPackageManager().resolveActivity(crop.get(), 0);
        assertEquals(CropImageActivity.class.getName(), screen.activityInfo.name);
        return crop.get();
    }

    /**
     * Runs millis / 50 rounds of 50 ms looper time, each with 20 ms of real sleep; idle(1000)
     * gives 20 rounds, and a value under 50 gives none.
     */
    private static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * Climbs through the parents until a view has a click listener; the climb has no other stop,
     * so the caller must pass a view that has such an ancestor.
     */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The last shown view with the text: the bottom tab bar comes after the pages. */
    private static View find(View v, String text) {
        // A view matches if it is a shown TextView with exactly that text. Children are searched
        // in order and a later match replaces an earlier one, so the result is the last match in
        // depth-first order, or null if none.
        View found = v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()) ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                found = f != null ? f : found;
            }
        }
        return found;
    }

    private String launcher() {
        // Queries this package's MAIN and LAUNCHER entries; exactly one must match, and its
        // activityInfo name is returned, which is how the alias switch is observed.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        return found.get(0).activityInfo.name;
    }

    /** What login stores for the seeded account: token, user and its company. */
    private static void signIn(String mobile, String accountId, ZhiXinCorpModel model) throws Exception {
        // Logs in over HTTP for a real token, then stores user accountId with a fixed IM token and
        // current company c1 carrying the given corp model, which is null in every call shown.
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        TokenBean token = new TokenBean();
        token.setAccess_token(formLogin(mobile));
        PrefManager.saveToken(token);
        UserMessage me = new UserMessage();
        me.setId(accountId);
        me.setImToken("im-token");
        PrefManager.saveUserMessage(me);
        CompanyMessage corp = new CompanyMessage();
        corp.setId("c1");
        corp.setName("示例科技有限公司");
        CompanyUserMessage company = new CompanyUserMessage();
        company.setId("cu1");
        company.setAccountId(accountId);
        company.setCorpId("c1");
        company.setCorp(corp);
        company.setZxCorpModelDTO(model);
        PrefManager.saveCurrentCompany(company);
    }

    private interface Condition {
        boolean met();
    }

    /**
     * Runs up to 300 rounds of 50 ms looper time and 50 ms of real sleep, about 15 s of each. The
     * condition is checked once more at the end, and a false result fails with timed out.
     */
    private static void idleUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.met());
    }

    /**
     * Form login for the given mobile with any password; returns data.access_token from the reply.
     */
    private static String formLogin(String mobile) throws Exception {
        String body = post("https://server.example/api/auth/authentication/form", "username=" + mobile + "&password=x", null);
        return new JSONObject(body).getJSONObject("data").getString("access_token");
    }

    private static String post(String url, String body, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (bearer != null) {
            c.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Asserting 200 before reading the body gives a plain failure on an error status rather
        // than an exception from getInputStream.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
