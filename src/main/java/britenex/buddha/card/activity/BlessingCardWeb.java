package britenex.buddha.card.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * This screen as far as the code opens it: it shows its title.
 */
public class BlessingCardWeb extends TitleOnlyScreen {

    @Override
    protected int titleRes() {
        return R.string.blessing_card_title;
    }
}
