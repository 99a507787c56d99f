package com.quaterix.tlcj.ui.home.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quaterix.tlcj.R;

/**
 * Tells the user that the invite code typed for a private live room was not accepted. Call
 * builder() first, then setNegativeButton() for the confirm button, then show().
 */
public class HomeliveinviteDialog {

    private final Context context;
    private Dialog dialog;
    private TextView tv_confirm;

    public HomeliveinviteDialog(Context context) {
        this.context = context;
    }

    public HomeliveinviteDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_homeliveinvite, null);
        tv_confirm = view.findViewById(R.id.tv_confirm);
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

    public HomeliveinviteDialog setNegativeButton(final View.OnClickListener listener) {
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
