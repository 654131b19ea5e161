/*
 * Plays audio through the shared MusicPlayerManage singleton and keeps this screen in step with
 * it. A two-page ViewPager shows a disc page and a lyrics page, and the bottom bar drives play,
 * pause, next, previous, play mode, download, share, add-to-sheet and a sleep timer. onCreate
 * binds views and registers with EventBus, then initView builds both pages before initData picks
 * either random-listen mode or the sound passed in the launching Intent. After that the player
 * reports progress, state changes and track switches as MusicEventBusMessage events, and
 * onEventMainThread turns them into UI updates. A ten-second countdown and a connectivity receiver
 * restart playback when loading does not finish, and currentSound holds the activity's copy of the
 * track on screen, re-read from the player when the track changes.
 */
package britenex.buddha.music.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.classRoom.service.CourseTimeService;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.adapter.PlayerViewAdapter;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.dialog.MusicQueueDialog;
import britenex.buddha.music.dialog.SheetChooseDialog;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.interf.IDownloadMusic;
import britenex.buddha.music.interf.IMusicManagerV;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.interf.IMusicSheetAddV;
import britenex.buddha.music.interf.IRandomListenV;
import britenex.buddha.music.interf.LrcDownLoadListener;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicManagerPresenter;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.MusicSheetPresenter;
import britenex.buddha.music.presenter.RandomListenPresenter;
import britenex.buddha.music.view.LrcViewLayout;
import britenex.buddha.music.view.MusicDiscLayout;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PatternUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.lrcview.ILrcView;
import britenex.buddha.view.lrcview.LrcDataBuilder;
import britenex.buddha.view.lrcview.LrcRow;
import britenex.buddha.view.lrcview.LrcView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 音乐播放
 */
