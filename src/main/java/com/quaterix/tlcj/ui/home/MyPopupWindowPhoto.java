/*
 * Full-screen popup with album and cancel buttons. Both buttons are wired to one listener passed
 * in by the caller, which tells them apart by the clicked view. Releasing a touch above the
 * popupwindow_layout view dismisses the window. Focus, a dimmed background and an animation style
 * are set on the window here.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.quaterix.tlcj.R;

public class MyPopupWindowPhoto extends PopupWindow {

    private Context context;
    private View view;
    private Button tv_phonealbum, tv_photograph, tv_cancel;

    public MyPopupWindowPhoto(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        this.context = context;
        init(itemsOnClick);
    }

    private void init(View.OnClickListener itemsOnClick) {

        view = LayoutInflater.from(context).inflate(
                R.layout.popupwindow_take_photo, null);

        tv_phonealbum = (Button) view.findViewById(R.id.btn_phonealbum);
        tv_cancel = (Button) view.findViewById(R.id.btn_cancel);

        tv_phonealbum.setOnClickListener(itemsOnClick);
        tv_cancel.setOnClickListener(itemsOnClick);

        setOutsideTouchable(true);

        // 点击内容区域上方时关闭弹窗
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top offset of the content layout marks where the tap-to-dismiss area ends.
                int height = view.findViewById(R.id.popupwindow_layout).getTop();
                int y = (int) event.getY();
                // Only the release counts, so a press or drag above the content does not close the
                // popup until the finger lifts.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Touches not handled by a child are all consumed, so touches inside the content
                // but outside the buttons do nothing.
                return true;
            }
        });

        this.setContentView(view);

        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Matching the parent in both directions lets the dimmed background cover everything
        // around the content.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        ColorDrawable dw = new ColorDrawable(0xb0000000); // 设置外部灰色
        this.setBackgroundDrawable(dw);

        this.setAnimationStyle(R.style.mypopwindow_anim_style); // 设置动画


    }
}
