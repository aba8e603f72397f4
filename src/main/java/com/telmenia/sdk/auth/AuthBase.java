/*
 * Abstract base for an auth channel that routes string commands from doCommand to the auth methods
 * and keeps login type, status and user fields that getAuthInfo turns into JSON. Outcomes go out
 * through sendEvent callbacks, most of which attach a fresh getAuthInfo snapshot. Subclasses
 * override login, logout and the real-name methods, whose defaults here report no support.
 */
package com.telmenia.sdk.auth;

import com.telmenia.sdk.base.IAuth;
import com.telmenia.sdk.base.SdkBase;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AuthBase extends SdkBase implements IAuth {
    /**
     * Starts as GUEST and NotInit until login or a subclass changes them.
     */
    protected AuthType mAuthType = AuthType.GUEST;
    protected AuthStatus mAuthStatus = AuthStatus.NotInit;
    // 是否等待登录
    protected boolean mIsWaitAuth = false;
    protected String mUserId = null;
    protected String mNickname = null;
    protected String mHeadUrl = null;

    /**
     * The index is the number reported as "authType" by getAuthInfo, and login maps incoming ints
     * 0 to 6 onto the matching constants.
     */
    enum AuthType {
        // 未知
        UNKNOW(-1),
        // 游客登录
        GUEST(0),
        // 腾讯游客账号
        TENCENT_GUEST(1),
        // 微信登录
        WECHAT(2),
        // QQ登录
        QQ(3),
        // 正常登录
        NORMAL(4),
        // 长叭登录
        CHANGBA(5),
        // 账号登录
        ACCOUNT(6),
    ;

        private int index;
        private AuthType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * No method in this class assigns mAuthStatus, so its reported index stays 0 unless a subclass
     * sets it.
     */
    public enum AuthStatus {
        NotInit(0),
        Initing(1),
        InitSuccess(2),
        InitFail(3),
        Logining(4),
        LoginSuccess(5),
        LoginFail(6);

        private int index;
        private AuthStatus(int index) {
            this.index = index;
        }
        public int getIndex() {
            return index;
        }
    }

    @Override
    public JSONObject doCommand(String module, String cmd, JSONObject params) throws JSONException {
        // The base result is reused as the envelope, and "code" and "result" are added to it
        // below.
        JSONObject superResult = super.doCommand(module, cmd, params);
        // 200 marks a known command; an unknown cmd sets 300 and leaves result as an empty object.
        int code = 200;
        JSONObject result = new JSONObject();
        // Switching on a null cmd throws NullPointerException.
        switch (cmd) {
            case AuthConst.CMD.GET_AUTH_INFO:{
                // The info object replaces result itself rather than being wrapped under "value".
                result = getAuthInfo();
                break;
            }
            case AuthConst.CMD.LOGIN:{
                // optInt yields 0 when "authType" is absent, so a missing parameter selects GUEST;
                // like REQUEST_REALNAME_INFO, this command returns an empty result.
                login(params.optInt("authType"));
                break;
            }
            case AuthConst.CMD.LOGOUT:{
                result.putOpt("value", logout());
                break;
            }
            case AuthConst.CMD.OPEN_REALNAME_ALERT:{
                result.putOpt("value", openRealNameAlert());
                break;
            }
            case AuthConst.CMD.IS_SUPPORT_REALNAME:{
                result.putOpt("value", isSupportRealName());
                break;
            }
            case AuthConst.CMD.IS_SUPPORT_OPEN_REALNAME_ALERT:{
                result.putOpt("value", isSupportOpenRealNameAlert());
                break;
            }
            case AuthConst.CMD.REQUEST_REALNAME_INFO:{
                requestRealNameInfo();
                break;
            }
            default:{
                code = 300;
            }
        }
        superResult.putOpt("code", code);
        superResult.putOpt("result", result);
        return superResult;
    }

    @Override
    public void login(int authType) {
        // 此方法各个不同渠道区分
        switch (authType) {
            case 0:
                mAuthType = AuthType.GUEST;
                break;
            case 1:
                mAuthType = AuthType.TENCENT_GUEST;
                break;
            case 2:
                mAuthType = AuthType.WECHAT;
                break;
            case 3:
                mAuthType = AuthType.QQ;
                break;
            case 4:
                mAuthType = AuthType.NORMAL;
                break;
            case 5:
                mAuthType = AuthType.CHANGBA;
                break;
            case 6:
                mAuthType = AuthType.ACCOUNT;
                break;
            default:
                mAuthType = AuthType.UNKNOW;
                break;
        }
    }

    @Override
    public boolean logout() {
        return false;
    }

    @Override
    public JSONObject getAuthInfo() {
        JSONObject result = new JSONObject();
        // putOpt skips null values, so a null mUserId, nickname or headUrl leaves that key out; on
        // JSONException the partly filled object is still returned.
        try {
            result.putOpt("sdkName", mName);
            result.putOpt("authType", mAuthType.getIndex());
            result.putOpt("authStatus", mAuthStatus.getIndex()); // 0 init not, 1 initing, 2 init success, 3 init fail, 4 login ing, 5 login success， 6 login fail
            result.putOpt("isWaitAuth", mIsWaitAuth);
            result.putOpt("uuid", getUUID()); // uuidPrefix + userId
            result.putOpt("userId", mUserId);
            result.putOpt("nickname", mNickname);
            result.putOpt("headUrl", mHeadUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean openRealNameAlert() {
        return false;
    }

    @Override
    public boolean isSupportRealName() {
        return false;
    }

    @Override
    public boolean isSupportOpenRealNameAlert() {
        return false;
    }

    @Override
    public void requestRealNameInfo() {
        // Without channel support the answer comes as an event with code 500 and empty info, not
        // as a return value.
        onRealNameInfo(500, new JSONObject(), "不支持实名认证");
    }

    // 登录回调
    public void onLoginResult(int errcode, String errMsg) {
        // getAuthInfo runs at send time, so fields must be updated before this callback for the
        // event to carry the new user.
        sendEvent(AuthConst.EVENT.AUTH_LOGIN_RESULT, errcode, getAuthInfo(), errMsg);
    }

    // 登出回调
    public void onLogoutResult(int errcode, String errMsg) {
        sendEvent(AuthConst.EVENT.AUTH_LOGOUT_RESULT, errcode, getAuthInfo(), errMsg);
    }

    public void onChangeAccount(int errcode, String errMsg){
        sendEvent(AuthConst.EVENT.AUTH_CHANGE_ACCOUT, errcode, getAuthInfo(), errMsg);
    }

    public void onExitGame() {
        // The exit event always uses code 200, null data and an empty message.
        sendEvent(AuthConst.EVENT.AUTH_EXIT, 200, null, "");
    }

    public void onRealNameInfo(int errcode, JSONObject realInfo, String errMsg) {
        sendEvent(AuthConst.EVENT.AUTH_REAL_NAME_INFO, errcode, realInfo, errMsg);
    }

    public String getUUIDPrefix() {
        // Read from the channel config under "uuidPrefix".
        return getConfigString("uuidPrefix");
    }

    public String getUUID() {
        String prix = getUUIDPrefix();
        // With no user id the UUID is empty whatever the prefix; with prefix "tm_" and id "42" it
        // is "tm_42".
        if (mUserId == null || mUserId.isEmpty())
            return "";
        return prix + mUserId;
    }

}
