package britenex.buddha.lifo;

import britenex.buddha.R;

/**
 * Opened from the lifo screens; shows its title.
 */
public class MeditationRecordActivity extends TitleOnlyActivity {
    @Override
    int titleRes() {
        return R.string.meditation_record;
    }
}
