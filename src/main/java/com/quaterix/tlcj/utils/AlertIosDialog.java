package com.quaterix.tlcj.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaterix.tlcj.R;

/**
 * iOS-style alert: a rounded card with title, message, an optional number input and one or two
 * buttons. One instance is reused: each builder() starts a new dialog, the setters fill it and
 * return this for chaining, show() shows it. A button closes the dialog, then runs its listener.
 * With no button set, a single "确定" that only closes is shown.
 */
public class AlertIosDialog {

    private final Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private EditText edit_msg;
    private Button btn_neg;
    private Button btn_pos;
    private View img_line;
    private boolean showPosBtn;
    private boolean showNegBtn;

    public AlertIosDialog(Context context) {
        this.context = context;
    }

    public AlertIosDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_ios, null);
        txt_title = view.findViewById(R.id.txt_title);
        txt_msg = view.findViewById(R.id.txt_msg);
        edit_msg = view.findViewById(R.id.edit_msg);
        btn_neg = view.findViewById(R.id.btn_neg);
        btn_pos = view.findViewById(R.id.btn_pos);
        img_line = view.findViewById(R.id.img_line);
        showPosBtn = false;
        showNegBtn = false;

        dialog = new Dialog(context, R.style.CoreAlertDialogStyle);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        dialog.setContentView(view, new FrameLayout.LayoutParams(
                (int) (metrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertIosDialog setTitle(String title) {
        txt_title.setText(title);
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertIosDialog setMsg(String msg) {
        txt_msg.setText(msg);
        txt_msg.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Whether the back key and a touch outside close the dialog.
     */
    public AlertIosDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Shows (true) or hides the number input read by getEditmsg().
     */
    public AlertIosDialog setEdit(boolean showEdit) {
        edit_msg.setVisibility(showEdit ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * What was typed into the input.
     */
    public String getEditmsg() {
        return edit_msg.getText().toString();
    }

    public AlertIosDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        btn_pos.setText(text);
        btn_pos.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(v);
        });
        return this;
    }

    public AlertIosDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        btn_neg.setText(text);
        btn_neg.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(v);
        });
        return this;
    }

    public void show() {
        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText("确定");
            btn_pos.setOnClickListener(v -> dialog.dismiss());
            btn_pos.setVisibility(View.VISIBLE);
        }
        if (showPosBtn) {
            btn_pos.setVisibility(View.VISIBLE);
        }
        if (showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
        }
        if (showPosBtn && showNegBtn) {
            img_line.setVisibility(View.VISIBLE);
        }
        dialog.show();
    }

    /**
     * Closes the dialog last built, if any.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
