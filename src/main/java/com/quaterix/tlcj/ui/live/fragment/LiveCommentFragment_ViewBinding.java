/*
 * Connects LiveCommentFragment's fields to views in its layout by id, and clears them again. The
 * constructor looks up each id under the source view and casts it to the field's type. A missing
 * id or a wrong type makes findRequiredViewAsType throw, with the quoted field name in the
 * message. unbind nulls every field the constructor set and drops the target, so a second call
 * throws IllegalStateException.
 */
package com.quaterix.tlcj.ui.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quaterix.tlcj.R;
import com.weavey.loading.lib.LoadingLayout;

public class LiveCommentFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as already cleared.
   */
  private LiveCommentFragment target;

  @UiThread
  public LiveCommentFragment_ViewBinding(LiveCommentFragment target, View source) {
    this.target = target;

    target.bar_btn_send = Utils.findRequiredViewAsType(source, R.id.bar_btn_send, "field 'bar_btn_send'", Button.class);
    target.linear_rightlayout = Utils.findRequiredViewAsType(source, R.id.linear_rightlayout, "field 'linear_rightlayout'", LinearLayout.class);
    target.relative_comment = Utils.findRequiredViewAsType(source, R.id.relative_comment, "field 'relative_comment'", RelativeLayout.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_pay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'iv_pay'", ImageView.class);
    // The loadinglayout id fills the field named mLoadingLayout; a failed lookup reports the field
    // name, not the id.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recycler'", RecyclerView.class);
    target.iv_gift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    target.iv_weixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'iv_weixin'", ImageView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCommentFragment target = this.target;
    // The target is read into a local before the field is nulled, so the views below can still be
    // cleared after the guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar_btn_send = null;
    target.linear_rightlayout = null;
    target.relative_comment = null;
    target.iv_share = null;
    target.iv_pay = null;
    target.mLoadingLayout = null;
    target.refreshLayout = null;
    target.recycler = null;
    target.iv_gift = null;
    target.iv_weixin = null;
    target.iv_del = null;
  }
}
