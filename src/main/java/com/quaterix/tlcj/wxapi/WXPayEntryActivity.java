package com.quaterix.tlcj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaterix.tlcj.ui.base.AnyEventType;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果：WeChat opens this screen with the result of a payment WXPay asked for, which goes to
 * the paying screen as AnyEventType statse 1 (paid), 2 (not paid: cancelled or not sent) or -1
 * (failed).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            report(resp);
        }
        finish();
    }

    /**
     * Posts a payment's result to the paying screen.
     */
    public static void report(BaseResp resp) {
        int statse = resp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : resp.errCode == BaseResp.ErrCode.ERR_COMM ? -1 : 2;
        EventBus.getDefault().post(new AnyEventType().setStatse(statse));
    }
}
