/*
 * Looks up each view of a MyServiceVipAdapter.ViewHolder by resource id when the binding is
 * constructed and stores it in the holder's fields, then sets those fields back to null on unbind.
 * The binding keeps its holder in target until unbind runs, and unbind may succeed only once.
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

public class MyServiceVipAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, and that null is how a second unbind
   * is detected.
   */
  private MyServiceVipAdapter.ViewHolder target;

  @UiThread
  public MyServiceVipAdapter$ViewHolder_ViewBinding(MyServiceVipAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with the id or the view is not of the
    // given class. The quoted string names the field in that error.
    target.lin_item = Utils.findRequiredViewAsType(source, R.id.linear_item, "field 'lin_item'", LinearLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_teachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tv_teachername'", TextView.class);
    target.tv_certificatenumber = Utils.findRequiredViewAsType(source, R.id.tv_certificatenumber, "field 'tv_certificatenumber'", TextView.class);
    target.tv_teacherintroduct = Utils.findRequiredViewAsType(source, R.id.tv_teacherintroduct, "field 'tv_teacherintroduct'", TextView.class);
    target.tv_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_ordernumber, "field 'tv_ordernumber'", TextView.class);
    target.tv_serviceindate = Utils.findRequiredViewAsType(source, R.id.tv_serviceindate, "field 'tv_serviceindate'", TextView.class);
    target.tv_validtime = Utils.findRequiredViewAsType(source, R.id.tv_validtime, "field 'tv_validtime'", TextView.class);
    target.iv_pay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'iv_pay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyServiceVipAdapter.ViewHolder target = this.target;
    // A repeated call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field means the holder no longer refers to views after unbinding.
    target.lin_item = null;
    target.iv_icon = null;
    target.tv_teachername = null;
    target.tv_certificatenumber = null;
    target.tv_teacherintroduct = null;
    target.tv_ordernumber = null;
    target.tv_serviceindate = null;
    target.tv_validtime = null;
    target.iv_pay = null;
  }
}
