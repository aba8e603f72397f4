/*
 * Stand-in for ByteDance GroMore (com.bytedance.msdk), an ad service that is not rebuilt here:
 * an ad network that fills every request whose ad-unit id is non-empty and plays each ad through.
 */
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

public class GMAdSlotRewardVideo {

    private boolean muted;
    private float volume;
    private GMAdOptionUtil.GMAdSlotGDTOption gdtOption;
    private GMAdOptionUtil.GMAdSlotBaiduOption baiduOption;
    private Map<String, Object> customData;
    private String rewardName;
    private int rewardAmount;
    private String userID;
    private boolean useSurfaceView;
    private int orientation;

    public static class Builder {
        private final GMAdSlotRewardVideo slot = new GMAdSlotRewardVideo();

        public Builder setMuted(boolean muted) { slot.muted = muted; return this; }

        public Builder setVolume(float volume) { slot.volume = volume; return this; }

        public Builder setGMAdSlotGDTOption(GMAdOptionUtil.GMAdSlotGDTOption option) { slot.gdtOption = option; return this; }

        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.GMAdSlotBaiduOption option) { slot.baiduOption = option; return this; }

        public Builder setCustomData(Map<String, Object> data) { slot.customData = data; return this; }

        public Builder setRewardName(String name) { slot.rewardName = name; return this; }

        public Builder setRewardAmount(int amount) { slot.rewardAmount = amount; return this; }

        public Builder setUserID(String userID) { slot.userID = userID; return this; }

        public Builder setUseSurfaceView(boolean use) { slot.useSurfaceView = use; return this; }

        public Builder setOrientation(int orientation) { slot.orientation = orientation; return this; }

        public GMAdSlotRewardVideo build() { return slot; }
    }
}
