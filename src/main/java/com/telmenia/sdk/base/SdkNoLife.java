/*
 * A lighter base for SDK modules that need no lifecycle callbacks or config lookup. It stores the
 * SDK and module names, registers permissions on construction and builds event messages for the
 * game the same way SdkBase does. The names are private, so subclasses reach them only through the
 * getters and setters.
 */
package com.telmenia.sdk.base;

import com.telmenia.bridge.JavaToGame;
import com.telmenia.sdk.manager.PermissionManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SdkNoLife implements ISdk {

    private String mName;
    private String mModuleName;

    public SdkNoLife() {
        // As in SdkBase, an overriding getPermissions runs before the subclass's fields are
        // initialised.
        PermissionManager.getInstance().addPermissions(getPermissions());
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getModuleName() {
        return mModuleName;
    }

    public void setModuleName(String name) {
        this.mModuleName = name;
    }

    /**
     * putOpt leaves null module, name, data or errorMsg values out of the message. The message is
     * sent even if building it failed part way.
     */
    public void sendEvent(String eventKey, int code, JSONObject data, String errorMsg) {
        JSONObject retMsg = new JSONObject();
        try {
            retMsg.putOpt("module", getModuleName());
            retMsg.putOpt("sdkName", getName());
            retMsg.putOpt("eventKey", eventKey);
            retMsg.putOpt("code", code);
            retMsg.putOpt("data", data);
            retMsg.putOpt("errorMsg", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JavaToGame.sendToGame(retMsg);
    }

    public Map<String, Boolean> getPermissions() {
        return null;
    }
}
