package britenex.buddha.chat;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * This screen as far as the code opens it: it shows its title.
 */
public class ChatP2PActivity extends TitleOnlyScreen {

    @Override
    protected int titleRes() {
        return R.string.chat_p2p_title;
    }
}
