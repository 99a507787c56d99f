/*
 * Robolectric tests that drive the app against the test server held by ServerRule: a user logs in,
 * in some tests buys a channel's product through buy, opens Home and checks what one pick channel,
 * the 牛股王 list or a push notification then shows. Every screen is started or clicked open through
 * the rule's ActivityStack, so screens.click and screens.settle return the activity that comes up.
 * buy needs a logged-in user, because it sends the stored user id as the session key.
 */
package com.quaterix.tlcj.ui.home;

import static com.quaterix.tlcj.ui.home.HomeJobsTest.texts;
import static com.quaterix.tlcj.ui.home.PicksJobsTest.channel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import backend.PaymentNotice;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.getui.GetuiReceiver;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.home.h5.DetailsActivity;
import com.quaterix.tlcj.ui.home.onedaytour.OneDayTourEarningsMonthLineChartFragment;
import com.quaterix.tlcj.ui.member.KingWasActivity;
import com.quaterix.tlcj.utils.UserUtils;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the pick channels (打板, 一日游, 投研精选), 牛股王 and a record's push rest on. */
@RunWith(RobolectricTestRunner.class)
public class PicksRulesTest {
    @Rule
    public final ServerRule server = new ServerRule();
    /**
     * Shares the rule's activity stack, so every activity started or clicked open in a test is
     * tracked and settled by the same object.
     */
    private final ActivityStack screens = server.screens;

    @Test
    public void aBuyerSeesALimitUpPickAtItsLastCloseUpTenPercent() throws Exception {
        server.logIn("vip01", "vip01pw");
        // 打板 asks for a bolder investor than vip01's assessment made.
        ServerRule.post("api/mine/assess", "sessionkey", UserUtils.readUserId(), "answers", "3,3,3,3,3,3,3,3,3,3");
        buy("71");
        Activity home = screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Channel 8 opens a screen whose pager lists the picks; three are expected for this buyer.
        RecyclerView picks = channel(screens, home, 8).findViewById(R.id.viewpager);
        assertEquals(3, picks.getAdapter().getItemCount());
        assertEquals(Arrays.asList("东方电子", "10.86", "10.20", "电力信息化板块首板，封单超3亿，竞价放量可打板介入。"),
                texts(picks.getChildAt(0), R.id.tv_codename, R.id.tv_recommended_district, R.id.tv_stoploss,
                        R.id.tv_operating));
    }

    @Test
    public void pullingPastTheLastResearchPickAsksForTheNextPageAndAddsNothingTwice() throws Exception {
        Activity home = screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        RecyclerView picks = channel(screens, home, 5).findViewById(R.id.recyclerview);
        Screens.pullUp(picks);
        // The server's request log is read as text: the second page, 20 to a page, of teachannel 8
        // must have been asked for.
        assertTrue(server.received().toString().contains("page_number=2, page_size=20, teachannel=8"));
        // After the pull the list holds six rows in total.
        assertEquals(6, picks.getAdapter().getItemCount());
    }

    @Test
    public void theMonthTabDrawsTheMonthsSoldPicksAgainstTheIndex() throws Exception {
        Activity home = screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        Activity tour = channel(screens, home, 9);
        // With no one logged in, the first row of channel 9's list shows *** where the stock name
        // would be.
        assertEquals("***", texts(((RecyclerView) tour.findViewById(R.id.recycler)).getChildAt(0), R.id.tv_codename).get(0));
        screens.click(R.id.tv_month);
        // The month chart is read from the OneDayTourEarningsMonthLineChartFragment found among
        // the activity's own fragments.
        LineChart chart = fragment(tour, OneDayTourEarningsMonthLineChartFragment.class).getView().findViewById(R.id.linechart);
        ILineDataSet index = chart.getLineData().getDataSetByIndex(0);
        ILineDataSet pool = chart.getLineData().getDataSetByIndex(1);
        // Five picks sold in the month: 39.40/38.60 * 28.05/28.40 * 21.95/21.30 * 17.08/16.90 * 251.60/245.00;
        // the CSI 300 from 3925.40 (the first one's day) to 3978.45.
        assertEquals(6, pool.getEntryCount());
        // The last of the six entries holds the compounded return of the five sold picks, about
        // 0.078 by the product above; the index line at the same entry is 3978.45/3925.40 − 1,
        // about 0.0135. Both are compared within 0.00001.
        assertEquals(0.0783f, pool.getEntryForIndex(5).getY(), 0.00001f);
        assertEquals(0.0135f, index.getEntryForIndex(5).getY(), 0.00001f);
    }

