/*
 * Adds DayToSignFragment to a bare FragmentActivity with a sign parsed from JSON, then drives its
 * two buttons. Saving writes fotang.jpg to the app's pictures directory and reports it with a
 * toast, and sharing to the feed starts DynamicPulishActivity with that file as its media. NATIVE
 * graphics mode lets the card be drawn into a real image file.
 */
package britenex.buddha.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import britenex.buddha.FeedTestSupport;
import britenex.buddha.R;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.utils.PathUtil;

/** The daily sign card; save it as a picture, then publish it as a post. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DayToSignFragmentTest {

    @Test
    public void savesTheCardThenPublishesIt() throws Exception {
        NewsBean news = new Gson().fromJson("{\"Id\":5,\"Title\":\"一日一签\",\"Contents\":\"心安即是归处\","
                + "\"Author\":\"慧远\",\"PubTime\":\"2026-01-02 08:00:00\"}", NewsBean.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DayToSignFragment.newInstance(news, 0)).commitNow();
        // Runs the work the fragment posted to the main looper, which binds the sign's text.
        ShadowLooper.idleMainLooper();
        assertEquals("心安即是归处", ((TextView) activity.findViewById(R.id.content)).getText().toString());

        activity.findViewById(R.id.save_pic).performClick();
        // Saving finishes asynchronously, so the test waits for the success toast before reading
        // the file.
        FeedTestSupport.waitUntil(() -> activity.getString(R.string.save_to_alum_success).equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(PathUtil.getAppPicturesDir(activity), "fotang.jpg");
        assertTrue(saved.length() > 0);

        activity.findViewById(R.id.share_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_dynamic).performClick();
        // peek leaves the intent in the record so that the next line can take it.
        FeedTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicPulishActivity.class.getName(), publish.getComponent().getClassName());
        // The post carries the path of the saved file, not a fresh rendering.
        assertEquals(saved.getPath(), ((MediasItem) publish.getExtras().getSerializable("media_result")).mediaPath);
    }
}
