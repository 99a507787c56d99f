/*
 * Fills the three text views of an index-strip row holder by id, requiring each one to exist and
 * be a TextView. unbind sets them back to null, and calling it twice throws IllegalStateException.
 */
package com.quaterix.tlcj.ui.AutoXuanGu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class ExponentRecycleitemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExponentRecycleitemAdapter.ViewHolder target;

  @UiThread
  public ExponentRecycleitemAdapter$ViewHolder_ViewBinding(ExponentRecycleitemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used in the exception message when the view is missing or of the
    // wrong type.
    target.tv_zsname = Utils.findRequiredViewAsType(source, R.id.tv_zsname, "field 'tv_zsname'", TextView.class);
    target.tv_newprice = Utils.findRequiredViewAsType(source, R.id.tv_newprice, "field 'tv_newprice'", TextView.class);
    target.tv_zhanfu = Utils.findRequiredViewAsType(source, R.id.tv_zhanfu, "field 'tv_zhanfu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExponentRecycleitemAdapter.ViewHolder target = this.target;
    // The target is dropped before the fields are cleared, so a repeat call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_zsname = null;
    target.tv_newprice = null;
    target.tv_zhanfu = null;
  }
}
