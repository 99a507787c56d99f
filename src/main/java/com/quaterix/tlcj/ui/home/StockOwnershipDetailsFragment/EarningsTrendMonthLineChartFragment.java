/*
 * Requests one teacher's trend data with date_type "month" and draws it as two lines on one
 * MPAndroidChart line chart. initView styles the chart and stores its axes, then initDate sends
 * the request. When a main-thread response has code 1, hslist and poolList are refilled, each rate
 * is divided by 100 and each date loses its dashes. The hs line is drawn as data set 0 and the
 * pool line is appended as set 1, with a marker built from the x-axis date formatter. onDestroy
 * clears mDisposables to cancel the request.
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
public class EarningsTrendMonthLineChartFragment extends BaseFragment {
    /**
     * doOnSubscribe adds the request subscription here. Clearing it in onDestroy disposes it, so
     * the callback does not run against a destroyed fragment.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    @BindView(R.id.linechart)
    LineChart linechart;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * Assigned only in initChart. Later chart methods depend on these, so initChart has to run
     * before any of them.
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
     * initChart must come first, because the response handler started by initDate uses xAxis and
     * leftYAxis.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initChart(linechart);
        initDate();

    }

    /**
     * The request is skipped entirely when there is no network, and the chart then keeps no data.
     * The teacher id is read from the fragment arguments under "teacherId".
     */
    private void initDate() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("teacher_id", getArguments().getString("teacherId"));
            // A stored user id adds sessionkey. date_type is "month" whether or not the user is
            // logged in.
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("date_type", "month");
            } else {
                map.put("date_type", "month");
            }
            // Runs on the io scheduler and delivers on the main thread, which the chart updates in
            // onSuccess require.
            ApiManager.getService()
                    .getstockownershipplanstrend(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(s -> mDisposables.add(Disposables.fromSubscription(s)))
                    .subscribe(new NetSubscriber<StockOwnershipTrendBean>() {
                        @Override
                        protected void onSuccess(StockOwnershipTrendBean trendBean) {
                            super.onSuccess(trendBean);
                            // Responses whose code is not 1 are ignored, and whatever was drawn
                            // before stays.
                            if (1 == trendBean.getCode()) {
                                // Clearing before addAll makes a second response replace the
                                // earlier points instead of adding to them.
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
                                        // Each rate is parsed, divided by 100 and stored back as
                                        // text. For example "-3.2" becomes -0.032 and the axis
                                        // later shows "-3%". A non-numeric rate throws
                                        // NumberFormatException from Float.parseFloat.
                                        float parseFloat = Float.parseFloat(rate);
                                        float f = parseFloat / 100;
                                        hsBean.setRate(String.valueOf(f));
                                        String old_datet = hsBean.getDate();
                                        // Dashes are stripped from each date before it reaches
                                        // DateUtils.formatDate through the x formatter.
                                        String newDate = old_datet.replace("-", "");
                                        hsBean.setDate(newDate);
                                    }
                                    // This runs before addLine, because showLineChart's setData
                                    // call would replace a line added earlier. The marker set next
                                    // then uses the date formatter installed here.
                                    showLineChart(hslist, "沪深指数300", getResources().getColor(R.color.shouyired));
                                    //设置点击线条之后的弹窗
                                    setMarkerView(getActivity());
                                }
                                // The pool rates and dates are rewritten the same way. Their x
                                // labels come from hslist, because both lines are indexed by list
                                // position and only showLineChart sets the x formatter.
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
                                    // Sets the marker again after the second line. When hs was
                                    // empty, this is the only call that sets it.
                                    setMarkerView(getActivity());

                                }
                            }


                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            // Failures are only handed to NetSubscriber. The chart and
                            // loadinglayout are not changed here.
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
        // Panning is allowed while pinch-scaling is switched off just below.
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
        // The first entry has x 0, because entries are indexed from 0.
        xAxis.setAxisMinimum(0);//X轴最小值
        // Whole-number spacing keeps axis labels on the integer indexes that the x formatter turns
        // into list positions.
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
        // The legend is hidden, so line names such as those passed to showLineChart and addLine
        // are not shown.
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
        // Common style for both lines. The callers pass only color and mode, then set their own
        // fill drawable.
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
                // The fill is drawn down to the left axis minimum, read each time the chart draws,
                // so areas under negative values still fill to the bottom.
                return leftYAxis.getAxisMinimum();
            }
        };
        lineDataSet.setFillFormatter(iFillFormatter);
        // Null falls back to cubic Bezier. Both callers already pass CUBIC_BEZIER.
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
        // Each bean becomes Entry(index, rate). For example, index 0 with rate "0.125" gives
        // Entry(0, 0.125).
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            StockOwnershipTrendBean.DataBean.HsBean data = dataList.get(i);
            String data_y = data.getRate();
            float parseFloat = Float.parseFloat(data_y);
            Entry entry = new Entry(i, parseFloat);
            entries.add(entry);

        }
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // value is cast to int and wrapped by the list size. For example, with 30 dates an
                // axis value of 31 reads index 1. The caller only gets here with a non-empty list.
                String tradeDate = dataList.get((int) value % dataList.size()).getDate();
                return DateUtils.formatDate(tradeDate);
            }
        });
