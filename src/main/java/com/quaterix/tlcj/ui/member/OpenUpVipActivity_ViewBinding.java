/*
 * Binds the views of the VIP screen's layout into fields of OpenUpVipActivity and releases them
 * again. The constructor looks up each view by resource id under a root view, checks its type and
 * assigns it. unbind() sets every one of those fields back to null. The one-argument constructor
 * searches the window's decor view, so the activity's content must already be set when it runs.
 * Between construction and unbind() the binding keeps a reference to the activity.
 */
package com.quaterix.tlcj.ui.member;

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
import com.weavey.loading.lib.LoadingLayout;

public class OpenUpVipActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect a second call.
   */
  private OpenUpVipActivity target;

  /**
   * Uses the window's decor view as the root, so any view in the whole window hierarchy can be
   * found.
   */
  @UiThread
  public OpenUpVipActivity_ViewBinding(OpenUpVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenUpVipActivity_ViewBinding(OpenUpVipActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not the given class. The
    // quoted text names the field in that error, so a layout without one of these ids fails here
    // rather than later with a null field.
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    // Resource ids and field names do not always match: the id image_teacher_icon fills
    // image_teachericon, and open_vipdetails fills img_openvip below. Renaming either side needs
    // the matching change here.
    target.image_teachericon = Utils.findRequiredViewAsType(source, R.id.image_teacher_icon, "field 'image_teachericon'", ImageView.class);
    target.img_openvip = Utils.findRequiredViewAsType(source, R.id.open_vipdetails, "field 'img_openvip'", ImageView.class);
    target.lin_one = Utils.findRequiredViewAsType(source, R.id.lin_one, "field 'lin_one'", LinearLayout.class);
    target.lin_two = Utils.findRequiredViewAsType(source, R.id.lin_two, "field 'lin_two'", LinearLayout.class);
    target.lin_risk_assessment = Utils.findRequiredViewAsType(source, R.id.risk_assessment, "field 'lin_risk_assessment'", LinearLayout.class);
    // The two teacher images come from the ids icon_teacher and pic_teacher, not from ids named
    // after the fields.
    target.img_teacherone = Utils.findRequiredViewAsType(source, R.id.icon_teacher, "field 'img_teacherone'", ImageView.class);
    target.img_teachertwo = Utils.findRequiredViewAsType(source, R.id.pic_teacher, "field 'img_teachertwo'", ImageView.class);
    target.begoodat_teacher = Utils.findRequiredViewAsType(source, R.id.teacher_begoodat_one, "field 'begoodat_teacher'", TextView.class);
    target.begoodat_teachers = Utils.findRequiredViewAsType(source, R.id.teacher_begoodat_two, "field 'begoodat_teachers'", TextView.class);
    target.teachertypeone = Utils.findRequiredViewAsType(source, R.id.teachertype, "field 'teachertypeone'", TextView.class);
    target.teachertypetwo = Utils.findRequiredViewAsType(source, R.id.teachertypes, "field 'teachertypetwo'", TextView.class);
    target.certificate_number = Utils.findRequiredViewAsType(source, R.id.certificate_number, "field 'certificate_number'", TextView.class);
    target.certificate_id = Utils.findRequiredViewAsType(source, R.id.certificate_id, "field 'certificate_id'", TextView.class);
    target.lin_more_recommend = Utils.findRequiredViewAsType(source, R.id.more_recommend, "field 'lin_more_recommend'", LinearLayout.class);
    // The two open-VIP buttons are TextViews, bound from the ids btn_openvip and btn_openvip_two.
    target.btn_openvipone = Utils.findRequiredViewAsType(source, R.id.btn_openvip, "field 'btn_openvipone'", TextView.class);
    target.btn_openviptwo = Utils.findRequiredViewAsType(source, R.id.btn_openvip_two, "field 'btn_openviptwo'", TextView.class);
    target.text_teacher_certificateCode = Utils.findRequiredViewAsType(source, R.id.text_teacher_certificateCode, "field 'text_teacher_certificateCode'", TextView.class);
    target.iv_open_isVip = Utils.findRequiredViewAsType(source, R.id.iv_open_isVip, "field 'iv_open_isVip'", ImageView.class);
    target.image_border = Utils.findRequiredViewAsType(source, R.id.image_border, "field 'image_border'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so the fields can still be cleared after the member is nulled.
    OpenUpVipActivity target = this.target;
    // A second call to unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity no longer reaches these views through its
    // fields after unbinding.
    target.loadinglayout = null;
    target.textView7 = null;
    target.rl_back = null;
    target.username = null;
    target.image_teachericon = null;
    target.img_openvip = null;
    target.lin_one = null;
    target.lin_two = null;
    target.lin_risk_assessment = null;
    target.img_teacherone = null;
    target.img_teachertwo = null;
    target.begoodat_teacher = null;
    target.begoodat_teachers = null;
    target.teachertypeone = null;
    target.teachertypetwo = null;
    target.certificate_number = null;
    target.certificate_id = null;
    target.lin_more_recommend = null;
    target.btn_openvipone = null;
    target.btn_openviptwo = null;
    target.text_teacher_certificateCode = null;
    target.iv_open_isVip = null;
    target.image_border = null;
  }
}
