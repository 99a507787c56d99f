/*
 * Binds HQFragment's five view fields and clears them again for Butter Knife. The constructor
 * looks up each field by id in the source view; findRequiredViewAsType fails, naming the field,
 * when a view is absent or of the wrong type. unbind nulls the same fields.
 */
package com.quaterix.tlcj.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.quaterix.tlcj.R;

public class HQFragment_ViewBinding implements Unbinder {
  private HQFragment target;

  @UiThread
  public HQFragment_ViewBinding(HQFragment target, View source) {
    this.target = target;

    target.mSegmentTabLayout = Utils.findRequiredViewAsType(source, R.id.segmentablayout, "field 'mSegmentTabLayout'", SegmentTabLayout.class);
    target.image_user = Utils.findRequiredViewAsType(source, R.id.image_user, "field 'image_user'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.image_search = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'image_search'", ImageView.class);
    target.image_msg = Utils.findRequiredViewAsType(source, R.id.image_msg, "field 'image_msg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HQFragment target = this.target;
    // A second unbind throws, because the first call clears target before nulling the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSegmentTabLayout = null;
    target.image_user = null;
    target.viewpager = null;
    target.image_search = null;
    target.image_msg = null;
  }
}
