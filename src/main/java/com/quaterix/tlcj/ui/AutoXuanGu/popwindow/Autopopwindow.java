/*
 * Builds a full-width popup from the popwindow_auto layout, with a semi-transparent dark
 * background and soft-input resize mode. Focus and outside touches are switched off. The only
 * interaction wired here is a click on the relative_kongbai area, which goes to the listener the
 * caller passes in. The class's own onClick does nothing.
 */
package com.quaterix.tlcj.ui.AutoXuanGu.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.stockmap.adapter.StockMoreRecommendGridViewAdpter;

import java.util.ArrayList;
import java.util.List;

public class Autopopwindow extends PopupWindow implements View.OnClickListener {

    private View mMenuView;
    private String nickname;

    RelativeLayout relative_kongbai;
    TextView tv_confirm;
    private EditText editText;
    private GridView gridview;
    private LinearLayout linear_content;
    StockMoreRecommendGridViewAdpter  adpter;
    List<String> list = new ArrayList<>();
    private Activity activity;

    @SuppressLint("InflateParams")
    public Autopopwindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so its root layout params are dropped and the
        // size comes from setWidth and setHeight below.
        mMenuView = inflater.inflate(R.layout.popwindow_auto, null);
        relative_kongbai=(RelativeLayout)mMenuView.findViewById(R.id.relative_kongbai);
        relative_kongbai.setOnClickListener(itemsOnClick);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体不可获取焦点，外部不可点击
        this.setFocusable(false);
        // With outside touch off, taps outside the popup do not dismiss it, so closing it relies
        // on the caller's blank-area listener or a direct dismiss call.
        this.setOutsideTouchable(false);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View v) {
    }

}
