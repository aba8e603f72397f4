/*
 * Callbacks for ad lifecycle events. Each one identifies the ad by type, id and position, and
 * errors also carry a numeric code and a message.
 */
package com.telmenia.sdk.ad;

public interface AdListener {

    void onError(int adType, String adId, int positionId, int code, String msg);

    void onShowed(int adType, String adId, int positionId);

    void onClicked(int adType, String adId, int positionId);

    void onClosed(int adType, String adId, int positionId);

    void onAward(int adType, String adId, int positionId);

    void onSkip(int adType, String adId, int positionId);
}
