/*
 * JUnit rule that, before each test, starts a server and signs the app in by filling
 * MainApplication's static login token and user record. After each test it stops that server and
 * empties both fields, so no test inherits another's session.
 */
package britenex.buddha.payments;

import com.google.gson.Gson;

import org.junit.rules.ExternalResource;

import britenex.buddha.MainApplication;
import britenex.buddha.TestServer;
import britenex.buddha.entity.UserInfo;
import replacement.ReplacementServer;

/** Each test: the replacement server on a free port with user u1001 (13800000001) logged in. */
class PaymentsTestServer extends ExternalResource {
    static final String USER = "u1001";
    ReplacementServer server;

    @Override
    protected void before() throws Exception {
        server = TestServer.start();
        MainApplication.loginToken = TestServer.loginToken();
        // The user's Code is USER, so it matches the account that tests fill through
        // server.account.
        MainApplication.userInfo = new Gson().fromJson("{\"Code\":\"" + USER + "\",\"Name\":\"u\"}", UserInfo.class);
    }

    @Override
    protected void after() {
        server.stop();
        MainApplication.userInfo = null;
        MainApplication.loginToken = "";
    }
}
