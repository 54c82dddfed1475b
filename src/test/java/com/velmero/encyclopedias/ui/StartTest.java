/*
 * Covers the launcher's path into the app: its delay before the consent dialog, accepting or
 * refusing it, and the two links inside it. consent() builds a launcher and waits for the dialog,
 * storing the launcher so the tests can follow what it starts.
 */
package com.velmero.encyclopedias.ui;

import static com.velmero.encyclopedias.AppRule.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.velmero.encyclopedias.ui.mime.launcher.LauncherActivity;
import com.velmero.encyclopedias.ui.mime.main.MainActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1 and 2: the launcher's wait, the consent dialog and its links. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Set by each consent() call, and read afterwards to check what this launcher started or
     * whether it is finishing.
     */
    private Activity launcher;

    private AlertDialog consent() throws InterruptedException {
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void consentOpensMainOnceAndLaterStartsSkipIt() throws Exception {
        // After acceptance, the launcher finishes and starts MainActivity.
        AlertDialog consent = consent();
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(launcher::isFinishing);
        next(launcher, MainActivity.class);

        // A second launch finishes without a new dialog, since the latest dialog is still the
        // first one, so acceptance is remembered beyond one activity.
        Activity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitFor(again::isFinishing);
        assertSame(consent, ShadowDialog.getLatestDialog());
        next(again, MainActivity.class);
    }

    @Test
    public void leavingDuringTheWaitShowsNoDialog() throws Exception {
        // The launcher is destroyed at once. The 2.5 s sleep and one idle give any delayed dialog
        // the chance to appear, and none does.
        Robolectric.buildActivity(LauncherActivity.class).setup().pause().stop().destroy();
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingEndsTheApp() throws Exception {
        // Refusing finishes the launcher and starts nothing.
        consent().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(launcher::isFinishing);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void linksShowPolicyAndAgreement() throws Exception {
        AlertDialog consent = consent();
        // The dialog's two links open the privacy policy and the user agreement, each as its own
        // titled screen.
        consent.findViewById(android.R.id.text1).performClick();
        Activity privacy = next(launcher, UserPrivacyOrAgreementActivity.class);
        assertEquals("隐私政策", privacy.getTitle());
        assertTrue(textOf(privacy.getWindow().getDecorView()).contains("拍照识花草由示例公司提供"));

        consent.findViewById(android.R.id.text2).performClick();
        Activity agreement = next(launcher, UserPrivacyOrAgreementActivity.class);
        assertEquals("用户协议", agreement.getTitle());
        assertTrue(textOf(agreement.getWindow().getDecorView()).contains("欢迎使用拍照识花草。示例公司提供"));
    }
}
