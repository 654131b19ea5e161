package britenex.buddha.vouchers.pagerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import britenex.buddha.music.adapter.MusicHomeNewPagerAdapter;

import java.util.List;

/**
 * The wallet's pages with their titles; the same paging as the music home's.
 */
public class VouchersPagerAdapter extends MusicHomeNewPagerAdapter {

    public VouchersPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm, titles, fragments);
    }
}
