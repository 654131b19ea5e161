/*
 * Hosts a stack of embedded music screens inside one window, plus a mini player bar for the
 * current song. Each show method starts a child activity through the LocalActivityManager and
 * hands its decor view to pushView. pushView swaps that view into mGroupBody and records the
 * covered view and the new screen's tag. Back presses reverse this through popView until the
 * stacks are empty, then finish the group. The launch intent's type picks the first screen,
 * EventBus messages open more screens or change the player views, and the mini player reads
 * MusicPlayerManage's current song, gated by the "index_music" preference.
 */
package britenex.buddha.music.activity;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.view.MusicControlView;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicActivityGroupNew extends ActivityGroup {

    private static final String TAG = "MusicActivityGroup";
    @Bind(R.id.group_body)
    FrameLayout mGroupBody;
    /**
     * Tags of the screens pushed over the launch screen, one per viewStack entry at the same
     * index. Null until initStacks runs.
     */
    private List<String> tagStack;
    /**
     * Views covered by each push, with the most recent last. mGroupBody holds the screen above the
     * last entry.
     */
    private List<View> viewStack;
    @Bind(R.id.music_control_view)
    MusicControlView mMusicControlView;
    @Bind(R.id.home_music_play)
    ImageView mHomeMusicPlay;
    @Bind(R.id.home_music_play_layout)
    LinearLayout mHomeMusicPlayLayout;
    /**
     * Song shown by the mini player at the last refreshMiniPlayer, or null when there was none.
     * The cover and text-area clicks read it to open the full player.
     */
    private DtoSanskritSound currentSound;

    /**
     * While viewStack is null, v is only added and nothing is recorded. That is the case for the
     * screen opened from onCreate, because initStacks runs after it, so the first screen is the
     * bottom one that back never pops. Each later call pushes the view currently shown onto
     * viewStack and the new tag onto tagStack. Example: home is shown at launch, then search is
     * pushed, giving viewStack [home view] and tagStack ["MusicSearchActivity"].
     */
    private void pushView(View v, String tag) {
        try {
            if (viewStack == null) {
                mGroupBody.addView(v);
            } else {
                viewStack.add(mGroupBody.getChildAt(0));
                tagStack.add(tag);
                v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_in));
                Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.activity_out);
                // The out animation starts on the covered view just before it is detached, and the
                // new view gets the in animation.
                viewStack.get(viewStack.size() - 1).startAnimation(outAnim);
                mGroupBody.removeAllViews();
                mGroupBody.addView(v);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * Restores the most recently covered view and destroys the child activity whose tag sits at
     * the same index, which is the screen being removed. Continuing the example: back shows the
     * home view again, destroys "MusicSearchActivity" and leaves both lists empty. Empty lists
     * would make the get calls throw, which is why onGroupBackPressed only calls this when
     * viewStack has entries.
     */
    private void popView() {
        try {
            View removeView = mGroupBody.getChildAt(0);
            View lastView = viewStack.get(viewStack.size() - 1);
            String lastTag = tagStack.get(tagStack.size() - 1);
            removeView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_finish_out));
            lastView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_finish_in));
            mGroupBody.removeAllViews();
            mGroupBody.addView(lastView);
            viewStack.remove(lastView);
            LocalActivityManager localActivityManager = this.getLocalActivityManager();
            // Passing true finishes the child activity as well as dropping it from the manager,
            // and it runs after its view is already off screen.
            localActivityManager.destroyActivity(lastTag, true);
            tagStack.remove(tagStack.size() - 1);
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * Must run after the launch screen is shown. Once the lists exist, every later pushView
     * records the view it covers.
     */
    private void initStacks() {
        try {
            viewStack = new ArrayList<View>();
            tagStack = new ArrayList<String>();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void initViews() {
    }

    /**
     * 隐藏迷你播放器
     */
    private void hideMiniPlayer() {
        // Leaves mMusicControlView GONE whether or not getCurrentSound() returns a song, and whatever its music
        // type.
        DtoSanskritSound currentSong = MusicPlayerManage.getInstance(this).getCurrentSound();
        if (currentSong != null) {
            if (currentSong.getMusicType() == 2) {
                mMusicControlView.setVisibility(View.GONE);
            } else {
                mMusicControlView.setVisibility(View.GONE);
            }
        } else {
            // 没有歌曲：隐藏迷你播放器
            mMusicControlView.setVisibility(View.GONE);
        }
    }
    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;
    /**
     * Syncs the mini player (musicDialogLayout) with getCurrentSound(). With no song the layout is hidden and
     * currentSound becomes null. The layout is shown only while the "index_music" preference is
     * true.
     */
    private void refreshMiniPlayer() {
        // Caching the song here lets the cover and text clicks open the player with the same song.
        // With no song it becomes null, and those clicks do nothing.
        DtoSanskritSound currentSong = MusicPlayerManage.getInstance(this).getCurrentSound();
        currentSound = currentSong;
        if (currentSong != null) {

            songName.setText(currentSong.getTitle());
            singerName.setText(TextUtils.isEmpty(currentSound.getSinger()) ? "" : currentSound.getSinger());

            // A delete_dialog click stores false under this key, so later refreshes keep the
            // layout hidden while the flag stays false.
            if (SpUtil.getBoolean(this, "index_music")) {
                musicDialogLayout.setVisibility(View.VISIBLE);
            } else {
                musicDialogLayout.setVisibility(View.GONE);
            }
            // Clickable is set even when the layout is hidden, so it takes taps as soon as it is
            // shown.
            musicDialogLayout.setClickable(true);
            ImageLoadingManage.loadImage(MusicActivityGroupNew.this, currentSound.getLogoUrl(), musicCover, new GlideRoundTransform(this, 4), R.drawable.music_default_bg);

            // The icon follows isPlaying(): index_music_play when it is true, index_music_stop when it is
            // false.
            if (MusicPlayerManage.getInstance(this).isPlaying()) {
                playOrStop.setImageResource(R.drawable.index_music_play);
            } else {
                playOrStop.setImageResource(R.drawable.index_music_stop);
            }

        } else {
            musicDialogLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 处理启动意图
     */
    private void handleLaunchIntent() {
        try {
            hideMiniPlayer();
            Intent intent = getIntent();
            // A missing extra defaults to 10, which opens the music home screen.
            int type = intent.getIntExtra("music_activity_group", 10);
            // Read once for types 26, 27 and 28. Type 12 reads its model from "music_sheet_model"
            // instead.
            SoundSheetModel soundSheetModel = (SoundSheetModel) getIntent().getSerializableExtra("music_activity_group_tag");
            switch (type) {
                case 10:
                    showMusicHome();
                    break;
                case 11:
                    // Launch type 11 always asks the sheet list for sheet type 1.
                    showMusicSheet(1);
                    break;
                case 12:
                    showSheetDetailDirect((SoundSheetModel) getIntent().getSerializableExtra("music_sheet_model"));
                    break;
                case 14:
                    showMusicDownLoad();
                    break;
                case 15:
                    showNewMusics();
                    break;
                case 16:
                    showMusicRank();
                    break;
                case 17:
                case 22:
                    showRecentlyPlay();
                    break;
                case 18:
                case 29:
                    showMusicSearch();
                    break;
                case 20:
                    showRecommendedDaily();
                    break;
                case 21:
                    showGuessYouLove();
                    break;
                case 23:
                case 375:
                    showMyMusicCollect();
                    break;
                case 24:
                case 371:
                    showDownloadSuccess();
                    break;
                case 25:
                case 370:
                    showDownloadMusic();
                    break;
                case 26:
                case 28:
                    showSheetDetailDirect(soundSheetModel);
                    break;
                case 27:
                    // Only this launch type goes through showSheetDetail, which also sends
                    // isMySheet true.
                    showSheetDetail(soundSheetModel);
                    break;
                // Unlisted types, 13 and 19 among them, push no screen.
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @Override
    public void onBackPressed() {
        onGroupBackPressed();
    }

    private void onGroupBackPressed() {
        try {
            // A size of 0 means only the launch screen is showing, so back closes the whole group.
            // Otherwise the top screen is popped.
            if (viewStack != null && viewStack.size() == 0) {
                finish();
            } else {
                popView();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. The content view must exist before initSystemBar reads
        // android.R.id.content and before ButterKnife binds the fields. Binding and EventBus
        // registration come before handleLaunchIntent, which uses mMusicControlView and
        // mGroupBody. initStacks comes after it, so the launch screen is added without being
        // recorded.
        setContentView(R.layout.activitygroup_music_new);
        initSystemBar();
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        handleLaunchIntent();
        initStacks();
        initViews();
        // Runs last, once the bound views exist, so the mini player reflects whatever song is
        // already current.
        refreshMiniPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, and unregistering stops further EventBus messages from
        // reaching the handlers that use them.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no threadMode given, greenrobot EventBus delivers this on the posting thread, whatever
     * the method is called. Several codes match launch types (370, 371, 375), so the same screens
     * open either way. The content casts depend on the type: 213 expects an Integer, and 209 and
     * 212 expect a SoundSheetModel. A mismatched or missing payload throws, and ExCatch receives
     * it.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            switch (message.getType()) {
                case 214:
                    //返回上一个界面
                    onGroupBackPressed();
                    break;
                case 217:
                    //音乐排行
                    showMusicRank();
                    break;
                case 216:
                    //音乐搜索
                    showMusicSearch();
                    break;
                case 213:
                    //音乐歌单
                    showMusicSheet((Integer) message.getContent());
                    break;
                case 211:
                    //音乐下载
                    showMusicDownLoad();
                    break;
                case 209:
                    //歌单详情
                    showSheetDetail((SoundSheetModel) message.getContent());
                    break;
                case 212:
                    // 直接进入歌单详情页面
                    SoundSheetModel model = (SoundSheetModel) message.getContent();
                    showSheetDetailDirect(model);
                    break;
                case 215:
                    //最近上新
                    showNewMusics();
                    break;
                case 218:
                    //最近播放
                    showRecentlyPlay();
                    break;
                case 373:
                    //每日推荐
                    showRecommendedDaily();
                    break;
                case 375:
                    //我的收藏
                    showMyMusicCollect();
                    break;

                case 370:
                    showDownloadMusic();
                    break;
                case 371:
                    showDownloadSuccess();
                    break;
                case 374:
                     showGuessYouLove();
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    /**
     * 跳转音乐首页
     */
    public void showMusicHome() {
        try {
            LocalActivityManager localActivityManager = this.getLocalActivityManager();
            // The activity id and the pushView tag are the same string, so popView can later
            // destroy this exact child activity by that tag.
            View v = localActivityManager.startActivity("MusicHomeNewV2Activity", new Intent(this, MusicHomeNewV2Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
            pushView(v, "MusicHomeNewV2Activity");
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 跳转音乐下载
     */
    public void showMusicDownLoad() {
        try {
            LocalActivityManager localActivityManager = this.getLocalActivityManager();
            View v = localActivityManager.startActivity("MusicDownLoadActivity", new Intent(this, MusicDownLoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
            pushView(v, "MusicDownLoadActivity");
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 跳转音乐排行榜
     */
    public void showMusicRank() {
        try {
            LocalActivityManager localActivityManager = this.getLocalActivityManager();
            View v = localActivityManager.startActivity("MuiscRankActivity", new Intent(this, MuiscRankActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
            pushView(v, "MuiscRankActivity");
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 跳转音乐搜索
     */
    public void showMusicSearch() {
        try {
            LocalActivityManager localActivityManager = this.getLocalActivityManager();
            View v = localActivityManager.startActivity("MusicSearchActivity", new Intent(this, MusicSearchActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
            pushView(v, "MusicSearchActivity");
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 跳转歌单列表
     */
    public void showMusicSheet(int type) {
        try {
            LocalActivityManager localActivityManager = this.getLocalActivityManager();
            // The sheet type reaches MusicSheetActivity as the "music_sheet_type" extra.
            View v = localActivityManager.startActivity("MusicSheetActivity", new Intent(this, MusicSheetActivity.class).putExtra("music_sheet_type", type).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
            pushView(v, "MusicSheetActivity");
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 跳转歌单详情
     */
    public void showSheetDetail(SoundSheetModel soundSheetModel) {
        try {
            LocalActivityManager localActivityManager = this.getLocalActivityManager();
            // showSheetDetail and showSheetDetailDirect use the same id, "SheetDetailActivity",
            // and differ only in the isMySheet extra.
            View v = localActivityManager.startActivity("SheetDetailActivity", new Intent(this, SheetDetailActivity.class).putExtra("music_sheet_model", soundSheetModel)
                    .putExtra("isMySheet", true)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
            pushView(v, "SheetDetailActivity");
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 跳转歌单详情（不带isMySheet标记）
     */
    public void showSheetDetailDirect(SoundSheetModel soundSheetModel) {
        try {
            LocalActivityManager localActivityManager = this.getLocalActivityManager();
            View v = localActivityManager.startActivity("SheetDetailActivity", new Intent(this, SheetDetailActivity.class).putExtra("music_sheet_model", soundSheetModel)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
            pushView(v, "SheetDetailActivity");
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 跳转新上歌单
     */

    public void showNewMusics() {
        try {
            LocalActivityManager localActivityManager = this.getLocalActivityManager();
            View v = localActivityManager.startActivity("NewMusicsActivity", new Intent(this, NewMusicsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
            pushView(v, "NewMusicsActivity");
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 跳转最近播放
     */
    public void showRecentlyPlay() {
        try {
            LocalActivityManager localActivityManager = this.getLocalActivityManager();
            View v = localActivityManager.startActivity("RecentlyPlayActivity", new Intent(this, RecentlyPlayActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
            pushView(v, "RecentlyPlayActivity");
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 跳转每日推荐
     */
    public void showRecommendedDaily() {
        try {
            LocalActivityManager localActivityManager = this.getLocalActivityManager();
            View v = localActivityManager.startActivity("RecommendedDailyActivity", new Intent(this, RecommendedDailyActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
            pushView(v, "RecommendedDailyActivity");
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 跳转我的音乐收藏
     */
    public void showMyMusicCollect() {
        try {
            LocalActivityManager localActivityManager = this.getLocalActivityManager();
            View v = localActivityManager.startActivity("MyMusicCollectActivity", new Intent(this, MyMusicCollectActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
            pushView(v, "MyMusicCollectActivity");
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 跳转下载歌曲列表
     */
    public void showDownloadMusic() {
        try {
            LocalActivityManager localActivityManager = this.getLocalActivityManager();
            View v = localActivityManager.startActivity("DownloadMusicActivity", new Intent(this, DownloadMusicActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
            pushView(v, "DownloadMusicActivity");
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 跳转下载完成页面
     */
    public void showDownloadSuccess() {
        try {
            LocalActivityManager localActivityManager = this.getLocalActivityManager();
            View v = localActivityManager.startActivity("DownloadSuccessActivity", new Intent(this, DownloadSuccessActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
            pushView(v, "DownloadSuccessActivity");
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 跳转猜你喜欢
     */
    public void showGuessYouLove() {
        try {
            LocalActivityManager localActivityManager = this.getLocalActivityManager();
            View v = localActivityManager.startActivity("GuessYouLoveActivity", new Intent(this, GuessYouLoveActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
            pushView(v, "GuessYouLoveActivity");
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 隐藏迷你播放器
     */
    private void updateMiniPlayerVisibility(boolean isPlaying) {
        // Leaves mMusicControlView GONE whether or not getCurrentSound() returns a song.
        if (MusicPlayerManage.getInstance(this).getCurrentSound() != null) {
            mMusicControlView.setVisibility(View.GONE);
        } else {
            // 没有歌曲：隐藏迷你播放器
            mMusicControlView.setVisibility(View.GONE);
        }
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so views can be changed directly. Type 2 is the
     * only case that shows mMusicControlView, because updateMiniPlayerVisibility hides it in both
     * branches. Types 5, 6, 8 and 9 go through that method, and 7 and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicEventBusMessage msg) {
        try {
            switch (msg.getEventType()) {
                case 0:
                    mMusicControlView.setVisibility(View.GONE);
                    break;
                case 1:
                    mMusicControlView.setVisibility(View.GONE);
                    // Type 1 is the only event that resyncs the song text, cover, icon and
                    // currentSound.
                    refreshMiniPlayer();
                    break;
                case 2:
                    mMusicControlView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mMusicControlView.setVisibility(View.GONE);
                    break;
                case 4:
                    mMusicControlView.setVisibility(View.GONE);
                    break;
                case 5:
                    updateMiniPlayerVisibility(true);
                    break;
                case 6:
                    updateMiniPlayerVisibility(false);
                    break;
                case 8:
                    updateMiniPlayerVisibility(true);
                    break;
                case 9:
                    updateMiniPlayerVisibility(true);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }



    /**
     * Tints the status bar white from API 21 and with color_33000000 below that. It then sets
     * fitsSystemWindows on the layout root so content sits below the bar. It must run after
     * setContentView, because it reads the first child of android.R.id.content.
     */
    protected void initSystemBar() {
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            tintManager.setStatusBarTintResource(R.color.white);
        } else {
            tintManager.setStatusBarTintResource(R.color.color_33000000);
        }
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        contentView.getChildAt(0).setFitsSystemWindows(true);
    }

    @Bind(R.id.next_music)
    ImageView nextMusic;
    @Bind(R.id.play_or_stop)
    ImageView playOrStop;
    @Bind(R.id.delete_dialog)
    ImageView deleteDialog;
    @Bind(R.id.music_dialog_layout)
    RelativeLayout musicDialogLayout;



    /**
     * The cover and text area open the full player. Next, play/stop and close act on
     * MusicPlayerManage directly and update the bar's views themselves.
     */
    @OnClick({R.id.music_cover, R.id.linear_layout, R.id.next_music, R.id.play_or_stop, R.id.delete_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.music_cover:
            case R.id.linear_layout:
                try {
                    // currentSound is set only in refreshMiniPlayer. The next_music branch below
                    // updates the views but leaves this field as it was.
                    if(currentSound != null){
                        Intent intent = new Intent(this, MusicPlayerActivity.class)
                                .putExtra("sanskrit_sound", currentSound);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }

                break;
            case R.id.next_music:
                try {
                    // After playNext(), the mini player is redrawn from getCurrentSound(), and the icon is set to
                    // index_music_play without reading isPlaying().
                    MusicPlayerManage.getInstance(this).playNext();
                    DtoSanskritSound currentSong = MusicPlayerManage.getInstance(this).getCurrentSound();
                    if (currentSong != null) {
                        songName.setText(currentSong.getTitle());
                        // An empty or null singer shows the not_know string here, while
                        // refreshMiniPlayer shows an empty text.
                        singerName.setText(TextUtils.isEmpty(currentSong.getSinger()) ? getString(R.string.not_know) : currentSong.getSinger());
                        ImageLoadingManage.loadImage(this, currentSong.getLogoUrl(), musicCover, new GlideRoundTransform(this, 4), R.drawable.music_default_bg);
                        playOrStop.setImageResource(R.drawable.index_music_play);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            case R.id.play_or_stop:
                try {
                    // Toggles on the live isPlaying() state rather than the icon, and each branch
                    // sets the icon to match the state it leaves.
                    if (MusicPlayerManage.getInstance(this).isPlaying()) {
                        MusicPlayerManage.getInstance(this).pause();
                        playOrStop.setImageResource(R.drawable.index_music_stop);
                    } else {
                        MusicPlayerManage.getInstance(this).play();
                        playOrStop.setImageResource(R.drawable.index_music_play);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            case R.id.delete_dialog:
                try {
                    // Hiding the bar, pausing and storing false under "index_music" work together.
                    // refreshMiniPlayer checks that flag before showing the bar again.
                    musicDialogLayout.setVisibility(View.GONE);
                    MusicPlayerManage.getInstance(this).pause();
                    SpUtil.putBoolean(this, "index_music", false);
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
        }
    }

    @Bind(R.id.music_cover)
    ImageView musicCover;
    @Bind(R.id.song_name)
    TextView songName;
    @Bind(R.id.singer_name)
    TextView singerName;
}
