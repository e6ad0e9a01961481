/*
 * Runs the chat media paths end to end under Robolectric against a server process, with each test
 * opening one inside try-with-resources so it closes even when an assertion fails. A test signs in
 * as u1, connects to IM, opens the private chat with u2, and has u2 put bytes into the object
 * store and post a message through the relay with plain HTTP. It then waits on the main looper
 * until the row, activity or cached file it expects appears. The helpers share no fields; state
 * carries over between tests only through the singletons that leaveIm clears afterwards.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import bean.ReturnMediaBean;
import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;
import com.cyviro.smart_message.main_table.instant_message.zhixin.ConversationActivity;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.im.base.RongIM;
import com.im.manager.SendMultimediaManager;
import com.im.manager.SendMultimediaManagerCallBack;
import com.zg.android_utils.util_common.FileEnDecryptManager;
import io.rong.imlib.model.Conversation;
import util.file_preview.FileLoadActivity;
import java.util.Collections;
import com.im.big_image.EncryptImageMessagePreviewActivity;
import com.im.big_image.PicturePagerActivity;
import com.zg.android_utils.subsampling_scale_image_view.SubsamplingScaleImageView;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_utils.util_common.AppStatusManager;
import com.zg.proxy_cache_server.BaseStorageUtils;
import io.rong.imlib.RongIMClient;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import javax.imageio.ImageIO;
import interfaces.MediaUploadResultInterface;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import rx.Subscriber;
import util.connect_main_module.CoreApiUtil;

/** Chat media on the receiving side, encrypted files and image send, and the OSS upload: media that 李四 sent into a chat opens on 张三's phone; the bridge's upload hands back a URL that serves the file. */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {

    /** A file the bridge's chooseAndUpLoadMedia hands to the OSS upload comes back as a URL that serves it. */
    @Test
    public void bridgeUploadAnswersAUrlThatServesTheFile() throws Exception {
        // The server is opened before signIn because signIn already logs in over HTTP through
        // formLogin.
        try (StubServerProcess server = new StubServerProcess()) {
            signIn();
            File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site-photo.jpg");
            // Content is a counting sequence with '%' at every seventh index: i = 0 and 7 give
            // '%', i = 1 gives 1, and i = 300 wraps to (byte) 300 = 44. The GET at the end must
            // return exactly these 3000 bytes.
            byte[] bytes = new byte[3000];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (i % 7 == 0 ? '%' : i);
            }
            Files.write(local.toPath(), bytes);
            List<ReturnMediaBean> media = new ArrayList<>();
            media.add(new ReturnMediaBean("image", local.getPath(), "site-photo.jpg", "", "", "1", "0"));
            // The callback writes this holder and idleUntil polls it on the test thread, so an
            // AtomicReference is used rather than a plain local.
            AtomicReference<String> url = new AtomicReference<>();
            CoreApiUtil.uploadMedia(RuntimeEnvironment.getApplication(), media, "1", "site", "", new MediaUploadResultInterface() {
                @Override public void sendResult(int total, int left, List<ReturnMediaBean> uploaded) {
                    // Only the first uploaded bean is read; with a single media entry, that is the
                    // file written above.
                    url.set(uploaded.get(0).getRemoteUrl());
                }
                @Override public void finish() { }
            });
            // A null URL means sendResult has not run yet; idleUntil gives it up to 300 rounds
            // before failing with "timed out".
            idleUntil(() -> url.get() != null);
            HttpURLConnection get = (HttpURLConnection) new URL(url.get()).openConnection();
            // getResponseCode is checked first so a missing object fails here with its status
            // rather than as an IOException from getInputStream.
            assertEquals(200, get.getResponseCode());
            try (InputStream in = get.getInputStream()) {
                assertArrayEquals(bytes, in.readAllBytes());
            }
        }
    }

    /** An image 李四 sent from another client shows in 张三's chat; tapping it opens the pager, whose 查看原图 fetches the original. */
    @Test
    public void receivedImageOpensInThePager() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            View root = openChatWithLiSi();
            // Columns 0 to 19 get the first color and columns 20 to 39 the second, the pattern
            // isTheImage samples at (5,5) and (35,25).
            BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 40; x++) {
                for (int y = 0; y < 30; y++) {
                    image.setRGB(x, y, x < 20 ? 0xD03030 : 0x3060D0);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            // upload returns the URL it was given, so the message points at the exact object just
            // stored.
            String url = upload("https://zx-zgiot-001.oss-cn-qingdao.aliyuncs.com/im/u2_photo.png", png.toByteArray());
            // isFull is false, so this is the non-original image whose pager offers the
            // fetch-original button.
            sendAsLiSi("RC:ImgMsg", new JSONObject().put("remoteUrl", url).put("isFull", false).toString());

            idleUntil(() -> root.findViewById(R.id.rc_img) != null);
            // rc_img itself may carry no click listener; clickRow climbs to the nearest ancestor
            // that has one.
            clickRow(root.findViewById(R.id.rc_img));
            // getNextStartedActivity only records the intent; the activity is built from it on the
            // next line so its views exist.
            Intent pager = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PicturePagerActivity.class.getName(), pager.getComponent().getClassName());
            View shown = Robolectric.buildActivity(PicturePagerActivity.class, pager).setup().get().getWindow().getDecorView();
            // The fetch-original label is waited on until visible, because clicking it while it is
            // hidden would test nothing.
            idleUntil(() -> shown.findViewById(R.id.tv_primary_image).getVisibility() == View.VISIBLE);
            shown.findViewById(R.id.tv_primary_image).performClick();
            // The label text changes to the done string only after the fetch finishes, which is
            // the signal that the file is on disk.
            idleUntil(() -> "已完成".contentEquals(((TextView) shown.findViewById(R.id.tv_primary_image)).getText()));
            // holds searches the preview cache recursively for a file byte-for-byte equal to the
            // PNG, whatever name the download got.
            assertTrue(holds(BaseStorageUtils.getPreviewCacheDirectory(), png.toByteArray()));
        }
    }

    /** A picture 李四's client put in the first bucket shows in 张三's chat row in place of the placeholder once its thumbnail is fetched. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void receivedImageRowShowsThePicture() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            View root = openChatWithLiSi();
            BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 40; x++) {
                for (int y = 0; y < 30; y++) {
                    image.setRGB(x, y, x < 20 ? 0xD03030 : 0x3060D0);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            String url = upload("https://example-bucket-001.oss-cn-qingdao.aliyuncs.com/im/u2_row.png", png.toByteArray());
            sendAsLiSi("RC:ImgMsg", new JSONObject().put("remoteUrl", url).put("isFull", false).toString());
            // The wait is on the drawable, not just the view: the row exists with a placeholder
            // before the thumbnail arrives.
            idleUntil(() -> root.findViewById(R.id.rc_img) != null && isTheImage(((ImageView) root.findViewById(R.id.rc_img)).getDrawable()));
        }
    }

    /** A file 李四's client encrypted under the current key from oss/v1/secret downloads in 张三's chat and decrypts to the bytes sent. */
    @Test
    public void receivedEncryptedFileOpensDecrypted() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            View root = openChatWithLiSi();
            byte[] contract = new byte[5000];
            for (int i = 0; i < contract.length; i++) {
                // Each byte is i * 37 mod 253, so values stay in 0 to 252; for example i = 7 gives
                // 259 mod 253 = 6.
                contract[i] = (byte) (i * 37 % 253);
            }
            File plain = new File(RuntimeEnvironment.getApplication().getCacheDir(), "合同.pdf");
            Files.write(plain.toPath(), contract);
            // initEncryptBySection returns the path of the sealed copy, which is read back whole
            // as the object to upload.
            byte[] sealed = Files.readAllBytes(new File(FileEnDecryptManager.initEncryptBySection(plain.getPath())).toPath());
            // After skipping the first 36 bytes, the remainder must still differ from the
            // plaintext, so the upload really holds encrypted content.
            assertTrue(sealed.length > 36 && !Arrays.equals(contract, Arrays.copyOfRange(sealed, 36, sealed.length)));
            String url = upload("https://zx-zgiot-001.oss-cn-qingdao.aliyuncs.com/im/u2_contract.pdf", sealed);
            // size is the sealed length, the byte count the receiver downloads.
            sendAsLiSi("ZX:EncryptFileMsg", new JSONObject().put("remoteUrl", url).put("name", "合同.pdf").put("size", sealed.length).toString());

            idleUntil(() -> find(root, "合同.pdf") != null);
            clickRow(find(root, "合同.pdf"));
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(FileLoadActivity.class.getName(), open.getComponent().getClassName());
            // The open intent must carry the encrypted flag; without it the viewer would treat the
            // sealed bytes as the plain file.
            assertTrue(open.getBooleanExtra(FileLoadActivity.IS_ENCRYPT, false));
            Robolectric.buildActivity(FileLoadActivity.class, open).setup();
            // decrypted whole, the file goes to the X5 reader, which this SDK refuses off a device
            IllegalAccessError reader = null;
            try {
                // A condition that is never met makes idleUntil idle the looper 300 times; the
                // expected error escapes from that idling. If none is thrown, the "timed out"
                // AssertionError is not caught here and the test fails.
                idleUntil(() -> false);
            } catch (IllegalAccessError e) {
                reader = e;
            }
            assertNotNull(reader);
            // The decrypted plaintext, not the sealed object, must be in the preview cache by the
            // time the reader is reached.
            assertTrue(holds(BaseStorageUtils.getPreviewCacheDirectory(), contract));
        }
    }

    /** An image 李四's client encrypted shows decrypted on 张三's row; a tap opens the preview with the decrypted picture and no spinner. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void receivedEncryptedImageOpensDecrypted() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            View root = openChatWithLiSi();
            BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 40; x++) {
                for (int y = 0; y < 30; y++) {
                    image.setRGB(x, y, x < 20 ? 0xD03030 : 0x3060D0);
                }
            }
            File plain = new File(RuntimeEnvironment.getApplication().getCacheDir(), "工地.png");
            ImageIO.write(image, "png", plain);
            byte[] sealed = Files.readAllBytes(new File(FileEnDecryptManager.initEncryptBySection(plain.getPath())).toPath());
            String url = upload("https://zx-zgiot-001.oss-cn-qingdao.aliyuncs.com/im/u2_site.png", sealed);
            // isFull is true and the type is the encrypted image message, so the row must decrypt
            // before it can show the picture.
            sendAsLiSi("ZX:EncryptImgMsg", new JSONObject().put("remoteUrl", url).put("isFull", true).toString());

            // Waiting until the row shows the decrypted picture also makes sure the decrypted copy
            // exists before the preview opens.
            idleUntil(() -> root.findViewById(R.id.rc_img) != null && isTheImage(((ImageView) root.findViewById(R.id.rc_img)).getDrawable()));
            clickRow(root.findViewById(R.id.rc_img));
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(EncryptImageMessagePreviewActivity.class.getName(), open.getComponent().getClassName());
            View shown = Robolectric.buildActivity(EncryptImageMessagePreviewActivity.class, open).setup().get().getWindow().getDecorView();
            // The photo view keeps its decoded bitmap in a private field named bitmap, so it is
            // read by reflection; renaming that field breaks this test with NoSuchFieldException.
            java.lang.reflect.Field picture = SubsamplingScaleImageView.class.getDeclaredField("bitmap");
            picture.setAccessible(true);
            // The view decodes off the main thread, so the field is polled until it is set.
            idleUntil(() -> picture.get(shown.findViewById(R.id.rc_photoView)) != null);
            assertTrue(isTheImage(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), (Bitmap) picture.get(shown.findViewById(R.id.rc_photoView)))));
            // the row's decrypted copy in the preview cache shows with no download, so no spinner stays over it
            assertEquals(View.GONE, shown.findViewById(R.id.load_progressBar).getVisibility());
        }
    }

    /** On a phone with no 智信相册 yet, 保存 in a received encrypted image's preview makes the album and puts the decrypted picture there. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savingEncryptedImageMakesTheAlbum() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            View root = openChatWithLiSi();
            BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 40; x++) {
                for (int y = 0; y < 30; y++) {
                    image.setRGB(x, y, x < 20 ? 0xD03030 : 0x3060D0);
                }
            }
            File plain = new File(RuntimeEnvironment.getApplication().getCacheDir(), "工地.png");
            ImageIO.write(image, "png", plain);
            byte[] sealed = Files.readAllBytes(new File(FileEnDecryptManager.initEncryptBySection(plain.getPath())).toPath());
            String url = upload("https://zx-zgiot-001.oss-cn-qingdao.aliyuncs.com/im/u2_saved.png", sealed);
            sendAsLiSi("ZX:EncryptImgMsg", new JSONObject().put("remoteUrl", url).put("isFull", true).toString());
            idleUntil(() -> root.findViewById(R.id.rc_img) != null && isTheImage(((ImageView) root.findViewById(R.id.rc_img)).getDrawable()));
            // The album path is under external storage; a fresh Robolectric environment does not
            // have it, as the next assertion requires.
            File album = new File(Environment.getExternalStorageDirectory(), "ZhiXin/Download/智信相册");
            assertFalse(album.exists());

            clickRow(root.findViewById(R.id.rc_img));
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The activity is built and the save button clicked in one chain; only the toast and
            // the file on disk are checked afterwards.
            Robolectric.buildActivity(EncryptImageMessagePreviewActivity.class, open).setup().get().findViewById(R.id.img_down_image).performClick();
            // One main-looper idle runs the posted save work and its toast before the toast is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            Toast toast = ShadowToast.getLatestToast();
            // A null toast maps to null so the comparison fails with the expected text shown
            // rather than with a NullPointerException. The file name in the message is the last
            // path segment of the upload URL.
            assertEquals("图片已成功保存至:内部存储/ZhiXin/Download/智信相册/u2_saved.png", toast == null ? null : ((TextView) toast.getView()).getText().toString());
            // BitmapFactory returns null for a missing or undecodable file; wrapping it then gives
            // a drawable isTheImage rejects.
            assertTrue(isTheImage(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), BitmapFactory.decodeFile(new File(album, "u2_saved.png").getPath()))));
        }
    }

    /** An encrypted image that came with no address opens on a preview that says why it shows nothing. */
    @Test
    public void encryptedImageWithNoAddressSaysSo() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            View root = openChatWithLiSi();
            // The content carries no remoteUrl at all, so the preview has nothing to fetch.
            sendAsLiSi("ZX:EncryptImgMsg", new JSONObject().put("isFull", true).toString());
            idleUntil(() -> root.findViewById(R.id.rc_img) != null);
            clickRow(root.findViewById(R.id.rc_img));
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            View shown = Robolectric.buildActivity(EncryptImageMessagePreviewActivity.class, open).setup().get().getWindow().getDecorView();
            // The countdown view doubles as the error label here; it must be visible and show the
            // expired-path text.
            TextView error = shown.findViewById(R.id.rc_count_down);
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals("远程路径已失效", error.getText().toString());
        }
    }

    /** Whether the drawable is the 40x30 picture of the encrypted-image test: red left half, blue right half. */
    private static boolean isTheImage(Drawable drawable) {
        // Any other drawable type, including null while the row still shows its placeholder,
        // counts as not the picture.
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap b = ((BitmapDrawable) drawable).getBitmap();
        // The mask drops the alpha byte so only RGB is compared; (5,5) falls in the left half and
        // (35,25) in the right.
        return b.getWidth() == 40 && b.getHeight() == 30 && (b.getPixel(5, 5) & 0xFFFFFF) == 0xD03030 && (b.getPixel(35, 25) & 0xFFFFFF) == 0x3060D0;
    }

    /** An image sent encrypted goes out as ZX:EncryptImgMsg; its stored object is sealed and opens to the image. */
    @Test
    public void encryptedImageSendGoesOut() throws Exception {
        try (StubServerProcess server = new StubServerProcess()) {
            openChatWithLiSi();
            BufferedImage image = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
            // A single set pixel is enough to make the PNG distinct; the final check compares
            // bytes, not pixels.
            image.setRGB(3, 4, 0x3060D0);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.png");
            Files.write(photo.toPath(), png.toByteArray());
            AtomicReference<String> sent = new AtomicReference<>();
            // The call targets the private chat with u2 and passes true as the boolean; success
            // must be reported through the callback before the relay is read.
            SendMultimediaManager.getInstance().sendImagesWithOSS(Conversation.ConversationType.PRIVATE, "u2",
                    Collections.singletonList(Uri.fromFile(photo)), true, new SendMultimediaManagerCallBack() {
                        @Override public void success() { sent.set("ok"); }
                        @Override public void error() { sent.set("error"); }
                    });
            // Either callback sets the holder, so the wait ends on success or error and the next
            // line tells them apart.
            idleUntil(() -> sent.get() != null);
            assertEquals("ok", sent.get());

            // 李四's side: the relay hands him the message; its object holds the key's uuid and the sealed image
            String im = new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", formLogin("13800000002"))).getString("data");
            // Polling from zero with a short wait returns every stored message; the loop keeps the
            // remoteUrl of the last encrypted image message among them.
            org.json.JSONArray got = new JSONObject(post("https://server.example/im/poll",
                    new JSONObject().put("token", im).put("since", 0).put("waitMs", 100).toString(), null)).getJSONArray("messages");
            String remote = null;
            for (int i = 0; i < got.length(); i++) {
                if ("ZX:EncryptImgMsg".equals(got.getJSONObject(i).getString("objectName"))) {
                    remote = new JSONObject(got.getJSONObject(i).getString("content")).getString("remoteUrl");
                }
            }
            assertNotNull(remote);
            File sealed = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sealed.png");
            try (InputStream in = new URL(remote).openStream()) {
                Files.write(sealed.toPath(), in.readAllBytes());
            }
            // The downloaded object must differ from the PNG, otherwise it went up unencrypted.
            assertTrue(!Arrays.equals(png.toByteArray(), Files.readAllBytes(sealed.toPath())));
            // initDecryptBySection writes the plaintext under the given directory and file name
            // and returns its path, which must hold the original PNG bytes.
            String opened = FileEnDecryptManager.initDecryptBySection(sealed.getPath(), RuntimeEnvironment.getApplication().getCacheDir() + "/opened", "site.png");
            assertArrayEquals(png.toByteArray(), Files.readAllBytes(new File(opened).toPath()));
        }
    }

    /** The tests of this class share one JVM: leave IM and drop the singletons that hold the last test's session, as ConversationMenuTest does. */
    @After
    public void leaveIm() throws Exception {
        // Logout runs first, while the client instance still exists; the reflection below then
        // nulls it.
        RongIM.getInstance().logout();
        // Each pair names a class and one of its static fields; f.set(null, null) works only on
        // static fields, and a renamed field makes getDeclaredField throw and the teardown fail.
        for (Object[] holder : new Object[][] {{RongIMClient.class, "instance"}, {greendao.util.DataCenter.class, "dataCenter"},
                {greendao.greendao_helpher.GreenDaoHelper.class, "daoSession"}, {com.im.event_bus.EventBus.class, "defaultInstance"}}) {
            java.lang.reflect.Field f = ((Class<?>) holder[0]).getDeclaredField((String) holder[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        // The application's initialized flag is reset so the next test initializes IM again
        // instead of reusing the dropped singletons.
        java.lang.reflect.Field started = IMApplication.class.getDeclaredField("initialized");
        started.setAccessible(true);
        started.set(IMApplication.getInstance(), false);
    }

    /**
     * Records agreement to the service terms, initializes with it, sets the app status, then
     * stores the access token from a form login of the first number and a user record with id u1.
     */
    private static void signIn() throws Exception {
        PrefManager.saveAgreeService(true);
        App.getInstance().initAgreeService();
        AppStatusManager.getInstance().setAppStatus(1);
        TokenBean token = new TokenBean();
        // formLogin makes a real POST, so the server must already be running when signIn is
        // called.
        token.setAccess_token(formLogin("13800000001"));
        PrefManager.saveToken(token);
        UserMessage me = new UserMessage();
        me.setId("u1");
        PrefManager.saveUserMessage(me);
    }

    /**
     * Signs in, gets an IM token for u1 through the app's Retrofit service, connects to IM, then
     * opens the private chat with u2 from a deep link and returns its decor view once the message
     * list exists.
     */
    private View openChatWithLiSi() throws Exception {
        signIn();
        AtomicReference<String> imToken = new AtomicReference<>();
        Map<String, String> info = new HashMap<>();
        info.put("accountId", "u1");
        RetrofitHandler.getService(LoginInterface.class).getIMToken(info).subscribe(new Subscriber<JsonObjectResult<String>>() {
            @Override public void onCompleted() { }
            // A failed token request throws an AssertionError from the subscriber instead of
            // leaving the wait to time out silently.
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
            @Override public void onNext(JsonObjectResult<String> r) { imToken.set(r.getData()); }
        });
        idleUntil(() -> imToken.get() != null);
        AtomicReference<String> connected = new AtomicReference<>();
        RongIM.connect(imToken.get(), new RongIMClient.ConnectCallback() {
            @Override public void onSuccess(String userId) { connected.set(userId); }
            // An error is stored as "error " plus the code, so the equality check below fails with
            // the code in its message.
            @Override public void onError(RongIMClient.ConnectionErrorCode code) { connected.set("error " + code); }
            @Override public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) { }
        });
        idleUntil(() -> connected.get() != null);
        // The connected id must be u1, the account whose token was requested above.
        assertEquals("u1", connected.get());
        // The conversation screen is reached through its URI with targetId u2, the same way an
        // external link would open it.
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.cyviro.smart_message/conversation/private?targetId=u2"));
        View root = Robolectric.buildActivity(ConversationActivity.class, open).setup().get().getWindow().getDecorView();
        // Waiting for rc_list ensures the conversation fragment has inflated before tests look for
        // message rows.
        idleUntil(() -> root.findViewById(R.id.rc_list) != null);
        return root;
    }

    /** Puts the bytes into the object store, as 李四's client's upload does. */
    private static String upload(String url, byte[] bytes) throws Exception {
        // The object is written with a raw PUT, bypassing the app's upload code, so only the
        // receiving side is exercised.
        HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("Content-Type", "application/octet-stream");
        try (OutputStream out = put.getOutputStream()) {
            out.write(bytes);
        }
        // Anything but 200 fails the test here, before a message can point at an object that was
        // never stored.
        assertEquals(200, put.getResponseCode());
        return url;
    }

    /**
     * Logs in as the second account, gets its IM token, and posts one message to u1 through the
     * relay; the content string is passed as given.
     */
    private static void sendAsLiSi(String objectName, String content) throws Exception {
        String access = formLogin("13800000002");
        String im = new JSONObject(post("https://server.example/api/platform/v1/im/getToken", "{}", access)).getString("data");
        post("https://server.example/im/send", new JSONObject().put("token", im).put("conversationType", 1).put("targetId", "u1")
                .put("objectName", objectName).put("content", content).toString(), null);
    }

    /** Whether a file with exactly these bytes lies under the directory. */
    private static boolean holds(File dir, byte[] bytes) {
        // A null directory or an unreadable listing means nothing is found.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return false;
        }
        for (File f : files) {
            try {
                // Lengths are compared before reading so unrelated large files are not loaded;
                // subdirectories are searched recursively.
                if (f.isDirectory() ? holds(f, bytes) : f.length() == bytes.length && Arrays.equals(bytes, Files.readAllBytes(f.toPath()))) {
                    return true;
                }
            } catch (Exception e) {
                // a file being written
            }
        }
        return false;
    }

    private static View find(View v, String text) {
        // Depth-first, this returns the first visible TextView whose text contains the string;
        // isShown also requires every ancestor to be visible.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static void clickRow(View v) {
        assertNotNull(v);
        // Climbs until a view has click listeners; if none does, the topmost View ancestor is
        // clicked, since the parent of the decor view is not a View.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private interface Condition {
        boolean met() throws Exception;
    }

    private static void idleUntil(Condition condition) throws Exception {
        // The condition is checked before each round; a round advances the main looper by 50 ms
        // and sleeps 50 ms so background threads can progress, at most 300 rounds or about 15
        // seconds.
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // The condition is checked once more after the loop, so a result that lands during the
        // last round still passes.
        assertTrue("timed out", condition.met());
    }

    private static String formLogin(String mobile) throws Exception {
        // The body is form-encoded with the fixed password; the token is taken from
        // data.access_token of the JSON reply.
        return new JSONObject(post("https://server.example/api/auth/authentication/form", "username=" + mobile + "&password=x", null))
                .getJSONObject("data").getString("access_token");
    }

    private static String post(String url, String body, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The Authorization header is sent only when a bearer token is given; login and relay
        // calls pass null.
        if (bearer != null) {
            c.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The status is checked before reading so a failed call reports the assertion rather than
        // an IOException from getInputStream.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            // The reply is decoded as UTF-8, matching the request body.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
