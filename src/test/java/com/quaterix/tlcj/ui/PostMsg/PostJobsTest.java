package com.quaterix.tlcj.ui.PostMsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.PostMsg.Post.PostFragment.PostVideoFragment;
import com.quaterix.tlcj.ui.PostMsg.Post.bean.VideoItem;
import com.quaterix.tlcj.ui.PostMsg.PostDetailsMsg.PostVideoMsgActivity;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Composing a post on the post screen (PostMsgActivity), as the teacher 周涛. */
@RunWith(RobolectricTestRunner.class)
public class PostJobsTest {
    /**
     * Resets the server and the app's statics before each test, and destroys the screens the test
     * opened after it.
     */
    @Rule
    public final ServerRule server = new ServerRule();
    /**
     * This initializer reads the rule, so the field must stay declared after server; above it,
     * server would still be null here.
     */
    private final ActivityStack screens = server.screens;

    @Test
    public void aVideoPickedOnTheVideoPageGoesOnToItsPreview() throws Exception {
        server.logInFromTheMineTab("zhoutao", "zhoutao106");
        ContentValues video = new ContentValues();
        video.put(MediaStore.Video.Media.RELATIVE_PATH, "DCIM/Camera/");
        video.put(MediaStore.Video.Media.DISPLAY_NAME, "复盘.mp4");
        // The preview's name for the video is this TITLE, not the display name with its .mp4, as
        // the last assertion checks.
        video.put(MediaStore.Video.Media.TITLE, "复盘");
        video.put(MediaStore.Video.Media.DURATION, 125000L);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
        Activity post = screens.start(new Intent(RuntimeEnvironment.getApplication(), PostMsgActivity.class));

        View page = page(post, PostVideoFragment.class);
        // Index 1 is the grid's second child, because tile counts from 0.
        tile(page, 1).findViewById(R.id.iv_images).performClick();
        TextView done = page.findViewById(R.id.select_count);
        assertEquals("(1 /1)完成", done.getText().toString());
        assertTrue(done.isEnabled());
        done.performClick();

        // settle lets the app run and returns the activity now on top, which the done click must
        // have made the video preview.
        Activity preview = screens.settle();
        assertTrue(preview instanceof PostVideoMsgActivity);
        @SuppressWarnings("unchecked")
        List<VideoItem> picked = (List<VideoItem>) preview.getIntent().getSerializableExtra("list");
        assertEquals("复盘", picked.get(0).getName());
    }

    /** The view of the post screen's first page of this kind (视频, 音频...). */
    static View page(Activity post, Class<? extends Fragment> kind) {
        // Fragments are taken in the manager's order, and one without a view yet is passed over.
        for (Fragment f : ((FragmentActivity) post).getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + kind.getSimpleName());
    }

    /** The n-th tile of the page's grid, laid out as on a phone. */
    static View tile(View page, int n) {
        RecyclerView grid = page.findViewById(R.id.recycler);
        // A RecyclerView creates its tiles only in layout, so without this measure and layout
        // getChildAt would return null; the width is exactly 1080 px and the height at most 1920.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 1920);
        // n is a child index from 0 among the laid-out tiles, so a tile beyond the first screenful
        // is null.
        return grid.getChildAt(n);
    }
}
