/*
 * Checks the introduction tab. The fragment is added to a bare activity with commitNow, and a
 * course parsed by Gson is passed to bindCourse. The test then reads two fields: the description,
 * shown as plain text, and the purchase tip, built from the title and the lesson count.
 */
package britenex.buddha.classRoom.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import britenex.buddha.R;
import britenex.buddha.entity.DtoCoursesInfoBean;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The introduction tab: the course detail hands the loaded course to bindCourse. */
@RunWith(RobolectricTestRunner.class)
public class CourseIntroductionFragmentTest {

    @Test
    public void showsTheDescriptionAndThePurchaseTip() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before the fragment is added, so its layout inflates with AppTheme's
        // attributes.
        activity.setTheme(R.style.AppTheme);
        CourseIntroductionFragment fragment = new CourseIntroductionFragment();
        // commitNow runs the transaction at once, so getView() is not null when bindCourse is
        // called.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.bindCourse(new Gson().fromJson("{\"Title\":\"Heart Sutra\",\"CourseNums\":12,"
                + "\"Descriptions\":\"<p>Twelve talks.</p>\"}", DtoCoursesInfoBean.class));

        TextView intro = fragment.getView().findViewById(R.id.course_introduction);
        TextView tip = fragment.getView().findViewById(R.id.purchase_information_tip);
        assertEquals("Twelve talks.", intro.getText().toString().trim());
        // The expected tip puts in the title "Heart Sutra" and CourseNums 12.
        assertEquals("购买《Heart Sutra》后可收听全部12讲内容，课程购买后不支持退款。", tip.getText().toString());
    }
}
