/*
 * Bridges a Cocos2d-x game to Android services and to helper classes that wrap SDKs for ads,
 * authorization, updates, sharing and device data. Most calls are static methods that forward to
 * Util, Authorize, UpdateAPK, AdUtil, WeChat and the other helpers, passing the activity stored in
 * a static field. init must run first: it stores the activity, creates the web view wrapper, loads
 * device data and builds the game config. Results travel back through onEvent, which hands generic
 * SDK events to nativeEventDidFinished; that method posts them to the GL thread for
 * JavaToGame.sendEvent. User id, log URL, UDID prefix, launch time and orientation live in static
 * fields shared by every caller.
 */
package com.telmenia.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.telmenia.authorize.Authorize;
import com.telmenia.bridge.JavaToGame;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Mixes a singleton instance, which owns the web view and the event dispatch, with static entry
 * points that read the static activity; static fields reached through instance still resolve
 * statically.
 */
public class JNI {
    /**
     * Activity set by init; every method that reads it, directly or through a helper, needs init
     * to have run first, because it is null until then.
     */
    private static Cocos2dxActivity context;
    /**
     * Created in init and used by all webView_* methods, so those need the instance that init
     * built.
     */
    private Webview mWebview;
    /**
     * Epoch milliseconds stored by app_setLaunchTime and used as the base in
     * app_getLaunchDuration; it stays 0 until set.
     */
    private static long LAUNCHTIME;
    private static long s_oldTime;
    /**
     * Read by game_setUid: while false, the first accepted uid also triggers a video ad preload.
     */
    public static boolean FIRST_LAUNCH = false;
    /**
     * Written once by game_setUid; after a positive value is stored, later calls are ignored.
     */
    public static int gUserId = 0;
    public static String gVersion = "";

    /**
     * Locked by game_setLogUrl once a non-empty value is stored.
     */
    public static String gLogUrl = "";
    /**
     * Optional prefix for device_getUDID; null or empty means no prefix is added.
     */
    private static String gUdidPrex;
    private static String gAppVerName = "";
    /**
     * Return codes of device_getApnType and app_getNetworkType; each unrecognized case maps to
     * NETWORK_UNKNOWN.
     */
    public static final int NETWORK_UNKNOWN = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    /**
     * Replaced by init, so an instance made earlier by getInstance has no web view and is dropped.
     */
    static private JNI instance;
    /**
     * Built by initGameConfig, and rebuilt lazily by getGameConfig if it is still null.
     */
    private static JSONObject gameConfig;
    /**
     * Last value passed to device_setOrientation, starting at 2; values other than 1 and 2 are
     * stored but change nothing.
     */
    public static int screenOrientation = 2;

    /**
     * Lazily creates a bare instance without context or web view; init must still run before web
     * view calls work.
     */
    public static JNI getInstance() {
        if (instance == null) {
            instance = new JNI();
        }
        return instance;
    }

    /**
     * context is assigned before the Webview, Util.initDeviceData and initGameConfig calls because
     * each of them reads it.
     */
    public static void init(Cocos2dxActivity activity) {
        instance = new JNI();
        context = activity;

        instance.mWebview = new Webview(context);
        Util.initDeviceData(context);
        initGameConfig();
    }

