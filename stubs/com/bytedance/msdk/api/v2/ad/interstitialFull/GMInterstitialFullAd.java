/*
 * Stand-in for ByteDance GroMore (com.bytedance.msdk), an ad service that is not rebuilt here:
 * an ad network that fills every request whose ad-unit id is non-empty and plays each ad through.
 */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd extends GMBaseAd {

    private GMInterstitialFullAdListener mListener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotInterstitialFull adSlot, GMInterstitialFullAdLoadCallback callback) {
        AdError error = fill();
        if (error != null) {
            callback.onInterstitialFullLoadFail(error);
            return;
        }
        callback.onInterstitialFullAdLoad();
        mReady = true;
        callback.onInterstitialFullCached();
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        mListener = listener;
    }

    /** Plays the ad through: shown, video completed, closed. */
    public void showAd(Activity activity) {
        if (!mReady) {
            mListener.onInterstitialFullShowFail(new AdError(AdError.ERROR_CODE_NO_AD, "ad is not ready"));
            return;
        }
        mReady = false;
        // All playback events fire before showAd returns, whereas real playback reports them over
        // time.
        mListener.onInterstitialFullShow();
        mListener.onVideoComplete();
        mListener.onInterstitialFullClosed();
    }
}
