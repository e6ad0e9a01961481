/*
 * Drives the splash activity under Robolectric to check the consent flow on a fresh install. The
 * first test drains the main looper so the consent dialog posted during setup exists, clicks its
 * agree view, and follows the next started intent into the login activity. The second test cycles
 * the splash from pause back to resume, as coming back from the policy page would, and counts the
 * dialogs still showing.
 */
package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import cache.PrefManager;
import com.cyviro.smart_message.activity.AppStartSplashActivity;
import com.cyviro.smart_message.login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The first start shows the consent dialog over the splash; agreeing stores the consent and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartAsksConsentThenOpensLogin() {
        // The test needs consent not yet given, otherwise the splash has no dialog to show.
        assertFalse(PrefManager.getIsAgree());
        ActivityController<AppStartSplashActivity> splash = Robolectric.buildActivity(AppStartSplashActivity.class).setup();
        // setup() returns with work still queued on the paused main looper; idling runs it so the
        // dialog exists before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        assertTrue(consent.isShowing());

        consent.getWindow().findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PrefManager.getIsAgree());
        // getNextStartedActivity pops the intent recorded by startActivity and is null if agreeing
        // started nothing.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertFalse(login.isFinishing());
    }

    @Test
    public void consentIsAskedOnceAfterReadingThePolicy() {
        ActivityController<AppStartSplashActivity> splash = Robolectric.buildActivity(AppStartSplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the user opens the privacy policy from the dialog and comes back to the splash
        splash.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // Only dialogs still showing are counted, so a dialog shown again on resume would make the
        // count two.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }
}
