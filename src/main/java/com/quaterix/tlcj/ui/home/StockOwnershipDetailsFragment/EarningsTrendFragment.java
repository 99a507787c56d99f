/*
 * Builds a teacher's earnings-trend screen: a header with four period tabs above a child chart
 * container, followed by a list of review records fetched from the server. initView reads
 * teacherId from the fragment arguments, inflates the header, shows the week chart, wires each tab
 * to swap the visible child fragment, adds the header to the list and starts the request in
 * initData. The chart helpers below draw on a LineChart using data from a local JSON file.
 * initChart fills the axis fields that showLineChart, addLine and setMarkerView read, so it has to
 * run first, and showLineChart has to run before addLine.
 */
package com.quaterix.tlcj.ui.home.StockOwnershipDetailsFragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.home.Utils.LocalJsonResolutionUtils;
import com.quaterix.tlcj.ui.home.View.LineChartMarkView;
import com.quaterix.tlcj.ui.home.View.NestedListView;
import com.quaterix.tlcj.ui.home.adapter.EarningsTrendRecordReviewAdapter;
import com.quaterix.tlcj.ui.home.bean.CompositeIndexBean;
import com.quaterix.tlcj.ui.home.bean.IncomeBean;
import com.quaterix.tlcj.ui.home.bean.LineChartBean;
import com.quaterix.tlcj.ui.home.bean.StockOwnershipRetroBean;
import com.quaterix.tlcj.ui.view.ScrollListView;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *收益趋势fragment
 */

public class EarningsTrendFragment extends BaseFragment {
    /**
     * Chart found inside the inflated header; only the chart helper methods below draw on it.
     */
    private LineChart lineChart;
    FrameLayout fragment;
    TextView tv_week;
    TextView tv_month;
    TextView tv_halfyear;
    TextView tv_all;
    /**
     * Parsed contents of line_chart.json, set by initLineDate; its GRID0 result supplies both
     * plotted series.
     */
    LineChartBean lineChartBean;

    private Legend legend;
    /**
     * Axis handles cached by initChart; they stay null until it runs, yet showLineChart, the fill
     * formatter in initLineDataSet and setMarkerView all dereference them.
     */
    private XAxis xAxis;
    private YAxis leftYAxis;
    private YAxis rightYaxis;
    private LimitLine limitLine;
    /**
     * Review records from the server; the adapter is built over this same list object, so it is
     * cleared and refilled in place.
     */
    List<StockOwnershipRetroBean.DataBean> listdata = new ArrayList<>();
    /**
     * Filled by ButterKnife view binding; initView calls addHeaderView on it, so the binding has
     * to be done by then.
     */
    @BindView(R.id.listview)
    NestedListView listview;
    ScrollListView listviewtop;
    EarningsTrendRecordReviewAdapter mEarningsTrendRecordReviewAdapter;
    /**
     * Points of the earnings line, refilled from the JSON on each initLineDate call.
     */
    List<IncomeBean> list = new ArrayList<>();
    /**
     * Points of the index line, refilled the same way and drawn as the second data set.
     */
    List<CompositeIndexBean> indexBeanList = new ArrayList<>();
    /**
     * Child chart fragments for the week, month, half-year and all tabs; each is created on first
     * selection and then kept, which is why initFragment and hideFragments check them for null.
     */
    EarningsTrendNewWeekLineChartFragment mEarningsTrendWeekLineChartFragment;
    EarningsTrendMonthLineChartFragment mEarningsTrendMonthLineChartFragment;
    EarningsTrendHalfyearLineChartFragment mEarningsTrendHalfyearLineChartFragment;
    EarningsTrendAllLineChartFragment mEarningsTrendAllLineChartFragment;
    /**
     * Teacher id taken from the arguments and sent as teacher_id in the request.
     */
    String teacherId;

    /**
     * 公共方法
     */
    public static EarningsTrendFragment getInstance() {
        // Returns a fragment with no arguments; initView does nothing unless a Bundle with
        // teacherId is set before the fragment is shown, and that same Bundle is later handed to
        // every child chart fragment.
        return new EarningsTrendFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_earningstrend;
    }

