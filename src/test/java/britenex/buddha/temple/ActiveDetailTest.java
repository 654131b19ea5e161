/*
 * Tests signing up for a temple activity from its detail screen through to the server's sign-up
 * count, each against a fresh ReplacementServer that logIn starts and stop shuts down. Each test
 * calls signUpFrom, which opens ActiveDetail for an activity id, taps its sign-up button and
 * returns the intent it starts. It then hands that intent to fillIn, which builds
 * WriteInformation, fills in name and mobile, and submits. Activity 2 is free, so the form should
 * close and the count should become 1. Activity 3 is priced with no balance, so a recharge screen
 * should open while the count stays 0.
 */
package britenex.buddha.temple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.LampsTestSupport;
import britenex.buddha.Wait;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.entity.TempleActive;
import replacement.ReplacementServer;

/** Job: temple activity detail and sign-up. */
@RunWith(RobolectricTestRunner.class)
public class ActiveDetailTest {
    /**
     * Replaced before each test by logIn and stopped in stop after it.
     */
    private ReplacementServer server;

    @Before
    public void logIn() throws Exception {
        server = LampsTestSupport.logIn();
    }

    @After
    public void stop() {
        server.stop();
        // The signed-in user is held in a static field, so it is cleared here to keep it from
        // carrying into the next test, which logs in again.
        MainApplication.userInfo = null;
    }

    /** Opens an activity's detail as a caller would and taps its sign-up button. */
    private Intent signUpFrom(int activeId) throws Exception {
        // Id picks the activity; turn_type_id is fixed at 100 for both tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActiveDetail.class)
                .putExtra("Id", activeId).putExtra("turn_type_id", 100);
        ActiveDetail detail = Robolectric.buildActivity(ActiveDetail.class, intent).setup().get();
        TextView submit = detail.findViewById(R.id.submit_active);
        // The label is read and the button clicked only once it is enabled.
        Wait.until(submit::isEnabled);
        assertEquals("我要报名", submit.getText().toString());
        submit.performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities;
        // it is checked to target WriteInformation and returned unchanged.
        Intent form = shadowOf(detail).getNextStartedActivity();
        assertEquals(WriteInformation.class.getName(), form.getComponent().getClassName());
        return form;
    }

    private static WriteInformation fillIn(Intent form) {
        // The form is built from the very intent ActiveDetail started, so its extras, such as
        // price, reach WriteInformation.
        WriteInformation activity = Robolectric.buildActivity(WriteInformation.class, form).setup().get();
        ((EditText) activity.findViewById(R.id.input_name)).setText("明心");
        ((EditText) activity.findViewById(R.id.input_mobile)).setText("13800000001");
        activity.findViewById(R.id.submit).performClick();
        return activity;
    }

    @Test
    public void freeSignUpIsRecorded() throws Exception {
        WriteInformation activity = fillIn(signUpFrom(2));
        // The form finishing marks the submit as done before the toast and count are checked.
        Wait.until(activity::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The count is read back with a new call for activity 2, not taken from the screen, so it
        // shows what the server recorded.
        TempleActive active = new DataHandle<>(new TempleActive()).appCallPost(AppCallPost.GetActiveById(2),
                new TypeToken<TempleActive>() {}.getType()).getResult();
        assertEquals(1, active.getSignUpNums());
    }

    @Test
    public void paidSignUpWithNoBalanceIsRefused() throws Exception {
        Intent form = signUpFrom(3);
        // Activity 3's price travels as the text "18" in the price extra.
        assertEquals("18", form.getStringExtra("price"));
        WriteInformation activity = fillIn(form);
        // peekNextStartedActivity looks without removing, so getNextStartedActivity below still
        // finds the same intent.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(RechargeHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With no balance the form stays open while the recharge screen starts.
        assertTrue(!activity.isFinishing());
        TempleActive active = new DataHandle<>(new TempleActive()).appCallPost(AppCallPost.GetActiveById(3),
                new TypeToken<TempleActive>() {}.getType()).getResult();
        // The refused sign-up leaves the count at 0.
        assertEquals(0, active.getSignUpNums());
    }
}
