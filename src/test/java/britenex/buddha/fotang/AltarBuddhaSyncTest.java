/*
 * Seeds the device's Buddha table with Buddha 1 selected and Buddha 2 not, signs in through
 * LoginActivity and waits for the table's selection to change. The test passes only when Buddha 2
 * alone is selected, so the sync must both clear the old selection and set the server's.
 * MainActivity is built first so it exists when the login finishes.
 */
package britenex.buddha.fotang;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.entity.GDBuddhaBean;

/**
 * After signing in (MainActivity hears 80) the altar's Buddhas on the device are selected as the
 * server lists the user's Buddhas.
 */
@RunWith(RobolectricTestRunner.class)
public class AltarBuddhaSyncTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void afterLoginTheAltarSelectionFollowsTheServersBuddhas() throws Exception {
        GDBuddhaDao dao = new GDBuddhaDao(RuntimeEnvironment.getApplication());
        Gson gson = new Gson();
        dao.insertAll(Arrays.asList(gson.fromJson("{\"BuddhaId\":1,\"Selected\":true}", GDBuddhaBean.class),
                gson.fromJson("{\"BuddhaId\":2}", GDBuddhaBean.class)));
        Robolectric.buildActivity(MainActivity.class).setup();
        StartTest.run(500);

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_button).performClick();
        // Both conditions are needed, because a single selected row could still be Buddha 1 before
        // the sync runs.
        Wait.until(() -> selected(dao).size() == 1 && selected(dao).get(0).getBuddhaId() == 2);
        assertEquals(2, selected(dao).get(0).getBuddhaId());
        assertEquals(1, selected(dao).size());
    }

    private static List<GDBuddhaBean> selected(GDBuddhaDao dao) {
        try {
            // Reads the rows whose Selected column is true; the checked exception is rethrown as
            // AssertionError so the lambda in Wait.until can call this.
            return dao.getDao().queryForEq("Selected", true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