    /**
     * Assembles a JSON map with the keys ad, auth, balance, share, update, pay and device, from
     * constants, SDK config values and manifest meta-data. gameConfig is replaced with an empty
     * object before the try block, and the nested objects are attached only at the end. Any
     * exception on the way, such as a null metaData bundle, therefore leaves gameConfig as an
     * empty object instead of a partial one, and the exception is swallowed.
     */
    private static void initGameConfig(){
        gameConfig = new JSONObject();
        JSONObject ad = new JSONObject();
        JSONObject auth = new JSONObject();
        JSONObject balance = new JSONObject();
        JSONObject device = new JSONObject();
        JSONObject pay = new JSONObject();
        JSONObject update = new JSONObject();
        JSONObject share = new JSONObject();
        try {
            JSONArray adList = new JSONArray();
            JSONObject adObj = new JSONObject();
            // putOpt skips the entry when the key or value is null, so absent values leave the key
            // out instead of storing JSON null.
            adObj.putOpt("name","趣头条广告");
            adObj.putOpt("sdkName","QttAd");
            adList.put(adObj);
            ad.putOpt("list",adList);

            balance.putOpt("sdkName","balance");
            device.putOpt("sdkName","device");
            // Any of these keys missing from the SDK config yields null and is dropped by putOpt
            // below.
            String  launchGameId = Util.getSDKConfigForKey(context,"launchGameId");
            String  mainGameId = Util.getSDKConfigForKey(context,"mainGameId");
            String  shareUrl = Util.getSDKConfigForKey(context,"shareUrl");
            String  serviceUrl = Util.getSDKConfigForKey(context,"serviceUrl");
            String  privacyUrl = Util.getSDKConfigForKey(context,"privacyUrl");
            device.putOpt("mainGameId",mainGameId);
            device.putOpt("defaultGameId",launchGameId);
            device.putOpt("serviceUrl",serviceUrl);
            device.putOpt("privacyUrl",privacyUrl);
            update.putOpt("sdkName","update");
            share.putOpt("sdkName","share");
            // The GET_META_DATA flag is needed for metaData to be filled in; without it the
            // getString calls below would throw and empty the config.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String appId = appInfo.metaData.getString("QTT_APPID");
            String extendData =  appInfo.metaData.getString("QTT_EXTENDDATA");
            share.putOpt("appId",appId);
            share.putOpt("extendData",extendData);
            share.putOpt("shareUrl",shareUrl);

            JSONArray authList = new JSONArray();
            JSONObject authObj = new JSONObject();
            authObj.putOpt("name","趣头条授权");
            authObj.putOpt("sdkName","qtt");
            authObj.putOpt("authType",4);
            authList.put(authObj);
            auth.putOpt("list",authList);

            // Attached last, so nothing reaches gameConfig unless every step above succeeded.
            gameConfig.putOpt("ad",ad);
            gameConfig.putOpt("auth",auth);
            gameConfig.putOpt("balance",balance);
            gameConfig.putOpt("share",share);
            gameConfig.putOpt("update",update);
            gameConfig.putOpt("pay",pay);
            gameConfig.putOpt("device",device);
        } catch (Exception e) {
        }
    }

    /**
     * Falls back to building the config on first use; context must already be set or the build
     * fails and an empty object is returned.
     */
    public static JSONObject getGameConfig(){
        if(gameConfig == null){
            initGameConfig();
        }
        return gameConfig;
    }

    public Webview getWebview() {
        return mWebview;
    }

    /**
     * Dispatches on getEventType and casts to the matching subclass: 0 goes to the game through
     * the GL thread, 1 to the pay callback, and 2 opens the event URL in the web view. A type
     * whose object is not the expected subclass throws ClassCastException. Unknown types are
     * ignored, and so is a null event.
     */
    public void onEvent(EventBase event) {
        if (event == null) {
            return;
        }
        switch (event.getEventType()) {
            case 0:
                EventItem eventItem = (EventItem) event;
                nativeEventDidFinished(eventItem.getModelName(), eventItem.getSdkName(), eventItem.getID(), eventItem.getCode(),
                        eventItem.getData(), eventItem.getMsg());
                break;
            case 1: // 支付事件
                EventPay eventPay = (EventPay) event;
                nativePaycallBack(eventPay.getCode(), eventPay.getMsg(), eventPay.getUid(), eventPay.getGid(),
                        eventPay.getPrice(), eventPay.getPayType(), eventPay.getOrderNum(), eventPay.getGoodsName(),
                        eventPay.getGoodsDesc(), eventPay.getResult());
                break;
            case 2:
                EventWeb webEvent = (EventWeb) event;
                // The web view is shown at x 0, y 0, width 1, height 1 before its URL is updated,
                // which matches open_webviewFromSdk.
                webView_show(webEvent.getUrl(), 0, 0, 1, 1);
                webView_updateUrl(webEvent.getUrl());
                break;
            default:
                break;
        }
    }

