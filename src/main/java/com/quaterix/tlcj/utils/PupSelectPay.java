package com.quaterix.tlcj.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaterix.tlcj.R;

/**
 * Bottom pop-up to pay a reward (打赏) whose amount the screen has already chosen (setpaymoney):
 * shows the amount, lets the user pick the pay method (Alipay, the default, or WeChat, by tapping
 * its row) and hands "确认支付" (R.id.tv_pay) to the caller's listener, which reads getpaytype()
 * and pays. The close icon and a touch outside only close the pop-up.
 */
public class PupSelectPay extends PopupWindow {

    private final TextView paymoney;
    private final ImageView img_ailpay;
    private final ImageView img_wechatpay;
    /**
     * 0 Alipay, 1 WeChat Pay.
     */
    private int paytype = 0;

    public PupSelectPay(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View menuView = context.getLayoutInflater().inflate(R.layout.pop_pup_select_pay, null);
        paymoney = menuView.findViewById(R.id.paymoney);
        img_ailpay = menuView.findViewById(R.id.img_ailpay);
        img_wechatpay = menuView.findViewById(R.id.img_wechatpay);
        menuView.findViewById(R.id.ali_pay).setOnClickListener(v -> selectPayType(0));
        menuView.findViewById(R.id.wechatpay).setOnClickListener(v -> selectPayType(1));
        menuView.findViewById(R.id.iv_select_pay_close).setOnClickListener(v -> dismiss());
        menuView.findViewById(R.id.tv_pay).setOnClickListener(itemsOnClick);

        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    private void selectPayType(int type) {
        paytype = type;
        img_ailpay.setImageResource(type == 0 ? R.drawable.core_ic_checked : R.drawable.core_ic_unchecked);
        img_wechatpay.setImageResource(type == 1 ? R.drawable.core_ic_checked : R.drawable.core_ic_unchecked);
    }

    /**
     * Shows the amount to pay, in yuan.
     */
    public void setpaymoney(String money) {
        paymoney.setText("￥" + money);
    }

    /**
     * The chosen pay method: 0 Alipay, 1 WeChat Pay.
     */
    public int getpaytype() {
        return paytype;
    }
}
