/*
 * Checks the rules behind Home's channel grid. A liked audio row keeps its liked look when
 * reopened, each kind of item starts its own screen with the ids it passes, a paid channel's offer
 * sends a guest to log in while a free channel's strip just hides, and the combined column shows
 * one row per item with its title and charge. Each test taps a grid position through channel() and
 * reads the requested screen through started(), which takes intents from Robolectric's record
 * instead of launching them, so each assertion sees only the intent from the tap just before it.
 */
package com.quaterix.tlcj.ui.home;

import static com.quaterix.tlcj.ui.home.ChannelsJobsTest.buy;
import static com.quaterix.tlcj.ui.home.ChannelsJobsTest.channel;
import static com.quaterix.tlcj.ui.home.ChannelsJobsTest.row;
import static com.quaterix.tlcj.ui.home.ChannelsJobsTest.started;
import static com.quaterix.tlcj.ui.home.HomeJobsTest.text;
import static com.quaterix.tlcj.ui.home.HomeJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the channels of Home's grid rest on: each kind's item and screen, the offer, the combined column. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsRulesTest {
    /**
     * Must stay declared before screens: instance fields initialise in textual order, so
     * server.screens is read only once the rule exists, and swapping the two lines would throw a
     * NullPointerException.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void anAudioRowTheUserLikedShowsLikedWhenTheChannelOpensAgain() throws Exception {
        server.logIn("vip01", "vip01pw");
        screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        channel(screens, 3);
        row(screens, 0).findViewById(R.id.lin_like).performClick();
        screens.settle();
        // Finishing the audio channel brings Home back on top, which channel() needs because it
        // looks for Home's grid on the top screen.
        screens.top().finish();
        screens.settle();
        channel(screens, 3);
        TextView likes = row(screens, 0).findViewById(R.id.textLikenumber);
        // The reopened row has to show the earlier like, so the liked state must outlive the first
        // channel screen.
        assertEquals("赞 1", likes.getText().toString());
        assertEquals(likes.getResources().getColor(R.color.red), likes.getCurrentTextColor());
    }

    @Test
    public void eachKindsItemOpensItsScreenWithTheIdsItReads() throws Exception {
        home();
        channel(screens, 3);
        row(screens, 0).findViewById(R.id.lin_item).performClick();
        assertEquals("AudioDetailsActivity id=622", started());
        back();
        channel(screens, 4);
        row(screens, 0).findViewById(R.id.rl_item).performClick();
        assertEquals("ShortVideoPlayerActivity contentid=624 teacherId=106 title=ShortVideo Title", started());
        back();
        channel(screens, 2);
        // The live channel shows its rooms in a grid of its own, so the tap goes through that
        // grid's first cell rather than through a list row.
        screens.<GridView>view(R.id.gridview).getChildAt(0).findViewById(R.id.linear_item).performClick();
        assertEquals("OpenLiveActivity roomId=1", started());
        back();
        // 直播精选: a row of its live rooms, then its courses.
        channel(screens, 11);
        ((RecyclerView) row(screens, 0).findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        assertEquals("OpenLiveActivity roomId=3", started());
        // The course row sits at position 1, after the row of rooms, and rowAt scrolls it into
        // view so its views exist before the tap.
        rowAt(1).findViewById(R.id.relative_lesson).performClick();
        assertEquals("CoursesPlayerActivity contentid=27 teacherId=104", started());
    }

    @Test
    public void aPaidChannelsOfferSendsAGuestToLogInAndAFreeChannelsStripJustCloses() throws Exception {
        home();
        channel(screens, 3);
        screens.click(R.id.linear_layout);
        screens.view(R.id.tv_btn).performClick();
        assertEquals("UserCenterActivity type=1", started());
        screens.view(R.id.tv_cancel).performClick();
        // channel() next looks for Home's grid on the top screen, so the cancel tap and this
        // settle have to leave Home on top again.
        screens.settle();

        channel(screens, 0);
        screens.click(R.id.linear_layout);
        assertEquals(View.GONE, screens.view(R.id.linear_layout).getVisibility());
        // started() already took the UserCenterActivity intent, and getNextStartedActivity returns
        // null once nothing is queued, so null here means the free channel's strip started
        // nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theCombinedColumnListsARowPerArticleCourseAndAudioWithItsTitleAndCharge() throws Exception {
        server.logIn("vip01", "vip01pw");
        // Grid position 10 carries product_id=16, as HomeRulesTest's channel list shows, so this
        // purchase unlocks the combined column before Home loads.
        buy(server, 16);
        home();
        assertTrue(channel(screens, 10) instanceof HomeGridViewAllLayoutActivity);
        assertEquals(5, screens.<RecyclerView>view(R.id.recyclerview).getAdapter().getItemCount());
        assertEquals(Arrays.asList("理财", "基金定投的三个误区"), texts(rowAt(0), R.id.tv_title_tag, R.id.tv_titletag_msg));
        assertEquals(Arrays.asList("基本面", "消费股的估值锚"), texts(rowAt(1), R.id.tv_title_tag, R.id.tv_titletag_msg));
        assertEquals(Arrays.asList("趋势交易系统搭建", "付费"), texts(rowAt(3), R.id.tv_titletag_msg, R.id.typeid));
        assertEquals("免费", text(rowAt(4), R.id.typeid));
    }

    private void home() throws Exception {
        screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    private void back() throws Exception {
        screens.top().finish();
        screens.settle();
    }

    /** The row of the channel's list at this position, scrolled onto the screen. */
    private View rowAt(int position) throws Exception {
        RecyclerView list = screens.view(R.id.recyclerview);
        // Scrolling and then settling lets the RecyclerView lay out the target row.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // without these steps the last line would throw for rows below the screen.
        list.scrollToPosition(position);
        Screens.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
