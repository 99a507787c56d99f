package com.quaterix.tlcj.ui.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.home.CenterReplyActivity;
import com.quaterix.tlcj.ui.home.MsgCentreActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre: unread counts per kind, a kind's list, and reading it clears its count. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void theMessageCentreCountsUnreadMessagesAndReadingRepliesClearsTheirCount() throws Exception {
        Activity centre = messageCentre(server, "staff01", "staff01pw");
        assertEquals(Arrays.asList("2", "12", "1", "3", "1"), badges(centre));
        assertTrue(screens.click(R.id.lin_myreply) instanceof CenterReplyActivity);
        // Replies and teachers' answers alike are messages of type 10, which both 我的回复 and 大师问答 list.
        assertEquals(Arrays.asList("趋势交易的止损一般设多少？", "周涛回复了你", "老股民回复了你"), rows(screens.view(R.id.listView), R.id.tv_title));
        screens.click(R.id.back);
        screens.click(R.id.back);
        assertEquals(Arrays.asList("12", "1", "3", "1"), badges(screens.click(R.id.iv_msg)));
    }

    /** Signed in from the Mine tab, its message button opens the message centre. */
    static Activity messageCentre(ServerRule server, String user, String password) throws Exception {
        server.logInFromTheMineTab(user, password);
        Activity centre = server.screens.click(R.id.iv_msg);
        assertTrue(centre instanceof MsgCentreActivity);
        return centre;
    }

    /** The unread counts the centre shows: replies, content notices, VIP reminders, system, Q&A. */
    static List<String> badges(Activity centre) {
        List<String> shown = new ArrayList<>();
        int[][] badges = {{R.id.lin_reply, R.id.tv_reply}, {R.id.lin_details, R.id.tv_details},
                {R.id.lin_vip, R.id.tv_vip}, {R.id.lin_system, R.id.tv_system}, {R.id.lin_master, R.id.tv_masterask}};
        for (int[] badge : badges) {
            if (centre.findViewById(badge[0]).getVisibility() == View.VISIBLE) {
                shown.add(((TextView) centre.findViewById(badge[1])).getText().toString());
            }
        }
        return shown;
    }

    /** The text of each row's view with the id, in the list's order (all rows, as the adapter has them). */
    static List<String> rows(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
