/*
 * Stand-in for ByteDance GroMore (com.bytedance.msdk), an ad service that is not rebuilt here:
 * an ad network that fills every request whose ad-unit id is non-empty and plays each ad through.
 */
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd extends GMBaseAd {

    private GMBannerAdListener mListener;
    private View mBannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        mListener = listener;
    }

    /** A filled banner is a blank view; once the app has it, the banner counts as shown. */
    public void loadAd(GMAdSlotBanner adSlot, GMBannerAdLoadCallback callback) {
        AdError error = fill();
        if (error != null) {
            callback.onAdFailedToLoad(error);
            return;
        }
        mBannerView = new View(mContext);
        mReady = true;
        // Load and show callbacks fire here inside loadAd. The real SDK calls back later.
        callback.onAdLoaded();
        if (mListener != null) {
            mListener.onAdShow();
        }
    }

    public View getBannerView() {
        return mBannerView;
    }

    @Override
    public void destroy() {
        super.destroy();
        mBannerView = null;
    }
}
