package com.quaterix.tlcj.ui.stockmap.utils.chart.kLine;

import android.content.Context;
import android.util.AttributeSet;

import com.quaterix.tlcj.ui.stockmap.Newmap.customview.ZCYKlineView;

/**
 * The daily K-line chart of Stockdetails_stockday: a ZCYKlineView that draws candlesticks.
 */
public class KLineView extends ZCYKlineView {

    public KLineView(Context context) {
        this(context, null);
    }

    public KLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGraphType(GRAPH_TYPE_CANDLE);
    }
}
