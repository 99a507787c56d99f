/*
 * Butter Knife binder that finds three views by id and assigns them to the activity's fields, then
 * clears them on unbind. findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.quaterix.tlcj.ui.PostMsg.PostDetailsMsg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class PostAudioMsgActivity_ViewBinding implements Unbinder {
  private PostAudioMsgActivity target;

  @UiThread
  public PostAudioMsgActivity_ViewBinding(PostAudioMsgActivity target) {
    // The one-argument form binds against the window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostAudioMsgActivity_ViewBinding(PostAudioMsgActivity target, View source) {
    this.target = target;

    target.iv_audiobg = Utils.findRequiredViewAsType(source, R.id.iv_audiobg, "field 'iv_audiobg'", ImageView.class);
    target.iv_paly = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_paly'", ImageView.class);
    target.linear_riskwarning = Utils.findRequiredViewAsType(source, R.id.linear_riskwarning, "field 'linear_riskwarning'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostAudioMsgActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_audiobg = null;
    target.iv_paly = null;
    target.linear_riskwarning = null;
  }
}
