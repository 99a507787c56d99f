/*
 * Fills the six view fields of CollectVideoFragment from an inflated layout and clears them again
 * on unbind. The constructor looks up each view by id in source, checks its type and assigns it to
 * the target. unbind sets every field back to null.
 */
package com.quaterix.tlcj.ui.member.CollectNewFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class CollectVideoFragment_ViewBinding implements Unbinder {
  private CollectVideoFragment target;

  @UiThread
  public CollectVideoFragment_ViewBinding(CollectVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and puts the quoted field name in the error message.
    target.linear_video = Utils.findRequiredViewAsType(source, R.id.linear_video, "field 'linear_video'", LinearLayout.class);
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.linear_audio = Utils.findRequiredViewAsType(source, R.id.linear_audio, "field 'linear_audio'", LinearLayout.class);
    target.tv_audio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tv_audio'", TextView.class);
    target.linear_shortvideo = Utils.findRequiredViewAsType(source, R.id.linear_shortvideo, "field 'linear_shortvideo'", LinearLayout.class);
    target.tv_shortvideo = Utils.findRequiredViewAsType(source, R.id.tv_shortvideo, "field 'tv_shortvideo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectVideoFragment target = this.target;
    // target is cleared before the fields, so a second unbind fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_video = null;
    target.tv_video = null;
    target.linear_audio = null;
    target.tv_audio = null;
    target.linear_shortvideo = null;
    target.tv_shortvideo = null;
  }
}
