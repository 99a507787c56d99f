/*
 * Handles taps inside the reward popup that TeacherLiveAdapter.pay() opens, and turns the entered
 * amount and chosen method into an Alipay or WeChat payment for the post whose id the adapter
 * stored. It reads and writes the adapter's package-private fields (menuWindow, id, moneypay,
 * paytype, etrmb, context) directly. pay() must therefore have set id, menuWindow and etrmb before
 * any click arrives. Alipay results come back as toasts through handleAliPayResult.
 */
package com.quaterix.tlcj.ui.member.TeacherAdapter;

import android.view.View;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.CallBoolean;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.WXUtils;

class PayClickListener implements View.OnClickListener{
    final TeacherLiveAdapter adapter;

    PayClickListener(TeacherLiveAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The popup is closed before the button id is examined, so an unknown id or an empty amount
     * still leaves it dismissed.
     */
    @Override
    public void onClick(View v) {
        //隐藏弹出窗口
        adapter.menuWindow.dismiss();
        switch (v.getId()) {
            //为您的按钮设置点击事件
            case R.id.tv_pay:                                       //打赏
                // Trimming makes whitespace-only input count as empty: "  " becomes "", and the
                // check below shows a toast and returns without paying.
                adapter.moneypay = adapter.menuWindow.getmoneytype().getText().toString().trim();
                adapter.paytype = adapter.menuWindow.getpaytype();
                if (adapter.moneypay.isEmpty()){
                    UIHelper.ToastUtil1("请输入打赏金额");
                    return;
                }
                // Method 0 goes to Alipay and 1 to WeChat; any other paytype value starts no
                // payment.
                switch (adapter.paytype) {
                    case 0:
                        // 平台默认支付宝支付
                        AliPayUtil.
                                paynew(null, null, adapter.id, adapter.moneypay, null, 1, null, null,
                                        adapter.context, new CallBoolean() {
                                    @Override
                                    public void getBoolean(Boolean result) {
                                        adapter.handleAliPayResult(result);

                                    }
                                });
                        adapter.menuWindow.dismiss();
                        break;
                    case 1:
                        // WXUtils.type is static, so this value stays set for later readers in the
                        // process.
                        WXUtils.type = "operation";
                        // 微信支付
                        WXPay.
                                paynew(null, null, adapter.id, adapter.moneypay, null, 1, null, null, adapter.context,
                                        new CallBoolean() {
                                            @Override
                                            public void getBoolean(Boolean result) {
                                            }
                                        });

                        adapter.menuWindow.dismiss();
                        break;
                }
                break;
            // This branch reads the amount from etrmb, the field pay() filled with
            // menuWindow.getmoneytype().
            case R.id.ali_pay: // 支付宝支付
                AliPayUtil.
                        paynew(null, null, adapter.id,
                                adapter.etrmb.getText().toString().trim()
                                , null, 1, null, null, adapter.context, new CallBoolean() {
                            @Override
                            public void getBoolean(Boolean result) {
                                adapter.handleAliPayResult(result);

                            }
                        });

                break;
        }

    }
}
