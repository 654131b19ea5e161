/*
 * Shows the server's blessing-card page in the shared web screen, with the blessing card title
 * above it.
 */
package britenex.buddha.card.activity;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.constant.HttpConstant;

/**
 * The blessing-card page of the server, under its title.
 */
public class BlessingCardWeb extends CommonHtmlActivity {

    @Override
    protected String getPageTitle() {
        return getString(R.string.blessing_card_title);
    }

    @Override
    protected String getPageUrl() {
        return HttpConstant.blessingCardUrl;
    }
}
