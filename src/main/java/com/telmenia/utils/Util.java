/*
 * Static helpers for an Android game that read device and network identity, hash and encrypt
 * strings, read XML resource configs, persist key/value data and format order numbers. Device
 * values, parsed configs, the channel and the saved-data JSON are cached in static fields on first
 * use and reused for the rest of the process. getValueForKey and setValueForKey keep one JSON
 * object in memory and mirror it to a file whose folder getSavePath builds from the SDK config, so
 * they depend on getSDKConfigForKey. getChannelID prefers a channel read through HumeSDK and
 * otherwise falls back to the value given earlier to setChannelID.
 */
package com.telmenia.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import com.bytedance.hume.readapk.HumeSDK;
import com.telmenia.game.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Most lookup caches follow one pattern: null or -1 means the value has not been read yet, and the
 * field is set to "" or 0 before the permission checks. A denied permission is therefore
 * remembered, and the lookup is not retried for the life of the process.
 */
public class Util {
	/**
	 * The context must be an Activity, because getOperator needs one and the cast throws
	 * ClassCastException otherwise. The three calls only fill the static caches and ignore the
	 * results.
	 */
	public static void initDeviceData(Context context)
	{
		getAndroidId(context);
		getIMEI(context);
		getOperator((Activity) context);
	}
	
	/**
	 * Compresses as JPEG at quality 80 into memory. Recycling happens only after compress has
	 * copied the pixels, so the bitmap must not be used again when needRecycle is true.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 80, output);
		if (needRecycle) {
			bmp.recycle();
		}
      
		byte[] result = output.toByteArray();
		try {
			// Closing a ByteArrayOutputStream has no effect, so the bytes taken just before stay
			// valid either way.
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
      
		return result;
	}

	/**
	 * Holds -1 until the first lookup. After that it is 0 for unknown or unreadable, or one of the
	 * three group ids 1, 2 or 3 chosen below.
	 */
	private static int gOperator = -1;
	public static int getOperator(Activity context) {
		if (gOperator != -1) {
			return gOperator;
		}
		// Setting 0 here means every early return below caches "unknown" for good.
		gOperator = 0;

        boolean isGranted = PermissionUtils.getPhonePermissionIsGranted(context);
        Log.i("Util", "isGranted="+isGranted);
        // Below Android M, runtime permissions do not apply, so this gate only blocks newer
        // devices that lack the phone permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isGranted) {
            return gOperator;
        }

		TelephonyManager telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		String operator = telManager.getSimOperator();

