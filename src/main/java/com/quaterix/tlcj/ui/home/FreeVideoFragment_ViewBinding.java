/*
 * Finds the six views FreeVideoFragment uses in the root view it is given, and sets those fields
 * back to null when unbind is called.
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

public class FreeVideoFragment_ViewBinding implements Unbinder {
  private FreeVideoFragment target;

  /**
   * This class has only the two-argument constructor, so the caller must pass the root view;
   * FreeVideoFragment passes the layout it inflates to ButterKnife.bind.
   */
  @UiThread
  public FreeVideoFragment_ViewBinding(FreeVideoFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, so video_player
    // must be a CustomLiveVideoPlayer and viewpager a CustomViewPager.
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", CustomLiveVideoPlayer.class);
    target.lin_top = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'lin_top'", LinearLayout.class);
    target.lin_above = Utils.findRequiredViewAsType(source, R.id.lin_above, "field 'lin_above'", LinearLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeVideoFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails at this check. After unbinding,
    // the fragment's view fields are null, and onPause and setUserVisibleHint check videoPlayer
    // for null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tag = null;
    target.videoPlayer = null;
    target.lin_top = null;
    target.lin_above = null;
    target.tablayout = null;
    target.mViewPager = null;
  }
}
