/*
 * Binds the row views of a TeacherLiveAdapter.ViewHolder by id and clears them again.
 * ButterKnife.bind in the ViewHolder constructor finds this class from the holder's binary name
 * plus "_ViewBinding". It then calls the constructor with the row view, which looks up each id
 * under that view and stores it in the matching holder field. unbind() reverses this once, nulling
 * every field so the holder no longer references the views.
 */
package com.quaterix.tlcj.ui.member.TeacherAdapter;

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
import com.quaterix.tlcj.ui.base.NinePictureView;

public class TeacherLiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a second unbind() sees this and throws.
   */
  private TeacherLiveAdapter.ViewHolder target;

  @UiThread
  public TeacherLiveAdapter$ViewHolder_ViewBinding(TeacherLiveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing under source or
    // the view has another type, and names the quoted field in the message, so the row layout must
    // contain each of these ids.
    target.img_teacher = Utils.findRequiredViewAsType(source, R.id.img_teacher, "field 'img_teacher'", ImageView.class);
    target.tv_teachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tv_teachername'", TextView.class);
    // Field and id names differ here and for two more fields: tv_time comes from R.id.time,
    // tv_content from R.id.content, and lin_live_pay_vip from R.id.lin_pay_vip.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.time, "field 'tv_time'", TextView.class);
    target.tv_liulannumber = Utils.findRequiredViewAsType(source, R.id.tv_liulannumber, "field 'tv_liulannumber'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.content, "field 'tv_content'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.ninepictureview = Utils.findRequiredViewAsType(source, R.id.ninepictureview, "field 'ninepictureview'", NinePictureView.class);
    target.ll_dz = Utils.findRequiredViewAsType(source, R.id.ll_dz, "field 'll_dz'", LinearLayout.class);
    target.lin_like = Utils.findRequiredViewAsType(source, R.id.lin_like, "field 'lin_like'", LinearLayout.class);
    target.imageLike = Utils.findRequiredViewAsType(source, R.id.imageLike, "field 'imageLike'", ImageView.class);
    target.textLike = Utils.findRequiredViewAsType(source, R.id.textLike, "field 'textLike'", TextView.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    target.image_pay = Utils.findRequiredViewAsType(source, R.id.image_pay, "field 'image_pay'", ImageView.class);
    target.tv_rewardnumber = Utils.findRequiredViewAsType(source, R.id.tv_rewardnumber, "field 'tv_rewardnumber'", TextView.class);
    target.lin_comment = Utils.findRequiredViewAsType(source, R.id.lin_comment, "field 'lin_comment'", LinearLayout.class);
    target.tv_commentNumber = Utils.findRequiredViewAsType(source, R.id.tv_commentNumber, "field 'tv_commentNumber'", TextView.class);
    target.lin_live_pay_one = Utils.findRequiredViewAsType(source, R.id.lin_live_pay_one, "field 'lin_live_pay_one'", RelativeLayout.class);
    target.lin_live_pay_vip = Utils.findRequiredViewAsType(source, R.id.lin_pay_vip, "field 'lin_live_pay_vip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherLiveAdapter.ViewHolder target = this.target;
    // The local copy is checked, and the field is cleared before the holder's fields, so a
    // repeated call fails at once instead of nulling the holder's fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_teacher = null;
    target.tv_teachername = null;
    target.tv_time = null;
    target.tv_liulannumber = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_all = null;
    target.ninepictureview = null;
    target.ll_dz = null;
    target.lin_like = null;
    target.imageLike = null;
    target.textLike = null;
    target.ll_pay = null;
    target.image_pay = null;
    target.tv_rewardnumber = null;
    target.lin_comment = null;
    target.tv_commentNumber = null;
    target.lin_live_pay_one = null;
    target.lin_live_pay_vip = null;
  }
}
