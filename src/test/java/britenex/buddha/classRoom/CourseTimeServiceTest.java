/*
 * Runs the sleep-timer service on the main looper for 15 minutes and checks what it posts on
 * EventBus. The test registers itself as a subscriber and starts the service with ACTION_START and
 * a time of 15. It advances the looper 16 minutes and then unregisters. It then checks four
 * things: the foreground notification, the first posted content "15:00", type 411 on the last
 * message, and select_position reset to 0.
 */
package britenex.buddha.classRoom.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.utils.SpUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sleep timer counts down in the foreground and ends with 411, clearing the choice. */
@RunWith(RobolectricTestRunner.class)
public class CourseTimeServiceTest {
    /**
     * Every EventBusMessage posted while the test is registered lands here, in the order it was
     * delivered.
     */
    private final List<EventBusMessage> messages = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusMessage message) {
        messages.add(message);
    }

    @Test
    public void fifteenMinutesTickAndEnd() {
        // Starting at 1 makes the reset to 0 visible; if it stayed 1 the last assertion would
        // fail.
        SpUtil.putInt(RuntimeEnvironment.getApplication(), "select_position", 1);
        EventBus.getDefault().register(this);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CourseTimeService.class)
                .setAction(CourseTimeService.ACTION_START).putExtra("time", 15);
        // Runs onCreate and then onStartCommand with flags 0 and start id 1, as the system would
        // for a first start.
        CourseTimeService service = Robolectric.buildService(CourseTimeService.class, start).create().startCommand(0, 1).get();

        // 16 minutes of looper time runs past the 15-minute countdown, so its final message is
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        // Unregisters before the assertions, so the static default bus does not hold this test
        // instance into later tests.
        EventBus.getDefault().unregister(this);

        assertTrue(shadowOf(service).isLastForegroundNotificationAttached());
        assertEquals("15:00", messages.get(0).getContent());
        assertEquals(411, messages.get(messages.size() - 1).getType());
        // The default of -1 separates a missing key from the reset value 0.
        assertEquals(0, SpUtil.getInt(RuntimeEnvironment.getApplication(), "select_position", -1));
    }
}
