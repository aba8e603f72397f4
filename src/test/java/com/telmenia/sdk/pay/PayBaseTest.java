/*
 * Tests the pay base class through a subclass shaped like an SDK's pay plug-in. The test drives
 * newOrderId, pay and an unhandled refund through doCommand. It checks how getPayCode reads the
 * PAY_CODE map from the config and how it fails without one. It also checks the pay_result events
 * sent by the three result callbacks.
 */
package com.telmenia.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telmenia.GameHarness;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayBaseTest {

    /** A pay plug-in as an SDK would write one. */
    private static class WxPay extends PayBase {
        /**
         * When set, replaces the base configuration so the test can supply a PAY_CODE map.
         */
        JSONObject mConfig;

        @Override
        public JSONObject getConfig() {
            return mConfig != null ? mConfig : super.getConfig();
        }

        @Override
        public String newOrderId(int payType, int uid, int gid, int channelId) {
            // Joins the four numbers with dashes, so payType 4, uid 7, gid 3, channelId 1001 gives
            // "4-7-3-1001".
            return payType + "-" + uid + "-" + gid + "-" + channelId;
        }

        @Override
        public boolean pay(int payType, int uid, int jfid, int price, String goodsName, String goodsDesc, String orderId) {
            // True only for a positive price with that exact order and goods name, so a true reply
            // shows doCommand passed the arguments through unchanged.
            return price > 0 && orderId.equals("4-7-3-1001") && goodsName.equals("金币");
        }
    }

    @Test
    public void commandsPayCodeAndResults() throws Exception {
        List<JSONObject> sent = GameHarness.sentToGame();
        WxPay pay = new WxPay();
        pay.setName("wxpay");
        pay.setModuleName("pay");

        JSONObject order = pay.doCommand("pay", "newOrderId", new JSONObject("{\"payType\":4,\"uid\":7,\"gid\":3,\"channelId\":1001}"));
        assertEquals("4-7-3-1001", order.getJSONObject("result").getString("value"));
        JSONObject paid = pay.doCommand("pay", "pay", new JSONObject(
                "{\"payType\":4,\"uid\":7,\"jfid\":2,\"price\":600,\"goodsName\":\"金币\",\"goodsDesc\":\"600金币\",\"orderId\":\"4-7-3-1001\"}"));
        assertEquals(200, paid.getInt("code"));
        assertTrue(paid.getJSONObject("result").getBoolean("value"));
        // refund has no override here, and the base answers 300.
        assertEquals(300, pay.doCommand("pay", "refund", new JSONObject()).getInt("code"));

        try {
            // The base config holds no PAY_CODE, so getPayCode must throw, with a message that
            // quotes the plug-in name.
            pay.getPayCode(4);
            fail("no PAY_CODE in the shipped settings");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("'wxpay'"));
        }
        // PAY_CODE keys are payType numbers written as strings; key "4" maps to "wx_600".
        pay.mConfig = new JSONObject("{\"PAY_CODE\":{\"4\":\"wx_600\"}}");
        assertEquals("wx_600", pay.getPayCode(4));

        pay.onPaySuccessed("o1");
        pay.onPayCanceled("o2", "cancelled");
        pay.onPayFailed("o3", "declined");
        // Success, cancel and failure send codes 200, 201 and 500, each with its orderId in data.
        int[] codes = {200, 201, 500};
        for (int i = 0; i < 3; i++) {
            assertEquals("pay_result", sent.get(i).getString("eventKey"));
            assertEquals(codes[i], sent.get(i).getInt("code"));
            assertEquals("o" + (i + 1), sent.get(i).getJSONObject("data").getString("orderId"));
        }
    }
}
