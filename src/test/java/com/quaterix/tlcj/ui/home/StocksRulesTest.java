/*
 * Robolectric tests that drive the stock screens through ServerRule's activity stack and then
 * check what the screens show and which requests the rule received. Each test starts a screen with
 * an Intent and acts through ActivityStack (start, click, type, settle). Rows, tags and fragments
 * are read with helpers imported from HomeJobsTest, PlansJobsTest and StocksJobsTest. The
 * watchlist helper puts Home on its quotes tab's second page, and three tests build on it. Tests
 * that need a signed-in user call server.logIn before opening any screen, so the screen finds that
 * session when it starts.
 */
package com.quaterix.tlcj.ui.home;

import static com.quaterix.tlcj.ui.home.HomeJobsTest.page;
import static com.quaterix.tlcj.ui.home.HomeJobsTest.text;
import static com.quaterix.tlcj.ui.home.PlansJobsTest.rows;
import static com.quaterix.tlcj.ui.home.StocksJobsTest.items;
import static com.quaterix.tlcj.ui.home.StocksJobsTest.openStock;
import static com.quaterix.tlcj.ui.home.StocksJobsTest.part;
import static com.quaterix.tlcj.ui.home.StocksJobsTest.row;
import static com.quaterix.tlcj.ui.home.StocksJobsTest.tags;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.AutoXuanGu.fragment_two.AllAtuofragment;
import com.quaterix.tlcj.ui.home.fragment_hangqing.HQhushenFragment;
import com.quaterix.tlcj.ui.home.fragment_hangqing.fragment_bangdan.HQzhangfuTestFragment;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.stockmap.fragment_stock.Stockdetails_news;
import com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_more.Stockdetailsmore_postbar;
import com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_more.Stockdetailsmore_recommend;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the stock screens rest on: hot searches, boards and sorting, signing in, the watchlist's ways. */
@RunWith(RobolectricTestRunner.class)
public class StocksRulesTest {
    /**
     * JUnit 4 builds a new test instance for each test method, so each test gets its own
     * ServerRule.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    /**
     * Taken from the rule when the instance is built, so it is the same stack the rule drives
     * during the test.
     */
    private final ActivityStack screens = server.screens;

    @Test
    public void aHotTagSearchesByItsNameAndCountsTheSearch() throws Exception {
        Activity search = screens.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        ((ViewGroup) search.findViewById(R.id.flowlayout_hot)).getChildAt(0).performClick();
        // The hot tag's click is followed by settle before the list and history are read, so the
        // search it started has come back.
        screens.settle();
        // A tapped hot tag lists exactly one hit, formatted by rows as name, code and board.
        assertEquals(asList("宁德时代 SZ300750 创业板"), rows((ListView) search.findViewById(R.id.listview)));
        assertEquals(asList("宁德时代"), tags(search, R.id.flowlayout_history));
        // The tap must also be reported: the received log holds a POST to hotSearch carrying the
        // tag's stock code.
        assertTrue(server.received().contains("POST api/stock/hotSearch {code=SZ300750}"));
    }

    @Test
    public void aSearchThatMatchesNothingListsNoStock() throws Exception {
        Activity search = screens.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        screens.type(R.id.et_search, "银行");
        screens.settle();
        // A broad query first fills the list with two stocks, so the empty list below proves the
        // second query replaced them rather than the list never filling.
        assertEquals(2, rows((ListView) search.findViewById(R.id.listview)).size());
        screens.type(R.id.et_search, "无此股");
        screens.settle();
        assertEquals(emptyList(), rows((ListView) search.findViewById(R.id.listview)));
    }

    @Test
    public void anIndexTilePicksTheBoardTheRankingShowsAndTheChangeColumnSortsIt() throws Exception {
        Activity home = screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        screens.click(R.id.home_zhibo);
        // The third tile (index 2) of the index grid on the quotes tab picks the board the ranking
        // fragment shows.
        row(part(home, HQhushenFragment.class).findViewById(R.id.recycler_zs), 2).findViewById(R.id.linear_item).performClick();
        screens.settle();
        RecyclerView ranking = part(home, HQzhangfuTestFragment.class).findViewById(R.id.recyclerview);
        // Unsorted, the -1.17% row comes first.
        assertEquals(asList("东方财富 SZ300059 15.17 -1.17%", "宁德时代 SZ300750 245.68 -2.17%"), items(ranking));
        screens.click(R.id.linear_chg);
        // After one click on the change column the -2.17% row leads, so the sort runs from the
        // lowest change up (-2.17 before -1.17).
        assertEquals(asList("宁德时代 SZ300750 245.68 -2.17%", "东方财富 SZ300059 15.17 -1.17%"), items(ranking));
    }

