/*
 * Stand-in for ByteDance GroMore (com.bytedance.msdk), an ad service that is not rebuilt here:
 * an ad network that fills every request whose ad-unit id is non-empty and plays each ad through.
 */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {

    private GMAdOptionUtil.GMAdSlotBaiduOption baiduOption;
    private GMAdOptionUtil.GMAdmobNativeAdOptions admobOptions;
    private int adStyleType;
    private int width;
    private int height;
    private int adCount;

    public static class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.GMAdSlotBaiduOption option) { slot.baiduOption = option; return this; }

        public Builder setAdmobNativeAdOptions(GMAdOptionUtil.GMAdmobNativeAdOptions options) { slot.admobOptions = options; return this; }

        public Builder setAdStyleType(int type) { slot.adStyleType = type; return this; }

        public Builder setImageAdSize(int width, int height) { slot.width = width; slot.height = height; return this; }

        public Builder setAdCount(int count) { slot.adCount = count; return this; }

        public GMAdSlotNative build() { return slot; }
    }
}
