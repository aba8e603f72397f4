/*
 * Stand-in for ByteDance GroMore (com.bytedance.msdk), an ad service that is not rebuilt here:
 * an ad network that fills every request whose ad-unit id is non-empty and plays each ad through.
 */
package com.bytedance.msdk.api.v2;

import android.content.Context;

public class GMMediationAdSdk {

    private static boolean sConfigLoaded = false;
    private static GMSettingConfigCallback sConfigCallback;
    private static GMAdConfig sAdConfig;

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        sConfigCallback = callback;
    }

    /** The stand-in has no remote config to fetch: it is loaded at once. */
    public static void initialize(Context context, GMAdConfig config) {
        sAdConfig = config;
        sConfigLoaded = true;
        if (sConfigCallback != null) {
            sConfigCallback.configLoad();
        }
    }

    public static boolean configLoadSuccess() {
        return sConfigLoaded;
    }

    public static void requestPermissionIfNecessary(Context context) {
    }
}
