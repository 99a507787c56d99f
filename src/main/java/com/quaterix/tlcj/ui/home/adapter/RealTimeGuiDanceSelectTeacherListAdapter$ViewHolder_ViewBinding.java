/*
 * Looks up each of the eight view fields of a teacher-list row holder by id in the row view and
 * stores them in the holder, then sets them back to null on unbind. The constructor does every
 * lookup at once, so a missing or wrongly typed view fails when the row is bound rather than at
 * first use. unbind may run only once, since a second call finds target null and throws.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class RealTimeGuiDanceSelectTeacherListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets it to null, and that null is what marks the
   * binding as cleared.
   */
  private RealTimeGuiDanceSelectTeacherListAdapter.ViewHolder target;

  @UiThread
  public RealTimeGuiDanceSelectTeacherListAdapter$ViewHolder_ViewBinding(RealTimeGuiDanceSelectTeacherListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.linear_item = Utils.findRequiredViewAsType(source, R.id.linear_item, "field 'linear_item'", LinearLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_teachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tv_teachername'", TextView.class);
    target.tv_teachertype = Utils.findRequiredViewAsType(source, R.id.tv_teachertype, "field 'tv_teachertype'", TextView.class);
    target.tv_teacherinfo = Utils.findRequiredViewAsType(source, R.id.tv_teacherinfo, "field 'tv_teacherinfo'", TextView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.tv_realteachername = Utils.findRequiredViewAsType(source, R.id.tv_realteachername, "field 'tv_realteachername'", TextView.class);
    target.tv_practicenumber = Utils.findRequiredViewAsType(source, R.id.tv_practicenumber, "field 'tv_practicenumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealTimeGuiDanceSelectTeacherListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind; target is copied into a local first so its fields can still
    // be cleared after the reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_item = null;
    target.iv_icon = null;
    target.tv_teachername = null;
    target.tv_teachertype = null;
    target.tv_teacherinfo = null;
    target.tv_attention = null;
    target.tv_realteachername = null;
    target.tv_practicenumber = null;
  }
}
