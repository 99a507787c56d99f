/*
 * Connects the activity's three view fields to the views with the matching ids and clears them
 * again on unbind. The one-argument constructor searches the window's decor view. Each lookup is
 * required, so a missing id or a view of another type fails at bind time.
 */
package com.quaterix.tlcj.ui.member.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class WVTeacherhomeActivity_ViewBinding implements Unbinder {
    private WVTeacherhomeActivity target;

    @UiThread
    public WVTeacherhomeActivity_ViewBinding(WVTeacherhomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WVTeacherhomeActivity_ViewBinding(WVTeacherhomeActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.web_stock_pool, "field 'webView'", WebView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.stock_pool_back, "field 'back'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WVTeacherhomeActivity target = this.target;
        // A second unbind throws, since the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.back = null;
        target.titleText = null;
    }
}
