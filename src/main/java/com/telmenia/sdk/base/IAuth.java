/*
 * Login by auth type, logout, auth info as JSON, and real-name verification queries and prompts.
 */
package com.telmenia.sdk.base;

import org.json.JSONObject;

public interface IAuth {

    void login(int authType);

    boolean logout();

    JSONObject getAuthInfo();

    boolean openRealNameAlert();

    boolean isSupportRealName();

    boolean isSupportOpenRealNameAlert();

    void requestRealNameInfo();
}
