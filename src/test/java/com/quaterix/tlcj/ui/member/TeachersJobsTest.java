/*
 * Robolectric tests of a teacher's home page, the teacher rankings, my follows and tipping a
 * teacher, run against the test server. homeOf106 logs vip01 in and opens teacher 106's page from
 * Home. ranking finds the list of a ranking tab by the type argument of its fragment. texts and
 * tippers read rows back as strings. These helpers are static for TeachersRulesTest, and describe,
 * fromMineTab, page and text come from LibraryJobsTest.
 */
package com.quaterix.tlcj.ui.member;

import static com.quaterix.tlcj.ui.member.LibraryJobsTest.describe;
import static com.quaterix.tlcj.ui.member.LibraryJobsTest.fromMineTab;
import static com.quaterix.tlcj.ui.member.LibraryJobsTest.page;
import static com.quaterix.tlcj.ui.member.LibraryJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.home.HomeActivity;
import com.quaterix.tlcj.ui.member.TeacherNew.TeacherAudioFragment;
import com.quaterix.tlcj.ui.member.TeacherNew.TeacherDynamicConditionFragment;
import com.quaterix.tlcj.ui.member.TeacherNew.interactview.TeacherFAQsNewFragment;
import com.quaterix.tlcj.ui.member.Bean.RewardRankBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A teacher's home page, the teacher rankings and my follows, tipping a teacher. */
@RunWith(RobolectricTestRunner.class)
public class TeachersJobsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void aTeachersHomeShowsTheProfileAndContentAndFollowingCountsTheUser() throws Exception {
        // describe gives the screen's class and its extras, which shows that teacher 106's page
        // was opened.
        Activity home = homeOf106(server);
        assertEquals("TeacherHomeNewActivity teacherId=106", describe(home));
        View top = home.getWindow().getDecorView();
        // Before vip01 follows, the page shows 0 followers and the +关注 button.
        assertEquals("周涛 0 关注 +关注", text(top, R.id.username) + " " + text(top, R.id.tv_teacher_subscribe_number)
                + " " + text(top, R.id.tv_subscribe));
        // The dynamics list holds seven items and the audio list one; each is found through the
        // fragment class that shows it.
        assertEquals(7, this.<RecyclerView>list(home, TeacherDynamicConditionFragment.class).getAdapter().getItemCount());
        assertEquals(1, this.<RecyclerView>list(home, TeacherAudioFragment.class).getAdapter().getItemCount());

        screens.click(R.id.tv_faq);
        // The 问答 page asks for its answers as it shows (a busy machine answers after the click's settle).
        Screens.settleUntil(() -> this.<RecyclerView>list(home, TeacherFAQsNewFragment.class).getAdapter() != null);
        assertEquals(2, this.<RecyclerView>list(home, TeacherFAQsNewFragment.class).getAdapter().getItemCount());
        assertEquals("向老师提问（30元/次）", text(top, R.id.bt_ask_teacher));

