/*
 * Binds StockDetailsMoreActivity's tab layout, pager and back image to its fields by id, and
 * clears them on unbind; a second unbind throws.
 */
package com.quaterix.tlcj.ui.stockmap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.quaterix.tlcj.R;

public class StockDetailsMoreActivity_ViewBinding implements Unbinder {
  private StockDetailsMoreActivity target;

  @UiThread
  public StockDetailsMoreActivity_ViewBinding(StockDetailsMoreActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockDetailsMoreActivity_ViewBinding(StockDetailsMoreActivity target, View source) {
    this.target = target;

    // The field tablayout maps to the id named SegmentTabLayout, which shares its name with the
    // widget class.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.SegmentTabLayout, "field 'tablayout'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before the fields are cleared, so a repeated call is detected and
    // rejected.
    StockDetailsMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
    target.image_back = null;
  }
}
