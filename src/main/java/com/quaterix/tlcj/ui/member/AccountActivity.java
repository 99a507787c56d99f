/*
 * Shows the user's coin balance and a paged list of account entries. The balance reloads on every
 * onResume, so it refreshes after a return from the recharge screen. Pull-to-refresh, load-more
 * and initData share one page counter: refresh resets it to 1, load-more increments it before the
 * request, and failure paths step it back so the next load-more asks for the same page again. Page
 * 1 replaces the list and later pages append to it, with the adapter notified after each change.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.member.Bean.AccountBalanceBean;
import com.quaterix.tlcj.ui.member.Bean.Bean.AccountDetailsBean;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的账户：金币余额（可去充值）和消费明细。
 */
public class AccountActivity extends BaseActivity {
    @BindView(R.id.linear_back)
    LinearLayout linear_back;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Backing rows for mAccountAdapter; only initData changes them, each time followed by
     * notifyDataSetChanged.
     */
    AccountAdapter mAccountAdapter;
    List<AccountDetailsBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Page to request next, starting at 1, with 10 rows per page.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView() {
        // The loading state stays until a reply or error arrives for the first page.
        loadinglayout.setStatus(LoadingLayout.Loading);
        linear_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AccountActivity.this, PurseAccountActivity.class));
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAccountAdapter = new AccountAdapter(this, list);
        recyclerview.setAdapter(mAccountAdapter);
        // Load-more stays off while the content does not fill the screen, and it never fires on
        // its own; the user must pull up past the end.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableAutoLoadmore(false);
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
                page++;
                initData();
            }
        });
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initBalance();
    }

    private void initBalance() {
        if (!NetUtil.checkNetWork()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        ApiManager.getService().getpurseaccountbalance(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<AccountBalanceBean>() {
                    @Override
                    protected void onSuccess(AccountBalanceBean accountBalanceBean) {
                        super.onSuccess(accountBalanceBean);
                        // Only a code of 1 with a non-null coin updates the label; otherwise the
                        // previous text stays.
                        if (1 == accountBalanceBean.getCode() && accountBalanceBean.getData().getCoin() != null) {
                            // The coin arrives as a string, is parsed as a double and then
                            // truncated toward zero, e.g. "12.80" shows as 12.
                            int coin = (int) Double.parseDouble(accountBalanceBean.getData().getCoin());
                            tv_balance.setText(String.valueOf(coin));
                        }
                    }
                });
    }

    private void initData() {
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            // Undoes the increment from load-more so a retry asks for the same page; on page 1
            // there is nothing to undo.
            if (page > 1) {
                page--;
            }
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("page", String.valueOf(page));
        map.put("pagesize", "10");
        ApiManager.getService().getaccountdetailslist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<AccountDetailsBean>() {
                    @Override
                    protected void onSuccess(AccountDetailsBean accountDetailsBean) {
                        super.onSuccess(accountDetailsBean);
                        // Both indicators are ended, whichever one started the request.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                        if (1 == accountDetailsBean.getCode()) {
                            // A first page replaces earlier rows and a later page appends, e.g. 10
                            // rows on page 1 and 10 on page 2 give 20.
                            if (page == 1) {
                                list.clear();
                            }
                            if (accountDetailsBean.getData() != null && accountDetailsBean.getData().getList() != null) {
                                list.addAll(accountDetailsBean.getData().getList());
                            }
                            mAccountAdapter.notifyDataSetChanged();
                            // The status follows the whole list, not the last page, so an empty
                            // later page keeps the loaded rows shown.
                            if (list.size() > 0) {
                                loadinglayout.setStatus(LoadingLayout.Success);
                            } else {
                                loadinglayout.setEmptyText("暂无明细");
                                loadinglayout.setStatus(LoadingLayout.Empty);
                            }
                        } else {
                            // Any code other than 1 switches the layout to the error state, on any
                            // page.
                            loadinglayout.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        super.onError(e);
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadmore(false);
                        // On a later page the loaded rows stay and only the counter steps back;
                        // the error state is shown only when the first page fails.
                        if (page > 1) {
                            page--;
                        } else {
                            loadinglayout.setStatus(LoadingLayout.Error);
                        }
                    }
                });
    }
}
