/*
 * Connects the fragment's eight view fields to views in its inflated layout, looked up by id. The
 * constructor fills every field, and unbind sets them all back to null and drops the target.
 */
package com.quaterix.tlcj.ui.AutoXuanGu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quaterix.tlcj.R;

public class Autozx_fragment_ViewBinding implements Unbinder {
  private Autozx_fragment target;

  @UiThread
  public Autozx_fragment_ViewBinding(Autozx_fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class; the
    // quoted text names the field in that message.
    target.linear_search = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'linear_search'", LinearLayout.class);
    target.slidingtabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtabLayout, "field 'slidingtabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.recycler_zs = Utils.findRequiredViewAsType(source, R.id.recycler_zs, "field 'recycler_zs'", RecyclerView.class);
    target.image_open = Utils.findRequiredViewAsType(source, R.id.image_open, "field 'image_open'", ImageView.class);
    target.linear_item = Utils.findRequiredViewAsType(source, R.id.linear_item, "field 'linear_item'", LinearLayout.class);
    target.relative_open = Utils.findRequiredViewAsType(source, R.id.relative_open, "field 'relative_open'", RelativeLayout.class);
    target.image_edit = Utils.findRequiredViewAsType(source, R.id.image_edit, "field 'image_edit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Autozx_fragment target = this.target;
    // A second unbind fails here, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_search = null;
    target.slidingtabLayout = null;
    target.viewpager = null;
    target.recycler_zs = null;
    target.image_open = null;
    target.linear_item = null;
    target.relative_open = null;
    target.image_edit = null;
  }
}
