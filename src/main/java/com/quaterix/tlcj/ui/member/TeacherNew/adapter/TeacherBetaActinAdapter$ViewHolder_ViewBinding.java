/*
 * Fills the view fields of TeacherBetaActinAdapter.ViewHolder from one inflated row and clears
 * them again. The constructor looks up each of the 18 views by id under the row's root view and
 * stores it in the matching holder field. unbind() then nulls the same 18 fields and drops the
 * holder reference. The two must run in that order, and unbind() can run only once per binding.
 */
package com.quaterix.tlcj.ui.member.TeacherNew.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class TeacherBetaActinAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it stays set until unbind() runs, and its being null is how a second
   * unbind() is detected.
   */
  private TeacherBetaActinAdapter.ViewHolder target;

  /**
   * The annotation marks this constructor for the main thread, which is where a RecyclerView
   * creates and binds its holders.
   */
  @UiThread
  public TeacherBetaActinAdapter$ViewHolder_ViewBinding(TeacherBetaActinAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted string names the field in that error. The layout must therefore
    // contain every one of these ids.
    target.lin_item = Utils.findRequiredViewAsType(source, R.id.lin_item, "field 'lin_item'", LinearLayout.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_collectnumber = Utils.findRequiredViewAsType(source, R.id.tv_collectnumber, "field 'tv_collectnumber'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.image_suo = Utils.findRequiredViewAsType(source, R.id.image_suo, "field 'image_suo'", ImageView.class);
    target.lin_like = Utils.findRequiredViewAsType(source, R.id.lin_like, "field 'lin_like'", LinearLayout.class);
    target.imageLike = Utils.findRequiredViewAsType(source, R.id.imageLike, "field 'imageLike'", ImageView.class);
    target.textLike = Utils.findRequiredViewAsType(source, R.id.textLike, "field 'textLike'", TextView.class);
    target.textLikenumber = Utils.findRequiredViewAsType(source, R.id.textLikenumber, "field 'textLikenumber'", TextView.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    target.image_pay = Utils.findRequiredViewAsType(source, R.id.image_pay, "field 'image_pay'", ImageView.class);
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    target.tv_rewardnumber = Utils.findRequiredViewAsType(source, R.id.tv_rewardnumber, "field 'tv_rewardnumber'", TextView.class);
    target.lin_comment = Utils.findRequiredViewAsType(source, R.id.lin_comment, "field 'lin_comment'", LinearLayout.class);
    target.imageComment = Utils.findRequiredViewAsType(source, R.id.imageComment, "field 'imageComment'", ImageView.class);
    target.textlun = Utils.findRequiredViewAsType(source, R.id.textlun, "field 'textlun'", TextView.class);
    target.tv_commentNumber = Utils.findRequiredViewAsType(source, R.id.tv_commentNumber, "field 'tv_commentNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherBetaActinAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields are, so a second call finds null and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_item = null;
    target.img_icon = null;
    target.tv_title = null;
    target.tv_collectnumber = null;
    target.tv_time = null;
    target.image_suo = null;
    target.lin_like = null;
    target.imageLike = null;
    target.textLike = null;
    target.textLikenumber = null;
    target.ll_pay = null;
    target.image_pay = null;
    target.tv_reward = null;
    target.tv_rewardnumber = null;
    target.lin_comment = null;
    target.imageComment = null;
    target.textlun = null;
    target.tv_commentNumber = null;
  }
}
