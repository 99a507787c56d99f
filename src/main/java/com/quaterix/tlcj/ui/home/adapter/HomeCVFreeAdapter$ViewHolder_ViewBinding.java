/*
 * Connects the nine view fields of the free-lesson adapter's row holder to the views inside one
 * inflated row, and releases them again. ButterKnife.bind in that adapter finds this class by its
 * name and runs the constructor, which looks up and casts each id in the row. unbind nulls the
 * same fields, and only once.
 */
package com.quaterix.tlcj.ui.home.adapter;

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
import com.quaterix.tlcj.ui.home.View.MarqueeText;

public class HomeCVFreeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is nulled by unbind, which is how a repeated unbind is detected.
   */
  private HomeCVFreeAdapter.ViewHolder target;

  @UiThread
  public HomeCVFreeAdapter$ViewHolder_ViewBinding(HomeCVFreeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception quoting the field text if the row lacks the id or the
    // view has a different type.
    target.linear_item = Utils.findRequiredViewAsType(source, R.id.linear_item, "field 'linear_item'", RelativeLayout.class);
    // Unlike the charge row, this layout must also contain a LinearLayout with id
    // linear_teachername.
    target.linear_teachername = Utils.findRequiredViewAsType(source, R.id.linear_teachername, "field 'linear_teachername'", LinearLayout.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    // The title, content and tag views must be MarqueeText instances in item_home_cvfree.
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
    HomeCVFreeAdapter.ViewHolder target = this.target;
    // A second unbind throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_item = null;
    target.linear_teachername = null;
    target.iv_img = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_teachername = null;
    target.tv_tag = null;
    target.tv_viewsnumber = null;
    target.tv_time = null;
  }
}
