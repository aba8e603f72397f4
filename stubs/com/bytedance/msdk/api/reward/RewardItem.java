/*
 * Stand-in for ByteDance GroMore (com.bytedance.msdk), an ad service that is not rebuilt here:
 * an ad network that fills every request whose ad-unit id is non-empty and plays each ad through.
 */
package com.bytedance.msdk.api.reward;

import java.util.HashMap;
import java.util.Map;

public class RewardItem {

    private final Map<String, Object> customData = new HashMap<>();

    /** The stand-in verifies every reward on the client; it has no server-side verification. */
    public boolean rewardVerify() {
        return true;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }
}
