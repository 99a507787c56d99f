/*
 * Shows a paged list of type content items from the mybuyallmsg service, with pull-to-refresh and
 * load-more. onCreateView binds the views, initView adds the empty-hint header and a
 * BuyInternalMsgAdapter over listData, and initRefresh wires the listeners. lazyLoad does nothing,
 * so loads come from onStart, onResume and the two listeners. All of them go through initData. Its
 * reply, handled on the main thread, clears listData on page 1 and then adds the returned rows.
 * finishLoadFailed closes the header and footer and gives back a page that load-more had raised.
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
import com.quaterix.tlcj.ui.member.BuyAdapter.BuyInternalMsgAdapter;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuyoutInternalMsgFragment extends BaseFragment {

    @BindView(R.id.lv_more_teacher)
    ListView _listViewMoreTeacher;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page to request next. Resets to 1 come from onStart, onResume and refresh, load-more raises
     * it, and finishLoadFailed lowers it only when it is above 1, so it never goes below 1.
     */
    private int page = 1;
    //无数据
    LinearLayout lin_none;
    ImageView img_icon;
    TextView tv_none;
    private BuyInternalMsgAdapter adapter;
    /**
     * Handed to the adapter in initView and changed only in place, so the adapter keeps seeing the
     * rows that onSuccess adds.
     */
    private List<MyBuyAllMsgBean.DataBean> listData = new ArrayList<>();
    /**
     * Sent as the type field of every request. BuyoutAskFragment uses the same service and fields
     * with a different value.
     */
    private String type = "content";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buyoutfragment, null, false);
        ButterKnife.bind(this, view);
        // initView runs first because the success handler writes to the header views and the
        // adapter that it creates.
        initView();
        initRefresh();
        lazyLoad();
        return view;
    }

    private void initView() {
        loadinglayout.setStatus(LoadingLayout.Loading);
        View firstLayout = LayoutInflater.from(getContext()).inflate(R.layout.lineary_nonelayout, null);
        lin_none = (LinearLayout) firstLayout.findViewById(R.id.lin_none);
        tv_none = (TextView) firstLayout.findViewById(R.id.tv_none);
        img_icon = (ImageView) firstLayout.findViewById(R.id.img_icon);
        // The header is added before setAdapter, the order that ListView requires on older Android
        // versions for header views.
        _listViewMoreTeacher.addHeaderView(firstLayout);

        adapter = new BuyInternalMsgAdapter(getActivity(), listData);
        _listViewMoreTeacher.setAdapter(adapter);
    }

    private void initRefresh() {
        // Load-more needs an explicit pull and a list that fills the view, so a page shorter than
        // the screen never asks for the next one automatically.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);  //触发刷新距离 0.5倍
        refreshLayout.finishRefresh(false); //不弹出刷新成功
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Returning to page 1 makes the success handler clear listData before adding, so
                // the rows are replaced.
                page = 1;
                initData();
            }
        });
        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before sending. A failure lowers it again through
                // finishLoadFailed, so 4 becomes 5 and then goes back to 4.
                page++;
                initData();
            }
        });
    }

    @Override
    public void lazyLoad() {

    }

    private void initData() {
        if (!NetUtil.checkNetWork()) {
            // Without a network, the refresh header and footer are closed and no request is sent.
            finishLoadFailed();
        } else {
            HashMap<String, String> map = new HashMap<>();
            // Each request sends both user keys, the type, the current page and a page size of 10.
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            map.put("type", type);
            map.put("page", String.valueOf(page));
            map.put("pagesize", "10");
            ApiManager.getService().mybuyallmsg(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<MyBuyAllMsgBean>() {
                        @Override
                        protected void onSuccess(MyBuyAllMsgBean mybuymsgbean) {
                            // The list is cleared before the code is checked, so a page-1 reply
                            // with a code other than 1 also leaves it empty.
                            if (page == 1) {
                                listData.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // A code of 1 is the only success value. Any other code goes through
                            // finishLoadFailed and shows the server message as a toast.
                            if (mybuymsgbean.getCode() == 1) {
                                loadinglayout.setStatus(LoadingLayout.Success);
                                refreshLayout.finishRefresh(true);   //结束刷新
                                refreshLayout.finishLoadmore(true);
                                // The dividers are removed on every successful reply, whether or
                                // not the list has rows.
                                _listViewMoreTeacher.setDividerHeight(0);
                                _listViewMoreTeacher.setDivider(null);
                                listData.addAll(mybuymsgbean.getData());
                                // The list is checked after adding, so the hint shows only when no
                                // rows exist at all. A later page with no rows, added to 10
                                // earlier ones, keeps it hidden.
                                if (listData.size() == 0) {
                                    lin_none.setVisibility(View.VISIBLE);
                                    img_icon.setImageResource(R.drawable.ico_hint);
                                    tv_none.setText("还没有购买内参");
                                } else {
                                    lin_none.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                finishLoadFailed();
                                UIHelper.ToastUtil(mybuymsgbean.getMsg());
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            // The base handling runs first. Then a raised page is lowered and the
                            // header and footer are closed before the message is shown.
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
        // Resetting to 1 before the request makes the reply replace listData. Any page reached by
        // load-more is dropped on each return to the fragment.
        page = 1;
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart and onResume both request page 1. A first show sends two page-1
        // requests, and each one clears the list before adding.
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
        // Closes the header and footer as a failure but leaves loadinglayout unchanged. A first
        // load that fails therefore keeps the Loading status from initView until a request
        // succeeds.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        // Only a raised page is lowered: page 1 stays at 1, and a failed load-more of page 2
        // returns page to 1.
        if (page > 1) {
            page--;
        }
    }
}
