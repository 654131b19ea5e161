/*
 * Tests UserSignPresenter with the test class itself acting as its IUserSignV view. sign builds a
 * presenter, calls userSign, and blocks until onSignResult stores a result. The two calls in one
 * test share the TestServer state, so the second sign-in runs against a day already signed.
 */
package britenex.buddha.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import britenex.buddha.MainApplication;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.fragment.interf.IUserSignV;
import britenex.buddha.fragment.presenter.UserSignPresenter;

/** Job: sign in for today and get the streak; a second sign-in the same day earns no more merit. */
@RunWith(RobolectricTestRunner.class)
public class UserSignPresenterTest implements IUserSignV {
    @Rule
    public TestServer server = new TestServer();
    private DtoMeritResult result;
    private boolean success;

    @Before
    public void startServer() throws Exception {
        // The presenter's calls need the static token, set before each test from the rule's
        // server.
        MainApplication.loginToken = TestServer.loginToken();
    }

    private DtoMeritResult sign() throws Exception {
        // Cleared first so the wait sees only this call's answer, not the one before.
        result = null;
        new UserSignPresenter(RuntimeEnvironment.getApplication(), this).userSign();
        // Waits on result rather than success, so a callback with a null result does not end this
        // wait early.
        Wait.until(() -> result != null);
        return result;
    }

    @Test
    public void signingTwiceTodayKeepsTheStreakWithoutMoreMerit() throws Exception {
        DtoMeritResult first = sign();
        assertTrue(success);
        assertEquals(1, first.getOpId());
        assertTrue(first.getMeritValue() > 0);

        DtoMeritResult second = sign();
        assertEquals(1, second.getOpId());
        // Zero merit on the repeat is the once-a-day rule under test; the op id stays 1 in both
        // answers.
        assertEquals(0, second.getMeritValue());
    }

    @Override
    public void onSignResult(DtoMeritResult result, boolean signSuccess, String message) {
        this.success = signSuccess;
        this.result = result;
    }
}
