/*
 * Connects HQhushenFragment to its layout. The constructor looks up five views by id in the given
 * root view and stores them in the fragment's fields, and unbind clears those fields again.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and names the field in
 * the message.
 */
package com.quaterix.tlcj.ui.home.fragment_hangqing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quaterix.tlcj.R;

public class HQhushenFragment_ViewBinding implements Unbinder {
  private HQhushenFragment target;

  @UiThread
  public HQhushenFragment_ViewBinding(HQhushenFragment target, View source) {
    this.target = target;

    target.recycler_zs = Utils.findRequiredViewAsType(source, R.id.recycler_zs, "field 'recycler_zs'", RecyclerView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.slidingtabLayout, "field 'tablayout'", SlidingTabLayout.class);
    target.linear_zhishu = Utils.findRequiredViewAsType(source, R.id.linear_zhishu, "field 'linear_zhishu'", LinearLayout.class);
    target.linear_simulation = Utils.findRequiredViewAsType(source, R.id.linear_simulation, "field 'linear_simulation'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HQhushenFragment target = this.target;
    // A second unbind throws, because the first call sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_zs = null;
    target.tablayout = null;
    target.linear_zhishu = null;
    target.linear_simulation = null;
    target.mViewPager = null;
  }
}
