/*
 * Shows the exchange center as a grid. initView fills a list with six identical "1" strings, hands
 * it to ExchangeCenterAdapter as the GridView's adapter, and makes the back area close the
 * activity. The refresh and loading layouts are bound, but this class does nothing further with
 * them.
 */
package com.quaterix.tlcj.ui.member;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseAppcompatActivity;
import com.quaterix.tlcj.ui.member.Exchangecenter.ExchangeCenterAdapter;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class ExchangeCenterActivity extends BaseAppcompatActivity {
    @BindView(R.id.back)
    RelativeLayout relative_back;
    @BindView(R.id.gridview)
    GridView mGridView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    ExchangeCenterAdapter mExchangeCenterAdapter;
    List<String> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_center;
    }


    @Override
    protected void initView() {
        // Six entries are added, so the adapter is given six items, all holding the same string.
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        mExchangeCenterAdapter = new ExchangeCenterAdapter(this,list);
        mGridView.setAdapter(mExchangeCenterAdapter);
        // The back area is a RelativeLayout rather than a button, so the whole region takes the
        // tap.
        relative_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
