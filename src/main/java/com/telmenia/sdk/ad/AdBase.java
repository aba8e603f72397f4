/*
 * Receives ad commands as topic/command/JSON calls, sends each one by its integer ad type to a
 * per-format method, and turns ad callbacks back into JSON events. doCommand reads the parameters
 * and may arm an AutoFail timeout for the position. It then calls loadAndShowAd, setAdVisible,
 * clearAd, clearAllAd or canSeeAd. The first three switch on adType 1 to 8 and ignore any other
 * value, and the per-format methods they reach are empty here. Every callback except onAward
 * cancels the pending timeout for its position and then sends an event carrying adType, adId and
 * positionId. If a timeout fires first, the ad is cleared and an error with the message "time out"
 * is reported through the same onError path.
 */
package com.telmenia.sdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.telmenia.sdk.base.IAd;
import com.telmenia.sdk.base.SdkBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AdBase is its own AdListener, which lets AutoFail report a timeout by calling onError on it
 * directly.
 */
public abstract class AdBase extends SdkBase implements IAd, AdListener {

    /**
     * The ordinals run from UNKOWN at 0 to NativeBanner at 8, matching the integer adType cases in
     * the switches below: 1 is Native and 8 is NativeBanner.
     */
    enum AdType {
        UNKOWN, Native, Interstitial, Banner, NativeTemplate, RewardVideo, Splash, InterstitialVideo, NativeBanner
    }

    public static final String SPLASH_RESULT = "splashResult";
    public static final String SPLASH_ALL_ARGS = "splashAllArgs";

    /**
     * One instance shared by all positions and rewritten on each loadAndShowAd call, so it holds
     * the UI info of the most recent load.
     */
    protected UiInfo mUiInfo = new UiInfo();

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * AutoFail timeouts run on that thread and construction needs a thread that has a Looper.
     */
    private Handler mHandler = new Handler();

    /**
     * Stays null until onCreate has run.
     */
    protected ViewGroup mMainView = null;
    protected AdListener splashListener = null;

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        // android.R.id.content is the activity's content root inside the window decor view.
        mMainView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    @Override
    public JSONObject doCommand(String topic, String command, JSONObject param) throws JSONException {
        // Whatever the base class put into retParam is kept, and code and result are added to it
        // at the end.
        JSONObject retParam = super.doCommand(topic, command, param);
        // Stays 200 for every command this switch handles; only the default branch changes it.
        int code = 200;
        JSONObject result = new JSONObject();
        String adId;
        int adType;
        int positionId;
        switch(command) {
            case AdConst.CMD.LOAD_AND_SHOW_AD:
                // The opt getters never throw on a missing key. A missing adType gives 0, which
                // matches no case below, and a missing adId gives an empty string. These calls
                // read param directly, so this command and the next two need it non-null.
                adType = param.optInt("adType");
                adId = param.optString("adId");
                positionId = param.optInt("positionId");
                JSONObject uiInfo = param.optJSONObject("uiInfo");
                String optionIndex = param.optString("optionIndex");
                int loadTimeout = param.optInt("loadTimeout");
                // loadTimeout is in milliseconds. With 5000, AutoFail fires after five seconds
                // unless a callback or clearAd for this positionId cancels it first. Zero or a
                // missing value arms no timer.
                if (loadTimeout > 0) {
                    AutoFail.start(this, mHandler, positionId, adType, adId, loadTimeout);
                }
                // The timer is armed before the load starts, so a callback that fires during
                // loadAndShowAd itself still finds the timer and cancels it.
                loadAndShowAd(adType, adId, positionId, uiInfo);
                break;
            case AdConst.CMD.SET_AD_VISIBLE:
                adType = param.optInt("adType");
                adId = param.optString("adId");
                positionId = param.optInt("positionId");
                boolean visible = param.optBoolean("visible");
                setAdVisible(adType, adId, positionId, visible);
                break;
            case AdConst.CMD.CLEAR_AD:
                adType = param.optInt("adType");
                adId = param.optString("adId");
                positionId = param.optInt("positionId");
                clearAd(adType, adId, positionId);
                break;
            case AdConst.CMD.CLEAR_ALL_AD:
                clearAllAd();
                break;
            case AdConst.CMD.CAN_SEE_AD:
                // This is the only command that fills result; every other command returns an empty
                // result object.
                result.putOpt("value", canSeeAd());
                break;
            default:
                // An unrecognised command still returns normally, with code 300 and an empty
                // result.
                code = 300;
                break;
        }
        // putOpt replaces any code or result key that the base class already set.
        retParam.putOpt("code", code);
        retParam.putOpt("result", result);
        return retParam;
    }

