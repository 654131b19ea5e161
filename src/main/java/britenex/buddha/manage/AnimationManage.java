package britenex.buddha.manage;

import android.view.View;

/**
 * Small view animations: a tab icon springs when its tab is chosen.
 */
public class AnimationManage {

    public void animate(View... views) {
        for (View view : views) {
            view.setScaleX(0.8f);
            view.setScaleY(0.8f);
            view.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }
}
