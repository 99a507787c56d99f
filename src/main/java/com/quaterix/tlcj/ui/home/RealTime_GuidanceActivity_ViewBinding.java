/*
 * Connects the views of the guidance activity's layout to its fields and releases them again. The
 * one-argument constructor searches under the activity window's decor view, while the two-argument
 * form accepts any root view. Each lookup goes through findRequiredViewAsType or findRequiredView,
 * which throw if the id is absent or, for the typed form, if the view has another class. unbind
 * may be called only once: it drops the activity reference and then sets every bound field to
 * null.
 */
package com.quaterix.tlcj.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quaterix.tlcj.R;
import com.weavey.loading.lib.LoadingLayout;

public class RealTime_GuidanceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the binding as already
   * released.
   */
  private RealTime_GuidanceActivity target;

  @UiThread
  public RealTime_GuidanceActivity_ViewBinding(RealTime_GuidanceActivity target) {
    // Delegates to the general constructor with the window's decor view as the search root, so the
    // activity's content view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealTime_GuidanceActivity_ViewBinding(RealTime_GuidanceActivity target, View source) {
    this.target = target;

    // Each description string goes into the exception message when the view is missing, naming the
    // field that could not be bound.
    target.linear_layout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linear_layout'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.slidingtabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtabLayout, "field 'slidingtabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.recycler_singlechat = Utils.findRequiredViewAsType(source, R.id.recycler_singlechat, "field 'recycler_singlechat'", RecyclerView.class);
    target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
    target.lin_comment = Utils.findRequiredViewAsType(source, R.id.lin_comment, "field 'lin_comment'", LinearLayout.class);
    target.relative_comment = Utils.findRequiredViewAsType(source, R.id.relative_comment, "field 'relative_comment'", RelativeLayout.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.iv_pay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'iv_pay'", ImageView.class);
    target.linear_groupchat = Utils.findRequiredViewAsType(source, R.id.linear_groupchat, "field 'linear_groupchat'", LinearLayout.class);
    target.linear_singlechat = Utils.findRequiredViewAsType(source, R.id.linear_singlechat, "field 'linear_singlechat'", LinearLayout.class);
    target.tv_groupchat = Utils.findRequiredViewAsType(source, R.id.tv_groupchat, "field 'tv_groupchat'", TextView.class);
    // line_groupchat and line_singlechat are bound as plain View, so no class check is made for
    // them.
    target.line_groupchat = Utils.findRequiredView(source, R.id.line_groupchat, "field 'line_groupchat'");
    target.tv_singlechat = Utils.findRequiredViewAsType(source, R.id.tv_singlechat, "field 'tv_singlechat'", TextView.class);
    target.line_singlechat = Utils.findRequiredView(source, R.id.line_singlechat, "field 'line_singlechat'");
    target.relative_recycler = Utils.findRequiredViewAsType(source, R.id.relative_recycler, "field 'relative_recycler'", RelativeLayout.class);
    target.relative_recyclersinglechat = Utils.findRequiredViewAsType(source, R.id.relative_recyclersinglechat, "field 'relative_recyclersinglechat'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealTime_GuidanceActivity target = this.target;
    // A second unbind call fails here; it is not silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding stops holding the activity even
    // though the fields are nulled through the local copy.
    this.target = null;

    // Sets to null the same fields the constructor bound, so the activity keeps no references to
    // these views after unbinding.
    target.linear_layout = null;
    target.tv_title = null;
    target.mLoadingLayout = null;
    target.back = null;
    target.refreshLayout = null;
    target.slidingtabLayout = null;
    target.viewpager = null;
    target.recycler = null;
    target.recycler_singlechat = null;
    target.tv_teacher = null;
    target.lin_comment = null;
    target.relative_comment = null;
    target.iv_collect = null;
    target.iv_pay = null;
    target.linear_groupchat = null;
    target.linear_singlechat = null;
    target.tv_groupchat = null;
    target.line_groupchat = null;
    target.tv_singlechat = null;
    target.line_singlechat = null;
    target.relative_recycler = null;
    target.relative_recyclersinglechat = null;
  }
}
