/*
 * Binds MyDynamicActivity's view fields to the views with matching ids under a root view, and
 * clears them again on unbind.
 */
package com.quaterix.tlcj.ui.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.utils.MyNoteScrollView;

public class MyDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private MyDynamicActivity target;

  @UiThread
  public MyDynamicActivity_ViewBinding(MyDynamicActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set for
    // the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDynamicActivity_ViewBinding(MyDynamicActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type; the description string is used only in that message.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", MyNoteScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.image_teacher_icon = Utils.findRequiredViewAsType(source, R.id.image_teacher_icon, "field 'image_teacher_icon'", ImageView.class);
    target.image_border = Utils.findRequiredViewAsType(source, R.id.image_border, "field 'image_border'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.text_user_introduction = Utils.findRequiredViewAsType(source, R.id.text_user_introduction, "field 'text_user_introduction'", TextView.class);
    target.user_personal_data = Utils.findRequiredViewAsType(source, R.id.user_personal_data, "field 'user_personal_data'", TextView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.ll_revert = Utils.findRequiredViewAsType(source, R.id.ll_revert, "field 'll_revert'", LinearLayout.class);
    target.tv_revert = Utils.findRequiredViewAsType(source, R.id.tv_revert, "field 'tv_revert'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDynamicActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the activity without references to these views after
    // unbind.
    target.nestedScrollView = null;
    target.refreshLayout = null;
    target.back = null;
    target.image_teacher_icon = null;
    target.image_border = null;
    target.username = null;
    target.text_user_introduction = null;
    target.user_personal_data = null;
    target.ll_comment = null;
    target.tv_comment = null;
    target.ll_revert = null;
    target.tv_revert = null;
  }
}
