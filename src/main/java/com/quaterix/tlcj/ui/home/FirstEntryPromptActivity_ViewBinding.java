/*
 * Binds the four TextViews of FirstEntryPromptActivity by their resource ids, and sets them back
 * to null when unbind is called.
 */
package com.quaterix.tlcj.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class FirstEntryPromptActivity_ViewBinding implements Unbinder {
  private FirstEntryPromptActivity target;

  @UiThread
  public FirstEntryPromptActivity_ViewBinding(FirstEntryPromptActivity target) {
    // The one-argument form searches the activity window's decor view, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstEntryPromptActivity_ViewBinding(FirstEntryPromptActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The quoted
    // text names the field in that error message.
    target.tv_useragreement = Utils.findRequiredViewAsType(source, R.id.tv_useragreement, "field 'tv_useragreement'", TextView.class);
    target.tv_privacyagreement = Utils.findRequiredViewAsType(source, R.id.tv_privacyagreement, "field 'tv_privacyagreement'", TextView.class);
    target.tv_btnagree = Utils.findRequiredViewAsType(source, R.id.tv_btnagree, "field 'tv_btnagree'", TextView.class);
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstEntryPromptActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_useragreement = null;
    target.tv_privacyagreement = null;
    target.tv_btnagree = null;
    target.tv_cancle = null;
  }
}
