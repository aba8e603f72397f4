/*
 * Stand-in for ByteDance GroMore (com.bytedance.msdk), an ad service that is not rebuilt here:
 * an ad network that fills every request whose ad-unit id is non-empty and plays each ad through.
 */
package com.bytedance.msdk.api.v2;

import java.util.Map;

public class GMConfigUserInfoForSegment {

    private String userId;
    private String gender;
    private String channel;
    private String subChannel;
    private int age;
    private String userValueGroup;
    private Map<String, String> customInfos;

    public void setUserId(String userId) { this.userId = userId; }

    public void setGender(String gender) { this.gender = gender; }

    public void setChannel(String channel) { this.channel = channel; }

    public void setSubChannel(String subChannel) { this.subChannel = subChannel; }

    public void setAge(int age) { this.age = age; }

    public void setUserValueGroup(String group) { this.userValueGroup = group; }

    public void setCustomInfos(Map<String, String> customInfos) { this.customInfos = customInfos; }
}
