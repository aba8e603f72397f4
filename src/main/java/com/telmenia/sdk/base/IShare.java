/*
 * Shares a WeChat link described by a JSON object and returns a boolean result.
 */
package com.telmenia.sdk.base;

import org.json.JSONObject;

public interface IShare {

    boolean shareWXLink(JSONObject jsonObject);
}
