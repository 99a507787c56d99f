/*
 * Checks paging, likes and the thread screen against the server rule. The first test posts
 * comments straight to the API before opening the screen. The second walks to a reply thread, the
 * third starts RevertDetailsActivity directly, and the last only calls the API. Assertions read
 * adapter counts and server.received(), a log of each request as a string that the tests search.
 */
package com.quaterix.tlcj.ui.reading;

import static com.quaterix.tlcj.ui.reading.CommentsJobsTest.list;
import static com.quaterix.tlcj.ui.reading.CommentsJobsTest.myComments;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.dynamic.RevertDetailsActivity;
import com.quaterix.tlcj.utils.UserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.io.IOException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules my comments and replies rest on, as their screens meet them. */
@RunWith(RobolectricTestRunner.class)
public class CommentsRulesTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void pullingUpLoadsTheNextCommentsAndRefreshingShowsTheFirstTenOnce() throws Exception {
        server.logIn("vip01", "vip01pw");
        for (int i = 1; i <= 10; i++) {
            // The session key sent is the user id UserUtils read, which logIn stored, so the ten
            // comments are vip01's. Together with the comments vip01 already had, the list later
            // reaches 12.
            ServerRule.post("api/sinbad/comment/add", "sessionkey", UserUtils.readUserId(), "article_id", "606",
                    "content", "看法" + i);
        }
        // The screens opened by logIn are closed, so that myComments signs in and loads the list
        // again, this time with the ten new comments.
        screens.close();
        Activity mine = myComments(server, "vip01", "vip01pw");
        assertEquals(10, list(mine).getAdapter().getItemCount());
        // The first load never asks for page 0. The check after the refresh below says the same of
        // the refresh.
        assertTrue(server.received().stream().noneMatch(r -> r.contains("mycomment {page=0")));
        Screens.pullUp(mine.findViewById(R.id.nestedScrollView));
        // One pull adds the two comments left after the first page: 10 + 2 = 12.
        assertEquals(12, list(mine).getAdapter().getItemCount());
        // A pull past the last comment finds no more, and the twelve stay on screen.
        Screens.pullUp(mine.findViewById(R.id.nestedScrollView));
        assertEquals(12, list(mine).getAdapter().getItemCount());
        assertTrue(list(mine).isShown());
        ((SmartRefreshLayout) mine.findViewById(R.id.refreshLayout)).autoRefresh();
        server.screens.settle();
        assertEquals(10, list(mine).getAdapter().getItemCount());
        assertTrue(server.received().stream().noneMatch(r -> r.contains("mycomment {page=0")));
    }

    @Test
    public void aCommentInItsThreadIsLikedOnce() throws Exception {
        myComments(server, "staff01", "staff01pw");
        screens.click(R.id.ll_revert);
        list(screens.top()).getChildAt(0).findViewById(R.id.tv_more).performClick();
        Activity thread = screens.settle();
        // On the thread screen tv_comment holds the like count, 0 before the first tap. toastAfter
        // returns the toast a click on iv_like gives.
        assertEquals("0", ((TextView) thread.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals("点赞成功", screens.toastAfter(R.id.iv_like));
        assertEquals("1", ((TextView) thread.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals("已经点过赞了", screens.toastAfter(R.id.iv_like));
    }

    @Test
    public void aThreadThatDidNotLoadLeavesItsLinkIdle() throws Exception {
        server.logIn("vip01", "vip01pw");
        // Id 1 is a comment of another user (see the last test), so this thread does not load, and
        // tapping tv_revert_url leaves the same screen on top.
        Activity thread = screens.start(new Intent(RuntimeEnvironment.getApplication(), RevertDetailsActivity.class)
                .putExtra("id", "1"));
        assertEquals(thread, screens.click(R.id.tv_revert_url));
    }

    @Test(expected = IOException.class)
    public void anotherUsersCommentHasNoThreadForMe() throws Exception {
        server.logIn("vip01", "vip01pw");
        // The test passes only if post throws IOException for this request, which is how post
        // reports the server refusing id 1 to vip01.
        ServerRule.post("api/baimo/index/secomments", "sessionkey", UserUtils.readUserId(), "id", "1");
    }
}
