/*
 * Runs the launch screen that gates the app on privacy consent, shows saved start images, and then
 * opens MainActivity. When consent is not stored, a dialog blocks startup. Agreeing runs the same
 * setup as a returning launch, and refusing exits the process. Setup loads the welcome pages and
 * starts several exits that race: a 10-second timer, a 3-second progress bar, the welcome button,
 * and a swipe past the last page. The navigated flag lets only the first of them open main.
 * Alongside this, a stored token triggers a background user refresh before the entry log is
 * reported, and the switch-settings reply fills MainApplication's menu list and domain URLs.
 */
package britenex.buddha;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import britenex.buddha.activity.fragment.WelcomeNavigationPageAdapter;
import britenex.buddha.activity.presenter.UserEnterPresenter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.User;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.db.DtoMenuStatusDao;
import britenex.buddha.db.JumpDao;
import britenex.buddha.entity.DtoMenuStatusBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.JumpBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserEnterLogBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.WelcomeNavigationFragment;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.init.InitData;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.CountDownProgressBar;
import britenex.buddha.view.NoLineColorSpan;
import britenex.buddha.webView.ProtocloActivity;
import britenex.buddha.xiyou.util.StepService;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ISystemSwitchSetV so SystemSwitchSetPresenter can deliver the settings reply to
 * showSwitchSet.
 */
public class WelcomeActivity extends FragmentActivity implements ISystemSwitchSetV {
    private static final String TAG = "WelcomeActivity";
    @Bind(R.id.image_view)
     ImageView imageView;
    @Bind(R.id.welcome_viewpager)
     ViewPager mWelcomeViewpager;
    @Bind(R.id.welcome_btn)
     TextView mWelcomeBtn;
    @Bind(R.id.welcome_dian_linear)
     LinearLayout mWelcomeDianLinear;
    @Bind(R.id.countdown)
     TextView countdown;
    @Bind(R.id.cpb_countdown)
    public CountDownProgressBar cpbCountdown;
    @Bind(R.id.ll_welcome)
     RelativeLayout mLlWelcome;

    private WelcomeNavigationPageAdapter pagerAdapter;
    private UserEnterPresenter userEnterPresenter;
    private List<Fragment> fragments;//欢迎页Fragment列表
    private List<View> dots;
    /**
     * Tracks whether the current drag reached SETTLING; the IDLE branch reads it to tell a real
     * page change from a blocked swipe past the end.
     */
    private boolean hasScrolled;
    private List<DtoMenuStatusBean> menuStatusList;
    private AsyncTask<String, String, Integer> loginTask;
    private List<JumpBean> jumpList;
    private JumpDao jumpDao;
    private DtoMenuStatusDao menuStatusDao;
    private SystemSwitchSetPresenter systemSwitchSetPresenter;
    private boolean firstLaunch = true;
    /**
     * Set once the first exit path opens MainActivity; every later call to navigateToMain does
     * nothing.
     */
    public boolean navigated = false;
    private List<Bitmap> startBitmaps = new ArrayList<>();
    /**
     * Read when startRunnable is scheduled, so its starting value sets the longest stay on this
     * screen in seconds. countdownRunnable then decrements it.
     */
    private int countdownSeconds = 10;
    private List<Bitmap> loadedBitmaps = new ArrayList<>();
    /**
     * Posts mZhuanTaiRunnable with no delay when the user swipes past the last page; onDestroy
     * removes any pending post.
     */
    public Handler mZhuanTaiHandler = new Handler();
    public Runnable mZhuanTaiRunnable = new Runnable() {
        @Override
        public void run() {
            navigateToMain();
        }
    };

