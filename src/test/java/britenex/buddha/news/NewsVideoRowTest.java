/*
 * Builds a single news item from JSON with Gson, binds it through NewsPageAdapterWife in a
 * RecyclerView created in the test, and checks which picture slots and marks the row shows. The
 * activity serves only as context for the list and the adapter.
 */
package britenex.buddha.news;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import britenex.buddha.R;
import britenex.buddha.book.BookServerTest;
import britenex.buddha.book.activity.BookNewsActivity;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.news.adapter.NewsPageAdapterWife;

/** A video item without pictures shows its cover in the first slot, with the play mark on it. */
@RunWith(RobolectricTestRunner.class)
public class NewsVideoRowTest extends BookServerTest {

    @Test
    public void videoWithoutPicturesShowsOneCoverWithThePlayMark() {
        BookNewsActivity host = Robolectric.setupActivity(BookNewsActivity.class);
        // The item has an empty LogoUrl and no picture fields, so only the first slot and the play
        // mark are expected to be visible.
        List<NewsBean> items = new Gson().fromJson("[{\"Id\":9,\"Title\":\"禅修视频\",\"NewsTypeId\":640,\"LogoUrl\":\"\"}]",
                new TypeToken<List<NewsBean>>() {
                }.getType());
        // The list is never attached to the activity's window; the inherited row helper takes its
        // first row from it.
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new NewsPageAdapterWife(host, items));

        View video = row(list, 0);
        assertEquals(View.VISIBLE, video.findViewById(R.id.play).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.image1_layout).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.image2_layout).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.image3_layout).getVisibility());
    }
}
