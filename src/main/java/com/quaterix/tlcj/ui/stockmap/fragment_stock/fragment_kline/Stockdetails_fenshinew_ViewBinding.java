/*
 * Connects Stockdetails_fenshinew's seven view fields to views in a layout and later clears them.
 * The constructor looks each one up by id in source and casts it to the field's type; unbind nulls
 * every field and drops the target, and may run only once.
 */
package com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_kline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.stockmap.Newmap.customview.ZCYKlineView;
import com.weavey.loading.lib.LoadingLayout;

public class Stockdetails_fenshinew_ViewBinding implements Unbinder {
  private Stockdetails_fenshinew target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, naming the
   * quoted field in the message.
   */
  @UiThread
  public Stockdetails_fenshinew_ViewBinding(Stockdetails_fenshinew target, View source) {
    this.target = target;

    target.tv_noopen = Utils.findRequiredViewAsType(source, R.id.tv_noopen, "field 'tv_noopen'", TextView.class);
    target.kline_fenshi = Utils.findRequiredViewAsType(source, R.id.kline_fenshi, "field 'kline_fenshi'", ZCYKlineView.class);
    target.listview_buy = Utils.findRequiredViewAsType(source, R.id.listview_buy, "field 'listview_buy'", ListView.class);
    target.listview_sell = Utils.findRequiredViewAsType(source, R.id.listview_sell, "field 'listview_sell'", ListView.class);
    target.tv_arrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tv_arrow'", TextView.class);
    target.linear_rightfive = Utils.findRequiredViewAsType(source, R.id.linear_rightfive, "field 'linear_rightfive'", LinearLayout.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Stockdetails_fenshinew target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_noopen = null;
    target.kline_fenshi = null;
    target.listview_buy = null;
    target.listview_sell = null;
    target.tv_arrow = null;
    target.linear_rightfive = null;
    target.loadinglayout = null;
  }
}
