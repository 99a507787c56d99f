package com.quaterix.tlcj.ui.home.fragment_xugu;

import android.os.Bundle;
import android.view.View;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.ui.home.fragment_hangqing.HQhushenFragment;

/**
 * "行情" page of the market tab (HQFragment page 0): the 沪深 market (HQhushenFragment: index tiles,
 * the entry to simulated trading and the gainers ranking).
 */
public class HangQingFragment extends BaseFragment {

    public static HangQingFragment getInstance() {
        return new HangQingFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hangqing;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The market is a child of this page; it is added once, a recreated view finds it again.
        if (getChildFragmentManager().findFragmentById(R.id.frame_hushen) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.frame_hushen, HQhushenFragment.getInstance())
                    .commit();
        }
    }
}
