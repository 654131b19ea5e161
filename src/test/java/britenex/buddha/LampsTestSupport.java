package britenex.buddha;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import java.util.function.BooleanSupplier;

import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.entity.UserInfo;
import replacement.ReplacementServer;

/** The replacement server with user u1001 logged in; waiting for answers on the main looper. */
public class LampsTestSupport {

    /** Starts the replacement server and logs in user u1001 (13800000001). */
    public static ReplacementServer logIn() throws Exception {
        ReplacementServer server = TestServer.start();
        MainApplication.loginToken = (String) User.login("13800000001", UtilsMd5.encodeByMD5("123456YOUR_PASSWORD_SALT")).Result;
        MainApplication.userInfo = new Gson().fromJson("{\"Code\":\"u1001\",\"Name\":\"明心\"}", UserInfo.class);
        return server;
    }

    /** Runs the main looper until done holds, for at most about fifteen seconds. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
