/*
 * Connects the view fields of PlayerIntrotextFragment to the views of its inflated layout, then
 * releases them. The constructor finds each view by id under the given root and casts it to the
 * field's type, throwing if one is missing. unbind must come after the constructor and may run
 * once, since it drops the fragment reference before it nulls the fields.
 */
package com.quaterix.tlcj.ui.player.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class PlayerIntrotextFragment_ViewBinding implements Unbinder {
  private PlayerIntrotextFragment target;

  @UiThread
  public PlayerIntrotextFragment_ViewBinding(PlayerIntrotextFragment target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's findRequiredViewAsType throws if the id is absent or
    // the view has another type, and the quoted field name goes into the error message.
    target.iv_teachericon = Utils.findRequiredViewAsType(source, R.id.iv_teachericon, "field 'iv_teachericon'", ImageView.class);
    target.tv_teachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tv_teachername'", TextView.class);
    target.tv_certificatenumber = Utils.findRequiredViewAsType(source, R.id.tv_certificatenumber, "field 'tv_certificatenumber'", TextView.class);
    target.tv_teacherintro = Utils.findRequiredViewAsType(source, R.id.tv_teacherintro, "field 'tv_teacherintro'", TextView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.tv_productname = Utils.findRequiredViewAsType(source, R.id.tv_productname, "field 'tv_productname'", TextView.class);
    target.tv_producttag = Utils.findRequiredViewAsType(source, R.id.tv_producttag, "field 'tv_producttag'", TextView.class);
    target.tv_productintro = Utils.findRequiredViewAsType(source, R.id.tv_productintro, "field 'tv_productintro'", TextView.class);
    // The introduction container is bound too, so the fragment can hide it when there is no
    // introduction text.
    target.linear_introbg = Utils.findRequiredViewAsType(source, R.id.linear_introbg, "field 'linear_introbg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerIntrotextFragment target = this.target;
    // A second unbind finds target already null and throws here, so the fields are not cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_teachericon = null;
    target.tv_teachername = null;
    target.tv_certificatenumber = null;
    target.tv_teacherintro = null;
    // After unbind, these fields are null, so code that touches them later must check first.
    target.tv_attention = null;
    target.tv_productname = null;
    target.tv_producttag = null;
    target.tv_productintro = null;
    target.linear_introbg = null;
  }
}
