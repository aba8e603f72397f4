/*
 * Holds only compile-time constants: three integer result codes and the string names of native
 * events. Each event name is a dotted "domain.action" value, and the prefix groups it: ad, app,
 * profile, on, recorder, update or push. Listeners match on the string value, so the value is what
 * must stay stable, not the constant name.
 */
package com.telmenia.utils;

public class NativeEvent {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_FAILED = 500;
    /**
     * CANCEL (201) sits between SUCCESS (200) and FAILED (500). A range test such as code >= 200
     * && code < 300 would therefore count a cancel as a success, so compare each code against its
     * constant exactly.
     */
    public static final int CODE_CANCEL = 201; // 取消

    // ad
    public static final String EVENT_AD_BANNERCLICKED = "ad.bannerClicked";
    public static final String EVENT_AD_BANNERCLOSED = "ad.bannerClosed";
    public static final String EVENT_AD_BANNERLOADED = "ad.bannerLoaded";
    public static final String EVENT_AD_BANNERSHOWED = "ad.bannerShowed";

    public static final String EVENT_AD_INTERSTITIALCLICKED = "ad.interstitialClicked"; // 插屏广告点击
    public static final String EVENT_AD_INTERSTITIALCLOSED = "ad.interstitialClosed"; // 插屏广告关闭
    public static final String EVENT_AD_INTERSTITIALLOADED = "ad.interstitialLoaded"; // 插屏广告加载成功
    public static final String EVENT_AD_INTERSTITIALSHOWED = "ad.interstitialShowed"; // 插屏广告展示

    public static final String EVENT_AD_NATIVECLICKED = "ad.nativeClicked"; // 原生广告点击
    public static final String EVENT_AD_NATIVECLOSED = "ad.nativeClosed"; // 原生广告关闭
    public static final String EVENT_AD_NATIVELOADED = "ad.nativeLoaded"; // 原生广告加载成功
    public static final String EVENT_AD_NATIVESHOWED = "ad.nativeShowed"; // 原生广告展示

    public static final String EVENT_AD_NATIVEEXPRESSCLICKED = "ad.nativeExpressClicked"; // 原生模版广告点击
    public static final String EVENT_AD_NATIVEEXPRESSCLOSED = "ad.nativeExpressClosed"; // 原生模版广告关闭
    public static final String EVENT_AD_NATIVEEXPRESSLOADED = "ad.nativeExpressLoaded"; // 原生模版广告加载成功
    public static final String EVENT_AD_NATIVEEXPRESSSHOWED = "ad.nativeExpressShowed"; // 原生模版广告展示

    /**
     * The splash set has no closed event. Its constant names end in LOAD and SHOW while the
     * strings end in "Loaded" and "Showed", so match on the value, not the constant name.
     */
    public static final String EVENT_AD_SPLASHCLICKED = "ad.splashClicked"; // 开屏广告点击
    public static final String EVENT_AD_SPLASHLOAD = "ad.splashLoaded"; // 开屏广告加载成功
    public static final String EVENT_AD_SPLASHSHOW = "ad.splashShowed"; // 开屏广告展示

    public static final String EVENT_AD_VIDEOCLICKED = "ad.videoClicked"; // 激励视频广告点击
    public static final String EVENT_AD_VIDEOCLOSED = "ad.videoClosed"; // 激励视频广告关闭
    public static final String EVENT_AD_VIDEOLOADED = "ad.videoLoaded"; // 激励视频广告加载成功
    public static final String EVENT_AD_VIDEOSHOWED = "ad.videoShowed"; // 激励视频广告展示
    /**
     * Rewarded, play-end and closed are three distinct strings for the video format. Code that
     * grants a reward keys on the rewarded event, because a close or a finished playback does not
     * carry that meaning.
     */
    public static final String EVENT_AD_VIDEOREWARDED = "ad.videoRewarded"; // 激励视频广告满足发奖条件
    public static final String EVENT_AD_VIDEOPLAYEND = "ad.videoPlayEnd"; // 激励视频广告播放完毕

