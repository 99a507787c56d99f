/*
 * Robolectric tests that drive 我的服务 against the test server, with a logged-in account, and check
 * each tab's rows and where each renewal button leads. They also check the hand-signed contract
 * flow that unlocks renewal of a product. Each test logs in first, then calls myServices, then
 * calls tab for the tab it reads. myServices, tab, texts, sign and drawAndSubmit are static so
 * ServicesRulesTest can reuse them.
 */
package com.quaterix.tlcj.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.ViewPoint.PayMonthActivity;
import com.quaterix.tlcj.ui.base.PaintActivity;
import com.quaterix.tlcj.ui.home.HomeActivity;
import com.quaterix.tlcj.ui.home.h5.DetailsActivity;
import com.quaterix.tlcj.utils.UserUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 我的服务 (the user's plans, service, products and contracts, renewal) and signing a contract. */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {
    /**
     * The rule gives each test its own server, and its screen stack is the one both tests drive.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    /**
     * Field initializers run in textual order, so server already exists when its screens are read
     * here.
     */
    private final ActivityStack screens = server.screens;

    @Test
    public void myServicesListWhatTheUserHasAndRenewalOpensItsPurchaseScreen() throws Exception {
        server.logIn("vip01", "vip01pw");
        myServices(screens);
        View plan = tab(screens, 0).getChildAt(0);
        // The plan row runs from 30 days ago to 335 days ahead, 365 days in all. The dates come
        // from day(), so the expectation moves with the device date.
        assertEquals(Arrays.asList("王建国", "执业证书号：A0120618010001", "服务有效期：11个月4天",
                day(-30) + " 至 " + day(335)), texts(plan, R.id.tv_teachername, R.id.tv_certificatenumber,
                R.id.tv_serviceindate, R.id.tv_validtime));
        // A plan's renewal button opens the monthly purchase screen for that plan's teacher, 101
        // for vip01's plan.
        plan.findViewById(R.id.iv_pay).performClick();
        assertTrue(screens.settle() instanceof PayMonthActivity);
        assertEquals("101", screens.top().getIntent().getStringExtra("teacherId"));
        // The purchase screen is closed and settled so that MyServiceActivity is on top again
        // before the next tab is read.
        screens.top().finish();
        screens.settle();

        View pact = tab(screens, 3).getChildAt(0);
        assertEquals(Arrays.asList("股权规划", "有效期：" + day(-10) + " 至 " + day(80)),
                texts(pact, R.id.tv_name, R.id.tv_validtime));
        View service = tab(screens, 1).getChildAt(0);
        assertEquals(Arrays.asList("桃李投顾服务", "【包月】"), texts(service, R.id.tv_servicename, R.id.tv_servicetype));
        // A service row renews through OpenServiceProductActivity, marked by the extra
        // type=service.
        service.findViewById(R.id.iv_pay).performClick();
        assertTrue(screens.settle() instanceof OpenServiceProductActivity);
        assertEquals("service", screens.top().getIntent().getStringExtra("type"));
    }

    @Test
    public void anUnsignedProductAsksToSignAndRenewsOnceItsContractIsSignedByHand() throws Exception {
        server.logIn("vip01", "vip01pw");
        myServices(screens);
        // The first product row has no signed contract, so its renewal button shows a dialog, and
        // the dialog's positive button opens the signing page.
        tab(screens, 2).getChildAt(0).findViewById(R.id.iv_pay).performClick();
        assertTrue(screens.click(R.id.btn_pos) instanceof DetailsActivity);
        // The signing page's title and URL are joined into one string; the URL's key is the
        // logged-in user's id.
        assertEquals("签约 https://portal.example//authent/index?key=" + UserUtils.readUserId(),
                screens.top().getIntent().getStringExtra("title") + " " + screens.top().getIntent().getStringExtra("url"));
        screens.top().finish();
        screens.settle();

        // The contract is signed on the signature screen for product 69, as the app's own flow
        // would.
        sign(screens, "69");
        assertTrue(screens.top() instanceof MyServiceActivity);
        // The server records the signature upload as a contract image.
        assertTrue(server.received().contains("POST api/file/addImg {id=1, type=contract}"));
        // After signing, the contracts tab holds two rows.
        assertEquals(2, tab(screens, 3).getAdapter().getItemCount());
        tab(screens, 2).getChildAt(0).findViewById(R.id.iv_pay).performClick();
        assertTrue(screens.settle() instanceof OpenServiceProductActivity);
        // With its contract signed, the same product row now goes straight to purchase for product
        // 69.
        assertEquals("69", screens.top().getIntent().getStringExtra("product_id"));
    }

    /**
     * The signature screen, started as run-app's @ui step starts it for the product's contract: a
     * stroke drawn and sent; the screen closes once the signature is up.
     */
    public static void sign(ActivityStack screens, String product) throws Exception {
        // PaintActivity reads the product from the id extra and the kind of signature from the
        // type extra.
        screens.start(new Intent(RuntimeEnvironment.getApplication(), PaintActivity.class)
                .putExtra("id", product).putExtra("type", "contract"));
        drawAndSubmit(screens);
    }

    /** On the signature screen: a stroke drawn and sent; settles until the screen closes once the signature is up. */
    static void drawAndSubmit(ActivityStack screens) throws Exception {
        // A drawn stroke is needed before the submit click sends anything.
        Screens.stroke(screens.view(R.id.paint));
        screens.click(R.id.tv_paint_submit);
        // The signature goes up in steps (contract, image written, then sent): a few settles.
        for (int i = 0; i < 10 && screens.top() instanceof PaintActivity; i++) {
            // The loop stops as soon as the signature screen leaves the top, and gives up after
            // ten settles. Callers then assert which screen is on top.
            screens.settle();
        }
    }

    /** Home's Mine tab opens 我的服务. */
    static void myServices(ActivityStack screens) throws Exception {
        screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        screens.click(R.id.my);
        assertTrue(screens.click(R.id.my_subscription) instanceof MyServiceActivity);
    }

    /** The list of 我的服务's tab (0 包月, 1 服务, 2 产品, 3 合同), once the pager shows it. */
    static RecyclerView tab(ActivityStack screens, int index) throws Exception {
        // The pager of the screen now on top; myServices must have opened 我的服务 first.
        ViewPager pager = screens.view(R.id.viewpager);
        // The settle after the page change lets the page's fragment build its view before that
        // view is searched.
        pager.setCurrentItem(index);
        screens.settle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.recyclerview);
    }

    /**
     * The texts come back in the order the ids are given. Every id must name a TextView inside the
     * view, or the cast or the text read fails.
     */
    static List<String> texts(View in, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(((TextView) in.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The date so many days from now, as the rows show it. */
    private static String day(int days) {
        // The L suffix makes the product a long, so large day counts do not overflow. For example,
        // day(-30) is 30 × 86 400 000 ms before now, formatted as yyyy-MM-dd in the default time
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }
}
