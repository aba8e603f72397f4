/*
 * Tests the ad plug-in base class through a subclass whose hooks only record which type-specific
 * method the base reached. Each test drives the base either through doCommand with JSON arguments
 * or through its listener callbacks. It then checks the recorded calls, or the JSON events sent to
 * the game as captured by GameHarness.sentToGame(). The tests cover routing for the eight ad
 * types, placement from uiInfo scales, the load timeout that clears an ad that never showed, and
 * the event each callback sends.
 */
package com.telmenia.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;

import com.telmenia.GameHarness;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdBaseTest {

    /** An ad plug-in that records which of its loaders the base class calls. */
    private static class RecordingAd extends AdBase {
        /**
         * Each entry is an action word plus the adType number whose hook the base chose, so "load
         * 5" means the video loader ran; tests compare this list in order.
         */
        final List<String> calls = new ArrayList<>();

        @Override protected void loadAndShowNative(String id, int p, JSONObject ui) { calls.add("load 1"); }
        @Override protected void loadAndShowInterstitial(String id, int p, JSONObject ui) { calls.add("load 2"); }
        @Override protected void loadAndShowBanner(String id, int p, JSONObject ui) { calls.add("load 3"); }
        @Override protected void loadAndShowNativeTemplate(String id, int p, JSONObject ui) { calls.add("load 4"); }
        @Override protected void loadAndShowVideo(String id, int p, JSONObject ui) { calls.add("load 5"); }
        @Override protected void loadAndShowSplash(String id, int p, JSONObject ui) { calls.add("load 6"); }
        @Override protected void loadAndShowInterstitialVideo(String id, int p, JSONObject ui) { calls.add("load 7"); }
        @Override protected void loadAndShowNativeBanner(String id, int p, JSONObject ui) { calls.add("load 8"); }
        @Override protected void setNativeVisible(String id, int p, boolean v) { calls.add("visible 1"); }
        @Override protected void setInterstitialVisible(String id, int p, boolean v) { calls.add("visible 2"); }
        @Override protected void setBannerVisible(String id, int p, boolean v) { calls.add("visible 3"); }
        @Override protected void setNativeTemplateVisible(String id, int p, boolean v) { calls.add("visible 4"); }
        @Override protected void setVideoVisible(String id, int p, boolean v) { calls.add("visible 5"); }
        @Override protected void setSplashVisible(String id, int p, boolean v) { calls.add("visible 6"); }
        @Override protected void setInterstitialVideoVisible(String id, int p, boolean v) { calls.add("visible 7"); }
        @Override protected void setNativeBannerVisible(String id, int p, boolean v) { calls.add("visible 8"); }
        @Override protected void clearNative(String id, int p) { calls.add("clear 1"); }
        @Override protected void clearInterstitial(String id, int p) { calls.add("clear 2"); }
        @Override protected void clearBanner(String id, int p) { calls.add("clear 3"); }
        @Override protected void clearNativeTemplate(String id, int p) { calls.add("clear 4"); }
        @Override protected void clearVideo(String id, int p) { calls.add("clear 5"); }
        @Override protected void clearSplash(String id, int p) { calls.add("clear 6"); }
        @Override protected void clearInterstitialVideo(String id, int p) { calls.add("clear 7"); }
        @Override protected void clearNativeBanner(String id, int p) { calls.add("clear 8"); }
        /**
         * Recorded apart from the per-type clears, so clearAllAD can be told apart from eight
         * separate clearAD calls.
         */
        @Override public void clearAllAd() { calls.add("clear all"); }
    }

    private RecordingAd mAd;
    private List<JSONObject> mSent;

    @Before
    public void setUp() {
        // Taken before any command so every event the base sends during the test lands in this
        // list, which tests index from 0.
        mSent = GameHarness.sentToGame();
        mAd = new RecordingAd();
        // The name and module set here come back as sdkName and module in each sent event, as
        // listenerCallbacksSendTheirEvents checks.
        mAd.setName("TestAd");
        mAd.setModuleName("ad");
    }

    /**
     * Sends a command under module "ad" with arguments parsed from a JSON string, and returns the
     * reply object holding code and result.
     */
    private JSONObject command(String cmd, String args) throws Exception {
        return mAd.doCommand("ad", cmd, new JSONObject(args));
    }

    @Test
    public void commandsGoToTheLoaderOfTheirAdType() throws Exception {
        // Types 1 to 8 match the eight type hooks the recorder overrides; each pass checks that
        // load, visibility and clear all reach the same type's hook, in that order.
        for (int type = 1; type <= 8; type++) {
            command("loadAndShowAD", "{\"adType\":" + type + ",\"positionId\":" + type + "}");
            command("setADVisible", "{\"adType\":" + type + ",\"visible\":true}");
            command("clearAD", "{\"adType\":" + type + "}");
            assertEquals(Arrays.asList("load " + type, "visible " + type, "clear " + type), mAd.calls);
            // Cleared so the next type's three entries are compared on their own.
            mAd.calls.clear();
        }
        command("clearAllAD", "{}");
        assertEquals(Arrays.asList("clear all"), mAd.calls);
        // canSeeAd has no hook here, yet the base answers it with result.value true.
        assertTrue(command("canSeeAd", "{}").getJSONObject("result").getBoolean("value"));
        // preloadAD answers code 300, the same code that unhandled commands get in the other tests
        // here.
        assertEquals(300, command("preloadAD", "{}").getInt("code"));
    }

    @Test
    public void uiInfoPlacesTheAdFromTheBottomLeft() throws Exception {
        // Scales are fractions of the screen size, with y measured up from the bottom edge.
        command("loadAndShowAD", "{\"adType\":8,\"positionId\":2,\"uiInfo\":"
                + "{\"xScale\":0.1,\"yScale\":0.05,\"widthScale\":0.8,\"heightScale\":0.25,\"refreshTime\":30}}");
        Rect rect = mAd.mUiInfo.getRect(1000, 2000);
        // Worked for a 1000 by 2000 screen: left 0.1×1000 = 100, right 100 + 0.8×1000 = 900,
        // bottom 2000 − 0.05×2000 = 1900, top 1900 − 0.25×2000 = 1400.
        assertEquals(new Rect(100, 1400, 900, 1900), rect);
        // refreshTime passes through unscaled.
        assertEquals(30, mAd.mUiInfo.getRefreshTime());
    }

    @Test
    public void loadTimeoutClearsAnAdThatDidNotShow() throws Exception {
        // Both loads get a 3000 ms timeout, but only the banner is reported shown, so only the
        // video should time out.
        command("loadAndShowAD", "{\"adType\":5,\"positionId\":21,\"adId\":\"v1\",\"loadTimeout\":3000}");
        command("loadAndShowAD", "{\"adType\":3,\"positionId\":22,\"adId\":\"b1\",\"loadTimeout\":3000}");
        // Reporting the show before the timer fires keeps the banner from being cleared, and sends
        // the banner's ad_showed event.
        mAd.onShowed(3, "b1", 22);
        // Moves the main looper 3500 ms ahead, past the 3000 ms timeout, so queued timeout tasks
        // run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));

        assertTrue(mAd.calls.contains("clear 5"));
        assertTrue(!mAd.calls.contains("clear 3"));
        // The timeout's error is the last event sent, and its data names the video's positionId
        // 21.
        JSONObject error = mSent.get(mSent.size() - 1);
        assertEquals("ad_error", error.getString("eventKey"));
        assertEquals("time out", error.getString("errorMsg"));
        assertEquals(21, error.getJSONObject("data").getInt("positionId"));
        assertEquals(2, mSent.size()); // the banner's ad_showed and the video's ad_error
    }

    @Test
    public void listenerCallbacksSendTheirEvents() throws Exception {
        // Each callback takes adType, adId and positionId and sends one event, so six calls must
        // give exactly six events in this order.
        mAd.onShowed(1, "n1", 4);
        mAd.onClicked(1, "n1", 4);
        mAd.onClosed(1, "n1", 4);
        mAd.onAward(5, "v1", 4);
        mAd.onSkip(5, "v1", 4);
        mAd.onError(5, "v1", 4, 501, "no fill");
        String[] keys = {"ad_showed", "ad_clicked", "ad_closed", "ad_award", "ad_skip", "ad_error"};
        assertEquals(keys.length, mSent.size());
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], mSent.get(i).getString("eventKey"));
            assertEquals("ad", mSent.get(i).getString("module"));
            assertEquals("TestAd", mSent.get(i).getString("sdkName"));
        }
        // Index 5 is the onError event, which carries the code and message given to the callback.
        assertEquals(501, mSent.get(5).getInt("code"));
        assertEquals("no fill", mSent.get(5).getString("errorMsg"));
    }
}
