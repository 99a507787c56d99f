/*
 * Supplies only the weekly layout; initView does nothing, so the screen shows whatever that
 * layout's views display on their own.
 */
package com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_kline;

import android.os.Bundle;
import android.view.View;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;

public class Stockdetails_stockweek extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stocketdetails_stockweek;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

}
