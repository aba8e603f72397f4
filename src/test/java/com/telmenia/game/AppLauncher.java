/*
 * Runs the app as an interactive session inside Robolectric. It launches SplashActivity with the
 * launcher intent, prints the privacy dialog's text, then reads standard input one line at a time.
 * Until the game starts only agree or disagree is acted on. After that, config prints the game
 * config, back sends a back key press, and any other line goes to GameToJava.doCommand as bridge
 * JSON. After each line the main looper runs for about half a second and new toasts are printed.
 */
package com.telmenia.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.TextView;

import com.telmenia.GameHarness;
import com.telmenia.bridge.GameToJava;
import com.telmenia.utils.JNI;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric the way Android's launcher does and lets a person drive it from
 * standard input (see the README). Not a test: its name keeps surefire from running it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /**
     * Number of toasts already printed. settle prints only the latest toast when the count rises,
     * so two toasts in one round show as one line.
     */
    private int mToastCount = 0;

    @Test
    public void run() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView content = privacy.findViewById(R.id.tv_content);
        System.out.println("screen: " + content.getText());
        System.out.println("type agree or disagree");

        GameActivity game = null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (game == null && (line.equals("agree") || line.equals("disagree"))) {
                // The button is found by its label in the dialog's view tree and clicked, as a
                // user would.
                GameHarness.findButton(privacy.getWindow().getDecorView(), line.equals("agree") ? "同意" : "不同意").performClick();
                // Robolectric only records a kill, so the loop has to end by itself once disagree
                // has ended the process.
                if (ShadowProcess.wasKilled(Process.myPid())) {
                    System.out.println("screen: the app has ended its process");
                    return;
                }
                // Waits up to 20 s for the splash to start its next activity; on timeout the loop
                // goes on reading.
                Intent started = GameHarness.startedBy(splash);
                settle(0);
                if (started == null) {
                    System.out.println("screen: the game did not start");
                    continue;
                }
                // Robolectric does not follow startActivity, so the game is built here from the
                // captured intent.
                game = Robolectric.buildActivity(GameActivity.class, started).setup().get();
                System.out.println("screen: GameActivity started");
            } else if (game == null) {
                System.out.println("screen: the privacy dialog waits for agree or disagree");
            } else if (line.equals("config")) {
                System.out.println("config: " + GameToJava.getGameConfig());
            } else if (line.equals("back")) {
                // Read before the key is sent, so the message reports whether there was a page to
                // close.
                boolean webOpen = JNI.webView_show();
                // Both the down and the up event are dispatched, as a real key press would be.
                game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                System.out.println(webOpen ? "screen: web page closed" : "screen: back passed on to the game");
            } else {
                boolean webOpen = JNI.webView_show();
                System.out.println("reply: " + GameToJava.doCommand(line));
                // Only a change from closed to open is reported.
                if (!webOpen && JNI.webView_show()) {
                    System.out.println("screen: web page open");
                }
            }
            settle(500);
        }
    }

    /** Lets the main thread run what was posted to it, and prints the toasts that came up. */
    private void settle(long millis) throws InterruptedException {
        // With 0 ms the loop runs once: one idle and one toast check, without sleeping.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.shownToastCount() > mToastCount) {
                mToastCount = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(millis > 0 ? 50 : 0);
        } while (System.currentTimeMillis() < end);
    }
}
