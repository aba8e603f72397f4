/*
 * Receives commands from the game side as a JSON string, routes each by its "module" field to one
 * handler per module, and returns a JSON string reply. Each handler switches on "cmd", reads typed
 * values from the "args" object and calls into the JNI singleton. Any value a call returns is
 * wrapped as {"code": ..., "result": {"value": ...}}. The parsed request is kept in a static field
 * while doCommand runs, so code reached during the call can read it through getArgs, and it is
 * cleared before the reply is returned. A module or command name that matches no case yields code
 * 300.
 */
package com.telmenia.bridge;

import android.util.Log;

import com.telmenia.authorize.Authorize;
import com.telmenia.utils.JNI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 游戏端指令.
 */
public class GameToJava {

    /**
     * Keys of the request envelope; the "module" key is read as a literal in doCommand instead.
     */
    private static final String ARGS = "args";
    private static final String CMD_NAME = "cmd";
    private static final String SDK_NAME = "sdkName";
    /**
     * Whole request of the command being handled; set after a successful parse in doCommand and
     * reset to null before that method returns, so a parse failure leaves it as it was.
     */
    private static JSONObject sArgs;

    /**
     * Lets code invoked from a handler read the raw request, including fields outside "args";
     * outside a doCommand call this returns null.
     */
    public static JSONObject getArgs() {
        return sArgs;
    }

    /**
     * 供游戏端加载获取游戏配置信息.
     *
     * @return 游戏配置.
     */
    public static String getGameConfig() {
        // Hands the game the string form of the configuration object supplied by JNI.
        return JNI.getGameConfig().toString();
    }

