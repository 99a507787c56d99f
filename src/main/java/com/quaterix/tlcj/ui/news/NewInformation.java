/*
 * Shows a paged news list in a ListView inside a swipe layout that takes both pull-to-refresh and
 * load-more. Both gestures go through initData, which requests the current page on an IO thread
 * and handles the reply on the main thread. The shared page field decides the outcome: page 0
 * replaces the list, higher pages append to it, and the adapter is notified against the same list
 * object it was given.
 */
package com.quaterix.tlcj.ui.news;

import android.widget.ListView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseSwipeActivity;
import com.quaterix.tlcj.ui.base.SwipeRefreshLayout;
import com.quaterix.tlcj.ui.research.ResearchBean;
import com.quaterix.tlcj.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewInformation extends BaseSwipeActivity {
    private SwipeRefreshLayout refreshLayout;
    private SwipeRefreshLayout.OnRefreshListener listener;
    private ListView mListView;
    private int page = 0;
    private NewsListAdapter mListAdapter;
    /**
     * Shared by reference with mListAdapter, so it is cleared and filled in place, never replaced.
     */
    private List<ResearchBean.RowsBean> lists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newinformation;
    }

    @Override
    public void initView() {
        mListView = (ListView) findViewById(R.id.listView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mListAdapter = new NewsListAdapter(lists, this);
        mListView.setAdapter(mListAdapter);
        // The first load asks for page 0 before any refresh or load listener is attached.
        initData();
        initRefresh();
    }

    private void initData() {
        ApiManager.getService().queryNews("news",page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<ResearchBean>() {
            @Override
            public void onSuccess(ResearchBean researchBean) {
                if (researchBean.getError() == 0) {
                    // Clearing happens only after a successful reply, so a refresh that returns an
                    // error code leaves the old rows on screen.
                    if (page == 0)
                        lists.clear();
                    lists.addAll(researchBean.getRows());
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setLoading(false);
                    mListAdapter.notifyDataSetChanged();
                } else {
                    // On an error code the indicators are reset and a raised page index is lowered again.
                    if (page > 0)
                        page--;
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setLoading(false);
                    UIHelper.ToastUtil(researchBean.getMessage());
                }
            }
        });
    }

    private void initRefresh() {
        refreshLayout.setColor(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
        refreshLayout.setLoadNoFull(false);
        listener = () -> {
            // Resetting to 0 makes the success branch clear the list before adding the first page.
            page = 0;
            initData();
        };
        refreshLayout.setOnRefreshListener(listener);
        refreshLayout.setOnLoadListener(() -> {
            // The page is raised before the request and lowered again if the server returns an
            // error code, so the next load-more asks for the same page.
            page++;
            initData();
        });
    }
}
