/*
 * Looks up the activity's back button, tab strip, pager and tv_jump view by id and stores them in
 * the activity's fields. unbind() nulls those fields and drops the activity reference, and a
 * second unbind() throws IllegalStateException.
 */
package com.quaterix.tlcj.ui.PostMsg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quaterix.tlcj.R;

public class PostMsgActivity_ViewBinding implements Unbinder {
  private PostMsgActivity target;

  @UiThread
  public PostMsgActivity_ViewBinding(PostMsgActivity target) {
    // Searches from the window's decor view, so the layout must be set before this runs, since
    // each lookup requires its view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostMsgActivity_ViewBinding(PostMsgActivity target, View source) {
    this.target = target;

    target.mRelativeLayout_back = Utils.findRequiredViewAsType(source, R.id.back, "field 'mRelativeLayout_back'", RelativeLayout.class);
    target.slidingtabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtabLayout, "field 'slidingtabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tv_jump=Utils.findRequiredViewAsType(source,R.id.tv_jump,"field 'tv_jump'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.mRelativeLayout_back = null;
    target.slidingtabLayout = null;
    target.mViewPager = null;
    target.tv_jump=null;
  }
}
