package britenex.buddha;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import britenex.buddha.utils.SpUtil;
import replacement.ReplacementServer;

/** Starts the replacement server in-process on a free port and points the app's one setting at it. */
public class TestServer {

    public static ReplacementServer start() throws Exception {
        ReplacementServer server = ReplacementServer.start(0);
        SpUtil.putString(RuntimeEnvironment.getApplication(), "serverUrl", "http://127.0.0.1:" + server.getPort());
        MainApplication.loginToken = "";
        MainApplication.userInfo = null;
        // ButterKnife turns its click listeners off after a click until a post runs; a test that
        // ends before that post leaves every later @OnClick dead in the same sandbox.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return server;
    }
}
