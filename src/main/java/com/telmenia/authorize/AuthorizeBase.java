/*
 * Keeps the login and authorization state of a platform login adapter, plus lifecycle hooks and
 * platform actions that do nothing here. init stores the activity and reads the UUID prefix and
 * type list from SDK config. The login-start methods record the type and set waiting flags. The
 * finish methods clear the in-progress flags and set the success flags only on code 200. getUUID
 * joins a prefix with either the user ID or a device UUID. Every hook is empty, and each action
 * returns false or 0.
 */
package com.telmenia.authorize;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.telmenia.utils.UUID;
import com.telmenia.utils.Util;

import java.util.HashMap;
import java.util.Map;

public class AuthorizeBase {
    public boolean getDidAutoAuthorize() {
        return didAutoAuthorize;
    }

    public void setDidAutoAuthorize(boolean didAutoAuthorize) {
        this.didAutoAuthorize = didAutoAuthorize;
    }

    public String getAuthorizeTypeList() {
        return authorizeTypeList;
    }

    public void setAuthorizeTypeList(String authorizeTypeList) {
        this.authorizeTypeList = authorizeTypeList;
    }

    public boolean isAuthorizeIniting() {
        return authorizeIniting;
    }

    public void setAuthorizeIniting(boolean authorizeIniting) {
        this.authorizeIniting = authorizeIniting;
    }

    public boolean isAuthorizeInitSuccess() {
        return authorizeInitSuccess;
    }

    public void setAuthorizeInitSuccess(boolean authorizeInitSuccess) {
        this.authorizeInitSuccess = authorizeInitSuccess;
    }

    public boolean isAuthorizeLogining() {
        return authorizeLogining;
    }

    public void setAuthorizeLogining(boolean authorizeLogining) {
        this.authorizeLogining = authorizeLogining;
    }

    public boolean isAuthorizeLoginSuccess() {
        return authorizeLoginSuccess;
    }

    public void setAuthorizeLoginSuccess(boolean authorizeLoginSuccess) {
        this.authorizeLoginSuccess = authorizeLoginSuccess;
    }

    public boolean isWaitAuthorizeLogin() {
        return waitAuthorizeLogin;
    }

