/*
 * Shows a paged list of stock holding plans and puts a bottom bar over it that, once tapped, leads
 * to login, phone binding, signing or purchase. initView reads the intent extras, starts the
 * product-status request and the first list load, and wires the refresh and back controls. The
 * page field is shared by the refresh and load-more listeners and initDate, which uses it to
 * decide whether to replace or extend the accumulated list. The product-status response fills
 * isUserProduct, isContract and the dialogs that show() reads later.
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
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.home.adapter.StockOwnershipPlansAdapter;
import com.quaterix.tlcj.ui.home.bean.StockOwnerShipPlanListBean;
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
 * 股票持仓方案列表
 */
public class StockOwnershipPlanActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    StockOwnershipPlansAdapter mStockOwnershipPlansdapter;
    /**
     * Holds rows from every page fetched so far; after each successful load it is passed to the
     * adapter through setList.
     */
    List<StockOwnerShipPlanListBean.DataBean.ListBean> list = new ArrayList<>();
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * One-based page number sent as page_num; the refresh and load-more listeners change it before
     * calling initDate.
     */
    private int page = 1;
    /**
     * Fixed page size sent as page_size, so page 3 asks for the rows after the first 40.
     */
    private int pageSize = 20;
    @BindView(R.id.linear_layout)
    LinearLayout linear_layout;
    ProductsbuyChargeDialog mProductsbuyPayDialog;
    AlertIosDialog alertIosDialog;
    String product_id ,teachannel_id;
    /**
     * Stays at the int default 0 until a successful product-status response sets it; show() offers
     * the purchase dialog only when it is 1.
     */
    int isUserProduct;
    /**
     * Also 0 until the product-status response arrives, so taps before then take the unsigned path
     * in show().
     */
    int isContract;//0未签约
    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_ownership_plan;

    }

    @Override
    protected void initView() {
        // Everything that depends on the extras runs only for a non-null intent; refresh and back
        // wiring run either way.
        Intent intent = getIntent();
        if (intent != null) {
            teachannel_id = intent.getStringExtra("teachannel_id");
            product_id = intent.getStringExtra("product_id");
            String name = intent.getStringExtra("name");
            if (!TextUtils.isEmpty(name)) {
                tv_title.setText(name);
            }
            // Loading stays on screen until the first response; reloading from the error or empty
            // view calls initDate with the current page.
            loadinglayout.setStatus(LoadingLayout.Loading);
            loadinglayout.setOnReloadListener(
                    new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                            initDate();
                        }
                    });
            // The product-status request and the list load below run independently, and either may
            // answer first.
            initIsProductPrice(product_id);
            // The bar starts visible; dialog buttons hide it, and so does show() when the contract
            // flag is non-zero.
            linear_layout.setVisibility(View.VISIBLE);
            linear_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  show();
                }
            });
            initDate();
        }
        initRefresh();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds page_num and page_size from the current page, adds sessionkey when a user id is
     * stored, and fetches that page. For example, a load-more from page 1 sends page_num=2 and
     * page_size=20.
     */
    private void initDate() {
        // Without a network the request is skipped, the header and footer are closed as failed
        // and a pending page step is undone; the loading layout keeps its current state.
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            if (page > 1) {
                page--;
            }
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // The two branches differ only in whether sessionkey is sent.
        if (UserUtils.readUserId() == null) {
            map.put("page_num", String.valueOf(page));
            map.put("page_size", String.valueOf(pageSize));
        } else {
            map.put("sessionkey", UserUtils.readUserId());
            map.put("page_num", String.valueOf(page));
            map.put("page_size", String.valueOf(pageSize));
        }
            // The request runs on an io thread and its callbacks run on the main thread, since
            // they update views.
            ApiManager.getService().getstockownershipplanlist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<StockOwnerShipPlanListBean>() {
                        @Override
                        protected void onSuccess(StockOwnerShipPlanListBean planListBean) {
                            super.onSuccess(planListBean);
                            // Only code 1 counts as success; any other code just closes the header
                            // and footer as failed and leaves the list and loading view as they
                            // are.
                            if (1 == planListBean.getCode()) {
                                    // On page 1 old rows are cleared first, so a pull-to-refresh
                                    // replaces the list; later pages are appended.
                                    if (page == 1) {
                                        if(list.size()>0){
                                            list.clear();
                                        }
                                    }
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    loadinglayout.setStatus(LoadingLayout.Success);
                                    list.addAll(planListBean.getData().getList());
                                    // The layout manager and adapter are built on the first
                                    // successful response and later given the whole accumulated
                                    // list, so the view shows every page fetched so far.
                                    if (list.size() > 0) {
                                        if (mStockOwnershipPlansdapter == null) {
                                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                            recyclerview.setLayoutManager(linearLayoutManager);
                                            mStockOwnershipPlansdapter = new StockOwnershipPlansAdapter(StockOwnershipPlanActivity.this);
                                            mStockOwnershipPlansdapter.setList(list);
                                            recyclerview.setAdapter(mStockOwnershipPlansdapter);
                                        } else {
                                            mStockOwnershipPlansdapter.setList(list);
                                            mStockOwnershipPlansdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // Empty is shown only when the accumulated list is empty,
                                        // e.g. page 1 returns no rows; an empty later page leaves
                                        // earlier rows visible.
                                        loadinglayout.setStatus(LoadingLayout.Empty);
                                    }
                            } else {
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadmore(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any thrown error switches to the Error view, whose reload callback
                            // calls initDate again.
                            loadinglayout.setStatus(LoadingLayout.Error);
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            super.onError(e);
                        }
                    });
        }
    /**
     * Configures the pull controls: load-more is off while content does not fill the screen and is
     * never triggered automatically at the bottom, and the header trigger rate is set to half. The
     * initial finishRefresh(false) closes any header state before the listeners are attached.
     */
    private void initRefresh() {
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {// 下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //更新数据
                page = 1;
                // Resetting page to 1 first makes initDate clear the old rows before adding the
                // new response.
                initDate();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {// 上拉加载
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //更新数据
                page++;
                // The page moves forward before the request; initDate steps it back only in the
                // no-network case.
                initDate();
            }
        });
    }
    /**
     * Asks for the product's status, with sessionkey when a user id is stored. On code 1 it stores
     * the user_product and contract flags and builds the purchase dialog from the description
     * image and button text, plus an alert dialog. Without a network nothing is requested, and on
     * any other code or error the flags stay 0.
     */
    private void initIsProductPrice(String product_id) {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey",  UserUtils.readUserId());
                map.put("product_id",product_id);
            } else {
                map.put("product_id",product_id);
            }
            ApiManager.getService().userproductmsg(map).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<UserProductBean>() {

                @Override
                protected void onSuccess(UserProductBean userProductBean) {
                    super.onSuccess(userProductBean);
                    if (1 == userProductBean.getCode()) {
                        isUserProduct = userProductBean.getData().getUser_product();
                        isContract = userProductBean.getData().getContract();
                            String descriptImage = userProductBean.getData().getDescript_image();
                            String btn = userProductBean.getData().getBtn();
                            mProductsbuyPayDialog = new ProductsbuyChargeDialog(StockOwnershipPlanActivity.this,descriptImage,btn);
                            alertIosDialog = new AlertIosDialog(StockOwnershipPlanActivity.this);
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
     * Chooses what a tap on the bar does. When isUserProduct is 1 the purchase dialog opens.
     * Otherwise, when isContract is 0, the user is sent to login if no user id is stored, to phone
     * binding if no phone is stored, or to the signing prompt. Any other contract value only hides
     * the bar. For example, isUserProduct 0 with isContract 1 hides the bar with no dialog.
     */
    private void show() {
        if (1 == isUserProduct) {
            mProductsbuyPayDialog.builder().setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With neither a user id nor a third-party id stored, the login screen opens
                    // with type 1 and the dialog stays open; otherwise purchase starts and this
                    // screen closes.
                    if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                        Intent intent = new Intent(StockOwnershipPlanActivity.this, UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }else {
                        pay();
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
        } else {
            if (isContract == 0) {
                if (UserUtils.readUserId() != null) {
                    if (!UserUtils.readMobilePhone()) {
                        Intent bindphone = new Intent(StockOwnershipPlanActivity.this, BindPhoneActivity.class);
                        startActivity(bindphone);
                    } else {
                        showDialog();
                    }
                } else {
                    Intent intent = new Intent(this, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);

                }
            }else{
                linear_layout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Opens the service purchase screen for this screen's product_id, marked with type "product".
     */
    private void pay() {
        Intent intent = new Intent(StockOwnershipPlanActivity.this, OpenServiceProductActivity.class);
        intent.putExtra("type","product");
        intent.putExtra("product_id",product_id);
        startActivity(intent);
    }
    /**
     * Reuses the alert dialog built by the product-status response, or creates one if that
     * response never arrived.
     */
    private void showDialog() {
        if (alertIosDialog == null) {
            alertIosDialog = new AlertIosDialog(StockOwnershipPlanActivity.this);
        }
        alertIosDialog.builder().setTitle("提示").setMsg("还没签约，请去签约").setCancelable(true)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(StockOwnershipPlanActivity.this, DetailsActivity.class);
                        // The key query parameter is the stored user id, read when the button is
                        // pressed.
                        intent1.putExtra("url", "https://contract.example/authent/index?key=" + UserUtils.readUserId());
                        intent1.putExtra("title", "签约");
                        startActivity(intent1);
                        alertIosDialog.dismiss();
                        // After the signing page opens, the bar is hidden and this screen
                        // finishes, so returning skips the list.
                        linear_layout.setVisibility(View.GONE);
                        finish();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            // Cancelling the signing prompt also closes this screen rather than only the dialog.
            @Override
            public void onClick(View v) {
                alertIosDialog.dismiss();
                linear_layout.setVisibility(View.GONE);
                finish();
            }
        }).show();
    }
}
