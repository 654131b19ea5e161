/*
 * Gives TitleOnlyScreen its title resource through titleRes, the only member it overrides.
 */
package britenex.buddha.light.activity;

import britenex.buddha.R;
import britenex.buddha.activity.TitleOnlyScreen;

/**
 * The lamp home.
 */
public class NewLightHomeActivity extends TitleOnlyScreen {
    @Override
    protected int titleRes() {
        return R.string.new_light_home_title;
    }
}
