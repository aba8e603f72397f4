/*
 * Dispatches the "shareWXLink" command and replies with code 200 and its boolean under
 * "result.value", or code 300 with an empty result for any other command. Subclasses report the
 * outcome through onShareResult, which sends a "share_result" event, and onShareError, which sends
 * a "share_error" event.
 */
package com.telmenia.sdk.share;

import com.telmenia.sdk.base.IShare;
import com.telmenia.sdk.base.SdkBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享基类
 */
public abstract class ShareBase extends SdkBase implements IShare {

    enum ImageType {
        /**
         * 本地图片
         */
        LOCALIMAGE(1),
        /**
         * 网络图片
         */
        NETIMAGE(2),
        /**
         * 网络二维码
         */
        NETIMAGEQR(3),

        /**
         * 网络图片二维码合成
         */
        NETSYNTHETIC(4);

        private int index;

        ImageType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    @Override
    public JSONObject doCommand(String sdkName, String cmdStr, JSONObject argsJson) throws JSONException {
        JSONObject jsonObject = super.doCommand(sdkName, cmdStr, argsJson);
        int statsCode = 300;
        JSONObject value = new JSONObject();
        switch (cmdStr) {
            case "shareWXLink":
                // The whole argument object is passed through unparsed, so each subclass reads
                // whatever keys it needs.
                value.putOpt("value", shareWXLink(argsJson));
                statsCode = 200;
                break;
            default:
                statsCode = 300;
                break;
        }
        jsonObject.putOpt("code", statsCode);
        jsonObject.putOpt("result", value);
        return jsonObject;
    }

    /**
     * 分享结果
     * @param jsonObject 返回参数
     */
    public void onShareResult(JSONObject jsonObject) {
        // The event always has code 200 and a null message, with the caller's object as its
        // payload.
        this.sendEvent("share_result", 200, jsonObject, null);
    }

    /**
     * 分享错误
     * @param jsonObject 错误参数
     * @param errorCode  错误码
     */
    public void onShareError(JSONObject jsonObject, int errorCode, String msg) {
        // The caller's errorCode becomes the event code unchanged.
        this.sendEvent("share_error", errorCode, jsonObject, msg);
    }

    /**
     * 微信分享页面链接
     */
    @Override
    public boolean shareWXLink(JSONObject jsonObject) {
        // If not overridden, the command replies code 200 with value false.
        return false;
    };
}
