/*
 * Shares a text message to QQ friends or to QZone by sending a plain-text ACTION_SEND intent to
 * that app's package, started from the game activity.
 */
package com.telmenia.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.telmenia.game.GameActivity;

public class QQ {

    public static void share2Friends(String title, String des, String imagePath, String url) {
        share("com.tencent.mobileqq", title, des, url);
    }

    public static void share2QZone(String title, String des, String imagePath, String url) {
        share("com.qzone", title, des, url);
    }

    private static void share(String packageName, String title, String des, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The subject is the title, and the body puts title, description and url on three lines,
        // e.g. "title\ndes\nurl".
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + des + "\n" + url);
        try {
            GameActivity.getInstance().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("QQ", "share failed, no app: " + packageName);
        }
    }
}
