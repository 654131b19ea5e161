package britenex.buddha.music.activity;

import britenex.buddha.R;

/**
 * A music shell screen: its title.
 */
public class GuessYouLoveActivity extends MusicTitleActivity {
    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.music_guess_you_love);
    }
}
