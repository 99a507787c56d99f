/*
 * Shows a column's short-video items in a two-column staggered grid, fetched 20 at a time from
 * getnewestcolumndetails for the teachannel id taken from the launching intent. Pull-to-refresh,
 * onResume, the reload button and the adapter's update callback all set page to 1 before calling
 * initDate, so the reply clears and refills the shared list, while load-more raises page and
 * appends. A separate userproductmsg request, sent once from initView, fills isUserProduct,
 * isContract and the two dialogs. Clicking the floating linear_layout reads those values in show()
 * to choose between the purchase dialog, phone binding, login or the signing prompt.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.quaterix.tlcj.ui.home.adapter.HomeGridViewShortVideoAdapter;
import com.quaterix.tlcj.ui.home.bean.NewestHomeColumnDetailsBean;
import com.quaterix.tlcj.ui.home.bean.UserProductBean;
import com.quaterix.tlcj.ui.home.h5.DetailsActivity;
import com.quaterix.tlcj.ui.member.BuyNewFragment.utils.SpacesItemDecoration;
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
 * 首页短视频GridView
 */
public class HomeGridViewShortVideoActivity extends BaseAppcompatActivity {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    private HomeGridViewShortVideoAdapter mHomeGridViewShortVideoAdapter;

    /**
     * The single backing list handed to the adapter on every successful reply; a page 1 reply
     * clears it first, and later pages are appended to it.
     */
    private List<NewestHomeColumnDetailsBean.DataBean.ListBean> list = new ArrayList<>();


    /**
     * One-based page number. Each trigger sets or raises it before initDate reads it, and a failed
     * request steps it back down (never below 1) so the next load-more asks for the same page
     * again.
     */
    private int page = 1;
    private int pageSize = 20;


    @BindView(R.id.tv_title)
    TextView tv_title;


    @BindView(R.id.back)
    RelativeLayout relative_back;

   @BindView(R.id.linear_layout)
   LinearLayout linear_layout;

    /**
     * Both are read from intent extras in initView; if an extra is absent the field stays null and
     * is put into the request map as it is.
     */
    String teachannel_id;
    String product_id;

    //是否购买了收费专栏
    int isUserProduct;
    //是否签约了
    int isContract;

    /**
     * Built only inside a successful product reply, so it and alertIosDialog are null until that
     * reply has been handled.
     */
    ProductsbuyChargeDialog mProductsbuyPayDialog;

