package britenex.buddha.classRoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.TestServer;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.music.manage.MusicPlayerManage;

import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J10: a lesson opened from the lesson list that the user has not bought stays locked. */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayDetailActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void startServer() throws Exception {
        MainApplication.loginToken = TestServer.loginToken();
    }

    @Test
    public void unboughtLessonShowsTheUnlockPanelAndDoesNotPlay() {
        DtoCoursesInfoBean course = new DataHandle<>(new DtoCoursesInfoBean())
                .appCallPost(AppCallPost.getCourseInfo(2), new TypeToken<DtoCoursesInfoBean>() {}.getType()).getResult();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePlayDetailActivity.class)
                .putExtra("listCourseSubInfoBean", course.getListCourseSubInfo().get(0))
                .putExtra("dtoCoursesInfoBean", course)
                .putExtra("position", 0);

        CoursePlayDetailActivity activity = Robolectric.buildActivity(CoursePlayDetailActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.course_content_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.audition).getVisibility());
        assertFalse(MusicPlayerManage.getInstance(activity).isPlaying());
    }
}
