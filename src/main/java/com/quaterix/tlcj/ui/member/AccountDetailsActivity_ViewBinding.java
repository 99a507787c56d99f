/*
 * Connects an account details screen's view fields to views found by id under a root view, and
 * later clears them. The one-argument constructor uses the window's decor view as that root, so it
 * must run after the content view is set; each lookup fails with an exception if its view is
 * missing or of another type.
 */
package com.quaterix.tlcj.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class AccountDetailsActivity_ViewBinding implements Unbinder {
    private AccountDetailsActivity target;

    @UiThread
    public AccountDetailsActivity_ViewBinding(AccountDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountDetailsActivity_ViewBinding(AccountDetailsActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the exception message when that view cannot be found
        // or cast.
        target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_userName, "field 'textUserName'", TextView.class);
        target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", TextView.class);
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.image_account_userIcon, "field 'userIcon'", ImageView.class);
        target.changeIcon = Utils.findRequiredViewAsType(source, R.id.changeIcon, "field 'changeIcon'", LinearLayout.class);
        target.changePwd = Utils.findRequiredViewAsType(source, R.id.changePwd, "field 'changePwd'", LinearLayout.class);
        target.lly_introduction = Utils.findRequiredViewAsType(source, R.id.lly_introduction, "field 'lly_introduction'", LinearLayout.class);
        target.lin_userName = Utils.findRequiredViewAsType(source, R.id.lin_user_userName, "field 'lin_userName'", LinearLayout.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.back, "field 'img_back'", ImageView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountDetailsActivity target = this.target;
        // Clearing target before the fields makes a second unbind fail at once instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views so they can be freed
        // once the screen is gone.
        target.textUserName = null;
        target.introduction = null;
        target.userIcon = null;
        target.changeIcon = null;
        target.changePwd = null;
        target.lly_introduction = null;
        target.lin_userName = null;
        target.img_back = null;
        target.tv_number = null;
    }
}
