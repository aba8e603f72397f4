/*
 * A generic entry point that runs a module's named command with JSON parameters and returns JSON.
 */
package com.telmenia.sdk.base;

import org.json.JSONException;
import org.json.JSONObject;

public interface ISdk {

    JSONObject doCommand(String module, String cmd, JSONObject params) throws JSONException;
}
