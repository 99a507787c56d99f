/*
 * Finds each of the nine row views inside a list item's view tree and stores them in the matching
 * fields of a MyServiceServiceAdapter.ViewHolder, then clears those fields again in unbind. The
 * constructor does all lookups at once, so the holder is fully filled before any bind code reads
 * it.
 */
package com.quaterix.tlcj.ui.member.MyService.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class MyServiceServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null by the first unbind, which is how a second unbind is
   * detected.
   */
  private MyServiceServiceAdapter.ViewHolder target;

  @UiThread
  public MyServiceServiceAdapter$ViewHolder_ViewBinding(MyServiceServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted field name is only used in that error message.
    target.linear_item = Utils.findRequiredViewAsType(source, R.id.linear_item, "field 'linear_item'", LinearLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_servicename = Utils.findRequiredViewAsType(source, R.id.tv_servicename, "field 'tv_servicename'", TextView.class);
    target.tv_servicetype = Utils.findRequiredViewAsType(source, R.id.tv_servicetype, "field 'tv_servicetype'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_ordernumber, "field 'tv_ordernumber'", TextView.class);
    target.tv_serviceindate = Utils.findRequiredViewAsType(source, R.id.tv_serviceindate, "field 'tv_serviceindate'", TextView.class);
    target.tv_validtime = Utils.findRequiredViewAsType(source, R.id.tv_validtime, "field 'tv_validtime'", TextView.class);
    target.iv_pay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'iv_pay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyServiceServiceAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding counts as released even while the holder's
    // fields are being nulled.
    this.target = null;

    target.linear_item = null;
    target.iv_icon = null;
    target.tv_servicename = null;
    target.tv_servicetype = null;
    target.tv_introduce = null;
    target.tv_ordernumber = null;
    target.tv_serviceindate = null;
    target.tv_validtime = null;
    target.iv_pay = null;
  }
}
