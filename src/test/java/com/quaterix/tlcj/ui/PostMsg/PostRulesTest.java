package com.quaterix.tlcj.ui.PostMsg;

import static com.quaterix.tlcj.ui.PostMsg.PostJobsTest.page;
import static com.quaterix.tlcj.ui.PostMsg.PostJobsTest.tile;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.PostMsg.Post.PostFragment.PostAudioFragment;
import com.quaterix.tlcj.ui.PostMsg.PostDetailsMsg.PostAudioMsgActivity;
import com.quaterix.tlcj.ui.PostMsg.RecordAudio.RecordAudioActivity;
import java.io.File;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The audio page of the post screen: a recording made there goes on to its preview. */
@RunWith(RobolectricTestRunner.class)
public class PostRulesTest {
    @Rule
    public final ServerRule server = new ServerRule();
    private final ActivityStack screens = server.screens;

    @Test
    public void aRecordingIsSavedAndGoesOnToItsPreview() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Activity post = screens.start(new Intent(RuntimeEnvironment.getApplication(), PostMsgActivity.class));
        tile(page(post, PostAudioFragment.class), 0).findViewById(R.id.iv_oneimage).performClick();
        assertTrue(screens.settle() instanceof RecordAudioActivity);
        screens.click(R.id.image_start);
        // Recording starts a second after the tap once the permissions are held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity preview = screens.click(R.id.tv_save);
        assertTrue(preview instanceof PostAudioMsgActivity);
        assertTrue(new File(preview.getIntent().getStringExtra("url")).exists());
    }

    @Test
    public void aRecordingThatHasNotStartedWhenItsScreenClosesNeverStarts() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Activity post = screens.start(new Intent(RuntimeEnvironment.getApplication(), PostMsgActivity.class));
        tile(page(post, PostAudioFragment.class), 0).findViewById(R.id.iv_oneimage).performClick();
        Activity record = screens.settle();
        screens.click(R.id.image_start);
        screens.click(R.id.image_back);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ReflectionHelpers.getField(record, "mRecorder"));
    }
}
