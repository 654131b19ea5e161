package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The sitting screen's preview pager, placed over another pager.
 */
public class DecoratorViewPager extends ViewPager {
    public DecoratorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
