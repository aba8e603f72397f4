/*
 * Static helpers that read device, network, package and SIM details, build storage paths and run
 * small UI actions for the SDK. Several getters check runtime permissions first and return an
 * empty string, 0 or a placeholder when those permissions are missing. getUserDataSavePath and
 * getUserDataCopyPath share one pattern: pick a base directory by API level, storage permission
 * and mount state, and remember the choice in the "jm_sdk_manager" preferences. If they create a
 * new directory they copy data over from the previously stored path. getIDFA assembles IMEI,
 * Android ID, OAID and MAC into one pipe-separated string.
 */
package com.telmenia.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.telmenia.sdk.config.SdkConfig;
import com.telmenia.sdk.manager.PermissionManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DeviceUtils {

    private static Map<String, Object> sdkConfigMap;

    /**
     * Returns true only when PackageManager resolves the package; a null or empty name, a null
     * context, or NameNotFoundException all give false.
     */
    public static boolean isApplicationExist(Context context, String packageName) {
        if (context == null || packageName == null || packageName.equals("")) {
            return false;
        }

        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns false without launching anything unless marketPackage is installed and url is
     * non-null; a null marketPackage also fails the install check.
     */
    public static boolean openMarketApp(Context context, String url, String marketPackage) {
        if (!isApplicationExist(context, marketPackage) || url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is required because the context passed in may not be an Activity, and starting
        // an activity from a non-Activity context without it throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (marketPackage != null) {
            intent.setPackage(marketPackage);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * Returns the versionName of the calling app, or "" when the context, PackageManager or
     * package name is missing, or the lookup fails.
     */
    public static String getVersionName(Context context) {
        try {
            if ((context == null) || (context.getPackageManager() == null) || (context.getPackageName() == null) || (context.getPackageName().equals(""))) {
                return "";
            }
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            if ((packInfo != null) && (packInfo.versionName != null)) {
                return packInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same lookup as getVersionName but yields versionCode, with 0 as the fallback for every
     * failure path.
     */
    public static int getVersionCode(Context context) {
        try {
            if ((context == null) || (context.getPackageManager() == null) || (context.getPackageName() == null) || (context.getPackageName().equals(""))) {
                return 0;
            }
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            if ((packInfo != null)) {
                return packInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns 1, 2 or 3 as labelled below, or 0 when the operator is unknown or phone permission
     * is missing on API 23 and above.
     */
    public static int getOperator(Context context) {
        int operator = 0;
        boolean phonePermission = PermissionUtils.getPhonePermissionIsGranted(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !phonePermission) {
            return operator;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = telephonyManager.getSimOperator();
        // The first pass compares the whole SIM operator string exactly, so only these exact
        // values match.
        if ((IMSI != null) && (IMSI.length() > 0)) {
            //IMSI号前面3位460是国家编号，紧接着的5、7两位是手机编号，5代表国内电信，7代表移动运营商
            if ((IMSI.equals("46000")) || (IMSI.equals("46002")) || (IMSI.equals("46007")) || (IMSI.equals("898600"))) {
                operator = 1;//中国移动
            } else if ((IMSI.equals("46001")) || (IMSI.equals("46006"))) {
                operator = 2;//中国联通
            } else if ((IMSI.equals("46003")) || (IMSI.equals("46005"))) {
                operator = 3;//中国电信
            }
        }
        // The fallback pass reads the subscriber ID and matches by prefix, because that value is
        // longer than the operator code.
        if (operator == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return operator;
            }
            try {
                String netOperator = telephonyManager.getSubscriberId();
                if (netOperator != null) {
                    if ((netOperator.startsWith("46000")) || (netOperator.startsWith("46002")) || (netOperator.startsWith("46007"))) {
                        operator = 1;
                    } else if ((netOperator.startsWith("46001")) || (netOperator.startsWith("46006"))) {
                        operator = 2;
                    } else if ((netOperator.startsWith("46003")) || (netOperator.startsWith("46005"))) {
                        operator = 3;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return operator;
    }

    /**
     * Maps the active network to a code: -1 for no network, 1 for Wi-Fi, and for mobile 3
     * (UMTS/HSPA/EVDO/EHRPD family), 2 (GPRS/EDGE/CDMA/1xRTT/IDEN), 4 (LTE). Any other subtype or
     * network type gives 0.
     */
    public static int getApnType(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkINfo = connectivityManager.getActiveNetworkInfo();
        if (networkINfo == null) {
            return -1;
        }
        if (networkINfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (networkINfo.getType() == ConnectivityManager.TYPE_MOBILE)
        {
            int netType = networkINfo.getSubtype();
            if (netType == TelephonyManager.NETWORK_TYPE_UMTS || netType == TelephonyManager.NETWORK_TYPE_HSDPA || netType == TelephonyManager.NETWORK_TYPE_HSUPA || netType == TelephonyManager.NETWORK_TYPE_HSPA || netType == TelephonyManager.NETWORK_TYPE_EVDO_0 || netType == TelephonyManager.NETWORK_TYPE_EVDO_A || netType == TelephonyManager.NETWORK_TYPE_EVDO_B || netType == TelephonyManager.NETWORK_TYPE_EHRPD || netType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                return 3;
            }
            if (netType == TelephonyManager.NETWORK_TYPE_GPRS || netType == TelephonyManager.NETWORK_TYPE_EDGE || netType == TelephonyManager.NETWORK_TYPE_CDMA || netType == TelephonyManager.NETWORK_TYPE_1xRTT || netType == TelephonyManager.NETWORK_TYPE_IDEN) {
                return 2;
            }
            if (netType == TelephonyManager.NETWORK_TYPE_LTE) {
                return 4;
            }
            return 0;
        }
        return 0;
    }

    /**
     * 获取设备名称
     *
     * @return 设备型号
     */
    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * 获取设备信息
     *
     * @return 格式：设备型号|版本号|分辨率
     */
    public static String getDeviceInfo(Context context) {
        String deviceName = getDeviceName();
        String deviceVer = Build.VERSION.RELEASE;
        String displayStr = null;
        if (context != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            displayStr = displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
        }

        return String.format("%s|%s|%s", deviceName, deviceVer, displayStr);
    }

    public static String getUserDataSavePath(Context context) {
        return DeviceUtils.getUserDataSavePath(context, ".data_secure");
    }

    /**
     * Picks the data directory in this order: on API 29+ or without storage permission, the
     * app-specific external files dir; otherwise, when external storage is mounted (even
     * read-only), the external storage root; otherwise the internal files dir.
     */
    public static String getUserDataSavePath(Context context, String name) {
        String state = Environment.getExternalStorageState();
        String saveDir = SdkConfig.getInstance().getGameConfig("dataSaveDir");
        // An optional "dataSaveDir" game config adds a trailing subfolder, e.g. "save" gives
        // ".../.data_secure/save/"; without it the path ends right after name and a separator.
        if ((saveDir == null) || (saveDir.length() <= 0)) {
            saveDir = "";
        } else {
            saveDir = saveDir + File.separator;
        }

        String savePath = null;
        // The previous path is read before any branch overwrites the preference, so the old
        // location is still known for migration. The key drops dots from name, e.g. ".data_secure"
        // becomes "app_path_data_secure".
        String oldSavePath = DeviceUtils.getSharedPreferencesForKey(context, "app_path_" + name.replace(".", ""), "");
        boolean isStoragePermissionGranted = PermissionUtils.getStoragePermissionIsGranted(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !isStoragePermissionGranted) {
            savePath = context.getExternalFilesDir("") + File.separator + name + File.separator + saveDir;
            DeviceUtils.setSharedPreferencesForKey(context, "app_path_" + name.replace(".", ""), savePath);
        }
        else if ((Environment.MEDIA_MOUNTED.equals(state)) || (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))) {
            // This branch does not update the stored preference, unlike the other two.
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + name + File.separator + saveDir;
        } else {
            savePath = context.getFilesDir() + File.separator + name + File.separator + saveDir;
            DeviceUtils.setSharedPreferencesForKey(context, "app_path_" + name.replace(".", ""), savePath);
        }

        if ((savePath != null) && (!savePath.isEmpty())) {
            File savePathFile = new File(savePath);
            // Migration runs only when the target directory did not exist and mkdirs succeeds; an
            // existing directory is returned as is, with no copy.
            if (!savePathFile.exists()) {
                if (savePathFile.mkdirs()) {
                    if (!savePath.equals(oldSavePath)) {
                        File fileSaved = new File(oldSavePath);
                        if (fileSaved.exists()) {
                            IOUtils.copyFile(oldSavePath, savePath);
                        }
                    }
                } else {
                    // If the directory cannot be created, falls back to the bare internal files
                    // dir instead of returning an unusable path.
                    savePath = context.getFilesDir() + File.separator;
                }
            }
        }
        return savePath;
    }

    /**
     * Same selection and migration as getUserDataSavePath, but with a fixed ".data_secure" folder,
     * no trailing separator, no dataSaveDir, and the preference key "app_path_copy".
     */
    public static String getUserDataCopyPath(Context context) {
        String state = Environment.getExternalStorageState();
        String savePath = null;
        String oldSavePath = DeviceUtils.getSharedPreferencesForKey(context, "app_path_copy", "");
        boolean isStoragePermissionGranted = PermissionUtils.getStoragePermissionIsGranted(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !isStoragePermissionGranted) {
            savePath = context.getExternalFilesDir("") + File.separator + ".data_secure";
            DeviceUtils.setSharedPreferencesForKey(context, "app_path_copy", savePath);
        }
        else if ((Environment.MEDIA_MOUNTED.equals(state)) || (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".data_secure";
        } else {
            savePath = context.getFilesDir() + File.separator + ".data_secure";
            DeviceUtils.setSharedPreferencesForKey(context, "app_path_copy", savePath);
        }

        if ((savePath != null) && (!savePath.isEmpty())) {
            File savePathFile = new File(savePath);
            if (!savePathFile.exists()) {
                if (savePathFile.mkdirs()) {
                    if (!savePath.equals(oldSavePath)) {
                        File fileSaved = new File(oldSavePath);
                        if (fileSaved.exists()) {
                            IOUtils.copyFile(oldSavePath, savePath);
                        }
                    }
                } else {
                    savePath = context.getFilesDir() + File.separator;
                }
            }
        }
        return savePath;
    }

    /**
     * A null UUID is returned as the four-character string "null", so callers never receive null.
     */
    public static String getUDID(Context context) {
        String uuid = UUID.getUUID(context);
        return uuid == null ? "null" : uuid;
    }

    /**
     * On API 23+ without READ_PHONE_STATE it returns ""; below 23 it calls getDeviceId directly.
     */
    public static String getIMEI(Context context) {
        TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        return phoneManager.getDeviceId();
    }

    /**
     * Builds six pipe-separated slots: IMEI, Android ID, OAID, MAC, then two empty ones. On API
     * 29+ the first two are empty and OAID fills slot three, e.g. "||oaid|mac||"; below that slot
     * three is empty, e.g. "imei|aid||mac||".
     */
    public static String getIDFA(Context context) {
        String idfa = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            idfa = "||" + UUID.getOaid() + "|" + getMac(context) + "||";
        } else {
            idfa = getIMEI(context) + "|" + getAndroidId(context) + "||" + getMac(context) + "||";
        }
        return idfa;
    }

    /**
     * The "channelId" config must be a decimal integer if present, since Integer.parseInt throws
     * on other text; missing or empty gives 0.
     */
    public static int getChannelId() {
        String channelId = SdkConfig.getInstance().getGameConfig("channelId");
        if ((channelId != null) && (!TextUtils.equals(channelId, ""))){
            return Integer.parseInt(channelId);
        }
        return 0;
    }

    /**
     * 获取应用程序名称
     *
     * @param context
     *            上下文
     * @return 应用程序名称
     */
    public static String getAppName(Context context) {
        // Catches Throwable, so any failure, including a null context, yields "".
        try {
            return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * @param mode 1：横屏 2：竖屏
     * @return 成功返回true 失败返回false
     */
    public static boolean setOrientation(Activity act, int mode) {
        if (mode == 1) {
            act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (mode == 2) {
            act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return true;
    }

    /**
     * Returns false without a SIM. On API 23+ with CALL_PHONE granted it dials immediately with
     * ACTION_CALL; otherwise, including every version below 23, it opens the dialer with the
     * number filled in.
     */
    public static boolean callService(final Activity activity, String strNumber) {
        boolean isHaveSim = hanSimCard(activity);

        if (!isHaveSim) {//没有sim卡
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_DENIED) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + strNumber);
            intent.setData(data);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + strNumber);
            intent.setData(data);
            activity.startActivity(intent);
        }
        return true;
    }

    /**
     * The toast is posted to the UI thread, so it can be called from any thread; true is returned
     * before the toast is shown.
     */
    public static boolean toast(final Activity activity, final String toast) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
            }
        });
        return true;
    }

    /**
     * The clipboard write is posted to the UI thread, and true is returned before it runs.
     */
    public static boolean copyString(final Activity activity, final String fStr) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("copy", fStr);
                cmb.setPrimaryClip(clipData);
            }
        });
        return true;
    }

    /**
     * 获取剪切板内容
     * @param context 上下文
     * @return  剪切板文本内容
     */
    public static String getPasteString(Context context){
        String str = "";
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if(clipboard.hasPrimaryClip()){
            ClipData clip = clipboard.getPrimaryClip();
            int count = clip.getItemCount();
            for(int i=0;i<count;i++){
                ClipData.Item item = clip.getItemAt(i);
                str += item.coerceToText(context);
            }
        }
        return str;
    }

    /**
     * All SDK key/value pairs live in the private "jm_sdk_manager" preferences file; def is
     * returned when the key is absent.
     */
    public static String getSharedPreferencesForKey(Context context, String key, String def) {
        SharedPreferences pSharedPref = context.getSharedPreferences("jm_sdk_manager", Context.MODE_PRIVATE);
        return pSharedPref.getString(key, def);
    }

    public static boolean setSharedPreferencesForKey(Context context, String key, String value) {
        SharedPreferences pSharedPref = context.getSharedPreferences("jm_sdk_manager", Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedEditor = pSharedPref.edit();
        sharedEditor.putString(key, value);
        // commit writes synchronously on the calling thread, and its result is ignored, so this
        // always returns true.
        sharedEditor.commit();
        return true;
    }

    /**
     * Requires a non-null, non-empty string, because substring(0, 1) throws on "". Example: "abc"
     * becomes "Abc".
     */
    public static String upperCaseFirstChar(String str) {
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * 获取MAC地址
     *
     * @return MAC地址
     */
    public static String getMac(Context context) {
        // Returned unchanged when no real address can be read on the paths below.
        String macAddress = "02:00:00:00:00:00";
        // Below API 23, and only while the active network is Wi-Fi, the address comes from
        // WifiManager; below 23 without Wi-Fi the interface scan further down is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && DeviceUtils.getApnType(context) == 1) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            macAddress = connectionInfo.getMacAddress();
            return macAddress;
        }
        // On API 23 and 24 only, reads the first line of the wlan0 sysfs address file through a
        // shell process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
                InputStreamReader ir = new InputStreamReader(process.getInputStream());
                LineNumberReader input = new LineNumberReader(ir);
                String result = "";
                while (result != null) {
                    result = input.readLine();
                    if (result != null) {
                        macAddress = result.trim();
                        break;
                    }
                }
                input.close();
                process.destroy();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return macAddress;
        }

        try {
            // Remaining cases scan the network interfaces for wlan0; if there is none, or
            // enumeration throws, the placeholder is returned.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        // An interface without a hardware address gives "", not the placeholder.
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits plus a colon, e.g. bytes
                        // 0x0A,0x1B give "0A:1B:", and the trailing colon is removed below to give
                        // "0A:1B".
                        res1.append(String.format("%02X:",b));
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return macAddress;
    }

    /**
     * 获取AndroidId
     * @param context 上下文
     * @return AndroidId
     */
    public static String getAndroidId(Context context) {
        // Here the Android ID is read only when READ_PHONE_STATE is granted; otherwise "".
        String androidId = "";
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
            // 需要申请 READ_PHONE_STATE 权限
            androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    /**
     * 手机是否存在Sim卡
     * @param context 上下文
     * @return 存在返回true
     */
    public static boolean hanSimCard(Context context) {
        Log.i("DeviceUtils","hanSimCard");
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        int simState = telephonyManager.getSimState();
        Log.i("DeviceUtils","hanSimCard simState = " + simState);
        if(simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN){//没有sim卡
            Log.i("DeviceUtils","hanSimCard false");
            return false;
        }
        Log.i("DeviceUtils","hanSimCard true");
        return true;

    }

    /**
     *
     * 判断应用是否存在
     *
     * @param context
     *            上下文
     * @param packageName
     *            应用包名
     * @return 是/否
     */
    public static boolean isAppExsit(Context context, String packageName) {
        if(null == context || null == packageName || packageName.equals("")){
            return false;
        }

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Divides by screen density and rounds to the nearest integer: at density 3.0, 100px is 33.33
     * + 0.5, which truncates to 33.
     */
    public static int pxToDp(Context context, float pxValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Multiplies by density with the same rounding: at density 3.0, 16dp becomes 48.5, which
     * truncates to 48.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 设备震动
     * @param context 上下文
     * @param mill 震动时长 ms
     */
    public static void vibrate(Context context, int mill){
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(mill);
    }
}
