/*
 * Robolectric tests of the article web screen, opened with url, id and title extras after
 * registering and logging in a user through ServerRule. One test reads the cookies CookieManager
 * holds for the page's url. The other drives the tip pop-up twice and counts the payment requests
 * the rule received, as filtered by payments().
 */
package com.quaterix.tlcj.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.PopupWindow;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.utils.UserUtils;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An article's H5 page (NewsH5Activity), as the logged-in user opens it: its cookies and its tip pop-up. */
@RunWith(RobolectricTestRunner.class)
public class WebPageRulesTest {
    /**
     * Its id=7 matches the id extra and the contentId the tip requests carry.
     */
    private static final String PAGE = "http://news.example/index/baimo/show/show?id=7";

    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void thePageGetsTheThreeCookiesTheLoginSet() throws Exception {
        server.register("13800000001", "abc123");
        server.logIn("13800000001", "abc123");
        openArticle();

        // Cookies are read for the page url, so they must have been set for a domain and path
        // matching it.
        String cookies = CookieManager.getInstance().getCookie(PAGE);
        // sessionkey carries what UserUtils stores as the user id, while userid carries the
        // account id the server keeps for that session.
        assertTrue(cookies, cookies.contains("sessionkey=" + UserUtils.readUserId()));
        assertTrue(cookies, cookies.contains("userid=" + server.accounts().session(UserUtils.readUserId()).id()));
        // The nickname is stored URL-encoded.
        assertTrue(cookies, cookies.contains("nickname=%E7%94%A8%E6%88%B70001"));
    }

    @Test
    public void aTipRowPaysAtOnceAndConfirmPaysOnceWithTheCheckedMethod() throws Exception {
        server.register("13800000001", "abc123");
        server.logIn("13800000001", "abc123");
        openArticle();

        // Each tip round starts from the page's link, which must show the pop-up first.
        tapTipLink();
        screens.type(R.id.et_pay_money, "5");
        screens.click(R.id.ali_pay);
        // Alipay pays straight from its row: the pop-up closes and exactly one payment request has
        // gone out.
        assertFalse(popup().isShowing());
        assertEquals(1, payments().size());
        // The request names the article's contentId 7 and the typed price 5.
        assertTrue(payments().get(0), payments().get(0).startsWith("POST api/pay/aliSign {contentId=7, price=5}"));

        tapTipLink();
        screens.type(R.id.et_pay_money, "8");
        // Choosing WeChat only marks the method; the pop-up stays open until tv_pay confirms.
        screens.click(R.id.img_wechatpay);
        assertTrue(popup().isShowing());
        screens.click(R.id.tv_pay);
        assertFalse(popup().isShowing());
        List<String> paid = payments();
        assertEquals(2, paid.size());
        // The confirmed tip goes to the reward endpoint with the typed price 8 and type=wxpay, and
        // it is the second payment request in all.
        assertTrue(paid.get(1), paid.get(1).startsWith("POST index/baimo/pays/reward {")
                && paid.get(1).contains("price=8") && paid.get(1).contains("type=wxpay"));
    }

    private void openArticle() throws Exception {
        screens.start(new Intent(RuntimeEnvironment.getApplication(), NewsH5Activity.class)
                .putExtra("url", PAGE).putExtra("id", "7").putExtra("title", "资讯详情"));
    }

    /** The page's 打赏 link, as the page's JavaScript follows it. */
    private void tapTipLink() throws Exception {
        WebView web = screens.view(R.id.web_stock_pool);
        // The client's override decides on the dashang url itself, and must answer it by opening
        // the tip pop-up.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example/dashang?id=7");
        screens.settle();
        assertTrue(popup().isShowing());
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private List<String> payments() {
        List<String> payments = new ArrayList<>();
        for (String request : server.received()) {
            // Only requests naming one of the three payment endpoints are kept, so the count
            // ignores logins, cookies and page loads.
            if (request.contains("aliSign") || request.contains("pays/reward") || request.contains("wxsign")) {
                payments.add(request);
            }
        }
        return payments;
    }
}
