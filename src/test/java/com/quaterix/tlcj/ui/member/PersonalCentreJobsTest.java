/*
 * Robolectric tests of a teacher's personal centre: the posts and topics it lists, that a topic
 * row opens its detail page, and that the question price a teacher sets is what asking them costs.
 * The fixed 360x640dp screen sets how many rows are laid out, which the visible-text checks depend
 * on. The static page helper switches the centre's pager to a tab and waits for its list to fill;
 * PersonalCentreRulesTest uses it as well.
 */
package com.quaterix.tlcj.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The teacher's personal centre and question price. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PersonalCentreJobsTest {
    /**
     * A fresh simulated server per test; this field must stay above `screens`, whose initializer
     * reads it.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void aTeacherSeesTheirPostsAndTopicsInTheirPersonalCentre() throws Exception {
        server.logInFromTheMineTab("zhoutao", "zhoutao106");
        assertTrue(screens.click(R.id.myinfo) instanceof NewPersonalCenterActivity);
        assertEquals("周涛", screens.<TextView>view(R.id.tv_username).getText().toString());
        // Tab 0 lists the teacher's posts, among them this one.
        assertTrue(Screens.visibleTexts(page(screens, 0)).contains("私享会纪要：龙头的三种走法"));

        View topics = page(screens, 4);
        // Tab 4 shows two topics; each row reads label, title, summary, section, comment count and
        // likes, in screen order.
        assertEquals("[话题, 下周还能追涨停吗？, 说说你对下周打板情绪的看法, 发表于短线, 7人评论, 18点赞, "
                + "话题, 你的仓位现在几成？, 晒晒仓位，聊聊节奏, 发表于策略, 4人评论, 9点赞]",
                Screens.visibleTexts(topics).toString());
        ((RecyclerView) topics.findViewById(R.id.recylerview)).getChildAt(0).performClick();
        // The first topic row opens a detail page for topic 920.
        assertTrue(screens.settle() instanceof LiveBAction_h5Activity);
        assertEquals("920", screens.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void theQuestionPriceATeacherSetsIsWhatAskingThemCosts() throws Exception {
        server.logInFromTheMineTab("zhoutao", "zhoutao106");
        screens.start(new Intent(RuntimeEnvironment.getApplication(), SetQuestionPriceActivity.class));
        screens.type(R.id.et_price, "50");
        // A valid price closes the price screen and is stored for teacher 106, zhoutao.
        assertFalse(screens.click(R.id.tv_toolbar_submit) instanceof SetQuestionPriceActivity);
        assertEquals(50, server.questions().askPrice(106));

        // Asking is then checked as another user, vip01.
        server.logIn("vip01", "vip01pw");
        screens.start(new Intent(RuntimeEnvironment.getApplication(), TeacherHomeNewActivity.class)
                .putExtra("teacherId", "106"));
        screens.click(R.id.tv_faq);
        assertEquals("向老师提问（50元/次）", screens.<TextView>view(R.id.bt_ask_teacher).getText().toString());
        screens.click(R.id.bt_ask_teacher);
        screens.type(R.id.edit_text, "光伏还能拿吗？");
        screens.click(R.id.text_add_send);
        // Sending a question first shows the charge for teacher 106 at the price just set.
        assertEquals("向周涛提问需付费50元，超时未回答退还。", screens.<TextView>view(R.id.txt_msg).getText().toString());
    }

    /** The page of the 动态 tab's pager (0 全部 ... 4 话题), moved to and shown. */
    static View page(ActivityStack screens, int index) throws Exception {
        ViewPager pager = screens.view(R.id.viewPager);
        // smoothScroll false switches at once, so the fragment's view exists when read below.
        pager.setCurrentItem(index, false);
        // Relies on the adapter's getItem returning the fragment already attached to the pager,
        // since its view is read.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        // Runs pending work until the page's list has at least one row, so callers read loaded
        // rows rather than an empty list.
        Screens.settleUntil(() -> ((RecyclerView) page.findViewById(R.id.recylerview)).getChildCount() > 0);
        return page;
    }
}
