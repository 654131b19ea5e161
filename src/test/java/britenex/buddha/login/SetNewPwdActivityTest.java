/*
 * Drives the set-new-password screen against a test server: each test starts the server and opens
 * the activity with the phone number already typed. sendCode captures what the server prints to
 * standard output to learn the real SMS code. submit fills the code and both password fields, then
 * taps the set button. The test sends a code that differs from the real one and checks the toast,
 * the closed dialog, that the screen stays open, and that logging in with the new password is
 * still refused.
 */
package britenex.buddha.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import britenex.buddha.R;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.login.activity.SetNewPwdActivity;
import replacement.ReplacementServer;

/** Job: reset a forgotten password by SMS code (the right code: LoginActivityTest); a wrong code is told. */
@RunWith(RobolectricTestRunner.class)
public class SetNewPwdActivityTest {
    /**
     * Typed into the phone field, and also the prefix the server's printed code line is matched
     * by.
     */
    private static final String MOBILE = "13800000002";
    private ReplacementServer server;
    private SetNewPwdActivity activity;

    @Before
    public void open() throws Exception {
        // A fresh server for each test, stopped only after the main looper has been drained.
        server = TestServer.start();
        activity = Robolectric.setupActivity(SetNewPwdActivity.class);
        ((EditText) activity.findViewById(R.id.edit_input_regPhone)).setText(MOBILE);
    }

    @After
    public void stopServer() {
        // ButterKnife re-enables clicks from a message on the main looper: let it run.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Taps "send code" and reads the code the server prints on its console. */
    static String sendCode(SetNewPwdActivity activity, String mobile) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Auto-flush pushes each printed line into the buffer at once, so the polling check below
        // can see it.
        System.setOut(new PrintStream(printed, true));
        try {
            activity.findViewById(R.id.text_send_code).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Wait.until(() -> printed.toString().contains(mobile));
        } finally {
            // Restored in finally, so a timeout still gives the console back to later tests.
            System.setOut(console);
        }
        // For example, a printed line "13800000002: 4821" yields the group "4821".
        Matcher code = Pattern.compile(mobile + ": (\\d+)").matcher(printed.toString());
        assertTrue(code.find());
        return code.group(1);
    }

    static void submit(SetNewPwdActivity activity, String code, String password) {
        ((EditText) activity.findViewById(R.id.edit_code)).setText(code);
        ((EditText) activity.findViewById(R.id.edit_new_password1)).setText(password);
        ((EditText) activity.findViewById(R.id.edit_new_password2)).setText(password);
        activity.findViewById(R.id.text_set_newPwd).performClick();
    }

    @Test
    public void wrongCodeIsToldAndTheOverlayGoes() throws Exception {
        String code = sendCode(activity, MOBILE);
        // Picks a code that cannot match: if the real one is 111111 it sends 222222, otherwise
        // 111111.
        submit(activity, code.equals("111111") ? "222222" : "111111", "654321");
        Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        // Logging in with the salted MD5 of the submitted password is refused, so the password was
        // not changed.
        assertEquals("账号或密码错误", User.login(MOBILE, UtilsMd5.encodeByMD5("654321YOUR_PASSWORD_SALT")).Error);
    }
}
