/*
 * Shows the user's purchased items of type 5 in a list with sticky headers, ten per page, with
 * pull-to-refresh and load-more. onCreateView binds the views and sets up the refresh layout, then
 * lazyLoad shows the loading status and calls initData. After each successful response, initData
 * appends the rows to list, rewrites a date-and-weekday title and an index id on every accumulated
 * item, and sets a new adapter over the whole list. When a later page is loaded, it restores the
 * scroll position. As in the refresh listeners, page is moved before each request, and
 * finishFailedLoad gives it back on failure.
 */
package com.quaterix.tlcj.ui.member.BuyNewFragment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.quaterix.tlcj.ui.home.LiveAdapter;
import com.quaterix.tlcj.ui.home.bean.LivelistBean;
import com.quaterix.tlcj.ui.member.Bean.NewMyBuylistBean;
import com.quaterix.tlcj.ui.member.BuyNewFragment.adapter.AlreadyCourseVideoGroupAdapter;
import com.quaterix.tlcj.ui.member.BuyNewFragment.adapter.AlreadyCourseVideoNewGroupAdapter;
import com.quaterix.tlcj.ui.member.BuyNewFragment.bean.AlreadyCourseVideoChildDataBean;
import com.quaterix.tlcj.ui.member.BuyNewFragment.bean.AlreadyCourseVideoGroupDataBean;
import com.quaterix.tlcj.ui.stockmapNew.utils.DateUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class AlreadyCourseVideoFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.stickylistview)
    StickyListHeadersListView stickylistview;

    private LiveAdapter liveadapter;
    private List<LivelistBean.DataBean> livelist;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the root element's layout attributes are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_alreadycoursevideo,null,false);
        ButterKnife.bind(this,view);
        initRefresh();
        // Neither page nor list is reset here, so a new view of the same fragment instance starts
        // from the values left by the previous one.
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
                // Page 1 makes onSuccess clear the old rows, so a refresh replaces the list.
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. On failure, finishFailedLoad takes it
                // back, e.g. from 3 to 2.
                page++;
                initData();
            }
        });
    }
    private int page = 1;
    private void initData() {
        if(!NetUtil.checkNetWork()){
            finishFailedLoad();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        // Same endpoint and parameters as the short-video list, with content type 5 in place of
        // 16.
        map.put("type", "5");
        map.put("page", String.valueOf(page));
        map.put("pagesize", "10");
        // The request runs on the io scheduler, and the callbacks come back on the main thread
        // because they update views.
        ApiManager.getService().mybuynewlist(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<NewMyBuylistBean>() {
                    @Override
                    protected void onSuccess(NewMyBuylistBean newMyBuylistBean) {
                        super.onSuccess(newMyBuylistBean);
                        if(1 == newMyBuylistBean.getCode()) {
                            //结束上拉加载
                            refreshLayout.finishLoadmore(true);
                            //结束下拉刷新
                            refreshLayout.finishRefresh(true);
                            //清空list里的数据
                            if (page == 1 && list.size() > 0) {
                                // On later pages the response is appended, so list holds every
                                // page loaded so far.
                                list.clear();
                            }
                            List<NewMyBuylistBean.DataBean.ListBean> listbean = newMyBuylistBean.getData().getList();

                            list.addAll(listbean);
                            // The check is on the accumulated list. An empty first page shows the
                            // empty view, while an empty later page keeps the earlier rows.
                            if (list.size() > 0) {
                                //显示列表
                                loadinglayout.setStatus(LoadingLayout.Success);
                                //按创建时间生成分组标题：日期 + 周几
                                for (int i=0;i<list.size();i++){
                                    // The weekday and the date text are both taken from the item's
                                    // creation time.
                                    String weekOfDate = DateUtil.getWeekOfDate(new Date(list.get(i).getContent_list().getCreatetime()));
                                    String dateAndTime = DateUtil.getDateAndTime(list.get(i).getContent_list().getCreatetime());
                                    // Each full weekday name maps to its short form after the date
                                    // text, e.g. 星期三 gives the date followed by " 周三". A name
                                    // matching no case leaves that item's title and id unchanged.
                                    switch (weekOfDate){
                                        case "星期一":
                                            list.get(i).setProject_title(dateAndTime+" 周一");
                                            // The id is the item's index in the accumulated list,
                                            // e.g. the eleventh item, the first of page 2, gets
                                            // 10.
                                            list.get(i).setProj_id(i);
                                            break;
                                        case "星期二":
                                            list.get(i).setProject_title(dateAndTime+" 周二");
                                            list.get(i).setProj_id(i);
                                            break;
                                        case "星期三":
                                            list.get(i).setProject_title(dateAndTime+" 周三");
                                            list.get(i).setProj_id(i);
                                            break;
                                        case "星期四":
                                            list.get(i).setProject_title(dateAndTime+" 周四");
                                            list.get(i).setProj_id(i);
                                            break;
                                        case "星期五":
                                            list.get(i).setProject_title(dateAndTime+" 周五");
                                            list.get(i).setProj_id(i);
                                            break;
                                        case "星期六":
                                            list.get(i).setProject_title(dateAndTime+" 周六");
                                            list.get(i).setProj_id(i);
                                            break;
                                        case "星期日":
                                            list.get(i).setProject_title(dateAndTime+" 周日");
                                            list.get(i).setProj_id(i);
                                            break;
                                    }
                                }

                                // The first visible position is read before the adapter is
                                // replaced, since setting a new adapter puts the list back at its
                                // top.
                                int firstVisible = stickylistview.getFirstVisiblePosition();
                                // A new adapter is built over the full list on every non-empty
                                // success instead of updating the old one.
                                mAlreadyCourseVideoNewGroupAdapter = new AlreadyCourseVideoNewGroupAdapter(getContext(),list);
                                stickylistview.setAdapter(mAlreadyCourseVideoNewGroupAdapter);
                                mAlreadyCourseVideoNewGroupAdapter.notifyDataSetChanged();
                                // On page 1, whether the first load or a refresh, the list stays
                                // at its top. On later pages the user is returned to the row they
                                // were viewing, e.g. row 7 stays in view after page 2 arrives.
                                if (page > 1) {
                                    stickylistview.setSelection(firstVisible);
                                }
                            }else if (list.size() == 0) {
                                //空数据视图
                                loadinglayout.setStatus(LoadingLayout.Empty);
                            }
                        }


                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        super.onError(e);
                        // A thrown error shows the error view even when rows were already loaded.
                        finishFailedLoad();
                        //错误视图
                        loadinglayout.setStatus(LoadingLayout.Error);
                    }
                });
    }
    //课程视频列表adapter
    AlreadyCourseVideoGroupAdapter mAlreadyCourseVideoGroupAdapter;
    /**
     * Replaced after every non-empty response.
     */
    AlreadyCourseVideoNewGroupAdapter mAlreadyCourseVideoNewGroupAdapter;
    AlreadyCourseVideoChildDataBean childbean;
    AlreadyCourseVideoGroupDataBean groupbean;
    //装数据的容器
    List<NewMyBuylistBean.DataBean.ListBean> list = new ArrayList<>();


    /**
     * Only delegates; the list, page and adapter keep their values.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /** A failed or skipped load: closes the refresh header and the load-more footer and gives back
     * an advanced page. */
    private void finishFailedLoad() {
        // Also called when there is no network, before any request is made. The page is never
        // taken below 1, so a failed refresh leaves it at 1 and a failed load of page 2 goes back
        // to 1.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        if (page > 1) {
            page--;
        }
    }
}
