/*
 * Draws one day's intraday chart from the data passed to setDataAndInvalidate, which copies the
 * points and takes the previous close from the quote list. onDraw builds a price range symmetric
 * around that base, using the largest deviation from it. It plots the price line over at least 241
 * evenly spaced slots, then draws volume bars colored by comparing each price with the one before.
 */
package com.quaterix.tlcj.ui.stockmapNew.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.quaterix.tlcj.ui.stockmap.bean.StockFenShiBean;
import com.quaterix.tlcj.ui.stockmap.bean.StockFiveSpeedBean;
import com.quaterix.tlcj.ui.stockmapNew.bean.FenshiDataResponse;
import com.quaterix.tlcj.ui.stockmapNew.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时图：主图是每分钟价格折线，以昨收价为中轴上下对称（左侧价格、右侧涨跌幅），
 * 副图是每分钟成交量柱（比上一分钟涨为红、跌为绿）。横轴按一个交易日 241 个点排布。
 */
public class FenshiView extends ChartView {

    private final List<StockFenShiBean.DataBean> points = new ArrayList<>();
    /**
     * Previous close used as the midline. It keeps its old value when a call passes no quotes, and
     * a value of 0 makes onDraw use the first point's price instead.
     */
    private double lastClose;

    public FenshiView(Context context) {
        super(context);
    }

    public FenshiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FenshiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param data   分时附加数据（不参与绘制）
     * @param params 五档行情，取第一条的昨收价作中轴
     * @param list   当日分时点（时间、价格、本分钟成交量 vol）
     */
    public void setDataAndInvalidate(FenshiDataResponse data, List<StockFiveSpeedBean.DataBean> params, List<StockFenShiBean.DataBean> list) {
        // The items are copied into this view's own list, so adding or removing items in the
        // caller's list later does not change the chart. A null list clears it.
        points.clear();
        if (list != null) {
            points.addAll(list);
        }
        if (params != null && params.size() > 0) {
            lastClose = params.get(0).getLast_close();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeRects();
        drawGrid(canvas, mainRect, 4);
        drawGrid(canvas, subRect, 2);
        // The base price always maps to this center line, because top and bottom lie the same
        // distance from it.
        canvas.drawLine(mainRect.left, mainRect.centerY(), mainRect.right, mainRect.centerY(), dashPaint);

        // 时间轴
        textPaint.setColor(COLOR_TEXT);
        float timeY = textBaselineBelow(mainRect.bottom) + textSize * 0.2f;
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("09:30", mainRect.left, timeY, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("11:30/13:00", mainRect.centerX(), timeY, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("15:00", mainRect.right, timeY, textPaint);

        // With no points, only the grids, the midline and the time labels are drawn.
        if (points.isEmpty()) {
            return;
        }
        double base = lastClose > 0 ? lastClose : points.get(0).getPrice();
        double maxDiff = 0;
        double maxVol = 0;
        for (StockFenShiBean.DataBean p : points) {
            maxDiff = Math.max(maxDiff, Math.abs(p.getPrice() - base));
            maxVol = Math.max(maxVol, p.getVol());
        }
        // When every price equals the base, the range becomes 1% of the base, or 1 for a
        // non-positive base, so the scale does not collapse. A base of 10.00 then gives labels of
        // 10.10 and 9.90.
        if (maxDiff == 0) {
            maxDiff = base > 0 ? base * 0.01 : 1;
        }
        // Example: base 10.00 with prices from 9.70 to 10.20 gives maxDiff 0.30, so the axis runs
        // from 9.70 to 10.30 and the right-hand labels read +3.00% and -3.00%.
        double top = base + maxDiff;
        double bottom = base - maxDiff;

        // 左侧价格、右侧涨跌幅
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(COLOR_RISE);
        canvas.drawText(NumberUtil.getKeepTwoString(top), mainRect.left + 2, textBaselineBelow(mainRect.top), textPaint);
        textPaint.setColor(COLOR_TEXT);
        canvas.drawText(NumberUtil.getKeepTwoString(base), mainRect.left + 2, mainRect.centerY() - 2, textPaint);
        textPaint.setColor(COLOR_FALL);
        canvas.drawText(NumberUtil.getKeepTwoString(bottom), mainRect.left + 2, mainRect.bottom - 2, textPaint);
        // The percent labels are skipped for a non-positive base, which would otherwise be divided
        // by.
        if (base > 0) {
            String percent = NumberUtil.getKeepTwoString(maxDiff / base * 100) + "%";
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setColor(COLOR_RISE);
            canvas.drawText("+" + percent, mainRect.right - 2, textBaselineBelow(mainRect.top), textPaint);
            textPaint.setColor(COLOR_FALL);
            canvas.drawText("-" + percent, mainRect.right - 2, mainRect.bottom - 2, textPaint);
        }

        // At least 241 slots, so a partial day fills only the left part of the axis. Dividing by
        // slots-1 puts the last slot on the right edge; for example, a 480px width gives 2px per
        // minute and 1.2px bars.
        int slots = Math.max(FENSHI_POINTS, points.size());
        float step = mainRect.width() / (slots - 1);
        float barWidth = Math.max(1f, step * 0.6f);

        // 价格折线
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            float x = mainRect.left + i * step;
            float y = valueToY(points.get(i).getPrice(), top, bottom, mainRect);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        linePaint.setColor(COLOR_LINE);
        canvas.drawPath(path, linePaint);

        // 成交量柱
        if (maxVol > 0) {
            for (int i = 0; i < points.size(); i++) {
                StockFenShiBean.DataBean p = points.get(i);
                // The first bar compares its price with the base, and each later bar with the
                // previous minute's price. An unchanged price counts as rising.
                double previous = i == 0 ? base : points.get(i - 1).getPrice();
                fillPaint.setColor(p.getPrice() >= previous ? COLOR_RISE : COLOR_FALL);
                float x = subRect.left + i * step;
                // Negative volumes are clamped to 0, so no bar extends below the sub area's
                // bottom.
                float y = valueToY(Math.max(0, p.getVol()), maxVol, 0, subRect);
                canvas.drawRect(x - barWidth / 2, y, x + barWidth / 2, subRect.bottom, fillPaint);
            }
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(COLOR_TEXT);
            // The label is the largest volume, which is the value at the top of the sub area.
            canvas.drawText(NumberUtil.formartBigNumber(maxVol), subRect.left + 2, textBaselineBelow(subRect.top), textPaint);
        }
    }
}
