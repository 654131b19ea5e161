package britenex.buddha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import britenex.buddha.appCenter.AppCallPost;

/** Job 16: a timed sit counts down, ends, and the server holds the session. */
@RunWith(RobolectricTestRunner.class)
public class MeditationTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void aSitThatRunsOutIsPostedToTheServer() throws Exception {
        TestServer.logIn();
        Meditation sit = Robolectric.buildActivity(Meditation.class).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        StartTest.run(2000);

        assertEquals(sit.getString(R.string.end_already), ((TextView) sit.findViewById(R.id.mt_text_time)).getText().toString());
        String totals = AppCallPost.GetSitInfoAll().toString();
        assertTrue(totals, totals.contains("\"TotalTimes\":1"));
    }
}
