/*
 * Connects the view fields of PlayerCommentFragment to the views of its inflated layout, then
 * releases them. The constructor looks up each view by id under the given root and casts it to the
 * field's type. unbind must follow the constructor and may run only once, because it clears the
 * fragment reference before it nulls the fields.
 */
package com.quaterix.tlcj.ui.player.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quaterix.tlcj.R;
import com.weavey.loading.lib.LoadingLayout;

public class PlayerCommentFragment_ViewBinding implements Unbinder {
  private PlayerCommentFragment target;

  @UiThread
  public PlayerCommentFragment_ViewBinding(PlayerCommentFragment target, View source) {
    this.target = target;

    // Every lookup is required. ButterKnife's findRequiredViewAsType throws if source has no view
    // with that id or the view is another type, and the quoted field name goes into that error
    // message.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.relative_comment = Utils.findRequiredViewAsType(source, R.id.relative_comment, "field 'relative_comment'", RelativeLayout.class);
    // The et_comment field is filled from the tv_comment id and is typed as a TextView.
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'et_comment'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_pay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'iv_pay'", ImageView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerCommentFragment target = this.target;
    // A second call finds target already null and throws here, so the fields are never cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.refreshLayout = null;
    target.listView = null;
    target.relative_comment = null;
    target.et_comment = null;
    target.iv_share = null;
    target.iv_pay = null;
    target.iv_collect = null;
  }
}
