package britenex.buddha.music.activity;

import britenex.buddha.R;

/**
 * A music shell screen: its title.
 */
public class DownloadSuccessActivity extends MusicTitleActivity {
    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.music_download_success);
    }
}
