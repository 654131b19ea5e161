/*
 * Logs in, opens the sign screen and waits for both the success dialog and the picture pager,
 * because opening the screen signs the user in for today. It checks the streak text, the button
 * label, the dialog text formatted with 1 and 5, the two pictures and the rules link. A second
 * test checks that back closes the screen without starting another.
 */
package britenex.buddha.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.constant.HttpConstant;
import replacement.ReplacementServer;

/** Job: sign in for today on opening the sign screen and see the streak and the sign pictures. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {
    /**
     * Started and stopped by hand here, not through the TestServer rule.
     */
    private ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
        TestServer.logIn();
    }

    @After
    public void stopServer() {
        // Lets queued main-looper work run before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void openingSignsInAndShowsTheStreak() throws Exception {
        SignActivity activity = Robolectric.setupActivity(SignActivity.class);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Waiting on both means neither check below runs before its result has reached the screen.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && pager.getAdapter() != null);

        // A seeded user signing for the first time has a streak of one.
        assertEquals(String.format(activity.getString(R.string.alrealy_sign), 1),
                ((TextView) activity.findViewById(R.id.alrealy_sign)).getText().toString());
        assertEquals(activity.getString(R.string.sign_merit), ((TextView) activity.findViewById(R.id.sign_btn)).getText().toString());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(String.format(activity.getString(R.string.sign_everyday_success_tip), 1, 5),
                ((TextView) tip.findViewById(R.id.tip_text)).getText().toString());
        assertEquals(2, pager.getAdapter().getCount());

        // Here title_text1 opens the sign rules: a CommonHtmlActivity given the rules URL as its
        // url extra.
        activity.findViewById(R.id.title_text1).performClick();
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonHtmlActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(HttpConstant.signSmUrl, rules.getStringExtra("url"));
    }

    @Test
    public void theBackArrowClosesTheScreen() throws Exception {
        SignActivity activity = Robolectric.setupActivity(SignActivity.class);
        StartTest.tap(activity.findViewById(R.id.title_back));
        // No screen is started; the tap only finishes this one.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(true, activity.isFinishing());
    }
}
