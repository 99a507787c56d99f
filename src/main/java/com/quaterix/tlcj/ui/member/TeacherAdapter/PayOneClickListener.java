/*
 * Handles taps in the adapter's selectPayButton popup and starts a one-off content payment for the
 * post whose id is in adapter.id, by Alipay or by WeChat. The popup is dismissed first, and the
 * adapter's selectPayButton, id and context must already be set when a click arrives.
 */
package com.quaterix.tlcj.ui.member.TeacherAdapter;

import android.view.View;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.CallBoolean;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.utils.WXUtils;

class PayOneClickListener implements View.OnClickListener{
    final TeacherLiveAdapter adapter;

    PayOneClickListener(TeacherLiveAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.selectPayButton.dismiss();
        switch (v.getId()) {
            //为您的按钮设置点击事件
            case R.id.btn_take_pay: // 支付宝支付
                AliPayUtil.payOne("alipay", "content", adapter.id, adapter.context, new CallBoolean() {
                    @Override
                    public void getBoolean(Boolean result) {
                        adapter.handleAliPayResult(result);

                    }
                });
                break;
            case R.id.btn_wei_xin_pay:
                // Both static WXUtils fields are set before the WeChat call, so after it they hold
                // this post's type and id.
                WXUtils.type = "operation";
                WXUtils.id = adapter.id;
                WXPay.payOneContent("wxpay", "content", adapter.id, adapter.context, new CallBoolean() {
                    @Override
                    public void getBoolean(Boolean result) {

                    }
                });
                break;
        }
    }
}
