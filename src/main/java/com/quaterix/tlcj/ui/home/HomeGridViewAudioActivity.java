/*
 * Shows a paged, pull-to-refresh list of audio entries for the channel named in the launching
 * intent, and gates the screen behind a purchase or contract prompt. initView reads the extras and
 * starts a product-status request that fills isUserProduct and isContract and builds the dialogs.
 * It then loads page 1 through initDate and wires the refresh listeners. initDate fetches one page
 * using the page and pageSize fields and appends it to list, which the adapter shares. Refresh
 * resets page to 1, load-more increments it, and loadFailed rolls that increment back. Tapping
 * linear_layout runs show(), which reads the flags and dialogs set by the product-status response.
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
import com.quaterix.tlcj.ui.home.adapter.HomeGridViewAudioAdapter;
import com.quaterix.tlcj.ui.home.bean.NewestHomeColumnDetailsBean;
import com.quaterix.tlcj.ui.home.bean.TeacherHomeAudioBean;
import com.quaterix.tlcj.ui.home.bean.UserProductBean;
import com.quaterix.tlcj.ui.home.h5.DetailsActivity;
import com.quaterix.tlcj.ui.member.OpenServiceProductActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.member.View.AudioController;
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

public class HomeGridViewAudioActivity extends BaseAppcompatActivity {
    @BindView(R.id.back)
    RelativeLayout relative_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Channel id from the intent, sent as "teachannel" on every page request; with no intent it
     * stays null and requests are still made.
     */
    String teachannel_id;

    /**
     * Product id from the intent, sent to the status request and passed on to
     * OpenServiceProductActivity from the purchase dialog.
     */
    String product_id;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    HomeGridViewAudioAdapter mHomeGridViewAudioAdapter;

    AudioController audioControl;

    List<TeacherHomeAudioBean.DataBean.ListBean> mediaEntityList = new ArrayList<>();

    /**
     * Rows on screen; the same instance is handed to the adapter, so clearing and appending in
     * place followed by notifyDataSetChanged is what updates the display.
     */
    List<NewestHomeColumnDetailsBean.DataBean.ListBean> list = new ArrayList<>();

    @BindView(R.id.linear_layout)
    LinearLayout linear_layout;

    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    /**
     * page is 1-based; refresh sets it to 1 and load-more increments it before the request. For
     * example, a failed load-more from 2 to 3 leaves page at 2 again via loadFailed.
     */
    private int page = 1, pageSize = 20;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Set only by a status response with code 1 and 0 until then; show() uses isUserProduct == 1
     * for the purchase dialog and isContract == 0 for the sign-up path.
     */
    int isUserProduct;
    int isContract;

    /**
     * Built from the status response's description image and button text; show() uses it only when
     * isUserProduct is 1.
     */
    ProductsbuyChargeDialog mProductsbuyPayDialog;

    /**
     * Also created in showDialog if the status response never built it.
     */
    AlertIosDialog mAlertIosDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_grid_view_audio;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            teachannel_id = intent.getStringExtra("teachannel_id");
            String name = intent.getStringExtra("name");
            if (!TextUtils.isEmpty(name)) {
                tv_title.setText(name);
            }
            product_id = intent.getStringExtra("product_id");
            // The status request and the first page load run at the same time, so their responses
            // may arrive in either order.
            initIsProductPrice(product_id);
            // Loading stays until the first page response sets Success, Empty or Error.
            loadinglayout.setStatus(LoadingLayout.Loading);
            loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Reload retries with page unchanged, which after a failure is the last page
                    // that loaded.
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
        initDate();
        initRefresh();
        relative_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initRefresh() {
        // Load-more only happens on an explicit pull-up, not automatically and not while the
        // content is shorter than the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);  //设置 Header 触发刷新距离 与 HeaderHeight 的比率
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes a successful response clear the list before appending, so refresh
                // replaces rows instead of duplicating them.
                page = 1;
                initDate();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                initDate();
            }
        });
    }

    /** A load that brought nothing: the page it asked for is given back and both indicators end. */
    private void loadFailed() {
        // The guard keeps page at least 1, so a failed refresh at page 1 stays at page 1.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
    }

    private void initDate() {
        // With no network the page number is restored and both indicators are finished. The
        // loading layout shows Error only when no rows are shown.
        if (!NetUtil.checkNetWork()) {
            loadFailed();
            if (list.isEmpty()) {
                loadinglayout.setStatus(LoadingLayout.Error);
            }
        } else {
            HashMap<String, String> map = new HashMap<>();
            // Logged-in users also send their session key; the channel and paging parameters are
            // the same either way.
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

            ApiManager.getService()
                    .getnewestcolumndetails(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<NewestHomeColumnDetailsBean>() {
                        @Override
                        protected void onSuccess(NewestHomeColumnDetailsBean newestHomeColumnDetailsBean) {
                            super.onSuccess(newestHomeColumnDetailsBean);
                            // A code other than 1 leaves the list and loading status as they
                            // were, and finishes the refresh indicators.
                            if (1 == newestHomeColumnDetailsBean.getCode()) {
                                // The list is cleared only once page 1 has succeeded, so a failed
                                // refresh keeps the old rows. For example, refreshing after 3
                                // pages of 20 turns 60 rows into the 20 returned.
                                if (page == 1 && list.size() > 0) {
                                    list.clear();
                                }
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                // Success is set before the emptiness check, and Empty replaces it
                                // when the list stays empty.
                                loadinglayout.setStatus(LoadingLayout.Success);
                                list.addAll(newestHomeColumnDetailsBean.getData().getList());
                                // The size is of the whole accumulated list, so an empty later
                                // page with rows already shown keeps them and does not show Empty.
                                if (list.size() > 0) {
                                    if (mHomeGridViewAudioAdapter != null) {
                                        mHomeGridViewAudioAdapter.notifyDataSetChanged();
                                    } else {
                                        // Only the first non-empty result reaches this branch,
                                        // setting up a vertical layout manager once.
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        mRecyclerView.setLayoutManager(linearLayoutManager);
                                        // The adapter is built once over the accumulated list;
                                        // later pages only notify it of the change. For example,
                                        // after page 2 it holds 40 rows with page size 20.
                                        mHomeGridViewAudioAdapter = new HomeGridViewAudioAdapter(HomeGridViewAudioActivity.this, list);
                                        mRecyclerView.setAdapter(mHomeGridViewAudioAdapter);
                                        mHomeGridViewAudioAdapter.bindToRecyclerView(mRecyclerView);
                                        // The adapter's update callback reloads from page 1, which
                                        // replaces the list.
                                        mHomeGridViewAudioAdapter.updatalistener(new HomeGridViewUpdateListener() {
                                            @Override
                                            public void updatelistener() {
                                                page = 1;
                                                initDate();
                                            }
                                        });
                                    }
                                } else {
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            } else {
                                loadFailed();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Indicators are finished and, when no rows are shown, status is set
                            // to Error before the superclass handles the error.
                            loadFailed();
                            if (list.isEmpty()) {
                                loadinglayout.setStatus(LoadingLayout.Error);
                            }
                            super.onError(e);
                        }
                    });
        }
    }

    private void initIsProductPrice(String product_id) {
        // With no network nothing is requested and both flags keep their value, 0 on first load.
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            // The session key is added only for a logged-in user; product_id is sent in both
            // cases.
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("product_id", product_id);
            } else {
                map.put("product_id", product_id);
            }
            ApiManager.getService()
                    .userproductmsg(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<UserProductBean>() {
                        @Override
                        protected void onSuccess(UserProductBean userProductBean) {
                            super.onSuccess(userProductBean);
                            if (1 == userProductBean.getCode()) {
                                // These two flags drive the branch chosen in show().
                                isUserProduct = userProductBean.getData().getUser_product();
                                isContract = userProductBean.getData().getContract();
                                String image = userProductBean.getData().getDescript_image();
                                String btn = userProductBean.getData().getBtn();
                                // Each code 1 response replaces both dialogs with new instances.
                                mProductsbuyPayDialog = new ProductsbuyChargeDialog(HomeGridViewAudioActivity.this, image, btn);
                                mAlertIosDialog = new AlertIosDialog(HomeGridViewAudioActivity.this);
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            // A failed status request changes nothing here, so the flags keep
                            // their defaults.
                            super.onError(e);
                        }
                    });
        }
    }

    private void show() {
        // Purchase is checked first; otherwise a contract value of 0 leads to login, phone binding
        // or signing, and any other value only hides the bar.
        if (1 == isUserProduct) {
            mProductsbuyPayDialog.builder().setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With neither login id the user goes to the login screen with type 1 and the
                    // dialog stays open. Otherwise the product purchase screen opens, and the
                    // dialog, bar and this screen all close.
                    if (UserUtils.readUserId() == null&&UserUtils.readThreeUserId() == null) {
                        Intent intent = new Intent(HomeGridViewAudioActivity.this, UserCenterActivity.class);
                        intent.putExtra("type",1);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(HomeGridViewAudioActivity.this, OpenServiceProductActivity.class);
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
                    // Cancelling the purchase prompt also leaves this screen, not just the dialog.
                    mProductsbuyPayDialog.dismiss();
                    linear_layout.setVisibility(View.GONE);
                    finish();
                }
            }).show();
        } else {
            if (0 == isContract) {
                // A logged-in user without a bound phone is sent to bind one first; the signing
                // prompt is shown only once readMobilePhone returns true.
                if(UserUtils.readUserId()!=null) {
                    if(!UserUtils.readMobilePhone()) {
                        Intent intent=new Intent(HomeGridViewAudioActivity.this,BindPhoneActivity.class);
                        startActivity(intent);
                    }else {
                        showDialog();
                    }
                }else {
                    Intent intent = new Intent(HomeGridViewAudioActivity.this, UserCenterActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                }
            } else {
                // For any contract value other than 0 the bar is hidden and the list stays open.
                linear_layout.setVisibility(View.GONE);
            }
        }
    }

    private void showDialog() {
        // The status response may not have created the dialog, so it is built here on demand.
        if (mAlertIosDialog == null) {
            mAlertIosDialog = new AlertIosDialog(HomeGridViewAudioActivity.this);
        }
        mAlertIosDialog.builder().setTitle("提示")
                .setMsg("还没签约，请去签约")
                .setCancelable(true)
                .setPositiveButton("确定", v -> {
                    // Confirm opens the signing page in DetailsActivity with the user's session
                    // key as the key parameter, then closes the dialog, bar and screen.
                    Intent intent = new Intent(this, DetailsActivity.class);
                    intent.putExtra("url", "https://app.example/authent/index?key=" + UserUtils.readUserId());
                    intent.putExtra("title", "签约");
                    startActivity(intent);
                    mAlertIosDialog.dismiss();
                    linear_layout.setVisibility(View.GONE);
                    finish();
                })
                .setNegativeButton("取消", v -> {
                    // Cancel closes the dialog and finishes this screen the same way as confirm,
                    // without opening the signing page.
                    mAlertIosDialog.dismiss();
                    linear_layout.setVisibility(View.GONE);
                    finish();
                }).show();
    }

}
