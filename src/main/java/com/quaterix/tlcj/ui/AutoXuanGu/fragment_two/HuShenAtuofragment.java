/*
 * Switches between a content area holding a ScrollListView and a bottom add panel, choosing by
 * whether list has entries. initView adds a footer row, sets up the refresh layout, makes the
 * first visibility choice through initDate, and wires the add button; both the footer and the
 * button post the string addautostock on the default EventBus. Load-more raises page, repeats the
 * visibility check and finishes as successful; no network request is made here.
 */
package com.quaterix.tlcj.ui.AutoXuanGu.fragment_two;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.ui.home.adapter.HQzhangfuAdapter;
import com.quaterix.tlcj.ui.view.ScrollListView;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HuShenAtuofragment extends BaseFragment {
    @BindView(R.id.linear_bottom)
    LinearLayout linear_bottom;
    @BindView(R.id.linear_content)
    LinearLayout linear_content;
    /**
     * Starts empty; its size alone decides which panel initDate shows.
     */
    List<String> list = new ArrayList<>();

    @BindView(R.id.listview)
    ScrollListView listview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.tv_addautostock)
    TextView tv_addautostock;

    HQzhangfuAdapter mHQzhangfuAdapter;
    /**
     * Starts at Java's int default of 0 and is only incremented, by each load-more.
     */
    int page;

    public static HuShenAtuofragment getInstance() {
        return new HuShenAtuofragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_atuo_hushen;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Inflated with no parent and added to the list as a footer.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_autoall_bottom, null);
        LinearLayout linear_add = footerView.findViewById(R.id.linear_add);
        linear_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("addautostock");
            }
        });
        listview.addFooterView(footerView);
        initrefresh();
        initDate();
        tv_addautostock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the all-stocks tab, this button posts addautostock with no login check.
                EventBus.getDefault().post("addautostock");
            }
        });
    }

    private void initrefresh() {
        // Same refresh configuration as the all-stocks tab: load-more only when content fills the
        // screen, no auto load-more, refresh at half the header height.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // A pull-down runs no reload and no visibility check.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                // No request is made here. Load-more only re-evaluates visibility, then
                // finishes the indicator.
                initDate();
                refreshLayout.finishLoadmore(true);
            }
        });
    }

    private void initDate() {
        // A non-empty list shows linear_content and hides the bottom add panel; an empty list does
        // the reverse, and no other view is touched.
        if (list.size() > 0) {
            linear_bottom.setVisibility(View.GONE);
            linear_content.setVisibility(View.VISIBLE);
        } else {
            linear_bottom.setVisibility(View.VISIBLE);
            linear_content.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
