/*
 * Opens the 快讯 screen directly by intent and reads every row through the ListView adapter with
 * MessagesJobsTest.rows. It checks the first page and what a pull up appends. NewsFlashRulesTest
 * reuses newsFlash.
 */
package com.quaterix.tlcj.ui.reading;

import static com.quaterix.tlcj.ui.reading.MessagesJobsTest.rows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.news.NewInformation;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news flash (快讯): latest first, ten a page, the next pages as the list is pulled up. */
@RunWith(RobolectricTestRunner.class)
public class NewsFlashJobsTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void theNewsFlashListsTheLatestTenAndPullingUpAddsTheRest() throws Exception {
        ListView list = newsFlash(screens);
        List<String> shown = rows(list, R.id.text_news_content);
        assertEquals(10, shown.size());
        assertEquals("央行开展1000亿元逆回购操作", shown.get(0));
        Screens.pullUp(list);
        shown = rows(list, R.id.text_news_content);
        // One pull brings the list from 10 rows to 24.
        assertEquals(24, shown.size());
        // Positions 9 and 10 are the last row of the first page and the first appended one, so
        // their order shows the new rows were added after the old ones.
        assertEquals("白酒板块午后拉升", shown.get(9));
        assertEquals("新能源车销量同比增长48%", shown.get(10));
    }

    /** The news flash's screen (nothing in the app starts it) and its list. */
    static ListView newsFlash(ActivityStack screens) throws Exception {
        // The screen is started in the ActivityStack, and its listView is then looked up on the
        // screen on top.
        screens.start(new Intent(RuntimeEnvironment.getApplication(), NewInformation.class));
        return screens.view(R.id.listView);
    }
}
