/*
 * Runs as a launcher for the app's first screens. It starts a StubServerProcess, hands Robolectric
 * the polling service's binder and launches the splash activity by class name, then follows each
 * activity start as the system would. Every stop goes through capture, which numbers the step and
 * writes the visible texts and any new toasts to a .txt, plus a rendering of the view to a .png,
 * under target/start, and prints the texts. When start.user is set, it also fills the login form
 * and follows up to four further hops. step and toastsSeen are shared by all captures in one run.
 */
package com.cyviro.smart_message;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start command (README): launches the launcher activity in Robolectric with the Application from the manifest,
 * runs the main looper, and for each screen it reaches writes the view tree's texts and a PNG under target/start/.
 * First run: splash, consent dialog, agree, login screen. With -Dstart.user=MOBILE it then logs in against the stand-in server.
 * Not part of the test suite (the class name matches no surefire pattern); run it with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Relative to the working directory and created in start; a later run overwrites files that
     * have the same base name.
     */
    private final File out = new File("target/start");
    /**
     * Pre-incremented in capture, so the first file is numbered 01 and files sort in visiting
     * order.
     */
    private int step;
    /**
     * Index of the first toast not yet written, so each toast appears in exactly one capture.
     */
    private int toastsSeen;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        try (StubServerProcess server = new StubServerProcess()) {
            // Robolectric runs no services by itself: hand MainActivity's bindService the polling service's binder.
            android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
            // Must be registered before MainActivity calls bindService; the binder comes from a
            // service instance that Robolectric.setupService created.
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new android.content.ComponentName(app, com.cyviro.smart_message.common.manager.polling.TimeTaskService.class),
                    Robolectric.setupService(com.cyviro.smart_message.common.manager.polling.TimeTaskService.class).onBind(null));
            Activity splash = launch(new Intent(Intent.ACTION_MAIN).setClassName(
                    "com.cyviro.smart_message", "com.cyviro.smart_message.activity.AppStartSplashActivity"));
            // Six seconds of looper time let the splash's posted work run before the first
            // capture.
            idle(6);
            capture("splash", splash);
            // The consent dialog is optional: when there is no dialog, or the latest one is no
            // longer showing, the run goes straight to following the splash.
            Dialog consent = ShadowDialog.getLatestDialog();
            if (consent != null && consent.isShowing()) {
                capture("consent", consent.getWindow().getDecorView());
                View agree = find(consent.getWindow().getDecorView(), "同意");
                if (agree != null) {
                    agree.performClick();
                    idle(2);
                }
            }
            // follow returns null when the splash started nothing, and the login block is then
            // skipped.
            Activity login = follow(splash, "login");
            String user = System.getProperty("start.user");
            // An empty start.user is treated like an unset one.
            if (login != null && user != null && !user.isEmpty()) {
                View root = login.getWindow().getDecorView();
                ((EditText) byId(root, "et_username")).setText(user);
                ((EditText) byId(root, "et_pwd")).setText(System.getProperty("start.password", "123456"));
                ((android.widget.CompoundButton) byId(root, "radio_agree_xie_yi")).setChecked(true);
                // byId returns null for a name missing from the layout, and the call on it then
                // throws, ending the run.
                byId(root, "layout_login").performClick();
                idle(15);
                capture("login-answered", login);
                Activity current = login;
                // Stops after four hops, or as soon as an activity starts nothing, because current
                // becomes null.
                for (int hop = 0; hop < 4 && current != null; hop++) {
                    Activity next = follow(current, "after-login");
                    if (next != null) {
                        idle(15);
                        capture("settled", next);
                    }
                    current = next;
                }
            }
        }
    }

    private static View byId(View root, String name) {
        // getIdentifier returns 0 for an unknown name, and findViewById(0) then finds nothing.
        int id = root.getResources().getIdentifier(name, "id", "com.cyviro.smart_message");
        return root.findViewById(id);
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity the given one asked for, as the system would, and captures it. */
    private Activity follow(Activity from, String name) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Implicit intents, with no component, cannot be built by class, so they are taken off the
        // queue and skipped.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        if (next == null) {
            System.out.println("START: " + from.getClass().getSimpleName() + " started nothing");
            return null;
        }
        Activity a = launch(next);
        idle(3);
        capture(name, a);
        return a;
    }

    private static void idle(int seconds) {
        // Runs seconds × 10 rounds: each advances the looper 100 ms and sleeps 20 ms of real time.
        // An interrupt is recorded again rather than thrown, so the walk goes on.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void capture(String name, Activity a) throws Exception {
        capture(name + "-" + a.getClass().getSimpleName(), a.getWindow().getDecorView());
    }

    private void capture(String name, View root) throws Exception {
        // For example, the third capture named "consent" writes 03-consent.txt and 03-consent.png.
        String base = String.format("%02d-%s", ++step, name);
        StringBuilder texts = new StringBuilder();
        dump(root, 0, texts);
        java.util.List<android.widget.Toast> toasts = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts();
        // A toast with its own view is dumped as a tree; otherwise ShadowToast supplies the text
        // of the most recent toast.
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            android.widget.Toast toast = toasts.get(toastsSeen);
            texts.append("toast: ");
            if (toast.getView() != null) {
                dump(toast.getView(), 0, texts);
            } else {
                texts.append(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).append('\n');
            }
        }
        try (PrintWriter w = new PrintWriter(new File(out, base + ".txt"), StandardCharsets.UTF_8.name())) {
            w.print(texts);
        }
        // A view not yet laid out reports 0, so 720 × 1280 px is used, which is 360 × 640 dp at
        // xhdpi's factor of 2, as in @Config.
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream os = new FileOutputStream(new File(out, base + ".png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("START: screen " + base + "\n" + texts);
    }

    /**
     * Skips a whole subtree when its root is not VISIBLE. It indents two spaces per level and
     * writes a TextView with empty text but a hint as the hint in brackets; one with neither is
     * left out.
     */
    private static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            if ((t != null && t.length() > 0) || hint != null) {
                sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(": ")
                        .append(t != null && t.length() > 0 ? t : "[" + hint + "]").append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, sb);
            }
        }
    }

    private static View find(View v, String text) {
        // Checks visibility only on the matching TextView itself, not on its parents.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

}
