package britenex.buddha.payments;

import com.google.gson.Gson;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import britenex.buddha.MainApplication;
import britenex.buddha.TestServer;
import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.entity.UserInfo;
import replacement.ReplacementServer;

/** Each test: the replacement server on a free port with user u1001 (13800000001) logged in. */
class PaymentsTestServer extends ExternalResource {
    static final String USER = "u1001";
    ReplacementServer server;

    @Override
    protected void before() throws Exception {
        server = TestServer.start();
        MainApplication.loginToken = (String) User.login("13800000001",
                UtilsMd5.encodeByMD5("123456YOUR_PASSWORD_SALT")).Result;
        MainApplication.userInfo = new Gson().fromJson("{\"Code\":\"" + USER + "\",\"Name\":\"u\"}", UserInfo.class);
        // ButterKnife blocks clicks until a runnable posted on the clicked view runs; a click an
        // earlier test made on a view never attached to a window leaves them blocked for good.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Override
    protected void after() {
        server.stop();
        MainApplication.userInfo = null;
        MainApplication.loginToken = "";
    }
}
