/*
 * Draws a single horizontal bar split into consecutive coloured segments. Each segment's width is
 * its value's share of the sum of values. setData stores both arrays and invalidates, and onDraw
 * recomputes the total and lays the segments from left to right on each pass.
 */
package com.quaterix.tlcj.ui.stockmap.utils.chart.PieChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横条比例图：把整条宽度按 values 的比例分成若干段，每段用 colors 中同位置的颜色填充。
 */
public class HorLinePieView extends View {

    private int[] values = new int[0];
    private int[] colors = new int[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorLinePieView(Context context) {
        super(context);
    }

    public HorLinePieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorLinePieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * values 与 colors 按下标配对；多出的一方被忽略
     */
    public void setData(int[] values, int[] colors) {
        // Both arrays are kept by reference, so later changes to their elements show on the next
        // draw. Neither array may be null.
        this.values = values;
        this.colors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = Math.min(values.length, colors.length);
        // Summed as a long so that many large int values cannot overflow the total.
        long total = 0;
        for (int i = 0; i < count; i++) {
            // Negative values count as zero, both in the total and as segment widths.
            total += Math.max(0, values[i]);
        }
        // With no pairs or all non-positive values nothing is drawn, which also avoids dividing by
        // zero below.
        if (total == 0) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        for (int i = 0; i < count; i++) {
            // For example, a width of 300 with values {1, 2} gives a total of 3 and segments of
            // 100 and 200.
            float w = width * Math.max(0, values[i]) / total;
            paint.setColor(colors[i]);
            canvas.drawRect(left, top, left + w, bottom, paint);
            // Each segment starts where the previous one ended, so the segments together fill the
            // full inner width.
            left += w;
        }
    }
}
