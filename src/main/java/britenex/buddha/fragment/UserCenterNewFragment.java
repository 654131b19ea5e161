/*
 * Builds the user-centre ("me") screen and keeps it in step with the logged-in user held in the
 * shared static MainApplication.userInfo. onCreateView picks one of two layouts by package flavour
 * and binds views. onViewCreated then runs initView, which hides or swaps rows per flavour, and
 * initData, which registers for EventBus and creates the DAOs and presenters. Background
 * AsyncTasks started from onResume, onHiddenChanged and EventBus messages fetch the user, switch
 * settings and counts. They write the result into MainApplication.userInfo or the views, and
 * refreshUserView repaints everything from that shared object. onDestroyView undoes the binding
 * and registration and cancels the stored tasks, so their onPostExecute cannot run against unbound
 * views.
 */
package britenex.buddha.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.ActivityAreaActivity;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.activity.HelpHomeActivity;
import britenex.buddha.activity.MallHtmlActivity;
import britenex.buddha.activity.MyCollectionsActivity;
import britenex.buddha.activity.SafetySettingAcitvity;
import britenex.buddha.activity.SettingAcitvity;
import britenex.buddha.activity.SuggestActivity;
import britenex.buddha.activity.UserDataActivity;
import britenex.buddha.activity.WebUrlActivity;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.address.AddressManagementActivity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Question;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.base.WebCommonActivity;
import britenex.buddha.buddhism_test.BuddhismTestActivity;
import britenex.buddha.card.activity.BlessingCardWeb;
import britenex.buddha.center.activity.TicketHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.chat.MessageHomeActivity;
import britenex.buddha.classRoom.CenterMyCourseActivity;
import britenex.buddha.classRoom.ClassRoomActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.dynamics.activity.UserDynamicActivity;
import britenex.buddha.dynamics.interf.DynamicNoticeV;
import britenex.buddha.dynamics.presenter.DynamicNoticePresenter;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoUserAddressApiBean;
import britenex.buddha.entity.DtoUserDetail;
import britenex.buddha.entity.DynamicUnreadModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.light.activity.LightMyRecordActivity;
import britenex.buddha.light.activity.VirtualLightMyRecordActivity;
import britenex.buddha.login.activity.AuthenticationActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.activity.MasterAuthActivity;
import britenex.buddha.master.activity.TempleAuthActivity;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.member.MemberActivity;
import britenex.buddha.member.MemberRulesActivity;
import britenex.buddha.merit.MeritNewActivity;
import britenex.buddha.update.AutoUpdate;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.GuideDialog;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.RedDotTextView;
import britenex.buddha.webView.ProtocloActivity;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meetsl.scardview.SCardView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifImageView;

/**
 * 个人中心(我)
 */
