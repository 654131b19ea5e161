package britenex.buddha.address;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * This screen as far as the code opens it: it shows its title.
 */
public class AddressManagementActivity extends TitleOnlyScreen {

    @Override
    protected int titleRes() {
        return R.string.address_management_title;
    }
}
