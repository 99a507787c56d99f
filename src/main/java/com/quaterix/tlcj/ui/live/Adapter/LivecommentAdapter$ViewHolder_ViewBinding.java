/*
 * Looks up the tv_tag TextView inside a comment row view and stores it in the holder, then clears
 * that field again when unbind is called.
 */
package com.quaterix.tlcj.ui.live.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class LivecommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LivecommentAdapter.ViewHolder target;

  @UiThread
  public LivecommentAdapter$ViewHolder_ViewBinding(LivecommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivecommentAdapter.ViewHolder target = this.target;
    // Nulling target before clearing the field makes unbind one-shot: a second call finds null and
    // throws instead of touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tag = null;
  }
}
