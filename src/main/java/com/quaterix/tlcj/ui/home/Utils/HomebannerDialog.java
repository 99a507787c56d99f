package com.quaterix.tlcj.ui.home.Utils;

import android.content.Context;

import com.quaterix.tlcj.R;

/**
 * Welcome banner shown over the home page on the first start: one picture and a close button.
 */
public class HomebannerDialog extends HomeDialog {

    public HomebannerDialog(Context context) {
        super(context, R.layout.dialog_homebanner, R.id.iv_close);
    }
}