    AlertIosDialog alertIosDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_grid_view_short_video;
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        // With no intent, the title, loading status, product request and floating layout are all
        // skipped, but the grid, refresh and back button are still set up below.
        if (intent != null){
            //获得专栏id
          teachannel_id = intent.getStringExtra("teachannel_id");
          String name = intent.getStringExtra("name");
          product_id = intent.getStringExtra("product_id");

          if (!TextUtils.isEmpty(name)){
              //名称
              tv_title.setText(name);
          }
            //初始化加载
          loadinglayout.setStatus(LoadingLayout.Loading);
          loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
              @Override
              public void onReload(View v) {
                  // Reloads from the first page after an error status.
                  page = 1;
                  initDate();
              }
          });
            //获得后台专栏是否收费状态
          initIsProductPrice(product_id);
          // Shown before the product reply arrives; a click in that window runs show() with
          // isUserProduct and isContract still at their default of 0.
          linear_layout.setVisibility(View.VISIBLE);
          linear_layout.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  show();
              }
          });
        }


        initRefresh();
        // Two spans, filled column by column as items of differing heights arrive.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mHomeGridViewShortVideoAdapter = new HomeGridViewShortVideoAdapter(HomeGridViewShortVideoActivity.this);
        mRecyclerView.setAdapter(mHomeGridViewShortVideoAdapter);

        //设置我们的间隔
        SpacesItemDecoration decoration=new SpacesItemDecoration(10);
        mRecyclerView.addItemDecoration(decoration);

        //适配器通知更新时重新请求数据
        mHomeGridViewShortVideoAdapter.updatalistener(new HomeGridViewUpdateListener() {
            @Override
            public void updatelistener() {
                // Re-requests from the first page when the adapter asks for fresh data.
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
        // The first page load also starts here, because initView only sets the Loading status and
        // never calls initDate itself.
        super.onResume();
        // Runs on every return to this screen, not only the first. page is reset to 1 here, so the
        // reply replaces the list instead of being appended to what is shown.
        page = 1;
        initDate();
    }

    /**
     * 下拉刷新
     */
    private void initRefresh() {

        // Together with auto load-more being off, load-more fires only when the list fills the
        // screen and the user pulls up past the end.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        //是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        // Closes any header state at setup, before the first request has been sent.
        refreshLayout.finishRefresh(false);

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                page = 1;
                initDate();

            }
        });

        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request. If it fails, initDate's no-network branch or onError
                // lowers it again, so a failed page 3 leaves page at 2 and the next pull asks for
                // 3 again.
                page = page + 1;
                initDate();
            }
        });

    }

    /**
     * 请求数据
     */
    private void initDate() {

        if (!NetUtil.checkNetWork()){
            // Without network, the refresh header and the load-more footer are closed and an
            // advanced page is stepped back. No request is made, and the loading layout keeps its
            // status.
            if (page > 1) {
                page = page - 1;
            }
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
        }else{
            HashMap<String, String> map = new HashMap<>();
            // The two maps differ only in sessionkey, which is added when a user id is stored;
            // teachannel, page_number and page_size are always sent.
            if (UserUtils.readUserId() == null){
                map.put("teachannel", teachannel_id);
                map.put("page_number", String.valueOf(page));
                map.put("page_size", String.valueOf(pageSize));
            }else{
                map.put("sessionkey", UserUtils.readUserId());
                map.put("teachannel", teachannel_id);
                map.put("page_number", String.valueOf(page));
                map.put("page_size", String.valueOf(pageSize));
            }

            // The request runs on the io scheduler and its callbacks on the main thread, so list,
            // adapter and views are only touched on the UI thread.
            ApiManager.getService().getnewestcolumndetails(map)

                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(new NetSubscriber<NewestHomeColumnDetailsBean>() {
                        @Override
                        protected void onSuccess(NewestHomeColumnDetailsBean newestHomeColumnDetailsBean) {
                            super.onSuccess(newestHomeColumnDetailsBean);
                            // A reply with a code other than 1 leaves the list as it was, closes
                            // the spinners and shows the error status.
                            if (1 == newestHomeColumnDetailsBean.getCode()){
                                //目前是下拉刷新状态
                                if (1 == page) {
                                    if (list.size() > 0) {
                                        list.clear();
                                    }
                                }
                                // Both are closed whichever gesture started the request, since
                                // initDate does not record whether it came from refresh or
                                // load-more.
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                //去除loding状态
                                loadinglayout.setStatus(LoadingLayout.Success);
                                // Appended after the clear above, so the size check below sees the
                                // full accumulated list and not just this page.
                                list.addAll(newestHomeColumnDetailsBean.getData().getList());

                                // Empty status appears only when the whole list is empty, such as
                                // a page 1 reply with no items; an empty later page keeps the grid
                                // as it is.
                                if (list.size()>0){
                                    if (mHomeGridViewShortVideoAdapter != null){
                                        // The adapter is given the same list reference each time,
                                        // followed by a full redraw.
                                        mHomeGridViewShortVideoAdapter.setList(list);
                                        mHomeGridViewShortVideoAdapter.notifyDataSetChanged();
                                    }
                                }else{
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            }else{
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadmore(false);
                                loadinglayout.setStatus(LoadingLayout.Error);
                            }

                        }

                        // The whole layout switches to Error even when only a load-more page
                        // failed, and its reload button then restarts from page 1.
                        @Override
                        public void onError(Throwable e) {
                            //数据请求失败
                            loadinglayout.setStatus(LoadingLayout.Error);
                            if (page > 1) {
                                page = page - 1;
                            }
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            super.onError(e);
                        }
                    });
        }
    }



    /*
     * 是否需要购买
     * */
    private void initIsProductPrice(String product_id) {

        // With no network nothing is requested, so the flags stay 0, the dialogs stay null and
        // nothing retries later.
        if (NetUtil.checkNetWork()){

            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("product_id", product_id);
            } else {
                map.put("product_id", product_id);

            }

            // No observeOn is applied here, so onSuccess runs on the io scheduler thread that
            // completes the request.
            ApiManager.getService().userproductmsg(map)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new NetSubscriber<UserProductBean>() {
                        @Override
                        protected void onSuccess(UserProductBean userProductBean) {
                            super.onSuccess(userProductBean);
                            // A code other than 1 leaves the flags and the dialogs exactly as they
                            // were.
                            if (1 == userProductBean.getCode()){
                                //产品是否被购买
                                isUserProduct = userProductBean.getData().getUser_product();
                                //是否需要签约
                                isContract = userProductBean.getData().getContract();
                                //购买按钮
                                String btn = userProductBean.getData().getBtn();
                                //购买图片
                                String image = userProductBean.getData().getDescript_image();

                                mProductsbuyPayDialog = new ProductsbuyChargeDialog(HomeGridViewShortVideoActivity.this, image, btn);
                                alertIosDialog = new AlertIosDialog(HomeGridViewShortVideoActivity.this);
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
     * 点击浮动的框
     */
    private void show() {

        if (1 == isUserProduct){
            mProductsbuyPayDialog.builder().setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged out under both the user id and the third-party id: the login screen
                    // opens with type 1, while the dialog stays open and this screen stays alive.
                    if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null){
                        Intent intent = new Intent(HomeGridViewShortVideoActivity.this, UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }else {
                        // Logged in: opens the service-purchase screen for this product id, then
                        // closes the dialog, hides the floating layout and finishes this activity.
                        Intent intent = new Intent(HomeGridViewShortVideoActivity.this, OpenServiceProductActivity.class);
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
                    // Cancelling also leaves the screen, not just the dialog.
                    mProductsbuyPayDialog.dismiss();
                    linear_layout.setVisibility(View.GONE);
                    finish();
                }
            }).show();
        }else{
            //没购买专栏
            //如果不需要购买不再购买，判断是否签约
            if (isContract == 0) {
                //判断用户是否登录
                if (UserUtils.readUserId() != null){
                    //已经登录了，判断用户是否绑定手机号
                    if (!UserUtils.readMobilePhone()){
                        // Only the plain user id is checked in this branch, unlike the purchase
                        // path above. A false readMobilePhone opens phone binding; otherwise the
                        // signing prompt shows only once the product reply has built
                        // alertIosDialog, and nothing happens before that.
                        Intent intent = new Intent(this, BindPhoneActivity.class);
                        startActivity(intent);
                    }else if (alertIosDialog != null){
                        showDialog();
                    }
                }else {
                    // No stored user id: the login screen opens with type 1, and this activity
                    // stays underneath it.
                    Intent intent = new Intent(this, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }

            }else{
                // Any nonzero isContract hides the floating layout with no dialog and no
                // navigation.
                linear_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 弹框
     */
    private void showDialog(){

        // Both buttons close the dialog, hide the floating layout and finish this activity; only
        // the positive button first opens DetailsActivity on a signing page whose key parameter is
        // the stored user id.
        alertIosDialog.builder().setTitle("提示").setMsg("还没签约，请去签约").setCancelable(true).setPositiveButton("确定", v -> {
            Intent intent = new Intent(HomeGridViewShortVideoActivity.this, DetailsActivity.class);
            intent.putExtra("url", "https://member.example/authent/index?"+"key="+ UserUtils.readUserId());
            intent.putExtra("title","签约");
            startActivity(intent);
            alertIosDialog.dismiss();
            linear_layout.setVisibility(View.GONE);
            finish();
        }).setNegativeButton("取消", v ->{
            alertIosDialog.dismiss();
            linear_layout.setVisibility(View.GONE);
            finish();
        }).show();

    }

}
