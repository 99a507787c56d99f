/*
 * Requests one teacher's trend data with date_type "year" and draws it as two lines on one
 * MPAndroidChart line chart. initView first styles the chart and keeps its axes in fields, then
 * initDate sends the request. On a main-thread success with code 1, the hs and pool lists are
 * refilled and normalized in place. The hs series is drawn first as data set 0, then the pool
 * series is appended as set 1. The request subscription is held in mDisposables so onDestroy can
 * cancel it.
 */
package com.quaterix.tlcj.ui.home.StockOwnershipDetailsFragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.home.View.LineChartMarkView;
import com.quaterix.tlcj.ui.home.bean.LineChartBean;
import com.quaterix.tlcj.ui.home.bean.StockOwnershipTrendBean;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 仓位详情的收益趋势界面
 */
public class EarningsTrendHalfyearLineChartFragment extends BaseFragment {
    /**
     * Holds the request subscription added in doOnSubscribe. onDestroy clears it, which disposes
     * it, so a late response is not delivered to this fragment after it is destroyed.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    @BindView(R.id.linechart)
    LineChart linechart;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * These axis and legend references are set only by initChart. initLineDataSet, showLineChart
     * and setMarkerView read them later, so initChart must run before any of those or they meet
     * null.
     */
    private XAxis xAxis;
    private YAxis leftYAxis;
    private YAxis rightYaxis;
    private Legend legend;
    private LimitLine limitLine;
    private LineChart lineChart;
    LineChartBean lineChartBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_earningstrendlinechart;
    }


    /**
     * The order matters: initChart assigns xAxis and leftYAxis, which the success callback of the
     * request started by initDate reads.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initChart(linechart);
        initDate();

    }

    /**
     * Without a network connection no request is made and the chart stays empty. The teacher id
     * comes from the fragment arguments under "teacherId".
     */
    private void initDate() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("teacher_id", getArguments().getString("teacherId"));
            // sessionkey is sent only when a user id is stored. date_type is "year" in both
            // branches, so only sessionkey depends on login.
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("date_type", "year");
            } else {
                map.put("date_type", "year");
            }
            // The network call runs on the io scheduler, and results come back on the Android main
            // thread, where the chart views may be touched.
            ApiManager.getService()
                    .getstockownershipplanstrend(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(s -> mDisposables.add(Disposables.fromSubscription(s)))
                    .subscribe(new NetSubscriber<StockOwnershipTrendBean>() {
                        @Override
                        protected void onSuccess(StockOwnershipTrendBean trendBean) {
                            super.onSuccess(trendBean);
                            // Only a response with code 1 changes the lists or the chart. Any
                            // other code leaves the previous drawing as it was.
                            if (1 == trendBean.getCode()) {
                                // The lists are emptied first so that a repeated response replaces
                                // the data rather than adding to it.
                                if (hslist.size() > 0) {
                                    hslist.clear();
                                }
                                if (poolList.size() > 0) {
                                    poolList.clear();
                                }
                                hslist.addAll(trendBean.getData().getHs());
                                poolList.addAll(trendBean.getData().getPool());
                                if (hslist.size() > 0) {
                                    for (int i = 0; i < hslist.size(); i++) {
                                        StockOwnershipTrendBean.DataBean.HsBean hsBean = hslist.get(i);
                                        String rate = hsBean.getRate();
                                        // The parsed rate is divided by 100 and written back as a
                                        // string. For example "12.5" becomes 0.125 and is stored
                                        // as "0.125". The Y formatters multiply by 100 again for
                                        // display. A non-numeric rate makes Float.parseFloat throw
                                        // NumberFormatException.
                                        float parseFloat = Float.parseFloat(rate);
                                        float f = parseFloat / 100;
                                        hsBean.setRate(String.valueOf(f));
                                        String old_datet = hsBean.getDate();
                                        // Dashes are removed so that a dash-separated date is
                                        // stored as digits only before DateUtils.formatDate
                                        // formats it for the axis.
                                        String newDate = old_datet.replace("-", "");
                                        hsBean.setDate(newDate);
                                    }
                                    // Must come before addLine, because showLineChart calls
                                    // setData and would discard a pool line added earlier.
                                    // setMarkerView follows it so the marker is built with the
                                    // date formatter that showLineChart installs.
                                    showLineChart(hslist, "沪深指数300", getResources().getColor(R.color.shouyired));
                                    //设置点击线条之后的弹窗
                                    setMarkerView(getActivity());

                                }
                                // The pool series gets the same scaling and date rewrite as hs.
                                // Its x labels still come from hslist dates, because only
                                // showLineChart sets the x formatter, and both lines use list
                                // index as x.
                                if (poolList.size() > 0) {
                                    for (int i = 0; i < poolList.size(); i++) {
                                        StockOwnershipTrendBean.DataBean.PoolBean poolBean = poolList.get(i);
                                        String rate = poolBean.getRate();
                                        float parseFloat = Float.parseFloat(rate);
                                        float f = parseFloat / 100;
                                        poolBean.setRate(String.valueOf(f));
                                        String old_datet = poolBean.getDate();
                                        String newDate = old_datet.replace("-", "");
                                        poolBean.setDate(newDate);
                                    }
                                    addLine(poolList, "盈亏趋势", getResources().getColor(R.color.orange));

                                    // The marker is rebuilt after the second line is added. When
                                    // hs was empty, this call alone sets the marker, using
                                    // whatever x formatter the axis already has.
                                    setMarkerView(getActivity());

                                }
                            }

                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            // Errors are only passed to NetSubscriber. Nothing here updates the
                            // chart or loadinglayout on failure.
                            super.onError(e);
                        }
                    });

        }

    }

    /**
     * 初始化表格
     *
     * @param lineChart
     */

    private void initChart(LineChart lineChart) {
        //设置背景颜色
        lineChart.setBackgroundColor(Color.WHITE);
        //设置是否有边框
        lineChart.setDrawBorders(false);
        //设置是否有网格背景
        lineChart.setDrawGridBackground(false);
        // Dragging stays on while scaling is turned off on the next line, so the user cannot pinch
        // to zoom.
        lineChart.setDragEnabled(true);
        //设置不可缩放
        lineChart.setScaleEnabled(false);
        //设置可以点击
        lineChart.setTouchEnabled(true);
        xAxis = lineChart.getXAxis();
        leftYAxis = lineChart.getAxisLeft();
        rightYaxis = lineChart.getAxisRight();
        /**设置X轴*/
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴位置
        // Entries use list indexes from 0 as x, so the axis starts at the first point.
        xAxis.setAxisMinimum(0);//X轴最小值
        // A granularity of 1 keeps labels on whole indexes, so the x formatter's int cast maps
        // each label to one bean.
        xAxis.setGranularity(1f);//X坐标间隔
        /**设置图表右下角的文字描述*/
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        /**设置是否显示网格*/
        xAxis.setDrawGridLines(false);
        rightYaxis.setDrawGridLines(false);
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setAxisLineColor(Color.TRANSPARENT);
        leftYAxis.enableGridDashedLine(10f, 10f, 0f);
        /**隐藏右侧Y轴数据*/
        rightYaxis.setEnabled(false);
        /**设置图表外侧侧文字描述*/
        legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        // With the legend disabled, the names passed to showLineChart and addLine do not appear on
        // screen.
        legend.setEnabled(false);
        lineChart.animateY(2500);
        lineChart.animateX(1500);
    }

    /**
     * 设置折现数据的样式
     *
     * @param lineDataSet
     * @param color
     * @param mode
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        // Shared styling for both lines. Only the color and mode differ per call, and the fill
        // drawable is set by each caller afterwards.
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        lineDataSet.setDrawValues(false);

        /**填充区域以左Y轴最小值为底*/
        IFillFormatter iFillFormatter = new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet iLineDataSet, LineDataProvider lineDataProvider) {
                // Read at draw time, so the fill bottom follows the current left-axis minimum,
                // including negative rates.
                return leftYAxis.getAxisMinimum();
            }
        };

        lineDataSet.setFillFormatter(iFillFormatter);

        // A null mode falls back to a smooth cubic curve. Both callers here pass CUBIC_BEZIER
        // explicitly.
        if (mode == null) {
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }


    }

    /**
     * 设置一条折线
     *
     * @param dataList
     * @param name
     * @param color
     */

    public void showLineChart(final List<StockOwnershipTrendBean.DataBean.HsBean> dataList, String name, int color) {
        // Builds one entry per bean, with x as the list index and y as the already-scaled rate.
        // For example the third bean with rate "0.125" becomes Entry(2, 0.125).
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            StockOwnershipTrendBean.DataBean.HsBean data = dataList.get(i);
            String data_y = data.getRate();
            float parseFloat = Float.parseFloat(data_y);
            Entry entry = new Entry(i, parseFloat);
            entries.add(entry);

        }
        //设置X轴的数据
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The modulo keeps the index inside the list. For example with 5 dates, an axis
                // value of 7 maps to index 2. An empty list is never passed, because the caller
                // checks its size.
                String tradeDate = dataList.get((int) value % dataList.size()).getDate();
                return DateUtils.formatDate(tradeDate);
            }
        });
        //设置折线的显示样式
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.CUBIC_BEZIER);
        //设置数值
        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // The pattern has no integer digit, so 0.004 becomes 0.4 and prints as ".40%",
                // while 0.125 prints as "12.50%". These labels only show when value drawing is
                // turned on, and initLineDataSet turns it off.
                DecimalFormat df = new DecimalFormat(".00");
                float value_float = value * 100;
                return df.format(value_float) + "%";
            }
        });
        //设置Y轴的数值
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The int cast truncates toward zero, so 0.125 shows as "12%" and -0.057 shows as
                // "-5%".
                return (int) (value * 100) + "%";
            }
        });
        LineData lineData = new LineData(lineDataSet);
        // setData replaces any existing chart data with only this line, which is why addLine has
        // to run after this method.
        linechart.setData(lineData);
        //设置折线下面的渐变颜色
        lineDataSet.setDrawFilled(true);
        // The fill drawable is set after setData, on the same data set object the chart now holds,
        // so it is applied when the chart next draws.
        lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.fade_blue));
    }

    /**
     * 添加一条折线(必须保证结构一直,否则会崩溃)
     *
     * @param name
     */

    private void addLine(List<StockOwnershipTrendBean.DataBean.PoolBean> dataList, String name, int color) {
        //添加折线
        List<Entry> entries = new ArrayList<>();

        // Pool entries use the same index-as-x rule as showLineChart, so the two lines line up
        // point for point by position in their lists.
        for (int i = 0; i < dataList.size(); i++) {
            StockOwnershipTrendBean.DataBean.PoolBean entity = dataList.get(i);

            String rate1 = entity.getRate();
            float parseFloat = Float.parseFloat(rate1);
            Entry entry = new Entry(i, parseFloat);
            entries.add(entry);
        }
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.CUBIC_BEZIER);
        // Appends to the chart data that showLineChart set up, or creates it when showLineChart
        // did not run. The index line stays set 0 and this line becomes set 1.
        if (linechart.getLineData() == null) {
            linechart.setData(new LineData(lineDataSet));
        } else {
            linechart.getLineData().addDataSet(lineDataSet);
        }
        // invalidate forces a redraw so the appended line appears without waiting for another
        // layout pass.
        linechart.invalidate();
        //设置折线下面的渐变颜色
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.fade_orange));

    }

    /**
     * The marker gets the x axis's current formatter, so its date text matches the axis labels
     * only if showLineChart has already installed the date formatter.
     */
    public void setMarkerView(Context context) {
        LineChartMarkView mv = new LineChartMarkView(context, xAxis.getValueFormatter());
        mv.setChartView(linechart); // For bounds control
        linechart.setMarker(mv); // Set the marker to the chart
        linechart.invalidate();
    }

    /**
     * Shared between the success callback and the chart: the x formatter and the marker read
     * hslist by index after it is drawn, and its beans are changed in place.
     */
    List<StockOwnershipTrendBean.DataBean.HsBean> hslist = new ArrayList<>();
    List<StockOwnershipTrendBean.DataBean.PoolBean> poolList = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes the held subscription so the request is cancelled when the fragment
        // goes away.
        mDisposables.clear();
    }


}