    /**
     * 游戏端发指令给原生接口.
     *
     * @param json json参数.
     * @return json参数.
     */
    public static String doCommand(String json) {
        Log.i("GameToJava", "########doCommand json = " + json);
        JSONObject ret = null;
        // Matters only when no handler reply exists, in which case it becomes the reply's sole
        // "code" field.
        int returnCode = 200;
        try {
            // Throws JSONException on malformed text, which skips the routing entirely and ends in
            // a {"code":500} reply.
            sArgs = new JSONObject(json); // 缓存当前指令参数，可以让sdk使用
            // optString yields "" for a missing field, so the switch never receives null and a
            // request without "module" falls to the default case.
            String module = sArgs.optString("module"); // 模块.
            String sdkName = sArgs.optString(SDK_NAME); // sdk名称.
            String cmd = sArgs.optString(CMD_NAME); // 指令.
            JSONObject args = sArgs.optJSONObject(ARGS); // 参数
            // A missing or non-object "args" becomes an empty object, so handlers can call opt
            // getters without null checks; those getters then return 0, false or "".
            if (args == null) {
                args = new JSONObject();
            }
            switch (module) { // 选择模块
                case "device":
                    returnCode = 200;
                    ret = doDeviceCommand(sdkName, cmd, args);
                    break;
                case "ad":
                    returnCode = 200;
                    ret = doAdCommand(sdkName, cmd, args);
                    break;
                case "share":
                    returnCode = 200;
                    ret = doShareCommand(sdkName, cmd, args);
                    break;
                case "auth":
                    returnCode = 200;
                    ret = doAuthCommand(sdkName, cmd, args);
                    break;
                case "webview":
                    returnCode = 300;
                    ret = doWebViewFromSdk(sdkName, cmd, args);
                    break;
                default:
                    // No handler runs, so ret stays null and the fallback below answers
                    // {"code":300}.
                    returnCode = 300;
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException from parsing or from inside any handler leaves ret null, so the
            // reply becomes {"code":500}.
            returnCode = 500;
        }
        // Handlers return a non-null object whenever they complete, so this branch covers only the
        // default module and thrown exceptions.
        if (ret == null) { // ret为null时，表示没找到对应的代码.
            ret = new JSONObject();
            try {
                ret.putOpt("code", returnCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.i("GameToJava", "ret: " + ret);
        // Reset so getArgs reports no active command once the reply is built.
        sArgs = null;
        return ret.toString();
    }


    /**
     * 分享.
     *
     * @param cmd     指令.
     * @param args    参数.
     */
    private static JSONObject doShareCommand(String sdkName, String cmd, JSONObject args) throws JSONException {
        // Becomes 300 only for an unknown cmd; known commands keep 200 whatever the JNI call
        // returns.
        int returnCode = 200;
        JSONObject ret = new JSONObject();

        JSONObject result = new JSONObject();
        switch (cmd) {
            case "shareWXLink":// 微信转发网络链接
                String title = args.optString("title"); // 分享的标题.
                String desc = args.optString("desc"); // 描述.
                String imgUrl = args.optString("iconUrl"); // 图片Url.
                String shareUrl = args.optString("link"); // 分享的地址.
                // putOpt skips a null value, so a null JNI result leaves "result" as an empty
                // object rather than holding a null "value".
                result.putOpt("value", JNI.getInstance().share_thirdSdk(title, desc, imgUrl, shareUrl));
                break;
            case "shareQttQuick":// 快速分享
                String actId = args.optString("actId"); // 分享活动ID
                String actIndex = args.optString("actIndex"); // 分享ID
                int count = args.optInt("count"); // 奖励数量
                JSONObject attach = args.optJSONObject("attach"); // 附加数据，可以为null
                result.putOpt("value", JNI.getInstance().share_qtt_quick(actId, actIndex, count, attach));
                break;
            default:
                returnCode = 300;
                break;
        }
        ret.putOpt("code", returnCode);
        ret.putOpt("result", result);
        return ret;
    }

    /**
     * 打开网页界面.
     *
     * @param cmd     指令.
     * @param args    参数.
     */
    private static JSONObject doWebViewFromSdk(String sdkName, String cmd, JSONObject args) throws JSONException {
        // Ignores cmd and sdkName: every webview request opens the address in "webUrl" ("" when
        // absent) and answers code 200 with an empty result.
        JSONObject ret = new JSONObject();

        JSONObject result = new JSONObject();
        String webUrl = args.optString("webUrl"); // 网页地址
        JNI.getInstance().open_webviewFromSdk(webUrl);
        ret.putOpt("code", 200);
        ret.putOpt("result", result);
        return ret;
    }

    /**
     * 广告.
     *
     * @param cmd     指令.
     * @param args    参数.
     */
    private static JSONObject doAdCommand(String sdkName, String cmd, JSONObject args) throws JSONException {
        int returnCode = 200;
        JSONObject ret = new JSONObject();
        JSONObject result = new JSONObject();
        switch (cmd) {
            case "loadAndShowAD":// 加载并展示广告
                // optInt returns 0 when "positionId" is absent; the splash branch never uses it.
                int positionId = args.optInt("positionId"); // 广告位id.
                int adType = args.optInt("adType"); // 广告类型，1-激励视频，3-视频插屏，5-全屏视频，6-开屏，7-banner，8-信息流.
                // An adType outside the values below calls nothing, yet the reply still carries
                // code 200.
                if (adType == 1) { // 选择广告类型
                    JNI.getInstance().ad_loadAndShowVideo(positionId); // 激励视频.
                } else if (adType == 3) {
                    JNI.getInstance().ad_loadAndShowInterstitial(positionId); // 视频插屏.
                } else if (adType == 5) {
                    JNI.getInstance().ad_loadAndShowFullVideo(positionId); // 全屏视频.
                } else if (adType == 6) {
                    JNI.getInstance().ad_loadAndShowSplash(); // 开屏.
                } else if (adType == 7) {
                    JNI.getInstance().ad_loadAndShowBanner(positionId); // Banner.
                } else if (adType == 8) {
                    // Null when "uiInfo" is absent or not an object; it is passed on unchanged.
                    JSONObject uiInfo = args.optJSONObject("uiInfo");
                    JNI.getInstance().ad_loadAndShowNative(positionId, uiInfo); // 信息流.
                }
                break;
            case "clearAD":// 清理广告
                positionId = args.optInt("positionId");// 广告位ID
                adType = args.optInt("adType"); // 广告类型，7-banner，8-信息流.
                // Banner clearing takes no position, so positionId only matters for type 8.
                if (adType == 7) {
                    JNI.getInstance().ad_clearBanner(); // Banner.
                } else if (adType == 8) {
                    JNI.getInstance().ad_clearNative(positionId); // 信息流.
                }
                break;
            case "clearAllAD":// 清理全部广告
                break;
            case "initCustomMap":// 传递自定义参数
                int registerDay = args.optInt("registerDay"); // 注册天数
                int channel = args.optInt("channel"); // 渠道
                JNI.getInstance().ad_setCustParams(registerDay, channel);
                break;
            case "getSurportSdkIds":// 获取支持接入广告sdk的ids
                result.putOpt("value", JNI.getInstance().ad_getSupportSdkIds());
                break;
            case "getSurportAdTypes":// 获取全部广告类型
                result.putOpt("value", JNI.getInstance().ad_getSupportAdTypes());
                break;
            case "canSeeAd":// 判断是否可以查看广告
                break;
            case "setADVisible":// 设置广告是否可见
                positionId = args.optInt("positionId"); // 广告位id.
                adType = args.optInt("adType"); // 广告类型，7-banner，8-信息流.
                // optBoolean defaults to false, so a request without "visible" hides the ad.
                boolean visible = args.optBoolean("visible"); // 是否可见
                if (adType == 7) {
                    JNI.getInstance().ad_setBannerVisible(visible); // Banner.
                } else if (adType == 8) {
                    JNI.getInstance().ad_setNativeVisible(positionId, visible); // 信息流.
                }
                break;
            default:
                returnCode = 300;
                break;
        }

        ret.putOpt("code", returnCode);
        ret.putOpt("result", result);
        return ret;
    }

    /**
     * 认证.
     *
     * @param cmd     指令.
     * @param args    参数.
     */
    private static JSONObject doAuthCommand(String sdkName, String cmd, JSONObject args) throws JSONException {
        int returnCode = 200;
        JSONObject ret = new JSONObject();
        JSONObject result = new JSONObject();
        switch (cmd) {
            case "login":// 调用登录
                int authType = args.optInt("authType"); // 登录类型
                JNI.getInstance().app_authorizeLoginWithType(authType);
                break;
            case "logout":// 调用登出
                break;
            case "reportQttInfo":// 上报相关信息
                String infoType = args.optString("infoType"); // 信息类型
                String openId = args.optString("openId"); // 玩家openId.
                String extStr = args.optString("extStr"); // 预留字段
                JNI.getInstance().report_qutt_info(infoType, openId, extStr);
                break;
            case "showFeedback":// 打开反馈页面
                // Uses the same JNI call as the device module's "callService" command, here with
                // fixed arguments instead of values from args.
                result.putOpt("value", JNI.getInstance().device_callService(0, "")); // 第一个参数0，第二个参数为""
                break;
            case "showExitAlert":// 关闭应用提示
                // Whatever the args, the reply is code 200 with {"value":false}.
                result.putOpt("value", false); // 返回false
                break;
            case "setVersion":// 上报游戏版本号
                String version = args.optString("version"); // 游戏版本号.
                JNI.getInstance().game_setVersion(version);
                break;
            case "setRegisterTime":// 上报注册时间
                int regTime = args.optInt("regTime"); // 注册时间.
                JNI.getInstance().game_setRegistertime(regTime);
                break;
            case "setLogUrl":// 上报日志地址
                String logUrl = args.optString("logUrl"); // 日志地址.
                JNI.getInstance().game_setLogUrl(logUrl);
                break;
            case "setGameHotFixedVersion":
                break;
            case "setUid":// 上报玩家账号id.
                int uid = args.optInt("uid"); // 玩家账号id.
                JNI.getInstance().game_setUid(uid);
                break;
            case "getAuthInfo":// 获取授权信息
                // Replaces the prepared result with the object from Authorize; if that is null,
                // putOpt below leaves the "result" key out of the reply.
                result = Authorize.getInstance().getAuthInfo();
                break;
            case "showQttAuth":// 登录
                // Same effect as "login" sent with authType 1.
                JNI.getInstance().app_authorizeLoginWithType(1); // 指定登录类型 1.
                break;
            case "isSupportOpenRealNameAlert":// 是否支持打开实名提醒弹框
                break;
            case "openRealNameAlert":// 打开实名提醒弹框
                break;
            case "isSupportRealName":// 是否支持实名
                break;
            case "requestRealNameInfo":// 是否实名化
                break;
            case "openQttQrGame":// 跳转扫一扫小游戏
                String gameUrl = args.optString("gameUrl"); // 游戏链接
                JNI.getInstance().app_openQrGame(gameUrl);
                break;
            case "showWithdrawAuth":// 提现授权
                result.putOpt("value", JNI.getInstance().app_weChatAuth());
                break;
            case "faceVerify":// 人脸识别
                break;
            default:
                returnCode = 300;
                break;
        }
        ret.putOpt("code", returnCode);
        ret.putOpt("result", result);
        return ret;
    }

    /**
     * 设备信息.
     *
     * @param cmd     指令.
     * @param args    参数.
     */
    private static JSONObject doDeviceCommand(String sdkName, String cmd, JSONObject args) throws JSONException {
        int returnCode = 200;
        JSONObject ret = new JSONObject();
        JSONObject result = new JSONObject();
        switch (cmd) {
            case "getDeviceName":// 设备名称
                result.putOpt("value", JNI.getInstance().device_getDeviceName());
                break;
            case "getUDID":// 获取设备udid
                result.putOpt("value", JNI.getInstance().device_getUDID());
                break;
            case "getIMEI":// 获取设备imei
                result.putOpt("value", JNI.getInstance().device_getIMEI()); // 获取设备IMEI
                break;
            case "getIDFA":// 获取IDFA
                result.putOpt("value", JNI.getInstance().device_getIDFA());
                break;
            case "getVersionName":// App版本号
                result.putOpt("value", JNI.getInstance().device_getVersionName()); // 获取App版本号
                break;
            case "getVersionCode":// 获取APP内部版本号
                result.putOpt("value", JNI.getInstance().device_getVersionCode()); // 获取APP内部版本号
                break;
            case "getAppName":// App名称
                result.putOpt("value", JNI.getInstance().app_getAppName()); // 获取APP名称
                break;
            case "getChannelId":// 获取渠道号
                result.putOpt("value", JNI.getInstance().device_getChannelId());
                break;
            case "getMainGameId":// 获取主游戏id
                result.putOpt("value", JNI.getInstance().app_getMainGameId());
                break;
            case "getDefaultGameId":// 获取默认游戏id
                result.putOpt("value", JNI.getInstance().app_getDefaultGameId());
                break;
            case "setOrientation":// 设置屏幕方向
                // A missing "orientation" is passed as 0.
                int orientation = args.optInt("orientation"); // 屏幕方向
                JNI.getInstance().device_setOrientation(orientation);
                break;
            case "toast":
                String msg = args.optString("msg"); // 提示语句文本.
                JNI.getInstance().device_toast(msg);
                break;
            case "copyString":// 设置粘贴板内容
                String text = args.optString("text"); // 文本描述.
                JNI.getInstance().device_copyString(text);
                break;
            case "getPasteString":// 获取粘贴板内容
                result.putOpt("value", JNI.getInstance().device_getPasteString());
                break;
            case "openMarketApp":// 打开应用商店
                // Missing package names are passed as "" to the JNI call.
                String appPkg = args.optString("appPkg");// 应用包名
                String marketPkg = args.optString("marketPkg");// 应用商店包名
                JNI.getInstance().rateToMarketApp(appPkg, marketPkg);
                break;
            case "getApnType":// 获取apn类型
                result.putOpt("value", JNI.getInstance().device_getApnType());
                break;
            case "setSharedPreferencesForKey":// 存储键值到系统
                break;
            case "getSharedPreferencesForKey":// 获取键值
                break;
            case "getAppPackageName":// 获取包名
                result.putOpt("value", JNI.getInstance().app_getPackageName());
                break;
            case "getDeviceInfo":// 获取设备信息
                result.putOpt("value", JNI.getInstance().device_getDeviceInfo());
                break;
            case "camera":// 相机获取照片
                int imageType = args.optInt("imageType"); // 照片类型
                JNI.getInstance().device_camera(imageType);
                break;
            case "getUserDataSavePath":// 用户数据存储目录
                result.putOpt("value", JNI.getInstance().device_getUserDataSavePath());
                break;
            case "callService":// 调用客服
                // Defaults to 0 when absent, matching the fixed first argument in the auth
                // module's "showFeedback" call.
                int uid = args.optInt("uid");
                String phoneNumber = args.optString("phoneNumber"); // 电话号码
                JNI.getInstance().device_callService(uid, phoneNumber);
                break;
            case "requestLocation":// 申请获取地理位置信息
                break;
            case "isApplicationExist":// 应用是否存在
                break;
            case "getOperator":// 获取运营商标示
                result.putOpt("value", JNI.getInstance().device_getOperator());
                break;
            default:
                returnCode = 300;
                break;
        }
        ret.putOpt("code", returnCode);
        ret.putOpt("result", result);
        return ret;
    }

    /**
     * 获取游戏id
     */
    public static String getDefaultGameId() {
        // Gives callers the default game id directly, without going through doCommand.
        return JNI.app_getDefaultGameId();
    }


}