public class UserCenterNewFragment extends BaseFragment implements DynamicNoticeV, ICapitalPayV,
    ISystemSwitchSetV{

    private static final String TAG = "UserCenterFragment";
    /**
     * Holds the tip dialog currently shown by showTipDialog; its button dismisses it and sets this
     * back to null, and each new call replaces it.
     */
    private GCDialog gcDialog;

    //创建翻页控制
    private int pageIndex = 1;
    private int pageSize = 15;
    @Bind(R.id.nav_is_login)
    LinearLayout isLogin;
    /**
     * Shown instead of isLogin whenever refreshUserView finds no logged-in user.
     */
    @Bind(R.id.nav_un_login)
    LinearLayout unLogin;
    /**
     * In the logged-out state refreshUserView loads the default face drawable here through a
     * circular transform.
     */
    @Bind(R.id.no_login_img)
    ImageView noLoginImg;
    @Bind(R.id.nav_login_reg)
    LinearLayout mNavLoginReg;

    /**每日签到**/
    @Bind(R.id.user_sign_btn)
    ImageButton mSignBtn;
    /**
     * Repainted from the current user's face through ImageLoadingManage.loadUserFace on every
     * logged-in refresh, in both layouts.
     */
    @Bind(R.id.nav_userPhoto)
    ImageView user_Photo;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    /**
     * Mirrors mNavGongdeCount: negative merit is shown as "0", and the text is cleared to empty
     * when the user is logged out.
     */
    @Bind(R.id.tv_user_merit_value)
    TextView mUserMeritValue;
    @Bind(R.id.user_data_dynamic_layout)
    LinearLayout mUserDataDynamicLayout;
    @Bind(R.id.user_data_dynamics)
    TextView mUserDataDynamicTv;
    /**
     * refreshUserView shows this for a logged-in user and hides it otherwise, although initView
     * hides it first for most package flavours.
     */
    @Bind(R.id.user_center_data_layout)
    LinearLayout mUserDataLayout;
    /**通知红点**/
    @Bind(R.id.main_dynamic_message_tip)
    View mRedTipView;
    /**
     * Unread chat badge; refreshChatTip only changes it on the new-centre package, and every other
     * flavour leaves it as initView set it.
     */
    @Bind(R.id.main_chatmessagered)
    RedDotTextView mChatTipView;

    /**城市*/
    @Bind(R.id.nav_city)
    TextView mNavCity;
    /**
     * Shows the age computed from the birthday, or is hidden when the birthday string is empty.
     */
    @Bind(R.id.nav_age)
    TextView mNavAge;
    @Bind(R.id.nav_user_qrcode)
    ImageView mUserQrCode;
    @Bind(R.id.nav_city_ico)
    ImageView mNavCityIco;

    /**导航标题栏**/
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.status_bar_fix)
    View mStartBarView;

    /**
     * On the new-centre package this shows the message-home icon, and a click opens
     * MessageHomeActivity or the login screen.
     */
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    /**
     * Both authentication badges are hidden on every logged-in refresh.
     */
    @Bind(R.id.nav_master_authentication)
    ImageView mNavAuthentication;
    @Bind(R.id.nav_master_authentication1)
    ImageView mNavMasterAuthentication1;

    /**
     * Shown only for the two hard-coded user codes checked in initData. It is made INVISIBLE,
     * which keeps its space, for any other logged-in user.
     */
    @Bind(R.id.land_weburl_layout)
    RelativeLayout mLandWeburlLayout;

    /**安全设置**/
    @Bind(R.id.land_authentication_layout)
    RelativeLayout mLandAuthenticationLayout;
    @Bind(R.id.land_authentication_iv)
    ImageView mLandAuthenticationIv;
    @Bind(R.id.land_authentication_type)
    TextView mLandAuthenticationType;

    /**地址管理**/
    @Bind(R.id.land_chat_layout)
    RelativeLayout mLandChatLayout;
    @Bind(R.id.land_chat_iv)
    ImageView mLandChatIv;

    /**
     * Clicking this row does not start an activity; it posts EventBusMessage(432) for other
     * subscribers.
     */
    @Bind(R.id.land_suggest_layout)
    RelativeLayout landSuggestLayout;

    /**钱包**/
    @Bind(R.id.land_all_wallet_layout)
    LinearLayout mLandAllWalletLayout;
    /**
     * Visibility is decided by showSwitchSet from the pay switch and login state; initView starts
     * it hidden.
     */
    @Bind(R.id.land_wallet_layout)
    RelativeLayout mLandWalletLayout;
    /**下载链接**/
    @Bind(R.id.land_download_layout)
    RelativeLayout mLandDownLoadLayout;
    /**
     * Text comes from the switch settings' upgrade title, or R.string.download_sqy when that title
     * is empty.
     */
    @Bind(R.id.upgrade_title)
    TextView mUpgradeTitle;
    /**帮助中心**/
    @Bind(R.id.land_help_layout)
    RelativeLayout mLandHelpLayout;
    @Bind(R.id.land_help_iv)
    ImageView mLandHelpIv;
    @Bind(R.id.land_help_type)
    TextView mLandHelpType;
    /**推荐好友**/
    @Bind(R.id.land_invited_layout)
    RelativeLayout mLandInvitedLayout;
    @Bind(R.id.land_invited_iv)
    ImageView mLandInvitedIv;
    @Bind(R.id.land_invited_type)
    TextView mLandInvitedType;
    /**
     * Hidden by the layout unless initView takes the fans-count package branch, which makes this
     * and the focus count visible.
     */
    @Bind(R.id.nav_ll_fans_count)
    LinearLayout mNavLlFansCount;
    @Bind(R.id.nav_ll_focus_count)
    LinearLayout mNavLlFocusCount;

    //个人中心数据变量
    private AsyncTask<Void,Void,DtoUserDetail> userInfoTask;//获取用户详细
    /**
     * Cancelled and cleared in onDestroyView along with the other stored tasks.
     */
    private AsyncTask<Void,Void,List<DtoUserAddressApiBean>> addressTask; //获取收件地址数据列表
    private GuideDialog guideDialog;
    @Bind(R.id.vip)
    TextView vip;
    @Bind(R.id.is_vip)
    LinearLayout isVip;
    @Bind(R.id.join_vip)
    LinearLayout joinVip;
    /**
     * One-shot guard so MainApplication.vipManager.onVipLogin runs at most once per fragment
     * instance, however often refreshUserView repaints.
     */
    private boolean vipHandled = false;
    @Bind(R.id.nav_message)
    TextView text_message;
    @Bind(R.id.nav_user_name)
    TextView text_name;
    @Bind(R.id.nav_focus_count)
    TextView text_focus;
    @Bind(R.id.nav_fans_count)
    TextView text_fans;
    @Bind(R.id.nav_sex)
    View user_sex;
    @Bind(R.id.title_right_bg)
    ImageView titleRightBg;
    /**
     * Started each time the fragment becomes visible in onHiddenChanged; its onPostExecute always
     * ends in refreshUserView.
     */
    private AsyncTask<String, String, Integer> loginTask;
    /**
     * Created in initData; refreshChatTip reads the unread count through it, so it must exist
     * before that call.
     */
    private ChatMessageDao chatMessageDao;
    @Bind(R.id.taobao_mall)
    RelativeLayout taobaoMall;
    @Bind(R.id.nav_ll_gongde_count)
    LinearLayout mNavLlGongdeCount;
    @Bind(R.id.nav_gongde_count)
    TextView mNavGongdeCount;
    /**
     * Created in initData; notices are requested on visibility changes and on EventBus type 277,
     * and the results arrive in the empty onDynamicNoticeResult.
     */
    private DynamicNoticePresenter dynamicNoticePresenter;
    /**
     * requestSwitchSet delivers its answer to showSwitchSet; it is requested once in initData and
     * again on every refreshUserView.
     */
    private SystemSwitchSetPresenter systemSwitchPresenter;
    @Bind(R.id.user_choujiang)
    GifImageView userChoujiang;
    @Bind(R.id.contact_customer)
    ImageView contactCustomer;
    /**
     * Holds the latest GetIsOpenGetPrize run; refreshUserView cancels the previous one before
     * starting the next, so only one result is painted per refresh.
     */
    private AsyncTask openPrizeTask;

    /**
     * Domestic row block; every flavour branch in initView except the first and the fans-count one
     * hides it and shows seaGdrsCommonUser instead.
     */
    @Bind(R.id.gdrs_commom_user)
    LinearLayout gdrsCommomUser;
    //认证类型选择弹窗
    private Dialog masterDialog;
    //海外版专用的个人中心布局
    @Bind(R.id.sea_gdrs_common_user)
    LinearLayout seaGdrsCommonUser;
    /**
     * Set by EventBus type 329 and written onto each freshly fetched user in GetUserInfoAllPost.
     * Once set, it keeps overriding the server's real name on later fetches too.
     */
    private String realName = "";
    /**
     * Starts empty, so a download click does nothing until GetIsOpenGetPrize stores the server's
     * upgrade URL.
     */
    private String upgradeUrl = "";
    private String upgradeTitle = "";

    /**
     * Created once per view in initData, separate from updateDownloader, which serves the download
     * row.
     */
    public AutoUpdate autoUpdater;
    /**
     * Created lazily on the first download click and reused after that, so a click while
     * isDownloading is true does not start a second download.
     */
    private AutoUpdate updateDownloader;

    /**
     * Request code compared in onActivityResult together with a non-null result Intent.
     */
    public static final int REQUEST_CODE_LOGIN = 111;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    /**
     * Given a fully transparent background in initView (ARGB 00000000).
     */
    @Bind(R.id.relative_layout)
    RelativeLayout relativeLayout;



    /**
     * Sender name given to the ChatMessageBean when the helper chat is opened from online_img or
     * the exam row.
     */
    private String serviceName = "小帮手";
    /**
     * Face image path given to the same helper ChatMessageBean.
     */
    private String avatarPath = "/Media/user/a3cf2f1e4f7c41c0bdf3dfbbf7e083a9.jpg";
    /**
     * Looked up with findViewById rather than ButterKnife, so the field stays null if the inflated
     * layout lacks the id.
     */
    private TextView lightVouchersView;
    /**
     * Shows the available money divided by 100 when onCapitalUserLoaded succeeds.
     */
    private TextView sweetVouchersView;
    /**
     * Shows how many coupons GetLightRankTask received, or "0" for an empty list.
     */
    private TextView luckyDrawVouchersView;
    /**
     * The header, card view and member tag are looked up only for the new-centre layout and stay
     * null otherwise. For that reason every use of them is guarded by isNewCenterPackage.
     */
    private LinearLayout headerLayout;
    private CityDao cityDao;
    private SCardView scardView;
    private ImageView memberTagView;
    /**
     * Recreated on every onResume; its loadCapitalUser answer arrives in onCapitalUserLoaded.
     */
    private CapitalPayPresenter capitalPayPresenter;

    /**
     * Builds a one-button GCDialog with the common tip title and the given message, and shows it
     * if the builder chain returned a dialog.
     */
    private void showTipDialog(String message) {
        gcDialog = new GCDialog(getActivity()).loadLayout(R.layout.gcdialog_normal)
            .setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
            .setText(R.id.gcdialog_text2, message)
            .setText(R.id.gcdialog_btn, getString(R.string.know))
            .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field may already have been cleared, so a second tap on the button does
                    // not dismiss twice.
                    if (gcDialog != null) {
                        gcDialog.dismissCancel();
                        gcDialog = null;
                    }
                }
            });
        if (gcDialog != null) {
            gcDialog.show();
        }
    }

    /**
     * Updates the unread badge only on the new-centre package. With a logged-in user, a count of 3
     * shows "3" and a count of 0 hides the badge; without one, the badge is hidden.
     */
    private void refreshChatTip(){
        if (PackageJudgeUtil.isNewCenterPackage(getContext())){
            if (UserInfo.isLogin()) {
                // Counts unread messages stored for the current user's code only.
                long count = chatMessageDao.getUnreadCount(MainApplication.userInfo.getCode());
                if (count != 0) {
                    mChatTipView.setText(count + "");
                    mChatTipView.setVisibility(View.VISIBLE);
                }else{
                    mChatTipView.setVisibility(View.GONE);
                }
            }else {
                mChatTipView.setVisibility(View.GONE);
            }
        }
    }

    //刷新页面上的用户信息
    private void refreshUserView() {
        // Any exception stops the rest of the repaint and is handed to ExCatch.handle instead of
        // reaching the caller.
        try {
            // Re-requested on every repaint because showSwitchSet shows or hides the wallet rows
            // by login state, which may have just changed.
            systemSwitchPresenter.requestSwitchSet();
            if (UserInfo.isLogin()) {
                isLogin.setVisibility(View.VISIBLE);
                unLogin.setVisibility(View.GONE);
                mUserDataLayout.setVisibility(View.VISIBLE);
                text_name.setText(MainApplication.userInfo.getName());
                if (MainApplication.userInfo != null) {
                    // A classId other than 0 shows the member entry isVip and hides the joinVip
                    // prompt; 0 does the opposite.
                    if (MainApplication.userInfo.getClassId()!=0){ //判断是不是VIP
                        isVip.setVisibility(View.VISIBLE);
                        joinVip.setVisibility(View.GONE);
                    }else{
                        isVip.setVisibility(View.GONE);
                        joinVip.setVisibility(View.VISIBLE);
                    }
                }
                // Counts of zero or below are shown as "0", so a value of -1 displays "0" and a
                // value of 12 displays "12".
                if (MainApplication.userInfo.getStarsCount() > 0) {
                    text_focus.setText(MainApplication.userInfo.getStarsCount() + "");
                }else {
                    text_focus.setText("0");
                }
                if (MainApplication.userInfo.getFansCount() > 0) {
                    text_fans.setText(MainApplication.userInfo.getFansCount() + "");
                }else {
                    text_fans.setText("0");
                }

                // Negative merit is clamped for display: -5 shows "0" in both merit views, while
                // 120 shows "120".
                if (MainApplication.userInfo.getMerit()<0){
                    mNavGongdeCount.setText("0");
                    mUserMeritValue.setText("0");
                }else{
                    mNavGongdeCount.setText(MainApplication.userInfo.getMerit() + "");
                    mUserMeritValue.setText(MainApplication.userInfo.getMerit() + "");
                }

                mUserDataDynamicTv.setText("" + MainApplication.userInfo.getDynamicCount());

                int cityId = MainApplication.userInfo.getCityId();
                // A cityId of 0 means no city, and both the name and the icon are hidden. Any
                // other id is looked up through cityDao; the icon stays hidden either way.
                if (cityId == 0) {
                    mNavCity.setVisibility(View.GONE);
                    mNavCityIco.setVisibility(View.GONE);
                }else{
                    String cityName = cityDao.getCityName(cityId);
                    mNavCity.setText(cityName);
                    mNavCity.setVisibility(View.VISIBLE);
                    mNavCityIco.setVisibility(View.GONE);
                }

                String birthDay = MainApplication.userInfo.getBirthday();
                if(TextUtils.isEmpty(birthDay)){
                    mNavAge.setVisibility(View.GONE);
                }else{
                    // Age comes from today's date formatted with DateUtil.DATE_FORMAT and the
                    // stored birthday string, then the R.string.sui suffix is appended.
                    int age = DateUtil.getAge(DateUtil.getCurrentDate(DateUtil.DATE_FORMAT), birthDay);
                    mNavAge.setText(age + getString(R.string.sui));
                    mNavAge.setVisibility(View.VISIBLE);
                }

                // The new-centre layout also swaps the header background and shows the member tag
                // for a nonzero classId; the other layout only reloads the face.
                if (PackageJudgeUtil.isNewCenterPackage(getContext())){
                    ImageLoadingManage.loadUserFace(user_Photo);
                    headerLayout.setBackgroundResource(R.drawable.center_bg);
                    if (MainApplication.userInfo.getClassId()!=0){
                        memberTagView.setVisibility(View.VISIBLE);
                    }else {
                        memberTagView.setVisibility(View.GONE);
                    }
                }else {
                    ImageLoadingManage.loadUserFace(user_Photo);
                }
                // Only an exact empty string shows the "click to edit" hint; a null signature
                // takes the else branch.
                if ("".equals(MainApplication.userInfo.getSignFaith())) {
                    text_message.setText(getString(R.string.click_for_edit_sign));
                } else {
                    text_message.setText(MainApplication.userInfo.getSignFaith());
                }
                // The two flavours use different icon sets from SexUtil for the same sex flag.
                if (PackageJudgeUtil.isNewCenterPackage(getContext())){
                    user_sex.setBackgroundResource(SexUtil.getSexIconNew(MainApplication.userInfo.isSex()));
                }else {
                    user_sex.setBackgroundResource(SexUtil.getSexIcon(MainApplication.userInfo.isSex()));
                }
                mNavAuthentication.setVisibility(View.GONE);
                mNavMasterAuthentication1.setVisibility(View.GONE);
                // Fires the VIP login hook when isVip is at least 1, and only the first time this
                // instance sees such a user.
                if (MainApplication.userInfo.getIsVip()>= 1 && !vipHandled) {
                    MainApplication.vipManager.onVipLogin();
                    vipHandled = true;
                }
            }else {
                // Logged-out state: swaps the two header blocks and, on the new-centre package,
                // uses the logged-out header background.
                isLogin.setVisibility(View.GONE);
                unLogin.setVisibility(View.VISIBLE);
                if (PackageJudgeUtil.isNewCenterPackage(getContext())){
                    headerLayout.setBackgroundResource(R.drawable.no_login_bg);
                }
                mUserDataLayout.setVisibility(View.GONE);
                // The member badge, the join prompt and the merit lie outside those two layouts.
                isVip.setVisibility(View.GONE);
                joinVip.setVisibility(View.GONE);
                mUserMeritValue.setText("");
                ImageLoadingManage.loadImageResource(getContext(), R.drawable.default_face_img, noLoginImg, new GlideCircleTransform(getContext()));
            }
            // The previous switch-settings task is cancelled before a new one starts on a freshly
            // created cached thread pool.
            if (openPrizeTask != null) {
                openPrizeTask.cancel(true);
            }
            openPrizeTask= new GetIsOpenGetPrize().executeOnExecutor(Executors.newCachedThreadPool());
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    //注册成功后的奖励提示弹窗
    private void showRegisterRewardDialog(){
        // Shown for EventBus type 58. Confirming opens TicketHomeActivity with typeId 2 when
        // logged in, or the login screen with a toast; cancelling does nothing.
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(),
                getString(R.string.register_success),
                getString(R.string.reward_everyday_get_register), getString(R.string.reward_everyday_get_use_later),
                getString(R.string.reward_everyday_get_use));
        confirmDialog.setConfirmClickListener(new ConfirmClicklistener() {
            @Override
            public void onClick(boolean confirm) {
                if (confirm){
                    if (UserInfo.isLogin()) {
                        startActivity(new Intent(getContext(), TicketHomeActivity.class)
                            .putExtra("typeId",2));
                    }else {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        showToast(getString(R.string.no_login));
                    }
                }
            }
        });
        confirmDialog.show();
    }


    //初始化数据
    private void initData() {
        // Paired with the unregister in onDestroyView; greenrobot EventBus throws if the same
        // subscriber registers twice, so initData must run once per view.
        EventBus.getDefault().register(this);

        autoUpdater = new AutoUpdate(getContext());
        cityDao = CityDao.getInstance(getContext());
        chatMessageDao = new ChatMessageDao(getContext());
        refreshChatTip();

        dynamicNoticePresenter = new DynamicNoticePresenter(getContext(), this);

        // The sign button is drawn as selected when the stored last sign-in time falls on today;
        // the default of 0 means no sign-in is stored and leaves it unselected.
        if (DateUtil.isToday(SpUtil.getLong(getContext(), "sign_everyday_time_last", 0L))){
            mSignBtn.setSelected(true);
        }else {
            mSignBtn.setSelected(false);
        }

        // Switch settings are requested here once at creation; refreshUserView requests them again
        // later.
        systemSwitchPresenter = new SystemSwitchSetPresenter(getContext(), this);
        systemSwitchPresenter.requestSwitchSet();

        // Only logged-in users with one of these two fixed codes see the web URL row; when logged
        // out, its visibility stays as the layout declares it.
        if (UserInfo.isLogin() && MainApplication.userInfo != null){
            if (MainApplication.userInfo.getCode().equals("V3lFMjVOYTRzaUJx") || MainApplication.userInfo.getCode().equals(
                    "ak9HUlBRNktONDJW")){
                mLandWeburlLayout.setVisibility(View.VISIBLE);
            }else{
                mLandWeburlLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Hides the wallet, download, title-right and red-tip views first, then adjusts by flavour.
     * The flavour checks run in order and only the first match applies, so a package matching two
     * predicates gets the earlier branch.
     */
    private void initView() {
        mLandWalletLayout.setVisibility(View.GONE);
        mLandAllWalletLayout.setVisibility(View.GONE);
        mLandDownLoadLayout.setVisibility(View.GONE);
        titleRightBg.setVisibility(View.GONE);
        isLogin.setVisibility(View.GONE);
        mRedTipView.setVisibility(View.GONE);
        relativeLayout.setBackgroundColor(Color.parseColor("#00000000"));

        /**适应不同包名UI适配**/
        if (PackageJudgeUtil.isUpgradePackage(getContext()) || PackageJudgeUtil.isSimpleCenterPackage(getContext()) || PackageJudgeUtil.isPlainCenterPackage(getContext())){
            mLandDownLoadLayout.setVisibility(View.GONE);
            mChatTipView.setVisibility(View.GONE);
            mTitleName.setText(getString(R.string.user_center));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setImageResource(R.drawable.addwork_setting);
            mTitleText1.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mUserDataLayout.setVisibility(View.GONE);
            mTitleBack.setVisibility(View.GONE);
        }else if (PackageJudgeUtil.isNoLotteryPackage(getContext()) || PackageJudgeUtil.isNoChatPackage(
            getContext())){
            mLandDownLoadLayout.setVisibility(View.GONE);
            mChatTipView.setVisibility(View.GONE);
            mTitleName.setText(getString(R.string.user_center));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setImageResource(R.drawable.addwork_setting);
            userChoujiang.setVisibility(View.GONE);
            mTitleText1.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mUserDataLayout.setVisibility(View.GONE);
            mTitleBack.setVisibility(View.GONE);
            mLandChatLayout.setVisibility(View.GONE);
            landSuggestLayout.setVisibility(View.GONE);
            gdrsCommomUser.setVisibility(View.GONE);
            seaGdrsCommonUser.setVisibility(View.VISIBLE);
        }else if (PackageJudgeUtil.isNewCenterPackage(getContext())){
            gdrsCommomUser.setVisibility(View.GONE);
            seaGdrsCommonUser.setVisibility(View.VISIBLE);
            mLandDownLoadLayout.setVisibility(View.GONE);
            mTitleBack.setImageResource(R.drawable.message_home_icon);
            mTitleBack.setVisibility(View.VISIBLE);
            mChatTipView.setVisibility(View.GONE);
            scardView.setVisibility(View.GONE);
            mTitleName.setText(getString(R.string.user_center));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setImageResource(R.drawable.addwork_setting);
            mTitleText1.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mUserDataLayout.setVisibility(View.GONE);
        }else if (PackageJudgeUtil.isSeaCenterPackage(getContext())){
            gdrsCommomUser.setVisibility(View.GONE);
            seaGdrsCommonUser.setVisibility(View.VISIBLE);
            mChatTipView.setVisibility(View.GONE);
            mTitleName.setText(getString(R.string.user_center));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setImageResource(R.drawable.addwork_setting);
            mLandDownLoadLayout.setVisibility(View.GONE);
            mTitleText1.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mUserDataLayout.setVisibility(View.GONE);
            mTitleBack.setVisibility(View.GONE);
        }else if (PackageJudgeUtil.isTimeLimitedPackage(getContext())){
            gdrsCommomUser.setVisibility(View.GONE);
            seaGdrsCommonUser.setVisibility(View.VISIBLE);
            mChatTipView.setVisibility(View.GONE);
            mTitleName.setText(getString(R.string.user_center));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setImageResource(R.drawable.addwork_setting);
            mTitleText1.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mTitleBack.setVisibility(View.GONE);
            mUserDataLayout.setVisibility(View.GONE);

            Long longTimes = TimeUtil.parseTime("2020-3-25 00:00:00");
            // One week in milliseconds: 1000 × 60 × 60 × 24 × 7 = 604,800,000.
            Long weekTimes= 1000L * 60 * 60* 24 * 7;
            if (Long.valueOf(TimeUtil.currentTimeMillis())> longTimes + weekTimes) {
                mLandDownLoadLayout.setVisibility(View.GONE);
            } else {
                mLandDownLoadLayout.setVisibility(View.GONE);
            }
        }else if (PackageJudgeUtil.isFansCountPackage(getContext())){
            mLandWalletLayout.setVisibility(View.GONE);
            mTitleName.setText(getString(R.string.user_center));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setImageResource(R.drawable.addwork_setting);
            mTitleText1.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mTitleBack.setVisibility(View.GONE);
            mUserDataLayout.setVisibility(View.GONE);
            mNavLlFocusCount.setVisibility(View.VISIBLE);
            mNavLlFansCount.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListener() {
    }

    //监听器
    private void initEvent() {

    }


    //弹出认证类型选择
    public void showMasterAuthDialog(){
        // Opened for EventBus type 28; the dialog offers three authentication routes plus cancel.
        masterDialog = new Dialog(getContext(), R.style.Dialog);
        masterDialog.setContentView(R.layout.dialog_user_center_master);
        TextView mTextView1 = (TextView) masterDialog.findViewById(R.id.text_shanzhishi);
        TextView mTextView2 = (TextView) masterDialog.findViewById(R.id.text_master);
        TextView mTextView3 = (TextView) masterDialog.findViewById(R.id.text_temple);
        TextView mTextView4 = (TextView) masterDialog.findViewById(R.id.text_cancel);

        mTextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first option needs at least 10 fans and then at least 200 merit. With 7 fans
                // the tip reports 3 more fans needed; with 12 fans and 150 merit it reports 50
                // more merit; otherwise MasterAuthActivity opens. The dialog closes in every case.
                int fansCount = MainApplication.userInfo.getFansCount();
                int merit = MainApplication.userInfo.getMerit();
                if (fansCount < 10) {
                    showTipDialog(String.format(getString(R.string.shanzhishi_author), 10 - fansCount));
                } else if (merit < 200) {
                    showTipDialog(String.format(getString(R.string.shanzhishi_author_gongde), 200 - merit));
                } else {
                    startActivity(new Intent(getContext(), MasterAuthActivity.class));
                }
                masterDialog.dismiss();
            }
        });

        mTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two other routes pass userType as the strings "1" and "2" to their
                // activities.
                startActivity(new Intent(getContext(), AuthenticationActivity.class).putExtra("userType", "1"));
                masterDialog.dismiss();
            }
        });

        mTextView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), TempleAuthActivity.class).putExtra("userType", "2"));
                masterDialog.dismiss();
            }
        });

        mTextView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                masterDialog.dismiss();
            }
        });

        masterDialog.setCanceledOnTouchOutside(true); // 外部点击取消
        // 设置宽度为屏宽的90%、靠近屏幕底部。
        Window w = masterDialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is 90% of the screen width, so a 1080-pixel-wide display gives a 972-pixel dialog,
        // and the dialog sits at the bottom.
        double width = dm.widthPixels * 0.9;
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = (int) width;
        w.setAttributes(lp);
        masterDialog.getWindow().setGravity(Gravity.BOTTOM);
        masterDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOGIN && data != null) {
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }
        }
    }

    //页面点击事件
    @OnClick({R.id.user_data_dynamic_layout,R.id.user_sign_btn,R.id.nav_is_login, R.id.nav_un_login
        , R.id.nav_user_merit_layout,R.id.nav_ll_fans_count,R.id.nav_ll_focus_count,R.id.nav_login_reg,
        R.id.land_dynamic_layout, R.id.title_back, R.id.title_img1, R.id.title_img2,
        R.id.land_help_layout, R.id.land_invited_layout, R.id.land_weburl_layout,
        R.id.land_authentication_layout, R.id.land_suggest_layout, R.id.land_download_layout,
        R.id.taobao_mall,R.id.light_layout, R.id.record_number,R.id.award_layout,R.id.wallet_layout,
    R.id.contact_customer,R.id.join_vip,R.id.is_vip,
    R.id.blessing_card_layout,R.id.sea_blessing_card_layout,R.id.sea_land_exam_layout,
    R.id.land_light_layout, R.id.land_wallet_layout,R.id.land_heart_light_layout,
    R.id.sea_land_light_layout, R.id.sea_land_help_layout, R.id.land_chat_layout,
    R.id.sea_land_address_layout, R.id.sea_land_suggest_layout, R.id.sea_land_dynamic_layout,
    R.id.sea_land_invited_layout, R.id.land_about_layout, R.id.sea_land_about_layout,
    R.id.sea_land_order_layout, R.id.temple_active_record_layout, R.id.online_img,
    R.id.land_collection_layout, R.id.sea_land_collection_layout, R.id.memorial_hall_layout,
    R.id.sea_memorial_hall_layout, R.id.land_setting_layout, R.id.sea_land_setting_layout,
    R.id.sea_land_authentication_layout})
    public void onClick(View view) {
        // Dispatches by clicked view id. Most entries require a logged-in user and otherwise open
        // LoginActivity, some with a no-login toast; ids with no case fall to default and do
        // nothing.
        Intent intent;
        switch (view.getId()) {
            case R.id.record_number:
                // Opens ProtocloActivity with a title extra and the filing-system URL extra.
                startActivity(new Intent(getContext(), ProtocloActivity.class)
                    .putExtra("user_protocol", "ICP/IP地址/域名信息备案管理系统").putExtra("url", "https://beian.miit.gov" +
                        ".cn"));
                break;
            case R.id.title_back:
                if (UserInfo.isLogin()) {
                    ActivityUtil.startActivity(getContext(), MessageHomeActivity.class);
                } else {
                    showToast(getString(R.string.no_login), 0);
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.nav_is_login:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), UserDataActivity.class));
                }
                break;
            // 功德
            case R.id.nav_ll_gongde_count:
            case R.id.nav_user_merit_layout:
                if (UserInfo.isLogin()){
                    startActivity(new Intent(getContext(), MeritNewActivity.class));
                }else{
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.nav_un_login: //登陆注册按钮
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            // All three dynamic entries open the user's own dynamics, passing code, name and face
            // image code under the keys user_code, user_name and user_face_image.
            case R.id.land_dynamic_layout:
            case R.id.sea_land_dynamic_layout:
            case R.id.user_data_dynamic_layout:
                if (UserInfo.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("user_code", MainApplication.userInfo.getCode());
                    bundle.putString("user_name", MainApplication.userInfo.getName());
                    bundle.putString("user_face_image", MainApplication.userInfo.getFaceImageCode());
                    ActivityUtil.startActivityWithBundle(getContext(), UserDynamicActivity.class, bundle);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.land_download_layout:
                // Nothing happens until an upgrade URL has arrived. The download starts only when
                // Common.getNetworkType returns 50; any other value shows the please_connect_wifi
                // toast. The "downloading" toast appears even when a download is already running.
                try {
                    if (!upgradeUrl.isEmpty()) {
                        if (Common.getNetworkType(getContext()) == 50) {
                            if (updateDownloader == null) {
                                updateDownloader = new AutoUpdate(getContext());
                                updateDownloader.download(upgradeUrl);
                            } else if (!updateDownloader.isDownloading) {
                                updateDownloader.download(upgradeUrl);
                            }
                            showToast(getString(R.string.downloading_and_wait));
                        } else {
                            showToast(getString(R.string.please_connect_wifi));
                        }
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            case R.id.contact_customer:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), ActivityAreaActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            // The TicketHomeActivity entries differ only in typeId: 1 for this row, 0 for both
            // wallet rows, and 2 for the award row and the register reward dialog.
            case R.id.light_layout:     //点灯钱包
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), TicketHomeActivity.class)
                        .putExtra("typeId", 1));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    showToast(getString(R.string.no_login));
                }
                break;
            case R.id.wallet_layout:    //钱包
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), TicketHomeActivity.class)
                        .putExtra("typeId", 0));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    showToast(getString(R.string.no_login));
                }
                break;
            case R.id.land_wallet_layout: //钱包
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), TicketHomeActivity.class)
                        .putExtra("typeId", 0));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    showToast(getString(R.string.no_login));
                }
                break;
            case R.id.award_layout:     //奖励钱包
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), TicketHomeActivity.class)
                        .putExtra("typeId", 2));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    showToast(getString(R.string.no_login));
                }
                break;
            case R.id.blessing_card_layout:  //国内版祈福卡
            case R.id.sea_blessing_card_layout: //海外版祈福卡
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), BlessingCardWeb.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.join_vip: //加入VIP
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), MemberActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.is_vip://VIP说明
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), MemberRulesActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.land_heart_light_layout://发心点灯
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), VirtualLightMyRecordActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.land_light_layout: //点灯记录
            case R.id.sea_land_light_layout: //海外版点灯记录
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(getContext(), LightMyRecordActivity.class));
                }
                break;
            // Both suggestion rows only post EventBusMessage(432); this fragment's own subscriber
            // receives it as well but has no branch for that type.
            case R.id.land_suggest_layout:
            case R.id.sea_land_suggest_layout:
                // ClassRoomActivity is MainActivity's course tab (a Fragment): 432 switches to it.
                EventBus.getDefault().post(new EventBusMessage(432));
                break;
            case R.id.land_setting_layout:  //设置
            case R.id.sea_land_setting_layout:  //海外版本的设置
                intent = new Intent(getActivity(), SettingAcitvity.class);
                startActivity(intent);
                break;
            case R.id.land_invited_layout://推荐好友
            case R.id.sea_land_invited_layout: //海外版本推荐好友
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    // The invite URL is INVITE_FRIENDS_URL plus the URL-encoded user code, then
                    // "&p=" and the package code.
                    String url = HttpConstant.INVITE_FRIENDS_URL + URLEncoder.encode(MainApplication.userInfo.getCode());
                    url = url + "&p=" + PackageJudgeUtil.getPackageCode(getContext());
                    //点击直接进入页面
                    CommonWebActivity.start(getContext(), getString(R.string.invited_friends), url, url, false, false, 24);
                }
                break;
            case R.id.memorial_hall_layout: //产品建议
            case R.id.sea_memorial_hall_layout:
                startActivity(new Intent(getContext(), SuggestActivity.class));
                break;
            case R.id.land_about_layout:  //关于
            case R.id.sea_land_about_layout:    //海外版关于
                // Both about rows open WebViewActivity with protocolType 8.
                intent = new Intent(getContext(), WebViewActivity.class).putExtra("protocolType", 8);
                startActivity(intent);
                break;
            case R.id.sea_land_collection_layout: //海外版我的收藏
            case R.id.land_collection_layout:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), MyCollectionsActivity.class));
                } else {
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.sea_land_order_layout:    //我的课程
            case R.id.temple_active_record_layout:  //我的课程
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), CenterMyCourseActivity.class));
                } else {
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            // On the new-centre package the exam row opens the helper chat instead of the test,
            // and needs a login; other packages open BuddhismTestActivity without a login check.
            case R.id.sea_land_exam_layout: //修行考试
                if (PackageJudgeUtil.isNewCenterPackage(getContext())){
                    if (UserInfo.isLogin()){
                        // The ChatMessageBean is wrapped in a Bundle under "item", and that Bundle
                        // is put as the extra "item". The receiver therefore reads the bundle
                        // extra first and then the serializable inside it.
                        Intent intent1 = new Intent(getContext(), ChatP2PActivity.class);
                        Bundle bundle = new Bundle();
                        ChatMessageBean item = new ChatMessageBean();
                        item.setFaceImageCode(avatarPath);
                        item.setSendName(serviceName);
                        item.setUnReadNums(0L);
                        item.setMyUserCode(MainApplication.userInfo.getCode());
                        item.setSendCode("ZnZyZnp6WkN6R0xX");
                        bundle.putSerializable("item", item);
                        intent1.putExtra("item", bundle);
                        startActivity(intent1);
                    }else{
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    startActivity(new Intent(getContext(), BuddhismTestActivity.class));
                }
                break;
            // Same helper chat as the new-centre exam row: unread count 0, the user's own code,
            // and the fixed sender code.
            case R.id.online_img: //在线小帮手
                if (UserInfo.isLogin()){
                    Intent intent1 = new Intent(getContext(), ChatP2PActivity.class);
                    Bundle bundle = new Bundle();
                    ChatMessageBean item = new ChatMessageBean();
                    item.setFaceImageCode(avatarPath);
                    item.setSendName(serviceName);
                    item.setUnReadNums(0L);
                    item.setMyUserCode(MainApplication.userInfo.getCode());
                    item.setSendCode("ZnZyZnp6WkN6R0xX");
                    bundle.putSerializable("item", item);
                    intent1.putExtra("item", bundle);
                    startActivity(intent1);
                }else{
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.land_chat_layout: //地址管理
            case R.id.sea_land_address_layout: //海外版地址管理
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    intent = new Intent(getContext(), AddressManagementActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.land_authentication_layout://安全设置
            case R.id.sea_land_authentication_layout://海外版安全设置
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(getContext(), SafetySettingAcitvity.class));
                }
                break;
            case R.id.land_help_layout://帮助中心
            case R.id.sea_land_help_layout://海外版帮助中心
                intent = new Intent(getContext(), HelpHomeActivity.class);
                startActivity(intent);
                break;
            case R.id.taobao_mall:
                // The destination is chosen 100 ms after the click, inside the posted Runnable, on
                // the Handler's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String mipMall = "taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=100000000";
                        // If the app with that package is installed, the shop deep link opens
                        // through ACTION_VIEW; otherwise the in-app MallHtmlActivity opens.
                        if (Utils.isAppInstalled(getContext(), "com.taobao.taobao")) {
                            Intent intent1 = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(mipMall)
                            );
                            startActivity(intent1);
                        } else {
                            startActivity(new Intent(getContext(), MallHtmlActivity.class));
                        }
                    }
                }, 100);
                break;
            case R.id.land_weburl_layout:
                startActivity(new Intent(getContext(), WebUrlActivity.class));
                break;
            case R.id.title_img1:
                // A logged-out user is sent to login and the case exits early; the code below runs
                // only for a logged-in user.
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    break;
                }
                    mRedTipView.setVisibility(View.GONE);
                    String address = HttpConstant.LIGHT_REWARD_URL + URLEncoder.encode(MainApplication.userInfo.getCode());
                    // String.replace inserts the package code after every occurrence of "p=" in
                    // the address, including any that ends a longer parameter name, not only the
                    // first.
                    address = address.replace("p=","p="+PackageJudgeUtil.getPackageCode(getContext()));
                    WebCommonActivity.start(getContext(), getString(R.string.light_reward_everyday), address, true, false);
                break;
            case R.id.title_img2:   //设置
                intent = new Intent(getContext(), SettingAcitvity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The new-centre layout also provides the member tag, header and card view. The voucher views
     * are looked up in either layout before ButterKnife binds the rest.
     */
    @Override
    public View onCreateView(LayoutInflater inflager, ViewGroup container, Bundle savedInstance) {
        View view;
        if (PackageJudgeUtil.isNewCenterPackage(getContext())){
            view = View.inflate(getContext(), R.layout.fragment_user_centers_new, null);
            memberTagView = view.findViewById(R.id.member_tag);
            headerLayout = view.findViewById(R.id.heard_layout);
            scardView = view.findViewById(R.id.scard_view);
        }else {
            view = View.inflate(getContext(), R.layout.fragment_user_centers, null);
        }
        lightVouchersView = view.findViewById(R.id.light_vouchers);
        sweetVouchersView = view.findViewById(R.id.sweet_vouchers);
        luckyDrawVouchersView = view.findViewById(R.id.lucky_draw_vouchers);
        // Must follow inflation and come before returning the view; onViewCreated relies on every
        // bound field being set.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinds the views and unregisters from EventBus, then cancels the stored tasks. A cancelled
     * AsyncTask gets onCancelled instead of onPostExecute, so these tasks will not touch the
     * unbound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (ticketNumsTask != null) {
            ticketNumsTask.cancel(true);
            ticketNumsTask = null;
        }
        if (loginTask != null) {
            loginTask.cancel(true);
            loginTask = null;
        }
        if (userInfoTask != null) {
            userInfoTask.cancel(true);
            userInfoTask = null;
        }
        if (openPrizeTask!=null){
            openPrizeTask.cancel(true);
            openPrizeTask = null;
        }
        if(addressTask != null){
            addressTask.cancel(true);
            addressTask = null;
        }
    }

    /*
     * event自定义消息类型
     *
     * @param message
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            int type = message.getType();
            if (28 == type) {
                showMasterAuthDialog();
            }
            // Type 396 only flips the member badge locally, without refetching the user.
            if (396 == type) {
                isVip.setVisibility(View.VISIBLE);
                joinVip.setVisibility(View.GONE);
            }
            if (83 == type) {
                refreshChatTip();
            }
            if (80 == type) {
                refreshUserView();
            }
            if (58 == type){
                showRegisterRewardDialog();
            }
            if (277 == type) {      //获取通知消息
                if (dynamicNoticePresenter != null) {
                    dynamicNoticePresenter.getDynamicNotice();
                }
            }
            if (301 == type) {      //重新获取个人信息
                // Types 301 and 329 replace userInfoTask with a new fetch; any earlier task in the
                // field is not cancelled first.
                userInfoTask= new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());
            }
            if (329 == type) {      //个人信息修改真实姓名
                // The event content is cast to String; a different content type throws
                // ClassCastException, which the outer catch handles.
                realName = (String) message.getContent();
                userInfoTask= new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Runs when the fragment is shown again after hiding. It refreshes notices only when the
     * network is available, but always runs Logined, which ends in a repaint.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {

            if (Common.isNetworkAvailable(getContext())) {
                if (dynamicNoticePresenter != null) {
                    dynamicNoticePresenter.getDynamicNotice();
                }
            }
            loginTask = new Logined().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }


    // GetUserInfoAllPost 获取个人信息
    private class GetUserInfoAllPost extends AsyncTask<Void, Void, DtoUserDetail> {
        @Override
        protected DtoUserDetail doInBackground(Void... params) {
            String userCode = "";
            if (MainApplication.userInfo != null && MainApplication.userInfo.getCode() != null) {
                userCode = MainApplication.userInfo.getCode();
            }
            AppCall appCall = AppCallPost.GetUserInfoAll(userCode);
            DataHandle<DtoUserDetail> dataHandle = new DataHandle<>(new DtoUserDetail());
            dataHandle.appCallPost(appCall, new TypeToken<DtoUserDetail>() {
            }.getType());
            return dataHandle.getResult();
        }

        @Override
        protected void onPostExecute(DtoUserDetail dtoUserDetail) {
            super.onPostExecute(dtoUserDetail);
            // The shared userInfo is replaced, and the view repainted, only when the response
            // carries a user; otherwise the previous object and screen stay as they are.
            if (dtoUserDetail.getUserInfo() != null) {
                MainApplication.userInfo = dtoUserDetail.getUserInfo();
                // The fetched user is a new object, so a real name set through event 329 is
                // re-applied onto it.
                if (!TextUtils.isEmpty(realName)) {
                    MainApplication.userInfo.setRealName(realName);
                }
                refreshUserView();
            }
        }
    }

    //获取开关设置，控制下载入口和淘宝商城的显示
    private class GetIsOpenGetPrize extends AsyncTask<Void, Void, SystemSwitchSetBean> {

        @Override
        protected SystemSwitchSetBean doInBackground(Void... voids) {
            try {
                String mChannelCode = ChannelUtil.getChannel(getActivity(), "fy100000");
                AppCall call = AppCallPost.getUserSwitchSetV2(mChannelCode);
                DataHandle<SystemSwitchSetBean> dataHandle = new DataHandle<>(new SystemSwitchSetBean());
                dataHandle.appCallPost(call, new TypeToken<SystemSwitchSetBean>() {                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean systemSwitchSetBean) {
            super.onPostExecute(systemSwitchSetBean);
            if (systemSwitchSetBean != null) {
                // The download row appears only when isOpenUpgrade is 1 and this is an upgrade
                // package, and the URL and title are stored only then; every other case hides the
                // row.
                if (systemSwitchSetBean.getIsOpenUpgrade() == 1 ){
                    if (PackageJudgeUtil.isUpgradePackage(getActivity())){
                        mLandDownLoadLayout.setVisibility(View.VISIBLE);
                        upgradeUrl = systemSwitchSetBean.getUpgradeUrl();
                        upgradeTitle = systemSwitchSetBean.getUpgradeTitle();
                        if (!upgradeTitle.isEmpty()) {
                            mUpgradeTitle.setText(upgradeTitle);
                        } else {
                            mUpgradeTitle.setText(getString(R.string.download_sqy));
                        }
                    }else {
                        mLandDownLoadLayout.setVisibility(View.GONE);
                    }
                }else {
                    mLandDownLoadLayout.setVisibility(View.GONE);
                }
                // Scans the menu switches for typeId 36. Status 0 hides the taobaoMall row and any
                // other status shows it; if several entries match, the last wins, and if none
                // matches, the row is left unchanged.
                if (systemSwitchSetBean.getListMenu() != null && systemSwitchSetBean.getListMenu().size() > 0) {
                    for (int i = 0; i < systemSwitchSetBean.getListMenu().size(); i++) {
                        if (systemSwitchSetBean.getListMenu().get(i).getTypeId() == 36) { //判断是否显示淘宝商城的请求
                            if (systemSwitchSetBean.getListMenu().get(i).getStatus() == 0) { //判断是不是显示淘宝商城的
                                taobaoMall.setVisibility(View.GONE);
                            } else {
                                taobaoMall.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }

    }

    //Logined 登陆
    private class Logined extends AsyncTask<String, String, Integer> {
        @Override
        protected Integer doInBackground(String... params) {
            int type = 0;
            try {
                if (!Common.isNetworkAvailable(getContext())) {
                    return type;
                }
                AppCall appCall = User.Logined();
                if (appCall != null) {
                    if ("".equals(appCall.Error)) {
                        Gson gson = new Gson();
                        String appCallString = gson.toJson(appCall.Result);
                        type = 10001;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return type;
        }

        @Override
        protected void onPostExecute(Integer type) {
            super.onPostExecute(type);
            // Only 10001 triggers a full user fetch; the repaint below runs in every case, first
            // with the current data and again when that fetch completes.
            if (0 != type) {
                if (10001 == type) {
                    userInfoTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());
                }
            }
            refreshUserView();
        }
    }

    /**
     * Every resume starts a user fetch, recreates the capital presenter and reloads its user, and
     * counts coupons, each task on its own new cached thread pool.
     */
    @Override
    public void onResume() {
        super.onResume();
        userInfoTask= new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());
        capitalPayPresenter = new CapitalPayPresenter(getActivity(), this);
        capitalPayPresenter.loadCapitalUser();
        new GetLightRankTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * initView must run before initData: it hides rows first, then initData registers for events
     * and starts requests whose answers may show them again.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            initView();
            initData();
            initEvent();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onDynamicUnreadLoaded(boolean success, DynamicUnreadModel model) {

    }

    @Override
    public void onMeritOwnerLoaded(boolean success, String msg, MeritOwnerBean model) {

    }

    @Override
    public void onDynamicNoticeResult(boolean isSuccess, String info) {

    }

    @Override
    public void onPayResult(boolean isSuccess, String info, CapitalPayResultBean bean) {

    }

    @Override
    public void onCapitalResult(boolean isSuccess, String info) {
    }

    /**
     * The available money is divided by 100 before display; if the value is integral this
     * truncates, so 1999 shows "19".
     */
    @Override
    public void onCapitalUserLoaded(boolean success, String info, CapitalUserBean bean) {
        if (success) {
            if (sweetVouchersView != null) {
                sweetVouchersView.setText(bean.getAvailableMoney()/100 + "");
            }
        }
    }

    /**
     * Cancelled and cleared in onDestroyView together with the other stored tasks.
     */
    private AsyncTask<Void, Void, Integer> ticketNumsTask;
    /**
     * The wallet rows are hidden on failure, on a null model, or when isOpenPay is not 1.
     * Otherwise they are shown only for a logged-in user outside the fans-count package, with the
     * card view following them on the new-centre package.
     */
    @Override
    public void showSwitchSet(boolean success, SystemSwitchSetBean model, String msg) {
        try {
            if (!success || model == null || model.getIsOpenPay() != 1) {
                // The null check stops the update after ButterKnife has unbound the views.
                if (mLandWalletLayout != null) {
                    mLandWalletLayout.setVisibility(View.GONE);
                    mLandAllWalletLayout.setVisibility(View.GONE);
                   if (PackageJudgeUtil.isNewCenterPackage(getContext())){
                    scardView.setVisibility(View.GONE);
                   }
                }
            } else {
                if (mLandWalletLayout != null && !PackageJudgeUtil.isFansCountPackage(getContext())) {
                    if (UserInfo.isLogin()) {
                        mLandWalletLayout.setVisibility(View.VISIBLE);
                        mLandAllWalletLayout.setVisibility(View.VISIBLE);
                        if (PackageJudgeUtil.isNewCenterPackage(getContext())){
                        scardView.setVisibility(View.VISIBLE);
                     }
                    } else {
                        mLandWalletLayout.setVisibility(View.GONE);
                        mLandAllWalletLayout.setVisibility(View.GONE);
                        if (PackageJudgeUtil.isNewCenterPackage(getContext())){
                            scardView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Requests the user's ticket count; on an exception it returns null after ExCatch.handle.
     */
    private class GetMyTicketNums extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... voids) {
            try {
                AppCall appCall = AppCallPost.GetMyTicketNums();
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                dataHandle.appCallPost(appCall, new TypeToken<Integer>() {                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
        }
    }

    /**
     * Asks for the first page of coupons with filter 0 and page size 20, so the count shown is the
     * size of that one page, not a total.
     */
    private class GetLightRankTask extends AsyncTask<Void, Void, List<LightCouponBean>> {

        @Override
        protected List<LightCouponBean> doInBackground(Void... params) {
            try {
                int filterCode = 0;
                DataHandle<List<LightCouponBean>> dataHandle = new DataHandle<>(new ArrayList<LightCouponBean>());
                AppCall appCall = AppCallPost.getLightCouponList(filterCode, 1, 20);
                dataHandle.appCallPost(appCall, new TypeToken<List<LightCouponBean>>(){}.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<LightCouponBean> lightCouponBeanList) {
            super.onPostExecute(lightCouponBeanList);
            try {
                // A null list from a failed request throws here and is handled by the catch, which
                // leaves the label unchanged.
                if (lightCouponBeanList.size() > 0) {
                    luckyDrawVouchersView.setText(lightCouponBeanList.size() + "");
                } else {
                    luckyDrawVouchersView.setText("0");
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }



    //GetNoReadReplyNums 没有回复的答疑数量
    private class GetNoReadReplyNums extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... voids) {
            Integer nums = null;
            AppCall appCall = Question.getNoReadReplyNums();
            if (appCall != null) {
                if ("".equals(appCall.Error)) {
                    // The result goes through toString and Double.parseDouble before the int cast,
                    // so a value of 3.0 is stored as 3.
                    nums = (int) (Double.parseDouble(appCall.Result.toString()));
                }
            }
            return nums;
        }

        @Override
        protected void onPostExecute(Integer unReadNums) {
            super.onPostExecute(unReadNums);
            //保存未回复数量
            if (unReadNums != null) {
                SpUtil.put(getContext(), "sp_help_suggest_unread", unReadNums);
            } else {
                SpUtil.put(getContext(), "sp_help_suggest_unread", 0);
            }
        }
    }
}
