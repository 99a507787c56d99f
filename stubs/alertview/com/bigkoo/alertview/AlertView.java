/* Stand-in for AlertView 1.0.x (com.bigkoo.alertview, not served by any registry): only the members this app calls. */
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An alert (centred) or action sheet (at the bottom) in a dialog built in code: optional title and
 * message, any views added with {@link #addExtView}, then the buttons. The destructive buttons take
 * positions 0.. and the other buttons the positions after them; cancel is CANCELPOSITION. A tap
 * tells the listener and closes the dialog.
 */
public class AlertView {

    public enum Style {
        ActionSheet,
        Alert
    }

    public static final int CANCELPOSITION = -1;

    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_BUTTON = Color.parseColor("#007AFF");
    private static final int COLOR_DESTRUCTIVE = Color.parseColor("#FF3B30");
    private static final int COLOR_CANCEL = Color.parseColor("#8E8E93");

    private final Context mContext;
    private final Dialog mDialog;
    private final LinearLayout mExtContainer;
    private final OnItemClickListener mOnItemClickListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        mContext = context;
        mOnItemClickListener = onItemClickListener;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);

        LinearLayout head = new LinearLayout(context);
        head.setOrientation(LinearLayout.VERTICAL);
        head.setGravity(Gravity.CENTER_HORIZONTAL);
        head.setPadding(dp(16), dp(16), dp(16), dp(12));
        if (title != null) {
            TextView tv = text(title, 17, COLOR_TEXT);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            head.addView(tv);
        }
        if (msg != null) {
            TextView tv = text(msg, 14, COLOR_TEXT);
            tv.setPadding(0, title != null ? dp(6) : 0, 0, 0);
            head.addView(tv);
        }
        mExtContainer = new LinearLayout(context);
        mExtContainer.setOrientation(LinearLayout.VERTICAL);
        head.addView(mExtContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(head);

        int destructiveCount = destructive == null ? 0 : destructive.length;
        int othersCount = others == null ? 0 : others.length;
        int buttonCount = destructiveCount + othersCount + (cancel != null ? 1 : 0);
        boolean row = style == Style.Alert && buttonCount == 2;
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (cancel != null && (row || style == Style.Alert)) {
            addButton(buttons, cancel, CANCELPOSITION, COLOR_CANCEL, row);
        }
        for (int i = 0; i < destructiveCount; i++) {
            addButton(buttons, destructive[i], i, COLOR_DESTRUCTIVE, row);
        }
        for (int i = 0; i < othersCount; i++) {
            addButton(buttons, others[i], destructiveCount + i, COLOR_BUTTON, row);
        }
        if (cancel != null && !row && style == Style.ActionSheet) {
            addButton(buttons, cancel, CANCELPOSITION, COLOR_CANCEL, false);
        }
        if (row) {
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
            root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));
        }
        root.addView(buttons);

        // This stub shows its views in a Dialog, whereas the library's AlertView adds its view to
        // the activity's content view and shows it with show().
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(style == Style.ActionSheet ? Gravity.BOTTOM : Gravity.CENTER);
    }

    /** Adds a view under the message, above the buttons. */
    public AlertView addExtView(View extView) {
        mExtContainer.addView(extView);
        return this;
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    private void addButton(LinearLayout parent, String label, final int position, int color, boolean row) {
        TextView button = text(label, 16, color);
        button.setPadding(dp(8), dp(12), dp(8), dp(12));
        button.setClickable(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(AlertView.this, position);
                }
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = row
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View divider = new View(mContext);
        divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
        if (row && parent.getChildCount() > 0) {
            parent.addView(divider, new LinearLayout.LayoutParams(Math.max(1, dp(0.5f)), ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (!row) {
            parent.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));
        }
        parent.addView(button, lp);
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(mContext);
        tv.setText(s);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        return tv;
    }

    private int dp(float dp) {
        return Math.round(dp * mContext.getResources().getDisplayMetrics().density);
    }
}
