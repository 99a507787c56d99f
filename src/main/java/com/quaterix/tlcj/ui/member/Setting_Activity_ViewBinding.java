/*
 * Binds the view fields of Setting_Activity. The constructor looks up each field by id in a source
 * view, by default the window's decor view. unbind sets every field and the held target back to
 * null. It may run only once, since a second call finds the target already null and throws
 * IllegalStateException.
 */
package com.quaterix.tlcj.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class Setting_Activity_ViewBinding implements Unbinder {
  private Setting_Activity target;

  @UiThread
  public Setting_Activity_ViewBinding(Setting_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Setting_Activity_ViewBinding(Setting_Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view is not of the given class; the quoted
    // field name appears in that message.
    target.linear_back = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'linear_back'", LinearLayout.class);
    target.lin_bindphone = Utils.findRequiredViewAsType(source, R.id.lin_Bindphone, "field 'lin_bindphone'", LinearLayout.class);
    target.lin_pushsetting = Utils.findRequiredViewAsType(source, R.id.lin_pushsetting, "field 'lin_pushsetting'", LinearLayout.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", LinearLayout.class);
    target.lin_adjustfontsize = Utils.findRequiredViewAsType(source, R.id.lin_adjustfontsize, "field 'lin_adjustfontsize'", LinearLayout.class);
    target.lin_clear_canche = Utils.findRequiredViewAsType(source, R.id.lin_clear_canche, "field 'lin_clear_canche'", LinearLayout.class);
    target.tv_setting_version = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tv_setting_version'", TextView.class);
    target.lin_securityprivacy = Utils.findRequiredViewAsType(source, R.id.lin_securityprivacy, "field 'lin_securityprivacy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Setting_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeat call fails at the check above.
    this.target = null;

    target.linear_back = null;
    target.lin_bindphone = null;
    target.lin_pushsetting = null;
    target.logout = null;
    target.lin_adjustfontsize = null;
    target.lin_clear_canche = null;
    target.tv_setting_version = null;
    target.lin_securityprivacy = null;
  }
}
