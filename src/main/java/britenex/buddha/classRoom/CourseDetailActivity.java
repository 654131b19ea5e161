/*
 * Shows one course's details on a screen with two tabs, and lets the user tip the teacher, follow
 * or unfollow the teacher, buy the course, share it, try the first lesson and control a floating
 * player bar. onCreate reads courseId from the intent, builds the tabs and starts GetCourseInfo.
 * onResume fetches again and redraws the bar, and each fetch result fills the header and passes
 * the course to both tab fragments. A tip runs from the dialog to the CapitalPayPresenter balance
 * check, then to capitalPay, then to RewardUser, with exceptionalMoney and showRechargePrompt
 * carried between these steps as shared fields. Network calls run in AsyncTasks whose latest
 * handles onDestroy cancels, and EventBus messages drive the player bar and rerun the payment
 * check.
 */
package britenex.buddha.classRoom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.classRoom.adapter.ExceptionalAdapter;
import britenex.buddha.classRoom.fragment.CourseIntroductionFragment;
import britenex.buddha.classRoom.fragment.CourseListFragment;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.entity.DtoOrderResultBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.MoneyBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.adapter.MusicHomeNewPagerAdapter;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.MenuArrayUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.Serializable;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CourseDetailActivity extends BaseActivity {
    @Bind(R.id.course_return)
    ImageView courseReturn;
    @Bind(R.id.course_share)
    ImageView courseShare;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.face_image)
    ImageView faceImage;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.focus)
    TextView focus;
    @Bind(R.id.already_focus)
    TextView alreadyFocus;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.focus_num)
    TextView focusNum;
    @Bind(R.id.update_course_nums)
    TextView updateCourseNums;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @Bind(R.id.img_bg)
    ImageView imgBg;
    @Bind(R.id.author_introduction)
    TextView authorIntroduction;
    @Bind(R.id.course_bg)
    ImageView courseBg;
    @Bind(R.id.course_subTitle)
    TextView courseSubTitle;
    @Bind(R.id.course_title)
    TextView courseTitle;
    @Bind(R.id.playOrStop)
    ImageView playOrStop;
    @Bind(R.id.close)
    ImageView close;
    @Bind(R.id.course_list_layout)
    LinearLayout courseListLayout;
    @Bind(R.id.pay_course)
    TextView payCourse;


    /**
     * Tab titles read from R.array.course_detail. They pair by index with fragments: title 0 names
     * the introduction tab and title 1 the course list tab.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private MusicHomeNewPagerAdapter pagerAdapter;
    private MenuArrayUtils menuUtils;
    /**
     * Holds only the most recent course fetch. Each new fetch overwrites it, and onDestroy cancels
     * whichever task it holds at that moment.
     */
    private AsyncTask<Integer, Void, DtoCoursesInfoBean> courseInfoTask;
    private AsyncTask<Object,Void,DtoOrderResultBean> rewardTask;
    private AsyncTask<Object,Void,Boolean> followTask;
    private CourseIntroductionFragment introductionFragment;
    private CourseListFragment courseListFragment;
    /**
     * Id of the course to load, from the "courseId" intent extra. It stays 0 when the extra is
     * absent.
     */
    private int courseId = 0;
    /**
     * Tip in whole units, not hundredths. The payment callback multiplies it by 100 and RewardUser
     * receives it unchanged. Opening the dialog sets it to 28, a grid item or the custom field
     * replaces that, and 0 means nothing is charged.
     */
    private int exceptionalMoney = 0;
    private ExceptionalAdapter exceptionalAdapter;
    /**
     * Last successful course fetch. It is null until one returns, which is why most click handlers
     * check it before use.
     */
    private DtoCoursesInfoBean courseInfo;
    private CapitalPayPresenter payPresenter;
    /**
     * When false, a balance too low for the tip ends the check with no toast and no recharge
     * screen. Confirming the dialog sets it to true and EventBus message 415 sets it to false.
     */
    private boolean showRechargePrompt = true;
    /**
     * Rebuilt on each share from ketangPlayUrl and the loaded course id.
     */
    private String shareUrl="";
    /**
     * Local copy of the teacher's follower count. Each fetch seeds it, and each successful follow
     * or unfollow moves it by one, so the label changes without another fetch.
     */
    private int followerCount=0;
    /**
     * 打赏弹窗
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showExceptionalDialog() {
        // The tip dialog is a three-column grid of preset amounts plus a custom amount field, and
        // exceptionalMoney tracks whichever of the two was used last.
        final Dialog exceptionalDialog = new Dialog(this, R.style.Dialog);
        View exceptional = LayoutInflater.from(this).inflate(R.layout.dialog_exceptional,
                null);
        exceptionalDialog.setContentView(exceptional);

        RecyclerView recyclerView = exceptional.findViewById(R.id.recycler_view);
        EditText moneyEt = exceptional.findViewById(R.id.money_et);
        TextView submit = exceptional.findViewById(R.id.submit);
        ImageView delete = exceptional.findViewById(R.id.delete);

        Window window = exceptionalDialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The ratio is 1.0, so the dialog spans the full display width in pixels, for example 1080
        // on a screen 1080 pixels wide.
        double width = (double) dm.widthPixels;
        double ratio = 1.0;
        int windowWidth = (int) (width * ratio);

        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = windowWidth;
            window.setAttributes(attributes);
        }
        // Default tip, used if the user confirms without touching the grid or the field.
        exceptionalMoney = 28;

        exceptionalAdapter = new ExceptionalAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int pos, Object obj) {
                MoneyBean menu = (MoneyBean) obj;
                // Clearing the field fires afterTextChanged, which sets exceptionalMoney to 0. The
                // preset is assigned afterward, so it wins. Assigning it first would leave the tip
                // at 0.
                moneyEt.setText("");
                // Taking focus away blocks typing until the field is tapped again, and that tap
                // goes through focusMoneyInput, which makes it focusable once more.
                moneyEt.setFocusable(false);
                InputMethodManager imm = (InputMethodManager) moneyEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(moneyEt.getWindowToken(), 0);
                exceptionalMoney = menu.getMoney();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(exceptionalAdapter);
        menuUtils = new MenuArrayUtils(this);
        // The preset amounts come from MenuArrayUtils.getMoneyList, one MoneyBean per grid cell. A
        // tapped cell's getMoney becomes the tip.
        exceptionalAdapter.refreshData(menuUtils.getMoneyList());


        /*
         *关闭
         */
        delete.setOnClickListener(v -> exceptionalDialog.dismiss());
        /*
         *自定义金额
         */
        moneyEt.setOnClickListener(v -> focusMoneyInput(moneyEt, v));
        // Keeps exceptionalMoney equal to the typed number. Typing 50 gives 50, and deleting the
        // text gives 0.
        moneyEt.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (moneyEt.getText().toString().equals("")) {
                    exceptionalMoney = 0;
                } else {
                    exceptionalMoney = Integer.parseInt(moneyEt.getText().toString());
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Confirming charges whatever exceptionalMoney holds at that moment, whether it came from
        // a grid cell, the typed field or the default.
        submit.setOnClickListener(v -> onExceptionalConfirm(exceptionalDialog, v));

        exceptionalDialog.show();
    }

    /**
     * Switches from a preset to a custom amount. It gives the field focus and the keyboard, clears
     * the grid highlight with position -1 and sets the tip to 0 until digits are typed.
     */
    private void focusMoneyInput(EditText moneyEt, View v) {
        moneyEt.setFocusable(true);
        moneyEt.setFocusableInTouchMode(true);
        moneyEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) moneyEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(moneyEt, 0);
        exceptionalAdapter.setSelectedPosition(-1);
        exceptionalMoney = 0;
    }

    /**
     * The dialog closes before the balance check starts. The prompt flag is turned back on, so a
     * short balance opens the recharge screen.
     */
    private void onExceptionalConfirm(Dialog dialog, View view) {
        dialog.dismiss();
        showRechargePrompt = true;
        startCapitalPay(exceptionalMoney);

    }
    /**
     * 验证余额和支付
     */
    private void startCapitalPay(final int money) {
        // Each call creates a new presenter. loadCapitalUser at the end starts the chain, and
        // onCapitalUserLoaded decides whether capitalPay runs.
        payPresenter = new CapitalPayPresenter(this, new ICapitalPayV() {
            @Override
            public void onCapitalUserLoaded(boolean isSuccess, String msg, CapitalUserBean dataResult) {
                // The balance arrives in hundredths, and integer division drops the remainder. For
                // example, 2850 gives 28, which covers a tip of 28, while 2799 gives 27 and takes
                // the recharge branch.
                int intMoney = dataResult.getAvailableMoney() / 100;
                if (intMoney >= money) {
                    // A tip of 0, from an empty custom field, is not sent.
                    if (money > 0) {
                        // The tip goes back to hundredths for the charge, so a tip of 28 is sent
                        // as 2800.
                        payPresenter.capitalPay(810, money * 100
                                , 1, "", 1, 1, "");
                    }
                } else {
                    if (showRechargePrompt) {
                        Toast.makeText(CourseDetailActivity.this, getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(CourseDetailActivity.this, RechargeHomeActivity.class).putExtra("from", 2));
                    }
                }
            }
            @Override
            public void onCapitalResult(boolean isSuccess, String msg) {

            }
            @Override
            public void onPayResult(boolean issuccess, String errorMsg, CapitalPayResultBean dataResult) {
                try {
                    if (issuccess) {
                        // After a successful charge the server is told of the tip. The call uses
                        // the teacher code from the last fetch and the exceptionalMoney field, not
                        // the money argument. The payment toast appears right away, and RewardUser
                        // shows its own toast later.
                        rewardTask = new RewardUser().executeOnExecutor(Executors.newCachedThreadPool(),courseInfo.getTeacherUserCode(),exceptionalMoney);
                        Toast.makeText(CourseDetailActivity.this, getString(R.string.pay_success), Toast.LENGTH_SHORT).show();
                    } else {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            showToast(errorMsg);
                        }
                    }
                }  catch (Exception e) {
                    // If anything in this block throws, including a courseInfo that is still null,
                    // ExCatch receives the exception and no success toast is shown.
                    ExCatch.handle(e);
                }
            }
            @Override
            public void onMeritOwnerLoaded(boolean issuccess, String errorMsg, MeritOwnerBean dataResult) {

            }
        });
        payPresenter.loadCapitalUser();
    }

    /**
     * 分享弹窗
     */
    private void showShareDialog() {
        DialogManage dialogManage = new DialogManage();
        dialogManage.showShareDialog(CourseDetailActivity.this, new ShareDialogInterf() {
            @Override
            public void shareMedia(int i) {
                // String.replace puts the course id after every "id=" in ketangPlayUrl, so the
                // shared link points to this course. This needs courseInfo to be loaded before a
                // share target is picked.
                shareUrl= HttpConstant.ketangPlayUrl.replace("id=","id="+courseInfo.getId());
                ShareManage shareManage=new ShareManage();
                shareManage.share(CourseDetailActivity.this,i,0,shareUrl,courseInfo.getTitle(),courseInfo.getSubTitle(),35,0);
            }

            @Override
            public void shareCancel() {

            }
        },true);


    }

    /**
     * Builds the two tabs and their indicator, then starts the first course fetch. It uses the
     * bound views, which is why onCreate calls it after ButterKnife.bind.
     */
    private void initData() {
        try {
            titles = new ArrayList<>();
            introductionFragment=new CourseIntroductionFragment();
            courseListFragment=new CourseListFragment();
            fragments = new ArrayList<>();
            fragments.add(introductionFragment);
            fragments.add(courseListFragment);
            String[] stringArray = getResources().getStringArray(R.array.course_detail);
            for (int i = 0; i < stringArray.length; i++) {
                titles.add(stringArray[i]);
            }
            CommonNavigator commonNavigator = new CommonNavigator(this);
            // Adjust mode spreads the titles evenly across the indicator's width instead of
            // scrolling them.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // The tab count follows titles, so the indicator shows one tab per string in
                    // R.array.course_detail.
                    return titles == null ? 0 : titles.size();
                }
                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws the underline at the fixed width set below, 30dp, rather
                    // than at the width of the title.
                    linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    linePagerIndicator.setColors(Color.parseColor("#F47533"));
                    linePagerIndicator.setLineHeight(DensityUtil.dp2px(3));
                    linePagerIndicator.setLineWidth(DensityUtil.dp2px(30));
                    linePagerIndicator.setRoundRadius(DensityUtil.dp2px(3));
                    return linePagerIndicator;
                }
                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                    commonPagerTitleView.setContentView(R.layout.item_magic_indicator_course);
                    final TextView textView = commonPagerTitleView.findViewById(R.id.intitle);
                    textView.setText(titles.get(index));
                    commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                        @Override
                        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        }
                        @Override
                        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        }
                        @Override
                        public void onSelected(int index, int totalCount) {
                            // The selected title turns darker and bold. onDeselected changes only
                            // the colour back.
                            textView.setTextColor(Color.parseColor("#333333"));
                            textView.getPaint().setFakeBoldText(true);
                        }
                        @Override
                        public void onDeselected(int index, int totalCount) {
                            textView.setTextColor(Color.parseColor("#666666"));
                        }
                    });
                    commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // index is the title's position, which matches the page index because
                            // both come from the same titles list.
                            viewPager.setCurrentItem(index);
                        }
                    });
                    return commonPagerTitleView;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
           // Passes the pager's scroll and selection changes to the indicator, so the underline
           // follows swipes.
           ViewPagerHelper.bind(magicIndicator, viewPager);

            // The adapter receives titles and fragments together, so page i shows fragments entry
            // i under titles entry i.
            pagerAdapter = new MusicHomeNewPagerAdapter(getSupportFragmentManager(), titles, fragments);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {


                }
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }
                @Override
                public void onPageSelected(int position) {

                }
            });
            // The fetch runs on a new cached thread pool. onResume starts another fetch after this
            // one, so the views end up showing whichever request finishes last.
            courseInfoTask=new GetCourseInfo().executeOnExecutor(Executors.newCachedThreadPool(),courseId);

        } catch (Exception e) {
            ExCatch.handle(e);
            // If setup throws, the method returns before the fetch is started.
            return;
        }

    }

    /**
     * 获取课程详情
     */
    private class GetCourseInfo extends AsyncTask<Integer, Void, DtoCoursesInfoBean> {
        @Override
        protected DtoCoursesInfoBean doInBackground(Integer... integers) {
            // Posts the request for the id passed to execute and returns the parsed course. Any
            // failure returns null, which onPostExecute treats as nothing to show.
            try {
                DataHandle<DtoCoursesInfoBean> dataHandle = new DataHandle<>(new DtoCoursesInfoBean());
                return (DtoCoursesInfoBean) dataHandle.appCallPost(AppCallPost.getCourseInfo(integers[0]),
                        new TypeToken<DtoCoursesInfoBean>() {}.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(DtoCoursesInfoBean result) {
            super.onPostExecute(result);
            try {
                // A null result leaves every view as it was, so a failed refresh keeps the
                // previous course on screen.
                if (result != null) {
                    courseInfo=result;
                    if (result.getPicUrl1() != null && !"".equals(result.getPicUrl1())) {
                        ImageLoadingManage.loadImage(CourseDetailActivity.this, result.getPicUrl1(), imgBg
                                ,new GlideRoundTransform(CourseDetailActivity.this,0));
                    }
                    title.setText(result.getTitle());
                    content.setText(result.getSubTitle());
                    updateCourseNums.setText(String.format(getString(R.string.update_course_num),
                            result.getUpdateCourseNums(),result.getCourseNums()));
                    // The price is stored in hundredths, and integer division drops the remainder,
                    // so 1999 is shown as 19.
                    payCourse.setText(String.format(getString(R.string.course_price),
                            result.getBestPrice()/100));
                    if (result.getTeacherInfo() != null) {
                        if (result.getTeacherInfo().getPicUrl1() != null && !"".equals(result.getTeacherInfo().getPicUrl1())) {
                            ImageLoadingManage.loadImage(CourseDetailActivity.this, result.getTeacherInfo().getPicUrl1(), faceImage, new GlideCircleTransform(CourseDetailActivity.this));
                        }
                        userName.setText(result.getTeacherInfo().getTeacherName());
                        // getIsFollowed is the follow flag below. A value of 0 shows the follow
                        // button, anything else shows the followed button.
                        focusNum.setText(result.getTeacherInfo().getFansCount()+"人关注");
                        followerCount=result.getTeacherInfo().getFansCount();
                        authorIntroduction.setText(result.getTeacherInfo().getIntro());
                        if (result.getTeacherInfo().getIsFollowed()==0){
                            focus.setVisibility(View.VISIBLE);
                            alreadyFocus.setVisibility(View.GONE);
                        }else {
                            focus.setVisibility(View.GONE);
                            alreadyFocus.setVisibility(View.VISIBLE);
                        }
                    }
                    // The buy bar shows only for a course not yet bought whose price is at least
                    // one whole unit. A price of 99 gives 99/100 = 0, so it is hidden as if free.
                    // A bought course always hides the bar.
                    if (result.getIsBuy()==0){
                        if (result.getBestPrice()/100==0){
                            bottomLayout.setVisibility(View.GONE);
                        }else {
                            bottomLayout.setVisibility(View.VISIBLE);
                        }

                    }else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                    // The list fragment always gets the course. Its lesson list is set only when
                    // the list is non-empty, so a null or empty list leaves the fragment's earlier
                    // list in place.
                    courseListFragment.setCourseInfo(result);
                    if (result.getListCourseSubInfo()!=null&&result.getListCourseSubInfo().size()>0){
                        courseListFragment.setCourseList(result.getListCourseSubInfo());
                    }
                    introductionFragment.bindCourse(result);
                }

            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }
    }

    /**
     * 打赏用户
     */
    private class RewardUser extends AsyncTask<Object,Void,DtoOrderResultBean> {

        @Override
        protected DtoOrderResultBean doInBackground(Object... objects) {
            // The default passed to DataHandle is null here. Any failure returns null, and
            // onPostExecute then shows no toast at all.
            try {
                DataHandle<DtoOrderResultBean> dataHandle = new DataHandle<DtoOrderResultBean>(null);
                // objects[0] is the teacher user code and objects[1] the tip in whole units, in
                // that order, as passed from onPayResult.
                return (DtoOrderResultBean) dataHandle.appCallPost(AppCallPost.RewardUser((String) objects[0], (Integer) objects[1]),
                        new TypeToken<DtoOrderResultBean>() {}.getType()).getResult();

            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(DtoOrderResultBean result) {
            super.onPostExecute(result);
            if (result!=null) {
                try {
                    // An order result code of 0 shows the success toast, and any other code shows
                    // the failure toast.
                    if (result.getOrderResultCode() == 0) {
                        Toast.makeText(CourseDetailActivity.this, getString(R.string.exceptional_success), Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(CourseDetailActivity.this, getString(R.string.exceptional_fail), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }
    }

    /**
     * 关注
     */
    private class PostFollowPost extends AsyncTask<Object,Void,Boolean> {

        /**
         * Saved by doInBackground so that onPostExecute knows which way the request went. Type 1
         * follows and type 0 unfollows, matching the focus and already_focus buttons.
         */
        private String teacherUserCode="";
        private int followType=0;

        @Override
        protected Boolean doInBackground(Object... objects) {
            try {
                 teacherUserCode= (String) objects[0];
                 // The cast unboxes the Integer passed as the second execute argument.
                 followType= (int) objects[1];
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false));
                return (Boolean) dataHandle.appCallPost(AppCallPost.PostFollow(teacherUserCode, followType),
                        new TypeToken<Boolean>() {}.getType()).getResult();

            } catch (Exception e) {
                ExCatch.handle(e);
                // A failure returns false, so neither the count nor the buttons change.
                return false;
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                // Unboxing a null server result throws here, and the catch then leaves the views
                // unchanged.
                if (result) {
                    // Unfollowing lowers the local count and following raises it, so 10 becomes 9
                    // or 11. The two buttons swap to match.
                    if (followType==0){
                        followerCount=followerCount-1;
                        focus.setVisibility(View.VISIBLE);
                        alreadyFocus.setVisibility(View.GONE);
                        focusNum.setText(followerCount+"人关注");
                        Toast.makeText(CourseDetailActivity.this, getString(R.string.cancel_focus), Toast.LENGTH_SHORT).show();
                    }else {
                        followerCount=followerCount+1;
                        focus.setVisibility(View.GONE);
                        alreadyFocus.setVisibility(View.VISIBLE);
                        focusNum.setText(followerCount+"人关注");
                        Toast.makeText(CourseDetailActivity.this, getString(R.string.gx_follow_yi), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }
    }

    private void initView() {
        // A missing intent or extra leaves courseId at 0, and that id is still fetched.
        Intent intent = getIntent();
        if (intent != null) {
            courseId = intent.getIntExtra("courseId", 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initView and initData use them. Registering with EventBus here
        // pairs with unregistering in onDestroy.
        setContentView(R.layout.activity_course_detail,false);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void showAuditionDialog(){
        // A full-width dialog built from dialog_audition. Its submit button only dismisses it.
        final Dialog exceptionalDialog = new Dialog(this, R.style.Dialog);
        View exceptional = LayoutInflater.from(this).inflate(R.layout.dialog_audition,
                null);
        exceptionalDialog.setContentView(exceptional);

        TextView submit = exceptional.findViewById(R.id.submit);

        Window window = exceptionalDialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double width = (double) dm.widthPixels;
        double ratio = 1.0;
        int windowWidth = (int) (width * ratio);

        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = windowWidth;
            window.setAttributes(attributes);
        }

        submit.setOnClickListener(v -> exceptionalDialog.dismiss());

        exceptionalDialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // cancel(true) interrupts a running request and prevents its onPostExecute from running,
        // so the held tasks do not touch this activity's views after destruction. Each field is
        // then set to null.
        if (courseInfoTask != null) {
            courseInfoTask.cancel(true);
            courseInfoTask = null;
        }
        if (rewardTask != null) {
            rewardTask.cancel(true);
            rewardTask = null;
        }
        if (followTask != null) {
            followTask.cancel(true);
            followTask = null;
        }

    }

    /**
     * No threadMode is given, so EventBus calls this method on whichever thread posted the
     * message.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage busMessage) {
        int type = busMessage.getType();
        switch (type) {
            // Reruns the balance check for the last chosen tip with the recharge prompt off, so a
            // balance that is still too low ends quietly instead of opening the recharge screen
            // again.
            case 415:
                //验证余额和支付
                showRechargePrompt = false;
                startCapitalPay(exceptionalMoney);
                break;
            // Hides the floating player bar.
            case 412:
                courseListLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both the player bar and the course details refresh on every resume, so they reflect
        // changes made while another screen was in front.
        refreshPlayerBar();
        courseInfoTask=new GetCourseInfo().executeOnExecutor(Executors.newCachedThreadPool(),courseId);

    }

    /**
     * Focus, already_focus, pay_course, audition and exceptional require login. A logged-out user
     * is sent to LoginActivity with a toast. The other buttons act without that check.
     */
    @OnClick({R.id.course_return, R.id.course_share, R.id.face_image, R.id.focus
            , R.id.pay_course, R.id.close, R.id.audition, R.id.already_focus, R.id.playOrStop
            , R.id.exceptional})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_return:
                //返回
                finish();
                break;
            case R.id.course_share:
                //分享课程
                showShareDialog();
                break;
            case R.id.focus:
                //关注
                if (UserInfo.isLogin()) {
                    if (courseInfo!=null){
                        // Type 1 asks to follow. The already_focus case below sends 0 to unfollow.
                        // Both require a loaded course for the teacher code.
                        followTask=new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(),courseInfo.getTeacherUserCode(),1);
                    }

                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.already_focus:
                //已关注
                if (UserInfo.isLogin()) {
                    if (courseInfo!=null){
                        followTask=new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(),courseInfo.getTeacherUserCode(),0);
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.pay_course:
                //购买课程
                if (UserInfo.isLogin()) {
                    if (courseInfo!=null){
                        startActivity(new Intent(this,CoursePayActivity.class).putExtra("data",courseInfo));
                    }

                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.face_image:
                //老师介绍
                startActivity(new Intent(this,CourseTeacherIntroActivity.class).putExtra("data",courseInfo));
                break;
            case R.id.audition:
               //试听第一个
                if (UserInfo.isLogin()) {
                    // Opens the first lesson at position 0, and only when the course has loaded
                    // with a non-empty lesson list.
                    if (courseInfo!=null&&courseInfo.getListCourseSubInfo()!=null&&courseInfo.getListCourseSubInfo().size()>0){
                        startActivity(new Intent(this, CoursePlayDetailActivity.class)
                                .putExtra("dtoCoursesInfoBean",courseInfo)
                                .putExtra("listCourseSubInfoBean",(Serializable)courseInfo.getListCourseSubInfo().get(0))
                                .putExtra("position",0));
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.close:
                //关闭悬浮播放按钮
                MusicPlayerManage.getInstance(this).pause();
                courseListLayout.setVisibility(View.GONE);
                MusicPlayerManage.getInstance(this).stop();
                MusicPlayerManage.getInstance(this).setPlayPosition(-10);
                break;
            case R.id.playOrStop:
                //悬浮播放按钮点击
                try {
                    // Only toggles playback. The icon does not change here; it follows the
                    // MusicEventBusMessage handler or the next refreshPlayerBar call.
                    if (MusicPlayerManage.getInstance(this).isPlaying()) {
                        MusicPlayerManage.getInstance(this).pause();
                    } else {
                        MusicPlayerManage.getInstance(this).play();
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }

                break;

            case R.id.exceptional:
                //打赏
                if (UserInfo.isLogin()) {
                    showExceptionalDialog();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 刷新播放条
     */
    public void refreshPlayerBar() {
        // The bar is visible only when a sound is loaded and its music type is 2. A null sound or
        // any other type hides it.
        DtoSanskritSound sanskritSound = MusicPlayerManage.getInstance(this).getCurrentSound();
        if (sanskritSound != null) {
            if (sanskritSound.getMusicType() == 2) {
                courseListLayout.setVisibility(View.VISIBLE);
                // course_list_play is shown while the sound is playing and course_list_stop while
                // it is not.
                if (MusicPlayerManage.getInstance(this).isPlaying()) {
                    if (playOrStop != null) {
                        playOrStop.setImageResource(R.drawable.course_list_play);
                    }
                } else {
                    if (playOrStop != null) {
                        playOrStop.setImageResource(R.drawable.course_list_stop);
                    }
                }
                // The cover image loads only when a non-empty URL is present, so an empty one
                // keeps the previous image in courseBg.
                if (sanskritSound.getCourse_img() != null && !"".equals(sanskritSound.getCourse_img())) {
                    ImageLoadingManage.loadImage(this, sanskritSound.getCourse_img(), courseBg,
                            new GlideRoundTransform(CourseDetailActivity.this,4));
                }
                courseSubTitle.setText(sanskritSound.getSinger());
                courseTitle.setText(sanskritSound.getTitle());
            }else {
                courseListLayout.setVisibility(View.GONE);
            }
        }else {
            courseListLayout.setVisibility(View.GONE);
        }
    }


    @Subscribe
    public void onEventMainThread(MusicEventBusMessage musicEventBusMessage) {
        // Types 0 and 3 set the play and stop icons and post EventBusMessage 413 with 0 or 1
        // respectively. This activity's own handler has no case for 413, so only other subscribers
        // act on it.
        int type = musicEventBusMessage.getEventType();
        switch (type) {
            case 0:
                if (playOrStop != null) {
                    playOrStop.setImageResource(R.drawable.course_list_play);
                    // 413 is posted only when the icon view exists. The refreshPlayerBar call
                    // below then resets the icon from the player's real state.
                    EventBus.getDefault().post(new EventBusMessage(413
                            , 0));
                }
                refreshPlayerBar();
                break;
            case 6:
                // Redraws the bar like refreshPlayerBar, except the icon is always
                // course_list_play whether or not the sound is playing.
                DtoSanskritSound sanskritSound = MusicPlayerManage.getInstance(this).getCurrentSound();
                if (sanskritSound != null) {
                    if (sanskritSound.getMusicType() == 2) {
                        courseListLayout.setVisibility(View.VISIBLE);
                        if (playOrStop != null) {
                            playOrStop.setImageResource(R.drawable.course_list_play);
                        }
                        if (sanskritSound.getCourse_img() != null && !"".equals(sanskritSound.getCourse_img())) {
                            ImageLoadingManage.loadImage(this, sanskritSound.getCourse_img()
                                    , courseBg, new GlideRoundTransform(CourseDetailActivity.this,4));
                        }
                        courseSubTitle.setText(sanskritSound.getSinger());
                        courseTitle.setText(sanskritSound.getTitle());
                    }else {
                        courseListLayout.setVisibility(View.GONE);
                    }
                }else {
                    courseListLayout.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (playOrStop != null) {
                    playOrStop.setImageResource(R.drawable.course_list_stop);
                    EventBus.getDefault().post(new EventBusMessage(413
                            , 1));
                }
                break;
        }
    }


}
