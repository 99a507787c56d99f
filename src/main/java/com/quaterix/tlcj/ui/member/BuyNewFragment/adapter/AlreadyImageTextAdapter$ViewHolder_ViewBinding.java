/*
 * Generated ButterKnife binder for the image-text adapter's row holder. The constructor fills the
 * holder's eight view fields from the inflated row. unbind clears them and throws on a second
 * call.
 */
package com.quaterix.tlcj.ui.member.BuyNewFragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class AlreadyImageTextAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlreadyImageTextAdapter.ViewHolder target;

  @UiThread
  public AlreadyImageTextAdapter$ViewHolder_ViewBinding(AlreadyImageTextAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from item_already_imagetext or the view has another
    // type. Layout edits must therefore keep these ids and classes.
    target.lin_item = Utils.findRequiredViewAsType(source, R.id.lin_item, "field 'lin_item'", LinearLayout.class);
    target.iv_teacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'iv_teacher'", ImageView.class);
    target.tv_teachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tv_teachername'", TextView.class);
    target.tv_teacherintroduce = Utils.findRequiredViewAsType(source, R.id.tv_teacherintroduce, "field 'tv_teacherintroduce'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyImageTextAdapter.ViewHolder target = this.target;
    // Setting target to null on the first call is what makes a repeated unbind detectable here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's hold on the row views.
    target.lin_item = null;
    target.iv_teacher = null;
    target.tv_teachername = null;
    target.tv_teacherintroduce = null;
    target.tv_content = null;
    target.tv_attention = null;
    target.tv_time = null;
    target.iv_content = null;
  }
}
