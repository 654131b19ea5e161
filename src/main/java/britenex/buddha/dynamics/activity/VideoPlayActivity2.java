package britenex.buddha.dynamics.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * Plays a post's video (bundle "video_data" MediasItem, "video_choose").
 */
public class VideoPlayActivity2 extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.dynamic_video_title;
    }
}
