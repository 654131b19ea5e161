package britenex.buddha.lifo;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import britenex.buddha.appCenter.SitInMeditation;

/** J12: the meditation centre's totals are the sittings the server holds for the user. */
@RunWith(RobolectricTestRunner.class)
public class ZenCenterActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void theTotalsCountTheUsersSittings() throws Exception {
        TestServer.logIn();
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
