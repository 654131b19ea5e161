/*
 * Calls DZDynamicPresenter.setThumb against the test server with the test object as its
 * DynamicDianzanPView, and records each onDianzanResult as one string in results. Each call is
 * asynchronous, so the tests wait on the size of results before checking the string and the like
 * count that thumbsOfPost1 reads from the server. The last test switches the login to the post's
 * author and reads the unread notice counts through DynamicNoticePresenter.
 */
package britenex.buddha.dynamics.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.FeedTestSupport;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.dynamics.interf.DynamicNoticeV;
import britenex.buddha.dynamics.view.DynamicDianzanPView;
import britenex.buddha.entity.DtoUserDetail;
import britenex.buddha.entity.DynamicUnreadModel;
import britenex.buddha.entity.MeritOwnerBean;
import replacement.ReplacementServer;

/**
 * Like and unlike a post as the feed's rows do (DynamicCenterAdapter is the view); the
 * server counts the likes and tells the author. Without a login the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class DZDynamicPresenterTest extends FeedTestSupport implements DynamicDianzanPView {
    /**
     * Holds one entry per callback, in the order the callbacks arrive; onDianzanResult fills it.
     */
    private final List<String> results = new ArrayList<>();

    @Test
    public void likeThenUnlike() throws Exception {
        FeedTestSupport.logIn("13800000001", "u1001");
        DZDynamicPresenter presenter = new DZDynamicPresenter(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        presenter.attachView(this);

        // The results below show the second argument choosing like (1) or unlike (0), and the
        // third coming back as the callback's position.
        presenter.setThumb(1, 1, 0);
        FeedTestSupport.waitUntil(() -> results.size() == 1);
        assertEquals("true true 0", results.get(0));
        // This is the server's count, not the row's, so it proves the like was stored.
        assertEquals(1, thumbsOfPost1());

        presenter.setThumb(1, 0, 0);
        FeedTestSupport.waitUntil(() -> results.size() == 2);
        assertEquals("true false 0", results.get(1));
        assertEquals(0, thumbsOfPost1());
    }

    @Test
    public void likeWithoutLoginIsRefused() throws Exception {
        DZDynamicPresenter presenter = new DZDynamicPresenter(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        presenter.attachView(this);

        // There is no logIn call here, so the server refuses; the position 3 is still echoed back.
        presenter.setThumb(1, 1, 3);
        FeedTestSupport.waitUntil(() -> results.size() == 1);
        assertTrue(results.get(0).startsWith("false true 3"));
        assertTrue(results.get(0).endsWith(ReplacementServer.NOT_LOGGED_IN));
    }

    @Test
    public void theAuthorIsToldOfTheLike() throws Exception {
        FeedTestSupport.logIn("13800000001", "u1001");
        DZDynamicPresenter presenter = new DZDynamicPresenter(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        presenter.attachView(this);
        presenter.setThumb(1, 1, 0);
        FeedTestSupport.waitUntil(() -> results.size() == 1);

        // Switches to u1002, the author whose profile thumbsOfPost1 reads the like count from, so
        // the notice counts are that author's.
        FeedTestSupport.logIn("13800000002", "u1002");
        final List<Integer> unread = new ArrayList<>();
        new DynamicNoticePresenter(RuntimeEnvironment.getApplication(), new DynamicNoticeV() {
            @Override
            public void onDynamicUnreadLoaded(boolean success, DynamicUnreadModel model) {
                // A value of -1 marks a failed load, which no like count can equal.
                unread.add(success ? model.getThumbNums() : -1);
            }

            @Override
            public void onMeritOwnerLoaded(boolean success, String msg, MeritOwnerBean model) {
            }

            @Override
            public void onDynamicNoticeResult(boolean isSuccess, String info) {
            }
        }).getDynamicNotice();
        FeedTestSupport.waitUntil(() -> unread.size() == 1);
        assertEquals(1, (int) unread.get(0));
    }

    private int thumbsOfPost1() {
        // Reads the total through the author's full profile and takes the first of u1002's posts.
        DtoUserDetail author = new DataHandle<DtoUserDetail>(null).appCallPost(AppCallPost.GetUserInfoAll("u1002"),
                new TypeToken<DtoUserDetail>() {
                }.getType()).getResult();
        return author.getDynamics().get(0).getTotalThumbs();
    }

    @Override
    public void onDianzanResult(boolean result, boolean isPostName, String errorMessage, int position) {
        // For example a refused call at position 3 gives "false true 3 " followed by the error
        // text, while a success adds no error part.
        results.add(result + " " + isPostName + " " + position + (result ? "" : " " + errorMessage));
    }
}
