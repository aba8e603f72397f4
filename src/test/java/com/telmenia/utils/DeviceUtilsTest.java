/*
 * Checks that user data saved under a directory recorded in shared preferences can be found under
 * the paths DeviceUtils now returns. The test writes a file into the old directory and records
 * that directory under both preference keys. It then reads the file back through
 * getUserDataCopyPath and getUserDataSavePath.
 */
package com.telmenia.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void userDataMovesFromThePathUsedBefore() throws Exception {
        File before = new File(mApp.getFilesDir(), ".data_secure");
        before.mkdirs();
        Files.write(new File(before, "progress").toPath(), "level=12".getBytes(StandardCharsets.UTF_8));
        // Both keys point at the old directory, so both path getters see earlier data to carry
        // over.
        DeviceUtils.setSharedPreferencesForKey(mApp, "app_path_copy", before.getPath());
        DeviceUtils.setSharedPreferencesForKey(mApp, "app_path_data_secure", before.getPath());

        assertEquals("level=12", read(new File(DeviceUtils.getUserDataCopyPath(mApp), "progress")));
        assertEquals("level=12", read(new File(DeviceUtils.getUserDataSavePath(mApp), "progress")));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
