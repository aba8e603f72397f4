/*
 * Checks the QTT share plug-in: shareWXLink answers code 200 with value true, and an unhandled
 * shareQQ answers 300. The result and error callbacks each send one event to the game that carries
 * the plug-in name.
 */
package com.telmenia.sdk.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telmenia.GameHarness;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QttSyShareTest {

    @Test
    public void shareLinkAnswersAndResultsReachTheGame() throws Exception {
        List<JSONObject> sent = GameHarness.sentToGame();
        QttSyShare share = new QttSyShare();
        share.setName("qttShare");
        share.setModuleName("share");

        JSONObject reply = share.doCommand("share", "shareWXLink", new JSONObject("{\"title\":\"成语\",\"link\":\"https://www.example.com\"}"));
        assertEquals(200, reply.getInt("code"));
        assertTrue(reply.getJSONObject("result").getBoolean("value"));
        assertEquals(300, share.doCommand("share", "shareQQ", new JSONObject()).getInt("code"));

        // A result becomes a share_result event with code 200; an error becomes share_error with
        // the given code and message.
        share.onShareResult(new JSONObject("{\"scene\":1}"));
        share.onShareError(new JSONObject(), 401, "cancelled");
        assertEquals("share_result", sent.get(0).getString("eventKey"));
        assertEquals(200, sent.get(0).getInt("code"));
        assertEquals("qttShare", sent.get(0).getString("sdkName"));
        assertEquals("share_error", sent.get(1).getString("eventKey"));
        assertEquals(401, sent.get(1).getInt("code"));
        assertEquals("cancelled", sent.get(1).getString("errorMsg"));
    }
}
