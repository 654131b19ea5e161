package britenex.buddha.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.ActivityAreaActivity;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.activity.SignActivity;
import britenex.buddha.activity.SystemMessageActivity;
import britenex.buddha.adapter.StudyAdapter;
import britenex.buddha.answeringQuestions.AnsweringQuestionsActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.bless.BlessActivity;
import britenex.buddha.book.activity.BookHomeNewActivity;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.chat.MessageHomeActivity;
import britenex.buddha.classRoom.CourseDetailActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.energize.EnergizeActivity;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.entity.DtoEvaluationInfoBean;
import britenex.buddha.entity.DtoMenuStatusBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.IndexTurnBean;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.entity.TextBannerBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.fOnFocusListenable;
import britenex.buddha.lifo.CalendarActivity;
import britenex.buddha.lifo.WishNightActivity;
import britenex.buddha.lifo.WishTreeActivity;
import britenex.buddha.lifo.ZenCenterActivity;
import britenex.buddha.light.activity.VirtualLightHomeActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.measurement.MeasurementIntroduceActivity;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.news.DepthWebActivity;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.news.interf.INewsTypeV;
import britenex.buddha.news.presenter.NewsTypePresenter;
import britenex.buddha.peifu.PeifuNewActivity;
import britenex.buddha.search.SearchActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.ImageFactory;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView;
import britenex.buddha.view.carouselfigure.view.HorizontalCarouselFigureView;
import britenex.buddha.view.carouselfigure.view.VerticalCarouselFigureView;
import britenex.buddha.xuefo.adapter.HorizontalScrollPagerAdapter;
import britenex.buddha.xuefo.adapter.ScrollPagerAdapter;
import britenex.buddha.xuefo.adapter.VerticalScrollPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherLive;
import com.google.gson.reflect.TypeToken;
import com.hacknife.carouselbanner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.superluo.textbannerlibrary.TextBannerView;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学佛
 */
public class HomeFragment extends Fragment implements ISystemSwitchSetV, fOnFocusListenable, INewsTypeV {
    /**
     * 日志标记
     */
    private static final String TAG = "HomeFragment";
    /**
     * 轮播图
     */
    @Bind(R.id.carousel_figure_view)
    CarouselFigureView mCarouselFigureView;

