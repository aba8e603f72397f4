/*
 * Tests SplashActivity's privacy consent flow and start-up. Consent lives in the
 * userAgreementResult shared preference. Agreeing stores it and starts GameActivity, a later
 * launch with it stored skips the dialog, and disagreeing kills the process. The dialog's two
 * links open the service and privacy URLs from the SDK config. With consent already given,
 * start-up shows a certificate toast when no certificate is stored, and takes ANDROID_ID as both
 * UDID and IDFA when one is.
 */
package com.telmenia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.telmenia.GameHarness;
import com.telmenia.utils.JNI;
import com.telmenia.utils.UUID;
import com.telmenia.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static SplashActivity launch() {
        // setup runs create, start and resume, so the dialog or the next intent already exists
        // when it returns.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void agreeBefore() {
        // Writes consent under the same file and key the splash reads, so the launch skips the
        // dialog; commit writes synchronously.
        RuntimeEnvironment.getApplication().getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE)
                .edit().putBoolean("userAgreementResult", true).commit();
    }

    @Test
    public void agreeStoresConsentAndStartsGameAndLaterLaunchSkipsDialog() throws Exception {
        SplashActivity splash = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView content = privacy.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("《隐私政策》"));

        GameHarness.findButton(privacy.getWindow().getDecorView(), "同意").performClick();
        // startedBy returns null after 20 s, so a start that never happens fails at getComponent.
        Intent started = GameHarness.startedBy(splash);
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE)
                .getBoolean("userAgreementResult", false));
        // Agreeing also marks this launch as the first in JNI's static flag.
        assertTrue(JNI.FIRST_LAUNCH);
        assertTrue(splash.isFinishing());

        // Reset so getLatestDialog can only see a dialog created by the next launch.
        ShadowDialog.reset();
        SplashActivity later = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(GameActivity.class.getName(), GameHarness.startedBy(later).getComponent().getClassName());
    }

    @Test
    public void disagreeEndsProcess() {
        launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        GameHarness.findButton(privacy.getWindow().getDecorView(), "不同意").performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void privacyTextLinksOpenServiceAndPrivacyUrls() {
        SplashActivity splash = launch();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            String words = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            // Only the user agreement text maps to serviceUrl; any other link text maps to
            // privacyUrl.
            String key = words.equals("《用户协议》") ? "serviceUrl" : "privacyUrl";
            link.onClick(content);
            // Each click starts an ACTION_VIEW intent that is consumed here, so the next link is
            // checked against its own intent.
            Intent view = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Util.getSDKConfigForKey(splash, key), view.getData().toString());
        }
    }

    @Test
    public void oaidStartUpWithAndWithoutStoredCertificate() throws Exception {
        agreeBefore();
        SplashActivity noCert = launch();
        assertEquals(GameActivity.class.getName(), GameHarness.startedBy(noCert).getComponent().getClassName());
        // Without a stored certificate the game still starts, but only after this toast.
        assertEquals("无法连接服务器，应用证书加载失败", ShadowToast.getTextOfLatestToast());

        Application app = RuntimeEnvironment.getApplication();
        // Set before launch; once a certificate is present, both UDID and IDFA must equal it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c2a9d81e04b67");
        // Stored under GameCertData before the launch, so this start takes the path with a
        // certificate.
        Util.setPackageInfoStringForKey(app, "GameCertData", "-----BEGIN CERTIFICATE-----\nMIIBcert\n-----END CERTIFICATE-----\n");
        SplashActivity withCert = launch();
        // The intent is read right after setup without waiting, so this start has to happen during
        // setup.
        assertEquals(GameActivity.class.getName(), shadowOf(withCert).getNextStartedActivity().getComponent().getClassName());
        assertEquals("5f3c2a9d81e04b67", UUID.getUDID(withCert));
        assertEquals("5f3c2a9d81e04b67", UUID.getIDFA(withCert));
    }
}
