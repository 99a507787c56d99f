/*
 * initView fixes landscape, the minute chart type and every listener before any data arrives, then
 * calls initKlineData. That method is the single loader, used at start and by the reload button:
 * it fetches the raw rows for the code, filters and converts them to StickData, hands them to the
 * KLineView and picks the LoadingLayout state. The bottom tabs only change what the chart draws
 * below the sticks.
 */
package com.quaterix.tlcj.ui.stockmap.Newmap.activity;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.stockmap.Newmap.utils.DateFormatUtils;
import com.quaterix.tlcj.ui.stockmap.bean.StockKlineBean;
import com.quaterix.tlcj.ui.stockmapNew.bean.StickData;
import com.quaterix.tlcj.ui.stockmapNew.view.ChartConstant;
import com.quaterix.tlcj.ui.stockmapNew.view.ChartView;
import com.quaterix.tlcj.ui.stockmapNew.view.KLineView;
import com.quaterix.tlcj.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 横屏K线：个股详情的分时/K线图双击进入，extra "code"。显示该股的分钟K线，
 * 底部切换 VOL / MACD / KDJ，再次双击图表或点返回回到竖屏页面。
 */
public class KlineLandscapeActivity extends BaseActivity implements ChartView.OnDoubleTapListener, ChartConstant, View.OnClickListener {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_stockcode)
    TextView tv_stockcode;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.ckf_klineview)
    KLineView kline;
    @BindView(R.id.tv_vol)
    TextView tv_vol;
    @BindView(R.id.tv_macd)
    TextView tv_macd;
    @BindView(R.id.tv_kdj)
    TextView tv_kdj;

    /**
     * Stock code from the "code" extra; shown in the title and sent as the only request argument.
     */
    String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kline_landscape;
    }

    @Override
    protected void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        code = getIntent().getStringExtra("code");
        tv_stockcode.setText(code);
        // TYPE_MINUTE comes from the ChartConstant interface this class implements.
        kline.setType(TYPE_MINUTE);
        kline.setOnDoubleTapListener(this);
        rl_back.setOnClickListener(this);
        tv_vol.setOnClickListener(this);
        tv_macd.setOnClickListener(this);
        tv_kdj.setOnClickListener(this);
        loadinglayout.setStatus(LoadingLayout.Loading);
        // The reload button reruns the same fetch; the code and chart type set above stay as they
        // are.
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initKlineData();
            }
        });
        initKlineData();
    }

    /**
     * 与竖屏K线相同的换算：只保留交易时段内的数据，成交量取与上一条累计量的差
     */
    private void initKlineData() {
        // Offline shows the no-network view without a request; its reload button tries again.
        if (!NetUtil.checkNetWork()) {
            loadinglayout.setStatus(LoadingLayout.No_Network);
            return;
        }
        ApiManager.getService().stockfenshiklinedata(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<StockKlineBean>() {
                    @Override
                    protected void onSuccess(StockKlineBean stockKlineBean) {
                        super.onSuccess(stockKlineBean);
                        List<StockKlineBean.DataBean> data = stockKlineBean.getData();
                        ArrayList<StickData> list = new ArrayList<>();
                        // A null data list leaves list empty, which ends in the Empty state below.
                        if (data != null) {
                            for (int i = 0; i < data.size(); i++) {
                                StockKlineBean.DataBean bean = data.get(i);
                                try {
                                    // Rows outside trading time are dropped; a row whose time
                                    // cannot be checked throws ParseException, is skipped, and the
                                    // loop goes on with the next one.
                                    if (DateFormatUtils.isTimeRange(new Date(bean.getTime()))) {
                                        StickData stick = new StickData();
                                        // Volume arrives as a running total, so each stick takes
                                        // the difference from the previous raw row, e.g. totals
                                        // 1000, 1500 and 2300 give 1000, 500 and 800. The previous
                                        // row is data.get(i - 1) even when that row was dropped as
                                        // out of range, and the cast drops any fraction.
                                        stick.setCount((long) (i == 0 ? bean.getVolume() : bean.getVolume() - data.get(i - 1).getVolume()));
                                        stick.setTime(bean.getTime());
                                        stick.setMoney(bean.getAmount());
                                        stick.setHigh(bean.getHigh());
                                        stick.setLow(bean.getLow());
                                        stick.setOpen(bean.getOpen());
                                        stick.setClose(bean.getClose());
                                        list.add(stick);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Only a non-empty result is drawn; otherwise the chart is not given new
                        // data and the empty view shows.
                        if (list.size() > 0) {
                            loadinglayout.setStatus(LoadingLayout.Success);
                            kline.setDataAndInvalidate(list);
                        } else {
                            loadinglayout.setStatus(LoadingLayout.Empty);
                        }
                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        super.onError(e);
                        // A failed request shows the error view, whose reload reruns
                        // initKlineData.
                        loadinglayout.setStatus(LoadingLayout.Error);
                    }
                });
    }

    /**
     * Double tap on the chart closes this screen, the same as the back button.
     */
    @Override
    public void onDoubleTap() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Each tab only asks the chart to draw another lower indicator; no data is fetched
            // again.
            case R.id.tv_vol:
                kline.showVOL();
                break;
            case R.id.tv_macd:
                kline.showMACD();
                break;
            case R.id.tv_kdj:
                kline.showKDJ();
                break;
            default:
                break;
        }
    }
}
