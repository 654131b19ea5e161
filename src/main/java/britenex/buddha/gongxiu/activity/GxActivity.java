package britenex.buddha.gongxiu.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * The room of a group practice (extra "gongxiu_id").
 */
public class GxActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.gx_room_title;
    }
}
