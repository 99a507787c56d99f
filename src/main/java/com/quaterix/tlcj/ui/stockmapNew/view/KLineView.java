/*
 * Keeps a copy of the candle list. Each setDataAndInvalidate recomputes the MACD and KDJ arrays at
 * the same length, so they stay index-aligned with the candles. onDraw shows the newest candles
 * that fit at 4dp each and scales prices to their high/low range. It then draws candles, price
 * labels, first and last time labels, and the chosen sub-chart, all on the same slots. setType and
 * the show methods only change what is drawn, never the stored data.
 */
package com.quaterix.tlcj.ui.stockmapNew.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.quaterix.tlcj.ui.stockmapNew.bean.StickData;
import com.quaterix.tlcj.ui.stockmapNew.utils.NumberUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * K线图：主图画蜡烛（收盘不低于开盘为红，否则为绿），副图可切换为 VOL（成交量柱）、
 * MACD(12,26,9)（DIF、DEA 线和 MACD 柱）或 KDJ(9,3,3)（K、D、J 三线）。
 * 宽度放不下时只显示最近的若干根。
 */
public class KLineView extends ChartView {

    /**
     * Values for subType, picked by showVOL, showMACD and showKDJ.
     */
    private static final int SUB_VOL = 0;
    private static final int SUB_MACD = 1;
    private static final int SUB_KDJ = 2;
    /**
     * 数据较少时横轴至少按这么多根排布，避免蜡烛过宽
     */
    private static final int MIN_SLOTS = 40;

    private final List<StickData> data = new ArrayList<>();
    /**
     * One entry per candle, rebuilt on every data change; onDraw returns before reading them when
     * there is no data.
     */
    private double[] dif = new double[0];
    private double[] dea = new double[0];
    private double[] macd = new double[0];
    private double[] kValues = new double[0];
    private double[] dValues = new double[0];
    private double[] jValues = new double[0];
    private int subType = SUB_VOL;
    private int type = TYPE_DAY;

    public KLineView(Context context) {
        super(context);
    }

    public KLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * TYPE_MINUTE（1）：分钟K线；其他：日K线。只影响时间轴文字的格式。
     */
    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    /**
     * The indicators are computed after the copy, since both compute loops read the stored list.
     */
    public void setDataAndInvalidate(ArrayList<StickData> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        computeMacd();
        computeKdj();
        invalidate();
    }

    public void showVOL() {
        subType = SUB_VOL;
        invalidate();
    }

    public void showMACD() {
        subType = SUB_MACD;
        invalidate();
    }

    public void showKDJ() {
        subType = SUB_KDJ;
        invalidate();
    }

    /**
     * EMA12 and EMA26 of the closes both start at the first close and smooth by 2/13 and 2/27. DIF
     * is their difference, DEA smooths DIF by 2/10, and the bar value is twice DIF minus DEA, so
     * the first candle always gets 0 for all three.
     */
    private void computeMacd() {
        int n = data.size();
        dif = new double[n];
        dea = new double[n];
        macd = new double[n];
        double ema12 = 0;
        double ema26 = 0;
        for (int i = 0; i < n; i++) {
            double close = data.get(i).getClose();
            if (i == 0) {
                ema12 = close;
                ema26 = close;
            } else {
                // Example: closes of 10 then 11 give EMA12 ≈ 10.1538 and EMA26 ≈ 10.0741, so DIF ≈
                // 0.0798, DEA ≈ 0.0160 and MACD ≈ 0.1276.
                ema12 = ema12 * 11 / 13 + close * 2 / 13;
                ema26 = ema26 * 25 / 27 + close * 2 / 27;
            }
            dif[i] = ema12 - ema26;
            dea[i] = i == 0 ? dif[i] : dea[i - 1] * 8 / 10 + dif[i] * 2 / 10;
            macd[i] = (dif[i] - dea[i]) * 2;
        }
    }

