/*
 * Hosts MeasurementFragment in a bare FragmentActivity and waits for its list to load two
 * evaluations from the payments test server. It then lays out the list and taps the second row to
 * check the intent that row starts.
 */
package britenex.buddha.payments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.R;
import britenex.buddha.Wait;
import britenex.buddha.fragment.MeasurementFragment;
import britenex.buddha.measurement.MeasurementIntroduceActivity;

/** The evaluation tab lists the evaluations and opens one's introduction. */
@RunWith(RobolectricTestRunner.class)
public class MeasurementFragmentTest {
    @Rule
    public final PaymentsTestServer server = new PaymentsTestServer();

    @Test
    public void tappingAnEvaluationOpensItsIntroduction() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeasurementFragment fragment = new MeasurementFragment();
        // commitNow runs the transaction at once, so the fragment's view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        // A RecyclerView creates its row views only during layout, so it is measured and laid out
        // at 480 by 800 before getChildAt can return a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        list.getChildAt(1).findViewById(R.id.layout).performClick();

        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeasurementIntroduceActivity.class.getName(), intro.getComponent().getClassName());
        // The extra is compared with the boxed Integer 2 through assertEquals(Object, Object), so
        // it must be stored as an int, not as a bean.
        assertEquals(2, intro.getSerializableExtra("measurementBean"));
    }
}
