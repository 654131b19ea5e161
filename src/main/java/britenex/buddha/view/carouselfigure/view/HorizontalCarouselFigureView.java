package britenex.buddha.view.carouselfigure.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The horizontal carousel of the home tab.
 */
public class HorizontalCarouselFigureView extends CarouselFigureView {
    public HorizontalCarouselFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
