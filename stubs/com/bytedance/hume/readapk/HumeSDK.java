/*
 * Stand-in for ByteDance's HumeSDK (com.bytedance.hume.readapk), not served by the registries
 * reached here: the channel is the one written into the installed APK as its zip comment.
 */
package com.bytedance.hume.readapk;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

public class HumeSDK {

    /** The channel written into the installed APK, "" when there is none. */
    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return "";
        }
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            return comment == null ? "" : comment.trim();
        } catch (IOException e) {
            return "";
        }
    }
}
