package britenex.buddha.lifo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import britenex.buddha.MainApplication;
import britenex.buddha.TestServer;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.entity.WishBean;

import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Rule;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The lifo screens' tests: the replacement server started, signed in as the seed user 13800000001. */
public abstract class LifoServerTest {
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void startServerAndLogIn() throws Exception {
        MainApplication.loginToken = TestServer.loginToken();
        MainApplication.userInfo = new DataHandle<UserInfo>(null).appCallPost(User.Logined(), UserInfo.class).getResult();
    }

    /** Lets background work finish and its results reach the screen. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** My wishes as the server holds them. */
    static List<WishBean> myWishes() {
        return new DataHandle<List<WishBean>>(new ArrayList<>())
                .appCallPost(AppCallPost.getMyAllWish(1, 20), new TypeToken<List<WishBean>>() {}.getType()).getResult();
    }
}
