/*
 * Robolectric tests that drive the app's order and favourites screens against the simulated server
 * in ServerRule. They cover paging of bought courses, following a teacher from an article row, a
 * paid content order among purchases, collecting and uncollecting articles and live posts, an
 * empty comment, tipping a live post, and a guest who tries to collect. Screens are reached
 * through the static helpers shared from LibraryJobsTest, and `screens` tracks the activity on
 * top. Orders are settled with PaymentNotice.paid on the shop's last order, apart from what the
 * app's own pay buttons report.
 */
package com.quaterix.tlcj.ui.member;

import static com.quaterix.tlcj.ui.member.LibraryJobsTest.contentIds;
import static com.quaterix.tlcj.ui.member.LibraryJobsTest.courses;
import static com.quaterix.tlcj.ui.member.LibraryJobsTest.fromMineTab;
import static com.quaterix.tlcj.ui.member.LibraryJobsTest.page;
import static com.quaterix.tlcj.ui.member.LibraryJobsTest.rowTexts;
import static com.quaterix.tlcj.ui.member.LibraryJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import backend.PaymentNotice;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import com.quaterix.tlcj.ui.home.NewsH5Activity;
import com.quaterix.tlcj.ui.member.BuyNewFragment.AlreadyImagetextBuyFragment;
import com.quaterix.tlcj.ui.member.BuyNewFragment.fragment.AlreadyCourseShortVideoFragment;
import com.quaterix.tlcj.ui.member.collectFragment.Collect_internalMsg_Fragment;
import com.quaterix.tlcj.ui.member.collectFragment.Collect_liveFragment;
import com.quaterix.tlcj.utils.UserUtils;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules my orders and my favourites rest on, as the screens meet them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {
    /**
     * A fresh simulated server per test; this field must stay above `screens`, whose initializer
     * reads it.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void pullingPastTheLastPurchaseLoadsTheNextPageOnce() throws Exception {
        // Opens My orders from the Mine tab as staff01; its course page is the list that is
        // pulled.
        ListView courses = courses(fromMineTab(server, "staff01", "staff01pw", R.id.my_order));
        Screens.pullUp(courses);
        // Exactly twelve ids, descending with no repeats, so the single pull-up appended one
        // further page and did not load any rows twice.
        assertEquals(Arrays.asList(37, 36, 35, 34, 33, 32, 31, 30, 29, 28, 27, 26), contentIds(courses));
    }

    @Test
    public void anArticleRowFollowsItsTeacherThenStopsFollowing() throws Exception {
        Activity orders = fromMineTab(server, "staff01", "staff01pw", R.id.my_order);
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        View articles = page(orders, AlreadyImagetextBuyFragment.class);
        // The attention button toggles; settle lets the server reply reach the row before its
        // label is read.
        articles.findViewById(R.id.tv_attention).performClick();
        screens.settle();
        assertEquals("已关注", text(articles, R.id.tv_attention));
        // The label alone could change locally, so the server's own record for teacher 104 is
        // checked too.
        assertTrue(server.library().follows(server.accounts().user("staff01"), 104));

        // A second click on the same row must undo the follow, both on the label and on the
        // server.
        articles.findViewById(R.id.tv_attention).performClick();
        screens.settle();
        assertEquals("+ 关注老师", text(articles, R.id.tv_attention));
        assertFalse(server.library().follows(server.accounts().user("staff01"), 104));
    }

    @Test
    public void aPaidContentOrderIsAmongThePurchases() throws Exception {
        server.logIn("vip01", "vip01pw");
        // Creates a content order (type 3, id 604) straight through the payment API, so the app's
        // payment screens are bypassed.
        ServerRule.post("api/payment/index", "sessionkey", UserUtils.readUserId(), "type", "3",
                "content_id", "604", "pay_tool", "1");
        // Marks that order paid, which is what makes it appear among purchases.
        PaymentNotice.paid(server.shop(), server.shop().lastOrder());
        Activity orders = fromMineTab(server, "vip01", "vip01pw", R.id.my_order);
        // Switches the orders screen to its short-video tab, where content 604 is listed.
        screens.click(R.id.linear_shortvideo);
        assertEquals("三分钟看懂MACD背离", text(page(orders, AlreadyCourseShortVideoFragment.class), R.id.tv_title));
    }

    @Test
    public void anArticleCollectedOnItsPageIsListedFirst() throws Exception {
        server.logIn("staff01", "staff01pw");
        // Opens article 601's page directly, already logged in, with the extras the page reads.
        screens.start(new Intent(RuntimeEnvironment.getApplication(), LiveBAction_h5Activity.class)
                .putExtra("url", "http://media-host.example//index/news/content?id=601").putExtra("id", "601")
                .putExtra("title", "图文详情"));
        // Before collecting, the page offers "收藏".
        assertEquals("收藏", text(screens.top().getWindow().getDecorView(), R.id.tv_collect));
        screens.click(R.id.tv_collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // Reopening favourites fetches the list again, so the rows come from the server after the
        // collect.
        Activity favourites = fromMineTab(server, "staff01", "staff01pw", R.id.myfavorite);
        ListView articles = page(favourites, Collect_internalMsg_Fragment.class).findViewById(R.id.lv_more_teacher);
        // Both rows are expected in this order, with the newly collected one in front.
        assertEquals(Arrays.asList("成交回暖之下，券商板块的三条主线与节奏", "分歧日如何判断龙头能否转一致"),
                rowTexts(articles, R.id.content));
    }

    @Test
    public void aLivePostIsTakenOutFromItsRowsPopup() throws Exception {
        Activity favourites = fromMineTab(server, "staff01", "staff01pw", R.id.myfavorite);
        ((ViewPager) favourites.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        screens.settle();
        View live = page(favourites, Collect_liveFragment.class);
        assertEquals("早盘提示", text(live, R.id.title));
        // The row's collect icon opens a popup, and tv_collect_collect in it confirms the removal.
        live.findViewById(R.id.iv_collect).performClick();
        screens.click(R.id.tv_collect_collect);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());

        // Going back and reopening favourites makes the list load again from the server rather
        // than reusing the old rows.
        screens.click(R.id.linear_back);
        favourites = screens.click(R.id.myfavorite);
        ((ViewPager) favourites.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        screens.settle();
        ListView posts = page(favourites, Collect_liveFragment.class).findViewById(R.id.lv_more_teacher);
        // The list has header views, so its adapter is a HeaderViewListAdapter; the wrapped
        // adapter's count excludes headers, and 0 means no post rows remain.
        assertEquals(0, ((HeaderViewListAdapter) posts.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void anEmptyCommentOnALivePostIsNotSent() throws Exception {
        // livePosts opens the live-post tab of favourites for staff01.
        ListView live = LibraryJobsTest.livePosts(fromMineTab(server, "staff01", "staff01pw", R.id.myfavorite))
                .findViewById(R.id.lv_more_teacher);
        // Child index equal to the header count is the first post row, skipping headers.
        live.getChildAt(live.getHeaderViewsCount()).performClick();
        // Sends with the comment box left empty.
        screens.click(R.id.bt_comment_add_send);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // The input stays shown, so the refusal keeps the user in the comment box.
        assertTrue(screens.view(R.id.et_comment_add).isShown());
    }

    @Test
    public void aLivePostsTipPopupPaysByItsAlipayRowAndItsWeChatRowSendsNoAmount() throws Exception {
        // collectedLivePost returns a collected live post row; its lin_pay opens the tip popup.
        View live = LibraryJobsTest.collectedLivePost(server);
        live.findViewById(R.id.lin_pay).performClick();
        screens.settle();
        // Each tip attempt reopens the popup and types an amount of 8.
        screens.type(R.id.et_pay_money, "8");
        // The Alipay row reports failure in the app, yet the order it created is still the shop's
        // last order.
        assertEquals("支付失败请稍后重试", screens.toastAfter(R.id.ali_pay));
        String order = server.shop().lastOrder();
        PaymentNotice.paid(server.shop(), order);
        // Paying that order counts one tip on post 608.
        assertEquals(1, server.shop().tipsOn(608));

        live.findViewById(R.id.lin_pay).performClick();
        screens.settle();
        screens.type(R.id.et_pay_money, "8");
        // The WeChat pay button shows an order error, and the unchanged last order shows no new
        // order was made.
        assertEquals("订单信息生成出错，请稍后再试", screens.toastAfter(R.id.wechatpay));
        assertEquals(order, server.shop().lastOrder());
        live.findViewById(R.id.lin_pay).performClick();
        screens.settle();
        screens.type(R.id.et_pay_money, "8");
        // Choosing the WeChat icon and then tv_pay does reach the server, with type=wxpay on the
        // reward call.
        screens.click(R.id.img_wechatpay);
        screens.click(R.id.tv_pay);
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST index/baimo/pays/reward")
                && r.contains("type=wxpay")));
        // That path does create a new order, unlike the wechatpay button above.
        assertFalse(order.equals(server.shop().lastOrder()));
    }

    @Test
    public void aGuestWhoCollectsIsSentToLogIn() throws Exception {
        // No logIn call here, so the article page is opened as a guest.
        screens.start(new Intent(RuntimeEnvironment.getApplication(), NewsH5Activity.class)
                .putExtra("url", "http://news.example/index/baimo/show/show?id=607").putExtra("id", "607")
                .putExtra("title", "资讯详情"));
        assertEquals("收藏", text(screens.top().getWindow().getDecorView(), R.id.tv_collect));
        // Collecting as a guest opens the login screen instead; describe renders it as class name
        // plus its type extra.
        Activity login = screens.click(R.id.tv_collect);
        assertEquals("UserCenterActivity type=1", LibraryJobsTest.describe(login));
    }
}
