/*
 * Starts EnergizeActivity against the test server, checks that its grid shows the offerings' names
 * and prices, then taps the third one. The tap must open ExcessTributeDialog with its pager on the
 * same position. MainApplication.appConfig is static, so the test sets it before the activity
 * starts and clears it afterwards.
 */
package britenex.buddha.energize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.fotang.view.ExcessTributeDialog;

/** Energize lists the server's offerings; a tapped one opens the offering dialog on it. */
@RunWith(RobolectricTestRunner.class)
public class EnergizeActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @After
    public void clear() {
        // Cleared so the static config does not leak into later tests in the same process.
        MainApplication.appConfig = null;
    }

    @Test
    public void listsTheOfferingsAndATapOpensItsDialog() throws Exception {
        TestServer.logIn();
        // The switch set MainActivity keeps, as the home tab has it before its 加持 slot opens this.
        MainApplication.appConfig = new Gson().fromJson("{\"PrayControl\":{\"PrayPicTypeId\":1}}", SystemSwitchSetBean.class);
        EnergizeActivity activity = Robolectric.setupActivity(EnergizeActivity.class);
        RecyclerView grid = activity.findViewById(R.id.energize_recycler);
        // The grid fills after the server answers, so the test waits for its three cells.
        Wait.until(() -> grid.getChildCount() == 3);
        List<String> shown = StartTest.shown(grid);
        // 檀香's cell shows its price as 6 followed by the quan string; the list is printed as the
        // message on failure.
        assertTrue(shown.toString(), shown.containsAll(List.of("清水", "鲜花", "6" + activity.getString(R.string.quan), "檀香")));

        grid.getChildAt(2).findViewById(R.id.layout).performClick();
        ExcessTributeDialog dialog = (ExcessTributeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Position 2 is the cell that was tapped, so the dialog opens on the offering the user
        // chose.
        assertEquals(2, ((ViewPager) dialog.findViewById(R.id.release_viewpager)).getCurrentItem());
    }
}
