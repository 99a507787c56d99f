/*
 * Lists the user's collected important news in pages of ten, with pull-to-refresh and load-more.
 * onCreateView binds the views, shows the loading state, requests page 1 and then wires the
 * listeners. Refresh resets page to 1 and load-more raises it, and both then call initData.
 * Results from NetSubscriber go into one list that the adapter reads, so page 1 replaces the
 * contents and later pages extend them. The loading layout switches to Success or Empty, and the
 * refresh indicators are finished to match the outcome.
 */
package com.quaterix.tlcj.ui.member.collectFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.member.Bean.CollectimportnewsBean;
import com.quaterix.tlcj.ui.member.collectAdapter.Collect_importantnewsAdapter;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Collect_importantNewsFragment extends BaseFragment {
    @BindView(R.id.lv_more_teacher)
    ListView listView;
    /**
     * Next page to request, starting at 1. Load-more raises it before the request, and the
     * no-network branch takes it back.
     */
    private int page = 1;

    @BindView(R.id.loadinglayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created on the first non-empty response and kept for later pages, reading the same list
     * object.
     */
    Collect_importantnewsAdapter adapter;
    @Override
    public void lazyLoad() {

    }
    /**
     * Backing list shared with the adapter, so changes made here show in the rows after
     * notifyDataSetChanged.
     */
    List<CollectimportnewsBean.DataBean> list=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buyoutfragment,null,false);
        ButterKnife.bind(this, view);
        // This status stays until a successful response sets Success or Empty. A response with
        // another code leaves it as is.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        initData();
        initrefresh();
        lazyLoad();
        return view;
    }
    private void initrefresh() {
        // Load-more triggers only when the rows fill the screen and only on a user pull, not
        // automatically on reaching the bottom.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request. From page 2 this asks for page 3, and if
                // there is no network initData lowers it back to 2.
                page++;
                initData();
            }
        });
    }
    private void initData() {
        // With no network, the refresh and load-more indicators are stopped and the page number is
        // restored. No request is sent and the list keeps its items.
        if (!NetUtil.checkNetWork()) {
            if (page > 1) {
                page--;
            }
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey",UserUtils.readUserId());
            map.put("thirdkey",UserUtils.readThreeUserId());
            map.put("type","hot");
            map.put("page", String.valueOf(page));
            map.put("pagesize", "10");
            // The call runs on the io scheduler off the main thread, and onSuccess runs on the
            // main thread, where the list and views may be changed directly.
            ApiManager.getService().mycollectimportantnews(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new NetSubscriber<CollectimportnewsBean>() {
                        @Override
                        protected void onSuccess(CollectimportnewsBean collectBean) {
                            // On page 1 the list is emptied only when a successful response
                            // arrives.
                            if (page == 1 && collectBean.getCode()==1) {
                                list.clear();
                            }
                            // Code 1 means success. Any other code shows the server message as a
                            // toast and leaves the list as it is.
                            if (collectBean.getCode()==1){
                                mLoadingLayout.setStatus(LoadingLayout.Success);
                                list.addAll(collectBean.getData());
                                // An empty list after a success means no collected items at all,
                                // since a later page with no items still leaves the earlier ones
                                // in the list.
                                if (list.size() == 0) {
                                    mLoadingLayout.setStatus(LoadingLayout.Empty);
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                } else {
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    // An adapter over the same list is set once per list view;
                                    // later pages only notify it.
                                    if (listView.getAdapter() == null) {
                                        adapter = new Collect_importantnewsAdapter(getContext(), list);
                                        listView.setAdapter(adapter);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }else {
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadmore(false);
                                UIHelper.ToastUtil(collectBean.getMsg());
                            }
                        }
                    });
        }
    }
}
