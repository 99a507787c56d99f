/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * A line chart: one line per data set over an x axis and a left (and optional right) y axis. The
 * axis ranges follow the data; labels come from the axes' value formatters. Drawing is kept plain:
 * grid, axis labels, each line (straight or smoothed), its fill, its circles and, if enabled, its
 * values and the legend.
 */
public class LineChart extends Chart<LineData> implements LineDataProvider {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mDrawGridBackground = false;
    private boolean mDrawBorders = false;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Ignored in this stub, which never pans; MPAndroidChart's setDragEnabled turns dragging of
     * the chart on or off.
     */
    public void setDragEnabled(boolean enabled) {
    }

    /**
     * Ignored in this stub, which never zooms; MPAndroidChart's setScaleEnabled turns scaling on
     * both axes on or off.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        calcMinMax();
        super.notifyDataSetChanged();
    }

    /** Axis ranges from the data: x exactly, y with 10% room above and below. */
    private void calcMinMax() {
        if (!hasData() || mData.getEntryCount() == 0) return;
        mXAxis.calculate(mData.getXMin(), mData.getXMax(), 0f);
        // The 10% room above and below is fixed here, while MPAndroidChart takes each y axis's
        // space-top and space-bottom percentages, which default to 10%.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax(), 0.1f);
        mAxisRight.calculate(mData.getYMin(), mData.getYMax(), 0.1f);
    }

