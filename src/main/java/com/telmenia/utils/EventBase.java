/*
 * Holds an integer event type, 0 until set, so subclasses can mark which kind of event they carry.
 */
package com.telmenia.utils;

public class EventBase {

    private int EventType = 0;

    public EventBase()
    {

    }

    public void setEventType(int eventType)
    {
        this.EventType = eventType;
    }

    public int getEventType()
    {
        return this.EventType;
    }
}
