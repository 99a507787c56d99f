/*
 * Shows one channel's lessons as a paged vertical list, plus a bottom bar whose click leads to
 * purchase, login, phone binding or contract signing depending on the user's product status. The
 * channel id, title and product id come from the launching intent. `initView` wires the views and
 * starts a one-time product query that fills `isUserProduct`, `isContract` and the two dialogs;
 * `show()` later reads these. The list itself is first fetched in `onResume`, and refresh,
 * load-more and the adapter's update callback all go through `initDate`. Those paths share `page`
 * and `list`: page 1 replaces the rows and higher pages append to them.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.Listener.HomeGridViewUpdateListener;
import com.quaterix.tlcj.ui.base.BaseAppcompatActivity;
import com.quaterix.tlcj.ui.home.adapter.HomeGridViewLessonAdapter;
import com.quaterix.tlcj.ui.home.bean.NewestHomeColumnDetailsBean;
import com.quaterix.tlcj.ui.home.bean.UserProductBean;
import com.quaterix.tlcj.ui.home.h5.DetailsActivity;
import com.quaterix.tlcj.ui.member.OpenServiceProductActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.player.utils.ProductsbuyChargeDialog;
import com.quaterix.tlcj.utils.AlertIosDialog;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 网格课程详情页面
 */
