/*
 * Drives stock screens against the seeded server: search and its history, the quotes tab with
 * index tiles and a rise ranking, one stock's details with minute line, order book, candles and
 * more tabs, and the watchlist. Helpers here are shared: part finds a fragment's view through
 * nested fragment managers, row and items read RecyclerView rows by binding fresh view holders,
 * tags reads a flow layout's tags. openStock always starts a new Home, switches to the quotes tab
 * and opens the n-th row of the ranking.
 */
package com.quaterix.tlcj.ui.home;

import static com.quaterix.tlcj.ui.home.HomeJobsTest.page;
import static com.quaterix.tlcj.ui.home.HomeJobsTest.text;
import static com.quaterix.tlcj.ui.home.HomeJobsTest.texts;
import static com.quaterix.tlcj.ui.home.PlansJobsTest.rows;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.AutoXuanGu.fragment_two.AllAtuofragment;
import com.quaterix.tlcj.ui.home.fragment_hangqing.HQhushenFragment;
import com.quaterix.tlcj.ui.home.fragment_hangqing.fragment_bangdan.HQzhangfuTestFragment;
import com.quaterix.tlcj.ui.stockmap.StockDetailsMoreActivity;
import com.quaterix.tlcj.ui.stockmap.fragment_stock.Stockdetails_research;
import com.quaterix.tlcj.ui.stockmap.bean.StockFenShiBean;
import com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_kline.Stockdetails_notice;
import com.quaterix.tlcj.ui.stockmapNew.bean.StickData;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Stocks (seed: stocks with their closes and last trading day, indices, vip01's watchlist). */
@RunWith(RobolectricTestRunner.class)
public class StocksJobsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void aUserSearchesAStockByCodeOpensItAndFindsItInTheHistory() throws Exception {
        Activity home = screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        Activity search = openSearch(home);
        // Only the first three hot tags are checked.
        assertEquals(asList("宁德时代", "中国平安", "招商银行"), tags(search, R.id.flowlayout_hot).subList(0, 3));
        // Typing 6000 matches one stock, whose code SH600036 contains it.
        screens.type(R.id.et_search, "6000");
        screens.settle();
        ListView results = search.findViewById(R.id.listview);
        assertEquals(asList("招商银行 SH600036 上证"), rows(results));

        // Position 1 of the ListView with a null view and id 0; performItemClick hands these to
        // the item listener.
        results.performItemClick(null, 1, 0);
        Activity stock = screens.settle();
        assertEquals("SH600036 招商银行", stock.getIntent().getStringExtra("code") + " "
                + stock.getIntent().getStringExtra("stockname"));
        assertEquals(asList("37.14", "0.98%"), texts(stock.getWindow().getDecorView(), R.id.tv_newprice, R.id.tv_zhangfu));
        stock.finish();
        screens.settle();
        // A fresh search screen now lists the stock just opened in its history.
        assertEquals(asList("招商银行"), tags(openSearch(home), R.id.flowlayout_history));
    }

    @Test
    public void theQuotesTabShowsTheIndicesAndABoardsRiseRankingSortedByPrice() throws Exception {
        Activity home = screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        screens.click(R.id.home_zhibo);
        RecyclerView tiles = part(home, HQhushenFragment.class).findViewById(R.id.recycler_zs);
        // Each index tile flattens to name, level, change and percent.
        assertEquals(asList("上证指数 3302.18 14.73 0.45%", "深证成指 10452.37 -36.25 -0.35%",
                "创业板指 2109.96 -20.62 -0.97%"), items(tiles));
        View ranking = part(home, HQzhangfuTestFragment.class);
        // Before any tile is chosen the ranking holds 深证 stocks, highest rise first, from 1.29%
        // down to -3.18%.
        assertEquals(asList("五粮液 SZ000858 134.05 1.29%", "海康威视 SZ002415 32.00 0.34%",
                "东方财富 SZ300059 15.17 -1.17%", "美的集团 SZ000333 63.76 -2.10%", "宁德时代 SZ300750 245.68 -2.17%",
                "平安银行 SZ000001 10.67 -3.18%"), items(ranking.findViewById(R.id.recyclerview)));

        // row binds tile 0 afresh; clicking its item switches the ranking to 上证 stocks.
        row(tiles, 0).findViewById(R.id.linear_item).performClick();
        screens.settle();
        assertEquals(asList("招商银行 SH600036 37.14 0.98%", "中国平安 SH601318 45.25 0.69%",
                "长江电力 SH600900 29.18 -0.14%"), items(ranking.findViewById(R.id.recyclerview)));
        // The first tap on the price header sorts by price ascending, 29.18, 37.14, 45.25; the
        // second puts the highest, 45.25, first.
        screens.click(R.id.linear_price);
        assertEquals(asList("长江电力 SH600900 29.18 -0.14%", "招商银行 SH600036 37.14 0.98%",
                "中国平安 SH601318 45.25 0.69%"), items(ranking.findViewById(R.id.recyclerview)));
        screens.click(R.id.linear_price);
        assertEquals("中国平安 SH601318 45.25 0.69%", items(ranking.findViewById(R.id.recyclerview)).get(0));
    }

    @Test
    public void aStocksDetailsShowItsQuoteDayBookCandlesAndMoreTabs() throws Exception {
        // Row 4 of the 深证 ranking is 宁德时代.
        Activity stock = openStock(screens, 4);
        View header = stock.getWindow().getDecorView();
        // The change -5.46 is 245.68 minus the previous close 251.14, and -5.46/251.14 is -2.17%.
        assertEquals(asList("宁德时代", "245.68", "-5.46", "-2.17%", "253.25", "251.14", "245.68", "253.29", "45.00亿",
                "0.46", "创业", "2109.96"), texts(header, R.id.tv_stockname, R.id.tv_newprice, R.id.tv_addprice,
                R.id.tv_zhangfu, R.id.tv_jinopen, R.id.tv_zs, R.id.tv_low, R.id.tv_zg, R.id.tv_cje, R.id.tv_hsl,
                R.id.tv_zs_name, R.id.tv_zs_price));
        // Its price at each minute from 09:30 to 15:00 (during trading hours the screen asks again each second).
        List<StockFenShiBean.DataBean> minutes = ReflectionHelpers.getField(stock.findViewById(R.id.cff_fenshiview), "points");
        // The view's private points list is read by reflection; the test waits until it fills,
        // then checks index 0, the open 253.25, and index 240, the latest 245.68.
        Screens.settleUntil(() -> !minutes.isEmpty());
        assertEquals(asList(253.25, 245.68), asList(minutes.get(0).getPrice(), minutes.get(240).getPrice()));
        // The sell side runs from 卖5 down to 卖1, each with level, price and volume; 卖1 at 245.69
        // sits one tick above 买1 at 245.68.
        assertEquals(asList("卖5 245.73 462", "卖4 245.72 435", "卖3 245.71 749", "卖2 245.70 640", "卖1 245.69 346"),
                rows((ListView) stock.findViewById(R.id.listview_sell)));
        assertEquals("买1 245.68 327", rows((ListView) stock.findViewById(R.id.listview_buy)).get(0));

        ((ViewPager) stock.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 of the pager is the candle chart; its private data list is read by reflection,
        // index 0 opening at 253.25 and index 240 closing at 245.68.
        screens.settle();
        List<StickData> candles = ReflectionHelpers.getField(stock.findViewById(R.id.ckf_klineview), "data");
        assertEquals(asList(253.25, 245.68), asList(candles.get(0).getOpen(), candles.get(240).getClose()));

        Activity more = screens.click(R.id.tv_more);
        // The more screen's fragment and title arrays are private and read by reflection; tabs 3
        // and 4 are the research and notice tabs.
        List<Fragment> tabs = ReflectionHelpers.getField(more, "mFragments");
        assertEquals(asList("研报", "公告"), asList(ReflectionHelpers.<String[]>getField(more, "mTitles")).subList(3, 5));
        assertEquals(asList(Stockdetails_research.class, Stockdetails_notice.class),
                asList(tabs.get(3).getClass(), tabs.get(4).getClass()));
        assertEquals(StockDetailsMoreActivity.class, more.getClass());
    }

    @Test
    public void aUserAddsAStockToTheWatchlistFromItsDetailsAndRemovesAnotherOnTheEditScreen() throws Exception {
        server.logIn("vip01", "vip01pw");
        // Row 0 of the ranking is 五粮液, not yet in vip01's watchlist; tapping the add button turns
        // its label to －.
        Activity stock = openStock(screens, 0);
        screens.click(R.id.linear_autostock);
        assertEquals("－", text(stock.getWindow().getDecorView(), R.id.tv_auto));
        stock.finish();
        Activity home = screens.settle();
        ((ViewPager) page(home, HQFragment.class).findViewById(R.id.viewpager)).setCurrentItem(1);
        screens.settle();
        ListView watchlist = part(home, AllAtuofragment.class).findViewById(R.id.listview);
        assertEquals(asList("五粮液 SZ000858", "招商银行 SH600036", "宁德时代 SZ300750"), rows(watchlist));

        Activity edit = screens.click(R.id.image_edit);
        RecyclerView rows = edit.findViewById(R.id.recyclerview);
        // Row 1 of the edit list, 招商银行, is checked, deleted and confirmed; going back refreshes
        // the same ListView to the two left.
        rows.getChildAt(1).findViewById(R.id.check_box).performClick();
        screens.click(R.id.tv_del);
        screens.click(R.id.btn_sure);
        screens.click(R.id.image_back);
        assertEquals(asList("五粮液 SZ000858", "宁德时代 SZ300750"), rows(watchlist));
    }

    /** Home's quotes tab, then the n-th stock of its rise ranking (深证) opened. */
    static Activity openStock(ActivityStack screens, int n) throws Exception {
        Activity home = screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        screens.click(R.id.home_zhibo);
        // row builds the row through the adapter, so the n-th stock is reached even if it is not
        // laid out.
        row(part(home, HQzhangfuTestFragment.class).findViewById(R.id.recyclerview), n)
                .findViewById(R.id.linear_item).performClick();
        return screens.settle();
    }

    private Activity openSearch(Activity home) throws Exception {
        page(home, HomeFragmentNewest.class).findViewById(R.id.linear_search).performClick();
        return screens.settle();
    }

    /** The view of the fragment of this type, among the activity's fragments and theirs. */
    static View part(Activity activity, Class<? extends Fragment> type) {
        // Throws AssertionError when no such fragment has a view, so callers can chain
        // findViewById.
        View view = part(((FragmentActivity) activity).getSupportFragmentManager(), type);
        if (view == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return view;
    }

    private static View part(FragmentManager fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments.getFragments()) {
            // Depth first: a fragment of the type gives its view, any other has its child
            // fragments searched; a matching fragment whose view is null is passed over and the
            // search goes on.
            View view = type.isInstance(f) ? f.getView() : part(f.getChildFragmentManager(), type);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The list's i-th row as its adapter makes it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Creates and binds a fresh holder for the item's view type; the view is not attached to
        // the list, but this works for rows off screen, where getChildAt would not.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** Each row of the list, its texts joined by spaces. */
    static List<String> items(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // A null adapter gives an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(row(list, i), texts);
            // Texts are joined by single spaces in depth-first order, e.g. name, code, price and
            // rise give "五粮液 SZ000858 134.05 1.29%".
            rows.add(String.join(" ", texts));
        }
        return rows;
    }

    /** The tags of a FlowTagLayout. */
    static List<String> tags(Activity activity, int id) {
        ViewGroup flow = activity.findViewById(id);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Each child of the flow layout is a tag view with its text in tv_tag.
            tags.add(text(flow.getChildAt(i), R.id.tv_tag));
        }
        return tags;
    }

    private static void collect(View view, List<String> texts) {
        // Unlike PlansJobsTest's collect, texts are trimmed and blank ones dropped, so each row
        // splits into clean items before joining.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
