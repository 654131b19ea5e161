package britenex.buddha.member;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * This screen as far as the code opens it: it shows its title.
 */
public class MemberActivity extends TitleOnlyScreen {

    @Override
    protected int titleRes() {
        return R.string.member_title;
    }
}
