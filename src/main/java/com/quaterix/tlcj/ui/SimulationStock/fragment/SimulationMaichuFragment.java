package com.quaterix.tlcj.ui.SimulationStock.fragment;

import android.os.Bundle;
import android.view.View;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;

/**
 * The 卖出 (sell) page of SimulationStockMainActivity's pager. The activity hands
 * it no stock or account, so it shows its page layout with the empty state.
 */
public class SimulationMaichuFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simulation_maichu;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }
}
