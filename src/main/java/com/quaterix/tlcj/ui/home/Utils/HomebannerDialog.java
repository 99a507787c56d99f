package com.quaterix.tlcj.ui.home.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.quaterix.tlcj.R;

/**
 * Welcome banner shown over the home page on the first start: one picture and a close button.
 * Call builder() first, then setNegativeButton() for the close button, then show().
 */
public class HomebannerDialog {

    private final Context context;
    private Dialog dialog;
    private ImageView iv_close;

    public HomebannerDialog(Context context) {
        this.context = context;
    }

    public HomebannerDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_homebanner, null);
        iv_close = view.findViewById(R.id.iv_close);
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

    public HomebannerDialog setNegativeButton(final View.OnClickListener listener) {
        iv_close.setOnClickListener(new View.OnClickListener() {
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
