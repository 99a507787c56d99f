/*
 * Shared by both chart views and the cross-hair layer, which implement this interface: the K-line
 * time-axis modes, the intraday point count and the drawing colors.
 */
package com.quaterix.tlcj.ui.stockmapNew.view;

/**
 * 分时图、K线图共用的常量
 */
public interface ChartConstant {

    /**
     * KLineView.setType：分钟K线，时间轴显示 时:分
     */
    int TYPE_MINUTE = 1;
    /**
     * KLineView.setType：日K线，时间轴显示 月-日
     */
    int TYPE_DAY = 2;

    /**
     * 一个交易日的分钟数（09:30-11:30、13:00-15:00 共 241 个点）
     */
    int FENSHI_POINTS = 241;

    int COLOR_RISE = 0xFFE53935;
    int COLOR_FALL = 0xFF2E9E4F;
    int COLOR_LINE = 0xFF1E6FD9;
    int COLOR_GRID = 0xFFDDDDDD;
    int COLOR_TEXT = 0xFF888888;
    int COLOR_INDEX_ONE = 0xFF1E6FD9;
    int COLOR_INDEX_TWO = 0xFFF5A623;
    int COLOR_INDEX_THREE = 0xFFB14FC5;
}
