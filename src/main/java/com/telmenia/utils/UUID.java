/*
 * Derives and caches device identifiers, and obtains the OAID asynchronously through the MIIT MSA
 * SDK. getUUID builds a per-install ID once and persists it to a file, preferring a
 * hardware-derived ID from getUDID and falling back to a random one. initMiitSdk must run before
 * getUDID, getIDFA or getOaid can return an OAID; until its callback fires, they see null on
 * Android Q and later. The certificate the SDK needs comes from stored package data or a network
 * download.
 */
package com.telmenia.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;

public class UUID {

    /** 获取OAID异步回调 */
    public interface OaidRspListener {
        void onComplete(int errorCode);
    }

    private static final String CPU_CMD = "cat /proc/cpuinfo";
    private static final String KEY_WORD = "Serial";
    private static final String INSTALLATION = "INSTALLATION";
    /**
     * Cached install ID; once set, the file is not read again.
     */
    private static String sID = null;
    /**
     * Cached getIDFA result for pre-Q devices.
     */
    private static String gImei = null;
    /**
     * Set only from the SDK callback in getOaid.
     */
    private static String gOaid = null;
    /**
     * Stays false while InitCert fails, so the next getOaid retries loading and certificate setup.
     */
    private static boolean isCertInit = false;

    /**
     * The first call writes the ID; later calls and later launches read it back, so the value is
     * stable until the file is deleted. An ID that is empty, shorter than 8 characters or contains
     * a run of eight zeros is replaced by a random one. On Q and later getUDID can return null,
     * which also takes the random path. IO failures surface as RuntimeException.
     */
    public static String getUUID(Context context) {
        if (sID == null) {
            File installation = new File(Util.getSavePath(context), INSTALLATION);
            try {
                if (!installation.exists()) {
                    String udid = getUDID(context);
                    if (udid == null || udid.isEmpty() || udid.length() < 8 || udid.indexOf("00000000") >= 0) {
                        udid = getRandomUUID();
                    }
                    sID = udid;
                    writeInstallationFile(installation, sID);
                } else {
                    sID = readInstallationFile(installation);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    public static String getUDID(Context context) {
        // Before Q, READ_PHONE_STATE is required; without it "" is returned, which getUUID turns
        // into a random ID.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            if (gOaid != null) {
                return gOaid;
            }
            String readDeviceID = readDeviceID(context);
            String androidID = Util.getAndroidId(context);
            String subDeviceID = "";
            if (!readDeviceID.isEmpty() && !androidID.isEmpty()) {
                // Packs the two string hashes into a java.util.UUID: the high half is their int
                // sum and the low half is their sign-extended OR. For hashes 1 and 2 both halves
                // are 3, giving "00000000-0000-0003-0000-000000000003", which getUUID then
                // rejects.
                subDeviceID = new java.util.UUID(readDeviceID.hashCode() + androidID.hashCode(), (long) androidID.hashCode() | (long) readDeviceID.hashCode()).toString();
                subDeviceID = subDeviceID.replace(" ", "");
            }
            return subDeviceID;
        } else {
            return gOaid;
        }
    }

    public static String getIDFA(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (gImei == null) {
                String imei = Util.getIMEI(context);
                String androidId = Util.getAndroidId(context);
                // Each missing part becomes the literal "null", so the result always has the form
                // hash|hash.
                imei = (imei==null || imei.isEmpty())?"null":Util.md5(imei);
                androidId = (androidId==null || androidId.isEmpty())?"null":Util.md5(androidId);
                gImei = imei + "|" + androidId;
            }
            return gImei;
        } else {
            return gOaid;
        }
    }

    public static String getOaid() {
        return gOaid;
    }

    public static void initMiitSdk(final Context context, String appId, final OaidRspListener listener) {
        // A certificate saved by an earlier download skips the network request.
        String gameCert = Util.getPackageInfoStringForKey(context, "GameCertData", "");
        if (gameCert != null && gameCert.length() > 0) {
            getOaid(context, gameCert, listener);
        } else {
            String certUrl = "https://certs.example/cert/" + appId + ".cert.pem";
            NetUtil.httpGet(certUrl, new NetUtil.HttpRspListener() {
                @Override
                public void onResponse(int responseCode, String response) {
                    if (responseCode == 200 && response.length() > 0) {
                        Util.setPackageInfoStringForKey(context, "GameCertData", response);
                        getOaid(context, response, listener);
                    } else {
                        showToast((Activity) context, "无法连接服务器，应用证书加载失败");
                        // Reports 301 when the download fails; context must be an Activity for the
                        // toast cast.
                        listener.onComplete(301); // 网络异常
                    }
                }
            });
        }
    }

    private static void getOaid(final Context context, String gameCert, final OaidRspListener listener) {
        if (!isCertInit) {
            try {
                // Errors such as a missing native library are caught here, leaving isCertInit
                // false.
                System.loadLibrary("msaoaidsec");
                isCertInit = MdidSdkHelper.InitCert(context, gameCert);
            } catch (Error e) {
                e.printStackTrace();
            }
        }

        try {
            // The callback reports 200 after storing the OAID, or 102 when the SDK supplies no
            // identifiers.
            int code = MdidSdkHelper.InitSdk(context, false, new IIdentifierListener() {
                @Override
                public void onSupport(IdSupplier ids) {
                    // 处理回调
                    if (ids == null) {
                        Log.i("UUID", "获取oaid失败");
                        listener.onComplete(102);
                        return;
                    }
                    gOaid = ids.getOAID();
                    Log.i("UUID", "初始化获取oaid gOaid=" + gOaid);
                    listener.onComplete(200);
                }
            });
            Log.i("UUID", "初始化获取oaid code=" + code);
            // Listed codes fall through to report 101. Code 1008616 also clears the saved
            // certificate, so the next initMiitSdk downloads it again. Any other code returns and
            // leaves completion to the callback.
            switch (code) {
                case 1008611: // 不支持的厂商
                case 1008612: // 不支持的设备
                case 1008613: // 加载配置文件出错
                case 1008615:
                    break;
                case 1008616: // 证书无效
                    showToast((Activity) context, "应用证书无效，请重启游戏！");
                    Util.setPackageInfoStringForKey(context, "GameCertData", "");
                    break;
                default:
                    return;
            }
            listener.onComplete(101); // 不能获取oaid
        } catch (Error e) {
            e.printStackTrace();
            listener.onComplete(101);
        }
    }

    public static void showToast(final Activity context, final String toast) {
        // Posts to the UI thread, so this can be called from any thread.
        context.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static String loadPemFromAssetFile(Context context, String assetName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
            StringBuilder sb = new StringBuilder();
            String line;
            // Every line, including the last, is followed by '\n'; an unreadable asset yields "".
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
                sb.append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            Log.e("UUID", "loadPemFromAssetFile failed");
            return "";
        }
    }

    private static String getRandomUUID() {
        // The prefix marks IDs that were generated rather than read from hardware.
        return "install-" + java.util.UUID.randomUUID().toString();
    }

    public static String readDeviceID(Context context) {
        // Stays "" when permission is missing, the device ID is null or the lookup throws.
        String m_szDevIDShort = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                String szImel1 = tm.getDeviceId();
                if (szImel1 != null) {
                    m_szDevIDShort = szImel1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return m_szDevIDShort;
    }

    public static String readCPUSerial() {
        String str = "", strCPU = "", cpuAddress = "";
        try {
            // cat /proc/cpuinfo
            Process pp = Runtime.getRuntime().exec(CPU_CMD);
            // 获取命令行的返回流
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // 查找CPU序列号
            for (int i = 1; i < 1000; i++) {
                str = input.readLine();
                if (str == null) {
                    break;
                }
                // 查找到序列号所在行
                if (str.contains(KEY_WORD)) {
                    // 提取序列号
                    int index = str.indexOf(":");
                    int lenght = str.length();
                    strCPU = str.substring(index + 1, lenght);
                    // 去空格
                    cpuAddress = strCPU.trim();
                    break;
                }
            }
            input.close();
            pp.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cpuAddress;
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // Reads the whole file in one pass and decodes it with the platform default charset,
        // matching writeInstallationFile.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeInstallationFile(File installation, String uuid) throws IOException {
        // Overwrites any existing file.
        FileOutputStream out = new FileOutputStream(installation);
        out.write(uuid.getBytes());
        out.close();
    }
}
