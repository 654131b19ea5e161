/*
 * Opens the recharge screen with a from value of 2, taps recharge, and checks that an unpaid
 * answer only shows the cancel toast. The screen stays open and nothing is posted on the default
 * EventBus.
 */
package britenex.buddha.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.entity.EventBusMessage;

@RunWith(RobolectricTestRunner.class)
public class RechargeHomeActivityTest {

    /**
     * Subscriber that records the type of each EventBusMessage delivered while it is registered;
     * an empty list means no message was posted.
     */
    public static class Events {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onEvent(EventBusMessage message) {
            types.add(message.getType());
        }
    }

    /** The provider stand-in answers unpaid: nothing is credited and no payment is retried. */
    @Test
    public void unpaidRechargeStaysOpenAndTellsNoScreenToRetry() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            RechargeHomeActivity activity = Robolectric.buildActivity(RechargeHomeActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), RechargeHomeActivity.class).putExtra("from", 2))
                    .setup().get();

            // setup() has already driven the activity to resumed, so the click runs against a live
            // layout.
            activity.findViewById(R.id.recharge_btn).performClick();

            assertEquals(activity.getString(R.string.wx_pay_cancel), ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            assertTrue(events.types.isEmpty());
        } finally {
            // Unregistering in finally keeps this subscriber off the shared default bus even when
            // an assertion fails.
            EventBus.getDefault().unregister(events);
        }
    }
}
