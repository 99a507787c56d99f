/*
 * Starts the app as the launcher does and follows it from the first-entry prompt into Home, then
 * taps each bottom navigation item and checks the pager page, the title, and that the page's
 * fragment is resumed and shown. Ends by waiting for Home's launch cover to be hidden.
 */
package com.quaterix.tlcj.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher's agreement prompt leads to Home, whose five pages each open. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void agreeingOpensHomeAndEveryTabShowsItsPage() throws Exception {
        // The package's launch intent, so the test starts from whichever activity the manifest
        // names for the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity prompt = Screens.launch(launch);
        assertTrue(prompt instanceof FirstEntryPromptActivity);

        prompt.findViewById(R.id.tv_btnagree).performClick();
        // follow returns the activity the prompt started; the prompt must be finishing so Back
        // does not return to it.
        Activity home = Screens.follow(prompt);
        assertTrue(home instanceof HomeActivity);
        assertTrue(prompt.isFinishing());

        BottomNavigationView nav = home.findViewById(R.id.bottomNavigationView);
        ViewPager pager = home.findViewById(R.id.viewPager);
        TextView title = home.findViewById(R.id.text_top_title);
        int[] items = {R.id.home, R.id.home_neican, R.id.home_news, R.id.home_zhibo, R.id.my};
        String[] titles = {"首页", "选课", "资讯", "行情", "我的"};
        assertEquals(5, nav.getMenu().size());
        // Tabs are tapped from last to first, so each tap moves the pager off the page the
        // previous tap left it on.
        for (int page = items.length - 1; page >= 0; page--) {
            nav.findViewById(items[page]).performClick();
            Screens.settle();
            assertEquals(page, pager.getCurrentItem());
            assertEquals(titles[page], title.getText().toString());
            // instantiateItem is asked for the fragment at this page, so the check reads the
            // fragment the pager holds there.
            Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, page);
            assertTrue(shown.isResumed() && shown.getView().isShown());
        }
        // The launch cover fades out and is gone: it keeps no animation, so nothing of it draws.
        View cover = home.findViewById(R.id.pullDoorView);
        // Waits until the cover becomes GONE rather than a fixed time.
        Screens.settleUntil(() -> cover.getVisibility() == View.GONE);
        assertNull(cover.getAnimation());
    }
}
