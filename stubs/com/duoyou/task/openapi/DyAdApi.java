/*
 * Stand-in for the DuoYou ad wall SDK (com.duoyou.task.openapi), an ad service that is not
 * rebuilt here: it keeps its settings and logs the ad wall that would open.
 */
package com.duoyou.task.openapi;

import android.content.Context;
import android.util.Log;

public class DyAdApi {

    private static DyAdApi sInstance;
    private String mAppId;
    private String mAppSecret;
    private String mChannel;

    public static DyAdApi getDyAdApi() {
        if (sInstance == null) {
            sInstance = new DyAdApi();
        }
        return sInstance;
    }

    public void init(Context context, String appId, String appSecret, String channel) {
        mAppId = appId;
        mAppSecret = appSecret;
        mChannel = channel;
    }

    /**
     * Only logs; the SDK opens its ad wall.
     */
    public void jumpAdList(Context context, String userId, int type) {
        Log.i("DyAdApi", "ad list for app " + mAppId + ", channel " + mChannel + ", user " + userId + ", type " + type);
    }
}
