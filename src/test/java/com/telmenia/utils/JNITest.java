/*
 * Runs the JNI bridge's static helpers against a game activity started by GameHarness, with events
 * cleared before each test. The tests cover QQ and QZone share intents, network state and type,
 * dip-to-pixel scaling, and key lookups. They also cover the device uuid, scene entry, and event
 * delivery to the game. Two WeChat paths are tested: an HTTP API answer handed to a Handler, and a
 * login answer delivered by starting the WeChat entry activity.
 */
package com.telmenia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.gaoge.cyxdrer.wxapi.WXEntryActivity;
import com.telmenia.GameHarness;
import com.telmenia.authorize.Authorize;
import com.telmenia.game.GameActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class JNITest {

    private GameActivity mGame;

    @Before
    public void startGame() {
        // Shares below are checked as activities started by this game activity; clearing events
        // lets lastEvent see only this test's events.
        mGame = GameHarness.startGame();
        GameHarness.clearEvents();
    }

    @Test
    public void qqSharesStartTheQqApps() {
        // Each share returns true and starts an ACTION_SEND intent aimed at the QQ package, with
        // the link inside the text.
        assertTrue(JNI.share_web2QQ("https://www.example.com/s", "成语", "来玩", ""));
        Intent friends = shadowOf(mGame).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, friends.getAction());
        assertEquals("com.tencent.mobileqq", friends.getPackage());
        assertTrue(friends.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.example.com/s"));

        // QZone works the same way but targets its own package.
        assertTrue(JNI.share_web2QZone("https://www.example.com/z", "成语", "来玩", ""));
        Intent zone = shadowOf(mGame).getNextStartedActivity();
        assertEquals("com.qzone", zone.getPackage());
        assertTrue(zone.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.example.com/z"));
    }

    @Test
    public void networkStateAndType() {
        ConnectivityManager cm = (ConnectivityManager) mGame.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network with LTE subtype, which the bridge should report as
        // NETWORK_4G.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertFalse(JNI.app_isNetworkConnected()); // needs ACCESS_NETWORK_STATE
        shadowOf(mGame.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        // Once the permission is granted, the same network reads as connected.
        assertTrue(JNI.app_isNetworkConnected());
        assertEquals(JNI.NETWORK_4G, JNI.app_getNetworkType());

        // Switching the active network to Wi-Fi changes the reported type.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(JNI.NETWORK_WIFI, JNI.app_getNetworkType());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dip2pxConfigAndPackageInfo() {
        // xhdpi means a density of 2, so 10 dp gives 20 px.
        assertEquals(20, JNI.native_dip2px(10));
        // serviceCall comes from the app config; an absent key returns the given default.
        assertEquals("400-800-1234", JNI.config_getStringForKey("serviceCall", "none"));
        assertEquals("none", JNI.config_getStringForKey("absentKey", "none"));
        // A value stored under a key reads back, while an unset key gives the default "0".
        assertTrue(JNI.device_setPackageInfoStringForKey("lastLevel", "12"));
        assertEquals("12", JNI.device_getPackageInfoStringForKey("lastLevel", "0"));
        assertEquals("0", JNI.device_getPackageInfoStringForKey("other", "0"));
    }

    @Test
    public void authorizeUuidAndSceneEntry() {
        String guest = JNI.device_getUUID("_");
        assertTrue(guest, guest.startsWith("cyxdr_install-")); // the default prefix and the install id
        // Once a user id is set, the uuid becomes "cyxdr" followed directly by the id.
        Authorize.getInstance().setUserID("42");
        assertEquals("cyxdr42", JNI.device_getUUID("_"));

        assertTrue(JNI.app_authorizeDidEnterScene(4)); // the first scene starts the auto login
        // Entering the same scene a second time returns false.
        assertFalse(JNI.app_authorizeDidEnterScene(4));
    }

    @Test
    public void onEventSendsItemToGame() throws Exception {
        EventItem item = new EventItem();
        // Each setInfo argument maps to one field of the event the game gets: module, sdkName,
        // eventKey, code, data and errorMsg.
        item.setInfo("share", "wechat", "share_result", 200, new JSONObject("{\"scene\":1}"), "ok");
        JNI.getInstance().onEvent(item);
        JSONObject event = GameHarness.lastEvent("share_result");
        assertEquals("share", event.getString("module"));
        assertEquals("wechat", event.getString("sdkName"));
        assertEquals(1, event.getJSONObject("data").getInt("scene"));
        assertEquals("ok", event.getString("errorMsg"));
    }

    @Test
    public void weChatApiAnswerReachesHandler() throws Exception {
        // Serves this JSON body, so sendWxAPI gets a known answer from a local URL.
        GameHarness.LocalServer server = new GameHarness.LocalServer("{\"openid\":\"o-42\",\"access_token\":\"t-7\"}");
        final AtomicReference<Message> answer = new AtomicReference<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copied because the looper recycles the message once handleMessage returns, which
                // would clear what and data before the asserts read them.
                answer.set(Message.obtain(msg));
            }
        };
        try {
            // The last argument, 1, comes back as the message's what.
            WeChatUtil.sendWxAPI(handler, server.url("/sns/oauth2/access_token?code=c1"), 1);
            // Polls until the handler has stored a message, since the answer arrives
            // asynchronously.
            assertTrue(GameHarness.waitFor(() -> answer.get() != null));
        } finally {
            // Stopped in finally, so the server shuts down even when the wait fails.
            server.stop();
        }
        assertEquals(1, answer.get().what);
        // The response body reaches the handler unparsed, as the "result" string in the message
        // data.
        assertEquals("o-42", new JSONObject(answer.get().getData().getString("result")).getString("openid"));
    }

    @Test
    public void weChatLoginAnswerReachesGame() throws Exception {
        // An errCode of 0 passes through as the event code, with WeChat's code and the app id
        // added.
        JSONObject ok = answerWeChatLogin(0, "wx-code-9");
        assertEquals(0, ok.getInt("code"));
        assertEquals("wx-code-9", ok.getString("wx_code"));
        assertEquals(WeChat.APP_ID, ok.getString("wx_appId"));
        assertEquals(-2, answerWeChatLogin(-2, "").getInt("code")); // the player cancelled
    }

    /** Answers a login as WeChat does, by starting the entry activity; returns the event the game got. */
    private JSONObject answerWeChatLogin(int errCode, String code) throws Exception {
        // Builds the auth response the way WeChat would and flattens it into a Bundle.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = mGame.getPackageName();
        // Targets the entry activity on the package's wxapi path, where the answer is delivered.
        args.targetClassName = mGame.getPackageName() + ".wxapi.WXEntryActivity";
        args.bundle = bundle;
        MMessageActV2.send(mGame, args);
        // send starts the activity through the game; the intent is captured here instead of being
        // run.
        Intent answer = shadowOf(mGame).getNextStartedActivity();
        answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token"); // WeChat adds it
        // Checks that the manifest resolves the intent to WXEntryActivity.
        assertEquals(WXEntryActivity.class.getName(),
                mGame.getPackageManager().resolveActivity(answer, 0).activityInfo.name);
        // Events are cleared just before the entry activity runs, so lastEvent returns the one it
        // sends.
        GameHarness.clearEvents();
        // setup runs the entry activity's creation, where it reads the answer from the intent.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        // The login answer reaches the game under the event key auth_withdraw.
        return GameHarness.lastEvent("auth_withdraw");
    }
}
