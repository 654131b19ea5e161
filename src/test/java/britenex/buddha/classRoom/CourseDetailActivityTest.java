package britenex.buddha.classRoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import britenex.buddha.Wait;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The course detail, opened from the course list with "courseId". */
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
        // Signed out: the teacher is not followed, and the count is still the server's.
        MainApplication.loginToken = null;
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
        // One seeded user follows the teacher.
        assertEquals("1人关注", ((TextView) activity.findViewById(R.id.focus_num)).getText().toString());
        assertEquals("禅修进阶", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_layout).getVisibility());
        assertEquals("调身、调息两讲。", ((TextView) activity.findViewById(R.id.course_introduction)).getText().toString().trim());
        assertEquals(2, lessons.getAdapter().getItemCount());
    }

    @Test
    public void aLessonQueuedFromTheListPlaysOnceTheCourseIsBought() throws Exception {
        server.server().account("u1001").addProperty("Balance", 3000);
        TestServer.logIn();
        ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("courseId", 2)).setup();
        CourseDetailActivity activity = controller.get();
        RecyclerView lessons = activity.findViewById(R.id.recycler_view);
        Wait.until(() -> lessons.getAdapter() != null && lessons.getAdapter().getItemCount() > 0);
        // The list's inline 播放 queues the course's unbought lessons; the first is refused.
        lessons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        lessons.layout(0, 0, 1080, 2000);
        lessons.getChildAt(0).findViewById(R.id.lesson_play).performClick();
        MusicPlayerManage player = MusicPlayerManage.getInstance(activity);
        String first = player.getCurrentSound().getUrl();
        assertFalse(player.isPlaying());

        buyCourse(activity);
        // The purchase's event hides the floating bar; back from the pay screen it shows the
        // queued lesson again, and its 播放 plays it.
        Wait.until(() -> activity.findViewById(R.id.course_list_layout).getVisibility() == View.GONE);
        controller.pause().resume();
        Wait.until(() -> activity.findViewById(R.id.bottom_layout).getVisibility() == View.GONE);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Utils.convertUrl(first)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        activity.findViewById(R.id.playOrStop).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(player.isPlaying());
        assertEquals(first, player.getCurrentSound().getUrl());
    }

    /** 购买课程 on 课程详情, once its course has loaded, then 提交 on the pay screen it opens. */
    static void buyCourse(CourseDetailActivity detail) throws InterruptedException {
        Wait.until(() -> {
            detail.findViewById(R.id.pay_course).performClick();
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        // ButterKnife takes the next click once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(CoursePayActivity.class, shadowOf(detail).getNextStartedActivity())
                .setup().get().findViewById(R.id.submit).performClick();
    }
}
