/*
 * Shows a paged list of a teacher's audio resources, with pull-to-refresh and pull-up loading.
 * initView reads teacherId from the arguments and starts the first request. Refresh, load-more and
 * the loading layout's reload button all call initData, which posts the current page to the
 * ziyuanlist service. page and dataList are the shared state: the listeners change page before
 * calling initData, and the success callback clears or appends dataList and feeds the adapter.
 * Failures return page to its previous value through rollbackPage.
 */
package com.quaterix.tlcj.ui.home.fragment_audioplayer;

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
import com.quaterix.tlcj.ui.home.adapter.AudioplayinglistAdapter;
import com.quaterix.tlcj.ui.home.bean.ResourcesListBean;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudioplayinglistFragment extends BaseFragment{

    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    AudioplayinglistAdapter adapter;
    String teacherId;
    /**
     * Holds only the latest response's items, while dataList collects them across pages and is the
     * list the adapter shows.
     */
    List<ResourcesListBean.DataBean.ListBean> listBeen;
    List<String> list = new ArrayList<>();
    List<ResourcesListBean.DataBean.ListBean> dataList = new ArrayList<>();
    /**
     * 1-based page number sent as page_number; refresh resets it to 1 and load-more advances it.
     */
    int page =1;
    int page_size = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_audioplaying_list, null, false);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }
    public void initView(){
        // The loading state stays until the first successful response replaces it with Success or
        // Empty.
        loadinglayout.setStatus(LoadingLayout.Loading);
       if(getArguments()!=null){
           Bundle bundle = getArguments();
           teacherId = bundle.getString("teacherId");
           // The first request is sent only when arguments exist; otherwise the list stays in the
           // loading state until a refresh or reload.
           initData();
       }
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload sends the current page again instead of resetting it to 1.
                initData();
            }
        });

        initRefresh();

        // Appends six fixed audio addresses to list on each initView call.
        list.add("http://wwa.xuanyinshe.com/data/audition/201712/13/aaa939569dac9f39bac693f43e2ba2b2.mp3");
        list.add("http://wwa.xuanyinshe.com/data/audition/201503/02/5ff05a9d6ad1d0373d6cfaf43a9d1228.mp3");
        list.add("http://wwa.xuanyinshe.com/data/audition/201506/23/3c210ee9cdf26fb6b6f0089c3dec1b68.mp3");
        list.add("http://wwa.xuanyinshe.com/data/audition/201708/01/8854f4611ee2ad22174c6d27c7bad04c.mp3");
        list.add("http://wwa.xuanyinshe.com/data/audition/201706/29/7829fc580ef24a6e47f7367291df428e.mp3");
        list.add("http://wwa.xuanyinshe.com/data/audition/201706/25/43ea3ebc32d6d9ef198bd97cc892c432.mp3");
    }
    private void initRefresh() {
        // Load-more cannot fire while the items do not fill the screen, and it never starts by
        // itself at the end of the list, so page only advances on an explicit pull-up.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);  //触发刷新距离 与 HeaderHeight 的比率
        refreshLayout.finishRefresh(false);//传入false表示刷新失败
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {  //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes onSuccess clear dataList before appending, so a refresh
                // replaces the list instead of growing it.
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {  //上拉加载
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is advanced before the request and is rolled back if the request fails,
                // returns a non-1 code, or there is no network.
                ++page;
                initData();
            }
        });

    }

    public void initData(){
        // With no network nothing is sent; the indicators are finished and the page is rolled
        // back.
        if(NetUtil.checkNetWork()){
            HashMap<String, String> map = new HashMap<>();
            // Both branches send type 15, page_number, page_size and teacher_id, and the logged-in
            // branch adds sessionkey and thirdkey from UserUtils. teacher_id is null when the
            // request comes from a refresh or reload and no arguments were given.
            if(UserUtils.readUserId()==null){  //未登录
                map.put("type", "15");
                map.put("page_number", String.valueOf(page));
                map.put("page_size", String.valueOf(page_size));
                map.put("teacher_id",  teacherId);

            }else{
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey", UserUtils.readThreeUserId());
                map.put("type", "15");
                map.put("page_number", String.valueOf(page));
                map.put("page_size", String.valueOf(page_size));
                map.put("teacher_id",  teacherId);
            }
            // The request runs on the io scheduler and the callbacks run on the main thread, so
            // they can touch the views and dataList directly.
            ApiManager.getService().ziyuanlist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<ResourcesListBean>() {
                        @Override
                        protected void onSuccess(ResourcesListBean resourcesListBean) {
                            super.onSuccess(resourcesListBean);
                            // Only code 1 changes dataList; any other code finishes the indicators
                            // and rolls the page back.
                            if(1==resourcesListBean.getCode()){
                                // Both indicators are finished whichever gesture started the
                                // request, because the code does not track which one it was.
                                refreshLayout.finishLoadmore(true);
                                refreshLayout.finishRefresh(true);
                                // Clearing must come before addAll. Page 1 replaces, later pages
                                // append: page 2 with page_size 10 brings dataList from 10 to up
                                // to 20 items.
                                if(page==1 && dataList.size()>0){
                                    dataList.clear();
                                }
                                // Success is set first and is replaced by Empty below only when
                                // nothing has been loaded at all. An empty later page leaves the
                                // earlier items and Success in place.
                                loadinglayout.setStatus(LoadingLayout.Success);
                                listBeen = resourcesListBean.getData().getList();
                                dataList.addAll(listBeen);
                                if(dataList.size()>0){
                                    // The adapter is built over dataList once; later pages only
                                    // notify it, so the list keeps its position.
                                    if(adapter == null){
                                        adapter = new AudioplayinglistAdapter(getContext(), dataList);
                                        listView.setAdapter(adapter);
                                    }
                                    adapter.notifyDataSetChanged();
                                }else if(dataList.size()==0){ //暂无数据
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            }else{
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadmore(false);
                                rollbackPage();
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            rollbackPage();
                        }
                    });
        }else{
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            rollbackPage();
        }
    }

    /**
     * Keeps page at 1 or above: a failed load of page 3 returns it to 2, while a failed page 1
     * stays 1.
     */
    private void rollbackPage() {
        if(page > 1){
            page--;
        }
    }

    @Override
    public void lazyLoad() {
    }
}
