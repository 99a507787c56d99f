/*
 * Binds the five views of one recommendation row into a RecommendAdapter.ViewHolder and clears
 * them on unbind. Only a constructor with an explicit source exists, so the caller must pass the
 * inflated row view as the search root.
 */
package com.quaterix.tlcj.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class RecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.ViewHolder target;

  @UiThread
  public RecommendAdapter$ViewHolder_ViewBinding(RecommendAdapter.ViewHolder target, View source) {
    this.target = target;

    // Several ids differ from their field names, for example teacherName is read from
    // teacher_begoodat_one and btn_open from btn_openvip.
    target.teacherIcon = Utils.findRequiredViewAsType(source, R.id.icon_teacher, "field 'teacherIcon'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_begoodat_one, "field 'teacherName'", TextView.class);
    target.teachertype = Utils.findRequiredViewAsType(source, R.id.teachertype, "field 'teachertype'", TextView.class);
    target.certificate_id = Utils.findRequiredViewAsType(source, R.id.certificate_number, "field 'certificate_id'", TextView.class);
    target.btn_open = Utils.findRequiredViewAsType(source, R.id.btn_openvip, "field 'btn_open'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the stored target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherIcon = null;
    target.teacherName = null;
    target.teachertype = null;
    target.certificate_id = null;
    target.btn_open = null;
  }
}
