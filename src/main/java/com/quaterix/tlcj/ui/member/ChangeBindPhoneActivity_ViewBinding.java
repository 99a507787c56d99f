/*
 * Binds the phone-change screen's fields to views by id and wires its two buttons to the
 * activity's click methods through a debouncing listener. The two view fields keep the clickable
 * views so unbind can detach their listeners. Binding must happen before the activity reads any
 * field, and unbind may run only once.
 */
package com.quaterix.tlcj.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class ChangeBindPhoneActivity_ViewBinding implements Unbinder {
    private ChangeBindPhoneActivity target;

    /**
     * Keeps the verification-code button so unbind can remove its listener.
     */
    private View view2131689848;
    /**
     * Keeps the bind button for the same reason.
     */
    private View view2131689851;

    @UiThread
    public ChangeBindPhoneActivity_ViewBinding(ChangeBindPhoneActivity target) {
        // Uses the decor view as root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeBindPhoneActivity_ViewBinding(final ChangeBindPhoneActivity target, View source) {
        this.target = target;

        target.linear_top = Utils.findRequiredViewAsType(source, R.id.linear_top, "field 'linear_top'", LinearLayout.class);
        target.linear_bottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linear_bottom'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
        target.tv_bindphone = Utils.findRequiredViewAsType(source, R.id.tv_bindphone, "field 'tv_bindphone'", TextView.class);
        target.linear_changebindphone = Utils.findRequiredViewAsType(source, R.id.linear_changebindphone, "field 'linear_changebindphone'", LinearLayout.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_bind_phone, "field 'editPhone'", EditText.class);
        // Looked up without a type first so one view serves both the field cast and the click
        // listener.
        View view=Utils.findRequiredView(source, R.id.getVerificationCode, "field 'getVerificationCode' and method 'getVerificationCode'");
        target.getVerificationCode = Utils.castView(view, R.id.getVerificationCode, "field 'getVerificationCode'", Button.class);
        view2131689848 = view;
        // DebouncingOnClickListener ignores clicks that follow the first one too closely, so a
        // fast double tap triggers one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.getVerificationCode(view);
            }
        });
        target.bindCode = Utils.findRequiredViewAsType(source, R.id.edit_bind_phone_code, "field 'bindCode'", EditText.class);

        // Same pattern for the bind button, whose clicks call bind.
        view=Utils.findRequiredView(source, R.id.button_bind_bind, "field 'button_bind' and method 'bind'");
        target.button_bind = Utils.castView(view, R.id.button_bind_bind, "field 'button_bind'", Button.class);
        view2131689851 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.bind(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeBindPhoneActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linear_top = null;
        target.linear_bottom = null;
        target.tv_title = null;
        target.back = null;
        target.tv_bindphone = null;
        target.linear_changebindphone = null;
        target.editPhone = null;
        target.getVerificationCode = null;
        target.bindCode = null;
        target.button_bind = null;

        // Removing the listeners cuts the link from the views back to the activity, which the
        // anonymous listeners hold through target.
        view2131689848.setOnClickListener(null);
        view2131689848 = null;
        view2131689851.setOnClickListener(null);
        view2131689851 = null;
    }
}
