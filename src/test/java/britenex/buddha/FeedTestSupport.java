package britenex.buddha;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.entity.UserInfo;
import replacement.ReplacementServer;

/**
 * Base of the feed tests that talk to the replacement server (started before each test, stopped
 * after); signing in as a seeded user and waiting for a screen's background calls.
 */
public abstract class FeedTestSupport {
    protected ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in with a seeded mobile (password 123456) as the given user code. */
    public static void logIn(String mobile, String code) {
        MainApplication.loginToken = (String) User.login(mobile, UtilsMd5.encodeByMD5("123456YOUR_PASSWORD_SALT")).Result;
        MainApplication.userInfo = new Gson().fromJson("{\"Code\":\"" + code + "\"}", UserInfo.class);
    }

    /** Runs the main looper until done is true (background tasks post their results to it). */
    public static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Starts the main screen and opens its feed tab; the tab's list of posts. */
    public static RecyclerView openFeedTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_layout4).performClick();
        StartTest.run(500);
        return main.getSupportFragmentManager().findFragmentByTag("mFragment4").getView().findViewById(R.id.recycler_view);
    }

    /** The text of the post shown in the list's row. */
    public static String content(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.item_dynamic_publish_content)).getText().toString().trim();
    }

    /** Taps the confirm button of the latest two-button dialog. */
    public static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.gcdialog_btn2).performClick();
    }
}
