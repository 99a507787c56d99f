/*
 * A small popup menu of three indicator items. All three TextViews share the caller's single
 * listener, which tells them apart by the clicked view. The window is focusable and
 * outside-touchable, so a touch outside or the back key closes it.
 */
package com.quaterix.tlcj.ui.stockmap.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaterix.tlcj.R;

/**
 * K线副图指标菜单（VOL / MACD / KDJ），点击的条目交给调用者的监听处理；点外部关闭
 */
public class TopPopupWindows extends PopupWindow {

    private View mMenuView;
    private TextView tv_vol;
    private TextView tv_macd;
    private TextView tv_kdj;

    @SuppressLint("InflateParams")
    public TopPopupWindows(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popuwindow_kline, null);
        tv_vol = (TextView) mMenuView.findViewById(R.id.tv_vol);
        tv_macd = (TextView) mMenuView.findViewById(R.id.tv_macd);
        tv_kdj = (TextView) mMenuView.findViewById(R.id.tv_kdj);
        // The same listener on all three items; the caller must check the view id to tell which
        // one was picked.
        tv_vol.setOnClickListener(itemsOnClick);
        tv_macd.setOnClickListener(itemsOnClick);
        tv_kdj.setOnClickListener(itemsOnClick);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A background drawable is set so the window can handle outside touches and dismiss
        // itself.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
