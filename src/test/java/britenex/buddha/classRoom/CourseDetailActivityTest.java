package britenex.buddha.classRoom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.TestServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J5: the course detail, opened from the course list with "courseId". */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void startServer() throws Exception {
        MainApplication.loginToken = TestServer.loginToken();
    }

    @Test
    public void showsTheTeacherTheIntroductionAndTheLessonsOnFirstOpen() throws Exception {
        ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("courseId", 2)).setup();
        CourseDetailActivity activity = controller.get();
        // The local server answers before the pager has made the tab pages; they show it on first open.
        RecyclerView lessons = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && lessons.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        TextView teacher = activity.findViewById(R.id.user_name);
        assertEquals("慧远", teacher.getText().toString());
        assertEquals("禅修进阶", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_layout).getVisibility());
        assertEquals("调身、调息两讲。", ((TextView) activity.findViewById(R.id.course_introduction)).getText().toString().trim());
        assertEquals(2, lessons.getAdapter().getItemCount());
    }
}