    /**
     * Posts the send to the Cocos2d-x GL thread, so game-side code receives it on its own thread
     * whatever thread the SDK called from. The parameters are final so the anonymous Runnable can
     * capture them.
     */
    public void nativeEventDidFinished(final String moduleName, final String sdkName, final String ID,
                                              final int code, final JSONObject data, final String msg) {
        context.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                JavaToGame.sendEvent(moduleName, sdkName, ID, code, data,msg);
            }
        });
    }

    /**
     * Only a null from Util is replaced by defaultValue; an empty string is returned as is.
     */
    public static String config_getStringForKey(String key, String defaultValue) {
        String value = Util.getConfigStringForKey(context, key, defaultValue);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    /**
     * Only the first positive uid is kept. Zero or negative values are stored but don't lock the
     * field: calling with 0 and then 5 stores 5. The ad preload runs only on the call that sets
     * the uid, and only when FIRST_LAUNCH is false.
     */
    public static void game_setUid(int uid) {
        if (instance.gUserId > 0) {
            return ;
        }
        instance.gUserId = uid;
        if (!FIRST_LAUNCH) {
            AdUtil.loadVideo(false);
        }
        Log.d("广告预加载", "广告预加载");
    }

    /**
     * Overwritten on every call, with no lock such as the uid and log URL have.
     */
    public static void game_setVersion(String version) {
        instance.gVersion = version;
    }

    /**
     * The first non-empty URL wins; passing "" stores it, but the next call can still replace it.
     */
    public static void game_setLogUrl(String logUrl) {
        if (instance.gLogUrl.length() > 0) {
            return ;
        }
        instance.gLogUrl = logUrl;
    }

    /**
     * The int is stored as its decimal string under the key RegTime, for example 1700 becomes
     * "1700".
     */
    public static void game_setRegistertime(int time) {
        Util.setValueForKey(context, "RegTime", time + "");
    }

    public static boolean apk_install(String url, String savePath) {
        if (url != null && url.equals("")) {
        }
        return false;
    }

    /**
     * The literal "weixin" is routed to the WeChat check; any other non-empty value is passed to
     * Util.isAppExsit as the identifier to look up. Null or empty returns false.
     */
    public static boolean apk_checkInstall(String url) {
        if (url == null || url.equals("")) {
            return false;
        }
        if (url.equals("weixin")) {
            return WeChat.hasWeChat();
        } else {
            return Util.isAppExsit(context, url);
        }
    }

    /**
     * Passes the arguments through in the same order WeChat.shareWeb2WX takes them, and returns
     * its result.
     */
    public static boolean share_thirdSdk(String title, String desc, String imgUrl, String shareUrl) {
        return WeChat.shareWeb2WX(title, desc, imgUrl, shareUrl);
    }

    /**
     * Returns true as soon as WeChat.login returns; the login outcome is not reflected in the
     * return value.
     */
    public static boolean app_weChatAuth() {
        WeChat.login();
        return true;
    }

    public static boolean share_image2WX(String path, int type) {
        return WeChat.shareImage2WX(path, type);
    }

    /**
     * Callers pass the URL first, but WeChat.shareWeb2WX takes it last, so the order is rearranged
     * here.
     */
    public static boolean share_web2WX(String url, String title, String des, String imagePath) {
        return WeChat.shareWeb2WX(title, des, imagePath, url);
    }

    /**
     * Returns true whatever the forwarded call does, and share_web2QZone below does the same.
     */
    public static boolean share_web2QQ(String url, final String title, final String des, final String imagePath) {
        QQ.share2Friends(title, des, imagePath, url);
        return true;
    }

    public static boolean share_web2QZone(String url, final String title, final String des, final String imagePath) {
        QQ.share2QZone(title, des, imagePath, url);
        return true;
    }

    /**
     * Rejects a null or empty key before reaching the web view, which exists only after init.
     */
    public static boolean webView_show(String key, float x, float y, float width, float height) {
        if (key == null || key.equals("")) {
            return false;
        }
        instance.mWebview.displayWebView(key, x, y, width, height);
        return true;
    }

    /**
     * Returns the web view's own result, unlike the overload above, which returns true after any
     * non-empty key.
     */
    public static boolean webView_show() {
        return instance.mWebview.displayWebview();
    }

    /**
     * Null or empty URLs return false and leave the web view unchanged.
     */
    public static boolean webView_updateUrl(String recvUrl) {
        if (recvUrl != null && !recvUrl.equals("")) {
            instance.mWebview.updateURL(recvUrl);
            return true;
        }
        return false;
    }

    public static void webView_remove() {
        instance.mWebview.removeWebView();
    }

    public static String device_getVersionName() {
        return Util.getVersionName(context);
    }

    public static int device_getVersionCode() {
        return Util.getVersionCode(context);
    }

    public static int device_getOperator() {
        return Util.getOperator(context);
    }

    /**
     * Reads the active network through ConnectivityManager. Wi-Fi returns 1. On mobile the subtype
     * picks the class: HSPA returns 3, EDGE 2 and LTE 4, and any subtype not listed returns 0. No
     * active network, or a network that is neither Wi-Fi nor mobile, also returns 0.
     */
    public static int device_getApnType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null) {
            return NETWORK_UNKNOWN;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch(networkInfo.getSubtype()){
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return NETWORK_3G;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NETWORK_2G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NETWORK_4G;
                default:
                    return NETWORK_UNKNOWN;
            }
        }
        return NETWORK_UNKNOWN;
    }

    public static String device_getDeviceName() {
        return android.os.Build.MODEL;
    }

    /**
     * Joins model, OS release, resolution and signature info with "|", so callers split on that
     * character to get four fields.
     */
    public static String device_getDeviceInfo() {
        return android.os.Build.MODEL + "|" + android.os.Build.VERSION.RELEASE + "|" + Util.getResolution(context)
                + "|" + Util.getSignInfo(context);
    }

    public static void device_setChannelId(int channelID) {
        Util.setChannelID(channelID);
    }

    public static void device_setUdidPrex(String udidPrex) {
        // The field is static, so this affects every caller, and device_getUDID reads it directly.
        instance.gUdidPrex = udidPrex;
    }

    public static void device_setAppVerName(String appVerName) {
        instance.gAppVerName = appVerName;
    }

    public static int device_getChannelId() {
        return Util.getChannelID(context);
    }

    /**
     * The time is in milliseconds. On API 26 and above a one-shot VibrationEffect at default
     * amplitude is used, and createOneShot throws for a time of 0 or less. Older releases use the
     * legacy vibrate(long), with the int widened to long.
     */
    public static void device_vibrate(int time) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Vibrate for the given milliseconds
            VibrationEffect timedEffect = VibrationEffect.createOneShot(time,
                    VibrationEffect.DEFAULT_AMPLITUDE);
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(timedEffect);
        } else {
            // Vibrate for the given milliseconds below api 26
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(time);
        }
    }

    public static String device_getUserDataSavePath() {
        return Util.getSavePath(context);
    }

    /**
     * A null from Authorize is returned as "" so callers always get a string.
     */
    public static String device_getUUID(String key) {
        String value = Authorize.getInstance().getUUID(key);
        return value == null ? "" : value;
    }

    /**
     * A null id becomes the text "null", and then a non-empty prefix is joined with "_": prefix
     * "abc" and id "123" give "abc_123", and with no id the result is "abc_null".
     */
    public static String device_getUDID() {
        String udid = UUID.getUUID(context);
        if (udid == null) {
            udid = "null";
        }
        if (gUdidPrex != null && !gUdidPrex.isEmpty()) {
            udid = gUdidPrex + "_" + udid;
        }
        return udid;
    }

    /**
     * Same null handling as device_getUDID, but no prefix is applied.
     */
    public static String device_getIDFA() {
        String idfa = UUID.getIDFA(context);
        if (idfa == null) {
            idfa = "null";
        }
        return idfa;
    }

    public static boolean device_copyString(String content) {
        return Util.copyString(context, content);
    }

    public static String device_getPasteString() {
        return Util.getPasteString(context);
    }

    public static String device_getIMEI() {
        return Util.getIMEI(context);
    }

    public static String device_getPackageInfoStringForKey(String key, String defaultValue) {
        return Util.getPackageInfoStringForKey(context, key, defaultValue);
    }

    public static boolean device_setPackageInfoStringForKey(String key, String value) {
        return Util.setPackageInfoStringForKey(context, key, value);
    }

    // app
    public static boolean app_isNetworkConnected() {
        return Util.isNetworkAvailable(context);
    }

    /**
     * Alias of device_getApnType, with the same 0 to 4 codes.
     */
    public static int app_getNetworkType() {
        return device_getApnType();
    }

    public static void app_setLaunchTime(long time) {
        LAUNCHTIME = time;
    }

    /**
     * The difference in milliseconds is cast to int, which keeps only the low 32 bits. Durations
     * over 2147483647 ms, about 24.8 days, wrap to wrong values, and so does the whole epoch time
     * that is used when app_setLaunchTime was never called.
     */
    public static int app_getLaunchDuration() {
        int lunchTime = (int) (System.currentTimeMillis() - LAUNCHTIME);
        return lunchTime;
    }

    /**
     * Any Throwable, including a null context, is logged and turned into "".
     */
    public static String app_getAppName() {
        PackageManager packageManager = null;
        try {
            packageManager =context.getPackageManager();
            String name = String.valueOf(packageManager.getApplicationLabel(context.getApplicationInfo()));
            return name;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String app_getPackageName() {
        return context.getPackageName();
    }

    /**
     * These Authorize calls report that singleton's state and results unchanged, except the
     * nickname and head URL getters, which map null to "".
     */
    public static String app_authorizeTypeList() {
        return Authorize.getInstance().getAuthorizeTypeList();
    }

    public static boolean app_isAuthorizeIniting() {
        return Authorize.getInstance().isAuthorizeIniting();
    }

    public static boolean app_isAuthorizeInitSuccess() {
        return Authorize.getInstance().isAuthorizeInitSuccess();
    }

    public static boolean app_isAuthorizeLogining() {
        return Authorize.getInstance().isAuthorizeLogining();
    }

    public static boolean app_isAuthorizeLoginSuccess() {
        return Authorize.getInstance().isAuthorizeLoginSuccess();
    }

    public static boolean app_isWaitAuthorizeLogin() {
        return Authorize.getInstance().isWaitAuthorizeLogin();
    }

    public static String app_getChannelNickname() {
        String value = Authorize.getInstance().getNickname();
        return value == null ? "" : value;
    }

    public static String app_getChannelHeadUrl() {
        String value = Authorize.getInstance().getHeadUrl();
        return value == null ? "" : value;
    }

    public static boolean customized_isLaunchFromCenter() {
        return Authorize.getInstance().isLaunchFromCenter();
    }

    public static int app_getMuteStatus() {
        return Authorize.getInstance().getMuteStatus();
    }

    public static boolean app_exit() {
        return Authorize.getInstance().exit();
    }

    public static boolean app_showExit() {
        return Authorize.getInstance().showExit();
    }

    public static boolean app_showLogin() {
        return Authorize.getInstance().showLogin();
    }

    public static void app_authorizeLoginWithType(int type) {
        Authorize.getInstance().authorizeLoginWithType(type);
    }

    public static boolean app_authorizeDidEnterScene(int sceneID) {
        return Authorize.getInstance().authorizeDidEnterScene(sceneID);
    }

    public static boolean customized_openGameCenter() {
        return Authorize.getInstance().openGameCenter();
    }

    public static boolean customized_openKyy(String url, String balance) {
        return Authorize.getInstance().openKyy(url, balance);
    }

    /**
     * The update_* methods forward to the UpdateAPK singleton. update_download and update_install
     * return true whatever happens, and the WifiOnlyDownload and SilenceDownload setters are
     * aliases of setWifiOnly and setSilentDownload.
     */
    public static boolean update_isSupportUpdate() {
        return UpdateAPK.getInstance().isSupportUpdate();
    }

    public static boolean update_isDidDownload(){
        return UpdateAPK.getInstance().isDidDownload();
    }

    public static void update_pauseDownload(){
        UpdateAPK.getInstance().pauseDownload();
    }

    public static void update_resumeDownload(){
        UpdateAPK.getInstance().resumeDownload();
    }

    public static boolean update_isDownloading(){
       return UpdateAPK.getInstance().isDownloading();
    }

    public static void update_setWifiOnly(boolean isWifiOnly){
        UpdateAPK.getInstance().setWifiOnly(isWifiOnly);
    }

    public static boolean update_download(String url, String savePath){
        UpdateAPK.getInstance().downloadUpdate(url, savePath);
        return true;
    }

    public static void update_setSilentDownload(boolean isSilentDownload){
        UpdateAPK.getInstance().setSilentDownload(isSilentDownload);
    }

    public static boolean update_isSilentDownload(){
        return UpdateAPK.getInstance().isSilentDownload();
    }

    public static boolean update_install(){
        UpdateAPK.getInstance().installUpdate();
        return true;
    }

    public static String update_getDownloadedPath(String url, String savePath){
        return UpdateAPK.getInstance().getDownloadedPath(url, savePath);
    }

    public static int update_getCurProgress(){
        return UpdateAPK.getInstance().getCurProgress();
    }

    public static void update_setWifiOnlyDownload(boolean isWifiOnly){
        UpdateAPK.getInstance().setWifiOnly(isWifiOnly);
    }

    public static void update_setSilenceDownload(boolean isSilentDownload){
        UpdateAPK.getInstance().setSilentDownload(isSilentDownload);
    }

    /**
     * The result ends in "/" so callers can append a file name directly.
     */
    public static String device_getExternalStorageDirectory(){
        return Environment.getExternalStorageDirectory().toString()+"/ddz/image/";
    }

    public static void update_player_info(String key, String value){
        Authorize.getInstance().updatePlayerInfo(key, value);
    }

    public static void update_player_more_info(String key, String value, String type){
        Authorize.getInstance().updatePlayerMoreInfo(key, value, type);
    }

    /**
     * appId is parsed as a full URI for ACTION_VIEW. With a package name, the intent is sent only
     * if that package is installed and is limited to it; with none, any handler may take it. A
     * null appId, or a package that is not installed, returns false without starting anything.
     * startActivity throws ActivityNotFoundException if nothing can handle the URI, and NEW_TASK
     * lets it start from a non-activity context.
     */
    public static boolean rateToMarketApp(String appId, String packName){
        if ((packName == null || isApplicationExist(packName)) && appId != null) {
            Uri uri = Uri.parse(appId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (packName != null) {
                intent.setPackage(packName);
            }
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Linear scan of the installed packages that the platform lets this app see. packName must not
     * be null, since equals is called on it; rateToMarketApp only calls this with a non-null name.
     */
    public static boolean isApplicationExist(String packName){
        List<PackageInfo> pagkages =context.getPackageManager().getInstalledPackages(0);
        if (pagkages != null){
            for (int i = 0; i < pagkages.size(); i++) {
                String name = pagkages.get(i).packageName; //应用包名
                if (packName.equals(name)){
                    return true;
                }
            }
        }
        return false;
    }

    public void nativePaycallBack(int code, String msg, int uid, int gid, int price, int payType, String orderNum,
            String goods, String goodsDesc, String result) {
    }

    public void enterScene(String scene) {
    }

    //ad
    public static void ad_setCustParams(int key, int value) {
        AdUtil.setCustParams(key, value);
    }

    /**
     * Each ad_ method logs its name with tag JNI; only those with an AdUtil call do anything
     * beyond that.
     */
    public static void ad_loadAndShowNative(int code, JSONObject extra){
        Log.i("JNI", "ad_loadAndShowNative");
        AdUtil.loadAndShowNative(code, extra);
    }

    public static void ad_loadNative(int code){
        Log.i("JNI", "ad_loadNative");
    }

    public static void ad_showNative(int code, float x, float y, float width, float height){
        Log.i("JNI", "ad_showNative");
    }

    public static boolean ad_clearNative(int code){
        Log.i("JNI", "ad_clearNative");
        AdUtil.clearNative(code);
        return true;
    }

    public static void ad_loadAndShowBanner(int code){
        Log.i("JNI", "ad_loadAndShowBanner");
        AdUtil.loadAndShowBanner(code);
    }

    public static void ad_loadBanner(){
        Log.i("JNI", "ad_loadBanner");
    }

    public static void ad_showBanner(int code,float x, float y, float width, float height){
        Log.i("JNI", "ad_showBanner");
    }

    public static boolean ad_clearBanner(){
        Log.i("JNI", "ad_clearBanner");
        AdUtil.clearBanner();
        return true;
    }

    public static void ad_loadAndShowInterstitial(int code){
        Log.i("JNI", "ad_loadAndShowInterstitial");
        AdUtil.loadAndShowInterstitial(code);
    }

    public static void ad_loadInterstitial(){
        Log.i("JNI", "ad_loadInterstitial");
        AdUtil.loadInterstitial(false);
    }

    public static void ad_showInterstitial(String sdkName, int code){
        Log.i("JNI", "ad_showInterstitial");
    }

    public static boolean ad_clearInterstitial(String sdkName, int code){
        Log.i("JNI", "ad_clearInterstitial");
        return true;
    }

    public static String ad_getSupportSdkIds(){
        Log.i("JNI", "ad_getSupportSdkIds");
        // The SDK id from AdUtil is turned into a string by concatenation with "".
        return AdUtil.getSdkId() + "";
    }

    public static String ad_getSupportAdTypes(){
        Log.i("JNI", "ad_getSupportAdTypes");
        return AdUtil.getSurportAdTypes();
    }

    public static void ad_loadAndShowVideo(int code){
        Log.i("JNI", "ad_loadAndShowVideo");
        AdUtil.loadAndShowVideo(code);
    }

    public static void ad_loadVideo(){
        Log.i("JNI", "ad_loadVideo");
    }

    public static void ad_showVideo(int code){
        Log.i("JNI", "ad_showVideo");
    }

    /**
     * Returns AdUtil's own result, unlike ad_clearNative and ad_clearBanner, which always return
     * true.
     */
    public static boolean ad_clearVideo(int code){
        Log.i("JNI", "ad_clearVideo");
        return AdUtil.clearVideo(code);
    }

    public static void ad_loadAndShowFullVideo(int code){
        Log.i("JNI", "ad_loadAndShowFullVideo");
        AdUtil.loadAndShowInterstitialFull(code);
    }

    public static void ad_loadFullVideo(){
        Log.i("JNI", "ad_loadFullVideo");
        AdUtil.loadInterstitialFull(false);
    }

    public static void ad_showFullVideo(int code){
        Log.i("JNI", "ad_showFullVideo");
    }

    public static void ad_loadAndShowSplash(){
        Log.i("JNI", "ad_loadAndShowSplash");
        AdUtil.loadAndShowSplash();
    }

    public static void ad_clearAll(){
        Log.i("JNI", "ad_clearAll");
        AdUtil.clearAll();
    }

    public static void ad_setNativeVisible(int code, boolean isVisible) {
        AdUtil.setNativeVisible(code, isVisible);
    }

    public static void ad_setBannerVisible(boolean isVisible) {
        AdUtil.setBannerVisible(isVisible);
    }

    /**
     * Converts density-independent pixels to pixels for the activity's display.
     */
    public static int native_dip2px(int dp) {
        return DeviceUtils.dpToPx(context, dp);
    }

    public static void app_goToSocialCenter(){
        Authorize.getInstance().goToSocialCenter();
    }
    // 1: landscape, 2: portrait
    public static void device_setOrientation(int orientation) {
        // 1 requests either landscape direction, following the sensor, and 2 locks to portrait;
        // other values are stored without changing the requested orientation.
        instance.screenOrientation = orientation;
        if (instance.screenOrientation == 1) {
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (instance.screenOrientation == 2) {
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    /**
     * The toast is built on the UI thread through runOnUiThread, so game code can call this from
     * the GL thread.
     */
    public static void device_toast(final String text){
       context.runOnUiThread(new Runnable() {
           public void run() {
               Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
           }
       });
    }

    /**
     * Returns the raw SDK config string, which is null or empty if the key is absent.
     */
    public static String app_getDefaultGameId(){
        return Util.getSDKConfigForKey(context,"launchGameId");
    }
    /**
     * Integer.parseInt throws NumberFormatException if the value is missing or not numeric; "12"
     * gives 12.
     */
    public static int app_getMainGameId(){
        String  mainGameId = Util.getSDKConfigForKey(context,"mainGameId");
        return Integer.parseInt(mainGameId);
    }
    public static boolean ad_getIsHasSdk(){
        return true;
    }
    public static boolean ad_isSpecifyPhone(){
        return false;
    }

    public static void app_openQrGame(String url){

    }

    public static void app_setUid(int uid){

    }
    public static void ad_setNativeExpressVisible(int code, boolean isVisible) {
    }
    public static String cash_quttGetDeviceInfo(){
        return "resultStr";
    }
    public static void ad_setAdUserProtocolAgreeState(boolean isAgree){
    }
    public static void ad_setTopOnParams(int adType,int age){
    }
    public static String pay_getEnableSmsPayGoodsIdList(){
        return "";
    }
    public static boolean device_isSupportSmsPay(){
        return false;
    }

    public static void report_qutt_info(String adPlatform, String eventType, String queueName){

    }


    public static void pay_setWechat(String url){

    }

    public static void pay_setGoodsJfidListString(String jfStr){

    }

    public static String pay_pay(int payMode, int price, int amount, int total, String eventType, String name, int payCode, int uid, String url){
        return "";
    }

    public static boolean share_qtt_quick(String title, String content, int code, JSONObject downloadInfo){
        return true;
    }
    public static void onDestroy(Cocos2dxActivity context){

    }
    /**
     * Uses the same show-then-update path as onEvent type 2, and returns true even when an empty
     * URL makes both calls fail.
     */
    public static boolean open_webviewFromSdk(String url){
        webView_show(url, 0, 0, 1, 1);
        webView_updateUrl(url);
        return true;
    }
    public static boolean device_callService(int type,String phoneUrl){
        return true;
    }
    public static boolean device_camera(int type){
        return true;
    }
    public static void device_setResVersion(String version){

    }

    public static void st_pay(int renMinBi, int money, int count, int source, int item){

    }

    public static void st_buy(int itemId, int itemAmount, int itemPrice){

    }

    public static void st_use(int itemId, int itemAmount, int reason){

    }

    public static void st_bonus(int triggerId, int itemId, int itemAmount, int endId){

    }

    public static void st_onProfileSignIn(String uid, String userId){

    }

    public static void st_setUserInfo(String nickName, int gender, int age, String gameServer){

    }

    public static void st_setUserLevel(int level){

    }

    public static void st_beginLogPageView(String pageName){

    }

    public static void st_endLogPageView(String pageName){

    }

    public static void st_event(String eventId, String label){

    }

    public static void st_beginEvent(String eventId, String label){

    }

    public static void st_endEvent(String eventId, String label){

    }
}
