package com.quaterix.tlcj.ui.home.View;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.quaterix.tlcj.R;

import java.text.DecimalFormat;

/**
 * Bubble shown over a touched point of an earnings chart: the point's date (through the chart's
 * x-axis formatter) and its rate. Rates are fractions, shown as percentages, e.g. 0.1234 as
 * "12.34%".
 */
public class LineChartMarkView extends MarkerView {

    private final TextView tv_date;
    private final TextView tv_value;
    private final IAxisValueFormatter xAxisValueFormatter;
    private final DecimalFormat df = new DecimalFormat("0.00");

    public LineChartMarkView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.layout_markview);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tv_date = findViewById(R.id.tv_date);
        tv_value = findViewById(R.id.tv_value);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (xAxisValueFormatter != null) {
            tv_date.setText(xAxisValueFormatter.getFormattedValue(e.getX(), null));
        }
        tv_value.setText("收益率：" + df.format(e.getY() * 100) + "%");
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centred above the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
