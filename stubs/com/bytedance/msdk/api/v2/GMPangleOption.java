/*
 * Stand-in for ByteDance GroMore (com.bytedance.msdk), an ad service that is not rebuilt here:
 * an ad network that fills every request whose ad-unit id is non-empty and plays each ad through.
 */
package com.bytedance.msdk.api.v2;

public class GMPangleOption {

    private boolean isPaid;
    private int titleBarTheme;
    private boolean allowShowNotify;
    private boolean allowShowPageWhenScreenLock;
    private int[] directDownloadNetworkType;
    private boolean isUseTextureView;
    private String[] needClearTaskReset;
    private String keywords;

    public static class Builder {
        private final GMPangleOption option = new GMPangleOption();

        public Builder setIsPaid(boolean paid) { option.isPaid = paid; return this; }

        public Builder setTitleBarTheme(int theme) { option.titleBarTheme = theme; return this; }

        public Builder setAllowShowNotify(boolean allow) { option.allowShowNotify = allow; return this; }

        public Builder setAllowShowPageWhenScreenLock(boolean allow) { option.allowShowPageWhenScreenLock = allow; return this; }

        public Builder setDirectDownloadNetworkType(int... types) { option.directDownloadNetworkType = types; return this; }

        public Builder setIsUseTextureView(boolean use) { option.isUseTextureView = use; return this; }

        public Builder setNeedClearTaskReset(String... activities) { option.needClearTaskReset = activities; return this; }

        public Builder setKeywords(String keywords) { option.keywords = keywords; return this; }

        public GMPangleOption build() { return option; }
    }
}
