/*
 * Stand-in for ByteDance GroMore (com.bytedance.msdk), an ad service that is not rebuilt here:
 * an ad network that fills every request whose ad-unit id is non-empty and plays each ad through.
 */
package com.bytedance.msdk.api.v2;

public class GMAdConfig {

    private String appId;
    private String appName;
    private boolean debug;
    private String publisherDid;
    private boolean openAdnTest;
    private GMConfigUserInfoForSegment userInfo;
    private GMPangleOption pangleOption;

    public static class Builder {
        private final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) { config.appId = appId; return this; }

        public Builder setAppName(String appName) { config.appName = appName; return this; }

        public Builder setDebug(boolean debug) { config.debug = debug; return this; }

        public Builder setPublisherDid(String did) { config.publisherDid = did; return this; }

        public Builder setOpenAdnTest(boolean test) { config.openAdnTest = test; return this; }

        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment info) { config.userInfo = info; return this; }

        public Builder setPangleOption(GMPangleOption option) { config.pangleOption = option; return this; }

        public GMAdConfig build() { return config; }
    }
}
