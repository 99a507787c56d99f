/*
 * Connects PrivateLiveActivity's view fields to its layout in the same way, without the
 * room-password group. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor resolves each id and casts it to the field type, and a missing or
 * mistyped view throws at once. unbind nulls every field it set, and it may be called only once.
 */
package com.quaterix.tlcj.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.live.view.CustomLiveVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

public class PrivateLiveActivity_ViewBinding implements Unbinder {
  private PrivateLiveActivity target;

  @UiThread
  public PrivateLiveActivity_ViewBinding(PrivateLiveActivity target) {
    // Uses the decor view as the search root, so the activity must already have its content view
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateLiveActivity_ViewBinding(PrivateLiveActivity target, View source) {
    this.target = target;

    target.linear_playout = Utils.findRequiredViewAsType(source, R.id.linear_playout, "field 'linear_playout'", LinearLayout.class);
    // Here the id loadinglayout goes into the field mLoadingLayout, while OpenLiveActivity stores
    // the same id in a field named loadinglayout.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.linear_teacher = Utils.findRequiredViewAsType(source, R.id.linear_teacher, "field 'linear_teacher'", LinearLayout.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The id video_player fills videoPlayer, and the id ViewPager below fills mViewPager; each id
    // and field name must change together.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", CustomLiveVideoPlayer.class);
    target.lin_top = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'lin_top'", LinearLayout.class);
    target.lin_above = Utils.findRequiredViewAsType(source, R.id.lin_above, "field 'lin_above'", LinearLayout.class);
    target.iv_teacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'iv_teacher'", ImageView.class);
    target.tv_teachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tv_teachername'", TextView.class);
    target.tv_practicenumber = Utils.findRequiredViewAsType(source, R.id.tv_practicenumber, "field 'tv_practicenumber'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_watch = Utils.findRequiredViewAsType(source, R.id.tv_watch, "field 'tv_watch'", TextView.class);
    target.slidingtabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtabLayout, "field 'slidingtabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateLiveActivity target = this.target;
    // Clearing target first means a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the sixteen fields bound in the constructor is nulled here; adding a binding means
    // adding its null too, or that view stays referenced after unbind.
    target.linear_playout = null;
    target.mLoadingLayout = null;
    target.linear_teacher = null;
    target.tv_attention = null;
    target.tv_tag = null;
    target.iv_back = null;
    target.videoPlayer = null;
    target.lin_top = null;
    target.lin_above = null;
    target.iv_teacher = null;
    target.tv_teachername = null;
    target.tv_practicenumber = null;
    target.tv_introduce = null;
    target.tv_watch = null;
    target.slidingtabLayout = null;
    target.mViewPager = null;
  }
}
