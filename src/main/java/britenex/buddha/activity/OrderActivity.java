package britenex.buddha.activity;

import britenex.buddha.R;

/**
 * Temple activities to sign up for.
 */
public class OrderActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.order_title;
    }
}
