/*
 * Stand-in for ByteDance GroMore (com.bytedance.msdk), an ad service that is not rebuilt here:
 * an ad network that fills every request whose ad-unit id is non-empty and plays each ad through.
 */
package com.bytedance.msdk.api.v2.slot;

/** The per-network options; the stand-in network has no settings of its own for them. */
public class GMAdOptionUtil {

    public static class GMAdSlotBaiduOption {
        public static class Builder {
            public GMAdSlotBaiduOption build() { return new GMAdSlotBaiduOption(); }
        }
    }

    public static class GMAdSlotGDTOption {
        public static class Builder {
            public GMAdSlotGDTOption build() { return new GMAdSlotGDTOption(); }
        }
    }

    public static class GMAdmobNativeAdOptions {
    }

    public static GMAdSlotBaiduOption.Builder getGMAdSlotBaiduOption() {
        return new GMAdSlotBaiduOption.Builder();
    }

    public static GMAdSlotGDTOption.Builder getGMAdSlotGDTOption() {
        return new GMAdSlotGDTOption.Builder();
    }

    public static GMAdmobNativeAdOptions getAdmobNativeAdOptions() {
        return new GMAdmobNativeAdOptions();
    }
}
