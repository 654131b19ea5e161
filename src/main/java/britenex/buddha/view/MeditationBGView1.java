package britenex.buddha.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One background of the sitting screen; a background after the first is dimmed until it is shown.
 */
public class MeditationBGView1 extends FrameLayout {
    private final ImageView background;

    public MeditationBGView1(Context context, boolean dimmed) {
        super(context);
        background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setAlpha(dimmed ? 0.6f : 1f);
    }

    public void setMeditationBg(int drawable) {
        background.setImageResource(drawable);
    }
}
