/*
 * Connects the five TextView fields of BuyoutmsgAdapter.ViewHolder to views found by id under a
 * root view, and clears them again. The constructor fills every field at once. unbind sets each
 * field back to null and drops the holder reference. unbind may run only once per binding.
 */
package com.quaterix.tlcj.ui.member.BuyAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class BuyoutmsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuyoutmsgAdapter.ViewHolder target;

  @UiThread
  public BuyoutmsgAdapter$ViewHolder_ViewBinding(BuyoutmsgAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // view is not a TextView, so a layout lacking any of these ids stops binding there.
    target.tv_fk_time = Utils.findRequiredViewAsType(source, R.id.tv_fk_time, "field 'tv_fk_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_fk_type = Utils.findRequiredViewAsType(source, R.id.tv_fk_type, "field 'tv_fk_type'", TextView.class);
    target.tv_fk_timemsg = Utils.findRequiredViewAsType(source, R.id.tv_fk_timemsg, "field 'tv_fk_timemsg'", TextView.class);
    target.tv_fk_msg = Utils.findRequiredViewAsType(source, R.id.tv_fk_msg, "field 'tv_fk_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyoutmsgAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, which prevents clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference means this binding no longer keeps the holder reachable.
    this.target = null;

    target.tv_fk_time = null;
    target.tv_money = null;
    target.tv_fk_type = null;
    target.tv_fk_timemsg = null;
    target.tv_fk_msg = null;
  }
}
