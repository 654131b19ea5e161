package britenex.buddha.card.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * Opened from the notices and settings screens; shows its title.
 */
public class CardActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.account_card_title;
    }
}
