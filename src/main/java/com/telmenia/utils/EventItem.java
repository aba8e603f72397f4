/*
 * An event carrying an SDK result: module name, SDK name, an ID, a code, optional JSON data and a
 * message. The fields keep their empty defaults until setInfo fills them all in one call and marks
 * the event as type 0, which differs from the type 1 that EventPay sets.
 */
package com.telmenia.utils;

import org.json.JSONObject;

public class EventItem extends EventBase {

    private String modelName = "";

    private String sdkName = "";

    private String ID = "";

    private int code = 0;

    /**
     * Stays null unless setInfo is given an object, so readers must allow for null.
     */
    private JSONObject data = null;

    private String msg = "";

    public EventItem()
    {

    }

    public void setInfo(String modelName, String sdkName, String ID, int code, JSONObject data, String msg)
    {
        this.modelName = modelName;
        this.sdkName = sdkName;
        this.ID = ID;
        this.code = code;
        this.data = data;
        this.msg = msg;
        setEventType(0);
    }

    public String getModelName()
    {
        return this.modelName;
    }

    public String getSdkName()
    {
        return this.sdkName;
    }

    public String getID()
    {
        return this.ID;
    }

    public int getCode()
    {
        return this.code;
    }

    public JSONObject getData()
    {
        return this.data;
    }

    public String getMsg()
    {
        return this.msg;
    }
}
