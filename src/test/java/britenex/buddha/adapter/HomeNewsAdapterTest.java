/*
 * Checks HomeNewsAdapter, whose rows come from getView, on one news item. The row's type label is
 * derived from NewsTypeId, and a tap on the row starts NewsDetail with the item's id, type id and
 * title as extras. Robolectric's shadow of the activity records the started intent, so the test
 * can read it without any screen opening.
 */
package britenex.buddha.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import britenex.buddha.R;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.news.NewsDetail;

/** Home news rows carry the type label; a tap opens the news detail with its id, type and title. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsAdapterTest {

    @Test
    public void rowOpensTheNewsDetail() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeNewsAdapter adapter = new HomeNewsAdapter(activity);
        // NewsTypeId 2001 is the value the expected life label below is tied to.
        adapter.updateNews(Arrays.asList(new Gson().fromJson("{\"Id\":2,\"Title\":\"素食与健康\",\"NewsTypeId\":2001}", NewsBean.class)));

        // With null for both the convert view and the parent, getView must inflate a fresh row.
        View row = adapter.getView(0, null, null);
        assertEquals(activity.getString(R.string.life), ((TextView) row.findViewById(R.id.news_type)).getText().toString());
        row.performClick();

        // The recorded intent carries the news id under sanskritSoundTypeId1 and the type id under
        // sanskritSoundTypeId2; here those are 2 and 2001.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("sanskritSoundTypeId1", 0));
        assertEquals(2001, detail.getIntExtra("sanskritSoundTypeId2", 0));
        assertEquals("素食与健康", detail.getStringExtra("name"));
    }
}
