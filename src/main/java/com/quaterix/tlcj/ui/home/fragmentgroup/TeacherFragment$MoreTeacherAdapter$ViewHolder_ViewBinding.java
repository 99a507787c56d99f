/*
 * Wires the seven view fields of a teacher-list row holder to the views of an inflated row, and
 * clears them again on unbind. The constructor looks up each field by resource id in the source
 * view, and unbind sets every field to null.
 */
package com.quaterix.tlcj.ui.home.fragmentgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class TeacherFragment$MoreTeacherAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Serves as the bound flag as well. It is non-null from construction until the first unbind
   * call.
   */
  private TeacherFragment.MoreTeacherAdapter.ViewHolder target;

  @UiThread
  public TeacherFragment$MoreTeacherAdapter$ViewHolder_ViewBinding(TeacherFragment.MoreTeacherAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not of
    // the requested class, so the row layout must contain all seven ids.
    target.teacherIcon = Utils.findRequiredViewAsType(source, R.id.teacherIcon, "field 'teacherIcon'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacherName, "field 'teacherName'", TextView.class);
    target.teacherSubScribe = Utils.findRequiredViewAsType(source, R.id.tv_more_teacher_subscribe, "field 'teacherSubScribe'", TextView.class);
    target.attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", ImageView.class);
    target.openVip = Utils.findRequiredViewAsType(source, R.id.openvip, "field 'openVip'", ImageView.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", TextView.class);
    target.tv_numberName = Utils.findRequiredViewAsType(source, R.id.tv_number_name, "field 'tv_numberName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherFragment.MoreTeacherAdapter.ViewHolder target = this.target;
    // A second unbind fails loudly here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherIcon = null;
    target.teacherName = null;
    target.teacherSubScribe = null;
    target.attention = null;
    target.openVip = null;
    target.introduction = null;
    target.tv_numberName = null;
  }
}
