/*
 * Robolectric tests, run on a 360x640 dp screen, go through the image preview, push notifications,
 * the self-update, article sharing and the Mine tab's entries to help, online service, about, the
 * task centre and the exchange centre. Each test gets its server and activity stack from one
 * ServerRule. Most tests start Home through home() and then navigate with the shared channel and
 * row helpers. The static helpers home(), notices() and notification() are also used by
 * MiscRulesTest: notification() waits for the push notification, and notices() reads the shadowed
 * NotificationManager.
 */
package com.quaterix.tlcj.ui.home;

import static com.quaterix.tlcj.ui.home.ChannelsJobsTest.channel;
import static com.quaterix.tlcj.ui.home.ChannelsJobsTest.row;
import static com.quaterix.tlcj.ui.home.ChannelsJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.content.PreviewImagePagerActivity;
import com.quaterix.tlcj.ui.home.h5.DetailsActivity;
import com.quaterix.tlcj.ui.member.ExchangeCenterActivity;
import com.quaterix.tlcj.ui.member.Help_h5Activity;
import com.quaterix.tlcj.ui.member.OnlineSerVerActivity;
import com.quaterix.tlcj.ui.task.TaskCenterActivity;
import com.quaterix.tlcj.utils.UserUtils;
import java.io.File;
import java.nio.file.Files;
import java.time.Clock;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Image preview, pushes, the update, sharing, help, online service, about, the task and exchange centres. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MiscJobsTest {
    /**
     * Each test gets a fresh server. screens follows it so that server.screens is read only after
     * the rule exists.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void anArticlesPicturesShowFullScreenOneAfterAnother() throws Exception {
        screens.start(home());
        channel(screens, 0);
        ((ViewGroup) row(screens, 0).findViewById(R.id.ninepicture)).getChildAt(1).performClick();
        assertTrue(screens.settle() instanceof PreviewImagePagerActivity);
        assertEquals(Arrays.asList("http://cloud.app-host.example/uploads/content/620.png",
                "http://cloud.app-host.example/uploads/content/620-2.png",
                "http://cloud.app-host.example/uploads/content/620-3.png"),
                screens.top().getIntent().getStringArrayListExtra("imageUrls"));
        // The label counts pages from one: pager index i of n shows i+1/n, so moving to index 2
        // below shows 3/3.
        assertEquals("2/3", text(R.id.image_position));
        ViewPager pager = screens.view(R.id.image_viewpager);
        pager.setCurrentItem(2);
        screens.settle();
        assertEquals("3/3", text(R.id.image_position));
        // A tap on the picture closes the preview.
        ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2).getView().performClick();
        // Closing the preview returns to the channel's article screen that opened it.
        assertTrue(screens.settle() instanceof HomeGridViewImageTextActivity);
    }

    @Test
    public void aPushOpensItsPage() throws Exception {
        server.logInFromTheMineTab("vip01", "vip01pw");
        // push returns true only when the server actually sent the notice, here for item 608.
        assertTrue(server.notices().push("vip01", 608));
        Notification push = notification();
        // Title and text are joined with a space so a single assertion covers both fields of the
        // notification.
        assertEquals("王建国 早盘提示", push.extras.getCharSequence(Notification.EXTRA_TITLE) + " "
                + push.extras.getCharSequence(Notification.EXTRA_TEXT));
        // Sending the content intent acts as the user's tap, and started() then reports the screen
        // and the extras it was opened with.
        push.contentIntent.send();
        assertEquals("LiveBAction_h5Activity id=608 title=直播详情页 url=http://cloud.app.example/index/baimo/show/liveshow?id=608",
                started());
    }

    @Test
    public void aNewerVersionIsDownloadedFromTheServerAndHandedOnToBeInstalled() throws Exception {
        // 1.1.0 comes out on the day after the server's start.
        server.accounts().setClock(Clock.offset(Clock.systemUTC(), Duration.ofDays(1)));
        server.logIn("vip01", "vip01pw");
        screens.start(home());
        // Because of the shifted clock, the version check at startup finds a newer release and
        // shows its offer dialog.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("桃李财经版本更新", shadowOf(offer).getTitle().toString());
        assertEquals("1.图文支持大图浏览\n2.修复已知问题\n", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The download runs asynchronously. The test settles up to 30 times until an intent has
        // been handed on, and get(0) fails if none arrived in that time.
        for (int i = 0; i < 30 && screens.handedOn.isEmpty(); i++) {
            screens.settle();
        }
        Intent install = screens.handedOn.get(0);
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive",
                install.getAction() + " " + install.getType());
        // The APK lands in public Downloads, and its bytes, read as UTF-8, must equal exactly what
        // the server serves for 1.1.0.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "tlcj.apk");
        assertEquals("tlcj 1.1.0\n", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));

        // The notification 更新包准备完毕 installs it again.
        Notification ready = shadowOf(notices()).getNotification(0);
        assertEquals("更新包准备完毕", ready.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Android 8 and later post a notification only on a channel the app made.
        assertNotNull(notices().getNotificationChannel(String.valueOf(ready.getChannelId())));
        ready.contentIntent.send();
        screens.settle();
        // Tapping the notification hands on a second intent for the same file URI as the first
        // install.
        assertEquals(install.getData(), screens.handedOn.get(1).getData());
    }

    @Test
    public void anArticleIsSharedToAPlatformThatCantBeReached() throws Exception {
        server.logIn("vip01", "vip01pw");
        screens.start(home());
        channel(screens, 0);
        row(screens, 0).findViewById(R.id.lin_item).performClick();
        // Row 0 of channel 0 opens the article in LiveBAction_h5Activity, where the share button
        // lives.
        assertTrue(screens.settle() instanceof LiveBAction_h5Activity);
        screens.click(R.id.image_share);
        // The share service is unreachable here, so the first platform only shows a toast. Copying
        // the link still works and yields the article's share URL with id 620 and type 1.
        assertEquals("分享服务暂不可用", screens.toastAfter(R.id.tv_share_wechat));
        screens.click(R.id.image_share);
        screens.click(R.id.tv_share_copy);
        assertEquals("http://cloud.example/index/baimo/show/share?id=620&type=1", clipboard());
    }

    @Test
    public void helpOnlineServiceAndAboutOpenFromTheMineTab() throws Exception {
        server.logInFromTheMineTab("vip01", "vip01pw");
        assertTrue(screens.click(R.id.ll_online_service) instanceof OnlineSerVerActivity);
        assertEquals("添加客服微信随时沟通，客服微信号：tlcj_kefu", text(R.id.tv_wx));
        // The chat page gets the user's id percent-encoded in its info parameter (%3D is an
        // encoded equals sign), so only the prefix up to that id is compared.
        assertTrue(shadowOf(screens.<WebView>view(R.id.wb_online_service)).getLastLoadedUrl()
                .startsWith("http://chat.example/chat?company=tlcj&info=userId%3D" + UserUtils.readUserId()));
        assertEquals("复制成功", screens.toastAfter(R.id.tv_copy));
        assertEquals("tlcj_kefu", clipboard());
        // Each back step returns to the Mine tab before the next entry is clicked.
        screens.click(R.id.linear_back);

        assertTrue(screens.click(R.id.help_feedback) instanceof Help_h5Activity);
        // The help URL passes the user id as sessionkey and leaves thirdkey empty.
        assertEquals("http://cloud.finance.example/index/baimo/show/help?sessionkey=" + UserUtils.readUserId() + "&thirdkey=",
                shadowOf(screens.<WebView>view(R.id.web_stock_pool)).getLastLoadedUrl());
        screens.click(R.id.rl_back);
        assertTrue(screens.click(R.id.ll_AboutOur) instanceof DetailsActivity);
        assertEquals("关于我们", screens.top().getIntent().getStringExtra("title"));
    }

    @Test
    public void theTaskCentreAndTheExchangeCentreOpenFromTheMineTabAndTheWallet() throws Exception {
        server.logInFromTheMineTab("vip01", "vip01pw");
        // The task centre has two entries on the Mine tab, and each must open it.
        assertTrue(screens.click(R.id.my_task) instanceof TaskCenterActivity);
        screens.click(R.id.linear_back);
        assertTrue(screens.click(R.id.task_centre) instanceof TaskCenterActivity);
        screens.click(R.id.linear_back);
        // The exchange centre is reached only through the account, then its recharge screen.
        screens.click(R.id.my_account);
        screens.click(R.id.tv_recharge);
        assertTrue(screens.click(R.id.lin_exchangecenter) instanceof ExchangeCenterActivity);
        GridView grid = screens.view(R.id.gridview);
        // The exchange grid lists six items.
        assertEquals(6, grid.getAdapter().getCount());
    }

    /**
     * Returns only the intent, so each caller decides whether to sign in before starting it.
     */
    static Intent home() {
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
    }

    static NotificationManager notices() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The push notification, once the push SDK has fetched it and the app has shown it. */
    static Notification notification() throws Exception {
        // Waits for the notification under id 1 and for its content intent. Checking both means
        // callers can call send() without the intent being null.
        Screens.settleUntil(() -> shadowOf(notices()).getNotification(1) != null
                && shadowOf(notices()).getNotification(1).contentIntent != null);
        return shadowOf(notices()).getNotification(1);
    }

    private String text(int id) {
        return screens.<TextView>view(id).getText().toString();
    }

    /**
     * Reads the text of the clip's first item. This fails if nothing has been copied yet.
     */
    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
