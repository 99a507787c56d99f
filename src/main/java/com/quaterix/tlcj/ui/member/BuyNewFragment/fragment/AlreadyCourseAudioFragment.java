package com.quaterix.tlcj.ui.member.BuyNewFragment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.quaterix.tlcj.ui.member.Bean.NewMyBuylistBean;
import com.quaterix.tlcj.ui.member.BuyNewFragment.adapter.AlreadyCourseAudiolistAdapter;
import com.quaterix.tlcj.ui.member.View.AudioController;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the user's purchased audio course items in a paged RecyclerView with pull-to-refresh and
 * load-more. It requests type 15 from the purchased-list service. The page field drives every
 * request: a refresh resets it to 1, load-more increments it, and finishFailedLoad steps it back
 * after a failed request so the same page is asked for again. Responses are handled on the main
 * thread. A page-1 result replaces mediaEntityList and later pages append to it, and the loading
 * layout shows success, empty or error depending on the list's size. The adapter is created on the
 * first non-empty result and shares mediaEntityList from then on.
 */
public class AlreadyCourseAudioFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;


    AudioController audioControl;
    /**
     * Items accumulated across all loaded pages. The adapter is built over this same list, so it
     * is changed in place rather than replaced.
     */
    List<NewMyBuylistBean.DataBean.ListBean> mediaEntityList = new ArrayList<>();
    private AlreadyCourseAudiolistAdapter mAlreadyCourseAudiolistAdapter;

    /**
     * Page number of the latest request, starting at 1. Each request asks for pageSize items.
     */
    private int page = 1;
    private int pageSize = 10;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before lazyLoad because its request path uses loadinglayout and
        // refreshLayout. The refresh listeners are attached only after the first request has been
        // sent.
        View view = inflater.inflate(R.layout.fragment_alreadycourseaudio, null, false);
        ButterKnife.bind(this, view);
        lazyLoad();
        initRefresh();
        return view;
    }


    @Override
    public void lazyLoad() {
        loadinglayout.setStatus(LoadingLayout.Loading);
        initData();
    }

    private void initRefresh() {
        // Load-more starts only from the user's gesture, and not while the list is shorter than
        // the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        // The header fires a refresh once it is pulled to half its height.
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts over from the first page, and the success handler clears the
                // list when it sees page 1.
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request is sent. If the request fails,
                // finishFailedLoad undoes the step.
                page = page + 1;
                initData();
            }
        });
    }

    private void initData() {
        // With no network, no request is sent and the pending refresh or load-more is closed.
        if (!NetUtil.checkNetWork()) {
            finishFailedLoad();
            return;
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            // Type 15 is the category this screen requests. The live screen queries the same
            // endpoint with type 4.
            map.put("type", "15");
            map.put("page", String.valueOf(page));
            map.put("pagesize", String.valueOf(pageSize));

            // The request runs on an I/O thread and its results arrive on the main thread, so the
            // callbacks can update views directly.
            ApiManager.getService().mybuynewlist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<NewMyBuylistBean>() {
                        @Override
                        protected void onSuccess(NewMyBuylistBean newMyBuylistBean) {
                            super.onSuccess(newMyBuylistBean);
                            // Only a response code of 1 changes the list.
                            if (1 == newMyBuylistBean.getCode()) {
                                refreshLayout.finishLoadmore(true);
                                refreshLayout.finishRefresh(true);
                                // Page 1 replaces the list. For example, after pages 1 and 2 have
                                // loaded 20 items, a refresh returning 10 items leaves 10, not 30.
                                if (page == 1) {
                                    if (mediaEntityList.size() > 0) {
                                        mediaEntityList.clear();
                                    }
                                }
                                List<NewMyBuylistBean.DataBean.ListBean> listbean = newMyBuylistBean.getData().getList();
                                mediaEntityList.addAll(listbean);
                                if (mediaEntityList.size() > 0) {
                                    loadinglayout.setStatus(LoadingLayout.Success);
                                    // The first successful load builds the controller, layout
                                    // manager and adapter over the accumulated list; later loads
                                    // only refresh it, so the list keeps its scroll position.
                                    if (mRecyclerView.getAdapter() == null) {
                                        audioControl = new AudioController(getContext());
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        mRecyclerView.setLayoutManager(linearLayoutManager);
                                        mAlreadyCourseAudiolistAdapter = new AlreadyCourseAudiolistAdapter(mediaEntityList);
                                        mRecyclerView.setAdapter(mAlreadyCourseAudiolistAdapter);
                                        mAlreadyCourseAudiolistAdapter.bindToRecyclerView(mRecyclerView);
                                    } else {
                                        mAlreadyCourseAudiolistAdapter.notifyDataSetChanged();
                                    }

                                } else if (mediaEntityList.size() == 0) {
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }


                            } else {
                                // A non-success code keeps any items already shown and switches to
                                // the error view only when nothing has loaded.
                                finishFailedLoad();
                                if (mediaEntityList.size() == 0) {
                                    loadinglayout.setStatus(LoadingLayout.Error);
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            finishFailedLoad();
                            // A request error shows the error view even when earlier pages are on
                            // screen, unlike a non-success response code.
                            loadinglayout.setStatus(LoadingLayout.Error);
                        }
                    });

        }

    }

    private void finishFailedLoad() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        // Rolls back the page that load-more advanced. If loading page 3 fails, page returns to 2,
        // so the next load-more asks for page 3 again; a page of 1 is left as is.
        if (page > 1) {
            page = page - 1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
