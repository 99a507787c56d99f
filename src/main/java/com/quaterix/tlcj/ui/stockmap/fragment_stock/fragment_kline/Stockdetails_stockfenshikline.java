/*
 * Shows one stock's intraday minute chart with per-minute volume and a fixed decorative pie. The
 * stock code comes from the fragment arguments. The first fetch runs in onActivityCreated, and
 * while resumed a Timer may repeat it each second by posting message 0 to a main-thread Handler.
 * Each successful response is filtered by time of day and turned into StickData points for the
 * KLineView. A button opens a popup that switches the lower indicator, and a double tap opens the
 * landscape chart for the same code.
 */
package com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_kline;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.stockmap.Newmap.activity.KlineLandscapeActivity;
import com.quaterix.tlcj.ui.stockmap.Newmap.utils.DateFormatUtils;
import com.quaterix.tlcj.ui.stockmap.bean.StockKlineBean;
import com.quaterix.tlcj.ui.stockmap.popwindow.TopPopupWindows;
import com.quaterix.tlcj.ui.stockmap.utils.chart.PieChart.HorLinePieView;
import com.quaterix.tlcj.ui.stockmapNew.bean.StickData;
import com.quaterix.tlcj.ui.stockmapNew.view.ChartConstant;
import com.quaterix.tlcj.ui.stockmapNew.view.ChartView;
import com.quaterix.tlcj.ui.stockmapNew.view.CrossView;
import com.quaterix.tlcj.ui.stockmapNew.view.KLineView;
import com.quaterix.tlcj.utils.EncodeUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class Stockdetails_stockfenshikline extends BaseFragment implements ChartView.OnDoubleTapListener, ChartConstant {

    @BindView(R.id.animation_pieview)
    HorLinePieView mPercentPieView;
    @BindView(R.id.linear_kline)
    LinearLayout linear_kline;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.tv_noopen)
    TextView tv_noopen;
    @BindView(R.id.ckf_klineview)
    KLineView kline;
    @BindView(R.id.cff_cross)
    CrossView cff_cross;
    @BindView(R.id.btn_vol)
    TextView btn_vol;
    int         isadd;
    String      code;
    String      stockname;
    TopPopupWindows mTopPopupWindows;
    /**
     * Points last sent to the chart; initKlineData replaces this list on every call.
     */
    private ArrayList<StickData> list;

    Timer mTimer;
    /**
     * Created with the no-argument constructor, so it runs on the Looper of the thread that builds
     * the fragment. Timer ticks therefore reach initKlineData there rather than on the Timer
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initKlineData(code);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stocketdetails_stockkline_confirmversion;
    }

    /**
     * Initial delay 0 and period 1000 ms, so a fetch starts at once on resume and then once per
     * second, on top of the fetch from onActivityCreated. Precondition: mTimer must be non-null.
     */
    private void timerStart() {
        //每秒刷新一次数据
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 1 * 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A Timer is created only when EncodeUtils.startTimer() returns true; otherwise the chart
        // shows only the fetches from onActivityCreated and reload.
        if (EncodeUtils.startTimer()) {
            mTimer = new Timer();
            timerStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both onPause and onStop cancel and clear the timer, so whichever runs second finds null
        // and does nothing. The null check also covers a resume that never started one.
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

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        // Without arguments, code stays null, the layout is never put in Loading and no reload
        // listener is set.
        if (bundle != null) {
            code = bundle.getString("code");
            stockname = bundle.getString("stockname");
            loadinglayout.setStatus(LoadingLayout.Loading);
            loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    initKlineData(code);
                }
            });
        }
        // The eight values are paired by index with the eight colours below, so both arrays must
        // keep the same length.
        int[] values = new int[]{2, 30, 23, 47, 10, 29, 20, 43};  //颜色比例
        int[] circleColor = new int[]{//每份颜色
                getResources().getColor(R.color.stockkline_leftonecolor),
                getResources().getColor(R.color.stockkline_lefttwocolor),
                getResources().getColor(R.color.stockkline_leftthreecolor),
                getResources().getColor(R.color.stockkline_leftfourcolor),
                getResources().getColor(R.color.stockkline_rightonecolor),
                getResources().getColor(R.color.stockkline_righttwocolor),
                getResources().getColor(R.color.stockkline_rightthreecolor),
                getResources().getColor(R.color.stockkline_rightfourcolor),
        };
        mPercentPieView.setData(values, circleColor);

        btn_vol.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                ShowTopPopuWindow();
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets minute mode and the double-tap hook before the first data arrives.
        kline.setType(TYPE_MINUTE);
        kline.setOnDoubleTapListener(this);
        initKlineData(code);
    }

    /**
     * 获取分时K线数据
     */
    private void initKlineData(String code) {
        list = new ArrayList<>();
        ApiManager.getService().stockfenshiklinedata(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<StockKlineBean>() {
                    @Override
                    protected void onSuccess(StockKlineBean stockKlineBean) {
                        super.onSuccess(stockKlineBean);
                        // Empties the shared list before filling it, so this response's points are
                        // not appended after points already stored in it.
                        if (list != null && list.size() > 0) {
                            list.clear();
                        }
                        loadinglayout.setStatus(LoadingLayout.Success);
                        tv_noopen.setVisibility(View.GONE);
                        btn_vol.setVisibility(View.VISIBLE);
                        linear_kline.setVisibility(View.VISIBLE);
                        // An empty response hides the chart and indicator button and shows the
                        // not-open text instead.
                        if (stockKlineBean.getData().size() > 0) {
                            for (int i = 0; i < stockKlineBean.getData().size(); i++) {
                                StickData stick = new StickData();
                                try {
                                    // Point times are epoch milliseconds turned into a Date for
                                    // the range check; points outside the range are skipped but
                                    // still count as the "previous" entry below.
                                    java.util.Date date=new Date(stockKlineBean.getData().get(i).getTime());
                                    //只保存时间在范围内的数据
                                    if (DateFormatUtils.isTimeRange(date)){
                                        // Volume is treated as a running total, so each bar holds
                                        // the difference from the raw previous entry. For example,
                                        // volumes 100, 250 and 300 give bars of 100, 150 and 50.
                                        // The first entry keeps its whole value.
                                        if (i == 0) {
                                            stick.setCount((long) stockKlineBean.getData().get(i).getVolume());
                                        } else {
                                            stick.setCount((long) (stockKlineBean.getData().get(i).getVolume() - stockKlineBean.getData().get(i - 1).getVolume()));
                                        }
                                        stick.setTime(stockKlineBean.getData().get(i).getTime());
                                        stick.setMoney(stockKlineBean.getData().get(i).getAmount());
                                        stick.setHigh(stockKlineBean.getData().get(i).getHigh());
                                        stick.setLow(stockKlineBean.getData().get(i).getLow());
                                        stick.setOpen(stockKlineBean.getData().get(i).getOpen());
                                        stick.setClose(stockKlineBean.getData().get(i).getClose());
                                        list.add(stick);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            // If every point fell outside the range, the chart is not updated and
                            // keeps what it last drew, although the views above were already made
                            // visible.
                            if (list.size() > 0) {

                                kline.setDataAndInvalidate(list);

                            }
                        } else {
                            tv_noopen.setVisibility(View.VISIBLE);
                            linear_kline.setVisibility(View.GONE);
                            btn_vol.setVisibility(View.GONE);

                        }

                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        super.onError(e);
                        // The Error state lets the user trigger the reload listener, which calls
                        // initKlineData again.
                        loadinglayout.setStatus(LoadingLayout.Error);
                    }
                });
    }

    @Override
    public void onDoubleTap() {
        // Passes the same stock code under the "code" key to the landscape activity.
        Intent intent = new Intent(getContext(), KlineLandscapeActivity.class);
        intent.putExtra("code", code);
        startActivity(intent);
    }

    /**
     * 自定义点击实现事件
     */
    private View.OnClickListener myMenusOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mTopPopupWindows.dismiss();
            switch (v.getId()) {
                case R.id.tv_vol:
                    kline.showVOL();
                    btn_vol.setText("VOL");
                    break;
                case R.id.tv_macd:
                    kline.showMACD();
                    btn_vol.setText("MACD");
                    break;
                case R.id.tv_kdj:
                    kline.showKDJ();
                    btn_vol.setText("KDJ");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 在按钮上方弹出指标选择菜单
     */
    private void ShowTopPopuWindow() {
        // A new popup is built on each tap and kept in mTopPopupWindows so the menu listener can
        // dismiss it.
        mTopPopupWindows = new TopPopupWindows(getActivity(), myMenusOnClick);
        final View view = View.inflate(getContext(), R.layout.popuwindow_kline, null);
        // measure(0, 0) measures with both specs UNSPECIFIED, giving the layout's natural height
        // before anything is shown.
        view.measure(0, 0);
        view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        int[] location = new int[2];
        btn_vol.getLocationOnScreen(location);
        // The popup's x is the button's screen left plus half its width, and its y is the button's
        // top minus the popup height minus 100 px. For example, a button at (200, 1500) that is
        // 120 wide, with a popup 300 high, gives (260, 1100).
        mTopPopupWindows.showAtLocation(btn_vol, Gravity.NO_GRAVITY,
                location[0] + btn_vol.getWidth() / 2, location[1] - height - 100);
    }

}
