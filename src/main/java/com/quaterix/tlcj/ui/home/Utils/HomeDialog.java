/*
 * Subclasses pass a layout and a button id to the package-private constructor. builder() inflates
 * that layout into a new Dialog, and it must run before setNegativeButton, show or dismiss, which
 * use the view and dialog it creates.
 */
package com.quaterix.tlcj.ui.home.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * The home page's small dialogs: one layout on a transparent, untitled dialog with one button.
 * Call builder() first, then setNegativeButton() for the button, then show().
 */
public class HomeDialog {

    private final Context context;
    private final int layoutId;
    private final int buttonId;
    private Dialog dialog;
    /**
     * Package-private so subclasses can find their own widgets in the inflated layout after
     * builder().
     */
    View view;

    HomeDialog(Context context, int layoutId, int buttonId) {
        this.context = context;
        this.layoutId = layoutId;
        this.buttonId = buttonId;
    }

    public HomeDialog builder() {
        view = LayoutInflater.from(context).inflate(layoutId, null);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // The back key may close the dialog without going through the button.
        dialog.setCancelable(true);
        // Clears the window background so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public HomeDialog setNegativeButton(View.OnClickListener listener) {
        view.findViewById(buttonId).setOnClickListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
