/*
 * Presents the user's entries of type "service" as a vertical list that is requested again on
 * every resume and on reload from the error state. Views are bound and set to Loading in
 * onCreateView. initData sends the stored user keys and the type on an IO thread and handles the
 * reply on the main thread. The result replaces the contents of the list field and sets the
 * loading layout to Success, Empty or Error.
 */
package com.quaterix.tlcj.ui.member.MyService;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.member.Bean.MyNewServiceBean;
import com.quaterix.tlcj.ui.member.MyService.adapter.MyServiceServiceAdapter;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的内容 服务
 */

public class MyServiceServiceFragment extends BaseFragment {
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private MyServiceServiceAdapter mMyServiceServiceAdapter;
    /**
     * Survives between requests; the error branches look at whether it is empty before changing
     * the state.
     */
    private List<MyNewServiceBean.DataBean> list = new ArrayList<>();
    /**
     * Never changed here, so the page check below clears the old rows on every successful reply.
     */
    private int page = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed, so the view is inflated detached and handed back to the fragment
        // manager.
        View view = inflater.inflate(R.layout.fragment_myservice, null, false);
        // The bound fields are null before this call, so it has to precede the setup of
        // loadinglayout.
        ButterKnife.bind(this, view);
        loadinglayout.setStatus(LoadingLayout.Loading);
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
        // Does nothing in this class; the first fetch waits for onResume.
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on each resume, a trip to another screen and back reloads the whole
        // list.
        initData();
    }

    private void initData() {
        // Offline, no request is made, and the error state appears only if no rows are shown.
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            map.put("type", "service");
            ApiManager.getService().myservicenewlist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<MyNewServiceBean>() {
                        @Override
                        protected void onSuccess(MyNewServiceBean myNewServiceBean) {
                            super.onSuccess(myNewServiceBean);
                            // Any other code shows the error state when no rows are shown
                            // yet; rows already shown stay.
                            if (1 == myNewServiceBean.getCode()) {
                                if (page == 1 && list.size() > 0) {
                                    // Example: 6 rows on screen and a reply with 6 new rows still
                                    // end at 6, because the old rows are dropped first.
                                    list.clear();
                                }
                                list.addAll(myNewServiceBean.getData());
                                if (list.size() > 0) {

                                    loadinglayout.setStatus(LoadingLayout.Success);
                                    // New layout manager and adapter on each non-empty reply; the
                                    // adapter is given the same list object every time.
                                    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
                                    mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    mRecyclerView.setLayoutManager(mLinearLayoutManager);
                                    mMyServiceServiceAdapter = new MyServiceServiceAdapter(getActivity(), list);
                                    mRecyclerView.setAdapter(mMyServiceServiceAdapter);

                                } else if (list.size() == 0) {
                                    // The code was 1 but the data set was empty, so the cleared
                                    // list leaves nothing to show.
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            } else if (list.isEmpty()) {
                                loadinglayout.setStatus(LoadingLayout.Error);
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            // Any failed request switches to the error state, even over rows
                            // already shown.
                            loadinglayout.setStatus(LoadingLayout.Error);
                        }
                    });

        } else if (list.isEmpty()) {
            loadinglayout.setStatus(LoadingLayout.Error);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
