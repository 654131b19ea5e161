/*
 * Full-screen pager over image paths passed in the launching Intent, with a "current / total"
 * label that follows the selected page. The starting page comes from the intent, or from saved
 * state after recreation, and the visible page is saved again in onSaveInstanceState. Each page is
 * an ImageDetailFragment; a path is used as given when the type extra equals 1 and is otherwise
 * prefixed with Config.mediaBaseUrl.
 */
package britenex.buddha.talk;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.config.Config;

import java.util.ArrayList;

public class ImagePagerActivity extends BaseActivity {

    private static final String statePositionKey = "STATE_POSITION";

    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";

    private HackyViewPager pager;
    /**
     * 是否加载urls或ResYD
     */
    private int imageType;
    public boolean showTitle;
    private int currentPosition;
    private TextView indicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager,false);

        currentPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        ArrayList<String> imageUrls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        imageType = getIntent().getIntExtra("sanskritSoundTypeId1",0);
        pager = (HackyViewPager) findViewById(R.id.pager);
        showTitle = getIntent().getBooleanExtra("name",false);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
        pager.setAdapter(mAdapter);

        // 更新下标
        indicator = (TextView) findViewById(R.id.indicator);
        // The label starts at page 1; a different start page is corrected later when
        // onPageSelected fires.
        CharSequence text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
        indicator.setText(text);
        // 更新下标
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, pager.getAdapter().getCount());
                indicator.setText(text);
            }

        });
        if (savedInstanceState != null) {
            // After recreation, such as a rotation, the saved position overrides the intent index.
            currentPosition = savedInstanceState.getInt(statePositionKey);
        }

        // This runs after the listener is registered, so moving to a non-zero start page fires
        // onPageSelected and replaces the page-1 label.
        pager.setCurrentItem(currentPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(statePositionKey, pager.getCurrentItem());
    }


    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> imageUrls;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> imageUrls) {
            super(fm);
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            // A missing url list gives an empty pager, and the label is then built with a total of
            // 0.
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = imageUrls.get(position);
            // imageType comes from the sanskritSoundTypeId1 extra and defaults to 0, so paths
            // count as remote unless the caller passes 1; for example "a.jpg" becomes
            // Config.mediaBaseUrl + "a.jpg".
            if (imageType == 1) {
                return ImageDetailFragment.newInstance(url);  // res图片
            }
            return ImageDetailFragment.newInstance(Config.mediaBaseUrl + url);  //网络图片
        }

    }
}
