/*
 * Logs in as the first seeded user, waits for three collections from the server, switches the list
 * into edit mode, selects the first and third rows and deletes them. It then checks both the
 * server, through a direct list call, and the screen: one collection is left on each, and it is
 * the same one.
 */
package britenex.buddha.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.TestServer;
import britenex.buddha.Wait;
import britenex.buddha.activity.adapter.EditMyCollectionsAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.Collection;

/** The Me tab's collection row: the user's collections from the server; selected ones removed in edit mode are gone on the server. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionsActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void removingSelectedCollectionsRemovesThemOnTheServer() throws Exception {
        TestServer.logIn();
        MyCollectionsActivity activity = Robolectric.buildActivity(MyCollectionsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.collection_list);
        // Three rows is the seeded count for this user; the first row's title shows the order the
        // server returns them in.
        Wait.until(() -> list.getChildCount() == 3);
        assertEquals("慧远", ((TextView) list.getChildAt(0).findViewById(R.id.collection_title)).getText().toString());

        // title_text1 switches the screen into edit mode, which brings in EditMyCollectionsAdapter
        // and rebinds the rows, hence the second wait.
        activity.findViewById(R.id.title_text1).performClick();
        Wait.until(() -> list.getAdapter() instanceof EditMyCollectionsAdapter && list.getChildCount() == 3);
        // Rows 0 and 2 are selected, so the middle collection is the one expected to survive.
        list.getChildAt(0).findViewById(R.id.layout).performClick();
        list.getChildAt(2).findViewById(R.id.layout).performClick();
        activity.findViewById(R.id.collection_delete).performClick();
        Wait.until(() -> list.getChildCount() == 1);

        // Asks the server directly for page 1 with up to 20 items, more than the three seeded, so
        // every remaining collection comes back.
        List<Collection> kept = new DataHandle<List<Collection>>(new ArrayList<>())
                .appCallPost(AppCallPost.ListMyCollection(1, 20), new TypeToken<List<Collection>>() {}.getType()).getResult();
        assertEquals(1, kept.size());
        assertEquals("禅与日常", kept.get(0).getTitle());
        // The screen has to agree with the server: the same survivor sits in the only row.
        assertEquals("禅与日常", ((TextView) list.getChildAt(0).findViewById(R.id.collection_title)).getText().toString());
    }
}
