/*
 * Calls the app's request layer directly, with DataHandle sending requests built by AppCallPost,
 * against the server run by the TestServer rule and without any screen. Each DataHandle is given a
 * default result, sends the request, and then exposes the parsed result, the response wrapper and
 * any error text. The token test shows that a failed call leaves the default in place.
 */
package britenex.buddha.appCenter;

import static org.junit.Assert.assertEquals;

import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.MainApplication;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.DtoOrderResultBean;
import britenex.buddha.entity.WishBean;
import britenex.buddha.TestServer;
import replacement.ReplacementServer;

/** The request layer against the replacement server, started in-process on a free port. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Sets the static token that the request layer sends; tests that skip this call run as a
     * logged-out user.
     */
    private static void logIn() {
        MainApplication.loginToken = TestServer.loginToken();
    }

    @Test
    public void signPictureListPages() {
        // Asks for the same list twice, as pages 1 and 2 with one item per page, so the second
        // call returns the next item.
        DataHandle<List<StudyBannerBean>> first = new DataHandle<List<StudyBannerBean>>(new ArrayList<>())
                .appCallPost(AppCallPost.ListByType(702, 1, 1), new TypeToken<List<StudyBannerBean>>() {}.getType());
        DataHandle<List<StudyBannerBean>> second = new DataHandle<List<StudyBannerBean>>(new ArrayList<>())
                .appCallPost(AppCallPost.ListByType(702, 2, 1), new TypeToken<List<StudyBannerBean>>() {}.getType());

        assertEquals(1, first.getResult().size());
        assertEquals(5, first.getResult().get(0).getId());
        assertEquals(6, second.getResult().get(0).getId());
        // RowCount, read from the response wrapper, is the total across pages, two here, and not
        // the size of this page.
        assertEquals(2, second.getAppcall().RowCount);
    }

    @Test
    public void postedWishIsInTheNextListOfMyWishes() {
        logIn();
        // Integer.MIN_VALUE as the default makes a failed post show up, because the id comparison
        // below would then fail.
        Integer id = new DataHandle<Integer>(Integer.MIN_VALUE).appCallPost(
                AppCallPost.PostNewV2("{\"Contents\":\"愿早日康复\",\"ItemId\":20,\"ItemNums\":1,\"ConsumeMoney\":0}"),
                new TypeToken<Integer>() {}.getType()).getResult();

        // Requests page 1 with up to 20 of the user's wishes, and the only one expected is the
        // wish just posted.
        List<WishBean> wishes = new DataHandle<List<WishBean>>(new ArrayList<>())
                .appCallPost(AppCallPost.getMyAllWish(1, 20), new TypeToken<List<WishBean>>() {}.getType()).getResult();

        assertEquals(1, wishes.size());
        assertEquals((int) id, wishes.get(0).getId());
        assertEquals("愿早日康复", wishes.get(0).getContents());
    }

    @Test
    public void callWithoutValidTokenGetsTheServersError() {
        // The server does not know this token, but the call must still return, with the error text
        // set.
        MainApplication.loginToken = "no-such-token";

        DataHandle<List<WishBean>> handle = new DataHandle<List<WishBean>>(new ArrayList<>())
                .appCallPost(AppCallPost.getMyAllWish(1, 20), new TypeToken<List<WishBean>>() {}.getType());

        // The error text must equal the server's not-logged-in message, and the result must stay
        // the empty default list.
        assertEquals(ReplacementServer.NOT_LOGGED_IN, handle.getErrorToast());
        assertEquals(0, handle.getResult().size());
    }

    @Test
    public void newAccountCannotBuyAPaidCourse() {
        logIn();

        // The default here is null, so the assertion below throws if no order result comes back.
        DataHandle<DtoOrderResultBean> handle = new DataHandle<DtoOrderResultBean>(null)
                .appCallPost(AppCallPost.OfferCourses(2, 0), new TypeToken<DtoOrderResultBean>() {}.getType());

        // -110: balance too low, as the order screen reads it.
        assertEquals(-110, handle.getResult().getOrderResultCode());
    }
}
