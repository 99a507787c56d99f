/*
 * Robolectric tests of live rooms and chat rooms, plus static helpers that ChatRulesTest and
 * LiveRulesTest import. Tests log in, open rooms from Home or the live list, and use ChatClient
 * connections as other users to say lines and await the app's. They then compare the server's chat
 * state with what the screen shows. lines walks each shown tv_username view up to its row to pair
 * a name with its text, found does the recursive search, and the two texts overloads read
 * TextViews by id from a screen or from each marked row of a list. teachersChatRoom and
 * shortVideoLive start screens directly with the data those screens read.
 */
package com.quaterix.tlcj.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.ChatClient;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.home.HomeInviteInterfaceActivity;
import com.quaterix.tlcj.ui.event.TeacherinfoEvent;
import com.quaterix.tlcj.ui.home.HomeLiveFreeOrVIPListActivity;
import com.quaterix.tlcj.ui.member.TeacherNew.TeacherInteractFragment;
import com.quaterix.tlcj.ui.shortvideo.ShortVideoLiveActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Live rooms and chat rooms, from the launcher, against the backend's stand-in and a second chat
 * client; the screen is tall enough to show a whole chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LiveJobsTest {
    /**
     * A new rule for each test method, since JUnit 4 builds a new test instance per method.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void allLiveRoomsListTheScheduleAndAnInvitationCodeOpensAPrivateRoom() throws Exception {
        server.register("13800000001", "abc123");
        server.logInFromTheMineTab("13800000001", "abc123");
        screens.click(R.id.home);
        Activity list = screens.click(R.id.tv_liveall);
        assertTrue(list instanceof HomeLiveFreeOrVIPListActivity);
        RecyclerView open = list.findViewById(R.id.recyclerview_openvideo);
        // Only children holding tv_roomname count, so these are the three scheduled open rooms.
        assertEquals(Arrays.asList("开盘前瞻：今日关注三大主线", "午间复盘与下午策略", "收盘点评：资金流向一览"),
                texts(open, R.id.tv_roomname, R.id.tv_title));
        ListView closed = list.findViewById(R.id.listView);
        // Private rooms sit in a separate ListView, marked by tv_teacherinfo.
        assertEquals(Arrays.asList("名家私享会", "VIP内参直播", "周末私享课"), texts(closed, R.id.tv_teacherinfo, R.id.tv_title));

        // The first open room enters directly; the check reads its teacher and introduction.
        open.getChildAt(0).findViewById(R.id.linear_item).performClick();
        Activity room = screens.settle();
        assertEquals(Arrays.asList("王建国", "早盘直播间"), texts(room, R.id.tv_teachername, R.id.tv_introduce));
        // Finishing the room returns to the list so its private rows can be clicked.
        room.finish();
        screens.settle();

        // The second private room needs an invitation; code TL888 opens it.
        closed.getChildAt(1).findViewById(R.id.linear_item).performClick();
        Activity invite = screens.settle();
        assertTrue(invite instanceof HomeInviteInterfaceActivity);
        screens.type(R.id.et_invitenumber, "TL888");
        Activity privateRoom = screens.click(R.id.iv_btn);
        assertTrue(privateRoom instanceof PrivateLiveActivity);
        assertEquals(Arrays.asList("周涛", "名家私享会"), texts(privateRoom, R.id.tv_teachername, R.id.tv_introduce));
    }

    @Test
    public void aLiveRoomsChatShowsItsHistoryAndWhatViewersSay() throws Exception {
        server.logInFromTheMineTab("vip01", "vip01pw");
        screens.click(R.id.home);
        Activity room = screens.click(R.id.linear_freelive);
        assertTrue(room instanceof OpenLiveActivity);
        ((ViewPager) room.findViewById(R.id.ViewPager)).setCurrentItem(2, false);
        // Page 2 of the room's pager is its chat; the app must be room 31's only member before the
        // history is read.
        Screens.settleUntil(() -> server.chat().members(31).size() == 1);
        Screens.settle();
        assertEquals(Arrays.asList("王建国: 各位早，今天开盘先看券商和消费。", "老股民: 王老师，券商还能追吗？",
                "王建国: 不追高，等回踩五日线。"), lines(room));

        try (ChatClient viewer = new ChatClient("staff01", "staff01pw", 31)) {
            screens.click(R.id.relative_comment);
            screens.type(R.id.et_msg, "券商里选哪只？");
            screens.click(R.id.btn_send);
            // Waits until the viewer gets the app's line, so the two replies below are said after
            // it.
            viewer.await("券商里选哪只？");
            viewer.say("跟着老师看回踩");
            // A line that happens to hold the heartbeat's word is still a line.
            viewer.say("开盘前ping一下老师");
        }
        Screens.settle();
        List<String> lines = lines(room);
        // Index 3 onward are the new lines: the app's own line under its user's nickname, then the
        // viewer's two under its nickname.
        assertEquals(Arrays.asList("老股民: 券商里选哪只？", "小编: 跟着老师看回踩", "小编: 开盘前ping一下老师"),
                lines.subList(3, lines.size()));
        // The server keeps the same six lines in the same order, so the screen neither adds nor
        // drops any.
        assertEquals(Arrays.asList("王建国: 各位早，今天开盘先看券商和消费。", "老股民: 王老师，券商还能追吗？",
                "王建国: 不追高，等回踩五日线。", "老股民: 券商里选哪只？", "小编: 跟着老师看回踩", "小编: 开盘前ping一下老师"),
                server.chat().said(31));
    }

    @Test
    public void realTimeGuidanceAnswersOneToOneAndJoinsAgainWhenShownAgain() throws Exception {
        server.logInFromTheMineTab("vip01", "vip01pw");
        screens.click(R.id.home);
        Activity room = guidance();
        List<String> history = Arrays.asList("周涛: 早上好，今天重点关注半导体板块的分歧。", "老股民: 周老师，中芯国际还能拿吗？",
                "周涛: 趋势没坏，跌破20日线再减仓。");
        // The start page shows the history twice, once in the group chat and once in 通用直播间.
        List<String> both = new ArrayList<>(history);
        both.addAll(history);
        assertEquals("the group chat and 通用直播间", both, lines(room));

        try (ChatClient teacher = new ChatClient("zhoutao", "zhoutao106", 7)) {
            screens.click(R.id.relative_comment);
            screens.click(R.id.linear_item);
            // Picking the teacher prefills the message with an @ mention of the name.
            assertEquals("@ 周涛 ", screens.<TextView>view(R.id.et_msg).getText().toString());
            screens.type(R.id.et_msg, "@ 周涛 明天还能持有吗？");
            screens.click(R.id.btn_send);
            teacher.await("明天还能持有吗？");
            // The teacher answers one-to-one, to vip01's account id.
            teacher.sayTo(server.accounts().user("vip01").id(), "可以，设好止损");
            // Back from choosing the teacher, 通用直播间 is in the room again.
            assertEquals(Arrays.asList("周涛", "老股民", "老股民"), sorted(server.chat().members(7)));
        }
        Screens.settle();
        List<String> asked = Arrays.asList("老股民: 周涛 明天还能持有吗？", "周涛: 可以，设好止损");
        // The question and reply lead the screen's lines; the question comes back without its
        // leading @.
        assertEquals(asked, lines(room).subList(0, 2));

        room.finish();
        screens.settle();
        // Finishing the room leaves room 7 with no members.
        assertEquals(Arrays.asList(), server.chat().members(7));
        room = guidance();
        // Shown again, the app joins room 7 twice, and the single-chat tab still holds the asked
        // pair.
        assertEquals(Arrays.asList("老股民", "老股民"), server.chat().members(7));
        room.findViewById(R.id.linear_singlechat).performClick();
        screens.settle();
        assertEquals(asked, lines(room).subList(0, 2));
    }

    @Test
    public void aShortVideoLivesChatSaysWhoSaidWhat() throws Exception {
        server.logInFromTheMineTab("vip01", "vip01pw");
        // Nothing in the app starts it: started with the extras its code reads.
        screens.start(shortVideoLive());
        // Room 36 is the short video live's chat; the app must be its only member before the send.
        Screens.settleUntil(() -> server.chat().members(36).size() == 1);
        try (ChatClient teacher = new ChatClient("zhoutao", "zhoutao106", 36)) {
            screens.click(R.id.linear_comment);
            screens.type(R.id.bar_edit_text, "涨停板怎么排板？");
            screens.click(R.id.bar_btn_send);
            teacher.await("涨停板怎么排板？");
            teacher.say("先看封单和换手");
        }
        Screens.settle();
        RecyclerView chat = screens.top().findViewById(R.id.recycler);
        // Rows are marked by tv_content; the name column ends in a full-width colon.
        assertEquals(Arrays.asList("老股民：", "周涛："), texts(chat, R.id.tv_content, R.id.tv_name));
        assertEquals(Arrays.asList("涨停板怎么排板？", "先看封单和换手"), texts(chat, R.id.tv_content, R.id.tv_content));
    }

    @Test
    public void aTeachersChatRoomShowsItsHistoryAndWhatTheTeacherSays() throws Exception {
        server.logInFromTheMineTab("staff01", "staff01pw");
        Activity host = teachersChatRoom(screens, "周涛", 106);
        // Teacher 106's room holds three history lines.
        Screens.settleUntil(() -> lines(host).size() == 3);
        assertEquals(Arrays.asList("周涛: 私享会今天讲龙头股的买点。", "小编: 周老师好！", "周涛: 先看分时的承接，再看板块梯队。"),
                lines(host));
        // The teacher joins room 36, the same room the short video live uses.
        try (ChatClient teacher = new ChatClient("zhoutao", "zhoutao106", 36)) {
            screens.click(R.id.relative_comment);
            screens.type(R.id.et_msg, "今天的龙头是哪只？");
            screens.click(R.id.btn_send);
            teacher.await("今天的龙头是哪只？");
            teacher.say("看最高板");
        }
        Screens.settle();
        // The new pair follows the three history lines, at indexes 3 and 4.
        assertEquals(Arrays.asList("小编: 今天的龙头是哪只？", "周涛: 看最高板"), lines(host).subList(3, 5));
    }

    /** A short video's live screen, with the extras its code reads. */
    static Intent shortVideoLive() {
        return new Intent(RuntimeEnvironment.getApplication(), ShortVideoLiveActivity.class)
                .putExtra("contentid", "624").putExtra("teacherId", "106").putExtra("title", "一分钟看懂涨停板")
                .putExtra("url", "http://media.example/uploads/video/624.mp4");
    }

    /**
     * The teacher's chat room in its host, the 互动 tab (TeacherInteractFragment) as the teacher's
     * page (TeacherHomeNewActivity) makes it, with the teacher's name and id as the page's profile
     * (api/baimo/index/teacherinfo, not served here) hands them on.
     */
    static Activity teachersChatRoom(ActivityStack screens, String name, int teacherId) throws Exception {
        // Posted sticky so a subscriber registering later still receives it; it is posted before
        // the fragment is added, and the five zeros fill the event's other fields.
        EventBus.getDefault().postSticky(new TeacherinfoEvent(name, String.valueOf(teacherId), 0, 0, 0, 0, 0));
        // A bare FragmentActivity hosts the tab.
        FragmentActivity host = (FragmentActivity) screens.start(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        TeacherInteractFragment tab = new TeacherInteractFragment();
        Bundle arguments = new Bundle();
        // The fragment reads teacherid from its arguments as a string.
        arguments.putString("teacherid", String.valueOf(teacherId));
        tab.setArguments(arguments);
        // Added to android.R.id.content so the tab fills the activity; settle then lets the commit
        // run and returns the host.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        return screens.settle();
    }

    /** Home's channel 实时指导 (its 7th), once the room's history shows. */
    private Activity guidance() throws Exception {
        ((ViewGroup) screens.top().findViewById(R.id.gridview)).getChildAt(6).findViewById(R.id.linear_item).performClick();
        Activity room = screens.settle();
        // Six lines means the three history lines shown in both the group chat and 通用直播间.
        Screens.settleUntil(() -> lines(room).size() == 6);
        return room;
    }

    static List<String> sorted(List<String> names) {
        // Sorts in place and returns the same list, so the caller's list is changed too.
        Collections.sort(names);
        return names;
    }

    /** The chat lines on screen, in order: "name: text". */
    static List<String> lines(Activity activity) {
        List<String> lines = new ArrayList<>();
        // Only shown tv_username views count, so hidden tabs and pages add no lines.
        for (View name : found(activity.getWindow().getDecorView(), R.id.tv_username, new ArrayList<>())) {
            View row = (View) name.getParent();
            // Climbs from the name until an ancestor holds a quiz or content text, so name and
            // text come from the same row.
            while (row.findViewById(R.id.tv_quiz) == null && row.findViewById(R.id.tv_content) == null) {
                row = (View) row.getParent();
            }
            // When a row holds both, tv_quiz is used.
            View text = row.findViewById(R.id.tv_quiz) != null ? row.findViewById(R.id.tv_quiz) : row.findViewById(R.id.tv_content);
            lines.add(((TextView) name).getText() + ": " + ((TextView) text).getText());
        }
        return lines;
    }

    /** The shown views with this id under the root, in view order. */
    static List<View> found(View root, int id, List<View> found) {
        // isShown also checks ancestors, so below a hidden view nothing is collected even though
        // its children are still visited.
        if (root.isShown() && root.getId() == id) {
            found.add(root);
        }
        // Depth-first, in child order, which gives view order.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found(((ViewGroup) root).getChildAt(i), id, found);
        }
        return found;
    }

    static List<String> texts(Activity activity, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            // Each id must name a TextView in the activity.
            texts.add(((TextView) activity.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The text of the view with this id in each row of the list (the rows that hold the view rowMarkerId). */
    static List<String> texts(ViewGroup list, int rowMarkerId, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children holding the marker count; in a RecyclerView these are the attached
            // rows, not every adapter item.
            if (list.getChildAt(i).findViewById(rowMarkerId) != null) {
                texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
            }
        }
        return texts;
    }
}
