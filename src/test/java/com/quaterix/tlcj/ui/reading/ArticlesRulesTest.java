/*
 * Checks two server rules through the article screens: a like that was already made is refused,
 * and sharing a content that does not exist says so. Its link helper differs from the one in
 * ArticlesJobsTest. It clears toasts first and returns the latest toast's text, so each assertion
 * sees only the message of the link it followed.
 */
package com.quaterix.tlcj.ui.reading;

import static com.quaterix.tlcj.ui.reading.ArticlesJobsTest.newsTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.ServerRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules reading an article rests on: a like counts once, a share needs the content. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesRulesTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void aLikeFromTheNewsTabCountsOnceOnTheArticle() throws Exception {
        newsTab(server, "vip01", "vip01pw");
        // The add link on the tab's page is followed first, so the like from the details page
        // below is the second one and must be refused.
        link(R.id.web_view_point, "http://cloud.example/add?id=620");
        link(R.id.web_view_point, "http://cloud.example/details?id=620&teacher_id=102&type=1");
        assertEquals("已经点过赞了", link(R.id.web_stock_pool, "http://cloud.example/dianzan?id=620&type=1"));
    }

    @Test
    public void sharingAContentThatIsNotThereSaysSo() throws Exception {
        newsTab(server, "vip01", "vip01pw");
        link(R.id.web_view_point, "http://cloud.example/details?id=999&teacher_id=102&type=1");
        // The details page for id 999, which the server has no content for, is opened first so
        // that its share link can be followed.
        assertEquals("内容不存在", link(R.id.web_stock_pool, "http://cloud.example/fenxiang?id=999"));
    }

    /** Follows a link of the web page on screen; the toast it ends with. */
    private String link(int web, String url) throws Exception {
        ShadowToast.reset();
        WebView view = screens.view(web);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        screens.settle();
        // This gives null if the link showed no toast, and the assertEquals then fails.
        return ShadowToast.getTextOfLatestToast();
    }
}
