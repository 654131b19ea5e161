/*
 * Checks the meditation centre against a TestServer created for each test. Two posted sittings set
 * the all-time totals. Start goes through the breathing step to the sit, and skipping that step
 * makes the next start go straight to Meditation. 更多 pages through 25 sitters. The date strip
 * marks the chosen date. On a fixed 360x640dp screen, each tab, number and start view shows text
 * on screen. StartTest.run is given a span in milliseconds between steps so that loads and UI
 * updates can finish.
 */
package britenex.buddha.lifo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.activity.Meditation;
import britenex.buddha.appCenter.SitInMeditation;
import britenex.buddha.utils.DateUtil;

/** The meditation centre's totals are the sittings the server holds for the user; its start reaches the sit; 更多 lists everyone sitting now. */
@RunWith(RobolectricTestRunner.class)
public class ZenCenterActivityTest {
    /**
     * JUnit makes a new test instance for each method, so each test gets its own TestServer.
     */
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void theTotalsCountTheUsersSittings() throws Exception {
        // The user must be logged in first so that the sittings are posted for that account.
        TestServer.logIn();
        // There are two sittings on one calendar day, so the all-time tab is expected to show 2
        // for total_time and 1 for total_days.
        SitInMeditation.sitInMeditationPost("2026-01-05 08:00:00", "2026-01-05 08:10:00");
        SitInMeditation.sitInMeditationPost("2026-01-05 09:00:00", "2026-01-05 09:05:00");

        ZenCenterActivity zen = Robolectric.buildActivity(ZenCenterActivity.class).setup().get();
        StartTest.run(2000);
        // The totals are read on the all-time tab, so cur_total is tapped first.
        zen.findViewById(R.id.cur_total).performClick();
        StartTest.run(300);

        assertEquals("2", ((TextView) zen.findViewById(R.id.total_time)).getText().toString());
        assertEquals("1", ((TextView) zen.findViewById(R.id.total_days)).getText().toString());
    }

    @Test
    public void startGoesThroughTheBreathingStepToTheSitAndCanSkipItNextTime() throws Exception {
        TestServer.logIn();
        ZenCenterActivity zen = Robolectric.buildActivity(ZenCenterActivity.class).setup().get();
        zen.findViewById(R.id.zen_start_zen).performClick();
        MeditationPranayamaActivity pranayama = Robolectric.buildActivity(MeditationPranayamaActivity.class,
                shadowOf(zen).getNextStartedActivity()).setup().get();

        // Skip is ticked before start, and start then opens Meditation for a result with request
        // code 32.
        pranayama.findViewById(R.id.pranayama_skip).performClick();
        pranayama.findViewById(R.id.pranayama_start).performClick();
        ShadowActivity.IntentForResult sit = shadowOf(pranayama).getNextStartedActivityForResult();
        assertEquals(Meditation.class.getName(), sit.intent.getComponent().getClassName());
        assertEquals(32, sit.requestCode);

        StartTest.run(300);
        // After the skip, a second start from the centre opens Meditation directly.
        zen.findViewById(R.id.zen_start_zen).performClick();
        assertEquals(Meditation.class.getName(), shadowOf(zen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreSittersListsEveryoneSittingNowAPageAtATime() throws Exception {
        // 25 sitters with codes s0 to s24 are appended to the server's users before the screen
        // opens, all starting at the same time.
        JsonArray users = TestServer.data(server.server()).getAsJsonArray("users");
        for (int i = 0; i < 25; i++) {
            JsonObject sitter = new JsonObject();
            sitter.addProperty("Code", "s" + i);
            sitter.addProperty("Name", "坐者" + i);
            sitter.addProperty("SitStartTime", "2026-01-05 08:00:00");
            users.add(sitter);
        }
        ZenCenterActivity zen = Robolectric.buildActivity(ZenCenterActivity.class).setup().get();
        StartTest.run(300);
        zen.findViewById(R.id.load_more).performClick();
        MeditationNumberActivity all = Robolectric.buildActivity(MeditationNumberActivity.class,
                shadowOf(zen).getNextStartedActivity()).setup().get();
        RecyclerView list = all.findViewById(R.id.recycler_view);
        // The test waits only for the first page, and the rest arrive after the pull-up below.
        Wait.until(() -> list.getAdapter().getItemCount() > 0);

        // Pulling up on smart_refresh loads further pages, and a count of 25 means every sitter
        // has been listed.
        StartTest.pullUp(all.findViewById(R.id.smart_refresh), list);
        Wait.until(() -> list.getAdapter().getItemCount() == 25);

        assertEquals(25, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        // Tapping a row passes that sitter's Code as user_code, and the first row is s0.
        assertEquals("s0", shadowOf(all).getNextStartedActivity().getStringExtra("user_code"));
    }

    @Test
    public void theDateStripEnlargesTheChosenDateAndATapMovesItThere() throws Exception {
        ZenCenterActivity zen = Robolectric.buildActivity(ZenCenterActivity.class).setup().get();
        RecyclerView strip = zen.findViewById(R.id.zen_recycler);
        StartTest.run(300);
        // The strip starts with today's date, as given by DateUtil.getDateText(0), selected.
        assertEquals(DateUtil.getDateText(0), selectedDate(strip));

        TextView first = strip.getChildAt(0).findViewById(R.id.item_zen_text);
        String date = first.getText().toString();
        // Tapping the first visible cell should move the selection onto its date.
        first.performClick();
        StartTest.run(300);
        assertEquals(date, selectedDate(strip));
    }

    /**
     * Returns the text of the first selected cell among the attached children, or null if no
     * attached cell is selected. Cells scrolled out of view are not checked.
     */
    private static String selectedDate(RecyclerView strip) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView cell = strip.getChildAt(i).findViewById(R.id.item_zen_text);
            if (cell.isSelected()) {
                return cell.getText().toString();
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void theTabsNumbersAndStartLieOnTheScreenWithTheirWords() {
        ZenCenterActivity zen = Robolectric.buildActivity(ZenCenterActivity.class).setup().get();
        for (int id : new int[]{R.id.cur_today, R.id.cur_week, R.id.cur_month, R.id.cur_total, R.id.total_days,
                R.id.total_time, R.id.average_time, R.id.average_time_1, R.id.longest_single, R.id.zen_start_zen}) {
            TextView view = zen.findViewById(id);
            // The failure message is the resource entry name, so a failing view is named. Each
            // view must be on screen and have non-empty text.
            assertTrue(zen.getResources().getResourceEntryName(id), StartTest.onScreen(view) && view.getText().length() > 0);
        }
    }
}
