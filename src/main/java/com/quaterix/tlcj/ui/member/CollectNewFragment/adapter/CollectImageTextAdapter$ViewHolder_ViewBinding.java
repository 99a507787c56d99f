/*
 * Connects the tv_attention field of a CollectImageTextAdapter.ViewHolder to the TextView with
 * that id in the row view, and sets it back to null on unbind. A second unbind throws
 * IllegalStateException because target is already cleared.
 */
package com.quaterix.tlcj.ui.member.CollectNewFragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class CollectImageTextAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectImageTextAdapter.ViewHolder target;

  @UiThread
  public CollectImageTextAdapter$ViewHolder_ViewBinding(CollectImageTextAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the row layout has no TextView with id tv_attention.
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectImageTextAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_attention = null;
  }
}
