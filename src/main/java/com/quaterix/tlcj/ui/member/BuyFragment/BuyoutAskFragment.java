/*
 * Shows a paged list of type ask items from the mybuyallmsg service, with pull-to-refresh and
 * load-more. onCreateView binds the views, initView adds the empty-hint header and a
 * BuyoutAskAdapter over listData, and initRefresh wires the listeners. lazyLoad is empty, so
 * loading starts from onStart and onResume, which both reset page to 1, and later from the two
 * listeners. Every load goes through initData. Its main-thread reply clears listData on page 1 and
 * then adds the returned rows. On failure, finishLoadFailed undoes a raised page.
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
import com.quaterix.tlcj.ui.member.BuyAdapter.BuyoutAskAdapter;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuyoutAskFragment extends BaseFragment {

    @BindView(R.id.lv_more_teacher)
    ListView _listViewMoreTeacher;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page to request next. It is reset to 1 by onStart, onResume and refresh, raised by
     * load-more, and lowered by finishLoadFailed only when it is above 1.
     */
    private int page = 1;
    //无数据
    LinearLayout lin_none;
    ImageView img_icon;
    TextView tv_none;

    /**
     * Sent as the type field of every request. BuyoutInternalMsgFragment calls the same service
     * with a different value.
     */
    private String type = "ask";

    BuyoutAskAdapter adapter;

    /**
     * Created with the fragment and handed to the adapter in initView. It is changed in place
     * afterwards and never replaced.
     */
    private List<MyBuyAllMsgBean.DataBean> listData = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buyoutfragment, null, false);
        ButterKnife.bind(this, view);
        // initView must run before any reply arrives, because onSuccess writes to the header views
        // and the adapter that it creates.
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

        adapter = new BuyoutAskAdapter(getActivity(), listData);
        _listViewMoreTeacher.setAdapter(adapter);
    }

    private void initRefresh() {
        // Load-more needs an explicit pull and a list that fills the view, so a short page does
        // not fetch the next one by itself.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);  //触发刷新距离 0.5倍
        refreshLayout.finishRefresh(false); //不弹出刷新成功
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes onSuccess clear listData first, so a refresh replaces the rows
                // instead of appending.
                page = 1;
                initData();
            }
        });
        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request, and finishLoadFailed takes it back if the
                // request fails: 2 becomes 3, then returns to 2.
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
            finishLoadFailed();
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            // Each request sends both user keys, the type, the page and a page size of 10.
            map.put("type", type);
            map.put("page", String.valueOf(page));
            map.put("pagesize", "10");
            ApiManager.getService().mybuyallmsg(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<MyBuyAllMsgBean>() {
                        @Override
                        protected void onSuccess(MyBuyAllMsgBean buyoutAsk) {
                            // The clear runs before the code check, so a page-1 reply with a code
                            // other than 1 still empties the list.
                            if (page == 1) {
                                listData.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // Only a code of 1 counts as success. Any other code closes the header
                            // and footer as a failure and shows the server message as a toast.
                            if (buyoutAsk.getCode() ==1) {
                                loadinglayout.setStatus(LoadingLayout.Success);
                                refreshLayout.finishRefresh(true);   //结束刷新
                                refreshLayout.finishLoadmore(true);
                                listData.addAll(buyoutAsk.getData());
                                // The list is checked after the new rows are added, so the hint
                                // appears only when the whole list is empty. Dividers are removed
                                // only in this branch, so a filled list keeps the ListView's
                                // default dividers.
                                if (listData.size() == 0) {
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
                                finishLoadFailed();
                                UIHelper.ToastUtil(buyoutAsk.getMsg());
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            // The base handling runs first. Then a raised page is lowered, the
                            // header and footer are closed, and the error text is shown.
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
        // Each return to the fragment reloads from page 1, which replaces the list.
        page = 1;
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart has already requested page 1, so a fresh show that passes through both callbacks
        // sends two page-1 requests. Because each reply clears the list before adding, the rows
        // are not doubled.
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
        // This path leaves loadinglayout unchanged. A first load that fails therefore keeps the
        // Loading status set in initView until a later request succeeds.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        // A page of 1 is never lowered. A failed load-more from page 3 to 4 leaves page at 3.
        if (page > 1) {
            page--;
        }
    }
}
