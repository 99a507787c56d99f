/*
 * Robolectric tests of entering live rooms (invitation codes, the free place, a paid private room,
 * booking a room not yet live, a room password) and of paging a room's chat history. Tests sign in
 * with server.logIn and start Home or the live list directly. They check toasts, dialogs, started
 * activities and the requests ServerRule received. comments finds the room's LiveCommentFragment
 * view, and privateRow skips the list's header views to reach a private room's row.
 */
package com.quaterix.tlcj.ui.live;

import static com.quaterix.tlcj.ui.live.LiveJobsTest.lines;
import static com.quaterix.tlcj.ui.live.LiveJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import backend.PaymentNotice;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.ChatClient;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.live.fragment.LiveCommentFragment;
import com.quaterix.tlcj.ui.home.HomeActivity;
import com.quaterix.tlcj.ui.home.HomeInviteInterfaceActivity;
import com.quaterix.tlcj.ui.home.HomeLiveFreeOrVIPListActivity;
import com.quaterix.tlcj.utils.UserUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules finding and entering live rooms rest on, and a room's chat history pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LiveRulesTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void aWrongInvitationCodeIsRefusedAndAFreePlaceGoesToTheFirstUserOnly() throws Exception {
        server.register("13800000001", "abc123");
        server.logIn("13800000001", "abc123");
        screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        screens.click(R.id.linear_celebrityclass);
        screens.type(R.id.et_invitenumber, "TL999");
        // A wrong code keeps the invite screen on top and shows a dialog, which tv_confirm
        // dismisses.
        assertTrue(screens.click(R.id.iv_btn) instanceof HomeInviteInterfaceActivity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        screens.click(R.id.tv_confirm);
        screens.type(R.id.et_invitenumber, "");
        screens.click(R.id.iv_btn);
        // With the code cleared, the invite screen offers the free place, limited to the first
        // user.
        assertEquals("仅限前1名", texts(screens.top(), R.id.tv_free_num).get(0));
        // The first user takes the free place and enters the private room.
        assertTrue(screens.click(R.id.linear_free) instanceof PrivateLiveActivity);
        // Closing the stack lets the second user start from a fresh Home.
        screens.close();

        server.register("13800000002", "abc123");
        server.logIn("13800000002", "abc123");
        screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        screens.click(R.id.linear_celebrityclass);
        screens.click(R.id.iv_btn);
        assertEquals("免费名额已领完", screens.toastAfter(R.id.linear_free));
        // The second user gets a toast and no activity is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aPrivateRoomBoughtAloneOpensOnceItsOrderIsPaid() throws Exception {
        server.register("13800000001", "abc123");
        server.logIn("13800000001", "abc123");
        screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        screens.click(R.id.linear_celebrityclass);
        screens.click(R.id.iv_btn);
        screens.click(R.id.linear_singlepay);
        screens.click(R.id.tv_btn);
        // Paying fails with a toast, and the invite screen stays on top.
        assertEquals("支付失败请稍后重试", screens.toastAfter(R.id.btn_take_pay));
        assertTrue(screens.top() instanceof HomeInviteInterfaceActivity);

        // paid marks the shop's last order as paid; a fresh Home then opens the private room
        // straight from the class entry.
        PaymentNotice.paid(server.shop(), server.shop().lastOrder());
        screens.close();
        screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        assertTrue(screens.click(R.id.linear_celebrityclass) instanceof PrivateLiveActivity);
    }

    @Test
    public void aTipOnAShortVideoLiveByAlipayAsksForTheAmountTyped() throws Exception {
        server.logIn("vip01", "vip01pw");
        screens.start(LiveJobsTest.shortVideoLive());
        screens.click(R.id.iv_pay);
        screens.type(R.id.et_pay_money, "8");
        screens.click(R.id.ali_pay);
        // The tip request carries the video's contentid 624, plat=1 and the typed amount 8.
        assertTrue(server.received().toString().contains("POST index/baimo/pays/reward {contentId=624, plat=1, price=8"));
    }

    @Test
    public void aRoomNotYetOnRemindsTheUsersWhoAskAndCountsThem() throws Exception {
        server.logIn("vip01", "vip01pw");
        Activity list = screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeLiveFreeOrVIPListActivity.class));
        View row = privateRow(list, 1);
        // Before booking, row 1 of the private rooms shows its linear_pageview.
        assertEquals(View.VISIBLE, row.findViewById(R.id.linear_pageview).getVisibility());
        // Reset so the toast read below is the one this click raises.
        ShadowToast.reset();
        row.findViewById(R.id.linear_item).performClick();
        screens.settle();
        assertEquals("直播间未开播", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.tv_btn).performClick();
        screens.settle();
        // The booking dialog's first visible text confirms the booking.
        assertEquals("预约成功", Screens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0));
        screens.click(R.id.tv_confirm);
        // Looked up again after confirming, the row hides linear_pageview and counts one booking.
        row = privateRow(list, 1);
        assertEquals(View.GONE, row.findViewById(R.id.linear_pageview).getVisibility());
        assertEquals("1人", ((TextView) row.findViewById(R.id.tv_attention)).getText().toString());
    }

    @Test
    public void aUserWithoutABoundPhoneBooksARoomWithTheNumberTyped() throws Exception {
        server.logIn("staff01", "staff01pw");
        Activity list = screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeLiveFreeOrVIPListActivity.class));
        privateRow(list, 1).findViewById(R.id.tv_btn).performClick();
        // This user has no bound phone, so booking opens a form for name and phone.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_name)).setText("小编");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000009");
        form.findViewById(R.id.tv_submit).performClick();
        screens.settle();
        // The typed number goes out in the booking request as mobile.
        assertTrue(server.received().toString().contains("mobile=13900000009"));
    }

    @Test
    public void aPublicRoomWithAPasswordAsksForItOnce() throws Exception {
        server.logIn("vip01", "vip01pw");
        Activity list = screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeLiveFreeOrVIPListActivity.class));
        ((RecyclerView) list.findViewById(R.id.recyclerview_openvideo)).getChildAt(2).findViewById(R.id.linear_item).performClick();
        // The third open room (index 2) has a password, so its password panel shows.
        Activity room = screens.settle();
        assertEquals(View.VISIBLE, room.findViewById(R.id.linear_roompsd).getVisibility());
        screens.type(R.id.et_psd, "1234");
        // A wrong password is refused with a toast and the panel stays.
        assertEquals("密码错误", screens.toastAfter(R.id.iv_go));
        screens.type(R.id.et_psd, "8888");
        screens.click(R.id.iv_go);
        // With the right password the panel hides and the room shows its teacher.
        assertEquals(View.GONE, room.findViewById(R.id.linear_roompsd).getVisibility());
        assertEquals("李明", texts(room, R.id.tv_teachername).get(0));
        room.finish();
        screens.settle();

        ((RecyclerView) list.findViewById(R.id.recyclerview_openvideo)).getChildAt(2).findViewById(R.id.linear_item).performClick();
        // Entered again, the room shows no password panel.
        room = screens.settle();
        assertEquals(View.GONE, room.findViewById(R.id.linear_roompsd).getVisibility());
        assertEquals("李明", texts(room, R.id.tv_teachername).get(0));
    }

    @Test
    public void pullingTheChatDownShowsTheOlderPage() throws Exception {
        // Copies room 31's history; after the viewer's ten lines, said holds 13 lines in order.
        List<String> said = new ArrayList<>(server.chat().said(31));
        try (ChatClient viewer = new ChatClient("staff01", "staff01pw", 31)) {
            for (int i = 1; i <= 10; i++) {
                viewer.say("第" + i + "条");
                // Expected lines use the viewer's nickname, as the screen shows them.
                said.add("小编: 第" + i + "条");
            }
        }
        server.logIn("vip01", "vip01pw");
        Activity home = screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        Activity room = screens.click(R.id.linear_freelive);
        ((ViewPager) room.findViewById(R.id.ViewPager)).setCurrentItem(2, false);
        // The chat loads ten lines at first.
        Screens.settleUntil(() -> lines(room).size() == 10);
        // The first page is the newest ten, indexes 3 to 12 of the 13.
        assertEquals(said.subList(3, 13), lines(room));
        Screens.pullDown(comments(room).findViewById(R.id.recyclerview));
        Screens.settle();
        // Pulling down adds the three older lines before them, giving the whole history.
        assertEquals(said, lines(room));
    }

    @Test
    public void aLivePostShowsWithTheCommentsOnIt() throws Exception {
        server.logIn("vip01", "vip01pw");
        // A comment is posted on article 608 with the user's session key before the post screen
        // opens.
        ServerRule.post("api/sinbad/comment/add", "sessionkey", UserUtils.readUserId(), "article_id", "608", "content", "仓位几成合适？");
        Activity post = screens.start(new Intent(RuntimeEnvironment.getApplication(), OneLiveActivity.class).putExtra("id", "608"));
        List<String> texts = Screens.visibleTexts(post.getWindow().getDecorView());
        // Order is not checked; the author, body, commenter and comment must all be visible.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("王建国", "早盘关注券商与保险，控制仓位", "老股民：", "仓位几成合适？")));
    }

    /** The live room's chat page (LiveCommentFragment). */
    private static View comments(Activity room) {
        // The chat page is found among the room's fragments by type; if none is there the test
        // fails.
        for (Fragment f : ((FragmentActivity) room).getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveCommentFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no chat page");
    }

    /** The n-th private room's row (from 0) of the live rooms' list. */
    private static View privateRow(Activity list, int n) {
        ListView rows = list.findViewById(R.id.listView);
        // Header views come first among the list's children, so n is offset by their count.
        return rows.getChildAt(rows.getHeaderViewsCount() + n);
    }
}
