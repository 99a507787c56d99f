/*
 * Fills one home channel tile holder with its container layout, its two image views and its title
 * text, each found by id in the row view, and clears those four fields on unbind.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class NewestHomeColumnAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewestHomeColumnAdapter.ViewHolder target;

  /**
   * A missing id or a view of another class makes the lookup throw, with the field name in the
   * message.
   */
  @UiThread
  public NewestHomeColumnAdapter$ViewHolder_ViewBinding(NewestHomeColumnAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.linear_item = Utils.findRequiredViewAsType(source, R.id.linear_item, "field 'linear_item'", LinearLayout.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_pay_type = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'iv_pay_type'", ImageView.class);
  }

  /**
   * Unbinding works once per instance; the second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewestHomeColumnAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_item = null;
    target.iv_img = null;
    target.tv_title = null;
    target.iv_pay_type = null;
  }
}
