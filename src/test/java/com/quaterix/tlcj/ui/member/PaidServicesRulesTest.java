/*
 * Robolectric tests of the rules that gate paying: a WeChat payment that cannot be made is
 * reported unpaid, a room's VIP opens the private room once paid, a product must be signed for
 * before it is bought, and a plan needs a risk assessment. Each test starts screens itself or via
 * the Mine tab, and ServerRule records the requests the app sends. Orders the app creates are
 * settled with PaymentNotice.paid on the shop's last order before the screens are reopened.
 */
package com.quaterix.tlcj.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;
import backend.PaymentNotice;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.ViewPoint.PayMonthActivity;
import com.quaterix.tlcj.ui.home.HomeActivity;
import com.quaterix.tlcj.ui.home.h5.DetailsActivity;
import com.quaterix.tlcj.ui.live.PrivateLiveActivity;
import com.quaterix.tlcj.utils.UserUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules paying rests on: WeChat's answer, a room's VIP, the assessment a plan asks for. */
@RunWith(RobolectricTestRunner.class)
public class PaidServicesRulesTest {
    /**
     * A fresh simulated server per test; this field must stay above `screens`, whose initializer
     * reads it.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void aWeChatPaymentWeChatCannotTakeIsReportedUnpaid() throws Exception {
        server.logInFromTheMineTab("vip01", "vip01pw");
        screens.click(R.id.open_service);
        screens.click(R.id.wechatpay);
        // The WeChat path still sends the order to the server before reporting failure.
        assertEquals("支付失败", screens.toastAfter(R.id.tv_pay));
        // The check is made on the printed request log, so it also depends on month and pay_tool
        // printing first, in that order.
        assertTrue(server.received().toString().contains("POST api/payment/index {month=1, pay_tool=0"));
    }

    @Test
    public void aRoomsVipOpensThePrivateRoomOncePaid() throws Exception {
        // A newly registered user has no room VIP, so the celebrity class leads to the VIP
        // purchase rather than the room.
        server.register("13800000001", "abc123");
        server.logIn("13800000001", "abc123");
        screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        screens.click(R.id.linear_celebrityclass);
        screens.click(R.id.iv_btn);
        assertTrue(screens.click(R.id.linear_vippay) instanceof OpenServiceLiveActivity);
        RecyclerView terms = screens.view(R.id.recycler);
        // The room's VIP offers three terms.
        assertEquals(3, terms.getAdapter().getItemCount());
        screens.click(R.id.ali_pay);
        assertEquals("支付失败请稍后重试", screens.toastAfter(R.id.tv_pay));

        PaymentNotice.paid(server.shop(), server.shop().lastOrder());
        // Closing the screens and starting home again makes the room check run anew against the
        // paid order.
        screens.close();
        screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Now the same entry opens the private room.
        assertTrue(screens.click(R.id.linear_celebrityclass) instanceof PrivateLiveActivity);
    }

    @Test
    public void aProductIsSignedForBeforeItIsBoughtAndOwnedOncePaid() throws Exception {
        server.logIn("vip01", "vip01pw");
        // Product 68 opened directly; "立即开通" shows that vip01 does not own it yet.
        Intent product = new Intent(RuntimeEnvironment.getApplication(), OpenServiceProductActivity.class)
                .putExtra("type", "product").putExtra("product_id", "68");
        screens.start(product);
        assertEquals("立即开通", ((TextView) screens.view(R.id.tv_pay)).getText().toString());
        // Before signing, the pay button opens the signing page, whose URL carries the user's
        // session key and the product id.
        assertTrue(screens.click(R.id.tv_pay) instanceof DetailsActivity);
        assertEquals("http://hy.example//authent/index?key=" + UserUtils.readUserId() + "&id=68",
                screens.top().getIntent().getStringExtra("url"));
        screens.close();
        // Signs for product 68 as the signing page would, so the next pay tap goes to payment
        // instead.
        ServicesJobsTest.sign(screens, "68");

        screens.start(product);
        screens.click(R.id.ali_pay);
        assertEquals("支付失敗", screens.toastAfter(R.id.tv_pay));
        PaymentNotice.paid(server.shop(), server.shop().lastOrder());
        screens.close();
        screens.start(product);
        // Once the order is paid, the product shows renewal, meaning it is owned.
        assertEquals("立即续费", ((TextView) screens.view(R.id.tv_pay)).getText().toString());
    }

    @Test
    public void aPlanAsksAnUnassessedUserForTheAssessmentFirst() throws Exception {
        // zhoutao has not done the assessment.
        server.logIn("zhoutao", "zhoutao106");
        screens.start(new Intent(RuntimeEnvironment.getApplication(), PayMonthActivity.class)
                .putExtra("url", "http://cloud.example/index/baimo/show/paymonth?teacherid=102")
                .putExtra("title", "老师包月").putExtra("teacherId", "102"));
        WebView web = screens.view(R.id.web_stock_pool);
        // Follows the plan's pay link for teacher 102 at 149.00 through the page's WebViewClient,
        // as the page would.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://cloud.example/index/baimo/show/paymonth?teacherid=102&month=1&price=149.00&platform=android");
        assertEquals("请先完成风险评估", screens.toastAfter(R.id.btn_take_pay));
    }
}
