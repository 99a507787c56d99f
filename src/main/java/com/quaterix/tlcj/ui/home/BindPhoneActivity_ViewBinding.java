/*
 * Binds BindPhoneActivity's five views to its fields. Clicks on the verification-code button go to
 * getVerificationCode, and clicks on the bind button go to bind. Both clickable views are also
 * kept here so unbind can detach their listeners. unbind runs once and clears the fields, the
 * listeners and the stored views.
 */
package com.quaterix.tlcj.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * The verification-code button, kept so unbind can remove its click listener.
   */
  private View view2131689848;

  /**
   * The bind button, kept for the same reason.
   */
  private View view2131689851;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.img_back = Utils.findRequiredViewAsType(source, R.id.back, "field 'img_back'", ImageView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_bind_phone, "field 'editPhone'", EditText.class);
    // Found as a plain View so one lookup serves both the field and the listener. castView then
    // throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.getVerificationCode, "field 'getVerificationCode' and method 'getVerificationCode'");
    target.getVerificationCode = Utils.castView(view, R.id.getVerificationCode, "field 'getVerificationCode'", Button.class);
    view2131689848 = view;
    // The anonymous listener captures target. DebouncingOnClickListener drops a repeated click
    // that arrives before the previous one has finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerificationCode(p0);
      }
    });
    target.bindCode = Utils.findRequiredViewAsType(source, R.id.edit_bind_phone_code, "field 'bindCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_bind_bind, "field 'button_bind' and method 'bind'");
    target.button_bind = Utils.castView(view, R.id.button_bind_bind, "field 'button_bind'", Button.class);
    view2131689851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.editPhone = null;
    target.getVerificationCode = null;
    target.bindCode = null;
    target.button_bind = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // captured target.
    view2131689848.setOnClickListener(null);
    view2131689848 = null;
    view2131689851.setOnClickListener(null);
    view2131689851 = null;
  }
}
