/*
 * Wires a row's views into a TeacherBActinAdapter.ViewHolder and later clears them. The
 * constructor looks up each view by its resource id under the given source view and assigns it to
 * the matching holder field; unbind drops the holder and nulls those same fields. The two must
 * stay in step: a field added to the holder needs a lookup here and a null in unbind, with the
 * same id that its @BindView annotation names.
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

public class TeacherBActinAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it stays set until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  private TeacherBActinAdapter.ViewHolder target;

  @UiThread
  public TeacherBActinAdapter$ViewHolder_ViewBinding(TeacherBActinAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id under source and casts it to the class given; a
    // missing id or a view of another type makes it throw, and the quoted field name goes into
    // that error, so a layout lacking any of these ids fails when the row is created rather than
    // at first use.
    target.img_teacher = Utils.findRequiredViewAsType(source, R.id.img_teacher, "field 'img_teacher'", ImageView.class);
    target.tv_teachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tv_teachername'", TextView.class);
    // Field and id names differ here and for tv_content (R.id.content), matching the holder's
    // @BindView ids; keep them paired if either is renamed.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.time, "field 'tv_time'", TextView.class);
    target.tv_liulannumber = Utils.findRequiredViewAsType(source, R.id.tv_liulannumber, "field 'tv_liulannumber'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.content, "field 'tv_content'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.ninepictureview = Utils.findRequiredViewAsType(source, R.id.ninepictureview, "field 'ninepictureview'", NinePictureView.class);
    target.lin_item = Utils.findRequiredViewAsType(source, R.id.lin_item, "field 'lin_item'", LinearLayout.class);
    target.ll_dz = Utils.findRequiredViewAsType(source, R.id.ll_dz, "field 'll_dz'", LinearLayout.class);
    target.lin_like = Utils.findRequiredViewAsType(source, R.id.lin_like, "field 'lin_like'", LinearLayout.class);
    target.imageLike = Utils.findRequiredViewAsType(source, R.id.imageLike, "field 'imageLike'", ImageView.class);
    target.textLike = Utils.findRequiredViewAsType(source, R.id.textLike, "field 'textLike'", TextView.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    target.image_pay = Utils.findRequiredViewAsType(source, R.id.image_pay, "field 'image_pay'", ImageView.class);
    target.tv_rewardnumber = Utils.findRequiredViewAsType(source, R.id.tv_rewardnumber, "field 'tv_rewardnumber'", TextView.class);
    target.lin_comment = Utils.findRequiredViewAsType(source, R.id.lin_comment, "field 'lin_comment'", LinearLayout.class);
    target.tv_commentNumber = Utils.findRequiredViewAsType(source, R.id.tv_commentNumber, "field 'tv_commentNumber'", TextView.class);
    target.lin_bactin_pay_one = Utils.findRequiredViewAsType(source, R.id.lin_bactin_pay_one, "field 'lin_bactin_pay_one'", RelativeLayout.class);
    target.lin_freebatin_pay = Utils.findRequiredViewAsType(source, R.id.lin_freebatin_pay, "field 'lin_freebatin_pay'", RelativeLayout.class);
    target.lin_pay_vip = Utils.findRequiredViewAsType(source, R.id.lin_pay_vip, "field 'lin_pay_vip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field nulled before the views are cleared, so a
    // second unbind sees null and throws instead of clearing twice.
    TeacherBActinAdapter.ViewHolder target = this.target;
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
    target.lin_item = null;
    target.ll_dz = null;
    target.lin_like = null;
    target.imageLike = null;
    target.textLike = null;
    target.ll_pay = null;
    target.image_pay = null;
    target.tv_rewardnumber = null;
    target.lin_comment = null;
    target.tv_commentNumber = null;
    target.lin_bactin_pay_one = null;
    target.lin_freebatin_pay = null;
    target.lin_pay_vip = null;
  }
}
