package britenex.buddha.lifo;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * Opened from the lifo screens; shows its title.
 */
public class MeditationDataActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.meditation_data;
    }
}
