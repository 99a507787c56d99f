/*
 * ButterKnife binder for ForgetPwdFragment. The constructor finds its six views in the view tree
 * the caller passes and assigns them, and unbind sets them back to null. Unlike the activity
 * binders, it has no one-argument constructor, because a fragment has no window to search; the
 * root view comes from ButterKnife.bind(this, mView).
 */
package com.quaterix.tlcj.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class ForgetPwdFragment_ViewBinding implements Unbinder {
  private ForgetPwdFragment target;

  @UiThread
  public ForgetPwdFragment_ViewBinding(ForgetPwdFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, and the
    // quoted text names the field in that error.
    target.button = Utils.findRequiredViewAsType(source, R.id.button_forget_pwd, "field 'button'", Button.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.edit_forget_userName, "field 'et_username'", EditText.class);
    target.buttonSmsCode = Utils.findRequiredViewAsType(source, R.id.bt_getVerificationCode, "field 'buttonSmsCode'", TextView.class);
    target.edit_Verification_Code = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'edit_Verification_Code'", EditText.class);
    target.edit_reset_pwd = Utils.findRequiredViewAsType(source, R.id.edit_forget_pwd, "field 'edit_reset_pwd'", EditText.class);
    target.edit_forget_pwd_again = Utils.findRequiredViewAsType(source, R.id.edit_forget_pwd_again, "field 'edit_forget_pwd_again'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdFragment target = this.target;
    // A second call throws. The target reference is dropped before the fields are cleared, so the
    // binder no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.et_username = null;
    target.buttonSmsCode = null;
    target.edit_Verification_Code = null;
    target.edit_reset_pwd = null;
    target.edit_forget_pwd_again = null;
  }
}
