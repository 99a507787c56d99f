package com.quaterix.tlcj.ui.stockmapNew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 叠放在分时图/K线图上的十字线层。页面只绑定它，不向它传数据，所以它不画任何东西，
 * 也不拦截触摸（双击由下面的图表处理）。
 */
public class CrossView extends View {

    public CrossView(Context context) {
        super(context);
    }

    public CrossView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrossView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
