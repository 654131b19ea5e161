/*
 * Settings screen that shows login-dependent items, the image cache size, the current version and
 * two on/off preferences, and reacts to taps on its rows. onCreate binds the views, registers with
 * EventBus, and then runs initView and initData, which fill those views and create the AutoUpdate
 * that CheckVersion later uses. onClick sends each tapped id to another activity, a clipboard
 * copy, a cache clear, a dialog, or one of the inner AsyncTasks. Those tasks do their work off the
 * main thread and update the screen in onPostExecute. A successful account cancellation chains
 * into LogOut. LogOut clears the login state, stops UdpHeartBeat, closes UdpSocketClient, posts
 * refresh events and closes the screen.
 */
package britenex.buddha.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.ChatSettingActivity;
import britenex.buddha.chat.UdpHeartBeat;
import britenex.buddha.chat.UdpSocketClient;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.update.AutoUpdate;
import britenex.buddha.update.UpdateDialog;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingAcitvity extends BaseActivity {
    private static final String TAG = "SettingAcitvity";
    @Bind(R.id.cancellation)
    LinearLayout cancellation;
    /**
     * Created in initData and read by CheckVersion on a background thread; it stays null if
     * initData throws before creating it.
     */
    public AutoUpdate autoUpdate;
    private DialogManage dialogManage;
    /**
     * Kept so that onDestroy can cancel them; each field holds only the most recently started task
     * of its kind, and LogOut tasks are never stored.
     */
    private AsyncTask checkVersionTask, cancelAccountTask;
    /**
     * Tap counter for the title and the flag that allows the one-time submit; both are used only
     * in the title_name case of onClick.
     */
    private int clickCount = 0;
    private boolean easterEggArmed = true;
    /**
     * Text from the cancel dialog's cause field, possibly empty, also passed as the only parameter
     * of UserCancel.
     */
    private String cancelCause = "";

    /**
     * 退出账号
     */
    @Bind(R.id.setting_quit)
    TextView mSettingQuit;
    /**
     * 缓存大小
     */
    @Bind(R.id.tv_cache_size)
    TextView tv_cache_size;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.setting_chat)
    LinearLayout mSettingChat;
    @Bind(R.id.setting_update)
    LinearLayout mSettingUpdate;
    @Bind(R.id.setting_clear)
    LinearLayout mSettingClear;
    @Bind(R.id.setting_weixin)
    LinearLayout mSettingWeixin;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.push_message_tip)
    TextView pushMessageTip;
    @Bind(R.id.push_message_layout)
    LinearLayout pushMessageLayout;
    @Bind(R.id.setting_customer_service)
    LinearLayout settingCustomerService;
    @Bind(R.id.user_agreement)
    LinearLayout userAgreement;
    @Bind(R.id.privacy_policy)
    LinearLayout privacyPolicy;
    /**
     * 当前版本Code
     */
    @Bind(R.id.update_code)
    TextView mUpdateCode;
    @Bind(R.id.recommended_tip)
    TextView mRecommendedTip;

    /**
     * Runs after initView in onCreate, once the bound fields exist. The quit item shows only for a
     * logged-in user. If AutoUpdate throws, the cache and version texts stay unset and the error
     * goes to ExCatch.
     */
    private void initData() {
        try {
            dialogManage = new DialogManage();
            if (UserInfo.isLogin()) {
                mSettingQuit.setVisibility(View.VISIBLE);
            } else {
                mSettingQuit.setVisibility(View.GONE);
            }

            autoUpdate = new AutoUpdate(this);
            tv_cache_size.setText(getCacheSizeText());
            mUpdateCode.setText(autoUpdate.getCurrentVersionText(this));
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Reuses the shared title bar with only the back arrow and the title; its two image slots and
     * its text slot are hidden.
     */
    private void initView() {
        mTitleName.setText(getString(R.string.readseting));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    /**
     * Returns an empty string if sizing throws, so the cache text can show blank instead of a
     * size.
     */
    private String getCacheSizeText() {
        try {
            // 直接计算缓存目录大小，保留两位小数
            long size = calculateSize(ImageLoadingManage.getImageCacheDir());
            // Truncates rather than rounds to two decimals. For example, 1,500,000 bytes gives
            // 150,000,000 / 1,048,576 = 143.05, cut to 143, then 1.43, shown as "1.43MB". Zero
            // bytes gives "0.0MB".
            return (int) (size * 1.0f * 100 / 1024 / 1024) * 1.0f / 100 + "MB";
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return "";
    }

    /**
     * Sums file lengths recursively through directories. A path whose listFiles returns null adds
     * 0, as happens for a missing or unreadable directory. An exception in one call is reported
     * and counts that subtree as 0, while its siblings are still summed.
     */
    private long calculateSize(File file) {
        try {
            long size = 0;
            if (file.isFile()) {
                return file.length();
            } else {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File child : files) {
                        size += calculateSize(child);
                    }
                }
            }
            return size;
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return 0;
    }

    /**
     * Reached only from the cancellation case of onClick, and only for a logged-in user.
     */
    public void showCancelDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_account, null);
        dialog.setContentView(view);
        TextView againThinkView = (TextView) view.findViewById(R.id.again_think);
        TextView submitView = (TextView) view.findViewById(R.id.submit_cancellation);
        final EditText causeEdit = (EditText) view.findViewById(R.id.cancellation_cause);
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d); //获取屏幕尺寸
        // A 1080-pixel-wide screen gives 864; the width is applied only when the dialog has a
        // window.
        double value = d.widthPixels * 0.8;   //宽度为屏幕的0.8
        int width = (int) value;
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
            p.width = width;
            dialogWindow.setAttributes(p);
        }

        // Closing the dialog this way sends nothing and leaves cancelCause as it was.
        againThinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The cause is stored and handed to UserCancel. Its task is kept in
                // cancelAccountTask so onDestroy can cancel it. Each task runs on a newly created
                // cached thread pool.
                cancelCause = causeEdit.getText().toString();
                cancelAccountTask = new UserCancel().executeOnExecutor(Executors.newCachedThreadPool(), cancelCause);
            }
        });
        dialog.show();
    }

    /**
     * Single handler for the 13 clickable ids wired in the ViewBinder. An exception in any branch
     * is reported to ExCatch rather than propagated.
     */
    @OnClick({R.id.setting_chat, R.id.setting_update, R.id.setting_clear, R.id.setting_quit, R.id.setting_weixin,
            R.id.title_back, R.id.title_name, R.id.push_message_layout, R.id.recommended_layout, R.id.setting_customer_service,
            R.id.user_agreement, R.id.privacy_policy, R.id.cancellation})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                // --- 设置项 ---
                case R.id.title_back:
                    finish();
                    break;
                case R.id.setting_chat:
                    startActivity(new Intent(SettingAcitvity.this, ChatSettingActivity.class));
                    break;
                case R.id.setting_update:
                    //用于检查版本的asynctask
                    checkVersionTask = new CheckVersion().executeOnExecutor(Executors.newCachedThreadPool(), "");
                    break;
                case R.id.setting_weixin:
                    ClipboardManager weChatManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Copies a fixed text to the clipboard and confirms with a toast; the
                    // customer-service case below does the same with its own text.
                    weChatManager.setPrimaryClip(ClipData.newPlainText(null, "demo_wechat"));
                    showToast(getString(R.string.dynamic_copy_success));
                    break;
                case R.id.privacy_policy:
                    // The address is HttpConstant.D followed by this package's code, and the same
                    // string goes in as both URL arguments; the user agreement case builds its
                    // address the same way from HttpConstant.C.
                    String url = HttpConstant.D + PackageJudgeUtil.getPackageCode(this);
                    CommonWebActivity.start(this, getString(R.string.privacy_protocol), url,url, false, false);
                    break;
                case R.id.setting_clear:
                    ImageLoadingManage.clearImageCache();
                    Toast.makeText(SettingAcitvity.this, getString(R.string.clear_complete), Toast.LENGTH_SHORT).show();
                    // Set directly instead of measuring again; it matches what getCacheSizeText
                    // returns for zero bytes.
                    tv_cache_size.setText("0.0MB");
                    break;
                case R.id.setting_customer_service:
                    ClipboardManager customerManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    customerManager.setPrimaryClip(ClipData.newPlainText(null, "demo_service"));
                    showToast(getString(R.string.dynamic_copy_success));
                    break;
                case R.id.setting_quit:
                    /*显示退出框*/
                    dialogManage.showLogoutDialog(SettingAcitvity.this, new DialogManage.OnBtnTypeListener() {
                        @Override
                        public void onClick(int type) {
                            // Only type 11 starts a LogOut task; any other type returned by the
                            // dialog does nothing here.
                            switch (type) {
                                case 11:// 确认
                                    new SettingAcitvity.LogOut().executeOnExecutor(Executors.newCachedThreadPool(), "");
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    break;
                case R.id.title_name:
                    //点击标题栏累计 5 次时调用 ExCatch.submit() 并提示提交成功（仅触发一次）
                    clickCount++;
                    // Every click after the action has fired closes the screen instead.
                    if (clickCount >= 5 && easterEggArmed) {
                        // Cleared before submitting, so this branch cannot run again even though
                        // clickCount keeps rising past 5. Trace: taps 1 to 4 match neither branch,
                        // tap 5 submits, tap 6 finishes.
                        easterEggArmed = false;
                        ExCatch.submit();
                        Toast.makeText(SettingAcitvity.this, getString(R.string.information_commit_success), Toast.LENGTH_SHORT).show();
                    } else if (!easterEggArmed) {
                        finish();
                    }
                    break;
                                case R.id.push_message_layout:
                    startActivity(new Intent(this, PushMessageSettingActivity.class));
                    break;
                case R.id.user_agreement:
                    String url2 = HttpConstant.C + PackageJudgeUtil.getPackageCode(this);
                    CommonWebActivity.start(this, getString(R.string.user_protocol), url2, url2, false, false);
                    break;
                case R.id.recommended_layout:
                    startActivity(new Intent(this, RecommendActivity.class));
                    break;
                case R.id.cancellation:
                    // A logged-out user gets a toast and is sent to LoginActivity instead of
                    // seeing the dialog; this screen stays open underneath.
                    if (UserInfo.isLogin()) {
                        showCancelDialog();
                    } else {
                        Toast.makeText(SettingAcitvity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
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
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView and come before initView and initData, which
        // read the bound fields. Registering makes the @Subscribe methods below receive events
        // until onDestroy unregisters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields. A task cancelled with cancel(true) before it finishes
        // gets onCancelled instead of onPostExecute, so it does not touch the screen afterwards.
        // LogOut tasks are not held here and keep running.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (checkVersionTask != null) {
            checkVersionTask.cancel(true);
            checkVersionTask = null;
        }

        if (cancelAccountTask != null) {
            cancelAccountTask.cancel(true);
            cancelAccountTask = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            // Type 334 applies the Locale carried in the content, if there is one, and then
            // recreates the screen so its texts reload. Type 346 only recreates, and other types
            // are ignored. Content that is not a Locale throws ClassCastException, which is only
            // printed.
            if (334 == (msg.getType())) {//语言修改
                if ((Locale) msg.getContent() != null) {
                    Utils.changeLanguage(this, (Locale) msg.getContent());//更新语言配置
                }
                this.recreate();
            } else if (346 == msg.getType()) {
                this.recreate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both preferences are read again on every resume, so a change made while another screen
        // was on top shows on return. An unset key counts as true and displays as open.
        boolean isPush = (boolean) SpUtil.getBoolean(this, "push_message_setting", true);
        if (isPush) {
            pushMessageTip.setText(getString(R.string.open));
        } else {
            pushMessageTip.setText(getString(R.string.not_open));
        }

        //推荐动态设置
        boolean isSetting = (boolean) SpUtil.getBoolean(this, "recommend_setting", true);
        if (isSetting) {
            mRecommendedTip.setText(getString(R.string.open));
        } else {
            mRecommendedTip.setText(getString(R.string.not_open));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 音乐事件，此处不做处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicEventBusMessage event) {
    }

    /**
     * Sends the cause in params[0] and returns the Boolean result, or null when the call throws.
     * Only TRUE counts as success, which shows a toast and starts LogOut to clear the local
     * session; null and FALSE both show the failure toast.
     */
    private class UserCancel extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                DataHandle<Boolean> appCall = new DataHandle<>(false);
                AppCall call = AppCallPost.UserCancel(params[0]);
                appCall = appCall.appCallPost(call, new TypeToken<Boolean>() {
                }.getType());
                return appCall.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result != null && result) {
                Toast.makeText(SettingAcitvity.this, getString(R.string.cancellation_success), Toast.LENGTH_SHORT).show();
                //退出账号
                LogOut logOut = new LogOut();
                logOut.executeOnExecutor(Executors.newCachedThreadPool(), "");

            } else {
                Toast.makeText(SettingAcitvity.this, getString(R.string.cancellation_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 操作类：退出登录
     */
    class LogOut extends AsyncTask<String, String, Integer> {
        /**
         * Filled only on the 10002 path and shown as that case's toast.
         */
        String errorMessage = "";

        @Override
        protected Integer doInBackground(String... strings) {
            // Maps the outcome to a code: 10001 for an empty Error, 10002 for a non-empty Error
            // kept in errorMessage, 10003 when no call comes back, and 10004 when something
            // throws.
            try {
                // Reset before the logout call, so it happens whatever the outcome.
                SpUtil.putInt(SettingAcitvity.this, "CollectionLifoId", 0);
                AppCall call = User.logOut();
                if (call != null) {
                    if ("".equals(call.Error)) {
                        return 10001;
                    } else {
                        errorMessage = call.Error;
                        return 10002;
                    }
                }
                return 10003;
            } catch (Exception e) {
                ExCatch.handle(e);
                return 10004;
            }
        }

        @Override
        protected void onPostExecute(Integer resultData) {
            super.onPostExecute(resultData);
            try {
                // Only 10001 clears state and closes the screen. 10002 shows the call's Error
                // text. 10003 and 10004 show nothing and the screen stays open.
                if (10001 == resultData) {//退出成功
                    Toast.makeText(SettingAcitvity.this, getString(R.string.account_login_out), Toast.LENGTH_SHORT).show();
                    // userInfo is cleared before isLogin is checked, so the quit item's visibility
                    // follows the cleared state. The null checks cover a run after onDestroy has
                    // unbound the views, since LogOut is not cancelled there.
                    MainApplication.userInfo = null;
                    if (UserInfo.isLogin()) {
                        if (mSettingQuit != null) {
                            mSettingQuit.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mSettingQuit != null) {
                            mSettingQuit.setVisibility(View.GONE);
                        }
                    }
                    // The stored token is emptied through this activity. Then loginToken is
                    // emptied and saved again through the application context.
                    PreferencesUtils.setToken(SettingAcitvity.this, "");
                    // The heartbeat is stopped before its socket client is closed.
                    UdpHeartBeat udpHeartBeat = UdpHeartBeat.getInstance(SettingAcitvity.this);
                    udpHeartBeat.stop();
                    UdpSocketClient udpSocketClient = UdpSocketClient.getInstance(SettingAcitvity.this);
                    udpSocketClient.close();
                    MainApplication.loginToken = "";
                    PreferencesUtils.setToken(MainApplication.appContext, MainApplication.loginToken);
                    //退出后通知刷新
                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(83));
                    EventBus.getDefault().post(new EventBusMessage(80));
                    // Also ends the flow started by a successful UserCancel, since that task
                    // chains into LogOut.
                    SettingAcitvity.this.finish();
                } else if (10002 == resultData) {
                    Toast.makeText(SettingAcitvity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * 检查版本更新操作类
     */
    class CheckVersion extends AsyncTask<String, Integer, Integer> {
        @Override
        protected Integer doInBackground(String... strings) {
            try {
                // An exception is reported and becomes 0, so a failed check is handled like a zero
                // result in onPostExecute.
                return autoUpdate.checkUpdate();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer resultData) {
            super.onPostExecute(resultData);
            try {
                // Only a positive value opens UpdateDialog with AutoUpdate.newVersionName and updateContent.
                // Zero or a negative value shows the DialogManger dialog with the same text as
                // mUpdateCode.
                if (resultData > 0) {
                    UpdateDialog updateDialog = new UpdateDialog();
                    // Name and content come from static fields of AutoUpdate; concatenating with
                    // "" makes each argument a String and turns a null into the text "null".
                    updateDialog.show(SettingAcitvity.this, "" + AutoUpdate.newVersionName, "" + AutoUpdate.updateContent);
                } else {
                    DialogManger.getInstance().showLatestVersionDialog(SettingAcitvity.this, autoUpdate.getCurrentVersionText(SettingAcitvity.this));
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

}
