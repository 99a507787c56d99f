/*
 * Fills four view fields of an OnlineSerVerActivity, a back layout, a web view and two text views,
 * by looking each up by id under the decor view or a given source view. unbind nulls them again.
 * The lookups need the content view already set, and each throws if its id is missing or holds a
 * view of another class.
 */
package com.quaterix.tlcj.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class OnlineSerVerActivity_ViewBinding implements Unbinder {
  private OnlineSerVerActivity target;

  @UiThread
  public OnlineSerVerActivity_ViewBinding(OnlineSerVerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineSerVerActivity_ViewBinding(OnlineSerVerActivity target, View source) {
    this.target = target;

    target.linear_back = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'linear_back'", LinearLayout.class);
    // The field name webview differs from its id wb_online_service; the lookup uses only the id.
    target.webview = Utils.findRequiredViewAsType(source, R.id.wb_online_service, "field 'webview'", WebView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineSerVerActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_back = null;
    target.webview = null;
    target.tv_copy = null;
    target.tv_wx = null;
  }
}
