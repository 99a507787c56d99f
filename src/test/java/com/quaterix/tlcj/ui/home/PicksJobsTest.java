/*
 * Robolectric tests follow the research-picks channel at grid index 5 of Home: picks are masked
 * until the channel is bought, and become readable afterwards. The purchase goes through signing
 * contract 68, the buy offer, a failed payment, and then PaymentNotice marking the shop's last
 * order paid on the server. After that the channel is reopened to reload its picks. channel()
 * waits for the grid to fill before tapping, and buy() goes from the channel's bar to the purchase
 * screen.
 */
package com.quaterix.tlcj.ui.home;

import static com.quaterix.tlcj.ui.home.HomeJobsTest.page;
import static com.quaterix.tlcj.ui.home.HomeJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import backend.PaymentNotice;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.member.OpenServiceProductActivity;
import com.quaterix.tlcj.ui.member.ServicesJobsTest;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 投研精选 from Home's channels: locked picks, buying the channel, its picks and a pick's details. */
@RunWith(RobolectricTestRunner.class)
public class PicksJobsTest {
    /**
     * One server per test. screens must be declared after it.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void researchPicksShowTheirStocksOnceTheChannelIsBoughtAndAPickOpensItsDetails() throws Exception {
        Activity home = server.logInFromTheMineTab("vip01", "vip01pw");
        screens.click(R.id.home);
        RecyclerView picks = channel(screens, home, 5).findViewById(R.id.recyclerview);
        // All six picks are listed before the purchase, but the first one shows masked name and
        // code, with only its operation readable.
        assertEquals(6, picks.getAdapter().getItemCount());
        assertEquals(Arrays.asList("***", "***", "买入"),
                texts(picks.getChildAt(0), R.id.tv_codename, R.id.tv_codenumber, R.id.tv_operation));

        // The contract must be signed first. Otherwise buying leads to the signing prompt instead
        // of the purchase screen.
        ServicesJobsTest.sign(screens, "68");
        Activity product = buy(screens);
        assertTrue(product instanceof OpenServiceProductActivity);
        assertEquals("68", product.getIntent().getStringExtra("product_id"));
        screens.click(R.id.ali_pay);
        // The app's payment fails, so the order is marked paid on the server side in the next
        // step.
        assertEquals("支付失敗", screens.toastAfter(R.id.tv_pay));
        PaymentNotice.paid(server.shop(), server.shop().lastOrder());
        // Finishing the purchase screen and settling return to the channel screen, and the channel
        // is reopened so the picks reload as bought.
        screens.top().finish();
        screens.settle();

        picks = channel(screens, home, 5).findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList("贵州茅台", "600519", "1680.00-1710.00", "1620.00"), texts(picks.getChildAt(0),
                R.id.tv_codename, R.id.tv_codenumber, R.id.tv_recommended_district, R.id.tv_stoploss));
        picks.getChildAt(0).performClick();
        Activity details = screens.settle();
        assertEquals(Arrays.asList("贵州茅台", "1680.00 - 1710.00", "1850.00 - 1900.00", "1620.00", "20%", "李明"),
                texts(details.getWindow().getDecorView(), R.id.tv_codename, R.id.tv_buyprice, R.id.tv_sellprice,
                        R.id.tv_stoploss, R.id.tv_positions, R.id.tv_teachername));
    }

    /** The channel's bar and the offer's buy button: the purchase screen. */
    private static Activity buy(ActivityStack screens) throws Exception {
        // The bar opens the offer, and its button leads to the purchase screen, which click
        // returns.
        screens.click(R.id.linear_layout);
        return screens.click(R.id.tv_btn);
    }

    /** Taps Home's channel at this place of the grid: the screen it opens. */
    static Activity channel(ActivityStack screens, Activity home, int index) throws Exception {
        GridView channels = page(home, HomeFragmentNewest.class).findViewById(R.id.gridview);
        // getChildAt returns null until the grid has laid out that many children. Index 5, for
        // example, needs at least six.
        Screens.settleUntil(() -> channels.getChildCount() > index);
        channels.getChildAt(index).findViewById(R.id.linear_item).performClick();
        return screens.settle();
    }
}
