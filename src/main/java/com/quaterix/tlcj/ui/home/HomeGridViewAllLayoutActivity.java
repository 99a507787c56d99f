/*
 * Shows a paged vertical list of column items fetched from the server, with pull-to-refresh and
 * load-more, plus a bar that opens purchase or signing flows for a product. initView reads the
 * channel, type and product ids from the launching intent, starts the product-status request and
 * the first page request, and wires the back button. initDate is the single fetch path: refresh,
 * load-more, the loading layout's reload and the adapter's update callback each set or move the
 * shared page field and then call it. The product-status response stores flags and builds dialogs
 * that show() reads later, when the bar is tapped.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.quaterix.tlcj.ui.home.View.MyRecyclerView;
import com.quaterix.tlcj.ui.home.adapter.HomeGridViewAllLayoutAdapter;
import com.quaterix.tlcj.ui.home.bean.NewestHomeAllLayoutBean;
import com.quaterix.tlcj.ui.home.bean.NewestHomeColumnDetailsBean;
import com.quaterix.tlcj.ui.home.bean.UserProductBean;
import com.quaterix.tlcj.ui.home.h5.DetailsActivity;
import com.quaterix.tlcj.ui.member.OpenServiceProductActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.player.utils.ProductsbuyChargeDialog;
import com.quaterix.tlcj.utils.AlertIosDialog;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.umeng.socialize.utils.DeviceConfig;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeGridViewAllLayoutActivity extends BaseAppcompatActivity {

    @BindView(R.id.back)
    RelativeLayout relative_back;
    @BindView(R.id.recyclerview)
    MyRecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.linear_layout)
    LinearLayout linear_layout;
    /**
     * page is 1-based and is sent as page_number; it is reset to 1 by refresh and by the adapter
     * callback, raised by load-more, and lowered again when a request fails with page above 1.
     */
    private int page = 1;
    /**
     * Sent as page_size with every request; nothing in this class changes it.
     */
    private int pageSize = 20;
    /**
     * Accumulated rows from every loaded page. The adapter is built over this same list object, so
     * the view updates by adding to or clearing this list and then notifying.
     */
    ArrayList<NewestHomeAllLayoutBean.DataBean.ListBeanX> data = new ArrayList<>();
    List<NewestHomeColumnDetailsBean.DataBean.ListBean> list = new ArrayList<>();
    HomeGridViewAllLayoutAdapter mHomeGridViewAllLayoutAdapter;
    /**
     * Read from the launching intent. type falls back to "" when the extra is absent and is sent
     * as live, while teachannel_id and product_id stay null if their extras are missing.
     */
    String teachannel_id;
    String type;
    String product_id;
    /**
     * Flags from the product-status response, left at 0 until it succeeds; show() tests 1 ==
     * isUserProduct first, then 0 == isContract.
     */
    int isUserProduct;
    int isContract;

    /**
     * Both dialogs are created only on a successful product-status response; showDialog creates
     * alertIosDialog itself if it is still null.
     */
    ProductsbuyChargeDialog mProductsbuyPayDialog;
    AlertIosDialog alertIosDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_grid_view_all_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent!=null){
            teachannel_id = intent.getStringExtra("teachannel_id");
            type = intent.hasExtra("type") ? intent.getStringExtra("type") : "";
            product_id = intent.getStringExtra("product_id");
            // The product-status request starts before the list request and runs alongside it; a
            // tap on the bar before it answers finds both flags still 0.
            initIsProductPrice(product_id);
            //默认显示加载状态
            loadinglayout.setStatus(LoadingLayout.Loading);
            loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    //在这里重新加载数据
                    initDate();
                }
            });
            // The bar's click goes through show(), which chooses between purchase, login, phone
            // binding and signing.
            linear_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    show();
                }
            });
        }
        // Refresh listeners are attached before the first fetch, so a pull during the first load
        // already resets page.
        initRefresh();
        initDate();
        relative_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    /**
     * Load-more is offered only when the content overflows the screen and only by a user pull, and
     * the header triggers at half its height.
     */
    private void initRefresh() {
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
                // Without network the page is left unchanged, so initDate only closes the footer
                // and the next load-more asks for the same page.
                if (NetUtil.checkNetWork()) {
                    page++;
                }
                initDate();
            }
        });
    }

    /**
     * Builds the query from the shared page field, so callers must set page before calling.
     * Responses are observed on the main thread, where data and the views are touched.
     */
    private void initDate() {
        // With no network, the refresh header and the load-more footer are closed. The page
        // counter and the list keep their values.
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
        } else {
            HashMap<String,String> map = new HashMap<>();
            // The two branches differ only in sessionkey, which is sent only when a user id is
            // stored.
            if (UserUtils.readUserId()==null){
                map.put("teachannel",teachannel_id);
                map.put("page_number",String.valueOf(page));
                map.put("page_size",String.valueOf(pageSize));
                map.put("live",type);
            }else {
                map.put("sessionkey",UserUtils.readUserId());
                map.put("teachannel",teachannel_id);
                map.put("page_number",String.valueOf(page));
                map.put("page_size",String.valueOf(pageSize));
                map.put("live",type);
            }
            ApiManager.getService().getnewestcolumndetailshb(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<NewestHomeAllLayoutBean>() {
                        @Override
                        protected void onSuccess(NewestHomeAllLayoutBean allLayoutBean) {
                            super.onSuccess(allLayoutBean);
                            // Only code 1 changes the list, the indicators or the loading state.
                            if (1==allLayoutBean.getCode()){
                                // Page 1 replaces rather than appends: after pages 1 and 2 (40
                                // rows), a refresh clears them, then adds the new first page.
                                if (page==1&&data.size()>0){
                                    data.clear();
                                }
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                loadinglayout.setStatus(LoadingLayout.Success);
                                data.addAll(allLayoutBean.getData().getList());
                                // The layout manager and adapter are built on the first non-empty
                                // page; later pages refresh that adapter over the whole accumulated
                                // list. An empty result shows the
                                // Empty state only while the list is still empty overall.
                                if (data.size()>0 && mHomeGridViewAllLayoutAdapter != null){
                                    mHomeGridViewAllLayoutAdapter.notifyDataSetChanged();
                                }else if (data.size()>0){
                                    // The anonymous manager makes default item params match the
                                    // parent's width and wrap their height, so rows fill the list
                                    // horizontally.
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DeviceConfig.context) {
                                        @Override
                                        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                                            return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                                                    RecyclerView.LayoutParams.WRAP_CONTENT);
                                        }
                                    };
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    mRecyclerView.setLayoutManager(linearLayoutManager);
                                    mHomeGridViewAllLayoutAdapter = new HomeGridViewAllLayoutAdapter(data,HomeGridViewAllLayoutActivity.this);
                                    mRecyclerView.setAdapter(mHomeGridViewAllLayoutAdapter);
                                    mHomeGridViewAllLayoutAdapter.bindToRecyclerView(mRecyclerView);
                                    // The callback is registered once, when the adapter is
                                    // created, and reloads the list from page 1 whenever the
                                    // adapter fires it.
                                    mHomeGridViewAllLayoutAdapter.updatalistener(new HomeGridViewUpdateListener() {
                                        @Override
                                        public void updatelistener() {
                                            // This re-requests the list from page 1.
                                            page = 1;
                                            initDate();
                                        }
                                    });
                                }else {
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                            // The Error state lets the reload button call initDate again. A failed
                            // load-more steps the page back, and both indicators are finished.
                            loadinglayout.setStatus(LoadingLayout.Error);
                            // A failed load of page 3 sets page back to 2, so the next pull asks
                            // for page 3 again; a failed page 1 stays at 1.
                            if (page > 1) {
                                page--;
                            }
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                        }
                    });
        }
    }

    /**
     * Asks the server for the user's status on product_id only when the network is up; with no
     * network the flags stay 0 and the dialogs stay null.
     */
    private void initIsProductPrice(String product_id) {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            // sessionkey is added only for a stored user id; product_id is sent either way.
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey",UserUtils.readUserId());
                map.put("product_id",product_id);
            } else {
                map.put("product_id",product_id);
            }
            ApiManager.getService().userproductmsg(map)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new NetSubscriber<UserProductBean>() {
                        @Override
                        protected void onSuccess(UserProductBean userProductBean) {
                            super.onSuccess(userProductBean);
                            if (1 == userProductBean.getCode()) {

                                // user_product and contract drive show(), while the description
                                // image and button text go into the purchase dialog.
                                isUserProduct = userProductBean.getData().getUser_product();
                                isContract = userProductBean.getData().getContract();
                                String image = userProductBean.getData().getDescript_image();
                                String btn = userProductBean.getData().getBtn();

                                mProductsbuyPayDialog = new ProductsbuyChargeDialog(HomeGridViewAllLayoutActivity.this, image, btn);
                                 alertIosDialog = new AlertIosDialog(HomeGridViewAllLayoutActivity.this);
                            }
                        }

                        // A failed request leaves the flags and dialogs as they were.
                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * With isUserProduct 1 the purchase dialog opens. Otherwise, with isContract 0, a logged-in
     * user with a bound phone gets the signing prompt, one without a bound phone is sent to bind
     * it, and one with no user id goes to the user center with type 1. With a contract, the bar is
     * just hidden.
     */
    private void show() {
        if (1==isUserProduct) {
            mProductsbuyPayDialog.builder()
                    .setNegativeButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Login here counts either a normal or a third-party user id, while
                            // the signing branch below checks only readUserId.
                            if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                                Intent intent00 = new Intent(HomeGridViewAllLayoutActivity.this, UserCenterActivity.class);
                                intent00.putExtra("type", 1);
                                startActivity(intent00);
                            } else {
                                // Opening the product page, dismissing the dialog, hiding the bar
                                // and finishing happen together, so this screen does not remain
                                // behind the product page.
                                Intent intent = new Intent(HomeGridViewAllLayoutActivity.this, OpenServiceProductActivity.class);
                                intent.putExtra("type", "product");
                                intent.putExtra("product_id", product_id);
                                startActivity(intent);
                                mProductsbuyPayDialog.dismiss();
                                linear_layout.setVisibility(View.GONE);
                                finish();
                            }
                        }
                    })
                    .setCancleButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel also finishes the activity, so declining the purchase leaves
                            // this screen.
                            mProductsbuyPayDialog.dismiss();
                            linear_layout.setVisibility(View.GONE);
                            finish();
                        }
                    }).show();
        } else {
            //未签约，弹窗提示是否签约
            if (0 == isContract) {
                //账号登录了吗
                if (UserUtils.readUserId() != null) {
                    //绑定了手机号吗
                    if (!UserUtils.readMobilePhone()) {
                        // The user is sent to bind a phone first; the bar stays visible and the
                        // activity stays open, so a later tap runs show() again.
                        Intent intent = new Intent(HomeGridViewAllLayoutActivity.this, BindPhoneActivity.class);
                        startActivity(intent);
                    } else {
                        showDialog();
                    }
                } else {
                    // type 1 is passed to the user center here, the same value as in the purchase
                    // branch.
                    Intent intent00 = new Intent(this, UserCenterActivity.class);
                    intent00.putExtra("type", 1);
                    startActivity(intent00);
                }
            } else {
                //已签约
                linear_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Prompts the user to sign. Both buttons dismiss, hide the bar and finish the activity; the
     * positive one first opens DetailsActivity on the signing page, with the stored user id
     * appended as key.
     */
    private void showDialog() {
        if (alertIosDialog == null) {
            alertIosDialog = new AlertIosDialog(this);
        }
        alertIosDialog.builder()
                .setTitle("提示")
                .setMsg("还没签约，请去签约")
                .setCancelable(true)
                .setPositiveButton("确定", view -> {
                    Intent intent = new Intent(this, DetailsActivity.class);
                    intent.putExtra("url", "https://signing.example/authent/index?key=" + UserUtils.readUserId());
                    intent.putExtra("title", "签约");
                    startActivity(intent);
                    alertIosDialog.dismiss();
                    linear_layout.setVisibility(View.GONE);
                    finish();
                }).setNegativeButton("取消", view -> {
                    alertIosDialog.dismiss();
                    linear_layout.setVisibility(View.GONE);
                    finish();
                }).show();
    }

}
