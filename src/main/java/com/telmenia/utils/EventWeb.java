/*
 * Event that carries a URL and a message; both stay empty and the type stays 0 until setInfo fills
 * them and sets type 2.
 */
package com.telmenia.utils;

public class EventWeb extends EventBase {

    private String url = "";

    private String msg = "";

    public EventWeb()
    {

    }

    public void setInfo(String url, String msg)
    {
        this.url = url;
        this.msg = msg;
        setEventType(2);
    }

    public String getUrl()
    {
        return this.url;
    }

    public String getMsg()
    {
        return this.msg;
    }
}
