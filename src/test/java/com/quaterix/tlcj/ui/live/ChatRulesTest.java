/*
 * Robolectric tests of chat room access, muting and the heartbeat, run on a tall screen so whole
 * chats are laid out. Each test logs in through the Mine tab and opens a room, either from Home's
 * channel grid or through LiveJobsTest.teachersChatRoom. It then waits with Screens.settleUntil
 * for the server's chat to reach a state before checking members, said lines and the lines
 * LiveJobsTest.lines reads off the screen.
 */
package com.quaterix.tlcj.ui.live;

import static com.quaterix.tlcj.ui.live.LiveJobsTest.lines;
import static com.quaterix.tlcj.ui.live.LiveJobsTest.teachersChatRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.ChatClient;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The rules the chat rooms rest on: who may read and speak, a teacher without a room, the heartbeat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ChatRulesTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void aPaidChannelsRoomShowsNothingToAUserWithoutItsProductNorLetsThemIn() throws Exception {
        server.register("13800000001", "abc123");
        server.logInFromTheMineTab("13800000001", "abc123");
        screens.click(R.id.home);
        ((ViewGroup) screens.top().findViewById(R.id.gridview)).getChildAt(6).findViewById(R.id.linear_item).performClick();
        // The grid's seventh item (index 6) is the paid channel this registered user has no
        // product for.
        Activity room = screens.settle();
        // The app logs the frames it does not show: the refused appinit's answer.
        BooleanSupplier refused = () -> ShadowLog.getLogsForTag("ss").stream().anyMatch(log -> log.msg.contains("请先开通实时指导"));
        // settleUntil waits for the refusal to be logged, and the assert after it fails if it
        // never came.
        Screens.settleUntil(refused);
        assertTrue(refused.getAsBoolean());
        // Room 7 has no members, so the refused user never joined the chat.
        assertEquals(Collections.emptyList(), server.chat().members(7));
        assertEquals(Collections.emptyList(), lines(room));
        // The history's first page is still requested, even though nothing of it is shown.
        assertTrue(server.received().toString().contains("POST api/sinbad/chat_record {page_num=1"));
    }

    @Test
    public void aTeacherWithoutARoomSaysSo() throws Exception {
        server.logInFromTheMineTab("vip01", "vip01pw");
        Activity host = teachersChatRoom(screens, "刘芳", 105);
        // Teacher id 105 has no room, so the host shows the 没有创建房间 text.
        assertTrue(Screens.visibleTexts(host.getWindow().getDecorView()).contains("没有创建房间"));
    }

    @Test
    public void aMutedUserMayNotSpeakAndTheAppAnswersTheHeartbeat() throws Exception {
        server.logInFromTheMineTab("staff01", "staff01pw");
        teachersChatRoom(screens, "陈晓", 103);
        // The app must have joined room 33 as its only member before a send is tried.
        Screens.settleUntil(() -> server.chat().members(33).size() == 1);
        screens.click(R.id.relative_comment);
        screens.type(R.id.et_msg, "老师好");
        // The send is refused with a toast, and room 33 still holds only the teacher's earlier
        // line.
        assertEquals("禁言中", screens.toastAfter(R.id.btn_send));
        assertEquals(Arrays.asList("陈晓: MACD背离的例子今天盘中会讲。"), server.chat().said(33));

        // After the server pings, the app's answers are counted by heartbeats(), which must rise
        // above zero.
        server.chat().ping();
        Screens.settleUntil(() -> server.chat().heartbeats() > 0);
        assertTrue(server.chat().heartbeats() > 0);
    }

    @Test
    public void realTimeGuidanceListsARoomLineInTheGroupChatWhicheverTabIsShownEvenWithTheHeartbeatsWord() throws Exception {
        server.logInFromTheMineTab("vip01", "vip01pw");
        screens.click(R.id.home);
        ((ViewGroup) screens.top().findViewById(R.id.gridview)).getChildAt(6).findViewById(R.id.linear_item).performClick();
        Activity room = screens.settle();
        // Six lines means the three history lines, once in the group list and once in 通用直播间.
        Screens.settleUntil(() -> lines(room).size() == 6);
        room.findViewById(R.id.linear_singlechat).performClick();
        screens.settle();
        // A second client as the teacher says two lines in room 7; try-with-resources closes it
        // once both are sent.
        try (ChatClient teacher = new ChatClient("zhoutao", "zhoutao106", 7)) {
            teacher.say("午后看量能");
            teacher.say("开盘前ping一下仓位");
        }
        // The wait is on the second line, which holds the heartbeat's word, so it must still be
        // shown as a line.
        Screens.settleUntil(() -> lines(room).contains("周涛: 开盘前ping一下仓位"));
        // Shown: the private list and 通用直播间, which lists the room's lines too.
        List<String> shown = lines(room);
        // On the private tab each line shows once, from 通用直播间.
        assertEquals(1, Collections.frequency(shown, "周涛: 午后看量能"));
        assertEquals(1, Collections.frequency(shown, "周涛: 开盘前ping一下仓位"));
        room.findViewById(R.id.linear_groupchat).performClick();
        screens.settle();
        shown = lines(room);
        // On the group tab each line shows twice, in the group list and in 通用直播间.
        assertEquals(2, Collections.frequency(shown, "周涛: 午后看量能"));
        assertEquals(2, Collections.frequency(shown, "周涛: 开盘前ping一下仓位"));
    }
}
