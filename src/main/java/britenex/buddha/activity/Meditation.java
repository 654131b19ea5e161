/*
 * Runs a timed sitting-meditation screen. onCreate reads a minute count and a music path from
 * preferences, and an intent "Path" extra can override that path. It then starts a looping
 * MediaPlayer and a CountDownTime that writes the remaining time into two TextViews, and pauses
 * the app-wide MusicPlayerManage player for the session. When the countdown ends, or the user
 * leaves early through back or the title, the Post AsyncTask sends the static start and end times
 * through SitInMeditation off the main thread; on the main thread it then stops the music, saves a
 * local MeditationRecord unless the post returned 10001, and shows a result dialog. A time text
 * equal to the end_already string is the shared "session over" signal read by the playback, resume
 * and tap handlers, while playState, timerFinished and musicPlayer are shared between click
 * handlers, lifecycle callbacks and the EventBus subscriber.
 */
package britenex.buddha.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.SitInMeditation;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.MeditationRecordDao;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeditationRecord;
import britenex.buddha.entity.Music;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.memorial_hall.constants.MemorialHallConstants;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.talk.adapter.ViewPagerAdapter;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.CountDownTime;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TelephonyUtils;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.DecoratorViewPager;
import britenex.buddha.view.MeditationBGView1;
import britenex.buddha.view.VerticalViewPager;
import britenex.buddha.widget.helper.DefaultTransformer;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 坐禅
 */
public class Meditation extends BaseActivity {
    /**
     * Static, so every instance of this activity shares these values. onCreate and onMinutesChosen
     * set startTime, the finish and leave paths set endTime just before starting Post, and Post
     * reads both on a background thread.
     */
    private static String startTime = "";
    private static String endTime = "";
    private static final String TAG = "Meditation";
    
    @Bind(R.id.meditation_iv_music_play)
    ImageView Image_rate;
    
    ImageView previewImage;
    
    ImageView fogImage;
    
    ImageView iconImage;
    
    ImageView bgImage;
    
    FrameLayout fogLayout;
    /**
     * The looping session music. prepareMusic releases and replaces it each time a track is
     * loaded, and onDestroy releases it.
     */
    MediaPlayer musicPlayer;
    /**
     * Frame animation taken from Image_rate's background in onCreate; it is started and stopped
     * together with the music.
     */
    AnimationDrawable musicAnimation;
    private MediaPlayer effectPlayer;

    /**
     * 时间控件
     */
    private CountDownTime countDownTimer;
    /**
     * Created in onCreate; its stop callback pauses the music, and onDestroy releases it.
     */
    private TelephonyUtils phoneUtils;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    /**
     * 观修时间
     */
    @Bind(R.id.setting_time)
    TextView mSettingTime;
    
    @Bind(R.id.mt_text_time)
    TextView mtTextTime;
    @Bind(R.id.ImageView)
    ImageView mImageView;
    @Bind(R.id.viewpager)
    DecoratorViewPager mViewpager;
    @Bind(R.id.viewpager_dian_layout)
    LinearLayout mDianLayout;
    
    @Bind(R.id.meditation_music_play)
    ImageView mMeditationMusicPlay;
    @Bind(R.id.meditation_playOrStop)
    RelativeLayout mMeditationPlayOrStop;
    
    @Bind(R.id.meditation_play_text)
    TextView mMeditationPlayText;
    @Bind(R.id.ll_meditation_time)
    RelativeLayout mLlMeditationTime;
    private GCDialog dialog;

