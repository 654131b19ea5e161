package britenex.buddha;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;

import britenex.buddha.utils.SpUtil;
import replacement.ReplacementServer;

/** Starts the replacement server in-process on a free port and points the app's one setting at it. */
public class TestServer {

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
