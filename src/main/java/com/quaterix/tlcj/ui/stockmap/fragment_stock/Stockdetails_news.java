/*
 * Shows a ListView of strings inside a SmartRefreshLayout with pull-to-refresh and load-more.
 * initView fills the first page and wires the listeners; refresh sets page to 1 so initDate clears
 * the list before appending, while load-more raises page so initDate keeps and extends it. Both
 * handlers report success right after initDate returns, since loading happens synchronously.
 */
package com.quaterix.tlcj.ui.stockmap.fragment_stock;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.ui.stockmap.adapter.StockNewsAdapter;

import java.util.ArrayList;
import java.util.List;

public class Stockdetails_news extends BaseFragment {
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    StockNewsAdapter adapter;


    /**
     * Only whether it equals 1 matters in initDate; it starts at 1 so the first load begins from
     * an empty list.
     */
    int page=1;
    /**
     * Owned by this fragment and handed whole to each new adapter.
     */
    List<String> list=new ArrayList<>();

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initDate();
        initRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stocketdetails_news;
    }

    private void initRefresh() {
        //是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                initDate();
                refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after the first load the list holds 6 entries; two load-mores give 12
                // and then 18, and a refresh drops it back to 6.
                page++;
                initDate();
                refreshLayout.finishLoadmore(true);
            }
        });

    }




    /**
     * Each call appends six entries to list, after a refresh (page 1) clears it, and builds a new
     * adapter over the whole list. Every load-more therefore lengthens what the ListView shows.
     */
    private void initDate() {
        if (page == 1) {
            list.clear();
        }
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");

        // setAdapter puts the list back at the top, so the first visible position is read
        // beforehand and restored with setSelection.
        int firstVisible = listView.getFirstVisiblePosition();
        adapter = new StockNewsAdapter(getActivity(),list);


        listView.setAdapter(adapter);
        listView.setSelection(firstVisible);

    }
}
