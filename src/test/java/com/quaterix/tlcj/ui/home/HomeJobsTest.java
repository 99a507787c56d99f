/*
 * Checks Home's first page, the feed, and its second page, the course catalogue, against the data
 * that ServerRule serves. The feed test reads the banner, the channel grid, the marquee, the
 * course titles, the plans and the live cards, then opens a free course. The catalogue test
 * switches to paid courses, sorts them by hits through a popup, loads a second page and opens the
 * top course. Expected course titles come from server.content().courseTitles, so they follow
 * whatever the server holds, and the static helpers at the end are used by the other Home tests
 * too.
 */
package com.quaterix.tlcj.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.home.bean.NewestHomeLessonBean;
import com.quaterix.tlcj.ui.player.CoursesPlayerActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home feed (Home's page 1) and the course catalogue (page 2), against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void homeFeedShowsTheServersContentAndACourseOpensItsScreen() throws Exception {
        Activity home = screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        View page = page(home, HomeFragmentNewest.class);

        ViewGroup banner = page.findViewById(R.id.banner);
        // The banner's first child is a ViewPager, and its adapter count is the number of banner
        // pages, 3 here.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        GridView channels = page.findViewById(R.id.gridview);
        // The adapter count covers all 12 channels, whereas getChildAt(0) reads only the first
        // cell laid out.
        assertEquals(12, channels.getAdapter().getCount());
        assertEquals("大咖观点", text(channels.getChildAt(0), R.id.tv_title));
        ViewGroup marquee = page.findViewById(R.id.simpleMarqueeView);
        assertEquals(4, marquee.getChildCount());
        assertEquals("两市成交额重回万亿，券商板块领涨", ((TextView) marquee.getChildAt(0)).getText().toString());
        // The first argument picks free (0) or paid (1) courses, as the pairing with the tv_free
        // and tv_pay views below shows; the feed shows the first three of each.
        List<String> free = server.content().courseTitles(0, "");
        List<String> paid = server.content().courseTitles(1, "");
        assertEquals(free.subList(0, 3), texts(page, R.id.tv_freetitle01, R.id.tv_freetitle02, R.id.tv_freetitle03));
        assertEquals(paid.subList(0, 3), texts(page, R.id.tv_paytitle01, R.id.tv_paytitle02, R.id.tv_paytitle03));
        RecyclerView plans = page.findViewById(R.id.recyclerview);
        assertEquals(6, plans.getAdapter().getItemCount());
        assertEquals(Arrays.asList("赵磊", "90%"), texts(plans.getChildAt(0), R.id.tv_nickname, R.id.tv_ratio));
        assertEquals(Arrays.asList("开盘前瞻：今日关注三大主线", "0人在线观看", "龙头股的买点与卖点", "0人在线观看"),
                texts(page, R.id.tv_freelivetitle, R.id.tv_freeliveviews, R.id.tv_celebrityclasslivetitle,
                        R.id.tv_celebrityviews));

        page.findViewById(R.id.linear_freevideo01).performClick();
        Activity course = screens.settle();
        assertTrue(course instanceof CoursesPlayerActivity);
        // The ids are read as String extras, and getStringExtra returns null for an extra of any
        // other type, so an int id would fail here.
        assertEquals("4", course.getIntent().getStringExtra("contentid"));
        assertEquals("103", course.getIntent().getStringExtra("teacherId"));
    }

    @Test
    public void courseCatalogueSwitchesToPaidSortsByHitsAndLoadsASecondPage() throws Exception {
        Activity home = screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        screens.click(R.id.home_neican);
        View page = page(home, HomeCurriculaVariableFragment.class);
        ListView list = page.findViewById(R.id.listview);
        // The catalogue opens on free courses sorted by createtime, with only the first page of 20
        // loaded.
        assertEquals(server.content().courseTitles(0, "createtime").subList(0, 20), titles(list));
        assertEquals("免费好课每周更新，新手从这里开始", text(page, R.id.tv_recom));

        page.findViewById(R.id.linear_charge).performClick();
        screens.settle();
        assertEquals(server.content().courseTitles(1, "createtime").subList(0, 20), titles(list));
        page.findViewById(R.id.iv_right).performClick();
        // The sort menu is a PopupWindow outside the activity's view tree, so it is reached
        // through Robolectric's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.linear_hottestcourses).performClick();
        screens.settle();
        Screens.pullUp(list);
        List<String> hottest = server.content().courseTitles(1, "hits");
        // There are 23 paid courses, 20 on the first page and 3 on the second, so a single pullUp
        // has loaded them all.
        assertEquals(23, hottest.size());
        assertEquals(hottest, titles(list));
        // Loading more keeps the list where it was; back at its top, the first course by hits.
        list.setSelection(0);
        // The settle lets the list lay out at its top, so getChildAt(0) below is the first course
        // by hits and not the row that was visible after loading more.
        screens.settle();
        // Seeded 1711 times, and once more by staff01.
        assertEquals(Arrays.asList("波段操作实战训练营", "1712人观看"),
                texts(list.getChildAt(0), R.id.tv_title, R.id.tv_viewsnumber));

        list.getChildAt(0).findViewById(R.id.linear_item).performClick();
        // The catalogue is a fragment of Home, so the start is recorded on Home's shadow; the
        // player itself is not launched.
        Intent course = shadowOf(home).getNextStartedActivity();
        assertEquals(CoursesPlayerActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("26", course.getStringExtra("contentid"));
        assertEquals("105", course.getStringExtra("teacherId"));
    }

    static View page(Activity home, Class<? extends Fragment> type) {
        // Returns the root view of the first fragment of the given class. When none matches it
        // throws an AssertionError, so a wrong page fails at the lookup instead of with a
        // NullPointerException later.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View in, int id) {
        // Throws a NullPointerException if the id is not under the view, and a ClassCastException
        // if the view is not a TextView.
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    static List<String> texts(View in, int... ids) {
        // Keeps the order of the ids given, so expected lists are written in that same order.
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(text(in, id));
        }
        return texts;
    }

    /** The titles of the courses the list holds. */
    static List<String> titles(ListView list) {
        // Reads the adapter's items, not the visible rows, so courses scrolled off screen are
        // included; each item must be a NewestHomeLessonBean list bean or the cast fails.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((NewestHomeLessonBean.DataBean.ListBean) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }
}
