/*
 * Shows one stock's detail screen. It has a header with the stock's latest quote, the matching
 * market index and a watch-list toggle, plus a two-tab pager holding a time-share chart fragment
 * and a K-line chart fragment. The stock code and name arrive as intent extras in initView.
 * initView fires the watch-list status request, the quote request and the index request, then
 * builds both fragments with the same code and name. Each request subscribes on the io scheduler
 * and delivers on the main thread, where it writes straight into the bound views; the watch-list
 * replies also set the shared isadd flag that the toggle's click handler reads. While the screen
 * is visible and EncodeUtils.startTimer() returns true, a Timer posts message 0 to the handler
 * every second to repeat the quote and index requests, and onStop and onDestroy cancel that Timer.
 */
package com.quaterix.tlcj.ui.stockmap;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.home.SearchActivity;
import com.quaterix.tlcj.ui.home.View.MarqueeText;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.IsAddAutoStockBaseBean;
import com.quaterix.tlcj.ui.home.fragment_hangqing.Bean.StockDPdataBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.stockmap.bean.StockCustomizationBean;
import com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_kline.Stockdetails_fenshi_confirmversion;
import com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_kline.Stockdetails_stockfenshikline;
import com.quaterix.tlcj.ui.stockmap.utils.chart.NotSlideViewPage;
import com.quaterix.tlcj.ui.stockmap.utils.chart.NumberDigitalUtils;
import com.quaterix.tlcj.ui.stockmapNew.utils.NumberUtil;
import com.quaterix.tlcj.utils.EncodeUtils;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 个股详情 分时 K线 Activity
 */

