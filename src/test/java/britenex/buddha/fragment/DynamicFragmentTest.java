/*
 * Opens the main screen's feed tab against the test server and checks the posts' order, likes,
 * deletes and comments through the rows and DynamicDetailActivity. Most server-side effects are
 * checked twice: once on the screen, and once by asking the server directly with AppCallPost
 * through DataHandle. The checks map row 0 to post 2 and row 1 to post 3. Activity starts are only
 * recorded by Robolectric, so each test builds the detail screen from the recorded intent.
 */
package britenex.buddha.fragment;

import static britenex.buddha.FeedTestSupport.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import britenex.buddha.FeedTestSupport;
import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.entity.DynamicCommentItemModel;
import britenex.buddha.entity.DynamicDetailModel;

import java.util.List;

/**
 * The feed tab lists the server's posts, newest first, and a like on a row is counted on the server;
 * a tap on a row opens the post's detail, where comments are sent, listed and counted on the row;
 * 删除 on the user's own post deletes it, another's can't be.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {
    /**
     * JUnit makes a new test object for each test method, so each test gets its own TestServer
     * instance.
     */
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void theFeedTabListsThePostsAndALikeIsCounted() throws Exception {
        TestServer.logIn();
        RecyclerView list = openFeed();
        // Rows 0 to 2 show the posts newest first.
        assertEquals("晨起礼佛一拜", content(list, 0));
        assertEquals("抄经一卷，心安", content(list, 1));
        assertEquals("#放生随喜#  今日随喜放生", content(list, 2));

        list.getChildAt(0).findViewById(R.id.item_dynamic_dian_zan_layout).performClick();
        // The like is sent in the background, so the test waits until the server's count for post
        // 2 reaches 1.
        Wait.until(() -> thumbsOfPost(2) == 1);
        assertEquals(1, thumbsOfPost(2));
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.item_dynamic_publish_dian_zan)).getText().toString());
    }

    @Test
    public void aRowTapOpensThePostsDetail() throws Exception {
        RecyclerView list = openFeed();
        list.getChildAt(1).findViewById(R.id.item_dynamic_publish_content).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), next.getComponent().getClassName());

        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, next).setup().get();
        TextView name = detail.findViewById(R.id.item_dynamic_publish_name);
        // The detail loads asynchronously, and an empty name means it has not arrived yet.
        Wait.until(() -> name.getText().length() > 0);
        assertEquals("静安", name.getText().toString());
        assertEquals("抄经一卷，心安", ((TextView) detail.findViewById(R.id.item_dynamic_publish_content)).getText().toString());
    }

    @Test
    public void deletingOwnPostInTheFeedRemovesItAndAnothersCannotBeDeleted() throws Exception {
        FeedTestSupport.logIn("13800000002", "u1002");
        RecyclerView list = openFeed();
        // Row 1 is another user's post, so its delete button is hidden.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.delete_dynamic).getVisibility());
        // The server itself also refuses to delete post 3 for this user and returns this Error
        // text.
        assertEquals("只能删除自己的动态", AppCallPost.DeleteDynamic(3).Error);

        list.getChildAt(0).findViewById(R.id.delete_dynamic).performClick();
        FeedTestSupport.confirmLatestDialog();
        // The delete is confirmed in a dialog and applied asynchronously, and the list drops from
        // three rows to two.
        Wait.until(() -> list.getChildCount() == 2);
        assertEquals("抄经一卷，心安", content(list, 0));
        assertFalse(AppCallPost.ListDynamic(1, 10, 0).toString().contains("晨起礼佛一拜"));
    }

    @Test
    public void twoCommentsSentFromARowsCommentButtonAreListedStoredAndCounted() throws Exception {
        TestServer.logIn();
        // The comment button on row 1 opens the same detail screen as a tap on the row.
        openFeed().getChildAt(1).findViewById(R.id.item_dynamic_comment_Layout).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, next).setup().get();
        ViewGroup comments = detail.findViewById(R.id.dynamic_detail_comments);
        for (String text : new String[]{"随喜赞叹", "阿弥陀佛"}) {
            // This count is read anew on each pass, so each wait looks for exactly one more
            // comment than there was before its own send.
            int before = comments.getChildCount();
            ((EditText) detail.findViewById(R.id.dynamic_detail_comment_edit)).setText(text);
            detail.findViewById(R.id.dynamic_detail_comment_send).performClick();
            // Waiting here keeps the second send from starting before the first comment is shown.
            Wait.until(() -> comments.getChildCount() == before + 1);
        }
        assertEquals(2, comments.getChildCount());
        // The commenter's name is the logged-in user's name as the server returns it.
        assertEquals("明心", ((TextView) comments.getChildAt(0).findViewById(R.id.item_dynamic_comment_name)).getText().toString());
        assertEquals("随喜赞叹", ((TextView) comments.getChildAt(0).findViewById(R.id.item_dynamic_comment_contents)).getText().toString());
        assertEquals("阿弥陀佛", ((TextView) comments.getChildAt(1).findViewById(R.id.item_dynamic_comment_contents)).getText().toString());

        // The server keeps the comments of post 3 in the order they were sent.
        List<DynamicCommentItemModel> stored = commentsOfPost(3);
        assertEquals("随喜赞叹", stored.get(0).getContents());
        assertEquals("阿弥陀佛", stored.get(1).getContents());
        // Reopening the feed shows the new comment total on row 1.
        assertEquals("2", ((TextView) openFeed().getChildAt(1).findViewById(R.id.item_dynamic_comment_num)).getText().toString());
    }

    @Test
    public void anEmptyCommentSendsNothing() throws Exception {
        TestServer.logIn();
        // Opens the detail directly from a post id, given as the string "3", without going through
        // the feed.
        Intent notice = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("dynamic_id", "3");
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, notice).setup().get();
        detail.findViewById(R.id.dynamic_detail_comment_send).performClick();
        // A second of running gives a send, if one were made, time to reach the server before the
        // check.
        StartTest.run(1000);
        assertEquals(0, commentsOfPost(3).size());
    }

    /** The main screen's feed tab, once its rows are shown. */
    private static RecyclerView openFeed() throws Exception {
        // Waits for three rows because the tests read rows 0 to 2 by child index.
        RecyclerView list = FeedTestSupport.openFeedTab();
        Wait.until(() -> list.getChildCount() == 3);
        return list;
    }

    private static List<DynamicCommentItemModel> commentsOfPost(int id) {
        // Reads a post's comments straight from the server, bypassing the screen.
        return new DataHandle<List<DynamicCommentItemModel>>(null).appCallPost(AppCallPost.ListDynamicComment(id),
                new TypeToken<List<DynamicCommentItemModel>>() {
                }.getType()).getResult();
    }

    private static int thumbsOfPost(int id) {
        // Reads the server's like total for a post from its detail.
        return new DataHandle<>(new DynamicDetailModel()).appCallPost(AppCallPost.GetDynamicDetail(id),
                new TypeToken<DynamicDetailModel>() {
                }.getType()).getResult().getTotalThumbs();
    }
}