    public void setWaitAuthorizeLogin(boolean waitAuthorizeLogin) {
        this.waitAuthorizeLogin = waitAuthorizeLogin;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public boolean isLaunchFromCenter() {
        return launchFromCenter;
    }

    public void setLaunchFromCenter(boolean launchFromCenter) {
        this.launchFromCenter = launchFromCenter;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUUIDPrefix() {
        return UUIDPrefix;
    }

    public void setUUIDPrefix(String UUIDPrefix) {
        this.UUIDPrefix = UUIDPrefix;
    }

    /**
     * Reads DEFAULT_UUID_PREFIX only while the cached value is empty, then keeps it, falling back
     * to "none_" when the config gives null or empty. It passes context as it stands, so init or
     * setContext should run before the first call.
     */
    public String getDefaultUuidPrefix() {
        if (TextUtils.isEmpty(defaultUuidPrefix)) {
            defaultUuidPrefix = Util.getSDKConfigForKey(context, "DEFAULT_UUID_PREFIX");
            if (defaultUuidPrefix == null || defaultUuidPrefix.isEmpty()) {
                defaultUuidPrefix = "none_";
            }
        }

        return defaultUuidPrefix;
    }

    /**
     * With UUIDPrefix "abc_" and userID "42" this returns "abc_42", and with an empty prefix it
     * returns the default prefix plus "42". With no userID it returns the default prefix plus the
     * device UUID, so a configured UUIDPrefix is not used in that branch.
     */
    public String getUUID(String split) {
        String uuidPrefix = getUUIDPrefix();
        String userID = getUserID();
        if (uuidPrefix == null || uuidPrefix.isEmpty()) {
            uuidPrefix = getDefaultUuidPrefix();
        }
        if (userID != null && !userID.isEmpty()) {
            return uuidPrefix + userID;
        }

        return getDefaultUuidPrefix() + UUID.getUUID(context);
    }

    /**
     * Unlike autoLoginWithType, this never sets authorizeLogining, so it only marks that a login
     * is wanted.
     */
    public void authorizeLoginWithType(int type) {
        lastType = type;
        setWaitAuthorizeLogin(true);
        setDidAutoAuthorize(true);
    }

     public void autoLoginWithType(int type) {
        lastType = type;
        setWaitAuthorizeLogin(true);
        setDidAutoAuthorize(true);

        // The do-while(false) block runs once, and each break skips the rest. For example, with
        // init finished and successful and no login running, it falls through and sets
        // authorizeLogining.
        do{
            if(isAuthorizeIniting()) {
                break;
            }

            if(!isAuthorizeInitSuccess()) {
                break;
            }

            if(isAuthorizeLogining()) {
                break;
            }
            setAuthorizeLogining(true);

        }while (false);
    }

    /**
     * Returns true and starts autoLoginWithType only when didAutoAuthorize was still false. Every
     * later call just clears the user and login flags and returns false. The parameter hides the
     * field of the same name, but autoLoginWithType copies it into that field.
     */
    public boolean authorizeDidEnterScene(int lastType) {
        setUserID(null);
        setWaitAuthorizeLogin(false);
        setAuthorizeLoginSuccess(false);

        boolean needCallback = true;
        if(getDidAutoAuthorize()) {
            needCallback = false;
        } else {
            setDidAutoAuthorize(true);
            autoLoginWithType(lastType);
        }
        return needCallback;
    }

    /**
     * The in-progress flags are cleared for any code. A code other than 200 leaves the earlier
     * success flags as they were rather than setting them to false.
     */
    public void authorizeFinished(int code, String msg) {
        setWaitAuthorizeLogin(false);
        setAuthorizeIniting(false);
        setAuthorizeLogining(false);

        if (code == 200) {
            setAuthorizeInitSuccess(true);
            setAuthorizeLoginSuccess(true);
        }
    }

    /**
     * Applies the same flag changes as authorizeFinished, for an account switch.
     */
    public void authorizeSwitchAccountFinished(int code, String msg) {
        setWaitAuthorizeLogin(false);
        setAuthorizeIniting(false);
        setAuthorizeLogining(false);

        if(code == 200) {
            setAuthorizeInitSuccess(true);
            setAuthorizeLoginSuccess(true);
        }
    }

    /**
     * Leaves authorizeInitSuccess and didAutoAuthorize as they are, so a later
     * authorizeDidEnterScene returns false without starting a new auto login.
     */
    public void authorizeExit(int code, String msg) {
        setUserID(null);
        setWaitAuthorizeLogin(false);
        setAuthorizeLogining(false);
        setAuthorizeLoginSuccess(false);
    }

    /**
     * The config values are stored as returned. getUUID treats a null or empty prefix as absent,
     * and authorizeTypeList keeps whatever the config gives.
     */
    public void init(Activity activity) {
        context = activity;

        String uuidPrefix = Util.getSDKConfigForKey(activity, "UUID_PREFIX");
        setUUIDPrefix(uuidPrefix);
        String typeListStr = Util.getSDKConfigForKey(activity, "Authorize_Type_List");
        setAuthorizeTypeList(typeListStr);
    }

    public void initAttachContext(Context appContext) {

    }

    /**
     * Both initOnCreate methods store the same application field, so the later call wins.
     */
    public void initOnCreateHead(Application application) {
        this.application = application;
    }

    public void initOnCreateBack(Application application) {
        this.application = application;
    }

    public void setContext(Activity ctx) {
        context = ctx;
    }

    /**
     * Below Android Q (API 29) this lists three phone and storage permissions, each mapped to
     * false. On Q and later it returns an empty map.
     */
    public Map<String,Boolean> getLaunchPerimissionMap(Activity activity) {
        Map <String, Boolean> permissionMap = new HashMap<String, Boolean>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissionMap.put(Manifest.permission.READ_PHONE_STATE, false);
            permissionMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, false);
            permissionMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        }

        return permissionMap;
    }

    /**
     * The lifecycle hooks from here through onActivityResult have empty bodies.
     */
    public void onStart(Activity activity) {};

    public void onResume(Activity activity) {};

    public void onPause(Activity activity) {};

    public void onStop(Activity activity) {};

    public void onDestroy(Activity activity) {};

    public void onRestart(Activity activity) {};

    public void onNewIntent(Activity activity, Intent intent) {};

    public void onConfigurationChanged(Configuration newConfig) {};

    public void onAttachedToWindow() {};

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {};

    /**
     * These actions return false without doing anything.
     */
    public boolean openKyy(String identity, String sign) {
        return false;
    }

    public boolean openGameCenter() {
        return false;
    }

    public boolean exit() {
        return false;
    }

    public boolean showLogin() {
        return false;
    }

    public boolean showExit() {
        return false;
    }

    public void updatePlayerInfo(String extendInfo, String accInfo) {

    }

    public void updatePlayerMoreInfo(String extendInfo, String accInfo, String other) {

    }

    /**
     * Always reports 0.
     */
    public int getMuteStatus(){
        return 0;

    }

    public void goToSocialCenter() {
        return;

    }

    public Application application;
    public Activity context;
    /**
     * Set by either login-start method or by the first authorizeDidEnterScene, and never cleared
     * by the code shown.
     */
    public boolean didAutoAuthorize = false;
    public String authorizeTypeList = "";

    /**
     * authorizeIniting and authorizeLogining mark work in progress, and both finish methods clear
     * them. The success flags are set only on code 200.
     */
    public boolean authorizeIniting = false;
    public boolean authorizeInitSuccess = false;
    public boolean authorizeLogining = false;
    public boolean authorizeLoginSuccess = false;
    public boolean waitAuthorizeLogin = false;

    public String nickname = null;
    public String headUrl = null;
    public boolean launchFromCenter = false;
    public String userID = null;
    public String UUIDPrefix = "";
    public String defaultUuidPrefix = "";
    /**
     * The type in effect until a login method records another.
     */
    public int lastType = 4;
}