public class HomeGridViewLessonActivity extends BaseAppcompatActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.back)
    RelativeLayout relative_back;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.linear_layout)
    LinearLayout linear_layout;
    HomeGridViewLessonAdapter mHomeGridViewLessonAdapter;
    /**
     * Holds the rows of every page loaded so far. It is cleared only when a page-1 request
     * succeeds, then handed to the adapter after each successful load.
     */
    List<NewestHomeColumnDetailsBean.DataBean.ListBean> list = new ArrayList<>();
    ProductsbuyChargeDialog mProductsbuyPayDialog;
    /**
     * Sent as the "teachannel" parameter on every list request.
     */
    String teachannel_id;
    /**
     * Sent to the product query and passed on to `OpenServiceProductActivity` when the user
     * chooses to buy.
     */
    String product_id;
    /**
     * The response's user_product value. It stays 0 until the product query succeeds, and the
     * value 1 makes `show()` open the purchase dialog.
     */
    int isUserProduct;
    /**
     * The response's contract value. When it is 0, `show()` takes the login, phone-binding or
     * signing path; any other value only hides the bar.
     */
    int isContract;
    /**
     * A 1-based page number sent as page_number. Refresh, `onResume` and the adapter callback
     * reset it to 1, load-more increments it, and a failed request steps it back.
     */
    private int page = 1;
    /**
     * Built when the product query succeeds, or created lazily in `showDialog` if it is still
     * null.
     */
    AlertIosDialog alertIosDialog;
    /**
     * Number of rows requested per page.
     */
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_grid_view_lesson;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // With no intent, the title, product query, reload listener and bar click are all skipped.
        // The refresh layout, list and back button are still set up.
        if (intent != null) {
            teachannel_id = intent.getStringExtra("teachannel_id");
            String name = intent.getStringExtra("name");
            product_id = intent.getStringExtra("product_id");
            if (!TextUtils.isEmpty(name)) {
                tv_title.setText(name);
            }
            // Runs once per creation, unlike the list, which reloads on every resume.
            initIsProductPrice(product_id);
            // Stays in Loading until a list response sets Success, Empty or Error.
            loadinglayout.setStatus(LoadingLayout.Loading);
            loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    initDate();
                }
            });
            linear_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show();
                }
            });
        }
        initRefresh();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mHomeGridViewLessonAdapter = new HomeGridViewLessonAdapter(this);
        mRecyclerView.setAdapter(mHomeGridViewLessonAdapter);
        // The adapter can ask for a full reload, which restarts from page 1 so the list is
        // replaced rather than appended to.
        mHomeGridViewLessonAdapter.updatalistener(new HomeGridViewUpdateListener() {
            @Override
            public void updatelistener() {
                page = 1;
                initDate();
            }
        });
        relative_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is also the first list load. Resetting to page 1 means that returning from another
        // screen refetches the first page and drops any later pages already shown.
        page = 1;
        initDate();
    }

    private void initRefresh() {
        // Load-more is neither offered when rows do not fill the screen nor triggered
        // automatically. Paging happens only through the user's pull-up gesture.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initDate();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is incremented before the request. Each failure path decrements it, so
                // after a failed load of page 3 the page is back at 2 and the next pull asks for 3
                // again.
                page++;
                initDate();
            }
        });
    }

    private void initDate() {
        // With no network, only the indicators are stopped and the page is rolled back. No request
        // is made and the LoadingLayout status is not changed.
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            if (page > 1) {
                page--;
            }
            return;
        } else {
            HashMap<String, String> map = new HashMap<>();
            // The two branches differ only in adding "sessionkey" when a user id is stored.
            if (UserUtils.readUserId() == null) {
                map.put("teachannel", teachannel_id);
                map.put("page_number", String.valueOf(page));
                map.put("page_size", String.valueOf(pageSize));
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("teachannel", teachannel_id);
                map.put("page_number", String.valueOf(page));
                map.put("page_size", String.valueOf(pageSize));
            }
            ApiManager.getService().getnewestcolumndetails(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<NewestHomeColumnDetailsBean>() {
                        @Override
                        protected void onSuccess(NewestHomeColumnDetailsBean newestHomeColumnDetailsBean) {
                            super.onSuccess(newestHomeColumnDetailsBean);
                            if (1 == newestHomeColumnDetailsBean.getCode()) {
                                // Rows are cleared only for page 1, so a refresh replaces the list
                                // while later pages append. Both operands of `&` are evaluated,
                                // and the result is the same as with `&&`.
                                if (1 == page & list.size() > 0) {
                                    list.clear();
                                }
                                // Both indicators are finished because this response may answer
                                // either a refresh or a load-more.
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                // Success is set first, and Empty overrides it below when no rows
                                // exist at all.
                                loadinglayout.setStatus(LoadingLayout.Success);
                                list.addAll(newestHomeColumnDetailsBean.getData().getList());
                                // For example, if page 1 returns 0 rows, `list` stays empty and
                                // the Empty state is shown instead of updating the adapter.
                                if (list.size() > 0) {
                                    if (null != mHomeGridViewLessonAdapter) {
                                        mHomeGridViewLessonAdapter.setList(list);
                                        mHomeGridViewLessonAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if (page > 1) {
                                page--;
                            }
                            // The Error screen appears only when nothing has been loaded.
                            // Otherwise the rows already shown stay and only the indicators stop.
                            if (list.isEmpty()) {
                                loadinglayout.setStatus(LoadingLayout.Error);
                            }
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Fetches the user's status for this product. A code of 1 stores the user_product and contract
     * flags and builds the purchase dialog from the response's image and button text. Any other
     * result leaves both flags at 0.
     */
    private void initIsProductPrice(final String product_id) {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("product_id", product_id);
            } else {
                map.put("product_id", product_id);
            }
            ApiManager.getService().userproductmsg(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<UserProductBean>() {
                        @Override
                        protected void onSuccess(UserProductBean userProductBean) {
                            super.onSuccess(userProductBean);
                            if (1 == userProductBean.getCode()) {
                                isUserProduct = userProductBean.getData().getUser_product();
                                isContract = userProductBean.getData().getContract();
                                String image = userProductBean.getData().getDescript_image();
                                String btn = userProductBean.getData().getBtn();
                                mProductsbuyPayDialog = new ProductsbuyChargeDialog(HomeGridViewLessonActivity.this, image, btn);
                                alertIosDialog = new AlertIosDialog(HomeGridViewLessonActivity.this);
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {

                            super.onError(e);
                        }
                    });
        }
    }

    private void show() {
        // This branch handles the case where the product query reported user_product as 1.
        if (1 == isUserProduct) {
            mProductsbuyPayDialog.builder().setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user counts as logged out only when neither a user id nor a third-party
                    // user id is stored. In that case, `UserCenterActivity` opens with type 1 and
                    // this screen stays open.
                    if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                        Intent intent = new Intent(HomeGridViewLessonActivity.this, UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else {
                        // For a logged-in user, this opens the purchase screen for this product,
                        // then dismisses the dialog, hides the bar and closes this screen.
                        Intent intent = new Intent(HomeGridViewLessonActivity.this, OpenServiceProductActivity.class);
                        intent.putExtra("type", "product");
                        intent.putExtra("product_id", product_id);
                        startActivity(intent);
                        mProductsbuyPayDialog.dismiss();
                        linear_layout.setVisibility(View.GONE);
                        finish();
                    }

                }
            }).setCancleButton(new View.OnClickListener() {
                // Cancelling the purchase dialog also closes this screen.
                @Override
                public void onClick(View v) {
                    mProductsbuyPayDialog.dismiss();
                    linear_layout.setVisibility(View.GONE);
                    finish();
                }
            }).show();
        } else {
            // This path checks only the stored user id, not the third-party id. A logged-in user
            // without a bound phone goes to `BindPhoneActivity`, and one with a bound phone gets
            // the signing prompt.
            if (isContract == 0) {
                if (UserUtils.readUserId() != null) {
                    if (!UserUtils.readMobilePhone()) {
                        Intent intent = new Intent(HomeGridViewLessonActivity.this, BindPhoneActivity.class);
                        startActivity(intent);
                    } else {
                        showDialog();
                    }

                } else {
                    Intent intent = new Intent(HomeGridViewLessonActivity.this, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            } else {
                // A non-zero contract value just hides the bar without navigating anywhere.
                linear_layout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Shows the signing prompt. Both buttons dismiss it, hide the bar and finish this screen.
     * Confirm first opens `DetailsActivity` on the signing page.
     */
    private void showDialog() {
        if (alertIosDialog == null) {
            alertIosDialog = new AlertIosDialog(HomeGridViewLessonActivity.this);
        }
        alertIosDialog.builder().setTitle("提示").setMsg("还没签约，请去签约")
                .setCancelable(true)//设置是否可以取消
                .setPositiveButton("确定", v -> {
                    Intent intent = new Intent(HomeGridViewLessonActivity.this, DetailsActivity.class);
                    // The stored user id is appended as the key query parameter.
                    intent.putExtra("url", "http://app.example/authent/index?key=" + UserUtils.readUserId());
                    intent.putExtra("title", "签约");
                    startActivity(intent);
                    alertIosDialog.dismiss();
                    linear_layout.setVisibility(View.GONE);
                    finish();
                }).setNegativeButton("取消", v -> {
            alertIosDialog.dismiss();
            linear_layout.setVisibility(View.GONE);
            finish();
        }).show();
    }
}
