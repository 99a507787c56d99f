/*
 * Wraps a Dialog that can't be cancelled and shows either a remote image or a fallback block, plus
 * an action button and a cancel button. The constructor only stores the image path and the button
 * label. builder() inflates the layout, chooses between the image and the fallback, applies the
 * label and creates the Dialog. setNegativeButton and setCancleButton attach the caller's
 * listeners to views that builder() looks up, so builder() must run first; show and dismiss act on
 * the Dialog it created.
 */
package com.quaterix.tlcj.ui.player.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;

public class ProductsbuyChargeDialog {
    private Context context;
    private Dialog dialog;

    private Display display;
    TextView tv_btn;
    TextView tv_cancel;
    ImageView iv_image;
    LinearLayout linear_image;
    String image;
    String button;

    /**
     * imagepath may be a full URL, a relative path or empty; button may be empty, which keeps the
     * layout's own label.
     */
    public ProductsbuyChargeDialog(Context context,String imagepath,String button) {
        this.context = context;
        this.image=imagepath;
        this.button=button;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


    public ProductsbuyChargeDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_productsbuychargedialog, null);

        // 获取自定义Dialog布局中的控件
        tv_btn = (TextView) view.findViewById(R.id.tv_btn);
        tv_cancel=(TextView)view.findViewById(R.id.tv_cancel);

        iv_image=(ImageView)view.findViewById(R.id.iv_image);
        linear_image=(LinearLayout)view.findViewById(R.id.linear_image);

        // A null or empty path shows the fallback block and hides the image view; a non-empty path
        // does the reverse.
        if (TextUtils.isEmpty(image)){
            linear_image.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.GONE);
        }else{
            linear_image.setVisibility(View.GONE);
            iv_image.setVisibility(View.VISIBLE);
            // A path containing "http" anywhere, including "https", is loaded as is. Any other
            // path gets the fixed CDN base in front, so "a.png" becomes that base followed by
            // "a.png".
            if(image.contains("http")){
                Glide.with(context).load(image).fitCenter().into(iv_image);
            }else{
                Glide.with(context).load("http://cdn.example/"+image).fitCenter().into(iv_image);
            }

        }

           // An empty label leaves the text from the layout in place.
           if (!TextUtils.isEmpty(button)){
               tv_btn.setText(button);
           }


        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The back key and outside touches do not close the dialog, so one of the two button
        // listeners must call dismiss.
        dialog.setCancelable(false);
        return this;
    }

    /**
     * The caller's listener is only called when the button is clicked, so a null listener fails
     * then and not here.
     */
    public ProductsbuyChargeDialog setNegativeButton(final View.OnClickListener listener) {
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public ProductsbuyChargeDialog setCancleButton(final View.OnClickListener listener) {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * Throws if builder() was not called, since that is where dialog is created.
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
