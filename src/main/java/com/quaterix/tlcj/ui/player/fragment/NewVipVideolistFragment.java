/*
 * Shows a fixed tree of chapter, section and part entries in a list view inside a pull-to-refresh
 * layout. initView reads teacherId from the arguments, then builds the list through initData, then
 * sets up refresh. Pull-to-refresh resets page to 1 and load-more raises it by one, and both call
 * initData again. initData rebuilds the same fifteen entries and a new SimpleTreeAdapter, but only
 * when NetUtil.checkNetWork returns true.
 */
package com.quaterix.tlcj.ui.player.fragment;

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
import com.quaterix.tlcj.ui.player.adapter.GroupAdapter;
import com.quaterix.tlcj.ui.player.adapter.SimpleTreeAdapter;
import com.quaterix.tlcj.ui.player.adapter.TreeListViewAdapter;
import com.quaterix.tlcj.ui.player.bean.FileBean;
import com.quaterix.tlcj.ui.player.bean.GroupDataBean;
import com.quaterix.tlcj.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class NewVipVideolistFragment extends BaseFragment {
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    GroupAdapter mGroupAdapter;
    String teacherId;
    /**
     * Flat list of nodes handed to SimpleTreeAdapter; initData clears and refills it on every
     * call.
     */
    private List<FileBean> mDatas = new ArrayList<FileBean>();

    List<GroupDataBean> list = new ArrayList<>();
    /**
     * Starts at 1; a refresh sets it back to 1 and each load-more adds one, so three load-mores
     * give 4.
     */
    int page = 1;
    int page_size = 10;
    TreeListViewAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vipvideolist;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        Bundle bundle=getArguments();
        if(bundle !=null){
            // teacherId stays null when no arguments were set; the cast expects a String under
            // this key and throws ClassCastException otherwise.
            teacherId = (String) bundle.get("teacherId");
        }

        // initData runs before the listeners are attached, so the first list appears without any
        // pull.
        initData();
        initRefreshLayout();


    }

    private void initRefreshLayout() {
        // Load-more stays off while the content is shorter than the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);//滑动底部自动刷新
        // A pull reaching half the header's height is enough to start a refresh.
        refreshLayout.setHeaderTriggerRate(0.5f);
        // Ends any refresh state left over at setup, marked as not successful.
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initData();
                // initData returns before this line, so success is reported even when no network
                // made initData skip its work.
                refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                initData();
                // Same as refresh: success is reported right after initData, whether or not it
                // rebuilt anything.
                refreshLayout.finishLoadmore(true);
            }
        });
    }

    public void initData() {
        // With no network nothing changes, and the list keeps its earlier adapter and data.
        if (NetUtil.checkNetWork()) {

            // Each entry's second value is another entry's first value, or 0 at the top. For
            // example, 13 points to 5, 5 points to 1 and 1 has 0, giving three levels. mDatas is
            // cleared first, so every call rebuilds these fifteen once.
            mDatas.clear();
            mDatas.add(new FileBean(1, 0, "第一章"));
            mDatas.add(new FileBean(2, 0, "第二章"));
            mDatas.add(new FileBean(3, 0, "第三章"));
            mDatas.add(new FileBean(4, 1, "第一节"));
            mDatas.add(new FileBean(5, 1, "第二节"));
            mDatas.add(new FileBean(6, 1, "第三节"));
            mDatas.add(new FileBean(7, 2, "第一节"));
            mDatas.add(new FileBean(8, 2, "第二节"));
            mDatas.add(new FileBean(9, 2, "第三节"));
            mDatas.add(new FileBean(10, 3, "第一节"));
            mDatas.add(new FileBean(11, 3, "第二节"));
            mDatas.add(new FileBean(12, 3, "第三节"));
            mDatas.add(new FileBean(13, 5, "第一篇"));
            mDatas.add(new FileBean(14, 8, "第二篇"));
            mDatas.add(new FileBean(15, 10, "第三篇"));

            try {
                // Each call builds a fresh adapter over mDatas and sets it on the list, replacing
                // any earlier one.
                mAdapter = new SimpleTreeAdapter<FileBean>(mListView, getContext()
                        , mDatas, 10);
                mListView.setAdapter(mAdapter);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
