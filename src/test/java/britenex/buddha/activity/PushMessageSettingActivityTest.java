/*
 * Opens Settings and follows its push-message row into the switch screen, using the intent
 * Settings started. The test flips the switch and finishes that screen. Pausing and resuming
 * Settings then has to bring its tip from open to not open.
 */
package britenex.buddha.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import britenex.buddha.R;
import britenex.buddha.TestServer;

/** Job: turn push messages off from Settings; Settings shows it off. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageSettingActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void theSwitchedOffStateShowsInSettings() {
        ActivityController<SettingAcitvity> settings = Robolectric.buildActivity(SettingAcitvity.class).setup();
        TextView push = settings.get().findViewById(R.id.push_message_tip);
        assertEquals(settings.get().getString(R.string.open), push.getText().toString());

        settings.get().findViewById(R.id.push_message_layout).performClick();
        PushMessageSettingActivity screen = Robolectric.buildActivity(PushMessageSettingActivity.class,
                shadowOf(settings.get()).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.setting_switch).performClick();
        screen.finish();
        // The tip view was looked up before, so the same view must show the new text after resume,
        // with no relaunch.
        settings.pause().resume();

        assertEquals(settings.get().getString(R.string.not_open), push.getText().toString());
    }
}
