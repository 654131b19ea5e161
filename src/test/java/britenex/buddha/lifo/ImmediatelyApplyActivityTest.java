/*
 * Fills in and submits the apply form for activity 1, then fetches that activity from the server
 * again to confirm its sign-up count rose by one. signUps reads the count straight through
 * DataHandle, so the check does not depend on what the screen shows. The address comes from the
 * province and city lists in the picker dialog, chosen by position.
 */
package britenex.buddha.lifo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.TempleActive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ImmediatelyApplyActivityTest extends LifoServerTest {
    private static int signUps() {
        // A DataHandle seeded with an empty TempleActive posts GetActiveById(1) and parses the
        // answer as a TempleActive.
        return new DataHandle<>(new TempleActive()).appCallPost(AppCallPost.GetActiveById(1), TempleActive.class).getResult().getSignUpNums();
    }

    @Test
    public void applyWithCityFromThePicker() throws Exception {
        // Read first, so the check below compares against the count as it stood before this
        // submission.
        int before = signUps();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImmediatelyApplyActivity.class).putExtra("active_id", 1);
        ImmediatelyApplyActivity activity = Robolectric.buildActivity(ImmediatelyApplyActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.input_name)).setText("明心");
        activity.findViewById(R.id.select_address).performClick();
        // Lets the picker dialog show before its lists are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView provinces = ShadowDialog.getLatestDialog().findViewById(R.id.province_list);
        provinces.performItemClick(null, 10, 0); // 江苏
        // Read from the latest dialog again after the province is chosen.
        ListView cities = ShadowDialog.getLatestDialog().findViewById(R.id.city_list);
        cities.performItemClick(null, 2, 0); // 苏州
        // The province and city names are joined with no separator.
        assertEquals("江苏苏州", ((TextView) activity.findViewById(R.id.select_address)).getText().toString());
        ((EditText) activity.findViewById(R.id.input_age)).setText("30");
        ((EditText) activity.findViewById(R.id.input_contact_way)).setText("13800000001");
        activity.findViewById(R.id.submit).performClick();
        // waitUntil can time out without failing, so the next line asserts the finish itself.
        waitUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(before + 1, signUps());
    }
}
