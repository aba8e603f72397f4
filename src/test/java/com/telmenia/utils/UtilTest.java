/*
 * Robolectric tests for Util's static helpers: config lookups and their fallbacks, a key-value
 * save held in the static field gSavedData and in a JSON file, order-number formatting, MD5 and
 * SHA-1 digests, and triple-DES encoding. The encode check decrypts the result with the standard
 * JCE cipher instead of comparing fixed bytes.
 */
package com.telmenia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void configParsingFallsBackToDefaults() {
        assertEquals("400-800-1234", Util.getConfigStringForKey(mApp, "serviceCall", "d"));
        assertEquals("400-800-1234", Util.getServiceCall(mApp));
        // A key that is missing or empty falls back to the given default.
        assertEquals("d", Util.getConfigStringForKey(mApp, "absent", "d"));
        assertEquals("d", Util.getConfigStringForKey(mApp, "", "d"));

        assertEquals("wx1234567890abcdef", Util.getSDKConfigForKey(mApp, "wxAppId"));
        // The SDK lookup gives "" for a missing key, not null.
        assertEquals("", Util.getSDKConfigForKey(mApp, "absent"));

        Map<String, String> phone = Util.getPermissionInfo(mApp, "android.permission-group.PHONE");
        assertEquals("电话权限", phone.get("title"));
        assertTrue(phone.get("content").startsWith("用于获取设备标识"));
        // A permission group with no entry gives null rather than an empty map.
        assertNull(Util.getPermissionInfo(mApp, "android.permission-group.CAMERA"));
    }

    @Test
    public void savedValuesAreWrittenToTheSaveFile() throws Exception {
        // "none" shows that no coins value exists before the first set.
        assertEquals("none", Util.getValueForKey(mApp, "coins", "none"));
        Util.setValueForKey(mApp, "coins", "120");
        assertEquals("120", Util.getValueForKey(mApp, "coins", "none"));

        // The file holds a JSON object whose values are strings, so getString reads them back.
        File saved = new File(Util.getSavePath(mApp), "GSAVEDDATA");
        JSONObject onDisk = new JSONObject(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertEquals("120", onDisk.getString("coins"));
        assertTrue(Util.getSavePath(mApp).endsWith(File.separator + ".com.gaoge.cyxdrer" + File.separator + "cyxdr" + File.separator));

        // Clearing the static cache by reflection makes the next write start with nothing in
        // memory.
        Field inMemory = Util.class.getDeclaredField("gSavedData");
        inMemory.setAccessible(true);
        inMemory.set(null, null); // a new process sets a value before it reads any
        Util.setValueForKey(mApp, "RegTime", "1700000000");
        // Coins survives only if that write merges with the file instead of replacing it.
        assertEquals("120", Util.getValueForKey(mApp, "coins", "none"));
    }

    @Test
    public void orderNumbersHashesAndTripleDes() throws Exception {
        assertEquals("6789ABC|E|12", Util.formatOrderNum("0123456789ABCDEF"));
        assertEquals("20261210|88|wx", Util.formatOrderNum("pay_wx_20261210_88"));
        assertNull(Util.formatOrderNum("12345"));
        assertNull(Util.formatOrderNum(""));

        // These are the standard MD5 and SHA-1 digests of "abc", in lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Util.md5("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Util.sha1("abc"));
        assertNull(Util.sha1(""));

        // DESedeKeySpec needs at least 24 key bytes, and this ASCII key is exactly 24.
        String key = "cyxdr-3des-key-24-bytes!";
        String encoded = Util.encode("uid=7&coins=600", key);
        // The test decrypts with CBC, PKCS5 padding and this 8-byte IV, so it passes only if
        // encode uses them too.
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(key.getBytes())),
                new IvParameterSpec("01234567".getBytes()));
        // The MIME decoder accepts line breaks inside the Base64 text, and trim drops whitespace
        // around it.
        byte[] plain = cipher.doFinal(java.util.Base64.getMimeDecoder().decode(encoded.trim()));
        assertEquals("uid=7&coins=600", new String(plain, StandardCharsets.UTF_8));
    }
}
