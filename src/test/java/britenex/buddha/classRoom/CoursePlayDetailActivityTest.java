/*
 * Drives the lesson screen, as opened by openFirstLesson, for a course that course(id) fetches
 * from the test server. Playback is read from the MusicPlayerManage singleton, which the screen
 * and the tests share. Before any tap is expected to play a lesson, that lesson's URL is
 * registered with ShadowMediaPlayer with a 60 000 ms duration, so the shadow player can prepare
 * it. The tests also rely on static state: MainApplication.loginToken and userInfo, and account
 * balances on the TestServer rule's server. The second and third tests also open
 * CourseDetailActivity and check how actions there carry back into this screen.
 */
package britenex.buddha.classRoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.entity.ListCourseSubInfoBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.music.MusicScreensTest;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

/** A lesson opened from the lesson list: a free one downloads, one not bought stays locked until the course is bought from 课程详情 after an unpaid 购买第N讲, after the floating bar's × 购买第N讲, the share and 播放 go on from the lesson shown, and a lesson's end shows the next one. */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayDetailActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void startServer() throws Exception {
        // Each request from the screens and from course() goes out with this token.
        MainApplication.loginToken = TestServer.loginToken();
    }

    @Test
    public void freeLessonDownloadEndsWithItsLabelDone() throws Exception {
        // A user with Code u1001 is set for the download, and reset to null at the end because the
        // field is static and would carry into later tests.
        MainApplication.userInfo = new Gson().fromJson("{\"Code\":\"u1001\"}", UserInfo.class);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the shadow connectivity service report a connected Wi-Fi network as active when
        // the screen checks before downloading.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Course 1's first lesson is the free one that the test name refers to.
        CoursePlayDetailActivity activity = openFirstLesson(course(1));

        activity.findViewById(R.id.download_layout).performClick();
        TextView label = activity.findViewById(R.id.download_tv);
        // The label changes at once on the click, before any download work finishes.
        assertEquals(activity.getString(R.string.downloading), label.getText().toString());
        // Blocks until the label leaves the downloading state, then the next line checks that it
        // became already_download and not some other text.
        Wait.until(() -> !label.getText().toString().equals(activity.getString(R.string.downloading)));
        assertEquals(activity.getString(R.string.already_download), label.getText().toString());
        MainApplication.userInfo = null;
    }

    @Test
    public void unboughtLessonShowsTheUnlockPanelAndDoesNotPlayUntilTheCourseIsBoughtThere() throws Exception {
        // Course 2 is not bought for this account, so its first lesson opens locked.
        DtoCoursesInfoBean course = course(2);
        CoursePlayDetailActivity activity = openFirstLesson(course);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.course_content_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.audition).getVisibility());
        // Pressing play on a locked lesson must leave the shared player stopped.
        StartTest.tap(activity.findViewById(R.id.play_or_stop));
        assertFalse(MusicPlayerManage.getInstance(activity).isPlaying());

        // 购买第1讲 left unpaid, then 加入课程 → 课程详情 → 购买课程 with enough balance: the pay
        // screen's success (event 412, for the course) unlocks every lesson here.
        server.server().account("u1001").addProperty("Balance", 3000);
        // Logs in again after the balance change.
        TestServer.logIn();
        StartTest.tap(activity.findViewById(R.id.audition));
        // The pay screen that 购买第1讲 starts is taken off the queue and never built, which leaves
        // that lesson unpaid.
        shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.join_course_layout).performClick();
        // The detail screen is built from the intent that 加入课程 started, so it gets the same extras
        // a user would.
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        CourseDetailActivityTest.buyCourse(detail);
        // Waits until the bottom bar is hidden, which is the point at which the purchase on the
        // detail screen has reached this screen.
        Wait.until(() -> activity.findViewById(R.id.bottom_layout).getVisibility() == View.GONE);
        String next = course.getListCourseSubInfo().get(1).getResUrl();
        // The next lesson's media is registered under the same converted URL the player will open,
        // before course_next is tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Utils.convertUrl(next)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        StartTest.tap(activity.findViewById(R.id.course_next));

        assertTrue(MusicPlayerManage.getInstance(activity).isPlaying());
        // Confirms that the player moved to lesson index 1 and did not replay the first lesson.
        assertEquals(next, MusicPlayerManage.getInstance(activity).getCurrentSound().getUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.course_content_layout).getVisibility());
    }

    @Test
    public void afterNextAndTheFloatingBarsCloseBuyShareAndPlayGoOnFromTheLessonShownAndItsEndShowsTheNext() throws Exception {
        // Course 1 is the free course, so no purchase is needed for its lessons.
        DtoCoursesInfoBean course = course(1);
        CoursePlayDetailActivity activity = openFirstLesson(course);

        // After this tap, the lesson shown is index 1.
        StartTest.tap(activity.findViewById(R.id.course_next));
        // 课程详情 shows the floating bar of the lesson playing; its x leaves the player no current lesson.
        Robolectric.buildActivity(CourseDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CourseDetailActivity.class).putExtra("courseId", 1)).setup().get().findViewById(R.id.close).performClick();
        // -10 is the index the player reports after the floating bar is closed.
        assertEquals(-10, MusicPlayerManage.getInstance(activity).getCurrentIndex());
        TestServer.logIn();
        // 购买第N讲 is hidden on a free lesson: it is pressed directly, once the × click has settled.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.audition).performClick();
        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoursePayActivity.class.getName(), payment.getComponent().getClassName());
        // The pay screen receives the lesson now shown (index 1), even though the player no longer
        // has a current lesson.
        assertEquals(course.getListCourseSubInfo().get(1).getId(),
                ((ListCourseSubInfoBean) payment.getSerializableExtra("listCourseSubInfoBean")).getId());
        StartTest.tap(activity.findViewById(R.id.share));
        // The WeChat entry is found by its text in the latest dialog's view tree.
        StartTest.tap(MusicScreensTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.share_wechat)));

        // shareUrl is private, so reflection reads the value that the share built.
        Field shareUrl = CoursePlayDetailActivity.class.getDeclaredField("shareUrl");
        shareUrl.setAccessible(true);
        // The expected value is COURSE_SHARE_URL followed by lesson 1's id, which is the lesson
        // shown, not the first lesson opened.
        assertEquals(HttpConstant.COURSE_SHARE_URL + course.getListCourseSubInfo().get(1).getId(), shareUrl.get(activity));

        String shown = course.getListCourseSubInfo().get(1).getResUrl();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Utils.convertUrl(shown)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        StartTest.tap(activity.findViewById(R.id.play_or_stop));
        assertTrue(MusicPlayerManage.getInstance(activity).isPlaying());
        assertEquals(shown, MusicPlayerManage.getInstance(activity).getCurrentSound().getUrl());

        // When lesson 12 ends in 列表循环, the player moves on to lesson 11 and the screen shows its handout.
        while (MusicPlayerManage.getInstance(activity).getPlayMode() != 1) {
            StartTest.tap(activity.findViewById(R.id.loop_playback));
        }
        // Advancing 61 000 ms of looper time passes the 60 000 ms duration, so the shadow player
        // completes the lesson and the screen moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(61000));
        // The handout is compared as plain text, because the screen shows the contents after HTML
        // conversion.
        assertEquals(Html.fromHtml(course.getListCourseSubInfo().get(0).getContents()).toString(),
                ((TextView) activity.findViewById(R.id.content)).getText().toString());
    }

    /**
     * Fetches a course through the app's own request path, so the lesson list and the bought flag
     * come from the server.
     */
    private static DtoCoursesInfoBean course(int id) {
        return new DataHandle<>(new DtoCoursesInfoBean())
                .appCallPost(AppCallPost.getCourseInfo(id), new TypeToken<DtoCoursesInfoBean>() {}.getType()).getResult();
    }

    /** The lesson screen as the course's lesson list opens it on its first lesson. */
    private static CoursePlayDetailActivity openFirstLesson(DtoCoursesInfoBean course) {
        // Builds the screen with the three extras the lesson list passes: the first lesson, its
        // course and position 0.
        return Robolectric.buildActivity(CoursePlayDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CoursePlayDetailActivity.class)
                        .putExtra("listCourseSubInfoBean", course.getListCourseSubInfo().get(0))
                        .putExtra("dtoCoursesInfoBean", course).putExtra("position", 0)).setup().get();
    }
}