    /**
     * Empty means a bundled track picked from musicResIds; otherwise it is a file path handed to
     * MediaPlayer.setDataSource.
     */
    private String musicPath = "";
    private String musicName = "";
    /**
     * Used in onPostExecute to store the session locally whenever the post result is not 10001.
     */
    private MeditationRecordDao recordDao;
    private List<MeditationRecord> records = new ArrayList<MeditationRecord>();
    private List<Music> musicList = new ArrayList<Music>();
    private int musicIndex = 0;
    /**
     * Is 0 while a countdown runs and 1 once it completes; the back and title paths post the session only
     * while it is 0, so a finished session is not posted a second time.
     */
    private int timerFinished = 0;
    /**
     * Filled from the server reply in Post's background step and read by showMeritDialog to choose
     * the message; it stays 0 when no successful reply has arrived.
     */
    private int meritValue = 0;
    /**
     * Session length in milliseconds, computed as minutes * 60 * 1000. For example, 25 minutes
     * gives 1,500,000, and Post is handed 1,500,000 / 1000 / 60 = 25 back as text.
     */
    private int meditationMillis;
    /**
     * Records whether the app-wide player was playing when this screen opened; the leave paths
     * resume it only in that case.
     */
    private boolean musicWasPlaying = false;
    /**
     * Raw resource ids, indexed by the saved "meditation_music_index" whenever musicPath is empty.
     */
    private int[] musicResIds = MemorialHallConstants.c;
    private PowerManager.WakeLock wakeLock = null;
    /**当前播放状态 1不播放 2播放 */
    public int playState;

    /**
     * previewViews and previewDotViews are filled in parallel, one dot per page, so the page index
     * from onPageSelected also indexes the dot list.
     */
    private List<View> previewViews;
    private ViewPagerAdapter previewAdapter;
    private int[] previewImageIds;
    private List<View> previewDotViews;

