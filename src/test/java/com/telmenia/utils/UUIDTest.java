/*
 * Checks UUID's install id and device id reads. The install id is made once, returned unchanged on
 * later calls, and written to an INSTALLATION file under the save path. The device id is read from
 * the telephony service only while READ_PHONE_STATE is granted.
 */
package com.telmenia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UUIDTest {

    @Test
    public void installIdIsMadeOnceAndStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String id = UUID.getUUID(app);
        assertTrue(id, id.startsWith("install-")); // no OAID yet: a random install id
        // The second call returns the stored id instead of making a new one.
        assertEquals(id, UUID.getUUID(app));

        File stored = new File(Util.getSavePath(app), "INSTALLATION");
        // The file holds exactly the id text.
        assertEquals(id, new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void deviceIdIsReadOnlyWithPhoneStatePermission() {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the device id that the telephony service will report.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000017");

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("860000000000017", UUID.readDeviceID(app));

        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // Without the permission, an empty string comes back rather than an exception.
        assertEquals("", UUID.readDeviceID(app));
    }
}
