/*
 * Binds the three views of HomeLiveFreeOrVIPListActivity to its fields and clears them again. The
 * one-argument constructor uses the activity window's decor view as the search root. The
 * two-argument one looks each id up under source and assigns the cast view to the matching field.
 * unbind nulls those fields and the stored target.
 */
package com.quaterix.tlcj.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.ToolBarView;
import com.weavey.loading.lib.LoadingLayout;

public class HomeLiveFreeOrVIPListActivity_ViewBinding implements Unbinder {
  private HomeLiveFreeOrVIPListActivity target;

  @UiThread
  public HomeLiveFreeOrVIPListActivity_ViewBinding(HomeLiveFreeOrVIPListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeLiveFreeOrVIPListActivity_ViewBinding(HomeLiveFreeOrVIPListActivity target,
      View source) {
    this.target = target;

    target.mToolBarView = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'mToolBarView'", ToolBarView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLiveFreeOrVIPListActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBarView = null;
    target.listView = null;
    target.loadingLayout = null;
  }
}
