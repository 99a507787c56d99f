/*
 * Connects the ViewHolder's seven view fields to views in an inflated row, found by resource id,
 * and clears them again on unbind. The constructor fills the fields and keeps the holder. unbind()
 * drops that reference before clearing the fields, so a second call finds it null and throws.
 */
package com.quaterix.tlcj.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class MySubscriptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null value here marks the bindings as already cleared.
   */
  private MySubscriptionAdapter.ViewHolder target;

  @UiThread
  public MySubscriptionAdapter$ViewHolder_ViewBinding(MySubscriptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if source has no view with this id
    // or the view is not of the given class, so a row layout missing any of these ids fails here
    // at bind time.
    target.teacherIcon = Utils.findRequiredViewAsType(source, R.id.teacherIcon, "field 'teacherIcon'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacherName, "field 'teacherName'", TextView.class);
    target.teacherSubScribe = Utils.findRequiredViewAsType(source, R.id.tv_more_teacher_subscribe, "field 'teacherSubScribe'", TextView.class);
    target.attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", ImageView.class);
    target.openvip = Utils.findRequiredViewAsType(source, R.id.openvip, "field 'openvip'", ImageView.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", TextView.class);
    target.tv_numbername = Utils.findRequiredViewAsType(source, R.id.tv_number_name, "field 'tv_numbername'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscriptionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before clearing the fields makes unbind usable once per binding.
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
