/*
 * Publishes a picture post from the sign card's extras. Logged in, the text and picture go up and
 * the screen closes. The test checks that the newest server post has an uploaded media path, and
 * that the feed tab shows the new text first. Logged out, submit must open the login screen with a
 * toast, and nothing may reach the server. signCardIntent writes a real JPEG to the cache and
 * builds the extras both tests use.
 */
package britenex.buddha.dynamics.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import britenex.buddha.FeedTestSupport;
import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.login.activity.LoginActivity;

/** The sign picture published as a post, with a text, goes up and the feed tab shows it first; signed out, 发布 asks for a login. */
@RunWith(RobolectricTestRunner.class)
public class DynamicPulishActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void thePublishedPictureShowsFirstInTheFeed() throws Exception {
        // The first test logs in; the second never does, which is what makes it the signed-out
        // case.
        TestServer.logIn();
        DynamicPulishActivity publish = Robolectric.buildActivity(DynamicPulishActivity.class, signCardIntent()).setup().get();
        ((EditText) publish.findViewById(R.id.dynamic_text)).setText("今日一签，随喜");
        publish.findViewById(R.id.dynamic_submit).performClick();
        // Waits until the screen finishes, which follows a completed submit.
        Wait.until(publish::isFinishing);
        // The newest post on the server carries a media path from the upload.
        assertTrue(AppCallPost.ListDynamic(1, 1, 0).toString().contains("/Media/upload/"));

        RecyclerView list = FeedTestSupport.openFeedTab();
        // The feed shows four rows once it has loaded, with the new post among them.
        Wait.until(() -> list.getChildCount() == 4);
        assertEquals("今日一签，随喜", FeedTestSupport.content(list, 0));
    }

    @Test
    public void signedOutPublishingOpensTheLoginScreenAndPostsNothing() throws Exception {
        DynamicPulishActivity publish = Robolectric.buildActivity(DynamicPulishActivity.class, signCardIntent()).setup().get();
        ((EditText) publish.findViewById(R.id.dynamic_text)).setText("今日一签，随喜");
        publish.findViewById(R.id.dynamic_submit).performClick();
        // Runs queued work for 1000 ms so any request or screen start from the click has taken
        // place before the checks.
        StartTest.run(1000);

        assertEquals(LoginActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The server's first ten posts hold no text from this attempt.
        assertFalse(AppCallPost.ListDynamic(1, 10, 0).toString().contains("今日一签"));
    }

    /** The extras the sign card's share sheet passes: its saved picture, no topic. */
    private static Intent signCardIntent() throws Exception {
        // A real 8×8 JPEG is written into the cache, so the media path points at a readable file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fotang.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        MediasItem item = new MediasItem();
        item.setItemId("certificate");
        // Media type 1 is the type this post's picture carries in the extras.
        item.setMediaType(1);
        item.setMediaPath(picture.getPath());
        item.setThumbnailPath(picture.getPath());
        return new Intent(RuntimeEnvironment.getApplication(), DynamicPulishActivity.class)
                .putExtra("media_result", item).putExtra("publish_dynamic_for_theme", (java.io.Serializable) null);
    }
}