    /**
     * Everything depends on the arguments: with no Bundle the header, tabs and request are all
     * skipped and the list stays empty. Each tab listener highlights its tab and swaps the child
     * chart; initFragment repeats the highlight itself, so calling it alone keeps the tabs in
     * step.
     */
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            teacherId = bundle.getString("teacherId");
            // Inflated without a parent because it is attached later as the list header.
            View topview = LayoutInflater.from(getContext()).inflate(R.layout.fragment_earningstrendtopview, null);
            fragment = topview.findViewById(R.id.fragment);
            lineChart = topview.findViewById(R.id.linechart);
            tv_week = topview.findViewById(R.id.tv_week);
            tv_month = topview.findViewById(R.id.tv_month);
            tv_halfyear = topview.findViewById(R.id.tv_halfyear);
            tv_all = topview.findViewById(R.id.tv_all);
            // Week is the default, so its tab is highlighted and its chart added before any click.
            initFragment(0);
            tv_week.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectWeek();
                    initFragment(0);
                }
            });
            tv_month.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectMoth();
                    initFragment(1);
                }
            });
            tv_halfyear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selecthalfyear();
                    initFragment(2);
                }
            });
            tv_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectall();
                    initFragment(3);
                }
            });
            // Because the header is part of the list rather than a separate view, it scrolls
            // together with the review rows.
            listview.addHeaderView(topview);
            // Runs after the header is in place, so when the records arrive they appear under the
            // tabs and chart.
            initData(teacherId);
        }
    }

    /**
     * 实例化fragment
     */
    private void initFragment(int index) {
        // One transaction hides every child already created and then adds or shows the chosen one,
        // so at most one chart is visible in R.id.fragment. An index outside 0 to 3 only hides
        // them all.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                selectWeek();
                if (mEarningsTrendWeekLineChartFragment == null) {
                    mEarningsTrendWeekLineChartFragment = new EarningsTrendNewWeekLineChartFragment();
                    // The child receives this fragment's Bundle, so it sees the same teacherId.
                    mEarningsTrendWeekLineChartFragment.setArguments(getArguments());
                    transaction.add(R.id.fragment, mEarningsTrendWeekLineChartFragment);
                } else {
                    // A child made earlier is only shown again, keeping its state and avoiding a
                    // second copy stacked in the container.
                    transaction.show(mEarningsTrendWeekLineChartFragment);
                }
                break;
            case 1:
                selectMoth();
                if (mEarningsTrendMonthLineChartFragment == null) {
                    mEarningsTrendMonthLineChartFragment = new EarningsTrendMonthLineChartFragment();
                    mEarningsTrendMonthLineChartFragment.setArguments(getArguments());
                    transaction.add(R.id.fragment, mEarningsTrendMonthLineChartFragment);
                } else {
                    transaction.show(mEarningsTrendMonthLineChartFragment);
                }
                break;
            case 2:
                selecthalfyear();
                if (mEarningsTrendHalfyearLineChartFragment == null) {
                    mEarningsTrendHalfyearLineChartFragment = new EarningsTrendHalfyearLineChartFragment();
                    mEarningsTrendHalfyearLineChartFragment.setArguments(getArguments());
                    transaction.add(R.id.fragment, mEarningsTrendHalfyearLineChartFragment);
                } else {
                    transaction.show(mEarningsTrendHalfyearLineChartFragment);
                }
                break;
            case 3:
                selectall();
                if (mEarningsTrendAllLineChartFragment == null) {
                    mEarningsTrendAllLineChartFragment = new EarningsTrendAllLineChartFragment();
                    mEarningsTrendAllLineChartFragment.setArguments(getArguments());
                    transaction.add(R.id.fragment, mEarningsTrendAllLineChartFragment);
                } else {
                    transaction.show(mEarningsTrendAllLineChartFragment);
                }
                break;
        }
        // commit schedules the transaction instead of running it at once, so the switch takes
        // effect on a later pass of the main thread.
        transaction.commit();
    }

    /**
     * 隐藏所有fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The null checks skip tabs never opened, whose fragments don't exist yet.
        if (mEarningsTrendWeekLineChartFragment != null) {
            transaction.hide(mEarningsTrendWeekLineChartFragment);
        }
        if (mEarningsTrendMonthLineChartFragment != null) {
            transaction.hide(mEarningsTrendMonthLineChartFragment);
        }
        if (mEarningsTrendHalfyearLineChartFragment != null) {
            transaction.hide(mEarningsTrendHalfyearLineChartFragment);
        }
        if (mEarningsTrendAllLineChartFragment != null) {
            transaction.hide(mEarningsTrendAllLineChartFragment);
        }
    }

    /**
     * Each of the four select methods gives one tab the selected background and red text and
     * resets the other three, so exactly one tab looks active.
     */
    private void selectall() {
        tv_all.setBackgroundResource(R.drawable.shape_earningstrend_selbg);
        tv_week.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_month.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_halfyear.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_week.setTextColor(getResources().getColor(R.color.colorTextG2));
        tv_month.setTextColor(getResources().getColor(R.color.colorTextG2));
        tv_halfyear.setTextColor(getResources().getColor(R.color.colorTextG2));
        tv_all.setTextColor(getResources().getColor(R.color.shouyired));
    }

    private void selecthalfyear() {
        tv_halfyear.setBackgroundResource(R.drawable.shape_earningstrend_selbg);
        tv_week.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_month.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_all.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_week.setTextColor(getResources().getColor(R.color.colorTextG2));
        tv_month.setTextColor(getResources().getColor(R.color.colorTextG2));
        tv_halfyear.setTextColor(getResources().getColor(R.color.shouyired));
        tv_all.setTextColor(getResources().getColor(R.color.colorTextG2));
    }

    private void selectMoth() {
        tv_month.setBackgroundResource(R.drawable.shape_earningstrend_selbg);
        tv_week.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_halfyear.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_all.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_week.setTextColor(getResources().getColor(R.color.colorTextG2));
        tv_month.setTextColor(getResources().getColor(R.color.shouyired));
        tv_halfyear.setTextColor(getResources().getColor(R.color.colorTextG2));
        tv_all.setTextColor(getResources().getColor(R.color.colorTextG2));
    }

    private void selectWeek() {
        tv_week.setBackgroundResource(R.drawable.shape_earningstrend_selbg);
        tv_month.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_halfyear.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_all.setBackgroundResource(R.drawable.shape_earningstrend_norbg);
        tv_week.setTextColor(getResources().getColor(R.color.shouyired));
        tv_month.setTextColor(getResources().getColor(R.color.colorTextG2));
        tv_halfyear.setTextColor(getResources().getColor(R.color.colorTextG2));
        tv_all.setTextColor(getResources().getColor(R.color.colorTextG2));
    }

    /**
     * 初始化折线图
     */
    private void initLineDate() {
        //图标配置
        initChart(lineChart);
        //获取本地数据
        lineChartBean = LocalJsonResolutionUtils.JsonToObject(getActivity(), "line_chart.json", LineChartBean.class);
        //收益趋势
        if (list.size() > 0) {
            list.clear();
        }
        // Order matters here: initChart sets xAxis and leftYAxis, which showLineChart uses, and
        // showLineChart installs the LineData that addLine appends to. The earnings series
        // replaces any earlier points rather than being appended to them.
        list.addAll(lineChartBean.getGRID0().getResult().getClientAccumulativeRate());
        showLineChart(list, "收益趋势", getResources().getColor(R.color.orange));

        // 大盘指数
        if (indexBeanList.size() > 0) {
            indexBeanList.clear();
        }
        // The Shanghai composite series from the same JSON result; it is drawn as the second line
        // and labelled by the earnings series' dates.
        indexBeanList.addAll(lineChartBean.getGRID0().getResult().getCompositeIndexShanghai());
        addLine(indexBeanList, "沪深指数300", getResources().getColor(R.color.shouyired));
    }


    /**
     * Sends the request only when NetUtil reports a connection; offline, nothing is fetched and no
     * retry is scheduled here.
     */
    private void initData(String teacherId) {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            // teacher_id is sent in both branches; sessionkey is added only when a user id is
            // stored, so the request also goes out without a logged-in user.
            if (UserUtils.readUserId() == null) {
                map.put("teacher_id", teacherId);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("teacher_id", teacherId);
            }
            // The call runs on the io scheduler and the result is delivered on the main thread,
            // where touching listview is allowed.
            ApiManager.getService().getstockownershipplansretro(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<StockOwnershipRetroBean>() {
                        @Override
                        protected void onSuccess(StockOwnershipRetroBean stockOwnershipRetroBean) {
                            super.onSuccess(stockOwnershipRetroBean);
                            // Only code 1 counts as success; any other code leaves the list as it
                            // was.
                            if (1 == stockOwnershipRetroBean.getCode()) {
                                // The items replace any loaded earlier.
                                listdata.clear();
                                listdata.addAll(stockOwnershipRetroBean.getData());
                                // A fresh adapter is made over listdata each time it has items;
                                // with zero items no adapter is set, so an empty first response
                                // shows only the header.
                                if (listdata.size() > 0) {
                                    mEarningsTrendRecordReviewAdapter = new EarningsTrendRecordReviewAdapter(getContext(), listdata);
                                    listview.setAdapter(mEarningsTrendRecordReviewAdapter);
                                    mEarningsTrendRecordReviewAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are left to NetSubscriber's own handling; the list keeps
                            // whatever it showed before.
                            super.onError(e);
                        }
                    });
        }
    }


    /**
     * 图表的配置定义
     */
    private void initChart(LineChart lineChart) {
        lineChart.setBackgroundColor(Color.WHITE);
        //设置支持触控手势
        //设置缩放
        //设置推拉
        lineChart.setDrawBorders(false);
        lineChart.setDrawGridBackground(false);
        // Drag and scale are off so the chart stays fixed, but touch stays on so taps can still
        // highlight points for a marker.
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setTouchEnabled(true);
        //获取x轴
        xAxis = lineChart.getXAxis();
        //获取左侧Y轴
        leftYAxis = lineChart.getAxisLeft();
        //获取右侧Y轴
        rightYaxis = lineChart.getAxisRight();
       // 设置X轴数值位于底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
       // 设置坐标轴最小值
        xAxis.setAxisMinimum(0f);
       // 设置坐标间间隔值
        xAxis.setGranularity(1f);
        // A disabled Description hides the chart's default description label.
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        xAxis.setDrawGridLines(false);
        rightYaxis.setDrawGridLines(false);
        // Only the left axis draws grid lines, as dashes with equal dash and gap lengths of 10,
        // while its axis line is made transparent.
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setAxisLineColor(Color.TRANSPARENT);
        leftYAxis.enableGridDashedLine(10f, 10f, 0f);
        //设置右侧y轴不可用
        rightYaxis.setEnabled(false);
        //示例说明
        legend = lineChart.getLegend();
        //设置提示条形状为线状
        legend.setForm(Legend.LegendForm.LINE);
        //设置提示文字大小
        legend.setTextSize(12f);
        //显示位置 左下方
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        //是否绘制在图内
        legend.setDrawInside(false);
        // The legend is styled above but then disabled, so none of those settings show while this
        // line stays.
        legend.setEnabled(false);
        //设置动画效果
        lineChart.animateY(2500);
        // Values rise over 2500 ms while the line sweeps in over 1500 ms.
        lineChart.animateX(1500);
    }

    /**
     * 批量处理折线的样式
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        // Shared styling for both lines: circles match the line color, values are hidden, and the
        // area under the line is filled.
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15f);
        lineDataSet.setDrawValues(false);
        // Fills down to the left axis minimum instead of zero, so with negative returns the shaded
        // area still reaches the bottom of the chart.
        lineDataSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return leftYAxis.getAxisMinimum();
            }
        });
        // A null mode falls back to cubic Bezier; both callers here pass CUBIC_BEZIER explicitly.
        if (mode == null) {
            //将线设置为贝塞尔曲线，即圆滑的曲线
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            //使用传入的线型
            lineDataSet.setMode(mode);
        }
    }

    /**
     * Replaces the chart data with one earnings line and sets the x-axis and left-axis formatters
     * that later lines share; initChart must have run so xAxis and leftYAxis are set.
     */
    public void showLineChart(List<IncomeBean> dataList, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        // Each point's x is its list index, so x runs 0, 1, 2 and lines up with the x-axis minimum
        // 0 and granularity 1 from initChart.
        for (int i = 0; i < dataList.size(); i++) {
            //通过循环依次取出对象中的数值添加到点集
            IncomeBean data = dataList.get(i);
            /**
             * 在Entry构造方法中，第一个参数是x轴的值,随后仅限于float类型，第二个参数是y轴的值
             */
            Entry entry = new Entry(i, (float) data.getValue());
            entries.add(entry);
        }
        //设置X轴标注
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is truncated and wrapped by the list size to pick a date; with 5
                // items, 6.0 maps to index 1. dataList must be non-empty when labels are drawn,
                // since the modulo divides by its size.
                String tradeDate = (dataList.get((int) value % dataList.size())).getTradeDate();
                return DateUtils.formatDate(tradeDate);
            }
        });
        //顺次取出各个点对象的数据生成点集
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        //设置线的样式
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Values are ratios shown as a percent with two decimals, so 0.1234 becomes
                // "12.34%"; setDrawValues(false) in initLineDataSet keeps them off the line
                // itself.
                DecimalFormat df = new DecimalFormat(".00");
                return df.format(value * 100) + "%";
            }
        });
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Axis labels truncate toward zero: 0.125 shows as "12%" and -0.057 as "-5%".
                return ((int) (value * 100)) + "%";
            }
        });
        LineData lineData = new LineData(lineDataSet);

        // setData replaces any data sets already on the chart, so this has to run before addLine,
        // not after it.
        lineChart.setData(lineData);

        //渐变色圆点折线图设置如下：
        lineDataSet.setDrawFilled(true);
        // The gradient fill is set on the same set object after setData and applies on the next
        // draw.
        lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.fade_orange));
    }

    /**
     * Appends a second line to the chart's existing LineData; it has no formatters of its own, so
     * its points take the earnings dates at the same index, and the two lists are matched only by
     * position.
     */
    private void addLine(List<CompositeIndexBean> dataList, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            //通过循环依次取出对象中的数值添加到点集
            CompositeIndexBean data = dataList.get(i);
            /**
             * 在Entry构造方法中，第一个参数是x轴的值,随后仅限于float类型，第二个参数是y轴的值
             */
            Entry entry = new Entry(i, data.getRate());
            entries.add(entry);
        }
        //顺次取出各个点对象的数据生成点集
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        //设置线的样式
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.CUBIC_BEZIER);
        // Requires the data already set by showLineChart; invalidate then redraws with both lines.
        lineChart.getLineData().addDataSet(lineDataSet);
        lineChart.invalidate();

        //渐变圆点折线图部分书写如下：
        lineDataSet.setDrawFilled(true);
        // Gives the index line its own gradient under the curve, separate from the earnings fill.
        lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.fade_blue));

    }

    /**
     * Changes only the first data set, which is the earnings line when built by showLineChart and
     * then addLine; it does nothing while the chart has no data.
     */
    public void setChartFillDrawable(Drawable drawable) {
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillDrawable(drawable);
            //刷新
            lineChart.invalidate();
        }
    }

    /**
     * The marker takes the x-axis formatter as it is at this moment, so calling this after
     * showLineChart makes it show trade dates; before initChart, xAxis is still null.
     */
    public void setMarkerView(Context context) {
        //创建气泡提示并设置样式
        LineChartMarkView mv = new LineChartMarkView(context, xAxis.getValueFormatter());
        //输入图表的相关参数, 这将邀请调整图标的位置
        mv.setChartView(lineChart);
        //设置marker
        lineChart.setMarker(mv);
        //刷新
        lineChart.invalidate();
    }
}