        // Following flips the button to 取消关注 and raises the count to 1, and the server's library
        // records that vip01 follows 106.
        screens.click(R.id.tv_subscribe);
        assertEquals("取消关注 1人关注", text(top, R.id.tv_subscribe) + " " + text(top, R.id.tv_teacher_subscribe_number));
        assertTrue(server.library().follows(server.accounts().user("vip01"), 106));
        // The open-vip button leads to the monthly purchase page for teacher 106, whose URL
        // carries the teacher id.
        assertEquals("PayMonthActivity teacherId=106 title=老师包月 url=http://cloud.app-server.example/index/baimo/show/"
                + "paymonth?teacherid=106", describe(screens.click(R.id.lin_teacher_open_vip)));
    }

    @Test
    public void theRankingsSortTeachersAndOneFollowedThereIsInMyFollows() throws Exception {
        // vip01 logs in and opens my follows from the Mine tab, where the link to more teachers
        // shows.
        Activity mine = fromMineTab(server, "vip01", "vip01pw", R.id.my_subscribe);
        assertTrue(mine.findViewById(R.id.tv_teachermore).isShown());
        Activity ranking = screens.click(R.id.tv_teachermore);
        // Tab 2 ranks teachers by tips, with the top three also carrying follower counts of 2, 1
        // and 0.
        ListView byTips = ranking(ranking, 2);
        assertEquals(Arrays.asList("周涛", "赵磊", "王建国"), texts(byTips, R.id.teacherName).subList(0, 3));
        assertEquals(Arrays.asList("2", "1", "0"), texts(byTips, R.id.tv_more_teacher_subscribe).subList(0, 3));

        // Row 1 of the tips ranking is 赵磊, so this click follows 赵磊.
        byTips.getChildAt(1).findViewById(R.id.attention).performClick();
        screens.settle();
        ranking.finish();
        screens.settle();
        // Back on my follows, the list shows 赵磊 as its only row.
        assertEquals(Arrays.asList("赵磊"), texts(mine.findViewById(R.id.lv_more_teacher), R.id.teacherName));
    }

    @Test
    public void aTipInCoinsLowersTheBalanceAndMovesTheTipperUpTheRanking() throws Exception {
        homeOf106(server);
        Activity ranking = screens.click(R.id.iv_prize);
        // Each tipper row is nickname, total in yuan, and number of tips.
        assertEquals(Arrays.asList("小编 6.00 1", "老股民 2.00 1"), tippers(ranking));

        // The 50 option is picked, confirmed, and paid from the coin wallet; the success toast
        // follows the last confirmation.
        screens.click(R.id.rmb50);
        screens.click(R.id.btn_pos);
        screens.click(R.id.virtual_pay);
        assertEquals("打赏成功", screens.toastAfter(R.id.btn_pos));
        // vip01's wallet starts at 500 coins (see TeachersRulesTest), so 500 − 50 = 450.
        assertEquals(450, server.shop().coins(server.accounts().user("vip01")));
        screens.click(R.id.back);
        // vip01 shows as 老股民: 2.00 + 5.00 = 7.00 after a second tip, so the 50-coin tip counts as
        // 5.00 yuan here and moves 老股民 above 小编's 6.00.
        assertEquals(Arrays.asList("老股民 7.00 2", "小编 6.00 1"), tippers(screens.click(R.id.iv_prize)));
    }

    /** vip01 logged in, Home's second free course's teacher (周涛, 106): the teacher's home page. */
    static Activity homeOf106(ServerRule server) throws Exception {
        server.logIn("vip01", "vip01pw");
        server.screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // tv_freeteachername02 is Home's second free course's teacher name, and clicking it opens
        // teacher 106's page.
        return server.screens.click(R.id.tv_freeteachername02);
    }

    /** The ranking tab (0 按推荐 to 4 最新入驻) of TeacherDetails, shown: its list. */
    static ListView ranking(Activity details, int tab) throws Exception {
        ((ViewPager) details.findViewById(R.id.view_pager)).setCurrentItem(tab, false);
        // Showing the tab without animation and settling gives its fragment a view to search.
        Screens.settle();
        // The tab index picks the fragment's type argument. Tab 0 matches a fragment whose type is
        // the empty string, and tab 3 is pays.
        String[] types = {"", "subs", "rewards", "pays", "createtime"};
        for (Fragment f : ((FragmentActivity) details).getSupportFragmentManager().getFragments()) {
            // Fragments without arguments are skipped, so other fragments in the manager cannot
            // match.
            if (f.getArguments() != null && types[tab].equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.lv_more_teacher);
            }
        }
        // A tab whose fragment is not found fails the test with its index.
        throw new AssertionError("no tab " + tab);
    }

    /** The texts of the view with this id in the list's rows (headers left out). */
    static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only the list's attached children are read, so rows scrolled out of view are missed.
        // Children without the id, such as headers, are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                texts.add(text(list.getChildAt(i), id));
            }
        }
        return texts;
    }

    /** The reward ranking's rows: nickname, yuan in all, tips. */
    static List<String> tippers(Activity ranking) {
        ListView list = ranking.findViewById(R.id.listview);
        List<String> rows = new ArrayList<>();
        // In a ListView with headers, the adapter's positions count the headers too, so starting
        // at the header count reads only ranking rows.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            RewardRankBean.RowsBean row = (RewardRankBean.RowsBean) list.getAdapter().getItem(i);
            rows.add(row.getNickName() + " " + row.getFee() + " " + row.getRewardNum());
        }
        return rows;
    }

    /**
     * The cast is unchecked; the caller's type argument decides what the found view is taken as.
     */
    @SuppressWarnings("unchecked")
    private <V extends View> V list(Activity activity, Class<? extends Fragment> type) {
        return (V) page(activity, type).findViewById(R.id.recyclerview);
    }
}
