/*
 * Fills and clears the five view fields of an HQHuShenRecycleitemAdapter.ViewHolder. The
 * constructor looks up each view by id inside the item view through ButterKnife's Utils, which
 * throws when a required view is missing or has another type. unbind sets the same fields back to
 * null.
 */
package com.quaterix.tlcj.ui.home.fragment_hangqing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class HQHuShenRecycleitemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HQHuShenRecycleitemAdapter.ViewHolder target;

  @UiThread
  public HQHuShenRecycleitemAdapter$ViewHolder_ViewBinding(HQHuShenRecycleitemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The description string appears only in the exception message when a lookup fails.
    target.linear_item = Utils.findRequiredViewAsType(source, R.id.linear_item, "field 'linear_item'", LinearLayout.class);
    target.tv_zsname = Utils.findRequiredViewAsType(source, R.id.tv_zsname, "field 'tv_zsname'", TextView.class);
    target.tv_newprice = Utils.findRequiredViewAsType(source, R.id.tv_newprice, "field 'tv_newprice'", TextView.class);
    target.tv_priceincrease = Utils.findRequiredViewAsType(source, R.id.tv_priceincrease, "field 'tv_priceincrease'", TextView.class);
    target.tv_zhanfu = Utils.findRequiredViewAsType(source, R.id.tv_zhanfu, "field 'tv_zhanfu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HQHuShenRecycleitemAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_item = null;
    target.tv_zsname = null;
    target.tv_newprice = null;
    target.tv_priceincrease = null;
    target.tv_zhanfu = null;
  }
}