public class MusicPlayerActivity extends BaseActivity implements IMusicMySheetV,
        IMusicSheetAddV, LrcDownLoadListener, IRandomListenV, IDownloadMusic, IMusicManagerV {
    @Bind(R.id.player_mode)
    ImageView mPlayerModeIV;
    /**
     * Download icon; onViewClicked swaps it after a download request.
     */
    @Bind(R.id.player_download)
    ImageView mPlayerDownloadIV;
    //播放模式
    @Bind(R.id.music_mode)
    TextView mMusicMode;
    //播放模式布局
    @Bind(R.id.music_play_mode_layout)
    RelativeLayout mPlayModeLayout;


    /**
     * Holds the disc page at index 0 and the lyrics page at index 1, in the order initView adds
     * them; onViewClicked and onPageSelected rely on these indices.
     */
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Elapsed time, written from progress events (type 4) through formatTime, and set to the full
     * duration on the end event (type 2).
     */
    @Bind(R.id.tv_current_time)
    TextView mTvCurrentTime;
    /**
     * Total duration, set when playback reports it has loaded (type 1) or when initData reattaches
     * to a track that is already playing.
     */
    @Bind(R.id.tv_total_time)
    TextView mTvTotalTime;
    /**
     * Progress as a percentage from 0 to 100; the drag listener is attached only once a track is
     * known, in initData or on the track-change event.
     */
    @Bind(R.id.player_progress)
    SeekBar mPlayerProgress;
    /**
     * Page indicator dots, swapped by onPageSelected.
     */
    @Bind(R.id.first_point)
    ImageView mFirstPoint;
    @Bind(R.id.second_point)
    ImageView mSecondPoint;
    /**
     * 底部播放相关
     */
    @Bind(R.id.player_queue)
    ImageView mPlayQueue;
    /**
     * Previous button; in random-listen mode it gets a dimmed icon and a click shows a tip instead
     * of going back.
     */
    @Bind(R.id.music_pre)
    ImageView mMusicPre;
    /**
     * Play/pause toggle; its icon follows the player's events, not the click itself.
     */
    @Bind(R.id.playOrStop)
    ImageView mPlayOrStop;
    @Bind(R.id.music_next)
    ImageView mMusicNext;
    /**
     * 其他相关
     */
    @Bind(R.id.player_bg)
    ImageView mPlayerDiscBg;
    /**
     * Adds the current sound to one of the user's sheets and requires login.
     */
    @Bind(R.id.player_add)
    ImageView mPlayerAddIV;
    /**
     * Shares the player's current sound.
     */
    @Bind(R.id.share)
    ImageView mShareIV;
    /**
     * 标题
     */
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.lrc_view_singer)
    TextView mSingerTv;
    /**
     * Sleep-timer label, set from EventBusMessage types 410 and 411.
     */
    @Bind(R.id.closure)
    TextView closure;
    /**
     * Tab labels over the pager; the selected one gets the highlight colour in both onViewClicked
     * and onPageSelected.
     */
    @Bind(R.id.lyrics)
    TextView lyrics;
    @Bind(R.id.song)
    TextView song;

    /**
     * Set in onCreate; most methods still call MusicPlayerManage.getInstance directly, so both
     * refer to the same manager.
     */
    private MusicPlayerManage playerManage;

    //唱片界面
    private MusicDiscLayout discLayout;

    //歌词界面
    private LrcViewLayout lrcViewLayout;
    /**
     * The LrcView inside lrcViewLayout, taken in initView; loadLyrics switches between it and the
     * layout's plain-text view.
     */
    private LrcView lrcView;
    private LrcView secondLrcView;

    /**
     * Refreshed on events 6, 8 and 9 only when it is not null.
     */
    private MusicQueueDialog queueDialog;

    //当前音乐
    private DtoSanskritSound currentSound;

    /**
     * Loads the user's sheets; its list backs SheetChooseDialog, and onDestroy cancels and clears
     * it.
     */
    private MusicSheetMinePresenter sheetMinePresenter;
    //选择音乐所属歌单的对话框
    private SheetChooseDialog sheetChooseDialog;
    /**
     * Sends add-to-sheet requests from showSheetChooser; the result arrives in onAddSoundToSheet.
     */
    private MusicSheetPresenter sheetPresenter;
    //缓存管理数据库
    private DtoSanskritSoundDao soundDao;

    /**
     * Sends collection changes from onCollectClick.
     */
    private MusicManagerPresenter managerPresenter;
    /**
     * Value onStop writes back into countdownRemaining.
     */
    private int countdownDefault = 10;         //倒计时秒
    /**
     * Decremented once per second by startCountdown; reaching 0 registers connectionReceiver, and
     * only onStop restores it to countdownDefault.
     */
    private int countdownRemaining = 10;       //剩余设置的秒
    /**
     * Non-null while a countdown runs; stopCountdown and onStop cancel and clear it.
     */
    private Timer timer;

    /**
     * Tracks whether connectionReceiver is registered, so each path unregisters it at most once;
     * the platform throws IllegalArgumentException when unregistering a receiver that is not
     * registered.
     */
    private boolean receiverRegistered = false;


    /**
     * 进度条SeekBar拖动监听
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        // On release, converts the bar's percentage into milliseconds and seeks; with progress 40
        // and a duration of 200000 ms this gives 40 * 200000 / 100 = 80000 ms. The lyrics are
        // moved first so they match the new position.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            //先重置歌词视图
            try {
                //当前显示歌词
                if (null != lrcView && lrcView.getVisibility() == View.VISIBLE) {
                    // Only the timed LrcView can scroll; when plain text is shown instead, the
                    // lyrics are left alone.
                    lrcView.seekLrcToTime(seekBar.getProgress() * MusicPlayerManage.getInstance(
                            MusicPlayerActivity.this).getDuration() / 100);
                }
                //进度百分比
                int percent = seekBar.getProgress();
                //进度毫秒
                int mills = percent * MusicPlayerManage.getInstance(
                        MusicPlayerActivity.this).getDuration() / 100;
                //更新播放器
                MusicPlayerManage.getInstance(MusicPlayerActivity.this).seekTo(mills);
            } catch (Exception e) {
                // Any failure is passed to ExCatch, so a bad seek leaves the player where it was.
                ExCatch.handle(e);
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            //当开始用户拖动
        }
    };

    /**
     * Dragging the lyric view reports a target position in milliseconds, which is handed straight
     * to the player as an int.
     */
    private ILrcView.LrcViewSeekListener lrcSeekListener = new ILrcView.LrcViewSeekListener() {
        @Override
        public void onSeek(LrcRow current, long position) {
            MusicPlayerManage.getInstance(MusicPlayerActivity.this)
                    .seekTo((int) position);
        }
    };

    /**
     * 播放中的歌单
     */
    private List<SoundSheetModel> sheetList = new ArrayList<>();

    /**
     * 是否随机听的状态
     */
    private boolean randomListen = false;
    private RandomListenPresenter randomListenPresenter;

    /**
     * Forwards every activity result to the sharing library as well, so a share started from the
     * share button can deliver its callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_music_player, false);
        // Must run before initView and initData, which read the bound views.
        ButterKnife.bind(this);
        // Registered before initData so any event the player posts while initData runs already
        // reaches this activity.
        EventBus.getDefault().register(this);
        // Keeps the singleton for the activity; it is also fetched again in most methods.
        playerManage = MusicPlayerManage.getInstance(this);
        // initView creates discLayout, lrcViewLayout and lrcView, which initData, loadLyrics and
        // updateSoundInfo use, so this order must be kept.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
    }

    /**
     * Releases views, the EventBus subscription and the sheet presenter; the connectivity receiver
     * and countdown timer are already undone in onStop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (null != sheetMinePresenter) {
                sheetMinePresenter.cancel();
                sheetMinePresenter = null;
            }
            seekBarListener = null;
            lrcSeekListener = null;
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 随机听
     */
    private void initRandomListen() {
        // Sets up random-listen mode: creates the presenter, dims the previous button and hides
        // both play-mode controls, then asks the presenter for a list. Playback starts later in
        // onRandomListLoaded, when that list arrives.
        try {
            randomListenPresenter = new RandomListenPresenter(this, this);
            mMusicPre.setImageResource(R.drawable.player_yellow_pre_no_light);
            mPlayerModeIV.setVisibility(View.GONE);
            mPlayModeLayout.setVisibility(View.GONE);
            LogUtil.getInstance().info(TAG, ": initRandomListen" + DateUtil.getCurrentTime());
            randomListenPresenter.refresh();
            // The player is told it is in random-listen mode; the normal path in initData sets
            // this back to false.
            MusicPlayerManage.getInstance(this).setRandomListen(true);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onRandomListenResult(boolean success, int count, int code, String msg) {
    }

    /**
     * Plays the presenter's whole list from index 0, then shows that first item and loads its
     * lyrics. On an empty list get(0) throws and ExCatch handles it, so currentSound and the views
     * stay as they were.
     */
    @Override
    public void onRandomListLoaded(List<DtoSanskritSound> list, boolean isOk) {
        try {
            MusicPlayerManage.getInstance(this).playList(randomListenPresenter
                    .getList(), 0, -7, "");
            currentSound = randomListenPresenter.getList().get(0);
            loadLyrics();
            updateSoundInfo();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Shows the no-network toast when the random-listen presenter reports no connection.
     */
    @Override
    public void onNoNetwork() {
        showToast(getString(R.string.no_network));
    }

    /**
     * Click handler for the "not open" row of the sleep-timer dialog; it carries the dialog's six
     * check images, six labels and the dialog itself, and passes them all to selectTimingOff. The
     * other five rows use lambdas for the same job.
     */
    class NoOpenClickListener implements View.OnClickListener {
        ImageView selectImg, select1, select2, select3, select4, select5;
        TextView noOpen, first, second, third, four, five;
        Dialog dialog;

        NoOpenClickListener(ImageView selectImg, ImageView select1, ImageView select2, ImageView select3,
                            ImageView select4, ImageView select5, TextView noOpen,
                            TextView first, TextView second, TextView third,
                            TextView four, TextView five, Dialog dialog) {
            this.selectImg = selectImg;
            this.select1 = select1;
            this.select2 = select2;
            this.select3 = select3;
            this.select4 = select4;
            this.select5 = select5;
            this.noOpen = noOpen;
            this.first = first;
            this.second = second;
            this.third = third;
            this.four = four;
            this.five = five;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            selectTimingOff(selectImg, select1, select2, select3, select4, select5, noOpen, first, second, third, four, five, dialog, v);
        }
    }
    /**
     * Turns the sleep timer off: stops CourseTimeService, stores index 0 under "select_position"
     * so the next showClosureDialog marks this row, shows only the first check image, highlights
     * only its label and closes the dialog.
     */
    public void selectTimingOff(ImageView selectImg, ImageView select1, ImageView select2, ImageView select3,
                                ImageView select4, ImageView select5, TextView noOpen,
                                TextView first, TextView second, TextView third,
                                TextView four, TextView five, Dialog dialog, View v) {
        stopClosureService();
        SpUtil.putInt(MusicPlayerActivity.this, "select_position", 0);
        selectImg.setVisibility(View.VISIBLE);
        select1.setVisibility(View.GONE);
        select2.setVisibility(View.GONE);
        select3.setVisibility(View.GONE);
        select4.setVisibility(View.GONE);
        select5.setVisibility(View.GONE);
        noOpen.setTextColor(Color.parseColor("#F47533"));
        first.setTextColor(Color.parseColor("#333333"));
        second.setTextColor(Color.parseColor("#333333"));
        third.setTextColor(Color.parseColor("#333333"));
        four.setTextColor(Color.parseColor("#333333"));
        five.setTextColor(Color.parseColor("#333333"));
        dialog.dismiss();
    }

    /**
     * Starts a 15-minute sleep timer and stores index 1; the 30, 45, 60 and 90 minute handlers
     * below follow the same pattern with indices 2 to 5, matching the switch in showClosureDialog.
     */
    private void select15Minutes(ImageView selectImg, ImageView select1, ImageView select2, ImageView select3,
                                 ImageView select4, ImageView select5, TextView noOpen,
                                 TextView first, TextView second, TextView third,
                                 TextView four, TextView five, Dialog dialog, View v) {
        startClosureService(15);
        SpUtil.putInt(MusicPlayerActivity.this, "select_position", 1);
        selectImg.setVisibility(View.GONE);
        select1.setVisibility(View.VISIBLE);
        select2.setVisibility(View.GONE);
        select3.setVisibility(View.GONE);
        select4.setVisibility(View.GONE);
        select5.setVisibility(View.GONE);
        noOpen.setTextColor(Color.parseColor("#333333"));
        first.setTextColor(Color.parseColor("#F47533"));
        second.setTextColor(Color.parseColor("#333333"));
        third.setTextColor(Color.parseColor("#333333"));
        four.setTextColor(Color.parseColor("#333333"));
        five.setTextColor(Color.parseColor("#333333"));
        dialog.dismiss();
    }

    /**
     * 30 minutes, stored as index 2.
     */
    private void select30Minutes(ImageView selectImg, ImageView select1, ImageView select2, ImageView select3,
                                 ImageView select4, ImageView select5, TextView noOpen,
                                 TextView first, TextView second, TextView third,
                                 TextView four, TextView five, Dialog dialog, View v) {
        startClosureService(30);
        SpUtil.putInt(MusicPlayerActivity.this, "select_position", 2);
        selectImg.setVisibility(View.GONE);
        select1.setVisibility(View.GONE);
        select2.setVisibility(View.VISIBLE);
        select3.setVisibility(View.GONE);
        select4.setVisibility(View.GONE);
        select5.setVisibility(View.GONE);
        noOpen.setTextColor(Color.parseColor("#333333"));
        first.setTextColor(Color.parseColor("#333333"));
        second.setTextColor(Color.parseColor("#F47533"));
        third.setTextColor(Color.parseColor("#333333"));
        four.setTextColor(Color.parseColor("#333333"));
        five.setTextColor(Color.parseColor("#333333"));
        dialog.dismiss();
    }

    /**
     * 45 minutes, stored as index 3.
     */
    private void select45Minutes(ImageView selectImg, ImageView select1, ImageView select2, ImageView select3,
                                 ImageView select4, ImageView select5, TextView noOpen,
                                 TextView first, TextView second, TextView third,
                                 TextView four, TextView five, Dialog dialog, View v) {
        startClosureService(45);
        SpUtil.putInt(MusicPlayerActivity.this, "select_position", 3);
        selectImg.setVisibility(View.GONE);
        select1.setVisibility(View.GONE);
        select2.setVisibility(View.GONE);
        select3.setVisibility(View.VISIBLE);
        select4.setVisibility(View.GONE);
        select5.setVisibility(View.GONE);
        noOpen.setTextColor(Color.parseColor("#333333"));
        first.setTextColor(Color.parseColor("#333333"));
        second.setTextColor(Color.parseColor("#333333"));
        third.setTextColor(Color.parseColor("#F47533"));
        four.setTextColor(Color.parseColor("#333333"));
        five.setTextColor(Color.parseColor("#333333"));

        dialog.dismiss();
    }

    /**
     * 60 minutes, stored as index 4.
     */
    private void select60Minutes(ImageView selectImg, ImageView select1, ImageView select2, ImageView select3,
                                 ImageView select4, ImageView select5, TextView noOpen,
                                 TextView first, TextView second, TextView third,
                                 TextView four, TextView five, Dialog dialog, View v) {
        startClosureService(60);
        SpUtil.putInt(MusicPlayerActivity.this, "select_position", 4);
        selectImg.setVisibility(View.GONE);
        select1.setVisibility(View.GONE);
        select2.setVisibility(View.GONE);
        select3.setVisibility(View.GONE);
        select4.setVisibility(View.VISIBLE);
        select5.setVisibility(View.GONE);
        noOpen.setTextColor(Color.parseColor("#333333"));
        first.setTextColor(Color.parseColor("#333333"));
        second.setTextColor(Color.parseColor("#333333"));
        third.setTextColor(Color.parseColor("#333333"));
        four.setTextColor(Color.parseColor("#F47533"));
        five.setTextColor(Color.parseColor("#333333"));
        dialog.dismiss();
    }

    /**
     * 90 minutes, stored as index 5.
     */
    private void select90Minutes(ImageView selectImg, ImageView select1, ImageView select2, ImageView select3,
                                 ImageView select4, ImageView select5, TextView noOpen,
                                 TextView first, TextView second, TextView third,
                                 TextView four, TextView five, Dialog dialog, View v) {
        startClosureService(90);
        SpUtil.putInt(MusicPlayerActivity.this, "select_position", 5);
        selectImg.setVisibility(View.GONE);
        select1.setVisibility(View.GONE);
        select2.setVisibility(View.GONE);
        select3.setVisibility(View.GONE);
        select4.setVisibility(View.GONE);
        select5.setVisibility(View.VISIBLE);
        noOpen.setTextColor(Color.parseColor("#333333"));
        first.setTextColor(Color.parseColor("#333333"));
        second.setTextColor(Color.parseColor("#333333"));
        third.setTextColor(Color.parseColor("#333333"));
        four.setTextColor(Color.parseColor("#333333"));
        five.setTextColor(Color.parseColor("#F47533"));
        dialog.dismiss();
    }

    /**
     * 时间格式化
     *
     * @param time
     * @return
     */
    private String formatTime(int time) {
        // Turns milliseconds into "mm:ss" and returns an empty string for zero or negative input,
        // so an unknown duration shows blank. For 125000 ms, minute = 2 and second = 5, giving
        // "02:05"; for 754000 ms it gives "12:34".
        if (time <= 0) return "";
        try {
            int minute = time / 1000 / 60;
            int second = time / 1000 % 60;
            String data = "";

            // Times above 180 minutes (181 minutes is 10860000 ms) also give an empty string
            // rather than a long minute count.
            if (minute > 180) {
                return data;
            } else if (minute < 10) {
                data = "0" + minute + ":";
            } else {
                data = minute + ":";
            }

            // Seconds are zero-padded to two digits, so 5 becomes "05".
            if (second < 10) {
                data = data + "0" + second;
            } else {
                data = data + second;
            }
            return data;
        } catch (Exception e) {
            ExCatch.handle(e);
            return "";
        }

    }

    /**
     * 处理来自动态的播放
     *
     * @param needLogin
     */
    private void handleDynamicSource(boolean needLogin) {
    }

    /**
     * 开始倒计时，表明数据正在加载（缓冲）
     */
    private void startCountdown() {
        // Shows the loading indicator and starts a one-second repeating timer whose first tick
        // runs at once. Each tick is posted to the UI thread, so countdownRemaining is only
        // changed on the main thread. Starting from 10, the first tick at 0 ms makes it 9, so it
        // reaches 0 on the tenth tick, at about 9000 ms. The countdown then stops and
        // connectionReceiver is registered for connectivity changes, unless the loaded event (type
        // 1) has already stopped it.
        try {
            showLoading();
            // Initialize the timer
            timer = new Timer();
            // Schedule a timer task to run every second
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Decrement the countdown counter
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            // Counts down on the main thread, where onStop also resets the value.
                            countdownRemaining -= 1;
                            if (countdownRemaining == 0) {
                                stopCountdown();
                                IntentFilter connectionChange = new IntentFilter();
                                connectionChange.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                                // From here on, a later connectivity change can restart playback
                                // through connectionReceiver.
                                registerReceiver(connectionReceiver, connectionChange);
                                receiverRegistered = true;
                            }
                        }
                    });
                }
            }, 0, 1000);
        } catch (Exception e) {
            ExCatch.handle(e);

        }

    }

    /**
     * Hides loading and cancels the timer; thanks to the null check, repeated calls only dismiss
     * the loading indicator again.
     */
    private void stopCountdown() {
        try {
            dismissLoading();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * 加载封面 ， 为空显示默认图片
     *
     * @param filePath
     * @return
     */
    public static Bitmap loadCoverArt(Context context, String filePath, ImageView imageView) {
        // Reads the file's embedded picture with MediaMetadataRetriever, shows it in imageView and
        // returns the decoded bitmap; without a picture, default_image is shown and returned. The
        // retriever is released in the finally block even when setDataSource throws, and that
        // exception then reaches the caller, because only release is caught. Since imageView is
        // changed here, the caller must be on the main thread.
        Uri path = Uri.parse(filePath);
        Bitmap bitmap = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        byte[] data;
        try {
            mmr.setDataSource(context, path);
            data = mmr.getEmbeddedPicture();
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        if (data != null) {

            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            imageView.setImageBitmap(bitmap);

        } else {
            imageView.setImageResource(R.drawable.default_image);
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_image);
        }
        return bitmap;
    }

    /**
     * 更新唱片封面背景
     */
    private void updateDiscBackground() {
        // Falls back to the Intent's "sanskrit_sound" extra when no sound is set yet; an empty
        // logo URL is passed as "". An isCollection of 1 shows music_collect3 and any other value
        // shows music_collect2, the same mapping onCollectClick uses.
        if (currentSound == null) currentSound = (DtoSanskritSound) getIntent().getSerializableExtra("sanskrit_sound");
        if (currentSound != null) {
            if (!TextUtils.isEmpty(currentSound.getLogoUrl())) {
                discLayout.setPlayerBg(currentSound.getLogoUrl());
            } else {
                discLayout.setPlayerBg("");
            }
            if (currentSound.getIsCollection() == 1) {
                discLayout.setCollectState(R.drawable.music_collect3);
            } else {
                discLayout.setCollectState(R.drawable.music_collect2);
            }
        } else {
            discLayout.setPlayerBg("");
        }
    }

    /**
     * 选择所属歌单
     */
    private void showSheetChooser(DtoSanskritSound sound) {
        // Builds the chooser only once, from sheetMinePresenter's list; later list changes reach
        // it through refresh in onSheetListLoaded. The click listener is replaced on every call,
        // so it always uses the sound passed in this time.
        try {
            if (sheetChooseDialog == null) {
                sheetChooseDialog = new SheetChooseDialog(MusicPlayerActivity.this, sheetMinePresenter.getList(), "");
            }
            sheetChooseDialog.show();
            sheetChooseDialog.setOnMenuItemClick(new SheetChooseDialog.OnMenuItemClick() {
                @Override
                public void onItemClick(int position) {
                    // A negative position is the create-new-sheet entry: it requires login and
                    // passes the sound id under "music_sheet_create_add_music" to
                    // CreateSheetActivity. A non-negative position is an index into the
                    // presenter's sheet list.
                    if (position <= -1) {
                        if (!UserInfo.isLogin()) {
                            startActivity(new Intent(MusicPlayerActivity.this, LoginActivity.class));
                            Toast.makeText(MusicPlayerActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Bundle b = new Bundle();
                        b.putInt("music_sheet_create_add_music", sound.getId());
                        ActivityUtil.startActivityWithBundle(MusicPlayerActivity.this, CreateSheetActivity.class, b);
                    } else {
                        sheetPresenter.addSoundToSheet(sound.getId(), sheetMinePresenter.getList().get(position).getId());
                    }
                    // Runs after either branch, but the login redirect returns first, so the
                    // dialog stays open in that case.
                    sheetChooseDialog.dismiss();
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * 开启定时关闭服务
     *
     * @param min
     */
    private void startClosureService(int min) {
        // Sends "start" with the minutes in the "time" extra. On API 26 and later the service is
        // started with startForegroundService, and the platform then requires it to call
        // startForeground soon after.
        Intent i = new Intent(this, CourseTimeService.class);
        i.setAction("start");
        i.putExtra("time", min);
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(i);
        } else {
            startService(i);
        }
    }

    /**
     * 停止定时关闭服务
     */
    private void stopClosureService() {
        // Stopping goes through the same start call with action "stop", so the service receives it
        // in onStartCommand instead of being stopped directly.
        Intent i = new Intent(this, CourseTimeService.class);
        i.setAction("stop");
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(i);
        } else {
            startService(i);
        }
    }

    /**
     * 定时关闭
     */
    private void showClosureDialog() {

        // Builds a new dialog each time it opens, stretched to the full screen width at the
        // bottom, with the stored choice marked. Tapping a row applies that choice and closes the
        // dialog; the close button only dismisses it.
        Dialog closureDialog = new Dialog(this, R.style.Dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_timing_closure, null);
        closureDialog.setContentView(view);

        TextView close = view.findViewById(R.id.close);

        TextView noOpen = view.findViewById(R.id.no_open);
        TextView first = view.findViewById(R.id.first_select);
        TextView second = view.findViewById(R.id.second_select);
        TextView third = view.findViewById(R.id.third_select);
        TextView four = view.findViewById(R.id.four_select);
        TextView five = view.findViewById(R.id.fifth_select);

        RelativeLayout noOpenLayout = view.findViewById(R.id.no_open_layout);
        RelativeLayout firstLayout = view.findViewById(R.id.first_select_layout);
        RelativeLayout secondLayout = view.findViewById(R.id.second_select_layout);
        RelativeLayout thirdLayout = view.findViewById(R.id.third_select_layout);
        RelativeLayout fourLayout = view.findViewById(R.id.four_select_layout);
        RelativeLayout fifthLayout = view.findViewById(R.id.fifth_select_layout);

        ImageView no_select_img = view.findViewById(R.id.no_select_img);
        ImageView first_select_img = view.findViewById(R.id.first_select_img);
        ImageView second_select_img = view.findViewById(R.id.second_select_img);
        ImageView third_select_img = view.findViewById(R.id.third_select_img);
        ImageView four_select_img = view.findViewById(R.id.four_select_img);
        ImageView five_select_img = view.findViewById(R.id.fifth_select_img);

        Window dialogWindow = closureDialog.getWindow();
        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);

        //设置dialog的宽度为当前手机屏幕的宽度
        double width = d.widthPixels * 1.0;
        //设置显示位置为底部
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int) width;
            dialogWindow.setAttributes(lp);
        }

        //取消上一次选择的位置
        no_select_img.setVisibility(View.GONE);
        first_select_img.setVisibility(View.GONE);
        second_select_img.setVisibility(View.GONE);
        third_select_img.setVisibility(View.GONE);
        four_select_img.setVisibility(View.GONE);
        five_select_img.setVisibility(View.GONE);
        // "select_position" defaults to 0, the "not open" row; indices 1 to 5 are the 15, 30, 45,
        // 60 and 90 minute rows.
        int position = SpUtil.getInt(this, "select_position", 0);
        switch (position) {
            case 0:
                no_select_img.setVisibility(View.VISIBLE);
                noOpen.setTextColor(Color.parseColor("#F47533"));
                break;
            case 1:
                first_select_img.setVisibility(View.VISIBLE);
                first.setTextColor(Color.parseColor("#F47533"));
                break;
            case 2:
                second_select_img.setVisibility(View.VISIBLE);
                second.setTextColor(Color.parseColor("#F47533"));
                break;
            case 3:
                third_select_img.setVisibility(View.VISIBLE);
                third.setTextColor(Color.parseColor("#F47533"));
                break;
            case 4:
                four_select_img.setVisibility(View.VISIBLE);
                four.setTextColor(Color.parseColor("#F47533"));
                break;
            case 5:
                five_select_img.setVisibility(View.VISIBLE);
                five.setTextColor(Color.parseColor("#F47533"));
                break;
            default:

        }


        // Close leaves the service and the stored index as they are.
        close.setOnClickListener(v -> closureDialog.dismiss());

        noOpenLayout.setOnClickListener(new NoOpenClickListener(no_select_img, first_select_img,
                second_select_img, third_select_img, four_select_img, five_select_img,
                noOpen, first, second, third, four, five, closureDialog));

        firstLayout.setOnClickListener(v -> select15Minutes(no_select_img, first_select_img,
                second_select_img, third_select_img, four_select_img, five_select_img,
                noOpen, first, second, third, four, five, closureDialog, v));
        secondLayout.setOnClickListener(v -> select30Minutes(no_select_img, first_select_img,
                second_select_img, third_select_img, four_select_img, five_select_img,
                noOpen, first, second, third, four, five, closureDialog, v));
        thirdLayout.setOnClickListener(v -> select45Minutes(no_select_img, first_select_img,
                second_select_img, third_select_img, four_select_img, five_select_img,
                noOpen, first, second, third, four, five, closureDialog, v));
        fourLayout.setOnClickListener(v -> select60Minutes(no_select_img, first_select_img,
                second_select_img, third_select_img, four_select_img, five_select_img,
                noOpen, first, second, third, four, five, closureDialog, v));
        fifthLayout.setOnClickListener(v -> select90Minutes(no_select_img, first_select_img,
                second_select_img, third_select_img, four_select_img, five_select_img,
                noOpen, first, second, third, four, five, closureDialog, v));

        closureDialog.show();
    }

    /**
     * 设置当前sound 是否已缓存
     */
    private void updateDownloadState() {
        // Asks the cache DAO whether the current sound's URL is stored and picks the download icon
        // to match; with no sound, the not-downloaded icon is shown.
        try {
            if (currentSound != null && soundDao.isDownloaded(currentSound.getUrl())) {
                discLayout.setDownloadState(R.drawable.music_down1_icon);
            } else {
                discLayout.setDownloadState(R.drawable.music_down_icon);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * 加载当前歌曲的歌词
     */

    private void loadLyrics() {
        // Gets the lyrics file path for the player's current sound, which may differ from the
        // currentSound field, from the download manager.
        try {
            String lrcPath = MusicDownLoadManage.getInstance(this).getLrcPath(MusicPlayerManage.getInstance(this).getCurrentSound());
            // Any path containing ".lrc" or ".txt" is read; contains is used, not an extension
            // check.
            if (!TextUtils.isEmpty(lrcPath) && (lrcPath.contains(".lrc") || lrcPath.contains(".txt"))) {
                lrcViewLayout.setHasLrc(true);
                //先尝试解析为歌词，如果无法解析则显示纯文本
                LrcDataBuilder builder = new LrcDataBuilder();
                String lyrics = builder.readContent(new File(lrcPath));
                List<LrcRow> rows = builder.Buile(lyrics);
                // Timed rows are preferred and get the seek listener; if parsing gives none, the
                // text is shown plainly when PatternUtils accepts it. If neither works, both views
                // keep their previous state.
                if (rows != null && rows.size() > 0) {
                    lrcView.setLrcData(rows);
                    //跳转监听
                    lrcView.setLrcViewSeekListener(lrcSeekListener);
                    lrcView.setVisibility(View.VISIBLE);
                    lrcViewLayout.plainText.setVisibility(View.GONE);
                } else if (PatternUtils.isPlainText(lyrics)) {
                    lrcViewLayout.plainText.setVisibility(View.VISIBLE);
                    lrcViewLayout.plainText.setText(lyrics);
                    lrcView.setVisibility(View.GONE);
                }
            } else {
                // With no file, the LrcView is cleared to an empty list so the previous track's
                // lyrics do not stay on screen.
                lrcView.setLrcData(new ArrayList<LrcRow>());
                lrcViewLayout.plainText.setVisibility(View.GONE);
                lrcView.setVisibility(View.VISIBLE);
                lrcViewLayout.setHasLrc(false);
                // A download starts only when the sound has a lyrics URL. This activity is set as
                // the listener, so onLrcDownloaded calls loadLyrics again, and that call then
                // finds the file.
                if (currentSound != null && !TextUtils.isEmpty(currentSound.getSongWordsUrl())) {
                    //没有歌词则开启下载
                    MusicDownLoadManage.getInstance(this).downloadLrc(currentSound);
                    MusicDownLoadManage.getInstance(this).setLrcDownLoadListener(this);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 更新播放模式
     */
    private void updatePlayMode(boolean toast) {
        // Mode 0 shows the repeat-one icon and single_while text, 1 shows repeat-list and
        // list_while, and 2 shows random and list_random; any other value leaves the views
        // unchanged. The toast appears only when toast is true, as on the mode-change event, and
        // not on the first silent sync.
        try {
            switch (MusicPlayerManage.getInstance(this).getPlayMode()) {
                case 0:
                    mPlayerModeIV.setImageResource(R.drawable.player_yellow_repeat_one);
                    mMusicMode.setText(getString(R.string.single_while));
                    if (toast) showToast(getString(R.string.single_while));
                    break;
                case 1:
                    mPlayerModeIV.setImageResource(R.drawable.player_yellow_repeat_list);
                    mMusicMode.setText(getString(R.string.list_while));
                    if (toast) showToast(getString(R.string.list_while));

                    break;
                case 2:
                    mPlayerModeIV.setImageResource(R.drawable.player_yellow_random);
                    mMusicMode.setText(getString(R.string.list_random));
                    if (toast) showToast(getString(R.string.list_random));
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Registered only after the countdown runs out. When Wi-Fi or mobile data reports CONNECTED
     * and the player is not playing, currentSound is played again; the event for loaded playback
     * (type 1) and onStop unregister the receiver.
     */
    public BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                LogUtil.getInstance().info(TAG, "ConnectionChangeReceiver: 网络状态改变");
                ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
                boolean isWifiConn = false, isDataConn = false;
                NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                isWifiConn |= wifiInfo != null && NetworkInfo.State.CONNECTED == wifiInfo.getState();
                isDataConn |= mobileInfo != null && NetworkInfo.State.CONNECTED == mobileInfo.getState();

                // Either transport is enough; a change to disconnected does nothing.
                if (isWifiConn || isDataConn) {
                    // 网络连接成功
                    LogUtil.getInstance().info(TAG, "ConnectionChangeReceiver: 连接成功");
                    // 如果不正在播放，则重新播放
                    if (!MusicPlayerManage.getInstance(MusicPlayerActivity.this).isPlaying()) {
                        MusicPlayerManage.getInstance(MusicPlayerActivity.this).playSound(currentSound);
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    };

    /**
     * 更新播放状态
     */
    private void updatePlayState() {
        // Shows the pause icon and spins the disc while playing, otherwise the play icon with the
        // disc paused.
        try {
            if (MusicPlayerManage.getInstance(this)
                    .isPlaying() && mPlayOrStop != null) {
                mPlayOrStop.setImageResource(R.drawable.player_yellow_pause_light);
                discLayout.resumeAnimation();
            } else {
                mPlayOrStop.setImageResource(R.drawable.player_yellow_play_light);
                discLayout.pauseAnimation();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 初始化播放数据
     */
    private void initData() {
        try {
            // Stores "index_music" as true every time the player opens.
            SpUtil.putBoolean(this, "index_music", true);
            soundDao = new DtoSanskritSoundDao(this);
            // The "music_random_listen" extra chooses between random-listen mode and a single
            // sound.
            randomListen = getIntent().getBooleanExtra("music_random_listen", false);
            handleDynamicSource(getIntent().getBooleanExtra("music_play_from_dynamic", false));
            managerPresenter = new MusicManagerPresenter(this, this);
            if (randomListen) {
                initRandomListen();
            } else {
                MusicPlayerManage.getInstance(this).setRandomListen(false);
                currentSound = (DtoSanskritSound) getIntent().getSerializableExtra("sanskrit_sound");

                // If the Intent's sound has the same URL as the one the player already holds, the
                // activity reattaches to the running playback without restarting it. Otherwise it
                // starts the stall countdown and plays the new sound; when no sound was passed,
                // the player's saved one is used.
                DtoSanskritSound currentSaved = MusicPlayerManage.getInstance(this).getCurrentSound();
                if (currentSound == null) currentSound = currentSaved;
                if (currentSaved != null && currentSaved.getUrl().equals(currentSound.getUrl())) {
                    updatePlayState();
                    updatePlayMode(false);
                    mPlayerProgress.setOnSeekBarChangeListener(seekBarListener);
                    mTvTotalTime.setText(formatTime(MusicPlayerManage.getInstance(this).getDuration()));
                } else {
                    //网络不好时开始倒计时
                    startCountdown();
                    MusicPlayerManage.getInstance(this).playSound(currentSound);
                }
                updateSoundInfo();
            }
            // Lyrics are loaded in both modes; in random-listen mode onRandomListLoaded loads them
            // again once the list has arrived.
            loadLyrics();
            new AsyncTaskManage().execute(this, MainApplication.instance);
            //获取我的歌单列表
            sheetMinePresenter = new MusicSheetMinePresenter(this, this);
            sheetMinePresenter.refresh(21);
            sheetPresenter = new MusicSheetPresenter(this, this);
            // Posted on the ViewPager so it runs on the main thread 300 ms later; the loading
            // indicator appears only if the player is still loading by then.
            mViewPager.postDelayed(() -> {
                //显示加载中
                if (MusicPlayerManage.getInstance(MusicPlayerActivity.this).isLoading()) {
                    showLoading();
                }
            }, 300);
            // Runs last, after currentSound has been set by either path, and falls back to the
            // Intent extra if it is still null.
            updateDiscBackground();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 初始化ViewPager控件
     */
    private void initView() {
        // Builds the two pager pages; the order they are added in fixes their indices, 0 for the
        // disc and 1 for the lyrics.
        try {
            //音乐播放的一页
            List<View> views = new ArrayList<>();
            discLayout = new MusicDiscLayout(this, this);
            views.add(discLayout);
            lrcViewLayout = new LrcViewLayout(this);
            lrcView = lrcViewLayout.lrcView;
            views.add(lrcViewLayout);
            PlayerViewAdapter pageAdapter = new PlayerViewAdapter(views);
            mViewPager.setAdapter(pageAdapter);
            pageAdapter.notifyDataSetChanged();
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Position 0 highlights the first dot and the song tab; any other position
                    // highlights the lyrics.
                    if (position == 0) {
                        mFirstPoint.setImageResource(R.drawable.point_yellow);
                        mSecondPoint.setImageResource(R.drawable.point_grey);
                        song.setTextColor(Color.parseColor("#F47533"));
                        lyrics.setTextColor(Color.parseColor("#333333"));
                    } else {
                        mFirstPoint.setImageResource(R.drawable.point_grey);
                        mSecondPoint.setImageResource(R.drawable.point_yellow);
                        song.setTextColor(Color.parseColor("#333333"));
                        lyrics.setTextColor(Color.parseColor("#F47533"));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    /**
     * 刷新当前音乐信息
     */
    private void updateSoundInfo() {
        // Pushes currentSound to both pages, the title bar and the singer label, then refreshes
        // the download icon; nothing happens when it is null. An empty title leaves the old one in
        // place, and an empty singer shows not_know.
        try {
            if (currentSound != null) {
                lrcViewLayout.setSanskritSound(currentSound);
                discLayout.setSanskritSound(currentSound);
                if (mTitleName != null) {
                    if (!TextUtils.isEmpty(currentSound.getTitle())) {
                        mTitleName.setText(currentSound.getTitle());
                    }
                }
                mSingerTv.setText(TextUtils.isEmpty(currentSound.getSinger()) ? getString(R.string.not_know) : currentSound.getSinger());
                updateDownloadState();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }


    /**
     * 根据EventBus通知正确的刷新UI
     *
     * @param messageEvent 传入，以判断
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicEventBusMessage messageEvent) {
        // Runs on the main thread because of ThreadMode.MAIN, so each case can touch views
        // directly. Null checks guard the views, which ButterKnife clears on unbind.
        try {
            switch (messageEvent.getEventType()) {
                case 0://播放开始
                    if (mPlayOrStop != null) {
                        mPlayOrStop.setImageResource(R.drawable.player_yellow_pause_light);
                        discLayout.resumeAnimation();
                    }
                    break;
                case 3://播放暂停
                    if (mPlayOrStop != null) {
                        mPlayOrStop.setImageResource(R.drawable.player_yellow_play_light);
                        discLayout.pauseAnimation();
                    }
                    break;
                case 5://修改播放模式
                    updatePlayMode(true);
                    break;
                case 2://播放结束
                    if (mPlayerProgress != null && mTvCurrentTime != null) {
                        // On playback end the bar is pinned to 100 and the elapsed label shows the
                        // full duration.
                        mPlayerProgress.setProgress(100);
                        mTvCurrentTime.setText(formatTime(MusicPlayerManage.getInstance(this).getDuration()));
                    }
                    break;
                case 6:
                    // Track changed: re-read the sound from the player, refresh every view, reload
                    // lyrics and move them to the start, reattach the seek listener, and show
                    // loading until the loaded event (type 1) hides it.
                    currentSound = MusicPlayerManage.getInstance(this).getCurrentSound();
                    mTitleName.setText(currentSound.getTitle());
                    mSingerTv.setText(TextUtils.isEmpty(currentSound.getSinger()) ? getString(R.string.not_know) : currentSound.getSinger());
                    updateSoundInfo();
                    updatePlayState();
                    //重新载入歌词
                    loadLyrics();
                    //从头开始播放
                    if (lrcView.getVisibility() == View.VISIBLE) {
                        lrcView.seekLrcToTime(0);
                    }
                    mPlayerProgress.setOnSeekBarChangeListener(seekBarListener);
                    if (queueDialog != null) {
                        queueDialog.refresh();
                    }
                    showLoading();
                    break;
                case 8:
                    if (queueDialog != null) {
                        queueDialog.refresh();
                    }
                    break;
                case 9:
                    if (queueDialog != null) {
                        queueDialog.refresh();
                    }
                    break;
                case 4:
                    // values[0] is the position in ms and values[1] the percentage; 80000 and 40
                    // put the bar at 40 and show "01:20".
                    int[] sections = messageEvent.getValues();
                    //当前显示歌词
                    if (lrcView != null && mPlayerProgress != null && mTvCurrentTime != null) {
                        if (lrcView.getVisibility() == View.VISIBLE) {
                            lrcView.seekLrcToTime(sections[0]);
                        }

                        mPlayerProgress.setProgress(sections[1]);
                        mTvCurrentTime.setText(formatTime(sections[0]));
                    }
                    break;
                case 1://开始加载播放
                    discLayout.resumeAnimation();
                    dismissLoading();
                    // Play icon, total time and mode are set only when every needed view is still
                    // bound.
                    if (mPlayOrStop != null && lrcView != null && mPlayerProgress != null && mTvTotalTime != null && mPlayerModeIV != null && mTitleName != null) {
                        mPlayOrStop.setImageResource(R.drawable.player_yellow_pause_light);
                        mTvTotalTime.setText(formatTime(MusicPlayerManage.getInstance(this).getDuration()));
                        updatePlayMode(false);
                    }
                    // Playback has loaded, so the stall countdown and the connectivity receiver
                    // are no longer needed.
                    stopCountdown();
                    if (receiverRegistered){
                        unregisterReceiver(connectionReceiver);
                        receiverRegistered = false;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Undoes the stall countdown and the receiver once the activity is no longer visible.
            if (receiverRegistered){
                unregisterReceiver(connectionReceiver);
                receiverRegistered = false;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            // Reset the countdown to 10 seconds
            countdownRemaining = countdownDefault;
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @Override
    public void onSheetListLoaded(List<SoundSheetModel> list, boolean updateList) {
        // Refreshes the open chooser, whose list is the presenter's list.
        try {
            if (sheetChooseDialog != null) {
                sheetChooseDialog.refresh();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onAddSoundToSheet(boolean success, int code, String msg) {
        // On success, shows a toast, posts EventBusMessage 223 and closes the chooser. On failure
        // the chooser stays open and the server message is shown, or a generic error when it is
        // empty.
        try {
            if (success) {
                Toast.makeText(this, getString(R.string.music_add_sheet_success), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventBusMessage(223));
                sheetChooseDialog.dismiss();
            } else if (TextUtils.isEmpty(msg)) {
                Toast.makeText(this, getString(R.string.music_add_sheet_error), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @OnClick({R.id.player_download, R.id.player_add, R.id.music_next, R.id.playOrStop,
            R.id.music_pre, R.id.share, R.id.title_back, R.id.song, R.id.lyrics, R.id.player_queue, R.id.player_mode})
    public void onViewClicked(View view) {
        // Each case catches its own failures, so one failing action does not affect the others.
        switch (view.getId()) {
            case R.id.player_queue:

                // The player_queue button opens the sleep-timer dialog.
                showClosureDialog();
                break;
            case R.id.song:
                song.setTextColor(Color.parseColor("#F47533"));
                lyrics.setTextColor(Color.parseColor("#333333"));
                mViewPager.setCurrentItem(0);
                break;

            case R.id.lyrics:
                song.setTextColor(Color.parseColor("#333333"));
                lyrics.setTextColor(Color.parseColor("#F47533"));
                mViewPager.setCurrentItem(1);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.share:
                //执行分享
                try {
                    // Uses the player's current sound for the URL, id and title.
                    new ShareManage().share(this, DynamicsConstant.getSoundShareUrl(this, MusicPlayerManage.getInstance(this).getCurrentSound())
                            , MusicPlayerManage.getInstance(this).getCurrentSound().getId(),
                            MusicPlayerManage.getInstance(this).getCurrentSound().getTitle(), 10, MusicPlayerManage
                                    .getInstance(this).getCurrentSound().getId(), new ShareManageAbstr() {
                            });
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            case R.id.player_download:
                //执行缓存
                try {
                    // Login is required first. An already-downloaded sound only gets a toast, and
                    // a download starts only when MusicAppraise allows it; off Wi-Fi it waits for
                    // the user to confirm.
                    if (!UserInfo.isLogin()) {
                        startActivity(new Intent(this, LoginActivity.class));
                        Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (MusicDownLoadManage.getInstance(this).isDownloaded(MusicPlayerManage.getInstance(this).getCurrentSound())) {
                        showToast(getString(R.string.already_download));
                    } else if (MusicAppraise.getInstance().canDownload(this, MusicPlayerManage.getInstance(this).getCurrentSound())) {
                        if (Utils.isWifi(this)) {
                            MusicDownLoadManage.getInstance(this).startDownload(MusicPlayerManage.getInstance(this).getCurrentSound());
                            showToast(getString(R.string.downloading));
                        } else {
                            new DialogManage().showTwoButtonDialog(this, getString(R.string.no_wifi), getString(R.string.cancel), getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onConfirm() {
                                    MusicDownLoadManage.getInstance(MusicPlayerActivity.this)
                                            .startDownload(MusicPlayerManage.getInstance(MusicPlayerActivity.this).getCurrentSound());
                                    showToast(getString(R.string.downloading));
                                }
                            });
                        }
                    }
                    //更改图标
                    mPlayerDownloadIV.setImageResource(R.drawable.music_down);
                } catch (Exception e) {
                    ExCatch.handle(e);
                }

                break;
            case R.id.player_mode:
                //修改播放模式
                try {
                    // Only toggles the mode; the icon, label and toast come from the mode-change
                    // event (type 5).
                    MusicPlayerManage.getInstance(this).togglePlayMode();
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            case R.id.music_pre:
                try {
                    // Random-listen mode shows a tip and does not go back to the previous sound.
                    if (randomListen) { //随机听暂时不允许上一首，
                        showToast(getString(R.string.music_random_listen_tip));
                        return;
                    }
                    MusicPlayerManage.getInstance(this).playPrevious();
                    // Title and singer are updated right away from the player's new current sound.
                    currentSound = MusicPlayerManage.getInstance(this).getCurrentSound();
                    if (currentSound != null) {
                        mTitleName.setText(currentSound.getTitle());
                        mSingerTv.setText(TextUtils.isEmpty(currentSound.getSinger()) ? getString(R.string.not_know) : currentSound.getSinger());
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            case R.id.playOrStop:
                try {
                    //根据播放状态修改播放停止
                    if (MusicPlayerManage.getInstance(this).isPlaying()) {
                        //如果正在播放
                        MusicPlayerManage.getInstance(this).pause();
                    } else {
                        MusicPlayerManage.getInstance(this).play();
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            case R.id.music_next:
                try {
                    // Unlike previous, next is allowed in random-listen mode.
                    MusicPlayerManage.getInstance(this).playNext();
                    currentSound = MusicPlayerManage.getInstance(this).getCurrentSound();
                    if (currentSound != null) {
                        mTitleName.setText(currentSound.getTitle());
                        mSingerTv.setText(TextUtils.isEmpty(currentSound.getSinger()) ? getString(R.string.not_know) : currentSound.getSinger());
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            case R.id.player_add://添加到歌单
                try {
                    // A login screen opens first when the user is not signed in.
                    if (!UserInfo.isLogin()) {
                        startActivity(new Intent(this, LoginActivity.class));
                        Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showSheetChooser(currentSound);
                } catch (Exception e) {
                    ExCatch.handle(e);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onSetCollection(boolean isOk, String msg) {

    }

    @Override
    public void onManagerRefresh() {

    }

    /**
     * 收藏
     */
    @Override
    public void onCollectClick() {
        //如果为收藏状态，执行取消收藏操作；如果为未收藏状态，执行收藏模式
        if (currentSound == null) return;
        if (currentSound.getIsCollection() == 0) {
            //收藏
            managerPresenter.setCollection(currentSound.getId() + "", 1);
            discLayout.setCollectState(R.drawable.music_collect3);
            currentSound.setIsCollection(1);
        } else {
            //取消收藏
            managerPresenter.setCollection(currentSound.getId() + "", 0);
            discLayout.setCollectState(R.drawable.music_collect2);
            currentSound.setIsCollection(0);
        }
    }

    /**
     * 缓存
     */
    @Override
    public void onDownloadClick() {
        // Same login, already-downloaded, permission and Wi-Fi checks as the download button, plus
        // a delayed completion check.
        try {
            if (!UserInfo.isLogin()) {
                startActivity(new Intent(this, LoginActivity.class));
                Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                return;
            }
            if (MusicDownLoadManage.getInstance(this).isDownloaded(MusicPlayerManage.getInstance(this).getCurrentSound())) {
                showToast(getString(R.string.already_download));
            } else if (MusicAppraise.getInstance().canDownload(this, MusicPlayerManage.getInstance(this).getCurrentSound())) {
                if (Utils.isWifi(this)) {
                    MusicDownLoadManage.getInstance(this).startDownload(MusicPlayerManage.getInstance(this).getCurrentSound());
                    showToast(getString(R.string.downloading));
                } else {
                    new DialogManage().showTwoButtonDialog(this, getString(R.string.no_wifi), getString(R.string.cancel), getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            MusicDownLoadManage.getInstance(MusicPlayerActivity.this)
                                    .startDownload(MusicPlayerManage.getInstance(MusicPlayerActivity.this).getCurrentSound());
                            showToast(getString(R.string.downloading));
                        }
                    });
                }
            }
            // Show the "Download Complete" message after a delay of 2 seconds, once the sound is saved
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MusicDownLoadManage.getInstance(MusicPlayerActivity.this).isDownloaded(currentSound)) {
                        showToast(getString(R.string.download_complete));
                        discLayout.setDownloadState(R.drawable.music_down1_icon);
                    }
                }
            }, 2000); // 2000 milliseconds (2 seconds)
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onDownloadNetworkError() {
        // Hides loading and shows the no-network toast when a download reports a network error.
        try {
            dismissLoading();
            showToast(getString(R.string.no_network));
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @Override
    public void onNetworkError() {
        // Same handling for network errors from the presenters.
        try {
            dismissLoading();
            showToast(getString(R.string.no_network));
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onLrcDownloaded(String path) {
        // Reloads lyrics; loadLyrics now finds the downloaded file through getLrcPath.
        loadLyrics();
    }


    @Override
    public void onMusicInfoResult(boolean success, String singer, String title, String vod_linkurl) {

    }


    /**
     * No threadMode is given, so EventBus delivers on the posting thread; cases 410 and 411 change
     * a view, so those messages must be posted on the main thread.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage messageEvent) {
        try {
            int type = messageEvent.getType();
            switch (type) {
                // Reloads the user's sheet list.
                case 80:
                    if (sheetMinePresenter != null) {
                        sheetMinePresenter.refresh(21);
                    }
                    break;
                case 82:
                    // Shows loading only while the player is still loading.
                    if (MusicPlayerManage.getInstance(this).isLoading()) {
                        showLoading();
                    }
                    break;
                case 210:
                case 221:
                    // Reloads the sheets and reopens the chooser for currentSound.
                    if (sheetMinePresenter != null) {
                        sheetMinePresenter.refresh(21);
                        showSheetChooser(currentSound);
                    }
                    break;
                case 410:
                    //定时关闭
                    String cuntent = (String) messageEvent.getContent();
                    closure.setText(cuntent);

                    break;
                case 411:
                    //定时关闭失败
                    closure.setText(getString(R.string.timing_closure));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

}
