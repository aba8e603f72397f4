/*
 * Wraps WeChat sign-in and sharing for the game: init reads the app id and secret from the SDK
 * config and registers the API, and every other method relies on init having run first. login
 * sends an authorization request to the WeChat app, or reports code 202 to the game when the app
 * is not installed. onSendAuth forwards the returned code and error code to the game through
 * JavaToGame. requestToken and requestUserInfo build query URLs and pass them to WeChatUtil with
 * message codes 1 and 4, and the shared handler matches those codes to store the token and user
 * JSON in static fields. requestUserInfo needs the token data to be stored first and falls back to
 * login when it is not.
 */
package com.telmenia.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telmenia.bridge.JavaToGame;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChat {
    /**
     * Created in init; every other method that calls into the SDK dereferences it, so calling one
     * before init throws NullPointerException.
     */
    private static IWXAPI api;

    private static Activity context;

    /**
     * Filled from the SDK config key wxAppId by init, empty until then, and echoed to the game by
     * onSendAuth.
     */
    public static String APP_ID = "";

    private static String APPSECRET = "";


    private static String TAG = "WeChat";

    private static String TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";

    private static String USERINFO_URL = "https://api.weixin.qq.com/sns/userinfo";

    /**
     * Receives the results of the token and user-info requests; the no-argument Handler
     * constructor ties it to the Looper of the thread that called init.
     */
    private static MyHandler gHandler;

    private static JSONObject gUserData;

    /**
     * Token response stored by the handler; requestUserInfo reads its openid and access_token from
     * here and treats null as not logged in.
     */
    private static JSONObject gAuthData;

    public static void init(Activity context) {
        WeChat.context = context;
        gHandler = new MyHandler(context);

        APP_ID = Util.getSDKConfigForKey(context.getApplication(), "wxAppId");
        APPSECRET = Util.getSDKConfigForKey(context.getApplication(), "wxAppSecret");
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static boolean hasWeChat() {
        return api.isWXAppInstalled();
    }

    public static boolean shareText2WX(String type, String text, String title, String url) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id, so two requests sent in
        // the same millisecond share one id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // The session scene sends to a single chat rather than to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);
        return true;
    }

    public static boolean shareWeb2WX(String title, String text, String imgUrl, String linkUrl) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = linkUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        return true;
    }

    public static boolean shareImage2WX(String imageUrl, int type) {
        return false;
    }

    private static class MyHandler extends Handler {
        private final WeakReference<Activity> wxActivityWeakReference;

        public MyHandler(Activity activity) {
            super();
            wxActivityWeakReference = new WeakReference<Activity>(activity);
        }

        public void handleMessage(Message msg) {

            int what = msg.what;
            Bundle data = msg.getData();
            // The what codes match those passed by requestToken (1) and requestUserInfo (4), and
            // other codes are ignored; a missing or non-JSON result is logged and leaves the
            // stored data unchanged.
            switch (what) {
                case 1: {
                    try {
                        gAuthData = new JSONObject(data.getString("result"));
                        Log.d(TAG, "获取微信token");
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
                break;
                case 4: {
                    try {
                        gUserData = new JSONObject(data.getString("result"));
                        Log.d(TAG, "获取用户信息返回" + gUserData.toString());
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
                break;
            }
        }
    }

    /**
     * 请求登录微信token
     */
    public static void requestToken(String code) {
        // For example, code abc yields
        // TOKEN_URL?appid=<id>&secret=<secret>&code=abc&grant_type=authorization_code, whose
        // response the handler stores as gAuthData.
        String url = String.format(TOKEN_URL + "?appid=%s&secret=%s&code=%s&grant_type=authorization_code", APP_ID, APPSECRET, code);
        WeChatUtil.sendWxAPI(gHandler, url, 1);

    }

    /**
     * 获取微信用户信息
     */
    public static void requestUserInfo() {
        if (null == gAuthData) {
            WeChat.login();
            return;
        }
        try {
            // getString throws if either key is missing, for example when the stored response is
            // an error object, and the request is then skipped with only a log entry.
            String openid = gAuthData.getString("openid");
            String access_token = gAuthData.getString("access_token");
            String url = String.format(USERINFO_URL + "?access_token=%s&openid=%s", access_token, openid);
            WeChatUtil.sendWxAPI(gHandler, url, 4);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 请求登录微信
     */
    public static void login() {
        if (!api.isWXAppInstalled()) {
            //给提示
            Log.e(TAG, "您的设备未安装微信客户端");
            JSONObject data = new JSONObject();
            try {
                data.putOpt("module", "auth");
                data.putOpt("sdkName", "wechat");
                data.putOpt("eventKey", "auth_withdraw");
                // 202 marks the not-installed case; wx_appId and wx_code are left empty because no
                // authorization took place.
                data.putOpt("code", 202);
                data.putOpt("wx_appId", "");
                data.putOpt("wx_code", "");
                data.putOpt("errorMsg", "未安装微信客户端");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JavaToGame.sendToGame(data);
        } else {
            Log.e(TAG, "开始请求微信授权");
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope is what lets the later token be used against the userinfo
            // endpoint.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }

    /**
     * Builds the same auth_withdraw event as the not-installed path in login, but fills in the
     * SDK's error code and the returned code, so the game handles both outcomes through one event
     * key.
     */
    public static void onSendAuth(int errCode, String code) {

        JSONObject data = new JSONObject();
        try {
            data.putOpt("module", "auth");
            data.putOpt("sdkName", "wechat");
            data.putOpt("eventKey", "auth_withdraw");
            data.putOpt("code", errCode);
            data.putOpt("wx_appId", APP_ID);
            data.putOpt("wx_code", code);
            data.putOpt("errorMsg", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JavaToGame.sendToGame(data);
    }
}
