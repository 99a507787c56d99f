/*
 * Connects PasswordActivity's fields to its views and sends button clicks to change(). unbind()
 * clears the fields and detaches that click listener.
 */
package com.quaterix.tlcj.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.ToolBarView;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  /**
   * Kept so unbind() can remove the click listener from the button.
   */
  private View changeButtonView;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    target.editOld = Utils.findRequiredViewAsType(source, R.id.edit_pwd_old, "field 'editOld'", EditText.class);
    target.editNew = Utils.findRequiredViewAsType(source, R.id.edit_pwd_new, "field 'editNew'", EditText.class);
    target.editConfirm = Utils.findRequiredViewAsType(source, R.id.edit_pwd_confirm, "field 'editConfirm'", EditText.class);
    // A single lookup serves both the button field and its click handler. castView then checks the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.button_pwd_change, "field 'button' and method 'change'");
    target.button = Utils.castView(view, R.id.button_pwd_change, "field 'button'", Button.class);
    changeButtonView = view;
    // A debouncing listener ignores further clicks until it re-enables itself on the main thread,
    // so a quick double tap calls change() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
    target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolBarView'", ToolBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordActivity target = this.target;
    // Calling unbind() a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editOld = null;
    target.editNew = null;
    target.editConfirm = null;
    target.button = null;
    target.toolBarView = null;

    // Removing the listener stops the button from calling change() on an unbound activity.
    changeButtonView.setOnClickListener(null);
    changeButtonView = null;
  }
}
