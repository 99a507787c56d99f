/*
 * A full-width popup holding the related-recommendations content. The only click handler is the
 * caller's listener on linear_content. The popup neither takes focus nor reacts to outside
 * touches, so it stays open until the caller dismisses it.
 */
package com.quaterix.tlcj.ui.stockmap.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.quaterix.tlcj.R;

/**
 * 个股详情More 的"相关推荐"下拉层：点击内容区 linear_content 交给调用者处理（收起）
 */
public class StockMoreRecommendpopwindow extends PopupWindow {

    private View mMenuView;
    private LinearLayout linear_content;

    @SuppressLint("InflateParams")
    public StockMoreRecommendpopwindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root because the popup has no parent view yet; @SuppressLint above
        // silences the lint warning this causes.
        mMenuView = inflater.inflate(R.layout.popwindow_stockmore_recommend, null);
        linear_content = (LinearLayout) mMenuView.findViewById(R.id.linear_content);
        linear_content.setOnClickListener(itemsOnClick);
        this.setContentView(mMenuView);
        // As wide as the window it appears in and as tall as its content.
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 不抢焦点、外部不可点击：由页面上的展开/收起按钮控制显示
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }
}
