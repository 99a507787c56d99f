/*
 * Sets the userHead field of a TeacherdataAdapter row holder to the view with that id inside the
 * row, and unbind sets it back to null. The lookup throws if the id is missing. Because target is
 * nulled on the first unbind, a second unbind throws IllegalStateException.
 */
package com.quaterix.tlcj.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.UserHead;

public class TeacherdataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherdataAdapter.ViewHolder target;

  @UiThread
  public TeacherdataAdapter$ViewHolder_ViewBinding(TeacherdataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'userHead'", UserHead.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherdataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHead = null;
  }
}
