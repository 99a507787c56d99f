/*
 * Builds a full-screen popup from popwindow_curriculavariable, looks up its two sort rows, their
 * labels and the area around them, and hooks all three clickable views to the one listener the
 * caller passes. The popup never dismisses itself or changes anything on a click. The caller
 * decides by view id what to do, and can reach the labels through the getters to update them.
 */
package com.quaterix.tlcj.ui.home.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaterix.tlcj.R;

/**
 * Sort menu of the course tab: "最新课程" (latest) and "最热课程" (hottest). Both rows and the dimmed
 * area around them report their clicks to the listener the caller passes, which tells them apart
 * by id (linear_latestcourses, linear_hottestcourses, linear_content).
 */
public class CurriculaVariablepopwindow extends PopupWindow {

    private View mMenuView;
    private LinearLayout linear_content;
    private LinearLayout linear_latestcourses;
    private LinearLayout linear_hottestcourses;
    private TextView tv_latestcourses;
    private TextView tv_hottestcourses;

    @SuppressLint("InflateParams")
    public CurriculaVariablepopwindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout's root layout_* attributes are not applied;
        // the window size set below governs instead.
        mMenuView = inflater.inflate(R.layout.popwindow_curriculavariable, null);
        linear_content = (LinearLayout) mMenuView.findViewById(R.id.linear_content);
        linear_latestcourses = (LinearLayout) mMenuView.findViewById(R.id.linear_latestcourses);
        linear_hottestcourses = (LinearLayout) mMenuView.findViewById(R.id.linear_hottestcourses);
        tv_latestcourses = (TextView) mMenuView.findViewById(R.id.tv_latestcourses);
        tv_hottestcourses = (TextView) mMenuView.findViewById(R.id.tv_hottestcourses);
        // The area around the rows gets the same listener. That is the only way to close the menu,
        // since outside touches are turned off below.
        linear_content.setOnClickListener(itemsOnClick);
        linear_latestcourses.setOnClickListener(itemsOnClick);
        linear_hottestcourses.setOnClickListener(itemsOnClick);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽高
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // 弹出窗体外部不可点击，关闭由点击半透明区域完成
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setBackgroundDrawable(dw);
    }

    /**
     * Returns the label of the latest-courses row; this class sets no text or style on it after
     * inflation.
     */
    public TextView getTv_latestcourses() {
        return tv_latestcourses;
    }

    public TextView getTv_hottestcourses() {
        return tv_hottestcourses;
    }
}