    @Override
    public void loadAndShowAd(int adType, String adId, final int positionId, JSONObject uiInfoJson) {
        // The UI info is parsed before dispatch so the per-format method sees it in mUiInfo. The
        // raw JSON is also passed along.
        mUiInfo.parsingUiInfo(uiInfoJson);
        // An adType outside 1 to 8 does nothing and fires no callback. A timeout armed in
        // doCommand for that position then fires and reports "time out".
        switch (adType) {
            case 1:
                loadAndShowNative(adId, positionId, uiInfoJson);
                break;
            case 2:
                loadAndShowInterstitial(adId, positionId, uiInfoJson);
                break;
            case 3:
                loadAndShowBanner(adId, positionId, uiInfoJson);
                break;
            case 4:
                loadAndShowNativeTemplate(adId, positionId, uiInfoJson);
                break;
            case 5:
                loadAndShowVideo(adId, positionId, uiInfoJson);
                break;
            case 6:
                loadAndShowSplash(adId, positionId, uiInfoJson);
                break;
            case 7:
                loadAndShowInterstitialVideo(adId, positionId, uiInfoJson);
                break;
            case 8:
                loadAndShowNativeBanner(adId, positionId, uiInfoJson);
                break;
        }
    }

    @Override
    public void clearAd(int adType, String adId, int positionId) {
        // The timer is cancelled before dispatch, so any adType, even one that matches no case,
        // stops a pending timeout for that position.
        AutoFail.clear(positionId);

        switch (adType) {
            case 1:
                clearNative(adId, positionId);
                break;
            case 2:
                clearInterstitial(adId, positionId);
                break;
            case 3:
                clearBanner(adId, positionId);
                break;
            case 4:
                clearNativeTemplate(adId, positionId);
                break;
            case 5:
                clearVideo(adId, positionId);
                break;
            case 6:
                clearSplash(adId, positionId);
                break;
            case 7:
                clearInterstitialVideo(adId, positionId);
                break;
            case 8:
                clearNativeBanner(adId, positionId);
                break;
        }
    }

    @Override
    public void setAdVisible(int adType, String adId, int positionId, boolean visible) {
        // Changing visibility leaves any pending timeout running.
        switch (adType) {
            case 1:
                setNativeVisible(adId, positionId, visible);
                break;
            case 2:
                setInterstitialVisible(adId, positionId, visible);
                break;
            case 3:
                setBannerVisible(adId, positionId, visible);
                break;
            case 4:
                setNativeTemplateVisible(adId, positionId, visible);
                break;
            case 5:
                setVideoVisible(adId, positionId, visible);
                break;
            case 6:
                setSplashVisible(adId, positionId, visible);
                break;
            case 7:
                setInterstitialVideoVisible(adId, positionId, visible);
                break;
            case 8:
                setNativeBannerVisible(adId, positionId, visible);
                break;
        }
    }

