package britenex.buddha.payments;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import java.util.function.BooleanSupplier;

import britenex.buddha.MainApplication;
import britenex.buddha.TestServer;
import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.entity.UserInfo;
import replacement.ReplacementServer;

/** The replacement server on a free port with user u1001 (13800000001) logged in. */
class PaymentsTestServer {
    static final String USER = "u1001";
    final ReplacementServer server;

    PaymentsTestServer() throws Exception {
        server = TestServer.start();
        MainApplication.loginToken = (String) User.login("13800000001",
                UtilsMd5.encodeByMD5("123456YOUR_PASSWORD_SALT")).Result;
        MainApplication.userInfo = new Gson().fromJson("{\"Code\":\"" + USER + "\",\"Name\":\"u\"}", UserInfo.class);
    }

    void stop() {
        server.stop();
        MainApplication.userInfo = null;
        MainApplication.loginToken = "";
    }

    /** Runs the main looper until condition holds (the server answers on worker threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
