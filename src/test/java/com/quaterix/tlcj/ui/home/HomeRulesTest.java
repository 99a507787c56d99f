/*
 * Checks the rules that the home feed and the catalogue keep, each seen through the screens. The
 * cases are a refresh without a network, the screen and extras each grid channel starts, the
 * targets of feed taps, a private live card that depends on the user, live cards that follow the
 * server's clock and count entries, a welcome banner shown once, and the catalogue's paging after
 * switching lists. Starts are read, not performed, through started(). describe reduces an intent
 * to its simple class name and its extras sorted by key, so expected strings do not depend on the
 * order in which the app added the extras. Several tests change server state with logIn, register
 * or the accounts clock.
 */
package com.quaterix.tlcj.ui.home;

import static com.quaterix.tlcj.ui.home.HomeJobsTest.page;
import static com.quaterix.tlcj.ui.home.HomeJobsTest.text;
import static com.quaterix.tlcj.ui.home.HomeJobsTest.texts;
import static com.quaterix.tlcj.ui.home.HomeJobsTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.event.PrivateLiveEvent;
import com.quaterix.tlcj.ui.live.OpenLiveActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rules the home feed and the catalogue rest on, as the screens meet them. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void aPullDownWithoutANetworkEndsTheRefresh() throws Exception {
        SmartRefreshLayout refresh = page(screens.start(home()), HomeFragmentNewest.class).findViewById(R.id.refreshLayout);
        // With no active network, the assertion below requires the pull-down refresh to end
        // instead of staying in progress.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        refresh.autoRefresh();
        screens.settle();
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void eachChannelOpensTheScreenItsTypesNameWithTheExtrasItReads() throws Exception {
        server.logIn("staff01", "staff01pw");
        Activity home = screens.start(home());
        GridView channels = page(home, HomeFragmentNewest.class).findViewById(R.id.gridview);
        List<String> opened = new ArrayList<>();
        // getChildCount counts laid-out cells, and the expected list has all 12 channels, so every
        // cell must be laid out on this screen.
        for (int i = 0; i < channels.getChildCount(); i++) {
            channels.getChildAt(i).findViewById(R.id.linear_item).performClick();
            opened.add(describe(started()));
            // A second started() right after describe must return null, which means each tap
            // queued exactly one start.
            assertNull("one screen per tap", started());
        }
        // Most channels share this set of extras. The live ones add type=live, the real-time
        // guidance one adds roomid and roomname, and the two combined columns carry no name.
        // Because describe sorts the keys, type comes last and roomid and roomname fall between
        // product_id and teachannel_id.
        String extrasFormat = "name=%s product_id=%s teachannel_id=%s";
        assertEquals(Arrays.asList(
                "HomeGridViewImageTextActivity " + String.format(extrasFormat, "大咖观点", 11, 3),
                "HomeGridViewLessonActivity " + String.format(extrasFormat, "视频课堂", 12, 4),
                "HomeGridViewLiveActivity " + String.format(extrasFormat, "直播间", 13, 5) + " type=live",
                "HomeGridViewAudioActivity " + String.format(extrasFormat, "音频课", 14, 6),
                "HomeGridViewShortVideoActivity " + String.format(extrasFormat, "短视频", 15, 7),
                "ResearchTOSelect_Activity " + String.format(extrasFormat, "投研精选", 68, 8),
                "RealTime_GuidanceActivity name=实时指导 product_id=69 roomid=7 roomname=实时指导室 teachannel_id=9",
                "StockOwnershipPlanActivity " + String.format(extrasFormat, "股权规划", 70, 10),
                "BreakSniperActivity " + String.format(extrasFormat, "打板", 71, 11),
                "OneDayTourActivity " + String.format(extrasFormat, "一日游", 72, 12),
                "HomeGridViewAllLayoutActivity product_id=16 teachannel_id=13",
                "HomeGridViewAllLayoutActivity product_id=17 teachannel_id=14 type=live"), opened);
    }

    @Test
    public void feedTapsCarryTheIdsTheirScreensRead() throws Exception {
        Activity home = screens.start(home());
        View page = page(home, HomeFragmentNewest.class);
        page.findViewById(R.id.tv_freeteachername01).performClick();
        assertEquals("TeacherHomeNewActivity teacherId=103", describe(started()));
        page.findViewById(R.id.linear_freelive).performClick();
        assertEquals("OpenLiveActivity roomId=1", describe(started()));
        ((RecyclerView) page.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        assertEquals("StockOwnershipPlansDetailsActivity teacherId=104 title=股权规划 type=1", describe(started()));
        ((ViewGroup) page.findViewById(R.id.simpleMarqueeView)).getChildAt(1).performClick();
        assertEquals("LiveBAction_h5Activity id=502 title=图文详情 url=http://media.example//index/news/content?id=502",
                describe(started()));

        page.findViewById(R.id.tv_recommendations).performClick();
        // Unlike the taps above, this one is settled, so the recommendations screen comes up and
        // its list can be counted.
        Activity all = screens.settle();
        assertTrue(all instanceof AllRecommendationsActivity);
        assertEquals(8, ((RecyclerView) all.findViewById(R.id.recylerview)).getAdapter().getItemCount());
    }

    @Test
    public void thePrivateLiveCardFollowsWhatTheUserBought() throws Exception {
        Activity home = screens.start(home());
        View card = page(home, HomeFragmentNewest.class).findViewById(R.id.linear_celebrityclass);
        // The first tap is made as a guest. The same card view is tapped again after each login
        // without restarting Home, so the card must read who is logged in at the moment of the
        // tap.
        card.performClick();
        assertEquals("UserCenterActivity type=1", describe(started()));

        server.register("13800000001", "abc123");
        server.logIn("13800000001", "abc123");
        card.performClick();
        Screens.settle();
        assertEquals("HomeInviteInterfaceActivity roomId=4", describe(started()));
        // The invite screen's terms travel as a sticky EventBus event, and getStickyEvent returns
        // the last one posted for that class.
        PrivateLiveEvent terms = EventBus.getDefault().getStickyEvent(PrivateLiveEvent.class);
        assertEquals("68.00 1 99.00", terms.getVip_price() + " " + terms.getFree_num() + " " + terms.getPrice());

        server.logIn("staff01", "staff01pw");
        card.performClick();
        Screens.settle();
        // staff01 gets the free pass_type, where the newly registered user got the invite screen.
        assertEquals("PrivateLiveActivity pass_type=free roomId=4", describe(started()));
    }

    @Test
    public void liveCardsFollowTheScheduleAndCountTheUsersWhoEntered() throws Exception {
        server.logIn("staff01", "staff01pw");
        View page = page(screens.start(home()), HomeFragmentNewest.class);
        assertEquals("0人在线观看", text(page, R.id.tv_freeliveviews));
        // Entering the morning room is what raises its count: Home restarted afterwards shows 1
        // where it showed 0 before.
        assertTrue(screens.click(R.id.linear_freelive) instanceof OpenLiveActivity);
        // Home is closed and started again so the counts are read from a newly built feed.
        screens.close();
        page = page(screens.start(home()), HomeFragmentNewest.class);
        assertEquals(Arrays.asList("开盘前瞻：今日关注三大主线", "1人在线观看"),
                texts(page, R.id.tv_freelivetitle, R.id.tv_freeliveviews));

        // 100 minutes on, the morning room is over and the midday one is on.
        server.accounts().setClock(Clock.offset(Clock.systemUTC(), Duration.ofMinutes(100)));
        // Home is started again after the clock change, so the feed is built under the new time.
        screens.close();
        page = page(screens.start(home()), HomeFragmentNewest.class);
        assertEquals(Arrays.asList("午间复盘与下午策略", "0人在线观看"),
                texts(page, R.id.tv_freelivetitle, R.id.tv_freeliveviews));
        page.findViewById(R.id.linear_freelive).performClick();
        // The midday room opens with its own id, 2, not with the morning room's 1.
        assertEquals("OpenLiveActivity roomId=2", describe(started()));
    }

    @Test
    public void theWelcomeBannerShowsOnTheFirstStartOnly() throws Exception {
        screens.start(home());
        // Robolectric's getLatestDialog gives the most recently created dialog, which on the first
        // start is the welcome banner.
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        screens.click(R.id.iv_close);
        assertFalse(welcome.isShowing());
        screens.close();

        screens.start(home());
        // Passes both when the second start creates no dialog, leaving the hidden first one as the
        // latest, and when it creates one that is not showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void switchingListsAfterLoadingMoreStartsAgainFromPageOne() throws Exception {
        Activity home = screens.start(home());
        screens.click(R.id.home_neican);
        View page = page(home, HomeCurriculaVariableFragment.class);
        ListView list = page.findViewById(R.id.listview);
        Screens.pullUp(list);
        // Pulling up loads the rest of the free list, so the whole createtime list must be
        // present.
        assertEquals(server.content().courseTitles(0, "createtime"), titles(list));

        page.findViewById(R.id.linear_charge).performClick();
        screens.settle();
        assertEquals(server.content().courseTitles(1, "createtime").subList(0, 20), titles(list));
        Screens.pullUp(list);
        list.getChildAt(0).findViewById(R.id.linear_item).performClick();
        screens.settle();
        screens.top().finish();
        screens.settle();
        // After a course is opened from the paid list and closed again, the list shows the free
        // list's first page, although paid was the last choice.
        assertEquals(server.content().courseTitles(0, "createtime").subList(0, 20), titles(list));
        // Loading more goes on with the free list it shows.
        Screens.pullUp(list);
        assertEquals(server.content().courseTitles(0, "createtime"), titles(list));
    }

    private static Intent home() {
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
    }

    /** The next activity the app asked to start (not started here), or null. */
    private static Intent started() {
        // Robolectric queues the activities the app asked to start, and this takes the oldest one
        // off the queue, so two calls never return the same intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** "SimpleClassName key=value ..." with the extras in name order. */
    private static String describe(Intent intent) {
        // The message names the failure when a tap started nothing.
        assertNotNull("a screen was started", intent);
        // getShortClassName can keep a package part, for example ".ui.live.OpenLiveActivity"; the
        // greedy pattern strips everything up to the last dot and leaves "OpenLiveActivity".
        StringBuilder sb = new StringBuilder(intent.getComponent().getShortClassName()
                .replaceFirst(".*\\.", ""));
        // An intent with no extras yields only the class name.
        if (intent.getExtras() != null) {
            for (String key : new TreeSet<>(intent.getExtras().keySet())) {
                sb.append(' ').append(key).append('=').append(intent.getExtras().get(key));
            }
        }
        return sb.toString();
    }
}