    @Bind(R.id.study_title_lifo)
    RelativeLayout mStudyLifo;
    @Bind(R.id.study_title_confretulation)
    RelativeLayout mStudyTitleConfretulation;
    @Bind(R.id.study_title_zuochan)
    RelativeLayout mStudyZuochan;
    @Bind(R.id.study_title_rili)
    RelativeLayout mStudyRili;
    @Bind(R.id.super_recyclerview)
    SuperRecyclerView mSuperRecyclerview;
    @Bind(R.id.app_home_more_layout)
    RelativeLayout mNewsMoreLayout;
    @Bind(R.id.home_new_bottom_layout)
    LinearLayout mNewBottomLayout;
    @Bind(R.id.status_bar_fix)
    View mStartBarView;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.image_banner_linear)
    RelativeLayout imageBannerLinear;
    @Bind(R.id.image)
    ImageView image;

    @Bind(R.id.land_chat_tip)
    View mLandChatTip;

    @Bind(R.id.search_btn)
    FrameLayout searchBtn;
    @Bind(R.id.land_chat_iv)
    ImageView landChatIv;
    @Bind(R.id.land_chat_layout)
    RelativeLayout landChatLayout;
    @Bind(R.id.news_more_tag)
    ImageView newsMoreTag;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private List<NewsBean> newsList = new ArrayList<>();

    @Bind(R.id.banner_view)//跑马灯1
            TextBannerView bannerView;
    @Bind(R.id.music_cover)
    ImageView musicCover;
    @Bind(R.id.song_name)
    TextView songName;
    @Bind(R.id.singer_name)
    TextView singerName;
    @Bind(R.id.music_dialog_layout)
    RelativeLayout musicDialogLayout;
    @Bind(R.id.play_or_stop)
    ImageView mPlayOrStop;
    @Bind(R.id.next_music)
    ImageView nextMusic;
    @Bind(R.id.delete_dialog)
    ImageView deleteDialog;

    @Bind(R.id.banner_view_message)//跑马灯2
            TextBannerView bannerViewMessage;

    @Bind(R.id.banner_view_message_layout)//跑马灯2
            LinearLayout bannerViewMessageLayout;
    @Bind(R.id.qifu)
    ImageView qifu;
    @Bind(R.id.vertical_carousel_figure_view)
    VerticalCarouselFigureView verticalCarouselFigureView;
    @Bind(R.id.horizontal_carousel_figure_view)
    HorizontalCarouselFigureView horizontalCarouselFigureView;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.qifu_tv)
    TextView qifuTv;
    @Bind(R.id.sign_btn_img)
    ImageView signBtnImg;
    @Bind(R.id.sign_btn_tv)
    TextView signBtnTv;
    @Bind(R.id.study_title_wish)
    RelativeLayout mStudyTitleWish;
    @Bind(R.id.peifu_layout)
    RelativeLayout mPeifuLayout;
    @Bind(R.id.study_title_virtual_light)
    RelativeLayout mStudyTitleVirtualLight;
    @Bind(R.id.study_title_answer)
    RelativeLayout mStudyTitleAnswer;
    @Bind(R.id.study_title_book)
    RelativeLayout mStudyTitleBook;
    @Bind(R.id.study_title_music)
    RelativeLayout mStudyTitleMusic;
    @Bind(R.id.wish_img)
    ImageView wishImg;
    @Bind(R.id.wish_tv)
    TextView wishTv;
    @Bind(R.id.confretulation)
    ImageView confretulation;
    @Bind(R.id.confretulation_tv)
    TextView confretulationTv;
    @Bind(R.id.peifu_img)
    ImageView peifuImg;
    @Bind(R.id.peifu_tv)
    TextView peifuTv;
    @Bind(R.id.virtual_light_img)
    ImageView virtualLightImg;
    @Bind(R.id.virtual_light_tv)
    TextView virtualLightTv;
    @Bind(R.id.study_answer_img)
    ImageView studyAnswerImg;
    @Bind(R.id.study_answer_tv)
    TextView studyAnswerTv;
    @Bind(R.id.zuochan_img)
    ImageView zuochanImg;
    @Bind(R.id.zuochan_tv)
    TextView zuochanTv;
    @Bind(R.id.book_img)
    ImageView bookImg;
    @Bind(R.id.book_tv)
    TextView bookTv;
    @Bind(R.id.music_img)
    ImageView musicImg;
    @Bind(R.id.music_tv)
    TextView musicTv;
    @Bind(R.id.rili_img)
    ImageView riliImg;
    @Bind(R.id.rili_tv)
    TextView riliTv;
    @Bind(R.id.sign_btn)
    LinearLayout signBtn;
    @Bind(R.id.measure_title)
    TextView measureTitle;
    @Bind(R.id.every_day_test)
    LinearLayout everyDayTest;
    @Bind(R.id.course_title)
    TextView courseTitle;
    @Bind(R.id.every_day_course)
    LinearLayout everyDayCourse;
    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;
    private ChatMessageDao chatMessageDao;
    private AsyncTask pendingTask;
    private AsyncTask addNewsClickLogTask;
    private AsyncTask<Integer, Void, List<DtoSysMessage>> messageTask;
    private AsyncTask<Integer, Void, List<DtoEvaluationInfoBean>> evaluationTask;
    private AsyncTask<Integer, Void, List<DtoCoursesInfoBean>> courseTask;
    private List<DtoEvaluationInfoBean> evaluationList;
    private List<DtoCoursesInfoBean> courseList;
    /**
     * Shared by the news, evaluation and course requests; not changed anywhere in this class.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private RecyclerViewManage recyclerViewManage;
    private List<TempleActive> activeList;
    private LocalWeatherLive weatherLive;
    private AMapLocation location;
    /**
     * Server-side unread number from GetNotReadMessageNums; 0 when that request fails.
     */
    private int unreadCount = 0;
    private SystemSwitchSetPresenter switchSetPresenter;
    private List<DtoMenuStatusBean> menuStatusList = new ArrayList<>();
    /**
     * Strings from R.array.menu_order. initData parses them with Integer.parseInt, so each must be
     * a decimal integer.
     */
    private String[] orderIds;
    /**
     * Scratch output of loadMenuItem, read by bindMenuItem right after each call.
     */
    private String titleText = "";
    private int iconRes;
    /**
     * Enabled type ids in menu_order order; index i goes to layout slot i.
     */
    private List<Integer> orderedTypeIds = new ArrayList<>();
    private String[] menuIds;
    private List<Integer> menuTypeIds = new ArrayList<>();
    /**
     * Items for the horizontal carousel. The evaluation entry (type 45) comes before the course
     * entry (type 39) because ListCourse is started only from ListEvaluationInfo.
     */
    private List<IndexTurnBean> turnBeans = new ArrayList<>();

    private AsyncTask<Integer, Void, List<StudyBannerBean>> bannerTask;
    private AsyncTask<Void, Void, List<NewsBean>> newsTask;
    private AsyncTask textBannerTask;
    private AsyncTask<Void, Void, Integer> unreadTask;
    private StudyAdapter studyAdapter;
    private NewsTypePresenter newsTypePresenter;
    /**
     * Set by updateMusicDialog and next_music. The cover and linear_layout taps open
     * MusicPlayerActivity with it and do nothing while it is null.
     */
    private DtoSanskritSound currentSound;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public HomeFragment() {

    }

    /**
     * The mini player is shown only when a sound is current and the "index_music" flag is true;
     * with no current sound it is hidden whatever the flag says. This also refreshes currentSound,
     * which the cover and linear_layout taps use.
     */
    private void updateMusicDialog() {
        currentSound = MusicPlayerManage.getInstance(getContext()).getCurrentSound();
        if (currentSound != null) {
            songName.setText(currentSound.getTitle());
            singerName.setText(TextUtils.isEmpty(currentSound.getSinger()) ? "" : currentSound.getSinger());
            if (SpUtil.getBoolean(getContext(), "index_music"))
                musicDialogLayout.setVisibility(View.VISIBLE);
            else
                musicDialogLayout.setVisibility(View.GONE);
            musicDialogLayout.setClickable(true);
            ImageLoadingManage.loadImage(getContext(), currentSound.getLogoUrl(), musicCover, new GlideRoundTransform(getContext(), 4), R.drawable.music_default_bg);
            if (MusicPlayerManage.getInstance(getContext()).isPlaying())
                mPlayOrStop.setImageResource(R.drawable.index_music_play);
            else
                mPlayOrStop.setImageResource(R.drawable.index_music_stop);
        } else musicDialogLayout.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_xufo_new, container, false);
        // Fills every @Bind field. They stay non-null until ButterKnife.unbind in onDestroyView
        // sets them all back to null.
        ButterKnife.bind(this, rootView);
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView; both run once per created view.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on every bound field is null. A task that still finishes and touches a view
        // meets null; the task callbacks below either catch that or check mSuperRecyclerview
        // first.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // cancel(true) makes AsyncTask skip onPostExecute, so these five tasks cannot reach the
        // views that were just set to null.
        if (pendingTask != null) {
            pendingTask.cancel(true);
            pendingTask = null;
        }
        if (addNewsClickLogTask != null) {
            addNewsClickLogTask.cancel(true);
            addNewsClickLogTask = null;
        }
        if (messageTask != null) {
            messageTask.cancel(true);
            messageTask = null;
        }
        if (evaluationTask != null) {
            evaluationTask.cancel(true);
            evaluationTask = null;
        }
        if (courseTask != null) {
            courseTask.cancel(true);
            courseTask = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage event) {
        try {
            // Event type 80 requests the switch set again. The answer reaches showSwitchSet, which
            // runs initData once more.
            if (event.getType() == 80) {
                switchSetPresenter = new SystemSwitchSetPresenter(getActivity(), HomeFragment.this);
                switchSetPresenter.requestSwitchSet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicEventBusMessage event) {
        try {
            // Type 1 refreshes the player bar from the music manager.
            if (event.getEventType() == 1) {
                updateMusicDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires on hide and show transactions, where onResume is not called, so
        // the unread count is fetched again on every show. chatMessageDao is assigned right after
        // execute; onPostExecute, which reads it, can only run later on the main thread.
        if (!hidden) {
            unreadTask = new GetNotReadMessageNums()
                    .executeOnExecutor(Executors.newCachedThreadPool());
            chatMessageDao = new ChatMessageDao(getContext());
            bannerView.startViewAnimator();
        } else {
            bannerView.stopViewAnimator();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            updateMusicDialog();
            // "sign_everyday_time_last" defaults to 0, so a user who has never signed sees the
            // unsigned state.
            if (DateUtil.isToday(SpUtil.getLong(getContext(), "sign_everyday_time_last", 0L))) {
                signBtnTv.setText(getString(R.string.already_sign));
                signBtnImg.setImageResource(R.drawable.already_sign_btn);
            } else {
                signBtnTv.setText(getString(R.string.sign));
                signBtnImg.setImageResource(R.drawable.sign_btn);
            }
            bannerView.startViewAnimator();
            chatMessageDao = new ChatMessageDao(getContext());
            // This check uses only the local chat count. GetNotReadMessageNums also counts the
            // server's unread number, so the tip can change once that task finishes.
            if (UserInfo.isLogin()) {
                if (chatMessageDao.getUnreadCount(MainApplication.userInfo.getCode())!=0)
                    mLandChatTip.setVisibility(View.VISIBLE);
                 else mLandChatTip.setVisibility(View.GONE);
            } else {
                mLandChatTip.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerView.stopViewAnimator();
    }

    @OnClick({R.id.image_banner_linear, R.id.study_title_lifo, R.id.study_title_wish, R.id.study_title_confretulation, R.id.peifu_layout, R.id.study_title_virtual_light, R.id.study_title_answer,
            R.id.study_title_zuochan, R.id.study_title_book, R.id.study_title_music, R.id.study_title_rili, R.id.app_home_more_layout, R.id.sign_btn, R.id.music_cover, R.id.music_dialog_layout, R.id.play_or_stop, R.id.next_music, R.id.search_btn, R.id.delete_dialog, R.id.home_new_bottom_layout, R.id.land_chat_layout,
            R.id.every_day_test, R.id.every_day_course, R.id.linear_layout, R.id.activity_area_layout})
    public void onViewClicked(View view) {
        // The study_title_* ids and image_banner_linear are bound to this method but have no case
        // here. A tap on them does nothing until bindMenuItem replaces the slot listeners.
        switch (view.getId()) {
            case R.id.linear_layout:
                try {
                    if (currentSound != null)
                        startActivity(new Intent(getContext(), MusicPlayerActivity.class).putExtra("sanskrit_sound", currentSound));
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            case R.id.every_day_course:
                try {
                    // courseList is null until initData runs, so a tap before that is ignored. An
                    // empty list posts EventBusMessage 432 instead of opening a course. Only the
                    // first course is used.
                    if (courseList != null) {
                        if (courseList.size() > 0)
                            startActivity(new Intent(getContext(), CourseDetailActivity.class)
                                    .putExtra("courseId", courseList.get(0).getId()));
                        else EventBus.getDefault().post(new EventBusMessage(432));
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            case R.id.every_day_test:
                try {
                    // evaluationList is null before initData, so a tap then is ignored. An empty
                    // list posts 427; otherwise the first item's id is sent under the
                    // "measurementBean" key.
                    if (evaluationList != null) {
                        if (evaluationList.size() > 0)
                            startActivity(new Intent(getContext(), MeasurementIntroduceActivity.class)
                                    .putExtra("measurementBean", evaluationList.get(0).getId()));
                        else EventBus.getDefault().post(new EventBusMessage(427));
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            case R.id.delete_dialog:
                try {
                    // Writing false to "index_music" keeps the player bar hidden on later
                    // updateMusicDialog calls, even while a sound is current.
                    musicDialogLayout.setVisibility(View.GONE);
                    MusicPlayerManage.getInstance(getContext()).pause();
                    SpUtil.putBoolean(getContext(), "index_music", false);
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            case R.id.next_music:
                try {
                    MusicPlayerManage.getInstance(getContext()).playNext();
                    // The bar is read again from getCurrentSound right after playNext. Here an
                    // empty singer shows R.string.not_know, while updateMusicDialog shows a blank.
                    // The icon is set to index_music_play without checking isPlaying.
                    currentSound = MusicPlayerManage.getInstance(getContext()).getCurrentSound();
                    if (currentSound != null) {
                        songName.setText(currentSound.getTitle());
                        singerName.setText(TextUtils.isEmpty(currentSound.getSinger()) ? getString(R.string.not_know) : currentSound.getSinger());
                        ImageLoadingManage.loadImage(getContext(), currentSound.getLogoUrl(), musicCover, new GlideRoundTransform(getContext(), 4), R.drawable.music_default_bg);
                        mPlayOrStop.setImageResource(R.drawable.index_music_play);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            // Both the play button and a tap anywhere on the bar toggle playback. The icon shows
            // the state after the toggle: index_music_play while playing and index_music_stop
            // while paused, the same as in updateMusicDialog.
            case R.id.play_or_stop:
            case R.id.music_dialog_layout:
                try {
                    if (MusicPlayerManage.getInstance(getContext()).isPlaying()) {
                        MusicPlayerManage.getInstance(getContext()).pause();
                        mPlayOrStop.setImageResource(R.drawable.index_music_stop);
                    } else {
                        MusicPlayerManage.getInstance(getContext()).play();
                        mPlayOrStop.setImageResource(R.drawable.index_music_play);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            case R.id.music_cover:
                try {
                    if (currentSound != null)
                        startActivity(new Intent(getContext(), MusicPlayerActivity.class).putExtra("sanskrit_sound", currentSound));
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            case R.id.sign_btn:
                if (UserInfo.isLogin())
                    startActivity(new Intent(getContext(), SignActivity.class));
                else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.search_btn:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.land_chat_layout:
                if (UserInfo.isLogin())
                    ActivityUtil.startActivity(getContext(), MessageHomeActivity.class);
                else {
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.home_new_bottom_layout:
            case R.id.app_home_more_layout:
                startActivity(new Intent(getContext(), NewsHomeActivity.class));
                break;
            case R.id.activity_area_layout:
                if (UserInfo.isLogin())
                    startActivity(new Intent(getContext(), ActivityAreaActivity.class));
                else startActivity(new Intent(getContext(), LoginActivity.class));
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The switch-set request goes out first; its answer reaches showSwitchSet and then
            // initData. initEvent must follow initView because it uses studyAdapter, which
            // initRecycleView creates.
            switchSetPresenter = new SystemSwitchSetPresenter(getActivity(), HomeFragment.this);
            switchSetPresenter.requestSwitchSet();
            initView();
            initEvent();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 初始化点击事件
     */
    private void initEvent() {

        studyAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<NewsBean>() {

            @Override
            public void onItemClick(View view, NewsBean data, int position) {
                //新闻详情
                try {
                    // News type 2001 opens a web page built from HttpConstant.lifeUrl plus the
                    // news id. Every other type opens NewsDetail with the id and type id.
                    if (data.getNewsTypeId() == 2001) {
                        String url = HttpConstant.lifeUrl + data.getId();
                        // String.replace inserts the package parameter after every "p=", including
                        // one that ends a longer key such as "app=". Example: "...?p=&id=7"
                        // becomes "...?p=X&id=7" for parameter X.
                        url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(getContext()));
                        startActivity(new Intent(getContext(), DepthWebActivity.class)
                                .putExtra("new_title_name", data.getTitle())
                                .putExtra("new_load_url", url).putExtra("new_load_id", data.getId()));
                    } else
                        startActivity(new Intent(getContext(), NewsDetail.class)
                                .putExtra("sanskritSoundTypeId1", data.getId())
                                .putExtra("sanskritSoundTypeId2", data.getNewsTypeId())
                                .putExtra("name", data.getTitle()));

                    // A null or empty identity is sent as "" rather than null.
                    String identity = "";
                    if (!TextUtils.isEmpty(Utils.getIdentity()))
                        identity = Utils.getIdentity();

                    // This runs after startActivity, so if opening the detail screen throws, the
                    // click is not logged either. The argument order must match AddNewsClickLog:
                    // the id (Integer) first, then the identity (String).
                    addNewsClickLogTask = new AddNewsClickLog().executeOnExecutor(Executors.newCachedThreadPool(), data.getId(), identity);
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        });
    }

    /**
     * 初始化列表和适配器
     */
    private void initRecycleView() {
        recyclerViewManage = new RecyclerViewManage(getContext());
        newsList = new ArrayList<>();
        // The adapter receives this list instance. showNewsList and ListByTypePost add to it and
        // call notifyDataSetChanged, so newsList must not be reassigned after this.
        studyAdapter = new StudyAdapter(getContext(), newsList);
        recyclerViewManage.initRecyclerView(mSuperRecyclerview,studyAdapter,recyclerViewManage.getLayoutManager(1));
        // Turns off the list's own nested scrolling so the list scrolls together with its parent.
        mSuperRecyclerview.setNestedScrollingEnabled(false);
    }

    /**
     * 初始化视图
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        try {
            Banner.init(new ImageFactory(getActivity()));
            initRecycleView();
            mCarouselFigureView.setViewPagerSpeed(200);
            verticalCarouselFigureView.setViewPagerSpeed(500);
            horizontalCarouselFigureView.setViewPagerSpeed(200);
            mNewBottomLayout.setVisibility(View.GONE);
            // Sizes the spacer to the status bar height so the content below starts under the bar.
            // LinearLayout.LayoutParams requires the spacer's parent to be a LinearLayout.
            mStartBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(getActivity())));

            smartRefresh.setEnableAutoLoadMore(false);

            // Started once per view; refreshData does not reload the text banner.
            textBannerTask = new GetTextBannerInfo().executeOnExecutor(Executors.newCachedThreadPool());

            // Requests page 1 with 10 messages.
            messageTask = new ListMessageVip().executeOnExecutor(Executors.newCachedThreadPool(), 1, 10);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads only the banner and the VIP message list; news, evaluations and
        // courses stay as first loaded.
        bannerTask = new GetBannerPost().executeOnExecutor(Executors.newCachedThreadPool());
        messageTask = new ListMessageVip().executeOnExecutor(Executors.newCachedThreadPool(), 1, 10);
        smartRefresh.finishRefresh(500);
    }

    @Override
    public void showNewsList(List<NewsBean> setList, boolean haveMore) {
        try {
            if (setList != null && mSuperRecyclerview != null) {
                //设置数据
                if (setList != null && setList.size() > 0) {
                    newsList.addAll(setList);
                    mNewBottomLayout.setVisibility(View.VISIBLE);
                }
                mSuperRecyclerview.setNoMore(true);
                studyAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Empty callback, so an empty fallback news load leaves the list and the bottom layout
     * unchanged.
     */
    @Override
    public void onDataEmpty() {

    }

    /**
     * Required by fOnFocusListenable; focus changes need no handling here.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * Empty callback, so a failed fallback news load changes nothing on screen.
     */
    @Override
    public void onDataError() {

    }

    /**
     * Loads page pageIndex with pageSize items. Neither field changes in this class, so this is
     * always page 1 of 20. An empty or failed result falls back to newsTypePresenter.loadNews().
     */
    public class ListByTypePost extends AsyncTask<Void, Void, List<NewsBean>> {

        @Override
        protected List<NewsBean> doInBackground(Void... voids) {
            try {
                return new DataHandle<>(new ArrayList<NewsBean>())
                        .appCallPost(AppCallPost.ListTodayIsRecommand(100, pageIndex, pageSize)
                                , new TypeToken<List<NewsBean>>() {

                                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<NewsBean> newsList) {
            super.onPostExecute(newsList);
            try {
                // The view may be gone when the request returns, because ButterKnife.unbind sets
                // this field to null.
                if (mSuperRecyclerview == null) return;
                if (newsList != null && newsList.size() > 0) {
                    HomeFragment.this.newsList.addAll(newsList);
                    mNewBottomLayout.setVisibility(View.VISIBLE);
                    mSuperRecyclerview.setNoMore(true);
                    studyAdapter.notifyDataSetChanged();
                } else newsTypePresenter.loadNews();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    @Override
    public void showSwitchSet(boolean isSuccess, SystemSwitchSetBean setSwitchBean, String info) {
        // The shared MainApplication.menuList is replaced only on success with a non-null menu
        // list; otherwise the previous list stays. initData runs in every case.
        try {
            if (isSuccess && setSwitchBean != null) {
                if (setSwitchBean.getListMenu() != null) {
                    MainApplication.menuList.clear();
                    MainApplication.menuList.addAll(setSwitchBean.getListMenu());
                }
            }
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        try {
            // A reload (event 80 after signing in or out) starts from empty lists, as a fresh start does.
            menuStatusList.clear();
            orderedTypeIds.clear();
            menuTypeIds.clear();
            turnBeans.clear();
            newsList.clear();
            studyAdapter.notifyDataSetChanged();
            // After this, the every_day_test and every_day_course taps see an empty list instead
            // of null.
            evaluationList = new ArrayList<>();
            courseList = new ArrayList<>();
            bannerTask = new GetBannerPost().executeOnExecutor(Executors.newCachedThreadPool());
            newsTask = new ListByTypePost().executeOnExecutor(Executors.newCachedThreadPool());
            newsTypePresenter = new NewsTypePresenter(getContext(), this, 0);
            smartRefresh.setOnRefreshListener(this::refreshData);
            evaluationTask = new ListEvaluationInfo().executeOnExecutor(Executors.newCachedThreadPool(), 1, pageIndex, pageSize);
            MainApplication.appManager.refresh();
            orderIds = getResources().getStringArray(R.array.menu_order);
            menuIds = getResources().getStringArray(R.array.menu_id1);
            // Only menus with status 1 count as enabled. When menuList is empty, the else branch
            // below shows every id from R.array.menu_id1 with no status filter.
            if (MainApplication.menuList.size() > 0) {
                for (int i = 0; i < MainApplication.menuList.size(); i++) {
                    if (MainApplication.menuList.get(i).getStatus() == 1)
                        menuStatusList.add(MainApplication.menuList.get(i));
                }
            }
            // The outer loop keeps the order of orderIds and the inner loop filters by
            // menuStatusList. A typeId that appears twice in either list is added twice. A
            // non-numeric entry makes parseInt throw; the outer catch then ends initData before
            // any slot visibility below is changed.
            for (int i = 0; i < orderIds.length; i++) {
                for (int j = 0; j < menuStatusList.size(); j++) {
                    if (menuStatusList.get(j).getTypeId() == Integer.parseInt(orderIds[i])) {
                        orderedTypeIds.add(Integer.parseInt(orderIds[i]));
                    }
                }
            }
            for (int i = 0; i < menuIds.length; i++) {
                menuTypeIds.add(Integer.parseInt(menuIds[i]));
            }
            // INVISIBLE rather than GONE keeps each slot's space, so the grid positions stay fixed
            // and unused slots stay blank.
            if (MainApplication.menuList.size() > 0) {
                mStudyLifo.setVisibility(View.INVISIBLE);
                mStudyTitleWish.setVisibility(View.INVISIBLE);
                mStudyTitleConfretulation.setVisibility(View.INVISIBLE);
                mPeifuLayout.setVisibility(View.INVISIBLE);
                mStudyTitleVirtualLight.setVisibility(View.INVISIBLE);
                mStudyTitleAnswer.setVisibility(View.INVISIBLE);
                mStudyZuochan.setVisibility(View.INVISIBLE);
                mStudyTitleBook.setVisibility(View.INVISIBLE);
                mStudyTitleMusic.setVisibility(View.INVISIBLE);
                mStudyRili.setVisibility(View.INVISIBLE);
                // Slot i gets the i-th enabled id, so the order of R.array.menu_order decides the
                // layout order. Example: menu_order "5","10","11" with enabled type ids 11 and 5
                // gives orderedTypeIds [5, 11], so slot 0 shows the id-5 item and slot 1 the id-11
                // item. Entries past the tenth have no slot in bindMenuItem and are dropped.
                for (int i = 0; i < orderedTypeIds.size(); i++) {
                    bindMenuItem(i, orderedTypeIds.get(i));
                }
            } else {
                mStudyLifo.setVisibility(View.INVISIBLE);
                mStudyTitleWish.setVisibility(View.INVISIBLE);
                mStudyTitleConfretulation.setVisibility(View.INVISIBLE);
                mPeifuLayout.setVisibility(View.INVISIBLE);
                mStudyTitleVirtualLight.setVisibility(View.INVISIBLE);
                mStudyTitleAnswer.setVisibility(View.INVISIBLE);
                mStudyZuochan.setVisibility(View.INVISIBLE);
                mStudyTitleBook.setVisibility(View.INVISIBLE);
                mStudyTitleMusic.setVisibility(View.INVISIBLE);
                mStudyRili.setVisibility(View.INVISIBLE);
                for (int i = 0; i < menuTypeIds.size(); i++) {
                    bindMenuItem(i, menuTypeIds.get(i));
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Sets the shared titleText and iconRes fields for one type id. Ids without a case leave both
     * fields as the previous call left them (iconRes starts at 0). A new menu id therefore needs a
     * case here and a matching case in openFeature.
     */
    private void loadMenuItem(int itemId) {
        switch (itemId) {
            case 5:
                titleText = getString(R.string.zodiac);
                iconRes = R.drawable.calendar_zhrs;
                break;
            case 10:
                titleText = getString(R.string.good_sound);
                iconRes = R.drawable.music_zhrs;
                break;
            case 11:
                titleText = getString(R.string.book_reservation);
                iconRes = R.drawable.book_zhrs;
                break;
            case 14:
                titleText = getString(R.string.work_zuochan);
                iconRes = R.drawable.meditation_zhrs;
                break;
            case 15:
                titleText = getString(R.string.xuyuan);
                iconRes = R.drawable.wish_zhrs;
                break;
            case 29:
                titleText = getString(R.string.peifu_short);
                iconRes = R.drawable.peifu_zhrs;
                break;
            case 34:
                titleText = getString(R.string.disabuse);
                iconRes = R.drawable.answer_zhrs;
                break;
            case 37:
                titleText = getString(R.string.invite);
                iconRes = R.drawable.index_invite;
                break;
            case 42:
                titleText = getString(R.string.heart_light);
                iconRes = R.drawable.heart_light_zhrs;
                break;
            case 43:
                titleText = getString(R.string.energize);
                iconRes = R.drawable.qifu_zhrs;
                break;
            case 44:
                titleText = getString(R.string.confretulation);
                iconRes = R.drawable.bless_zhrs;
                break;
        }
    }

    private void bindMenuItem(int index, int typeId) {
        switch (index) {
            case 0:
                loadMenuItem(typeId);
                qifu.setImageResource(iconRes);
                qifuTv.setText(titleText);
                mStudyLifo.setVisibility(View.VISIBLE);
                // Slots 0 to 9 are fixed layout positions whose view names no longer match what
                // they show; the feature comes from typeId. This lambda replaces the listener
                // ButterKnife set on the same view, so later taps on the slot go to openFeature
                // and never reach onViewClicked.
                mStudyLifo.setOnClickListener(v -> onLifoClick(typeId, v));
                break;
            case 1:
                loadMenuItem(typeId);
                wishTv.setText(titleText);
                wishImg.setImageResource(iconRes);
                mStudyTitleWish.setVisibility(View.VISIBLE);
                mStudyTitleWish.setOnClickListener(v -> onWishClick(typeId, v));
                break;
            case 2:
                loadMenuItem(typeId);
                confretulationTv.setText(titleText);
                confretulation.setImageResource(iconRes);
                mStudyTitleConfretulation.setVisibility(View.VISIBLE);
                mStudyTitleConfretulation.setOnClickListener(v -> onConfretulationClick(typeId, v));
                break;
            case 3:
                loadMenuItem(typeId);
                peifuTv.setText(titleText);
                peifuImg.setImageResource(iconRes);
                mPeifuLayout.setVisibility(View.VISIBLE);
                mPeifuLayout.setOnClickListener(v -> onPeifuClick(typeId, v));
                break;
            case 4:
                loadMenuItem(typeId);
                virtualLightTv.setText(titleText);
                virtualLightImg.setImageResource(iconRes);
                mStudyTitleVirtualLight.setVisibility(View.VISIBLE);
                mStudyTitleVirtualLight.setOnClickListener(v -> onVirtualLightClick(typeId, v));
                break;
            case 5:
                loadMenuItem(typeId);
                studyAnswerTv.setText(titleText);
                studyAnswerImg.setImageResource(iconRes);
                mStudyTitleAnswer.setVisibility(View.VISIBLE);
                mStudyTitleAnswer.setOnClickListener(v -> onAnswerClick(typeId, v));
                break;
            case 6:
                loadMenuItem(typeId);
                zuochanTv.setText(titleText);
                zuochanImg.setImageResource(iconRes);
                mStudyZuochan.setVisibility(View.VISIBLE);
                mStudyZuochan.setOnClickListener(v -> onZuochanClick(typeId, v));
                break;
            case 7:
                loadMenuItem(typeId);
                bookTv.setText(titleText);
                bookImg.setImageResource(iconRes);
                mStudyTitleBook.setVisibility(View.VISIBLE);
                mStudyTitleBook.setOnClickListener(v -> onBookClick(typeId, v));
                break;
            case 8:
                loadMenuItem(typeId);
                musicTv.setText(titleText);
                musicImg.setImageResource(iconRes);
                mStudyTitleMusic.setVisibility(View.VISIBLE);
                mStudyTitleMusic.setOnClickListener(v -> onMusicClick(typeId, v));
                break;
            case 9:
                loadMenuItem(typeId);
                riliTv.setText(titleText);
                riliImg.setImageResource(iconRes);
                mStudyRili.setVisibility(View.VISIBLE);
                mStudyRili.setOnClickListener(v -> onRiliClick(typeId, v));
                break;
        }
    }

    /**
     * Type ids here must match the cases in loadMenuItem; a tap on an unlisted id does nothing.
     * Ids 34, 37, 42 and 43, and 15 inside openWishPage, send a logged-out user to LoginActivity
     * with a toast.
     */
    private void openFeature(int typeId) {
        switch (typeId) {
            case 5:
                startActivity(new Intent(getActivity(), CalendarActivity.class));
                break;
            case 10:
                startActivity(new Intent(getActivity(), MusicActivityGroupNew.class));
                break;
            case 11:
                startActivity(new Intent(getActivity(), BookHomeNewActivity.class));
                break;
            case 14:
                // For a package that PackageJudgeUtil.isSpecialPackage accepts, this item opens
                // nothing and gives no feedback.
                if (!PackageJudgeUtil.isSpecialPackage(getActivity()))
                    startActivity(new Intent(getActivity(), ZenCenterActivity.class));
                break;
            case 15:
                openWishPage();
                break;
            case 29:
                startActivity(new Intent(getActivity(), PeifuNewActivity.class));
                break;
            case 34:
                if (UserInfo.isLogin())
                    startActivity(new Intent(getActivity(), AnsweringQuestionsActivity.class));
                else {
                    Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case 37:
                if (UserInfo.isLogin()) {
                    // The user code is URL-encoded before it is appended. The "p=" replacement
                    // then inserts the package parameter after every "p=" in the URL, because
                    // String.replace changes all occurrences.
                    String url = HttpConstant.inviteUrl + URLEncoder.encode(MainApplication.userInfo.getCode());
                    url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(getContext()));
                    CommonWebActivity.start(getContext(),
                            getString(R.string.invited_friends),
                            url, url, false, false, 24);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case 42:
                if (UserInfo.isLogin())
                    startActivity(new Intent(getActivity(), VirtualLightHomeActivity.class));
                else {
                    Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case 43:
                if (UserInfo.isLogin())
                    startActivity(new Intent(getActivity(), EnergizeActivity.class));
                else {
                    Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case 44:
                startActivity(new Intent(getActivity(), BlessActivity.class));
                break;
        }
    }

    /**
     * Each slot wrapper only forwards to openFeature; the slot does not affect the action, only
     * typeId does.
     */
    private void onRiliClick(int typeId, View v) {
        openFeature(typeId);
    }

    private void onMusicClick(int typeId, View v) {
        openFeature(typeId);
    }

    private void onBookClick(int typeId, View v) {
        openFeature(typeId);
    }

    private void onZuochanClick(int typeId, View v) {
        openFeature(typeId);
    }

    private void onAnswerClick(int typeId, View v) {
        openFeature(typeId);
    }

    private void onVirtualLightClick(int typeId, View v) {
        openFeature(typeId);
    }

    private void onPeifuClick(int typeId, View v) {
        openFeature(typeId);
    }

    private void onConfretulationClick(int typeId, View v) {
        openFeature(typeId);
    }

    private void onWishClick(int typeId, View v) {
        openFeature(typeId);
    }

    private void onLifoClick(int typeId, View v) {
        openFeature(typeId);
    }

    private void openWishPage() {
        try {
            SimpleDateFormat simpleDateFormatHour = new SimpleDateFormat("HH", Locale.CHINA);
            SimpleDateFormat simpleDateFormatMinute = new SimpleDateFormat("mm", Locale.CHINA);
            simpleDateFormatHour.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            simpleDateFormatMinute.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            Date date = new Date();
            String strHour = simpleDateFormatHour.format(date);
            String strMinute = simpleDateFormatMinute.format(date);
            // Minutes since midnight in UTC+8, whatever the device time zone is. Example: 14:30
            // gives 14*60+30 = 870, which opens the day page.
            int currentTime = (Integer.parseInt(strHour) * 60) + Integer.parseInt(strMinute);
            // 360 is 06:00 and 1080 is 18:00, and both ends are inclusive: 18:00 opens
            // WishTreeActivity and 18:01 (1081) opens WishNightActivity. Both pages require login.
            if (currentTime >= 360 && currentTime <= 1080) {
                if (UserInfo.isLogin())
                    startActivity(new Intent(getActivity(), WishTreeActivity.class));
                else {
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            } else {
                if (UserInfo.isLogin())
                    startActivity(new Intent(getActivity(), WishNightActivity.class));
                else {
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private class GetBannerPost extends AsyncTask<Integer, Void, List<StudyBannerBean>> {
        @Override
        protected List<StudyBannerBean> doInBackground(Integer... integers) {
            try {
                DataHandle dataHandle = new DataHandle<>(new ArrayList<StudyBannerBean>())
                        .appCallPost(AppCallPost.ListByType(1)
                                , new TypeToken<List<StudyBannerBean>>() {
                                }.getType());
                dataHandle.getAppcallJson();
                dataHandle.getError();
                return (List<StudyBannerBean>) dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<StudyBannerBean> list) {
            super.onPostExecute(list);
            try {
                // An empty list, a failed request or a detached fragment (getContext null) leaves
                // the carousel as it was.
                if (list != null && list.size() != 0 && getContext() != null) {
                    ScrollPagerAdapter adapter = new ScrollPagerAdapter(getContext(), list);
                    mCarouselFigureView.setCarouselFigureView(adapter, list.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class AddNewsClickLog extends AsyncTask<Object, Void, Integer> {
        @Override
        protected Integer doInBackground(Object... objects) {
            try {
                // Integer.MIN_VALUE is the default result given to DataHandle. The result is only
                // logged, and a failure logs "null".
                return new DataHandle<>(Integer.MIN_VALUE)
                        .appCallPost(AppCallPost.AddNewsClickLog((Integer) objects[0], (String) objects[1])
                                , new TypeToken<Integer>() {
                                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            LogUtil.getInstance().log(TAG, integer + "");
        }
    }

    /**
     * 获取推荐的活动列表
     */
    private class GetRecommendedActiveList extends AsyncTask<Integer, Void, List<TempleActive>> {
        @Override
        protected List<TempleActive> doInBackground(Integer... integers) {
            try {
                return new DataHandle<>(new ArrayList<TempleActive>())
                        .appCallPost(AppCallPost.GetAllTempleActiveList(integers[0], integers[1], integers[2])
                                , new TypeToken<List<TempleActive>>() {
                                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<TempleActive> list) {
            super.onPostExecute(list);
            try {
                // Copies the result into a fresh activeList, replacing the previous one, and hides
                // the image banner when the list is empty.
                if (list.size() > 0) {
                    imageBannerLinear.setVisibility(View.VISIBLE);
                    TempleActive temp = new TempleActive();
                    activeList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        activeList.add(list.get(i));
                    }

                    VerticalScrollPagerAdapter adapter = new VerticalScrollPagerAdapter(getContext(), activeList);
                    verticalCarouselFigureView.setCarouselFigureView(adapter, activeList.size());
                } else imageBannerLinear.setVisibility(View.GONE);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    private class ListEvaluationInfo extends AsyncTask<Integer, Void, List<DtoEvaluationInfoBean>> {
        @Override
        protected List<DtoEvaluationInfoBean> doInBackground(Integer... integers) {
            try {
                return new DataHandle<>(new ArrayList<DtoEvaluationInfoBean>())
                        .appCallPost(AppCallPost.ListEvaluationInfo(integers[0], integers[1], integers[2])
                                , new TypeToken<List<DtoEvaluationInfoBean>>() {
                                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoEvaluationInfoBean> dtoEvaluationInfoBeans) {
            super.onPostExecute(dtoEvaluationInfoBeans);
            try {
                // A null result throws inside the try and ExCatch handles it. Courses then never
                // load. An empty list also stops the chain, so the horizontal carousel is never
                // set.
                if (dtoEvaluationInfoBeans.size() > 0) {
                    evaluationList.addAll(dtoEvaluationInfoBeans);
                    IndexTurnBean turnBean = new IndexTurnBean();
                    turnBean.setId(evaluationList.get(0).getId());
                    turnBean.setTypeId(45);
                    turnBean.setDrawable(R.drawable.test_zhrs);
                    turnBean.setTitle(evaluationList.get(0).getTitle());
                    turnBean.setContent(getString(R.string.every_day_test));
                    turnBeans.add(turnBean);
                    measureTitle.setText(dtoEvaluationInfoBeans.get(0).getTitle());
                    // Starting the course load here puts the course entry after the evaluation
                    // entry in turnBeans.
                    courseTask = new ListCourse()
                            .executeOnExecutor(Executors.newCachedThreadPool(), 1, pageIndex, pageSize);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

    }

    private class ListCourse extends AsyncTask<Integer, Void, List<DtoCoursesInfoBean>> {
        @Override
        protected List<DtoCoursesInfoBean> doInBackground(Integer... integers) {
            try {
                return new DataHandle<>(new ArrayList<DtoCoursesInfoBean>())
                        .appCallPost(AppCallPost.ListCourse(integers[0], integers[1], integers[2])
                                , new TypeToken<List<DtoCoursesInfoBean>>() {
                                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoCoursesInfoBean> dtoCoursesInfoBeans) {
            super.onPostExecute(dtoCoursesInfoBeans);
            try {

                // Only a non-empty course list builds the carousel. When evaluations exist but no
                // courses come back, the horizontal carousel is never set.
                if (dtoCoursesInfoBeans.size() > 0) {
                    courseList.addAll(dtoCoursesInfoBeans);
                    IndexTurnBean turnBean = new IndexTurnBean();
                    turnBean.setId(dtoCoursesInfoBeans.get(0).getId());
                    turnBean.setTypeId(39);
                    turnBean.setDrawable(R.drawable.course_zhrs);
                    turnBean.setTitle(dtoCoursesInfoBeans.get(0).getTitle());
                    turnBean.setContent(getString(R.string.every_day_course));
                    turnBeans.add(turnBean);
                    courseTitle.setText(dtoCoursesInfoBeans.get(0).getTitle());
                    // Built from a copy of turnBeans, normally the evaluation entry followed by the
                    // course entry, so a reload refilling turnBeans never changes the pager shown.
                    HorizontalScrollPagerAdapter adapter = new HorizontalScrollPagerAdapter(getContext(), new ArrayList<>(turnBeans));
                    horizontalCarouselFigureView.setCarouselFigureView(adapter, turnBeans.size());
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    private class ListMessageVip extends AsyncTask<Integer, Void, List<DtoSysMessage>> {
        @Override
        protected List<DtoSysMessage> doInBackground(Integer... integers) {
            try {
                return new DataHandle<>(new ArrayList<DtoSysMessage>())
                        .appCallPost(AppCallPost.ListMessageVip(integers[0], integers[1])
                                , new TypeToken<List<DtoSysMessage>>() {
                                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoSysMessage> dtoSysMessages) {
            super.onPostExecute(dtoSysMessages);
            try {
                // A null result throws inside the try, so the message strip keeps its current
                // visibility.
                if (dtoSysMessages.size() > 0) {
                    showSystemMessages(dtoSysMessages);
                    if (dtoSysMessages.size() > 1)
                        bannerViewMessage.startViewAnimator();
                    else bannerViewMessage.stopViewAnimator();
                    bannerViewMessageLayout.setVisibility(View.VISIBLE);
                } else bannerViewMessageLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * One string per message, in list order. A tap on any item opens SystemMessageActivity,
     * whatever its position.
     */
    public void showSystemMessages(List<DtoSysMessage> list) {
        try {
            List<String> datas = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                datas.add(list.get(i).getContents());
            }
            bannerViewMessage.setDatas(datas);
            bannerViewMessage.setItemOnClickListener(new ITextBannerItemClickListener() {
                @Override
                public void onItemClick(String data, int position) {
                    startActivity(new Intent(getContext(), SystemMessageActivity.class));
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private class GetTextBannerInfo extends AsyncTask<Void, Void, List<TextBannerBean>> {
        @Override
        protected List<TextBannerBean> doInBackground(Void... voids) {
            // Without a network this returns null, and onPostExecute leaves the text banner
            // untouched.
            if (!Common.isNetworkAvailable(getContext())) {
                return null;
            }
            return new DataHandle<>(new ArrayList<TextBannerBean>())
                    .appCallPost(AppCallPost.getTextBanner()
                            , new TypeToken<List<TextBannerBean>>() {
                            }.getType()).getResult();
        }

        @Override
        protected void onPostExecute(List<TextBannerBean> textBannerBeans) {
            super.onPostExecute(textBannerBeans);
            if (textBannerBeans != null)
                showTextBanners(textBannerBeans);
        }
    }

    public void showTextBanners(List<TextBannerBean> list) {
        try {
            List<String> datas = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                datas.add(list.get(i).getContents());
            }
            // An empty list hides the banner; otherwise a tap on any item opens SearchActivity.
            if (datas.size() > 0) {
                bannerView.setVisibility(View.VISIBLE);
                bannerView.setDatas(datas);
                bannerView.setItemOnClickListener((data, position) -> openSearch(data, position));
            } else bannerView.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void openSearch(String data, int position) {
        startActivity(new Intent(getContext(), SearchActivity.class));

    }

    private View rootView;

    /**
     * A failed request yields 0, so the tip then depends only on the local chat count.
     */
    private class GetNotReadMessageNums extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... voids) {
            try {
                return (Integer) new DataHandle<>(new Integer(0))
                        .appCallPost(AppCallPost.GetNotReadMessageNums()
                                , new TypeToken<Integer>() {
                                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return 0;
            }
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                unreadCount = integer;
                if (UserInfo.isLogin()) {
                    // The tip shows if either the local chat store or the server reports unread
                    // messages. Logged-out users never see it.
                    if (chatMessageDao.getUnreadCount(MainApplication.userInfo.getCode()) != 0 || unreadCount != 0)
                        mLandChatTip.setVisibility(View.VISIBLE);
                    else  mLandChatTip.setVisibility(View.GONE);
                } else {
                    mLandChatTip.setVisibility(View.GONE);
                  }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
