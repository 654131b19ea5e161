/*
 * Tests the settings screen against an in-process server that each test starts and stops itself,
 * logged in as the first seeded user. Logging out and deleting the account are checked both in the
 * app's static login state and on the server. Clearing the cache is checked on disk and in the
 * shown size. The update check is tested once with the installed version current and once with it
 * set below the server's, following the download to the installer intent.
 */
package britenex.buddha.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.appCenter.Http;
import britenex.buddha.appCenter.User;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.manage.ImageLoadingManage;
import replacement.ReplacementServer;

/** Jobs: log out, delete the account, clear the image cache, check for an update and install it. */
@RunWith(RobolectricTestRunner.class)
public class SettingAcitvityTest {
    /**
     * Login takes the encoded password, in the same form TestServer uses, not the plain one; after
     * a delete, the same value shows the account can no longer log in.
     */
    private static final String PASSWORD = UtilsMd5.encodeByMD5("123456YOUR_PASSWORD_SALT");
    private ReplacementServer server;
    /**
     * Kept so a test can put the token back after logout and ask the server whether that session
     * still holds.
     */
    private String token;

    /**
     * The same setup as the TestServer rule, written out so the token can be kept.
     */
    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
        token = (String) User.login("13800000001", PASSWORD).Result;
        MainApplication.loginToken = token;
        MainApplication.userInfo = new UserInfo();
    }

    @After
    public void stopServer() {
        // ButterKnife re-enables clicks from a message on the main looper: let it run.
        shadowOf(Looper.getMainLooper()).idle();
        // The server stops only after the looper has run, so queued work still finds it up.
        server.stop();
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        SettingAcitvity activity = Robolectric.setupActivity(SettingAcitvity.class);
        // Quit opens a confirm dialog, and gcdialog_btn2 is its confirming button.
        activity.findViewById(R.id.setting_quit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2).performClick();
        Wait.until(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertNull(MainApplication.userInfo);
        assertEquals("", MainApplication.loginToken);
        // The token is restored only to ask the server about it: Logined has to answer not logged
        // in, which shows logout ended the session on the server and not just locally.
        MainApplication.loginToken = token;
        assertEquals(ReplacementServer.NOT_LOGGED_IN, User.Logined().Error);
    }

    @Test
    public void deletedAccountCanNoLongerLogIn() throws Exception {
        SettingAcitvity activity = Robolectric.setupActivity(SettingAcitvity.class);
        activity.findViewById(R.id.cancellation).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.cancellation_cause)).setText("不再使用");
        // The cause text is filled in before submitting; once the account is gone, the same mobile
        // and password get the login error checked below.
        dialog.findViewById(R.id.submit_cancellation).performClick();
        Wait.until(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertNull(MainApplication.userInfo);
        assertEquals("账号或密码错误", User.login("13800000001", PASSWORD).Error);
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        File cache = ImageLoadingManage.getImageCacheDir();
        // Writes exactly 1024 × 1024 bytes into the image cache before the screen opens, so the
        // size shown at start is 1.0MB.
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            out.write(new byte[1024 * 1024]);
        }
        SettingAcitvity activity = Robolectric.setupActivity(SettingAcitvity.class);
        TextView size = activity.findViewById(R.id.tv_cache_size);
        assertEquals("1.0MB", size.getText().toString());

        activity.findViewById(R.id.setting_clear).performClick();
        // The directory may be removed or only emptied, so both a null listing and an empty one
        // count as cleared.
        Wait.until(() -> cache.list() == null || cache.list().length == 0);

        assertEquals("0.0MB", size.getText().toString());
        assertEquals(activity.getString(R.string.clear_complete), ShadowToast.getTextOfLatestToast());
        assertTrue(cache.list() == null || cache.list().length == 0);
    }

    @Test
    public void latestVersionIsToldWithTheCurrentOne() throws Exception {
        SettingAcitvity activity = Robolectric.setupActivity(SettingAcitvity.class);
        activity.findViewById(R.id.setting_update).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.account_latest_version), ((TextView) dialog.findViewById(R.id.tip_title)).getText().toString());
        // With the installed version current, the dialog's text repeats the version shown on the
        // settings row.
        assertEquals(((TextView) activity.findViewById(R.id.update_code)).getText().toString(),
                ((TextView) dialog.findViewById(R.id.tip_text)).getText().toString());
    }

    @Test
    public void updateNowDownloadsThePackageAndHandsTheInstallerItsContentUri() throws Exception {
        // the installed app is older than the server's latest version
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        // Setting versionCode to 0 makes the server's latest version newer, so the dialog offers
        // update now in place of the latest-version notice.
        SettingAcitvity activity = Robolectric.setupActivity(SettingAcitvity.class);
        activity.findViewById(R.id.setting_update).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        TextView updateNow = ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2);
        assertEquals(activity.getString(R.string.account_update_now), updateNow.getText().toString());

        updateNow.performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] installer = new Intent[1];
        // The array lets the lambda keep the started intent; polling stops at the first started
        // activity, and that one is checked as the installer.
        Wait.until(() -> (installer[0] = app.getNextStartedActivity()) != null);

        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        Uri apk = installer[0].getData();
        // The package is handed over as a content URI, not a file path, and its bytes must equal
        // what the server serves at /Media/apk/app.apk.
        assertEquals("content", apk.getScheme());
        byte[] served = new URL(Http.serverUrl() + "/Media/apk/app.apk").openStream().readAllBytes();
        // Without the non-empty check, two empty byte arrays would pass the comparison below.
        assertTrue(served.length > 0);
        assertArrayEquals(served, activity.getContentResolver().openInputStream(apk).readAllBytes());
    }
}
