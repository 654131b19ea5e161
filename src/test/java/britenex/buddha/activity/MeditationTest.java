/*
 * Two tests of the sitting screen, each with a fresh server from the TestServer rule. One lets a
 * timed sit run out on the paused main looper and then asks the server for the user's sitting
 * totals. The other renders with native graphics at a fixed screen size and taps the back, play
 * and duration controls where they lie on the screen.
 */
package britenex.buddha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.memorial_hall.constants.MemorialHallConstants;

/** Job 16: a timed sit counts down, ends, and the server holds the session. */
@RunWith(RobolectricTestRunner.class)
public class MeditationTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void aSitThatRunsOutIsPostedToTheServer() throws Exception {
        // Logging in first matters: the finished session is read back from the server for this
        // user.
        TestServer.logIn();
        Meditation sit = Robolectric.buildActivity(Meditation.class).setup().get();

        // Moves the paused looper's clock on by 61 minutes, so a countdown of up to an hour runs
        // out; StartTest.run then gives the background post time to reach the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        StartTest.run(2000);

        assertEquals(sit.getString(R.string.end_already), ((TextView) sit.findViewById(R.id.mt_text_time)).getText().toString());
        String totals = AppCallPost.GetSitInfoAll().toString();
        // Matches the raw JSON text, so it relies on the server writing TotalTimes with no spaces
        // around the colon.
        assertTrue(totals, totals.contains("\"TotalTimes\":1"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void backPlayPauseAndTheDurationLieOnTheScreenAndAnswerATap() {
        // the bundled sitting music plays
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://britenex.buddha/" + MemorialHallConstants.c[0]),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
        Meditation sit = Robolectric.buildActivity(Meditation.class).setup().get();
        View back = sit.findViewById(R.id.title_back), play = sit.findViewById(R.id.meditation_playOrStop),
                duration = sit.findViewById(R.id.ll_meditation_time);
        // The qualifiers fix the screen at 360 by 640 dp, so these layout positions are the same
        // on every run.
        assertTrue(StartTest.onScreen(back) && StartTest.onScreen(play) && StartTest.onScreen(duration));

        StartTest.tap(play);
        assertEquals(View.VISIBLE, sit.findViewById(R.id.meditation_music_play).getVisibility());
        StartTest.tap(duration);
        // The duration picker is an alert dialog whose first choice should be five minutes; it is
        // dismissed so the back tap reaches the activity.
        assertEquals("5分钟", ShadowAlertDialog.getLatestAlertDialog().getListView().getItemAtPosition(0));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        StartTest.tap(back);
        // Back finishes the activity instead of opening another screen.
        assertTrue(sit.isFinishing());
    }
}
