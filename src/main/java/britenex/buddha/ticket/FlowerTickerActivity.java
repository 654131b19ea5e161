/*
 * Hosts four coupon list pages in a ViewPager, with a MagicIndicator tab strip above them.
 * initView builds the fragments and the titles in matching order. It gives the indicator a
 * navigator whose title views restyle themselves on selection and move the pager when clicked. It
 * then binds the indicator to the pager, attaches the pager adapter and opens on the second page.
 * onCreate has to inflate and bind the views before initView runs, because initView uses the bound
 * magicIndicator and viewPager.
 */
package britenex.buddha.ticket;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.music.adapter.MusicHomeNewPagerAdapter;
import britenex.buddha.ticket.fragment.AllFlowerTickerFragment;
import britenex.buddha.ticket.fragment.OverdueFlowerTickerFragment;
import britenex.buddha.ticket.fragment.UsableFlowerTickerFragment;
import britenex.buddha.ticket.fragment.UsedFlowerTickerFragment;
import britenex.buddha.ticket.pageAdapter.FlowerTickerPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class FlowerTickerActivity extends BaseActivity {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private String[] titles = {"全部", "可用", "已用", "已过期"};

    private List<String> titleList = new ArrayList<String>();
    private List<Fragment> fragments;
    private MusicHomeNewPagerAdapter pagerAdapter;
    private FlowerTickerPagerAdapter flowerPagerAdapter;
    private AllFlowerTickerFragment allFragment;
    private UsableFlowerTickerFragment usableFragment;
    private UsedFlowerTickerFragment usedFragment;
    private OverdueFlowerTickerFragment overdueFragment;

    public void initView() {

        // The fragments and the titles must line up by index: page n shows fragments.get(n) under
        // titleList.get(n).
        allFragment = new AllFlowerTickerFragment();
        usableFragment = new UsableFlowerTickerFragment();
        usedFragment = new UsedFlowerTickerFragment();
        overdueFragment = new OverdueFlowerTickerFragment();

        titleList = new ArrayList<>();
        fragments = new ArrayList<>();
        // The tab count of the strip follows this resource array, because getCount returns the
        // size of titleList.
        String[] mTitles = getResources().getStringArray(R.array.light_coupon_title);

        titleList.addAll(Arrays.asList(mTitles));
        fragments.add(allFragment);
        fragments.add(usableFragment);
        fragments.add(usedFragment);
        fragments.add(overdueFragment);

        CommonNavigator commonNavigator = new CommonNavigator(this);

        // Adjust mode makes the titles share the indicator's width evenly instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setColors(Color.parseColor("#FFFFFF"));
                // A zero height makes the underline invisible, so the selected tab is marked only
                // by the title background set in onSelected. The 68 dp width is the one
                // MODE_EXACTLY draws with.
                linePagerIndicator.setLineHeight(DensityUtil.dp2px(0));
                linePagerIndicator.setLineWidth(DensityUtil.dp2px(68));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                // Each tab inflates its own layout. The TextView found here is final so the change
                // listener below can restyle it.
                commonPagerTitleView.setContentView(R.layout.item_light_indicator_layout);

                final TextView title = commonPagerTitleView.findViewById(R.id.intitle);
                title.setText(titleList.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {
                    }

                    // onSelected and onDeselected each set both the text colour and the
                    // background, so after any page change every tab shows one complete style.
                    @Override
                    public void onSelected(int i, int i1) {
                        title.setTextColor(Color.parseColor("#FFFFFF"));
                        title.setBackgroundResource(R.drawable.shape_f47533);
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        title.setTextColor(Color.parseColor("#333333"));
                        title.setBackgroundResource(R.drawable.shape_33);
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Changing the pager's page is enough here; the indicator follows through
                        // the binding made by ViewPagerHelper.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Passes the pager's scroll and page-selected events on to the indicator, which is what
        // triggers onSelected and onDeselected on the titles.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        pagerAdapter = new MusicHomeNewPagerAdapter(getSupportFragmentManager(), titleList, fragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive. With four pages and page 1
        // current, pages 0, 2 and 3 are all within reach, so all four stay created.
        viewPager.setOffscreenPageLimit(2);

        // Opens on index 1, which holds usableFragment.
        viewPager.setCurrentItem(1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and ButterKnife.bind must come before initView, which dereferences the
        // bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flower_ticker);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * ButterKnife binds this to the return image; finish closes the activity and returns to the
     * previous screen.
     */
    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.return_image) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
