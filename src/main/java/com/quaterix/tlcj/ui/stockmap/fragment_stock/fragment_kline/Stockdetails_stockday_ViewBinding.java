/*
 * Binds Stockdetails_stockday's mKLineView field to the klv_main view of a layout and clears it on
 * unbind, which throws if called a second time.
 */
package com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_kline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.stockmap.utils.chart.kLine.KLineView;

public class Stockdetails_stockday_ViewBinding implements Unbinder {
  private Stockdetails_stockday target;

  @UiThread
  public Stockdetails_stockday_ViewBinding(Stockdetails_stockday target, View source) {
    this.target = target;

    // Throws if source has no klv_main view or that view is not a KLineView.
    target.mKLineView = Utils.findRequiredViewAsType(source, R.id.klv_main, "field 'mKLineView'", KLineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Stockdetails_stockday target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKLineView = null;
  }
}
