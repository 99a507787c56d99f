/* Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served by any registry): only the members this app calls. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The pull-down header: a spinner and a line of text telling the refresh state. SmartRefreshLayout
 * uses one found among its XML children, or adds one of its own.
 */
public class ClassicsHeader extends LinearLayout {

    private final ProgressBar mProgress;
    private final TextView mTitle;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(context, 18);
        setPadding(0, pad, 0, pad);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        LayoutParams plp = new LayoutParams(dp(context, 20), dp(context, 20));
        plp.rightMargin = dp(context, 10);
        mProgress.setVisibility(View.GONE);
        addView(mProgress, plp);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitle.setTextColor(Color.parseColor("#666666"));
        mTitle.setText("下拉可以刷新");
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** While the finger pulls: tells whether letting go now starts a refresh. */
    public void onPulling(boolean overTrigger) {
        mProgress.setVisibility(View.GONE);
        mTitle.setText(overTrigger ? "释放立即刷新" : "下拉可以刷新");
    }

    public void onRefreshing() {
        mProgress.setVisibility(View.VISIBLE);
        mTitle.setText("正在刷新...");
    }

    public void onFinish(boolean success) {
        mProgress.setVisibility(View.GONE);
        mTitle.setText(success ? "刷新完成" : "刷新失败");
    }

    private static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
