/*
 * Drives one article end to end in Robolectric: signing in from the Mine tab, opening the 资讯 tab,
 * then following the page's links. Each link is handed straight to the web view's client. The test
 * then checks the screen that results, a toast, the collect label, the follow on the server, the
 * comment request the server received and the clipboard. Both helpers work on the ActivityStack
 * the ServerRule supplies. newsTab has to run first, because link takes its web view from
 * whichever screen is then on top.
 */
package com.quaterix.tlcj.ui.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.emoji.activity.EmojiView_two_Activity;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The 资讯 tab's page opens an article, which is liked, collected, followed, commented on and shared. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesJobsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void anArticleFromTheNewsTabIsLikedCollectedFollowedCommentedAndShared() throws Exception {
        newsTab(server, "vip01", "vip01pw");
        // The details link carries id, teacher_id and type, and the screen it opens keeps id 620
        // as its "id" extra. Every later link goes through that screen's web_stock_pool view, not
        // the tab's web_view_point.
        assertTrue(link(R.id.web_view_point, "http://cloud.example/details?id=620&teacher_id=102&type=1")
                instanceof LiveBAction_h5Activity);
        assertEquals("620", screens.top().getIntent().getStringExtra("id"));
        // Earlier toasts, such as any from signing in, are cleared here, so showedToast can match
        // only the like's own message.
        ShadowToast.reset();
        link(R.id.web_stock_pool, "http://cloud.example/dianzan?id=620&type=1");
        assertTrue(ShadowToast.showedToast("点赞成功"));
        // Collecting is a native button rather than a page link, so it is clicked, and its label
        // becomes 已收藏.
        screens.click(R.id.tv_collect);
        assertEquals("已收藏", ((TextView) screens.view(R.id.tv_collect)).getText().toString());
        link(R.id.web_stock_pool, "http://cloud.example/guanzhu?teacherid=102");
        // The follow is checked on the server's side, against the rule's library for this user and
        // teacher 102, not on screen.
        assertTrue(server.library().follows(server.accounts().user("vip01"), 102));
        // The comment link opens the emoji input screen, and sending from it brings back the
        // article screen.
        assertTrue(link(R.id.web_stock_pool, "http://cloud.example/pinglun?id=620&type=1") instanceof EmojiView_two_Activity);
        screens.type(R.id.bar_edit_text, "品牌这段说得好");
        assertTrue(screens.click(R.id.bar_btn_send) instanceof LiveBAction_h5Activity);
        // The POST the server recorded must carry the article id from the link and the exact text
        // typed.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST api/sinbad/comment/add")
                && r.contains("article_id=620") && r.contains("content=品牌这段说得好")));
        link(R.id.web_stock_pool, "http://cloud.example/fenxiang?id=620");
        screens.click(R.id.tv_share_copy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the clip's label is compared here, not its text.
        assertEquals("消费龙头的长期逻辑", clipboard.getPrimaryClip().getDescription().getLabel().toString());
    }

    /** Signed in from the Mine tab, the 资讯 tab (its page on screen). */
    static void newsTab(ServerRule server, String user, String password) throws Exception {
        server.logInFromTheMineTab(user, password);
        server.screens.click(R.id.home_news);
    }

    /** Follows a link of the web page (the web view with the id) on screen, as the page would. */
    Activity link(int web, String url) throws Exception {
        WebView view = screens.view(web);
        // Calling the client the screen installed has the same effect as the page navigating, so
        // the app's URL handling runs without loading anything.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        // The screen settle returns is what callers test with instanceof.
        return screens.settle();
    }
}
