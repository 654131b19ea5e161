/*
 * Drives the fans list fragment under Robolectric: it logs in through the FeedTestSupport helpers,
 * attaches the fragment to a bare FragmentActivity, then clicks the first row's follow button
 * twice. Each step is seen only through the drawable resource id on that button, which waitUntil
 * polls. The final row count checks that the one row stays after the unfollow.
 */
package britenex.buddha.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.FeedTestSupport;
import britenex.buddha.R;

/** The logged-in user's fans list; follow a fan back, then unfollow after confirming. */
@RunWith(RobolectricTestRunner.class)
public class FollowFansFragmentTest extends FeedTestSupport {
    /**
     * Set once the fragment is attached; followButton and followIcon read it, so neither may run
     * before that.
     */
    private RecyclerView list;

    @Test
    public void followAFanBackThenUnfollow() throws Exception {
        FeedTestSupport.logIn("13800000001", "u1001");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FollowFansFragment.newInstance(1, "u1001")).commitNow();
        list = activity.findViewById(R.id.fragment_recycle);
        // Waits for the list to load: the icon reads 0 while no row is laid out, so this passes
        // only once the first fan shows as not followed.
        FeedTestSupport.waitUntil(() -> followIcon() == R.drawable.talk_center_nofollow);

        followButton().performClick();
        FeedTestSupport.waitUntil(() -> followIcon() == R.drawable.talk_center_mutual);

        followButton().performClick();
        // The unfollow needs the latest dialog confirmed before the icon can change back.
        FeedTestSupport.confirmLatestDialog();
        FeedTestSupport.waitUntil(() -> followIcon() == R.drawable.talk_center_nofollow);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private View followButton() {
        // Measures and lays out by hand so the rows the adapter has bound exist as children; the
        // 1080 by 1920 bounds give room for the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(R.id.fans_follow);
    }

    private int followIcon() {
        ImageView button = (ImageView) followButton();
        // Gives 0 for no row, no button or no drawable, so a wait on a real resource id keeps
        // polling until the button is drawn.
        return button == null || button.getDrawable() == null ? 0 : shadowOf(button.getDrawable()).getCreatedFromResId();
    }
}
