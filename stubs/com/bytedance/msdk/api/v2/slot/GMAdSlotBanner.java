/*
 * Stand-in for ByteDance GroMore (com.bytedance.msdk), an ad service that is not rebuilt here:
 * an ad network that fills every request whose ad-unit id is non-empty and plays each ad through.
 */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner {

    private int bannerSize;
    private int width;
    private int height;
    private int refreshTime;
    private boolean allowShowCloseBtn;

    public static class Builder {
        private final GMAdSlotBanner slot = new GMAdSlotBanner();

        public Builder setBannerSize(int size) { slot.bannerSize = size; return this; }

        public Builder setImageAdSize(int width, int height) { slot.width = width; slot.height = height; return this; }

        public Builder setRefreshTime(int seconds) { slot.refreshTime = seconds; return this; }

        public Builder setAllowShowCloseBtn(boolean allow) { slot.allowShowCloseBtn = allow; return this; }

        public GMAdSlotBanner build() { return slot; }
    }
}
