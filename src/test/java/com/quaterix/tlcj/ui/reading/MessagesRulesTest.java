/*
 * Checks each kind of message the centre lists. The centre is reached through messageCentre and
 * read with the badges and rows helpers of MessagesJobsTest. To read the badges back, a test goes
 * back twice and reopens the centre, so the counts come from a fresh load. Some tests fix the
 * screen height with Robolectric qualifiers to control how many rows fit. Two call the server
 * directly with OkHttp and pass the session key from UserUtils as a cookie.
 */
package com.quaterix.tlcj.ui.reading;

import static com.quaterix.tlcj.ui.reading.MessagesJobsTest.badges;
import static com.quaterix.tlcj.ui.reading.MessagesJobsTest.messageCentre;
import static com.quaterix.tlcj.ui.reading.MessagesJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.home.AudioDetailsActivity;
import com.quaterix.tlcj.ui.home.MasterAskAnswerActivity;
import com.quaterix.tlcj.ui.home.MsgDetailsActivity;
import com.quaterix.tlcj.ui.home.VipPremindActivity;
import com.quaterix.tlcj.utils.UserUtils;
import java.util.Arrays;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the message centre rests on, as its screens meet them. */
@RunWith(RobolectricTestRunner.class)
public class MessagesRulesTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void contentNoticesOfFollowedTeachersComeTenAPageAndOpenTheirContent() throws Exception {
        messageCentre(server, "staff01", "staff01pw");
        assertTrue(screens.click(R.id.lin_mydetails) instanceof MsgDetailsActivity);
        ListView notices = screens.view(R.id.listView);
        // The first page holds ten notices, and the pull brings twelve, with the second page asked
        // for as page_num=2.
        assertEquals(10, notices.getAdapter().getCount());
        Screens.pullUp(notices);
        notices = screens.view(R.id.listView);
        assertEquals(12, notices.getAdapter().getCount());
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST api/sinbad/msg_push/index")
                && r.contains("page_num=2")));
        // The item click gets a row view built afresh from the adapter. The first notice opens
        // AudioDetailsActivity with content id 622.
        notices.performItemClick(notices.getAdapter().getView(0, null, notices), 0, 0);
        assertTrue(screens.settle() instanceof AudioDetailsActivity);
        assertEquals("622", screens.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void vipRemindersAreTheUsersSubscriptionsAndReadingThemClearsOnlyTheirCount() throws Exception {
        messageCentre(server, "vip01", "vip01pw");
        // badges lists only the visible counts, so vip01 shows four kinds. The 4 is the VIP
        // reminders, matching the four rows below.
        assertEquals(Arrays.asList("1", "4", "3", "1"), badges(screens.top()));
        assertTrue(screens.click(R.id.lin_myvipremind) instanceof VipPremindActivity);
        assertEquals(Arrays.asList("实时指导到期提醒", "股权规划到期提醒", "王建国的包月服务到期提醒", "桃李投顾服务到期提醒"),
                rows(screens.view(R.id.listview), R.id.tv_title));
        // Going back twice and reopening the centre reloads the counts. Only the VIP count is
        // gone: 1, 4, 3, 1 becomes 1, 3, 1.
        screens.click(R.id.back);
        screens.click(R.id.back);
        assertEquals(Arrays.asList("1", "3", "1"), badges(screens.click(R.id.iv_msg)));

        // Once the session has ended elsewhere, a pull-down is refused and the reminders stay.
        screens.click(R.id.lin_myvipremind);
        // The logout goes straight to the server with the app's session cookie, so the app still
        // holds a session the server has ended.
        Request logout = new Request.Builder().url("http://service.example/api/user/logout")
                .header("Cookie", "sessionkey=" + UserUtils.readUserId()).build();
        new OkHttpClient().newCall(logout).execute().close();
        Screens.pullDown(screens.view(R.id.listview));
        // The refused refresh leaves the four reminders already shown.
        assertEquals(4, rows(screens.view(R.id.listview), R.id.tv_title).size());
    }

    @Test
    @Config(qualifiers = "h400dp")
    public void vipRemindersThatFillTheScreenAreNotAddedAgainByLoadingMore() throws Exception {
        messageCentre(server, "vip01", "vip01pw");
        screens.click(R.id.lin_myvipremind);
        Screens.pullUp(screens.view(R.id.listview));
        assertEquals(4, rows(screens.view(R.id.listview), R.id.tv_title).size());
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void loadingMoreRepliesKeepsTheListWhereItWas() throws Exception {
        messageCentre(server, "staff01", "staff01pw");
        screens.click(R.id.lin_myreply);
        ListView replies = screens.view(R.id.listView);
        assertTrue(replies.canScrollVertically(1));
        Screens.pullUp(replies);
        screens.settle();
        assertTrue(server.received().stream().anyMatch(r -> r.contains("page_num=2")));
        // A first visible position above 0 shows the list was not sent back to its top when page 2
        // was appended.
        assertTrue(replies.getFirstVisiblePosition() > 0);
    }

    @Test
    public void theTeachersAnswersToTheUsersQuestionsAreItsMasterQAMessages() throws Exception {
        messageCentre(server, "vip01", "vip01pw");
        assertTrue(screens.click(R.id.lin_handask_answer) instanceof MasterAskAnswerActivity);
        ListView answers = screens.view(R.id.listview);
        assertEquals("周涛 回答了您的提问", rows(answers, R.id.tv_teachername).get(0));
        assertEquals("答：先看前期平台上沿，跌破20日线就先观望。", rows(answers, R.id.tv_answer).get(0));
        screens.click(R.id.back);
        screens.click(R.id.back);
        // Reading the answers clears only the last count, the Q&A one: 1, 4, 3, 1 becomes 1, 4, 3.
        assertEquals(Arrays.asList("1", "4", "3"), badges(screens.click(R.id.iv_msg)));
    }

    @Test
    public void anUnknownKindIsNotMarkedRead() throws Exception {
        messageCentre(server, "vip01", "vip01pw");
        String session = UserUtils.readUserId();
        // type=reply is a kind the server rejects. The error body is 类型错误, and the counts stay 1,
        // 4, 3, 1.
        Request request = new Request.Builder().url("http://service.example/api/message/change?type=reply")
                .header("Cookie", "sessionkey=" + session).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals("{\"error\":1,\"message\":\"类型错误\"}", response.body().string());
        }
        // Only one back is needed here, because no list was opened.
        screens.click(R.id.back);
        assertEquals(Arrays.asList("1", "4", "3", "1"), badges(screens.click(R.id.iv_msg)));
    }
}
