/*
 * Binds the views of a MorePrivilegeActivity to its fields and later releases them. The
 * constructor looks up each view by resource id under a root view and assigns it to the matching
 * activity field. unbind() sets those same fields back to null. Binding must happen after the
 * activity's layout exists, and unbind() may be called only once per binding.
 */
package com.quaterix.tlcj.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class MorePrivilegeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs. A null value is how a second unbind() call is
   * detected.
   */
  private MorePrivilegeActivity target;

  @UiThread
  public MorePrivilegeActivity_ViewBinding(MorePrivilegeActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found. The layout must already be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MorePrivilegeActivity_ViewBinding(MorePrivilegeActivity target, View source) {
    // Kept so that unbind() can later reach the same activity and clear the fields it filled here.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted text names the field in that error message, so a missing view stops
    // binding at the first failure rather than leaving a null field.
    target.back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'back'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_vip_teacher, "field 'recyclerView'", RecyclerView.class);
    target.icon_user_one = Utils.findRequiredViewAsType(source, R.id.icon_user_one, "field 'icon_user_one'", ImageView.class);
    target.icon_user_two = Utils.findRequiredViewAsType(source, R.id.icon_user_two, "field 'icon_user_two'", ImageView.class);
    target.icon_user_three = Utils.findRequiredViewAsType(source, R.id.icon_user_three, "field 'icon_user_three'", ImageView.class);
    target.icon_user_four = Utils.findRequiredViewAsType(source, R.id.icon_user_four, "field 'icon_user_four'", ImageView.class);
    // The teachername_* fields are filled from ids spelled tearname_*. A rename on either side
    // must keep the field and the layout id matched.
    target.teachername_one = Utils.findRequiredViewAsType(source, R.id.tearname_one, "field 'teachername_one'", TextView.class);
    target.teachername_two = Utils.findRequiredViewAsType(source, R.id.tearname_two, "field 'teachername_two'", TextView.class);
    target.teachername_three = Utils.findRequiredViewAsType(source, R.id.tearname_three, "field 'teachername_three'", TextView.class);
    target.teachername_four = Utils.findRequiredViewAsType(source, R.id.tearname_four, "field 'teachername_four'", TextView.class);
    target.teacher_msg_one = Utils.findRequiredViewAsType(source, R.id.teacher_msg_one, "field 'teacher_msg_one'", TextView.class);
    target.teacher_msg_two = Utils.findRequiredViewAsType(source, R.id.teacher_msg_two, "field 'teacher_msg_two'", TextView.class);
    target.teacher_msg_three = Utils.findRequiredViewAsType(source, R.id.teacher_msg_three, "field 'teacher_msg_three'", TextView.class);
    target.teacher_msg_four = Utils.findRequiredViewAsType(source, R.id.teacher_msg_four, "field 'teacher_msg_four'", TextView.class);
    target.mormoney_one = Utils.findRequiredViewAsType(source, R.id.mormoney_one, "field 'mormoney_one'", TextView.class);
    target.mormoney_two = Utils.findRequiredViewAsType(source, R.id.mormoney_two, "field 'mormoney_two'", TextView.class);
    target.mormoney_three = Utils.findRequiredViewAsType(source, R.id.mormoney_three, "field 'mormoney_three'", TextView.class);
    target.mormoney_four = Utils.findRequiredViewAsType(source, R.id.mormoney_four, "field 'mormoney_four'", TextView.class);
    target.more_privileged = Utils.findRequiredViewAsType(source, R.id.more_privileged, "field 'more_privileged'", TextView.class);
    target.opentitle = Utils.findRequiredViewAsType(source, R.id.opentitle, "field 'opentitle'", TextView.class);
    target.lin_arrow = Utils.findRequiredViewAsType(source, R.id.lin_arrow, "field 'lin_arrow'", LinearLayout.class);
    target.img_left = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'img_left'", ImageView.class);
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    target.lin_left = Utils.findRequiredViewAsType(source, R.id.lin_left, "field 'lin_left'", LinearLayout.class);
    target.lin_right = Utils.findRequiredViewAsType(source, R.id.lin_right, "field 'lin_right'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MorePrivilegeActivity target = this.target;
    // A second unbind() finds target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity once unbind() returns.
    this.target = null;

    // Every field set in the constructor is nulled so the activity stops referencing the view
    // hierarchy. Activity code touching these fields after unbind() will see null.
    target.back = null;
    target.recyclerView = null;
    target.icon_user_one = null;
    target.icon_user_two = null;
    target.icon_user_three = null;
    target.icon_user_four = null;
    target.teachername_one = null;
    target.teachername_two = null;
    target.teachername_three = null;
    target.teachername_four = null;
    target.teacher_msg_one = null;
    target.teacher_msg_two = null;
    target.teacher_msg_three = null;
    target.teacher_msg_four = null;
    target.mormoney_one = null;
    target.mormoney_two = null;
    target.mormoney_three = null;
    target.mormoney_four = null;
    target.more_privileged = null;
    target.opentitle = null;
    target.lin_arrow = null;
    target.img_left = null;
    target.img_right = null;
    target.lin_left = null;
    target.lin_right = null;
  }
}
