/*
 * Robolectric tests, run on a 360x640 dp screen, check the rules behind push kinds, the update
 * check, sharing and the Mine tab's entries when signed in or out. They reuse the home(),
 * notices() and notification() helpers from MiscJobsTest. Pushes are triggered through
 * server.notices(), and the screen each one opens is read after sending the notification's content
 * intent.
 */
package com.quaterix.tlcj.ui.home;

import static com.quaterix.tlcj.ui.home.ChannelsJobsTest.channel;
import static com.quaterix.tlcj.ui.home.ChannelsJobsTest.row;
import static com.quaterix.tlcj.ui.home.ChannelsJobsTest.started;
import static com.quaterix.tlcj.ui.home.MiscJobsTest.home;
import static com.quaterix.tlcj.ui.home.MiscJobsTest.notices;
import static com.quaterix.tlcj.ui.home.MiscJobsTest.notification;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.member.MyContentActivity;
import com.quaterix.tlcj.ui.member.Setting_Activity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules pushes, the update, sharing and the Mine tab's entries rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MiscRulesTest {
    /**
     * A fresh server per test. screens must follow it in declaration order.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void eachPushTypeOpensItsPageAndASwitchedOffKindIsNotSent() throws Exception {
        server.logIn("vip01", "vip01pw");
        screens.start(new Intent(RuntimeEnvironment.getApplication(), Setting_Activity.class));
        screens.click(R.id.lin_pushsetting);
        // Switching off the first toggle in push settings stops the kind that item 608 belongs to,
        // so that push is not sent at all.
        screens.click(R.id.togglebtn_one);
        assertFalse(server.notices().push("vip01", 608));

        assertTrue(server.notices().push("vip01", 620));
        notification().contentIntent.send();
        // Item 620 is still pushed, and tapping it opens Home.
        assertEquals(HomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        // Cancelling clears the earlier notification, so notification() waits for the new one
        // posted under id 1 instead of returning the old one.
        notices().cancelAll();
        assertTrue(server.notices().push("vip01", 605));
        notification().contentIntent.send();
        assertEquals("AnswerDetilsActivity id=605", started());
        // A 内参 post (channel 54) and a stock pick's record (type 11).
        notices().cancelAll();
        // A second tap switches the first toggle back on before the last two pushes are sent.
        screens.click(R.id.togglebtn_one);
        assertTrue(server.notices().push("vip01", 660));
        notification().contentIntent.send();
        assertEquals("LiveBAction_h5Activity id=660 title=内参详情页 url=http://cloud.app.example/index/baimo/show/liveshow?id=660",
                started());
        notices().cancelAll();
        assertTrue(server.notices().push("vip01", 701));
        notification().contentIntent.send();
        assertEquals("LiveBAction_h5Activity id=701 title=战绩详情 url=http://cloud.app.example/index/baimo/show/zhanjidetails?id=701",
                started());
    }

    @Test
    public void myContentsOnlineServicePageShowsTheWeChatId() throws Exception {
        server.logIn("vip01", "vip01pw");
        // The type extra onlineService selects the online-service page inside MyContentActivity.
        screens.start(new Intent(RuntimeEnvironment.getApplication(), MyContentActivity.class).putExtra("type", "onlineService"));
        assertEquals("添加客服微信随时沟通，客服微信号：tlcj_kefu", screens.<TextView>view(R.id.tv_wx).getText().toString());
    }

    @Test
    public void theSameVersionOffersNothing() throws Exception {
        server.logIn("vip01", "vip01pw");
        screens.start(home());
        // Without the shifted clock that MiscJobsTest uses, the version check is still posted but
        // finds no newer release, so no dialog appears.
        assertTrue(server.received().toString().contains("POST api/baimo/user/version"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void signedOutTheOnlineServiceTheTaskCentreAndSharingAskToLogIn() throws Exception {
        // No sign-in here, so every entry tested must divert to the login screen.
        screens.start(home());
        screens.click(R.id.my);
        for (int entry : new int[] {R.id.ll_online_service, R.id.my_task}) {
            assertTrue(screens.click(entry) instanceof UserCenterActivity);
            // Finishing the login screen and settling returns to the Mine tab for the next entry.
            screens.top().finish();
            screens.settle();
        }
        screens.click(R.id.home);
        channel(screens, 0);
        row(screens, 0).findViewById(R.id.lin_item).performClick();
        screens.settle();
        // Sharing an article also asks for a login when signed out.
        assertTrue(screens.click(R.id.image_share) instanceof UserCenterActivity);
    }
}
