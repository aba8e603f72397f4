/*
 * Wraps Android runtime-permission checks and requests around a map from permission name to an
 * "essential" flag. requestPermissions reduces the map to the permissions not yet granted and asks
 * for them in one batch. The activity's result callback should then pass the arrays and the same
 * map to onRequestPermissionsResult. That method reports whether every essential permission was
 * granted, and it sets the shared static noRequestPermission flag when the user has blocked
 * further prompts. getPermissionInfoMap turns the essential permissions into permission groups
 * through getPermissionGroup and gathers one info map per group. Separate helpers check whether
 * storage and phone state are granted.
 */
package com.telmenia.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionUtils {

    private static final String TAG = "PermissionUtils";

    // 请求各种权限的requestcode
    public static final int REQUEST_LAUNCH_PERMISSIONS_CODE = 100;
    public static final int REQUEST_CAMERA_PERMISSION_CODE = 101;
    public static final int REQUEST_PHONE_PERMISSION_CODE = 102;
    public static final int REQUEST_STORAGE_PERMISSION_CODE = 103;

    /**
     * 不再询问权限标志, 默认false.
     * 授权失败时，通过ActivityCompat.shouldShowRequestPermissionRationale判断是否为false, 设置noRequestPermission为true.
     */
    public static boolean noRequestPermission = false;

    /**
     * 申请权限.
     * @param activity 调用的activity
     * @param permissionMap 要申请权限的map <key:权限name, value:是否为应用必须的权限>
     * @param requestCode 请求code
     * @param isRequest 为true时不申请非必需权限
     * @return 是否需要申请权限，true：需要, false:不需要
     */
    public static boolean requestPermissions(Activity activity, Map<String, Boolean> permissionMap, int requestCode, boolean isRequest) {
        // Returns true only when a system prompt was actually started. True means the answer is
        // still pending, not that the permissions were granted.
        boolean isNeedRequestPermission = false;
        // A null or empty map returns false without contacting the system.
        if (permissionMap == null || permissionMap.isEmpty())
        {
            return isNeedRequestPermission; // 无权限申请
        }

        List<String> permissionArray = new ArrayList<>();
        // A permission is queued only if it is not already queued and is not yet granted. Example:
        // {CAMERA:true, RECORD_AUDIO:false}, neither granted, isRequest true: only CAMERA is
        // requested and the method returns true. When isRequest is true, the flag is unboxed, so
        // map values must not be null.
        for (final Map.Entry<String, Boolean> permission : permissionMap.entrySet()) {
            String permissionName = permission.getKey();
            Boolean isEssential_permision = permission.getValue();
            if (!isPermissionInList(permissionArray, permissionName) && ActivityCompat.checkSelfPermission(activity, permissionName) != PackageManager.PERMISSION_GRANTED) {
                if (isRequest && !isEssential_permision) { // 配置的非必需权限不申请
                    Log.i(TAG, "requestPermissions 不申请非必要权限：" + permissionName);
                    continue;
                }
                permissionArray.add(permissionName); // 添加需要申请的权限
                Log.i(TAG, "requestPermissions 需要申请权限：" + permissionName);
            }
        }

        // Everything is already granted or was skipped as non-essential, so no dialog is shown.
        if (permissionArray.size() == 0)
        {
            return isNeedRequestPermission; // 无权限申请
        }
        Log.i(TAG, "requestPermissions 需要申请权限数量：" + permissionArray.size());

        String[] permissionList = new String[permissionArray.size()];
        permissionArray.toArray(permissionList);
        // The request is asynchronous. The outcome arrives later in the activity's
        // onRequestPermissionsResult, tagged with this requestCode.
        ActivityCompat.requestPermissions(activity, permissionList, requestCode);
        isNeedRequestPermission = true;

        return isNeedRequestPermission;
    }

    /**
     * Linear scan using equals. It returns false for an empty list, and permissionName must be
     * non-null once the list has entries.
     */
    public static boolean isPermissionInList(List<String> permissionArray, String permissionName)
    {
        if (permissionArray.size() > 0) {
            for (int i = 0; i < permissionArray.size(); ++i) {
                if (permissionName.equals(permissionArray.get(i))) // 已添加
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 申请单个权限.
     * @param activity 调用的activity
     * @param permissionName 要申请权限名
     * @param requestCode 请求code
     * @return  是否需要申请权限.
     */
    public static boolean requestPermission(Activity activity, String permissionName, int requestCode) {

        boolean isNeedRequestPermission = false;
        // Unlike the map version, there is no essential flag and no duplicate check. It returns
        // false when the permission is already granted.
        if (ActivityCompat.checkSelfPermission(activity, permissionName) != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "requestPermission 申请权限：" + permissionName);
            ActivityCompat.requestPermissions(activity, new String[]{permissionName}, requestCode);
            isNeedRequestPermission = true;
        }

        return isNeedRequestPermission;
    }

    /**
     * Activity# onRequestPermissionsResult() 方法.
     * @param permissionsResults 结果
     * @return 是否申请到权限，true:申请到, false:没有申请到
     */
    public static boolean onRequestPermissionsResult(Activity activity, String[] permissions, int[] permissionsResults, Map<String, Boolean> permissionMap) {
        // Starts as true, so an empty results array counts as all granted.
        boolean isAllow = true;
        for (int i = 0; i < permissionsResults.length; i++) {
            // permissions and permissionsResults are parallel arrays. The map lookup only runs for
            // denied entries, and it is unboxed, so every denied name must be a key in
            // permissionMap. A denied non-essential permission is ignored.
            if (permissionsResults[i] != PackageManager.PERMISSION_GRANTED
                    && permissionMap.get(permissions[i])) // 必需的权限授权失败
            {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    noRequestPermission = true; // 用户选择了不再提示
                    Log.i(TAG, "授权失败，并且选了不再提示:" + permissions[i]);
                } else {
                    Log.i(TAG, "授权失败:" + permissions[i]);
                }
                isAllow = false;
                // Stops at the first denied essential permission. Later denials are neither logged
                // nor checked for "don't ask again", so the flag reflects only this one.
                break;
            }
        }
        return isAllow;
    }

    /**
     * 相应的权限信息.
     */
    public static Map<String, Map<String, String>> getPermissionInfoMap(Context context, Map<String, Boolean> permissionMap) {

        // Returns null rather than an empty map here. It also returns null when no essential
        // permission yields info, so callers must check for null.
        if (permissionMap == null || permissionMap.isEmpty())
        {
            return null; // 无权限申请
        }

        Map<String, Map<String, String>> permissionInfoMap = null; // 申请的权限信息
        for (final Map.Entry<String, Boolean> permissionEntry : permissionMap.entrySet()) {
            String permission = permissionEntry.getKey();
            Boolean configReuired = permissionEntry.getValue();
            // Only permissions flagged as essential contribute, and the flag is unboxed, so it
            // must not be null.
            if (configReuired) {
                String permissionGroup = getPermissionGroup(permission);
                Map<String, String> permissionInfo = Util.getPermissionInfo(context, permissionGroup);
                if (permissionInfo != null) {
                    // 添加info
                    if (permissionInfoMap == null) {
                        permissionInfoMap = new HashMap<>();
                    }
                    // Entries are keyed by group, so the first permission of a group wins.
                    // Example: READ_CONTACTS and WRITE_CONTACTS both map to CONTACTS, and only the
                    // first one seen is stored.
                    if (permissionInfoMap.get(permissionGroup) == null) { // 没添加过
                        permissionInfoMap.put(permissionGroup, permissionInfo);
                    }
                }
            }
        }
        return permissionInfoMap;
    }

    /**
     * 存储读写权限是否已授予.
     * @return true : 已授予， false : 未授予.
     */
    public static boolean getStoragePermissionIsGranted(Context context) {
        int readEsdResult = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeEsdResult = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // 读写权限均已授予
        if (readEsdResult == PackageManager.PERMISSION_GRANTED && writeEsdResult == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        return false;
    }

    /**
     * 电话状态权限是否已授予.
     * @return true : 已授予， false : 未授予.
     */
    public static boolean getPhonePermissionIsGranted(Context context) {
        // Only READ_PHONE_STATE is checked, not the other permissions that getPermissionGroup
        // places in the phone group.
        int result = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);

        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        return false;
    }

    /**
     * 获取具体权限申请的类型.
     * @param permission 权限
     * @return 所属的组
     */
    public static String getPermissionGroup(String permission) {
        // An unmapped permission comes back unchanged, so getPermissionInfoMap keys it by its own
        // name.
        String permisionGroup = permission; // 默认返回自己

        // The comparison is by reference with ==, not equals. Only the interned Manifest constant
        // strings and literals match, and an equal string built at runtime falls through to the
        // default.
        if (permission == Manifest.permission.READ_CALENDAR || permission == Manifest.permission.WRITE_CALENDAR) {
            permisionGroup = Manifest.permission_group.CALENDAR;
        } else if (permission == Manifest.permission.CAMERA) {
            permisionGroup = Manifest.permission_group.CAMERA;
        } else if (permission == Manifest.permission.READ_CONTACTS || permission == Manifest.permission.WRITE_CONTACTS
                || permission == Manifest.permission.GET_ACCOUNTS) {
            permisionGroup = Manifest.permission_group.CONTACTS;
        } else if (permission == Manifest.permission.ACCESS_FINE_LOCATION || permission == Manifest.permission.ACCESS_COARSE_LOCATION) {
            permisionGroup = Manifest.permission_group.LOCATION;
        } else if (permission == Manifest.permission.RECORD_AUDIO) {
            permisionGroup = Manifest.permission_group.MICROPHONE;
        } else if (permission == Manifest.permission.READ_PHONE_STATE || permission == Manifest.permission.CALL_PHONE
                || permission == Manifest.permission.READ_CALL_LOG || permission == Manifest.permission.WRITE_CALL_LOG
                || permission == Manifest.permission.ADD_VOICEMAIL || permission == Manifest.permission.USE_SIP
                || permission == Manifest.permission.PROCESS_OUTGOING_CALLS) {
            permisionGroup = Manifest.permission_group.PHONE;
        } else if (permission == Manifest.permission.BODY_SENSORS) {
            permisionGroup = Manifest.permission_group.SENSORS;
        } else if (permission == Manifest.permission.SEND_SMS || permission == Manifest.permission.RECEIVE_SMS
                || permission == Manifest.permission.READ_SMS || permission == Manifest.permission.RECEIVE_WAP_PUSH
                || permission == Manifest.permission.RECEIVE_MMS ) {
            permisionGroup = Manifest.permission_group.SMS;
        } else if (permission == Manifest.permission.READ_EXTERNAL_STORAGE || permission == Manifest.permission.WRITE_EXTERNAL_STORAGE ) {
            permisionGroup = Manifest.permission_group.STORAGE;
        }
        return permisionGroup;
    }
}
