/*
 * Stand-in for ByteDance GroMore (com.bytedance.msdk), an ad service that is not rebuilt here:
 * an ad network that fills every request whose ad-unit id is non-empty and plays each ad through.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.v2.GMBaseAd;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

public class GMNativeAd extends GMBaseAd {

    private GMNativeExpressAdListener mListener;
    private GMVideoListener mVideoListener;
    private View mExpressView;

    public GMNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
        mReady = true;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        mListener = listener;
    }

    public void setVideoListener(GMVideoListener listener) {
        mVideoListener = listener;
    }

    public boolean hasDislike() {
        return false;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
    }

    /** Renders a blank express view that fills the width and fits its height, and shows it. */
    public void render() {
        mExpressView = new View(mContext);
        mListener.onRenderSuccess(-1.0F, -2.0F);
        mListener.onAdShow();
    }

    public View getExpressView() {
        return mExpressView;
    }
}
