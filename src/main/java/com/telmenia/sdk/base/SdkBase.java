/*
 * Base for SDK modules that follow the application and activity lifecycle. The constructor
 * registers the module's permissions. Lifecycle callbacks keep references to the Application, the
 * splash Activity and the main Activity, and onDestroy drops the Application and Activity
 * references. Subclasses answer game commands by overriding doCommand, whose default reply carries
 * code 300. They report results with sendEvent, which wraps the event in a JSON message tagged
 * with the module and SDK name and hands it to JavaToGame. Configuration is looked up by the name
 * set through setName.
 */
package com.telmenia.sdk.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.telmenia.bridge.JavaToGame;
import com.telmenia.sdk.config.EasyConfig;
import com.telmenia.sdk.config.SdkConfig;
import com.telmenia.sdk.manager.PermissionManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SdkBase extends EasyConfig implements IAppLife, ISdk {

    protected String mName;
    protected String mModuleName;
    protected Application mApp;
    protected Activity mSplashActivity;
    protected Activity mActivity;

    public SdkBase() {
        // getPermissions is overridable and called from the constructor, so a subclass override
        // runs before that subclass's own fields are initialised and must not rely on them.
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

    @Override
    public void onApplicationAttachContextBefore(Context baseContext) {

    }

    @Override
    public void onApplicationAttachContext(Context baseContext) {

    }

    @Override
    public void onApplicationCreateBefore(Application application) {

    }

    @Override
    public void onApplicationCreate(Application application) {
        // Set here and cleared in onDestroy, so it is null before this callback and after
        // teardown.
        mApp = application;
    }

    @Override
    public void onAttachBaseContext(Application app, Context baseContext) {

    }

    @Override
    public void onApplicationConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory(Context context) {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onSplashCreate(Activity splashActivity) {
        mSplashActivity = splashActivity;
    }

    @Override
    public void onCreate(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // mSplashActivity is not cleared here and keeps its value after teardown.
        mApp = null;
        mActivity = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public JSONObject doCommand(String module, String cmd, JSONObject params) throws JSONException {
        // Default reply for commands a module does not handle: code 300 and no result field.
        // QttSyAuth, by contrast, returns 200 with a result for the commands it answers.
        JSONObject resultObj = new JSONObject();
        resultObj.putOpt("code", 300);
        return resultObj;
    }

    public JSONObject getConfig() {
        // Keyed by getName(), so setName must be called first; until then the lookup uses a null
        // name.
        return SdkConfig.getInstance().getConfig(getName());
    }

    /**
     * Example: sendEvent("auth_login_result", 0, null, null) builds an object with module,
     * sdkName, eventKey "auth_login_result" and code 0. putOpt skips null values, so data and
     * errorMsg are left out, as are module or sdkName if those names were never set.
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
        // Sent even if building the message threw, in which case the game receives only the fields
        // added before the failure.
        JavaToGame.sendToGame(retMsg);
    }

    /**
     * Returns null by default. Subclasses override it to supply the map that the constructor
     * registers.
     */
    public Map<String, Boolean> getPermissions() {
        return null;
    }

}
