/*
 * Finds each view the teacher home activity uses, by id, in a given view tree and stores it in the
 * matching field of the activity; unbind later sets all of those fields back to null. The
 * one-argument constructor passes the window's decor view as the root to the two-argument
 * constructor, which does every lookup. The target reference is the only state held, and unbind
 * may run just once per instance.
 */
package com.quaterix.tlcj.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lsjwzh.widget.recyclerviewpager.LoopRecyclerViewPager;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.View.MarqueeText;
import com.weavey.loading.lib.LoadingLayout;

public class TeacherHomeNewActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private TeacherHomeNewActivity target;

  @UiThread
  public TeacherHomeNewActivity_ViewBinding(TeacherHomeNewActivity target) {
    // Searching from the decor view covers the whole window, so the activity's layout must already
    // be set before this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherHomeNewActivity_ViewBinding(TeacherHomeNewActivity target, View source) {
    // Stored first so that unbind can later reach the same activity whose fields were filled.
    this.target = target;

    // Each lookup requires a view with that id under source, of the given class; otherwise it
    // throws, and fields after the failing one stay unset. The quoted text names the field in that
    // error.
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.relative_bg = Utils.findRequiredViewAsType(source, R.id.relative_bg, "field 'relative_bg'", RelativeLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_subscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tv_subscribe'", TextView.class);
    target.slidingtabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtabLayout, "field 'slidingtabLayout'", SlidingTabLayout.class);
    // From here the field names differ from the ids, e.g. R.id.viewpager fills mViewPager and
    // R.id.username fills teacherName, so renaming a field or an id means changing this line as
    // well.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.username, "field 'teacherName'", TextView.class);
    target.teacehrNames = Utils.findRequiredViewAsType(source, R.id.usernames, "field 'teacehrNames'", TextView.class);
    // Bound as the app's own MarqueeText, so the layout view with id certnum must be of that type.
    target.certNum = Utils.findRequiredViewAsType(source, R.id.certnum, "field 'certNum'", MarqueeText.class);
    target.subscribe_number = Utils.findRequiredViewAsType(source, R.id.tv_teacher_subscribe_number, "field 'subscribe_number'", TextView.class);
    target.img_teacher = Utils.findRequiredViewAsType(source, R.id.image_teacher_icon, "field 'img_teacher'", ImageView.class);
    target.img_teachers = Utils.findRequiredViewAsType(source, R.id.image_teacher_icons, "field 'img_teachers'", ImageView.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", TextView.class);
    target.loopRecyclerViewPager = Utils.findRequiredViewAsType(source, R.id.loopViewPager, "field 'loopRecyclerViewPager'", LoopRecyclerViewPager.class);
    target.lin_teacher_open_vip = Utils.findRequiredViewAsType(source, R.id.lin_teacher_open_vip, "field 'lin_teacher_open_vip'", LinearLayout.class);
    target.tv_teacher_open_online = Utils.findRequiredViewAsType(source, R.id.tv_teacher_open_online, "field 'tv_teacher_open_online'", TextView.class);
    target.iv_live = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'iv_live'", ImageView.class);
    target.iv_service = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'iv_service'", ImageView.class);
    target.iv_prize = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'iv_prize'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the activity's fields are cleared.
    TeacherHomeNewActivity target = this.target;
    // A second unbind, or one after the bindings were cleared, fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the views, in the same order they
    // were bound.
    target.loadinglayout = null;
    target.relative_bg = null;
    target.linear = null;
    target.appbarlayout = null;
    target.rl_back = null;
    target.iv_back = null;
    target.tv_subscribe = null;
    target.slidingtabLayout = null;
    target.mViewPager = null;
    target.teacherName = null;
    target.teacehrNames = null;
    target.certNum = null;
    target.subscribe_number = null;
    target.img_teacher = null;
    target.img_teachers = null;
    target.introduction = null;
    target.loopRecyclerViewPager = null;
    target.lin_teacher_open_vip = null;
    target.tv_teacher_open_online = null;
    target.iv_live = null;
    target.iv_service = null;
    target.iv_prize = null;
  }
}
