/*
 * Binds the fragment's view fields to views looked up by id in the inflated layout, and clears
 * them again on unbind. The constructor assigns every field through Utils.findRequiredViewAsType,
 * which fails at bind time when an id is missing or points to a view of the wrong type; the quoted
 * field name appears in that error. unbind drops the target first, so a second call throws
 * IllegalStateException, and then nulls every bound field so the fragment keeps no references to
 * these views.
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
import com.quaterix.tlcj.ui.stockmap.utils.chart.PieChart.HorLinePieView;
import com.quaterix.tlcj.ui.stockmapNew.view.CrossView;
import com.quaterix.tlcj.ui.stockmapNew.view.FenshiView;
import com.weavey.loading.lib.LoadingLayout;

public class Stockdetails_fenshi_confirmversion_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call.
   */
  private Stockdetails_fenshi_confirmversion target;

  @UiThread
  public Stockdetails_fenshi_confirmversion_ViewBinding(
      Stockdetails_fenshi_confirmversion target, View source) {
    this.target = target;

    // The field order follows the fragment's declarations; each id here must match the one in its
    // @BindView annotation.
    target.mPercentPieView = Utils.findRequiredViewAsType(source, R.id.animation_pieview, "field 'mPercentPieView'", HorLinePieView.class);
    target.tv_noopen = Utils.findRequiredViewAsType(source, R.id.tv_noopen, "field 'tv_noopen'", TextView.class);
    target.linear_fenshi = Utils.findRequiredViewAsType(source, R.id.linear_fenshi, "field 'linear_fenshi'", LinearLayout.class);
    target.kline_fenshi = Utils.findRequiredViewAsType(source, R.id.cff_fenshiview, "field 'kline_fenshi'", FenshiView.class);
    target.cff_cross = Utils.findRequiredViewAsType(source, R.id.cff_cross, "field 'cff_cross'", CrossView.class);
    target.listview_buy = Utils.findRequiredViewAsType(source, R.id.listview_buy, "field 'listview_buy'", ListView.class);
    target.listview_sell = Utils.findRequiredViewAsType(source, R.id.listview_sell, "field 'listview_sell'", ListView.class);
    target.tv_arrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tv_arrow'", TextView.class);
    target.linear_rightfive = Utils.findRequiredViewAsType(source, R.id.linear_rightfive, "field 'linear_rightfive'", LinearLayout.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Stockdetails_fenshi_confirmversion target = this.target;
    // Guards against unbinding twice, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPercentPieView = null;
    target.tv_noopen = null;
    target.linear_fenshi = null;
    target.kline_fenshi = null;
    target.cff_cross = null;
    target.listview_buy = null;
    target.listview_sell = null;
    target.tv_arrow = null;
    target.linear_rightfive = null;
    target.loadinglayout = null;
  }
}
