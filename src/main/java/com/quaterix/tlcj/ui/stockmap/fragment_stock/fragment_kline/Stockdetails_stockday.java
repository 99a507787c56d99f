/*
 * Fragment for the daily K-line tab. When its view is built it looks up the loading layout and the
 * market-not-open label, sets the loading state, and starts one request through
 * ReadDataUtils.loadKline. That request updates the chart and both views when it completes.
 */
package com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_kline;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.ui.stockmap.Newmap.utils.ReadDataUtils;
import com.quaterix.tlcj.ui.stockmap.utils.chart.kLine.KLineView;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Daily K-line tab of Stockdetails_Kline: the day candles, loaded through ReadDataUtils when the
 * view is built.
 */
public class Stockdetails_stockday extends BaseFragment {

    @BindView(R.id.klv_main)
    KLineView mKLineView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stocketdetails_stockday;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        LoadingLayout loadinglayout = (LoadingLayout) view.findViewById(R.id.loadinglayout);
        TextView tv_noopen = (TextView) view.findViewById(R.id.tv_noopen);
        // Set before the request starts, so the loading state shows until onSuccess or onError
        // switches it to success or error.
        loadinglayout.setStatus(LoadingLayout.Loading);
        // ids[4] is "day", so the minute candles are merged into one candle per calendar day.
        ReadDataUtils.loadKline(ReadDataUtils.ids[4], mKLineView, tv_noopen, loadinglayout);
    }
}
