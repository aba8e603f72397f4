/*
 * Base for config readers: subclasses supply the JSON object, and the helpers read single keys
 * from it.
 */
package com.telmenia.sdk.config;

import org.json.JSONObject;

/**
 * 读取sdk配置的基类, 由子类给出自己的配置
 */
public abstract class EasyConfig {

    public abstract JSONObject getConfig();

    public String getConfigString(String key) {
        JSONObject config = getConfig();
        // A null config gives "" rather than null, and optString also gives "" for a missing key.
        return config == null ? "" : config.optString(key);
    }

    public JSONObject getConfigJSON(String key) {
        JSONObject config = getConfig();
        // Unlike the string helper, this returns null for a missing config or a missing key.
        return config == null ? null : config.optJSONObject(key);
    }
}