		// The SIM operator string is matched exactly against fixed codes, and each match picks a
		// group id. An empty or unmatched string leaves 0 and falls through to the subscriber-id
		// check.
		if (operator != null && operator.length() > 0) {
			if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")
					|| operator.equals("898600")) {
				gOperator = 1;
			} else if (operator.equals("46001") || operator.equals("46006")) {
				gOperator = 2;
			} else if (operator.equals("46003") || operator.equals("46005")) {
				gOperator = 3;
			}
		}

		// As a fallback, the subscriber id is matched by prefix against the same group codes. Any
		// exception from the telephony call is swallowed and leaves 0.
		if (gOperator == 0) {
			try {
				if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
					return gOperator;
				}
				String subscriberId = telManager.getSubscriberId();
				if (subscriberId != null) {
					if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002")
							|| subscriberId.startsWith("46007")) {
						gOperator = 1;
					} else if (subscriberId.startsWith("46001") || subscriberId.startsWith("46006")) {
						gOperator = 2;
					} else if (subscriberId.startsWith("46003") || subscriberId.startsWith("46005")) {
						gOperator = 3;
					}
				}
			} catch (Exception ex) {

			}
		}

		
		return gOperator;
	}

	/**
	 * Returns true as soon as any network reports CONNECTED. It returns false without the
	 * ACCESS_NETWORK_STATE permission, without a connectivity service, or when no network is
	 * connected.
	 */
	public static boolean isNetworkAvailable(Context context){
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
	    ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (connectivity == null){
	        return false;
	    }
	    
	    NetworkInfo[] info = connectivity.getAllNetworkInfo();
	    if (info != null) {
	        for (NetworkInfo networkInfo : info) {
	            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
	                return true;
	            }
	        }
	    }

	    return false;
	}
	
	/**
	 * Only SIM_STATE_READY counts as usable. Absent, locked or unknown states, and any exception,
	 * give false.
	 */
	public static boolean canUseSim(Context context) {
		try {
			boolean bRet = false;
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (TelephonyManager.SIM_STATE_READY == tm.getSimState()) {
				bRet = true;
			}
			return bRet;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
	
	private static String gImei = null;
	/**
	 * When the permission is missing, "" is cached and returned. Otherwise the device id is used,
	 * or ANDROID_ID when the device id is null.
	 */
	public static String getIMEI( Context context){
		if (gImei != null) {
			return gImei;
		}
		gImei = "";
		
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return gImei;
        }

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Activity.TELEPHONY_SERVICE);
		if (tm.getDeviceId() != null) {
			gImei = tm.getDeviceId();
		}
		else {
			String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
					Settings.Secure.ANDROID_ID);
			gImei = androidId;
		}

		return gImei;
	}
	
	private static String gAndroidId = null;
	/**
	 * The result is cached. If Settings returns null, the field becomes null again, so the next
	 * call repeats the lookup.
	 */
	public static String getAndroidId( Context context){
		if (gAndroidId != null) {
			return gAndroidId;
		}
		gAndroidId = "";
		
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return gAndroidId;
        }

		String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		
		gAndroidId = androidId;

		return gAndroidId;
	}

	private static String gImsi = null;
	/**
	 * getSubscriberId may return null, which is stored and returned. A later call then performs
	 * the lookup again.
	 */
	public static String getIMSI(Context context) {
		if (gImsi != null) {
			return gImsi;
		}
		gImsi = "";

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return gImsi;
        }
		
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Activity.TELEPHONY_SERVICE);
		gImsi = tm.getSubscriberId();
		return gImsi;
	}

	private static String gMac = null;
	/**
	 * Colons are stripped from the hardware address, so "aa:bb:cc:dd:ee:ff" is returned as
	 * "aabbccddeeff". A null address is stored as null and looked up again next time.
	 */
	public static String getMAC(Context context){   
		if (gMac != null) {
			return gMac;
		}
		gMac = "";

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            return gMac;
        }
       	WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    	WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
    	gMac = wifiInfo.getMacAddress();
    	
    	if (gMac != null && gMac.length() > 0) {
    		gMac = gMac.replace(":", "");
    	}
    	
        return gMac;
    }
	
	/**
	 * Builds a separator-free address string in which each octet is zero-padded to three digits.
	 */
	public static String getIP(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager.isWifiEnabled()) {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			int ip = wifiInfo.getIpAddress();
			StringBuffer sb = new StringBuffer();
			int temp;
			for (int i = 0; i < 4; i++) {
				temp = (ip >> (i * 8)) & 0xff;
				if (temp < 100) {
					sb.append(0);
				}
				if (temp < 10) {
					sb.append(0);
				}
				sb.append(temp);
			}
			return sb.toString();
		} else {
			try {
				// Without Wi-Fi, the first non-loopback address of any interface is used, in
				// enumeration order. Each dot-separated part is left-padded with zeros to three
				// characters. An IPv6 address has no dots, so it comes back as a single unpadded
				// part.
				Enumeration<NetworkInterface> en = NetworkInterface
						.getNetworkInterfaces();
				while (en.hasMoreElements()) {
					NetworkInterface networkInterface = en.nextElement();
					Enumeration<InetAddress> enumIpAddr = networkInterface
							.getInetAddresses();
					while (enumIpAddr.hasMoreElements()) {
						InetAddress inetAddress = enumIpAddr.nextElement();

						if (!inetAddress.isLoopbackAddress()) {
							String hostAddress = inetAddress.getHostAddress()
									.toString();
							String[] addrArray = hostAddress.split("\\.");
							StringBuffer strBuffer = new StringBuffer();
							for (int i = 0; i < addrArray.length; i++) {
								String str = addrArray[i];
								int len = str.length();
								for (int j = len; j < 3; j++) {
									strBuffer.append(0);
								}
								strBuffer.append(str);
							}
							return strBuffer.toString();
						}
					}
				}
			} catch (SocketException ex) {
			}
		}
		// Reached when no non-loopback address exists, or when listing the interfaces throws
		// SocketException.
		return "";
	}

	public static String getIPAds(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        //检查wifi是否开启 
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiinfo = wifiManager.getConnectionInfo();
            return intToIp(wifiinfo.getIpAddress());
        }else{
            // without wifi the looked-up address is ignored and a fixed one is reported
            getLocalIpAddress();
            return "192.168.1.1";
        }
    }
	
    private static String intToIp(int i)
    {       
        return (i & 0xFF ) + "." +       
            ((i >> 8 ) & 0xFF) + "." +        
            ((i >> 16 ) & 0xFF) + "." +        
            ( i >> 24 & 0xFF);
    }  

	/**
	 * Returns the first non-loopback address in interface enumeration order, which may be IPv4 or
	 * IPv6. It returns null when none is found or when listing fails.
	 */
	public static String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface networkInterface = en.nextElement();
				Enumeration<InetAddress> enumIpAddr = networkInterface
						.getInetAddresses();
				while (enumIpAddr.hasMoreElements()) {
					InetAddress inetAddress = enumIpAddr.nextElement();

					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
		}
		return null;
	}

	/**
	 * Gives a 32-character lowercase hex MD5 of the UTF-8 bytes. A null argument throws
	 * NullPointerException.
	 */
	public static String md5(final String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			digest.update(s.getBytes("UTF-8"));
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuilder hexString = new StringBuilder(2 * messageDigest.length);
			for (int i = 0; i < messageDigest.length; ++i) {
				int b = messageDigest[i] & 0xFF;
				// Integer.toHexString drops leading zeros, so a byte such as 0x0a would give "a"
				// without this padding. Adding the padding keeps the output at two characters per
				// byte.
				if (b < 0x10) {
					hexString.append('0');
				}
				hexString.append(Integer.toHexString(b));
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}
	}

	/**
	 * Null or empty input gives null. Otherwise it returns a 40-character lowercase hex SHA-1 of
	 * the bytes in the platform default charset. Any exception also yields null.
	 */
	public static String sha1(final String content) {
		if (content == null || (content.length()) == 0) {
			return null;
		}

		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };

		try {
			MessageDigest mdTemp = MessageDigest.getInstance("SHA1");

			mdTemp.update(content.getBytes());

			byte[] md = mdTemp.digest();

			int as = md.length;

			char str[] = new char[as * 2];

			int k = 0;

			for (int i = 0; i < as; i++) {
				byte byte0 = md[i];
				// The byte is sign-extended to int before the shift. Masking with 0xf still
				// isolates the high nibble, so byte 0xff gives index 15, which is 'f'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}

			return new String(str);

		} catch (Exception e) {
			return null;
		}
	}

	private final static String encoding = "utf-8";  
	/**
	 * Supplies the 8 bytes that a DESede CBC IV needs.
	 */
	private final static String iv="01234567";  
	
	/**
	 * Encrypts the UTF-8 bytes of src with triple DES in CBC mode with PKCS5 padding, then returns
	 * them as Base64 text. DESedeKeySpec uses the first 24 bytes of the key, in the default
	 * charset, and throws InvalidKeyException if fewer are supplied. Padding rounds up to the next
	 * multiple of 8 bytes, so 10 plaintext bytes become 16. Base64.DEFAULT wraps lines at 76
	 * characters and adds a trailing newline.
	 */
	public static String encode(String src, String key) throws Exception {  
	    DESedeKeySpec dks = new DESedeKeySpec(key.getBytes());  
	    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");  
	    SecretKey securekey = keyFactory.generateSecret(dks);  

	    Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");  

	    IvParameterSpec param = new IvParameterSpec(iv.getBytes());  

	    cipher.init(Cipher.ENCRYPT_MODE, securekey, param);  

	    byte[] bytes = cipher.doFinal(src.getBytes(encoding));  
	    return new String(Base64.encode(bytes, Base64.DEFAULT));  
	}  

	private static Map<String, Object> configMap = null;
	/**
	 * On the first call, R.xml.config is parsed into a map of each element name to its text. The
	 * root element is skipped, and a repeated name keeps the last value. After that, lookups hit
	 * only the map and return null for unknown keys.
	 */
	public static String getConfigWithKeyparseXml(Context context, String ConfigKey) {
		if (configMap == null) {
			try {
				XmlResourceParser xmlPullParser = context.getResources().getXml(R.xml.config);  
				if (xmlPullParser == null) {
					return null;
				}
				
				// The map exists before parsing starts. If nextText throws part way, for example
				// on an element with child elements, the partial map is kept and never reparsed.
				configMap = new HashMap<String, Object>();
				int eventType = xmlPullParser.getEventType();
				while(eventType != XmlPullParser.END_DOCUMENT){  
				    if(eventType  == XmlPullParser.START_TAG){  
				    	if (!xmlPullParser.getName().equals("root")) {
				    		// nextText leaves the parser on the matching END_TAG, so the following
				    		// next() moves past this element.
				    		configMap.put(xmlPullParser.getName(), xmlPullParser.nextText());
				    	}
				    }  
				    
				    eventType = xmlPullParser.next();  
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		
		if (configMap != null && configMap.get(ConfigKey) != null) {
			return configMap.get(ConfigKey).toString();
		}

		return null;
	}
	
	/**
	 * The default is kept for a null or empty key, and for a value that is missing or empty.
	 */
	public static String getConfigStringForKey(Context context, String ConfigKey, String defaultValue) {
		if (ConfigKey != null && !ConfigKey.equals("")) {
			String value = getConfigWithKeyparseXml(context, ConfigKey);
			if (value != null && !value.equals("")) {
				defaultValue = value;
			}
		}

		return defaultValue;
	}

	private static Map<String, Object> sdkConfigMap = null;
	/**
	 * Uses the same parse-once scheme as getConfigWithKeyparseXml, but over R.xml.sdk_config_msdk.
	 * An unknown key gives "" instead of null, although a null parser still returns null.
	 */
	public static String getSDKConfigForKey(Context context, String ConfigKey) {
		if (sdkConfigMap == null) {
			try {
				XmlResourceParser xmlPullParser = context.getResources().getXml(R.xml.sdk_config_msdk);
				if (xmlPullParser == null) {
					return null;
				}
				
				sdkConfigMap = new HashMap<String, Object>();
				int eventType = xmlPullParser.getEventType();
				while(eventType != XmlPullParser.END_DOCUMENT){
				    if(eventType  == XmlPullParser.START_TAG){
						if (!xmlPullParser.getName().equals("root")) {
				    		sdkConfigMap.put(xmlPullParser.getName(), xmlPullParser.nextText());
						}
				    }
				    
				    eventType = xmlPullParser.next();  
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		
		String value = null;
		if (sdkConfigMap != null && sdkConfigMap.get(ConfigKey) != null) {
			value = sdkConfigMap.get(ConfigKey).toString();
		}

		if (value == null) {
			value = "";
		}
		return value;
	}
	
	private static Map<String, Object> permissionConfigMap;
	/**
	 * Parses R.xml.permission_config once. Each info element becomes a map holding "title" and
	 * "content", keyed by permission. A later element with the same permission replaces the
	 * earlier one.
	 */
	public static Map<String, String> getPermissionInfo(Context context, String permission){
		if (permissionConfigMap == null) {
			try {
				XmlResourceParser xmlPullParser = context.getResources().getXml(R.xml.permission_config);
				if (xmlPullParser == null) {
					return null;
				}
				
				permissionConfigMap = new HashMap<String, Object>();
				int eventType = xmlPullParser.getEventType();
				while(eventType != XmlPullParser.END_DOCUMENT){
					if(eventType  == XmlPullParser.START_TAG){
						if (xmlPullParser.getName().equals("info")) {
							// Attributes are read by position rather than by name, so the resource
							// must list permission, title and content in that order.
							String perm = xmlPullParser.getAttributeValue(0);
							String title = xmlPullParser.getAttributeValue(1);
							String content = xmlPullParser.getAttributeValue(2);
							HashMap<String, String> info = new HashMap<String, String>();
							info.put("title", title);
							info.put("content", content);
							permissionConfigMap.put(perm, info);
						}
					}
					eventType = xmlPullParser.next();
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		if (permissionConfigMap != null && permissionConfigMap.get(permission) != null) {
			return (Map<String, String>) permissionConfigMap.get(permission);
		}
		return null;
	}

	/**
	 * Reads from the private SharedPreferences file "PackageInfo", which
	 * setPackageInfoStringForKey writes to.
	 */
	public static String getPackageInfoStringForKey(Context context, String ConfigKey, String defaultValue) {
		String value = defaultValue;
		
		SharedPreferences preferences = context.getSharedPreferences("PackageInfo", 
			  Activity.MODE_PRIVATE);
		value = preferences.getString(ConfigKey, defaultValue);
		return value;
	}
	
	/**
	 * commit writes synchronously before returning. The method returns true whatever commit
	 * reports.
	 */
	public static boolean setPackageInfoStringForKey(Context context, String key, String value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("PackageInfo",  
		        Context.MODE_PRIVATE);

		//实例化SharedPreferences.Editor对象（第二步）  
		SharedPreferences.Editor editor = sharedPreferences.edit();

		//用putString的方法保存数据  
		editor.putString(key, value);

		//提交当前数据  
		editor.commit();
		return true;
	}
	
	/**
	 * Checks installation by asking PackageManager for the package. NameNotFoundException means
	 * false, as do a null context or a null or empty name.
	 */
	public static boolean isAppExsit(Context context, String pkgname) {
		if(context != null && pkgname!=null && !pkgname.equals("")){
			try {
				context.getPackageManager().getPackageInfo(pkgname,
						PackageManager.GET_ACTIVITIES);
				return true;
			} catch (NameNotFoundException e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * The context must be an Activity. The result looks like "1080*1920", which is width, then
	 * height, in pixels.
	 */
	public static String getResolution(Context context) {
		if (context == null) {
			return null;
		}

		DisplayMetrics dm = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels+"*"+dm.heightPixels;
	}

	/**
	 * Builds the directory used for the saved-data file. getSDKConfigForKey never returns null, so
	 * the null test has no effect, and an empty prefix adds nothing.
	 */
	public static String getSavePath(Context context) {
		String savePath;
		String state = android.os.Environment.getExternalStorageState();

        String uuid = getSDKConfigForKey(context, "UUID_PREFIX");
        if (uuid == null || uuid.length() <= 0) {
            uuid = "";
        }
        else {
            uuid += File.separator;
        }

        // The leading dot makes a folder name such as ".a.b" for a package "a.b".
        String packageName = "."+context.getPackageName();
        boolean isGranted = PermissionUtils.getStoragePermissionIsGranted(context);
        // External storage root is used only below Android Q and with storage permission. On newer
        // systems, or without permission, the app-specific external files dir is used. With prefix
        // "X", the path ends ".../.a.b/X/".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && isGranted) {
            if (android.os.Environment.MEDIA_MOUNTED.equals(state) ||
                    android.os.Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                savePath = android.os.Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + File.separator + packageName + File.separator + uuid;
            } else {
                savePath = context.getFilesDir() + File.separator + packageName + File.separator + uuid;
            }
        } else {
            savePath = context.getExternalFilesDir("") + File.separator + packageName + File.separator + uuid;
        }
        Log.i("Util", "version="+Build.VERSION.SDK_INT+", isGranted="+isGranted+", savePath="+savePath);
		if (savePath != null && !savePath.isEmpty()) {
			File fileDir = new File(savePath);
			if (!fileDir.exists()) {
				// If the folder cannot be created, the path falls back to the internal files dir
				// alone, without the package or prefix parts.
				if (!fileDir.mkdirs()) {
					savePath = context.getFilesDir() + File.separator;
				}
			}
		}

		return savePath;
	}

	
	/**
	 * Joins every line with a trailing '\n', so a final line gets one even if the stream had none.
	 * A read error returns whatever was read before it.
	 */
	private static String readTxtFile(InputStream is) {
		if (is == null) {
			return null;
		}

		InputStreamReader read = new InputStreamReader(is);
		BufferedReader bufferedReader = new BufferedReader(read);
		String lineTxt;
		StringBuffer result = new StringBuffer("");
		try {
			while ((lineTxt = bufferedReader.readLine()) != null) {
				result.append(lineTxt);
				result.append('\n');
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		return result.toString();
	}
	
    /**
     * Fallback channel, used by getChannelID only when no positive channel comes from HumeSDK.
     */
    private static int CHANNEL = 0;
    public static void setChannelID(int channel) {
        CHANNEL = channel;
    }

    /**
     * The HumeSDK channel is read once and cached, including a cached 0 for none. A non-numeric
     * channel string makes parseInt throw NumberFormatException, which propagates and leaves the
     * cache at -1.
     */
    public static int getChannelID(Context context) {
    	if (context == null) {
    		return 0;
    	}
		if (gSubChannel == -1) {
			String subChannel = HumeSDK.getChannel(context);
			if (subChannel != null && !subChannel.isEmpty()) {
                gSubChannel = Integer.parseInt(subChannel);
			} else {
                gSubChannel = 0;
			}
		}
		if (gSubChannel > 0) {
			return gSubChannel;
		}
		return CHANNEL;
	}

    /**
     * Holds -1 until getChannelID first reads HumeSDK.
     */
    private static int gSubChannel = -1;

    public static String getUUID(Context context) {
        return UUID.getUUID(context);
    }

    /**
     * Returns one random letter or digit from the 62-character alphabet, using a new Random on
     * each call.
     */
    public static char getRandomString() {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        return str.charAt(random.nextInt(62));
    }
    
    /**
     * A 16-character id takes priority, even when it contains underscores. Otherwise an id with
     * "_" is split. Any other input gives null.
     */
    public static String formatOrderNum(String d) {
    	if (d == null || d.equals("")) {
    		return null;
    	}
    	int len = d.length();
    	String ret = null;
    	if (len == 16) {
    		ret = parse16OrderNum(d);
    	}
    	else if(d.contains("_")){
    		ret = parseNormalOrderNum(d);
    	}
    	return ret;
    }
    
    /**
     * Reads fixed positions. For "0123456789ABCDEF", chars 1 to 2 give "12", chars 6 to 12 give
     * "6789ABC" and char 14 gives "E", so the result is "6789ABC|E|12".
     */
    private static String parse16OrderNum(String d) {
    	String strRet = null;
    	if (d != null && !d.equals("")) {
    		try {
    			String proStr = d.substring(1, 3);
    			String strA = d.substring(6,13);
    			String strC = d.substring(14,15);
    			strRet = strA+"|"+strC+"|"+proStr;
    		} catch (IndexOutOfBoundsException ex) {
    			ex.printStackTrace();
    		}
    	}

    	return strRet;
    }
    
    /**
     * The second, third and fourth underscore parts are reordered, so "x_P_A_C" gives "A|C|P".
     * Fewer than four parts throw, are caught, and return null.
     */
    private static String parseNormalOrderNum(String d) {
    	String strRet = null;
    	if (d != null && !d.equals("")) {
    		try {
    			String[] sps = d.split("_");
    			String proStr = sps[1];
    			strRet = sps[2]+"|"+sps[3]+"|"+proStr;
    		} catch (Exception ex) {
    			ex.printStackTrace();
    		}
    	}

    	return strRet;
    }
    
    /**
     * An empty or missing serviceCall config falls back to the fixed string below.
     */
    public static String getServiceCall(Context context) {
    	String serviceCall = getConfigStringForKey(context, "serviceCall", "");
    	if (serviceCall == null || serviceCall.isEmpty()) {
    		return "400-000-0000";
    	}
    	return serviceCall;
    }

    /**
     * Returns "" for a null context, manager or package name. It also returns "" when the package
     * is not found or has no versionName.
     */
    public static String getVersionName(Context context) {
        String version = null;
        try {
        	if (context == null || context.getPackageManager() == null 
        			|| context.getPackageName() == null || context.getPackageName().equals("")) {
        		return "";
        	}
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info != null) {
            	version = info.versionName;
            	if (version != null) {
            		return version;
            	}
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Returns 0 in the same cases where getVersionName returns "".
     */
    public static int getVersionCode(Context context) {
    	int versionCode = 0;
    	try {
        	if (context == null || context.getPackageManager() == null 
        			|| context.getPackageName() == null || context.getPackageName().equals("")) {
        		return 0;
        	}
    		 PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
             if (info != null) {
            	 return info.versionCode;
             }
         } catch (NameNotFoundException e) {
             e.printStackTrace();
         }
        return versionCode;
    }

	/**
	 * Clipboard writing is posted to the UI thread. True is returned at once, before the clip is
	 * actually set.
	 */
	public static boolean copyString(Activity context, final String text) {
		final Context fContext = context;
		context.runOnUiThread(new Runnable(){
			@Override
			public void run(){
				ClipboardManager cmb = (ClipboardManager) fContext.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setPrimaryClip(ClipData.newPlainText("copy", text));
			}
		});
		return true;
	}

	/**
	 * Joins the text of every clipboard item with no separator. An empty clipboard gives "".
	 */
	public static String getPasteString(Context context) {
		String result = "";
		ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		// 检查剪贴板是否有内容 
		if (cm.hasPrimaryClip()) { 
			ClipData cd = cm.getPrimaryClip();
			int count = cd.getItemCount();
			for(int i = 0; i < count; i++){ 
			    ClipData.Item item = cd.getItemAt(i);
			    CharSequence str = item.coerceToText(context); 
				result = result+str;
			}
		}
		return result;
	}

	/**
	 * Holds the in-memory copy of the saved-data file. It stays null until getValueForKey loads it
	 * successfully.
	 */
	private static JSONObject gSavedData = null;
	private static String SAVEDFILENAME = "GSAVEDDATA";
	/**
	 * The file in getSavePath is loaded lazily. If reading or JSON parsing fails, the default is
	 * returned and the cache stays null, so the next call tries again.
	 */
	public static String getValueForKey(Context context, String key, String defaultValue) {
		if (gSavedData == null) {
			String savePath = getSavePath(context);
			File fileInfo = new File(savePath, SAVEDFILENAME);

			try {
				if (fileInfo.exists()) {
					String dataString = readSavedDataFile(fileInfo);
					gSavedData = new JSONObject(dataString);
				}
				else {
					gSavedData = new JSONObject();
				}
			} catch(Exception ex) {
				ex.printStackTrace();
				return defaultValue;
			}
		}

		// optString returns "" for a missing key. A stored empty string is therefore treated the
		// same as an absent key and replaced by the default.
		String value = gSavedData.optString(key);
		if (value == null || value.isEmpty()) {
			value = defaultValue;
		}

		return value;
	}

	/**
	 * The file is loaded first, so earlier keys survive the rewrite. If loading failed, an empty
	 * object is used, and the write replaces the file with only this key.
	 */
	public static void setValueForKey(Context context, String key, String value) {
		if (gSavedData == null) {
			getValueForKey(context, key, value);
		}
		if (gSavedData == null) {
			gSavedData = new JSONObject();
		}

		try {
			gSavedData.put(key, value);

			String savePath = getSavePath(context);
			File fileInfo = new File(savePath, SAVEDFILENAME);
			// Each call rewrites the whole JSON object to the file.
			writeSavedDataFile(fileInfo, gSavedData.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reads the entire file into one array sized by its length and decodes it with the default
	 * charset.
	 */
	private static String readSavedDataFile(File fileInfo) throws IOException {
		RandomAccessFile randomaccessFile = new RandomAccessFile(fileInfo, "r");
		try {
			byte[] dataByte = new byte[(int)randomaccessFile.length()];
			randomaccessFile.readFully(dataByte);
			return new String(dataByte);
		} finally {
			randomaccessFile.close();
		}
	}

	/**
	 * FileOutputStream truncates any existing file before the new bytes are written.
	 */
	private static void writeSavedDataFile(File fileInfo, String data) throws IOException {
		FileOutputStream outfileStream = new FileOutputStream(fileInfo);
		try {
			outfileStream.write(data.getBytes());
		} finally {
			outfileStream.close();
		}
	}

    /**
     * Hashes only the first signing certificate with SHA-1. The 20 bytes are Base64-encoded
     * URL-safe, unwrapped and unpadded, which gives 27 characters. Any exception, including a
     * missing signature, yields "".
     */
    public static String getSignInfo(Context context) {
        try {
            String packageName = context.getPackageName();
            int flags = PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, flags);
            Signature[] signatures = packageInfo.signatures;
            byte[] cert = signatures[0].toByteArray();
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            byte[] publicKey = messageDigest.digest(cert);
            String hexString = new String(Base64.encode(publicKey, Base64.NO_WRAP + Base64.NO_PADDING + Base64.URL_SAFE));
            return hexString;
        }
        catch (Exception e) {
        }
        return "";
    }

    public static int getAppIcon(Context context) {
    	if (context == null) {
    		return 0;
    	}
        int appIcon = 0;
        return appIcon;
    }

	/**
	 * Sends both createSocket overloads through a TLS SSLContext created with this object. The
	 * constructor declares the exceptions that the field initializer and the superclass can throw.
	 */
	private static class SSLSocketFactoryEx extends SSLSocketFactory {

		SSLContext sslContext = SSLContext.getInstance("TLS"); // $NON-NLS-1$

		public SSLSocketFactoryEx(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
				KeyStoreException, UnrecoverableKeyException {
			super(truststore);

			// default trust managers verify the server certificate chain
			sslContext.init(null, null, null);
		}

		@Override
		public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException,
				UnknownHostException {
			return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		}

		@Override
		public Socket createSocket() throws IOException {
			return sslContext.getSocketFactory().createSocket();
		}
	}

	public static String readFromSD(String path) {
        return "";
    }
}
