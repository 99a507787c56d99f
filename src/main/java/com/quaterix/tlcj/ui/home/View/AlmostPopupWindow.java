/*
 * Full-screen popup that shows a teacher-selection layout with a back button. The constructor
 * measures the default display and sizes the window to its full pixel width and height. It then
 * inflates the layout as the window content and makes the window focusable and touchable. Finally
 * it looks up the back button, loading layout, list and refresh layout, and wires the back button
 * to dismiss the window.
 */
package com.quaterix.tlcj.ui.home.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.adapter.RealTimeGuiDanceSelectTeacherListAdapter;
import com.quaterix.tlcj.ui.home.bean.RealTimeGuiDanceBean;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class AlmostPopupWindow extends PopupWindow {
    RecyclerView recyclerview;
    SmartRefreshLayout refreshlayout;
    LoadingLayout loadinglayout;
    RelativeLayout back;
    private int mWidth;
    List<RealTimeGuiDanceBean.DataBean.TeacherListBean> list = new ArrayList<>();
    RealTimeGuiDanceSelectTeacherListAdapter mOneDayTourSelectTeacherListAdapter;
    private int mHeight;
    Context mContext;
    /**
     * A reference to this window, so the anonymous click listener below can dismiss it.
     */
    PopupWindow almostPopupWindow = this;
    private View mContentView;


    public AlmostPopupWindow(Context context) {
        super(context);
        mContext = context;
        // Must run before setWidth and setHeight, because mWidth and mHeight are only filled in by
        // calWidthAndHeight and are 0 until then.
        this.calWidthAndHeight(context);
        this.setWidth(mWidth);
        this.setHeight(mHeight);

        // Inflated with no parent, so the layout's root gets no layout params from a container.
        this.mContentView = LayoutInflater.from(context).inflate(R.layout.activity_realtimeguidanceselectteacher, null);
        this.setContentView(mContentView);
        // Being focusable lets the popup receive key input such as the back key.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setTouchable(true);

        back = (RelativeLayout) mContentView.findViewById(R.id.back);
        loadinglayout = (LoadingLayout) mContentView.findViewById(R.id.loadinglayout);
        recyclerview = (RecyclerView) mContentView.findViewById(R.id.recyclerview);
        refreshlayout = (SmartRefreshLayout) mContentView.findViewById(R.id.refreshlayout);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                almostPopupWindow.dismiss();

            }
        });



    }

    private void calWidthAndHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrices = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrices);

        /* 设置弹出窗口的宽度，高度 */
        mWidth = metrices.widthPixels;
        // Multiplying by 1 keeps the full screen height; for example, a 1080 by 1920 display gives
        // a 1080 by 1920 popup.
        mHeight = metrices.heightPixels*1;
    }


}
