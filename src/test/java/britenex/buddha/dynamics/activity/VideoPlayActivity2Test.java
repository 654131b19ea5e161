/*
 * Opens the feed tab, finds the row whose video layout is visible and checks that tapping it
 * starts VideoPlayActivity2 with the video's full address on the test server. The player is built
 * from the recorded intent, and its VideoView's URI is read through its Robolectric shadow.
 */
package britenex.buddha.dynamics.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import britenex.buddha.FeedTestSupport;
import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;

/** In the feed tab, a post's video opens the player with the video's address. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivity2Test {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void aVideoRowOpensThePlayerWithItsAddress() throws Exception {
        RecyclerView list = FeedTestSupport.openFeedTab();
        Wait.until(() -> list.getAdapter().getItemCount() == 4);
        // The post with the video is the oldest, the last row.
        list.scrollToPosition(3);
        // The scroll lets the last row be laid out so findViewHolderForAdapterPosition can return
        // it, and the short run gives the layout time to happen.
        StartTest.run(100);
        View video = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_dynamic_publish_video_layout);
        assertEquals(View.VISIBLE, video.getVisibility());

        video.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoPlayActivity2 player = Robolectric.buildActivity(VideoPlayActivity2.class, next).setup().get();
        VideoView view = player.findViewById(R.id.video_play_view);
        // The server's port is only known at run time, so the expected address is built from it.
        assertEquals("http://127.0.0.1:" + server.server().getPort() + "/Media/video/1.mp4", shadowOf(view).getVideoURIString());
    }
}
