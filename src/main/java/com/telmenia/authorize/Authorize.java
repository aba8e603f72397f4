/*
 * Connects a game to an Android login module that needs no account system, reporting results to
 * the game as JSON through JavaToGame. A lazily created shared instance works on static fields, so
 * an instance installed with setInstance sees the same status and ticket data. init runs the base
 * setup and then initSDK, but only while the status is NotInit or InitFail. A login request
 * immediately reports a guest login success, and getAuthInfo returns a JSON snapshot of the stored
 * ticket fields.
 */
package com.telmenia.authorize;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.telmenia.bridge.JavaToGame;

import org.json.JSONException;
import org.json.JSONObject;

public class Authorize extends AuthorizeBase {
    final private String TAG = "QTTAuth";
    static private Authorize instance;
    static private AuthType mAuthType = AuthType.GUEST;
    static private AuthStatus mAuthStatus = AuthStatus.NotInit;
    static private boolean mIsWaitAuth = false;
    static private String mUserId = null;
    static private String mNickname = null;
    static private String mHeadUrl = null;
    static private String mTicket;
    static private String mTK;
    static private String mTuid;
    static private boolean mQttIsGuest;

    /**
     * Creates the instance on the first call and returns that same object until setInstance
     * replaces it.
     */
    static public Authorize getInstance(){
        if(instance == null){
            instance = new Authorize();
        }
        return instance;

    }

    static public void setInstance(Authorize ins) {
        instance = ins;
    }

    public Authorize() {
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);
        // After a successful or in-progress init, a repeated init call skips initSDK.
        if(mAuthStatus == AuthStatus.NotInit || mAuthStatus == AuthStatus.InitFail) {
            initSDK();
        }
    }

    /**
     * Wraps every result in one envelope tagged module "auth" and sdkName "qtt". putOpt leaves out
     * any null value, so a null data or errorMsg is simply absent. A JSONException is only
     * printed, and the possibly partial message is still sent.
     */
    private void SendMsg(String eventKey, int code, JSONObject data, String errorMsg) {
        JSONObject msg = new JSONObject();
        try {
            msg.putOpt("module", "auth");
            msg.putOpt("sdkName", "qtt");
            msg.putOpt("eventKey", eventKey);
            msg.putOpt("code", code);
            msg.putOpt("data", data);
            msg.putOpt("errorMsg", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JavaToGame.sendToGame(msg);
    }

    @Override
    public void authorizeLoginWithType(int type) {
        super.authorizeLoginWithType(type);
        //没有账号系统 直接触发登录成功
        JSONObject jsonObject = new JSONObject();
        // The status is set before the message is sent, so code that reacts to the message sees
        // LoginSuccess.
        mAuthStatus = AuthStatus.LoginSuccess;
        try {
            jsonObject.putOpt("ticket", "");
            jsonObject.putOpt("platform", "");

            // The requested type is passed only to the base class. The reply always carries
            // authType 1 and loginType 0, which is the index of GUEST.
            jsonObject.putOpt("authType", 1);
            jsonObject.putOpt("loginType", AuthType.GUEST.getIndex());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMsg("auth_login_result", 200, jsonObject, "success");

    }

    public JSONObject getAuthInfo() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.putOpt("ticket", mTicket);
            // loginType here is always 3, the index of QQ, whatever mAuthType holds. Null ticket,
            // tk or tuid values are left out by putOpt, while isQttGuest is always present.
            jsonObject.putOpt("loginType", AuthType.QQ.getIndex());
            jsonObject.putOpt("tk", mTK);
            jsonObject.putOpt("tuid", mTuid);
            jsonObject.putOpt("isQttGuest", mQttIsGuest);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    private void initSDK() {

    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {

    }

    public void onPause(Activity activity) {

    }

    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    public void onAttachedToWindow() {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onBackPressed() {

    }

    /**
     * The index, not the ordinal, is the number written into JSON, so UNKNOW maps to -1.
     */
    enum AuthType {
        UNKNOW(-1),
        GUEST(0),
        TENCENT_GUEST(1),
        WECHAT(2),
        QQ(3),
        NORMAL(4),
        CHANGBA(5),
        ACCOUNT(6),;

        private int index;

        AuthType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return this.index;
        }
    }

    /**
     * The index values run 0 through 6 in declaration order.
     */
    public static enum AuthStatus {
        NotInit(0),
        Initing(1),
        InitSuccess(2),
        InitFail(3),
        Logining(4),
        LoginSuccess(5),
        LoginFail(6),;


        private int index;
        private AuthStatus(int index) {
            this.index = index;
        }

        public int getIndex() {
            return this.index;
        }
    }
}
