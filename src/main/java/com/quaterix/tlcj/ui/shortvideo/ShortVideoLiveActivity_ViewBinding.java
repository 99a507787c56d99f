/*
 * Binds the short-video live screen's views to fields of its activity by resource id and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any view root passed in. unbind() may run only once: it drops the
 * activity reference first, so a second call throws.
 */
package com.quaterix.tlcj.ui.shortvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.shortvideo.View.CustomShortVideoLiveBlankPlayerVideo;

public class ShortVideoLiveActivity_ViewBinding implements Unbinder {
  private ShortVideoLiveActivity target;

  @UiThread
  public ShortVideoLiveActivity_ViewBinding(ShortVideoLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoLiveActivity_ViewBinding(ShortVideoLiveActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all seven views.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.linear_comment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linear_comment'", LinearLayout.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.iv_pay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'iv_pay'", ImageView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.shortvideoliveplayervideo, "field 'videoPlayer'", CustomShortVideoLiveBlankPlayerVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.recycler = null;
    target.back = null;
    target.linear_comment = null;
    target.iv_share = null;
    target.iv_collect = null;
    target.iv_pay = null;
    target.videoPlayer = null;
  }
}
