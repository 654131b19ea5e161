package britenex.buddha.chat;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * Opened from the notices and settings screens; shows its title.
 */
public class ChatSettingActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.account_chat_setting;
    }
}
