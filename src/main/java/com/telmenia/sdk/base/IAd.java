/*
 * Ad operations keyed by type, id and position: load and show with UI info JSON, remove one,
 * toggle visibility, remove all.
 */
package com.telmenia.sdk.base;

import org.json.JSONObject;

public interface IAd {

    void loadAndShowAd(int adType, String adId, int positionId, JSONObject uiInfoJson);

    void clearAd(int adType, String adId, int positionId);

    void setAdVisible(int adType, String adId, int positionId, boolean visible);

    void clearAllAd();
}
