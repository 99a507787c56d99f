/*
 * Shows an intraday minute chart for one stock code, together with its five-level buy and sell
 * quote lists, and can refresh both once a second. initView reads the code and name from the
 * arguments and wires the reload action, the side-panel toggle and the pie view. onActivityCreated
 * then starts the first load. initfenshiDate chains two requests: the quote request fills the buy
 * and sell lists, and only when it succeeds is the minute request sent, whose filtered rows feed
 * the chart along with the quote list. A Timer created in onResume and cancelled in onPause or
 * onStop posts to a Handler, so each refresh starts on the Handler's thread and not on the Timer's
 * thread.
 */
package com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_kline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.quaterix.tlcj.ui.stockmap.Newmap.activity.KlineLandscapeActivity;
import com.quaterix.tlcj.ui.stockmap.Newmap.utils.DateFormatUtils;
import com.quaterix.tlcj.ui.stockmap.adapter.StockMoreFiveSpeedSellAdapter;
import com.quaterix.tlcj.ui.stockmap.adapter.StockMoreFiveSpeedbuyAdapter;
import com.quaterix.tlcj.ui.stockmap.bean.FiveSpeedBean;
import com.quaterix.tlcj.ui.stockmap.bean.StockFenShiBean;
import com.quaterix.tlcj.ui.stockmap.bean.StockFiveSpeedBean;
import com.quaterix.tlcj.ui.stockmap.utils.chart.PieChart.HorLinePieView;
import com.quaterix.tlcj.ui.stockmapNew.bean.FenshiDataResponse;
import com.quaterix.tlcj.ui.stockmapNew.view.ChartConstant;
import com.quaterix.tlcj.ui.stockmapNew.view.ChartView;
import com.quaterix.tlcj.ui.stockmapNew.view.CrossView;
import com.quaterix.tlcj.ui.stockmapNew.view.FenshiView;
import com.quaterix.tlcj.utils.EncodeUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnDoubleTapListener so that a double tap on the minute chart can open the landscape
 * screen.
 */
