/*
 * Checks the news home list against the test server inherited from BookServerTest: the rows shown,
 * the intent a tap sends, the click count the server then holds, and the article text NewsDetail
 * loads. recommendedNews reads the server's list through the app's own DataHandle call, so the
 * click count is checked where it is stored rather than on screen. waitFor, texts, row and
 * nextStarted are inherited from BookServerTest.
 */
package britenex.buddha.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.book.BookServerTest;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.news.activity.NewsHomeActivity;

/** News rows: the item shown, a tap opens the article (its text from the server) and logs the click. */
@RunWith(RobolectricTestRunner.class)
public class NewsRowsTest extends BookServerTest {

    private static List<NewsBean> recommendedNews() {
        // getResult hands back the parsed list directly, so each call made while polling below
        // sends a fresh request.
        return new DataHandle<List<NewsBean>>(new ArrayList<>()).appCallPost(AppCallPost.ListTodayIsRecommand(0, 1, 20),
                new TypeToken<List<NewsBean>>() {
                }.getType()).getResult();
    }

    @Test
    public void theNewsHomeListsTheNewsAndARowOpensTheArticleAndCountsTheClick() {
        NewsHomeActivity home = Robolectric.setupActivity(NewsHomeActivity.class);
        RecyclerView list = home.findViewById(R.id.news_list);
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        // The titles appear in traditional characters while the intent below carries the
        // simplified name.
        assertEquals(Arrays.asList("心經淺釋", "素食與健康", "禪與日常", "寺院巡禮"), texts(list, R.id.tv_title));
        // The first row shows a read count of 10 before the tap; the tap must raise the server's
        // count to 11.
        assertEquals("阅读10", ((TextView) row(list, 0).findViewById(R.id.read_num)).getText().toString());

        row(list, 0).findViewById(R.id.ll_bg).performClick();
        Intent article = nextStarted(home);
        assertEquals(NewsDetail.class.getName(), article.getComponent().getClassName());
        // The first row's value 1 travels under the extra key sanskritSoundTypeId1.
        assertEquals(1, article.getIntExtra("sanskritSoundTypeId1", 0));
        assertEquals("心经浅释", article.getStringExtra("name"));
        waitFor(() -> recommendedNews().get(0).getTotalClick() == 11);
        assertEquals(11, recommendedNews().get(0).getTotalClick());

        // NewsDetail is built from the captured intent, so it loads exactly what the tap asked
        // for.
        NewsDetail detail = Robolectric.buildActivity(NewsDetail.class, article).setup().get();
        TextView text = detail.findViewById(R.id.news_contents);
        // The text arrives from the server after setup; an empty view means it has not loaded yet.
        waitFor(() -> text.length() > 0);
        assertEquals("观自在菩萨，行深般若波罗蜜多时，照见五蕴皆空。", text.getText().toString().trim());
        assertEquals("心经浅释", ((TextView) detail.findViewById(R.id.news_title)).getText().toString());
    }
}
