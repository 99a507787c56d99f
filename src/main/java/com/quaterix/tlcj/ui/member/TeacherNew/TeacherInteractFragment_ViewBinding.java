/*
 * Butter Knife binding for TeacherInteractFragment. The constructor looks up switchbtn in the
 * given view and stores it in the fragment's field. unbind nulls that field and forgets the
 * fragment, so a second unbind throws IllegalStateException.
 */
package com.quaterix.tlcj.ui.member.TeacherNew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.member.View.CustomTeacherSwitchButton;

public class TeacherInteractFragment_ViewBinding implements Unbinder {
  private TeacherInteractFragment target;

  @UiThread
  public TeacherInteractFragment_ViewBinding(TeacherInteractFragment target, View source) {
    this.target = target;

    // Binding fails at once if the layout has no R.id.switchbtn view or if that view is not a
    // CustomTeacherSwitchButton.
    target.switchbtn = Utils.findRequiredViewAsType(source, R.id.switchbtn, "field 'switchbtn'", CustomTeacherSwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherInteractFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchbtn = null;
  }
}
