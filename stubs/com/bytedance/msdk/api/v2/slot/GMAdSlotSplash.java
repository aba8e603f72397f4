/*
 * Stand-in for ByteDance GroMore (com.bytedance.msdk), an ad service that is not rebuilt here:
 * an ad network that fills every request whose ad-unit id is non-empty and plays each ad through.
 */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {

    private int width;
    private int height;
    private int timeOut;
    private int splashButtonType;
    private int downloadType;

    public static class Builder {
        private final GMAdSlotSplash slot = new GMAdSlotSplash();

        public Builder setImageAdSize(int width, int height) { slot.width = width; slot.height = height; return this; }

        public Builder setTimeOut(int millis) { slot.timeOut = millis; return this; }

        public Builder setSplashButtonType(int type) { slot.splashButtonType = type; return this; }

        public Builder setDownloadType(int type) { slot.downloadType = type; return this; }

        public GMAdSlotSplash build() { return slot; }
    }
}
