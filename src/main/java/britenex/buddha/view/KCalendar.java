/*
 * Builds a vertical layout of a weekday header row and six rows of seven TextView cells. showMonth
 * fills the 42 "yyyy-MM-dd" strings in dates, starting at the Sunday on or before the 1st. draw
 * then sets each cell's text and colours from that string, the diary marks, the selected day and
 * today. Taps go through onCellClick and swipes through turnMonth; both end in draw, and turnMonth
 * first rewrites dates through showMonth.
 */
package britenex.buddha.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.entity.BudCalendar;
import britenex.buddha.entity.ExperienceBean;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A month grid, Sunday first: six rows of seven day cells, each with its solar day and its lunar
 * day (or Buddhist festival); days with a diary entry are marked. A tap reports the cell and its
 * "yyyy-MM-dd" date; a tap on a day of the month before or after, or a horizontal swipe, turns the
 * grid to that month and reports the change.
 */
public class KCalendar extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Same indexes as dates: cells[r][c] shows the day held in dates[r][c].
     */
    private final TextView[][] cells = new TextView[6][7];
    private final String[][] dates = new String[6][7];
    /**
     * The "yyyy-MM-dd" prefixes of the diary entries' createTime values, matched against dates in
     * draw.
     */
    private final Set<String> marked = new HashSet<>();
    private int calendarYear;
    private int calendarMonth;
    /**
     * Compared by string with dates, so it must stay in "yyyy-MM-dd" form.
     */
    private String selected;
    private OnCalendarClickListener clickListener;
    private OnCalendarDateChangedListener dateChangedListener;
    private final GestureDetector gestureDetector;

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(Calendar calendarDate, int year, int month);
    }

    public KCalendar(Context context) {
        this(context, null);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(row(WEEK, null));
        for (int r = 0; r < 6; r++) {
            addView(row(null, cells[r]));
        }
        for (int r = 0; r < 6; r++) {
            for (int c = 0; c < 7; c++) {
                final int row = r;
                final int col = c;
                // Copies of r and c are captured so that each cell reports its own position.
                cells[r][c].setOnClickListener(v -> onCellClick(row, col));
            }
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings that are more vertical than horizontal are left alone, so vertical
                // scrolling still works; e1 can be null when the first event was not seen.
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // A swipe ending left of where it began shows the next month, and one ending right
                // of it shows the previous month.
                turnMonth(e2.getX() < e1.getX() ? 1 : -1);
                return true;
            }
        });
        // The selection is set to today before the first draw, so today starts highlighted.
        selected = TimeUtil.getTodayDate();
        showCalendar();
    }

    private LinearLayout row(String[] texts, TextView[] holder) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        for (int c = 0; c < 7; c++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 8, 0, 8);
            if (texts != null) {
                tv.setText(texts[c]);
            } else {
                holder[c] = tv;
            }
            // Zero width with weight 1 splits the row into seven equal columns.
            row.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before the cells do; when it takes a fling, that event is
        // not passed on to them.
        if (gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    /** 1-12. */
    public int getCalendarMonth() {
        return calendarMonth;
    }

    /** The day of a "yyyy-MM-dd" text, or null when the text is no date. */
    public BudCalendar getBudCalendarByDateString(String date) {
        try {
            String[] parts = date.split("-");
            // Only the first two characters of the trimmed day part are parsed, so a part such as
            // "07 08:30" gives day 7.
            return new BudCalendar(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2].trim().substring(0, Math.min(2, parts[2].trim().length()))));
        } catch (Exception e) {
            return null;
        }
    }

    /** Shows the current month. */
    public void showCalendar() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, while showMonth takes 1-12.
        showMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    /** Marks the days that have one of these diary entries. */
    public void setDataList(List<ExperienceBean> list) {
        marked.clear();
        if (list != null) {
            for (ExperienceBean bean : list) {
                // Taking the first ten characters gives the "yyyy-MM-dd" key only when createTime
                // begins in that form; shorter values are skipped.
                if (!TextUtils.isEmpty(bean.getCreateTime()) && bean.getCreateTime().length() >= 10) {
                    marked.add(bean.getCreateTime().substring(0, 10));
                }
            }
        }
        // Redraws in place so the marks show without changing the month.
        draw();
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        clickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        dateChangedListener = listener;
    }

    private void onCellClick(int row, int col) {
        String date = dates[row][col];
        // The tapped day becomes the selection before the listener runs and before any month turn,
        // so the next draw highlights it.
        selected = date;
        if (clickListener != null) {
            clickListener.onCalendarClick(row, col, date);
        }
        // Characters 5 to 7 of "yyyy-MM-dd" are the month.
        int month = Integer.parseInt(date.substring(5, 7));
        if (month != calendarMonth) {
            // The grid starts at most six days before the 1st, so a day of another month in the
            // first row belongs to the month before; in any later row it belongs to the month
            // after.
            turnMonth(row == 0 ? -1 : 1);
        } else {
            draw();
        }
    }

    private void turnMonth(int step) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // The lenient Calendar rolls an out-of-range month over: month 1 with step -1 sets month
        // index -1, which becomes December of the year before.
        c.set(calendarYear, calendarMonth - 1 + step, 1);
        showMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        if (dateChangedListener != null) {
            // The listener gets the first day of the new month along with the new year and the new
            // 1-12 month.
            dateChangedListener.onCalendarDateChanged(c, calendarYear, calendarMonth);
        }
    }

    private void showMonth(int year, int month) {
        calendarYear = year;
        calendarMonth = month;
        Calendar c = Calendar.getInstance();
        // clear() drops the current time of day, so only the date fields set next count.
        c.clear();
        c.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from 1 for Sunday, so this steps back to Sunday; if the 1st is a
        // Wednesday (4), it goes back 3 days.
        c.add(Calendar.DATE, 1 - c.get(Calendar.DAY_OF_WEEK));
        for (int r = 0; r < 6; r++) {
            for (int col = 0; col < 7; col++) {
                // Locale.US keeps the digits ASCII, so these strings match TimeUtil's dates and
                // parse with Integer.parseInt.
                dates[r][col] = String.format(Locale.US, "%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
                c.add(Calendar.DATE, 1);
            }
        }
        draw();
    }

    private void draw() {
        // Today uses the same "yyyy-MM-dd" form as dates, so equals() can compare them.
        String today = TimeUtil.getTodayDate();
        for (int r = 0; r < 6; r++) {
            for (int col = 0; col < 7; col++) {
                String date = dates[r][col];
                BudCalendar day = getBudCalendarByDateString(date);
                String festival = day.getLunarFestival();
                // On the first lunar day the cell shows the lunar month's name plus "月" instead of
                // the day name; monthNames is indexed from 0, hence month - 1.
                String lunar = day.getLunar().getDay() == 1
                        ? day.getLunar().monthNames[day.getLunar().getMonth() - 1] + "月"
                        : day.getLunar().getDayName(day.getLunar().getDay());
                TextView cell = cells[r][col];
                // A festival name takes the place of the lunar text, and a diary mark adds a third
                // line "•".
                cell.setText(day.getSolar().getDay() + "\n" + (TextUtils.isEmpty(festival) ? lunar : festival)
                        + (marked.contains(date) ? "\n•" : ""));
                // Days from the neighbouring months are drawn grey.
                cell.setTextColor(day.getSolar().getMonth() == calendarMonth ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
                // A selected day's background wins over today's.
                cell.setBackgroundColor(date.equals(selected) ? Color.parseColor("#F3E2C7")
                        : date.equals(today) ? Color.parseColor("#FAF1E3") : Color.TRANSPARENT);
            }
        }
    }
}
