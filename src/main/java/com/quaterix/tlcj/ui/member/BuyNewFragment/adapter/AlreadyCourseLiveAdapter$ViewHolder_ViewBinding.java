/*
 * Generated ButterKnife binder for the live adapter's row holder. The constructor looks up the six
 * row views by id and writes them into the holder's fields. unbind clears them again and can run
 * only once.
 */
package com.quaterix.tlcj.ui.member.BuyNewFragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class AlreadyCourseLiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlreadyCourseLiveAdapter.ViewHolder target;

  @UiThread
  public AlreadyCourseLiveAdapter$ViewHolder_ViewBinding(AlreadyCourseLiveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the inflated layout or the view has a
    // different type. A layout change must therefore keep these ids and widget classes.
    target.lin_item = Utils.findRequiredViewAsType(source, R.id.lin_item, "field 'lin_item'", LinearLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_tag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'iv_tag'", ImageView.class);
    target.tv_teachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tv_teachername'", TextView.class);
    target.tv_pay_count = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'tv_pay_count'", TextView.class);
    target.tv_introduct = Utils.findRequiredViewAsType(source, R.id.tv_introduct, "field 'tv_introduct'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyCourseLiveAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.lin_item = null;
    target.iv_icon = null;
    target.iv_tag = null;
    target.tv_teachername = null;
    target.tv_pay_count = null;
    target.tv_introduct = null;
  }
}
