/*
 * Stand-in for ByteDance GroMore (com.bytedance.msdk), an ad service that is not rebuilt here:
 * an ad network that fills every request whose ad-unit id is non-empty and plays each ad through.
 */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd extends GMBaseAd {

    private GMRewardedAdListener mListener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        AdError error = fill();
        if (error != null) {
            callback.onRewardVideoLoadFail(error);
            return;
        }
        callback.onRewardVideoAdLoad();
        mReady = true;
        callback.onRewardVideoCached();
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        mListener = listener;
    }

    /** Plays the video through: shown, completed, reward verified, closed. */
    public void showRewardAd(Activity activity) {
        if (!mReady) {
            mListener.onRewardedAdShowFail(new AdError(AdError.ERROR_CODE_NO_AD, "ad is not ready"));
            return;
        }
        mReady = false;
        mListener.onRewardedAdShow();
        mListener.onVideoComplete();
        // Every show grants the reward here. The real SDK can verify it server-side first.
        mListener.onRewardVerify(new RewardItem());
        mListener.onRewardedAdClosed();
    }
}
