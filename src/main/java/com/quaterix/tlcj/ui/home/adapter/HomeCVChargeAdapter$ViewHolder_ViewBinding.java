/*
 * Connects the eight view fields of the charge adapter's row holder to the views inside one
 * inflated row, and releases them again. ButterKnife.bind in the adapter finds this class by its
 * name and calls the constructor, which looks up each id in the row and casts it. unbind nulls the
 * same fields, and it may run only once.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.View.MarqueeText;

public class HomeCVChargeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is set to null by unbind, which marks the bindings as
   * cleared.
   */
  private HomeCVChargeAdapter.ViewHolder target;

  @UiThread
  public HomeCVChargeAdapter$ViewHolder_ViewBinding(HomeCVChargeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that quotes this field text if the row has no
    // view with this id or the view has another type.
    target.linear_item = Utils.findRequiredViewAsType(source, R.id.linear_item, "field 'linear_item'", RelativeLayout.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    // The title, content and tag views must be MarqueeText in the row layout, or this cast fails.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", MarqueeText.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", MarqueeText.class);
    target.tv_teachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tv_teachername'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", MarqueeText.class);
    target.tv_viewsnumber = Utils.findRequiredViewAsType(source, R.id.tv_viewsnumber, "field 'tv_viewsnumber'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCVChargeAdapter.ViewHolder target = this.target;
    // A second call throws instead of clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_item = null;
    target.iv_img = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_teachername = null;
    target.tv_tag = null;
    target.tv_viewsnumber = null;
    target.tv_time = null;
  }
}
