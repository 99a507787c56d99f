/*
 * Shows a paged, pull-to-refresh list of column entries for the channel id passed in the launching
 * intent, with an overlay that checks the user's purchase and contract status. On start the screen
 * sends a product-status request, and that reply sets isUserProduct and isContract and builds the
 * dialogs. It then loads page one of the list. A click on linear_layout reads those flags and
 * shows the purchase dialog, or sends the user to log in, bind a phone or sign a contract. The
 * page field is shared by the refresh and load-more listeners, initDate and finishLoadFailed, so
 * each request sends whatever page a listener last set, and a failed request rolls it back.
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
import com.quaterix.tlcj.ui.home.adapter.ResearchToSelectAdapter;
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
 * 研究初选专栏
 */
public class ResearchTOSelect_Activity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.back)
    RelativeLayout relative_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.linear_layout)
    LinearLayout linear_layout;
    ResearchToSelectAdapter mResearchToSelectAdapter;
    /**
     * Entries from all loaded pages. It is cleared only when a page-one response succeeds, and it
     * is handed to the adapter on each successful load.
     */
    List<NewestHomeColumnDetailsBean.DataBean.ListBean> list=new ArrayList<>();
    /**
     * 1-based page number sent as page_number. The load-more listener raises it before requesting,
     * and finishLoadFailed lowers it again when that request fails.
     */
    private int page = 1;
    /**
     * Fixed page_size sent with every list request.
     */
    private int pageSize = 20;
    /**
     * Read from the 'teachannel_id' extra and sent as 'teachannel'. It stays null if the activity
     * has no intent.
     */
    String teachannel_id;
    /**
     * Both flags stay 0 until initIsProductPrice succeeds, so a click before then takes the
     * contract branch.
     */
    int isUserProduct;//为 1 时弹出购买对话框
    int isContract;//是否签约  1是
    /**
     * Sent with the product-status request and forwarded to the purchase screen by pay().
     */
    String product_id;
    /**
     * Both dialogs are built in the product-status success callback. showDialog also builds
     * alertIosDialog itself if it is still null.
     */
    AlertIosDialog alertIosDialog;
    ProductsbuyChargeDialog mProductsbuyPayDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_research_select;
    }

    @Override
    protected void initView() {
        // The extras, the status request, the overlay handler and the reload hook are set up only
        // when an intent exists. The list load and refresh setup below run in either case.
        Intent intent=getIntent();
        if(intent!=null){
            teachannel_id=intent.getStringExtra("teachannel_id");
            product_id=intent.getStringExtra("product_id");
            String name=intent.getStringExtra("name");
            if(!TextUtils.isEmpty(name)){
                tv_title.setText(name);
            }

            // The status request is sent before the click handler is wired, because the handler
            // reads the flags and the purchase dialog that this request fills in.
            initIsProductPrice(product_id);
            // The overlay is shown at once and hidden again only by a dialog button or, for a
            // signed user, by a click.
            linear_layout.setVisibility(View.VISIBLE);
            linear_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user_product value of 1 opens the purchase dialog. Any other value falls
                    // through to the contract check.
                    if(1==isUserProduct){
                        mProductsbuyPayDialog.builder().setNegativeButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // In the negative-button handler, when neither a regular nor a
                                // third-party user id is stored, the user center opens with type 1
                                // and this screen stays. Otherwise the purchase screen opens and
                                // this activity finishes.
                                if (UserUtils.readUserId()==null&&UserUtils.readThreeUserId()==null){
                                    Intent intent = new Intent(ResearchTOSelect_Activity.this, UserCenterActivity.class);
                                    intent.putExtra("type",1);
                                    ResearchTOSelect_Activity.this.startActivity(intent);
                                }else {
                                    pay();
                                    linear_layout.setVisibility(View.GONE);
                                    mProductsbuyPayDialog.dismiss();
                                    ResearchTOSelect_Activity.this.finish();
                                }
                            }
                        }).setCancleButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling closes the whole screen, not just the dialog.
                                mProductsbuyPayDialog.dismiss();
                                linear_layout.setVisibility(View.GONE);
                                ResearchTOSelect_Activity.this.finish();
                            }
                        }).show();

                    }else{
                        // With contract 0, a user with a stored id but no bound phone goes to
                        // phone binding first, a user with a phone gets the signing prompt, and a
                        // user with no stored id goes to the user center. Any other contract value
                        // only hides the overlay.
                        if(0==isContract){
                            if (UserUtils.readUserId() != null) {
                                if (!UserUtils.readMobilePhone()) {
                                    Intent intent = new Intent(ResearchTOSelect_Activity.this, BindPhoneActivity.class);
                                    ResearchTOSelect_Activity.this.startActivity(intent);
                                } else {
                                    showDialog();
                                }
                            } else{
                                Intent intent = new Intent(ResearchTOSelect_Activity.this, UserCenterActivity.class);
                                intent.putExtra("type",1);
                                ResearchTOSelect_Activity.this.startActivity(intent);
                            }
                        }else{
                            linear_layout.setVisibility(View.GONE);
                        }



                    }
                }
            });

            // The loading state shows until the first reply. The reload button reruns initDate
            // with the current page.
            loadinglayout.setStatus(LoadingLayout.Loading);
            loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    initDate();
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

    /**
     * Asks for the product's purchase and contract status, adding the session key only when a user
     * id is stored. On a reply with code 1 it stores both flags and builds the purchase dialog
     * from the returned image and button text. Other codes, errors and a missing network leave the
     * flags and dialogs as they were.
     */
    private void initIsProductPrice(String product_id) {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("product_id", product_id);
            } else {
                map.put("product_id", product_id);
            }
            ApiManager.getService().userproductmsg(map).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<UserProductBean>() {
                @Override
                protected void onSuccess(UserProductBean userProductBean) {
                    super.onSuccess(userProductBean);
                    if (1 == userProductBean.getCode()) {
                        isUserProduct = userProductBean.getData().getUser_product();
                        isContract = userProductBean.getData().getContract();
                        String image=userProductBean.getData().getDescript_image();
                        String btn=userProductBean.getData().getBtn();
                        mProductsbuyPayDialog=new ProductsbuyChargeDialog(ResearchTOSelect_Activity.this,image,btn);
                        alertIosDialog=new AlertIosDialog(ResearchTOSelect_Activity.this);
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
     * Prompts the user to sign a contract. Both buttons hide the overlay and finish this activity.
     * Confirming first opens the signing page in DetailsActivity, with the stored user id as its
     * key parameter.
     */
    private void showDialog() {
        if (alertIosDialog == null) {
            alertIosDialog = new AlertIosDialog(ResearchTOSelect_Activity.this);
        }
        alertIosDialog.builder().setTitle("提示").setMsg("还没签约，请去签约").setCancelable(true).setPositiveButton("确定", v->{
            Intent intent = new Intent(ResearchTOSelect_Activity.this, DetailsActivity.class);
            intent.putExtra("url", "https://portal.example//authent/index?key=" + UserUtils.readUserId());
            intent.putExtra("title", "签约");
            ResearchTOSelect_Activity.this.startActivity(intent);
            alertIosDialog.dismiss();
            linear_layout.setVisibility(View.GONE);

            ResearchTOSelect_Activity.this.finish();
        }).setNegativeButton("取消",v -> {
            alertIosDialog.dismiss();
            linear_layout.setVisibility(View.GONE);
            ResearchTOSelect_Activity.this.finish();
        }).show();
    }
    /**
     * Opens the product-purchase screen with type "product" and this screen's product_id. The
     * caller finishes this activity afterwards.
     */
    private void pay() {

        /**
         * 跳转可开通商品的界面
         */
        Intent intent = new Intent(this, OpenServiceProductActivity.class);
        intent.putExtra("type", "product");
        intent.putExtra("product_id", product_id);
        this.startActivity(intent);

    }
    /**
     * 加载准备选股数据
     */
    private void initDate() {
        // Requests the current page for the channel, adding the session key when a user id is
        // stored, and the callbacks run on the main thread. Without a network only
        // finishLoadFailed runs, which stops the animations and rolls back a load-more page.
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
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

            ApiManager.getService().getnewestcolumndetails(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<NewestHomeColumnDetailsBean>() {
                @Override
                protected void onSuccess(NewestHomeColumnDetailsBean newestHomeColumnDetailsBean) {
                    super.onSuccess(newestHomeColumnDetailsBean);
                    if (1 == newestHomeColumnDetailsBean.getCode()) {

                        // Only a page-one reply replaces the list, so a refresh drops old entries
                        // while a load-more appends to them. For example, after pages 1 and 2 of
                        // 20 entries each the list holds 40, and a refresh brings it back to 20.
                        if (page == 1) {
                            if (list.size() > 0) {
                                list.clear();
                            }
                        }
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);

                        loadinglayout.setStatus(LoadingLayout.Success);

                        list.addAll(newestHomeColumnDetailsBean.getData().getList());
                        // The first successful load builds the adapter and layout manager; later
                        // loads reuse them over the whole accumulated list, not just the new page.
                        if (list.size() > 0) {
                            if (mResearchToSelectAdapter == null) {
                           mResearchToSelectAdapter=new ResearchToSelectAdapter(ResearchTOSelect_Activity.this);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            mRecyclerView.setLayoutManager(linearLayoutManager);
                            mResearchToSelectAdapter.setList(list);
                            mRecyclerView.setAdapter(mResearchToSelectAdapter);
                            } else {
                                mResearchToSelectAdapter.setList(list);
                            }
                            // A full notify is used because the adapter is given the whole list
                            // again, not only the new page.
                            mResearchToSelectAdapter.notifyDataSetChanged();
                        }else{
                            // Reached when the list is still empty after this page was added.
                            loadinglayout.setStatus(LoadingLayout.Empty);
                        }

                    } else {
                        // A code other than 1 is handled like a failed load, but the loading
                        // layout keeps its current status.
                        finishLoadFailed();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Shows the error view, whose reload button retries with the current page.
                    loadinglayout.setStatus(LoadingLayout.Error);
                    finishLoadFailed();
                    super.onError(e);
                }
            });

        } else {
                finishLoadFailed();

        }
    }

    /**
     * Ends both the refresh and load-more animations as failed and undoes the load-more increment,
     * so the next load-more asks for the same page again. Page never drops below 1. For example, a
     * load-more moves page from 2 to 3, the request fails, and page goes back to 2.
     */
    private void finishLoadFailed() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        if (page > 1) {
            page = page - 1;
        }
    }
    /**
     * Load-more stays off while the list does not fill the screen and does not start by itself on
     * a fling. A pull starts a refresh at half the header height.
     */
    private void initRefresh() {
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setHeaderTriggerRate(0.5f);//触发刷新距离 与 HeaderHeight 的比率
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page one makes the success callback clear the old entries.
                page = 1;
                initDate();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request, and finishLoadFailed lowers it again if
                // the request fails.
                page = page + 1;
                initDate();

            }
        });
    }

}