    private void layoutContent() {
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        float labelHeight = mTextPaint.getTextSize() * 1.5f;
        float left = dp(8), right = getWidth() - dp(8), top = dp(8), bottom = getHeight() - dp(8);
        if (mAxisLeft.isEnabled()) left += widestLabel(mAxisLeft) + dp(4);
        if (mAxisRight.isEnabled()) right -= widestLabel(mAxisRight) + dp(4);
        if (mXAxis.isEnabled()) {
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) bottom -= labelHeight;
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) top += labelHeight;
        }
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()) {
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top += dp(mLegend.getTextSize()) * 1.8f;
            } else {
                bottom -= dp(mLegend.getTextSize()) * 1.8f;
            }
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private float widestLabel(YAxis axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float w = 0f;
        for (float v : axis.getLabelValues()) {
            w = Math.max(w, mTextPaint.measureText(axis.getValueFormatter().getFormattedValue(v, axis)));
        }
        return w;
    }

    private float toPixelX(float x) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        if (range <= 0f) return mViewPortHandler.contentLeft();
        return mViewPortHandler.contentLeft() + (x - mXAxis.getAxisMinimum()) / range * mViewPortHandler.contentWidth();
    }

    private float toPixelY(float y, YAxis axis) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        if (range <= 0f) return mViewPortHandler.contentBottom();
        return mViewPortHandler.contentBottom() - (y - axis.getAxisMinimum()) / range * mViewPortHandler.contentHeight();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcMinMax();
        layoutContent();
        float l = mViewPortHandler.contentLeft(), t = mViewPortHandler.contentTop();
        float r = mViewPortHandler.contentRight(), b = mViewPortHandler.contentBottom();

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(l, t, r, b, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setPathEffect(null);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(l, t, r, b, mPaint);
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawDataSet(canvas, mData.getDataSetByIndex(i), i);
        }
        drawLegend(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.5f));
        for (float v : axis.getLabelValues()) {
            float y = toPixelY(v, axis);
            if (axis.isDrawGridLinesEnabled()) {
                float[] dash = axis.getGridDash();
                mPaint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mPaint);
            }
            String label = axis.getValueFormatter().getFormattedValue(v, axis);
            float x = left ? mViewPortHandler.contentLeft() - dp(4) : mViewPortHandler.contentRight() + dp(4);
            canvas.drawText(label, x, y + mTextPaint.getTextSize() / 3f, mTextPaint);
        }
        mPaint.setPathEffect(null);
        mPaint.setColor(axis.getAxisLineColor());
        float x = left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mPaint);
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) return;
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean bottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.5f));
        for (float v : mXAxis.getLabelValues()) {
            float x = toPixelX(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                float[] dash = mXAxis.getGridDash();
                mPaint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mPaint);
            }
            String label = mXAxis.getValueFormatter().getFormattedValue(v, mXAxis);
            if (bottom) canvas.drawText(label, x, mViewPortHandler.contentBottom() + mTextPaint.getTextSize() * 1.2f, mTextPaint);
            if (top) canvas.drawText(label, x, mViewPortHandler.contentTop() - mTextPaint.getTextSize() * 0.4f, mTextPaint);
        }
        mPaint.setPathEffect(null);
        mPaint.setColor(mXAxis.getAxisLineColor());
        if (bottom) canvas.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mPaint);
        if (top) canvas.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mPaint);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, int index) {
        int count = set.getEntryCount();
        if (count == 0) return;
        mPath.reset();
        float prevX = 0f, prevY = 0f;
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = toPixelX(e.getX());
            // Every entry is placed against the left axis in this stub, unlike MPAndroidChart,
            // which maps each data set against the y axis named by its axis dependency.
            float y = toPixelY(e.getY(), mAxisLeft);
            if (i == 0) {
                mPath.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER || set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float cx = (x - prevX) / 2f;
                mPath.cubicTo(prevX + cx, prevY, x - cx, y, x, y);
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                mPath.lineTo(x, prevY);
                mPath.lineTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }

        if (set.isDrawFilledEnabled()) {
            IFillFormatter ff = set.getFillFormatter();
            float fillY = toPixelY(ff != null ? ff.getFillLinePosition(set, this) : mAxisLeft.getAxisMinimum(), mAxisLeft);
            Path fill = new Path(mPath);
            fill.lineTo(toPixelX(set.getEntryForIndex(count - 1).getX()), fillY);
            fill.lineTo(toPixelX(set.getEntryForIndex(0).getX()), fillY);
            fill.close();
            Drawable d = set.getFillDrawable();
            if (d != null) {
                int save = canvas.save();
                canvas.clipPath(fill);
                d.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                        (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
                d.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setPathEffect(null);
                mPaint.setColor(set.getFillColor());
                // The fill alpha is fixed at 85 in this stub, whereas MPAndroidChart uses the data
                // set's fill alpha, which defaults to 85.
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
        }

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        mPaint.setColor(set.getColor());
        canvas.drawPath(mPath, mPaint);

        float radius = dp(set.getCircleRadius());
        IValueFormatter vf = set.getValueFormatter();
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Values are drawn in the line colour here, while MPAndroidChart draws them in the data
        // set's value text colour.
        mTextPaint.setColor(set.getColor());
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = toPixelX(e.getX());
            float y = toPixelY(e.getY(), mAxisLeft);
            if (radius > 0f) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2f, mPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                String text = vf != null ? vf.getFormattedValue(e.getY(), e, index, mViewPortHandler)
                        : mAxisLeft.getValueFormatter().getFormattedValue(e.getY(), mAxisLeft);
                canvas.drawText(text, x, y - radius - dp(3), mTextPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mLegend.getForm() == Legend.LegendForm.NONE) return;
        float textSize = dp(mLegend.getTextSize());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        boolean topAligned = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float y = topAligned ? dp(8) + textSize : getHeight() - dp(8);
        if (mLegend.isDrawInsideEnabled()) {
            y = topAligned ? mViewPortHandler.contentTop() + textSize : mViewPortHandler.contentBottom() - dp(4);
        }
        float x = mViewPortHandler.contentLeft();
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            float formSize = dp(Float.isNaN(set.getFormSize()) ? 8f : set.getFormSize());
            mPaint.setColor(set.getColor());
            mPaint.setPathEffect(null);
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(Float.isNaN(set.getFormLineWidth()) ? 3f : set.getFormLineWidth()));
                canvas.drawLine(x, y - textSize / 3f, x + formSize, y - textSize / 3f, mPaint);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, y - textSize / 3f - formSize / 2f, x + formSize, y - textSize / 3f + formSize / 2f, mPaint);
            }
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x + formSize + dp(4), y, mTextPaint);
            if (vertical) {
                y += textSize * 1.4f;
            } else {
                x += formSize + dp(4) + mTextPaint.measureText(label) + dp(12);
            }
        }
    }

    /** The entry of any data set nearest (in pixels) to the touch. */
    @Override
    protected Highlight getHighlightByTouchPoint(float tx, float ty) {
        // This stub picks the entry nearest by plain pixel distance over all entries, while
        // MPAndroidChart first finds the entries at the x value closest to the touch and then
        // picks the one nearest the touch among those.
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float dx = toPixelX(e.getX()) - tx;
                float dy = toPixelY(e.getY(), mAxisLeft) - ty;
                float dist = dx * dx + dy * dy;
                if (dist < bestDist) {
                    bestDist = dist;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry findEntry(Highlight h) {
        ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            if (e.getX() == h.getX() && e.getY() == h.getY()) return e;
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        return new float[]{toPixelX(h.getX()), toPixelY(h.getY(), mAxisLeft)};
    }
}