    /**
     * Same parallel page and dot lists for the vertical background pager.
     */
    private List<View> bgViews;
    private ViewPagerAdapter bgAdapter;
    private int[] bgImageIds;
    private List<View> bgDotViews; 
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.status_bar_fix)
    View mStatusBarView;
    @Bind(R.id.viewpager_bg_dian_layout)
    LinearLayout mBGDianLayout;
    @Bind(R.id.bg_viewpager)
    VerticalViewPager mBGViewpager;

    /**
     * Plays the end chime only when the time text already reads end_already, so both finish
     * callbacks must set that text before calling this. The one-shot player releases itself on
     * completion because no field keeps it.
     */
    private void playEndSound() {
        if (getString(R.string.end_already).equals(mtTextTime.getText())) {
            // MediaPlayer.create returns null when the resource cannot be prepared, hence the null
            // check.
            MediaPlayer player = MediaPlayer.create(this, R.raw.temple_music_gb);
            if (null != player) {
                player.setLooping(false);
                player.setOnCompletionListener(mp -> mp.release());
                player.start();
            }
        }
    }

    /**
     * A "Path" extra overrides the path read from preferences. When extras exist without that key,
     * the path becomes empty and prepareMusic falls back to the bundled track. Music starts only
     * while the session has not ended; otherwise only the play icon is shown.
     */
    private void initMusicFromIntent() {
        if (getIntent().getExtras() != null) {
            musicPath = getIntent().getExtras().getString("Path", "");
            musicName = FileUtil.getFileName(musicPath);
        }
        if (!getString(R.string.end_already).equals(mtTextTime.getText().toString())) {
            prepareMusic();
        } else {
            mMeditationMusicPlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the three background pages for the vertical pager plus a column of dots with the
     * first one highlighted. Exceptions go to ExCatch, so a failure here still lets the screen
     * open.
     */
    private void initBgPager() {
        try {
            bgImageIds = new int[]{R.drawable.icon_meditation_bg, R.drawable.icon_meditation_bg2, R.drawable.icon_meditation_bg3};
            bgViews = new ArrayList<>();
            bgDotViews = new ArrayList<>();
            for (int i = 0; i < bgImageIds.length; i++) {
                new ViewGroup.LayoutParams(Utils.dip2px(this, 300), Utils.dip2px(this, 360));
                // The second constructor argument is true for every page except the first.
                MeditationBGView1 meditationBGView = new MeditationBGView1(this, i != 0);
                meditationBGView.setMeditationBg(bgImageIds[i]);
                bgViews.add(meditationBGView);

                View temp = new View(this);
                if (i == 0) {
                    temp.setBackgroundResource(R.drawable.rectangle_welcome_yellow_shape);
                } else {
                    temp.setBackgroundResource(R.drawable.rectangle_welcome_normal_shape);
                }
                mBGDianLayout.addView(temp);
                bgDotViews.add(temp);

                LinearLayout.LayoutParams masparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Dots are 30px squares with vertical margins, to stack in the vertical pager's
                // column.
                masparams.width = 30;
                masparams.height = 30;
                masparams.setMargins(0, 8, 0, 8);
                temp.setLayoutParams(masparams);
            }
            bgAdapter = new ViewPagerAdapter(bgViews);
            mBGViewpager.setAdapter(bgAdapter);
            // With three pages, a limit of 3 keeps every page attached, so swiping never rebuilds
            // a background view.
            mBGViewpager.setOffscreenPageLimit(3);
            mBGViewpager.setPageTransformer(false, new DefaultTransformer());
            mBGViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int arg0) {
                    // Highlights the dot at the selected index and resets all others. The selected
                    // page is also set fully opaque, while the other pages keep whatever alpha
                    // they have.
                    for (int i = 0; i < bgDotViews.size(); i++) {
                        if (i == arg0) {
                            bgDotViews.get(arg0).setBackgroundResource(R.drawable.rectangle_welcome_yellow_shape);
                            bgViews.get(arg0).setAlpha(1f);
                        } else {
                            bgDotViews.get(i).setBackgroundResource(R.drawable.rectangle_welcome_normal_shape);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }
    /**
     * Same pattern as initBgPager, applied to the two preview images in the horizontal pager. Here
     * the dots are spaced horizontally and selection changes no alpha.
     */
    private void initPreviewPager() {
        try {
            previewImageIds = new int[]{R.drawable.icon_meditation_3, R.drawable.icon_meditation_2};
            previewViews = new ArrayList<>();
            previewDotViews = new ArrayList<>();
            for (int i = 0; i < previewImageIds.length; i++) {
                new ViewGroup.LayoutParams(Utils.dip2px(this, 300), Utils.dip2px(this, 360));
                // Inflated with a null parent, so layout_ attributes on the item's root are not
                // applied.
                View view = LayoutInflater.from(this).inflate(R.layout.item_meditation_preview, null);
                ImageView itemImage = view.findViewById(R.id.item_image);
                itemImage.setBackgroundResource(previewImageIds[i]);
                previewViews.add(view);

                View temp = new View(this);
                if (i == 0) {
                    temp.setBackgroundResource(R.drawable.rectangle_welcome_yellow_shape);
                } else {
                    temp.setBackgroundResource(R.drawable.rectangle_welcome_normal_shape);
                }
                mDianLayout.addView(temp);
                previewDotViews.add(temp);

                LinearLayout.LayoutParams masparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                masparams.width = 30;
                masparams.height = 30;
                masparams.setMargins(8, 0, 8, 0);
                temp.setLayoutParams(masparams);
            }
            previewAdapter = new ViewPagerAdapter(previewViews);
            mViewpager.setAdapter(previewAdapter);
            mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int arg0) {
                    for (int i = 0; i < previewDotViews.size(); i++) {
                        if (i == arg0) {
                            previewDotViews.get(arg0).setBackgroundResource(R.drawable.rectangle_welcome_yellow_shape);
                        } else {
                            previewDotViews.get(i).setBackgroundResource(R.drawable.rectangle_welcome_normal_shape);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
    /**
     * 打开华为手机管家的启动管理页面
     */
    private void openStartupSettings() {
        // Picks the system manager screen by SDK level; for example, SDK 27 falls into the >= 26
        // branch, and below 21 no component is set.
        int version = Build.VERSION.SDK_INT;
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName componentName = null;
            if (version >= 29) {
                componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.mainscreen.MainScreenActivity");
            } else if (version >= 28) {
                componentName = ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity");
            } else if (version >= 26) {
                componentName = ComponentName.unflattenFromString("com.huawei.systemmanager/.appcontrol.activity.StartupAppControlActivity");
            } else if (version >= 23) {
                componentName = ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity");
            } else if (version >= 21) {
                componentName = ComponentName.unflattenFromString("com.huawei.systemmanager/com.huawei.permissionmanager.ui.MainActivity");
            }
            intent.setComponent(componentName);
            // Any exception from startActivity, such as no activity matching the component, is
            // caught and produces no message.
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Dismisses the result dialog before starting the share flow, then shows the time layout that
     * showMeritDialog hid.
     */
    private void onShareClick(View view) {
        if (dialog != null) {
            dialog.dismissCancel();
            dialog = null;
        }
        ShareManage shareManage = new ShareManage();
        shareManage.share(Meditation.this, "", 0, "", 14, 0, new ShareManageAbstr() {
            
        });
        if (mLlMeditationTime != null) {
            mLlMeditationTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only dismisses the dialog and shows the time layout again.
     */
    private void onDeleteClick(View view) {
        if (dialog != null) {
            dialog.dismissCancel();
            dialog = null;
        }
        if (mLlMeditationTime != null) {
            mLlMeditationTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same effect as onDeleteClick, for the surrounding delete area.
     */
    private void onDeleteLayoutClick(View view) {
        if (dialog != null) {
            dialog.dismissCancel();
            dialog = null;
        }
        if (mLlMeditationTime != null) {
            mLlMeditationTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses pause() rather than stop(), which keeps the player prepared so startPlayback can later
     * resume from the same position. playState is left for the callers to set.
     */
    private void pauseMusic() {
        try {
            if (musicPlayer != null && musicPlayer.isPlaying()) {
                musicPlayer.pause();
            }
            if (musicAnimation != null) {
                musicAnimation.stop();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 单曲循环重复播放
     */
    private void prepareMusic() {
        // Each call releases the old player first, so reloading (after a new duration or an
        // EventBus message) never leaves two players sounding at once.
        try {
            if ("".equals(musicPath)) {
                // With an empty path, the bundled track at the saved index is played (index 0 when
                // none was saved), and musicName shows the generic zen label.
                int index = SpUtil.getInt(this, "meditation_music_index", 0);
                musicName = getString(R.string.zen);
                if (musicPlayer != null) {
                    musicPlayer.release();
                }
                musicPlayer = null;
                musicPlayer = MediaPlayer.create(this, musicResIds[index]);
                musicPlayer.setLooping(true);
                startPlayback();
            } else {
                if (musicPlayer != null) {
                    musicPlayer.release();
                }
                // A file path needs an explicit prepare() before start, unlike MediaPlayer.create.
                // If the path fails, the exception goes to ExCatch before start is reached.
                musicPlayer = new MediaPlayer();
                musicPlayer.setDataSource(musicPath);
                musicPlayer.setLooping(true);
                musicPlayer.prepare();
                musicName = FileUtil.getFileName(musicPath);
                startPlayback();
            }
            mMeditationMusicPlay.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * A positive meritValue selects meditation_this, filled with the time and the merit (for
     * example "30" and 5). Otherwise meditation_this_no_merit is filled with the time alone. The
     * dialog is kept in the dialog field so each button handler can dismiss and null it, and the
     * time layout stays hidden until one of them runs.
     */
    private void showMeritDialog(String time) {
        String message = "";
        if (meritValue > 0) {
            message = String.format(getString(R.string.meditation_this), time, meritValue);
        } else {
            message = String.format(getString(R.string.meditation_this_no_merit), time);
        }
        dialog = new GCDialog(this, R.style.GCDialog_Full)
                .loadLayout(R.layout.gcdialog_normal5)
                .setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, message)
                .setText(R.id.gcdialog_btn1, getString(R.string.know))
                .setText(R.id.gcdialog_btn2, getString(R.string.goto_share)).setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissCancel();
                            dialog = null;
                        }
                        if (mLlMeditationTime != null) {
                            mLlMeditationTime.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .setOnClickListener(R.id.gcdialog_btn2, view -> onShareClick(view))
                .setOnClickListener(R.id.delete, view -> onDeleteClick(view))
                .setOnClickListener(R.id.delete_layout, view -> onDeleteLayoutClick(view));
        
        // Stretches the dialog window to full screen before it is shown.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (dialog != null) {
            dialog.show();
        }
        if (mLlMeditationTime != null) {
            mLlMeditationTime.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the player and the animation, hides the play icon and records playState 2. The null
     * checks let it run from onResume or a tap even before a player exists.
     */
    private void startPlayback() {
        try {
            if (musicPlayer != null) {
                musicPlayer.start();
            }
            if (musicAnimation != null) {
                musicAnimation.start();
            }
            if (mMeditationMusicPlay != null) {
                mMeditationMusicPlay.setVisibility(View.GONE);
            }
            playState = 2;
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * stop() leaves the MediaPlayer in a state that needs prepare again, so playing after this
     * goes through prepareMusic, which builds a new player. playState 1 keeps onResume from
     * restarting it.
     */
    private void stopPlayback() {
        try {
            if (musicPlayer != null && musicPlayer.isPlaying()) {
                musicPlayer.stop();
            }
            if (musicAnimation != null) {
                musicAnimation.stop();
            }
            if (mMeditationMusicPlay != null) {
                mMeditationMusicPlay.setVisibility(View.VISIBLE);
            }
            playState = 1;
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Sets up the shared title bar for this screen, sizes the status-bar spacer to the status bar
     * height, then builds both pagers.
     */
    private void initView() {
        mTitleName.setText(getString(R.string.sit_meditation));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg1.setImageResource(R.drawable.addwork_setting);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.VISIBLE);
        mTitleText1.setText(getString(R.string.readseting));
        mTitleText1.setTextColor(Color.parseColor("#000000"));
        mTitleView.setVisibility(View.GONE);
        mStatusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(Meditation.this)));
        mAppTitleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        initPreviewPager();
        initBgPager();
    }

    /**
     * Returns a new ImageView that fills a FrameLayout parent and shows the fog drawable; the
     * caller must add it to a layout.
     */
    public ImageView createFogView() {
        ImageView view = new ImageView(this);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        view.setBackgroundResource(R.drawable.fog);
        return view;
    }
    
    /**
     * One handler serves the title bar, the play/pause area and the time area; exceptions thrown
     * inside are passed to ExCatch.
     */
    @OnClick({R.id.title_back, R.id.title_name, R.id.title_img1, R.id.meditation_playOrStop, R.id.title_text1, R.id.ll_meditation_time})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.ll_meditation_time:
                    // Opens the duration picker. onDialogOpen pauses the music while the picker is
                    // shown, and onMinutesChosen starts a fresh session.
                    DialogManger.getInstance().showSittingTimeDialog(this, new DialogManger.BtnClick() {
                        @Override
                        public void onDialogOpen() {
                            if (musicPlayer != null && musicPlayer.isPlaying()) {
                                musicPlayer.pause();
                            }
                            musicAnimation.stop();
                            mMeditationMusicPlay.setVisibility(View.VISIBLE);
                            playState = 2;
                        }
                        
                        @Override
                        public void onMinutesChosen(int num) {
                            // 用户输入时间后停止音乐，重新读取音乐
                            try {
                                // The old countdown is cancelled before it is replaced; otherwise
                                // its onFinish could still fire and post a second session.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                if (musicPlayer != null && musicPlayer.isPlaying()) {
                                    musicPlayer.stop();
                                }
                                // A stopped player cannot start again without prepare, so
                                // prepareMusic builds a new one and starts it.
                                prepareMusic();
                                // A new session resets the recorded start time and clears the
                                // finished flag, so leaving early posts this session.
                                startTime = DateUtil.getCurrentTime();
                                timerFinished = 0;
                                // For example, 30 minutes gives 1,800,000 ms, counted down in 1000
                                // ms ticks.
                                meditationMillis = num * 60 * 1000;
                                countDownTimer = new CountDownTime(meditationMillis, 1000, mtTextTime, mSettingTime, new CountDownTime.Time() {
                                    
                                    @Override
                                    public void onFinish(boolean isFinish) {
                                        // Stops the music first, then sets the end text before
                                        // playEndSound, which checks for that text.
                                        stopPlayback();
                                        mtTextTime.setText(getString(R.string.end_already));
                                        mSettingTime.setText(getString(R.string.reset_time));
                                        playEndSound();
                                        endTime = DateUtil.getCurrentTime();
                                        showLoading();
                                        timerFinished = 1;
                                        // Posts the minutes derived back from the length
                                        // (1,800,000 ms gives "30"); that text is what the result
                                        // dialog shows.
                                        postTask = new Post().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{(meditationMillis / 1000 / 60) + ""});
                                    }
                                });
                                countDownTimer.start();
                            } catch (Exception e) {
                                ExCatch.handle(e);
                            }
                        }
                    });
                    break;
                case R.id.meditation_playOrStop:
                    // Taps are ignored once the time reads end_already; a new duration must be
                    // chosen before music can play again.
                    if (getString(R.string.end_already).equals(mtTextTime.getText())) {
                        return;
                    }
                    if (musicPlayer != null) {
                        if (musicPlayer.isPlaying()) {
                            // pauseMusic keeps the track position, and playState 1 keeps onResume
                            // from restarting it.
                            pauseMusic();
                            playState = 1;
                            mMeditationMusicPlay.setVisibility(View.VISIBLE);
                        } else {
                            mMeditationMusicPlay.setVisibility(View.GONE);
                            playState = 2;
                            if (musicPlayer != null) {
                                startPlayback();
                            } else {
                                prepareMusic();
                            }
                        }
                    } else {
                        mMeditationMusicPlay.setVisibility(View.GONE);
                        playState = 2;
                        prepareMusic();
                    }
                    break;
                case R.id.title_back:
                case R.id.title_name:
                    // Returns result code 33 with the current intent to the caller.
                    setResult(33, getIntent());
                    if (musicWasPlaying)
                        MusicPlayerManage.getInstance(this).play();
                    // Only an unfinished session is posted here. Its minutes argument is empty,
                    // and that empty text later reaches the dialog.
                    if (timerFinished == 0) {
                        endTime = DateUtil.getCurrentTime();
                        postTask = new Post().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
                    }
                    finish();
                    break;
                //设置
                case R.id.title_img1:
                case R.id.title_text1:
                    // Both the settings icon and the settings text open RemindSet.
                    startActivity(new Intent(this, RemindSet.class));
                    break;
                
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation, false);
        // Views are bound before anything touches them; the EventBus registration that follows is
        // undone in onDestroy.
        ButterKnife.bind(this);
        //注册订阅者
        EventBus.getDefault().register(this);
        try {
            initView();
            // Remembers and pauses the app-wide player so it does not play over the session; the
            // leave paths resume it.
            musicWasPlaying = MusicPlayerManage.getInstance(this).isPlaying();
            if (musicWasPlaying) {
                MusicPlayerManage.getInstance(this).pause();
            }
            musicList = FileUtil.getMusicList(this);
            recordDao = new MeditationRecordDao(this);
            Image_rate.setBackgroundResource(R.drawable.music_paly_anim_white);
            // The animation must exist before initMusicFromIntent runs, because startPlayback
            // animates only when musicAnimation is non-null.
            musicAnimation = (AnimationDrawable) Image_rate.getBackground();
            // The preference path comes first; initMusicFromIntent may replace it with an intent
            // extra.
            musicPath = PreferencesUtils.getMeditationMusicPath(Meditation.this);
            musicName = FileUtil.getFileName(musicPath);
            initMusicFromIntent();
            // Converts the saved minutes to milliseconds; for example, 20 gives 1,200,000.
            meditationMillis = PreferencesUtils.getMeditationMinutes(Meditation.this) * 1000 * 60;
            startTime = DateUtil.getCurrentTime();
            countDownTimer = new CountDownTime(meditationMillis, 1000, mtTextTime, mSettingTime, new CountDownTime.Time() {
                @Override
                public void onFinish(boolean isFinish) {
                    // On this finish path the music keeps playing until Post's onPostExecute calls
                    // stopPlayback. timerFinished is set so a later back press does not post
                    // again.
                    endTime = DateUtil.getCurrentTime();
                    showLoading();
                    timerFinished = 1;
                    postTask = new Post().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{(meditationMillis / 1000 / 60) + ""});
                    // The end text is set before playEndSound, which plays only when that text is
                    // present.
                    mtTextTime.setText(getString(R.string.end_already));
                    mSettingTime.setText(getString(R.string.reset_time));
                    playEndSound();
                }
            });
            countDownTimer.start();
            //来电停止播放
            phoneUtils = new TelephonyUtils(this);
            // The stop callback pauses without touching playState, so onResume restarts the music
            // if it was playing before.
            phoneUtils.startListening(new TelephonyUtils.StopListener() {
                @Override
                public void stop() {
                    pauseMusic();
                }
            });
            new DialogManage().showPromptDialog(this, R.drawable.prompt_meditation_sliding, "prompt_meditation_sliding_person_dialog", true);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
    
    @Override
    protected void onDestroy() {
        // Releases what this screen started: it unbinds views, unregisters from EventBus, cancels
        // the countdown and the phone listener, stops the animation, and releases both player
        // fields.
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            //反注册
            EventBus.getDefault().unregister(this);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (phoneUtils != null) {
                phoneUtils.release();
            }
            if (musicAnimation != null) {
                musicAnimation.stop();
            }
            if (musicPlayer != null) {
                if (musicPlayer.isPlaying()) {
                    musicPlayer.stop();
                }
                musicPlayer.release();
                musicPlayer = null;
            }
            if (effectPlayer != null) {
                if (effectPlayer.isPlaying()) {
                    effectPlayer.stop();
                }
                effectPlayer.release();
                effectPlayer = null;
            }
            // cancel(true) also interrupts work still running in these tasks.
            if (stringTask != null) {
                stringTask.cancel(true);
                stringTask = null;
            }
            if (integerTask != null) {
                integerTask.cancel(true);
                integerTask = null;
            }
            if (asyncTaskManage != null) {
                asyncTaskManage.cancelTask();
                asyncTaskManage = null;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Only type 390 acts: the current player is stopped and released, then prepareMusic rebuilds
     * it from the current musicPath. With no thread mode on the annotation, EventBus calls this on
     * whatever thread posted the event.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            if (300 != message.getType() && 390 == message.getType()) {
                if (musicPlayer.isPlaying()) {
                    musicPlayer.stop();
                }
                musicPlayer.release();
                musicPlayer = null;
                prepareMusic();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
    
    /**
     * Back does the same bookkeeping as the title back button but leaves finishing to
     * super.onKeyDown; other keys pass straight through.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                setResult(33, getIntent());
                if (musicWasPlaying)
                    MusicPlayerManage.getInstance(this).play();
                if (timerFinished == 0) {
                    endTime = DateUtil.getCurrentTime();
                    postTask = new Post().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first so that initMusicFromIntent reads the new extras, not those the
        // activity was started with.
        setIntent(intent);
        initMusicFromIntent();
    }
    
    @Override
    protected void onResume() {
        // Restarts music on return only when all of these hold: the session is still running, a
        // player exists and is idle, and the user has not paused it (playState 1).
        super.onResume();
        try {
            Log.i("test", "onResume" + playState);
            if (!getString(R.string.end_already).equals(mtTextTime.getText().toString())) {
                if (musicPlayer != null && !musicPlayer.isPlaying() && playState != 1) {
                    startPlayback();
                    Log.i("test", "onResume----" + playState);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards results to UMShareAPI so the share flow started from the dialog can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }
    
    /**
     * Holds the latest Post; each finish or leave path replaces it with a new task on a new cached
     * thread pool.
     */
    private AsyncTask<String, String, Integer> postTask;
    
    /**
     * Sends one session's start and end times to the server, then reports the outcome on the main
     * thread. Its single parameter is the minute text later shown in the dialog.
     */
    class Post extends AsyncTask<String, String, Integer> {
        String minutes = "";
        String error = "";

        @Override
        protected Integer doInBackground(String... params) {
            try {
                minutes = params[0];

                long difference;
                long min;
                // Both times are parsed with the same format, so the difference is end minus
                // start.
                difference = DateUtil.parseTime(endTime, DateUtil.dateTimeFormat) - DateUtil.parseTime(startTime, DateUtil.dateTimeFormat);
                min = DateUtil.convertDuration(difference, 1);
                // The extra call through asyncTaskManage is made only when the measured difference
                // comes to at least 5 in the unit passed to DateUtil.convertDuration.
                if (min >= 5) {
                    String tempString = MainApplication.o;
                    asyncTaskManage = new AsyncTaskManage();
                    asyncTaskManage.c(Meditation.this, tempString);
                }
                // The network call runs on this background thread; success means a non-null reply
                // whose Error equals the empty string.
                AppCall ret = SitInMeditation.sitInMeditationPost(startTime, endTime);
                if (ret != null && "".equals(ret.Error)) {
                    LogUtil.getInstance().log(TAG, "doInBackground: " + ret + "");
                    Gson gson = new Gson();
                    // Serializes the untyped Result back to JSON and parses it as DtoMeritResult
                    // so the merit value can be read.
                    DtoMeritResult dtoCultivationResult = gson.fromJson(gson.toJson(ret.Result), new TypeToken<DtoMeritResult>() {
                    }.getType());
                    // Written here and read through showMeritDialog in onPostExecute; AsyncTask
                    // makes background writes visible to onPostExecute.
                    meritValue = dtoCultivationResult.getMeritValue();
                    return 10001;
                }
                // A failed or null reply gives 10002, and an exception gives 0; both take the
                // local-record branch in onPostExecute.
                error = ret != null ? ret.Error : "";
                return 10002;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return 0;
        }
        
        @Override
        protected void onPostExecute(Integer result) {
            // Hides the loading view and stops the music. It then toasts on 10001, or otherwise
            // saves the times through recordDao so an unposted session is kept locally, and
            // finally shows the result dialog.
            super.onPostExecute(result);
            try {
                dismissLoading();
                stopPlayback();
                if (10001 == result) {
                    Toast.makeText(Meditation.this, getString(R.string.meditation_end_already),Toast.LENGTH_SHORT).show();
                } else {
                    MeditationRecord meditationRecord = new MeditationRecord();
                    meditationRecord.setEndTime(endTime);
                    meditationRecord.setStartTime(startTime);
                    recordDao.insert(meditationRecord);
                }
                showMeritDialog(minutes);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
    
    /**
     * Each of these three is cancelled and cleared in onDestroy when set; asyncTaskManage is
     * assigned inside Post.
     */
    private AsyncTask<String, String, String> stringTask;
    private AsyncTask<String, String, Integer> integerTask;
    private AsyncTaskManage asyncTaskManage;
    
    class MyTask extends TimerTask {
        
        @Override
        public void run() {
        }
    }
}
