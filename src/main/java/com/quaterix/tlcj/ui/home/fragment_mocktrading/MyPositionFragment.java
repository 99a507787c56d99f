/*
 * Shows a vertical RecyclerView that cannot scroll itself, filled with five placeholder strings
 * "0" to "4" through MyPositionAdapter. initView fills list before creating the adapter, so the
 * adapter starts with all five items.
 */
package com.quaterix.tlcj.ui.home.fragment_mocktrading;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.ui.home.fragment_mocktrading.adapter.MyPositionAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPositionFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Filled by initData and never cleared, so each run of initView appends another five entries.
     */
    List<String> list = new ArrayList<>();

    MyPositionAdapter positionAdapter;


    public static MyPositionFragment getInstance() {
        return new MyPositionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mocktrading_myposition;
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        initData();

        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout on item updates.
        recyclerview.setHasFixedSize(true);
        // Together with canScrollVertically returning false below, this stops the list from
        // scrolling on its own, so vertical drags are left to an enclosing scrolling view.
        recyclerview.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;//禁止垂直滑动
            }
        };
        recyclerview.setLayoutManager(layoutManager);

        positionAdapter = new MyPositionAdapter(getContext(), list);
        recyclerview.setAdapter(positionAdapter);

    }

    private void initData() {
        list.add("0");
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
    }
}
