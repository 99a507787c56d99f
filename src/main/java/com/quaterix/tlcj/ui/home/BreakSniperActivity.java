/*
 * Shows a vertically paged list of entries for one channel, under a bottom banner that leads to
 * buying a product or signing a contract. initView reads the Intent extras and starts two network
 * requests. initIsProductPrice fills the isUserProduct and isContract flags and builds the dialogs
 * that the banner click handler reads. initDate fills list and hotlinelist and then rebuilds the
 * pager adapter around them. A scroll listener scales pages by their distance from the centre and
 * toggles two looping arrow hints, which onResume restarts and onDestroy clears.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.home.adapter.BreakSniperLayoutAdapter;
import com.quaterix.tlcj.ui.home.bean.NewestHomeColumnDetailsBean;
import com.quaterix.tlcj.ui.home.bean.UserProductBean;
import com.quaterix.tlcj.ui.home.h5.DetailsActivity;
import com.quaterix.tlcj.ui.member.OpenServiceProductActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.player.utils.ProductsbuyChargeDialog;
import com.quaterix.tlcj.utils.AlertIosDialog;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BreakSniperActivity extends BaseActivity {

    /**
     * Each page of this pager shows one element of list; the scroll and layout listeners in
     * initView change the pages' scale.
     */
    @BindView(R.id.viewpager)
    RecyclerViewPager mRecyclerView;
    @BindView(R.id.iv_on)
    ImageView iv_on;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.back)
    RelativeLayout back;
    /**
     * Purchase or contract banner; its click handler picks a path from isUserProduct and
     * isContract, and every path that ends the screen hides it first.
     */
    @BindView(R.id.relative_layout)
    RelativeLayout relative_layout;
    AlertIosDialog alertIosDialog;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Both ids come from the launching Intent: teachannel_id keys the list request, and product_id
     * keys the product request and is forwarded to the purchase screen.
     */
    String teachannel_id;
    String product_id;
    /**
     * Both flags are set only by a product response with code 1, so they stay 0 until then and an
     * early tap takes the not-yet-signed branch.
     */
    int isContract;
    int isUserProduct;
    /**
     * The adapter receives these same list instances, so filling them and then creating the
     * adapter is what puts pages on screen.
     */
    List<NewestHomeColumnDetailsBean.DataBean.ListBean> list = new ArrayList<>();
    List<NewestHomeColumnDetailsBean.DataBean.HotLinebean> hotlinelist = new ArrayList<>();
    /**
     * Nothing shown here changes page, so every load asks for page 1 and replaces list.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Built together with alertIosDialog, and only in the product response's code-1 branch.
     */
    ProductsbuyChargeDialog mProductsbuyPayDialog;
    AlphaAnimation alphaAnimationGONE;
    AlphaAnimation alphaAnimationVISIBLE;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_breaksniper;
    }

    @Override
    protected void initView() {
        // With a null Intent nothing is wired and no request is sent.
        Intent intent = getIntent();
        if (intent != null) {
            teachannel_id = intent.getStringExtra("teachannel_id");
            product_id = intent.getStringExtra("product_id");
            String name = intent.getStringExtra("name");
            if (!TextUtils.isEmpty(name)) {
                tv_title.setText(name);
            }

            // Runs asynchronously; the banner can be tapped before the flags and dialogs it
            // depends on are set.
            initIsProductPrice(product_id);

            relative_layout.setVisibility(View.VISIBLE);

            //产品购买的提示
            relative_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**1产品优惠价格--点击购买支付  弹出dialog窗口 直接支付
                     * */
                    if (1 == isUserProduct) {
                        mProductsbuyPayDialog.builder()
                                .setNegativeButton(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // With neither user id stored, the user center opens with
                                        // type 1 while the dialog and this screen stay open;
                                        // otherwise the purchase screen opens and this screen
                                        // closes.
                                        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                                            Intent intent = new Intent(BreakSniperActivity.this, UserCenterActivity.class);
                                            intent.putExtra("type", 1);
                                            startActivity(intent);
                                        } else {
                                            pay();
                                            mProductsbuyPayDialog.dismiss();

                                            relative_layout.setVisibility(View.GONE);
                                            finish();
                                        }
                                    }
                                }).setCancleButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancelling also closes this screen, so the banner cannot be
                                // shown again here.
                                mProductsbuyPayDialog.dismiss();
                                relative_layout.setVisibility(View.GONE);
                                finish();
                            }
                        }).show();
                    } else {
                        /**2未签约:先登录、绑定手机,再去签约 */
                        if (isContract == 0) {
                            // Not signed: a logged-in user must first have a bound phone before
                            // the signing dialog appears; a logged-out user goes to the user
                            // center.
                            if (UserUtils.readUserId() != null) {
                                if (!UserUtils.readMobilePhone()) {
                                    Intent intent = new Intent(BreakSniperActivity.this, BindPhoneActivity.class);
                                    startActivity(intent);
                                } else {
                                    showDialog();
                                }

                            } else {
                                Intent intent = new Intent(BreakSniperActivity.this, UserCenterActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }

                        } else {
                            /**3已签约,不显示按钮 */
                            relative_layout.setVisibility(View.GONE);
                        }
                    }
                }
            });

            // The layout stays in Loading until initDate's response arrives; the reload listener
            // repeats the same request after an error or empty state.
            loadinglayout.setStatus(LoadingLayout.Loading);
            loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    initDate();
                }
            });
            initDate();
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int i, int i1) {
                    // With 5 items lastposition is 4: at position 0 only iv_on shows, at 4 only
                    // iv_back, and in between both show. Each branch restarts the looping
                    // animations on every scroll callback, so each loop starts again from its
                    // offset of 0.
                    int lastposition = list.size() - 1;
                    if (mRecyclerView.getCurrentPosition() == 0) {
                        startbottomTranslateAnimation();
                        iv_back.setVisibility(View.GONE);
                        iv_on.setVisibility(View.VISIBLE);
                        iv_back.clearAnimation();
                    } else if (mRecyclerView.getCurrentPosition() == lastposition) {
                        startTopTranslateAnimation();
                        iv_back.setVisibility(View.VISIBLE);
                        iv_on.setVisibility(View.GONE);
                        iv_on.clearAnimation();
                    } else {
                        startTopTranslateAnimation();
                        startbottomTranslateAnimation();
                        iv_back.setVisibility(View.VISIBLE);
                        iv_on.setVisibility(View.VISIBLE);
                    }

                    // scale pages down as they move away from the center
                    int childCount = mRecyclerView.getChildCount();
                    // padding is half the horizontal space left beside the first child and is then
                    // compared with vertical tops; with a child as wide as the pager it is 0.
                    int width = mRecyclerView.getChildAt(0).getWidth();
                    int padding = (mRecyclerView.getWidth() - width) / 2;

                    for (int j = 0; j < childCount; j++) {
                        View v = recyclerView.getChildAt(j);
                        float rate = 0;
                        // Pages at or above the threshold shrink as they move up. With padding 0,
                        // height 1500 and top -300, rate is 300/1500 = 0.2 and scale 0.98; at top
                        // -1500 or higher the scale is 0.9.
                        if (v.getTop() <= padding) {
                            if (v.getTop() >= padding - v.getHeight()) {
                                rate = (padding - v.getTop()) * 1f / v.getHeight();
                            } else {
                                rate = 1;
                            }
                            v.setScaleY(1 - rate * 0.1f);
                            v.setScaleX(1 - rate * 0.1f);
                        } else {
                            // Pages below grow toward full size as they move up. With padding 0,
                            // pager height 1500, top 600 and height 1500, rate is 900/1500 = 0.6
                            // and scale 0.96; a top past the pager bottom leaves rate 0 and scale
                            // 0.9.
                            if (v.getTop() <= recyclerView.getHeight() - padding) {
                                rate = (recyclerView.getHeight() - padding - v.getTop()) * 1f / v.getHeight();
                            }
                            v.setScaleY(0.9f + rate * 0.1f);
                            v.setScaleX(0.9f + rate * 0.1f);
                        }
                    }
                }
            });

            mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                    // Sets the starting look before any scroll: with fewer than 3 children only
                    // the second is squashed vertically, otherwise the first and third are; only
                    // scaleY is changed here.
                    if (mRecyclerView.getChildCount() < 3) {
                        if (mRecyclerView.getChildAt(1) != null) {
                            mRecyclerView.getChildAt(1).setScaleY(0.9f);
                        }
                    } else {
                        if (mRecyclerView.getChildAt(0) != null) {
                            mRecyclerView.getChildAt(0).setScaleY(0.9f);
                        }
                        if (mRecyclerView.getChildAt(2) != null) {
                            mRecyclerView.getChildAt(2).setScaleY(0.9f);
                        }
                    }
                }
            });

        }
    }

    private void initIsProductPrice(String product_id) {
        /**1 获取产品相关信息的接口*/
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            // product_id is always sent, and sessionkey is added only when a user id is stored.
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
                            // Any other code leaves the flags and dialogs unchanged.
                            if (1 == userProductBean.getCode()) {
                                isUserProduct = userProductBean.getData().getUser_product();
                                isContract = userProductBean.getData().getContract();
                                String image = userProductBean.getData().getDescript_image();
                                String btn = userProductBean.getData().getBtn();

                                mProductsbuyPayDialog = new ProductsbuyChargeDialog(BreakSniperActivity.this, image, btn);
                                alertIosDialog = new AlertIosDialog(BreakSniperActivity.this);
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    private void showDialog() {
        // Created here if the product response has not already done so.
        if (alertIosDialog == null) {
            alertIosDialog = new AlertIosDialog(BreakSniperActivity.this);
        }
        alertIosDialog.builder().setTitle("提示")
                .setMsg("还没签约，请去签约")
                .setCancelable(true)
                .setPositiveButton("确定", view -> {

                    /**签约的跳转,需要登录的返回用户的key值*/
                    Intent intent = new Intent(BreakSniperActivity.this, DetailsActivity.class);
                    String signUrl = "https://sign.example//authent/index?key=" + UserUtils.readUserId();
                    intent.putExtra("url", signUrl);
                    intent.putExtra("title", "签约");
                    startActivity(intent);
                    alertIosDialog.dismiss();
                    relative_layout.setVisibility(View.GONE);
                    finish();


                }).setNegativeButton("取消",view -> {
            // Declining also hides the banner and closes this screen, so both buttons end the
            // activity.
            relative_layout.setVisibility(View.GONE);
            alertIosDialog.dismiss();
            finish();
                }).show();
    }

    private void pay() {
        // The purchase screen receives type "product" and the product_id taken from the Intent.
        Intent intent = new Intent(this, OpenServiceProductActivity.class);
        intent.putExtra("type", "product");
        intent.putExtra("product_id", product_id);
        startActivity(intent);

    }


    private void alphaAnimationGONE() {
        // Fades from transparent to opaque over 300 ms.
        alphaAnimationGONE = new AlphaAnimation(0f, 1.0f);
        alphaAnimationGONE.setDuration(300);
    }

    private void alphaAnimationVISIBLE() {
        // Fades from opaque to transparent over 200 ms.
        alphaAnimationVISIBLE = new AlphaAnimation(1f, 0.0f);
        alphaAnimationVISIBLE.setDuration(200);
    }


    private void startTopTranslateAnimation() {
        // Moves iv_back down 50 px over 2 s, slowing toward the end. The end listener starts the
        // same animation again, so it loops until cleared; each call builds a new instance that
        // replaces the one on the view.
        final TranslateAnimation translateanimation = new TranslateAnimation(0, 0, 0, 50);
        translateanimation.setDuration(2000);
        translateanimation.setInterpolator(new DecelerateInterpolator());
        if (iv_back != null) {
            iv_back.startAnimation(translateanimation);
        }
        translateanimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iv_back.startAnimation(translateanimation);
            }
        });
    }


    private void startbottomTranslateAnimation() {
        // Mirror of startTopTranslateAnimation for iv_on: it moves 50 px up, with the same
        // duration, easing and restart-on-end loop.
        final TranslateAnimation translateanimation = new TranslateAnimation(0, 0, 0, -50);
        translateanimation.setDuration(2000);
        translateanimation.setInterpolator(new DecelerateInterpolator());
        if (iv_on != null) {
            iv_on.startAnimation(translateanimation);
        }
        translateanimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iv_on.startAnimation(translateanimation);
            }
        });
    }


    private void initDate() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            // Both branches send the same channel, today's date from DateUtils and the paging
            // values; a logged-in user also sends sessionkey.
            if (UserUtils.readUserId() == null) {
                map.put("teachannel", teachannel_id);
                map.put("datetime", DateUtils.getToday());
                map.put("page_num", String.valueOf(page));
                map.put("page_size", String.valueOf(pageSize));

            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("teachannel", teachannel_id);
                map.put("datetime", DateUtils.getToday());
                map.put("page_num", String.valueOf(page));
                map.put("page_size", String.valueOf(pageSize));
            }
            ApiManager.getService().getnewestcolumndetails(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<NewestHomeColumnDetailsBean>() {
                @Override
                protected void onSuccess(NewestHomeColumnDetailsBean newestHomeColumnDetailsBean) {
                    super.onSuccess(newestHomeColumnDetailsBean);
                    if (1 == newestHomeColumnDetailsBean.getCode()) {

                        // Page 1 replaces whatever an earlier load left in list.
                        if (page == 1) {
                            if (list.size() > 0) {
                                list.clear();
                            }
                        }

                        loadinglayout.setStatus(LoadingLayout.Success);

                        list.addAll(newestHomeColumnDetailsBean.getData().getList());
                        hotlinelist.addAll(newestHomeColumnDetailsBean.getData().getHotline());

                        // A single entry hides both arrow hints, since there is nothing to page
                        // to.
                        if (list.size() > 0) {
                            if (list.size() == 1) {
                                iv_back.setVisibility(View.GONE);
                                iv_on.setVisibility(View.GONE);
                            }
                            // Each successful load builds a new layout manager and adapter over
                            // the shared lists and sets the pager's paging thresholds.
                            LinearLayoutManager layout = new LinearLayoutManager(BreakSniperActivity.this,
                                    LinearLayoutManager.VERTICAL, false);
                            mRecyclerView.setTriggerOffset(0.15f);
                            mRecyclerView.setFlingFactor(0.25f);

                            mRecyclerView.setLayoutManager(layout);
                            mRecyclerView.setAdapter(new BreakSniperLayoutAdapter(BreakSniperActivity.this, mRecyclerView, list, hotlinelist));
                            mRecyclerView.setHasFixedSize(true);
                            mRecyclerView.setLongClickable(true);

                        } else {
                            // A code-1 response with no entries shows the empty state; the reload
                            // listener can request again.
                            loadinglayout.setStatus(LoadingLayout.Empty);

                        }

                    } else {
                        // A code other than 1 and a transport error both show the error state with
                        // reload.
                        loadinglayout.setStatus(LoadingLayout.Error);
                    }
                }


                @Override
                public void onError(Throwable e) {
                    loadinglayout.setStatus(LoadingLayout.Error);
                    super.onError(e);
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starts both arrow loops each time the screen returns to the foreground; onScrolled
        // restarts them again later.
        startTopTranslateAnimation();
        startbottomTranslateAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the looping translate animations from both arrows when the screen is destroyed.
        if (iv_back != null) {
            iv_back.clearAnimation();
        }
        if (iv_on != null) {
            iv_on.clearAnimation();
        }
    }

}
