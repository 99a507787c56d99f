package com.quaterix.tlcj.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.quaterix.tlcj.R;

/**
 * Bottom comment bar over the keyboard: a text input and "发送" (R.id.bt_comment_send), which goes
 * to the caller's listener. A touch outside closes it.
 */
public class ShowAddComment extends PopupWindow {

    public ShowAddComment(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View menuView = context.getLayoutInflater().inflate(R.layout.pop_add_comment, null);
        menuView.findViewById(R.id.bt_comment_send).setOnClickListener(itemsOnClick);

        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }
}