    @Override
    public void onError(int adType, String adId, int positionId, int code, String msg) {

        // Cancelling here stops a later AutoFail firing from reporting a second error for the same
        // position. When AutoFail itself calls this, its entry is already gone and the call does
        // nothing.
        AutoFail.clear(positionId);

        JSONObject param = new JSONObject();
        try {
            // putOpt skips null values, so a null adId is left out of the event instead of
            // throwing.
            param.putOpt("adType", adType);
            param.putOpt("adId", adId);
            param.putOpt("positionId", positionId);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        // The caller's code and msg pass through unchanged. The success callbacks below always
        // send 200 and an empty message.
        sendEvent(AdConst.EVENT.EVENT_AD_ERROR, code, param, msg);
    }

    @Override
    public void onShowed(int adType, String adId, int positionId) {
        // Showing counts as a result for the load, so the pending timeout for this position is
        // cancelled.
        AutoFail.clear(positionId);

        JSONObject param = new JSONObject();
        try {
            param.putOpt("adType", adType);
            param.putOpt("adId", adId);
            param.putOpt("positionId", positionId);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent(AdConst.EVENT.EVENT_AD_SHOWED, 200, param, "");
    }

    @Override
    public void onClicked(int adType, String adId, int positionId) {
        AutoFail.clear(positionId);

        JSONObject param = new JSONObject();
        try {
            param.putOpt("adType", adType);
            param.putOpt("adId", adId);
            param.putOpt("positionId", positionId);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent(AdConst.EVENT.EVENT_AD_CLICKED, 200, param, "");
    }

    @Override
    public void onClosed(int adType, String adId, int positionId) {
        AutoFail.clear(positionId);

        JSONObject param = new JSONObject();
        try {
            param.putOpt("adType", adType);
            param.putOpt("adId", adId);
            param.putOpt("positionId", positionId);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent(AdConst.EVENT.EVENT_AD_CLOSED, 200, param, "");
    }

    @Override
    public void onAward(int adType, String adId, int positionId) {
        // The timeout is not cancelled here, so a reward event on its own leaves a pending load
        // timeout able to fire.
        JSONObject param = new JSONObject();
        try {
            param.putOpt("adType", adType);
            param.putOpt("adId", adId);
            param.putOpt("positionId", positionId);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent(AdConst.EVENT.EVENT_AD_AWARD, 200, param, "");
    }

    @Override
    public void onSkip(int adType, String adId, int positionId) {
        AutoFail.clear(positionId);

        JSONObject param = new JSONObject();
        try {
            param.putOpt("adType", adType);
            param.putOpt("adId", adId);
            param.putOpt("positionId", positionId);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent(AdConst.EVENT.EVENT_AD_SKIP, 200, param, "");
    }

    public void setSplashListener(AdListener splashListener) {
        // Replaces any earlier listener; passing null clears it.
        this.splashListener = splashListener;
    }

    /**
     * 是否能显示广告
     * @return true-能显示, false-不能显示
     */
    protected boolean canSeeAd() {
        // The default allows ads. An override's value is returned as result.value for the canSeeAd
        // command.
        return true;
    }

    /**
     * The default does nothing, and the CLEAR_ALL_AD command still answers with code 200.
     */
    @Override
    public void clearAllAd() {

    }
    /**
     * 加载原生广告并显示
     */
    protected void loadAndShowNative(String adId, final int positionId, JSONObject uiInfo) {
    }

    /**
     * 加载原生模板广告并显示
     */
    protected void loadAndShowNativeTemplate(String adId, final int positionId,
                                             JSONObject uiInfo) {

    }


    /**
     * 加载banner
     */
    protected void loadAndShowBanner(String adId, final int positionId, JSONObject uiInfo) {
    }

    /**
     * 加载插屏广告并展示
     */
    protected void loadAndShowInterstitial(String arg, final int positionId, JSONObject uiInfo) {
    }

    /**
     * 加载并显示视频广告
     */
    protected void loadAndShowVideo(String arg, final int positionId, JSONObject uiInfo) {
    }

    /**
     * 显示闪屏
     */
    protected void loadAndShowSplash(String arg, final int positionId, JSONObject uiInfo) {
    }

    /**
     * 加载插屏视频广告并展示
     */
    protected void loadAndShowInterstitialVideo(String arg, final int positionId, JSONObject uiInfo) {

    }


    /**
     * 显示原生广告banner
     */
    protected void loadAndShowNativeBanner(String arg, final int positionId, JSONObject uiInfo) {

    }

    /**
     * 清除原生广告缓存
     */
    protected void clearNative(String adId, final int positionId) {
    }

    /**
     * 清除插屏广告
     * @param positionId app请求广告位Id
     */
    protected void clearInterstitial(String adId, int positionId) {
    }

    /**
     * 隐藏banner
     * @param positionId app请求广告位Id
     */
    protected void clearBanner(String adId, int positionId) {
    }

    /**
     * 清除闪屏
     * @param positionId app请求广告位Id
     */
    protected void clearSplash(String adId, int positionId) {
    }

    /**
     * 清除视屏缓存
     * @param positionId app请求广告位Id
     */
    protected void clearVideo(String adId, int positionId) {
    }

    /**
     * 清除模板广告
     * @param positionId app请求广告位Id
     */
    protected void clearNativeTemplate(String adId, int positionId) {
    }

    /**
     * 清除插屏视频广告
     * @param positionId app请求广告位Id
     */
    protected void clearInterstitialVideo(String adId, int positionId) {

    }

    /**
     * 清除原生banner广告
     * @param positionId app请求广告位Id
     */
    protected void clearNativeBanner(String adId, int positionId) {

    }

    /**
     * @param positionId app请求广告位Id
     * @param visible 设置可见性
     */
    protected void setNativeVisible(String adId, int positionId, boolean visible) {
    }

    /**
     * @param positionId app请求广告位Id
     * @param key 广告加载key值
     */
    protected void setBannerVisible(String key, int positionId, boolean visible) {

    }

    /**
     * @param positionId app请求广告位Id
     * @param key 广告加载key值
     */
    protected void setNativeTemplateVisible(String key, int positionId, boolean visible) {

    }

    /**
     * @param positionId app请求广告位Id
     * @param key 广告加载key值
     */
    protected void setSplashVisible(String key, int positionId, boolean visible) {

    }

    /**
     * @param positionId app请求广告位Id
     * @param key 广告加载key值
     */
    protected void setInterstitialVisible(String key, int positionId, boolean visible) {
    }

    /**
     * @param positionId app请求广告位Id
     * @param key 广告加载key值
     */
    protected void setInterstitialVideoVisible(String key, int positionId, boolean visible) {
    }

    /**
     * @param positionId app请求广告位Id
     * @param key 广告加载key值
     */
    protected void setNativeBannerVisible(String key, int positionId, boolean visible) {

    }

    /**
     * @param positionId app请求广告位Id
     * @param key 广告加载key值
     */
    protected void setVideoVisible(String key, int positionId, boolean visible) {
    }



}
