/*
 * Shows a chart loaded through ReadDataUtils.loadKline beside a five-level buy and sell table for
 * the fixed code SZ002555, with a side panel toggled by an arrow. initView starts one chart load
 * and the single table request. While the fragment is resumed and EncodeUtils.startTimer() is
 * true, a Timer posts message 0 every 60 seconds and the handler reloads the chart; the table is
 * not refreshed by the timer. onPause and onStop cancel the Timer, and onResume builds a new one
 * because a cancelled java.util.Timer cannot schedule again.
 */
package com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_kline;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.stockmap.Newmap.customview.ZCYKlineView;
import com.quaterix.tlcj.ui.stockmap.Newmap.utils.ReadDataUtils;
import com.quaterix.tlcj.ui.stockmap.adapter.StockMoreFiveSpeedbuyAdapter;
import com.quaterix.tlcj.ui.stockmap.bean.FiveSpeedBean;
import com.quaterix.tlcj.ui.stockmap.bean.StockFiveSpeedBean;
import com.quaterix.tlcj.utils.EncodeUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Stockdetails_fenshinew extends BaseFragment {

    @BindView(R.id.listview_buy)
    ListView listview_buy;
    @BindView(R.id.listview_sell)
    ListView listview_sell;
    /**
     * Both adapters are the same class, one over listbuy and one over listsell; both are replaced
     * on every successful table response.
     */
    StockMoreFiveSpeedbuyAdapter mStockMoreFiveSpeedbuyAdapter, mStockMoreFiveSpeedSellAdapter;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.kline_fenshi)
    ZCYKlineView kline_fenshi;
    List<StockFiveSpeedBean.DataBean> fivespeedlist = new ArrayList<>();
    @BindView(R.id.tv_noopen)
    TextView tv_noopen;
    @BindView(R.id.tv_arrow)
    TextView tv_arrow;
    @BindView(R.id.linear_rightfive)
    LinearLayout linear_rightfive;
    /**
     * Tracks whether the arrow has shown linear_rightfive; it starts false, so the first tap shows
     * the panel and sets the right-pointing arrow.
     */
    boolean isSwatch = false;
    /**
     * Stays null if EncodeUtils.startTimer() has not returned true, which is why onPause and
     * onStop check for null before cancelling.
     */
    Timer mTimer;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stocketdetails_stockfenshinew;
    }
    private ArrayList<FiveSpeedBean> listbuy = new ArrayList<>();
    private ArrayList<FiveSpeedBean> listsell = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Reusing a Timer cancelled in onPause would make schedule throw IllegalStateException, so
        // each resume gets a fresh one.
        if(EncodeUtils.startTimer()) {
            mTimer = new Timer();
            timerStart();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        loadinglayout.setStatus(LoadingLayout.Loading);
        loadinglayout.setEmptyText("数据加载中...");
        initFiveSpeed();
        // The chart is loaded once here; after resume, the timer's first tick, with delay 0, loads
        // it again straight away.
        initfenshiDate();
        kline_fenshi.setGraphType(ZCYKlineView.GRAPH_TYPE_CANDLE);
        tv_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSwatch) {
                    isSwatch = false;
                    linear_rightfive.setVisibility(View.GONE);
                    tv_arrow.setBackgroundResource(R.drawable.ico_stockkline_arrowleft);
                } else {
                    isSwatch = true;
                    linear_rightfive.setVisibility(View.VISIBLE);
                    tv_arrow.setBackgroundResource(R.drawable.ico_stockkline_arrowright);
                }
            }
        });
    }

    /**
     * The task runs on the Timer's background thread, so it only sends a message and the reload
     * happens through handler. With delay 0 and period 60000, ticks fall at 0 ms, 60000 ms, 120000
     * ms and so on after scheduling.
     */
    private void timerStart() {
        /* 定时刷新分时数据的Timer线程 */
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);// 向handler发消息

                LogUtil.i("timer", mTimer.toString());
            }
        }, 0, 60000);// 初始化0秒后,每60秒运行一次
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTimer != null)mTimer.cancel();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling a Timer that onPause already cancelled has no further effect.
        if (mTimer != null) mTimer.cancel();
    }

    /**
     * Messages run on the Looper of the thread that created this Handler; only what == 0 triggers
     * a reload, and other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //实时刷新
                    initfenshiDate();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Reloads from the first entry of ReadDataUtils.ids, handing the chart view, tv_noopen and
     * loadinglayout to the loader.
     */
    private void initfenshiDate() {
        ReadDataUtils.loadKline(ReadDataUtils.ids[0], kline_fenshi, tv_noopen, loadinglayout);
    }

    private void initFiveSpeed() {
        // Rows are cleared only when both lists already hold some, as after an earlier success
        // that put 5 in each; the fields are never null. Clearing happens before the request is
        // sent, not inside onSuccess.
        if (listbuy != null && listsell != null && listbuy.size() > 0 && listsell.size() > 0) {
            listsell.clear();
            listbuy.clear();
        }
        // The request runs on the io scheduler and the callbacks on the Android main thread, so
        // onSuccess may touch the list views.
        ApiManager.getService().stockfivespeeddata("SZ002555")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<StockFiveSpeedBean>() {
                    @Override
                    protected void onSuccess(StockFiveSpeedBean stockFiveSpeedBean) {
                        super.onSuccess(stockFiveSpeedBean);
                        // A missing or empty data list leaves mdata null.
                        StockFiveSpeedBean.DataBean mdata = stockFiveSpeedBean.getData() == null || stockFiveSpeedBean.getData().isEmpty() ? null : stockFiveSpeedBean.getData().get(0);
                        // Sell rows go from level 5 down to level 1 and buy rows from 1 up to 5.
                        if (mdata != null) {
                            listsell.add(new FiveSpeedBean("卖5", mdata.getSell_price5(), mdata.getLast_close(), mdata.getSell_volume5()));
                            listsell.add(new FiveSpeedBean("卖4", mdata.getSell_price4(), mdata.getLast_close(), mdata.getSell_volume4()));
                            listsell.add(new FiveSpeedBean("卖3", mdata.getSell_price3(), mdata.getLast_close(), mdata.getSell_volume3()));
                            listsell.add(new FiveSpeedBean("卖2", mdata.getSell_price2(), mdata.getLast_close(), mdata.getSell_volume2()));
                            listsell.add(new FiveSpeedBean("卖1", mdata.getSell_price1(), mdata.getLast_close(), mdata.getSell_volume1()));
                            listbuy.add(new FiveSpeedBean("买1", mdata.getBuy_price1(), mdata.getLast_close(), mdata.getBuy_volume1()));
                            listbuy.add(new FiveSpeedBean("买2", mdata.getBuy_price2(), mdata.getLast_close(), mdata.getBuy_volume2()));
                            listbuy.add(new FiveSpeedBean("买3", mdata.getBuy_price3(), mdata.getLast_close(), mdata.getBuy_volume3()));
                            listbuy.add(new FiveSpeedBean("买4", mdata.getBuy_price4(), mdata.getLast_close(), mdata.getBuy_volume4()));
                            listbuy.add(new FiveSpeedBean("买5", mdata.getBuy_price5(), mdata.getLast_close(), mdata.getBuy_volume5()));
                        }
                        // Adapters are rebuilt even when mdata is null, so the tables then show
                        // whatever the lists hold, which is empty on the first load.
                        mStockMoreFiveSpeedbuyAdapter = new StockMoreFiveSpeedbuyAdapter(getContext(), listbuy);
                        mStockMoreFiveSpeedSellAdapter = new StockMoreFiveSpeedbuyAdapter(getContext(), listsell);
                        listview_buy.setAdapter(mStockMoreFiveSpeedbuyAdapter);
                        listview_sell.setAdapter(mStockMoreFiveSpeedSellAdapter);
                        mStockMoreFiveSpeedbuyAdapter.notifyDataSetChanged();
                        mStockMoreFiveSpeedSellAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        // Only NetSubscriber's own error handling runs; the lists, adapters and
                        // loadinglayout are left as they were.
                        super.onError(e);
                    }
                });

    }
}
