/*
 * Fetches a teacher's weekly trend data over the network and draws it as two percentage lines on
 * one chart. initView configures the chart first, because the axis fields it fills are used later
 * by the data-set styling and formatters. When a response arrives, both series have their rates
 * turned from percentages into fractions and the dashes stripped from their dates. showLineChart
 * then sets the first series as the chart data, addLine appends the second, and setMarkerView
 * attaches a highlight marker that reuses the x-axis date formatter.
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
import com.quaterix.tlcj.ui.home.bean.CompositeIndexBean;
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

public class EarningsTrendNewWeekLineChartFragment extends BaseFragment {
    /**
     * Tracks the request's subscription; onDestroy clears it, which disposes a pending request so
     * its callback does not update a destroyed view.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    @BindView(R.id.linechart)
    LineChart linechart;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    private XAxis xAxis;
    private YAxis leftYAxis;
    private YAxis rightYaxis;
    private Legend legend;
    private LimitLine limitLine;
    private LineChart lineChart;
    LineChartBean lineChartBean;
    /**
     * Both lists are reused across responses: they are emptied before refilling, and their beans
     * are rewritten in place by the conversion loops.
     */
    List<StockOwnershipTrendBean.DataBean.HsBean> list=new ArrayList<>();
    List<StockOwnershipTrendBean.DataBean.PoolBean> poollist=new ArrayList<>();
    List<CompositeIndexBean> indexBeanList=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_earningstrendlinechart;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Must run before initDate, since xAxis and leftYAxis are assigned here and dereferenced
        // when the data arrives.
        initChart(linechart);
        initDate();
    }

    private void initDate() {
        // Without a network no request is made, and the chart keeps showing its no-data text.
        if(NetUtil.checkNetWork()){
            HashMap<String,String> map=new HashMap<>();
            // Requires fragment arguments carrying "teacherId"; if no arguments were set,
            // getArguments() returns null and this line throws.
            map.put("teacher_id", getArguments().getString("teacherId"));
            // The session key is sent only for a logged-in user; the weekly date_type is sent in
            // both cases.
            if(UserUtils.readUserId()!=null){
                map.put("sessionkey",UserUtils.readUserId());
                map.put("date_type","week");
            }else{
                map.put("date_type","week");
            }

            ApiManager.getService().getstockownershipplanstrend(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(s -> mDisposables.add(Disposables.fromSubscription(s)))
                    .subscribe(new NetSubscriber<StockOwnershipTrendBean>() {
                        @Override
                        protected void onSuccess(StockOwnershipTrendBean trendBean) {
                            super.onSuccess(trendBean);
                            // Only a response code of 1 updates the chart; any other code leaves
                            // it as it was.
                            if(1==trendBean.getCode()){
                                if(list.size()>0){
                                    list.clear();
                                }
                                if(poollist.size()>0) poollist.clear();
                                list.addAll(trendBean.getData().getHs());
                                poollist.addAll(trendBean.getData().getPool());
                                if(list.size()>0){
                                    for (int i = 0; i <list.size() ; i++) {
                                        StockOwnershipTrendBean.DataBean.HsBean bean =list.get(i);
                                        String rate=bean.getRate();
                                        // Rates arrive as percentages, e.g. "12.5" becomes 0.125
                                        // and is stored back as "0.125"; a non-numeric rate throws
                                        // NumberFormatException. Dates such as yyyy-MM-dd become
                                        // yyyyMMdd.
                                        float r =Float.parseFloat(rate);
                                        bean.setRate(String.valueOf(r/100));
                                        String str = bean.getDate().replace("-", "");
                                        bean.setDate(str);
                                    }
                                    // The first series is drawn only when it has points, and
                                    // drawing it replaces any chart data set earlier.
                                    showLineChart(list,"沪深300",getResources().getColor(R.color.shouyired));
                                }

                                // Same conversion as above; this series is appended to whatever
                                // data the chart already holds.
                                if(poollist.size()>0){
                                    for (int i = 0; i <poollist.size() ; i++) {
                                        StockOwnershipTrendBean.DataBean.PoolBean bean =poollist.get(i);
                                        String rate=bean.getRate();
                                        float r =Float.parseFloat(rate);
                                        bean.setRate(String.valueOf(r/100));
                                        String str = bean.getDate().replace("-", "");
                                        bean.setDate(str);
                                    }
                                    addLine(poollist,"盈亏趋势",getResources().getColor(R.color.orange));
                                }
                                // Runs after both series so the marker picks up the date formatter
                                // installed by showLineChart.
                                setMarkerView(getActivity());
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                        }
                    });
        }

    }

    /**
     * Dragging and scaling are turned off while touch stays on, so taps can still highlight points
     * for the marker.
     */
    private void initChart(LineChart lineChart) {
        lineChart.setBackgroundColor(Color.WHITE); //设置背景颜色
        lineChart.setDrawBorders(false); //是否在折线图上添加边框
        lineChart.setDrawGridBackground(false); //是否绘制背景
        lineChart.setDragEnabled(false); //是否可以拖拽
        lineChart.setScaleEnabled(false); //是否放大
        lineChart.setTouchEnabled(true); //设置是否可以触摸
        lineChart.setNoDataText("暂无数据");
        xAxis = lineChart.getXAxis();
        leftYAxis = lineChart.getAxisLeft();
        rightYaxis = lineChart.getAxisRight();
        //设置xAxis在哪个方向
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置x轴的最小值
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f); //x轴上最小的刻度
        //设置描述
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        xAxis.setDrawGridLines(false); //是否在图上绘制网格
        rightYaxis.setDrawGridLines(false); //右侧y轴是否绘制网格
        leftYAxis.setDrawGridLines(true); //左侧y轴是否绘制网格
        //设置左侧y轴颜色
        leftYAxis.setAxisLineColor(Color.TRANSPARENT);
        //阴影虚线
        leftYAxis.enableGridDashedLine(10, 10, 0);
        //右边的的y轴
        rightYaxis.setEnabled(false);
        //图标下面的标签
        legend = lineChart.getLegend();
        //CIRCLE:圆形， LINE:直线
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);
        //设置legend显示在chart那边
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        //水平靠左对齐
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setEnabled(false);
        // The animations are started here, before any data exists, and play when the chart is
        // drawn.
        lineChart.animateY(2500);
        lineChart.animateX(1500);
    }

    /**
     * 最终公共的配置画线的风格
     *
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.0f);
        //不显示数值
        lineDataSet.setDrawValues(false);
        lineDataSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // The fill baseline is read at draw time from the left axis minimum, so the area
                // reaches the bottom of the chart even when rates are negative.
                return leftYAxis.getAxisMinimum();
            }
        });
        if (mode == null) {
            //设置曲线展示为圆润的曲线（如果不设置则直线绘制）
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }

    }

    /**
     * Builds entries with x set to the list index and y set to the fractional rate, then makes
     * this the chart's only data set.
     */
    public void showLineChart(final List<StockOwnershipTrendBean.DataBean.HsBean> dataList, String name, int color) {
        List<Entry> entries = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            StockOwnershipTrendBean.DataBean.HsBean data = dataList.get(i);
            float r =Float.parseFloat(data.getRate());
            // 将坐标值赋予Entry
            Entry entry = new Entry(i, r);
            entries.add(entry);
        }

        // x轴的处理
        xAxis.setValueFormatter(new IAxisValueFormatter() {
                        @Override
                        public String getFormattedValue(float v, AxisBase axisBase) {
                            // The axis value is an entry index; the cast truncates, and the modulo
                            // wraps out-of-range values, e.g. with 5 points v=5 maps to index 0.
                            String tradeDate = dataList.get((int) v % dataList.size()).getDate();
                            return DateUtils.formatDate(tradeDate);
                        }
                    });

        //生成LineDataSet
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.CUBIC_BEZIER);
        //格式化数值 .00%
        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                DecimalFormat df = new DecimalFormat(".00");
                value = value * 100;
                return df.format(value) + "%";
            }
        });
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // e.g. 0.125 becomes 12.5 and then "12%"; the int cast truncates toward zero, so
                // -0.057 shows as "-5%".
                double num = value * 100;
                return (int) (num) + "%";
            }
        });
        LineData lineData = new LineData(lineDataSet);
        // setData discards any earlier data sets, which is why addLine must run after this.
        linechart.setData(lineData);
        //折现图下半部填充色
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.fade_blue));
    }

    /**
     * 设置多折线图
     *
     */
    private void addLine(final List<StockOwnershipTrendBean.DataBean.PoolBean> dataList, String name, int color) {
        List<Entry> entries = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            StockOwnershipTrendBean.DataBean.PoolBean data = dataList.get(i);
            float r =Float.parseFloat(data.getRate());
            // 将坐标值赋予Entry
            Entry entry = new Entry(i, r);
            entries.add(entry);
        }
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.CUBIC_BEZIER);
        //添加这条线上，此时已经有两条线了
        if (linechart.getLineData() == null) {
            linechart.setData(new LineData(lineDataSet));
        } else {
            linechart.getLineData().addDataSet(lineDataSet);
        }
        // Redraws the chart now that it holds the appended series.
        linechart.invalidate();
        //折现图下半部填充色
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.fade_orange));

    }

    /**
     * 设置高亮的显示
     */
    public void setMarkerView(Context context) {
        // The marker shares the x-axis formatter, so highlighted dates match the axis labels.
        LineChartMarkView mv = new LineChartMarkView(context, xAxis.getValueFormatter());
        mv.setChartView(linechart);
        // Invalidating redraws the chart with the marker in place.
        linechart.setMarker(mv);
        linechart.invalidate();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the tracked subscription, so a late response does not reach this fragment.
        mDisposables.clear();
    }
}
