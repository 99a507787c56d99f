/*
 * Butter Knife binding for HQzhangfuTestAdapter.ViewHolder: the constructor fills the holder's
 * five view fields from the row view, and unbind releases them.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class HQzhangfuTestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HQzhangfuTestAdapter.ViewHolder target;

  @UiThread
  public HQzhangfuTestAdapter$ViewHolder_ViewBinding(HQzhangfuTestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view type differs, and the message names the
    // field.
    target.linear_item = Utils.findRequiredViewAsType(source, R.id.linear_item, "field 'linear_item'", LinearLayout.class);
    target.tv_stockname = Utils.findRequiredViewAsType(source, R.id.tv_stockname, "field 'tv_stockname'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_amountlimit = Utils.findRequiredViewAsType(source, R.id.tv_amountlimit, "field 'tv_amountlimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HQzhangfuTestAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_item = null;
    target.tv_stockname = null;
    target.tv_code = null;
    target.tv_price = null;
    target.tv_amountlimit = null;
  }
}
