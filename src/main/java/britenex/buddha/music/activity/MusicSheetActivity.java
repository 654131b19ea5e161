/*
 * Shows the song-sheet categories as swipeable pages under a tab strip. initData reads the
 * category names from a string array, creates one MusicSheetTypeFragment per name, and drives both
 * the MagicIndicator navigator and the MyViewPager from the same title list so tabs and pages stay
 * in step. initView then hides the unused title-bar controls and sets the heading. The back key,
 * back icon and heading all post the same EventBus message instead of finishing the activity, and
 * the EventBus registration made in onCreate is released in onDestroy.
 */
package britenex.buddha.music.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.adapter.MusicHomeNewPagerAdapter;
import britenex.buddha.music.fragment.MusicSheetTypeFragment;
import britenex.buddha.view.MyViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 歌单
 */
public class MusicSheetActivity extends BaseActivity {
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.view_pager)
    MyViewPager viewPager;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    /**
     * titles and fragments are filled side by side in initData, so entry i of one always belongs
     * to entry i of the other; the navigator and the pager adapter both read these lists.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private MusicHomeNewPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_sheet,false);
        // Binding has to happen before initData and initView, because both use the bound
        // indicator, pager and title views.
        ButterKnife.bind(this);
        // Registration is what lets the @Subscribe method receive messages; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initData();
        initView();
    }

    private void initData() {
        try {
            titles = new ArrayList<>();
            fragments = new ArrayList<>();
            // Each array entry becomes one tab, and its fragment gets index + 1, so types are
            // numbered from 1: with three entries the pages get types 1, 2 and 3.
            String[] arr = getResources().getStringArray(R.array.music_sheet_type);
            for (int index = 0; index < arr.length; index++) {
                String typeInfo = arr[index];
                titles.add(typeInfo);
                fragments.add(MusicSheetTypeFragment.newInstance(index + 1));
            }
            CommonNavigator commonNavigator = new CommonNavigator(this);
            // With adjust mode off, titles keep their own widths instead of being stretched to
            // share the strip evenly.
            commonNavigator.setAdjustMode(false);
            commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    // Reports no tabs if the adapter is asked before titles exists.
                    return titles == null ? 0 : titles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                    commonPagerTitleView.setContentView(R.layout.item_magic_indicator_layout);
                    // The item layout must contain a TextView with id intitle, since the cast and
                    // setText rely on it.
                    final TextView tvTitle = (TextView)commonPagerTitleView.findViewById(R.id.intitle);
                    tvTitle.setText(titles.get(index));
                    // Only selection changes the title colour: dark #333333 when selected, lighter
                    // #777777 otherwise; leave and enter progress is ignored, so colours switch
                    // rather than blend during a swipe.
                    commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                        @Override
                        public void onSelected(int index, int totalCount) {
                            tvTitle.setTextColor(Color.parseColor("#333333"));
                        }

                        @Override
                        public void onDeselected(int index, int totalCount) {
                            tvTitle.setTextColor(Color.parseColor("#777777"));
                        }

                        @Override
                        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                        }

                        @Override
                        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                        }
                    });
                    // A tab tap only moves the pager; the indicator follows through the
                    // ViewPagerHelper binding below.
                    commonPagerTitleView.setOnClickListener(view -> selectPage(index,view));
                    return commonPagerTitleView;
                }

                private void selectPage(int index,View view){
                    viewPager.setCurrentItem(index);
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY with setLineWidth draws a fixed 34dp underline, 3dp high with
                    // 3dp rounded ends, whatever the title's width.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setColors(Color.parseColor("#F47533"));
                    indicator.setLineHeight(DensityUtil.dp2px(3));
                    indicator.setLineWidth(DensityUtil.dp2px(34));
                    indicator.setRoundRadius(DensityUtil.dp2px(3));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            // Pager scroll and selection are forwarded to the indicator, so the tab state also
            // follows swipes, not just taps.
            ViewPagerHelper.bind(magicIndicator,viewPager);

            pagerAdapter = new MusicHomeNewPagerAdapter(getSupportFragmentManager(),titles,fragments);
            viewPager.setAdapter(pagerAdapter);
            // Keeps up to two pages on each side of the current one created, e.g. on page 0 pages
            // 1 and 2 stay alive.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setCurrentItem(0);
        } catch (Exception e) {
            // Any setup failure is passed to ExCatch, leaving the screen with whatever was built
            // before the error.
            ExCatch.handle(e);
        }
    }

    private void initView() {
        // Hides the title bar's extra controls that this screen does not use.
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        mTitleName.setText(getString( R.string.music_songs_list_type));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unbinding and unregistering are guarded so an error here is reported without
            // breaking onDestroy.
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    //eventbus回调
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
    }

    //返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key posts message 214 and returns true, consuming the key so the default
        // handling that would finish the activity does not run; if posting throws, control falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                EventBus.getDefault().post(new EventBusMessage(214));
                return true;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                // The back icon and the heading share one path, posting the same message as the
                // back key.
                case R.id.title_back:
                case R.id.title_name:
                    EventBus.getDefault().post(new EventBusMessage(214));
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


}
