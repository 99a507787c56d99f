/*
 * Tests of the rules behind the teacher pages: follow counts on the home page and in my follows,
 * the order of each ranking tab, paging follows when the network drops, and tips that overdraw the
 * wallet or are paid by Alipay. Each test uses the test server's accounts. Helpers come from
 * TeachersJobsTest and LibraryJobsTest, so tabs are found by fragment type and rows are read as
 * strings.
 */
package com.quaterix.tlcj.ui.member;

import static com.quaterix.tlcj.ui.member.LibraryJobsTest.fromMineTab;
import static com.quaterix.tlcj.ui.member.LibraryJobsTest.text;
import static com.quaterix.tlcj.ui.member.TeachersJobsTest.homeOf106;
import static com.quaterix.tlcj.ui.member.TeachersJobsTest.ranking;
import static com.quaterix.tlcj.ui.member.TeachersJobsTest.texts;
import static com.quaterix.tlcj.ui.member.TeachersJobsTest.tippers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import backend.PaymentNotice;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.home.TeacherDetails;
import com.quaterix.tlcj.utils.UserUtils;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules the teacher pages rest on: follow counts, ranking orders, tips. */
@RunWith(RobolectricTestRunner.class)
public class TeachersRulesTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void unfollowingOnTheHomePageLowersTheCount() throws Exception {
        // staff01 already follows teacher 101, so the page opens on 取消关注 with a count of 1.
        server.logIn("staff01", "staff01pw");
        Activity home = screens.start(new Intent(RuntimeEnvironment.getApplication(), TeacherHomeNewActivity.class)
                .putExtra("teacherId", "101"));
        View top = home.getWindow().getDecorView();
        assertEquals("取消关注 1 关注", text(top, R.id.tv_subscribe) + " " + text(top, R.id.tv_teacher_subscribe_number));
        screens.click(R.id.tv_subscribe);
        // Unfollowing flips the button and drops the count to 0; the server's record of the follow
        // goes too.
        assertEquals("+关注 0人关注", text(top, R.id.tv_subscribe) + " " + text(top, R.id.tv_teacher_subscribe_number));
        assertFalse(server.library().follows(server.accounts().user("staff01"), 101));
    }

    @Test
    public void theRankingsGoByFollowersMembersAndJoiningOrTheEditorsOrder() throws Exception {
        // The rankings are opened without logging in.
        Activity details = screens.start(new Intent(RuntimeEnvironment.getApplication(), TeacherDetails.class));
        // Tab 0 (按推荐) keeps the editors' order, 王建国 before 李明.
        assertEquals(Arrays.asList("王建国", "李明"), texts(ranking(details, 0), R.id.teacherName).subList(0, 2));
        ListView byFollowers = ranking(details, 1);
        assertEquals("王建国 1", texts(byFollowers, R.id.teacherName).get(0) + " "
                + texts(byFollowers, R.id.tv_more_teacher_subscribe).get(0));
        ListView byMembers = ranking(details, 3);
        // By members (tab 3), the count is labelled 会员数： instead of being followers.
        assertEquals("王建国 1 会员数：", texts(byMembers, R.id.teacherName).get(0) + " "
                + texts(byMembers, R.id.tv_more_teacher_subscribe).get(0) + " " + texts(byMembers, R.id.tv_number_name).get(0));
        // Tab 4 lists the most recently joined teachers first.
        assertEquals(Arrays.asList("周涛", "刘芳", "赵磊"), texts(ranking(details, 4), R.id.teacherName).subList(0, 3));
    }

    @Test
    public void unfollowingInMyFollowsKeepsTheUserSignedIn() throws Exception {
        Activity mine = fromMineTab(server, "staff01", "staff01pw", R.id.my_subscribe);
        ListView follows = mine.findViewById(R.id.lv_more_teacher);
        assertEquals(Arrays.asList("王建国"), texts(follows, R.id.teacherName));
        // staff01's single follow, 王建国, is dropped from my follows.
        screens.click(R.id.attention);
        assertFalse(server.library().follows(server.accounts().user("staff01"), 101));
        // Unfollowing leaves the stored user id in place, so the user stays signed in, and the
        // link to more teachers shows.
        assertNotNull(UserUtils.readUserId());
        assertTrue(mine.findViewById(R.id.tv_teachermore).isShown());
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void aLoadMoreOfMyFollowsWithoutANetworkEndsAndTheNextAsksForPageTwo() throws Exception {
        server.logInFromTheMineTab("staff01", "staff01pw");
        // Five more follows through the server API, on top of 101, give staff01 six followed
        // teachers.
        for (String teacher : Arrays.asList("102", "103", "104", "105", "106")) {
            ServerRule.post("api/baimo/user/guanzhu", "sessionkey", UserUtils.readUserId(), "teacherid", teacher);
        }
        ListView follows = screens.click(R.id.my_subscribe).findViewById(R.id.lv_more_teacher);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, this pull-up's load ends without a server call; the network is
        // then restored.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Screens.pullUp(follows);
        screens.settle();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        Screens.pullUp(follows);
        screens.settle();
        // The second pull-up still asks for page 2, so the failed load did not move the page on.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST api/baimo/index/teachersubs") && r.contains("page=2")));
    }

    @Test
    public void aTipOfMoreCoinsThanTheWalletHoldsOpensThePurse() throws Exception {
        homeOf106(server);
        screens.click(R.id.iv_prize);
        screens.click(R.id.rmb0);
        // The rmb0 option takes a typed amount; 600 coins is more than vip01's 500.
        screens.type(R.id.edit_msg, "600");
        screens.click(R.id.btn_pos);
        screens.click(R.id.virtual_pay);
        assertEquals("你的余额不足，请先充值", screens.toastAfter(R.id.btn_pos));
        // The refused tip opens the purse screen and leaves the balance at 500.
        assertEquals(PurseAccountActivity.class, screens.top().getClass());
        assertEquals(500, server.shop().coins(server.accounts().user("vip01")));
    }

    @Test
    public void aTipByAlipayCountsOnceItsOrderIsPaid() throws Exception {
        homeOf106(server);
        screens.click(R.id.iv_prize);
        screens.click(R.id.rmb10);
        screens.click(R.id.btn_pos);
        // The Alipay attempt cannot complete in the test, so it reports failure; the order it left
        // is then marked paid on the server.
        assertEquals("支付失败请稍后重试", screens.toastAfter(R.id.tv_pay));
        PaymentNotice.paid(server.shop(), server.shop().lastOrder());
        screens.click(R.id.back);
        // The paid order counts as a tip once it is marked paid: 老股民 goes from 2.00 to 2.00 +
        // 10.00 = 12.00 over two tips.
        assertEquals(Arrays.asList("老股民 12.00 2", "小编 6.00 1"), tippers(screens.click(R.id.iv_prize)));
    }
}
