package com.quaterix.tlcj.ui.home.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaterix.tlcj.R;

/**
 * Result of booking a live room: builder() starts with both panels hidden, then setShowSuccess(true)
 * or setShowerr(true) shows the matching one, setNegativeButton() sets the confirm button, show().
 */
public class HomeLiveResultDialog {

    private final Context context;
    private Dialog dialog;
    private LinearLayout linear_success;
    private LinearLayout linear_err;
    private TextView tv_confirm;

    public HomeLiveResultDialog(Context context) {
        this.context = context;
    }

    public HomeLiveResultDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_homeliveresult, null);
        linear_success = view.findViewById(R.id.linear_success);
        linear_err = view.findViewById(R.id.linear_err);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        linear_success.setVisibility(View.GONE);
        linear_err.setVisibility(View.GONE);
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

    public HomeLiveResultDialog setShowSuccess(boolean show) {
        linear_success.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public HomeLiveResultDialog setShowerr(boolean show) {
        linear_err.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public HomeLiveResultDialog setNegativeButton(final View.OnClickListener listener) {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        return this;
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
