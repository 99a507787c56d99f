/*
 * Fills PayMonthActivity's view fields by looking up each ID under a root view, and clears them
 * again on unbind. The one-argument constructor uses the activity's decor view as that root.
 */
package com.quaterix.tlcj.ui.ViewPoint;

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

public class PayMonthActivity_ViewBinding implements Unbinder {
  private PayMonthActivity target;

  @UiThread
  public PayMonthActivity_ViewBinding(PayMonthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMonthActivity_ViewBinding(PayMonthActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has another type, and the field name
    // appears in the message.
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_stock_pool, "field 'webView'", WebView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'imageView'", ImageView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.stock_pool_back, "field 'back'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMonthActivity target = this.target;
    // unbind may run only once: the target reference is cleared first, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds references to its views after
    // unbinding.
    target.loadinglayout = null;
    target.webView = null;
    target.imageView = null;
    target.rl_back = null;
    target.back = null;
    target.titleText = null;
  }
}
