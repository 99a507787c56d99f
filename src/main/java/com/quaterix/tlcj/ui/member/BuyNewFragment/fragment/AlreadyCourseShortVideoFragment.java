/*
 * Shows the user's purchased items of type 16 as a two-column staggered grid, ten per page, with
 * pull-to-refresh and load-more. onCreateView binds the views, sets up the refresh layout and
 * resets paging, then lazyLoad shows the loading status and calls initData. initData requests the
 * current page and, on the main thread, appends the rows and sets the status view. The refresh and
 * load-more listeners only move page before calling initData, and every failure path goes through
 * finishFailedLoad, which gives back a page that was advanced. page, list and the adapter are
 * shared by all these callbacks.
 */
package com.quaterix.tlcj.ui.member.BuyNewFragment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.home.bean.LivelistBean;
import com.quaterix.tlcj.ui.member.Bean.NewMyBuylistBean;
import com.quaterix.tlcj.ui.member.BuyNewFragment.adapter.AlreadyCourseShortVideoAdapter;
import com.quaterix.tlcj.ui.member.BuyNewFragment.utils.SpacesItemDecoration;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlreadyCourseShortVideoFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    private List<LivelistBean.DataBean> livelist;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the root element's layout attributes are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_alreadycourseshortvideo,null,false);
        ButterKnife.bind(this,view);
        initRefresh();
        // These fields outlive the view, so they are reset for each new view. A null adapter makes
        // the next success build a fresh layout manager, adapter and decoration for the new
        // RecyclerView, and the cleared list keeps earlier pages from being appended twice.
        page = 1;
        list.clear();
        mAlreadyCourseShortVideoAdapter = null;
        lazyLoad();
        return view;
    }
    @Override
    public void lazyLoad() {
        loadinglayout.setStatus(LoadingLayout.Loading);
        initData();
    }

    private void initRefresh() {
        //是否启用内容不满一页时加载更多
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        //启用嵌套滚动
        refreshLayout.setEnableNestedScroll(true);
        //关闭滑到底部时自动加载更多
        refreshLayout.setEnableAutoLoadmore(false);
        //达到触发刷新的临界点，显示RefreshHeader，高度为headerHeight，值为显示区域的高度/RefreshHeader的高度
        refreshLayout.setHeaderTriggerRate(0.5f);

        // Ends any refresh state on the layout before the listeners are attached.
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes onSuccess clear the old rows before adding the response, so a
                // refresh replaces the list instead of extending it.
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. If it fails, finishFailedLoad takes it
                // back, e.g. a failed load of page 3 leaves page at 2, so the next load-more asks
                // for 3 again.
                page++;
                initData();
            }
        });
    }
    /**
     * 1-based page number, sent as the "page" parameter.
     */
    private int page = 1;
    private void initData() {
        // With no network, no request is sent and only the refresh and load-more indicators are
        // closed; the list and its status view keep their current state.
        if(!NetUtil.checkNetWork()){
            finishFailedLoad();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // The session keys, content type, page and page size of 10 make up the request's
        // parameters.
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("type", "16");
        map.put("page", String.valueOf(page));
        map.put("pagesize", "10");
        // The request runs on the io scheduler, and the callbacks come back on the main thread
        // because they touch views.
        ApiManager.getService().mybuynewlist(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<NewMyBuylistBean>() {
                    @Override
                    protected void onSuccess(NewMyBuylistBean newMyBuylistBean) {
                        super.onSuccess(newMyBuylistBean);
                        // Only code 1 updates the list; any other code closes the refresh and
                        // load-more indicators as failed.
                        if(1 == newMyBuylistBean.getCode()) {
                            //结束上拉加载
                            refreshLayout.finishLoadmore(true);
                            //结束下拉刷新
                            refreshLayout.finishRefresh(true);
                            //清空list里的数据
                            if (page == 1 && list.size() > 0) {
                                list.clear();
                            }
                            List<NewMyBuylistBean.DataBean.ListBean> listbean = newMyBuylistBean.getData().getList();

                            list.addAll(listbean);
                            // The check is on the accumulated list, not on the response. An empty
                            // first page shows the empty view, while an empty page 2 keeps the
                            // earlier rows and the Success status.
                            if (list.size() > 0) {
                                //显示列表
                                loadinglayout.setStatus(LoadingLayout.Success);
                                // The layout manager and adapter are created once per view over
                                // the accumulated list; later responses only refresh the adapter.
                                boolean firstLoad = mAlreadyCourseShortVideoAdapter == null;
                                if (firstLoad) {
                                    final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                    layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
                                    recyclerview.setLayoutManager(layoutManager);

                                    // 间距只在第一次创建adapter时添加，避免重复叠加
                                    mAlreadyCourseShortVideoAdapter = new AlreadyCourseShortVideoAdapter(getActivity(),list);
                                    recyclerview.setAdapter(mAlreadyCourseShortVideoAdapter);
                                    SpacesItemDecoration decoration = new SpacesItemDecoration(10);
                                    recyclerview.addItemDecoration(decoration);
                                }
                                // Runs on every non-empty success, so rows appended by a later
                                // page are redrawn without building a new adapter.
                                mAlreadyCourseShortVideoAdapter.notifyDataSetChanged();
                            }else if (list.size() == 0) {
                                //空数据视图
                                loadinglayout.setStatus(LoadingLayout.Empty);
                            }
                        } else {
                            // Rows that are already shown stay visible; only a list with no rows
                            // switches to the error view.
                            finishFailedLoad();
                            if (list.size() == 0) {
                                loadinglayout.setStatus(LoadingLayout.Error);
                            }
                        }


                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        super.onError(e);
                        // Unlike a non-1 code, a thrown error shows the error view even when rows
                        // were already loaded.
                        finishFailedLoad();
                        //错误视图
                        loadinglayout.setStatus(LoadingLayout.Error);
                    }
                });
    }

    /**
     * Also used when there is no network. The page is never taken below 1, so a failed refresh
     * leaves it at 1.
     */
    private void finishFailedLoad() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        if (page > 1) {
            page--;
        }
    }

    //短视频列表adapter
    private AlreadyCourseShortVideoAdapter mAlreadyCourseShortVideoAdapter;
    //装数据的容器
    private List<NewMyBuylistBean.DataBean.ListBean> list = new ArrayList<>();

    /**
     * Only delegates; the list and adapter are left as they are.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
