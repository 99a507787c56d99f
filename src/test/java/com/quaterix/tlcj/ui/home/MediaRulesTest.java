/*
 * Robolectric tests drive the app's paid courses, short videos and audio lessons against the
 * server of a per-test ServerRule, with every test signing vip01 in through home() or course()
 * before it acts. Shared helpers from the sibling Jobs tests play video, read fields and move
 * between channels. This class's own helpers open Home, a paid course card, the third short video
 * and a scrolled-to channel row. Each test checks both what the screens show and, through
 * server.received(), the requests the app posted, so screen state and server state come from the
 * same rule.
 */
package com.quaterix.tlcj.ui.home;

import static com.quaterix.tlcj.ui.home.ChannelsJobsTest.buy;
import static com.quaterix.tlcj.ui.home.ChannelsJobsTest.channel;
import static com.quaterix.tlcj.ui.home.ChannelsJobsTest.started;
import static com.quaterix.tlcj.ui.home.HomeJobsTest.page;
import static com.quaterix.tlcj.ui.home.MediaJobsTest.comments;
import static com.quaterix.tlcj.ui.home.MediaJobsTest.shown;
import static com.quaterix.tlcj.ui.home.MediaJobsTest.text;
import static com.quaterix.tlcj.ui.home.MediaJobsTest.watch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.player.fragment.PlayerCommentFragment;
import com.quaterix.tlcj.ui.player.fragment.VideolistFragment;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules audio lessons, courses and short videos rest on: products, contracts, lists, comments. */
@RunWith(RobolectricTestRunner.class)
public class MediaRulesTest {
    /**
     * A fresh rule per test gives each test its own server and activity stack.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    /**
     * Must stay declared after server: field initialisers run in order, so reading server.screens
     * any earlier would dereference a null rule.
     */
    private final ActivityStack screens = server.screens;

    @Test
    public void aCourseAProductSellsOffersItsProductAfterTheTrialAndOrdersIt() throws Exception {
        // Card linear_vipvideo02 opens a course sold by a product, so playback starts under the
        // trial notice checked below.
        course(R.id.linear_vipvideo02);
        screens.click(R.id.start);
        assertEquals("试看二十秒，购买会员后可观看完整版", text(screens.top(), R.id.tv_player_viptext));
        // Watching 21 seconds runs one second past the twenty-second trial the notice announces,
        // which is what brings up the buy button.
        watch(screens, 21);
        assertEquals("立即开通", shown(screens, R.id.tv_btn));
        screens.click(R.id.tv_btn);
        // The payment itself fails with a toast here, so the test checks the requests that the
        // order flow posted instead of a paid result.
        assertEquals("支付失败请稍后重试", screens.toastAfter(R.id.btn_wei_xin_pay));
        // The matches are on prefixes of each logged request: the product request is matched by
        // product id 12, and the payment request by channel 12 for one month.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST api/sinbad/product/userproduct {product_id=12")));
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST api/payment/index {channel_id=12, month=1")));
    }

    @Test
    public void aCoursesCommentsListAndTakeOneAndItsShareCarriesItsTitle() throws Exception {
        Activity course = course(R.id.linear_vipvideo01);
        ((ViewPager) course.findViewById(R.id.ViewPager)).setCurrentItem(2);
        // Page 2 of the course's pager is the one hosting PlayerCommentFragment. Settling lets the
        // page switch finish before the fragment's list is looked up.
        screens.settle();
        ListView comments = page(course, PlayerCommentFragment.class).findViewById(R.id.listView);
        assertEquals(Arrays.asList("主力资金这块终于看懂了"), comments(comments));
        screens.click(R.id.iv_share);
        screens.click(R.id.tv_share_copy);
        // Copying the share puts a clip whose label, not its text, carries the course title.
        ClipboardManager clipboard = (ClipboardManager) course.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("主力资金追踪术", clipboard.getPrimaryClip().getDescription().getLabel().toString());

        // Opening the comment box, typing and sending posts a comment. The same list view is then
        // read again, so the new comment shows without reopening the course.
        screens.click(R.id.relative_comment);
        screens.type(R.id.et_msg, "资金面的课还想多听");
        screens.click(R.id.btn_send);
        // The tab turns each page of the server's (latest first) over.
        assertEquals(Arrays.asList("主力资金这块终于看懂了", "资金面的课还想多听"), comments(comments));
    }

    @Test
    public void aRowOfTheTeachersListPlaysThatCourse() throws Exception {
        Activity course = course(R.id.linear_vipvideo01);
        // The teachers' list is a page of the same course screen. No tab switch is done before it
        // is looked up.
        RecyclerView list = page(course, VideolistFragment.class).findViewById(R.id.recyclerview);
        // findViewHolderForAdapterPosition returns null for a position that has no bound view.
        // Scrolling and settling first makes row 4 exist before it is tapped.
        list.scrollToPosition(4);
        Screens.settle();
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.linear_item).performClick();
        screens.settle();
        assertEquals("ETF基金定投指南", ((StandardGSYVideoPlayer)
                course.findViewById(R.id.custompayplayer)).getTitleTextView().getText().toString());
        // The played row's course shows no trial notice for vip01, unlike the product-sold course
        // in the first test.
        assertEquals(View.GONE, course.findViewById(R.id.tv_player_viptext).getVisibility());
    }

