/*
 * Overrides the shareWXLink hook of ShareBase: it reads title, desc, index, link and a useSysShare
 * flag (default false) from the JSON and always returns true.
 */
package com.telmenia.sdk.share;

import org.json.JSONObject;

public class QttSyShare extends ShareBase {
    @Override
    public boolean shareWXLink(JSONObject jsonObject) {
        String title = jsonObject.optString("title");
        String desc = jsonObject.optString("desc");
        String index = jsonObject.optString("index");
        String link = jsonObject.optString("link");
        boolean useSysShare = jsonObject.optBoolean("useSysShare", false);
        return true;
    }
}
