/*
 * Loads trend data for the teacher id passed in the fragment arguments and draws it as two
 * smoothed, filled lines on one chart: a 沪深指数300 line from the response's hs list and a 盈亏趋势 line
 * from its pool list. initView styles the chart through initChart before initDate sends the
 * request, so the axis fields exist by the time the response arrives. On success each list is
 * copied into a field, and its rates are turned from percent figures into fractions while its
 * dates lose their hyphens. showLineChart then installs the chart data and addLine appends the
 * second line. The axis, value and marker formatters multiply by 100 again to show percentages,
 * and the pending request is disposed in onDestroy.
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

public class EarningsTrendAllLineChartFragment extends BaseFragment {
    /**
     * Holds the trend request's subscription. onDestroy clears it, which cancels a response still
     * in flight instead of letting it reach the chart.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @BindView(R.id.linechart)
    LineChart linechart;
    /**
     * These lists hold the last successful response's rows after their rates and dates are
     * rewritten in place. The x-axis formatter installed by showLineChart keeps reading hslist to
     * label points.
     */
    List<StockOwnershipTrendBean.DataBean.HsBean> hslist=new ArrayList<>();
    List<StockOwnershipTrendBean.DataBean.PoolBean> poolList=new ArrayList<>();
    /**
     * initChart fills in these axis references. showLineChart, the fill formatter in
     * initLineDataSet and setMarkerView all read them, so initChart must run before any of those.
     */
    private YAxis leftYAxis;
    LineChartBean lineChartBean;
    private XAxis xAxis;
    private YAxis rightYaxis;
    private Legend legend;
    private LimitLine limitLine;
    private LineChart lineChart;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_earningstrendlinechart;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initChart(linechart);
        initDate();
    }

    private void initDate() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            // The fragment must be created with an arguments bundle. If the teacherId key is
            // absent, a null value is put into the map.
            map.put("teacher_id", getArguments().getString("teacherId"));
            // The session key is sent only when a user id is stored. date_type is all in both
            // branches.
            if(UserUtils.readUserId()!=null){
                map.put("sessionkey", UserUtils.readUserId());
                map.put("date_type", "all");
            }else {
                map.put("date_type", "all");
            }
            // The request runs on the io scheduler and its callbacks run on the main thread, which
            // the chart calls below need. doOnSubscribe registers the subscription with
            // mDisposables so onDestroy can cancel it.
            ApiManager.getService().getstockownershipplanstrend(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(s -> mDisposables.add(Disposables.fromSubscription(s)))
                    .subscribe(new NetSubscriber<StockOwnershipTrendBean>() {
                        @Override
                        protected void onSuccess(StockOwnershipTrendBean trendBean) {
                            super.onSuccess(trendBean);
                            // Any code other than 1 leaves both lists and the chart as they were.
                            if (1 == trendBean.getCode()) {

                                // Each response replaces the previous rows rather than adding to
                                // them.
                                if(hslist.size()>0){
                                    hslist.clear();
                                }
                                if(poolList.size()>0){
                                    poolList.clear();
                                }
                                hslist.addAll(trendBean.getData().getHs());
                                poolList.addAll(trendBean.getData().getPool());
                                // Each rate becomes a fraction: "12.5" parses to 12.5 and is
                                // stored back as "0.125". Every hyphen is stripped from the date
                                // before DateUtils.formatDate reads it. A rate that isn't a number
                                // makes Float.parseFloat throw inside onSuccess.
                                if(hslist.size()>0){
                                for(int i=0;i<hslist.size();i++){
                                    StockOwnershipTrendBean.DataBean.HsBean bean = hslist.get(i);
                                    String rate = bean.getRate();
                                    float rateValue = Float.parseFloat(rate);
                                    rate=String.valueOf(rateValue/100);
                                    bean.setRate(rate);
                                    String date = bean.getDate();
                                    date = date.replace("-", "");
                                    bean.setDate(date);
                                }
                                // addLine appends to the line data created here, so this call must
                                // come first. If the hs list is empty, addLine creates the line
                                // data itself.
                                showLineChart(hslist, "沪深指数300",  getResources().getColor(R.color.shouyired));
                                // This runs after showLineChart so the marker is built with the
                                // date formatter just installed on the x axis.
                                setMarkerView(getActivity());
                                }
                                // Pool rows get the same rate and date conversion. Only
                                // showLineChart sets the x-axis formatter, so pool point i is
                                // labelled with hs row i's date.
                                if(poolList.size()>0){
                                    for(int i=0;i<poolList.size();i++){
                                        StockOwnershipTrendBean.DataBean.PoolBean bean = poolList.get(i);
                                        String rate = bean.getRate();
                                        float rateValue = Float.parseFloat(rate);
                                        rate=String.valueOf(rateValue/100);
                                        bean.setRate(rate);
                                        String date = bean.getDate();
                                        date = date.replace("-", "");
                                        bean.setDate(date);
                                    }
                                    addLine(poolList, "盈亏趋势",  getResources().getColor(R.color.orange));
                                    // This replaces the marker set above with a new one built from
                                    // the same x-axis formatter, and redraws the chart.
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
     * Touch stays on while drag and scale are off, so a tap can highlight a point without moving
     * the view. Only the left axis is shown, with dashed horizontal grid lines. The legend is
     * configured but disabled.
     */
    private void initChart(LineChart lineChart) {
        //背景颜色
        lineChart.setBackgroundColor(Color.WHITE);
        //不显示图表网格
        lineChart.setDrawBorders(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setTouchEnabled(true);
        xAxis = lineChart.getXAxis();
        leftYAxis = lineChart.getAxisLeft();
        rightYaxis = lineChart.getAxisRight();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // X values are list indexes starting at 0, so the axis starts at 0 and labels step by
        // whole indexes.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        xAxis.setDrawGridLines(false);
        rightYaxis.setDrawGridLines(false);
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setAxisLineColor(Color.TRANSPARENT);
        leftYAxis.enableGridDashedLine(10f, 10f,0);
        //隐藏右y轴
        rightYaxis.setEnabled(false);
        legend = lineChart.getLegend();
        // 设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);
        // 显示位置 左下方
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setEnabled(false);
        //添加动画
        lineChart.animateY(2500);
        lineChart.animateX(1500);
    }


    /**
     * Both lines share this styling: values aren't drawn, points are solid circles and the area
     * under the line is filled. A null mode falls back to cubic Bezier, though both callers pass
     * CUBIC_BEZIER explicitly.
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
        lineDataSet.setFormSize(15.f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // The fill runs from the line down to the left axis's current minimum, so the
                // shaded area reaches the bottom of the plot.
                return leftYAxis.getAxisMinimum();
            }
        });
        if (mode == null) {
            //设置曲线展示为圆滑曲线（如果不设置则默认折线）
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }
    }

    /**
     * 图表
     *
     * @param dataList  点集合
     * @param name      标签
     * @param color     颜色
     */

    public void showLineChart(List<StockOwnershipTrendBean.DataBean.HsBean> dataList, String name, int color) {
        // Point i gets x = i and y = the rate already divided by 100. Dates are not x values; the
        // axis formatter maps each index back to a date.
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            StockOwnershipTrendBean.DataBean.HsBean data = dataList.get(i);
            float  rateValue= Float.parseFloat(data.getRate());
            Entry entry = new Entry(i,rateValue);
            entries.add(entry);
        }
        // 设置X轴的值
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The index wraps with modulo, so with 10 rows an axis value of 12 reads row 2's
                // date. The caller passes only a non-empty list, so the modulo never divides by
                // zero.
                String tradeDate = dataList.get(((int) value) % dataList.size()).getDate();
                return DateUtils.formatDate(tradeDate);
            }
        });
        //一个LineDataSet就是一条线
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // The value is multiplied back to a percentage with two decimals, e.g. 0.125
                // becomes "12.50%".
                DecimalFormat df= new  DecimalFormat( ".00" );
                float n = value * 100;
                return df.format(n)+"%";
            }
        });

        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Left-axis labels are truncated to whole percents: 0.125 gives 12.5, which is
                // cast to 12 and shown as "12%".
                int val = (int) (value*100);
                return val+"%";
            }
        });

        // setData discards whatever lines the chart had, so each successful response starts from
        // this line alone.
        LineData lineData = new LineData(lineDataSet);
        linechart.setData(lineData);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.fade_blue));
    }

    /**
     * Builds the second line the same way as showLineChart but without formatters of its own. It
     * is appended as another data set, so both lines share the axes and the x indexes.
     */
    private void addLine(List<StockOwnershipTrendBean.DataBean.PoolBean> dataList, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            StockOwnershipTrendBean.DataBean.PoolBean data = dataList.get(i);
            float rateValue = Float.parseFloat(data.getRate());
            Entry entry = new Entry(i,rateValue);
            entries.add(entry);
        }
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.CUBIC_BEZIER);
        if (linechart.getLineData() == null) {
            linechart.setData(new LineData(lineDataSet));
        } else {
            linechart.getLineData().addDataSet(lineDataSet);
        }
        // The chart is redrawn before the orange fill drawable is assigned below. That fill
        // appears on the next redraw, such as the one setMarkerView triggers.
        linechart.invalidate();
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.fade_orange));
    }
    public void setMarkerView(Context context) {
        /** 设置Marker View 进行MPAndroidChart的事件监听*/
        LineChartMarkView mv = new LineChartMarkView(context,xAxis.getValueFormatter());
        mv.setChartView(linechart);
        // 设置linechart的标记。
        linechart.setMarker(mv);// Set the marker to the chart
        linechart.invalidate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the pending trend request so its callbacks don't run after the fragment is
        // destroyed.
        mDisposables.clear();
    }
}
