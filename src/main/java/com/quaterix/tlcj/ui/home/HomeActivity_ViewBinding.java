/*
 * Connects the fields of a HomeActivity to views found under a root view, and routes clicks on
 * five of those views to methods on the activity. The constructor does all lookups and listener
 * setup at once, keeping a separate reference to each clickable view. unbind() reverses this: it
 * clears the activity's fields, then detaches and drops each stored listener view. It may run only
 * once per instance.
 */
package com.quaterix.tlcj.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.PullDoorView;
import com.quaterix.tlcj.ui.home.View.NoScrollViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * These five fields exist only so unbind() can detach listeners later, since the activity's own
   * fields are nulled first.
   */
  private View tvUserQuestionView;

  private View tvSettingView;

  private View imageSearchView;

  private View tvEditView;

  private View imageSearchHangqingView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'top'", TextView.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'navigationView'", BottomNavigationView.class);
    target.pullDoorView = Utils.findRequiredViewAsType(source, R.id.pullDoorView, "field 'pullDoorView'", PullDoorView.class);
    // The view is looked up as a plain View, then cast separately, because the same instance is
    // kept both as the typed field and as the untyped listener holder.
    view = Utils.findRequiredView(source, R.id.tv_user_question, "field 'tv_user_question' and method 'questiOnClick'");
    target.tv_user_question = Utils.castView(view, R.id.tv_user_question, "field 'tv_user_question'", TextView.class);
    tvUserQuestionView = view;
    // The listener class drops a click that arrives before the previous one has finished, so rapid
    // double taps call the handler only once. The anonymous class captures the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler receives the clicked view; the other four handlers take no argument.
        target.questiOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'tv_setting' and method 'setting'");
    target.tv_setting = Utils.castView(view, R.id.setting, "field 'tv_setting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_search, "field 'image_search' and method 'search'");
    target.image_search = Utils.castView(view, R.id.image_search, "field 'image_search'", ImageView.class);
    imageSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // This view gets no listener, so unbind() only nulls its field.
    target.iv_home_login = Utils.findRequiredViewAsType(source, R.id.iv_home_login, "field 'iv_home_login'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_edittext, "field 'tv_edit' and method 'setTv_edit'");
    target.tv_edit = Utils.castView(view, R.id.tv_edittext, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTv_edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_search_hangqing, "field 'image_search_hangqing' and method 'setImage_search_hangqing'");
    target.image_search_hangqing = Utils.castView(view, R.id.image_search_hangqing, "field 'image_search_hangqing'", ImageView.class);
    imageSearchHangqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImage_search_hangqing();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind() call throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest marks the binding spent even if a later step fails.
    this.target = null;

    target.mAppBarLayout = null;
    target.viewPager = null;
    target.top = null;
    target.navigationView = null;
    target.pullDoorView = null;
    target.tv_user_question = null;
    target.tv_setting = null;
    target.image_search = null;
    target.iv_home_login = null;
    target.tv_edit = null;
    target.image_search_hangqing = null;

    // Removing each listener releases the anonymous listener, which holds a reference to the
    // activity through the captured target.
    tvUserQuestionView.setOnClickListener(null);
    tvUserQuestionView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    imageSearchView.setOnClickListener(null);
    imageSearchView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    imageSearchHangqingView.setOnClickListener(null);
    imageSearchHangqingView = null;
  }
}
