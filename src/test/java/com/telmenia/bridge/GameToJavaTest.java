/*
 * Robolectric tests that drive the bridge as the engine would. Each command is a JSON string with
 * module, cmd and optional args, passed to GameToJava.doCommand, and the reply carries a numeric
 * code and a result object. Every test starts a fresh GameActivity with RegTime blanked, then
 * clears captured scripts so the asserts see only events the test caused. The ad, auth, device,
 * share and webview modules are checked through replies, through events decoded from engine
 * scripts, and through view, toast, log and static-field effects. One loopback HTTP server per
 * class receives the ad log posts.
 */
package com.telmenia.bridge;

import static com.telmenia.GameHarness.command;
import static com.telmenia.GameHarness.lastEvent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telmenia.GameHarness;
import com.telmenia.game.GameActivity;
import com.telmenia.utils.AdUtil;
import com.telmenia.utils.JNI;
import com.telmenia.utils.Util;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameToJavaTest {

    /**
     * Shared by all tests in the class and stopped after the last one; its body list keeps growing
     * across tests.
     */
    private static GameHarness.LocalServer sLogServer;
    private GameActivity mGame;

    @BeforeClass
    public static void startLogServer() throws Exception {
        // Answers every post with an empty JSON object.
        sLogServer = new GameHarness.LocalServer("{}");
    }

    @AfterClass
    public static void stopLogServer() {
        sLogServer.stop();
    }

    @Before
    public void startGame() {
        mGame = GameHarness.startGame();
        // Blanking RegTime makes the following start behave as a first launch, as the comment on
        // the next line states.
        Util.setValueForKey(mGame, "RegTime", "");
        mGame = GameHarness.startGame(); // a first launch: no ad is loaded before the game asks
        // Drops the scripts from both starts, so events() holds only what the test itself
        // triggers.
        GameHarness.clearEvents();
    }

    private static JSONObject value(String json) throws Exception {
        JSONObject reply = command(json);
        // The command string is the assert message, so a failure names the command; any code other
        // than 200 fails before result is read.
        assertEquals(json, 200, reply.getInt("code"));
        return reply.getJSONObject("result");
    }

    private static JSONObject device(String cmd) throws Exception {
        return value("{\"module\":\"device\",\"cmd\":\"" + cmd + "\"}");
    }

    private static void ad(String cmd, String args) throws Exception {
        value("{\"module\":\"ad\",\"cmd\":\"" + cmd + "\",\"args\":" + args + "}");
    }

    private ViewGroup frame() {
        // The first child of the content view is the game frame. Its children in order are the GL
        // view, the banner layout, the splash layout while present, and the native layout last.
        return (ViewGroup) ((ViewGroup) mGame.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static List<String> keysFor(int adType) throws Exception {
        List<String> keys = new java.util.ArrayList<>();
        for (JSONObject event : GameHarness.events()) {
            // optInt yields 0 for events without adType, so such events never match, since every
            // ad type tested here is nonzero.
            if (event.optInt("adType") == adType) {
                keys.add(event.getString("eventKey"));
            }
        }
        return keys;
    }

    @Test
    public void deviceModule() throws Exception {
        assertTrue(device("getUDID").getString("value").startsWith("cyxdr_"));
        assertEquals("1.5.3", device("getVersionName").getString("value"));
        assertEquals(105003, device("getVersionCode").getInt("value"));
        assertEquals("成语小达人", device("getAppName").getString("value"));
        assertEquals(1001, device("getChannelId").getInt("value"));
        assertEquals(105, device("getMainGameId").getInt("value"));
        assertEquals("105", device("getDefaultGameId").getString("value"));
        assertEquals("com.gaoge.cyxdrer", device("getAppPackageName").getString("value"));
        // A split limit of -1 keeps trailing empty fields, so the count stays four even when the
        // last fields are blank.
        assertEquals(4, device("getDeviceInfo").getString("value").split("\\|", -1).length);
        assertTrue(new File(device("getUserDataSavePath").getString("value")).isDirectory());

        value("{\"module\":\"device\",\"cmd\":\"setOrientation\",\"args\":{\"orientation\":1}}");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, mGame.getRequestedOrientation());
        value("{\"module\":\"device\",\"cmd\":\"toast\",\"args\":{\"msg\":\"签到成功\"}}");
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        value("{\"module\":\"device\",\"cmd\":\"copyString\",\"args\":{\"text\":\"邀请码 8848\"}}");
        // The text set by copyString must come back unchanged from getPasteString.
        assertEquals("邀请码 8848", device("getPasteString").getString("value"));
    }

    @Test
    public void adRewardVideoReportsToGameAndPostsAdLog() throws Exception {
        // Points the ad log at the local server so its posts can be read below.
        value("{\"module\":\"auth\",\"cmd\":\"setLogUrl\",\"args\":{\"logUrl\":\"" + sLogServer.url("/adlog") + "\"}}");
        // The registerDay and channel given here reappear in the checked record as field 9 and as
        // chn.
        ad("initCustomMap", "{\"registerDay\":7,\"channel\":1001}");
        ad("loadAndShowAD", "{\"positionId\":3,\"adType\":1}");
        // With adType 1 these four events arrive in this order; keysFor leaves out events of any
        // other ad type.
        assertEquals(Arrays.asList("ad_showed", "ad_playend", "ad_award", "ad_closed"), keysFor(1));
        assertEquals(3, lastEvent("ad_award").getInt("positionId"));

        // Log posts arrive on another thread, so the test waits up to 20 s for one whose record
        // has 2004 in its event field.
        assertTrue(GameHarness.waitFor(() -> sLogServer.bodies.stream().anyMatch(b -> b.contains(";2004;"))));
        for (String body : sLogServer.bodies) {
            // Each post is JSON whose body field holds another JSON string; the first entry of
            // that inner object's events array is a record separated by semicolons.
            JSONObject log = new JSONObject(new JSONObject(body).getString("body"));
            // A limit of -1 keeps empty fields, such as a blank error, so the indexes below stay
            // fixed.
            String[] record = log.getJSONArray("events").getString(0).split(";", -1);
            if (record[2].equals("2004")) { // shown: date;pro;event;position;adType;sdkId;error;ecpm;actDay;regDay;...
                assertEquals("3", record[3]);
                assertEquals("1", record[4]);
                assertEquals("7", record[9]);
                assertEquals(1001, log.getInt("chn"));
            }
        }
    }

    @Test
    public void adBannerAndNativeShowHideAndClear() throws Exception {
        // Index 1 of the game frame is the banner layout; the ad view is added inside it, not to
        // the frame.
        ViewGroup banner = (ViewGroup) frame().getChildAt(1);
        ad("loadAndShowAD", "{\"positionId\":5,\"adType\":7}");
        assertEquals(1, banner.getChildCount());
        assertEquals(Arrays.asList("ad_showed"), keysFor(7));
        ad("setADVisible", "{\"positionId\":5,\"adType\":7,\"visible\":false}");
        assertEquals(View.GONE, banner.getVisibility());
        ad("setADVisible", "{\"positionId\":5,\"adType\":7,\"visible\":true}");
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The native layout is the frame's last child.
        ViewGroup nativeAd = (ViewGroup) frame().getChildAt(frame().getChildCount() - 1);
        ad("loadAndShowAD", "{\"positionId\":6,\"adType\":8,\"uiInfo\":{\"xScale\":0,\"yScale\":0,\"wScale\":1,\"hScale\":0.2}}");
        assertEquals(1, nativeAd.getChildCount());
        assertEquals(View.GONE, banner.getVisibility()); // a native ad hides the banner
        ad("setADVisible", "{\"positionId\":6,\"adType\":8,\"visible\":false}");
        assertEquals(View.GONE, nativeAd.getVisibility());
        ad("setADVisible", "{\"positionId\":6,\"adType\":8,\"visible\":true}");
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        ad("clearAD", "{\"positionId\":6,\"adType\":8}");
        assertEquals(0, nativeAd.getChildCount());
        // Clearing the native ad empties its layout and makes the banner it had hidden visible
        // again.
        assertEquals(View.VISIBLE, banner.getVisibility());

        ad("clearAD", "{\"positionId\":5,\"adType\":7}");
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void adInterstitialFullVideoAndSplash() throws Exception {
        ad("loadAndShowAD", "{\"positionId\":1,\"adType\":3}");
        // adTypes 3 and 5 each report showed, playend and closed, with no ad_award.
        assertEquals(Arrays.asList("ad_showed", "ad_playend", "ad_closed"), keysFor(3));
        ad("loadAndShowAD", "{\"positionId\":2,\"adType\":5}");
        assertEquals(Arrays.asList("ad_showed", "ad_playend", "ad_closed"), keysFor(5));
        assertEquals("观看视频即可获得奖励", ShadowToast.getTextOfLatestToast());

        int before = frame().getChildCount();
        // A splash request carries no positionId.
        ad("loadAndShowAD", "{\"adType\":6}");
        assertEquals(before - 1, frame().getChildCount()); // shown, dismissed and its layout removed

        assertEquals("12", value("{\"module\":\"ad\",\"cmd\":\"getSurportSdkIds\"}").getString("value"));
        // Both lists come back as single strings under value, not as JSON arrays.
        assertEquals("1,3,5,6,7,8", value("{\"module\":\"ad\",\"cmd\":\"getSurportAdTypes\"}").getString("value"));
    }

    @Test
    public void shareModuleAnswersValues() throws Exception {
        // Only the reply is checked: both share commands answer true in value.
        assertTrue(value("{\"module\":\"share\",\"cmd\":\"shareWXLink\",\"args\":{\"title\":\"成语\",\"desc\":\"来玩\","
                + "\"iconUrl\":\"https://www.example.com/i.png\",\"link\":\"https://www.example.com/s\"}}").getBoolean("value"));
        assertTrue(value("{\"module\":\"share\",\"cmd\":\"shareQttQuick\",\"args\":{\"actId\":\"a1\",\"actIndex\":\"2\",\"count\":3}}")
                .getBoolean("value"));
    }

    @Test
    public void authModule() throws Exception {
        value("{\"module\":\"auth\",\"cmd\":\"login\",\"args\":{\"authType\":1}}");
        // Besides its own code 200 reply, login reports auth_login_result as a separate event,
        // whose code is checked here.
        assertEquals(200, lastEvent("auth_login_result").getInt("code"));
        JSONObject info = value("{\"module\":\"auth\",\"cmd\":\"getAuthInfo\"}");
        assertEquals(3, info.getInt("loginType"));
        assertTrue(info.has("isQttGuest"));

        value("{\"module\":\"auth\",\"cmd\":\"setUid\",\"args\":{\"uid\":77}}");
        value("{\"module\":\"auth\",\"cmd\":\"setVersion\",\"args\":{\"version\":\"2.0.1\"}}");
        value("{\"module\":\"auth\",\"cmd\":\"setRegisterTime\",\"args\":{\"regTime\":1700000000}}");
        value("{\"module\":\"auth\",\"cmd\":\"setLogUrl\",\"args\":{\"logUrl\":\"" + sLogServer.url("/adlog") + "\"}}");
        // setUid, setVersion and setLogUrl land in static fields of JNI, while setRegisterTime is
        // stored under RegTime as a string.
        assertEquals(77, JNI.gUserId);
        AdUtil.showCPLAdList(); // the ad wall credits this player
        // The first log line under the tag DyAdApi is expected to carry the uid set above.
        assertTrue(ShadowLog.getLogsForTag("DyAdApi").get(0).msg.contains("user 77,"));
        assertEquals("2.0.1", JNI.gVersion);
        assertEquals("1700000000", Util.getValueForKey(mGame, "RegTime", ""));
        assertEquals(sLogServer.url("/adlog"), JNI.gLogUrl);

        assertTrue(value("{\"module\":\"auth\",\"cmd\":\"showWithdrawAuth\"}").getBoolean("value"));
        JSONObject withdraw = lastEvent("auth_withdraw");
        // showWithdrawAuth answers true and also reports auth_withdraw with code 202.
        assertEquals(202, withdraw.getInt("code"));
        assertFalse(value("{\"module\":\"auth\",\"cmd\":\"showExitAlert\"}").getBoolean("value"));
    }

    @Test
    public void webviewOpensAndBackClosesItThenFallsThrough() throws Exception {
        value("{\"module\":\"webview\",\"cmd\":\"open\",\"args\":{\"webUrl\":\"https://www.example.com/help\"}}");
        // JNI.webView_show tells whether the web page is open.
        assertTrue(JNI.webView_show());

        KeyEvent first = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(mGame.onKeyDown(KeyEvent.KEYCODE_BACK, first));
        assertFalse(JNI.webView_show());
        // The first back press is consumed by closing the page. onKeyDown returns true and never
        // reaches Activity's own back handling, which would have set FLAG_START_TRACKING on the
        // event.
        assertEquals(0, first.getFlags() & KeyEvent.FLAG_START_TRACKING);

        KeyEvent second = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        mGame.onKeyDown(KeyEvent.KEYCODE_BACK, second);
        assertEquals(KeyEvent.FLAG_START_TRACKING, second.getFlags() & KeyEvent.FLAG_START_TRACKING); // the Activity's own back
    }

    @Test
    public void unknownCommandsAnswer300AndMalformedJson500() throws Exception {
        // An unknown module or command gives 300; text that is not valid JSON gives 500, still
        // inside a JSON reply.
        assertEquals(300, command("{\"module\":\"store\",\"cmd\":\"buy\"}").getInt("code"));
        assertEquals(300, command("{\"module\":\"device\",\"cmd\":\"fly\"}").getInt("code"));
        assertEquals(500, command("{\"module\":").getInt("code"));
    }

    @Test
    public void gameConfigHoldsAdAuthShareAndDevice() throws Exception {
        // getGameConfig returns a JSON string with ad, auth, share and device sections.
        JSONObject config = new JSONObject(GameToJava.getGameConfig());
        JSONArray ads = config.getJSONObject("ad").getJSONArray("list");
        assertEquals("QttAd", ads.getJSONObject(0).getString("sdkName"));
        assertEquals(4, config.getJSONObject("auth").getJSONArray("list").getJSONObject(0).getInt("authType"));
        assertEquals("qtt_cyxdrer", config.getJSONObject("share").getString("appId"));
        assertEquals("105", config.getJSONObject("device").getString("mainGameId"));
    }
}
