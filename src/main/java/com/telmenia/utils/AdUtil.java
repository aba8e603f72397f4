/*
 * Connects the game to an ad mediation SDK through static state and methods. initSDk reads the
 * slot IDs from SDK config, starts the mediation SDK, starts DyAdApi when both of its credentials
 * are present, and starts AppLog. init then binds to the activity, stacks banner, splash and
 * native containers over the main frame, and starts the first loads. Each loadAndShow or load
 * entry point loads at once when the mediation config has loaded; otherwise it queues the ad type
 * code in gPrepLoadAdType, and mSettingConfigCallback replays that queue later. Ad callbacks
 * report to the game as JSON through SendMsg and post one event record per call to a log URL
 * through sendAdLog. init must run before any method that uses context or the layout fields,
 * because these start out null.
 */
package com.telmenia.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.duoyou.task.openapi.DyAdApi;
import com.telmenia.bridge.JavaToGame;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so the class holds one shared ad object per ad type. A new load of a
 * type replaces the stored object for that type, and later callbacks and show calls act on
 * whichever object was stored last.
 */
public class AdUtil {
	public static  String TAG= "ATAdUtil";


	/**
	 * Set to true only when both cpl_appId and cpl_appSecret are non-empty in initSDk. getIsHasSdk
	 * reports it for the name "dyou".
	 */
	private static boolean gHasDyouSdk = false;

	private static Map<String, Integer> gEventIdMap = new HashMap<>();
	/**
	 * Sent as sdkId in every SendMsg message, and as the third field of each sendAdLog record.
	 */
	private static int gSdkId = 12;
	// 需要提前加载的广告
	private static List<Integer> gPrepLoadAdType = new ArrayList<>();

	/**
	 * The activity passed to init. It is used as the ad SDK context and for runOnUiThread, and it
	 * stays null until init runs.
	 */
	private static Activity context = null;
	private static FrameLayout mMainView = null;
	private static FrameLayout mSplashLayout = null;
	/**
	 * When true, a cached reward video is shown at once and load failures are reported to the
	 * game. loadVideo(false) after a close turns this off again, so the next preload stays hidden.
	 */
	private static boolean mAutoShowVideo = false;

	private static ViewGroup mCurVieGroup = null;
	/**
	 * Screen size in dp and in pixels, taken from real display metrics in init. loadNativeAd turns
	 * the game's scale fractions into a position and a width using these values.
	 */
	private static int wDpWidth = 0;
	private static int wDpHeight = 0;
	private static int wPiHeight = 0;
	private static int wPiWidth = 0;

	public static void init(Activity c, FrameLayout mainFrame) {
		Log.i(TAG, "init");
		context = c;

		mMainView = mainFrame;

		// getRealMetrics measures the full display including system bars, so the native-ad scales
		// refer to the whole screen, not just the app window.
		DisplayMetrics dm = new DisplayMetrics();
		c.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
		wPiWidth = dm.widthPixels;
		wPiHeight = dm.heightPixels;
		wDpWidth = DeviceUtils.pxToDp(c, wPiWidth);
		wDpHeight = DeviceUtils.pxToDp(c, wPiHeight);

		// The banner container wraps its content and sits bottom-centred in the main frame.
		FrameLayout.LayoutParams bannerContainerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bannerContainerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		mBannerLayout = new FrameLayout(c);
		mMainView.addView(mBannerLayout, bannerContainerLayoutParams);

		// FrameLayout draws later children on top. The splash layer is added after the banner so
		// it covers it, and removeSplashView detaches and nulls this layer when the splash ends.
		FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lParams.gravity = Gravity.CENTER;
		mSplashLayout = new FrameLayout(c);
		mMainView.addView(mSplashLayout, lParams);

		// The native container is added last, so it draws above the other two layers. It is
		// anchored top-left, and loadNativeAd moves it with setX and setY.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		mNativeLayout = new FrameLayout(c);
		mNativeLayout.setBackgroundColor(Color.WHITE);
		mMainView.addView(mNativeLayout, layoutParams);

		// 是否首次启动，需要申请权限
		String time = Util.getValueForKey(c, "RegTime", "");
		// An empty RegTime marks a first launch. The launch time is stored as epoch seconds, and a
		// Timer asks for permissions 2000 ms later on its own thread. On that first launch no
		// splash or interstitial load starts here; those loads start on later launches.
		if (time.equals("")) {
			// 首次启动需要先请求权限
			Util.setValueForKey(context, "RegTime", "" + new Date().getTime()/1000);
			new Timer().schedule(new TimerTask(){
				@Override
				public void run() {
					GMMediationAdSdk.requestPermissionIfNecessary(c);
				}
			}, 2000);
		} else {
			// On later launches the splash loads or is queued as type 6. Both interstitials load
			// with needDisplay false, so they cache without showing until a loadAndShow call.
			loadAndShowSplash();
			loadInterstitial(false);
			loadInterstitialFull(false);
		}

		Log.i(TAG, "init ok");
	}

	public static int getSdkId() {
		return gSdkId;
	}

	/**
	 * Does a linear scan so each type code is queued at most once. For example, calling this with
	 * 6 twice leaves a single 6 in the list, and configLoad then starts one splash load.
	 */
	private static void addPreLoadAdType(int type) {
		for (Integer i : gPrepLoadAdType) {
			if (type == i) {
				return;
			}
		}

		gPrepLoadAdType.add(type);
	}

	/**
	 * Fills the slot ID fields that every loader reads, so a loader that runs before this method
	 * sees empty IDs. The config callback is registered before initialize so the types queued in
	 * gPrepLoadAdType are loaded once the SDK reports its config.
	 */
	public static void initSDk(Application appCtx) {
		Log.i(TAG, "initSDk");

		String adAppId = Util.getSDKConfigForKey(appCtx, "adAppId");
		gVideoAdId = Util.getSDKConfigForKey(appCtx, "videoId");
		gSplashAdId = Util.getSDKConfigForKey(appCtx, "splashId");
		gNativeAdId = Util.getSDKConfigForKey(appCtx, "nativeId");
		gBannerId = Util.getSDKConfigForKey(appCtx, "bannerId");
		gInterAdId = Util.getSDKConfigForKey(appCtx, "intersId");
		gInterFullAdId = Util.getSDKConfigForKey(appCtx, "fVideoId");

		GMAdConfig config = buildConfig(appCtx, adAppId);

		//通过回调来等配置加载成功后的动作，执行预加载
		GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);

		GMMediationAdSdk.initialize(appCtx, config);

		int channelid = Util.getChannelID(appCtx);

		String appId = Util.getSDKConfigForKey(appCtx, "cpl_appId");
		String appSec = Util.getSDKConfigForKey(appCtx, "cpl_appSecret");
		// The DyAdApi SDK starts only when both credentials are non-empty. The channel is passed
		// as a decimal string.
		if (appId != null && !appId.isEmpty() && appSec != null && !appSec.isEmpty()) {
			gHasDyouSdk = true;

			DyAdApi.getDyAdApi().init(appCtx, appId, appSec, channelid + "");
		}

