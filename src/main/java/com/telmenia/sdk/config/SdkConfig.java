/*
 * Loads sdk_config.json from the classpath once, on the first getInstance call, and answers
 * lookups from the parsed object. Content that cannot be parsed is logged and replaced with an
 * empty object, so later lookups still work and simply find nothing.
 */
package com.telmenia.sdk.config;

import android.util.Log;

import com.telmenia.utils.IOUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk配置, 读取类路径下的sdk_config.json: "game"为游戏配置, 其余每个sdk名称一项
 */
public class SdkConfig {

    private static final String CONFIG_FILE = "sdk_config.json";
    private static SdkConfig sInstance;
    private JSONObject mConfig;

    public static SdkConfig getInstance() {
        if (sInstance == null) {
            sInstance = new SdkConfig();
        }
        return sInstance;
    }

    private SdkConfig() {
        try {
            // The class loader resolves the name from the classpath root, and the whole resource
            // is read into a string before parsing.
            mConfig = new JSONObject(IOUtils.readString(SdkConfig.class.getClassLoader().getResourceAsStream(CONFIG_FILE)));
        } catch (JSONException e) {
            Log.e("SdkConfig", CONFIG_FILE + " not readable: " + e.getMessage());
            mConfig = new JSONObject();
        }
    }

    public JSONObject getConfig(String sdkName) {
        // Returns null when the name is absent or its value is not a JSON object.
        return mConfig.optJSONObject(sdkName);
    }

    public String getGameConfig(String key) {
        JSONObject game = mConfig.optJSONObject("game");
        // A missing game section and a missing key both give "", so callers cannot tell the two
        // apart.
        return game == null ? "" : game.optString(key);
    }
}
