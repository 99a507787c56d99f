package com.quaterix.tlcj.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quaterix.tlcj.R;

/**
 * Bottom pop-up choosing how to pay a fixed price: Alipay (R.id.btn_take_pay), WeChat Pay
 * (R.id.btn_wei_xin_pay) or cancel (R.id.btn_pick_cancel); every tap goes to the caller's
 * listener, which closes the pop-up and pays. A touch outside only closes it.
 */
public class SelectPayButton extends PopupWindow {

    public SelectPayButton(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View menuView = context.getLayoutInflater().inflate(R.layout.pop_select_pay_button, null);
        menuView.findViewById(R.id.btn_take_pay).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.btn_wei_xin_pay).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.btn_pick_cancel).setOnClickListener(itemsOnClick);

        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }
}
