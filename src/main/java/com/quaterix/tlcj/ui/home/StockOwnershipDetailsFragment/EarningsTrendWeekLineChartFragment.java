/*
 * Draws a weekly trend chart with up to two smoothed, filled lines on one LineChart: the hs list
 * labelled 沪深指数300 and the pool list labelled 收益趋势. initView styles the chart and caches its axes
 * first, then initDate requests the week trend. On a response with code 1, each record's rate is
 * divided by 100 and dashes are stripped from its date. showLineChart then builds the first line,
 * and addLine appends the second. Both lines use the list index as X, so the X labels come from
 * the hs dates, and the marker view reuses that axis formatter.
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
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 周
public class EarningsTrendWeekLineChartFragment extends BaseFragment {
    /**
     * Chart bound from the layout; every drawing method here works on this field, not on the
     * lineChart field below.
     */
    @BindView(R.id.linechart)
    LineChart linechart;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    private Legend legend;

    /**
     * Axis handles are cached by initChart and read by showLineChart and the fill formatter, so
     * initChart must run before any response is drawn.
     */
    private XAxis xAxis;
    private YAxis leftYAxis;
    private YAxis rightYaxis;
    private LineChart lineChart;
    private LimitLine limitLine;
    /**
     * Both lists are reused across responses and hold the rescaled rates and dash-free dates that
     * the chart methods read.
     */
    List<StockOwnershipTrendBean.DataBean.HsBean> hslist=new ArrayList<>();
    List<StockOwnershipTrendBean.DataBean.PoolBean> poolList=new ArrayList<>();
    LineChartBean lineChartBean;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_earningstrendlinechart;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Order matters: initChart caches the axes that the response handler's chart calls use.
        initChart(linechart);
        initDate();

    }
    private void initDate() {
        if (NetUtil.checkNetWork()){
            HashMap<String,String> map=new HashMap<>();
            // date_type is week in both branches; sessionkey is added only when a user id is
            // stored.
            if (UserUtils.readUserId()!=null){
                map.put("sessionkey",UserUtils.readUserId());
                map.put("date_type","week");
            }else {
                map.put("date_type","week");
            }
            ApiManager.getService().getstockownershipplanstrend(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<StockOwnershipTrendBean>() {
                        @Override
                        protected void onSuccess(StockOwnershipTrendBean trendBean) {
                            super.onSuccess(trendBean);
                            // Only code 1 updates the lists and the chart; other codes leave the
                            // current chart unchanged.
                            if (1==trendBean.getCode()){
                                if (hslist.size()>0){
                                    hslist.clear();
                                }
                                if (poolList.size()>0){
                                    poolList.clear();
                                }
                                hslist.addAll(trendBean.getData().getHs());
                                poolList.addAll(trendBean.getData().getPool());
                                if (hslist.size()>0){
                                    for (int i = 0; i < hslist.size(); i++) {
                                        StockOwnershipTrendBean.DataBean.HsBean hsBean = hslist.get(i);
                                        String rate = hsBean.getRate();
                                        // Rates come in as percent numbers and are stored as
                                        // fractions, e.g. "12.5" parses to 12.5 and is stored as
                                        // "0.125"; a non-numeric rate throws NumberFormatException
                                        // here.
                                        float rate1 = Float.parseFloat(rate);
                                        hsBean.setRate(String.valueOf(rate1/100));
                                        String rq = hsBean.getDate().replace("-", "");
                                        hsBean.setDate(rq);
                                    }
                                    showLineChart(hslist, "沪深指数300",getResources().getColor(R.color.shouyired));
                                    // Called after showLineChart so that the marker receives the
                                    // date formatter just set on the X axis.
                                    setMarkerView(getActivity());
                                }
                                if (poolList.size()>0){
                                    for (int i = 0; i < poolList.size(); i++) {
                                        StockOwnershipTrendBean.DataBean.PoolBean poolBean = poolList.get(i);
                                        String rate = poolBean.getRate();
                                        float rate1 = Float.parseFloat(rate);
                                        poolBean.setRate(String.valueOf(rate1/100));
                                        String rq = poolBean.getDate().replace("-", "");
                                        poolBean.setDate(rq);
                                    }
                                    // addLine appends to the LineData that showLineChart created,
                                    // or creates it when the hs branch did not run.
                                    addLine(poolList,"收益趋势",getResources().getColor(R.color.orange));
                                    setMarkerView(getActivity());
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
    /**
     * Sets the chart's look once: white background, dragging but no scaling, a bottom X axis with
     * one label per index, and only the left Y axis shown with dashed grid lines.
     */
    private void initChart(LineChart lineChart) {
        lineChart.setBackgroundColor(Color.WHITE);

        lineChart.setDrawBorders(false);

        lineChart.setDrawGridBackground(false);
        //是否可以拖动
        lineChart.setDragEnabled(true);
        //是否可以缩放
        lineChart.setScaleEnabled(false);
        //设置触屏事件
        lineChart.setTouchEnabled(true);
        // Shown while no LineData is set, e.g. before the response arrives or when both lists come
        // back empty.
        lineChart.setNoDataText("暂无数据");
        xAxis = lineChart.getXAxis();
        leftYAxis = lineChart.getAxisLeft();
        rightYaxis = lineChart.getAxisRight();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // X starts at 0 and steps by 1, so each label lines up with one list index.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        //X轴设置
        xAxis.setDrawGridLines(false);//不画网格线
        //设置右侧Y轴样式
        rightYaxis.setDrawGridLines(false);//不画网格线

        //左侧Y轴设置
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setAxisLineColor(Color.TRANSPARENT);
        //注释：修改Y轴网格显示样式为虚线
        leftYAxis.enableGridDashedLine(10f, 10f, 0f);
        // Only the left axis shows values; the right axis is turned off entirely.
        rightYaxis.setEnabled(false);
        //设置图例，显示当前图标名称

        legend = lineChart.getLegend();

        legend.setForm(Legend.LegendForm.LINE);

        legend.setTextSize(12f);

        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);

        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);

        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        legend.setDrawInside(false);

        // The legend is styled above but left disabled, so none of the line names appear on
        // screen.
        legend.setEnabled(false);
        lineChart.animateY(2500);
        lineChart.animateX(1500);

    }

    /**
     * Applies the shared style to one line: the same colour for line and points, no value labels,
     * and a fill under the curve; a null mode falls back to CUBIC_BEZIER.
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        //设置颜色
        lineDataSet.setColor(color);
        //小圆圈的设成一样的颜色
        lineDataSet.setCircleColor(color);
        //设置线宽
        lineDataSet.setLineWidth(1.0f);
        lineDataSet.setCircleRadius(3f);

        lineDataSet.setDrawCircleHole(false);

        lineDataSet.setValueTextSize(10f);

        lineDataSet.setDrawFilled(true);

        lineDataSet.setFormLineWidth(1f);

        lineDataSet.setFormSize(15.f);//设置legend的size

        lineDataSet.setDrawValues(false);

        lineDataSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // The fill reaches down to the current bottom of the left axis, so the area under
                // negative rates is filled as well.
                return leftYAxis.getAxisMinimum();
            }
        });


        //设置曲线展示为圆滑曲线（如果不设置则默认折线）
        if (mode == null) {
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }
    }

    /**
     * Builds the hs line, replaces the chart data with it, and installs the X and Y formatters; it
     * expects rates already divided by 100.
     */
    public void showLineChart(final List<StockOwnershipTrendBean.DataBean.HsBean> dataList, String name, int color) {
        List<Entry> entries = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            StockOwnershipTrendBean.DataBean.HsBean data = dataList.get(i);
            String rate = data.getRate();
            // 图表坐标必须填充Entry，它表示图表中的一个实体
            Entry entry = new Entry(i, Float.parseFloat(rate));

            entries.add(entry);

        }
        //设置X轴的值（坐标轴最下面集合日期）
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is cast to an index into dataList, and the modulo keeps it in
                // range, e.g. value 7 with 5 dates maps to index 2.
                String tradeDate= dataList.get((int) value % dataList.size()).getDate();
                return DateUtils.formatDate(tradeDate);
            }
        });


        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                //显示各个曲线所对应的Y值
                DecimalFormat df = new DecimalFormat(".00");
                // Values are fractions, so 0.125 prints as 12.50%.
                return df.format(value*100) + "%";
            }
        });

        //Y轴方向设置
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates toward zero, e.g. 0.125 gives 12% and -0.057 gives -5%.
                return ((int) (value*100)) +"%";
            }
        });
        LineData lineData = new LineData(lineDataSet);
        // setData replaces any earlier LineData, so this call must come before addLine appends the
        // pool line.
        linechart.setData(lineData);

        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.fade_blue));



    }

    /**
     * Builds the pool line with the same X indices as the hs line, so point i of this list shows
     * the date label of hs entry i.
     */
    private void addLine(List<StockOwnershipTrendBean.DataBean.PoolBean> dataList, String name, int color) {
        List<Entry> entries = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            StockOwnershipTrendBean.DataBean.PoolBean data = dataList.get(i);
            String rate = data.getRate();
            // 图表坐标必须填充Entry，它表示图表中的一个实体
            Entry entry = new Entry(i, Float.parseFloat(rate));
            entries.add(entry);
        }

        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                //显示各个曲线所对应的Y值
                DecimalFormat df = new DecimalFormat(".00");
                return df.format(value*100) + "%";
            }
        });
        if (linechart.getLineData() == null) {
            linechart.setData(new LineData(lineDataSet));
        } else {
            linechart.getLineData().addDataSet(lineDataSet);
        }

        linechart.invalidate();

        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.fade_orange));
    }
    /**
     * Attaches a new LineChartMarkView built with the X axis formatter in place at call time; each
     * call replaces the previous marker.
     */
    public void setMarkerView(Context context) {
        LineChartMarkView mv = new LineChartMarkView(context, xAxis.getValueFormatter());
        mv.setChartView(linechart); // For bounds control
        linechart.setMarker(mv); // Set the marker to the chart
        linechart.invalidate();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
