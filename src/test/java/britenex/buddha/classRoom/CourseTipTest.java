/*
 * Tests tipping from the course detail screen. Unlike the rule-based tests, each test starts its
 * own server and login state and stops the server afterwards. openTipDialog funds account u1001,
 * opens course 2's detail screen, waits, and opens the tip dialog. Each test then submits and
 * checks both accounts' balances on the server, along with the toast.
 */
package britenex.buddha.classRoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.TestServer;
import britenex.buddha.entity.UserInfo;

import com.google.gson.Gson;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;

/** Tipping the teacher from the course detail: the default amount (28) is paid, an empty one is not sent. */
@RunWith(RobolectricTestRunner.class)
public class CourseTipTest {
    /**
     * Created in startServer and stopped in stopServer, so each test sees fresh accounts.
     */
    private ReplacementServer server;
    /**
     * Set by openTipDialog so the tests can read strings and toasts from the same activity.
     */
    private CourseDetailActivity activity;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
        MainApplication.loginToken = TestServer.loginToken();
        MainApplication.userInfo = new Gson().fromJson("{\"Code\":\"u1001\"}", UserInfo.class);
    }

    @After
    public void stopServer() {
        server.stop();
        // userInfo is static, so it is cleared to keep u1001 from leaking into other test classes.
        MainApplication.userInfo = null;
    }

    /**
     * Twenty rounds of a real 50 ms sleep plus 50 ms of looper time (about 1 s in all) give
     * background requests time to answer and their callbacks time to run.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Opens the course detail with a balance of 50 and its tip dialog. */
    private Dialog openTipDialog() throws InterruptedException {
        // 5000 is the balance the comment above calls 50.
        server.account("u1001").addProperty("Balance", 5000);
        activity = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("courseId", 2)).setup().get();
        // Lets the course load before the tip button is pressed.
        idle();
        activity.findViewById(R.id.exceptional).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tipGoesFromTheWalletToTheTeacher() throws Exception {
        Dialog dialog = openTipDialog();
        dialog.findViewById(R.id.submit).performClick();
        idle();

        // 5000 minus the default tip of 2800 (28) leaves 2200.
        assertEquals(2200, server.account("u1001").get("Balance").getAsInt());
        // The 2800 lands on account u1002.
        assertEquals(2800, server.account("u1002").get("Balance").getAsInt());
        assertEquals(activity.getString(R.string.exceptional_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tipWithAnEmptyAmountIsNotSent() throws Exception {
        Dialog dialog = openTipDialog();
        // The amount field is clicked before submit; the assertions expect nothing to be charged.
        dialog.findViewById(R.id.money_et).performClick();
        dialog.findViewById(R.id.submit).performClick();
        idle();

        // The balance is still the 5000 that openTipDialog set, so no payment reached the server.
        assertEquals(5000, server.account("u1001").get("Balance").getAsInt());
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.pay_success)));
    }
}
