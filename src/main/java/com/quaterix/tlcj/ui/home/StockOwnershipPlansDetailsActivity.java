/*
 * Shows the stock ownership plan screen for one teacherId taken from the launching Intent.
 * initView reads the extras and starts up to two network requests. It also builds a two-page
 * fragment pager and wires three click handlers. The "type" extra picks which update request fills
 * the list view: StockOwnershipUpdateBean rows go into list, KingWas rows go into listdata. The
 * stock pool request always runs and fills the summary text views. The iv_update handler shares
 * the IsUpdateShow flag with both list adapters, and it only touches an adapter whose backing list
 * is non-empty, which is the only case in which that adapter was created.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.home.StockOwnershipDetailsFragment.EarningsTrendFragment;
import com.quaterix.tlcj.ui.home.StockOwnershipDetailsFragment.OperatingHistoryFragment;
import com.quaterix.tlcj.ui.home.View.MyViewPager;
import com.quaterix.tlcj.ui.home.View.NestedListView;
import com.quaterix.tlcj.ui.home.adapter.KingWasStockownershipdetailsUpdateAdapter;
import com.quaterix.tlcj.ui.home.adapter.StockownershipdetailsUpdateAdapter;
import com.quaterix.tlcj.ui.home.bean.KingWasStockOwnershipUpdateBean;
import com.quaterix.tlcj.ui.home.bean.StockOwnershipStockPoolBean;
import com.quaterix.tlcj.ui.home.bean.StockOwnershipUpdateBean;
import com.quaterix.tlcj.ui.member.OpenServiceProductActivity;
import com.quaterix.tlcj.ui.player.utils.ProductsbuyChargeDialog;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description 持股计划详情
 */

public class StockOwnershipPlansDetailsActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_todayearnings)
    TextView tv_todayearnings;
    @BindView(R.id.tv_updatetime)
    TextView tv_updatetime;
    @BindView(R.id.tv_stockpooltime)
    TextView tv_stockpooltime;
    @BindView(R.id.tv_monthincome)
    TextView tv_monthincome;
    @BindView(R.id.tv_accumulatedincome)
    TextView tv_accumulatedincome;
    @BindView(R.id.tv_shippingspace)
    TextView tv_shippingspace;
    @BindView(R.id.tv_existingresources)
    TextView tv_existingresources;
    @BindView(R.id.tv_initialfunding)
    TextView tv_initialfunding;
    @BindView(R.id.tv_totalmoney)
    TextView tv_totalmoney;
    @BindView(R.id.tv_expendablefund)
    TextView tv_expendablefund;
    @BindView(R.id.listview)
    NestedListView listview;
    @BindView(R.id.slidingtabLayout)
    SlidingTabLayout slidingtabLayout;
    @BindView(R.id.viewpager)
    MyViewPager viewpager;
    @BindView(R.id.tv_fenxiantishi)
    TextView tv_fenxiantishi;
    @BindView(R.id.iv_update)
    ImageView iv_update;
    @BindView(R.id.iv_gupiaochi)
    ImageView iv_gupiaochi;
    @BindView(R.id.lienar_goneview)
    LinearLayout lienar_goneview;
    /**
     * Rows from the type "0" request, cleared and refilled in place on each successful response.
     * The iv_update handler checks its size before using the matching adapter.
     */
    private List<StockOwnershipUpdateBean.DataBean> list = new ArrayList<>();
    /**
     * Rows from the type "1" request, read from the nested getData().getList() of the response and
     * guarded by size the same way as list.
     */
    private List<KingWasStockOwnershipUpdateBean.DataBean.ListBean> listdata = new ArrayList<>();
    /**
     * Both adapters stay null until their request returns at least one row, so every use of them
     * is behind a size check on the backing list.
     */
    StockownershipdetailsUpdateAdapter mStockownershipdetailsUpdateAdapter;
    KingWasStockownershipdetailsUpdateAdapter mKingWasStockownershipdetailsUpdateAdapter;
    /**
     * Sent as teacher_id in all three requests and passed to both pager fragments; it is null if
     * the Intent lacks the extra.
     */
    String teacherId;
    String title;
    String type;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Index-aligned with mFragments: position 0 is the earnings trend page and position 1 is the
     * operating history page, and MyPagerAdapter reads titles by the same index.
     */
    private final String[] mTitles = {"收益走势", "历史操作"};
    private MyPagerAdapter mAdapter;
    /**
     * False means collapsed, which matches the true passed to setlist when the adapters are first
     * filled; the first click sets it to true and passes false.
     */
    private boolean IsUpdateShow = false;
    /**
     * Starts false, so the first click on iv_gupiaochi shows lienar_goneview and switches to the
     * open icon.
     */
    private boolean IsGuPiaoChiShow = false;
    ProductsbuyChargeDialog mProductsbuyPayDialog;
    int isUserProduct;
    int isContract;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_ownership_plans_details;
    }

    @Override
    protected void initView() {
        // All setup below, including the click handlers and the pager, runs only when getIntent
        // returns non-null.
        Intent intent = getIntent();
        if (intent != null) {
            teacherId = intent.getStringExtra("teacherId");
            title = intent.getStringExtra("title");
            type = intent.getStringExtra("type");
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
            } else {
                tv_title.setText("持股计划");
            }
            // Both time labels get the same current date and time from DateUtils, wrapped in "( "
            // and " )", set before any response arrives.
            tv_updatetime.setText("( " + DateUtils.getTodayAllType() + " )");
            tv_stockpooltime.setText("( " + DateUtils.getTodayAllType() + " )");
            // Only "0" or "1" loads the list; any other value, null or empty, leaves the list view
            // without an adapter.
            if (!TextUtils.isEmpty(type)) {
                if ("0".equals(type)) {
                    initupdate();
                } else if ("1".equals(type)) {
                    initupdatatwo();
                }
            }
            // Runs whatever the type is, so the summary values load even when no list does.
            initstockpool();

            EarningsTrendFragment mEarningsTrendFragment = new EarningsTrendFragment();
            // Each fragment gets its own Bundle carrying teacherId, so both pages query the same
            // teacher.
            Bundle bundleone = new Bundle();
            bundleone.putString("teacherId", teacherId);
            mEarningsTrendFragment.setArguments(bundleone);


            OperatingHistoryFragment mOperatingHistoryFragment = new OperatingHistoryFragment();
            Bundle bundletwo = new Bundle();
            bundletwo.putString("teacherId", teacherId);
            mOperatingHistoryFragment.setArguments(bundletwo);

            mFragments.add(mEarningsTrendFragment);
            mFragments.add(mOperatingHistoryFragment);

            // MyPagerAdapter reads mFragments, so both fragments must be added before the adapter
            // is set on the pager.
            mAdapter = new MyPagerAdapter(getSupportFragmentManager());
            viewpager.setAdapter(mAdapter);
            slidingtabLayout.setViewPager(viewpager, mTitles, this, mFragments);
            // Read before the page listener is set; the listener resizes only on later page
            // selections.
            int currentSelectedPosition = viewpager.getCurrentItem();
            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Resize the pager to the measured height of its child
                    View view = viewpager.getChildAt(position);
                    int height = view.getMeasuredHeight();
                    // The cast requires the pager's parent to be a LinearLayout; any other parent
                    // type throws ClassCastException here.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewpager.getLayoutParams();
                    layoutParams.height = height;
                    viewpager.setLayoutParams(layoutParams);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            iv_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips between collapsed and expanded. Collapsing passes true to setlist and
                    // hides tv_fenxiantishi, expanding passes false and shows it. Example: first
                    // click sets IsUpdateShow to true, sets the open icon, and calls setlist(list,
                    // false) if list has rows.
                    if (IsUpdateShow) {
                        IsUpdateShow = false;
                        iv_update.setImageResource(R.drawable.ico_stockownershipplans_close);
                        // Guards the adapter call, because the adapter exists only after a
                        // response with rows.
                        if (list.size() > 0) {
                            mStockownershipdetailsUpdateAdapter.setlist(list, true);
                            mStockownershipdetailsUpdateAdapter.notifyDataSetChanged();
                        }
                        if (listdata.size() > 0) {
                            mKingWasStockownershipdetailsUpdateAdapter.setlist(listdata, true);
                            mKingWasStockownershipdetailsUpdateAdapter.notifyDataSetChanged();
                        }
                        tv_fenxiantishi.setVisibility(View.GONE);
                    } else {
                        IsUpdateShow = true;
                        iv_update.setImageResource(R.drawable.ico_stockownershipplans_open);
                        if (list.size() > 0) {
                            mStockownershipdetailsUpdateAdapter.setlist(list, false);
                            mStockownershipdetailsUpdateAdapter.notifyDataSetChanged();
                        }
                        if (listdata.size() > 0) {
                            mKingWasStockownershipdetailsUpdateAdapter.setlist(listdata, false);
                            mKingWasStockownershipdetailsUpdateAdapter.notifyDataSetChanged();
                        }
                        tv_fenxiantishi.setVisibility(View.VISIBLE);
                    }
                }
            });

            iv_gupiaochi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles lienar_goneview between GONE and VISIBLE and swaps the icon to match
                    // the new state.
                    if (IsGuPiaoChiShow) {
                        IsGuPiaoChiShow = false;
                        iv_gupiaochi.setImageResource(R.drawable.ico_stockownershipplans_close);
                        lienar_goneview.setVisibility(View.GONE);
                    } else {
                        IsGuPiaoChiShow = true;
                        iv_gupiaochi.setImageResource(R.drawable.ico_stockownershipplans_open);
                        lienar_goneview.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Closes the screen.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        }
    }

    /**
     * Loads list for type "0". With no network nothing is requested and the list view keeps no
     * adapter.
     */
    private void initupdate() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            // teacher_id is always sent, and sessionkey is added only when a user id is stored.
            // Example: logged out gives {teacher_id}, logged in gives {sessionkey, teacher_id}.
            if (UserUtils.readUserId() == null) {
                map.put("teacher_id", teacherId);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("teacher_id", teacherId);
            }
            ApiManager.getService()
                    .getstockownershipplansupdate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<StockOwnershipUpdateBean>() {
                        @Override
                        protected void onSuccess(StockOwnershipUpdateBean stockOwnershipUpdateBean) {
                            super.onSuccess(stockOwnershipUpdateBean);
                            // Only code 1 updates the screen; any other code is ignored and the
                            // old rows stay.
                            if (1 == stockOwnershipUpdateBean.getCode()) {
                                if (list.size() > 0) {
                                    list.clear();
                                }
                                list.addAll(stockOwnershipUpdateBean.getData());
                                if (list.size() > 0) {
                                    // A fresh adapter is built and attached on each non-empty
                                    // response, in the collapsed state that matches IsUpdateShow's
                                    // initial false.
                                    mStockownershipdetailsUpdateAdapter = new StockownershipdetailsUpdateAdapter(StockOwnershipPlansDetailsActivity.this);
                                    mStockownershipdetailsUpdateAdapter.setlist(list, true);
                                    listview.setAdapter(mStockownershipdetailsUpdateAdapter);
                                    mStockownershipdetailsUpdateAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        // Only delegates to NetSubscriber, so a failed request leaves the list as
                        // it was.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Same flow as initupdate, but for type "1". It calls a different endpoint, reads rows from
     * getData().getList(), and fills listdata.
     */
    private void initupdatatwo() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() == null) {
                map.put("teacher_id", teacherId);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("teacher_id", teacherId);
            }
            ApiManager.getService()
                    .getstockownershipplansupdatetwo(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<KingWasStockOwnershipUpdateBean>() {
                        @Override
                        protected void onSuccess(KingWasStockOwnershipUpdateBean stockOwnershipUpdateBean) {
                            super.onSuccess(stockOwnershipUpdateBean);
                            if (1 == stockOwnershipUpdateBean.getCode()) {
                                if (listdata.size() > 0) {
                                    listdata.clear();
                                }
                                listdata.addAll(stockOwnershipUpdateBean.getData().getList());
                                if (listdata.size() > 0) {
                                    // Replaces any earlier adapter on the shared list view with
                                    // the KingWas adapter.
                                    mKingWasStockownershipdetailsUpdateAdapter = new KingWasStockownershipdetailsUpdateAdapter(StockOwnershipPlansDetailsActivity.this);
                                    mKingWasStockownershipdetailsUpdateAdapter.setlist(listdata, true);
                                    listview.setAdapter(mKingWasStockownershipdetailsUpdateAdapter);
                                    mKingWasStockownershipdetailsUpdateAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }


    /**
     * Loads the summary figures that fill the eight text views, built from the same teacher_id and
     * optional sessionkey map.
     */
    private void initstockpool() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() == null) {
                map.put("teacher_id", teacherId);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("teacher_id", teacherId);
            }
            ApiManager.getService()
                    .getstockownershipplansstockpool(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<StockOwnershipStockPoolBean>() {
                        @Override
                        protected void onSuccess(StockOwnershipStockPoolBean stockOwnershipStockPoolBean) {
                            super.onSuccess(stockOwnershipStockPoolBean);
                            // Code 1 with a non-null data object is the only path that writes the
                            // summary views.
                            if (1 == stockOwnershipStockPoolBean.getCode()) {
                                StockOwnershipStockPoolBean.DataBean bean = stockOwnershipStockPoolBean.getData();
                                if (bean != null) {
                                    // These four values are shown as received. The four amounts
                                    // below are reformatted through formatThousands.
                                    tv_todayearnings.setText(bean.getToday());
                                    tv_monthincome.setText(bean.getYue());
                                    tv_accumulatedincome.setText(bean.getAll());
                                    tv_shippingspace.setText(bean.getPosition());
                                    // formatThousands parses with Double.parseDouble, which throws for
                                    // null or non-numeric text. That exception is raised inside
                                    // this success callback.
                                    tv_existingresources.setText(formatThousands(bean.getAvailable()));
                                    tv_initialfunding.setText(formatThousands(bean.getCapital()));
                                    tv_totalmoney.setText(formatThousands(bean.getAssets()));
                                    tv_expendablefund.setText(formatThousands(bean.getAvailable()));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }


    /**
     * Serves the two prebuilt fragments from mFragments by position, so getCount is the list size.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Relies on mTitles having an entry for every fragment position.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Opens OpenServiceProductActivity with type "product"; it is not called anywhere in this
     * class.
     */
    private void pay() {
        Intent intent = new Intent(StockOwnershipPlansDetailsActivity.this, OpenServiceProductActivity.class);
        intent.putExtra("type", "product");
        startActivity(intent);


    }

    /**
     * Parses the text as a double and formats it with grouping and no fraction digits, using
     * DecimalFormat's default half-even rounding. Example: "1234567.5" becomes "1,234,568". The
     * separator follows the default locale.
     */
    private static String formatThousands(String amount) {
        DecimalFormat df = new DecimalFormat("###,###");
        return df.format(Double.parseDouble(amount));
    }
}
