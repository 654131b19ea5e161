/*
 * Covers signing in, with a TestServer made for each test. The Me tab's login row signs in and the
 * tab then shows the user. A wrong password shows the server's message and keeps no session or
 * preferences. After a simulated restart, WelcomeActivity signs in again with the stored token. A
 * password reset fills the login fields, and they then sign in as the new account.
 */
package britenex.buddha.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import britenex.buddha.MainActivity;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.WelcomeActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.login.activity.SetNewPwdActivity;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;

/** Jobs: sign in, a refused password, the silent sign-in at the next start, a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public TestServer server = new TestServer();
    /**
     * The application context is used to read the stored token and preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static EditText field(Activity login, int id) {
        return login.findViewById(id);
    }

    /**
     * Both fields are filled before the tap, since the button reads them when clicked.
     */
    private static void tapLogIn(LoginActivity login, String account, String password) {
        field(login, R.id.login_account).setText(account);
        field(login, R.id.login_password).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    /**
     * Builds MainActivity and waits for it to load, then taps the fifth bottom tab, which holds
     * nav_user_name.
     */
    private static MainActivity openMeTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartTest.run(3000);
        main.findViewById(R.id.bottom_layout5).performClick();
        StartTest.run(1000);
        return main;
    }

    private static String shownUserName(MainActivity main) {
        return ((TextView) main.findViewById(R.id.nav_user_name)).getText().toString();
    }

    @Test
    public void theMeTabsLogInRowSignsInAndTheTabShowsTheUser() throws Exception {
        MainActivity main = openMeTab();
        // The login row only records an intent, so LoginActivity is built from that intent.
        main.findViewById(R.id.nav_un_login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        tapLogIn(login, "13800000001", "123456");
        Wait.until(login::isFinishing);
        // main is still alive and updates its user name after the login screen finishes.
        StartTest.run(1000);

        assertEquals("明心", shownUserName(main));
    }

    @Test
    public void aWrongPasswordShowsTheServersErrorAndKeepsNothing() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        tapLogIn(login, "13800000001", "654321");
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);

        // The toast shows the server's message, and the screen stays open.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(MainApplication.userInfo);
        // The token and the "LoginActivity" preference are both expected to be empty after a
        // refused login.
        assertEquals("", PreferencesUtils.getToken(app));
        assertEquals("", PreferencesUtils.getString(app, "LoginActivity"));
    }

    @Test
    public void theNextStartSignsInWithTheKeptToken() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The same user signs in here by email address instead of by phone number.
        tapLogIn(login, "mingxin@example.com", "123456");
        Wait.until(login::isFinishing);
        // The app ends; the next start agrees to nothing new and signs in by itself.
        MainApplication.userInfo = null;
        MainApplication.loginToken = "";
        SpUtil.putBoolean(app, "privacy", true);
        Robolectric.setupActivity(WelcomeActivity.class);
        // The sign-in can only come from what the earlier login stored, since the session was
        // cleared.
        Wait.until(() -> MainApplication.userInfo != null);

        assertEquals("明心", shownUserName(openMeTab()));
    }

    @Test
    public void aResetPasswordFillsTheFieldsAndSignsIn() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.login_forget_password).performClick();
        SetNewPwdActivity reset = Robolectric.buildActivity(SetNewPwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        field(reset, R.id.edit_input_regPhone).setText("13800000002");
        // The code from sendCode is passed to submit together with the new password 654321.
        SetNewPwdActivityTest.submit(reset, SetNewPwdActivityTest.sendCode(reset, "13800000002"), "654321");
        // The reset hands the phone number and the new password back to the login screen.
        Wait.until(() -> field(login, R.id.login_password).length() > 0);

        assertEquals("13800000002", field(login, R.id.login_account).getText().toString());
        assertEquals("654321", field(login, R.id.login_password).getText().toString());
        login.findViewById(R.id.login_button).performClick();
        Wait.until(login::isFinishing);
        // After the reset, the login yields the account behind 13800000002, named 慧远.
        assertEquals("慧远", MainApplication.userInfo.getName());
    }
}
