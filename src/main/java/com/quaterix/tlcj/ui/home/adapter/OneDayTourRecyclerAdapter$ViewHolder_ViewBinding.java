/*
 * Binds and releases the six text views of a OneDayTourRecyclerAdapter.ViewHolder through
 * ButterKnife. The constructor looks up each view under the item's root view and stores it in the
 * holder's matching field. unbind() nulls those same fields once, so the holder stops pointing at
 * the view tree.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class OneDayTourRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is set to null by unbind() and also marks that the bindings were
   * cleared.
   */
  private OneDayTourRecyclerAdapter.ViewHolder target;

  @UiThread
  public OneDayTourRecyclerAdapter$ViewHolder_ViewBinding(OneDayTourRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or is not a
    // TextView.
    target.tv_codename = Utils.findRequiredViewAsType(source, R.id.tv_codename, "field 'tv_codename'", TextView.class);
    target.tv_codenumber = Utils.findRequiredViewAsType(source, R.id.tv_codenumber, "field 'tv_codenumber'", TextView.class);
    target.tv_stoploss = Utils.findRequiredViewAsType(source, R.id.tv_stoploss, "field 'tv_stoploss'", TextView.class);
    target.tv_buyprice = Utils.findRequiredViewAsType(source, R.id.tv_buyprice, "field 'tv_buyprice'", TextView.class);
    target.tv_time_ymd = Utils.findRequiredViewAsType(source, R.id.tv_time_ymd, "field 'tv_time_ymd'", TextView.class);
    target.tv_tv_time_hms = Utils.findRequiredViewAsType(source, R.id.tv_tv_time_hms, "field 'tv_tv_time_hms'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneDayTourRecyclerAdapter.ViewHolder target = this.target;
    // A second call to unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's fields, so the holder is detached even if clearing
    // a field fails.
    this.target = null;

    target.tv_codename = null;
    target.tv_codenumber = null;
    target.tv_stoploss = null;
    target.tv_buyprice = null;
    target.tv_time_ymd = null;
    target.tv_tv_time_hms = null;
  }
}
