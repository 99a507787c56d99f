/*
 * ButterKnife binder for Help_h5Activity. It assigns the five view fields from a view tree and, in
 * unbind, sets them to null and drops its reference to the activity.
 */
package com.quaterix.tlcj.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.weavey.loading.lib.LoadingLayout;

public class Help_h5Activity_ViewBinding implements Unbinder {
  private Help_h5Activity target;

  @UiThread
  public Help_h5Activity_ViewBinding(Help_h5Activity target) {
    // With no explicit root, lookups start at the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Help_h5Activity_ViewBinding(Help_h5Activity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type, so a layout that lacks one of these views fails when the binder is created.
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.mImageback = Utils.findRequiredViewAsType(source, R.id.stock_pool_back, "field 'mImageback'", ImageView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_stock_pool, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Help_h5Activity target = this.target;
    // The binder can be used once: after it is cleared, calling unbind again throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadinglayout = null;
    target.mImageback = null;
    target.rl_back = null;
    target.mTitle = null;
    target.mWebView = null;
  }
}
