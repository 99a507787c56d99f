/*
 * Robolectric tests of paid services reached from the Mine tab: renewing a service, buying a
 * teacher's monthly plan once the risk assessment allows it, the list of further plans, and the
 * coin wallet. Each payment is tried through the app, where the pay button shows a failure toast,
 * and is then settled with PaymentNotice.paid on the shop's last order. Screens are reopened after
 * payment so they load again from the server. The private helpers read views from the activity on
 * top of `screens` and follow web-page links by calling the WebView's client directly.
 */
package com.quaterix.tlcj.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;
import backend.PaymentNotice;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.ViewPoint.PayMonthActivity;
import com.quaterix.tlcj.utils.UserUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Paid services from the Mine tab: a service, a teacher's monthly plan after the risk assessment, the coin wallet. */
@RunWith(RobolectricTestRunner.class)
public class PaidServicesJobsTest {
    /**
     * A fresh simulated server per test; this field must stay above `screens`, whose initializer
     * reads it.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void renewTheServiceAlipayLeavesItUnpaidUntilTheOrderIsPaid() throws Exception {
        // vip01 already holds the service, so the button offers renewal.
        server.logInFromTheMineTab("vip01", "vip01pw");
        assertTrue(screens.click(R.id.open_service) instanceof OpenServiceProductActivity);
        assertEquals("桃李投顾服务", text(R.id.tv_title));
        assertEquals("立即续费", text(R.id.tv_pay));
        // The first term shown before any payment, kept to compare after the order is paid.
        String term = firstTerm();

        // Picks Alipay first; the pay tap then shows the app's failure toast but leaves an order
        // on the server.
        screens.click(R.id.ali_pay);
        assertEquals("支付失敗", screens.toastAfter(R.id.tv_pay));
        // Finishing and reopening the service screen makes it load the terms again from the
        // server.
        screens.top().finish();
        screens.settle();
        screens.click(R.id.open_service);
        // An unpaid order leaves the first term as it was.
        assertEquals(term, firstTerm());

        PaymentNotice.paid(server.shop(), server.shop().lastOrder());
        screens.top().finish();
        screens.settle();
        // After payment the terms reload; the check below takes what follows '至' in the old term,
        // so a term "有效时间：X至Y" must be followed by one starting "有效时间：Y".
        screens.click(R.id.open_service);
        // The next term starts where the paid month ends.
        assertTrue(firstTerm(), firstTerm().startsWith("有效时间：" + term.substring(term.indexOf('至') + 1)));
    }

    @Test
    public void aTeachersPlanNeedsARiskLevelTheAssessmentGives() throws Exception {
        server.logInFromTheMineTab("vip01", "vip01pw");
        screens.click(R.id.my_privileged);
        // The more-privileges screen's third slot shows teacher 赵磊 and opens that teacher's
        // monthly plan page.
        assertTrue(screens.click(R.id.img_more) instanceof MorePrivilegeActivity);
        assertEquals("赵磊", text(R.id.tearname_three));
        assertTrue(screens.click(R.id.icon_user_three) instanceof PayMonthActivity);

        // Follows the plan link for teacher 104 at 129.00; vip01's stored risk level is below what
        // the plan asks, so paying is refused.
        page("http://cloud.example/index/baimo/show/paymonth?teacherid=104&month=1&price=129.00&platform=android");
        assertEquals("您的风险承受能力为稳健型，低于要求的相对积极型，不能购买", screens.toastAfter(R.id.btn_take_pay));

        page("http://cloud.example/index/baimo/show/assess");
        // Submits the answers straight to the assessment API, then follows the page's back link as
        // the web page would.
        ServerRule.post("api/mine/assess", "sessionkey", UserUtils.readUserId(), "answers", "3,3,3,3,2,3,3,3,3,3");
        page("http://cloud.finance-app.example/index/baimo/show/assess/back?assess=97");
        // After the assessment the plan page is still on top.
        assertTrue(screens.top() instanceof PayMonthActivity);
        page("http://cloud.example/index/baimo/show/paymonth?teacherid=104&month=1&price=129.00&platform=android");
        // Now the pay tap passes the risk check and reaches payment, which reports its failure
        // toast and leaves an order to settle.
        assertEquals("支付失败", screens.toastAfter(R.id.btn_take_pay));
        PaymentNotice.paid(server.shop(), server.shop().lastOrder());
        // Finishes the plan page and the screen beneath it, so img_more below opens a fresh
        // more-privileges screen.
        screens.top().finish();
        screens.settle().finish();
        screens.settle();
        screens.click(R.id.img_more);
        // The bought plan's teacher is now listed among the VIP teachers, at child 1.
        assertEquals("赵磊", ((TextView) this.<RecyclerView>view(R.id.recycler_vip_teacher)
                .getChildAt(1).findViewById(R.id.teachername)).getText().toString());
    }

    @Test
    public void morePlansWithTwoTeachersLeftShowsThemAndAnEmptySlotOpensNothing() throws Exception {
        server.logInFromTheMineTab("vip01", "vip01pw");
        // Buys and pays a one-month plan (type 2) for three teachers through the API, leaving two
        // teachers unbought.
        for (String teacher : new String[] {"102", "103", "105"}) {
            ServerRule.post("api/payment/index", "sessionkey", UserUtils.readUserId(), "type", "2",
                    "teacher_id", teacher, "month", "1", "pay_tool", "1");
            PaymentNotice.paid(server.shop(), server.shop().lastOrder());
        }
        screens.click(R.id.my_privileged);
        Activity more = screens.click(R.id.img_more);
        // The two remaining teachers fill slots one and two.
        assertEquals("赵磊 周涛", text(R.id.tearname_one) + " " + text(R.id.tearname_two));
        // The third slot is empty; clicking it leaves the same activity on top.
        assertSame(more, screens.click(R.id.icon_user_three));
    }

    @Test
    public void aCustomAmountTooBigForTheWalletIsRefused() throws Exception {
        server.logInFromTheMineTab("vip01", "vip01pw");
        screens.click(R.id.my_account);
        Activity purse = screens.click(R.id.tv_recharge);
        screens.click(R.id.rmb0);
        // An 11-digit custom amount, entered after choosing the custom option rmb0.
        screens.type(R.id.edit_msg, "99999999990");
        assertEquals("金币数量过大", screens.toastAfter(R.id.btn_pos));
        // The refusal keeps the recharge screen on top.
        assertSame(purse, screens.top());
    }

    @Test
    public void walletShowsBalanceAndHistoryAndTopsUpOncePaid() throws Exception {
        server.logInFromTheMineTab("vip01", "vip01pw");
        Activity account = screens.click(R.id.my_account);
        // vip01 starts with 500 coins and five history rows.
        assertEquals("500", text(R.id.tv_balance));
        RecyclerView history = view(R.id.recyclerview);
        assertEquals(5, history.getAdapter().getItemCount());
        // A row reads tv_msg, a space, then tv_price.
        assertEquals("付款说明：产品版本 -299.00￥", row(history, 0));

        screens.click(R.id.tv_recharge);
        screens.click(R.id.rmb100);
        screens.click(R.id.tv_pay);
        screens.click(R.id.ali_pay);
        // A failed Alipay payment leaves the server balance at 500.
        assertEquals("支付失敗", screens.toastAfter(R.id.tv_pay));
        assertEquals(500, server.shop().coins(server.accounts().user("vip01")));

        PaymentNotice.paid(server.shop(), server.shop().lastOrder());
        screens.top().finish();
        // Finishing the recharge screen returns to the account screen, which shows 500 + 100 = 600
        // after the rmb100 order is paid.
        assertEquals(account, screens.settle());
        assertEquals("600", text(R.id.tv_balance));
    }

    private String text(int id) {
        // Reads the text of a view on the top activity.
        return screens.<TextView>view(id).getText().toString();
    }

    private <V extends android.view.View> V view(int id) {
        // The view type is inferred from the caller, so callers can write
        // this.<RecyclerView>view(...).
        return screens.view(id);
    }

    private String firstTerm() {
        // Child 0 is the first row laid out in the terms list; its tv_time holds the term's
        // validity text.
        return ((TextView) this.<RecyclerView>view(R.id.recycler).getChildAt(0).findViewById(R.id.tv_time))
                .getText().toString();
    }

    private static String row(RecyclerView list, int position) {
        // getChildAt counts laid-out rows, so position here is a row on screen, not an adapter
        // position.
        android.view.View row = list.getChildAt(position);
        return ((TextView) row.findViewById(R.id.tv_msg)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_price)).getText();
    }

    /** Follows a link of the web page on screen, as the page would. */
    private void page(String url) throws Exception {
        WebView web = screens.top().findViewById(R.id.web_stock_pool);
        // Calls the page's WebViewClient directly with the URL, so the app's link handling runs
        // without loading any web page; settle then lets any screen it opens come up.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        screens.settle();
    }
}
