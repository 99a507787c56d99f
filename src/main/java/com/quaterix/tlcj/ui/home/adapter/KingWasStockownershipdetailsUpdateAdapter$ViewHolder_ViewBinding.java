/*
 * Looks up the four text views of one stock-holding row by id inside the row view, casts each to
 * TextView and stores it in the holder, then nulls all four again on unbind.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class KingWasStockownershipdetailsUpdateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KingWasStockownershipdetailsUpdateAdapter.ViewHolder target;

  /**
   * Each lookup throws when the id is missing or the view is not a TextView; the quoted field name
   * appears only in that error.
   */
  @UiThread
  public KingWasStockownershipdetailsUpdateAdapter$ViewHolder_ViewBinding(KingWasStockownershipdetailsUpdateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_stockcode = Utils.findRequiredViewAsType(source, R.id.tv_stockcode, "field 'tv_stockcode'", TextView.class);
    target.tv_stockname = Utils.findRequiredViewAsType(source, R.id.tv_stockname, "field 'tv_stockname'", TextView.class);
    target.tv_operatingproposed = Utils.findRequiredViewAsType(source, R.id.tv_operatingproposed, "field 'tv_operatingproposed'", TextView.class);
    target.tv_operatingrange = Utils.findRequiredViewAsType(source, R.id.tv_operatingrange, "field 'tv_operatingrange'", TextView.class);
  }

  /**
   * The target reference is dropped before the fields are cleared, so a second call finds null and
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    KingWasStockownershipdetailsUpdateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_stockcode = null;
    target.tv_stockname = null;
    target.tv_operatingproposed = null;
    target.tv_operatingrange = null;
  }
}
