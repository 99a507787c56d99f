/*
 * Connects the fragment's tv_copy and tv_wx fields to views in the inflated layout, and later
 * releases them. ButterKnife.bind creates this binding, and unbind nulls both fields and the
 * target.
 */
package com.quaterix.tlcj.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class OnlineServerFragment_ViewBinding implements Unbinder {
  private OnlineServerFragment target;

  @UiThread
  public OnlineServerFragment_ViewBinding(OnlineServerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineServerFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_copy = null;
    target.tv_wx = null;
  }
}
