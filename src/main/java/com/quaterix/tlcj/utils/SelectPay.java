package com.quaterix.tlcj.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.quaterix.tlcj.R;

/**
 * Bottom pop-up to reward (打赏) an item: the amount in yuan and the pay method. Tapping a row's
 * check mark picks its method (Alipay, the default, or WeChat); the rows themselves
 * (R.id.ali_pay, R.id.wechatpay), "确认支付" (R.id.tv_pay) and the close icon go to the caller's
 * listener, which pays with that row's method, or with getpaytype() for tv_pay, reading the amount
 * from getmoneytype(). The close icon and a touch outside close the pop-up.
 */
public class SelectPay extends PopupWindow {

    private final ImageView img_ailpay;
    private final ImageView img_wechatpay;
    /**
     * 0 Alipay, 1 WeChat Pay.
     */
    private int paytype = 0;

    public SelectPay(Activity context, View.OnClickListener itemsOnClick) {
        this(context, itemsOnClick, R.layout.pop_select_pay);
    }

    /** The same pop-up over another layout with the same pay-method rows and buttons. */
    protected SelectPay(Activity context, View.OnClickListener itemsOnClick, int layoutId) {
        super(context);
        View menuView = context.getLayoutInflater().inflate(layoutId, null);
        img_ailpay = menuView.findViewById(R.id.img_ailpay);
        img_wechatpay = menuView.findViewById(R.id.img_wechatpay);
        img_ailpay.setOnClickListener(v -> selectPayType(0));
        img_wechatpay.setOnClickListener(v -> selectPayType(1));
        menuView.findViewById(R.id.ali_pay).setOnClickListener(v -> {
            selectPayType(0);
            itemsOnClick.onClick(v);
        });
        menuView.findViewById(R.id.wechatpay).setOnClickListener(v -> {
            selectPayType(1);
            itemsOnClick.onClick(v);
        });
        menuView.findViewById(R.id.iv_select_pay_close).setOnClickListener(v -> {
            itemsOnClick.onClick(v);
            dismiss();
        });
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
     * The amount input.
     */
    public EditText getmoneytype() {
        return getContentView().findViewById(R.id.et_pay_money);
    }

    /**
     * The chosen pay method: 0 Alipay, 1 WeChat Pay.
     */
    public int getpaytype() {
        return paytype;
    }
}
