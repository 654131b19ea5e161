package britenex.buddha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.entity.UserInfo;
import replacement.ReplacementServer;

/** Job 16: a timed sit counts down, ends, and the server holds the session. */
@RunWith(RobolectricTestRunner.class)
public class MeditationTest {
    private ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aSitThatRunsOutIsPostedToTheServer() throws Exception {
        MainApplication.loginToken = (String) User.login("13800000001", UtilsMd5.encodeByMD5("123456YOUR_PASSWORD_SALT")).Result;
        MainApplication.userInfo = new UserInfo();
        Meditation sit = Robolectric.buildActivity(Meditation.class).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        StartTest.run(2000);

        assertEquals(sit.getString(R.string.end_already), ((TextView) sit.findViewById(R.id.mt_text_time)).getText().toString());
        String totals = AppCallPost.GetSitInfoAll().toString();
        assertTrue(totals, totals.contains("\"TotalTimes\":1"));
    }
}
