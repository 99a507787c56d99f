/*
 * Binds the four text views of a stock update row into its holder by id and clears them on unbind.
 * The constructor fails at once if any id is missing or is not a TextView, and unbind throws if
 * called after the fields were already cleared.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class StockownershipdetailsUpdateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private StockownershipdetailsUpdateAdapter.ViewHolder target;

  @UiThread
  public StockownershipdetailsUpdateAdapter$ViewHolder_ViewBinding(StockownershipdetailsUpdateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_stockcode = Utils.findRequiredViewAsType(source, R.id.tv_stockcode, "field 'tv_stockcode'", TextView.class);
    target.tv_stockname = Utils.findRequiredViewAsType(source, R.id.tv_stockname, "field 'tv_stockname'", TextView.class);
    target.tv_operatingproposed = Utils.findRequiredViewAsType(source, R.id.tv_operatingproposed, "field 'tv_operatingproposed'", TextView.class);
    target.tv_operatingrange = Utils.findRequiredViewAsType(source, R.id.tv_operatingrange, "field 'tv_operatingrange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockownershipdetailsUpdateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_stockcode = null;
    target.tv_stockname = null;
    target.tv_operatingproposed = null;
    target.tv_operatingrange = null;
  }
}
