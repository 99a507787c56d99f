/*
 * Binds a LoginFragment's view fields to views found by id under a given root view, and wires two
 * click handlers. On unbind, it clears those fields and handlers. The constructor looks up each
 * required view, and Butter Knife's Utils fails if an id is missing or has the wrong type. It also
 * keeps the two clickable views so that unbind can detach their listeners. Call unbind once, after
 * construction; a second call throws.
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

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as already cleared.
   */
  private LoginFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the target's buttonLogin field is
   * cleared separately.
   */
  private View buttonLoginView;

  /**
   * The register view has no field on the target, so this reference is the only handle for
   * detaching its listener later.
   */
  private View registerView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    target.linear_layout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linear_layout'", LinearLayout.class);
    target.tv_useragreement = Utils.findRequiredViewAsType(source, R.id.tv_useragreement, "field 'tv_useragreement'", TextView.class);
    target.tv_privacyagreement = Utils.findRequiredViewAsType(source, R.id.tv_privacyagreement, "field 'tv_privacyagreement'", TextView.class);
    target.tv_disclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tv_disclaimer'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both and a
    // missing view reports everything that needed it.
    view = Utils.findRequiredView(source, R.id.button_login_login, "field 'buttonLogin' and method 'clickButton'");
    target.buttonLogin = Utils.castView(view, R.id.button_login_login, "field 'buttonLogin'", Button.class);
    buttonLoginView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton(p0);
      }
    });
    target.et_userName = Utils.findRequiredViewAsType(source, R.id.edit_login_userName, "field 'et_userName'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.edit_login_pwd, "field 'pwd'", EditText.class);
    target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_login_forget_pwd, "field 'forgetPwd'", TextView.class);
    target.iv_login_qq = Utils.findRequiredViewAsType(source, R.id.iv_login_qq, "field 'iv_login_qq'", ImageView.class);
    target.iv_login_wx = Utils.findRequiredViewAsType(source, R.id.iv_login_wx, "field 'iv_login_wx'", ImageView.class);
    target.iv_login_wb = Utils.findRequiredViewAsType(source, R.id.iv_login_wb, "field 'iv_login_wb'", ImageView.class);
    // These ids are cast to TextView, so the layout must declare them on TextView-compatible views
    // or the cast fails here.
    target.tv_oldlogin_qq = Utils.findRequiredViewAsType(source, R.id.iv_login_qqs, "field 'tv_oldlogin_qq'", TextView.class);
    target.tv_oldlogin_wx = Utils.findRequiredViewAsType(source, R.id.iv_login_wxs, "field 'tv_oldlogin_wx'", TextView.class);
    target.tv_oldlogin_wb = Utils.findRequiredViewAsType(source, R.id.iv_login_wbs, "field 'tv_oldlogin_wb'", TextView.class);
    target.img_clear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'img_clear'", ImageView.class);
    target.relative_bg = Utils.findRequiredViewAsType(source, R.id.relative_bg, "field 'relative_bg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text_login_register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Clearing this.target right after the check makes any later unbind call throw at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_layout = null;
    target.tv_useragreement = null;
    target.tv_privacyagreement = null;
    target.tv_disclaimer = null;
    target.mCheckBox = null;
    target.buttonLogin = null;
    target.et_userName = null;
    target.pwd = null;
    target.forgetPwd = null;
    target.iv_login_qq = null;
    target.iv_login_wx = null;
    target.iv_login_wb = null;
    target.tv_oldlogin_qq = null;
    target.tv_oldlogin_wx = null;
    target.tv_oldlogin_wb = null;
    target.img_clear = null;
    target.relative_bg = null;

    // Detaching the listeners drops the anonymous handlers, which hold the fragment, from views
    // that may outlive it.
    buttonLoginView.setOnClickListener(null);
    buttonLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