    @Test
    public void aBoughtButUnsignedDayTripShowsItsPicksAndItsBarOpensTheSigningPage() throws Exception {
        server.logIn("vip01", "vip01pw");
        // Channel 72's product is bought and paid but never signed for, so the picks show while
        // the bar still leads to signing.
        buy("72");
        Activity home = screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        RecyclerView picks = channel(screens, home, 9).findViewById(R.id.recycler);
        assertEquals(Arrays.asList("五粮液", "000858", "152.30", "147.80"), texts(picks.getChildAt(0),
                R.id.tv_codename, R.id.tv_codenumber, R.id.tv_buyprice, R.id.tv_stoploss));
        // Tapping the bar brings up a prompt whose positive button opens the signing page in
        // DetailsActivity; its url ends with the user's id as key.
        screens.click(R.id.linear_layout);
        Activity page = screens.click(R.id.btn_pos);
        assertTrue(page instanceof DetailsActivity);
        assertEquals("https://hy.example/authent/index?key=" + UserUtils.readUserId(), page.getIntent().getStringExtra("url"));
    }

    @Test
    public void theMineTabsKingWasListsThePlansMostInvestedFirst() throws Exception {
        screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        screens.click(R.id.my);
        Activity kingWas = screens.click(R.id.tv_kingwas);
        assertTrue(kingWas instanceof KingWasActivity);
        RecyclerView plans = kingWas.findViewById(R.id.recycler);
        // Six plans, the first being the one with the highest ratio, 90%.
        assertEquals(6, plans.getAdapter().getItemCount());
        assertEquals(Arrays.asList("赵磊", "90%", "趋势跟踪"), texts(plans.getChildAt(0), R.id.tv_nickname, R.id.tv_ratio, R.id.tv_tag));
    }

    @Test
    public void aRecordsPushOpensItsPage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The receiver is called directly with the extras a push carries: action 10001 and a JSON
        // payload as UTF-8 bytes naming type 11 and record id 9.
        new GetuiReceiver().onReceive(app, new Intent().putExtra("action", 10001).putExtra("payload",
                "{\"type\":\"11\",\"id\":\"9\",\"title\":\"战绩\",\"body\":\"王建国的新战绩\"}".getBytes(StandardCharsets.UTF_8)));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification's content PendingIntent is read through its Robolectric
        // shadow; its saved intents are the ones it would start.
        Intent[] opened = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntents();
        // When a PendingIntent starts several activities the last intent ends on top, so starting
        // it gives the record's page.
        Activity page = screens.start(opened[opened.length - 1]);
        assertTrue(page instanceof LiveBAction_h5Activity);
        assertEquals("战绩详情", texts(page.getWindow().getDecorView(), R.id.title_text).get(0));
    }

    /** The signed-in user orders the channel's product by Alipay, and the order is paid. */
    private void buy(String channel) throws Exception {
        // Orders one month of the channel's product with pay_tool 1 and type 7 under the current
        // session; PaymentNotice then marks the shop's last order paid, so this must run after
        // logIn and before the screens that check the purchase open.
        ServerRule.post("api/payment/index", "sessionkey", UserUtils.readUserId(), "pay_tool", "1", "type", "7",
                "channel_id", channel, "month", "1");
        PaymentNotice.paid(server.shop(), server.shop().lastOrder());
    }

    /**
     * Searches only the activity's own fragment list, not nested child fragments as
     * StocksJobsTest.part does, and returns the first of the given type; if none matches the test
     * fails with AssertionError.
     */
    private static Fragment fragment(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
