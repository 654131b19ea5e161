package britenex.buddha.lifo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import britenex.buddha.MainApplication;
import britenex.buddha.TestServer;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.entity.WishBean;

import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import replacement.ReplacementServer;

/** The lifo screens' tests: the replacement server started, signed in as the seed user 13800000001. */
public abstract class LifoServerTest {
    private ReplacementServer server;

    @Before
    public void startServerAndLogIn() throws Exception {
        server = TestServer.start();
        MainApplication.loginToken = (String) User.login("13800000001", UtilsMd5.encodeByMD5("123456YOUR_PASSWORD_SALT")).Result;
        MainApplication.userInfo = new DataHandle<UserInfo>(null).appCallPost(User.Logined(), UserInfo.class).getResult();
    }

    @After
    public void stopServer() {
        server.stop();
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
