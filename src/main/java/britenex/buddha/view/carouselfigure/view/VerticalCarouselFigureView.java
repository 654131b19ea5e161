package britenex.buddha.view.carouselfigure.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The vertical carousel of the home tab.
 */
public class VerticalCarouselFigureView extends CarouselFigureView {
    public VerticalCarouselFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
