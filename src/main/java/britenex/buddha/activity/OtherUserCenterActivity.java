/*
 * Shows another user's profile page, loaded in one request. loadUser starts GetUserInfoAll on a
 * background thread with the user code from the intent. Its onPostExecute ends the pull-to-refresh
 * and, when the reply carries a user, fills the header (showUser, then showFollow), the first
 * group practices (showMeditations) and the posts (showDynamics). Until then the header shows the
 * name and face from the intent. A successful PostFollow calls loadUser again, so every follow
 * change is redrawn from the server's reply; both tasks are kept so onDestroy can cancel them.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.adapter.DynamicCenterAdapter;
import britenex.buddha.dynamics.helper.DynamicDeleteHelper;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.entity.DtoUserDetail;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.talk.activity.UserEventActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.Utils;
import butterknife.ButterKnife;

/**
 * Another user's page (extras user_code, user_name, user_face_image): face, name, sex, age, sign,
 * the follow, fans, post, merit, bless and gift counts the server holds, and a follow button
 * (FollowStatus 0 none, 1 followed, 2 follows me, 3 mutual), and the user's posts. Pull down reloads.
 */
public class OtherUserCenterActivity extends BaseActivity {
    /**
     * Title bar views; the name shown here is replaced by showUser once the user is loaded.
     */
    ImageView mTitleBack;
    TextView mTitleName;
    ImageView mTitleImg1;
    ImageView mTitleImg2;
    TextView mTitleText1;
    View mTitleView;
    NestedScrollView mOtherScrollview;
    /**
     * Badge shown only for UserType 1.
     */
    ImageView mAsterAuthentication;
    ImageView mOtherUserCenterPhoto;
    TextView mOtherUserCenterName;
    View mOtherUserCenterSex;
    ImageView mOtherUserCenterCityIco;
    TextView mOtherUserCenterCity;
    TextView mOtherUserCenterAge;
    TextView mOtherUserCenterSign;
    TextView mOtherUserCenterFocusCount;
    TextView mOtherUserCenterFansCount;
    TextView mOtherDynamicCount;
    TextView mUserMeritCountTv;
    TextView mOtherUserCenterGongdeCount;
    TextView mOtherUserCenterBless;
    /**
     * The four group practice slots; showMeditations fills the texts.
     */
    ImageView mOtherUserCenterGximg1;
    TextView mOtherUserCenterGxtext1;
    ImageView mOtherUserCenterGximg2;
    TextView mOtherUserCenterGxtext2;
    ImageView mOtherUserCenterGximg3;
    TextView mOtherUserCenterGxtext3;
    ImageView mOtherUserCenterGximg4;
    TextView mOtherUserCenterGxtext4;
    LinearLayout mOtherUserCenterGx;
    /**
     * The Qz, Gk and Tz rows are hidden in onCreate, and this class never shows them again.
     */
    ImageView mOtherUserCenterQzimg1;
    TextView mOtherUserCenterQztext1;
    ImageView mOtherUserCenterQzimg2;
    TextView mOtherUserCenterQztext2;
    ImageView mOtherUserCenterQzimg3;
    TextView mOtherUserCenterQztext3;
    ImageView mOtherUserCenterQzimg4;
    TextView mOtherUserCenterQztext4;
    LinearLayout mOtherUserCenterQz;
    TextView mOtherUserCenterGktext1;
    TextView mOtherUserCenterGktext2;
    TextView mOtherUserCenterGktext3;
    TextView mOtherUserCenterGktext4;
    LinearLayout mOtherUserCenterGk;
    ImageView mOtherUserCenterTzimg1;
    TextView mOtherUserCenterTztext1;
    TextView mOtherUserCenterTztext2;
    TextView mOtherUserCenterTztext3;
    TextView mOtherUserCenterTztext4;
    LinearLayout mOtherUserCenterTz;
    /**
     * Follow button; showFollow picks its image from FollowStatus and hides it on one's own page.
     */
    ImageView mOtherUserCenterFocus;
    TextView mOtherUserCenterGift;
    TextView mOtherUserCenterGxno1;
    TextView mOtherUserCenterGxno2;
    TextView mOtherUserCenterGxno3;
    TextView mOtherUserCenterGxno4;
    LinearLayout mOtherUserCenterFocusLl;
    LinearLayout mOtherUserCenterFansLl;
    LinearLayout mOtherUserDynamicL;
    LinearLayout mBotDynamicLayout;
    SuperRecyclerView mBotDynamicRecyclerView;
    TextView mBotDynamicEmpty;
    LinearLayout mOtherUserCenterGongdeLl;
    LinearLayout mOtherUserCenterBlessLl;
    View mBlessLineView;
    LinearLayout mOtherUserCenterGiftLl;
    View mGiftLineView;
    LinearLayout mOtherUserCenterHeader;
    /**
     * Badge shown only for UserType 2.
     */
    ImageView mOtherUserCenterAuthentication1;
    TextView official;
    LinearLayout topLayout;
    TextView titleName1;
    TextView countdown;
    ImageView titleImg3;
    RelativeLayout appTitleLayout;
    ImageView hua;
    LinearLayout navUserMeritLayout;
    LinearLayout navIsLogin;
    /**
     * Pull-to-refresh; every reply ends it through finishRefresh(0).
     */
    SmartRefreshLayout smartRefresh;

