/*
 * Wires each view field of a MoreTeacherAdapter.ViewHolder to the matching view inside an inflated
 * row, and later clears those fields again. The constructor looks each view up by id under the
 * given source view and casts it to the field's type. unbind drops the target and empties all
 * seven fields, so one binding can be released only once.
 */
package com.quaterix.tlcj.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.View.MarqueeText;

public class MoreTeacherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreTeacherAdapter.ViewHolder target;

  @UiThread
  public MoreTeacherAdapter$ViewHolder_ViewBinding(MoreTeacherAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the named class;
    // the quoted text only names the field in that error.
    target.teacherIcon = Utils.findRequiredViewAsType(source, R.id.teacherIcon, "field 'teacherIcon'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacherName, "field 'teacherName'", TextView.class);
    target.teacherSubScribe = Utils.findRequiredViewAsType(source, R.id.tv_more_teacher_subscribe, "field 'teacherSubScribe'", TextView.class);
    target.attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", ImageView.class);
    target.openvip = Utils.findRequiredViewAsType(source, R.id.openvip, "field 'openvip'", ImageView.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", MarqueeText.class);
    target.tv_numbername = Utils.findRequiredViewAsType(source, R.id.tv_number_name, "field 'tv_numbername'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreTeacherAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must release a binding at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherIcon = null;
    target.teacherName = null;
    target.teacherSubScribe = null;
    target.attention = null;
    target.openvip = null;
    target.introduction = null;
    target.tv_numbername = null;
  }
}