    /**
     * RSV places the close within the high-low range of this candle and up to 8 earlier ones, on a
     * scale of 0 to 100. K and D start at 50 and each takes a third of its new input, so both stay
     * within 0 to 100, while J = 3K - 2D can leave that range.
     */
    private void computeKdj() {
        int n = data.size();
        kValues = new double[n];
        dValues = new double[n];
        jValues = new double[n];
        double k = 50;
        double d = 50;
        for (int i = 0; i < n; i++) {
            double high = data.get(i).getHigh();
            double low = data.get(i).getLow();
            // The window is shorter near the start: candle 3 looks only at candles 0 through 3.
            for (int j = Math.max(0, i - 8); j < i; j++) {
                high = Math.max(high, data.get(j).getHigh());
                low = Math.min(low, data.get(j).getLow());
            }
            // A zero range falls back to an RSV of 50. Example: high 12, low 10 and close 11.5
            // give RSV 75, and from K = D = 50 this yields K 58.33, D 52.78 and J 69.44.
            double rsv = high > low ? (data.get(i).getClose() - low) / (high - low) * 100 : 50;
            k = k * 2 / 3 + rsv / 3;
            d = d * 2 / 3 + k / 3;
            kValues[i] = k;
            dValues[i] = d;
            jValues[i] = 3 * k - 2 * d;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeRects();
        drawGrid(canvas, mainRect, 4);
        drawGrid(canvas, subRect, 2);
        // The grids are drawn even without data; everything after this line needs at least one
        // candle.
        if (data.isEmpty()) {
            return;
        }
        // Example: a 400px main area at 3px per dp has 12px minimum slots, so at most 33 candles
        // fit and 100 candles start at index 67. Fewer than 40 visible candles still get width/40
        // each, so 10 candles use 10px slots and fill only the left quarter.
        float minSlot = dp(4);
        int maxVisible = Math.max(1, (int) (mainRect.width() / minSlot));
        int start = Math.max(0, data.size() - maxVisible);
        int count = data.size() - start;
        float slot = mainRect.width() / Math.max(count, MIN_SLOTS);
        float bodyWidth = Math.max(1f, slot * 0.7f);

        // 主图：蜡烛
        double max = -Double.MAX_VALUE;
        double min = Double.MAX_VALUE;
        for (int i = start; i < data.size(); i++) {
            max = Math.max(max, data.get(i).getHigh());
            min = Math.min(min, data.get(i).getLow());
        }
        // A flat range is widened by 1% of the price, at least 0.01, in each direction: if every
        // price is 5.00, the range becomes 4.95 to 5.05.
        if (max <= min) {
            max = min + Math.max(Math.abs(min) * 0.01, 0.01);
            min = min - Math.max(Math.abs(min) * 0.01, 0.01);
        }
        for (int i = start; i < data.size(); i++) {
            StickData s = data.get(i);
            float x = mainRect.left + (i - start) * slot + slot / 2;
            int color = s.getClose() >= s.getOpen() ? COLOR_RISE : COLOR_FALL;
            linePaint.setColor(color);
            fillPaint.setColor(color);
            canvas.drawLine(x, valueToY(s.getHigh(), max, min, mainRect), x, valueToY(s.getLow(), max, min, mainRect), linePaint);
            float openY = valueToY(s.getOpen(), max, min, mainRect);
            float closeY = valueToY(s.getClose(), max, min, mainRect);
            float top = Math.min(openY, closeY);
            // The body is at least 1px tall, so a candle whose open equals its close still shows a
            // line.
            float bottom = Math.max(Math.max(openY, closeY), top + 1);
            canvas.drawRect(x - bodyWidth / 2, top, x + bodyWidth / 2, bottom, fillPaint);
        }
        textPaint.setColor(COLOR_TEXT);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(NumberUtil.getKeepTwoString(max), mainRect.left + 2, textBaselineBelow(mainRect.top), textPaint);
        canvas.drawText(NumberUtil.getKeepTwoString(min), mainRect.left + 2, mainRect.bottom - 2, textPaint);

        // 时间轴：首、尾两根
        SimpleDateFormat format = new SimpleDateFormat(type == TYPE_MINUTE ? "HH:mm" : "MM-dd", Locale.CHINA);
        float timeY = textBaselineBelow(mainRect.bottom) + textSize * 0.2f;
        canvas.drawText(format.format(new Date(data.get(start).getTime())), mainRect.left, timeY, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(format.format(new Date(data.get(data.size() - 1).getTime())), mainRect.right, timeY, textPaint);

        // 副图
        int last = data.size() - 1;
        textPaint.setTextAlign(Paint.Align.LEFT);
        if (subType == SUB_MACD) {
            // One symmetric range around zero serves the bars and both lines, set by the largest
            // magnitude among them in view, so zero falls on the dashed center line. If all values
            // are zero, the range becomes 1.
            double range = 0;
            for (int i = start; i < data.size(); i++) {
                range = Math.max(range, Math.max(Math.abs(macd[i]), Math.max(Math.abs(dif[i]), Math.abs(dea[i]))));
            }
            if (range == 0) {
                range = 1;
            }
            canvas.drawLine(subRect.left, subRect.centerY(), subRect.right, subRect.centerY(), dashPaint);
            for (int i = start; i < data.size(); i++) {
                float x = subRect.left + (i - start) * slot + slot / 2;
                fillPaint.setColor(macd[i] >= 0 ? COLOR_RISE : COLOR_FALL);
                float y = valueToY(macd[i], range, -range, subRect);
                // Bars are 1px wide and grow from the center line: upward for positive values,
                // downward for negative ones.
                canvas.drawRect(x - 0.5f, Math.min(y, subRect.centerY()), x + 0.5f, Math.max(y, subRect.centerY()), fillPaint);
            }
            drawIndexLine(canvas, dif, start, slot, range, -range, COLOR_INDEX_ONE);
            drawIndexLine(canvas, dea, start, slot, range, -range, COLOR_INDEX_TWO);
            canvas.drawText("MACD(12,26,9) DIF:" + NumberUtil.getKeepTwoString(dif[last])
                    + " DEA:" + NumberUtil.getKeepTwoString(dea[last])
                    + " MACD:" + NumberUtil.getKeepTwoString(macd[last]), subRect.left + 2, textBaselineBelow(subRect.top), textPaint);
        } else if (subType == SUB_KDJ) {
            // The scale starts at 0 to 100 and widens only when J leaves that span, since K and D
            // stay inside it.
            double kdjMax = 100;
            double kdjMin = 0;
            for (int i = start; i < data.size(); i++) {
                kdjMax = Math.max(kdjMax, jValues[i]);
                kdjMin = Math.min(kdjMin, jValues[i]);
            }
            drawIndexLine(canvas, kValues, start, slot, kdjMax, kdjMin, COLOR_INDEX_ONE);
            drawIndexLine(canvas, dValues, start, slot, kdjMax, kdjMin, COLOR_INDEX_TWO);
            drawIndexLine(canvas, jValues, start, slot, kdjMax, kdjMin, COLOR_INDEX_THREE);
            canvas.drawText("KDJ(9,3,3) K:" + NumberUtil.getKeepTwoString(kValues[last])
                    + " D:" + NumberUtil.getKeepTwoString(dValues[last])
                    + " J:" + NumberUtil.getKeepTwoString(jValues[last]), subRect.left + 2, textBaselineBelow(subRect.top), textPaint);
        } else {
            // Volume bars reuse the candle colors and body width. With no volume in view, only the
            // readout is drawn.
            long maxVol = 0;
            for (int i = start; i < data.size(); i++) {
                maxVol = Math.max(maxVol, data.get(i).getCount());
            }
            if (maxVol > 0) {
                for (int i = start; i < data.size(); i++) {
                    StickData s = data.get(i);
                    float x = subRect.left + (i - start) * slot + slot / 2;
                    fillPaint.setColor(s.getClose() >= s.getOpen() ? COLOR_RISE : COLOR_FALL);
                    float y = valueToY(Math.max(0, s.getCount()), maxVol, 0, subRect);
                    canvas.drawRect(x - bodyWidth / 2, y, x + bodyWidth / 2, subRect.bottom, fillPaint);
                }
            }
            canvas.drawText("VOL:" + NumberUtil.formartBigNumber(data.get(last).getCount()), subRect.left + 2, textBaselineBelow(subRect.top), textPaint);
        }
    }

    /**
     * Draws one index series at the same x positions as the visible candles, starting the path at
     * start. The loop runs to values.length, which equals the candle count, because both compute
     * methods size their arrays from the data.
     */
    private void drawIndexLine(Canvas canvas, double[] values, int start, float slot, double max, double min, int color) {
        Path path = new Path();
        for (int i = start; i < values.length; i++) {
            float x = subRect.left + (i - start) * slot + slot / 2;
            float y = valueToY(values[i], max, min, subRect);
            if (i == start) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        linePaint.setColor(color);
        canvas.drawPath(path, linePaint);
    }
}
