/*
 * Finds the toolbar view of a MyContentActivity by id, under the window's decor view or a given
 * source view, and stores it in toolBar; unbind sets it back to null. A second unbind throws
 * because the target is cleared on the first.
 */
package com.quaterix.tlcj.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.ToolBarView;

public class MyContentActivity_ViewBinding implements Unbinder {
  private MyContentActivity target;

  @UiThread
  public MyContentActivity_ViewBinding(MyContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyContentActivity_ViewBinding(MyContentActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolBar'", ToolBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
  }
}
