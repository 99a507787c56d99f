package com.quaterix.tlcj.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.annotation.Config;

/** The teacher's personal centre and question price. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PersonalCentreJobsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void aTeacherSeesTheirPostsAndTopicsInTheirPersonalCentre() throws Exception {
        server.logInFromTheMineTab("zhoutao", "zhoutao106");
        assertTrue(screens.click(R.id.myinfo) instanceof NewPersonalCenterActivity);
        assertEquals("周涛", screens.<TextView>view(R.id.tv_username).getText().toString());
        assertTrue(Screens.visibleTexts(page(screens, 0)).contains("私享会纪要：龙头的三种走法"));

        View topics = page(screens, 4);
        assertEquals("[话题, 下周还能追涨停吗？, 说说你对下周打板情绪的看法, 发表于短线, 7人评论, 18点赞, "
                + "话题, 你的仓位现在几成？, 晒晒仓位，聊聊节奏, 发表于策略, 4人评论, 9点赞]",
                Screens.visibleTexts(topics).toString());
        ((RecyclerView) topics.findViewById(R.id.recylerview)).getChildAt(0).performClick();
        assertTrue(screens.settle() instanceof LiveBAction_h5Activity);
        assertEquals("920", screens.top().getIntent().getStringExtra("id"));
    }

    /** The page of the 动态 tab's pager (0 全部 ... 4 话题), moved to and shown. */
    static View page(ActivityStack screens, int index) throws Exception {
        ViewPager pager = screens.view(R.id.viewPager);
        pager.setCurrentItem(index, false);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        Screens.settleUntil(() -> ((RecyclerView) page.findViewById(R.id.recylerview)).getChildCount() > 0);
        return page;
    }
}
