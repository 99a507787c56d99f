/*
 * Binds and releases the row views of HomeGridViewLessonAdapter.ViewHolder. The constructor looks
 * up each view in the inflated row by its resource id and assigns it to the holder field of the
 * same name, and unbind() sets those fields back to null. Utils.findRequiredViewAsType throws
 * IllegalStateException when an id is missing from the row or its view has another type, and the
 * quoted field description appears in that message. So the row layout must contain all 25 ids with
 * matching types. The binding keeps its holder reference until unbind() runs, and a second
 * unbind() throws.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class HomeGridViewLessonAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind() sets it to null and then treats null as the
   * already-unbound marker.
   */
  private HomeGridViewLessonAdapter.ViewHolder target;

  /**
   * Called through ButterKnife.bind(this, itemView) from the ViewHolder constructor, with the row
   * view as source; each lookup searches source and its descendants.
   */
  @UiThread
  public HomeGridViewLessonAdapter$ViewHolder_ViewBinding(
      HomeGridViewLessonAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup assigns one field on its own, so their order does not change the result; a
    // failing lookup stops the constructor and leaves the later fields unset.
    target.linear_titletag = Utils.findRequiredViewAsType(source, R.id.linear_titletag, "field 'linear_titletag'", LinearLayout.class);
    target.tv_title_tag = Utils.findRequiredViewAsType(source, R.id.tv_title_tag, "field 'tv_title_tag'", TextView.class);
    target.tv_titletag_msg = Utils.findRequiredViewAsType(source, R.id.tv_titletag_msg, "field 'tv_titletag_msg'", TextView.class);
    target.relative_lesson = Utils.findRequiredViewAsType(source, R.id.relative_lesson, "field 'relative_lesson'", RelativeLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_teachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tv_teachername'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_hits = Utils.findRequiredViewAsType(source, R.id.tv_hits, "field 'tv_hits'", TextView.class);
    target.iv_attention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'iv_attention'", ImageView.class);
    // Only the view is bound here; onBindViewHolder sets this RecyclerView's layout manager and
    // adapter separately for each row.
    target.recycler_taglist = Utils.findRequiredViewAsType(source, R.id.recycler_taglist, "field 'recycler_taglist'", RecyclerView.class);
    target.tv_titletag = Utils.findRequiredViewAsType(source, R.id.tv_titletag, "field 'tv_titletag'", TextView.class);
    target.tv_introduct = Utils.findRequiredViewAsType(source, R.id.tv_introduct, "field 'tv_introduct'", TextView.class);
    target.iv_lesson = Utils.findRequiredViewAsType(source, R.id.iv_lesson, "field 'iv_lesson'", ImageView.class);
    target.typeid = Utils.findRequiredViewAsType(source, R.id.typeid, "field 'typeid'", TextView.class);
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
  }

  /**
   * Drops the holder's view references so the binding no longer keeps the row views reachable
   * through them; a binding can be unbound once.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local because the field is cleared before the holder's fields are.
    HomeGridViewLessonAdapter.ViewHolder target = this.target;
    // A null target means unbind() already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind() reach the check above.
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added to one list must be
    // added to the other.
    target.linear_titletag = null;
    target.tv_title_tag = null;
    target.tv_titletag_msg = null;
    target.relative_lesson = null;
    target.iv_icon = null;
    target.tv_teachername = null;
    target.tv_time = null;
    target.tv_hits = null;
    target.iv_attention = null;
    target.recycler_taglist = null;
    target.tv_titletag = null;
    target.tv_introduct = null;
    target.iv_lesson = null;
    target.typeid = null;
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
  }
}
