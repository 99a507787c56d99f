/*
 * Walks one owner through the 股权规划 channel: from Home's channel grid to the plan list, into one
 * plan and its chart and tab fragments, checking texts against the seeded server. rows flattens a
 * ListView's adapter rows into strings and points turns a chart line into two-decimal percentages;
 * other test classes use both. dropDates strips the calendar day from trade rows so the assertions
 * do not depend on when the server started.
 */
package com.quaterix.tlcj.ui.home;

import static com.quaterix.tlcj.ui.home.HomeJobsTest.page;
import static com.quaterix.tlcj.ui.home.HomeJobsTest.texts;
import static com.quaterix.tlcj.ui.home.StocksJobsTest.part;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.home.StockOwnershipDetailsFragment.EarningsTrendFragment;
import com.quaterix.tlcj.ui.home.StockOwnershipDetailsFragment.EarningsTrendNewWeekLineChartFragment;
import com.quaterix.tlcj.ui.home.StockOwnershipDetailsFragment.OperatingHistoryFragment;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stock plans of 股权规划 (seed: plans, their holdings and trades, the stocks' and the index's closes). */
@RunWith(RobolectricTestRunner.class)
public class PlansJobsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void anOwnerOpensAPlanFromTheChannelAndSeesItsPositionsFundsCurveAndTrades() throws Exception {
        server.logIn("vip01", "vip01pw");
        Activity home = screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        GridView channels = page(home, HomeFragmentNewest.class).findViewById(R.id.gridview);
        // The eighth cell of Home's channel grid opens the plan list; settle returns the activity
        // that came up.
        channels.getChildAt(7).findViewById(R.id.linear_item).performClick();
        Activity plans = screens.settle();
        RecyclerView list = plans.findViewById(R.id.recyclerview);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(asList("趋势跟踪", "赵磊", "仓位：90%"),
                texts(list.getChildAt(0), R.id.tv_title, R.id.tv_teachername, R.id.tv_position));
        // vip01 has 股权规划 and has signed for it: the offer goes.
        screens.click(R.id.linear_layout);
        // For an owner who has signed, tapping the offer bar hides it.
        assertEquals(View.GONE, plans.findViewById(R.id.linear_layout).getVisibility());

        list.getChildAt(0).performClick();
        Activity plan = screens.settle();
        // iv_update reloads the plan; its list then shows the four current instructions.
        screens.click(R.id.iv_update);
        assertEquals(asList("宁德时代 300750 买入 185.20", "美的集团 000333 加仓 60.15-64.26",
                "中国平安 601318 减仓 43.11", "长江电力 600900 买入 29.12"), rows(plan.findViewById(R.id.listview)));
        // Total 1,186,202 on a start of 1,000,000 gives the 18.62% accumulated, and the 122,920
        // left as cash is about 10.4% of the total, so the position reads 90.
        assertEquals(asList("-1.39", "18.62", "90", "122,920", "1,000,000", "1,186,202"),
                texts(plan.getWindow().getDecorView(), R.id.tv_todayearnings, R.id.tv_accumulatedincome,
                        R.id.tv_shippingspace, R.id.tv_existingresources, R.id.tv_initialfunding, R.id.tv_totalmoney));
        LineChart week = part(plan, EarningsTrendNewWeekLineChartFragment.class).findViewById(R.id.linechart);
        assertEquals(asList("0.00", "0.64", "1.71", "-0.66", "0.39", "-0.84"), points(week, 0));
        assertEquals(asList("0.00", "0.12", "1.10", "4.16", "1.26", "-0.14"), points(week, 1));
        assertEquals(asList("招商银行 600036 35.83 35.27 -1.56%"),
                rows(page(plan, EarningsTrendFragment.class).findViewById(R.id.listview)));
        List<String> trades = rows(page(plan, OperatingHistoryFragment.class).findViewById(R.id.listview));
        // Seven trades; only the first two and the seventh are checked, after their dates are
        // removed.
        assertEquals(7, trades.size());
        assertEquals(asList("长江电力 600900 买入 29.12 14:05", "中国平安 601318 减仓 45.34 09:45"),
                dropDates(trades.subList(0, 2)));
        assertEquals("招商银行 600036 买入 35.27 10:05", dropDates(trades.subList(6, 7)).get(0));
    }

    /** Each row of the list's own adapter (past its headers), its texts joined by spaces. */
    static List<String> rows(ListView list) {
        // A ListView with header or footer views wraps its adapter in HeaderViewListAdapter;
        // unwrapping it makes rows count only the adapter's own items. A null adapter gives an
        // empty list.
        ListAdapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            StringBuilder row = new StringBuilder();
            // getView with no recycled view builds each row afresh, so rows off screen are read
            // too.
            collect(adapter.getView(i, null, list), row);
            // Each text is followed by a space; trimming and folding runs of spaces leaves single
            // separators even when a text carries spaces of its own.
            rows.add(row.toString().trim().replaceAll(" +", " "));
        }
        return rows;
    }

    private static void collect(View view, StringBuilder row) {
        // Empty TextViews are skipped so they add no separators; texts are taken depth first, a
        // parent before its children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            row.append(((TextView) view).getText()).append(' ');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), row);
        }
    }

    /** The chart's line (0 the index, 1 the plan) as the percentages its points stand for. */
    static List<String> points(LineChart chart, int line) {
        ILineDataSet set = chart.getLineData().getDataSetByIndex(line);
        List<String> points = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            // Y values are fractions, so 0.1862 becomes "18.62"; Locale.ROOT keeps the dot as
            // decimal separator under any default locale.
            points.add(String.format(Locale.ROOT, "%.2f", set.getEntryForIndex(i).getY() * 100));
        }
        return points;
    }

    /** Trade rows without their day (the trading days end on the day the server started). */
    private static List<String> dropDates(List<String> rows) {
        List<String> kept = new ArrayList<>();
        for (String row : rows) {
            // Removes a space followed by a yyyy-mm-dd day, leaving name, code, action, price and
            // time.
            kept.add(row.replaceAll(" \\d{4}-\\d{2}-\\d{2}", ""));
        }
        return kept;
    }
}
