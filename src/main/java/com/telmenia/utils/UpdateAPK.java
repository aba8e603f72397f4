/*
 * Process-wide singleton that stores an activity and context for update handling. Apart from init
 * and the accessors, every method has an empty body or returns a fixed value (false, 0 or null).
 * Downloading, installing and the lifecycle callbacks therefore do nothing, and all status queries
 * report no update.
 */
package com.telmenia.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class UpdateAPK {
    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    private Context context;
    private Activity activity;

    private static UpdateAPK instance;
    /**
     * The instance is created lazily on the first call, and later calls return that same object.
     */
    public static UpdateAPK getInstance() {
        if (instance == null) {
            instance = new UpdateAPK();
        }
        return instance;
    }

    /**
     * The same activity serves as both context and activity. Until init runs, getContext and
     * getActivity return null.
     */
    public void init(Activity activity) {
        setContext(activity);
        setActivity(activity);
    }

    public boolean isSilentDownload() {
        return false;
    }
    public void setSilentDownload(boolean silentDownload) {

    }
    public void setWifiOnly(boolean wifiOnly) {

    }
    public String getDownloadedPath(String url, String filename) {
        return null;
    }
    public boolean isDidDownload() {
        return false;
    }
    public boolean isSupportUpdate() {
        return false;
    }
    /**
     * Always 0, so progress never appears to advance.
     */
    public int getCurProgress() {
        return 0;
    }
    public boolean isDownLoadApk(String url, String filename) {
        return false;
    }
    /**
     * Returns null, which PermissionUtils.requestPermissions treats as nothing to request,
     * returning false.
     */
    public Map<String, Boolean> getUpdateAPKPermissionMap(Activity activity) {
        return null;
    }
    public boolean isDownloading() {
        return false;
    }
    public void downloadUpdate(String apkUrl, String version) {

    }
    public void pauseDownload() {

    }
    public void resumeDownload() {

    }
    public void installUpdate() {

    }
    public void onDestroy() {

    }
    public void onResume() {

    }
    private void startDownloadService() {

    }

    /** 下载开始回调 */
    public void didDownloadStart() {

    }

    public void didDownloadFail(int code) {

    }

    public void didDownloadPause() {

    }

    /** 更新进度回调 */
    public void didDownloadUpdateProgress(int progress) {

    }

    /** 下载完成回调 */
    public void didDownloadFinished(int code, String msg) {

    }
}