//设置折线的显示样式
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.CUBIC_BEZIER);
//设置值的数值
        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // With the ".00" pattern, 0.125 prints "12.50%" and 0.004 prints ".40%". These
                // labels only show when value drawing is turned on, and initLineDataSet turns it
                // off.
                DecimalFormat df = new DecimalFormat(".00");
                float value_float = value * 100;
                return df.format(value_float) + "%";
            }
        });
//设置Y轴的数值
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates. For example 0.199 shows "19%" and -0.057 shows "-5%".
                return (int) (value * 100) + "%";
            }
        });
        LineData lineData = new LineData(lineDataSet);
        // Replaces all chart data with this single line. Any line added before this call is lost.
        linechart.setData(lineData);
        //设置折线下面的渐变颜色
        lineDataSet.setDrawFilled(true);
        // The fill drawable goes onto the data set the chart already holds, so it shows on the
        // next draw.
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
        // Uses list index as x, the same as showLineChart, so the pool and hs points align by
        // position rather than by date.
        for (int i = 0; i < dataList.size(); i++) {
            StockOwnershipTrendBean.DataBean.PoolBean entity = dataList.get(i);
            String rate1 = entity.getRate();
            float parseFloat = Float.parseFloat(rate1);
            Entry entry = new Entry(i, parseFloat);
            entries.add(entry);
        }
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.CUBIC_BEZIER);

        // Appends to the LineData that showLineChart created, or creates it when showLineChart did
        // not run. The index line is set 0 and this line is set 1.
        if (linechart.getLineData() == null) {
            linechart.setData(new LineData(lineDataSet));
        } else {
            linechart.getLineData().addDataSet(lineDataSet);
        }
        // Redraws so the appended line becomes visible right away.
        linechart.invalidate();
        //设置折线下面的渐变颜色
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.fade_orange));

    }

    /**
     * The marker takes the x axis's current formatter, so it shows formatted dates only after
     * showLineChart has set it.
     */
    public void setMarkerView(Context context) {
        LineChartMarkView mv = new LineChartMarkView(context, xAxis.getValueFormatter());
        mv.setChartView(linechart); // For bounds control
        linechart.setMarker(mv); // Set the marker to the chart
        linechart.invalidate();
    }

    /**
     * Filled by the success callback. hslist is also read by index by the x formatter and marker
     * while the chart is shown, and its beans hold the rewritten rate and date strings.
     */
    List<StockOwnershipTrendBean.DataBean.HsBean> hslist = new ArrayList<>();
    List<StockOwnershipTrendBean.DataBean.PoolBean> poolList = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the held request subscription when the fragment is destroyed.
        mDisposables.clear();
    }


}
