/*
 * Binds the five annotated views of the web answer screen by id and clears them again on unbind.
 * Every lookup is required, so construction fails if the layout lacks one of these ids or holds a
 * view of another type there.
 */
package com.quaterix.tlcj.ui.answer;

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

public class AnswerDetails_h5Activity_ViewBinding implements Unbinder {
  private AnswerDetails_h5Activity target;

  @UiThread
  public AnswerDetails_h5Activity_ViewBinding(AnswerDetails_h5Activity target) {
    // The single-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerDetails_h5Activity_ViewBinding(AnswerDetails_h5Activity target, View source) {
    this.target = target;

    target.mImageback = Utils.findRequiredViewAsType(source, R.id.stock_pool_back, "field 'mImageback'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    target.mImage_share = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'mImage_share'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_stock_pool, "field 'mWebView'", WebView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_isShow_pay, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerDetails_h5Activity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageback = null;
    target.mTitle = null;
    target.mImage_share = null;
    target.mWebView = null;
    target.mRelativeLayout = null;
  }
}
