package britenex.buddha.chat;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * This screen as far as the code opens it: it shows its title.
 */
public class MessageHomeActivity extends TitleOnlyScreen {

    @Override
    protected int titleRes() {
        return R.string.message_home_title;
    }
}
