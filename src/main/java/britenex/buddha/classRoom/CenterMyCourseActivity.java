/*
 * Shows the user's courses as two swipeable pages under a tab strip. onCreate binds the views,
 * then initData reads the tab titles from the course string array and creates one fragment per
 * page. It gives the tab strip a navigator whose adapter draws one title per string and a
 * fixed-width orange underline. ViewPagerHelper links the strip to the pager so swipes move the
 * underline, and tapping a title switches the page; the back button finishes the activity.
 */
package britenex.buddha.classRoom;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.classRoom.fragment.CenterMyCourseFragment;
import britenex.buddha.classRoom.fragment.CenterMyCourseRecordFragment;
import britenex.buddha.music.adapter.MusicHomeNewPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class CenterMyCourseActivity extends BaseActivity {


    @Bind(R.id.return_btn)
    ImageView returnBtn;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tab labels from the course string array; the strip draws one title per entry while the pager
     * shows one page per fragment, so the array should hold two entries to match the two
     * fragments.
     */
    private List<String> titles;//标题
    private List<Fragment> fragments;
    private MusicHomeNewPagerAdapter pagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_my_course);
        // ButterKnife.bind fills the @Bind fields that initData uses, so it must come after
        // setContentView and before initData.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
    }
    private void initData() {
        titles = new ArrayList<>();
        fragments=new ArrayList<>();
        String[]arr= CenterMyCourseActivity.this.getResources().getStringArray(R.array.course);
        titles.addAll(Arrays.asList(arr));
        // The order of adds sets the page order: index 0 is CenterMyCourseFragment and index 1 the
        // record fragment, matching the first and second titles.
        fragments.add(new  CenterMyCourseFragment());
        fragments.add(new  CenterMyCourseRecordFragment());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip's width instead of letting them scroll,
        // which suits a fixed pair of tabs.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titles is already set when this adapter is created, so this returns the string
                // array's length.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the set 34 dp width rather than the title's
                // width, with a 3 dp height and a 3 dp corner radius, each converted to pixels by
                // dp2px.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#F47533"));
                indicator.setLineHeight(DensityUtil.dp2px(3));
                indicator.setLineWidth(DensityUtil.dp2px(34));
                indicator.setRoundRadius(DensityUtil.dp2px(3));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.item_magic_indicator_course);
                //找到item_magic_indicator_course下的textview
                final TextView intitle = (TextView) commonPagerTitleView.findViewById(R.id.intitle);
                intitle.setText(titles.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    // onEnter and onLeave are left empty, so the color switches at once on
                    // selection rather than blending during a swipe.
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected title turns #333333 and onDeselected sets #777777, so only
                        // the current page's title is dark.
                        intitle.setTextColor(Color.parseColor("#333333"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        intitle.setTextColor(Color.parseColor("#777777"));
                    }
                });

                // Tapping a title jumps the pager to the page with the same index; the strip then
                // follows through the ViewPagerHelper binding.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //设置当前item
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

        });
        // ViewPagerHelper forwards the pager's scroll and selection events to the indicator so the
        // underline tracks swipes.
        magicIndicator.setNavigator(commonNavigator);
        //绑定ViewPager
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // The adapter receives the same titles and fragments lists, and the activity's fragment
        // manager hosts the pages.
        pagerAdapter = new MusicHomeNewPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps up to two pages alive on each side of the current one, so with two
        // pages neither fragment is destroyed when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
    }

    @OnClick(R.id.return_btn)
    public void onViewClicked(View view) {
        // Only the back button is routed here; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
        }
    }
}
