/*
 * Connects the tag row holder's three fields, the clickable container, tag text and title text, to
 * views in one inflated row. unbind clears them and rejects a second call.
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

public class HomeGridViewAllLayoutTagListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind so that a repeated call is caught.
   */
  private HomeGridViewAllLayoutTagListAdapter.ViewHolder target;

  @UiThread
  public HomeGridViewAllLayoutTagListAdapter$ViewHolder_ViewBinding(HomeGridViewAllLayoutTagListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception quoting the field text if item_homegridviewtaglist lacks
    // the id or the view is another type.
    target.linear_tag = Utils.findRequiredViewAsType(source, R.id.linear_tag, "field 'linear_tag'", LinearLayout.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_titletag = Utils.findRequiredViewAsType(source, R.id.tv_titletag, "field 'tv_titletag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGridViewAllLayoutTagListAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_tag = null;
    target.tv_tag = null;
    target.tv_titletag = null;
  }
}