		// AppLog gets the applogId and the channel as a string. The static encryption switch is
		// set before AppLog.init.
		String applogId = Util.getSDKConfigForKey(appCtx, "applogId");
		InitConfig applogConf = new InitConfig(applogId, "" + channelid);
		applogConf.setUriConfig(0);
		AppLog.setEncryptAndCompress(true);  // 开启传输内容数据加解密和GZIP压缩
		applogConf.setAutoStart(true);
		AppLog.init(appCtx, applogConf);
}

	/**
	 * name must be non-null. Only "dyou" is answered from a flag; any other name returns true.
	 */
	public static boolean getIsHasSdk(String name) {
		if (name.equals("dyou")) {
			return gHasDyouSdk;
		}

		return true;
	}

	/**
	 * Derives gActDay, a 1-based count of days since RegTime, and sends it to the SDK as custom
	 * info "regDay". For example, if RegTime is on epoch day 100 and now is day 102, the result is
	 * 102 - 100 + 1 = 3. If RegTime is missing, the default is the current second, which gives 1.
	 * A stored value that does not parse as an int throws NumberFormatException.
	 */
	private static GMAdConfig buildConfig(Context context, String appId) {

		int channelid = Util.getChannelID(context);

		long curSecod = (new Date()).getTime() / 1000;
		int oldSecod = Integer.valueOf(Util.getValueForKey(context, "RegTime", "" + curSecod));
		long curDays = curSecod / 86400;
		long oldDays = oldSecod / 86400;
		gActDay = (int) (curDays - oldDays);
		++ gActDay;
		// A clock set back before RegTime makes the difference negative, so the value is clamped
		// to 1.
		if (gActDay < 1) {
			gActDay = 1;
		}

		// The segment info uses fixed values except for the channel, which fills both the channel
		// and sub-channel fields.
		GMConfigUserInfoForSegment userInfo = new GMConfigUserInfoForSegment();
		userInfo.setUserId("msdk_user");
		userInfo.setGender("male");
		userInfo.setChannel("" + channelid);
		userInfo.setSubChannel("" + channelid);
		userInfo.setAge(999);
		userInfo.setUserValueGroup("msdk-demo-user-value-group");

		// 自定义新老用户指定，值代表活跃天数
		Map<String, String> customInfos =  new HashMap<>();
		customInfos.put("regDay", "" + gActDay);
		userInfo.setCustomInfos(customInfos);

		// The publisher device ID comes from getAndroidId and may be null if that lookup fails.
		// The app name is read from JNI.
		return new GMAdConfig.Builder()
				.setAppId(appId)
				.setAppName(JNI.app_getAppName())
				.setDebug(false)
				.setPublisherDid(getAndroidId(context))
				.setOpenAdnTest(false)
				.setConfigUserInfoForSegment(userInfo)
				.setPangleOption(new GMPangleOption.Builder()
						.setIsPaid(false)
						.setTitleBarTheme(1)
						.setAllowShowNotify(true)
						.setAllowShowPageWhenScreenLock(true)
						.setDirectDownloadNetworkType(4, 3)
						.setIsUseTextureView(true)
						.setNeedClearTaskReset()
						.setKeywords("")
						.build())
				.build();

	}

	/**
	 * Returns null when the settings lookup throws; the stack trace is printed and not rethrown.
	 */
	private static String getAndroidId(Context context) {
		String androidId = null;
		try {
			androidId = android.provider.Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return androidId;
	}

	/**
	 * Replays the queued types once the mediation config is ready, mapping each code to its
	 * loader. A code outside the switch, such as 8, is skipped, and the list is not cleared here.
	 */
	private static GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
		@Override
		public void configLoad() {
			for (int preladtp : gPrepLoadAdType) {
				switch (preladtp) {
					case 1:
						loadVideoAd();
						break;
					case 3:
						loadInteractionAd();
						break;
					case 6:
						loadSplashAd();
						break;
					case 7:
						loadBannerAd();
						break;
					case 5:
						loadInteractionFullAd();
						break;
				}
			}
		}
	};

	// 用户自定义参数
	private static int gChannel = 0;
	/**
	 * gRegDay comes from setCustParams and goes into each sendAdLog record that carries cpmInfo.
	 * gProId starts at 10000 and is pre-incremented, so the first record is numbered 10001.
	 */
	private static int gRegDay = 1;
	private static int gActDay = 1;
	private static int gProId = 10000;

	/**
	 * reg is written into later log records. channel is only stored in gChannel.
	 */
	public static void setCustParams(int reg, int channel) {
		gRegDay = reg;
		gChannel = channel;
	}

	// 发消息给游戏侧
	public static void SendMsg(String eventKey, int viewPosId, int typ, int code, String errMsg, JSONObject addInfo) {
		// putOpt leaves out a key when its value is null, so a null errMsg or addInfo is simply
		// missing from the message. A JSONException is printed, and the message is still sent with
		// the fields set before the error.
		JSONObject json = new JSONObject();
		try {
			json.putOpt("module", "ad");
			json.putOpt("sdkName", "QttAd");
			json.putOpt("eventKey", eventKey);
			json.putOpt("code", code);
			json.putOpt("positionId", viewPosId);
			json.putOpt("sdkId", gSdkId);
			json.putOpt("adType", typ);
			json.putOpt("taskId", 0);
			json.putOpt("addInfo", addInfo);
			json.putOpt("errorMsg", errMsg);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JavaToGame.sendToGame(json);
	}

	// 发送上报事件
	private static void sendAdLog(int eve, int posid, int adt) {
		// Sends a record with no error text and no price fields.
		sendAdLog(eve, posid, adt, null, null);
	}

	/**
	 * Builds one semicolon record: time, sequence, event, then extra data. For example, the first
	 * call with eve 2007, posid 3 and adt 1 and no cpmInfo gives "<time>;10001;2007;3;1;12;". With
	 * cpmInfo, the fields preEcpm, gActDay, gRegDay, ptfId, ritId and an empty bid field are
	 * appended. The HTTP response is ignored and exceptions are printed, so a failed post is not
	 * retried. gProId still advances even when the post fails.
	 */
	private static void sendAdLog(int eve, int posid, int adt,
			String errMsg, JSONObject cpmInfo) {
		String url = JNI.gLogUrl;
		String ver = JNI.gVersion;
		int uid = JNI.gUserId;
		int chn = JNI.device_getChannelId();
		int pro = ++gProId;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		Date date = new Date();
		String logDate = formatter.format(date);
		if (errMsg == null) {
			errMsg = "";
		}
		String exData = String.format(Locale.US,"%d;%d;%d;%s", posid, adt, gSdkId, errMsg);
		if (cpmInfo != null) {
			String ecpm = cpmInfo.optString("preEcpm");
			String pfId = cpmInfo.optString("ptfId");
			String adId = cpmInfo.optString("ritId");
			String bidEId = "";
			exData = String.format(Locale.US, "%s;%s;%d;%d;%s;%s;%s", exData, ecpm,
					gActDay, gRegDay, pfId, adId, bidEId);
		}
		String record = logDate + ";"  + pro + ";"  + eve + ";" + exData;
		List<String> lstRecord = new ArrayList<>();
		lstRecord.add(record);
		JSONArray arr = new JSONArray(lstRecord);
		JSONObject data = new JSONObject();

		try {
			long curSecond = (new Date()).getTime() / 1000;
			String signStr = "";
			data.putOpt("uid", uid);
			data.putOpt("ver", ver);
			data.putOpt("chn", chn);
			data.putOpt("uuid", "user_uuid");
			data.putOpt("events", arr);

			JSONObject root =  new JSONObject();
			root.putOpt("tp", curSecond);
			root.putOpt("sign", signStr);
			// The events payload is sent as a JSON string inside the body field, not as a nested
			// object.
			root.putOpt("body", data.toString());
			NetUtil.httpPost(url, root.toString(), new NetUtil.HttpRspListener() {
				@Override
				public void onResponse(int resId, String rsp) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts through runOnUiThread, so callbacks on any thread can show a toast. Needs context to
	 * be set by init.
	 */
	private static void showToast(String msg) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}


	/*** 信息流广告 ***/
	private static GMUnifiedNativeAd mTTAdNative;
	/**
	 * mNativeLayout is created in init and reused for each native ad. Its children are replaced on
	 * each render and emptied by clearNative or by a dislike.
	 */
	private static FrameLayout mNativeLayout;
	private static String gNativeAdId = "";
	private static int nativePosId = 0;
	private static boolean nativeAdRequire = false;
	private static boolean nativeAdLoaded = false;

	/**
	 * The position used in native log records. Each loadAndShowNative call overwrites it,
	 * including calls made while an earlier load is still in flight.
	 */
	private static int mNativePositionId = 0;

	/**
	 * Loading moves views, so the work is posted to the UI thread. addInfo must be non-null.
	 */
	public static void loadAndShowNative(int positionId, JSONObject addInfo) {
		mNativePositionId = positionId;
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadNativeAd(addInfo);
			}
		});
	}


	public static void loadNative() {
		Log.i(TAG, "loadNative => " + gNativeAdId);
	}

	public static void showNative(int position, double xWScale, double yHScale, double wWScale, double hHScale) {
		Log.i(TAG, "showNative" + position);
	}

	// 清除view
	public static void clearNative(int posId) {
		// Destroys the current native ad and empties its container. It then shows the banner
		// again, undoing what onRenderSuccess did when the native ad rendered.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mTTAdNative != null ) {
					mTTAdNative.destroy();
				}
				if (mNativeLayout != null) {
					mNativeLayout.removeAllViews();
				}

				setBannerVisible(true);
			}
		});
	}

	/**
	 * addInfo holds fractions of the screen, with yScale measured from the bottom edge. For
	 * example, on a 1080x2400 px (360x800 dp) screen with x 0.1, y 0.05, w 0.8 and h 0.3, the
	 * container moves to x 108, y 2400 - 120 - 720 = 1560, and the ad width is 288 dp. A missing
	 * key gives NaN from optDouble.
	 */
	private static void loadNativeAd(JSONObject addInfo) {
		double xWScale = addInfo.optDouble("xScale");
		double yHScale = addInfo.optDouble("yScale");
		double wWScale = addInfo.optDouble("wScale");
		double hHScale = addInfo.optDouble("hScale");
		float expressViewWidth = (float) wWScale * wDpWidth;

		mNativeLayout.setX((float) xWScale * wPiWidth);
		mNativeLayout.setY(wPiHeight - (float) yHScale * wPiHeight - (float) hHScale * wPiHeight);

		GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
				.setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
				.setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
				.setAdStyleType(2) //模板广告需要设置
				.setImageAdSize((int)expressViewWidth, 0)
				.setAdCount(1)
				.build();

		//释放老广告
		if (mTTAdNative != null) {
			mTTAdNative.destroy();
		}

		mTTAdNative = new GMUnifiedNativeAd(context, gNativeAdId);
		mTTAdNative.loadAd(adSlot, new GMNativeAdLoadCallback() {
			@Override
			public void onAdLoaded(List<GMNativeAd> ads) {
				// An empty or null result is only logged; no log record is posted and nothing is
				// sent to the game.
				if (ads == null || ads.isEmpty()) {
					Log.e(TAG, "on FeedAdLoaded: ad is null!");
					return;
				}

				Log.e(TAG, "on FeedAdLoaded: ad is success!");

				// The slot asks for one ad, so only the first entry is used.
				GMNativeAd ad = ads.get(0);
				ad.setNativeAdListener(new GMNativeExpressAdListener() {
					@Override
					public void onAdClick() {
						Log.d(TAG, "onAdClick 模板广告被点击");
					}

					@Override
					public void onAdShow() {
						Log.d(TAG, "onAdShow 模板广告show");

						// The keys preEcpm, ptfId and ritId are the ones sendAdLog reads; unit is
						// carried in the object but not read there.
						String preEcpm = ad.getPreEcpm();
						int ptfId = ad.getAdNetworkPlatformId();
						String ritId = ad.getAdNetworkRitId();

						JSONObject cpmInfo = new JSONObject();
						try {
							cpmInfo.putOpt("preEcpm", preEcpm);
							cpmInfo.putOpt("ptfId", ptfId);
							cpmInfo.putOpt("ritId", ritId);
							cpmInfo.putOpt("unit", 1);
						} catch (Exception e) {
							e.printStackTrace();
						}
						sendAdLog(2004, mNativePositionId, 8, "", cpmInfo);
					}

					@Override
					public void onRenderFail(View view, String msg, int code) {
						Log.d(TAG, "onRenderFail 模板广告渲染失败code  code=" + code + ",msg=" + msg);
						sendAdLog(2005, mNativePositionId, 8, "Native RenderFail(" + code + ")", null);
					}

					@Override
					public void onRenderSuccess(float width, float height) {
						Log.d(TAG, "onRenderSuccess 模板广告渲染成功w=" + width + ", h=" + height);

						// 隐藏所有显示的banner
						setBannerVisible(false);

						// The banner is hidden before the native view is placed, and stays hidden
						// until clearNative shows it again.
						View adView = ad.getExpressView();

						// The -1 and -2 values go straight into LayoutParams, where they mean
						// MATCH_PARENT and WRAP_CONTENT. Any other size is taken as dp and
						// converted to pixels with DeviceUtils.dpToPx.
						int realW;
						int realH;
						// -1/-2 表示宽度撑满、高度自适应
						if (width == -1.0F &&
								height == -2.0F) {
							realW = -1;
							realH = -2;
							Log.d("原生广告-高度自适应", "w = " + realW + ", h = " + realH);
						} else {
							realW = DeviceUtils.dpToPx(context, width);
							realH = DeviceUtils.dpToPx(context, height);
							Log.d("原生广告-固定宽高", ",w = " + realW + ", h = " + realH );
						}

						if (adView != null && mNativeLayout != null) {
							// A View can have only one parent, and addView throws
							// IllegalStateException otherwise. The ad view is therefore detached
							// from any earlier parent first.
							ViewParent vp = adView.getParent();
							if (vp instanceof ViewGroup) {
								ViewGroup vpG = (ViewGroup) vp;
								vpG.removeView(adView);
							}

							FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(realW, realH);
							// Clearing the container first keeps at most one native view inside
							// it.
							mNativeLayout.removeAllViews();
							mNativeLayout.addView(adView, flp);
						}
					}
				});

				//视频广告的状态监听器
				ad.setVideoListener(new GMVideoListener() {
					@Override
					public void onVideoStart() {
						Log.d(TAG,"onVideoStart 模板广告视频开始播放");
					}

					@Override
					public void onVideoPause() {
						Log.d(TAG,"onVideoPause 模板广告视频暂停");
					}

					@Override
					public void onVideoResume() {
						Log.d(TAG,"onVideoResume 模板广告视频继续播放");
					}

					@Override
					public void onVideoCompleted() {
						Log.d(TAG,"onVideoCompleted 模板播放完成");
					}

					@Override
					public void onVideoError(AdError adError) {
						Log.d(TAG,"onVideoError 模板广告视频播放出错");
						sendAdLog(2005, mNativePositionId, 8, "onVideoError(" + adError.code + ")", null);
					}
				});

				// A dislike choice removes the ad from the loaded list and empties the container.
				// Unlike clearNative, it does not call setBannerVisible, so the banner stays
				// hidden.
				if (ad.hasDislike()) {
					ad.setDislikeCallback(context, new GMDislikeCallback() {
						@Override
						public void onShow() {}

						@Override
						public void onSelected(int position, String value) {
							Log.d("关闭广告", "点击 " + value);
							ads.remove(ad);
							mNativeLayout.removeAllViews();
						}

						@Override
						public void onCancel() {
							Log.d("关闭广告取消", "dislike 点击了取消");
						}

						@Override
						public void onRefuse() {

						}
					});
				}

				// The render listeners are attached above before render is called.
				ad.render();

			}

			@Override
			public void onAdLoadedFail(AdError adError) {
				// Load infos are logged for diagnosis. The failure goes only to the ad log; the
				// game is not told through SendMsg.
				Log.e(TAG, "load feed ad error : " + adError.code + ", " + adError.message);
				if (mTTAdNative != null) {
					Log.d(TAG, "feed adLoadInfos: " + mTTAdNative.getAdLoadInfoList().toString());
				}

				sendAdLog(2005, mNativePositionId, 8, "onAdLoadedFail(" + adError.code + ")", null);
			}
		});
	}


	/*** 开屏广告 ***/
	private static String gSplashAdId = "";
	private static GMSplashAd mTTSplashAd;

	/**
	 * If the config has not loaded, type 6 is queued, and configLoad maps it to loadSplashAd.
	 */
	public static void loadAndShowSplash() {
		Log.d(TAG, "开屏广告加载" + gSplashAdId);

		if (GMMediationAdSdk.configLoadSuccess()) {
			loadSplashAd();
		} else {
			addPreLoadAdType(6);
		}
	}

	/**
	 * Runs on the UI thread because a successful load shows the ad directly in mSplashLayout. The
	 * requested image size is fixed in pixels and does not depend on the screen.
	 */
	private static void loadSplashAd() {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				mTTSplashAd = new GMSplashAd(context, gSplashAdId);
				mTTSplashAd.setAdSplashListener(mSplashAdListener);

				GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
						.setImageAdSize(1080, 1920) // 单位：pix
						.setTimeOut(4000)//超时时间4000毫秒
						.setSplashButtonType(1)//设置点击后展示样式
						.setDownloadType(1).build();

				// Load failure and timeout both remove the splash layer, so the game view under it
				// is no longer covered.
				mTTSplashAd.loadAd(adSlot, null, new GMSplashAdLoadCallback() {
					@Override
					public void onSplashAdLoadFail(AdError adError) {
						Log.e(TAG + "_开屏广告播放失败", adError.message);
						removeSplashView();
						sendAdLog(2005, 0, 6, "Splash LoadFail(" + adError.code + ")", null);
					}

					@Override
					public void onSplashAdLoadSuccess() {
						// Shows into mSplashLayout as soon as the load succeeds; there is no
						// separate show call.
						if (mTTSplashAd != null) {
							mTTSplashAd.showAd(mSplashLayout);
						}
					}

					@Override
					public void onAdLoadTimeout() {
						Log.e(TAG + "_开屏广告播放超时", "超时");
						removeSplashView();
						sendAdLog(2005, 0, 6, "Splash LoadTimeout", null);
					}
				});
			}
		});
	}

	/**
	 * The splash callbacks report only to the ad log and never call SendMsg. Show failure, skip
	 * and dismiss each remove the layer.
	 */
	private static GMSplashAdListener mSplashAdListener = new GMSplashAdListener() {
		@Override
		public void onAdClicked() {
			Log.d(TAG, "onAdClicked");
		}

		// Reads price data from mTTSplashAd, which loadSplashAd set before loading.
		@Override
		public void onAdShow() {
			Log.d(TAG, "onAdShow");

			String preEcpm = mTTSplashAd.getPreEcpm();
			int ptfId = mTTSplashAd.getAdNetworkPlatformId();
			String ritId = mTTSplashAd.getAdNetworkRitId();

			JSONObject cpmInfo = new JSONObject();
			try {
				cpmInfo.putOpt("preEcpm", preEcpm);
				cpmInfo.putOpt("ptfId", ptfId);
				cpmInfo.putOpt("ritId", ritId);
				cpmInfo.putOpt("unit", 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			sendAdLog(2004, 0, 6, "", cpmInfo);
		}

		@Override
		public void onAdShowFail(AdError adError) {
			Log.d(TAG, "onAdShowFail");
			sendAdLog(2005, 0, 6, "Splash ShowFail(" + adError.code + ")", null);
			removeSplashView();
		}

		@Override
		public void onAdSkip() {
			Log.d(TAG, "onAdSkip");
			removeSplashView();
		}

		@Override
		public void onAdDismiss() {
			Log.d(TAG, "onAdDismiss");
			removeSplashView();
		}
	};

	/**
	 * mMainView must be set. Nulling mSplashLayout makes a second call do nothing, because skip,
	 * dismiss and failures can each call this method.
	 */
	private static void removeSplashView() {
		if (mSplashLayout != null) {
			mMainView.removeView(mSplashLayout);
			mSplashLayout = null;
		}
	}

	/*** 激励视频广告 **/
	private static String gVideoAdId = "";
	/**
	 * mVideoStatus is 1 while loading, 2 once cached and -1 after a load failure; it starts at 0.
	 * mVideoCallCount counts loadAndShowVideo calls since the last one that found a ready ad.
	 */
	private static GMRewardAd mttRewardAd;
	private static int mVideoCallCount = 0;
	private static int mVideoStatus = 0;

	private static int mVideoPositionId = 0;

	/**
	 * Marks the status as loading before the request. The game user ID from JNI.gUserId is passed
	 * as the reward user ID, and the video starts muted at volume 0.
	 */
	private static void loadVideoAd() {
		//初始化激励视频
		mVideoStatus = 1;
		mttRewardAd = new GMRewardAd(context, gVideoAdId);
		//设置SSV 配置
		Map<String, Object> customData = new HashMap<String, Object>();
		customData.put("gromoreExtra", "gromore serverside verify extra data");
		//游戏为玩家自定义或者游戏内用户唯一标识
		int userId = JNI.gUserId;
		String extra = ""  + userId;
		Log.d("userIdd", extra);

		GMAdSlotRewardVideo rewardVideoAdSlot = new GMAdSlotRewardVideo.Builder()
				.setMuted(true)  // 设置是否静音
				.setVolume(0)  // 设置声音
				.setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
				.setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
				.setCustomData(customData)
				.setRewardName("红包奖励")
				.setRewardAmount(1)
				.setUserID(extra)
				.setUseSurfaceView(true)
				.setOrientation(1)
				.build();
		mttRewardAd.loadAd(rewardVideoAdSlot, mTTRewardedAdLoadListener);
	}

 	/**
 	 * A ready ad is shown at once and the call count resets. Otherwise auto-show is turned on, and
 	 * a new load starts unless one is already in progress. For example, with status 1, the first
 	 * three waiting calls only toast; the fourth makes the count 4, which is over 3, and forces
 	 * loadVideo(true). A status of 0, 2 or -1 with no ready ad reloads on the first call.
 	 */
 	public static void loadAndShowVideo(int positionId) {
		mVideoPositionId = positionId;
		mVideoCallCount ++;
		if (GMMediationAdSdk.configLoadSuccess()) {
			if (mttRewardAd != null && mttRewardAd.isReady()) {
				mVideoCallCount = 0;
				//该方法直接展示广告
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mttRewardAd.setRewardAdListener(mTTRewardedAdShowListener);
						mttRewardAd.showRewardAd(context);
					}
				});
			} else {
				showToast("广告正在加载中，再等一下下 ^_^");
				mAutoShowVideo = true;
				if (mVideoStatus != 1 || mVideoCallCount > 3) {
					loadVideo(true);
				}
			}
		} else {
			// 配置未加载，加入预加载列表
			mAutoShowVideo = true;
			addPreLoadAdType(1);
		}
	}

	/**
	 * The auto-show flag is set even when the load is only queued, so the later configLoad load
	 * also shows the ad when it is cached.
	 */
	public static void loadVideo(boolean needDisplay) {
		Log.i(TAG, "loadVideo autoShow = " + needDisplay);
		mAutoShowVideo = needDisplay;
		if (!GMMediationAdSdk.configLoadSuccess()) {
			// 配置未加载，加入预加载列表
			addPreLoadAdType(1);
			return;
		}

		loadVideoAd();
	}

	/**
	 * Load failures go to the game (code 501) and to the log only when auto-show is on, so a
	 * failed background preload is silent. A successful cache always posts a log record.
	 */
	private static GMRewardedAdLoadCallback mTTRewardedAdLoadListener = new GMRewardedAdLoadCallback() {

		@Override
		public void onRewardVideoLoadFail(AdError adError) {
			Log.e(TAG, "load RewardVideo ad error : " + adError.code + ", " + adError.message);
			mVideoStatus = -1;
			if (mAutoShowVideo) {
				SendMsg("ad_error", mVideoPositionId, 1, 501, "Video LoadFail(" + adError.code + ")", null);
				sendAdLog(2005, mVideoPositionId, 1, "Video LoadFail(" + adError.code + ")", null);
			}
		}

		@Override
		public void onRewardVideoAdLoad() { /** 视频加载完毕(但加载完毕并不显示广告) **/
			Log.e(TAG, "load RewardVideo ad success!");
		}

		@Override
		public void onRewardVideoCached() {/** 视频缓存完毕 **/
			Log.d(TAG, "onRewardVideoCached....缓存成功");

			// Status 2 here lets loadAndShowVideo reload on its next call if isReady is false,
			// since the status is no longer 1.
			mVideoStatus = 2;

			// 先缓存再播放
			if (mAutoShowVideo) {
				// The show listener is attached before each show, so show results reach
				// mTTRewardedAdShowListener.
				if (mttRewardAd != null) {
					mttRewardAd.setRewardAdListener(mTTRewardedAdShowListener);
					mttRewardAd.showRewardAd(context);//直接展示广告
				}
			}
			sendAdLog(2007, mVideoPositionId, 1);

		}
	};

	/**
	 * Reports results to the game with code 200 for success, 500 for playback errors and 502 for
	 * show failures, each tagged with mVideoPositionId.
	 */
	private static GMRewardedAdListener mTTRewardedAdShowListener = new GMRewardedAdListener() {

		@Override
		public void onRewardedAdShow() {/** 视频广告显示回调 **/
			Log.d(TAG, "onRewardedAdShow");

			String preEcpm = mttRewardAd.getPreEcpm();
			int ptfId = mttRewardAd.getAdNetworkPlatformId();
			String ritId = mttRewardAd.getAdNetworkRitId();

			JSONObject cpmInfo = new JSONObject();
			try {
				cpmInfo.putOpt("preEcpm", preEcpm);
				cpmInfo.putOpt("ptfId", ptfId);
				cpmInfo.putOpt("ritId", ritId);
				cpmInfo.putOpt("unit", 1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			SendMsg("ad_showed", mVideoPositionId, 1, 200, null, cpmInfo);
			sendAdLog(2004, mVideoPositionId, 1, "", cpmInfo);
		}

		@Override
		public void onRewardClick() {/** 视频广告点击回调 **/
			Log.d(TAG, "onRewardClick");
			sendAdLog(2009, mVideoPositionId, 1);
		}

		// After a close, the next video is preloaded with auto-show off, which also resets
		// mAutoShowVideo.
		@Override
		public void onRewardedAdClosed() {	/** 视频广告关闭回调 **/
			Log.d(TAG, "onRewardedAdClosed");

			SendMsg("ad_closed", mVideoPositionId, 1, 200, null, null);
			loadVideo(false);   // 预加载下一个视频
			sendAdLog(2011, mVideoPositionId, 1);
		}

		@Override
		public void onVideoComplete() { /** 视频播放完成回调 **/
			Log.d(TAG, "onVideoComplete");
			SendMsg("ad_playend", mVideoPositionId, 1, 200, null, null);
			sendAdLog(2008, mVideoPositionId, 1);
		}

		@Override
		public void onVideoError() {/** 视频播放失败回调 **/
			Log.d(TAG, "onVideoError");
			SendMsg("ad_error", mVideoPositionId, 1, 500, "video play error", null);
			sendAdLog(2005, mVideoPositionId, 1, "video play error", null);
		}

		@Override
		public void onRewardedAdShowFail(AdError error) {/** 视频广告播放失败回调 **/
			Log.d(TAG, "onRewardedAdShowFail:" + error.code + ", msg=" + error.message);
			SendMsg("ad_error", mVideoPositionId, 1, 502, "Video ShowFail(code=" + error.code + ")", null);
			sendAdLog(2005, mVideoPositionId, 1, "Video ShowFail(" + error.code + ")", null);
		}

		@Override
		public void onRewardVerify(RewardItem rewardItem) { /** 视频广告校验奖励回调 **/
			Log.d(TAG, "onRewardVerify");

			// The reward is granted unless server-side verify is switched on in the reward's
			// custom data. In that case the result of rewardVerify decides it.
			boolean isVerify = true;
			// 服务器校验是否开启了
			Map<String, Object> customData = rewardItem.getCustomData(); //自定义透传
			// A missing customData or a missing key gives null, which counts as verify off.
			Boolean isGroMoreServerSideVerify = customData != null ? (Boolean) customData.get("isGroMoreServerSideVerify") : null;
			if (isGroMoreServerSideVerify != null && isGroMoreServerSideVerify) {
				isVerify = rewardItem.rewardVerify();
				Log.d(TAG, "isVerify " + String.valueOf(isVerify));
			}

			if (isVerify) {
				SendMsg("ad_award", mVideoPositionId, 1, 200, null, null);
			}
			// The log record is posted whether or not the reward passed verify.
			sendAdLog(2003, mVideoPositionId, 1);
		}

		@Override
		public void onSkippedVideo() {
			sendAdLog(2010, mVideoPositionId, 1);
		}

	};

	/*** banner广告 ***/
	private static FrameLayout mBannerLayout;
	/**
	 * mBannerPostionId is the position used in banner messages and log records; each
	 * loadAndShowBanner call overwrites it.
	 */
	private static GMBannerAd mTTBannerViewAd;
	private static String gBannerId = "";
	private static int mBannerPostionId = 0;

	/**
	 * Removes the banner view from its container but keeps the banner ad object.
	 */
	public static void clearBanner() {
		mBannerLayout.removeAllViews();
	}

	// 设置banner是否显示
	public static void setBannerVisible(boolean isVisible) {
		// GONE takes the container out of layout as well as hiding it. The native render and
		// clearNative use this to swap between banner and native.
		if (isVisible) {
			mBannerLayout.setVisibility(View.VISIBLE);
		} else {
			mBannerLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * On the loaded-config path the container is made visible again, undoing a hide by a native
	 * ad. The queued path leaves visibility as it is.
	 */
	public static void loadAndShowBanner(int positionId) {
		mBannerPostionId = positionId;
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 判断当前config配置是否存在，若存在直接加载，不存在则等配置加载后再加载
				if (GMMediationAdSdk.configLoadSuccess()) {
					Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
					setBannerVisible(true);
					loadBannerAd();
				} else {
					addPreLoadAdType(7);
					Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
				}
			}

		});
	}

	/**
	 * An empty banner ID returns without a load and without any report. The old banner is
	 * destroyed before the new object replaces it.
	 */
	private static void loadBannerAd() {
		if (gBannerId.length() < 1) return;

		//释放老广告
		if (mTTBannerViewAd != null) {
			mTTBannerViewAd.destroy();
		}

		mTTBannerViewAd = new GMBannerAd(context, gBannerId);
		//设置 Banner 广告的交互回调
		mTTBannerViewAd.setAdBannerListener(ttAdBannerListener);

		GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
				.setBannerSize(6)
				//图片尺寸
				.setImageAdSize(320, 50)
				//刷新时间
				.setRefreshTime(30)
				//支持关闭banner
				.setAllowShowCloseBtn(true)
				.build();
		mTTBannerViewAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
			@Override
			public void onAdLoaded() {
				// The container is emptied first so only the newest banner view stays in it.
				mBannerLayout.removeAllViews();

				if (mTTBannerViewAd != null) {
					View bannerView = mTTBannerViewAd.getBannerView();

					if (bannerView != null) {
						mBannerLayout.addView(bannerView);
					}

					Log.e(TAG, "adNetworkPlatformId: " + mTTBannerViewAd.getAdNetworkPlatformId() +
							"   adNetworkRitId："  +  mTTBannerViewAd.getAdNetworkRitId() +
							"   preEcpm: " + mTTBannerViewAd.getPreEcpm());
					Log.d(TAG, "banner adLoadInfo:" + mTTBannerViewAd.getAdLoadInfoList().toString());
				}

				Log.i(TAG, "banner load success ");
			}

			@Override
			public void onAdFailedToLoad(AdError adError) {
				// The container is cleared so no earlier banner stays on screen. Unlike the video
				// and interstitial loaders, banner load failures are always sent to the game.
				Log.e(TAG, "load banner ad error : " + adError.code + ", " + adError.message);

				// 无banner广告，清空banner区域
				mBannerLayout.removeAllViews();

				SendMsg("ad_error", mBannerPostionId, 7, 501, "Banner LoadFail(" + adError.code + ")", null);
				sendAdLog(2005, mBannerPostionId, 7, "Banner LoadFail(code=" + adError.code + ")", null);
			}
		});

	}

	//banner广告的事件监听
	private static GMBannerAdListener ttAdBannerListener = new GMBannerAdListener() {
		// onAdShow sends the game a message without price data, while the log record carries
		// cpmInfo read from mTTBannerViewAd.
		@Override
		public void onAdOpened() {
		}

		@Override
		public void onAdLeftApplication() {
		}

		@Override
		public void onAdClosed() {
			Log.d(TAG, "onAdClosed");

			SendMsg("ad_closed", mBannerPostionId, 7, 200, "", null);
			sendAdLog(2011, mBannerPostionId, 7);
		}

		@Override
		public void onAdClicked() {

		}

		@Override
		public void onAdShow() {
			String preEcpm = mTTBannerViewAd.getPreEcpm();
			int ptfId = mTTBannerViewAd.getAdNetworkPlatformId();
			String ritId = mTTBannerViewAd.getAdNetworkRitId();

			JSONObject cpmInfo = new JSONObject();
			try {
				cpmInfo.putOpt("preEcpm", preEcpm);
				cpmInfo.putOpt("ptfId", ptfId);
				cpmInfo.putOpt("ritId", ritId);
				cpmInfo.putOpt("unit", 1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			SendMsg("ad_showed", mBannerPostionId, 7, 200, "", null);
			sendAdLog(2004, mBannerPostionId, 7, "", cpmInfo);
		}

		@Override
		public void onAdShowFail(AdError adError) {

			SendMsg("ad_error", mBannerPostionId, 7, 502, "Banner ShowFail(" + adError.code + ")", null);
			sendAdLog(2005, mBannerPostionId, 7, "Banner ShowFail(" + adError.code + ")", null);
		}
	};



	/*** 插屏广告 **/
	private static String gInterAdId = "";
	/**
	 * mInterLoaded becomes true on load or cache and false on failure, and is not reset after a
	 * show. showInterstitial also checks isReady, so the flag alone does not allow a show.
	 * mInterAutoShow decides whether a cached ad shows itself.
	 */
	private static int mInterPostionId = 0;
	private static boolean mInterLoaded = false;
	private static boolean mInterAutoShow = false;
	private static GMInterstitialFullAd mInterstitialAd;

	/**
	 * Shows a cached ad at once if one is ready. Otherwise it loads with auto-show on, and
	 * onInterstitialFullCached shows the ad.
	 */
	public static void loadAndShowInterstitial(int positionId) {
		mInterPostionId = positionId;

		if (!showInterstitial()) {
			loadInterstitial(true);
		}
	}

	/**
	 * If the config has not loaded, type 3 is queued, and configLoad maps it to loadInteractionAd.
	 */
	public static void loadInterstitial(boolean needDisplay) {
		mInterAutoShow = needDisplay;
		if (GMMediationAdSdk.configLoadSuccess()) {
			loadInteractionAd();
		} else {
			addPreLoadAdType(3);
		}
	}

	/**
	 * Returns false without side effects when nothing is ready, which tells the caller to load
	 * instead. The listener is attached right before each show.
	 */
	private static boolean showInterstitial() {
		if (mInterLoaded == false || mInterstitialAd == null ||
				!mInterstitialAd.isReady()) {
			return false;
		}

		//在获取到广告后展示
		mInterstitialAd.setAdInterstitialFullListener(interstitialListener);//设置广告的交互回调
		mInterstitialAd.showAd(context);
		return true;
	}


	private static void loadInteractionAd() { /** 全屏视频 **/
		// An empty slot ID returns silently, leaving mInterAutoShow as set by the caller.
		if (gInterAdId.length() < 1) return;
		mInterstitialAd = new GMInterstitialFullAd(context, gInterAdId);

		//创建插屏全屏广告请求参数AdSlot
		GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
				.setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
				.setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
				.setImageAdSize(600,600)
				.setVolume(0.5f)
				.setUserID("user123")
				.setOrientation(1)
				.build();

		//请求广告，调用插屏全屏广告加载接口
		mInterstitialAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {
			@Override
			public void onInterstitialFullLoadFail(AdError adError) {
				mInterLoaded = false;
				Log.e(TAG, "load interaction ad error : " + adError.code + ", " + adError.message);
	 			// Only a load that should show itself reports its failure to the game and the log;
	 			// a preload failure is only logged locally.
	 			if (mInterAutoShow) {
					SendMsg("ad_error", mInterPostionId, 3, 501, "Inter LoadFail(" + adError.code + ")", null);
					sendAdLog(2005, mInterPostionId, 3, "Inter LoadFail(" + adError.code + ")", null);
				}
			}

			@Override
			public void onInterstitialFullAdLoad() { //视频广告素材加载到内存回调
				mInterLoaded = true;
				Log.e(TAG, "load interaction ad success ! ");
			}

			@Override
			public void onInterstitialFullCached() {//视频广告缓存完成回调
				mInterLoaded = true;
				Log.d(TAG, "onFullVideoCached....缓存成功！");

				// 先缓存再播放
				if(mInterAutoShow) {
					// The show happens on cache, not on load, so playback starts from cached
					// material. The cache log record is posted whether or not the ad is shown.
					showInterstitial();
				}

				sendAdLog(2007, mInterPostionId, 3);

			}
		});
	}

	//插屏广告的事件监听
	private static GMInterstitialFullAdListener interstitialListener = new GMInterstitialFullAdListener() {
		// Codes to the game: 200 for show, close and play end, 502 for show failure and 500 for
		// video errors, each at mInterPostionId.
		@Override
		public void onInterstitialFullShow() { /** 插屏广告显示回调 **/
			Log.d(TAG, "onInterstitialFullShow");
			String preEcpm = mInterstitialAd.getPreEcpm();
			int ptfId = mInterstitialAd.getAdNetworkPlatformId();
			String ritId = mInterstitialAd.getAdNetworkRitId();

			JSONObject cpmInfo = new JSONObject();
			try {
				cpmInfo.putOpt("preEcpm", preEcpm);
				cpmInfo.putOpt("ptfId", ptfId);
				cpmInfo.putOpt("ritId", ritId);
				cpmInfo.putOpt("unit", 1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			SendMsg("ad_showed", mInterPostionId, 3, 200, null, cpmInfo);
			sendAdLog(2004, mInterPostionId, 3, "", cpmInfo);
		}

		@Override
		public void onInterstitialFullShowFail(AdError adError) {/** 插屏广告视频素材播放错误回调 **/
			Log.d(TAG, "onInterstitialFullShowFail");
			SendMsg("ad_error", mInterPostionId, 3, 502, "Inter ShowFail(" + adError.code + ")", null);
			sendAdLog(2005, mInterPostionId, 3, "Inter ShowFail(" + adError.code + ")", null);
		}

		@Override
		public void onAdOpened() { //插屏广告半屏显示回调

		}

		@Override
		public void onInterstitialFullClick() { /** 插屏广告点击回调 **/
			Log.d(TAG, "onInterstitialFullClick");
			sendAdLog(2009, mInterPostionId, 3);
		}

		@Override
		public void onAdLeftApplication() {
			//插屏广告点击离开应用回调
		}

		// After a close, the next interstitial is preloaded with auto-show off, ready for the next
		// loadAndShowInterstitial.
		@Override
		public void onInterstitialFullClosed() {/** 插屏广告关闭回调 **/
			Log.d(TAG, "onInterstitialFullClosed");
			SendMsg("ad_closed", mInterPostionId, 3, 200, null, null);
			sendAdLog(2011, mInterPostionId, 3);

			loadInterstitial(false);
		}

		@Override
		public void onVideoComplete() {/** 视频信息流广告物料视频播放完成 **/
			Log.d(TAG, "onVideoComplete");
			SendMsg("ad_playend", mInterPostionId, 3, 200, null, null);
			sendAdLog(2008, mInterPostionId, 3);
		}

		@Override
		public void onVideoError() {
			// 视频素材错误回调
			Log.d(TAG, "onVideoError");
			SendMsg("ad_error", mInterPostionId, 3, 500, "onVideoError", null);
			sendAdLog(2005, mInterPostionId, 3, "onVideoError", null);
		}


		@Override
		public void onRewardVerify(RewardItem rewardItem) {
			//视频广告奖励验证回调
		}

		@Override
		public void onSkippedVideo() {/** 视频信息流广告物料视频跳过 **/
			Log.d(TAG, "onSkippedVideo");
			sendAdLog(2010, mInterPostionId, 3);
		}
	};

	/*** 全屏插屏广告 **/
	private static String gInterFullAdId = "";
	/**
	 * This set uses the same flag scheme as the interstitial fields above, with its own state and
	 * type code 5, so both can be loaded and shown without overwriting each other.
	 */
	private static int mInterFullPostionId = 0;
	private static boolean mInterFullLoaded = false;
	private static boolean mInterFullAutoShow = false;
	private static GMInterstitialFullAd mInterstitialFullAd;

	/**
	 * Shows a cached ad at once if one is ready; otherwise it loads with auto-show on.
	 */
	public static void loadAndShowInterstitialFull(int positionId) {
		mInterFullPostionId = positionId;

		if (!showInterstitialFull()) {
			loadInterstitialFull(true);
		}
	}

	/**
	 * If the config has not loaded, type 5 is queued, and configLoad maps it to
	 * loadInteractionFullAd.
	 */
	public static void loadInterstitialFull(boolean needDisplay) {
		mInterFullAutoShow = needDisplay;
		if (GMMediationAdSdk.configLoadSuccess()) {
			loadInteractionFullAd();
		} else {
			addPreLoadAdType(5);
		}
	}

	private static boolean showInterstitialFull() {
		if (mInterFullLoaded == false || mInterstitialFullAd == null ||
				!mInterstitialFullAd.isReady()) {
			return false;
		}

		//在获取到广告后展示
		mInterstitialFullAd.setAdInterstitialFullListener(interstitialFullListener);//设置广告的交互回调
		mInterstitialFullAd.showAd(context);

		// Logs the serving network, slot and price after the show call.
		Log.e(TAG,"adNetworkPlatformId: " + mInterstitialFullAd.getAdNetworkPlatformId() +
				"   adNetworkRitId："  +  mInterstitialFullAd.getAdNetworkRitId() +
				"   preEcpm: " + mInterstitialFullAd.getPreEcpm());

		return true;
	}


	private static void loadInteractionFullAd() { /** 全屏视频 **/
		// An empty slot ID returns silently; no load starts and nothing is reported.
		if (gInterFullAdId.length() < 1) return;
		mInterstitialFullAd = new GMInterstitialFullAd(context, gInterFullAdId);

		//创建插屏全屏广告请求参数AdSlot
		GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
				.setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
				.setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
				.setImageAdSize(600,600)
				.setVolume(0.5f)
				.setUserID("user123")
				.setOrientation(1)
				.build();

		//请求广告，调用插屏全屏广告加载接口
		mInterstitialFullAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {
			@Override
			public void onInterstitialFullLoadFail(AdError adError) {
				mInterFullLoaded = false;
				Log.e(TAG, "load interaction ad error : " + adError.code + ", " + adError.message);
				// Failures are reported to the game and the log only when this load was meant to
				// show itself.
				if (mInterFullAutoShow) {
					SendMsg("ad_error", mInterFullPostionId, 5, 501, "FVideo LoadFail(" + adError.code + ")", null);
					sendAdLog(2005, mInterFullPostionId, 5, "FVideo LoadFail((" + adError.code + ")", null);
				}
			}

			@Override
			public void onInterstitialFullAdLoad() { //视频广告素材加载到内存回调
				mInterFullLoaded = true;
				Log.e(TAG, "load interaction ad success ! ");
			}

			@Override
			public void onInterstitialFullCached() {//视频广告缓存完成回调
				mInterFullLoaded = true;
				Log.d(TAG, "onFullVideoCached....缓存成功！");

				// 先缓存再播放
				if(mInterFullAutoShow) {
					showInterstitialFull();
				}

				sendAdLog(2007, mInterFullPostionId, 5);

			}
		});
	}

	//插屏广告的事件监听
	private static GMInterstitialFullAdListener interstitialFullListener = new GMInterstitialFullAdListener() {
		// Same reporting as interstitialListener but with type 5 and mInterFullPostionId; a toast
		// is also shown when the ad appears.
		@Override
		public void onInterstitialFullShow() { /** 插屏广告显示回调 **/
			Log.d(TAG, "onInterstitialFullShow");
			String preEcpm = mInterstitialFullAd.getPreEcpm();
			int ptfId = mInterstitialFullAd.getAdNetworkPlatformId();
			String ritId = mInterstitialFullAd.getAdNetworkRitId();

			JSONObject cpmInfo = new JSONObject();
			try {
				cpmInfo.putOpt("preEcpm", preEcpm);
				cpmInfo.putOpt("ptfId", ptfId);
				cpmInfo.putOpt("ritId", ritId);
				cpmInfo.putOpt("unit", 1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 显示提示文字
			showToast("观看视频即可获得奖励");

			SendMsg("ad_showed", mInterFullPostionId, 5, 200, null, cpmInfo);
			sendAdLog(2004, mInterFullPostionId, 5, "", cpmInfo);
		}

		@Override
		public void onInterstitialFullShowFail(AdError adError) {/** 插屏广告视频素材播放错误回调 **/
			Log.d(TAG, "onInterstitialFullShowFail");
			SendMsg("ad_error", mInterFullPostionId, 5, 502, "FVideo ShowFail(" + adError.code + ")", null);
			sendAdLog(2005, mInterFullPostionId, 5, "FVideo ShowFail(" + adError.code + ")", null);
		}

		@Override
		public void onAdOpened() { //插屏广告半屏显示回调

		}

		@Override
		public void onInterstitialFullClick() { /** 插屏广告点击回调 **/
			Log.d(TAG, "onInterstitialFullClick");
			sendAdLog(2009, mInterFullPostionId, 5);
		}

		@Override
		public void onAdLeftApplication() {
			//插屏广告点击离开应用回调
		}

		// After a close, the next ad is preloaded with auto-show off.
		@Override
		public void onInterstitialFullClosed() {/** 插屏广告关闭回调 **/
			Log.d(TAG, "onInterstitialFullClosed");
			SendMsg("ad_closed", mInterFullPostionId, 5, 200, null, null);
			sendAdLog(2011, mInterFullPostionId, 5);

			loadInterstitialFull(false);
		}

		@Override
		public void onVideoComplete() {/** 视频信息流广告物料视频播放完成 **/
			Log.d(TAG, "onVideoComplete");
			SendMsg("ad_playend", mInterFullPostionId, 5, 200, null, null);
			sendAdLog(2008, mInterFullPostionId, 5);
		}

		@Override
		public void onVideoError() {
			// 视频素材错误回调
			Log.d(TAG, "onVideoError");
			SendMsg("ad_error", mInterFullPostionId, 5, 500, "onVideoError", null);
			sendAdLog(2005, mInterFullPostionId, 5, "onVideoError", null);
		}


		@Override
		public void onRewardVerify(RewardItem rewardItem) {
			//视频广告奖励验证回调
		}

		@Override
		public void onSkippedVideo() {/** 视频信息流广告物料视频跳过 **/
			Log.d(TAG, "onSkippedVideo");
			sendAdLog(2010, mInterFullPostionId, 5);
		}
	};

	/** CPL 广告 **/
	public static void showCPLAdList() {
		// Opens the DyAdApi ad list for the current game user ID, passed as a string. DyAdApi is
		// started in initSDk only when its credentials exist, which getIsHasSdk("dyou") reports.
		DyAdApi.getDyAdApi().jumpAdList(context, "" + JNI.gUserId, 0);
	}


	// 受支持的广告类型列表
	public static  String getSurportAdTypes() {
		// These codes match the adType values this class sends: 1 reward video, 3 interstitial, 5
		// full interstitial, 6 splash, 7 banner, 8 native.
		return "1,3,5,6,7,8";
	}

	public static void clearAll() {

	}

	public static void showVideo() {
	}

	/**
	 * Toggles the whole native container, whatever adId is passed. GONE also takes it out of
	 * layout.
	 */
	public static void setNativeVisible(int adId, boolean isVisible) {
		mNativeLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	public static boolean clearVideo(int posId) {
		return true;
	}




}
