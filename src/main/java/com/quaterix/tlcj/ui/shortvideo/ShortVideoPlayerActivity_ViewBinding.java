/*
 * Binds the short-video player screen's views to its activity's fields by resource id and nulls
 * them again in unbind(). The one-argument constructor searches the activity's decor view and the
 * other searches any view root passed in, so both paths end in the same lookups.
 */
package com.quaterix.tlcj.ui.shortvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.shortvideo.View.CustomShortVideoBlankPlayerVideo;

public class ShortVideoPlayerActivity_ViewBinding implements Unbinder {
  private ShortVideoPlayerActivity target;

  @UiThread
  public ShortVideoPlayerActivity_ViewBinding(ShortVideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoPlayerActivity_ViewBinding(ShortVideoPlayerActivity target, View source) {
    this.target = target;

    // Here back is looked up as a RelativeLayout, unlike the live screen where it is an ImageView;
    // the view with this id must have that type or the lookup throws.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.iv_teacehricon = Utils.findRequiredViewAsType(source, R.id.iv_teacehricon, "field 'iv_teacehricon'", ImageView.class);
    target.tv_teachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tv_teachername'", TextView.class);
    target.tv_certificatenumber = Utils.findRequiredViewAsType(source, R.id.tv_certificatenumber, "field 'tv_certificatenumber'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_attention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'iv_attention'", ImageView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.iv_pay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'iv_pay'", ImageView.class);
    target.linear_comment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linear_comment'", LinearLayout.class);
    // The player field binds to R.id.shortvideoplayervideo, not an id named after the field, so
    // renaming one does not rename the other.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.shortvideoplayervideo, "field 'videoPlayer'", CustomShortVideoBlankPlayerVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoPlayerActivity target = this.target;
    // A second unbind() finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields are nulled so the activity keeps no reference to the view tree after
    // unbinding.
    target.back = null;
    target.iv_teacehricon = null;
    target.tv_teachername = null;
    target.tv_certificatenumber = null;
    target.tv_introduce = null;
    target.iv_share = null;
    target.iv_attention = null;
    target.iv_collect = null;
    target.iv_pay = null;
    target.linear_comment = null;
    target.videoPlayer = null;
  }
}
