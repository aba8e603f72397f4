/*
 * Stand-in for ByteDance GroMore (com.bytedance.msdk), an ad service that is not rebuilt here:
 * an ad network that fills every request whose ad-unit id is non-empty and plays each ad through.
 */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd extends GMBaseAd {

    private GMSplashAdListener mListener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        mListener = listener;
    }

    /** networkRequestInfo stands for the fallback network's request; the stand-in has none. */
    public void loadAd(GMAdSlotSplash adSlot, Object networkRequestInfo, GMSplashAdLoadCallback callback) {
        AdError error = fill();
        if (error != null) {
            callback.onSplashAdLoadFail(error);
            return;
        }
        mReady = true;
        callback.onSplashAdLoadSuccess();
    }

    /** Puts a blank splash view into the container, shows it and lets it be dismissed. */
    public void showAd(ViewGroup container) {
        if (container == null) {
            mListener.onAdShowFail(new AdError(AdError.ERROR_CODE_NO_AD, "no splash container"));
            return;
        }
        mReady = false;
        container.addView(new View(mContext));
        mListener.onAdShow();
        // Dismissed right after showing, whereas a real splash stays up until skipped or timed
        // out.
        mListener.onAdDismiss();
    }
}
