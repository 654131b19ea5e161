package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling page of the calendar screen.
 */
public class CalendarScrollView extends ScrollView {
    public CalendarScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