public class Stockdetails_fenshi_confirmversion extends BaseFragment implements ChartView.OnDoubleTapListener, ChartConstant {
    @BindView(R.id.animation_pieview)
    HorLinePieView mPercentPieView;
    String stockname;
    String code;
    @BindView(R.id.tv_noopen)
    TextView tv_noopen;
    @BindView(R.id.linear_fenshi)
    LinearLayout linear_fenshi;
    @BindView(R.id.cff_fenshiview)
    FenshiView kline_fenshi;
    @BindView(R.id.cff_cross)
    CrossView cff_cross;
    @BindView(R.id.listview_buy)
    ListView listview_buy;
    @BindView(R.id.listview_sell)
    ListView listview_sell;
    @BindView(R.id.tv_arrow)
    TextView tv_arrow;
    @BindView(R.id.linear_rightfive)
    LinearLayout linear_rightfive;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    StockMoreFiveSpeedbuyAdapter mStockMoreFiveSpeedbuyAdapter;
    StockMoreFiveSpeedSellAdapter mStockMoreFiveSpeedSellAdapter;
    List<StockFenShiBean.DataBean> fenshidata;
    /**
     * Holds the list from the latest quote response; it is cleared at the start of each refresh
     * and also passed to the chart.
     */
    List<StockFiveSpeedBean.DataBean> paramdata;
    /**
     * Both lists are reused across refreshes; each successful quote response clears them and
     * refills them with exactly five rows.
     */
    private ArrayList<FiveSpeedBean> listbuy = new ArrayList<FiveSpeedBean>();
    private ArrayList<FiveSpeedBean> listsell = new ArrayList<FiveSpeedBean>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stocketdetails_stockfenshi_confirmversion;
    }

    int isadd;
    List<StockFiveSpeedBean.DataBean> fivespeedlist = new ArrayList<>();
    /**
     * True while the right-hand quote panel is visible; it starts false, so the first tap on the
     * arrow shows the panel.
     */
    boolean isSwatch = false;

    @Override
    public void onResume() {
        super.onResume();
        // The timer runs only when EncodeUtils.startTimer() returns true; a new Timer is needed on
        // every resume because a cancelled java.util.Timer cannot schedule tasks again.
        if (EncodeUtils.startTimer()) {
            mTimer = new Timer();
            timerStart();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments, code stays null and the loading state and reload action are not set
        // up.
        if (null != bundle) {
            code = bundle.getString("code");
            stockname = bundle.getString("stockname");
            loadinglayout.setStatus(LoadingLayout.Loading);
            // Reload reruns the whole chain, quote request first and then minute request.
            loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    initfenshiDate();
                }
            });
        }
        tv_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Fixed values paired index for index with the eight colours below; the pie view does not
        // depend on any response.
        int data[] = {2, 30, 23, 47, 10, 29, 20, 43};
        int color[] = new int[]{
                getResources().getColor(R.color.stockkline_leftonecolor),
                getResources().getColor(R.color.stockkline_lefttwocolor),
                getResources().getColor(R.color.stockkline_leftthreecolor),
                getResources().getColor(R.color.stockkline_leftfourcolor),
                getResources().getColor(R.color.stockkline_rightonecolor),
                getResources().getColor(R.color.stockkline_righttwocolor),
                getResources().getColor(R.color.stockkline_rightthreecolor),
                getResources().getColor(R.color.stockkline_rightfourcolor)
        };
        mPercentPieView.setData(data, color);
    }

    /**
     * Created once and handed to the chart unchanged on every update.
     */
    private FenshiDataResponse data = new FenshiDataResponse();
    ArrayList<StockFenShiBean.DataBean> mdata = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is registered before the first load, so the chart can already respond to
        // double taps while data is loading.
        kline_fenshi.setOnDoubleTapListener(this);
        initfenshiDate();
    }

    Timer mTimer;

    private void timerStart() {
        // Delay 0 and period 1000 ms mean the first tick fires at once and then every second;
        // run() executes on the Timer's own thread, so it only posts message 0.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both onPause and onStop cancel the timer; the null check makes the second call a no-op,
        // and nulling the field lets onResume build a fresh Timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Message 0 is the only one handled, and each one triggers a full two-request refresh.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initfenshiDate();
                    break;
            }
        }
    };

    private void initfenshiDate() {
        mdata = new ArrayList<>();
        if (paramdata != null) {
            paramdata.clear();
        }
        if (null != mdata && mdata.size() > 0) {
            mdata.clear();
        }
        if (null != listbuy && listbuy.size() > 0) {
            listbuy.clear();
        }
        if (null != listsell && listsell.size() > 0) {
            listsell.clear();
        }

        // The request runs on the io scheduler and delivers on the main thread; its onError only
        // calls super, so on failure the loading status stays as it was and no minute request is
        // made.
        ApiManager.getService().stockfivespeeddata(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<StockFiveSpeedBean>() {
            @Override
            protected void onSuccess(StockFiveSpeedBean stockFiveSpeedBean) {
                super.onSuccess(stockFiveSpeedBean);
                paramdata = stockFiveSpeedBean.getData();
                // An empty quote response ends this refresh before the minute request, so the
                // chart is not redrawn on this tick.
                if (paramdata == null || paramdata.isEmpty()) {
                    return;
                }
                // Only the first entry is used.
                StockFiveSpeedBean.DataBean bean = paramdata.get(0);
                if (listbuy.size() > 0) {
                    listbuy.clear();
                }
                if (listsell.size() > 0) {
                    listsell.clear();
                }
                // Sell rows are added from level 5 down to level 1 and buy rows from level 1 up to
                // 5; every row also carries the previous close next to its price and volume.
                listsell.add(new FiveSpeedBean("卖5", bean.getSell_price5(), bean.getLast_close(), bean.getSell_volume5()));
                listsell.add(new FiveSpeedBean("卖4", bean.getSell_price4(), bean.getLast_close(), bean.getSell_volume4()));
                listsell.add(new FiveSpeedBean("卖3", bean.getSell_price3(), bean.getLast_close(), bean.getSell_volume3()));
                listsell.add(new FiveSpeedBean("卖2", bean.getSell_price2(), bean.getLast_close(), bean.getSell_volume2()));
                listsell.add(new FiveSpeedBean("卖1", bean.getSell_price1(), bean.getLast_close(), bean.getSell_volume1()));
                listbuy.add(new FiveSpeedBean("买1", bean.getBuy_price1(), bean.getLast_close(), bean.getBuy_volume1()));
                listbuy.add(new FiveSpeedBean("买2", bean.getBuy_price2(), bean.getLast_close(), bean.getBuy_volume2()));
                listbuy.add(new FiveSpeedBean("买3", bean.getBuy_price3(), bean.getLast_close(), bean.getBuy_volume3()));
                listbuy.add(new FiveSpeedBean("买4", bean.getBuy_price4(), bean.getLast_close(), bean.getBuy_volume4()));
                listbuy.add(new FiveSpeedBean("买5", bean.getBuy_price5(), bean.getLast_close(), bean.getBuy_volume5()));
                // New adapters are built and set on each successful refresh instead of reusing the
                // previous ones.
                mStockMoreFiveSpeedbuyAdapter = new StockMoreFiveSpeedbuyAdapter(getContext(), listbuy);
                mStockMoreFiveSpeedSellAdapter = new StockMoreFiveSpeedSellAdapter(getContext(), listsell);
                listview_buy.setAdapter(mStockMoreFiveSpeedbuyAdapter);
                listview_sell.setAdapter(mStockMoreFiveSpeedSellAdapter);
                mStockMoreFiveSpeedbuyAdapter.notifyDataSetChanged();
                mStockMoreFiveSpeedSellAdapter.notifyDataSetChanged();
                ApiManager.getService().stockfenshidata(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<StockFenShiBean>() {
                    @Override
                    protected void onSuccess(StockFenShiBean stockFenShiBean) {
                        super.onSuccess(stockFenShiBean);
                        // The status is set to Success whenever the minute request returns, even
                        // when its data is empty.
                        loadinglayout.setStatus(LoadingLayout.Success);
                        tv_noopen.setVisibility(View.GONE);
                        linear_fenshi.setVisibility(View.VISIBLE);
                        mdata = new ArrayList<>();
                        // An empty minute list hides the chart and shows the not-open text in its
                        // place.
                        if (stockFenShiBean.getData().size() > 0) {
                            for (int i = 0; i < stockFenShiBean.getData().size(); i++) {
                                StockFenShiBean.DataBean bean = stockFenShiBean.getData().get(i);
                                try {
                                    // Only rows whose time passes DateFormatUtils.isTimeRange are
                                    // kept; a ParseException skips just that row and the loop
                                    // continues.
                                    if (DateFormatUtils.isTimeRange(new Date(bean.getTime()))) {
                                        if (i == 0) {
                                            bean.setVol(stockFenShiBean.getData().get(i).getVolume());
                                        } else {
                                            // Derives each row's own volume from the running
                                            // total: totals 100, 250 and 400 give 100, 150 and
                                            // 150. The difference uses the preceding raw row, even
                                            // when that row was dropped by the time filter.
                                            bean.setVol(stockFenShiBean.getData().get(i).getVolume() - stockFenShiBean.getData().get(i - 1).getVolume());
                                        }
                                        bean.setTime(stockFenShiBean.getData().get(i).getTime());
                                        mdata.add(bean);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The chart is redrawn only when at least one row survived the filter
                            // and the quote list is non-empty; otherwise it keeps its previous
                            // drawing.
                            if (mdata.size() > 0 && paramdata.size() > 0) {
                                kline_fenshi.setDataAndInvalidate(data, paramdata, mdata);
                            }
                        } else {
                            linear_fenshi.setVisibility(View.GONE);
                            tv_noopen.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        super.onError(e);
                        // A failed minute request switches to the error state, whose reload action
                        // runs initfenshiDate again.
                        loadinglayout.setStatus(LoadingLayout.Error);
                    }
                });
            }

            @Override
            protected void onError(ApiException.ResponseThrowable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onDoubleTap() {
        // Only the stock code is passed to the landscape screen; the stock name is not.
        Intent intent = new Intent(getContext(), KlineLandscapeActivity.class);
        intent.putExtra("code", code);
        startActivity(intent);
    }
}
