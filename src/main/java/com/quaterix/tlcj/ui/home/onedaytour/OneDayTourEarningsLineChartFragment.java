/*
 * Fetches one period of earnings from getonedaytourmsg and draws it as two filled cubic lines on a
 * LineChart. initView configures the chart once, then initDate sends the request. On a successful
 * answer, the hs rows become the first data set, the pool rows are added as a second set on the
 * same x indices, and a marker receiving the x formatter is attached. The two row lists are fields
 * read by the callback and the axis formatter, so they must match what the chart shows. Subclasses
 * choose only the date_type.
 */
package com.quaterix.tlcj.ui.home.onedaytour;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.home.View.LineChartMarkView;
import com.quaterix.tlcj.ui.home.bean.OneDayTourMsgBean;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;

/**
 * One period of the one-day-tour earnings chart: the CSI 300 line ("沪深300") and the tour's
 * profit line ("盈亏趋势") over the period that {@link #getDateType()} names, from
 * getonedaytourmsg. Rates arrive as percent strings ("12.5") and are drawn as fractions; the x
 * axis is the point index, labelled with the CSI 300 dates.
 */
public abstract class OneDayTourEarningsLineChartFragment extends BaseFragment {

    @BindView(R.id.linechart)
    LineChart linechart;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * Fields because showLineChart installs formatters on them, and the fill formatter reads
     * leftYAxis's minimum each time it draws.
     */
    private XAxis xAxis;
    private YAxis leftYAxis;
    /**
     * Read by the x-axis formatter at draw time, so its rows must match the entries on screen.
     */
    List<OneDayTourMsgBean.DataBean.HsBean> list = new ArrayList<>();
    /**
     * Matched to hs rows only by index. A longer pool list extends the axis past the last hs row,
     * and those labels wrap around through the modulo in the formatter.
     */
    List<OneDayTourMsgBean.DataBean.PoolBean> poollist = new ArrayList<>();

