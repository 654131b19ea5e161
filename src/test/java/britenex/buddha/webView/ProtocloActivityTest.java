/*
 * Checks that tapping the second link in the privacy dialog that WelcomeActivity shows starts
 * ProtocloActivity with a privacy page url under the saved serverUrl. It also checks that the
 * screen loads exactly that url into its WebView and shows the privacy_protocol string as its
 * title.
 */
package britenex.buddha.webView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import britenex.buddha.R;
import britenex.buddha.TestServer;
import britenex.buddha.WelcomeActivity;
import britenex.buddha.utils.SpUtil;

/** The privacy dialog's links open their page in a WebView. */
@RunWith(RobolectricTestRunner.class)
public class ProtocloActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void thePrivacyLinkLoadsThePrivacyPage() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.privacy_text);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // Index 1 is the second clickable span in the text; calling its onClick directly stands
        // for a tap on that link.
        links[1].onClick(text);

        Intent page = shadowOf(welcome).getNextStartedActivity();
        ProtocloActivity screen = Robolectric.buildActivity(ProtocloActivity.class, page).setup().get();

        String url = page.getStringExtra("url");
        // The url itself is the assertion message, so a failure prints it.
        assertTrue(url, url.startsWith(SpUtil.getString(welcome, "serverUrl", "") + "/h5/privacy.html?p="));
        // Robolectric's WebView shadow records the url passed to loadUrl without fetching it.
        assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.common_web_view)).getLastLoadedUrl());
        assertEquals(welcome.getString(R.string.privacy_protocol),
                ((TextView) screen.findViewById(R.id.title_name)).getText().toString());
    }
}
