/*
 * Draws a price chart from a list of candles. setKlineData and setGraphType store their input and
 * call invalidate, and onDraw rebuilds the whole picture from that state on each pass. onDraw
 * first draws the grid. It then finds the price band from the lowest low and the highest high of
 * all candles. It gives every candle an equal slot of the inner width and maps each price linearly
 * to a y position, with the band's top at the top padding edge.
 */
package com.quaterix.tlcj.ui.stockmap.Newmap.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.quaterix.tlcj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A price chart of candles (open, high, low, close), oldest on the left, scaled so the lowest low
 * and the highest high fill the height. Graph type 1 draws candlesticks (red when the close is not
 * below the open, green otherwise); graph type 0 draws the close prices as one line. Data comes
 * from ReadDataUtils.loadKline through setKlineData.
 */
public class ZCYKlineView extends View {

    public static final int GRAPH_TYPE_LINE = 0;
    public static final int GRAPH_TYPE_CANDLE = 1;

    /**
     * onDraw only checks for GRAPH_TYPE_LINE, so any other value draws candles.
     */
    private int graphType = GRAPH_TYPE_CANDLE;
    /**
     * Owned by the view: setKlineData copies the element references into it, so later adds or
     * removes on the caller's list do not change what is drawn.
     */
    private final List<Candle> candles = new ArrayList<>();
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint candlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Resolved once in the constructor, so later theme or resource changes are not picked up by an
     * existing view.
     */
    private final int riseColor;
    private final int fallColor;

    public ZCYKlineView(Context context) {
        this(context, null);
    }

    public ZCYKlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        riseColor = ContextCompat.getColor(context, R.color.stockdetails_redcolor);
        fallColor = ContextCompat.getColor(context, R.color.stockdetails_greencolor);
        gridPaint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
        gridPaint.setStrokeWidth(1);
        linePaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        linePaint.setStyle(Paint.Style.STROKE);
        // Twice the display density in pixels, so the line is 2dp wide on any screen; density 3
        // gives 6px.
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        candlePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /** GRAPH_TYPE_CANDLE (1) or GRAPH_TYPE_LINE (0). */
    public void setGraphType(int graphType) {
        this.graphType = graphType;
        invalidate();
    }

    /** Replaces the shown candles (oldest first) and redraws. */
    public void setKlineData(List<Candle> data) {
        // Clear comes before addAll, so the new data replaces the old rather than appending; data
        // must not be null.
        candles.clear();
        candles.addAll(data);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Five lines at 0, 1/4, 1/2, 3/4 and the full inner height; they are drawn before the
        // empty check, so an empty chart still shows its grid.
        for (int i = 0; i <= 4; i++) {
            float y = top + height * i / 4;
            canvas.drawLine(left, y, left + width, y, gridPaint);
        }
        // A zero or negative inner size (view not yet laid out, or padding wider than the view)
        // would give a divide by a zero step or an inverted chart, so drawing stops here.
        if (candles.isEmpty() || width <= 0 || height <= 0) {
            return;
        }
        double max = candles.get(0).high;
        double min = candles.get(0).low;
        for (Candle c : candles) {
            max = Math.max(max, c.high);
            min = Math.min(min, c.low);
        }
        // When every high and low are equal, range 1 avoids a divide by zero; max minus any price
        // is then 0, so every point lands on the top line.
        double range = max - min == 0 ? 1 : max - min;
        // For example, a width of 300px and 60 candles give a step of 5px, so candle 0 is centred
        // at left + 2.5.
        float step = width / candles.size();
        if (graphType == GRAPH_TYPE_LINE) {
            Path path = new Path();
            for (int i = 0; i < candles.size(); i++) {
                float x = left + step * i + step / 2;
                // For example, with max 12, min 10 (range 2), a height of 200 and a close of 11, y
                // is top + (12 - 11) / 2 * 200 = top + 100.
                float y = (float) (top + (max - candles.get(i).close) / range * height);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, linePaint);
        } else {
            for (int i = 0; i < candles.size(); i++) {
                Candle c = candles.get(i);
                // A close equal to the open counts as a rise.
                candlePaint.setColor(c.close >= c.open ? riseColor : fallColor);
                float cx = left + step * i + step / 2;
                float yHigh = (float) (top + (max - c.high) / range * height);
                float yLow = (float) (top + (max - c.low) / range * height);
                float yOpen = (float) (top + (max - c.open) / range * height);
                float yClose = (float) (top + (max - c.close) / range * height);
                canvas.drawLine(cx, yHigh, cx, yLow, candlePaint);
                // The body spans 70% of the slot (35% on each side), leaving a gap between
                // candles; a step of 5 gives a half-width of 1.75. The floor of 1px keeps bodies
                // visible when many candles squeeze the step.
                float half = Math.max(step * 0.35f, 1);
                // The bottom edge is at least 1px below the top edge, so a candle whose open
                // equals its close still shows a thin body. candlePaint keeps the default fill
                // style, so the body is solid.
                canvas.drawRect(cx - half, Math.min(yOpen, yClose), cx + half, Math.max(Math.max(yOpen, yClose), Math.min(yOpen, yClose) + 1), candlePaint);
            }
        }
    }

    /**
     * One candle: its start time (epoch milliseconds) and prices.
     */
    public static class Candle {
        public final long time;
        public final double open;
        public final double high;
        public final double low;
        public final double close;

        public Candle(long time, double open, double high, double low, double close) {
            this.time = time;
            this.open = open;
            this.high = high;
            this.low = low;
            this.close = close;
        }
    }
}
