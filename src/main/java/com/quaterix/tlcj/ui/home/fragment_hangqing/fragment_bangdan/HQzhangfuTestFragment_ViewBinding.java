/*
 * Connects the seven view fields of an HQzhangfuTestFragment to views found in a given root view,
 * and later clears them. The constructor looks up each view by resource id with
 * Utils.findRequiredViewAsType. That call fails when a view is missing or has a different type.
 * unbind nulls the same seven fields, so the fragment stops holding the views. Each binding can be
 * unbound only once.
 */
package com.quaterix.tlcj.ui.home.fragment_hangqing.fragment_bangdan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quaterix.tlcj.R;
import com.weavey.loading.lib.LoadingLayout;

public class HQzhangfuTestFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value means the bindings were already
     * cleared.
     */
    private HQzhangfuTestFragment target;

    @UiThread
    public HQzhangfuTestFragment_ViewBinding(HQzhangfuTestFragment target, View source) {
        this.target = target;

        // The quoted field name is the description Utils.findRequiredViewAsType uses in its error
        // if the id is absent or the view has another type.
        target.listview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'listview'", RecyclerView.class);
        target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.linear_price = Utils.findRequiredViewAsType(source, R.id.linear_price, "field 'linear_price'", LinearLayout.class);
        target.iv_weighprice = Utils.findRequiredViewAsType(source, R.id.iv_weighprice, "field 'iv_weighprice'", ImageView.class);
        target.linear_chg = Utils.findRequiredViewAsType(source, R.id.linear_chg, "field 'linear_chg'", LinearLayout.class);
        target.iv_weighchg = Utils.findRequiredViewAsType(source, R.id.iv_weighchg, "field 'iv_weighchg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HQzhangfuTestFragment target = this.target;
        // A second call to unbind finds target null and throws, instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call fails at the check above.
        this.target = null;

        target.listview = null;
        target.loadinglayout = null;
        target.refreshLayout = null;
        target.linear_price = null;
        target.iv_weighprice = null;
        target.linear_chg = null;
        target.iv_weighchg = null;
    }
}
