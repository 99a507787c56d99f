/*
 * Plays the media reached from Home as vip01. An audio lesson is played, paused, switched through
 * its list, read in its intro tab and commented on. A paid course and a paid short video stop
 * after their trial, fail to be paid in the app, and then play on once the shop's last order is
 * marked paid. A free short video's share link is copied. Time passes through watch(), which idles
 * the main looper for the given number of seconds. Players are read from private activity fields
 * by name through ReflectionHelpers, so renaming mediaPlayer or videoPlayer breaks these tests.
 */
package com.quaterix.tlcj.ui.home;

import static com.quaterix.tlcj.ui.home.ChannelsJobsTest.channel;
import static com.quaterix.tlcj.ui.home.ChannelsJobsTest.row;
import static com.quaterix.tlcj.ui.home.HomeJobsTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import backend.PaymentNotice;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.home.bean.ResourcesListBean;
import com.quaterix.tlcj.ui.home.fragment_audioplayer.AudioplayingCommentFragment;
import com.quaterix.tlcj.ui.home.fragment_audioplayer.AudioplayingIntroFragment;
import com.quaterix.tlcj.ui.home.fragment_audioplayer.AudioplayinglistFragment;
import com.quaterix.tlcj.ui.player.CoursesPlayerActivity;
import com.quaterix.tlcj.ui.player.bean.PlayerCommentlistBean;
import com.quaterix.tlcj.ui.shortvideo.ShortVideoPlayerActivity;
import com.quaterix.tlcj.utils.DateUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Audio lessons, course videos and short videos: played, tried, paid for, commented on. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void anAudioLessonPlaysPausesGoesOnWithItsListAndTakesAComment() throws Exception {
        home();
        channel(screens, 3);
        row(screens, 0).findViewById(R.id.lin_item).performClick();
        Activity audio = screens.settle();
        // Title, teacher and fan count are each read by id over the activity's whole window, then
        // joined into one string for a single comparison.
        assertEquals("每日早盘三分钟 王建国 粉丝人数：1", text(audio, R.id.tv_title) + " " + text(audio, R.id.tv_teachername)
                + " " + text(audio, R.id.tv_fansnumber));

        // The same button toggles playback: the first click starts it and the second pauses it.
        screens.click(R.id.image_play);
        assertTrue(player(audio).isPlaying());
        assertEquals("03:00", text(audio, R.id.music_duration));
        screens.click(R.id.image_play);
        assertFalse(player(audio).isPlaying());

        ListView list = page(audio, AudioplayinglistFragment.class).findViewById(R.id.listview);
        assertEquals(Arrays.asList("每日早盘三分钟", "收盘复盘五分钟", "主线题材的发酵节奏"), titles(list));
        // getView(1, null, list) builds the second row fresh instead of taking a laid-out child,
        // so the click works even when that row is off screen, as long as the adapter sets the
        // listener in getView.
        list.getAdapter().getView(1, null, list).findViewById(R.id.lin_item).performClick();
        screens.settle();
        assertEquals("收盘复盘五分钟 05:00", text(audio, R.id.tv_title) + " " + text(audio, R.id.music_duration));
        // Choosing a lesson from the list starts it right away, with its own duration.
        assertTrue(player(audio).isPlaying());

        View intro = page(audio, AudioplayingIntroFragment.class);
        // The expected time goes through the app's own formatter, so the assertion holds in
        // whatever time zone or locale the test runs.
        assertEquals(Arrays.asList(DateUtils.FormatlongtoStringTime(1560069900000L), "881人收听", "开盘前的消息面与盘面要点"),
                Arrays.asList(text(intro, R.id.tv_time), text(intro, R.id.tv_listennumber), text(intro, R.id.tv_content)));

        ((ViewPager) audio.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Pager item 2 is the comment tab, and page() finds its fragment by class.
        ListView comments = page(audio, AudioplayingCommentFragment.class).findViewById(R.id.listview);
        assertEquals(Arrays.asList("券商那段讲得透彻", "每天开盘前必听，节奏很清楚"), comments(comments));
        screens.click(R.id.relative_comment);
        screens.type(R.id.et_msg, "讲得很实用");
        screens.click(R.id.btn_send);
        // The new comment is listed first, ahead of the existing ones.
        assertEquals(Arrays.asList("讲得很实用", "券商那段讲得透彻", "每天开盘前必听，节奏很清楚"), comments(comments));
    }

    @Test
    public void aPaidCourseStopsAfterItsTrialAndPlaysOnOnceBought() throws Exception {
        Activity home = home();
        page(home, HomeFragmentNewest.class).findViewById(R.id.linear_vipvideo01).performClick();
        Activity course = screens.settle();
        assertTrue(course instanceof CoursesPlayerActivity);
        assertEquals("赵磊 视频课堂", text(course, R.id.tv_teachername) + " " + text(course, R.id.tv_productname));

        screens.click(R.id.start);
        assertEquals("试看二十秒，购买本条视频后可观看完整版", text(course, R.id.tv_player_viptext));
        // Twenty-one seconds of play go past the trial, after which the purchase view shows the
        // price that shown() reads.
        watch(21);
        assertEquals("29.90", shown(screens, R.id.tv_price));
        screens.click(R.id.tv_btn);
        // The in-app payment ends with this failure toast, and afterwards Home is back on top.
        assertEquals("支付失败请稍后重试", screens.toastAfter(R.id.btn_take_pay));
        assertEquals(home, screens.settle());

        // Once the shop's last order is marked paid, the same course plays past its trial.
        PaymentNotice.paid(server.shop(), server.shop().lastOrder());
        page(home, HomeFragmentNewest.class).findViewById(R.id.linear_vipvideo01).performClick();
        course = screens.settle();
        screens.click(R.id.start);
        // Thirty seconds is past the point where the unpaid play stopped, yet the player is still
        // playing and the trial notice is hidden.
        watch(30);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, this.<GSYBaseVideoPlayer>field(course, "videoPlayer").getCurrentState());
        assertEquals(View.GONE, course.findViewById(R.id.tv_player_viptext).getVisibility());
        // Seeded 794 times, and once more by vip01.
        assertEquals(795, server.content().hits(27));
    }

    @Test
    public void aPaidShortVideoStopsAfterItsTrialAndPlaysOnOnceBought() throws Exception {
        home();
        channel(screens, 4);
        row(screens, 1).findViewById(R.id.rl_item).performClick();
        Activity video = screens.settle();
        assertTrue(video instanceof ShortVideoPlayerActivity);
        assertEquals("陈晓", text(video, R.id.tv_teachername));

        screens.click(R.id.start);
        watch(21);
        assertEquals("6.00", shown(screens, R.id.tv_price));
        screens.click(R.id.tv_btn);
        assertEquals("支付失败请稍后重试", screens.toastAfter(R.id.btn_take_pay));
        // After the failed payment the short video's player is no longer on top; the channel's
        // list is, and the row() call below needs it.
        assertFalse(screens.settle() instanceof ShortVideoPlayerActivity);

        PaymentNotice.paid(server.shop(), server.shop().lastOrder());
        row(screens, 1).findViewById(R.id.rl_item).performClick();
        video = screens.settle();
        screens.click(R.id.start);
        watch(30);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, this.<GSYBaseVideoPlayer>field(video, "videoPlayer").getCurrentState());
    }

    @Test
    public void aFreeShortVideosShareLinkCarriesItsId() throws Exception {
        home();
        channel(screens, 4);
        row(screens, 0).findViewById(R.id.rl_item).performClick();
        Activity video = screens.settle();
        screens.click(R.id.iv_share);
        screens.click(R.id.tv_share_copy);
        ClipboardManager clipboard = (ClipboardManager) video.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://share.example/video/content?vid=624",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** vip01 (a phone, no product of these channels) on Home. */
    private Activity home() throws Exception {
        // vip01 logs in before Home starts, so Home's first load already belongs to that user.
        server.logIn("vip01", "vip01pw");
        return screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    /** Lets the app run on for the seconds (a video or audio plays on). */
    static void watch(ActivityStack screens, int seconds) throws Exception {
        // idleFor moves the main looper's clock forward and runs every task that falls due within
        // that span; settle then lets the screens catch up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        screens.settle();
    }

    private void watch(int seconds) throws Exception {
        watch(screens, seconds);
    }

    private MediaPlayer player(Activity audio) {
        return field(audio, "mediaPlayer");
    }

    private <T> T field(Object of, String name) {
        // The return type is inferred at the call site with no check, so asking for the wrong type
        // fails with a ClassCastException where the value is used.
        return ReflectionHelpers.getField(of, name);
    }

    static String text(Activity activity, int id) {
        // Searches the decor view, so a view anywhere in the activity's window is found.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The text of the view with this id on screen: in the dialog, the popup or the activity. */
    static String shown(ActivityStack screens, int id) {
        return screens.<TextView>view(id).getText().toString();
    }

    /** The titles of the lessons a list tab holds. */
    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Reads the adapter's items, so rows off screen are counted too; each item must be a
            // ResourcesListBean list bean.
            titles.add(((ResourcesListBean.DataBean.ListBean) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    /** The comments a comment tab's list holds, in its order. */
    static List<String> comments(ListView list) {
        List<String> texts = new ArrayList<>();
        // The adapter counts footer views after the items, so they are subtracted to keep the cast
        // to comment beans away from the footers. Starting at index 0 relies on the list having no
        // header views.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            texts.add(((PlayerCommentlistBean.DataBean.CommentBean) list.getAdapter().getItem(i)).getContent());
        }
        return texts;
    }
}
