/*
 * Tests GameActivity start-up under Robolectric. Start-up registers the activity as the running
 * instance and joins the bridge. Events sent to the engine are escaped into a single-quoted script
 * and decode back intact. The game frame's layouts depend on whether RegTime was already stored,
 * and an ad without a configured unit id reports ad_error.
 */
package com.telmenia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;

import com.telmenia.GameHarness;
import com.telmenia.bridge.JavaToGame;
import com.telmenia.utils.JNI;
import com.telmenia.utils.Util;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /** The Cocos2d-x frame that holds the GL view and the ad layouts. */
    private static ViewGroup gameFrame(GameActivity game) {
        ViewGroup content = game.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(0);
    }

    @Test
    public void startUpJoinsTheBridgeAndEscapesWhatItSendsTheEngine() throws Exception {
        GameActivity game = GameHarness.startGame();
        assertEquals(game, GameActivity.getInstance());
        assertFalse(JNI.apk_checkInstall("weixin"));

        GameHarness.command("{\"module\":\"auth\",\"cmd\":\"login\",\"args\":{\"authType\":1}}");
        assertEquals(200, GameHarness.lastEvent("auth_login_result").getInt("code"));

        GameHarness.clearEvents();
        // The last argument comes back as errorMsg. It holds a quote, a backslash and a newline,
        // the characters the script escaping has to handle.
        JavaToGame.sendEvent("device", "device", "note", 200, null, "it's C:\\games\nnext");
        String script = GameHarness.scripts().get(0);
        assertTrue(script, script.startsWith("G.MiddleMgr.handleEventJson('{"));
        // In the script each backslash is doubled again on top of the JSON escaping, and the
        // apostrophe becomes \'. C:\games turns into C:\\games in JSON and C:\\\\games in the
        // script, and the newline turns into \n and then \\n; events() reverses both layers.
        assertTrue(script, script.contains("it\\'s C:\\\\\\\\games\\\\nnext"));
        JSONObject event = GameHarness.lastEvent("note");
        assertEquals("it's C:\\games\nnext", event.getString("errorMsg"));
    }

    @Test
    public void adsWaitOnFirstLaunchAndShowSplashLater() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With RegTime blank the start counts as a first launch and stores a time, so the second
        // start below is not a first launch.
        Util.setValueForKey(app, "RegTime", "");
        GameActivity first = GameHarness.startGame();
        assertFalse(Util.getValueForKey(app, "RegTime", "").isEmpty());
        assertEquals(4, gameFrame(first).getChildCount()); // GL view, banner, splash, native

        GameActivity later = GameHarness.startGame();
        assertEquals(3, gameFrame(later).getChildCount()); // the splash was shown and dismissed
    }

    @Test
    @SuppressWarnings("unchecked")
    public void adWithoutAdUnitIdSendsAdError() throws Exception {
        // Reading one key first fills Util's private sdkConfigMap, so the map exists when
        // reflection reads it.
        Util.getSDKConfigForKey(RuntimeEnvironment.getApplication(), "videoId");
        Field cache = Util.class.getDeclaredField("sdkConfigMap");
        cache.setAccessible(true);
        Map<String, Object> config = (Map<String, Object>) cache.get(null);
        // put returns the old value, which finally restores so later tests in the same JVM see the
        // shipped config.
        Object videoId = config.put("videoId", "");
        try {
            GameHarness.startGame();
            GameHarness.command("{\"module\":\"ad\",\"cmd\":\"loadAndShowAD\",\"args\":{\"positionId\":9,\"adType\":1}}");
            JSONObject error = GameHarness.lastEvent("ad_error");
            // Code 501 with the requested positionId marks the failed load, and no ad_showed
            // follows.
            assertEquals(501, error.getInt("code"));
            assertEquals(9, error.getInt("positionId"));
            assertFalse(GameHarness.eventKeys().contains("ad_showed"));
        } finally {
            config.put("videoId", videoId);
        }
    }
}