    @Test
    public void aSignedOutUserIsSentToLogInToAddAStock() throws Exception {
        Activity stock = openStock(screens, 0);
        // Signed out, the add/remove toggle on the detail screen shows ＋.
        assertEquals("＋", text(stock.getWindow().getDecorView(), R.id.tv_auto));
        Activity login = screens.click(R.id.linear_autostock);
        assertEquals(UserCenterActivity.class, login.getClass());
        // The login screen gets the int extra type; 0 is getIntExtra's default when it is absent,
        // so 1 proves it was set.
        assertEquals(1, login.getIntent().getIntExtra("type", 0));
    }

    @Test
    public void aStockInTheWatchlistIsTakenOutFromItsDetails() throws Exception {
        // Logging in first is needed: the fifth stock (index 4) shows － only because it is in this
        // user's watchlist.
        server.logIn("vip01", "vip01pw");
        Activity stock = openStock(screens, 4);
        assertEquals("－", text(stock.getWindow().getDecorView(), R.id.tv_auto));
        screens.click(R.id.linear_autostock);
        stock.finish();
        // Finishing the detail screen leaves Home on top, which settle returns.
        Activity home = screens.settle();
        // Opening the same row gives a new detail screen that reads the watchlist again, so ＋
        // there shows the removal held.
        row(part(home, HQzhangfuTestFragment.class).findViewById(R.id.recyclerview), 4).findViewById(R.id.linear_item).performClick();
        assertEquals("＋", text(screens.settle().getWindow().getDecorView(), R.id.tv_auto));
    }

    @Test
    public void aSignedOutWatchlistOffersToLogIn() throws Exception {
        Activity home = watchlist();
        // Signed out, the watchlist page shows its bottom bar, whose add link leads to the login
        // screen.
        assertEquals(View.VISIBLE, part(home, AllAtuofragment.class).findViewById(R.id.linear_bottom).getVisibility());
        assertEquals(UserCenterActivity.class, screens.click(R.id.tv_addautostock).getClass());
    }

    @Test
    public void theWatchlistsAddRowLeadsToTheQuotes() throws Exception {
        server.logIn("vip01", "vip01pw");
        Activity home = watchlist();
        ListView list = part(home, AllAtuofragment.class).findViewById(R.id.listview);
        // The add row is the adapter's last item; it is built with getView and a null convertView
        // so it can be clicked whether or not it is laid out.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.findViewById(R.id.linear_add).performClick();
        screens.settle();
        // Clicking the add row moves the quotes pager from the watchlist's page 1 back to page 0.
        assertEquals(0, ((ViewPager) page(home, HQFragment.class).findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void theIndexStripsArrowOpensTheDropDownAndItsBlankAreaClosesIt() throws Exception {
        watchlist();
        screens.click(R.id.relative_open);
        // Robolectric records the latest popup shown in the application, which here is the
        // drop-down the arrow opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // relative_kongbai is the blank area inside the drop-down; clicking it must dismiss the
        // popup.
        screens.click(R.id.relative_kongbai);
        assertFalse(popup.isShowing());
    }

    @Test
    public void aRefreshOfTheStocksMoreTabsReplacesTheirRows() throws Exception {
        openStock(screens, 4);
        Activity more = screens.click(R.id.tv_more);
        // Listed in pager order, so index i is both the page to show and the fragment type to look
        // up.
        List<Class<? extends Fragment>> tabs = asList(Stockdetailsmore_recommend.class, Stockdetails_news.class, Stockdetailsmore_postbar.class);
        for (int i = 0; i < tabs.size(); i++) {
            ((ViewPager) more.findViewById(R.id.viewPager)).setCurrentItem(i);
            screens.settle();
            ListView list = part(more, tabs.get(i)).findViewById(R.id.listview);
            // pullDown starts the list's refresh, and settle lets it finish before counting.
            Screens.pullDown(list);
            screens.settle();
            // After the refresh each tab must hold exactly six rows; the tab's class name labels a
            // failing count.
            assertEquals(tabs.get(i).getSimpleName(), 6, list.getAdapter().getCount());
        }
    }

    /** Home's quotes tab on its 自选 page. */
    private Activity watchlist() throws Exception {
        Activity home = screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        screens.click(R.id.home_zhibo);
        ((ViewPager) page(home, HQFragment.class).findViewById(R.id.viewpager)).setCurrentItem(1);
        // Settling after the page switch lets the 自选 page load before callers look up its
        // fragment.
        screens.settle();
        return home;
    }
}