public class StockDetailsActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    NotSlideViewPage viewpager;
    @BindView(R.id.slidingtabLayout)
    SlidingTabLayout mSlidingTabLayout;
    /**
     * Order must match mFragments: position 0 holds the time-share fragment and position 1 the
     * K-line fragment, because getPageTitle indexes this array by pager position.
     */
    private final String[] mTitles = {"分时", "K线"};
    /**
     * Filled once in initView, before the adapter is created, since getCount and getItem read this
     * list directly.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.rl_seacher)
    RelativeLayout rl_seacher;
    /**
     * Holds the polling timer, or null when no polling is running; onResume replaces it with a new
     * instance each time because a cancelled Timer cannot schedule tasks again.
     */
    Timer mTimer;
    @BindView(R.id.tv_zs_name)
    TextView tv_zs_name;
    @BindView(R.id.tv_zs_price)
    TextView tv_zs_price;
    @BindView(R.id.tv_zs_limit)
    TextView tv_zs_limit;
    @BindView(R.id.linear_autostock)
    LinearLayout linear_autostock;
    @BindView(R.id.tv_auto)
    TextView tv_auto;
    @BindView(R.id.tv_newprice)
    TextView tv_newprice;
    @BindView(R.id.tv_addprice)
    MarqueeText tv_addprice;
    @BindView(R.id.tv_zhangfu)
    MarqueeText tv_zhangfu;
    @BindView(R.id.tv_jinopen)
    MarqueeText tv_jinopen;
    @BindView(R.id.tv_zs)
    MarqueeText tv_zs;
    @BindView(R.id.tv_low)
    MarqueeText tv_low;
    @BindView(R.id.tv_zg)
    MarqueeText tv_zg;
    @BindView(R.id.tv_cje)
    MarqueeText tv_cje;
    @BindView(R.id.tv_hsl)
    MarqueeText tv_hsl;
    @BindView(R.id.linear_item)
    LinearLayout linear_item;
    @BindView(R.id.tv_stockname)
    TextView tv_stockname;
    @BindView(R.id.tv_stockcode)
    TextView tv_stockcode;
    /**
     * Set from the "code" intent extra and read by every request, the fragment arguments and the
     * index matching in initdpdata.
     */
    String code;
    String stockname;
    /**
     * 0 means the stock is not in the user's watch list and 1 means it is. As an int field it
     * starts at 0, so a tap that comes before the status reply arrives goes to addautostock.
     */
    int isadd;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so handleMessage may touch views while the Timer thread only sends message 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Passes the field code; each tick starts two new requests without waiting for
                    // the previous tick's requests to finish.
                    initdata(code);
                    initdpdata();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * First element of the latest quote response, or null when that response has no data; replaced
     * on every refresh.
     */
    StockCustomizationBean.DataBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_details;
    }

    @Override
    protected void initView() {
        // If there is no intent, code and stockname stay null; the listeners, status bar and
        // fragments are still set up, and the fragments receive null arguments.
        Intent intent = getIntent();
        if (intent != null) {
            code = intent.getStringExtra("code");
            stockname = intent.getStringExtra("stockname");
            // The three requests run independently and may finish in any order; each one writes to
            // its own set of views.
            initIsAddAutoStock();
            initdata(code);
            initdpdata();
            tv_stockname.setText(stockname);
            tv_stockcode.setText(code);
            linear_autostock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //只能用户登录之后才能进行加入我的自选 如果未登录，跳转到登录页面
                    if (UserUtils.readUserId() == null) {
                        // With no stored user id the tap opens UserCenterActivity with type 1
                        // instead of changing the watch list.
                        Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else {
                        // Uses isadd as last set by a status, add or delete reply; any value other
                        // than 0 or 1 makes the tap do nothing.
                        if ((1 == isadd)) {
                            delautostock(code);
                        } else if (isadd == 0) {
                            addautostock(code, stockname);
                        }
                    }
                }
            });
        }
        //设置沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runs only on API 23 and later, so older devices keep their default status bar.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.stockdetails_redcolor));
        }
        //初始化分时数据
        Stockdetails_fenshi_confirmversion stock_fenshi = new Stockdetails_fenshi_confirmversion();
        // Each fragment gets its own Bundle carrying the same two keys, "code" and "stockname".
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("stockname", stockname);
        stock_fenshi.setArguments(bundle);
        mFragments.add(stock_fenshi);
        //初始化K线图数据
        Stockdetails_stockfenshikline stock_kline = new Stockdetails_stockfenshikline();
        Bundle bundlekline = new Bundle();
        bundlekline.putString("code", code);
        bundlekline.putString("stockname", stockname);
        stock_kline.setArguments(bundlekline);
        mFragments.add(stock_kline);
        // Created after both fragments are in mFragments, so getCount reports 2 from the start.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);
        viewpager.setScanScroll(false);
        // The titles array and the fragment list both have two entries and are handed over in
        // matching order.
        mSlidingTabLayout.setViewPager(viewpager, mTitles, this, mFragments);
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with no extras, so nothing about the current stock is passed along.
                Intent intent = new Intent(getApplication(), StockDetailsMoreActivity.class);
                startActivity(intent);
            }
        });
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_seacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplication(), SearchActivity.class);
                startActivity(intent);
                // Finishing here means that pressing back from the search screen does not return
                // to this stock.
                finish();
            }
        });
    }

    /**
     * The parameter shadows the field of the same name; both callers pass the field.
     */
    private void initdata(String code) {
        //判断网络状况，是否连网
        if (NetUtil.checkNetWork()) {
            ApiManager.getService().stockcustomizationdata(code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<StockCustomizationBean>() {
                        @Override
                        protected void onSuccess(StockCustomizationBean stockCustomizationBean) {
                            super.onSuccess(stockCustomizationBean);
                            if (stockCustomizationBean != null) {
                                List<StockCustomizationBean.DataBean> data = stockCustomizationBean.getData();
                                // Only the first element is used. With a null or empty list, bean
                                // becomes null and none of the quote views change.
                                bean = data == null || data.isEmpty() ? null : data.get(0);
                                //判断涨跌，改变背景色
                                if (bean != null) {
                                    // The background follows the sign of chg. For example, 1.25
                                    // gives red, -0.8 gives green and exactly 0 gives gray.
                                    if (bean.getChg() > 0) {
                                        linear_item.setBackgroundColor(getResources().getColor(R.color.stockdetails_redcolor));
                                    } else if (bean.getChg() != 0) {
                                        linear_item.setBackgroundColor(getResources().getColor(R.color.stockdetails_greencolor));

                                    } else {
                                        linear_item.setBackgroundColor(getResources().getColor(R.color.gary));
                                    }
                                    tv_newprice.setText(NumberDigitalUtils.getNumber2(bean.getPrice()));
                                    // The absolute change is derived here as price minus
                                    // last_close. For example, 10.50 - 10.00 passes 0.50, and a
                                    // fall to 9.80 passes -0.20, so the sign comes from the value
                                    // itself.
                                    tv_addprice.setText(NumberDigitalUtils.getNumber2(bean.getPrice() - bean.getLast_close()));
                                    // chg is used as a percentage value as it stands; only the "%"
                                    // sign is appended.
                                    tv_zhangfu.setText(NumberDigitalUtils.getNumber2(bean.getChg()) + "%");
                                    tv_jinopen.setText(NumberDigitalUtils.getNumber2(bean.getOpen()));
                                    tv_zs.setText(NumberDigitalUtils.getNumber2(bean.getLast_close()));
                                    tv_low.setText(NumberDigitalUtils.getNumber2(bean.getLow()));
                                    tv_zg.setText(NumberDigitalUtils.getNumber2(bean.getHigh()));
                                    // Amount and turnover rate go through NumberUtil formatters
                                    // instead of getNumber2.
                                    tv_cje.setText(NumberUtil.formartBigNumber(bean.getAmount()));
                                    tv_hsl.setText(NumberUtil.getKeepTwoString(bean.getT_rate()));
                                }
                            }

                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            // Errors are left to the NetSubscriber base class; the views keep
                            // their last values.
                            super.onError(e);
                        }
                    });
        }

    }

    /**
     * 请求上证指数 深证成指 创业板指
     */
    private void initdpdata() {
        //判断网络状况，是否连网
        if (NetUtil.checkNetWork()) {
            ApiManager.getService().stockdpdata()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<StockDPdataBean>() {
                        @Override
                        protected void onSuccess(StockDPdataBean stockDPdataBean) {
                            super.onSuccess(stockDPdataBean);
                            // Only a reply with code 1 is read; any other code leaves the index
                            // header unchanged.
                            if (1 == stockDPdataBean.getCode()) {
                                List<StockDPdataBean.DataBean> data = stockDPdataBean.getData();
                                for (int i = 0; i < data.size(); i++) {
                                    StockDPdataBean.DataBean bean = data.get(i);
                                    // Every entry in the list is checked; a code containing "SZ300"
                                    // matches only the 创业板指 entry, other SZ codes the 深证成指 one.
                                    if (bean.getName().equals("上证指数") && code.contains("SH")) {
                                        if (bean.getZhangfu() > 0) {
                                            //说明上证指数在涨，为红色
                                            tv_zs_price.setTextColor(getResources().getColor(R.color.teacherhome_betacolor_red));
                                            tv_zs_limit.setTextColor(getResources().getColor(R.color.teacherhome_betacolor_red));
                                        } else {
                                            //说明上证指数在跌，为绿色
                                            tv_zs_price.setTextColor(getResources().getColor(R.color.stockdetails_greencolor));
                                            tv_zs_limit.setTextColor(getResources().getColor(R.color.stockdetails_greencolor));
                                        }
                                        // All three branches write the same three views. If the
                                        // list holds the matching index name more than once, the
                                        // values of the later entry remain.
                                        tv_zs_name.setText("上证");
                                        tv_zs_price.setText(NumberDigitalUtils.getNumber2(bean.getNewPrice()));
                                        tv_zs_limit.setText(NumberDigitalUtils.getNumber2(bean.getZhangfu()) + "%");
                                    } else if (bean.getName().equals("创业板指") && code.contains("SZ300")) {
                                        if (bean.getZhangfu() > 0) {
                                            //说明创业指在涨，为红色
                                            tv_zs_price.setTextColor(getResources().getColor(R.color.teacherhome_betacolor_red));
                                            tv_zs_limit.setTextColor(getResources().getColor(R.color.teacherhome_betacolor_red));
                                        } else {
                                            //说明创业指在跌，为绿色
                                            tv_zs_price.setTextColor(getResources().getColor(R.color.stockdetails_greencolor));
                                            tv_zs_limit.setTextColor(getResources().getColor(R.color.stockdetails_greencolor));
                                        }
                                        tv_zs_name.setText("创业");
                                        tv_zs_price.setText(NumberDigitalUtils.getNumber2(bean.getNewPrice()));
                                        tv_zs_limit.setText(NumberDigitalUtils.getNumber2(bean.getZhangfu()) + "%");
                                    } else if (bean.getName().equals("深证成指") && code.contains("SZ") && !code.contains("SZ300")) {
                                        if (bean.getZhangfu() > 0) {
                                            tv_zs_price.setTextColor(getResources().getColor(R.color.teacherhome_betacolor_red));
                                            tv_zs_limit.setTextColor(getResources().getColor(R.color.teacherhome_betacolor_red));
                                        } else {
                                            //说明深证成指在跌，为绿色
                                            tv_zs_price.setTextColor(getResources().getColor(R.color.stockdetails_greencolor));
                                            tv_zs_limit.setTextColor(getResources().getColor(R.color.stockdetails_greencolor));
                                        }
                                        tv_zs_name.setText("深证");
                                        tv_zs_price.setText(NumberDigitalUtils.getNumber2(bean.getNewPrice()));
                                        tv_zs_limit.setText(NumberDigitalUtils.getNumber2(bean.getZhangfu()) + "%");

                                    }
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

    /***
     * 判断我的自选中是否已经添加过了
     */
    private void initIsAddAutoStock() {
        //判断网络状况，是否连网
        if (NetUtil.checkNetWork()) {
            // stock_code is always sent, and sessionkey is added only when a user id is stored;
            // the delete and add requests build their maps the same way.
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() == null) {
                map.put("stock_code", code);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("stock_code", code);
            }
            ApiManager.getService().isaddautostock(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<IsAddAutoStockBaseBean>() {
                        @Override
                        protected void onSuccess(IsAddAutoStockBaseBean isAddAutoStockBaseBean) {
                            if (1 == isAddAutoStockBaseBean.getCode()) {
                                // Only a reply with code 1 sets isadd and the label; with any
                                // other code, isadd keeps its default of 0 and the label stays as
                                // laid out.
                                isadd = isAddAutoStockBaseBean.getData();
                                if (isadd == 0) {
                                    //判断  0 自选股中没有此股  1 自选股中已经存在
                                    tv_auto.setText("＋");
                                } else if (1 == isadd) {
                                    tv_auto.setText("－");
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

    /***
     * 从我的自选中删除某只股
     */
    private void delautostock(String code) {
        //判断网络状况，是否连网
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() == null) {
                map.put("stock_code", code);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("stock_code", code);
            }
            ApiManager.getService().delmyautostock(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BaseBean>() {
                        @Override
                        protected void onSuccess(BaseBean baseBean) {
                            super.onSuccess(baseBean);
                            // Code 1 means the stock left the watch list, so the label turns to
                            // "＋" for the next tap. Any other code keeps the stock marked as
                            // added.
                            if (1 == baseBean.getCode()) {
                                tv_auto.setText("＋");
                                isadd = 0;
                            } else {
                                tv_auto.setText("－");
                                isadd = 1;
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                        }
                    });
        }

    }

    /***
     * 添加自选股
     */
    private void addautostock(String code, String stockname) {
        //判断网络状况，是否连网
        if (NetUtil.checkNetWork()) {

            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() == null) {
                map.put("stock_code", code);
                map.put("stock_name", stockname);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("stock_code", code);
                map.put("stock_name", stockname);
            }
            ApiManager.getService().addmyautostock(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BaseBean>() {
                        @Override
                        protected void onSuccess(BaseBean baseBean) {
                            super.onSuccess(baseBean);
                            // Code 1 means the stock is now in the watch list, so the next tap
                            // deletes it. Any other code keeps the stock marked as not added.
                            if (1 == baseBean.getCode()) {
                                isadd = 1;
                                tv_auto.setText("－");
                            } else {
                                isadd = 0;
                                tv_auto.setText("＋");
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                        }
                    });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When EncodeUtils.startTimer() returns false, no timer starts and the quote and index
        // views change only from the requests made in initView.
        if (EncodeUtils.startTimer()) {
            // 先停掉仍在运行的定时器，避免重复轮询
            if (mTimer != null) {
                mTimer.cancel();
            }
            // A fresh Timer is needed because one cancelled in onStop or above cannot schedule
            // again.
            mTimer = new Timer();
            timerStart();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here stops the once-a-second requests while the screen is not visible.
        // Nulling the field lets onDestroy's check skip the timer, and onResume builds a new one.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Usually mTimer is already null after onStop; the null check makes this second pass do
        // nothing.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 开启定时请求
     */
    private void timerStart() {
        // The first run fires at once (delay 0) and then every 1000 ms, so on the first resume it
        // repeats the requests initView has just made. run executes on the Timer's own thread,
        // which is why it only posts to the handler.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }


    /**
     * Serves the fragments built in initView. FragmentPagerAdapter keeps fragments it has added in
     * the FragmentManager and calls getItem only for positions not added yet.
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
            // Any position above 1 would throw, since mTitles has only two entries.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