    /**
     * Taken from the intent; used for the profile request, the follow call and the own-page check.
     */
    private String userCode;
    /**
     * Null until the first reply arrives, so until then the follow button does nothing for a
     * logged-in viewer.
     */
    private UserInfo user;
    private DynamicCenterAdapter dynamicAdapter;
    /**
     * Handed to DynamicDeleteHelper by reference; showDynamics refills this same list in place so
     * the helper keeps seeing the current posts.
     */
    private final List<DynamicListModel> dynamics = new ArrayList<>();
    private DynamicDeleteHelper dynamicDeleter;
    /**
     * Both tasks are kept only so onDestroy can cancel them.
     */
    private AsyncTask<String, Void, DtoUserDetail> userTask;
    private AsyncTask<Integer, Void, Boolean> followTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user_center);
        ButterKnife.bind(this);
        // With no "user_code" extra this stays null, and showFollow then never treats the page as
        // one's own.
        userCode = getIntent().getStringExtra("user_code");
        // The intent's name and face are shown at once, so the header is not blank while the
        // request runs.
        mTitleName.setText(Utils.formatText(getIntent().getStringExtra("user_name")));
        mOtherUserCenterName.setText(Utils.formatText(getIntent().getStringExtra("user_name")));
        ImageLoadingManage.loadFaceImage(Utils.convertUrl(getIntent().getStringExtra("user_face_image")), mOtherUserCenterPhoto);
        // Only Gx can come back, through showMeditations.
        mOtherUserCenterGx.setVisibility(View.GONE);
        mOtherUserCenterQz.setVisibility(View.GONE);
        mOtherUserCenterGk.setVisibility(View.GONE);
        mOtherUserCenterTz.setVisibility(View.GONE);
        mBotDynamicRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        dynamicAdapter = new DynamicCenterAdapter(this, 3, null);
        mBotDynamicRecyclerView.setAdapter(dynamicAdapter);
        // The deleter gets loadUser to call back, and the posts list it works on.
        dynamicDeleter = new DynamicDeleteHelper(this, dynamics, this::loadUser);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadUser();
            }
        });
        // The first load; pull-down and a successful follow change start it again.
        loadUser();
    }

    private void loadUser() {
        // Each call runs on a new cached thread pool, so a refresh can overlap an earlier load;
        // the field keeps only the most recent task.
        userTask = new GetUserInfoAll().executeOnExecutor(Executors.newCachedThreadPool(), userCode);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.other_user_center_gx:
                // Uses the loaded name once the user is known, otherwise the name from the intent.
                startActivity(new Intent(this, UserEventActivity.class).putExtra("user_code", userCode)
                        .putExtra("user_name", user == null ? getIntent().getStringExtra("user_name") : user.getName()));
                break;
            case R.id.other_user_center_focus:
                // A logged-out viewer is sent to login instead of following.
                if (!UserInfo.isLogin()) {
                    ActivityUtil.startActivity(this, LoginActivity.class);
                } else if (user != null && (user.getFollowStatus() == 1 || user.getFollowStatus() == 3)) {
                    new DialogManger().showConfirmDialog(this, new DialogManger.DialogClick() {
                        @Override
                        public void onConfirm() {
                            followTask = new PostFollow().executeOnExecutor(Executors.newCachedThreadPool(), 0);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else if (user != null) {
                    followTask = new PostFollow().executeOnExecutor(Executors.newCachedThreadPool(), 1);
                }
                break;
        }
    }

    private void showUser(UserInfo info) {
        // Stored first because showFollow reads user.
        user = info;
        mTitleName.setText(Utils.formatText(info.getName()));
        mOtherUserCenterName.setText(Utils.formatText(info.getName()));
        ImageLoadingManage.loadFaceImage(Utils.convertUrl(info.getFaceImageCode()), mOtherUserCenterPhoto);
        mOtherUserCenterSex.setBackgroundResource(SexUtil.getSexIcon(info.isSex()));
        // The age shows only with a birthday: getAge(today, birthday) followed by the sui string.
        if (TextUtils.isEmpty(info.getBirthday())) {
            mOtherUserCenterAge.setVisibility(View.GONE);
        } else {
            mOtherUserCenterAge.setVisibility(View.VISIBLE);
            mOtherUserCenterAge.setText(DateUtil.getAge(DateUtil.getToday(), info.getBirthday()) + getString(R.string.sui));
        }
        // The city and its icon are always hidden.
        mOtherUserCenterCity.setVisibility(View.GONE);
        mOtherUserCenterCityIco.setVisibility(View.GONE);
        mOtherUserCenterSign.setText(Utils.formatText(info.getSignFaith()));
        mOtherUserCenterFocusCount.setText(String.valueOf(info.getStarsCount()));
        mOtherUserCenterFansCount.setText(String.valueOf(info.getFansCount()));
        mOtherDynamicCount.setText(String.valueOf(info.getDynamicCount()));
        // The merit view gets getMerit and the gongde view gets getMeritOrder.
        mUserMeritCountTv.setText(String.valueOf(info.getMerit()));
        mOtherUserCenterGongdeCount.setText(String.valueOf(info.getMeritOrder()));
        mOtherUserCenterBless.setText(String.valueOf(info.getBlessCount()));
        mOtherUserCenterGift.setText(String.valueOf(info.getGiftsCount()));
        // UserType 1 shows one badge, 2 the other, and any other value shows neither.
        mAsterAuthentication.setVisibility(info.getUserType() == 1 ? View.VISIBLE : View.GONE);
        mAsterAuthentication.setImageResource(R.drawable.auth_master_icon);
        mOtherUserCenterAuthentication1.setVisibility(info.getUserType() == 2 ? View.VISIBLE : View.GONE);
        mOtherUserCenterAuthentication1.setImageResource(R.drawable.auth_shan_zhi_shi_icon);
        showFollow();
    }

    /** The user's first four group practices; the row opens all of them. */
    private void showMeditations(List<DtoMeditation> meditations) {
        // For example, 2 practices fill slots 1 and 2 with titles and clear slots 3 and 4 to "". A
        // null or empty list hides the whole row, and any past the fourth are not shown.
        TextView[] texts = {mOtherUserCenterGxtext1, mOtherUserCenterGxtext2, mOtherUserCenterGxtext3, mOtherUserCenterGxtext4};
        mOtherUserCenterGx.setVisibility(meditations == null || meditations.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < texts.length; i++) {
            texts[i].setText(meditations != null && i < meditations.size() ? meditations.get(i).getTitle() : "");
        }
    }

    /** The user's posts; the empty text only when there are none. 删除 on one's own post reloads the page. */
    private void showDynamics(List<DynamicListModel> posts) {
        // Cleared in place, so the list the deleter holds stays the one shown.
        dynamics.clear();
        if (posts != null) {
            dynamics.addAll(posts);
        }
        mBotDynamicEmpty.setVisibility(dynamics.isEmpty() ? View.VISIBLE : View.GONE);
        dynamicAdapter.refreshData(dynamics);
    }

    private void showFollow() {
        // Counts as one's own page only when logged in and the page's code equals the logged-in
        // user's code; the button is then hidden.
        boolean me = UserInfo.isLogin() && userCode != null && userCode.equals(MainApplication.userInfo.getCode());
        mOtherUserCenterFocus.setVisibility(me ? View.GONE : View.VISIBLE);
        // Status 2 (follows me) and 0 both show the not-followed image, since the viewer follows
        // in neither case.
        switch (user.getFollowStatus()) {
            case 1:
                mOtherUserCenterFocus.setImageResource(R.drawable.talk_center_follow_grey);
                break;
            case 3:
                mOtherUserCenterFocus.setImageResource(R.drawable.talk_center_mutual);
                break;
            default:
                mOtherUserCenterFocus.setImageResource(R.drawable.talk_center_nofollow);
                break;
        }
    }

    private class GetUserInfoAll extends AsyncTask<String, Void, DtoUserDetail> {
        @Override
        protected DtoUserDetail doInBackground(String... codes) {
            // Any exception goes to ExCatch and becomes null, so onPostExecute only ends the
            // refresh and leaves the page as it was.
            try {
                return new DataHandle<DtoUserDetail>(null).appCallPost(AppCallPost.GetUserInfoAll(codes[0]),
                        new TypeToken<DtoUserDetail>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(DtoUserDetail detail) {
            // Ends the refresh spinner whatever the reply.
            smartRefresh.finishRefresh(0);
            // A reply without a user redraws nothing, so the practices and posts keep their last
            // state too.
            if (detail != null && detail.getUserInfo() != null) {
                showUser(detail.getUserInfo());
                showMeditations(detail.getMeditations());
                showDynamics(detail.getDynamics());
            }
        }
    }

    /** 1 follows, 0 unfollows; the page then reloads the counts and the state from the server. */
    private class PostFollow extends AsyncTask<Integer, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Integer... actions) {
            // actions[0] is the 1 or 0 chosen in onViewClicked.
            return new DataHandle<>(false).appCallPost(AppCallPost.PostFollow(userCode, actions[0]),
                    new TypeToken<Boolean>() {
                    }.getType()).getResult();
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            if (ok) {
                // The user's own follow count changed: the "Me" page reloads it.
                EventBus.getDefault().post(new EventBusMessage(301));
                // The reload redraws the fans count and the follow image from the server's new
                // state.
                loadUser();
            } else {
                // On failure the page keeps its old follow state.
                Toast.makeText(OtherUserCenterActivity.this, R.string.common_operation_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The deleter is destroyed and both tasks are cancelled with interruption; a cancelled
        // AsyncTask skips onPostExecute, so no reply touches the views after the screen is gone.
        super.onDestroy();
        dynamicDeleter.destroy();
        if (userTask != null) {
            userTask.cancel(true);
        }
        if (followTask != null) {
            followTask.cancel(true);
        }
    }
}
