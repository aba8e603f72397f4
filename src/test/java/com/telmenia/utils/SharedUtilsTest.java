/*
 * Checks three utilities: SimpleCmd's registry of listeners by command name, PreferenceUtil's
 * saved payment record, and IOUtils' recursive copy and stream reading. The copy test works inside
 * a JUnit temporary folder that is deleted after each test.
 */
package com.telmenia.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedUtilsTest {

    @Rule
    public TemporaryFolder mTemp = new TemporaryFolder();

    @Test
    public void simpleCmdDeliversToEachRegisteredListenerOnce() {
        final List<Object[]> heard = new ArrayList<>();
        // Stores each argument array it receives, so the list size counts deliveries.
        SimpleCmd.SimpleCmdListener listener = heard::add;
        SimpleCmd cmd = SimpleCmd.getInstance();
        cmd.registerCmd("level_up", listener);
        // Registering the same listener twice for one name still gives a single delivery.
        cmd.registerCmd("level_up", listener);
        Object[] args = {3, "gold"};
        cmd.sendCmd("level_up", args);
        assertEquals(1, heard.size());
        // The listener receives the same values that were sent.
        assertArrayEquals(args, heard.get(0));

        // A name with no listener reaches nobody; after unregistering, the listener hears nothing
        // more, so the count stays 1.
        cmd.sendCmd("level_down", args);
        cmd.unregisterCmd("level_up", listener);
        cmd.sendCmd("level_up", args);
        assertEquals(1, heard.size());
    }

    @Test
    public void paymentRecordIsSavedAndCleared() {
        Application app = RuntimeEnvironment.getApplication();
        // The record lands in the "payment" preferences file; the test reads back the trade
        // number, price 600 and give 60.
        PreferenceUtil.saveOutTradeNO(app, 7, 3, 600, 4, "T2026121001", "金币", "600金币", "ok", 60);
        SharedPreferences payment = app.getSharedPreferences("payment", Context.MODE_PRIVATE);
        assertEquals("T2026121001", payment.getString("out_trade_no", ""));
        assertEquals(600, payment.getInt("price", 0));
        assertEquals(60, payment.getInt("give", 0));
        PreferenceUtil.clearOutTradeNO(app);
        // Clearing removes every key, not just the trade number.
        assertTrue(payment.getAll().isEmpty());
    }

    @Test
    public void copyFileCopiesATreeAndReadStringReadsAStream() throws Exception {
        File from = mTemp.newFolder("from");
        new File(from, "levels").mkdirs();
        Files.write(new File(from, "levels/1.json").toPath(), "{\"stars\":3}".getBytes(StandardCharsets.UTF_8));
        // 3000 zero bytes check that a binary file is copied whole.
        Files.write(new File(from, "save.dat").toPath(), new byte[3000]);
        // The target does not exist yet; copyFile creates it along with the levels subdirectory.
        File to = new File(mTemp.getRoot(), "to");

        IOUtils.copyFile(from.getPath(), to.getPath());
        assertEquals("{\"stars\":3}", IOUtils.readString(Files.newInputStream(new File(to, "levels/1.json").toPath())));
        assertEquals(3000, new File(to, "save.dat").length());
        // Multi-byte UTF-8 text decodes back to the same string.
        assertEquals("成语接龙", IOUtils.readString(new ByteArrayInputStream("成语接龙".getBytes(StandardCharsets.UTF_8))));
    }
}
