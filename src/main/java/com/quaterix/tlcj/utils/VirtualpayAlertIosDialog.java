package com.quaterix.tlcj.utils;

import android.content.Context;

/**
 * The AlertIosDialog used to confirm payments in coins and to offer a recharge when the balance is
 * too low; same builder and buttons.
 */
public class VirtualpayAlertIosDialog extends AlertIosDialog {

    public VirtualpayAlertIosDialog(Context context) {
        super(context);
    }
}
