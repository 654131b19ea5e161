package britenex.buddha;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.utils.SpUtil;
import replacement.ReplacementServer;

/**
 * Starts the replacement server in-process on a free port and points the app's one setting at it;
 * as a rule (@Rule public TestServer server = new TestServer()) it does so around each test.
 */
public class TestServer extends ExternalResource {
    private ReplacementServer server;

    @Override
    protected void before() throws Exception {
        server = start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** The running server, for a test that grants a balance or a membership. */
    public ReplacementServer server() {
        return server;
    }

    /** The server's data in memory, for a test that seeds more rows than data.json holds. */
    public static JsonObject data(ReplacementServer server) throws Exception {
        Field data = ReplacementServer.class.getDeclaredField("data");
        data.setAccessible(true);
        return (JsonObject) data.get(server);
    }

    /** A login token of the first seeded user (mobile 13800000001, password 123456). */
    public static String loginToken() {
        return (String) User.login("13800000001", UtilsMd5.encodeByMD5("123456YOUR_PASSWORD_SALT")).Result;
    }

    /** Logs in as the first seeded user (mobile 13800000001, password 123456). */
    public static void logIn() {
        MainApplication.loginToken = loginToken();
        MainApplication.userInfo = new UserInfo();
    }

    public static ReplacementServer start() throws Exception {
        ReplacementServer server = ReplacementServer.start(0);
        SpUtil.putString(RuntimeEnvironment.getApplication(), "serverUrl", "http://127.0.0.1:" + server.getPort());
        MainApplication.loginToken = "";
        MainApplication.userInfo = null;
        // ButterKnife drops clicks until a runnable it posts after each click has run; a test
        // that ended right after a click leaves that static flag off for the next test.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        return server;
    }
}
