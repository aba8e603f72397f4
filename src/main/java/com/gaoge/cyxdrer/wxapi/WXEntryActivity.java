/*
 * Receives WeChat's callback intent, lets the WeChat SDK route it to this handler, and closes at
 * once; only the login response is passed on, with its error code and auth code.
 */
package com.gaoge.cyxdrer.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.telmenia.utils.WeChat;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** The activity WeChat starts with its answer; hands a login answer to WeChat.onSendAuth. */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the API with the shared app id and gives it this activity's intent to parse and
        // route to onReq or onResp.
        WXAPIFactory.createWXAPI(this, WeChat.APP_ID, false).handleIntent(getIntent(), this);
        // The activity shows nothing of its own, so it finishes right after handing the intent on.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The cast to SendAuth.Resp happens only for send-auth responses, and other response types
        // are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            WeChat.onSendAuth(resp.errCode, ((SendAuth.Resp) resp).code);
        }
    }
}
