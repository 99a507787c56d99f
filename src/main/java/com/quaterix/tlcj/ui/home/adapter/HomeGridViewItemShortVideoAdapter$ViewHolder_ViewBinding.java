/*
 * Connects the ten views of one short-video grid cell to the holder's fields, and later
 * disconnects them. The constructor finds each required view under the cell's root view, checks
 * its type and stores it on the holder. unbind clears those references. The constructor must run
 * before unbind, and unbind may run only once for each binding.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class HomeGridViewItemShortVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. The constructor sets it and unbind sets it to null, which is
   * how a second unbind call is detected.
   */
  private HomeGridViewItemShortVideoAdapter.ViewHolder target;

  @UiThread
  public HomeGridViewItemShortVideoAdapter$ViewHolder_ViewBinding(HomeGridViewItemShortVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing under source or
    // the view has a different type. A layout that lacks any of these ten ids therefore cannot be
    // bound.
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.linear_teacher = Utils.findRequiredViewAsType(source, R.id.linear_teacher, "field 'linear_teacher'", LinearLayout.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_teachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tv_teachername'", TextView.class);
    target.linear_tag = Utils.findRequiredViewAsType(source, R.id.linear_tag, "field 'linear_tag'", LinearLayout.class);
    target.tv_title_tag = Utils.findRequiredViewAsType(source, R.id.tv_title_tag, "field 'tv_title_tag'", TextView.class);
    target.tv_titletag_msg = Utils.findRequiredViewAsType(source, R.id.tv_titletag_msg, "field 'tv_titletag_msg'", TextView.class);
    target.iv_attention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'iv_attention'", ImageView.class);
    target.typeid = Utils.findRequiredViewAsType(source, R.id.typeid, "field 'typeid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGridViewItemShortVideoAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every view field to null means the holder no longer refers to the cell's view tree
    // after unbinding.
    target.rl_item = null;
    target.linear_teacher = null;
    target.iv_img = null;
    target.iv_icon = null;
    target.tv_teachername = null;
    target.linear_tag = null;
    target.tv_title_tag = null;
    target.tv_titletag_msg = null;
    target.iv_attention = null;
    target.typeid = null;
  }
}
