package britenex.buddha.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;


import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.TestServer;
import replacement.ReplacementServer;

/** Job 29: a typed keyword lists the server's hits, one group per kind that has any. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aKeywordListsTheHitsByKind() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edit_text)).setText("心经");
        search.findViewById(R.id.search).performClick();
        StartTest.run(2000);
        List<String> shown = StartTest.shown(search.findViewById(R.id.recycler_view));
        assertTrue(shown.toString(), shown.contains("心经唱诵"));
        assertFalse(shown.toString(), shown.contains("大悲咒"));
    }
}
