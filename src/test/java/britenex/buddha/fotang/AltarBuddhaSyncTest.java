package britenex.buddha.fotang;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import britenex.buddha.MainActivity;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.utils.PreferencesUtils;

/**
 * After login (the saved token, MainActivity.autoLogin) the altar's Buddhas on the device are
 * selected as the server lists the user's Buddhas.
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
        PreferencesUtils.o(RuntimeEnvironment.getApplication(), TestServer.loginToken());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartTest.run(500);

        main.autoLogin();
        Wait.until(() -> selected(dao).size() == 1 && selected(dao).get(0).getBuddhaId() == 2);
        assertEquals(2, selected(dao).get(0).getBuddhaId());
        assertEquals(1, selected(dao).size());
    }

    private static List<GDBuddhaBean> selected(GDBuddhaDao dao) {
        try {
            return dao.getDao().queryForEq("Selected", true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
