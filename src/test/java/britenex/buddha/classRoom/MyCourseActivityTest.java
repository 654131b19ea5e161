/*
 * Checks the study record screen. Before each test, an UpdateCountInfo call goes to the server.
 * The screen is then opened with typeId 2, and the test waits until its list holds one course. The
 * test deletes that course through its row button and confirm dialog. It waits for the empty
 * layout and then asks the server's study list to confirm that the list is empty.
 */
package britenex.buddha.classRoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.TestServer;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoCoursesInfoBean;

import com.google.gson.reflect.TypeToken;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The study record lists the courses the user studied; one is deleted from it. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void startServer() throws Exception {
        MainApplication.loginToken = TestServer.loginToken();
        // Sent before the screen opens; the test expects exactly one entry in the record
        // afterwards.
        AppCallPost.UpdateCountInfo(1, 11, 300);
    }

    /**
     * Polls up to 100 times, 50 ms apart, until the adapter holds count items; on timeout it
     * returns quietly and leaves the failure to the caller's assertion.
     */
    private static void waitFor(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void deletingAStudiedCourseRemovesItFromTheRecord() throws Exception {
        MyCourseActivity activity = Robolectric.buildActivity(MyCourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCourseActivity.class).putExtra("typeId", 2)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(list, 1);
        assertEquals(1, list.getAdapter().getItemCount());

        // Measure and layout make the RecyclerView create its rows; without them, getChildAt(0)
        // would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.delete_course).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Deletion goes through the confirm dialog's remove button, not the row button alone.
        dialog.findViewById(R.id.remove).performClick();
        View empty = activity.findViewById(R.id.no_data_layout);
        // Waits up to about 5 s for the empty-state layout, which shows once the list is empty.
        for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(View.VISIBLE, empty.getVisibility());

        // Reads the study list from the server, so the deletion is checked on the server and not
        // just on screen.
        List<DtoCoursesInfoBean> studied = new DataHandle<List<DtoCoursesInfoBean>>(null)
                .appCallPost(AppCallPost.ListMyCourse(1, 50), new TypeToken<List<DtoCoursesInfoBean>>() {}.getType()).getResult();
        assertTrue(studied.isEmpty());
    }
}
