/*
 * Each test starts a server, logs in and opens the feedback screen. A picture is picked through
 * the album screen, by answering the picker it starts with a small file written to the cache. The
 * sending test then taps submit again and again until the wait-for-upload toast stops. A failed
 * upload, forced by stopping the server first, leaves a delete mark on the picture, and a text
 * that is too short is refused on the spot.
 */
package britenex.buddha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import britenex.buddha.R;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.talk.publish.AlbumActivity;
import replacement.ReplacementServer;

/** Job: send feedback of 5–400 characters, with a picture; too short a text is refused. */
@RunWith(RobolectricTestRunner.class)
public class SuggestActivityTest {
    private ReplacementServer server;
    /**
     * Opened fresh before each test, after logging in, so feedback is sent as the first seeded
     * user.
     */
    private SuggestActivity activity;

    @Before
    public void open() throws Exception {
        server = TestServer.start();
        TestServer.logIn();
        activity = Robolectric.setupActivity(SuggestActivity.class);
    }

    @After
    public void stopServer() {
        // As in the other screen tests, queued looper work runs before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Picks one picture through the album screen. */
    private void pickAPicture() throws Exception {
        GridView grid = activity.findViewById(R.id.noScrollgridview);
        // Tapping cell 0 while no picture is picked opens the album screen, which is built from
        // the started intent so it keeps its extras.
        grid.performItemClick(null, 0, 0);
        Intent albumIntent = shadowOf(activity).getNextStartedActivity();
        ActivityController<AlbumActivity> album = Robolectric.buildActivity(AlbumActivity.class, albumIntent).setup();
        File picture = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Three bytes are enough: the test needs a file to upload, not a real image.
            out.write(new byte[]{1, 2, 3});
        }
        Intent picker = shadowOf(album.get()).getNextStartedActivityForResult().intent;
        // Answers the album's picker request with RESULT_OK and the file's URI, after which the
        // album screen has to finish with the picture picked.
        shadowOf(album.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(album.get().isFinishing());
    }

    @Test
    public void feedbackWithAPictureIsSent() throws Exception {
        pickAPicture();
        // "1/3" is one picture out of the three allowed.
        assertEquals("1/3", ((TextView) activity.findViewById(R.id.suggest_pic_length)).getText().toString());

        ((EditText) activity.findViewById(R.id.edit_suggest)).setText("希望增加夜间模式");
        String waitForUpload = activity.getString(R.string.commit_suggest_wait_upload_pic);
        // While the picture is still uploading, submit only shows the wait toast, so it is tapped
        // each poll. The toast is reset first so an old toast cannot end the loop.
        Wait.until(() -> {
            ShadowToast.reset();
            activity.findViewById(R.id.submit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return !waitForUpload.equals(ShadowToast.getTextOfLatestToast());
        });
        // A successful send finishes the screen and shows the success toast.
        Wait.until(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.commit_suggest_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureWhoseUploadFailedCanBeRemoved() throws Exception {
        // With the server stopped first, the picture's upload fails.
        server.stop();
        pickAPicture();
        GridView grid = activity.findViewById(R.id.noScrollgridview);
        // A fresh cell view is built on each poll, because the delete mark shows only once the
        // failure reaches the adapter.
        Wait.until(() -> grid.getAdapter().getView(0, null, grid).findViewById(R.id.grid_delete).getVisibility() == View.VISIBLE);
        View delete = grid.getAdapter().getView(0, null, grid).findViewById(R.id.grid_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Removing the picture brings the count back to 0 of 3.
        assertEquals("0/3", ((TextView) activity.findViewById(R.id.suggest_pic_length)).getText().toString());
    }

    @Test
    public void tooShortFeedbackIsRefused() {
        ((EditText) activity.findViewById(R.id.edit_suggest)).setText("太短");
        // Two characters is below the 5-character minimum, so submit is refused with the length
        // toast and the screen stays open.
        activity.findViewById(R.id.submit).performClick();

        assertEquals(activity.getString(R.string.suggest_content_length_limit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
