/*
 * Checks that buying a course with no balance is refused. The test fetches course 2 through the
 * app's own DataHandle and AppCallPost request path. It opens the order screen with that course
 * under "data" and presses submit. It expects the screen to start the recharge screen and show the
 * not-enough toast. Finally it asks the server for the bought-course list to confirm that nothing
 * was recorded. The login token is set before each test, so both the test's own requests and the
 * activity's requests go out logged in.
 */
package britenex.buddha.classRoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.TestServer;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.entity.DtoCoursesInfoBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Buying a course from its order screen, with the course the detail screen passes as "data". */
@RunWith(RobolectricTestRunner.class)
public class CoursePayActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void startServer() throws Exception {
        // Set before every test, because the activity's requests and the test's direct DataHandle
        // calls both run against the TestServer rule's server.
        MainApplication.loginToken = TestServer.loginToken();
    }

    @Test
    public void buyingWithNoBalanceIsRefusedAndOffersRecharge() throws Exception {
        DtoCoursesInfoBean course = new DataHandle<>(new DtoCoursesInfoBean())
                .appCallPost(AppCallPost.getCourseInfo(2), new TypeToken<DtoCoursesInfoBean>() {}.getType()).getResult();
        CoursePayActivity activity = Robolectric.buildActivity(CoursePayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CoursePayActivity.class).putExtra("data", course)).setup().get();
        // The label is asserted before submit, so a wrong price from the served course fails here
        // rather than later.
        assertEquals("需支付：30券", ((TextView) activity.findViewById(R.id.pay_money)).getText().toString());

        activity.findViewById(R.id.submit).performClick();
        // Polls up to 100 times, 50 ms apart (about 5 s), draining the main looper each time so
        // the asynchronous purchase reply can post its callback and start the next activity; the
        // loop ends as soon as an intent appears.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }

        // If no activity was started within the polling window, next is still null here and this
        // line throws rather than failing an assertion.
        assertEquals(RechargeHomeActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 keeps a missing "from" extra apart from the expected 1.
        assertEquals(1, next.getIntExtra("from", 0));
        assertEquals(activity.getString(R.string.pay_money_not_enough), ShadowToast.getTextOfLatestToast());
        // The server is asked directly, so the check does not depend on any screen having
        // refreshed.
        List<DtoCoursesInfoBean> bought = new DataHandle<List<DtoCoursesInfoBean>>(null)
                .appCallPost(AppCallPost.ListMyBuy(1, 50), new TypeToken<List<DtoCoursesInfoBean>>() {}.getType()).getResult();
        assertTrue(bought.isEmpty());
    }
}
