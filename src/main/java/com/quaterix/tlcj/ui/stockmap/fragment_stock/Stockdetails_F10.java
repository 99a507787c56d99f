/*
 * Supplies only the layout resource for a fragment whose initView does nothing, so its screen is
 * whatever that layout declares.
 */
package com.quaterix.tlcj.ui.stockmap.fragment_stock;

import android.os.Bundle;
import android.view.View;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;

public class Stockdetails_F10 extends BaseFragment {

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

   @Override
    protected int getLayoutId() {
        return R.layout.fragment_stocketdetails_f10;
    }


}
