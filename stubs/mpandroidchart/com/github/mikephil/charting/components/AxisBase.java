/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Common axis state. The range (mAxisMinimum..mAxisMaximum) is computed by the chart from its data
 * unless a fixed minimum was set; labels are placed from the minimum in steps of the label interval
 * and written by the value formatter.
 */
public abstract class AxisBase extends ComponentBase {

    protected IAxisValueFormatter mAxisValueFormatter;
    protected boolean mDrawGridLines = true;
    protected int mAxisLineColor = Color.GRAY;
    protected float[] mGridDash;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled = false;
    protected int mLabelCount = 6;
    protected boolean mCustomAxisMin = false;
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;

    /** Used while no formatter is set: as many decimals as the label interval needs. */
    private final IAxisValueFormatter mDefaultFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            float interval = axis != null ? axis.getLabelInterval() : 1f;
            int digits = interval >= 1f || interval <= 0f ? 0 : (int) Math.ceil(-Math.log10(interval));
            StringBuilder pattern = new StringBuilder("###,###,##0");
            if (digits > 0) {
                pattern.append('.');
                for (int i = 0; i < digits; i++) pattern.append('0');
            }
            return new DecimalFormat(pattern.toString()).format(value);
        }
    };

    public void setValueFormatter(IAxisValueFormatter f) {
        mAxisValueFormatter = f;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter != null ? mAxisValueFormatter : mDefaultFormatter;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /** Grid lines drawn dashed: line length, space length, phase (all in pixels). */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDash = new float[]{lineLength, spaceLength, phase};
    }

    public float[] getGridDash() {
        return mGridDash;
    }

    /** The smallest step between two labels; enables that limit. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    /** A fixed start of the axis instead of one computed from the data. */
    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Sets the range from the data's min and max; the space adds that fraction of the range on both ends. */
    public void calculate(float dataMin, float dataMax, float space) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            if (!mCustomAxisMin) min = min - 1f;
            range = Math.abs(max - min);
        }
        if (!mCustomAxisMin) min -= range * space;
        max += range * space;
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    /** Distance between two labels: the range split in (label count - 1) parts, not below the granularity. */
    public float getLabelInterval() {
        float range = mAxisMaximum - mAxisMinimum;
        if (range <= 0f) return 1f;
        float interval = range / (mLabelCount - 1);
        if (mGranularityEnabled && mGranularity > 0f) {
            interval = (float) Math.ceil(interval / mGranularity) * mGranularity;
        }
        return interval;
    }

    /** The values that get a label: from the minimum in steps of the label interval, up to the maximum. */
    public float[] getLabelValues() {
        float interval = getLabelInterval();
        float[] values = new float[mLabelCount * 2 + 1];
        int n = 0;
        while (n < values.length) {
            float v = mAxisMinimum + n * interval;
            if (!(v <= mAxisMaximum + interval / 1000f)) break;
            values[n++] = v;
        }
        float[] out = new float[n];
        System.arraycopy(values, 0, out, 0, n);
        return out;
    }
}
