/*
 * Stand-in for the MSA device-id SDK (com.bun.miitmdid), a device service that is not rebuilt here:
 * the OAID it answers is the device's ANDROID_ID.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {

    /** InitSdk's answer when the ids come through the listener. */
    public static final int INIT_INFO_RESULT_OK = 1008610;

    public static boolean InitCert(Context context, String certPem) {
        return certPem != null && certPem.contains("-----BEGIN CERTIFICATE-----");
    }

    public static int InitSdk(final Context context, boolean isLogOn, IIdentifierListener listener) {
        // Here the listener hears back before InitSdk returns, which the real SDK need not do.
        listener.onSupport(new IdSupplier() {
            @Override
            public String getOAID() {
                return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        });
        return INIT_INFO_RESULT_OK;
    }
}
