/*
 * Connects RegisterFragment's annotated fields and click handlers to views found in the inflated
 * layout, and undoes that in unbind. The constructor looks up each id in source and casts it to
 * the field's type. For three ids it installs a DebouncingOnClickListener that forwards to
 * getVerificationCode, openxieyi or Register. Those three views are kept so unbind can detach
 * their listeners. unbind works once: it clears target first, so a second call throws.
 */
package com.quaterix.tlcj.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private RegisterFragment target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View getVerificationCodeView;
  private View xieyiView;
  private View registerView;

  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or has a different type. The
    // quoted string names the field in that error.
    target.tv_useragreement = Utils.findRequiredViewAsType(source, R.id.tv_useragreement, "field 'tv_useragreement'", TextView.class);
    target.tv_privacyagreement = Utils.findRequiredViewAsType(source, R.id.tv_privacyagreement, "field 'tv_privacyagreement'", TextView.class);
    target.tv_disclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tv_disclaimer'", TextView.class);

    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_register_userName, "field 'editUserName'", EditText.class);
    View view;
    // This view serves both a field and a method, so it is found once and then cast separately for
    // the field.
    view = Utils.findRequiredView(source, R.id.getVerificationCode, "field 'getVerificationCode' and method 'getVerificationCode'");
    target.getVerificationCode = Utils.castView(view, R.id.getVerificationCode, "field 'getVerificationCode'", Button.class);
    getVerificationCodeView = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap starts the countdown
    // and request only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getVerificationCode(clickedView);
      }
    });
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.edit_register_code, "field 'registerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_app_xieyi, "field 'tv_app_xieyi' and method 'openxieyi'");
    target.tv_app_xieyi = Utils.castView(view, R.id.register_app_xieyi, "field 'tv_app_xieyi'", TextView.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openxieyi(clickedView);
      }
    });
    target.iv_register_qq = Utils.findRequiredViewAsType(source, R.id.iv_register_qq, "field 'iv_register_qq'", ImageView.class);
    target.iv_register_wx = Utils.findRequiredViewAsType(source, R.id.iv_register_wx, "field 'iv_register_wx'", ImageView.class);
    target.iv_register_wb = Utils.findRequiredViewAsType(source, R.id.iv_register_wb, "field 'iv_register_wb'", ImageView.class);
    target.edit_forget_pwd = Utils.findRequiredViewAsType(source, R.id.edit_forget_pwd, "field 'edit_forget_pwd'", EditText.class);
    target.edit_forget_pwd_again = Utils.findRequiredViewAsType(source, R.id.edit_forget_pwd_again, "field 'edit_forget_pwd_again'", EditText.class);
    target.edit_forget_yqm = Utils.findRequiredViewAsType(source, R.id.edit_forget_yqm, "field 'edit_forget_yqm'", EditText.class);
    target.et_nikeName = Utils.findRequiredViewAsType(source, R.id.edit_nike_name, "field 'et_nikeName'", EditText.class);
    target.relative_bg = Utils.findRequiredViewAsType(source, R.id.relative_bg, "field 'relative_bg'", RelativeLayout.class);
    target.linear_layout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linear_layout'", LinearLayout.class);
    // The register button has a handler but no field, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.button_register_register, "method 'Register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Register(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // The field is copied and cleared before the views are nulled, which makes any later unbind
    // call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_useragreement = null;
    target.tv_privacyagreement = null;
    target.tv_disclaimer = null;

    target.mCheckBox = null;
    target.editUserName = null;
    target.getVerificationCode = null;
    target.registerCode = null;
    target.tv_app_xieyi = null;
    target.iv_register_qq = null;
    target.iv_register_wx = null;
    target.iv_register_wb = null;
    target.edit_forget_pwd = null;
    target.edit_forget_pwd_again = null;
    target.edit_forget_yqm = null;
    target.et_nikeName = null;
    target.relative_bg = null;
    target.linear_layout = null;

    // Detaching the listeners stops these views from calling back into a fragment whose fields are
    // now null.
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
