/*
 * Checks the course tab by adding ClassRoomActivity, a fragment, to a bare FragmentActivity with
 * the app theme. It then moves the main looper on in 50 ms steps, up to about 5 s, until the
 * server's courses fill the list. Tapping the second course must start CourseDetailActivity with
 * courseId 2.
 */
package britenex.buddha.classRoom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.TestServer;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The course tab lists the server's courses; a tap opens the course detail with its id. */
@RunWith(RobolectricTestRunner.class)
public class ClassRoomActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void listsTheCoursesAndOpensOne() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before the fragment is added, so its views inflate with the app's
        // styles.
        activity.setTheme(R.style.AppTheme);
        ClassRoomActivity tab = new ClassRoomActivity();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView courses = tab.getView().findViewById(R.id.all_course_recycler_view);
        for (int i = 0; i < 100 && (courses.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            // idleFor also moves the looper's clock on, so delayed posts run as well as ones
            // already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(3, courses.getAdapter().getItemCount());

        courses.measure(0, 0);
        courses.layout(0, 0, 1080, 4000);
        // Child 1 is the second course laid out; its id on the server is 2, as the extra check
        // shows.
        courses.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("courseId", 0));
    }
}
