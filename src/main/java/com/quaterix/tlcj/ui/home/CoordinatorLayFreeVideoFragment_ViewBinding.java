/*
 * Butter Knife view binding for CoordinatorLayFreeVideoFragment. The constructor looks up five
 * views by id in source and stores each in the matching fragment field, failing with the field
 * name in the message if a view is missing or has the wrong type. unbind sets the same fields back
 * to null.
 */
package com.quaterix.tlcj.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.View.CustomViewPager;
import com.quaterix.tlcj.ui.live.view.CustomLiveVideoPlayer;

public class CoordinatorLayFreeVideoFragment_ViewBinding implements Unbinder {
  private CoordinatorLayFreeVideoFragment target;

  @UiThread
  public CoordinatorLayFreeVideoFragment_ViewBinding(CoordinatorLayFreeVideoFragment target,
      View source) {
    this.target = target;

    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", CustomLiveVideoPlayer.class);
    target.lin_top = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'lin_top'", LinearLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoordinatorLayFreeVideoFragment target = this.target;
    // A second unbind finds target null and throws, so each binding is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tag = null;
    target.videoPlayer = null;
    target.lin_top = null;
    target.tablayout = null;
    target.mViewPager = null;
  }
}
