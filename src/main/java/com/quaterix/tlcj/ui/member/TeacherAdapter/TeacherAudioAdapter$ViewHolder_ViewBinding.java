/*
 * Looks up the seven views of one audio row by resource id and stores them in the holder's fields,
 * then clears those fields again when unbind is called. Construction must come first, and unbind
 * may run only once per instance.
 */
package com.quaterix.tlcj.ui.member.TeacherAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class TeacherAudioAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherAudioAdapter.ViewHolder target;

  @UiThread
  public TeacherAudioAdapter$ViewHolder_ViewBinding(TeacherAudioAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to be present under source and the view to be of the given
    // class; the quoted field name serves the error raised when it is not.
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.linear_seebar = Utils.findRequiredViewAsType(source, R.id.linear_seebar, "field 'linear_seebar'", LinearLayout.class);
    target.linear_msg = Utils.findRequiredViewAsType(source, R.id.linear_msg, "field 'linear_msg'", LinearLayout.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tv_musicCur = Utils.findRequiredViewAsType(source, R.id.tv_musicCur, "field 'tv_musicCur'", TextView.class);
    target.tv_musicLength = Utils.findRequiredViewAsType(source, R.id.tv_musicLength, "field 'tv_musicLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAudioAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with a
    // single unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_play = null;
    target.tv_title = null;
    target.linear_seebar = null;
    target.linear_msg = null;
    target.seekbar = null;
    target.tv_musicCur = null;
    target.tv_musicLength = null;
  }
}
