/*
 * Binds seven views of a CoursesPlayerActivity to its fields by resource id and later clears them.
 * The one-argument constructor uses the window's decor view as the search root and hands off to
 * the two-argument one. That constructor fills each field through Utils.findRequiredViewAsType.
 * unbind nulls the same fields and the stored target, so a second call fails.
 */
package com.quaterix.tlcj.ui.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.player.view.CustomPayCoursesPlayerVideo;
import com.weavey.loading.lib.LoadingLayout;

public class CoursesPlayerActivity_ViewBinding implements Unbinder {
  private CoursesPlayerActivity target;

  @UiThread
  public CoursesPlayerActivity_ViewBinding(CoursesPlayerActivity target) {
    // The decor view is the root of the whole window, so each id is looked up across the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursesPlayerActivity_ViewBinding(CoursesPlayerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.slidingtabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtabLayout, "field 'slidingtabLayout'", SlidingTabLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.custompayplayer, "field 'videoPlayer'", CustomPayCoursesPlayerVideo.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'mViewPager'", ViewPager.class);
    target.relative_isfreepic = Utils.findRequiredViewAsType(source, R.id.relative_isfreepic, "field 'relative_isfreepic'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursesPlayerActivity target = this.target;
    // The target is nulled on the first unbind, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadinglayout = null;
    target.slidingtabLayout = null;
    target.videoPlayer = null;
    target.iv_back = null;
    target.tablayout = null;
    target.mViewPager = null;
    target.relative_isfreepic = null;
  }
}
