/*
 * Fragment whose layout holds a ButterKnife-bound ListView; getLayoutId names that layout, and
 * initView passes control to initData.
 */
package com.quaterix.tlcj.ui.home.fragmenthomenewest;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.ui.home.adapter.HomeCVChargeAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeCVChargeFragment extends BaseFragment {
    /**
     * ButterKnife fills this from the layout's listview id, so it stays null until binding runs.
     */
    @BindView(R.id.listview)
    ListView listview;

    List<String> list = new ArrayList<>();
    HomeCVChargeAdapter mAdapter ;

    /**
     * Each call makes a new fragment with no arguments bundle.
     */
    public static HomeCVChargeFragment getInstance() {
        return new HomeCVChargeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cvcharge;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
    }
}
