/*
 * Binds the three views of a tag-list row to the matching fields of a
 * HomeGridViewTagListAdapter.ViewHolder by resource id with a type check, and nulls them on
 * unbind. unbind clears the stored holder first, so a second call throws.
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

public class HomeGridViewTagListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeGridViewTagListAdapter.ViewHolder target;

  /**
   * After this returns, linear_tag, tv_tag and tv_titletag are all set; a missing or mistyped view
   * throws instead.
   */
  @UiThread
  public HomeGridViewTagListAdapter$ViewHolder_ViewBinding(HomeGridViewTagListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.linear_tag = Utils.findRequiredViewAsType(source, R.id.linear_tag, "field 'linear_tag'", LinearLayout.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_titletag = Utils.findRequiredViewAsType(source, R.id.tv_titletag, "field 'tv_titletag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGridViewTagListAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_tag = null;
    target.tv_tag = null;
    target.tv_titletag = null;
  }
}
