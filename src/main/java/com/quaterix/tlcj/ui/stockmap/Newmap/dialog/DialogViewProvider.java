/*
 * Declares what a dialog's content supplier provides: a layout resource id, a setup hook receiving
 * the fragment and inflated root view, and dismissal.
 */
package com.quaterix.tlcj.ui.stockmap.Newmap.dialog;

import android.support.annotation.LayoutRes;
import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * 创建dialog
 */

public interface DialogViewProvider {
    @LayoutRes int getLayoutId();

    void initView(DialogFragment dialogFragment, View rootView);

    void dismiss();
}
