/*
 * Binds the views of the activity's layout into its fields and later clears them. The one-argument
 * constructor searches the window's decor view and hands it to the two-argument constructor. That
 * constructor looks up each view by resource id with Utils.findRequiredViewAsType, which throws if
 * a view is absent or has another type. unbind first drops the stored target, so a second call
 * fails, and then nulls every bound field. The activity's fields can only be used between
 * construction and unbind.
 */
package com.quaterix.tlcj.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.member.View.LinearLayoutForListView;

public class PurseAccountActivity_ViewBinding implements Unbinder {
  private PurseAccountActivity target;

  @UiThread
  public PurseAccountActivity_ViewBinding(PurseAccountActivity target) {
    // The decor view is the root of the whole window, so the lookups cover everything the activity
    // has set as content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurseAccountActivity_ViewBinding(PurseAccountActivity target, View source) {
    this.target = target;

    // Each quoted string names the field, and only appears in the exception message when the
    // lookup fails.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.lin_exchangecenter = Utils.findRequiredViewAsType(source, R.id.lin_exchangecenter, "field 'lin_exchangecenter'", LinearLayout.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    // Here the field name and the resource id differ; the field tv_select receives the view with
    // id select.
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.select, "field 'tv_select'", TextView.class);
    target.rmb0 = Utils.findRequiredViewAsType(source, R.id.rmb0, "field 'rmb0'", TextView.class);
    target.rmb20 = Utils.findRequiredViewAsType(source, R.id.rmb20, "field 'rmb20'", TextView.class);
    target.rmb100 = Utils.findRequiredViewAsType(source, R.id.rmb100, "field 'rmb100'", TextView.class);
    target.rmb200 = Utils.findRequiredViewAsType(source, R.id.rmb200, "field 'rmb200'", TextView.class);
    target.rmb1000 = Utils.findRequiredViewAsType(source, R.id.rmb1000, "field 'rmb1000'", TextView.class);
    target.rmb2000 = Utils.findRequiredViewAsType(source, R.id.rmb2000, "field 'rmb2000'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", LinearLayoutForListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurseAccountActivity target = this.target;
    // A null target means unbind already ran, so calling it twice is rejected instead of silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later call hits the guard above.
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.back = null;
    target.lin_exchangecenter = null;
    target.textView10 = null;
    target.tv_number = null;
    target.tv_select = null;
    target.rmb0 = null;
    target.rmb20 = null;
    target.rmb100 = null;
    target.rmb200 = null;
    target.rmb1000 = null;
    target.rmb2000 = null;
    target.tv_pay = null;
    target.tv_service = null;
    target.listview = null;
  }
}
