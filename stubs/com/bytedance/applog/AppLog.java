/*
 * Stand-in for ByteDance's AppLog analytics SDK (com.bytedance.applog), not served by the
 * registries reached here: it keeps what it is given and sends nothing.
 */
package com.bytedance.applog;

import android.content.Context;

public class AppLog {

    private static boolean sEncryptAndCompress;
    private static InitConfig sConfig;

    public static void setEncryptAndCompress(boolean enable) {
        sEncryptAndCompress = enable;
    }

    public static void init(Context context, InitConfig config) {
        sConfig = config;
    }
}
