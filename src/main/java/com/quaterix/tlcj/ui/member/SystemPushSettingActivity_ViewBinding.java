/*
 * Binds the push-settings activity's three toggle buttons and its toolbar to fields, looking each
 * up by id in a source view. unbind clears those fields, and it may run only once per binding.
 */
package com.quaterix.tlcj.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.ToolBarView;
import com.quaterix.tlcj.ui.member.View.ToggleButton;

public class SystemPushSettingActivity_ViewBinding implements Unbinder {
  private SystemPushSettingActivity target;

  @UiThread
  public SystemPushSettingActivity_ViewBinding(SystemPushSettingActivity target) {
    // Using the decor view searches the whole window, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemPushSettingActivity_ViewBinding(SystemPushSettingActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type; the quoted string names
    // the field in that error.
    target.toggbtn_one = Utils.findRequiredViewAsType(source, R.id.togglebtn_one, "field 'toggbtn_one'", ToggleButton.class);
    target.toggbtn_two = Utils.findRequiredViewAsType(source, R.id.togglebtn_two, "field 'toggbtn_two'", ToggleButton.class);
    target.toggbtn_three = Utils.findRequiredViewAsType(source, R.id.togglebtn_three, "field 'toggbtn_three'", ToggleButton.class);
    target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolBarView'", ToolBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemPushSettingActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toggbtn_one = null;
    target.toggbtn_two = null;
    target.toggbtn_three = null;
    target.toolBarView = null;
  }
}
