package britenex.buddha.lifo;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import britenex.buddha.appCenter.SitInMeditation;
import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.entity.UserInfo;
import replacement.ReplacementServer;

/** J12: the meditation centre's totals are the sittings the server holds for the user. */
@RunWith(RobolectricTestRunner.class)
public class ZenCenterActivityTest {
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
    public void theTotalsCountTheUsersSittings() throws Exception {
        MainApplication.loginToken = (String) User.login("13800000001", UtilsMd5.encodeByMD5("123456YOUR_PASSWORD_SALT")).Result;
        MainApplication.userInfo = new UserInfo();
        SitInMeditation.sitInMeditationPost("2026-01-05 08:00:00", "2026-01-05 08:10:00");
        SitInMeditation.sitInMeditationPost("2026-01-05 09:00:00", "2026-01-05 09:05:00");

        ZenCenterActivity zen = Robolectric.buildActivity(ZenCenterActivity.class).setup().get();
        StartTest.run(2000);
        zen.findViewById(R.id.cur_total).performClick();
        StartTest.run(300);

        assertEquals("2", ((TextView) zen.findViewById(R.id.total_time)).getText().toString());
        assertEquals("1", ((TextView) zen.findViewById(R.id.total_days)).getText().toString());
    }
}
