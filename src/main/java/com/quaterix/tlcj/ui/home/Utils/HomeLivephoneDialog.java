package com.quaterix.tlcj.ui.home.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.quaterix.tlcj.R;

/**
 * Asks a user without a bound phone number for a name and a phone number before a live room is
 * booked. Call builder() first, then setNegativeButton() for the submit button (the caller checks
 * getEtName()/getEtPhone() and dismisses), then show().
 */
public class HomeLivephoneDialog {

    private final Context context;
    private Dialog dialog;
    private EditText et_name;
    private EditText et_phone;
    private TextView tv_submit;

    public HomeLivephoneDialog(Context context) {
        this.context = context;
    }

    public HomeLivephoneDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_homelivephone, null);
        et_name = view.findViewById(R.id.et_name);
        et_phone = view.findViewById(R.id.et_phone);
        tv_submit = view.findViewById(R.id.tv_submit);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    public HomeLivephoneDialog setNegativeButton(final View.OnClickListener listener) {
        tv_submit.setOnClickListener(listener);
        return this;
    }

    /** The name typed, trimmed; empty when nothing was typed. */
    public String getEtName() {
        return et_name == null ? "" : et_name.getText().toString().trim();
    }

    /** The phone number typed, trimmed; empty when nothing was typed. */
    public String getEtPhone() {
        return et_phone == null ? "" : et_phone.getText().toString().trim();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
