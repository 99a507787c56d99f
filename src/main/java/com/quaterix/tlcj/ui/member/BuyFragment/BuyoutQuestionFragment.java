/*
 * Shows the user's purchased questions as a paged list with pull-to-refresh and pull-up loading.
 * onCreateView binds the views, attaches an empty-state header and sets the refresh listeners.
 * Requests are started by onStart, onResume and those listeners. initData sends the current page
 * with type myask to mybuyallmsg; the reply replaces listData on page 1 or extends it on later
 * pages, and then the adapter is notified. The page field is shared state: the listeners move it
 * before a request, and finishLoadFailed moves it back when a load fails or is skipped.
 */
package com.quaterix.tlcj.ui.member.BuyFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.quaterix.tlcj.ui.member.Bean.MyBuyAllMsgBean;
import com.quaterix.tlcj.ui.member.BuyAdapter.BuyoutQuestionAdapter;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的购买--购买的提问
 */
public class BuyoutQuestionFragment extends BaseFragment {

    @BindView(R.id.lv_more_teacher)
    ListView _listViewMoreTeacher; //已购买列表
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * These three views sit in the header that initView inflates, not in the fragment layout, so
     * ButterKnife does not bind them; they stay null until initView runs.
     */
    TextView tv_none;
    LinearLayout lin_none;
    ImageView img_icon;

    /**
     * One-based page sent to the server: refresh sets it to 1, load-more adds one before the
     * request, and finishLoadFailed takes that step back, so page 2 becomes 3 on pull-up and
     * returns to 2 if that request fails.
     */
    private int page = 1;
    /**
     * Sent as the type parameter; it is the only request value that differs from MyBuyMsgFragment,
     * which sends an empty string.
     */
    private String type = "myask";

    BuyoutQuestionAdapter adapter;
    /**
     * Filled by initData; the fragment only clears it and appends to it, never reassigns it, and
     * the adapter was built on this same list object.
     */
    private List<MyBuyAllMsgBean.DataBean> listData = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buyoutfragment, null, false);
        // Binding must come first, as initView and initRefresh use the bound views.
        ButterKnife.bind(this, view);
        initView();
        initRefresh();
        lazyLoad();
        return view;
    }

    private void initView() {
        // The spinner stays until a reply arrives; a success or a non-1 code in onSuccess switches
        // it to Success.
        loadinglayout.setStatus(LoadingLayout.Loading);
        View firstLayout = LayoutInflater.from(getContext()).inflate(R.layout.lineary_nonelayout, null);
        lin_none = (LinearLayout) firstLayout.findViewById(R.id.lin_none);
        tv_none = (TextView) firstLayout.findViewById(R.id.tv_none);
        img_icon = (ImageView) firstLayout.findViewById(R.id.img_icon);
        // The empty-state view is a list header, so it is shown or hidden through lin_none and
        // never removed; it is added before setAdapter, which older ListView versions require.
        _listViewMoreTeacher.addHeaderView(firstLayout);
        adapter = new BuyoutQuestionAdapter(getActivity(), listData);
        _listViewMoreTeacher.setAdapter(adapter);

    }

    /**
     * 初始化Rfresh 状态
     */
    private void initRefresh() {
        // Load-more fires only when the rows overflow the screen, and only on an explicit pull,
        // since auto load-more is off.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        // A refresh triggers once the header is pulled to half its height.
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
                page += 1;
                initData();
            }
        });
    }

    @Override
    public void lazyLoad() {
    }

    private void initData() {
        // Without network no request is made and the list is kept. The refresh header and the
        // load-more footer are closed.
        if (!NetUtil.checkNetWork()) {
            finishLoadFailed();
        } else {
            //初始化网络参数
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            map.put("type", type);
            map.put("page", String.valueOf(page));
            map.put("pagesize", "10");
            // The call runs on an io thread and the callbacks on the main thread, so they may
            // update views directly.
            ApiManager.getService().mybuyallmsg(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<MyBuyAllMsgBean>() {

                        //获取mybuyallmsg数据
                        @Override
                        protected void onSuccess(MyBuyAllMsgBean buyoutAsk) {
                            // Cleared before the code is checked, so a page-1 reply with another
                            // code still leaves the list empty.
                            if (page == 1) {
                                listData.clear();
                            }
                            // Only code 1 counts as success. Other codes close the refresh state
                            // and toast the server message.
                            if (buyoutAsk.getCode() == 1) {
                                loadinglayout.setStatus(LoadingLayout.Success);
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                listData.addAll(buyoutAsk.getData());
                                // Zero rows after the merge shows the no-questions hint in the
                                // header and removes the dividers; the first non-empty reply hides
                                // the hint again.
                                if (listData.size() == 0) {
                                    adapter.notifyDataSetChanged();
                                    lin_none.setVisibility(View.VISIBLE);
                                    img_icon.setImageResource(R.drawable.ico_hint);
                                    tv_none.setText("还没有提问");
                                    _listViewMoreTeacher.setDividerHeight(0);
                                    _listViewMoreTeacher.setDivider(null);
                                } else {
                                    lin_none.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                }

                            } else {
                                adapter.notifyDataSetChanged();
                                loadinglayout.setStatus(LoadingLayout.Success);
                                finishLoadFailed();
                                UIHelper.ToastUtil(buyoutAsk.getMsg());
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            // Unlike a non-1 code, a thrown error leaves the loading layout status
                            // unchanged and toasts the error message.
                            super.onError(e);
                            finishLoadFailed();
                            UIHelper.ToastUtil(e.getMessage());
                        }
                    });

        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // onResume also calls initData, so each return to the front sends two requests, both for
        // the first page.
        page = 1;
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /** A failed or skipped load: closes the refresh header and the load-more footer and gives back
     * an advanced page. */
    private void finishLoadFailed() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        // Page 1 is never lowered, so a failed refresh keeps 1, while a failed pull-up for page 3
        // returns to 2.
        if (page > 1) {
            page -= 1;
        }
    }
}
