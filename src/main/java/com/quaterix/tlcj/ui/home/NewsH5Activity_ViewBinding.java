/*
 * Looks up six views of a NewsH5Activity by resource id, stores them in its fields, and later
 * nulls those fields. Either constructor binds every field at once; unbind clears the fields and
 * the held target, so it works only once after construction.
 */
package com.quaterix.tlcj.ui.home;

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

public class NewsH5Activity_ViewBinding implements Unbinder {
  private NewsH5Activity target;

  @UiThread
  public NewsH5Activity_ViewBinding(NewsH5Activity target) {
    // The decor view is the window's root, so views anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsH5Activity_ViewBinding(NewsH5Activity target, View source) {
    this.target = target;

    // This Butter Knife call throws if the id is missing or the view has another type, quoting
    // this field name in the error.
    target.mImageback = Utils.findRequiredViewAsType(source, R.id.stock_pool_back, "field 'mImageback'", ImageView.class);
    target.mtv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mtv_collect'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    target.mImage_share = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'mImage_share'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_stock_pool, "field 'mWebView'", WebView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_isShow_pay, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsH5Activity target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageback = null;
    target.mtv_collect = null;
    target.mTitle = null;
    target.mImage_share = null;
    target.mWebView = null;
    target.mRelativeLayout = null;
  }
}
