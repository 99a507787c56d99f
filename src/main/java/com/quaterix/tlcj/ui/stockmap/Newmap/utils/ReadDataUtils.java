package com.quaterix.tlcj.ui.stockmap.Newmap.utils;

import android.view.View;
import android.widget.TextView;

import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.stockmap.Newmap.customview.ZCYKlineView;
import com.quaterix.tlcj.ui.stockmap.bean.StockKlineBean;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Loads the K-line of the stock-details tabs. The server serves minute candles of one stock
 * (the stock whose five-level quote Stockdetails_fenshinew shows); loadKline groups them into
 * candles of the period named by one of ids ("minute" keeps them as they are) and hands them to
 * the chart.
 */
public class ReadDataUtils {

    /** Periods, in tab order: minute, 5, 30 and 60 minutes, day, week, month. */
    public static final String[] ids = {"minute", "5min", "30min", "60min", "day", "week", "month"};

    private static final String CODE = "SZ002555";

    /**
     * Fetches the candles and shows them in kline grouped by period. While loading, loadinglayout
     * shows its loading state; with no candles (the market has not opened yet) tv_noopen shows;
     * a failed request puts loadinglayout in its error state.
     */
    public static void loadKline(final String period, final ZCYKlineView kline, final TextView tv_noopen, final LoadingLayout loadinglayout) {
        ApiManager.getService().stockfenshiklinedata(CODE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<StockKlineBean>() {
                    @Override
                    protected void onSuccess(StockKlineBean stockKlineBean) {
                        super.onSuccess(stockKlineBean);
                        List<ZCYKlineView.Candle> candles = group(stockKlineBean.getData(), period);
                        loadinglayout.setStatus(LoadingLayout.Success);
                        tv_noopen.setVisibility(candles.isEmpty() ? View.VISIBLE : View.GONE);
                        kline.setKlineData(candles);
                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        super.onError(e);
                        loadinglayout.setStatus(LoadingLayout.Error);
                    }
                });
    }

    /**
     * Merges consecutive minute candles of the same period: first open, highest high, lowest low,
     * last close. E.g. for "5min", 09:31 to 09:34 make one candle and 09:35 starts the next.
     */
    private static List<ZCYKlineView.Candle> group(List<StockKlineBean.DataBean> data, String period) {
        List<ZCYKlineView.Candle> candles = new ArrayList<>();
        if (data == null) {
            return candles;
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"), Locale.CHINA);
        String lastKey = null;
        long time = 0;
        double open = 0, high = 0, low = 0, close = 0;
        for (StockKlineBean.DataBean bean : data) {
            calendar.setTimeInMillis(bean.getTime());
            String key = periodKey(calendar, period);
            if (!key.equals(lastKey)) {
                if (lastKey != null) {
                    candles.add(new ZCYKlineView.Candle(time, open, high, low, close));
                }
                lastKey = key;
                time = bean.getTime();
                open = bean.getOpen();
                high = bean.getHigh();
                low = bean.getLow();
            } else {
                high = Math.max(high, bean.getHigh());
                low = Math.min(low, bean.getLow());
            }
            close = bean.getClose();
        }
        if (lastKey != null) {
            candles.add(new ZCYKlineView.Candle(time, open, high, low, close));
        }
        return candles;
    }

    private static String periodKey(Calendar c, String period) {
        int day = c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
        int minuteOfDay = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        switch (period) {
            case "5min":
                return day + "/" + minuteOfDay / 5;
            case "30min":
                return day + "/" + minuteOfDay / 30;
            case "60min":
                return day + "/" + minuteOfDay / 60;
            case "day":
                return String.valueOf(day);
            case "week":
                // Local day number of the Monday that starts the week.
                long localDay = (c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 86400000L;
                int sinceMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
                return "w" + (localDay - sinceMonday);
            case "month":
                return c.get(Calendar.YEAR) + "m" + c.get(Calendar.MONTH);
            default:
                return day + "/" + minuteOfDay;
        }
    }
}
