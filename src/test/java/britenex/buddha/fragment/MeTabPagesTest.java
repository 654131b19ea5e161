/*
 * Checks the Me tab of MainActivity against the TestServer rule's backend. openMeTab logs in,
 * builds the main screen and switches to the tab; each test then clicks a row and inspects the
 * next started intent. For web rows, loaded builds the target screen from that intent, reads the
 * URL its WebView last loaded, and fetches that URL itself to confirm the page contains the
 * expected text. Expected URLs are built from the serverUrl value kept in SpUtil.
 */
package britenex.buddha.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import britenex.buddha.activity.MallHtmlActivity;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.center.activity.TicketHomeActivity;
import britenex.buddha.utils.SpUtil;

/** The Me tab's wallet row, and the pages its 关于 and 商城 rows load. */
@RunWith(RobolectricTestRunner.class)
public class MeTabPagesTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Shared setup: TestServer.logIn comes before the activity is built, so the tab opens signed
     * in. The StartTest.run calls sit between steps so each step's work can settle before views
     * are read.
     */
    private static MainActivity openMeTab() throws Exception {
        TestServer.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartTest.run(3000);
        main.findViewById(R.id.bottom_layout5).performClick();
        StartTest.run(3000);
        return main;
    }

    @Test
    public void aSignedInUserSeesTheWalletAndOpensIt() throws Exception {
        MainActivity main = openMeTab();
        View wallet = main.findViewById(R.id.land_wallet_layout);
        assertEquals(View.VISIBLE, wallet.getVisibility());

        wallet.performClick();
        // The wallet row starts an activity, so the check is on the target class of the intent.
        assertEquals(TicketHomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The page the screen opened by the intent loads, checked against what the server answers there. */
    private static String loaded(Class<? extends android.app.Activity> screen, Intent intent, String text) throws Exception {
        // Stops early if the row opened a different screen than the one expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        String url = shadowOf((WebView) Robolectric.buildActivity(screen, intent).setup().get()
                .findViewById(R.id.common_web_view)).getLastLoadedUrl();
        // Reads the whole page over HTTP and decodes it as UTF-8, so the Chinese marker text
        // compares correctly.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), "UTF-8").contains(text));
        return url;
    }

    @Test
    public void theAboutRowAndTheMallFallbackLoadTheirPages() throws Exception {
        MainActivity main = openMeTab();
        // With the empty default, an unset value would turn the expected URLs into bare paths.
        String site = SpUtil.getString(main, "serverUrl", "");

        main.findViewById(R.id.land_about_layout).performClick();
        // getNextStartedActivity takes the intent off the queue, so the mall check later sees only
        // the intent its own click starts.
        assertEquals(site + "/aboutus.html", loaded(WebViewActivity.class, shadowOf(main).getNextStartedActivity(), "关于我们"));

        StartTest.run(200);
        main.findViewById(R.id.taobao_mall).performClick();
        StartTest.run(200);
        assertEquals(site + "/h5/mall.html", loaded(MallHtmlActivity.class, shadowOf(main).getNextStartedActivity(), "商城"));
    }
}
