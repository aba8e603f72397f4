/*
 * Tests the SDK base layer. An SdkNoLife subclass sends events through JavaToGame tagged with its
 * module and name. SdkConfig and the SDK getters read the shipped settings, giving empty or null
 * answers for absent keys. PermissionManager gathers the permissions each SDK declares.
 */
package com.telmenia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.telmenia.GameHarness;
import com.telmenia.sdk.auth.QttSyAuth;
import com.telmenia.sdk.base.SdkNoLife;
import com.telmenia.sdk.config.SdkConfig;
import com.telmenia.sdk.manager.PermissionManager;
import com.telmenia.sdk.share.QttSyShare;
import com.telmenia.utils.DeviceUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkFrameworkTest {

    @Test
    public void sdkNoLifeSendsItsEvent() throws Exception {
        // Installed before the send, so the event is caught as parsed JSON.
        List<JSONObject> sent = GameHarness.sentToGame();
        SdkNoLife sdk = new SdkNoLife() {
            @Override
            public JSONObject doCommand(String module, String cmd, JSONObject params) {
                return new JSONObject();
            }
        };
        // setName shows up as sdkName and setModuleName as module in the sent event.
        sdk.setName("push");
        sdk.setModuleName("app");
        // The JSONObject passed here is sent under data.
        sdk.sendEvent("push_token", 200, new JSONObject("{\"token\":\"t1\"}"), "");
        assertEquals("push_token", sent.get(0).getString("eventKey"));
        assertEquals("app", sent.get(0).getString("module"));
        assertEquals("push", sent.get(0).getString("sdkName"));
        assertEquals("t1", sent.get(0).getJSONObject("data").getString("token"));
    }

    @Test
    public void shippedSettingsAreRead() {
        SdkConfig config = SdkConfig.getInstance();
        assertEquals("qtt_", config.getConfig("qtt").optString("uuidPrefix"));
        assertNull(config.getConfig("absent"));
        assertEquals("1001", config.getGameConfig("channelId"));
        // An absent game config key gives an empty string, whereas getConfig gives null for an
        // absent section.
        assertEquals("", config.getGameConfig("absent"));
        assertEquals(1001, DeviceUtils.getChannelId());

        QttSyAuth auth = new QttSyAuth();
        // The name picks the config section. The named SDK reads the qtt section, while an SDK
        // with no name set gets empty strings.
        auth.setName("qtt");
        assertEquals("qtt_", auth.getConfigString("uuidPrefix"));
        assertEquals("", auth.getConfigString("absent"));
        assertNull(auth.getConfigJSON("absent"));
        QttSyShare unnamed = new QttSyShare();
        assertEquals("", unnamed.getConfigString("uuidPrefix"));
    }

    @Test
    public void permissionManagerTakesEachSdksPermissions() {
        new QttSyShare(); // no permissions of its own
        // Constructing the SDK is enough for PermissionManager to collect its map, as the size
        // check below relies on.
        new QttSyShare() {
            @Override
            public Map<String, Boolean> getPermissions() {
                return Collections.singletonMap(Manifest.permission.CAMERA, true);
            }
        };
        Map<String, Boolean> all = PermissionManager.getInstance().getPermissions();
        assertEquals(1, all.size());
        // The Boolean set for the permission comes back as given.
        assertTrue(all.get(Manifest.permission.CAMERA));
    }
}
