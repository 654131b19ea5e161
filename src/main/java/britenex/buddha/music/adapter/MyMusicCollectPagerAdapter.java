package britenex.buddha.music.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The collection's two pages (songs, sheets); the arguments come fragments first.
 */
public class MyMusicCollectPagerAdapter extends MusicHomeNewPagerAdapter {
    public MyMusicCollectPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, titles, fragments);
    }
}
