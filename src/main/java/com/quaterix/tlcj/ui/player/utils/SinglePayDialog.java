/*
 * Wraps a Dialog that can't be cancelled and shows a price with a confirm button and a cancel
 * button. The constructor stores the price text. builder() inflates the layout, fills tv_price and
 * creates the Dialog. The button setters, show and dismiss all use what builder() created, so
 * builder() has to be called first.
 */
package com.quaterix.tlcj.ui.player.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaterix.tlcj.R;

public class SinglePayDialog {
    private Context context;
    private Dialog dialog;

    private Display display;
    TextView tv_btn;
    TextView tv_cancel;
    TextView tv_price;
    String price;

    public SinglePayDialog(Context context,String price) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.price=price;
    }


    public SinglePayDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_singlepaydialog, null);

        // 获取自定义Dialog布局中的控件
        tv_btn = (TextView) view.findViewById(R.id.tv_btn);
        tv_cancel=(TextView)view.findViewById(R.id.tv_cancel);
        tv_price=(TextView)view.findViewById(R.id.tv_price);


       // A null or empty price leaves the layout's default price text.
       if (!TextUtils.isEmpty(price)){
           tv_price.setText(price);
       }


        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The back key and outside touches do not close the dialog, so a button listener has to
        // call dismiss.
        dialog.setCancelable(false);
        return this;
    }

    /**
     * Binds the caller's listener to tv_btn and returns this so calls can be chained after
     * builder().
     */
    public SinglePayDialog setNegativeButton(final View.OnClickListener listener) {
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * Binds to tv_cancel; clicking does not dismiss the dialog by itself, so the caller's listener
     * decides whether to close it.
     */
    public SinglePayDialog setCancleButton(final View.OnClickListener listener) {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
