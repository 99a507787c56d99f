/*
 * Connects each @BindView field of the details activity to its view from the layout, and clears
 * those fields again on unbind. The constructor must run after the layout is set, because each
 * lookup fails if an id is missing or the view has another type. Once unbind runs the binding
 * holds no target, so a second unbind throws.
 */
package com.quaterix.tlcj.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.View.MyViewPager;
import com.quaterix.tlcj.ui.home.View.NestedListView;

/**
 * Implements Unbinder so the owner can release the view references through one call.
 */
public class StockOwnershipPlansDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null to detect a repeated call.
   */
  private StockOwnershipPlansDetailsActivity target;

  @UiThread
  public StockOwnershipPlansDetailsActivity_ViewBinding(StockOwnershipPlansDetailsActivity target) {
    // Uses the window's decor view as the source, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockOwnershipPlansDetailsActivity_ViewBinding(StockOwnershipPlansDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not the expected class, and the
    // quoted field name appears in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_todayearnings = Utils.findRequiredViewAsType(source, R.id.tv_todayearnings, "field 'tv_todayearnings'", TextView.class);
    target.tv_updatetime = Utils.findRequiredViewAsType(source, R.id.tv_updatetime, "field 'tv_updatetime'", TextView.class);
    target.tv_stockpooltime = Utils.findRequiredViewAsType(source, R.id.tv_stockpooltime, "field 'tv_stockpooltime'", TextView.class);
    target.tv_monthincome = Utils.findRequiredViewAsType(source, R.id.tv_monthincome, "field 'tv_monthincome'", TextView.class);
    target.tv_accumulatedincome = Utils.findRequiredViewAsType(source, R.id.tv_accumulatedincome, "field 'tv_accumulatedincome'", TextView.class);
    target.tv_shippingspace = Utils.findRequiredViewAsType(source, R.id.tv_shippingspace, "field 'tv_shippingspace'", TextView.class);
    target.tv_existingresources = Utils.findRequiredViewAsType(source, R.id.tv_existingresources, "field 'tv_existingresources'", TextView.class);
    target.tv_initialfunding = Utils.findRequiredViewAsType(source, R.id.tv_initialfunding, "field 'tv_initialfunding'", TextView.class);
    target.tv_totalmoney = Utils.findRequiredViewAsType(source, R.id.tv_totalmoney, "field 'tv_totalmoney'", TextView.class);
    target.tv_expendablefund = Utils.findRequiredViewAsType(source, R.id.tv_expendablefund, "field 'tv_expendablefund'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NestedListView.class);
    target.slidingtabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtabLayout, "field 'slidingtabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
    target.tv_fenxiantishi = Utils.findRequiredViewAsType(source, R.id.tv_fenxiantishi, "field 'tv_fenxiantishi'", TextView.class);
    target.iv_update = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'iv_update'", ImageView.class);
    target.iv_gupiaochi = Utils.findRequiredViewAsType(source, R.id.iv_gupiaochi, "field 'iv_gupiaochi'", ImageView.class);
    target.lienar_goneview = Utils.findRequiredViewAsType(source, R.id.lienar_goneview, "field 'lienar_goneview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockOwnershipPlansDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields of a target already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every bound field is null, so any later code that reads one of these
    // views through the activity sees null.
    target.back = null;
    target.tv_title = null;
    target.tv_todayearnings = null;
    target.tv_updatetime = null;
    target.tv_stockpooltime = null;
    target.tv_monthincome = null;
    target.tv_accumulatedincome = null;
    target.tv_shippingspace = null;
    target.tv_existingresources = null;
    target.tv_initialfunding = null;
    target.tv_totalmoney = null;
    target.tv_expendablefund = null;
    target.listview = null;
    target.slidingtabLayout = null;
    target.viewpager = null;
    target.tv_fenxiantishi = null;
    target.iv_update = null;
    target.iv_gupiaochi = null;
    target.lienar_goneview = null;
  }
}
