/*
 * Checks the QTT auth plug-in's command replies and events through doCommand under module "auth".
 * The first test follows getAuthInfo before and after a user id and login, then the logout and
 * real-name commands, then the real-name event. The second test covers the alert commands and an
 * unknown command.
 */
package com.telmenia.sdk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.telmenia.GameHarness;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QttSyAuthTest {

    private QttSyAuth mAuth;
    private List<JSONObject> mSent;

    @Before
    public void setUp() {
        mSent = GameHarness.sentToGame();
        mAuth = new QttSyAuth();
        mAuth.setName("qtt");
        mAuth.setModuleName("auth");
    }

    private JSONObject command(String cmd, String args) throws Exception {
        return mAuth.doCommand("auth", cmd, new JSONObject(args));
    }

    @Test
    public void authInfoLoginAndRealName() throws Exception {
        // With no user id yet, uuid comes back as an empty string.
        assertEquals("", command("getAuthInfo", "{}").getJSONObject("result").getString("uuid"));
        // Set directly; the uuid below is built from it as "qtt_" plus the id.
        mAuth.mUserId = "10086";
        // Login stores the requested authType, which getAuthInfo then reports.
        command("login", "{\"authType\":2}");
        JSONObject info = command("getAuthInfo", "{}").getJSONObject("result");
        assertEquals("qtt_10086", info.getString("uuid"));
        assertEquals(2, info.getInt("authType"));
        assertEquals(3, info.getInt("loginType"));
        assertEquals("qtt", info.getString("sdkName"));
        // An authType of 9 is not kept: getAuthInfo reports -1 afterwards.
        command("login", "{\"authType\":9}");
        assertEquals(-1, mAuth.getAuthInfo().getInt("authType"));

        // Each of these answers code 200 with value false, unlike an unknown command, which
        // answers 300.
        for (String cmd : new String[]{"logout", "isSupportRealName", "isSupportOpenRealNameAlert", "openRealNameAlert"}) {
            JSONObject reply = command(cmd, "{}");
            assertEquals(cmd, 200, reply.getInt("code"));
            assertFalse(cmd, reply.getJSONObject("result").getBoolean("value"));
        }
        // The answer arrives as an auth_real_name_info event with code 500, not in the reply.
        command("requestRealNameInfo", "{}");
        JSONObject event = mSent.get(mSent.size() - 1);
        assertEquals("auth_real_name_info", event.getString("eventKey"));
        assertEquals(500, event.getInt("code"));
        assertEquals("auth", event.getString("module"));
    }

    @Test
    public void qttAlertsAnswerFalseAndUnknownAnswers300() throws Exception {
        for (String cmd : new String[]{"showExitAlert", "showFeedback", "showWithdrawAuth"}) {
            JSONObject reply = command(cmd, "{\"amount\":100,\"wdType\":1}");
            assertEquals(cmd, 200, reply.getInt("code"));
            assertFalse(cmd, reply.getJSONObject("result").getBoolean("value"));
        }
        // A command name the plug-in does not handle gets code 300.
        assertEquals(300, command("teleport", "{}").getInt("code"));
    }
}
