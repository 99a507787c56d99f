/*
 * Looks up fourteen views in a source view by id and stores each in the matching field of a
 * Stockdetails_Kline, then on unbind nulls those fields and drops its reference to the fragment.
 * The fragment's initView dereferences these fields, so this constructor must run before it.
 */
package com.quaterix.tlcj.ui.stockmap.fragment_stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.stockmap.utils.chart.PieChart.HorLinePieView;

public class Stockdetails_Kline_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it doubles as the flag that makes a second unbind fail.
   */
  private Stockdetails_Kline target;

  @UiThread
  public Stockdetails_Kline_ViewBinding(Stockdetails_Kline target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view has a different type; the quoted field name goes into that message.
    target.mPercentPieView = Utils.findRequiredViewAsType(source, R.id.animation_pieview, "field 'mPercentPieView'", HorLinePieView.class);
    target.linear_fenshi = Utils.findRequiredViewAsType(source, R.id.linear_fenshi, "field 'linear_fenshi'", LinearLayout.class);
    target.linear_kline = Utils.findRequiredViewAsType(source, R.id.linear_kline, "field 'linear_kline'", LinearLayout.class);
    target.linear_zhoukline = Utils.findRequiredViewAsType(source, R.id.linear_zhoukline, "field 'linear_zhoukline'", LinearLayout.class);
    target.linear_yuekline = Utils.findRequiredViewAsType(source, R.id.linear_yuekline, "field 'linear_yuekline'", LinearLayout.class);
    target.linear_canshu = Utils.findRequiredViewAsType(source, R.id.linear_canshu, "field 'linear_canshu'", LinearLayout.class);
    target.tv_fenshi = Utils.findRequiredViewAsType(source, R.id.tv_fenshi, "field 'tv_fenshi'", TextView.class);
    target.tv_fenshibg = Utils.findRequiredViewAsType(source, R.id.tv_fenshibg, "field 'tv_fenshibg'", TextView.class);
    target.tv_kline = Utils.findRequiredViewAsType(source, R.id.tv_kline, "field 'tv_kline'", TextView.class);
    target.tv_klinebg = Utils.findRequiredViewAsType(source, R.id.tv_klinebg, "field 'tv_klinebg'", TextView.class);
    target.tv_zhoukline = Utils.findRequiredViewAsType(source, R.id.tv_zhoukline, "field 'tv_zhoukline'", TextView.class);
    target.tv_zhouklinebg = Utils.findRequiredViewAsType(source, R.id.tv_zhouklinebg, "field 'tv_zhouklinebg'", TextView.class);
    target.tv_yuekline = Utils.findRequiredViewAsType(source, R.id.tv_yuekline, "field 'tv_yuekline'", TextView.class);
    target.tv_yueklinebg = Utils.findRequiredViewAsType(source, R.id.tv_yueklinebg, "field 'tv_yueklinebg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Stockdetails_Kline target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields be nulled after the binding's own reference is cleared.
    this.target = null;

    // Nulling the fields releases the views; the fragment must not touch them after this or it
    // gets a NullPointerException.
    target.mPercentPieView = null;
    target.linear_fenshi = null;
    target.linear_kline = null;
    target.linear_zhoukline = null;
    target.linear_yuekline = null;
    target.linear_canshu = null;
    target.tv_fenshi = null;
    target.tv_fenshibg = null;
    target.tv_kline = null;
    target.tv_klinebg = null;
    target.tv_zhoukline = null;
    target.tv_zhouklinebg = null;
    target.tv_yuekline = null;
    target.tv_yueklinebg = null;
  }
}
