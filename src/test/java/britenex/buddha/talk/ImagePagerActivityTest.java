/*
 * Starts the image gallery through Common.previewImages with three URLs and index 2. It then
 * checks the page indicator on opening and after paging back.
 */
package britenex.buddha.talk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import britenex.buddha.R;
import britenex.buddha.utils.Common;

/** A post's pictures previewed from the third one; the gallery says 3/3 and swipes back to 2/3. */
@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

    @Test
    public void opensAtTheTappedPicture() {
        FragmentActivity feed = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The index is zero-based, so 2 opens the third picture and the indicator reads 3/3.
        Common.previewImages(feed, 2, new ArrayList<>(Arrays.asList("http://127.0.0.1:1/a.jpg",
                "http://127.0.0.1:1/b.jpg", "http://127.0.0.1:1/c.jpg")), true, false);
        Intent started = shadowOf(feed).getNextStartedActivity();

        ImagePagerActivity gallery = Robolectric.buildActivity(ImagePagerActivity.class, started).setup().get();
        TextView indicator = gallery.findViewById(R.id.indicator);
        assertEquals("3/3", indicator.getText().toString());

        ((HackyViewPager) gallery.findViewById(R.id.pager)).setCurrentItem(1);
        assertEquals("2/3", indicator.getText().toString());
    }
}
