/*
 * Hosts the app's main screen: a bottom bar of five tabs that show and hide five fragments kept in
 * one container, plus the startup work that runs when the screen is created. onCreate applies the
 * stored language, binds views and registers for EventBus, then initData starts background tasks,
 * presenters and the chat service before initFragments adds or restores the fragments under tags
 * mFragment1 to mFragment5. Presenter callbacks, EventBus messages, the UDP client's Observer
 * notifications and incoming intents all lead back to a few helpers: switchFragment and
 * updateBottomSelection for tabs, refreshUnreadTips for badges, refreshEverydayReward for the
 * reward banner and showFestivalRemind for the daily reminder. onDestroy unregisters the
 * listeners, stops the chat service and cancels the tasks held in fields.
 */
package britenex.buddha;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import britenex.buddha.activity.interf.IBannerListV;
import britenex.buddha.activity.interf.ILightRewardV;
import britenex.buddha.activity.presenter.HomeActivitiesPresenter;
import britenex.buddha.activity.presenter.LightRewardPresenter;
import britenex.buddha.activity.presenter.UserEnterPresenter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.SchemaUtil;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.chat.ChatHttpService;
import britenex.buddha.chat.UdpHeartBeat;
import britenex.buddha.chat.UdpSocketClient;
import britenex.buddha.classRoom.ClassRoomActivity;
import britenex.buddha.config.Config;
import britenex.buddha.db.BuddhaCustomDao;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.db.JumpDao;
import britenex.buddha.db.StudyBannerDao;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.entity.BuddhaItemBean;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.ChatService;
import britenex.buddha.entity.DtoLightWelfare;
import britenex.buddha.entity.DtoUserAddressApiBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.JumpBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.PrizeGiftBean;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserEnterLogBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.CrashHandler;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.interf.IBuddhaOperateV;
import britenex.buddha.fotang.interf.IFotangCustomV;
import britenex.buddha.fotang.presenter.BuddhaOperatePresenter;
import britenex.buddha.fotang.presenter.FoTangCustomPresenter;
import britenex.buddha.fragment.ChatNewFragment;
import britenex.buddha.fragment.DynamicFragment;
import britenex.buddha.fragment.HomeFragment;
import britenex.buddha.fragment.MeasurementFragment;
import britenex.buddha.fragment.PracticeNewFragment;
import britenex.buddha.fragment.UserCenterNewFragment;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.fOnFocusListenable;
import britenex.buddha.light.activity.LightMyRecordActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.update.AutoUpdate;
import britenex.buddha.update.UpdateDialog;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.BlueToothBroadcast;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.FaceConversionUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.RedDotTextView;
import britenex.buddha.xiyou.util.StepService;
import britenex.buddha.xuefo.utils.DateUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tiderkit.zmwblelib.DeviceManager;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class MainActivity extends BaseActivity implements Observer, ILightRewardV,
        IFotangCustomV, IBuddhaOperateV, ISystemSwitchSetV, IBannerListV {

    /**
     * Log tag passed to LogUtil in refreshUnreadTips and Logined.
     */
    private static final String TAG = "MainActivity";
    /**
     * Badge views over the bottom tabs. In refreshUnreadTips only mBottomTipView5 ever gets a
     * count; the other three are only hidden.
     */
    @Bind(R.id.bottom_tip2)
    RedDotTextView mBottomTipView2;
    @Bind(R.id.bottom_tip3)
    RedDotTextView mBottomTipView3;
    @Bind(R.id.bottom_tip4)
    RedDotTextView mBottomTipView4;
    @Bind(R.id.bottom_tip5)
    RedDotTextView mBottomTipView5;

    /**
     * The five tab containers. Their selected state drives the selector drawables and also the
     * early return in onClick that ignores taps on the tab already shown.
     */
    @Bind(R.id.bottom_layout1)
    LinearLayout mBottomLayout1;
    @Bind(R.id.bottom_layout2)
    RelativeLayout mBottomLayout2;
    @Bind(R.id.bottom_layout3)
    RelativeLayout mBottomLayout3;
    @Bind(R.id.bottom_layout4)
    RelativeLayout mBottomLayout4;
    @Bind(R.id.bottom_layout5)
    RelativeLayout mBottomLayout5;
    @Bind(R.id.bottom_image_1)
    ImageView mBottomImage1;
    @Bind(R.id.bottom_image_2)
    ImageView mBottomImage2;
    @Bind(R.id.bottom_image_3)
    ImageView mBottomImage3;
    @Bind(R.id.bottom_image_4)
    ImageView mBottomImage4;
    @Bind(R.id.bottom_image_5)
    ImageView mBottomImage5;
    @Bind(R.id.bottom_text_1)
    TextView mBottomText1;
    @Bind(R.id.bottom_text_2)
    TextView mBottomText2;
    @Bind(R.id.bottom_text_3)
    TextView mBottomText3;
    @Bind(R.id.bottom_text_4)
    TextView mBottomText4;
    @Bind(R.id.bottom_text_5)
    TextView mBottomText5;

    /**
     * Background tasks kept in fields so onDestroy can cancel them; loginedTask is set only by
     * autoLogin.
     */
    private AsyncTask<String, Integer, Integer> checkVersionTask;
    private AsyncTask<String, String, String> postDownTask;
    private AsyncTask<String, String, Integer> loginedTask;

    /**
     * Holds the "Down" preference read in initData; an empty value means the install report in
     * postDown has not been recorded yet.
     */
    private String downState = "";

    /**
     * The five tab fragments. switchFragment and showFragmentDirect pass every one of them to hide
     * or show, so initFragments must assign all five before any tab switch.
     */
    private Fragment homeFragment, practiceFragment, dynamicFragment,
            userCenterFragment, measurementFragment;
    private AnimationManage animationManage;

    /**
     * Set only after a successful login in Logined, and cancelled in onDestroy.
     */
    private AsyncTask listAddressTask;

    /**
     * The same intent starts ChatHttpService in startChatService and stops it in onDestroy.
     */
    private Intent chatServiceIntent;
    private AsyncTask<Void, Void, List<ChatMessageBean>> chatServiceTask;

    private UdpHeartBeat udpHeartBeat;
    private ChatMessageDao chatMessageDao;
    /**
     * First eight bytes of the user's code, filled by registerBluetoothReceiver.
     */
    private byte[] codeBytes;
    private JumpDao jumpDao;
    /**
     * Time in milliseconds of the last back press that only showed the exit hint. It starts at 0,
     * so the first press can never exit.
     */
    private long lastBackPressTime = 0;
    private LightRewardPresenter lightRewardPresenter;
    private FoTangCustomPresenter foTangCustomPresenter;
    private BuddhaOperatePresenter buddhaOperatePresenter;
    private SystemSwitchSetPresenter systemSwitchSetPresenter;

    @Bind(R.id.main_framelayout)
    FrameLayout mMainFramelayout;
    @Bind(R.id.home_everyday_delete_iv)
    ImageView mEverydayDeleteIv;
    @Bind(R.id.home_everyday_get_tv)
    TextView mEverydayGetTv;
    @Bind(R.id.home_everyday_layout)
    RelativeLayout mEverydayLayout;
    /**
     * Created lazily in uploadUserEnterLog on first use.
     */
    private UserEnterPresenter userEnterPresenter;
    private HomeActivitiesPresenter homeActivitiesPresenter;
    /**
     * Held in a field so the listeners built in showBannerDialog can dismiss it.
     */
    private GCDialog bannerDialog;
    /**
     * onStudyBanners creates this before showBannerDialog runs; showBannerDialog inserts each
     * shown banner so it is not offered again.
     */
    private StudyBannerDao studyBannerDao;
    /**
     * Holds the sound created in playTimeBell; onDestroy releases it and clears the field.
     */
    private MediaPlayer mediaPlayer;

    /**
     * 启动计步服务
     */
    private void startStepService() {
        // From API 26 on, a service started by the app must go through startForegroundService,
        // which in turn requires the service to call startForeground soon after starting; older
        // versions use plain startService.
        Intent intent = new Intent(this, StepService.class);
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Swaps the five tab icons and the shared label colour list for their theme variants. This
     * happens only while the current time lies strictly between two fixed epoch-millisecond
     * bounds; outside that window the resources set by the layout and initFragments stay. Both
     * branches of initFragments call it after the package checks pass.
     */
    private void applyThemeImages() {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // Both bounds are exclusive, so a time equal to either one keeps the default look.
            if (currentTimeMillis > 1609862400000L && currentTimeMillis < 1614355200000L) {
                mBottomImage1.setImageResource(R.drawable.bottom_image_selector_home_theme);
                mBottomImage2.setImageResource(R.drawable.bottom_image_selector_dynamic_theme);
                mBottomImage3.setImageResource(R.drawable.bottom_image_selector_chat_theme);
                mBottomImage4.setImageResource(R.drawable.bottom_image_selector_me_theme);
                mBottomImage5.setImageResource(R.drawable.bottom_image_selector_center_press_theme);
                // One ColorStateList serves all five labels, so each label's colour follows its
                // own tab's selected state.
                ColorStateList selectedText = getResources().getColorStateList(R.color.bottom_text_selector_theme);
                mBottomText1.setTextColor(selectedText);
                mBottomText2.setTextColor(selectedText);
                mBottomText3.setTextColor(selectedText);
                mBottomText4.setTextColor(selectedText);
                mBottomText5.setTextColor(selectedText);
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Gift list and banner click tasks, also cancelled in onDestroy.
     */
    private GetGiftList getGiftListTask;
    private AsyncTask getClickByIdTask;

    /**
     * Stores the UDP client singleton in its static field and registers this activity as an
     * Observer of it. Each notification from the client then reaches update and refreshes the
     * unread badge; onDestroy removes the observer again.
     */
    private void initUdp() {
        try {
            UdpSocketClient.instance = UdpSocketClient.getInstance(this);
            udpHeartBeat = UdpHeartBeat.getInstance(this);
            UdpSocketClient.instance.addObserver(this);
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Makes four connection calls one after another on a single new thread, keeping them off the
     * main thread. onCreate starts it three seconds after creation through a Handler, and nothing
     * here reads the results.
     */
    private void prefetchUrls() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Http.webHttpUrlConnection(MainApplication.webUrl, "", true);
                Http.wxHttpUrlConnection(MainApplication.webUrl, "", true);
                Http.resxHttpUrlConnection(MainApplication.resUrl, "", true);
                Http.resxUploadHttpUrlConnection(MainApplication.resUploadUrl, "", true);
            }
        });
        thread.start();
    }

    /**
     * Chooses a server address by probing on a new thread and stores the choice under the
     * "serverUrl" preference. The first address is tried up to three times and saved as soon as
     * one probe succeeds. After its third failure the second address is saved in its place and the
     * counter is reset to 0. The second address then gets up to three tries in the same way, and
     * three more failures save the third address. Example: the first address fails three times and
     * the second succeeds on its second try, so "serverUrl" ends as the second address.
     */
    private void selectServerUrl() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // One counter serves both loops; it is reset to 0 after each third failure, so the
                // second loop counts from zero again.
                int errorCount = 0;
                for (int i = 0; i < 3; i++) {
                    if (Http.mainHttpUrlConnection("https://s.primary.example:9008", "", true)) {
                        SpUtil.putString(MainActivity.this, "serverUrl", "https://s.primary.example:9008");
                        return;
                    } else {
                        errorCount++;
                        if (errorCount >= 3) {
                            SpUtil.putString(MainActivity.this, "serverUrl", "http://s.backup.example:9009");
                            errorCount = 0;
                        }
                    }
                }
                for (int i = 0; i < 3; i++) {
                    if (Http.mainHttpUrlConnection("http://s.backup.example:9009", "", true)) {
                        SpUtil.putString(MainActivity.this, "serverUrl", "http://s.backup.example:9009");
                        return;
                    } else {
                        errorCount++;
                        if (errorCount >= 3) {
                            SpUtil.putString(MainActivity.this, "serverUrl", "http://203.0.113.10:9009");
                            errorCount = 0;
                        }
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Without a network it only shows a toast and returns, so FaceConversionUtil is not
     * initialised on that run. Otherwise it fires one background request and queues the
     * FaceConversionUtil setup onto the main thread through a view's post. initData calls it three
     * seconds after startup.
     */
    private void prepareFaceConversion() {
        if (!Common.isNetworkAvailable(MainApplication.instance)) {
            Toast.makeText(MainApplication.instance, MainApplication.instance.getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Http.webHttpUrlConnection(MainApplication.webUrl + "/aboutus.html", "", true);
            }
        });
        thread.start();
        mBottomText1.post(new Runnable() {
            @Override
            public void run() {
                FaceConversionUtil.getInstance().init(MainActivity.this);
            }
        });
    }

    /**
     * Builds the entry-log record and hands it as JSON to UserEnterPresenter.uploadEnterLog. The
     * mobile number comes from the logged-in user when present, otherwise from the "LoginActivity"
     * preference; the name comes from the user or is left empty. Each inner try falls back to an
     * empty string, so a failure in one field does not stop the upload; only an exception outside
     * those blocks skips the upload, through ExCatch.
     */
    private void uploadUserEnterLog() {
        if (userEnterPresenter == null) {
            userEnterPresenter = new UserEnterPresenter(this);
        }
        try {
            UserEnterLogBean userEnterLogBean = new UserEnterLogBean();
            // Set empty here and overwritten later with the looked-up serial, so a blank device
            // serial is sent as an empty string.
            userEnterLogBean.setDeviceSerialNo("");
            String serial = "";
            if (!TextUtils.isEmpty(Utils.getDeviceSerial())) {
                serial = Utils.getDeviceSerial();
            }
            try {
                if (MainApplication.userInfo != null && !TextUtils.isEmpty(MainApplication.userInfo.getMobile())) {
                    userEnterLogBean.setMobile(MainApplication.userInfo.getMobile());
                } else {
                    userEnterLogBean.setMobile(PreferencesUtils.getString(this, "LoginActivity"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                userEnterLogBean.setMobile("");
            }
            try {
                if (MainApplication.userInfo != null && !TextUtils.isEmpty(MainApplication.userInfo.getName())) {
                    userEnterLogBean.setUserName(MainApplication.userInfo.getName());
                } else {
                    userEnterLogBean.setUserName("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                userEnterLogBean.setUserName("");
            }
            userEnterLogBean.setAppVersion(Utils.getAppVersion(MainActivity.this));
            userEnterLogBean.setDeviceSerialNo(serial);
            userEnterPresenter.uploadEnterLog(new Gson().toJson(userEnterLogBean));
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Delegates to AnimationManage. animationManage is created in initData, so this must not run
     * before initData.
     */
    private void animateViews(View... views) {
        animationManage.animate(views);
    }

    /**
     * Clears all five tabs first so that exactly one ends selected, then selects and animates the
     * tab for the index. The index order differs from the layout numbering: 0 is tab 1, 1 is tab
     * 2, 2 is tab 4, 3 is tab 3 and 4 is tab 5. This matches the fragment order in switchFragment.
     * Any other index leaves every tab unselected.
     */
    private void updateBottomSelection(int position) {
        mBottomLayout1.setSelected(false);
        mBottomLayout2.setSelected(false);
        mBottomLayout4.setSelected(false);
        mBottomLayout5.setSelected(false);
        mBottomLayout3.setSelected(false);
        switch (position) {
            case 0:
                mBottomLayout1.setSelected(true);
                animateViews(mBottomImage1);
                break;
            case 1:
                mBottomLayout2.setSelected(true);
                animateViews(mBottomImage2);
                break;
            case 2:
                mBottomLayout4.setSelected(true);
                animateViews(mBottomImage4);
                break;
            case 3:
                mBottomLayout3.setSelected(true);
                animateViews(mBottomImage3);
                break;
            case 4:
                mBottomLayout5.setSelected(true);
                animateViews(mBottomImage5);
                break;
            default:
                break;
        }
    }

    /**
     * 切换fragment
     */
    private void switchFragment(int position) {
        // Shows one fragment and hides the other four in a single transaction. Index 0 shows
        // homeFragment, 1 measurementFragment, 2 dynamicFragment, 3 practiceFragment and 4
        // userCenterFragment. Callers pass the same index to updateBottomSelection so the
        // highlighted tab matches the visible fragment. An unknown index commits an empty
        // transaction.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (position) {
            case 0:
                fragmentTransaction.hide(measurementFragment)
                        .hide(practiceFragment)
                        .hide(dynamicFragment)
                        .hide(userCenterFragment)
                        .show(homeFragment);
                break;
            case 1:
                fragmentTransaction.hide(homeFragment)
                        .hide(practiceFragment)
                        .hide(dynamicFragment)
                        .hide(userCenterFragment)
                        .show(measurementFragment);
                break;
            case 2:
                fragmentTransaction.hide(homeFragment)
                        .hide(measurementFragment)
                        .hide(practiceFragment)
                        .hide(userCenterFragment)
                        .show(dynamicFragment);
                break;
            case 3:
                fragmentTransaction.hide(homeFragment)
                        .hide(measurementFragment)
                        .hide(dynamicFragment)
                        .hide(userCenterFragment)
                        .show(practiceFragment);
                break;
            case 4:
                fragmentTransaction.hide(homeFragment)
                        .hide(measurementFragment)
                        .hide(practiceFragment)
                        .hide(dynamicFragment)
                        .show(userCenterFragment);
                break;
            default:
                break;
        }
        // Every switch, including an empty one, is committed and pushed onto the back stack.
        fragmentTransaction.addToBackStack(null).commit();
    }

    /**
     * Chooses the locale to apply before the layout is inflated. The "switch_language" preference
     * holds a country code or "system". Its default is the country of Locale.TRADITIONAL_CHINESE
     * for the traditional-Chinese package and "system" for every other package. "system" means the
     * device default locale; any other value builds a Chinese locale with that country, so a
     * stored "TW" gives zh_TW.
     */
    private void applyLanguage() {
        try {
            String languageCountry;
            if (PackageJudgeUtil.isTraditionalChinesePackage(this)) {
                Locale systemLocale = getResources().getConfiguration().locale;
                languageCountry = SpUtil.getString(this,
                        "switch_language", Locale.TRADITIONAL_CHINESE.getCountry());
            } else {
                languageCountry = SpUtil.getString(this, "switch_language", "system");
            }
            Locale targetLocale;
            if (languageCountry.equals("system")) {
                targetLocale = Locale.getDefault();
            } else {
                targetLocale = new Locale("zh", languageCountry);
            }
            Utils.changeLanguage(this, targetLocale);
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Shows the unread chat count on the fifth tab's badge, read from chatMessageDao for the
     * logged-in user's code. A count of 0 or a logged-out user hides all four badges. It needs
     * chatMessageDao from initData and is reached from EventBus type 83, the UDP Observer callback
     * and a successful Logined.
     */
    private void refreshUnreadTips() {
        LogUtil.getInstance().log(TAG, "setUnReadMessage: " + UserInfo.isLogin());
        if (UserInfo.isLogin()) {
            long totalUnread = chatMessageDao.getUnreadCount(MainApplication.userInfo.getCode());
            LogUtil.getInstance().log(TAG, "setUnReadMessage: " + totalUnread);
            if (totalUnread != 0) {
                // Appending an empty string turns the long count into text, so 12 becomes "12".
                mBottomTipView5.setText(totalUnread + "");
                mBottomTipView5.setVisibility(View.VISIBLE);
            } else {
                mBottomTipView5.setVisibility(View.GONE);
                mBottomTipView4.setVisibility(View.GONE);
                mBottomTipView3.setVisibility(View.GONE);
                mBottomTipView2.setVisibility(View.GONE);
            }
        } else {
            mBottomTipView5.setVisibility(View.GONE);
            mBottomTipView4.setVisibility(View.GONE);
            mBottomTipView3.setVisibility(View.GONE);
            mBottomTipView2.setVisibility(View.GONE);
        }
    }

    /**
     * Plays a one-shot sound in one of two windows of the day, measured in GMT+8 and gated by the
     * "bell_drum" preference, which defaults to on. The time is turned into minutes since
     * midnight. 300 to 420 inclusive selects the first sound, and 1021 to 1140 selects the second.
     */
    private void playTimeBell() {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("HH", Locale.CHINA);
            SimpleDateFormat formatter1 = new SimpleDateFormat("mm", Locale.CHINA);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            formatter1.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            Date curDate = new Date(System.currentTimeMillis());
            String str = formatter.format(curDate);
            String str1 = formatter1.format(curDate);
            // Example: 06:15 gives 6 * 60 + 15 = 375, inside the first window; 18:00 gives 1080,
            // inside the second.
            int timeHourMinute = Integer.parseInt(str) * 60 + Integer.parseInt(str1);
            Boolean isOpenBellDrum = SpUtil.getBoolean(this,
                    "bell_drum", true);
            if (timeHourMinute >= 300 && timeHourMinute <= 420 && isOpenBellDrum) {
                // Each call creates a new MediaPlayer in the field, and onDestroy releases only
                // the one held there at that time.
                mediaPlayer = MediaPlayer.create(this, R.raw.fotang_zhong);
                mediaPlayer.setLooping(false);
                startBellPlayback();
            }
            if (timeHourMinute > 1020 && timeHourMinute <= 1140 && isOpenBellDrum) {
                mediaPlayer = MediaPlayer.create(this, R.raw.fotang_qing);
                mediaPlayer.setLooping(false);
                startBellPlayback();
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Shows at most one festival reminder dialog per day. It returns early when the
     * "BuddhaFestivalRemind" preference is off or when the stored "calendar_remind_time" falls on
     * today. Otherwise it checks today and tomorrow for a festival name from the calendar_festival
     * array or for the first or fifteenth lunar-day markers, builds a text block for each day that
     * matches, and shows them together. The time is stored only when a dialog is shown, so a day
     * with nothing to show is checked again on the next call.
     */
    private void showFestivalRemind() {
        try {
            Boolean isOpenBellDrum = SpUtil.getBoolean(this,
                    "BuddhaFestivalRemind", true);
            if (!isOpenBellDrum) {
                return;
            }
            long calendarRemindTime = SpUtil.getLong(this,
                    "calendar_remind_time",
                    1513740608L);
            if (DateUtil.isToday(calendarRemindTime)) {
                return;
            }
            String todayFestival = DateUtils.getFestival(MainActivity.this,
                    DateUtil.getToday());
            // Tomorrow is taken as now plus 86,400,000 ms (24 hours), then formatted with
            // DateUtil.DATE_FORMAT for the lookups.
            long times = System.currentTimeMillis() + 86400000;
            String nextDate = DateUtil.formatDate(times, DateUtil.DATE_FORMAT);
            String tomorrowFestival = DateUtils.getFestival(MainActivity.this,
                    nextDate);
            String[] array = getResources().getStringArray(R.array.calendar_festival);
            String content = "";
            String todayLunar = DateUtils.getLunarDay(MainActivity.this, DateUtil.getToday());
            String futureDateLunar = DateUtils.getLunarDay(MainActivity.this, nextDate);
            boolean isTodayFestival = false;
            boolean isFutureFestival = false;
            // The lunar-day tests do not depend on i, but they sit inside the loop. They therefore
            // count only when the festival array has at least one entry.
            for (int i = 0; i < array.length; i++) {
                if (todayFestival.contains(array[i])
                        || todayLunar.contains("初一")
                        || todayLunar.contains("十五")) {
                    isTodayFestival = true;
                }
            }
            for (int i = 0; i < array.length; i++) {
                if (tomorrowFestival.contains(array[i])
                        || futureDateLunar.contains("初一")
                        || futureDateLunar.contains("十五")) {
                    isFutureFestival = true;
                }
            }
            // When picking today's text, a lunar first or fifteenth day takes priority over a
            // festival name. Today's block ends with a blank line so tomorrow's block can be
            // appended with +=.
            if (isTodayFestival) {
                if (todayLunar.contains("初一")) {
                    content = getString(R.string.today_festival) + "  "
                            + "师兄吉祥，今天初一朔斋日，记得要在福慧园祈福修行，愿师兄六时吉祥！\n\n";
                } else if (todayLunar.contains("十五")) {
                    content = getString(R.string.today_festival) + "  "
                            + "师兄吉祥，今天十五望斋日，记得要在福慧园祈福修行，愿师兄勇猛精进！\n\n";
                } else {
                    content = getString(R.string.today_festival) + "  "
                            + todayFestival + "\n\n";
                }
            }
            if (isFutureFestival) {
                if (futureDateLunar.contains("初一")) {
                    content += getString(R.string.tomorrow_festival) + "  "
                            + "师兄吉祥，明日初一朔斋日，记得要在福慧园祈福修行，愿师兄六时吉祥！";
                } else if (futureDateLunar.contains("十五")) {
                    content += getString(R.string.tomorrow_festival) + "  "
                            + "师兄吉祥，明日十五望斋日，记得要在福慧园祈福修行，愿师兄勇猛精进！";
                } else {
                    content += getString(R.string.tomorrow_festival) + "  "
                            + tomorrowFestival;
                }
            }
            // Empty content means neither day matched: no dialog is shown and no time is stored.
            if (!TextUtils.isEmpty(content)) {
                DialogManger dialogManger = new DialogManger();
                dialogManger.showContentDialog(MainActivity.this,
                        getString(R.string.festival_remind), content);
                SpUtil.putLong(this, "calendar_remind_time", System.currentTimeMillis());
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Decides whether the daily reward banner is visible, using the switch settings held by
     * systemSwitchSetPresenter. It does nothing until those settings and the views exist. The
     * banner shows only when all of these hold: the user is logged in, isOpenRenew is 1, the
     * user's getOfferLightStatus value is between 1 and 7, the current time is past the stored
     * "reward_everyday_close_time", and DateUtil.isOverTime accepts that time against now. Every
     * other case hides it. It runs after showSwitchSet receives the settings and after a login
     * event of type 80.
     */
    private void refreshEverydayReward() {
        try {
            if (systemSwitchSetPresenter != null &&
                    (systemSwitchSetPresenter.getSwitchSetBean() != null
                            && mBottomText1 != null)) {
                if (UserInfo.isLogin()) {
                    int isOpenRenew = systemSwitchSetPresenter.getSwitchSetBean().getIsOpenRenew();
                    if (isOpenRenew == 1) {
                        // Must be within 1 to 7 inclusive for the banner to show; 0 or 8 hides it.
                        int offerLightContinuousNumber = MainApplication.userInfo.getOfferLightStatus();
                        // Written by the close and get taps in onClick; the fixed fallback value
                        // applies only when nothing has been stored yet.
                        long hideTime = SpUtil.getLong(MainActivity.this,
                                "reward_everyday_close_time",
                                1513740608L);
                        boolean isShow = false;
                        long currentTime = System.currentTimeMillis();
                        if (currentTime > hideTime) {
                            isShow = true;
                        }
                        boolean isWeekShow = DateUtil.isOverTime(hideTime, currentTime, 168, 2);
                        if (offerLightContinuousNumber > 0
                                && offerLightContinuousNumber <= 7 && isShow && isWeekShow) {
                            mEverydayLayout.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            mEverydayLayout.setVisibility(View.GONE);
                            return;
                        }
                    }
                }
                mEverydayLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Shows one study banner as a dialog with an image. Tapping the image opens its target through
     * SchemaUtil.jump, reports the click with GetClickById on a new cached thread pool, and
     * dismisses the dialog. The close button dismisses the dialog and then calls
     * showFestivalRemind, so on this path the festival reminder waits until the dialog is closed.
     * The banner is inserted into studyBannerDao right after show, which keeps onStudyBanners from
     * showing it again.
     */
    private void showBannerDialog(StudyBannerBean studyBannerBean) {
        try {
            bannerDialog = new GCDialog(this);
            bannerDialog.loadLayout(R.layout.dialog_main_activity)
                    .setGCCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.main_close_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bannerDialog.dismiss();
                            showFestivalRemind();
                        }
                    });

            ImageView mainAdIv = (ImageView) bannerDialog.getView(R.id.main_ad_iv);
            ImageLoadingManage.loadImage(MainActivity.this,
                    studyBannerBean.getLogoUrl(), mainAdIv,
                    new GlideRoundTransform(MainActivity.this, 12));
            mainAdIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        SchemaUtil.jump(
                                MainActivity.this,
                                studyBannerBean.getId(),
                                studyBannerBean.getIsMustLogin(),
                                studyBannerBean.getTypeId(),
                                studyBannerBean.getToUrl(),
                                studyBannerBean.getShareUrl(),
                                studyBannerBean.getTitle(),
                                studyBannerBean.getContents(),
                                studyBannerBean.getToId(),
                                studyBannerBean.getToModel(),
                                true
                        );
                        // Runs on its own new cached pool, so the click report does not queue
                        // behind other AsyncTasks.
                        getClickByIdTask = new GetClickById()
                                .executeOnExecutor(
                                        Executors.newCachedThreadPool(),
                                        studyBannerBean.getId());
                        bannerDialog.dismiss();
                        if (studyBannerDao == null) {
                            studyBannerDao = new StudyBannerDao(MainActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The dialog is shown before the insert, so the banner is recorded as shown even if it
            // is never tapped.
            bannerDialog.show();
            //存储为已经显示了
            studyBannerDao.insert(studyBannerBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts whichever player playTimeBell last created; a null player is skipped.
     */
    private void startBellPlayback() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Runs once from onCreate, after the views are bound. It creates the managers and DAOs,
     * registers with the UDP client, starts the chat service, and launches the version check, gift
     * list and merit owner tasks. It sends the install report only if that has never been recorded
     * and schedules the network-dependent setup three seconds later. It also creates the
     * presenters whose callbacks return to this activity, and requests the switch settings, study
     * banners and light welfare here.
     */
    private void initData() {
        try {
            animationManage = new AnimationManage();
            jumpDao = new JumpDao(MainActivity.this);
            initUdp();
            startChatService();
            // Each task gets a new cached pool from Executors, so the tasks run in parallel
            // instead of queueing on AsyncTask's default serial executor.
            checkVersionTask = new CheckVersion().executeOnExecutor(Executors.newCachedThreadPool(), "");
            getGiftListTask =
                    (GetGiftList) new GetGiftList().executeOnExecutor(Executors.newCachedThreadPool());
            meritOwnerTask =
                    (GetMeritOwnerRequest) new GetMeritOwnerRequest().executeOnExecutor(Executors.newCachedThreadPool());
            chatMessageDao = new ChatMessageDao(this);
            downState = PreferencesUtils.getString(this, "Down");
            if ("".equals(downState)) {
                postDownTask = new postDown().executeOnExecutor(Executors.newCachedThreadPool(), "");
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    prepareFaceConversion();
                }
            }, 3 * 1000);
            foTangCustomPresenter = new FoTangCustomPresenter(MainActivity.this, this);
            buddhaOperatePresenter = new BuddhaOperatePresenter(MainActivity.this, this);
            // The fifth tab's label depends on login state; the same choice is repeated on tab 5
            // taps and on EventBus type 80.
            if (UserInfo.isLogin()) {
                mBottomText5.setText(getString(R.string.my));
            } else {
                mBottomText5.setText(getString(R.string.no_login_tip));
            }
            MusicAppraise.getInstance().check(MainActivity.this);
            systemSwitchSetPresenter = new SystemSwitchSetPresenter(MainActivity.this, this);
            systemSwitchSetPresenter.requestSwitchSet();

            homeActivitiesPresenter = new HomeActivitiesPresenter(MainActivity.this, this);
            homeActivitiesPresenter.loadStudyBanners();
            lightRewardPresenter = new LightRewardPresenter(MainActivity.this, this);
            lightRewardPresenter.loadLightWelfare();

        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Caches up to three startup images when the server's md5 sign changes. It returns if no
     * switch settings are loaded. It then proceeds only when the server sign is non-null,
     * non-empty, not the text "null" and different from the stored "md5_sign". Each startupPic
     * field is a comma-separated string of at least three parts: type id, target id and image
     * address. Example: "3,15,img" stores a JumpBean with id 1, typeId 3 and toId 15, deletes any
     * old start_the_figure_1 file, and downloads img under that name on a new thread.
     */
    private void cacheStartupPics() {
        if (systemSwitchSetPresenter == null
                || systemSwitchSetPresenter.getSwitchSetBean() == null) {
            return;
        }
        try {
            String md5Sign = SpUtil.getString(MainActivity.this,
                    "md5_sign", "");
            String path = "";
            // Picks the directory: the app's external files directory when available, otherwise
            // shared external storage under the package name when it is mounted, otherwise
            // internal files. Each choice ends in /msg/head.
            if (MainApplication.instance.getExternalFilesDir("") != null) {
                path = MainApplication.instance.getExternalFilesDir("").getAbsolutePath() + "/msg/head";
            } else {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    path = Environment.getExternalStorageDirectory() + "/"
                            + MainApplication.instance.getPackageName() + "/msg/head";
                } else {
                    path = MainApplication.instance.getFilesDir().getAbsolutePath() + "/msg/head";
                }
            }
            if (systemSwitchSetPresenter.getSwitchSetBean().getMd5Sign() != null
                    && !"".equals(systemSwitchSetPresenter.getSwitchSetBean().getMd5Sign())
                    && !"null".equals(systemSwitchSetPresenter.getSwitchSetBean().getMd5Sign())
                    && !md5Sign.equals(systemSwitchSetPresenter.getSwitchSetBean().getMd5Sign())
            ) {
                // The new sign is stored before any download starts, so a failure later in this
                // method does not cause a retry until the sign changes again.
                SpUtil.putString(MainActivity.this,
                        "md5_sign", systemSwitchSetPresenter.getSwitchSetBean().getMd5Sign());
                if (systemSwitchSetPresenter.getSwitchSetBean().getStartupPic1() != null
                        && !systemSwitchSetPresenter.getSwitchSetBean().getStartupPic1().equals("")
                        && systemSwitchSetPresenter.getSwitchSetBean().getStartupPic1().split(",").length > 2
                ) {
                    // JumpBean ids 1, 2 and 3 pair with the three startup image slots and their
                    // file names.
                    JumpBean jumpBean = new JumpBean();
                    jumpBean.setId(1);
                    // Integer.valueOf throws on a non-numeric part. ExCatch.handle then catches
                    // the exception, and the remaining slots are skipped.
                    jumpBean.setTypeId(Integer.valueOf(systemSwitchSetPresenter.getSwitchSetBean().getStartupPic1().split(",")[0]));
                    jumpBean.setToId(Integer.valueOf(systemSwitchSetPresenter.getSwitchSetBean().getStartupPic1().split(",")[1]));
                    jumpDao.insert(jumpBean);
                    File files = new File(path, "start_the_figure_1");
                    if (files.exists()) {
                        files.delete();
                    }
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            BitmapUtil.saveUrlImage(MainActivity.this,
                                    systemSwitchSetPresenter.getSwitchSetBean().getStartupPic1().split(",")[2],
                                    "start_the_figure_1");
                        }
                    });
                    thread.start();
                }
                if (systemSwitchSetPresenter.getSwitchSetBean().getStartupPic2() != null
                        && !systemSwitchSetPresenter.getSwitchSetBean().getStartupPic2().equals("")
                        && systemSwitchSetPresenter.getSwitchSetBean().getStartupPic2().split(",").length > 2
                ) {
                    JumpBean jumpBean = new JumpBean();
                    jumpBean.setId(2);
                    jumpBean.setTypeId(Integer.valueOf(systemSwitchSetPresenter.getSwitchSetBean().getStartupPic2().split(",")[0]));
                    jumpBean.setToId(Integer.valueOf(systemSwitchSetPresenter.getSwitchSetBean().getStartupPic2().split(",")[1]));
                    jumpDao.insert(jumpBean);
                    File files = new File(path, "start_the_figure_2");
                    if (files.exists()) {
                        files.delete();
                    }
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            BitmapUtil.saveUrlImage(MainActivity.this,
                                    systemSwitchSetPresenter.getSwitchSetBean().getStartupPic2().split(",")[2],
                                    "start_the_figure_2");
                        }
                    });
                    thread.start();
                }
                if (systemSwitchSetPresenter.getSwitchSetBean().getStartupPic3() != null
                        && !systemSwitchSetPresenter.getSwitchSetBean().getStartupPic3().equals("")
                        && systemSwitchSetPresenter.getSwitchSetBean().getStartupPic3().split(",").length > 2
                ) {
                    JumpBean jumpBean = new JumpBean();
                    jumpBean.setId(3);
                    jumpBean.setTypeId(Integer.valueOf(systemSwitchSetPresenter.getSwitchSetBean().getStartupPic3().split(",")[0]));
                    jumpBean.setToId(Integer.valueOf(systemSwitchSetPresenter.getSwitchSetBean().getStartupPic3().split(",")[1]));
                    jumpDao.insert(jumpBean);
                    File files = new File(path, "start_the_figure_3");
                    if (files.exists()) {
                        files.delete();
                    }
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            BitmapUtil.saveUrlImage(MainActivity.this,
                                    systemSwitchSetPresenter.getSwitchSetBean().getStartupPic3().split(",")[2],
                                    "start_the_figure_3");
                        }
                    });
                    thread.start();
                }
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Copies screen width, height and density from Utils into static MainApplication fields for
     * other code to read; called from onWindowFocusChanged.
     */
    private void loadAppInfo() {
        MainApplication.screenWidth = Utils.getScreenWidth(MainActivity.this);
        MainApplication.screenHeight = Utils.getScreenHeight(MainActivity.this);
        MainApplication.screenDensity = Utils.getScreenDensity(MainActivity.this);
    }

    /**
     * Builds the five tab fragments on a fresh start, or picks up the restored ones by tag after
     * recreation. On a fresh start it creates them and adds each under tags mFragment1 to
     * mFragment5, but only when no fragment with that tag exists yet. It then sets the tab labels
     * and icons and shows the home fragment in the same transaction. On restore it casts the
     * fragments found by tag and calls switchFragment(0). Both paths select tab index 0 and apply
     * the theme images for theme, skin or festival packages.
     */
    private void initFragments(@Nullable Bundle savedInstanceState) {
        // Tab 3 starts hidden, and both branches make it visible again once its fragment is set.
        mBottomLayout3.setVisibility(View.GONE);

        if (savedInstanceState == null) {
            homeFragment = new HomeFragment();
            practiceFragment = new PracticeNewFragment();
            dynamicFragment = new ChatNewFragment();
            userCenterFragment = new UserCenterNewFragment();
            //底部栏-测量中心
            measurementFragment = new MeasurementFragment();
            mBottomText2.setText(getString(R.string.measurement));
            mBottomImage2.setImageResource(R.drawable.bottom_image_selector_temple);
            mBottomLayout3.setVisibility(View.VISIBLE);
            //底部栏-学习中心
            practiceFragment = new ClassRoomActivity();
            mBottomText3.setText(getString(R.string.study1));
            //底部栏-动态中心
            dynamicFragment = new DynamicFragment();
            mBottomText4.setText(getString(R.string.dynamics_push_title));
            mBottomImage4.setImageResource(R.drawable.bottom_image_selector_dynamic);
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();
            // A fragment already added under a tag is kept, so one transaction never adds two
            // fragments with the same tag.
            if (getSupportFragmentManager().findFragmentByTag("mFragment1") == null) {
                fragmentTransaction.add(R.id.main_framelayout,
                        homeFragment, "mFragment1");
            }
            if (getSupportFragmentManager().findFragmentByTag("mFragment2") == null) {
                fragmentTransaction.add(R.id.main_framelayout,
                        measurementFragment, "mFragment2");
            }
            if (getSupportFragmentManager().findFragmentByTag("mFragment3") == null) {
                fragmentTransaction.add(R.id.main_framelayout,
                        practiceFragment, "mFragment3");
            }
            if (getSupportFragmentManager().findFragmentByTag("mFragment4") == null) {
                fragmentTransaction.add(R.id.main_framelayout,
                        dynamicFragment, "mFragment4");
            }
            if (getSupportFragmentManager().findFragmentByTag("mFragment5") == null) {
                fragmentTransaction.add(R.id.main_framelayout,
                        userCenterFragment, "mFragment5");
            }
            //皮肤
            if (PackageJudgeUtil.isThemePackage(MainActivity.this)
                    || PackageJudgeUtil.isSkinPackage(MainActivity.this)
                    || PackageJudgeUtil.isFestivalPackage(MainActivity.this)) {
                applyThemeImages();
            }
            fragmentTransaction.hide(measurementFragment)
                    .hide(practiceFragment)
                    .hide(dynamicFragment)
                    .hide(userCenterFragment)
                    .show(homeFragment);
            fragmentTransaction.addToBackStack(null).commit();
            updateBottomSelection(0);

        } else {
            // These casts rely on the FragmentManager having restored each fragment under the same
            // tag with the same class.
            homeFragment = (HomeFragment)
                    getSupportFragmentManager().findFragmentByTag("mFragment1");
            userCenterFragment = (UserCenterNewFragment) getSupportFragmentManager().findFragmentByTag("mFragment5");
            measurementFragment = (MeasurementFragment) getSupportFragmentManager().findFragmentByTag("mFragment2");
            mBottomText2.setText(getString(R.string.heart_light));
            mBottomImage2.setImageResource(R.drawable.bottom_image_selector_study);
            practiceFragment = (ClassRoomActivity) getSupportFragmentManager().findFragmentByTag("mFragment3");
            mBottomLayout3.setVisibility(View.VISIBLE);
            mBottomText3.setText(getString(R.string.study1));
            mBottomImage3.setImageResource(R.drawable.bottom_image_selector_practice);
            dynamicFragment = (DynamicFragment) getSupportFragmentManager().findFragmentByTag("mFragment4");
            mBottomText4.setText(getString(R.string.dynamics_push_title));
            mBottomImage4.setImageResource(R.drawable.bottom_image_selector_temple);
            switchFragment(0);
            updateBottomSelection(0);
            //皮肤
            if (PackageJudgeUtil.isThemePackage(MainActivity.this)
                    || PackageJudgeUtil.isSkinPackage(MainActivity.this)
                    || PackageJudgeUtil.isFestivalPackage(MainActivity.this)) {
                applyThemeImages();
            }
        }
    }

    /**
     * Starts GetChatService on AsyncTask's shared thread pool to refresh chat settings, then
     * starts ChatHttpService with an explicit package. The intent is kept so onDestroy can stop
     * the service.
     */
    private void startChatService() {
        try {
            chatServiceTask = new GetChatService()
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            chatServiceIntent = new Intent(this, ChatHttpService.class);
            String pkg = getPackageName();
            chatServiceIntent.setPackage(pkg);
            startService(chatServiceIntent);
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Light welfare callback from LightRewardPresenter. It returns at once when the banner view is
     * null. With renewal enabled, the reward banner shows unless it was closed earlier today
     * according to "reward_everyday_close_time"; otherwise it is hidden. This and
     * refreshEverydayReward both set the same layout, so whichever runs last decides.
     */
    @Override
    public void onLightWelfare(List<DtoLightWelfare> list, boolean isOpenRenew) {
        try {
            if (mEverydayLayout == null) {
                return;
            }
            if (isOpenRenew) {
                long hideTime = SpUtil.getLong(MainActivity.this,
                        "reward_everyday_close_time",
                        1513740608L);
                if (!DateUtil.isToday(hideTime)) {
                    mEverydayLayout.setVisibility(View.VISIBLE);
                } else {
                    mEverydayLayout.setVisibility(View.GONE);
                }
            } else {
                mEverydayLayout.setVisibility(View.GONE);
            }
            // Only the first entry's three URLs are stored, and the list is then posted on
            // EventBus as type 241. A null or empty list leaves the URLs stored earlier in place.
            if (list != null && list.size() > 0) {
                SpUtil.putString(MainActivity.this, "light_reward_get",
                        list.get(0).getLighGetRewardUrl());
                SpUtil.putString(MainActivity.this, "light_home",
                        list.get(0).getLightIndexUrl());
                SpUtil.putString(MainActivity.this, "light_user_home",
                        list.get(0).getLighUserCenterUrl());
                EventBus.getDefault().post(
                        new EventBusMessage(241, list));
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }


    /**
     * Study banner callback. A banner qualifies when its applyVersion is empty or equal to the
     * running app version. The first qualifying banner not yet in studyBannerDao is shown, and the
     * method returns, leaving the festival reminder to that dialog's close button. When no banner
     * is shown, the festival reminder is checked straight away. Example: given banners 4 and 7,
     * where 4 is already stored, banner 7 is shown.
     */
    @Override
    public void onStudyBanners(List<StudyBannerBean> studyBannerBeanList, int isMustLogin) {
        try {
            studyBannerDao = new StudyBannerDao(this);
            if (studyBannerBeanList != null && studyBannerBeanList.size() > 0) {
                for (int i = 0; i < studyBannerBeanList.size(); i++) {
                    //判断是否要显示
                    StudyBannerBean studyBanner = studyBannerBeanList.get(i);
                    String applyVersion = studyBanner.getApplyVersion();
                    if (TextUtils.isEmpty(applyVersion) || (!TextUtils.isEmpty(applyVersion) && Utils
                            .getAppVersion(this).equals(applyVersion))) {
                        //如果已经是显示了就不显示
                        int studyBannerId = studyBanner.getId();
                        List<StudyBannerBean> studyBannerBeanListQuery =
                                studyBannerDao.queryById(studyBannerId);
                        if (studyBannerBeanListQuery == null
                                || studyBannerBeanListQuery.size() <= 0) {
                            showBannerDialog(studyBanner);
                            return;
                        }
                    }
                }
            }
            showFestivalRemind();
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Posts EventBus type 310 for every result, whether or not the customisation succeeded.
     */
    @Override
    public void onBuddhaCustomResult(boolean isCustomSuccess,
                                     BuddhaCustomBean buddhaCustomBean, String msg) {
        try {
            EventBus.getDefault().post(new EventBusMessage(310));
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Works like switchFragment but handles only index 0 (home) and 4 (user center), and it leaves
     * the tab highlight unchanged, so the caller must also call updateBottomSelection. Any other
     * index commits an empty back-stack transaction.
     */
    public void showFragmentDirect(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (position) {
            case 0:
                fragmentTransaction.hide(measurementFragment)
                        .hide(practiceFragment)
                        .hide(dynamicFragment)
                        .hide(userCenterFragment)
                        .show(homeFragment);
                break;
            case 4:
                fragmentTransaction.hide(homeFragment)
                        .hide(measurementFragment)
                        .hide(practiceFragment)
                        .hide(dynamicFragment)
                        .show(userCenterFragment);
                break;
            default:
                break;
        }
        fragmentTransaction.addToBackStack(null).commit();
    }

    /**
     * Syncs the local GDBuddhaDao rows with the server's list of the user's items. A local row
     * whose buddhaId appears in the list becomes selected with position 0, and any other row is
     * deselected with position -1. Both kinds have their custom fields cleared and are marked as
     * synced. A null or empty list leaves the local rows untouched. foTangCustomPresenter.reload
     * runs in every case unless an exception occurs first.
     */
    @Override
    public void onBuddhaItems(List<BuddhaItemBean> buddhaItemBeanList,
                              String msg) {
        try {
            GDBuddhaDao gdBuddhaDao = new GDBuddhaDao(this);
            List<GDBuddhaBean> buddhaList = gdBuddhaDao.queryAll();
            if (buddhaItemBeanList != null && buddhaItemBeanList.size() > 0) {
                for (int i = 0; i < buddhaList.size(); i++) {
                    boolean isCurrent = false;
                    for (int j = 0; j < buddhaItemBeanList.size(); j++) {
                        // A buddhaId listed twice updates the same row twice with identical
                        // values.
                        if (buddhaItemBeanList.get(j).getBuddhaId() ==
                                buddhaList.get(i).getBuddhaId()) {
                            buddhaList.get(i).setSelected(true);
                            buddhaList.get(i).setPosition(0);
                            buddhaList.get(i).setBuddhaCustomType(0);
                            buddhaList.get(i).setBuddhaCustomId(0);
                            buddhaList.get(i).setCustom(false);
                            buddhaList.get(i).setSuccessUpdateToServer(true);
                            gdBuddhaDao.update(buddhaList.get(i));
                            isCurrent = true;
                        }
                    }
                    if (!isCurrent) {
                        buddhaList.get(i).setSelected(false);
                        buddhaList.get(i).setPosition(-1);
                        buddhaList.get(i).setBuddhaCustomType(0);
                        buddhaList.get(i).setBuddhaCustomId(0);
                        buddhaList.get(i).setCustom(false);
                        buddhaList.get(i).setSuccessUpdateToServer(true);
                        gdBuddhaDao.update(buddhaList.get(i));
                    }
                }
            }
            //保存完的操作
            foTangCustomPresenter.reload();
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    @Override
    public void onBuddhaItemsLoaded(List<BuddhaItemBean> buddhaItemBeanList) {

    }


    /**
     * Popup-check callback. The flag is not used; the call only checks the festival reminder.
     */
    @Override
    public void onPopupCheck(boolean isShow) {
        showFestivalRemind();
    }

    /**
     * A result code of 33 from a started activity switches to the dynamic tab (index 2). The
     * result is always passed on to the share SDK afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //跳转动态中心
        if (resultCode == 33) {
            switchFragment(2);
            updateBottomSelection(2);
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the five tabs and the two reward-banner buttons. Each tab switches only when it is
     * not already selected, so repeat taps do nothing. Tab 2 also posts EventBus type 92 and tab 3
     * type 81. Tab 4 maps to index 2 and tab 3 to index 3, matching updateBottomSelection.
     */
    @OnClick({R.id.bottom_layout1, R.id.bottom_layout2,
            R.id.bottom_layout4, R.id.bottom_layout5,
            R.id.home_everyday_delete_iv, R.id.home_everyday_get_tv,
            R.id.bottom_layout3
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_layout1:
                if (!mBottomLayout1.isSelected()) {
                    switchFragment(0);
                    updateBottomSelection(0);
                }
                break;
            case R.id.bottom_layout2:
                if (!mBottomLayout2.isSelected()) {
                    switchFragment(1);
                    updateBottomSelection(1);
                    EventBus.getDefault().post(new EventBusMessage(92));
                }
                break;
            case R.id.bottom_layout3:
                if (!mBottomLayout3.isSelected()) {
                    switchFragment(3);
                    updateBottomSelection(3);
                    EventBus.getDefault().post(new EventBusMessage(81));
                }
                break;
            case R.id.bottom_layout4:
                if (!mBottomLayout4.isSelected()) {
                    switchFragment(2);
                    updateBottomSelection(2);
                }
                break;
            case R.id.bottom_layout5:
                if (!mBottomLayout5.isSelected()) {
                    switchFragment(4);
                    updateBottomSelection(4);
                    if (UserInfo.isLogin()) {
                        mBottomText5.setText(getString(R.string.my));
                    } else {
                        mBottomText5.setText(getString(R.string.no_login_tip));
                    }
                }
                break;
            // Closing the banner stores the current time as the close time, which
            // refreshEverydayReward and onLightWelfare read to keep the banner hidden.
            case R.id.home_everyday_delete_iv:
                mEverydayLayout.setVisibility(View.GONE);
                //关闭开始时间
                SpUtil.putLong(this,
                        "reward_everyday_close_time", System.currentTimeMillis());
                break;
            case R.id.home_everyday_get_tv:
                // A logged-out user is sent to LoginActivity, and the banner stays visible.
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Opening the records also counts as closing the banner.
                mEverydayLayout.setVisibility(View.GONE);
                //关闭开始时间
                SpUtil.putLong(this,
                        "reward_everyday_close_time", System.currentTimeMillis());
                startActivity(new Intent(MainActivity.this, LightMyRecordActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Order matters here. The language is applied before setContentView so the layout inflates
     * with the chosen locale. Views are bound before initData because initData writes to
     * mBottomText5. initData runs before initFragments because initFragments calls
     * updateBottomSelection, which needs animationManage. The URL prefetch is delayed three
     * seconds. An exception at any step goes to ExCatch, and the remaining steps are skipped.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            applyLanguage();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    prefetchUrls();
                }
            }, 3 * 1000);
            setContentView(R.layout.activity_main, false);
            ButterKnife.bind(this);
            // Registration makes onEventMainThread receive every EventBusMessage, including the
            // ones this class posts itself from onNewIntent and Logined.
            EventBus.getDefault().register(this);


            initData();
            initFragments(savedInstanceState);

            //启动Crash处理handler
            CrashHandler.getInstance().init(MainApplication.instance);
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Undoes the registrations made in onCreate: the UDP observer, the chat service, the view
     * bindings and EventBus. It then cancels every task field that was set and releases the bell
     * player, nulling each field afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (UdpSocketClient.instance != null) {
                UdpSocketClient.instance.deleteObserver(this);
            }
            if (chatServiceIntent != null) {
                stopService(chatServiceIntent);
            }
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);

            if (checkVersionTask != null) {
                checkVersionTask.cancel(true);
                checkVersionTask = null;
            }
            if (postDownTask != null) {
                postDownTask.cancel(true);
                postDownTask = null;
            }
            if (loginedTask != null) {
                loginedTask.cancel(true);
                loginedTask = null;
            }
            if (listAddressTask != null) {
                listAddressTask.cancel(true);
                listAddressTask = null;
            }
            if (chatServiceTask != null) {
                chatServiceTask.cancel(true);
                chatServiceTask = null;
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (getClickByIdTask != null) {
                getClickByIdTask.cancel(true);
                getClickByIdTask = null;
            }
            if (getGiftListTask != null) {
                getGiftListTask.cancel(true);
                getGiftListTask = null;
            }
            if (meritOwnerTask != null) {
                meritOwnerTask.cancel(true);
                meritOwnerTask = null;
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Dispatches EventBusMessage types on the main thread. Type 83 refreshes the unread badges.
     * Type 80 re-reads the login state: a logged-in user gets the stored push device token bound
     * once, their items reloaded and the reward banner rechecked, while a logged-out user gets the
     * fifth tab label reset and local custom data cleared. Type 334 applies the Locale carried in
     * the message, if any, and recreates the activity; type 346 only recreates it. The other types
     * switch tabs: 279 to index 2, 327 to 4, 340 and 432 to 3, and 351 and 427 to 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage baseMessage) {
        try {
            if (83 == baseMessage.getType()) {
                refreshUnreadTips();
            }
            if (80 == baseMessage.getType()) {
                MusicAppraise.getInstance().check(MainActivity.this);
                if (UserInfo.isLogin()) {
                    mBottomText5.setText(getString(R.string.my));
                    String deviceToken = SpUtil.getString(MainActivity.this,
                            "sp_umeng_device_token", "");
                    // The token is bound only when one is stored and the
                    // "sp_bind_user_umeng_device_token" flag is still false.
                    if (!TextUtils.isEmpty(deviceToken)
                            && !SpUtil.getBoolean(MainActivity.this,
                            "sp_bind_user_umeng_device_token", false)) {
                        MainApplication.instance.bindDeviceToken(deviceToken, "login");
                    }
                    buddhaOperatePresenter.loadUserBuddhas();
                    //加载每日光信息
                    refreshEverydayReward();
                } else {
                    mBottomText5.setText(getString(R.string.no_login_tip));
                    BuddhaCustomDao buddhaCustomDao = new BuddhaCustomDao(MainActivity.this);
                    buddhaCustomDao.clearAll();
                }

            }
            if (279 == baseMessage.getType()) {
                updateBottomSelection(2);
                switchFragment(2);
            }
            if (327 == baseMessage.getType()) {
                updateBottomSelection(4);
                switchFragment(4);
            }
            if (334 == baseMessage.getType()) {
                Locale locale = (Locale) baseMessage.getContent();
                // A message of type 334 without a Locale still recreates the activity, keeping the
                // current language.
                if (locale != null) {
                    Utils.changeLanguage(MainActivity.this, locale);
                }
                recreate();
            }
            if (340 == baseMessage.getType()) {
                updateBottomSelection(3);
                switchFragment(3);
            }
            if (346 == baseMessage.getType()) {
                recreate();
            }
            if (351 == baseMessage.getType()) {
                updateBottomSelection(1);
                switchFragment(1);
            }
            if (427 == baseMessage.getType()) {
                updateBottomSelection(1);
                switchFragment(1);
            }
            if (432 == baseMessage.getType()) {
                updateBottomSelection(3);
                switchFragment(3);
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Handles the back key. A second press within 2000 ms of the last hint ends the whole process
     * with System.exit(0); otherwise it shows the exit hint and records the time. Example: presses
     * at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms only show the hint again. The back key
     * is always consumed here, so the superclass never handles it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long curTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press exactly 2000 ms after the last one does not count as a double press.
            if ((curTime - lastBackPressTime) < 2000) {
                System.exit(0);
            } else {
                Toast.makeText(getApplicationContext(),
                        "再按一次返回键退出",
                        Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns the "schema_data_tag" extra into a tab switch by posting the matching EventBus type:
     * 21 opens user center, 23 dynamic, 31 measurement, and 27 and 39 the practice tab. Any other
     * value, including the default 0, does nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            try {
                int tag = intent.getIntExtra("schema_data_tag", 0);
                if (tag == 21) {
                    EventBus.getDefault().post(new EventBusMessage(327));
                } else if (tag == 23) {
                    EventBus.getDefault().post(new EventBusMessage(279));
                } else if (tag == 31) {
                    EventBus.getDefault().post(new EventBusMessage(351));
                } else if (tag == 27) {
                    EventBus.getDefault().post(new EventBusMessage(340));
                } else if (tag == 39) {
                    EventBus.getDefault().post(new EventBusMessage(432));
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * On focus gain, refreshes the static screen metrics when the stored height is still 0 or
     * equals the y value of the current screen size. It then forwards the focus change, gained or
     * lost, to homeFragment when that fragment implements fOnFocusListenable.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (MainApplication.screenHeight == 0
                    || MainApplication.screenHeight == Utils.getScreenSize(this).y) {
                loadAppInfo();
            }
        }
        if (homeFragment instanceof fOnFocusListenable) {
            fOnFocusListenable fragment =
                    (fOnFocusListenable) homeFragment;
            fragment.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Switch settings callback. On success the bean becomes MainApplication.appConfig, and the
     * reward banner and startup images are refreshed; both of those read the bean through
     * systemSwitchSetPresenter. A failed fetch changes nothing.
     */
    @Override
    public void showSwitchSet(boolean isSuccess,
                              SystemSwitchSetBean systemSwitchSetBean, String msg) {
        //获取成功
        if (isSuccess) {
            MainApplication.appConfig = systemSwitchSetBean;
            try {
                //加载外部每日光信息
                refreshEverydayReward();
                //缓存启动图
                cacheStartupPics();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }


    /**
     * Fetches the merit owner info in the background. A non-null result is stored in
     * MainApplication.meritOwner; a failure returns null and leaves the old value.
     */
    private class GetMeritOwnerRequest extends
            AsyncTask<Void, Void, MeritOwnerBean> {

        private String errorToast = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected MeritOwnerBean doInBackground(Void... voids) {
            try {
                DataHandle<MeritOwnerBean> call = new DataHandle<>(new MeritOwnerBean())
                        .appCallPost(AppCallPost.getUserMeritOwnerInfo(),
                                new TypeToken<MeritOwnerBean>() {
                                }.getType());
                MeritOwnerBean result = (MeritOwnerBean) call.getResult();
                errorToast = call.getErrorToast();
                return result;
            } catch (Exception ex) {
                ExCatch.handle(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(MeritOwnerBean result) {
            super.onPostExecute(result);
            try {
                if (result != null) {
                    MainApplication.meritOwner = result;
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    private AsyncTask meritOwnerTask;

    /**
     * Fetches the user's address list after login and appends a non-empty result to
     * MainApplication.addressList. The list is appended to, not replaced.
     */
    private class ListUserAddress extends
            AsyncTask<Void, Void, List<DtoUserAddressApiBean>> {

        @Override
        protected List<DtoUserAddressApiBean> doInBackground(Void... voids) {
            List<DtoUserAddressApiBean> ListAddress = null;
            try {
                DataHandle<List<DtoUserAddressApiBean>> mCall =
                        new DataHandle<List<DtoUserAddressApiBean>>(new ArrayList<>())
                        .appCallPost(AppCallPost.ListUserAddress(),
                                new TypeToken<List<DtoUserAddressApiBean>>() {
                                }.getType());
                ListAddress = (List<DtoUserAddressApiBean>) mCall.getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return ListAddress;
        }


        @Override
        protected void onPostExecute(List<DtoUserAddressApiBean> result) {
            super.onPostExecute(result);
            if (result != null && result.size() > 0) {
                MainApplication.addressList.addAll(result);
            }
        }
    }

    /**
     * Loads the prize gift list and appends at most the first eight entries to
     * MainApplication.giftList: 12 results add 8, and 5 results add all 5. A null result adds
     * nothing, and earlier entries are never cleared here.
     */
    private class GetGiftList extends
            AsyncTask<Void, Void, List<PrizeGiftBean>> {

        @Override
        protected List<PrizeGiftBean> doInBackground(Void... voids) {
            List<PrizeGiftBean> giftlist = null;
            try {
                DataHandle<List<PrizeGiftBean>> mCall =
                        new DataHandle<List<PrizeGiftBean>>(new ArrayList<>())
                        .appCallPost(AppCallPost.GetGiftList(),
                                new TypeToken<List<PrizeGiftBean>>() {
                                }.getType());
                giftlist = (List<PrizeGiftBean>) mCall.getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return giftlist;
        }


        @Override
        protected void onPostExecute(List<PrizeGiftBean> result) {
            super.onPostExecute(result);
            if (result == null) {
                return;
            }

            if (result.size() > 8) {
                for (int i = 0; i < 8; i++) {
                    MainApplication.giftList.add(result.get(i));
                }
            } else {
                MainApplication.giftList.addAll(result);
            }

        }
    }

    /**
     * Reports a banner click to the server with the banner id passed as params[0]; the response is
     * not used.
     */
    private class GetClickById extends
            AsyncTask<Integer, Void, String> {

        @Override
        protected String doInBackground(Integer... params) {
            String result = "";
            int id = params[0];
            try {
                DataHandle<String> mCall = new DataHandle<>(result)
                        .appCallPost(AppCallPost.GetBannerClickById(id),
                                new TypeToken<String>() {
                                }.getType());
                result = (String) mCall.getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
                return null;
            }
            return result;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Refreshes the chat service settings. It first applies the value cached under
     * "GetChatService" to MainApplication.chatServiceUrl, then calls the chat service endpoint.
     * When Error is empty and Result is non-null, it converts Result to a ChatService, saves it,
     * and stores ResponseSign under that same key. It always returns null, and onPostExecute calls
     * SpUtil.refreshChatConfig whether or not the call worked.
     */
    private class GetChatService extends
            AsyncTask<Void, Void, List<ChatMessageBean>> {

        @Override
        protected List<ChatMessageBean> doInBackground(Void... voids) {
            List<ChatMessageBean> dtoUserOffMsgList = null;
            try {
                String url = SpUtil.getCachedString(MainActivity.this,
                        "GetChatService");
                if (!TextUtils.isEmpty(url)) {
                    MainApplication.chatServiceUrl = url;
                }
                AppCall call = britenex.buddha.appCenter.System.getChatService();
                if (call != null && "".equals(call.Error)
                        && call.Result != null) {
                    Gson gson = new Gson();
                    // Serialising Result back to JSON and parsing it as ChatService turns the
                    // generically parsed object into the typed bean.
                    ChatService chatService =
                            gson.fromJson(gson.toJson(call.Result), ChatService.class);
                    SpUtil.saveChatService(MainActivity.this, chatService);
                    SpUtil.putString(MainActivity.this, "GetChatService", call.ResponseSign);
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return dtoUserOffMsgList;
        }

        @Override
        protected void onPostExecute(List<ChatMessageBean> result) {
            super.onPostExecute(result);
            try {
                SpUtil.refreshChatConfig(MainActivity.this);
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    /**
     * Checks the saved login. On success it converts the Result to UserInfo through a Gson round
     * trip and returns 10001; otherwise it returns 0. On the main thread, 10001 posts EventBus
     * types 27, 74 and 80, refreshes the unread badge and starts ListUserAddress. The entry log is
     * uploaded in both cases, after the user info is set when the login worked.
     */
    private class Logined extends AsyncTask<String, String, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            try {
                AppCall call = User.Logined();
                if (call != null && "".equals(call.Error)) {
                    LogUtil.getInstance().log(TAG, "Logined: " + call);
                    String gsonStr = new Gson().toJson(call.Result);
                    MainApplication.userInfo =
                            new Gson().fromJson(gsonStr, UserInfo.class);
                    return 10001;
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // The Integer result is unboxed for this comparison; doInBackground never returns
                // null, so the unboxing cannot fail.
                if (10001 == result) {
                    EventBus.getDefault().post(new EventBusMessage(27));
                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(80));
                    refreshUnreadTips();
                    listAddressTask =
                            new ListUserAddress().executeOnExecutor(Executors.newCachedThreadPool());
                }
                uploadUserEnterLog();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    /**
     * Sends the one-time install report with ANDROID_ID, the app version as the channel, and
     * Config.envIndex. onPostExecute stores "IsPosted" under "Down" whatever the outcome, so
     * initData never starts the report again, even after a failed call.
     */
    private class postDown extends AsyncTask<String, String, String> {
        String androidId = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                androidId = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                String channel = Utils.getAppVersion(MainActivity.this);
                AppCall call = User.postDown(androidId, channel + "",
                        Config.envIndex + "");
                if (call != null) {
                    return "10001";
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                PreferencesUtils.putString(MainActivity.this, "Down", "IsPosted");
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    /**
     * Checks for an update. A checkUpdate result of 0 does nothing; 1 shows UpdateDialog unless
     * the "update_dialog" preference is false; any other positive value starts a download from a
     * fixed address one second later. If AutoUpdate could not be created in onPreExecute, the call
     * in doInBackground throws, and the task returns 0.
     */
    private class CheckVersion extends AsyncTask<String, Integer, Integer> {
        private AutoUpdate autoUpdate;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                autoUpdate = new AutoUpdate(MainActivity.this);
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }

        @Override
        protected Integer doInBackground(String... params) {
            try {
                return autoUpdate.checkUpdate();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                if (result > 0) {
                    if (result == 1) {
                        if (SpUtil.getBoolean(MainActivity.this,
                                "update_dialog", true)) {
                            UpdateDialog updateDialog = new UpdateDialog();
                            updateDialog.show(
                                    MainActivity.this,
                                    AutoUpdate.newVersionName + "",
                                    AutoUpdate.updateContent + "");
                        }
                    } else {
                        new Handler()
                                .postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AutoUpdate ace = new AutoUpdate(
                                                MainActivity.this);
                                        try {
                                            ace.setApkUrl("http://mediacdn.primary.example/Media/apk/app.apk");
                                            ace.startDownload();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 1000L);
                    }
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }


    /**
     * Required by the implemented view interfaces; these results are ignored here.
     */
    @Override
    public void onPresenterResultK0(boolean isSuccess, String msg) {

    }

    @Override
    public void onPresenterResultZ0(boolean isSuccess, String msg) {

    }

    @Override
    public void onPresenterResultP0() {

    }

    @Override
    public void onPresenterResultP1(boolean isSuccess, int code, String msg) {

    }

    @Override
    public void onPresenterResultP1b(boolean isSuccess, int code, String msg) {

    }

    @Override
    public void onPresenterResultH1() {

    }

    /**
     * 有保存的登录信息时先登录，否则直接上传进入日志
     */
    public void autoLogin() {
        // A non-empty token is set as MainApplication.loginToken before Logined starts. Logined
        // uploads the entry log itself, so the log is sent once on either path.
        String token = PreferencesUtils.getToken(this);
        if (!"".equals(token)) {
            MainApplication.loginToken = token;
            loginedTask = new Logined().executeOnExecutor(Executors.newCachedThreadPool(), "");
        } else {
            uploadUserEnterLog();
        }
    }

    /**
     * Observer callback from UdpSocketClient, registered in initUdp. Each notification recomputes
     * the unread badge, and the argument is ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        refreshUnreadTips();
    }

    /**
     * 登录后注册蓝牙广播接收器
     */
    public void registerBluetoothReceiver() {
        try {
            if (UserInfo.isLogin()) {
                // Only a logged-in user is handled. codeBytes keeps the first eight bytes of the
                // user code. A code shorter than eight bytes makes System.arraycopy throw;
                // ExCatch.handle catches it, and no receiver is registered. The receiver itself
                // gets the full byte array and listens on DeviceManager's intent filter.
                byte[] bytes = MainApplication.userInfo.getCode().getBytes();
                codeBytes = new byte[8];
                System.arraycopy(bytes, 0, codeBytes, 0, codeBytes.length);
                BlueToothBroadcast mBlueToothBroadcast =
                        new BlueToothBroadcast(this, bytes);
                mBlueToothBroadcast.init();
                this.registerReceiver(mBlueToothBroadcast,
                        DeviceManager.getIntentFilter());
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }
}
