/*
 * Builds a result dialog for a phone binding attempt that back or outside touches cannot close;
 * the bindSucceeded flag passed to the constructor picks its icon and text. builder() must run
 * before any setter, show or dismiss, because it inflates the view and creates the Dialog those
 * methods use. The single button tv_btn has no action of its own, and the caller supplies one
 * through either setter.
 */
package com.quaterix.tlcj.ui.member.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaterix.tlcj.R;

public class ChangeBindDialog {
    private Context context;
    private Dialog dialog;
    private Display display;
    /**
     * These views are looked up in builder() and stay null until it runs.
     */
    TextView tv_btn,tv_type,tv_typemsg;
    ImageView iv_type;
    boolean bindSucceeded;
    String phone;
    /**
     * Only stores the arguments and reads the default display; no views exist yet at this point.
     */
    public ChangeBindDialog(Context context,boolean bindSucceeded,String phone) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.bindSucceeded=bindSucceeded;
        this.phone=phone;
    }

    public ChangeBindDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_changebinddialog, null);
        tv_btn=(TextView)view.findViewById(R.id.tv_btn);
        iv_type=(ImageView) view.findViewById(R.id.iv_type);
        tv_type=(TextView)view.findViewById(R.id.tv_type);
        tv_typemsg=(TextView)view.findViewById(R.id.tv_typemsg);
        if (bindSucceeded){
            iv_type.setImageResource(R.drawable.ico_changebind_successful);
            tv_type.setText("绑定手机成功");
            // A null or empty phone leaves the message text from the layout unchanged.
            if (!TextUtils.isEmpty(phone)){
                tv_typemsg.setText("当前绑定手机号："+phone);
            }
        }else{
            // On failure tv_type keeps the text from the layout. Only the icon changes, plus the
            // message when a phone is given.
            iv_type.setImageResource(R.drawable.ico_changebind_error);
            if (!TextUtils.isEmpty(phone)){
                tv_typemsg.setText("该账号已与"+phone+"关联，请勿重复绑定");
            }
        }
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Back key and outside touches do not close the dialog, so the button listener has to call
        // dismiss.
        dialog.setCancelable(false);
        return this;
    }

    public ChangeBindDialog setNegativeButton(
            final View.OnClickListener listener) {

        tv_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }
    /**
     * Sets the same tv_btn listener as setNegativeButton, so whichever of the two is called last
     * takes effect.
     */
    public ChangeBindDialog setCancleButton(
            final View.OnClickListener listener) {

        tv_btn.setOnClickListener(new View.OnClickListener() {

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

    public void dismiss(){
        dialog.dismiss();
    }
}
