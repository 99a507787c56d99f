/*
 * Connects a row holder of the important-news collection adapter to its views. The constructor
 * looks up four child views of the row by id and assigns them to the holder's fields, and unbind
 * later sets those fields back to null. Each lookup throws an exception naming the field if the id
 * is missing or the view has another type.
 */
package com.quaterix.tlcj.ui.member.collectAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class Collect_importantnewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private Collect_importantnewsAdapter.ViewHolder target;

  @UiThread
  public Collect_importantnewsAdapter$ViewHolder_ViewBinding(Collect_importantnewsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.lin_item = Utils.findRequiredViewAsType(source, R.id.lin_item, "field 'lin_item'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.textLike = Utils.findRequiredViewAsType(source, R.id.textLike, "field 'textLike'", TextView.class);
    target.tv_commentNfumber = Utils.findRequiredViewAsType(source, R.id.tv_commentNfumber, "field 'tv_commentNfumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Collect_importantnewsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_item = null;
    target.content = null;
    target.textLike = null;
    target.tv_commentNfumber = null;
  }
}
