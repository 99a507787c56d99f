package com.quaterix.tlcj.utils;

import android.app.Activity;
import android.view.View;

import com.quaterix.tlcj.R;

/**
 * Bottom pop-up to pay a reward (打赏) whose amount the screen has already chosen (setpaymoney):
 * SelectPay's pay-method rows and "确认支付", with the amount in the input shown, not typed, and a
 * row to pay it in coins (R.id.virtual_pay, handed to the caller's listener).
 */
public class PupSelectPay extends SelectPay {

    public PupSelectPay(Activity context, View.OnClickListener itemsOnClick) {
        super(context, itemsOnClick, R.layout.pop_pup_select_pay);
        getContentView().findViewById(R.id.virtual_pay).setOnClickListener(itemsOnClick);
    }

    /**
     * Shows the amount to pay, in yuan.
     */
    public void setpaymoney(String money) {
        getmoneytype().setText(money);
    }
}
