/*
 * Stand-in for ByteDance GroMore (com.bytedance.msdk), an ad service that is not rebuilt here:
 * an ad network that fills every request whose ad-unit id is non-empty and plays each ad through.
 */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitialFull {

    private GMAdOptionUtil.GMAdSlotBaiduOption baiduOption;
    private GMAdOptionUtil.GMAdSlotGDTOption gdtOption;
    private int width;
    private int height;
    private float volume;
    private String userID;
    private int orientation;

    public static class Builder {
        private final GMAdSlotInterstitialFull slot = new GMAdSlotInterstitialFull();

        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.GMAdSlotBaiduOption option) { slot.baiduOption = option; return this; }

        public Builder setGMAdSlotGDTOption(GMAdOptionUtil.GMAdSlotGDTOption option) { slot.gdtOption = option; return this; }

        public Builder setImageAdSize(int width, int height) { slot.width = width; slot.height = height; return this; }

        public Builder setVolume(float volume) { slot.volume = volume; return this; }

        public Builder setUserID(String userID) { slot.userID = userID; return this; }

        public Builder setOrientation(int orientation) { slot.orientation = orientation; return this; }

        public GMAdSlotInterstitialFull build() { return slot; }
    }
}
