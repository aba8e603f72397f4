/*
 * Routes the "newOrderId" and "pay" commands from a JSON command bridge to overridable methods and
 * sends the answer back under "result" as {"value": ...}, with code 200 for a known command and
 * 300 otherwise. Subclasses supply the real order and payment logic. They look up channel codes in
 * the "PAY_CODE" config, then report the outcome through the three callbacks, each of which sends
 * a "pay_result" event.
 */
package com.telmenia.sdk.pay;

import com.telmenia.sdk.base.IPay;
import com.telmenia.sdk.base.SdkBase;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PayBase extends SdkBase implements IPay {
    protected String mOrderId;

    enum PayType {
        ALIPAY(2), // 支付宝支付
        WECHATPAY(4),// 微信支付
        OTHER(16);// 其他支付

        private int index;

        PayType(int index){
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    @Override
    public JSONObject doCommand(String sdkName, String cmdStr, JSONObject argsJson) throws JSONException {
        // The superclass reply is kept so its fields reach the caller, but the "code" and "result"
        // keys set below replace any it already holds.
        JSONObject jsonObject = super.doCommand(sdkName, cmdStr, argsJson);
        int statsCode = 300;
        JSONObject value = new JSONObject();
        switch (cmdStr) {
            case "newOrderId":
                // optInt gives 0 for a missing or non-numeric key, so absent arguments arrive as 0
                // instead of failing; putOpt leaves "value" out if the method returns null.
                value.putOpt("value", newOrderId(argsJson.optInt("payType"), argsJson.optInt("uid"), argsJson.optInt("gid"), argsJson.optInt("channelId")));
                statsCode = 200;
                break;
            case "pay":
                // Missing string arguments arrive as "" through optString.
                value.putOpt("value", pay(argsJson.optInt("payType"), argsJson.optInt("uid"), argsJson.optInt("jfid"), argsJson.optInt("price"), argsJson.optString("goodsName"), argsJson.optString("goodsDesc"), argsJson.optString("orderId")));
                statsCode = 200;
                break;
            // An unknown command still gets a reply: code 300 and an empty result object.
            default:
                statsCode = 300;
                break;
        }
        jsonObject.putOpt("code", statsCode);
        jsonObject.putOpt("result", value);
        return jsonObject;
    }

    /**
     * 获取支付通道code
     * @param payType 支付类型
     * @return code
     */
    public String getPayCode(int payType) {
        // Config keys are the decimal text of payType, so payType 4 looks up "4"; an unknown type
        // gives "".
        String key = String.valueOf(payType);
        JSONObject jsonObject = getConfigJSON("PAY_CODE");
        // A missing "PAY_CODE" section throws, while a missing key inside it only yields an empty
        // string.
        if (jsonObject == null) throw new IllegalArgumentException("'PAY_CODE' not found in config with sdkName is '" + getName() + "'.");
        return jsonObject.optString(key);
    }

    /**
     * 支付成功
     * @param orderId 订单号
     */
    public void onPaySuccessed(String orderId) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Code 200 marks success and carries an empty message; a null orderId is left out of the
        // payload by putOpt.
        sendEvent("pay_result", 200, json, "");
    }

    /**
     * 支付取消
     * @param orderId 订单号
     * @param message 取消信息
     */
    public void onPayCanceled(String orderId, String message) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Code 201 marks a cancel and forwards the caller's message.
        sendEvent("pay_result", 201, json, message);
    }

    /**
     * 支付失败
     * @param orderId 订单号
     * @param message 失败信息
     */
    public void onPayFailed(String orderId, String message) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Code 500 marks a failure and forwards the caller's message.
        sendEvent("pay_result", 500, json, message);
    }

    @Override
    public String newOrderId(int payType, int uid, int gid, int channelId) {
        // By default the "newOrderId" command replies code 200 with value "" until a subclass
        // overrides this.
        return "";
    }

    @Override
    public boolean pay(int payType, int uid, int jfid, int price, String goodsName, String goodsDesc, String orderId) {
        // The "pay" command still replies code 200 even when this default returns false.
        return false;
    }

}
