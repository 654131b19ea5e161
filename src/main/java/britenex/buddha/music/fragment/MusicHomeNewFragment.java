/*
 * Builds a music home screen with three parts: a three-column grid of recommended sheets, a row of
 * shortcut views, and a tabbed pager of eight category fragments under a scrolling indicator.
 * onCreateView binds the views with ButterKnife and then calls initData. initData creates the
 * presenter, starts the sheet request and wires the indicator to the pager. The presenter reports
 * back through the IMusicSheetV callbacks. Sheet taps and shortcut clicks are not acted on here;
 * they are posted as EventBus messages, and the collection shortcut first requires a login.
 */
package britenex.buddha.music.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.adapter.MusicHomeNewPagerAdapter;
import britenex.buddha.music.adapter.MusicSheetNewAdapter;
import britenex.buddha.music.interf.IMusicSheetV;
import britenex.buddha.music.presenter.MusicSheetRecomPresenter;
import britenex.buddha.view.MyViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class MusicHomeNewFragment extends BaseFragment implements IMusicSheetV {
@Bind(R.id.music_type_layout)
    LinearLayout musicTypeLayout;
    @Bind(R.id.guess_like_layout)
    LinearLayout guessLikeLayout;
    @Bind(R.id.recommended_daily_layout)
    LinearLayout recommendedDailyLayout;
    @Bind(R.id.head_recycleview)
    RecyclerView mHeadRecycleview;
    @Bind(R.id.recomend_tag)
    ImageView recomendTag;
    @Bind(R.id.song_sheet)
    RelativeLayout songSheet;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.view_pager)
    MyViewPager viewPager;
    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    private int pageIndex = 1;
    private MusicSheetRecomPresenter presenter;
    private MusicSheetNewAdapter sheetAdapter;
    private List<String> titles;
    private List<Fragment> fragments;
    private MusicHomeNewPagerAdapter pagerAdapter;


    /**
     * Refills the grid from presenter.getList() instead of the sheets argument, so the grid shows
     * whatever list the presenter holds when the callback fires.
     */
    @Override
    public void onSheetsLoaded(List<SoundSheetModel> sheets, boolean isLoadMore) {
        sheetAdapter.refreshData(presenter.getList());
    }

    @Override
    public void onSheetsLoadedEmpty(List<SoundSheetModel> sheets, boolean isLoadMore) {
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFinish() {
    }

    /**
     * Must run after ButterKnife.bind, because it dereferences the bound views. titles is filled
     * before the navigator is attached, since the navigator adapter reads titles for its count and
     * tab labels.
     */
    public void initData() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        presenter = new MusicSheetRecomPresenter(getContext(), this);
        // A tapped sheet is not opened here. The adapter hands back the clicked object, which is
        // cast to SoundSheetModel and posted on the default EventBus with code 212.
        sheetAdapter = new MusicSheetNewAdapter(getContext(), new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                SoundSheetModel soundSheetModel = (SoundSheetModel) object;
                EventBus.getDefault().post(new EventBusMessage(212, soundSheetModel));
            }
        });
        mHeadRecycleview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mHeadRecycleview.setAdapter(sheetAdapter);
        // The request starts only after sheetAdapter exists, because the onSheetsLoaded callback
        // writes into it.
        presenter.refresh(6);
        String[] stringArray = getResources().getStringArray(R.array.music_type);
        for (int i = 0; i < stringArray.length; i++) {
            titles.add(stringArray[i]);
        }
        // Each of the eight category pages is created from a different integer argument. Tab i
        // shows titles[i], and clicking it selects page i, so this order must stay aligned with
        // the music_type string array.
        fragments.add(MusicTypeFragment.newInstance(1));
        fragments.add(MusicTypeFragment.newInstance(4));
        fragments.add(MusicTypeFragment.newInstance(5));
        fragments.add(MusicTypeFragment.newInstance(6));
        fragments.add(MusicTypeFragment.newInstance(2));
        fragments.add(MusicTypeFragment.newInstance(3));
        fragments.add(MusicTypeFragment.newInstance(7));
        fragments.add(MusicTypeFragment.newInstance(8));
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The line sizes are given in dp and converted to pixels for the screen density.
                // This gives a 34 dp wide, 3 dp high bar with 3 dp rounded corners in the accent
                // colour.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setColors(Color.parseColor("#F47533"));
                indicator.setLineHeight(DensityUtil.dp2px(3.0F));
                indicator.setLineWidth(DensityUtil.dp2px(34.0F));
                indicator.setRoundRadius(DensityUtil.dp2px(3.0F));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {

                // Each tab inflates its own copy of the item layout and keeps its TextView. The
                // change listener below recolours that text: dark when the tab is selected, grey
                // when it is not.
                CommonPagerTitleView view = new CommonPagerTitleView(context);
                view.setContentView(R.layout.item_magic_indicator_layout);
                TextView titleText = (TextView) view.findViewById(R.id.intitle);
                titleText.setText(titles.get(index));
                view.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onSelected(int index, int i1) {
                        titleText.setTextColor(Color.parseColor("#333333"));
                    }

                    @Override
                    public void onDeselected(int index, int i1) {
                        titleText.setTextColor(Color.parseColor("#777777"));
                    }
                });
                // Clicking a tab moves the pager to that tab's index. The indicator follows
                // through the ViewPagerHelper binding rather than being updated here.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);


                    }
                });
                return view;
            }
        });
         magicIndicator.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // title colours follow swipes as well as tab clicks.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // The child fragment manager is used because the category pages are nested inside this
        // fragment and follow its lifecycle.
        pagerAdapter = new MusicHomeNewPagerAdapter(getChildFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive, so nearby category lists are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters from the XML are not resolved
        // against container. Binding comes before initData, which reads the bound fields.
        View view=inflater.inflate(R.layout.fragment_music_home_new,null);
        ButterKnife.bind(this,view);
        initView();
        initData();
        return view;
    }

    public void initView() {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields once the view is torn down. The next onCreateView runs initData
        // again and rebuilds the presenter, adapters and lists from scratch.
        ButterKnife.unbind(this);
    }
    @OnClick({R.id.music_type_layout, R.id.guess_like_layout, R.id.recommended_daily_layout,  R.id.collection_layout,R.id.song_sheet})
    public void onViewClicked(View view) {

        // Music type and song sheet share one case by falling through, so both post code 213 with
        // payload 0.
        switch (view.getId()) {
            case R.id.music_type_layout:             
            case R.id.song_sheet:
                EventBus.getDefault().post(new EventBusMessage(213, Integer.valueOf(0)));
                break;
            case R.id.guess_like_layout://猜你喜欢
                EventBus.getDefault().post(new EventBusMessage(374));
                break;
            case R.id.recommended_daily_layout://每日推荐
                EventBus.getDefault().post(new EventBusMessage(373));
                break;
            case R.id.collection_layout:
                // Collection needs a signed-in user. Otherwise a short toast is shown, the login
                // screen is started, and no message is posted.
                if (UserInfo.isLogin()) {
                    EventBus.getDefault().post(new EventBusMessage(375));
                } else {
                    Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
        }

    }

}
