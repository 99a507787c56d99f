/*
 * Robolectric tests of the personal centre's rules: each media tab lists only items of its own
 * type, loading more keeps the list's scroll position, and the question price is refused when it
 * has a leading zero or when the user is not a teacher. The tabs are reached through the page
 * helper of PersonalCentreJobsTest.
 */
package com.quaterix.tlcj.ui.member;

import static com.quaterix.tlcj.ui.member.PersonalCentreJobsTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Same 360x640dp screen as PersonalCentreJobsTest, so the same rows are laid out for visibleTexts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PersonalCentreRulesTest {
    /**
     * A fresh simulated server per test; this field must stay above `screens`, whose initializer
     * reads it.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void eachTabOfThePersonalCentreListsTheTeachersItemsOfItsType() throws Exception {
        server.logInFromTheMineTab("zhoutao", "zhoutao106");
        screens.click(R.id.myinfo);
        // Tab 2 holds videos and tab 3 audio; each title must appear in its own tab only.
        List<String> videos = Screens.visibleTexts(page(screens, 2));
        assertTrue(videos.contains("科技股投资逻辑"));
        assertFalse(videos.contains("龙头股的分歧与换手"));
        List<String> audio = Screens.visibleTexts(page(screens, 3));
        assertTrue(audio.contains("龙头股的分歧与换手"));
        assertFalse(audio.contains("科技股投资逻辑"));
    }

    @Test
    public void loadingMoreOfThePersonalCentresFirstTabKeepsTheListWhereItWas() throws Exception {
        server.logInFromTheMineTab("zhoutao", "zhoutao106");
        screens.click(R.id.myinfo);
        RecyclerView list = page(screens, 0).findViewById(R.id.recylerview);
        // Pulling up past the first page must request page_number=2.
        Screens.pullUp(list);
        screens.settle();
        assertTrue(server.received().stream().anyMatch(r -> r.contains("page_number=2")));
        // A first visible position above 0 shows the appended rows did not reset the list to its
        // top.
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }

    @Test
    public void aPriceWithALeadingZeroIsRefusedAndOnlyATeacherSetsOne() throws Exception {
        server.logInFromTheMineTab("vip01", "vip01pw");
        screens.start(new Intent(RuntimeEnvironment.getApplication(), SetQuestionPriceActivity.class));
        // "05" is refused on screen before anything is sent, so the price screen stays open.
        screens.type(R.id.et_price, "05");
        assertTrue(screens.click(R.id.tv_toolbar_submit) instanceof SetQuestionPriceActivity);
        assertEquals("价格输入有误", ShadowToast.getTextOfLatestToast());

        // "5" passes the format check and leaves the screen, but the server refuses it because
        // vip01 is not a teacher.
        screens.type(R.id.et_price, "5");
        assertFalse(screens.click(R.id.tv_toolbar_submit) instanceof SetQuestionPriceActivity);
        assertEquals("只有老师可以设置提问价格", ShadowToast.getTextOfLatestToast());
        // Teacher 106's price stays at 30, unchanged by vip01's attempt.
        assertEquals(30, server.questions().askPrice(106));
    }
}
