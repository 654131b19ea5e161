/*
 * Shows the user's collections in two tabs, collected songs first and collected song sheets
 * second, with a clear-all action for the tab in view. initData builds the two fragments and the
 * titles from the collect_type array, then drives a MagicIndicator navigator and the ViewPager
 * from those lists. The clear-all title button opens a confirm dialog; on confirm it starts one of
 * two AsyncTasks, chosen by the current page, each making an AppCallPost request through
 * DataHandle in the background and posting an EventBus message on success. The started tasks are
 * kept in fields so onDestroy can cancel them.
 */
package britenex.buddha.music.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.music.adapter.MyMusicCollectPagerAdapter;
import britenex.buddha.music.fragment.MyMusicCollectFragment;
import britenex.buddha.music.fragment.MySheetCollectFragment;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.view.ScaleTransitionPagerTitleView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * 曲库收藏
 */
public class MyMusicCollectActivity extends BaseActivity {


    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * One title per collect_type entry; the tab count comes from this list while the page count
     * comes from fragments, so the array should hold two entries in the same order.
     */
    private List<String> titles;


    /**
     * Page 0 is collected songs and page 1 collected sheets; the clear action maps the current
     * page to a task by this order.
     */
    private MyMusicCollectFragment collectFragment;
    private MySheetCollectFragment sheetFragment;
    private MyMusicCollectPagerAdapter pagerAdapter;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_music_collect,false);
        ButterKnife.bind(this);

        initView();
        initData();

    }

    public void initData() {
        collectFragment = new MyMusicCollectFragment();
        sheetFragment = new MySheetCollectFragment();
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // Adding order fixes positions: songs at 0, sheets at 1.
        fragments.add(collectFragment);
        fragments.add(sheetFragment);

        String[] arr = getResources().getStringArray(R.array.collect_type);
        for (int index = 0; index < arr.length; index++) {
            String typeInfo = arr[index];
            titles.add(typeInfo);
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two tabs evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Fixed 34dp underline, 3dp high with 3dp rounded ends, regardless of title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#F47533"));
                indicator.setLineHeight(DensityUtil.dp2px(3));
                indicator.setLineWidth(DensityUtil.dp2px(34));
                indicator.setRoundRadius(DensityUtil.dp2px(3));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#777777"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setTextSize(15);
                // A minimum scale of 1.0 keeps unselected titles at full size, so tabs differ only
                // in colour, #777777 normally and #333333 when selected.
                simplePagerTitleView.setMinScale(1.0f);
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager swipes to the indicator so the tab state follows both taps and swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        pagerAdapter = new MyMusicCollectPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 1 keeps both fragments alive at the same time.
        viewPager.setOffscreenPageLimit(1);
    }

    public void initView() {
        titleName.setText(getString(R.string.user_home_collection));
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        // The spare title text is reused as the grey clear-all button.
        titleText1.setText(getString(R.string.clear_all));
        titleText1.setTextColor(Color.parseColor("#777777"));
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                // The back icon and heading post message 214 rather than finishing the activity
                // directly.
                EventBus.getDefault().post(new EventBusMessage(214));
                break;
            case R.id.title_text1:
                // The dialog text is picked by page: page 0 asks about clearing collected songs,
                // any other page about collected sheets; the buttons read cancel and clear all.
                new DialogUtil(MyMusicCollectActivity.this,viewPager.getCurrentItem()==0?getString(R.string.delete_collect_music):getString(R.string.delete_collect_music_sheet), getString(R.string.cancel),getString(R.string.clear_all), new OnItemDialog() {
                    @Override
                    public void onClick1(Dialog dialog) {
                        // The first button only closes the dialog.
                        dialog.dismiss();
                    }

                    @Override
                    public void onClick2(Dialog dialog) {
                        dialog.dismiss();
                        // The page is read again at confirm time, so the page showing when the
                        // user confirms decides what is cleared.
                        if (viewPager.getCurrentItem()==0){
                            // Each run gets a new cached thread pool; the task is kept so
                            // onDestroy can cancel it.
                            clearCollectionTask = new SoundCollectionClear().executeOnExecutor(Executors.newCachedThreadPool());
                        }else {
                            clearSheetTask = new ClearSoundSheet().executeOnExecutor(Executors.newCachedThreadPool());
                        }
                    }
                });

                break;
        }
    }

    /**
     * Each field holds only the most recently started task of its kind; a second run replaces the
     * reference.
     */
    private AsyncTask clearCollectionTask;
    private AsyncTask clearSheetTask;
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // cancel(true) interrupts the background call, and a cancelled AsyncTask gets onCancelled
        // instead of onPostExecute, so no toast or event follows once the activity is destroyed.
        if(clearCollectionTask!=null) {
            clearCollectionTask.cancel(true);
            clearCollectionTask = null;
        }
        if(clearSheetTask!=null) {
            clearSheetTask.cancel(true);
            clearSheetTask = null;
        }

    }

    //清空收藏歌曲
    private class SoundCollectionClear extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                DataHandle<Boolean> handle = new DataHandle<>(false);
                // The TypeToken tells the request to parse the reply as a Boolean.
                Type type = new TypeToken<Boolean>() {}.getType();
                // If getResult is null, unboxing throws, the exception goes to ExCatch and null is
                // returned; any other failure ends the same way.
                return ((Boolean) handle.appCallPost(AppCallPost.SoundCollectionClear(), type).getResult()).booleanValue();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                // Boolean.TRUE.equals treats both false and null as failure, so a failed call
                // shows the failure toast.
                if (Boolean.TRUE.equals(aBoolean)) {
                    Toast.makeText(MyMusicCollectActivity.this, "清空歌曲成功", Toast.LENGTH_SHORT).show();
                    // On success, message 376 is posted so EventBus subscribers learn that the
                    // collected songs were cleared.
                    EventBus.getDefault().post(new EventBusMessage(376));
                } else {
                    Toast.makeText(MyMusicCollectActivity.this, "清空歌曲失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    }

    //清空歌单
    private class ClearSoundSheet extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                DataHandle<Boolean> handle = new DataHandle<>(false);
                Type type = new TypeToken<Boolean>() {}.getType();
                // Same request and result handling as the song task, but for collected sheets.
                return ((Boolean) handle.appCallPost(AppCallPost.ClearCollectionSoundSheet(), type).getResult()).booleanValue();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                // Null or false from the background step shows the sheet failure toast.
                if (Boolean.TRUE.equals(aBoolean)) {
                    Toast.makeText(MyMusicCollectActivity.this, "清空歌单成功", Toast.LENGTH_SHORT).show();
                    // On success, message 377 is posted, distinct from the song task's 376, so
                    // subscribers can tell the two clears apart.
                    EventBus.getDefault().post(new EventBusMessage(377));
                } else {
                    Toast.makeText(MyMusicCollectActivity.this, "清空歌单失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    }
}
