/*
 * Shows a one-day-tour product page: a horizontally paged list of stock cards, a header image and
 * text, and a line chart that switches between week, month, half-year and all periods. initView
 * reads the product from the launching intent, starts two network requests and wires the click
 * handlers. The stock-list response builds the RecyclerView and its layout manager, which the
 * arrow buttons then drive through move and smoothMoveToPosition. The user-product response stores
 * purchase and contract flags and two dialogs, which show() reads when the overlay layout is
 * tapped to route the user to purchase, login, phone binding or contract signing. Chart tabs go
 * through initFragment, which keeps one lazily created fragment per period and hides the others.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.home.Utils.LocalJsonResolutionUtils;
import com.quaterix.tlcj.ui.home.adapter.OneDayTourRecyclerAdapter;
import com.quaterix.tlcj.ui.home.bean.IncomeBean;
import com.quaterix.tlcj.ui.home.bean.LineChartBean;
import com.quaterix.tlcj.ui.home.bean.OneDayTourStockListBean;
import com.quaterix.tlcj.ui.home.bean.UserProductBean;
import com.quaterix.tlcj.ui.home.h5.DetailsActivity;
import com.quaterix.tlcj.ui.home.onedaytour.OneDayTourEarningsAllLineChartFragment;
import com.quaterix.tlcj.ui.home.onedaytour.OneDayTourEarningsHalfyearLineChartFragment;
import com.quaterix.tlcj.ui.home.onedaytour.OneDayTourEarningsMonthLineChartFragment;
import com.quaterix.tlcj.ui.home.onedaytour.OneDayTourEarningsWeekLineChartFragment;
import com.quaterix.tlcj.ui.member.OpenServiceProductActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.player.utils.ProductsbuyChargeDialog;
import com.quaterix.tlcj.utils.AlertIosDialog;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OneDayTourActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_halfyear)
    TextView tv_halfyear;
    @BindView(R.id.tv_all)
    TextView tv_all;

    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.linear_layout)
    LinearLayout linear_layout;
    /**
     * Adapter index the arrow buttons aim at; it is recomputed from the layout manager on every
     * press, so its stored value is never read between presses.
     */
    private int currentPosition = 0;
    /**
     * The four chart fragments stay null until their tab is first chosen; initFragment creates
     * each one once and afterwards only shows or hides it, so each keeps its state across tab
     * switches.
     */
    OneDayTourEarningsWeekLineChartFragment mEarningsTrendWeekLineChartFragment;
    OneDayTourEarningsMonthLineChartFragment mEarningsTrendMonthLineChartFragment;
    OneDayTourEarningsHalfyearLineChartFragment mEarningsTrendHalfyearLineChartFragment;
    OneDayTourEarningsAllLineChartFragment mEarningsTrendAllLineChartFragment;
    /**
     * Assigned in the same stock-list success callback as the adapter and null before that, which
     * is why the arrow handlers test it before touching either.
     */
    LinearLayoutManager mLinearLayoutManager;
    OneDayTourRecyclerAdapter mOneDayTourRecyclerAdapter;
    /**
     * Backing list handed to the adapter; response items are appended to it, never replacing
     * earlier contents.
     */
    List<OneDayTourStockListBean.DataBean.DaytripBean> listdata = new ArrayList<OneDayTourStockListBean.DataBean.DaytripBean>();
    List<IncomeBean> list;
    String teachannel_id;
    /**
     * Flags from the user-product response, read by show(); both stay at the int default 0 until a
     * response with code 1 arrives, so a tap before then falls into the contract branch.
     */
    int isUserProduct, isContract;
    String product_id,descript_image;
    /**
     * Built only in a successful user-product response; null until then.
     */
    AlertIosDialog alertIosDialog;
    LineChartBean lineChartBean;
    /**
     * Like alertIosDialog, created only when the user-product request returns code 1.
     */
    ProductsbuyChargeDialog mProductsbuyPayDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_day_tour;
    }
    @Override
    protected void initView() {
        Intent intent = getIntent();
        // All setup sits inside this check, so without an intent no request is made and no handler
        // is attached.
        if (intent != null) {
            teachannel_id = intent.getStringExtra("teachannel_id");
            product_id = intent.getStringExtra("product_id");
            String name = intent.getStringExtra("name");
            if (!TextUtils.isEmpty(name)) {
                tv_title.setText(name);
            }
            // Both this request and initStocklist are asynchronous, so the overlay can be tapped
            // before either has answered.
            initIsProductPrice(product_id);
            linear_layout.setVisibility(View.VISIBLE);
            linear_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show();
                }
            });
            // Parsed from the bundled line_chart.json through LocalJsonResolutionUtils; list takes
            // its client accumulative rate series.
            lineChartBean = LocalJsonResolutionUtils.JsonToObject(this, "line_chart.json", LineChartBean.class);
            list = lineChartBean.getGRID0().getResult().getClientAccumulativeRate();
            initStocklist();
            // The week chart is the initial tab; initFragment also applies the matching tab
            // styling.
            initFragment(0);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            tv_week.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectWeek();
                    initFragment(0);
                }
            });
            tv_month.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectMoth();
                    initFragment(1);
                }
            });
            tv_halfyear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selecthalfyear();
                    initFragment(2);
                }
            });
            tv_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectall();
                    initFragment(3);
                }
            });
            iv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mLinearLayoutManager is assigned only when the stock list loads, so the
                    // arrows do nothing until that load has finished. findFirstCompletelyVisibleItemPosition
                    // gives -1 when no item is fully visible, and -1 fails the > 0 check, so
                    // nothing moves.
                    if (mLinearLayoutManager == null) {
                        return;
                    }
                    currentPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (currentPosition > 0) {
                        currentPosition = currentPosition - 1;
                        move(currentPosition);
                    }
                }
            });
            iv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLinearLayoutManager == null) {
                        return;
                    }
                    currentPosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // Advances one item unless the last fully visible item is already the final
                    // index, in which case it moves to that same position. Example with 5 items:
                    // last fully visible 2 gives a target of 3; last fully visible 4 meets 4 >= 4
                    // and stays at 4. If no item is fully visible, -1 is below 4, so the target
                    // becomes 0. The adapter is non-null here because it is set together with
                    // mLinearLayoutManager.
                    if (currentPosition >= mOneDayTourRecyclerAdapter.getItemCount() - 1) {
                        move(currentPosition);
                    } else {
                        currentPosition = currentPosition + 1;
                        move(currentPosition);

                    }
                }
            });
        }
    }
    /**
     * Asks the server for the user's status on this product, only when NetUtil reports
     * connectivity; offline, the flags stay 0 and both dialogs stay null.
     */
    private void initIsProductPrice(String product_id) {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            // The sessionkey is sent only when a user ID is stored, so an anonymous request
            // carries just product_id.
            if (UserUtils.readUserId() != null){
                map.put("sessionkey",UserUtils.readUserId());
                map.put("product_id", product_id);
            }else {
                map.put("product_id", product_id);
            }
            ApiManager.getService().userproductmsg(map)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new NetSubscriber<UserProductBean>(){
                        @Override
                        protected void onSuccess(UserProductBean userProductBean) {
                            super.onSuccess(userProductBean);
                            // Only code 1 updates state; any other code leaves the flags and
                            // dialogs as they were.
                            if (1==userProductBean.getCode()) {
                                isUserProduct=userProductBean.getData().getUser_product();
                                isContract=userProductBean.getData().getContract();
                                descript_image=userProductBean.getData().getDescript_image();
                                String btn=userProductBean.getData().getBtn();
                                // The purchase dialog is built from the response's description
                                // image and button text.
                                mProductsbuyPayDialog = new ProductsbuyChargeDialog(OneDayTourActivity.this, descript_image,btn);
                                alertIosDialog=new AlertIosDialog(OneDayTourActivity.this);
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
     * Routes an overlay tap by the stored flags: isUserProduct 1 opens the purchase dialog;
     * otherwise isContract 0 starts the contract path; otherwise the overlay is just hidden.
     * Example: isUserProduct 0 and isContract 1 reach the last branch and only hide linear_layout.
     */
    private void show() {
        if (1 == isUserProduct) {
            // 判断用户是否购买服务
            mProductsbuyPayDialog.builder().setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Either a user ID or a third-party user ID counts as logged in; only when
                    // both are null does the tap open UserCenterActivity with type 1, leaving this
                    // page and dialog open.
                    if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                        Intent intent = new Intent(OneDayTourActivity.this, UserCenterActivity.class);
                        intent.putExtra("type",1);
                        startActivity(intent);
                    } else {
                        // pay() starts the purchase screen and this activity then finishes, so the
                        // user does not come back to this page from there.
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
        } else if (0 == isContract) {
            // This branch tests readUserId only, so a third-party ID alone leads to
            // UserCenterActivity here, unlike the purchase dialog check.
            if (UserUtils.readUserId() != null) {
                if (!UserUtils.readMobilePhone()) {
                    Intent bindPhoneIntent = new Intent();
                    bindPhoneIntent.setClass(this, BindPhoneActivity.class);
                    startActivity(bindPhoneIntent);
                } else if (alertIosDialog != null) {
                    showDialog();
                }
            } else {
                Intent inte = new Intent(this, UserCenterActivity.class);
                inte.putExtra("type",1);
                startActivity(inte);
            }
        } else {
            linear_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Both buttons dismiss the dialog, hide the overlay and finish the activity; the positive one
     * first opens DetailsActivity on the signing page, passing the stored user ID as the key query
     * parameter.
     */
    private void showDialog() {
        alertIosDialog.builder()
                .setTitle("提示")
                .setMsg("还没签约，请去签约")
                .setCancelable(true)
                .setPositiveButton("确定", v -> {
                    Intent intent = new Intent(this, DetailsActivity.class);
                    intent.putExtra("url", "https://hy.example/authent/index?key=" + UserUtils.readUserId());
                    intent.putExtra("title", "签约");
                    startActivity(intent);
                    alertIosDialog.dismiss();
                    linear_layout.setVisibility(View.GONE);
                    finish();
                })
                .setNegativeButton("取消", v -> {
                    alertIosDialog.dismiss();
                    linear_layout.setVisibility(View.GONE);
                    finish();

                }).show();
    }

    /**
     * Opens the purchase screen with type "product" and the product_id read from the intent.
     */
    private void pay() {
        Intent intent = new Intent(this, OpenServiceProductActivity.class);
        intent.putExtra("type", "product");
        intent.putExtra("product_id",product_id);
        startActivity(intent);
    }

    /**
     * Loads the stock cards and header content, with results delivered on the main thread because
     * the callback builds views. It is called once from initView, and since listdata is only
     * appended to, a second call would add the items again.
     */
    private void initStocklist() {
        if (NetUtil.checkNetWork()) {
            ApiManager.getService().getonedaytourlist()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<OneDayTourStockListBean>() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.M)
                        protected void onSuccess(OneDayTourStockListBean oneDayTourStockListBean) {
                            super.onSuccess(oneDayTourStockListBean);
                            if (1 == oneDayTourStockListBean.getCode()) {
                                listdata.addAll(oneDayTourStockListBean.getData().getDaytrip());
                                // The layout manager and adapter are created here rather than in
                                // initView, so the list has no layout manager until this response
                                // arrives.
                                mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
                                mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                recycler.setLayoutManager(mLinearLayoutManager);
                                mOneDayTourRecyclerAdapter = new OneDayTourRecyclerAdapter(OneDayTourActivity.this, listdata);
                                recycler.setAdapter(mOneDayTourRecyclerAdapter);
                                // PagerSnapHelper makes flings settle on one card at a time, and
                                // the arrow scrolls end snapped to a card the same way.
                                PagerSnapHelper snapHelper = new PagerSnapHelper();
                                snapHelper.attachToRecyclerView(recycler);
                                mOneDayTourRecyclerAdapter.notifyDataSetChanged();

                                recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
                                    boolean isSlidingToLast = false;

                                    @Override
                                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                        super.onScrollStateChanged(recyclerView, newState);
                                        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                                        //获取第一个可见view的位置
                                        int firstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                                        //获取最后一个可见view的位置
                                        int lastItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                                        if (firstItemPosition > 0 && lastItemPosition >= mOneDayTourRecyclerAdapter.getItemCount() - 1) {
                                        } else {

                                        }
                                    }

                                    @Override
                                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                        super.onScrolled(recyclerView, dx, dy);
                                        //dx用来判断横向滑动方向，dy用来判断纵向滑动方向
                                        if (dx > 0) {
                                            //大于0表示，正在向右滚动
                                            isSlidingToLast = true;
                                        } else {
                                            //小于等于0表示停止或向左滚动
                                            isSlidingToLast = false;
                                        }
                                    }
                                });
                                if (!TextUtils.isEmpty(oneDayTourStockListBean.getData().getThumb())) {
                                    // A thumb containing "http" anywhere is used as a full URL;
                                    // anything else is treated as a relative path and appended to
                                    // a fixed base URL, e.g. "img/a.png" becomes the base followed
                                    // by "img/a.png".
                                    if (oneDayTourStockListBean.getData().getThumb().contains("http")) {
                                    Glide.with(OneDayTourActivity.this).load(oneDayTourStockListBean.getData().getThumb())
                                            .centerCrop()
                                            .into(iv_image);
                                }else {
                                        Glide.with(OneDayTourActivity.this).load("http://cloud.example/" + oneDayTourStockListBean.getData().getThumb())
                                                .centerCrop()
                                                .into(iv_image);
                                    }
                                }
                                // The text is set only for non-empty content, so otherwise tv_msg
                                // keeps whatever it already shows.
                                if (!TextUtils.isEmpty(oneDayTourStockListBean.getData().getContent())) {
                                    tv_msg.setText(oneDayTourStockListBean.getData().getContent());
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    private void move(int n) {
        if (n <= 0 || n < mOneDayTourRecyclerAdapter.getItemCount() - 1) {
        }
        // Stopping any running scroll or fling first means smoothMoveToPosition reads visible
        // positions from a list that is no longer moving.
        recycler.stopScroll();
        smoothMoveToPosition(n);
    }

    /**
     * Picks a scroll method by where n lies relative to the visible range; first and last visible
     * include partly shown items.
     */
    private void smoothMoveToPosition(int n) {
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();

        // A target at or before the first visible item is scrolled into view from the left by
        // smoothScrollToPosition.
        if (n <= firstItem) {
            recycler.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // horizontal list: scroll by the target child's left offset
            int left = recycler.getChildAt(n - firstItem).getLeft();
            recycler.smoothScrollBy(left, 0);
        } else {
            // A target beyond the last visible item lets smoothScrollToPosition bring it in from
            // the right.
            recycler.smoothScrollToPosition(n);
        }
    }

    /**
     * @param i 初始化fragment
     */
    private void initFragment(int i) {
        // Each call hides every existing chart fragment, then adds the chosen one to R.id.fragment
        // on first use or shows it afterwards, and commits. Values 0 to 3 map to week, month,
        // half-year and all; any other value hits default, so all charts end up hidden and the tab
        // styling is left unchanged.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (i) {
            case 0:
                selectWeek();
                if (mEarningsTrendWeekLineChartFragment == null) {
                    mEarningsTrendWeekLineChartFragment = new OneDayTourEarningsWeekLineChartFragment();
                    transaction.add(R.id.fragment, mEarningsTrendWeekLineChartFragment);
                } else {
                    transaction.show(mEarningsTrendWeekLineChartFragment);
                }
                break;
            case 1:
                selectMoth();
                if (mEarningsTrendMonthLineChartFragment == null) {
                    mEarningsTrendMonthLineChartFragment = new OneDayTourEarningsMonthLineChartFragment();
                    transaction.add(R.id.fragment, mEarningsTrendMonthLineChartFragment);
                } else {
                    transaction.show(mEarningsTrendMonthLineChartFragment);
                }
                break;
            case 2:
                selecthalfyear();
                if (mEarningsTrendHalfyearLineChartFragment == null) {
                    mEarningsTrendHalfyearLineChartFragment = new OneDayTourEarningsHalfyearLineChartFragment();
                    transaction.add(R.id.fragment, mEarningsTrendHalfyearLineChartFragment);
                } else {
                    transaction.show(mEarningsTrendHalfyearLineChartFragment);
                }
                break;
            case 3:
                selectall();
                if (mEarningsTrendAllLineChartFragment == null) {
                    mEarningsTrendAllLineChartFragment = new OneDayTourEarningsAllLineChartFragment();
                    transaction.add(R.id.fragment, mEarningsTrendAllLineChartFragment);
                } else {
                    transaction.show(mEarningsTrendAllLineChartFragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();

    }

    /**
     * @param transaction 隐藏fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only non-null fragments are hidden, because a fragment not yet created was never added
        // to the transaction manager.
        if (mEarningsTrendWeekLineChartFragment != null) {
            transaction.hide(mEarningsTrendWeekLineChartFragment);
        }
        if (mEarningsTrendMonthLineChartFragment != null) {
            transaction.hide(mEarningsTrendMonthLineChartFragment);
        }
        if (mEarningsTrendHalfyearLineChartFragment != null) {
            transaction.hide(mEarningsTrendHalfyearLineChartFragment);
        }
        if (mEarningsTrendAllLineChartFragment != null) {
            transaction.hide(mEarningsTrendAllLineChartFragment);
        }
    }

    /**
     * Gives one tab the selected background and shouyired text and resets the other three; the
     * four select methods mirror each other, so any change to tab styling has to be made in all
     * four.
     */
    private void selectall() {
        tv_all.setBackgroundResource(R.drawable.shape_earningstrend_selbg);
        tv_week.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_month.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_halfyear.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_week.setTextColor(getResources().getColor(R.color.colorTextG2));
        tv_month.setTextColor(getResources().getColor(R.color.colorTextG2));
        tv_halfyear.setTextColor(getResources().getColor(R.color.colorTextG2));
        tv_all.setTextColor(getResources().getColor(R.color.shouyired));
    }

    private void selecthalfyear() {
        tv_halfyear.setBackgroundResource(R.drawable.shape_earningstrend_selbg);
        tv_week.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_month.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_all.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_week.setTextColor(getResources().getColor(R.color.colorTextG2));
        tv_month.setTextColor(getResources().getColor(R.color.colorTextG2));
        tv_halfyear.setTextColor(getResources().getColor(R.color.shouyired));
        tv_all.setTextColor(getResources().getColor(R.color.colorTextG2));
    }

    private void selectMoth() {
        tv_month.setBackgroundResource(R.drawable.shape_earningstrend_selbg);
        tv_week.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_halfyear.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_all.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_week.setTextColor(getResources().getColor(R.color.colorTextG2));
        tv_month.setTextColor(getResources().getColor(R.color.shouyired));
        tv_halfyear.setTextColor(getResources().getColor(R.color.colorTextG2));
        tv_all.setTextColor(getResources().getColor(R.color.colorTextG2));
    }

    private void selectWeek() {
        tv_week.setBackgroundResource(R.drawable.shape_earningstrend_selbg);
        tv_month.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_halfyear.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_all.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_week.setTextColor(getResources().getColor(R.color.shouyired));
        tv_month.setTextColor(getResources().getColor(R.color.colorTextG2));
        tv_halfyear.setTextColor(getResources().getColor(R.color.colorTextG2));
        tv_all.setTextColor(getResources().getColor(R.color.colorTextG2));
    }
}
