/*
 * Connects PostVideoMsgActivity to its layout by looking up the player and the risk-warning row by
 * id and storing them in the activity's fields, then clears those fields again on unbind.
 */
package com.quaterix.tlcj.ui.PostMsg.PostDetailsMsg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.player.view.CustomNoTitlePlayerVideo;

public class PostVideoMsgActivity_ViewBinding implements Unbinder {
  private PostVideoMsgActivity target;

  @UiThread
  public PostVideoMsgActivity_ViewBinding(PostVideoMsgActivity target) {
    // With no explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostVideoMsgActivity_ViewBinding(PostVideoMsgActivity target, View source) {
    this.target = target;

    // A missing view or a wrong view type throws at once, naming the field in the message.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", CustomNoTitlePlayerVideo.class);
    target.linear_riskwarning = Utils.findRequiredViewAsType(source, R.id.linear_riskwarning, "field 'linear_riskwarning'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostVideoMsgActivity target = this.target;
    // A second unbind fails instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.linear_riskwarning = null;
  }
}