    /**
     * Holds the timed fallback exit. The welcome button and cancelNavigation remove it from this
     * handler.
     */
    public Handler startHandler = new Handler();
    public Handler countdownHandler = new Handler();
    public Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            navigateToMain();
        }
    };
    /**
     * Each run lowers the counter by one and reschedules itself one second later while the counter
     * is still above zero. Starting from 10, it shows 9, 8, and so on down to 1, then stops on the
     * run that reaches 0.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            // The null check guards against the bound view being gone after ButterKnife.unbind in
            // onDestroy.
            if (countdownSeconds > 0 && countdown != null) {
                countdown.setText(countdownSeconds + "");
                new Handler().postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Set before setContentView so the layout is drawn under a translucent status bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setContentView(R.layout.activity_welcome);
            // Must run before initView, which reads the bound views such as countdown and
            // cpbCountdown.
            ButterKnife.bind(this);

            initView();
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Chooses between the consent dialog and immediate setup, then resets two stored preferences
     * on every launch.
     */
    private void initView() {
        countdown.setVisibility(View.GONE);
        jumpDao = new JumpDao(this);
        jumpList = new ArrayList<>();
        // Loaded before initData, because buildWelcomePages pairs each start image with the jump
        // entry at the same index.
        jumpList = jumpDao.queryAll();
        // Consent is stored under "privacy"; until it is true, setup waits for the dialog's agree
        // button.
        if (!Boolean.valueOf(SpUtil.getBoolean(this, "privacy", false))) {
            showPrivacyDialog();
        } else {
            initData();
            this.loginIfNeeded();
            applyLanguage();
        }

        //初始化背景音乐退出播放
        SpUtil.putBoolean(this, "index_music", false);
        //默认进入第一个底部选中
        SpUtil.putInt(WelcomeActivity.this, "select_position", 0);
        menuStatusList = new ArrayList<>();
        menuStatusDao = new DtoMenuStatusDao(this);
    }

    /**
     * Builds a non-dismissable dialog sized to 80% of the screen width. It shows the consent text
     * with two tappable ranges and a WebView loading HttpConstant.p0. Only its cancel and submit
     * buttons can close it.
     */
    private void showPrivacyDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        //设置它的ContentView
        View view = LayoutInflater.from(this).inflate(R.layout.privacy_dialog, null);
        dialog.setContentView(view);
        //用户协议和隐私协议说明
        TextView privacyText = (TextView) view.findViewById(R.id.privacy_text);
        //取消
        TextView cancelTV = (TextView) view.findViewById(R.id.cancel);
        //确定
        TextView submitTV = (TextView) view.findViewById(R.id.submit);

        WebView webView = (WebView) view.findViewById(R.id.web_view);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(R.string.privacy_dialog));
        // Opens ProtocloActivity with a URL made of HttpConstant.C plus this package's code; the
        // second span does the same with HttpConstant.D.
        NoLineColorSpan clickableSpan1 = new NoLineColorSpan() {
            @Override
            public void onClick(View widget) {
                String agreementUrl = HttpConstant.C + PackageJudgeUtil.getPackageCode(WelcomeActivity.this);
                //用户协议
                startActivity(new Intent(WelcomeActivity.this, ProtocloActivity.class)
                        .putExtra("user_protocol", getString(R.string.user_protocol))
                        .putExtra("url", agreementUrl));
            }
        };
        NoLineColorSpan clickableSpan2 = new NoLineColorSpan() {
            @Override
            public void onClick(View widget) {
                String Url = HttpConstant.D + PackageJudgeUtil.getPackageCode(WelcomeActivity.this);
                //隐私协议
                startActivity(new Intent(WelcomeActivity.this, ProtocloActivity.class)
                        .putExtra("user_protocol", getString(R.string.privacy_protocol))
                        .putExtra("url", Url));
            }
        };
        //用户取消隐私对话框
        cancelTV.setOnClickListener((View v) -> {
            disagreePrivacy(dialog, v);
        });
        //用户同意隐私协议
        submitTV.setOnClickListener((View v) -> {
            agreePrivacy(dialog, v);
        });
        // Character offsets 34 to 40 and 41 to 47 of the privacy_dialog string become tappable;
        // they only match if the string resource keeps that layout.
        builder.setSpan(clickableSpan1, 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan2, 41, 47, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.setText(builder);

        //修改span颜色
        ForegroundColorSpan privacyColorSpan1 = new ForegroundColorSpan(Color.parseColor("#CCAD52"));
        ForegroundColorSpan privacyColorSpan2 = new ForegroundColorSpan(Color.parseColor("#CCAD52"));
        // The color spans cover the same two ranges as the click spans. The text is set again so
        // the recolored builder is shown.
        builder.setSpan(privacyColorSpan1, 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacyColorSpan2, 41, 47, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setText(builder);
        //返回键不可关闭
        dialog.setCancelable(false);
        //点击空白处不消失
        dialog.setCanceledOnTouchOutside(false);

        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics();  // 获取屏幕尺寸
        getWindowManager().getDefaultDisplay().getMetrics(d);
        //宽度设置为屏幕的0.8
        int dialogWidth = (int) (d.widthPixels * 0.8);
        // The width is applied only when the dialog has a window; a 1080-pixel-wide screen gives a
        // width of 864 pixels.
        if (dialogWindow != null) {
            //获取对话框当前的参数值
            android.view.WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = dialogWidth;
            dialogWindow.setAttributes(layoutParams);
        }
        //初始化WebView
        webView.getSettings().setJavaScriptEnabled(true);//设置是否支持javaScript
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置是否使用缓存策略
        webView.getSettings().setDomStorageEnabled(true);//设置是否开启DOM存储API权限
        webView.getSettings().setSupportZoom(true);//设置是否支持缩放
        webView.getSettings().setLoadWithOverviewMode(true);//是否自适应屏幕
        webView.getSettings().setBlockNetworkImage(false);//是否阻止加载网络图片
        webView.getSettings().setSupportMultipleWindows(false);//是否开启多窗口功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.loadUrl(HttpConstant.p0);
        dialog.show();
    }
    /**
     * Saves consent first, then lets the application run its deferred setup. It then repeats the
     * three calls made by initView when consent is already stored.
     */
    private void agreePrivacy(Dialog dialog, View v) {
        dialog.cancel();
        SpUtil.putBoolean(WelcomeActivity.this, "privacy", true);
        MainApplication.instance.initAfterPrivacyAgreed();
        initData();
        this.loginIfNeeded();
        applyLanguage();
    }

    /**
     * Refusal stores false and ends the whole process, so the next launch shows the dialog again.
     */
    private void disagreePrivacy(Dialog dialog, View v) {
        SpUtil.putBoolean(WelcomeActivity.this, "privacy", false);
        dialog.cancel();
        System.exit(0);
    }

    /**
     * Builds the locale from the stored "switch_language" value, used as the country with language
     * "zh", or "system" for the device default. Any failure is passed to ExCatch.
     */
    private void applyLanguage() {
        //设置语言
        try {
            String mLanguage;
            Locale locale;
            // Traditional-Chinese packages default to the country of Locale.TRADITIONAL_CHINESE,
            // which is "TW", giving zh_TW. Other packages default to "system".
            if (PackageJudgeUtil.isTraditionalChinesePackage(this)) {
                locale = getResources().getConfiguration().locale;
                mLanguage = SpUtil.getString(this, "switch_language", Locale.TRADITIONAL_CHINESE.getCountry());
            } else {
                mLanguage = SpUtil.getString(this, "switch_language", "system");
            }
            // Only the exact text "system" selects the device locale; any other stored value is
            // treated as a country code.
            if (mLanguage.equals("system")) {
                locale = Locale.getDefault();
            } else {
                locale = new Locale("zh", mLanguage);
            }
            Utils.changeLanguage(WelcomeActivity.this, locale);
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    //一键登录
    private void initOneKeyLogin() {
        try {
            // 设置自己的app_Id
            String appId = "YOUR_APP_ID";
            OneKeyLoginManager.getInstance().init(getApplicationContext(),
                    appId, new InitListener() {
                        @Override
                        public void getInitStatus(int code, String result) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once setup is allowed. The database and image loader are started before the pages are
     * built, then both exit timers are scheduled and the switch-settings request is sent.
     */
    private void initData() {
        try {
            ExCatch.clear();
            initOneKeyLogin();
            InitData.getInstance(this).initDatabase();
            InitData.getInstance(this).initImageLoader();
            setupWelcomePages();
            // The countdown label ticks each second; main opens when it ends at the latest.
            countdownHandler.postDelayed(countdownRunnable, 1000);
            // The delay is computed before countdownRunnable first runs, so it uses the starting
            // value: 10 gives 10000 ms.
            startHandler.postDelayed(startRunnable, countdownSeconds * 1000);
            // The presenter replies through showSwitchSet, because this activity is passed in as
            // its view.
            systemSwitchSetPresenter = new SystemSwitchSetPresenter(this, this);
            systemSwitchSetPresenter.requestSwitchSet();
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * View.post defers the call to the bar's message queue. The bar gets a 3000 ms duration with
     * navigateToMain as its end action.
     */
    private void startCountdownProgress() {
        cpbCountdown.post(() -> cpbCountdown.setDuration(3000, () -> navigateToMain())); // 倒计时结束后进入主页
    }

    /**
     * Shared end point for all exit paths. Finishing removes this screen from the back stack.
     */
    private void navigateToMain() {
        if (!navigated) {
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            finish();
            // The flag is set after startActivity, so only calls made after it is set are ignored.
            navigated = true;
        }
    }
    private void setupWelcomePages() {
        setupWelcomePagesSafely();
    }

    /**
     * Keeps an exception in page building from escaping into initData, so the timers and settings
     * request after it still run.
     */
    private void setupWelcomePagesSafely() {
        try {
            buildWelcomePages();
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Stores the screen width, height and density in MainApplication statics for other screens;
     * onWindowFocusChanged calls it on each gain of focus.
     */
    private void initDeviceInfo() {
        try {
            MainApplication.screenWidth = Utils.getScreenWidth(this);
            MainApplication.screenHeight = Utils.getScreenHeight(this);
            MainApplication.screenDensity = Utils.getScreenDensity(this);
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    private void startStepService() {
        Intent intent = new Intent(this, StepService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) startForegroundService(intent);
        else startService(intent);
    }

    /**
     * 处理欢迎页面
     */
    private void buildWelcomePages() {
        // Uses the persistent "start_count" to limit how many launches show the extra images. It
        // builds one fragment and one indicator dot per image, then chooses how the screen is
        // left.
        try {
            // Image 1 is added whenever it is saved; images 2 and 3 are added only while this
            // count is below 4.
            int count = SpUtil.getInt(this, "start_count", 0);
            if (BitmapUtil.getSavedImage("start_the_figure_1") != null) {
                startBitmaps.add(BitmapUtil.getSavedImage("start_the_figure_1"));
            }
            // The count starts at 0, so the extra images show on four launches at most. The count
            // stops rising once it reaches 4.
            if (count < 4) {
                if (BitmapUtil.getSavedImage("start_the_figure_2") != null) {
                    startBitmaps.add(BitmapUtil.getSavedImage("start_the_figure_2"));
                }
                if (BitmapUtil.getSavedImage("start_the_figure_3") != null) {
                    startBitmaps.add(BitmapUtil.getSavedImage("start_the_figure_3"));
                }
                SpUtil.putInt(this, "start_count", count + 1);
            }
            fragments = new ArrayList<>();
            dots = new ArrayList<>();
            // With all three images the progress bar stays hidden until page index 2 is selected.
            if (startBitmaps.size() == 3) {
                cpbCountdown.setVisibility(View.GONE);
            }
            if (startBitmaps.size() > 0) {
                for (int i = 0; i < startBitmaps.size(); i++) {
                    //创建Fragments
                    if (jumpList.size() > i) {
                        // Jump entries give each page its target type and id; pages past the end
                        // of jumpList get 0 and 0.
                        fragments.add(WelcomeNavigationFragment.newInstance(startBitmaps.get(i), jumpList.get(i).getTypeId(), jumpList.get(i).getToId()));
                    } else {
                        fragments.add(WelcomeNavigationFragment.newInstance(startBitmaps.get(i), 0, 0));
                    }
                    //创建小圆点
                    View dot = new View(this);
                    // The first dot starts in the selected style because the pager opens on page
                    // 0.
                    if (i == 0) {
                        dot.setBackgroundResource(R.drawable.rectangle_welcome_selector_shape);
                    } else {
                        dot.setBackgroundResource(R.drawable.rectangle_welcome_normal_shape);
                    }
                    if (mWelcomeDianLinear != null) {
                        mWelcomeDianLinear.addView(dot);
                    }
                    dots.add(dot);
                    //设置小圆点大小
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // These layout values are raw pixels: a 20 by 20 dot with 8 pixels of margin
                    // on each side.
                    layoutParams.width = 20;
                    layoutParams.height = 20;
                    layoutParams.setMargins(8, 0, 8, 0);
                    dot.setLayoutParams(layoutParams);
                }
                //导航适配器
                pagerAdapter = new WelcomeNavigationPageAdapter(getSupportFragmentManager(), fragments);
                mWelcomeViewpager.setAdapter(pagerAdapter);
                mWelcomeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Restyles every dot on each selection, so exactly one dot, the one at the
                        // selected position, shows as selected.
                        for (int i = 0; i < dots.size(); i++) {
                            if (i == position) {
                                dots.get(position).setBackgroundResource(R.drawable.rectangle_welcome_selector_shape);
                            } else {
                                dots.get(i).setBackgroundResource(R.drawable.rectangle_welcome_normal_shape);
                            }
                        }
                        // The dots are hidden on the last page. The button is made visible on
                        // every page.
                        if (position == WelcomeActivity.this.dots.size() - 1) {
                            mWelcomeBtn.setVisibility(View.VISIBLE);
                            mWelcomeDianLinear.setVisibility(View.GONE);
                        }else {
                            mWelcomeBtn.setVisibility(View.VISIBLE);
                            mWelcomeDianLinear.setVisibility(View.VISIBLE);
                        }
                        // Page index 2 exists only when three images were loaded. Each time it is
                        // selected, the progress bar is shown and its 3-second exit is armed
                        // again.
                        if (position == 2) {
                            cpbCountdown.setVisibility(View.VISIBLE);
                            startCountdownProgress();
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        switch (state) {
                            case ViewPager.SCROLL_STATE_DRAGGING:
                                // A new drag clears the flag, so only a SETTLING phase within this
                                // same drag can mark it as a real move.
                                hasScrolled = false;
                                break;
                            case ViewPager.SCROLL_STATE_SETTLING:
                                hasScrolled = true;
                                break;
                            case ViewPager.SCROLL_STATE_IDLE:
                                // A drag that goes straight to IDLE with no SETTLING did not move
                                // the pager. On the last page this means the user tried to swipe
                                // past the end, and only then is "welcome_one" written and main opened.
                                if (mWelcomeViewpager.getCurrentItem() == mWelcomeViewpager.getAdapter().getCount() - 1 && !hasScrolled) {
                                    SpUtil.putBoolean(WelcomeActivity.this, "welcome_one", false);
                                    mZhuanTaiHandler.post(mZhuanTaiRunnable);
                                }
                                hasScrolled = true;
                                break;
                        }
                    }
                });
                // A single page cannot be swiped, so the button is shown and the 3-second exit
                // starts at once.
                if (fragments.size() == 1) {
                    mWelcomeBtn.setVisibility(View.VISIBLE);
                    mWelcomeDianLinear.setVisibility(View.GONE);
                    startCountdownProgress();
                }
            } else {
                // 如果没有欢迎页图，倒计时后进入主页
                startCountdownProgress();
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * 已有登录凭证时刷新用户信息，否则直接记录用户进入日志
     */
    public void loginIfNeeded() {
        // Runs after setup on both the consent path and the returning path. Both branches end in
        // reportUserEnterLog.
        final String token = PreferencesUtils.getToken(WelcomeActivity.this);
        // Only an empty string counts as no token; any other value is copied to
        // MainApplication.loginToken before the refresh.
        if (!"".equals(token)) {
            MainApplication.loginToken = token;
            // Each call runs the task on a new cached thread pool. The handle is kept so onDestroy
            // can cancel it.
            loginTask = new Logined().executeOnExecutor(Executors.newCachedThreadPool(), "");
        } else{
            //用户进入日志
            reportUserEnterLog();
        }
    }

    /**
     * Fetches the logged-in user off the main thread and returns 10001 on success or 0 otherwise.
     * onPostExecute then runs on the main thread.
     */
    private class Logined extends AsyncTask<String, String, Integer> {

        @Override
        protected Integer doInBackground(String... param) {
            try {
                AppCall call = User.Logined();
                // Success needs a non-null call whose Error is exactly the empty string; a null
                // Error falls through to 0.
                if (call != null && "".equals(call.Error)) {
                    LogUtil.getInstance().log(TAG, "Logined: " + call);
                    // The result is converted to UserInfo by a Gson round trip: serialized to
                    // JSON, then parsed into the target type.
                    String Json = new Gson().toJson(call.Result);
                    MainApplication.userInfo = new Gson().fromJson(Json, UserInfo.class);
                    return 10001;
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // The entry log is reported whatever the result, so a failed refresh still logs the
            // launch, just without user details.
            super.onPostExecute(result);
            try {
                // The three EventBusMessage codes are posted only after a successful refresh, to
                // update subscribers with the new user info.
                if (10001 == result) {
                    // 通知信息的变更
                    EventBus.getDefault().post(new EventBusMessage(27));
                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(80));
                }
                //用户进入日志
                reportUserEnterLog();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    /**
     * 用户进入日志
     */
    private void reportUserEnterLog() {
        // The presenter is created on the first report and reused afterwards.
        if (userEnterPresenter == null) {
            userEnterPresenter = new UserEnterPresenter(WelcomeActivity.this);
        }
        try {
            UserEnterLogBean userEnterLogBean = new UserEnterLogBean();
            userEnterLogBean.setDeviceSerialNo("");
            String android_id = "";
            // The device serial stays empty when Utils.getDeviceSerial returns an empty value.
            if (!TextUtils.isEmpty(Utils.getDeviceSerial())) {
                android_id = Utils.getDeviceSerial();
            }
            try {
                // The refreshed user's mobile is preferred; otherwise the value stored under the
                // "LoginActivity" preference key is used, and an exception leaves it empty.
                if (MainApplication.userInfo != null && !TextUtils.isEmpty(MainApplication.userInfo.getMobile())) {
                    userEnterLogBean.setMobile(MainApplication.userInfo.getMobile());
                } else {
                    userEnterLogBean.setMobile(PreferencesUtils.getString(WelcomeActivity.this, "LoginActivity"));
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
            userEnterLogBean.setAppVersion(Utils.getAppVersion(WelcomeActivity.this));
            userEnterLogBean.setDeviceSerialNo(android_id);
            // The filled bean is sent as a Gson JSON string through the presenter.
            String json = new Gson().toJson(userEnterLogBean);
            userEnterPresenter.uploadEnterLog(json);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            GCPermission.getInstance().onActivityResult(this, requestCode, resultCode, data);
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Permission results are handed to GCPermission, with any exception passed to ExCatch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            GCPermission.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Marks the welcome as seen, removes the timed exit and opens main immediately; navigated
     * stops the progress bar's exit from repeating it.
     */
    @OnClick({R.id.welcome_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.welcome_btn:
                SpUtil.putBoolean(WelcomeActivity.this, "welcome_one", false);
                startHandler.removeCallbacks(startRunnable);  // 移除定时跳转
                navigateToMain();  // 立即跳转
                break;
            default:
                break;
        }
    }

    /**
     * Removes all three scheduled runnables and cancels any running login task, so none of them
     * act after this activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.getInstance().log(TAG, "onDestroy");
        ButterKnife.unbind(WelcomeActivity.this);
        if (startHandler != null) startHandler.removeCallbacks(startRunnable);
        if (mZhuanTaiHandler != null) mZhuanTaiHandler.removeCallbacks(mZhuanTaiRunnable);
        if (countdownHandler != null) countdownHandler.removeCallbacks(countdownRunnable);

        if (loginTask != null) {
            loginTask.cancel(true);
            loginTask = null;
        }
    }

    /**
     * 消除物理键返回点击
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and never closes this screen, so it can only be left through one of the
        // navigation paths.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.getInstance().log(TAG, "onStop");
    }

    /**
     * Screen metrics are recorded only when the window has focus, since some data waits for the UI
     * controls to be fully built.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 一些页面的数据 需要在onWindowFocusChanged等待 UI控件 构造完毕再显示
        if (hasFocus) {
            initDeviceInfo();
        }
    }

    /**
     * Removes only the timed fallback exit; the progress-bar and swipe exits stay active.
     */
    public void cancelNavigation() {
        startHandler.removeCallbacks(startRunnable);
    }

    /**
     * Applies the settings reply only when it succeeded and carries a menu list. Otherwise the
     * MainApplication values are left as they were.
     */
    @Override
    public void showSwitchSet(boolean success, SystemSwitchSetBean data, String message) {
        try {
            if (success) {
                if (data != null && data.getListMenu() != null) {
                    // The shared menu list is cleared and refilled in place rather than replaced.
                    MainApplication.menuList.clear();
                    MainApplication.menuList.addAll(data.getListMenu());
                    // Copies the index-module setting from the reply into MainApplication.x.
                    MainApplication.x = data.getIndexModuleIsByTime();

                    // A null or empty domain copies the paired default; a given one is used.
                    if (data.getWebDomainUrl() == null || "".equals(data.getWebDomainUrl())) {
                        MainApplication.webUrl = MainApplication.F;
                    } else {
                        MainApplication.webUrl = data.getWebDomainUrl();
                    }
                    if (data.getResxDomainUrl() == null || "".equals(data.getResxDomainUrl())) {
                        MainApplication.resUrl = MainApplication.G;
                    } else {
                        MainApplication.resUrl = data.getResxDomainUrl();
                    }

                    if (data.getResxUploadDomainUrl() == null || "".equals(data.getResxUploadDomainUrl())) {
                        MainApplication.resUploadUrl = MainApplication.H;
                    } else {
                        MainApplication.resUploadUrl = data.getResxUploadDomainUrl();
                    }

                    // 微信域名为空时使用默认值
                    if (data.getWxWebDomainUrl() == null || "".equals(data.getWxWebDomainUrl())) {
                        MainApplication.C = MainApplication.I;
                    } else {
                        MainApplication.C = data.getWxWebDomainUrl();
                    }
                    LogUtil.getInstance().log(TAG, "" + MainApplication.menuList.size());
                }
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }
}
