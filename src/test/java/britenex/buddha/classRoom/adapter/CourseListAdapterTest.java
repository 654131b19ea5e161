/*
 * Checks lesson rows for a course that is not bought. Course 2 is fetched from the test server.
 * Its lessons and bought flag are given to a CourseListAdapter inside a bare RecyclerView. The
 * view is laid out so rows get bound, and the test checks the first row's lock.
 */
package britenex.buddha.classRoom.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.TestServer;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoCoursesInfoBean;

import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lesson tab lists a course's lessons; one the user has not bought shows the lock. */
@RunWith(RobolectricTestRunner.class)
public class CourseListAdapterTest {
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void startServer() throws Exception {
        MainApplication.loginToken = TestServer.loginToken();
    }

    @Test
    public void unboughtPaidLessonShowsTheLock() {
        // Course 2 is the course that the other tests treat as not bought.
        DtoCoursesInfoBean course = new DataHandle<>(new DtoCoursesInfoBean())
                .appCallPost(AppCallPost.getCourseInfo(2), new TypeToken<DtoCoursesInfoBean>() {}.getType()).getResult();
        // A plain FragmentActivity hosts the list, so no app screen is involved.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);
        CourseListAdapter adapter = new CourseListAdapter(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);

        // The bought flag is given before the lessons, and both before layout binds any row.
        adapter.setIsBuy(course.getIsBuy());
        adapter.refreshData(course.getListCourseSubInfo());
        // Measuring and laying out at 1080×1920 is what creates and binds the row views here.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // Both lessons fit in the 1920-pixel height, so two child views exist.
        assertEquals(2, list.getChildCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.lesson_lock).getVisibility());
    }
}
