/*
 * Binds each view field of the list-row holder to its view in an inflated row, and clears those
 * fields again. The constructor looks up every field by resource id in the source view and casts
 * it to the field's type, so the holder is ready as soon as construction returns. unbind nulls the
 * same fields and the stored target, and a second call throws.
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
import com.quaterix.tlcj.ui.home.Utils.NineGridViewLayout;

/**
 * Implements Unbinder so that the binding can be released, and holds the only reference back to
 * the holder it filled.
 */
public class HomeGridViewImageViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets it to null, and that is how a repeated unbind
   * is detected.
   */
  private HomeGridViewImageViewAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. Each lookup is required: if an id is missing from source or is of
   * another class, findRequiredViewAsType throws, and the quoted field text goes into the message.
   */
  @UiThread
  public HomeGridViewImageViewAdapter$ViewHolder_ViewBinding(HomeGridViewImageViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.lin_item = Utils.findRequiredViewAsType(source, R.id.lin_item, "field 'lin_item'", LinearLayout.class);
    target.linear_titletag = Utils.findRequiredViewAsType(source, R.id.linear_titletag, "field 'linear_titletag'", LinearLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_teachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tv_teachername'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_hits = Utils.findRequiredViewAsType(source, R.id.tv_hits, "field 'tv_hits'", TextView.class);
    target.iv_attention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'iv_attention'", ImageView.class);
    target.tv_title_tag = Utils.findRequiredViewAsType(source, R.id.tv_title_tag, "field 'tv_title_tag'", TextView.class);
    target.tv_titletag_msg = Utils.findRequiredViewAsType(source, R.id.tv_titletag_msg, "field 'tv_titletag_msg'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    // The field ninepictureview is bound from the id ninepicture, so here the field name and the
    // id differ.
    target.ninepictureview = Utils.findRequiredViewAsType(source, R.id.ninepicture, "field 'ninepictureview'", NineGridViewLayout.class);
    target.lin_like = Utils.findRequiredViewAsType(source, R.id.lin_like, "field 'lin_like'", LinearLayout.class);
    target.imageLike = Utils.findRequiredViewAsType(source, R.id.imageLike, "field 'imageLike'", ImageView.class);
    target.textLike = Utils.findRequiredViewAsType(source, R.id.textLike, "field 'textLike'", TextView.class);
    target.textLikenumber = Utils.findRequiredViewAsType(source, R.id.textLikenumber, "field 'textLikenumber'", TextView.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    target.image_pay = Utils.findRequiredViewAsType(source, R.id.image_pay, "field 'image_pay'", ImageView.class);
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    target.tv_rewardnumber = Utils.findRequiredViewAsType(source, R.id.tv_rewardnumber, "field 'tv_rewardnumber'", TextView.class);
    target.lin_comment = Utils.findRequiredViewAsType(source, R.id.lin_comment, "field 'lin_comment'", LinearLayout.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_commentNumber = Utils.findRequiredViewAsType(source, R.id.tv_commentNumber, "field 'tv_commentNumber'", TextView.class);
    target.recycler_taglist = Utils.findRequiredViewAsType(source, R.id.recycler_taglist, "field 'recycler_taglist'", RecyclerView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
  }

  /**
   * Subclasses that override this must call super, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copy the target to a local and clear the member before anything else, so a second call finds
    // null and throws instead of touching the holder again.
    HomeGridViewImageViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Null every view reference that the constructor set, so the holder no longer reaches the
    // row's views through these fields.
    target.lin_item = null;
    target.linear_titletag = null;
    target.iv_icon = null;
    target.tv_teachername = null;
    target.tv_time = null;
    target.tv_hits = null;
    target.iv_attention = null;
    target.tv_title_tag = null;
    target.tv_titletag_msg = null;
    target.tv_introduce = null;
    target.ninepictureview = null;
    target.lin_like = null;
    target.imageLike = null;
    target.textLike = null;
    target.textLikenumber = null;
    target.ll_pay = null;
    target.image_pay = null;
    target.tv_reward = null;
    target.tv_rewardnumber = null;
    target.lin_comment = null;
    target.tv_comment = null;
    target.tv_commentNumber = null;
    target.recycler_taglist = null;
    target.iv_type = null;
  }
}
