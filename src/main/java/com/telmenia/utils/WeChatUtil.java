/*
 * Wraps NetUtil.httpGet so that a WeChat API reply reaches a Handler as a message.
 */
package com.telmenia.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class WeChatUtil {

    /**
     * 请求微信接口, 结果以Message(what)发给handler, data中"result"为返回内容
     */
    public static void sendWxAPI(final Handler handler, String url, final int what) {
        NetUtil.httpGet(url, new NetUtil.HttpRspListener() {
            @Override
            public void onResponse(int responseCode, String response) {
                // The status code is dropped, so a failed request still sends the message, with ""
                // or the error body as its result.
                Message msg = handler.obtainMessage(what);
                Bundle data = new Bundle();
                data.putString("result", response);
                msg.setData(data);
                handler.sendMessage(msg);
            }
        });
    }
}