    @Test
    public void aShortVideoAProductSellsOpensItsProductsPurchaseAfterTheTrial() throws Exception {
        home();
        shortVideo();
        watch(screens, 21);
        // The button is clicked directly on the view, and the started activity is read afterwards
        // through started().
        screens.view(R.id.tv_btn).performClick();
        // Product 16 is the product selling this short video, so the offer goes to its purchase
        // screen rather than to a payment dialog.
        assertEquals("OpenServiceProductActivity product_id=16 type=product", started());
    }

    @Test
    public void aProductsBuyerWhoHasNotSignedItsContractIsAskedToSignFirst() throws Exception {
        home();
        // vip01 owns product 16 but has no contract for it, so playback past the trial asks for
        // signing instead of offering a purchase.
        buy(server, 16);
        shortVideo();
        watch(screens, 21);
        assertEquals("还没签约，请去签约", shown(screens, R.id.txt_msg));
        // Dismissing the dialog, finishing the video screen and settling bring Home back on top,
        // where channel() can pick the next channel.
        screens.click(R.id.btn_neg);
        screens.top().finish();
        screens.settle();

        // Product 14 sells the audio lesson at row 3 of channel 3, and the same signing rule holds
        // for audio as for video.
        buy(server, 14);
        channel(screens, 3);
        rowAt(3).findViewById(R.id.lin_item).performClick();
        screens.settle();
        assertEquals("主线题材的发酵节奏", text(screens.top(), R.id.tv_title));
        screens.click(R.id.image_play);
        assertEquals("还没签约，请去签约", shown(screens, R.id.txt_msg));
    }

    @Test
    public void anEmptyCommentOnAnAudioLessonIsRefused() throws Exception {
        home();
        channel(screens, 3);
        // Row 0 of channel 3 opens an audio lesson. Its pager's page 2 holds the comment box.
        rowAt(0).findViewById(R.id.lin_item).performClick();
        ((ViewPager) screens.settle().findViewById(R.id.viewpager)).setCurrentItem(2);
        screens.click(R.id.relative_comment);
        // Sending with nothing typed must be refused by a toast before any request is made.
        screens.click(R.id.btn_send);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAudioLessonsProgressTickerEndsWithTheScreen() throws Exception {
        // The live threads before the lesson opens are recorded, so only threads started during
        // this test are examined afterwards.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        home();
        channel(screens, 3);
        rowAt(0).findViewById(R.id.lin_item).performClick();
        screens.settle();
        // Three taps run play, pause and play again, so more than one progress ticker may have
        // been started before the screen closes.
        screens.click(R.id.image_play);
        screens.click(R.id.image_play);
        screens.click(R.id.image_play);
        screens.close();
        List<Thread> tickers = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only new threads whose class is nested in AudioDetailsActivity count. Each gets up
            // to 2500 ms to finish, and any that is still alive is collected.
            if (!before.contains(thread) && thread.getClass().getEnclosingClass() == AudioDetailsActivity.class) {
                thread.join(2500);
                if (thread.isAlive()) {
                    tickers.add(thread);
                }
            }
        }
        // An empty list means every ticker stopped once the screen closed.
        assertEquals(Arrays.asList(), tickers);
    }

    @Test
    public void aCoursesTipByItsAlipayRowSendsTheAmountTyped() throws Exception {
        Activity course = course(R.id.linear_vipvideo01);
        ((ViewPager) course.findViewById(R.id.ViewPager)).setCurrentItem(2);
        screens.settle();
        // The tip button sits on the comment page, which is why the pager is moved to page 2
        // first.
        page(course, PlayerCommentFragment.class).findViewById(R.id.iv_pay).performClick();
        screens.settle();
        screens.type(R.id.et_pay_money, "8");
        assertEquals("支付失败请稍后重试", screens.toastAfter(R.id.ali_pay));
        // The typed amount 8 must reach the payment request as price=8. The request is matched by
        // prefix plus contains, because the price's place in the body is not fixed by this check.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST api/payment/index") && r.contains("price=8")));
    }

    /** vip01 (a phone, no product of these channels) on Home. */
    private Activity home() throws Exception {
        // Signing in before HomeActivity starts means Home loads already as vip01.
        server.logIn("vip01", "vip01pw");
        return screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    /** The course of Home's paid card with this id, opened by vip01. */
    private Activity course(int card) throws Exception {
        // The card is found on Home's HomeFragmentNewest page by its id. settle() returns the
        // screen that then sits on top, which is the course.
        page(home(), HomeFragmentNewest.class).findViewById(card).performClick();
        return screens.settle();
    }

    /** 短视频's third video (sold with 综合专栏), opened and started. */
    private void shortVideo() throws Exception {
        // Channel 4 is the short-video channel, and its row 2 is the video that product 16 sells.
        channel(screens, 4);
        rowAt(2).findViewById(R.id.rl_item).performClick();
        screens.settle();
        // Tapping start begins playback, so callers can go straight on to watch().
        screens.click(R.id.start);
    }

    /** The row of the channel's list at this position, scrolled onto the screen. */
    private View rowAt(int position) throws Exception {
        // The list is looked up on the current top screen, so callers must already have opened the
        // channel.
        RecyclerView list = screens.view(R.id.recyclerview);
        list.scrollToPosition(position);
        Screens.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
