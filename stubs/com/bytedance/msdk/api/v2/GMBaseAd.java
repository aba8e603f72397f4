/*
 * Stand-in for ByteDance GroMore (com.bytedance.msdk), an ad service that is not rebuilt here:
 * an ad network that fills every request whose ad-unit id is non-empty and plays each ad through.
 */
package com.bytedance.msdk.api.v2;

import android.content.Context;

import com.bytedance.msdk.api.AdError;

import java.util.ArrayList;
import java.util.List;

/** What every loaded ad of the stand-in network has in common. */
public class GMBaseAd {

    protected final Context mContext;
    protected final String mAdUnitId;
    protected boolean mReady = false;
    private final List<String> mLoadInfo = new ArrayList<>();

    public GMBaseAd(Context context, String adUnitId) {
        mContext = context;
        mAdUnitId = adUnitId == null ? "" : adUnitId;
    }

    /** Null when the request is filled, else the error that the load callback hears. */
    protected AdError fill() {
        if (mAdUnitId.isEmpty()) {
            mLoadInfo.add("no fill: empty ad unit id");
            return new AdError(AdError.ERROR_CODE_NO_AD, "ad unit id is empty");
        }
        mLoadInfo.add("filled " + mAdUnitId);
        return null;
    }

    public boolean isReady() {
        return mReady;
    }

    /**
     * Always "0" here, whereas the real SDK reports the loaded ad's price.
     */
    public String getPreEcpm() {
        return "0";
    }

    public int getAdNetworkPlatformId() {
        return 1;
    }

    public String getAdNetworkRitId() {
        return mAdUnitId;
    }

    public List<String> getAdLoadInfoList() {
        return mLoadInfo;
    }

    public void destroy() {
        mReady = false;
    }
}
