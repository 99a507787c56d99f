/*
 * Fills the eight tab views of AlreadyCourseBuyFragment from the inflated view by ID, each checked
 * against its expected widget type, and unbind sets them all back to null.
 */
package com.quaterix.tlcj.ui.member.BuyNewFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class AlreadyCourseBuyFragment_ViewBinding implements Unbinder {
  private AlreadyCourseBuyFragment target;

  @UiThread
  public AlreadyCourseBuyFragment_ViewBinding(AlreadyCourseBuyFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails if the ID is missing or the view has another type. The
    // quoted field name appears in that error.
    target.linear_video = Utils.findRequiredViewAsType(source, R.id.linear_video, "field 'linear_video'", LinearLayout.class);
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.linear_audio = Utils.findRequiredViewAsType(source, R.id.linear_audio, "field 'linear_audio'", LinearLayout.class);
    target.tv_audio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tv_audio'", TextView.class);
    target.linear_shortvideo = Utils.findRequiredViewAsType(source, R.id.linear_shortvideo, "field 'linear_shortvideo'", LinearLayout.class);
    target.tv_shortvideo = Utils.findRequiredViewAsType(source, R.id.tv_shortvideo, "field 'tv_shortvideo'", TextView.class);
    target.linear_live = Utils.findRequiredViewAsType(source, R.id.linear_live, "field 'linear_live'", LinearLayout.class);
    target.tv_live = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyCourseBuyFragment target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later unbind is detected even though the fields
    // are nulled afterwards.
    this.target = null;

    target.linear_video = null;
    target.tv_video = null;
    target.linear_audio = null;
    target.tv_audio = null;
    target.linear_shortvideo = null;
    target.tv_shortvideo = null;
    target.linear_live = null;
    target.tv_live = null;
  }
}
