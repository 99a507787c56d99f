/*
 * Shows the user's entries of type "pact" as a vertical list, fetched again each time the fragment
 * resumes and when reload is tapped in the error state. onCreateView binds the views and sets the
 * loading layout to Loading. initData then sends the stored user keys with the type, runs the call
 * on an IO thread and handles the reply on the main thread. The reply refills the list field,
 * which outlives single requests, and picks the Success, Empty or Error state of the loading
 * layout.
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
import com.quaterix.tlcj.ui.home.bean.LivelistBean;
import com.quaterix.tlcj.ui.member.Bean.MyNewServiceBean;
import com.quaterix.tlcj.ui.member.MyService.adapter.MyServiceAgreementAdapter;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的内容  合约
 */

public class MyServiceAgreementFragment extends BaseFragment {
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private MyServiceAgreementAdapter mMyServiceAgreementAdapter;
    /**
     * Rows from the latest successful reply. It is kept between requests so the failed-code and
     * no-network branches can tell whether anything is already on screen.
     */
    private List<MyNewServiceBean.DataBean> list = new ArrayList<>();
    /**
     * Nothing in this class changes it, so the check in onSuccess clears the list on every
     * successful reply.
     */
    private int page = 1;
    private List<LivelistBean.DataBean> livelist;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no parent given, the root element's layout parameters are not taken from container;
        // the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_myservice, null, false);
        // Must run before the loadinglayout calls below, because the bound fields stay null until
        // binding.
        ButterKnife.bind(this, view);
        // Stays in Loading until a response arrives. With no network, initData sends nothing and
        // shows the error state instead while no rows are shown.
        loadinglayout.setStatus(LoadingLayout.Loading);
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                initData();
            }
        });
        // lazyLoad is empty here, so the first request comes from onResume, which follows view
        // creation.
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen fetches the list again and replaces
        // the rows.
        initData();
    }

    private void initData() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            // Both keys are read again on each call, so the request always carries the values
            // UserUtils holds at that moment.
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            map.put("type", "pact");
            ApiManager.getService().myservicenewlist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<MyNewServiceBean>() {
                        @Override
                        protected void onSuccess(MyNewServiceBean myNewServiceBean) {
                            super.onSuccess(myNewServiceBean);
                            // Any code other than 1 shows the error state when no rows are
                            // shown yet; rows already shown stay.
                            if (1 == myNewServiceBean.getCode()) {
                                if (page == 1 && list.size() > 0) {
                                    // Example: a first reply with 3 rows and a later one with 2
                                    // leave 2 rows, not 5, since page is 1 on every call.
                                    list.clear();
                                }
                                list.addAll(myNewServiceBean.getData());
                                if (list.size() > 0) {
                                    loadinglayout.setStatus(LoadingLayout.Success);
                                    // A new layout manager and adapter are built on each non-empty
                                    // reply, each adapter over the same list instance.
                                    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
                                    mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    mRecyclerView.setLayoutManager(mLinearLayoutManager);
                                    mMyServiceAgreementAdapter = new MyServiceAgreementAdapter(getActivity(), list);
                                    mRecyclerView.setAdapter(mMyServiceAgreementAdapter);

                                } else if (list.size() == 0) {
                                    // Reached when the code is 1 but the reply carries no rows;
                                    // the old rows were already cleared above.
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            } else if (list.isEmpty()) {
                                loadinglayout.setStatus(LoadingLayout.Error);
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            // Unlike a failed code, a failed request shows the error state even
                            // when rows are already shown. Its reload action calls initData again.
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
