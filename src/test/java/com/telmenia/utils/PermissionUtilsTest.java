/*
 * Tests PermissionUtils with a plain activity and a map from permission names to whether each one
 * is essential. The tests cover which permissions get requested, and how request results are
 * judged. They check when the static noRequestPermission flag is set, the map of display texts per
 * permission group, and the granted checks for phone and storage.
 */
package com.telmenia.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    private Activity mActivity;
    /**
     * A value of true marks a permission as essential.
     */
    private final Map<String, Boolean> mPermissions = new HashMap<>();

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // The flag is static, so it is reset before each test to keep one test's outcome from
        // leaking into the next.
        PermissionUtils.noRequestPermission = false;
        // Phone and camera are essential; write storage is not.
        mPermissions.put(Manifest.permission.READ_PHONE_STATE, true);
        mPermissions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        mPermissions.put(Manifest.permission.CAMERA, true);
    }

    @Test
    public void requestsOnlyWhatIsMissingAndEssentialWhenAsked() {
        // Camera is already granted, so it is never requested.
        shadowOf(mActivity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // With the last argument true, only missing essential permissions are asked; camera is
        // granted and write storage is optional, leaving just the phone permission, and true means
        // a request was made.
        assertTrue(PermissionUtils.requestPermissions(mActivity, mPermissions, 100, true));
        ShadowActivity.PermissionsRequest request = shadowOf(mActivity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        assertEquals(100, request.requestCode);

        // With false, optional ones are asked too: phone and write storage, 2 in all.
        assertTrue(PermissionUtils.requestPermissions(mActivity, mPermissions, 101, false));
        assertEquals(2, shadowOf(mActivity).getLastRequestedPermission().requestedPermissions.length);

        shadowOf(mActivity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Returns false when nothing is missing, and also for an empty map.
        assertFalse(PermissionUtils.requestPermissions(mActivity, mPermissions, 102, false));
        assertFalse(PermissionUtils.requestPermissions(mActivity, new HashMap<String, Boolean>(), 103, false));
    }

    @Test
    public void resultFailsOnlyForAnEssentialDenial() {
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        int denied = PackageManager.PERMISSION_DENIED;
        int granted = PackageManager.PERMISSION_GRANTED;

        // Denying only the optional write storage still counts as success.
        assertTrue(PermissionUtils.onRequestPermissionsResult(mActivity, asked, new int[]{denied, granted}, mPermissions));
        assertFalse(PermissionUtils.noRequestPermission);

        // Phone is essential, so its denial fails the result; with a rationale to show, the flag
        // stays false.
        shadowOf(mActivity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        assertFalse(PermissionUtils.onRequestPermissionsResult(mActivity, asked, new int[]{granted, denied}, mPermissions));
        assertFalse(PermissionUtils.noRequestPermission);

        // Same denial with no rationale: the result fails and the static flag is set.
        shadowOf(mActivity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
        assertFalse(PermissionUtils.onRequestPermissionsResult(mActivity, asked, new int[]{granted, denied}, mPermissions));
        assertTrue(PermissionUtils.noRequestPermission); // "don't ask again"
    }

    @Test
    public void infoMapHasTheTextsOfEssentialPermissionGroups() {
        // Makes read storage essential, so the storage group gets an entry.
        mPermissions.put(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        // Keys are permission groups, each holding display texts such as title.
        Map<String, Map<String, String>> info = PermissionUtils.getPermissionInfoMap(mActivity, mPermissions);
        assertEquals(2, info.size()); // phone and storage; the camera has no text, write storage is not essential
        assertEquals("电话权限", info.get(Manifest.permission_group.PHONE).get("title"));
        assertEquals("存储权限", info.get(Manifest.permission_group.STORAGE).get("title"));
        // An empty map gives null rather than an empty map.
        assertNull(PermissionUtils.getPermissionInfoMap(mActivity, new HashMap<String, Boolean>()));
    }

    @Test
    public void grantedChecksForPhoneAndStorage() {
        // Nothing is granted yet.
        assertFalse(PermissionUtils.getPhonePermissionIsGranted(mActivity));
        shadowOf(mActivity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(PermissionUtils.getPhonePermissionIsGranted(mActivity));
        assertFalse(PermissionUtils.getStoragePermissionIsGranted(mActivity)); // both read and write are needed
        shadowOf(mActivity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(PermissionUtils.getStoragePermissionIsGranted(mActivity));
    }
}