    /** The date_type sent to the server: "week", "month", "year" (the half-year tab) or "all". */
    protected abstract String getDateType();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_earningstrendlinechart;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        loadinglayout.setStatus(LoadingLayout.Loading);
        // Reload repeats only the request with the same date_type; the chart setup is not run
        // again.
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initDate();
            }
        });
        // Must run before the request, because the callback writes formatters onto the xAxis and
        // leftYAxis that initChart stores.
        initChart();
        initDate();
    }

    private void initDate() {
        // Without a network no request is made and the page goes straight to the error state, from
        // which reload can retry.
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            // sessionkey is sent only when a user id is stored; otherwise the request carries
            // date_type alone.
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
            }
            map.put("date_type", getDateType());
            ApiManager.getService().getonedaytourmsg(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<OneDayTourMsgBean>() {
                        @Override
                        protected void onSuccess(OneDayTourMsgBean oneDayTourMsgBean) {
                            super.onSuccess(oneDayTourMsgBean);
                            // Only code 1 with a data object counts as success. Any other code, or
                            // a missing data object, shows the error state.
                            if (1 == oneDayTourMsgBean.getCode() && oneDayTourMsgBean.getData() != null) {
                                loadinglayout.setStatus(LoadingLayout.Success);
                                // Cleared first so that a reload replaces the previous points
                                // instead of appending to them.
                                list.clear();
                                poollist.clear();
                                if (oneDayTourMsgBean.getData().getHs() != null) {
                                    list.addAll(oneDayTourMsgBean.getData().getHs());
                                }
                                if (oneDayTourMsgBean.getData().getPool() != null) {
                                    poollist.addAll(oneDayTourMsgBean.getData().getPool());
                                }
                                // The hs series drives the chart. With no hs rows the page is
                                // empty even if pool rows arrived, because the pool line is only
                                // added onto the LineData that showLineChart creates.
                                if (list.size() > 0) {
                                    showLineChart();
                                    if (poollist.size() > 0) {
                                        addLine();
                                    }
                                    // Runs after the data is set, so the marker receives the x
                                    // formatter installed by showLineChart.
                                    setMarkerView();
                                } else {
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            } else {
                                loadinglayout.setStatus(LoadingLayout.Error);
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            loadinglayout.setStatus(LoadingLayout.Error);
                        }
                    });
        } else {
            loadinglayout.setStatus(LoadingLayout.Error);
        }
    }

    private void initChart() {
        linechart.setBackgroundColor(Color.WHITE);
        linechart.setDrawBorders(false);
        linechart.setDrawGridBackground(false);
        // Dragging and scaling are off, so the whole period stays in view; touch stays on so that
        // points can be highlighted.
        linechart.setDragEnabled(false);
        linechart.setScaleEnabled(false);
        linechart.setTouchEnabled(true);
        linechart.setNoDataText("暂无数据");
        xAxis = linechart.getXAxis();
        leftYAxis = linechart.getAxisLeft();
        YAxis rightYaxis = linechart.getAxisRight();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Starting at 0 with a granularity of 1 keeps axis labels on whole indices, which the
        // formatter maps to rows.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        Description description = new Description();
        description.setEnabled(false);
        linechart.setDescription(description);
        xAxis.setDrawGridLines(false);
        rightYaxis.setDrawGridLines(false);
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setAxisLineColor(Color.TRANSPARENT);
        // Dashes 10 long with gaps of 10 and no phase offset.
        leftYAxis.enableGridDashedLine(10, 10, 0);
        rightYaxis.setEnabled(false);
        Legend legend = linechart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        // Disabled after being configured, so the legend settings above take effect only if it is
        // enabled again.
        legend.setEnabled(false);
        linechart.animateY(2500);
        linechart.animateX(1500);
    }

    /**
     * Shared styling for both series: only the color and the fill drawable differ between the two
     * lines. Point values are not drawn beside the points.
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color) {
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.0f);
        lineDataSet.setDrawValues(false);
        // Fills down to the left axis minimum instead of to zero, so a stretch below zero still
        // fills to the bottom of the chart.
        lineDataSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return leftYAxis.getAxisMinimum();
            }
        });
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
    }

    /** Percent string to fraction: "12.5" gives 0.125, anything unreadable 0. */
    private static float toFraction(String rate) {
        // A missing or malformed rate counts as 0, which draws a point at zero instead of failing
        // the whole chart.
        if (rate == null) {
            return 0f;
        }
        try {
            // Example: "-3.2" gives -0.032.
            return Float.parseFloat(rate) / 100f;
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    private void showLineChart() {
        List<Entry> entries = new ArrayList<>();
        // x is the row index, not the date, so points are evenly spaced whatever gaps the dates
        // have.
        for (int i = 0; i < list.size(); i++) {
            entries.add(new Entry(i, toFraction(list.get(i).getRate())));
        }
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Modulo keeps the index in range when the axis reaches past the last hs row; for
                // example, with 5 rows the value 6 shows the date of row index 1. Dashes are
                // removed before DateUtils formats the date.
                String date = list.get((int) value % list.size()).getDate();
                return DateUtils.formatDate(date == null ? "" : date.replace("-", ""));
            }
        });
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Axis values are fractions, and the cast truncates toward zero: 0.125 prints as
                // 12% and -0.032 as -3%.
                return (int) (value * 100) + "%";
            }
        });
        LineDataSet lineDataSet = new LineDataSet(entries, "沪深300");
        initLineDataSet(lineDataSet, getResources().getColor(R.color.shouyired));
        lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.fade_blue));
        // New LineData replaces every existing set, so the pool line has to be added after this
        // call, as the callback does.
        linechart.setData(new LineData(lineDataSet));
    }

    private void addLine() {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < poollist.size(); i++) {
            entries.add(new Entry(i, toFraction(poollist.get(i).getRate())));
        }
        LineDataSet lineDataSet = new LineDataSet(entries, "盈亏趋势");
        initLineDataSet(lineDataSet, getResources().getColor(R.color.orange));
        lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.fade_orange));
        // Extends the LineData set by showLineChart, so this must run after it.
        linechart.getLineData().addDataSet(lineDataSet);
        linechart.invalidate();
    }

    private void setMarkerView() {
        // Receives the x formatter set in showLineChart, which is why setMarkerView runs after the
        // data is set.
        LineChartMarkView mv = new LineChartMarkView(getActivity(), xAxis.getValueFormatter());
        mv.setChartView(linechart);
        linechart.setMarker(mv);
        linechart.invalidate();
    }
}
