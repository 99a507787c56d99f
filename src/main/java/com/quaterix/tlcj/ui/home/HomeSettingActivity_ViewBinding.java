/*
 * ButterKnife binding for HomeSettingActivity: the constructors find each annotated view by id
 * under the given root and assign it to the activity's field, and unbind clears those fields once.
 */
package com.quaterix.tlcj.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class HomeSettingActivity_ViewBinding implements Unbinder {
  private HomeSettingActivity target;

  @UiThread
  public HomeSettingActivity_ViewBinding(HomeSettingActivity target) {
    // With no root given, the activity window's decor view is searched, so this must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSettingActivity_ViewBinding(HomeSettingActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent or its view
    // is of another type.
    target.lin_attentionmaxperson = Utils.findRequiredViewAsType(source, R.id.lin_attentionmaxperson, "field 'lin_attentionmaxperson'", LinearLayout.class);
    target.lin_labeldefaults = Utils.findRequiredViewAsType(source, R.id.lin_labeldefaults, "field 'lin_labeldefaults'", LinearLayout.class);
    target.lin_collectlive = Utils.findRequiredViewAsType(source, R.id.lin_collectlive, "field 'lin_collectlive'", LinearLayout.class);
    target.tv_enter_type = Utils.findRequiredViewAsType(source, R.id.tv_enter_type, "field 'tv_enter_type'", TextView.class);
    target.lin_adjust_size = Utils.findRequiredViewAsType(source, R.id.lin_adjust_size, "field 'lin_adjust_size'", LinearLayout.class);
    target.tv_fontsize = Utils.findRequiredViewAsType(source, R.id.tv_fontsize, "field 'tv_fontsize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSettingActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_attentionmaxperson = null;
    target.lin_labeldefaults = null;
    target.lin_collectlive = null;
    target.tv_enter_type = null;
    target.lin_adjust_size = null;
    target.tv_fontsize = null;
  }
}
