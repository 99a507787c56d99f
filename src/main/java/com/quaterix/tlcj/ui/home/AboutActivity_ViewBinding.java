/*
 * Binds two views in AboutActivity's layout to the activity's click handlers and releases them in
 * unbind. The image_back view calls finish(View), and the text_top_title view calls finish2(View).
 */
package com.quaterix.tlcj.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View imageBackView;

  private View textTopTitleView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root, so both ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The quoted text names the bound method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'finish'");
    imageBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too quickly after one it has just
    // handled, so rapid taps reach finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_top_title, "method 'finish2'");
    textTopTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish2(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their hold on target, so the views no longer keep the activity
    // reachable.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    textTopTitleView.setOnClickListener(null);
    textTopTitleView = null;
  }
}
