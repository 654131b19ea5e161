/*
 * Exercises the calendar screen against the server that LifoServerTest sets up. Tests reach a
 * fixed day by swiping the KCalendar grid back month by month and tapping its cell, then read the
 * day's text, write a diary for it, or share the page. cell and swipeBack work on the grid's own
 * child layout and touch handling, and tapSpringFestival combines them, so it only works if the
 * grid starts at or after the target month. The last test runs with native graphics and a fixed
 * screen size so positions on screen can be checked.
 */
package britenex.buddha.lifo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.StartTest;
import britenex.buddha.activity.NewCalendarDiaryEditActivity;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.view.KCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;

/**
 * Inherits the server rule and the login from LifoServerTest, so each test starts signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest extends LifoServerTest {
    /** The day cell at row r, column c of the month grid (row 0 holds the week-day names). */
    private static TextView cell(KCalendar grid, int r, int c) {
        // Each child after the header is one week as a LinearLayout whose children are the seven
        // day cells; the casts fail if that layout changes.
        return (TextView) ((LinearLayout) grid.getChildAt(r + 1)).getChildAt(c);
    }

    /** A swipe to the right over the grid: back one month. */
    private static void swipeBack(KCalendar grid) {
        long t = SystemClock.uptimeMillis();
        // One gesture of three events moving 600 pixels to the right within 40 ms; keeping the
        // same y makes it purely horizontal.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400, 50, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 700, 50, 0));
    }

    /** Swipes the grid back to February 2026 and taps the 17th. */
    private static void tapSpringFestival(KCalendar grid) {
        // Months compare as year * 12 + month, which assumes getCalendarMonth counts from 1. For
        // example, March 2026 gives 24312 + 3 = 24315, above 24314, so one more swipe is made. The
        // cap of 60 stops a swipe that does nothing from looping forever.
        for (int i = 0; i < 60 && grid.getCalendarYear() * 12 + grid.getCalendarMonth() > 2026 * 12 + 2; i++) {
            swipeBack(grid);
        }
        Calendar first = Calendar.getInstance();
        // clear drops the current time fields, so only the date set below counts.
        first.clear();
        first.set(2026, Calendar.FEBRUARY, 1);
        // DAY_OF_WEEK counts from 1 for Sunday, so subtracting 1 gives the column of the 1st in a
        // Sunday-first grid, and adding 16 moves to the 17th. If the 1st were a Sunday, index
        // would be 16, that is row 2, column 2.
        int index = first.get(Calendar.DAY_OF_WEEK) - 1 + 16;
        cell(grid, index / 7, index % 7).performClick();
    }

    @Test
    public void browseToADayThenWriteItsDiary() throws Exception {
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        KCalendar grid = activity.findViewById(R.id.calendar);
        tapSpringFestival(grid);

        assertEquals("2026年02月17日", ((TextView) activity.findViewById(R.id.calendar_month)).getText().toString());
        assertEquals("农历正月初一 (丙午)马年", ((TextView) activity.findViewById(R.id.calendar_month_lunar)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_festival).getVisibility());
        assertEquals("弥勒菩萨圣诞", ((TextView) activity.findViewById(R.id.calendar_lunarFestival)).getText().toString());
        assertEquals("嫁娶 开市 入学 移徙 入宅 交易 立券 出行 上梁 开光", ((TextView) activity.findViewById(R.id.calendar_yi)).getText().toString());
        assertEquals("安葬", ((TextView) activity.findViewById(R.id.calendar_ji)).getText().toString());

        activity.findViewById(R.id.calendar_check_btn).performClick();
        // Idles the main looper in case the click starts the editor through posted work.
        shadowOf(Looper.getMainLooper()).idle();
        Intent write = shadowOf(activity).getNextStartedActivity();
        // Only the date prefix is checked, since the extra may carry more after it.
        assertTrue(write.getStringExtra("calendar_diary_time").startsWith("2026-02-17"));
        NewCalendarDiaryEditActivity editor = Robolectric.buildActivity(NewCalendarDiaryEditActivity.class, write).setup().get();
        ((EditText) editor.findViewById(R.id.diary_contents)).setText("初一礼佛");
        ((EditText) editor.findViewById(R.id.diary_good_deeds)).setText("供灯");
        editor.findViewById(R.id.diary_save).performClick();
        // Saving counts as done once the editor is finishing.
        waitUntil(editor::isFinishing);

        // The calendar reloads on 338; the day then shows its entry.
        waitUntil(() -> activity.findExperienceByDate("2026-02-17") != null);
        // Navigates again; the loop makes no swipes when the grid already shows February 2026, and
        // the tap refreshes the day's panel.
        tapSpringFestival(grid);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.experience_data_layout).getVisibility());
        assertEquals("初一礼佛", ((TextView) activity.findViewById(R.id.added)).getText().toString());
        assertEquals("供灯", ((TextView) activity.findViewById(R.id.good_deeds)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.good_deeds_layout).getVisibility());
    }

    @Test
    public void publishAPictureOfTheCalendarPage() throws Exception {
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // Lets the screen's start-up work run before the share icon is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.title_img2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_dynamic).performClick();
        // The publish screen starts only after a delay, so this polls with peek, which leaves the
        // intent in place for getNextStartedActivity below.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicPulishActivity.class.getName(), publish.getComponent().getClassName());
        MediasItem picture = (MediasItem) publish.getSerializableExtra("media_result");
        assertEquals("certificate", picture.itemId);
        // A non-empty file at mediaPath shows the page picture was actually written.
        assertTrue(new File(picture.mediaPath).length() > 0);
    }

    /**
     * Native graphics and a 360 by 640 dp screen give views real positions, which
     * StartTest.onScreen and StartTest.tap check against.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void theShareIconLiesOnTheTitleBarAndOpensTheShareSheet() {
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View share = activity.findViewById(R.id.title_img2);
        assertTrue(StartTest.onScreen(share));
        StartTest.tap(share);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(StartTest.onScreen(ShadowDialog.getLatestDialog().findViewById(R.id.share_dynamic)));
    }
}
