package britenex.buddha.product_suggest;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * This screen as far as the code opens it: it shows its title.
 */
public class ProductSuggestActivity extends TitleOnlyScreen {

    @Override
    protected int titleRes() {
        return R.string.product_suggest_title;
    }
}
