/*
 * Connects RiskEvaluationActivity's three view fields to views looked up by id, and clears them
 * again on unbind.
 */
package com.quaterix.tlcj.ui.ViewPoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class RiskEvaluationActivity_ViewBinding implements Unbinder {
    private RiskEvaluationActivity target;

    @UiThread
    public RiskEvaluationActivity_ViewBinding(RiskEvaluationActivity target) {
        // The one-argument form searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RiskEvaluationActivity_ViewBinding(RiskEvaluationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view has
        // another type. The quoted field name is used in that error message.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_stock_pool, "field 'webView'", WebView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.stock_pool_back, "field 'back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RiskEvaluationActivity target = this.target;
        // A second unbind call throws instead of doing nothing, because the first call set target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.titleText = null;
        target.back = null;
    }
}
