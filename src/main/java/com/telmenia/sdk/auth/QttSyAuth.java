/*
 * An auth module built on AuthBase. On the first onCreate it marks itself as initialising. After
 * that it serves game commands through doCommand and adds its own login fields to getAuthInfo.
 * doCommand maps a command name to a numbered handler. The three dialog commands answer directly
 * with code 200 and a value flag, while the five other commands it knows, and any unknown one,
 * fall through to the superclass's doCommand. The ticket, tk, tuid and guest values are static, so
 * every instance reads the same values.
 */
package com.telmenia.sdk.auth;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class QttSyAuth extends AuthBase {
    static String TAG = "QttSyAuth";
    static boolean mQttIsGuest;
    static String mTicket;
    static String mTK;
    static String mTuid;

    static int lastAuthType;

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        // Initialisation is only started from the NotInit or InitFail states. Once initSdk has
        // moved the status to Initing, a repeated onCreate skips it.
        if (mAuthStatus == AuthStatus.NotInit || mAuthStatus == AuthStatus.InitFail){
            initSdk();
            Log.e(TAG, "onCreate 初始化: -------------" + mAuthStatus);
        }

    }

    @Override
    public JSONObject doCommand(String module, String cmd, JSONObject params)  {
        JSONObject result = new JSONObject();
        try {
            // The first pass turns the command string into a handler index. An unknown command
            // leaves it at -1, which matches no case below, so defResult stays null and the
            // superclass handles it. A null cmd throws NullPointerException from this switch, and
            // the JSONException catch does not stop that.
            int method = -1;
            switch (cmd) {
                case AuthConst.CMD.SHOW_EXIT_ALERT:
                    method = 0;
                    break;
                case AuthConst.CMD.SHOW_FEEDBACK:
                    method = 1;
                    break;
                case AuthConst.CMD.SHOW_WITHDRAW_AUTH:
                    method = 2;
                    break;
                case AuthConst.CMD.SHOW_QTT_AUTH:
                    method = 3;
                    break;
                case AuthConst.CMD.REPORT_QTT_INFO:
                    method = 4;
                    break;
                case AuthConst.CMD.OPEN_QTT_QRGAME:
                    method = 5;
                    break;
                case AuthConst.CMD.SET_GAME_HOT_FIXED_VERSION:
                    method = 6;
                    break;
                case AuthConst.CMD.FACE_VERIRY:
                    method = 7;
                    break;
            }
            // Only the three dialog cases set defResult. Example: cmd showFeedback gives method 1,
            // showFeedback returns false, and the reply is {"code":200,"result":{"value":false}}.
            JSONObject defResult = null;
            switch (method) {
                case 0: { // 退出弹窗
                    boolean isShow = showExitAlert();
                    defResult = new JSONObject();
                    defResult.putOpt("value", isShow);
                    break;
                }
                case 1: { // 反馈
                    boolean isShow = showFeedback();
                    defResult = new JSONObject();
                    defResult.putOpt("value", isShow);
                    break;
                }
                case 2: { // 提现
                    // optInt yields 0 when the key is missing or cannot be read as a number, so
                    // params without amount or wdType still reach showWithdrawAuth with zeros.
                    // params itself must not be null.
                    int amount = params.optInt("amount");
                    int wdType = params.optInt("wdType");
                    boolean isShow = showWithdrawAuth(wdType, amount);
                    defResult = new JSONObject();
                    defResult.putOpt("value", isShow);
                    break;
                }
                case 3: { // 弹出Qtt授权
                    showQttAuth();
                    break;
                }
                case 4: {
                    reportQttInfo(params);
                    break;
                }
                case 5: {
                    openQttQrGame(params);
                    break;
                }
                case 6: {
                    setGameHotFixedVersion(params);
                    break;
                }
                case 7: {
                    faceVerify();
                    break;
                }
            }

            // Cases 3 to 7 run their handler and still arrive here with defResult null. The same
            // cmd and params are then passed on to the superclass, and its reply is returned
            // instead.
            if (defResult != null) {
                result.putOpt("code", 200);
                result.putOpt("result", defResult);
            }else {
                result = super.doCommand(module, cmd, params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void login(int authType) {
        super.login(authType);
    }

    @Override
    public JSONObject getAuthInfo() {
        // Extends the superclass's info rather than replacing it. putOpt skips null values, so the
        // ticket, tk and tuid keys appear only once those static fields are set. isQttGuest is
        // always written as a boolean, and loginType is always 3.
        JSONObject authInfo = super.getAuthInfo();
        try {
            authInfo.putOpt("ticket", mTicket);
            authInfo.putOpt("loginType", 3);
            authInfo.putOpt("tk", mTK);
            authInfo.putOpt("tuid", mTuid);
            authInfo.putOpt("isQttGuest", mQttIsGuest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return authInfo;
    }

    private void initSdk() {
        // Sets the waiting flag together with the Initing status. Initing is what keeps onCreate
        // from calling this method again.
        mIsWaitAuth = true;
        mAuthStatus = AuthStatus.Initing;

    }

    /**
     * 退出弹窗
     * @return 弹出结果，是否弹出
     */
    private boolean showExitAlert() {
        return false;
    }

    /**
     * 反馈
     * @return 弹出结果
     */
    private boolean showFeedback() {
        return false;
    }

    /**
     * 提现
     */
    private boolean showWithdrawAuth(int wdType, int amount) {
        return false;
    }

    /**
     * 弹出Qtt授权
     */
    private void showQttAuth() {

    }

    /**
     * 上报Qtt信息
     */
    private void reportQttInfo(JSONObject params) {

    }

    private void openQttQrGame(JSONObject params) {

    }

    private void setGameHotFixedVersion(JSONObject params) {

    }

    private void faceVerify() {

    }
}
