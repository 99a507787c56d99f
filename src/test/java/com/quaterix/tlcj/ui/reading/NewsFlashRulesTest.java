/*
 * Pulls the news flash list past its end and checks that the second pull adds no rows, though the
 * app still asked the server for page 3.
 */
package com.quaterix.tlcj.ui.reading;

import static com.quaterix.tlcj.ui.reading.NewsFlashJobsTest.newsFlash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import com.quaterix.tlcj.testing.ServerRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the news flash's list rests on. */
@RunWith(RobolectricTestRunner.class)
public class NewsFlashRulesTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void pastTheLastFlashAPullAddsNothing() throws Exception {
        ListView list = newsFlash(screens);
        Screens.pullUp(list);
        assertEquals(24, list.getAdapter().getCount());
        Screens.pullUp(list);
        assertEquals(24, list.getAdapter().getCount());
        // The log entry holds the method, the path and then the query parameters, in the form the
        // server rule records.
        assertTrue(server.received().contains("GET api/content/query {page=3, type=news}"));
    }
}
