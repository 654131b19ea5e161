/*
 * Checks the teacher introduction screen. The test builds a course from JSON with Gson and passes
 * it under "data". It then checks that the title bar shows the teacher's name and that the HTML
 * description is shown as plain text. No server is involved.
 */
package britenex.buddha.classRoom;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import britenex.buddha.R;
import britenex.buddha.entity.DtoCoursesInfoBean;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The teacher's introduction, opened from the course detail with the course as "data". */
@RunWith(RobolectricTestRunner.class)
public class CourseTeacherIntroActivityTest {

    @Test
    public void showsTheTeacherNameAndDescription() {
        // The JSON keys are the field names Gson maps onto DtoCoursesInfoBean, including the
        // nested TeacherInfo.
        DtoCoursesInfoBean course = new Gson().fromJson("{\"Id\":7,\"Title\":\"Heart Sutra\","
                + "\"TeacherInfo\":{\"TeacherName\":\"Master Lin\",\"Descriptions\":\"<p>Teaches <b>sutras</b>.</p>\"}}",
                DtoCoursesInfoBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseTeacherIntroActivity.class)
                .putExtra("data", course);

        CourseTeacherIntroActivity activity = Robolectric.buildActivity(CourseTeacherIntroActivity.class, intent)
                .setup().get();

        assertEquals("Master Lin", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        // The trim allows for the line breaks that HTML paragraph conversion leaves around the
        // text.
        assertEquals("Teaches sutras.", ((TextView) activity.findViewById(R.id.teacher_intro)).getText().toString().trim());
    }
}
