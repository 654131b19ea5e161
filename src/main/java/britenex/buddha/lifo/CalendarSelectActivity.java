/*
 * Hosts YiFragment and JiFragment in a ViewPager under two tab labels and keeps the tab1 and tab2
 * styling in step with the visible page. initView first paints the style for page 0. initData then
 * builds the pager adapter from the fragment list and the titles taken from voucherTypes, and it
 * registers a page listener. Swiping restyles the tabs through onPageSelected; tapping a tab moves
 * the pager and restyles directly. A selected tab gets a shape_bf7435 background with white text,
 * and the other tab a white background with #B7641E text.
 */
package britenex.buddha.lifo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.lifo.fragment.BuddhaBirthdayFragment;
import britenex.buddha.lifo.fragment.JiFragment;
import britenex.buddha.lifo.fragment.YiFragment;
import britenex.buddha.vouchers.pagerAdapter.VouchersPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CalendarSelectActivity extends BaseActivity {
    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.tab1)
    TextView mTab1;
    @Bind(R.id.tab2)
    TextView mTab2;
    @Bind(R.id.tab3)
    TextView mTab3;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();
    /**
     * Supplies the page titles; its two entries line up by index with the two fragments added in
     * initData.
     */
    private String[] voucherTypes = {"香花券","供灯券"};

    private VouchersPagerAdapter pagerAdapter;
    private YiFragment yiFragment;
    private JiFragment jiFragment;
    private BuddhaBirthdayFragment buddhaBirthdayFragment;

    private void initData() {
        yiFragment = new YiFragment();
        jiFragment = new JiFragment();
        buddhaBirthdayFragment = new BuddhaBirthdayFragment();
        fragments.add(yiFragment);
        fragments.add(jiFragment);
        pageTitles.addAll(Arrays.asList(voucherTypes));
        pagerAdapter = new VouchersPagerAdapter(getSupportFragmentManager(), pageTitles, fragments);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
        // fragment.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 fills tab1 and leaves tab2 white; any other position fills tab2
                // instead.
                switch (position) {
                    case 0:
                        mTab1.setBackgroundResource(R.drawable.shape_bf7435_left);
                        mTab1.setTextColor(Color.parseColor("#FFFFFF"));
                        mTab2.setBackgroundResource(R.drawable.shape_white_right);
                        mTab2.setTextColor(Color.parseColor("#B7641E"));
                        break;
                    default:
                        mTab1.setBackgroundResource(R.drawable.shape_white_left);
                        mTab1.setTextColor(Color.parseColor("#B7641E"));
                        mTab2.setBackgroundResource(R.drawable.shape_bf7435_right);
                        mTab2.setTextColor(Color.parseColor("#FFFFFF"));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Needed because no page-change callback fires for the initial page 0 when the adapter is set.
     */
    private void initView() {
        mTab1.setBackgroundResource(R.drawable.shape_bf7435_left);
        mTab1.setTextColor(Color.parseColor("#FFFFFF"));
        mTab2.setBackgroundResource(R.drawable.shape_white_right);
        mTab2.setTextColor(Color.parseColor("#B7641E"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_select);
        ButterKnife.bind(this);
        // initView runs before initData so the tabs show the page 0 style before the pager exists.
        initView();
        initData();
    }

    /**
     * Each tap moves the pager and applies the same styling that onPageSelected gives that
     * position; tab3 has no handler.
     */
    @OnClick({R.id.return_image, R.id.tab1, R.id.tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.tab1:
                viewPager.setCurrentItem(0);
                mTab1.setBackgroundResource(R.drawable.shape_bf7435_left);
                mTab1.setTextColor(Color.parseColor("#FFFFFF"));
                mTab2.setBackgroundResource(R.drawable.shape_white_right);
                mTab2.setTextColor(Color.parseColor("#B7641E"));
                break;
            case R.id.tab2:
                viewPager.setCurrentItem(1);
                mTab1.setBackgroundResource(R.drawable.shape_white_left);
                mTab1.setTextColor(Color.parseColor("#B7641E"));
                mTab2.setBackgroundResource(R.drawable.shape_bf7435_right);
                mTab2.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            default:
                break;
        }
    }
}
