/*
 * Binds seven views from the activity's layout into fields of a LiveBAction_h5Activity and later
 * clears them. The one-argument constructor searches under the window's decor view, and the
 * two-argument one searches any given root. unbind may run only once, because it clears target
 * first and throws on a second call.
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
import com.weavey.loading.lib.LoadingLayout;

public class LiveBAction_h5Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private LiveBAction_h5Activity target;

  @UiThread
  public LiveBAction_h5Activity_ViewBinding(LiveBAction_h5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveBAction_h5Activity_ViewBinding(LiveBAction_h5Activity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing under source or the view is not of the requested
    // class. The quoted text names the field in that error.
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.mImageback = Utils.findRequiredViewAsType(source, R.id.stock_pool_back, "field 'mImageback'", ImageView.class);
    target.mtv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mtv_collect'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    target.mImage_share = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'mImage_share'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_stock_pool, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBAction_h5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadinglayout = null;
    target.rl_back = null;
    target.mImageback = null;
    target.mtv_collect = null;
    target.mTitle = null;
    target.mImage_share = null;
    target.mWebView = null;
  }
}
