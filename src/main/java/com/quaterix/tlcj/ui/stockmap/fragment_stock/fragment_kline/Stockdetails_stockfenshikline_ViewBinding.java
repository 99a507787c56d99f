/*
 * Connects the fragment's seven @BindView fields to views looked up by id in the given root view,
 * and unbind sets them all back to null. Each lookup goes through Utils.findRequiredViewAsType,
 * which throws if the id is absent or the view has another type. The ids match those in the
 * fragment's annotations.
 */
package com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_kline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.stockmap.utils.chart.PieChart.HorLinePieView;
import com.quaterix.tlcj.ui.stockmapNew.view.CrossView;
import com.quaterix.tlcj.ui.stockmapNew.view.KLineView;
import com.weavey.loading.lib.LoadingLayout;

public class Stockdetails_stockfenshikline_ViewBinding implements Unbinder {
  private Stockdetails_stockfenshikline target;

  @UiThread
  public Stockdetails_stockfenshikline_ViewBinding(Stockdetails_stockfenshikline target,
      View source) {
    this.target = target;

    target.mPercentPieView = Utils.findRequiredViewAsType(source, R.id.animation_pieview, "field 'mPercentPieView'", HorLinePieView.class);
    target.linear_kline = Utils.findRequiredViewAsType(source, R.id.linear_kline, "field 'linear_kline'", LinearLayout.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.tv_noopen = Utils.findRequiredViewAsType(source, R.id.tv_noopen, "field 'tv_noopen'", TextView.class);
    target.kline = Utils.findRequiredViewAsType(source, R.id.ckf_klineview, "field 'kline'", KLineView.class);
    target.cff_cross = Utils.findRequiredViewAsType(source, R.id.cff_cross, "field 'cff_cross'", CrossView.class);
    target.btn_vol = Utils.findRequiredViewAsType(source, R.id.btn_vol, "field 'btn_vol'", TextView.class);
  }

  /**
   * Clears target before nulling the fields, so a second unbind finds null and throws "Bindings
   * already cleared." instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    Stockdetails_stockfenshikline target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPercentPieView = null;
    target.linear_kline = null;
    target.loadinglayout = null;
    target.tv_noopen = null;
    target.kline = null;
    target.cff_cross = null;
    target.btn_vol = null;
  }
}
