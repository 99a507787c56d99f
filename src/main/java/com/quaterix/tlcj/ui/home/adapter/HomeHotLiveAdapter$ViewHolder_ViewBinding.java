/*
 * Binds the views of one HomeHotLiveAdapter.ViewHolder row by resource id into the holder's
 * fields, then clears them again on unbind. The constructor looks up all nineteen views in the
 * inflated row and casts each to the declared type. unbind() nulls the same fields and can run
 * only once per binding.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.NinePictureView;
import com.quaterix.tlcj.ui.base.UserHead;

public class HomeHotLiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on the first unbind(); a null value marks the binding as
   * already cleared.
   */
  private HomeHotLiveAdapter.ViewHolder target;

  @UiThread
  public HomeHotLiveAdapter$ViewHolder_ViewBinding(HomeHotLiveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'mUserHead'", UserHead.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.content, "field 'tv_content'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.ninepictureview = Utils.findRequiredViewAsType(source, R.id.ninepictureview, "field 'ninepictureview'", NinePictureView.class);
    target.ll_dz = Utils.findRequiredViewAsType(source, R.id.ll_dz, "field 'll_dz'", LinearLayout.class);
    target.lin_like = Utils.findRequiredViewAsType(source, R.id.lin_Like, "field 'lin_like'", LinearLayout.class);
    target.imageLike = Utils.findRequiredViewAsType(source, R.id.imageLike, "field 'imageLike'", ImageView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.text_zan, "field 'tv_zan'", TextView.class);
    target.textLike = Utils.findRequiredViewAsType(source, R.id.textLike1, "field 'textLike'", TextView.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    target.image_pay = Utils.findRequiredViewAsType(source, R.id.image_pay, "field 'image_pay'", ImageView.class);
    target.tv_rewardnumber = Utils.findRequiredViewAsType(source, R.id.tv_rewardnumber, "field 'tv_rewardnumber'", TextView.class);
    target.lin_comment = Utils.findRequiredViewAsType(source, R.id.lin_comment, "field 'lin_comment'", LinearLayout.class);
    target.tv_commentNumber = Utils.findRequiredViewAsType(source, R.id.tv_topic_contentNumber, "field 'tv_commentNumber'", TextView.class);
    target.tv_lines = Utils.findRequiredViewAsType(source, R.id.tv_lines, "field 'tv_lines'", TextView.class);
    target.secondComment = Utils.findRequiredViewAsType(source, R.id.secondComment, "field 'secondComment'", RecyclerView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.lin_more = Utils.findRequiredViewAsType(source, R.id.lin_more, "field 'lin_more'", LinearLayout.class);
  }

  /**
   * The target is cleared before the views are nulled, so a second call hits the null check and
   * throws IllegalStateException instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeHotLiveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHead = null;
    target.title = null;
    target.tv_content = null;
    target.tv_all = null;
    target.ninepictureview = null;
    target.ll_dz = null;
    target.lin_like = null;
    target.imageLike = null;
    target.tv_zan = null;
    target.textLike = null;
    target.ll_pay = null;
    target.image_pay = null;
    target.tv_rewardnumber = null;
    target.lin_comment = null;
    target.tv_commentNumber = null;
    target.tv_lines = null;
    target.secondComment = null;
    target.tv_more = null;
    target.lin_more = null;
  }
}
