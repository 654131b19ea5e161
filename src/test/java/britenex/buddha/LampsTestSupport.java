package britenex.buddha;

import com.google.gson.Gson;

import britenex.buddha.entity.UserInfo;
import replacement.ReplacementServer;

/** The replacement server with user u1001 logged in. */
public class LampsTestSupport {

    /** Starts the replacement server and logs in user u1001 (13800000001). */
    public static ReplacementServer logIn() throws Exception {
        ReplacementServer server = TestServer.start();
        MainApplication.loginToken = TestServer.loginToken();
        MainApplication.userInfo = new Gson().fromJson("{\"Code\":\"u1001\",\"Name\":\"明心\"}", UserInfo.class);
        return server;
    }
}
