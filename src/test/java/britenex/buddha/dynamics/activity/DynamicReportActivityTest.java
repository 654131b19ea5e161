/*
 * Reports the newest feed post with a reason. The test logs in and passes the post as "data" with
 * index 1, the extras a feed row's 举报 sends. It types a reason, submits, and waits for the screen
 * to finish. It then checks the toast and that the post's report count on the server is 1.
 */
package britenex.buddha.dynamics.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import britenex.buddha.R;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DynamicListModel;

/** A row's 举报 with a reason is kept by the server; a toast and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class DynamicReportActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void aReportIsStored() throws Exception {
        // Logs in before building the screen, so the report goes out as a logged-in user.
        TestServer.logIn();
        // The extras a feed row's 举报 passes: the post and index 1.
        DynamicListModel post = newestPost();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicReportActivity.class).putExtra("data", post).putExtra("index", 1);
        DynamicReportActivity report = Robolectric.buildActivity(DynamicReportActivity.class, intent).setup().get();
        ((EditText) report.findViewById(R.id.dynamic_text)).setText("广告内容");
        report.findViewById(R.id.dynamic_submit).performClick();
        // Blocks until the screen closes, which comes after the server replies.
        Wait.until(report::isFinishing);

        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // The post is read again from the server, so the count reflects what the server stored.
        assertEquals(1, newestPost().getTotalReport());
    }

    /**
     * Takes the first item of a one-item ListDynamic page; an empty feed would throw here.
     */
    private static DynamicListModel newestPost() {
        return new DataHandle<List<DynamicListModel>>(null).appCallPost(AppCallPost.ListDynamic(1, 1, 0), new TypeToken<List<DynamicListModel>>() {
        }.getType()).getResult().get(0);
    }
}