    // app
    public static final String EVENT_APP_AUTHORIZE_EXIT = "app.authorizeExit"; // 取消授权
    public static final String EVENT_APP_AUTHORIZE_FINISHED = "app.authorizeFinished";
    /**
     * Switching accounts sends its own string, separate from "app.authorizeFinished", so a
     * listener for one does not receive the other.
     */
    public static final String EVENT_APP_AUTHORIZE_SWITCHACCOUNT_FINISHED = "app.authorizeSwitchAccountFinished"; // 切换账号
    public static final String EVENT_APP_CASH_BIND = "app.cashBind"; // 提现账号绑定
    /**
     * The constant is named GOTOSOCIALCENTER, but the value sent is "app.socialCenter".
     */
    public static final String EVENT_APP_GOTOSOCIALCENTER = "app.socialCenter";

    public static final String EVENT_APP_EXIT = "app.exit";
    public static final String EVENT_APP_ENTER_SCENE = "app.enterScene";

    public static final String EVENT_UPLOADHEAD = "profile.uplaodHead";

    /**
     * The "on." prefix groups result and status notifications: the share result, the two invite
     * results and the network status below.
     */
    public static final String EVENT_SHARE_RESULT = "on.share_result";
    public static final String EVENT_QQ_INVITE_RESULT = "on.qq_invite_result";
    public static final String EVENT_WX_INVITE_RESULT = "on.wx_invite_result";

    /**
     * These two constants put EVENT at the end of the name instead of the start, and their values
     * use the "recorder." prefix.
     */
    public static final String RECORD_START_EVENT = "recorder.recordStart";
    public static final String RECORD_FINISH_EVENT = "recorder.recordFinish";

    public static final String EVENT_NETWORK_STATUS = "on.network_status";

    /**
     * The download lifecycle names (start, fail, pause, progress, finished) line up with the
     * didDownload callback methods in UpdateAPK. The last two names report update info and the
     * case where no update applies.
     */
    public static final String EVENT_UPDATE_DOWNLOAD_START = "update.downloadStart";
    public static final String EVENT_UPDATE_DOWNLOAD_FAIL = "update.downloadFail";
    public static final String EVENT_UPDATE_DOWNLOAD_PAUSE = "update.downloadPause";
    public static final String EVENT_UPDATE_DOWNLOAD_UPDATE_PROGRESS = "update.downloadUpdateProgress";
    public static final String EVENT_UPDATE_DOWNLOAD_FINISHED = "update.downloadFinished";
    public static final String EVENT_UPDATE_RESPONDEINFO = "update.respondeInfo";
    public static final String EVENT_UPDATE_NOT = "update.not";

    /**
     * Despite the UPDATE in its name, this value sits under the "app." prefix, so a filter on
     * "update." will not catch it.
     */
    public static final String EVENT_UPDATE_UMENG = "app.update_umeng";

    // 推送设置
    public static final String PUSH_SET_ALIAS = "push.set_alias"; // 设置别名
    /**
     * These constants carry no EVENT_ prefix and use snake_case actions. Aliases have set, add and
     * delete variants but no get, while plain and weighted tags each have add, delete and get.
     */
    public static final String PUSH_ADD_ALIAS = "push.add_alias";
    public static final String PUSH_DELETE_ALIAS = "push.delete_alias";
    public static final String PUSH_ADD_TAGS = "push.add_tags"; // 添加标签
    public static final String PUSH_DELETE_TAGS = "push.delete_tags";
    public static final String PUSH_GET_TAGS = "push.get_tags";
    public static final String PUSH_ADD_WEIGHTED_TAGS = "push.add_weighted_tags"; // 添加加权标签
    public static final String PUSH_DELETE_WEIGHTED_TAGS = "push.delete_weighted_tags";
    public static final String PUSH_GET_WEIGHTED_TAGS = "push.get_weighted_tags";
}
