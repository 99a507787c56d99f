/*
 * Sets the three view fields of TeacherDetails to views looked up by id, and unbind sets them back
 * to null. With the one-argument constructor, the lookup root is the activity window's decor view.
 * findRequiredViewAsType throws when an id is missing or the view has the wrong type. unbind nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.quaterix.tlcj.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.ToolBarView;
import com.quaterix.tlcj.ui.home.View.NoScrollViewPager;

public class TeacherDetails_ViewBinding implements Unbinder {
  private TeacherDetails target;

  @UiThread
  public TeacherDetails_ViewBinding(TeacherDetails target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherDetails_ViewBinding(TeacherDetails target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tab_layou, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", NoScrollViewPager.class);
    target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolBarView'", ToolBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.toolBarView = null;
  }
}
