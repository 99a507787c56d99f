/*
 * Binds the four views of one followed-teacher row by id onto a view holder's fields. The unbind
 * method sets those fields back to null, so the holder stops referencing the row's views.
 */
package com.quaterix.tlcj.ui.member.PersonalCenterAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class PersonalCenterMyattentionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being bound. It is set to null on unbind, which is how a second unbind call
   * is detected.
   */
  private PersonalCenterMyattentionAdapter.ViewHolder target;

  @UiThread
  public PersonalCenterMyattentionAdapter$ViewHolder_ViewBinding(
      PersonalCenterMyattentionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view is not of the given
    // type. The quoted text names the field in that failure's message.
    target.linear_item = Utils.findRequiredViewAsType(source, R.id.linear_item, "field 'linear_item'", LinearLayout.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.iv_righticon = Utils.findRequiredViewAsType(source, R.id.iv_righticon, "field 'iv_righticon'", ImageView.class);
    target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterMyattentionAdapter.ViewHolder target = this.target;
    // Unbinding twice is an error, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_item = null;
    target.img_icon = null;
    target.iv_righticon = null;
    target.tv_teacher = null;
  }
}
