/*
 * Checks the rules behind the stock plans: what a user without the product is shown and offered,
 * the plan card on Home, the all-time chart, that late chart answers raise no RxJava errors, and
 * paging of the plan list through the API. Screens are opened directly with the extras those
 * activities read, or through Home, and read with the shared helpers rows, points, page, part and
 * text.
 */
package com.quaterix.tlcj.ui.home;

import static com.quaterix.tlcj.ui.home.HomeJobsTest.page;
import static com.quaterix.tlcj.ui.home.HomeJobsTest.text;
import static com.quaterix.tlcj.ui.home.PlansJobsTest.points;
import static com.quaterix.tlcj.ui.home.PlansJobsTest.rows;
import static com.quaterix.tlcj.ui.home.StocksJobsTest.part;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import com.github.mikephil.charting.charts.LineChart;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.home.StockOwnershipDetailsFragment.EarningsTrendAllLineChartFragment;
import com.quaterix.tlcj.ui.home.StockOwnershipDetailsFragment.OperatingHistoryFragment;
import com.quaterix.tlcj.ui.home.bean.StockOwnerShipPlanListBean;
import com.quaterix.tlcj.ui.member.OpenServiceProductActivity;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the stock plans rest on: who sees positions and trades, a chart's period, the list's pages. */
@RunWith(RobolectricTestRunner.class)
public class PlansRulesTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void aUserWithoutTheProductSeesFundsButNoPositionsOrTradesAndIsOfferedIt() throws Exception {
        // A fresh number is registered and logged in, so this user owns no product.
        server.register("13800000001", "abc123");
        server.logIn("13800000001", "abc123");
        // Opened directly with the extras the plan list reads: channel 10, product 70 and its
        // name.
        Activity plans = screens.start(new Intent(RuntimeEnvironment.getApplication(), StockOwnershipPlanActivity.class)
                .putExtra("teachannel_id", "10").putExtra("product_id", "70").putExtra("name", "股权规划"));
        ((RecyclerView) plans.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        Activity plan = screens.settle();
        // The position still shows 90, while the holdings list and the trade history are both
        // empty.
        assertEquals("90", text(plan.getWindow().getDecorView(), R.id.tv_shippingspace));
        assertEquals(emptyList(), rows(plan.findViewById(R.id.listview)));
        assertEquals(emptyList(), rows(page(plan, OperatingHistoryFragment.class).findViewById(R.id.listview)));
        // Closing the plan and settling brings the plan list back on top, where the offer bar is
        // tapped.
        screens.top().finish();
        screens.settle();

        screens.click(R.id.linear_layout);
        Activity offer = screens.click(R.id.tv_btn);
        assertTrue(offer instanceof OpenServiceProductActivity);
        // The offer screen gets type product and the same product id, 70, that the list was opened
        // with.
        assertEquals("product 70", offer.getIntent().getStringExtra("type") + " "
                + offer.getIntent().getStringExtra("product_id"));
    }

    @Test
    public void homesPlanCardShowsAnOwnerTheTradesOfTheDay() throws Exception {
        server.logIn("vip01", "vip01pw");
        Activity home = screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        ((RecyclerView) page(home, HomeFragmentNewest.class).findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        Activity plan = screens.settle();
        screens.click(R.id.iv_update);
        assertEquals("股权规划", text(plan.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(asList("中国平安 601318 减仓 45.34", "长江电力 600900 买入 29.12"), rows(plan.findViewById(R.id.listview)));
    }

    @Test
    public void theAllTabDrawsThePlansWholeHistory() throws Exception {
        // Plan of teacher 105, type 0, opened without a login.
        Activity plan = screens.start(new Intent(RuntimeEnvironment.getApplication(), StockOwnershipPlansDetailsActivity.class)
                .putExtra("teacherId", "105").putExtra("type", "0").putExtra("title", "红利防守"));
        screens.click(R.id.tv_all);
        LineChart all = part(plan, EarningsTrendAllLineChartFragment.class).findViewById(R.id.linechart);
        List<String> index = points(all, 0);
        List<String> pool = points(all, 1);
        // Thirty points on each line; index and plan both begin at 0.00 and end at 1.14 and 1.98
        // percent.
        assertEquals(30, pool.size());
        assertEquals(asList("0.00", "1.14"), asList(index.get(0), index.get(29)));
        assertEquals(asList("0.00", "1.98"), asList(pool.get(0), pool.get(29)));
    }

    @Test
    public void curvesAnsweredAfterThePlanClosedAreDropped() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // Errors RxJava cannot deliver to a subscriber go to this global handler; collecting them
        // makes a late answer's failure visible.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            screens.start(new Intent(RuntimeEnvironment.getApplication(), StockOwnershipPlansDetailsActivity.class)
                    .putExtra("teacherId", "105").putExtra("type", "0").putExtra("title", "红利防守"));
            // Three period tabs are tapped in a row so several curve requests are in flight when
            // the screen closes.
            screens.view(R.id.tv_month).performClick();
            screens.view(R.id.tv_halfyear).performClick();
            screens.view(R.id.tv_all).performClick();
            // The screen goes away while answers are still due; an empty error list means none of
            // them failed on arrival.
            screens.closeOnceAnswered();
            assertEquals(emptyList(), errors);
        } finally {
            // Resetting in finally keeps the handler from reaching other tests even when the
            // assertion fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void thePlanListComesInPages() {
        HashMap<String, String> page = new HashMap<>();
        page.put("page_num", "2");
        page.put("page_size", "4");
        List<String> teachers = new ArrayList<>();
        for (StockOwnerShipPlanListBean.DataBean.ListBean plan
                : ApiManager.getService().getstockownershipplanlist(page).blockingFirst().getData().getList()) {
            teachers.add(plan.getTeacher_id());
        }
        // Page 2 at four per page holds only two plans, so the list has six in all, as the plan
        // list screen shows.
        assertEquals(asList("106", "103"), teachers);
    }
}
