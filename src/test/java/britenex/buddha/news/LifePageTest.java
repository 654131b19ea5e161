/*
 * Opens a life article from the home tab, then fetches its URL over HTTP from the test server,
 * along with the same URL carrying other ids. This checks that each id has its own page and that
 * an unknown id gets a 404.
 */
package britenex.buddha.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import britenex.buddha.music.MusicScreensTest;
import taobe.tec.jcc.JChineseConvertor;

/** A life article on the home tab opens its own page; an unknown id has none. */
@RunWith(RobolectricTestRunner.class)
public class LifePageTest {
    @Rule
    public TestServer server = new TestServer();

    /** The status and text the server answers at url. */
    private static String get(String url) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        int status = page.getResponseCode();
        // For a status of 400 or more getInputStream throws, so the body is read from the error
        // stream instead; a 404 thus yields "404 " followed by the error text.
        return status + " " + new String((status < 400 ? page.getInputStream() : page.getErrorStream()).readAllBytes(), "UTF-8");
    }

    @Test
    public void eachLifeIdIsItsOwnPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartTest.run(3000);
        View list = main.findViewById(R.id.super_recyclerview);
        // The row label is shown in traditional characters, so the simplified title is converted
        // with s2t before the search.
        View row = MusicScreensTest.withText(list, JChineseConvertor.getInstance().s2t("素食与健康"));
        // withText finds a view inside the row; climbing until the parent is the list itself
        // reaches the row view that handles the click.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(DepthWebActivity.class.getName(), article.getComponent().getClassName());
        String url = article.getStringExtra("new_load_url");

        assertTrue(url, url.endsWith("id=2"));
        assertTrue(get(url).contains("素食清淡，利于身心"));
        // The pattern is anchored with $, so only an id=2 at the very end of the URL is replaced.
        assertTrue(get(url.replaceFirst("id=2$", "id=1")).contains("心经浅释"));
        assertTrue(get(url.replaceFirst("id=2$", "id=99")).startsWith("404"));
    }
}
