/*
 * Fragment that only supplies the fragment_stocketdetails_notice layout to BaseFragment; initView
 * does nothing with the inflated view.
 */
package com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_kline;

import android.os.Bundle;
import android.view.View;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;

public class Stockdetails_notice extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stocketdetails_notice;
    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

}
