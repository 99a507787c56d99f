/*
 * Follows a signed-in user from the Mine tab into 我的评论 and its replies tab, reads the rows the
 * RecyclerView has laid out, and opens one reply's thread. myComments, list and rows are static so
 * that CommentsRulesTest reuses them. myComments has to come first, because list looks for the
 * comment list inside the screen it is given.
 */
package com.quaterix.tlcj.ui.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.dynamic.MyDynamicActivity;
import com.quaterix.tlcj.ui.dynamic.RevertDetailsActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My comments and the replies to them (我的评论, 我的回复), from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class CommentsJobsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void myCommentsListWhatIWroteAndTheRepliesTabOpensAReplysThread() throws Exception {
        Activity mine = myComments(server, "staff01", "staff01pw");
        // Each row joins tv_title, tv_name and tv_comment with |. A list of one element means
        // exactly one row was laid out.
        assertEquals(Arrays.asList("每日早盘三分钟|@王建国|券商那段讲得透彻"), rows(mine, R.id.tv_title, R.id.tv_name, R.id.tv_comment));
        screens.click(R.id.ll_revert);
        // After the tab switch the same list holds the reply row, and its tv_more counts the
        // replies: 共2条回复>.
        assertEquals(Arrays.asList("券商那段讲得透彻|共2条回复>"), rows(mine, R.id.tv_comment, R.id.tv_more));
        // A row (inflated without a parent) and the reply under it take their list's whole width.
        RecyclerView replies = list(mine).getChildAt(0).findViewById(R.id.secondComment);
        assertEquals(list(mine).getWidth(), list(mine).getChildAt(0).getWidth());
        assertEquals(replies.getWidth(), replies.getChildAt(0).getWidth());
        // Tapping tv_more on the first row opens that comment's thread, and settle returns it.
        list(mine).getChildAt(0).findViewById(R.id.tv_more).performClick();
        Activity thread = screens.settle();
        assertTrue(thread instanceof RevertDetailsActivity);
        assertEquals("券商那段讲得透彻", ((TextView) thread.findViewById(R.id.content)).getText().toString());
        // The thread's two items match the 共2条回复 shown on the row.
        assertEquals(2, ((RecyclerView) thread.findViewById(R.id.recycler_revert_details)).getAdapter().getItemCount());
    }

    /** Signed in from the Mine tab, a user's own info (not a teacher's) opens 我的评论. */
    static Activity myComments(ServerRule server, String user, String password) throws Exception {
        server.logInFromTheMineTab(user, password);
        Activity mine = server.screens.click(R.id.myinfo);
        assertTrue(mine instanceof MyDynamicActivity);
        return mine;
    }

    static RecyclerView list(Activity mine) {
        // The list is looked up again on every call rather than kept, so the view found is the one
        // under fl_dynamic at the time of the call.
        return mine.findViewById(R.id.fl_dynamic).findViewById(R.id.list_comment);
    }

    /** Each row's texts of the views with the ids, joined by |. */
    static List<String> rows(Activity mine, int... ids) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = list(mine);
        // getChildCount counts only the rows the RecyclerView has attached, so rows off screen are
        // left out, unlike MessagesJobsTest.rows, which asks the adapter for every row.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            List<String> texts = new ArrayList<>();
            for (int id : ids) {
                texts.add(((TextView) row.findViewById(id)).getText().toString());
            }
            rows.add(String.join("|", texts));
        }
        return rows;
    }
}
