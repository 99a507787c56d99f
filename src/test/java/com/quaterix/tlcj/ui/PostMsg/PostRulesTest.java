/*
 * Three Robolectric tests of the post screen. Each runs logged out, because ServerRule's setup
 * clears the stored user, and each uses PostJobsTest's page and tile helpers. Two open the
 * recorder from the audio page's first tile: one saves a recording, the other leaves before
 * recording starts. The third starts the screen with a photo already picked.
 */
package com.quaterix.tlcj.ui.PostMsg;

import static com.quaterix.tlcj.ui.PostMsg.PostJobsTest.page;
import static com.quaterix.tlcj.ui.PostMsg.PostJobsTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.ServerRule;
import com.quaterix.tlcj.ui.PostMsg.Post.PostFragment.PostAudioFragment;
import com.quaterix.tlcj.ui.PostMsg.Post.PostFragment.PostImageTextFragment;
import com.quaterix.tlcj.ui.PostMsg.Post.bean.PhotoItem;
import com.quaterix.tlcj.ui.PostMsg.PostDetailsMsg.PostAudioMsgActivity;
import com.quaterix.tlcj.ui.PostMsg.RecordAudio.RecordAudioActivity;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The audio page of the post screen: a recording made there goes on to its preview. The picture
 * page keeps the photos picked before it opened.
 */
@RunWith(RobolectricTestRunner.class)
public class PostRulesTest {
    @Rule
    public final ServerRule server = new ServerRule();
    /**
     * Must stay after server: this initializer reads the rule, which is null until server is
     * assigned.
     */
    private final ActivityStack screens = server.screens;

    @Test
    public void aRecordingIsSavedAndGoesOnToItsPreview() throws Exception {
        // Storage and microphone permissions are granted on the Robolectric application before any
        // screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Activity post = screens.start(new Intent(RuntimeEnvironment.getApplication(), PostMsgActivity.class));
        // Tile 0 of the audio page opens the recorder, as the next assertion checks.
        tile(page(post, PostAudioFragment.class), 0).findViewById(R.id.iv_oneimage).performClick();
        assertTrue(screens.settle() instanceof RecordAudioActivity);
        screens.click(R.id.image_start);
        // Recording starts a second after the tap once the permissions are held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // click returns the activity on top once the app settles, which here is the audio preview
        // opened by the save.
        Activity preview = screens.click(R.id.tv_save);
        assertTrue(preview instanceof PostAudioMsgActivity);
        // The url extra is a path on disk, and the recording must already have been written there.
        assertTrue(new File(preview.getIntent().getStringExtra("url")).exists());
    }

    @Test
    public void aRecordingThatHasNotStartedWhenItsScreenClosesNeverStarts() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Activity post = screens.start(new Intent(RuntimeEnvironment.getApplication(), PostMsgActivity.class));
        tile(page(post, PostAudioFragment.class), 0).findViewById(R.id.iv_oneimage).performClick();
        // Kept so its field can still be read after the screen closes.
        Activity record = screens.settle();
        screens.click(R.id.image_start);
        // Back is pressed before the one-second delay runs out, so the start is still pending when
        // the screen closes.
        screens.click(R.id.image_back);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // mRecorder stays null only if the pending start was dropped along with the screen.
        assertNull(ReflectionHelpers.getField(record, "mRecorder"));
    }

    @Test
    public void aPhotoPickedBeforeThePicturePageOpenedIsNotOfferedThereAgain() throws Exception {
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera/");
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "走势.jpg");
        // Only the folder and name are given; the DATA column is then read back, so the
        // PhotoItem's path is the one the media store holds for this row.
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        PhotoItem earlier = new PhotoItem();
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            earlier.setPath(row.getString(0));
        }
        ArrayList<PhotoItem> picked = new ArrayList<>();
        picked.add(earlier);
        // The earlier pick goes in the "list" extra as an ArrayList, which putExtra takes as a
        // Serializable.
        Activity post = screens.start(new Intent(RuntimeEnvironment.getApplication(), PostMsgActivity.class).putExtra("list", picked));

        View page = page(post, PostImageTextFragment.class);
        // The counter reads one of nine, so the earlier photo counts as picked even though no tile
        // was tapped.
        assertEquals("(1 /9)完成", ((TextView) page.findViewById(R.id.select_count)).getText().toString());
        // the camera tile alone
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }
}
