/*
 * Pushes messages from native code to the game through one registered IJavaToGame callback,
 * passing each JSON object as its string form. sendEvent builds the standard event envelope first.
 * setJavaToGame must be called before any send, or messages are only logged and dropped.
 */
package com.telmenia.bridge;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 原生端到游戏端指令.
 */
public class JavaToGame {

    private static IJavaToGame sJavaToGame;

    public static void setJavaToGame(IJavaToGame callback) {
        sJavaToGame = callback;
    }

    public static void sendToGame(JSONObject message){
        Log.i("JavaToGame", message.toString());
        if (sJavaToGame != null) {
            sJavaToGame.sendToGame(message.toString());
        } else {
            Log.e("JavaToGame", "please call JavaToGame.setJavaToGame() first");
        }
    }

    public static void sendEvent(String module, String sdkName, String eventKey, int errorCode, JSONObject data, String errorMsg) {
        JSONObject message = new JSONObject();
        try {
            message.putOpt("module", module);
            message.putOpt("sdkName", sdkName);
            message.putOpt("eventKey", eventKey);
            message.putOpt("code", errorCode);
            message.putOpt("data", data);
            // putOpt leaves out keys whose value is null, so a null data or errorMsg is absent
            // from the message rather than sent as null.
            message.putOpt("errorMsg", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendToGame(message);
    }
}
