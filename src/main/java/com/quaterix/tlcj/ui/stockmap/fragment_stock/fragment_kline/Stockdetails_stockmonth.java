/*
 * Shows a monthly candlestick chart in a ZCYKlineView. Every load goes through initDate, which
 * hands the chart, the not-open text and the loading layout to ReadDataUtils.loadKline with
 * ReadDataUtils.ids[6]. initView triggers one load; after that, a Timer started on resume (only
 * when EncodeUtils.startTimer() is true) posts message 0 to a Handler every 60 seconds to reload.
 */
package com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_kline;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.ui.stockmap.Newmap.customview.ZCYKlineView;
import com.quaterix.tlcj.ui.stockmap.Newmap.utils.ReadDataUtils;
import com.quaterix.tlcj.utils.EncodeUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.weavey.loading.lib.LoadingLayout;

import java.util.Timer;
import java.util.TimerTask;

public class Stockdetails_stockmonth extends BaseFragment {
    @BindView(R.id.kline)
    ZCYKlineView kline;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.tv_noopen)
    TextView      tv_noopen;
    Timer mTimer;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stocketdetails_stockmonth;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initDate();
                    break;
            }
        }
    };

    /**
     * Initial delay 0 and period 60000 ms, so resuming reloads immediately and then once a minute.
     * The log line reads mTimer from the Timer thread.
     */
    private void timerStart() {
        //60秒刷新一次数据
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
                LogUtil.i("timer", mTimer.toString());
            }
        }, 0, 60 * 1000);
    }
    @Override
    public void onResume() {
        super.onResume();
        if(EncodeUtils.startTimer()){
            mTimer = new Timer();
            timerStart();
        }
    }

    /**
     * onPause and onStop both cancel any timer, and the null check covers a resume where none was
     * started. onResume always builds a new Timer.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The layout starts in Loading with its empty text set before the first load.
        loadinglayout.setStatus(LoadingLayout.Loading);
        loadinglayout.setEmptyText("数据加载中...");
        initDate();
        kline.setGraphType(ZCYKlineView.GRAPH_TYPE_CANDLE);
    }
    /**
     * 获取数据
     */

    private void initDate() {
        // Every load, from initView or the timer, uses the same id entry and the same three views.
        ReadDataUtils.loadKline(ReadDataUtils.ids[6],kline,tv_noopen,loadinglayout);
    }
}
