/*
 * Keeps at most one pending load timeout per positionId in a static map shared by every AdBase.
 * start replaces any earlier timer for the same position, and clear cancels and removes it. If the
 * timer fires, it removes itself, clears the ad, and reports the error "time out".
 */
package com.telmenia.sdk.ad;

import android.os.Handler;
import android.util.SparseArray;

class AutoFail implements Runnable{

    private static SparseArray<AutoFail> sAutoFail = new SparseArray<>();

    private AdBase mAdBase;
    private Handler mHandler;
    private int mPosition;
    private int mAdType;
    private String mAdId;

    static void start(AdBase adBase, Handler handler, int position, int adType, String adId, int timeout) {
        clear(position);
        AutoFail fail = new AutoFail(adBase, handler, position, adType, adId, timeout);
        sAutoFail.put(position, fail);
    }

    static void clear(int position) {
        AutoFail fail = sAutoFail.get(position);
        if (fail != null) {
            fail.cancel();
        }
    }

    private AutoFail(AdBase adBase, Handler handler, int position, int adType, String adId, int timeout) {
        mAdBase = adBase;
        mHandler = handler;
        mPosition = position;
        mAdType = adType;
        mAdId = adId;

        mHandler.postDelayed(this, timeout);
    }

    private void cancel() {
        mHandler.removeCallbacks(this);
        sAutoFail.remove(mPosition);
    }

    @Override
    public void run() {
        // Removing the entry first makes the clear calls inside clearAd and onError find nothing
        // and do nothing.
        cancel();
        mAdBase.clearAd(mAdType, mAdId, mPosition);
        mAdBase.onError(mAdType, mAdId,mPosition,200, "time out");
    }
}
