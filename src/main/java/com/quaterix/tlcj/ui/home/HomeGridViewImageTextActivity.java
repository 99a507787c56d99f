/*
 * Shows one channel's items as a vertical, paged list with pull-to-refresh and load-more, plus a
 * tappable bar that leads the user toward buying the product or signing a contract. The intent's
 * teachannel_id drives every list request, and product_id drives a single membership query whose
 * results (isUserProduct, isContract and the two dialogs) decide what show() does when the bar is
 * tapped. page is the shared cursor: refresh, resume and the adapter's callback reset it to 1,
 * load-more advances it, and a failed request steps it back. initDate appends each successful page
 * to the one list the adapter holds, and clears that list first when page 1 comes back.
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
import com.quaterix.tlcj.ui.home.adapter.HomeGridViewImageViewAdapter;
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
 * 最新栏目历史栏目
 */
public class HomeGridViewImageTextActivity extends BaseAppcompatActivity {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    HomeGridViewImageViewAdapter mGridViewImageViewAdapter;
    /**
     * The adapter is handed this same list object, so clearing or appending here changes what the
     * adapter shows once notifyDataSetChanged runs.
     */
    List<NewestHomeColumnDetailsBean.DataBean.ListBean> list = new ArrayList<>();
    @BindView(R.id.back)
    RelativeLayout relative_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * One-based page cursor sent as page_number; it rises only through load-more and falls only
     * when a request fails.
     */
    private int page = 1;
    @BindView(R.id.linear_layout)
    LinearLayout linear_layout;
    /**
     * Fixed number of items asked for per request, sent as page_size.
     */
    private int pageSize = 20;
    String product_id;
    String teachannel_id;
    ProductsbuyChargeDialog mProductsbuyPayDialog;
    AlertIosDialog alertIosDialog;
    /**
     * Set from the membership query; 1 sends show() to the buy dialog, and any other value,
     * including the default 0 before the query returns, sends it to the contract check.
     */
    int isUserProduct;
    /**
     * 0 means no contract yet and makes show() push the user to log in, bind a phone or sign; it
     * keeps its default 0 until the membership query succeeds.
     */
    int isContract;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_grid_view_image_text;
    }

    /**
     * Everything that depends on intent extras (title, membership query, loading state, reload
     * handler and bar click) is set up only when an intent exists, while refresh settings and the
     * list run regardless; the first list fetch happens in onResume, not here.
     */
    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {

            teachannel_id = intent.getStringExtra("teachannel_id");
            product_id = intent.getStringExtra("product_id");
            String name = intent.getStringExtra("name");
            if (!TextUtils.isEmpty(name)) {
                tv_title.setText(name);
            }
            //判断是否是会员
            initIsProductPrice(product_id);
            // The loading state stays visible until initDate's success or error callback changes
            // it.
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
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The RecyclerView uses a vertical LinearLayoutManager, so items form a single column.
        mGridViewImageViewAdapter = new HomeGridViewImageViewAdapter(this);
        mGridViewImageViewAdapter.setData(list);
        mRecyclerView.setAdapter(mGridViewImageViewAdapter);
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
        // Resetting to page 1 makes a return from another screen replace the list rather than
        // append to it.
        page = 1;
        initDate();
        // The listener is set again on each resume; the adapter calls it to ask for a reload,
        // which starts again from the first page.
        mGridViewImageViewAdapter.updatalistener(new HomeGridViewUpdateListener() {
            @Override
            public void updatelistener() {
                page = 1;
                initDate();
            }
        });
    }

    private void initRefresh() {
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);           //是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setEnableNestedScroll(true);                          //是否启用嵌套滚动
        refreshLayout.setEnableAutoLoadmore(false);                         //是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setHeaderTriggerRate(0.5f);                           //触发刷新距离 与 HeaderHeight 的比率 1.0 表示 下拉的距离 大于等于 Header的高度 的时候 触发下拉刷新,0.5 表示 下拉的距离 大于等于 Header的高度 的 0.5 时就可以触发下拉刷新,正在刷新的时候越过这个比率会回弹到这个比率位置
        refreshLayout.finishRefresh(false);//传入false表示刷新失败
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initDate();
            }
        });
        //加载监听
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page of pageSize items, e.g. page 3 covers items
                // 41 to 60 when pageSize is 20.
                if (NetUtil.checkNetWork()) {
                    page = page + 1;
                }
                initDate();
            }
        });
    }

    /**
     * Builds the request for the current page and applies the result; the same method serves first
     * load, refresh, reload, resume and load-more, told apart only by the value of page.
     */
    private void initDate() {
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
        } else {
            HashMap<String, String> map = new HashMap<>();
            // The parameters differ only in sessionkey, which is sent just when a user id is
            // stored; teachannel, page_number and page_size are sent in both cases.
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
            // Work runs on the IO scheduler and results are observed on the main thread, so the
            // callbacks below may touch views directly.
            ApiManager.getService().getnewestcolumndetails(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<NewestHomeColumnDetailsBean>() {
                        @Override
                        protected void onSuccess(NewestHomeColumnDetailsBean newestHomeColumnDetailsBean) {
                            super.onSuccess(newestHomeColumnDetailsBean);
                            // Only a code of 1 is handled; any other code leaves the list, the
                            // loading state and the refresh indicators as they were.
                            if (1 == newestHomeColumnDetailsBean.getCode()) {
                                // Example: after two pages the list holds 40 items; a refresh
                                // requests page 1, clears those 40 and adds the new 20, whereas a
                                // load-more for page 3 appends to make 60.
                                if (1 == page && list.size() > 0) {
                                    list.clear();
                                }
                                refreshLayout.finishRefresh(true);//传入false表示刷新失败
                                refreshLayout.finishLoadmore(true);//传入false表示加载失败
                                loadinglayout.setStatus(LoadingLayout.Success);
                                list.addAll(newestHomeColumnDetailsBean.getData().getList());
                                // Empty is shown only when the whole accumulated list is empty, so
                                // an empty later page keeps the Success state and the items
                                // already loaded.
                                if (list.size() == 0) {
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                } else {
                                    if (mGridViewImageViewAdapter != null) {
                                        mGridViewImageViewAdapter.setData(list);
                                        mGridViewImageViewAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The loading layout's error state shows the reload button, whose
                            // handler calls initDate again; a failed load-more steps the page back.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            // Example: a failed load-more for page 3 returns the cursor to 2, so
                            // the next load-more asks for page 3 again; page 1 is never lowered.
                            if (page > 1) {
                                page--;
                            }
                            // The error state replaces the content only when nothing has been
                            // loaded; otherwise earlier items stay on screen.
                            if (list.size() == 0) {
                                loadinglayout.setStatus(LoadingLayout.Error);
                            }
                            super.onError(e);
                        }
                    });
        }
    }

    //判断是否是会员
    private void initIsProductPrice(String product_id) {
        // Without a network no query is made, so isUserProduct and isContract remain 0 and both
        // dialog fields remain null.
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
                    .subscribe(new NetSubscriber<UserProductBean>() {
                        @Override
                        protected void onSuccess(UserProductBean userProductBean) {
                            super.onSuccess(userProductBean);
                            if (1 == userProductBean.getCode()) {
                                // These two values are read later by show() when the bar is
                                // tapped.
                                isUserProduct = userProductBean.getData().getUser_product();
                                isContract = userProductBean.getData().getContract();
                                String image = userProductBean.getData().getDescript_image();
                                String btn = userProductBean.getData().getBtn();
                                // The buy dialog is built from the image and button text in the
                                // response, and both dialogs are created only when the code is 1.
                                mProductsbuyPayDialog = new ProductsbuyChargeDialog(HomeGridViewImageTextActivity.this, image, btn);
                                alertIosDialog = new AlertIosDialog(HomeGridViewImageTextActivity.this);
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * 点击会弹出会员对话框
     */


    private void show() {
        // Decision order: members get the buy dialog; otherwise, when no contract exists, a
        // logged-out user goes to the user center, a logged-in user without a bound phone goes to
        // phone binding, and the rest get the signing prompt; with a contract the bar is simply
        // hidden.
        if (1 == isUserProduct) {
            mProductsbuyPayDialog.builder()
                    .setNegativeButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This login check treats either a user id or a third-party id as
                            // logged in, while the contract branch below checks only readUserId.
                            if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                                Intent intent = new Intent(HomeGridViewImageTextActivity.this, UserCenterActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            } else {
                                // A logged-in user is sent to open the product service for this
                                // product_id, after which the dialog is dismissed, the bar hidden
                                // and this screen finished.
                                Intent intent = new Intent(HomeGridViewImageTextActivity.this, OpenServiceProductActivity.class);
                                intent.putExtra("type", "product");
                                intent.putExtra("product_id", product_id);
                                startActivity(intent);
                                mProductsbuyPayDialog.dismiss();
                                linear_layout.setVisibility(View.GONE);
                                finish();
                            }


                        }
                    }).setCancleButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mProductsbuyPayDialog.dismiss();
                    linear_layout.setVisibility(View.GONE);
                    finish();
                }
            }).show();
        } else {            //签约
            // The existing dialog is reused if the membership query created one; otherwise it is
            // created here so showDialog has one to build on.
            if (isContract == 0) {
                if (UserUtils.readUserId() != null) {
                    if (!UserUtils.readMobilePhone()) {
                        Intent intent = new Intent(this, BindPhoneActivity.class);
                        startActivity(intent);
                    } else {
                        if (alertIosDialog == null) {
                            alertIosDialog = new AlertIosDialog(this);
                        }
                        showDialog();
                    }
                } else {
                    Intent intent = new Intent(this, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }

            } else {
                // A nonzero contract value needs no prompt, so the bar is just removed.
                linear_layout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Expects alertIosDialog to be non-null, which show() makes sure of before calling; each
     * button dismisses the dialog, hides the bar and finishes the screen, and confirm first opens
     * the signing page.
     */
    private void showDialog() {
        alertIosDialog.builder()
                .setTitle("提示")
                .setMsg("还没签约，请去签约")
                .setCancelable(true)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HomeGridViewImageTextActivity.this, DetailsActivity.class);
                        // The stored user id goes into the page address as its key parameter, so
                        // the signing page gets the same id this screen sends as sessionkey.
                        intent.putExtra("url", "https://member.example/authent/index?key=" + UserUtils.readUserId());
                        intent.putExtra("title", "签约");
                        startActivity(intent);
                        alertIosDialog.dismiss();
                        linear_layout.setVisibility(View.GONE);
                        finish();

                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertIosDialog.dismiss();
                linear_layout.setVisibility(View.GONE);
                finish();
            }
        }).show();

    }
}
