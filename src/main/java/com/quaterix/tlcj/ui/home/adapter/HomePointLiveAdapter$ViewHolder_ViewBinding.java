/*
 * Connects the eleven view fields of the live list's row holder to the views of an inflated row,
 * and clears them again. The constructor finds each id in the source view and checks it against
 * the field's declared type, failing when a view is missing or of another class. unbind nulls
 * every field and the stored target, and a second unbind throws IllegalStateException.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.View.MarqueeText;

public class HomePointLiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomePointLiveAdapter.ViewHolder target;

  @UiThread
  public HomePointLiveAdapter$ViewHolder_ViewBinding(HomePointLiveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.linear_item = Utils.findRequiredViewAsType(source, R.id.linear_item, "field 'linear_item'", LinearLayout.class);
    target.linear_pageview = Utils.findRequiredViewAsType(source, R.id.linear_pageview, "field 'linear_pageview'", LinearLayout.class);
    target.iv_imag = Utils.findRequiredViewAsType(source, R.id.iv_imag, "field 'iv_imag'", ImageView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    // This field and tv_time are MarqueeText, so the layout must declare those ids with that view
    // class or the type check fails.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", MarqueeText.class);
    target.tv_teacherinfo = Utils.findRequiredViewAsType(source, R.id.tv_teacherinfo, "field 'tv_teacherinfo'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", MarqueeText.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.tv_views = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tv_views'", TextView.class);
    target.linear_views = Utils.findRequiredViewAsType(source, R.id.linear_views, "field 'linear_views'", LinearLayout.class);
    target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePointLiveAdapter.ViewHolder target = this.target;
    // The target is read and cleared before the fields, so a repeated unbind fails here rather
    // than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference releases the row's views while the holder object itself may still be
    // referenced.
    target.linear_item = null;
    target.linear_pageview = null;
    target.iv_imag = null;
    target.iv_type = null;
    target.tv_title = null;
    target.tv_teacherinfo = null;
    target.tv_time = null;
    target.tv_attention = null;
    target.tv_views = null;
    target.linear_views = null;
    target.tv_btn = null;
  }
}
