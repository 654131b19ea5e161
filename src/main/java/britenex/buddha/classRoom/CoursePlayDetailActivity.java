/*
 * Plays a course's lessons as audio and shows the current lesson's title, handout text, prices,
 * download state, sleep timer and play mode. onCreate binds views, registers with EventBus and
 * reads the course, opening lesson, start index and myCourse flag from the intent. initData then
 * turns the course's lesson list into DtoSanskritSound entries and hands them to the shared
 * MusicPlayerManage. After that, the player's MusicEventBusMessage events drive progress, buttons
 * and lesson changes, while EventBusMessage events report purchases, downloads, timer ticks and
 * reward retries. The timer dialog saves its choice under "select_position" and sends intents to
 * CourseTimeService, and the reward dialog fills rewardMoney for checkBalanceAndPay.
 */
package britenex.buddha.classRoom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.classRoom.adapter.ExceptionalAdapter;
import britenex.buddha.classRoom.service.CourseTimeService;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.entity.DtoOrderResultBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ListCourseSubInfoBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.MoneyBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.MenuArrayUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CoursePlayDetailActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these view fields; until it has run they are null, so
     * nothing that touches them may run before setContentView and bind.
     */
    @Bind(R.id.return_image)
    ImageView        returnImage;
    @Bind(R.id.view)
    View             view;
    @Bind(R.id.title)
    TextView         title;
    @Bind(R.id.share)
    ImageView        share;
    @Bind(R.id.img_bg)
    ImageView        imgBg;
    @Bind(R.id.course_last)
    ImageView        courseLast;
    @Bind(R.id.player_progress)
    SeekBar playerProgress;
    @Bind(R.id.tv_current_time)
    TextView         tvCurrentTime;
    @Bind(R.id.tv_total_time)
    TextView         tvTotalTime;
    @Bind(R.id.play_or_stop)
    ImageView        mPlayOrStop;
    @Bind(R.id.course_next)
    ImageView        courseNext;
    @Bind(R.id.download_img)
    ImageView        downloadImg;
    @Bind(R.id.download_tv)
    TextView         downloadTv;
    @Bind(R.id.download_layout)
    LinearLayout     downloadLayout;
    @Bind(R.id.closure)
    TextView         closure;
    @Bind(R.id.timing_closure)
    LinearLayout     timingClosure;
    @Bind(R.id.loop_playback)
    LinearLayout     loopPlayback;
    @Bind(R.id.audition)
    TextView         audition;
    @Bind(R.id.buy_course)
    TextView         buyCourse;
    @Bind(R.id.bottom_layout)
    LinearLayout     bottomLayout;
    @Bind(R.id.listen_num)
    TextView         listenNum;
    @Bind(R.id.course_bg)
    ImageView        courseBg;
    @Bind(R.id.count)
    TextView         count;
    @Bind(R.id.course_title)
    TextView         courseTitle;
    @Bind(R.id.content)
    TextView         content;
    @Bind(R.id.course_bg_layout)
    RelativeLayout   courseBgLayout;
    @Bind(R.id.join_course)
    TextView         joinCourse;
    @Bind(R.id.join_course_layout)
    RelativeLayout   joinCourseLayout;
    @Bind(R.id.course_content_layout)
    LinearLayout     courseContentLayout;
    @Bind(R.id.exceptional)
    ImageView        exceptional;
    @Bind(R.id.play_mode_img)
    ImageView        playModeImg;
    @Bind(R.id.play_mode_tv)
    TextView         playModeTv;

    /**
     * Built anew each time the reward dialog opens; showKeyboard clears its selection so a typed
     * amount takes over from a grid pick.
     */
    private ExceptionalAdapter                    exceptionalAdapter;
    /**
     * Playlist built by initData with one entry per lesson in list order, so an index here matches
     * the same index in courseInfo.getListCourseSubInfo(); event 412 marks entries bought by id.
     */
    private List<DtoSanskritSound>                soundList;
    /**
     * Replaced on every checkBalanceAndPay call; the balance callback calls capitalPay on this
     * field, so it must hold the presenter that loaded the balance.
     */
    private CapitalPayPresenter                   payPresenter;
    /**
     * Index into the course's lesson list where playback starts, from the "position" extra,
     * default 0; initData reads the opening lesson's URL and stored duration from it.
     */
    private int                                   position  =   0;
    private DtoCoursesInfoBean                    courseInfo;
    private ListCourseSubInfoBean                 courseSubInfo;
    /**
     * Set from the "myCourse" extra; only the value 1 makes initData ask the player to resume at
     * curDuration.
     */
    private int                                   myCourse  =   0;
    /**
     * Saved listening position of the opening lesson in seconds, taken from courseSubInfo; it is
     * multiplied by 1000 before it reaches the player.
     */
    private int                                   curDuration=  0;
    /**
     * Reward amount in whole units. Opening the dialog sets 28, a grid pick sets the picked
     * amount, typing sets the parsed number, and clearing or tapping the field sets 0.
     */
    private int                                   rewardMoney = 0;
    /**
     * When false, a balance too low for the reward is ignored silently; submitReward sets it true
     * and event 417 sets it false before retrying.
     */
    private boolean                               showRechargeTip=true;
    /**
     * The lesson the screen shows. initData builds it from the start index with only title and
     * URL, and showCurrentLesson replaces it with the player's sound; event 6 and sharing compare
     * its URL.
     */
    private DtoSanskritSound                      currentSound;
    /**
     * The one-off play-progress upload, kept so onDestroy can cancel it.
     */
    private AsyncTask<Integer, Void, Void>        durationTask;
    /**
     * 1 until the first player event of type 0 or 1, then 2 for good, so at most one progress
     * upload is sent per screen.
     */
    private int                                   durationUpdateState=1;
    /**
     * Reward record request started after a successful payment; kept so onDestroy can cancel it.
     */
    private AsyncTask<Object, Void, DtoOrderResultBean> rewardTask;
    /**
     * Supplies images found in lesson HTML to Html.fromHtml for the content text.
     */
    Html.ImageGetter imageGetter  =   new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // Returned empty at once while Glide loads in the background, so the text first lays
            // out without the picture and is laid out again when it arrives.
            final LevelListDrawable levelDrawable = new LevelListDrawable();
            Glide.with(CoursePlayDetailActivity.this).load(source)
                .asBitmap()
                .placeholder(R.drawable.default_image)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The bitmap goes in at level 1; the drawable sits at level 0 until
                        // setLevel(1) below, and level 0 has no entry, so nothing is drawn before
                        // loading ends.
                        Drawable drawable = new BitmapDrawable(resource);
                        levelDrawable.addLevel(1, 1, drawable);
                        // Width is the screen width less 30dp and height keeps the bitmap's ratio:
                        // on a 1080px screen where dip2px gives 90, width is 990, and a 500x250
                        // bitmap gets height 990 / 500 * 250 = 495.
                        int width = Utils.getScreenSize(CoursePlayDetailActivity.this).x - Utils.dip2px(
                            CoursePlayDetailActivity.this, 30);
                        int height = (int) ((float) width / resource.getWidth() * resource
                            .getHeight());
                        levelDrawable.setBounds(0, 0, width, height);
                        levelDrawable.setLevel(1);
                        // Setting the same text again makes the TextView measure its spans afresh
                        // and pick up the new bounds; invalidate alone only redraws at the old
                        // size.
                        content.invalidate();
                        content.setText(content.getText());
                    }
                });
            return levelDrawable;
        }
    };
    /**
     * Last share link built by shareCourse.
     */
    private String                                shareUrl  =   "";
    /**
     * Source of the reward amounts shown in the dialog's grid.
     */
    private MenuArrayUtils                        menuArrayUtils;

    /**
     * 不开启选项
     */
    private void selectNoTiming(ImageView noSelectImg, ImageView firstSelectImg, ImageView secondSelectImg,
        ImageView thirdSelectImg, ImageView fourSelectImg, ImageView fifthSelectImg, TextView noOpenText,
        TextView firstSelectText, TextView secondSelectText, TextView thirdSelectText, TextView fourSelectText,
        TextView fifthSelectText, Dialog dialog, View view) {
        //选中的什么都不开
        //保存状态
        stopTimingService();
        // The stop intent goes first, then index 0 is saved so showTimingDialog highlights the
        // no-timer row next time it opens.
        SpUtil.putInt(CoursePlayDetailActivity.this, "select_position", 0);
       //改变UI显示
        noSelectImg.setVisibility(View.VISIBLE);
        firstSelectImg.setVisibility(View.GONE);
        secondSelectImg.setVisibility(View.GONE);
        thirdSelectImg.setVisibility(View.GONE);
        fourSelectImg.setVisibility(View.GONE);
        fifthSelectImg.setVisibility(View.GONE);
        // Only the chosen row turns orange (#F47533) and every other label goes back to #333333,
        // so exactly one row stays marked.
        noOpenText.setTextColor(Color.parseColor("#F47533"));
        firstSelectText.setTextColor(Color.parseColor("#333333"));
        secondSelectText.setTextColor(Color.parseColor("#333333"));
        thirdSelectText.setTextColor(Color.parseColor("#333333"));
        fourSelectText.setTextColor(Color.parseColor("#333333"));
        fifthSelectText.setTextColor(Color.parseColor("#333333"));
        // The dialog closes as soon as a choice is made.
        dialog.dismiss();
    }

    /**
     * 开启15分钟
     */
    private void selectFifteenMinutes(ImageView noSelectImg, ImageView firstSelectImg, ImageView secondSelectImg,
        ImageView thirdSelectImg, ImageView fourSelectImg, ImageView fifthSelectImg, TextView noOpenText,
        TextView firstSelectText, TextView secondSelectText, TextView thirdSelectText, TextView fourSelectText,
        TextView fifthSelectText, Dialog dialog, View view) {
        // Minutes go to the service as the "time" extra: 15 here, and 30, 45, 60 and 90 in the
        // methods below.
        startTimingService(15);
        // Index 1 of 0 to 5; each timer method saves its own index so the dialog can show the
        // choice again.
        SpUtil.putInt(CoursePlayDetailActivity.this, "select_position", 1);
        noSelectImg.setVisibility(View.GONE);
        firstSelectImg.setVisibility(View.VISIBLE);
        secondSelectImg.setVisibility(View.GONE);
        thirdSelectImg.setVisibility(View.GONE);
        fourSelectImg.setVisibility(View.GONE);
        fifthSelectImg.setVisibility(View.GONE);
        noOpenText.setTextColor(Color.parseColor("#333333"));
        // Highlight follows the same pattern as selectNoTiming, on the 15-minute row.
        firstSelectText.setTextColor(Color.parseColor("#F47533"));
        secondSelectText.setTextColor(Color.parseColor("#333333"));
        thirdSelectText.setTextColor(Color.parseColor("#333333"));
        fourSelectText.setTextColor(Color.parseColor("#333333"));
        fifthSelectText.setTextColor(Color.parseColor("#333333"));
        dialog.dismiss();
    }

    /**
     * Same steps as selectFifteenMinutes with 30 minutes and saved index 2.
     */
    private void selectThirtyMinutes(ImageView noSelectImg, ImageView firstSelectImg, ImageView secondSelectImg,
        ImageView thirdSelectImg, ImageView fourSelectImg, ImageView fifthSelectImg, TextView noOpenText,
        TextView firstSelectText, TextView secondSelectText, TextView thirdSelectText, TextView fourSelectText,
        TextView fifthSelectText, Dialog dialog, View view) {
        startTimingService(30);
        SpUtil.putInt(CoursePlayDetailActivity.this, "select_position", 2);
        noSelectImg.setVisibility(View.GONE);
        firstSelectImg.setVisibility(View.GONE);
        secondSelectImg.setVisibility(View.VISIBLE);
        thirdSelectImg.setVisibility(View.GONE);
        fourSelectImg.setVisibility(View.GONE);
        fifthSelectImg.setVisibility(View.GONE);
        noOpenText.setTextColor(Color.parseColor("#333333"));
        firstSelectText.setTextColor(Color.parseColor("#333333"));
        secondSelectText.setTextColor(Color.parseColor("#F47533"));
        thirdSelectText.setTextColor(Color.parseColor("#333333"));
        fourSelectText.setTextColor(Color.parseColor("#333333"));
        fifthSelectText.setTextColor(Color.parseColor("#333333"));
        dialog.dismiss();
    }

    /**
     * Same steps with 45 minutes and saved index 3.
     */
    private void selectFortyFiveMinutes(ImageView noSelectImg, ImageView firstSelectImg, ImageView secondSelectImg,
        ImageView thirdSelectImg, ImageView fourSelectImg, ImageView fifthSelectImg, TextView noOpenText,
        TextView firstSelectText, TextView secondSelectText, TextView thirdSelectText, TextView fourSelectText,
        TextView fifthSelectText, Dialog dialog, View view) {
        startTimingService(45);
        SpUtil.putInt(CoursePlayDetailActivity.this, "select_position", 3);
        noSelectImg.setVisibility(View.GONE);
        firstSelectImg.setVisibility(View.GONE);
        secondSelectImg.setVisibility(View.GONE);
        thirdSelectImg.setVisibility(View.VISIBLE);
        fourSelectImg.setVisibility(View.GONE);
        fifthSelectImg.setVisibility(View.GONE);
        noOpenText.setTextColor(Color.parseColor("#333333"));
        firstSelectText.setTextColor(Color.parseColor("#333333"));
        secondSelectText.setTextColor(Color.parseColor("#333333"));
        thirdSelectText.setTextColor(Color.parseColor("#F47533"));
        fourSelectText.setTextColor(Color.parseColor("#333333"));
        fifthSelectText.setTextColor(Color.parseColor("#333333"));
        dialog.dismiss();
    }

    /**
     * Same steps with 60 minutes and saved index 4.
     */
    private void selectSixtyMinutes(ImageView noSelectImg, ImageView firstSelectImg, ImageView secondSelectImg,
        ImageView thirdSelectImg, ImageView fourSelectImg, ImageView fifthSelectImg, TextView noOpenText,
        TextView firstSelectText, TextView secondSelectText, TextView thirdSelectText, TextView fourSelectText,
        TextView fifthSelectText, Dialog dialog, View view) {
        startTimingService(60);
        SpUtil.putInt(CoursePlayDetailActivity.this, "select_position", 4);
        noSelectImg.setVisibility(View.GONE);
        firstSelectImg.setVisibility(View.GONE);
        secondSelectImg.setVisibility(View.GONE);
        thirdSelectImg.setVisibility(View.GONE);
        fourSelectImg.setVisibility(View.VISIBLE);
        fifthSelectImg.setVisibility(View.GONE);
        noOpenText.setTextColor(Color.parseColor("#333333"));
        firstSelectText.setTextColor(Color.parseColor("#333333"));
        secondSelectText.setTextColor(Color.parseColor("#333333"));
        thirdSelectText.setTextColor(Color.parseColor("#333333"));
        fourSelectText.setTextColor(Color.parseColor("#F47533"));
        fifthSelectText.setTextColor(Color.parseColor("#333333"));
        dialog.dismiss();
    }

    /**
     * Same steps with 90 minutes and saved index 5.
     */
    private void selectNinetyMinutes(ImageView noSelectImg, ImageView firstSelectImg, ImageView secondSelectImg,
        ImageView thirdSelectImg, ImageView fourSelectImg, ImageView fifthSelectImg, TextView noOpenText,
        TextView firstSelectText, TextView secondSelectText, TextView thirdSelectText, TextView fourSelectText,
        TextView fifthSelectText, Dialog dialog, View view) {
        startTimingService(90);
        SpUtil.putInt(CoursePlayDetailActivity.this, "select_position", 5);
        noSelectImg.setVisibility(View.GONE);
        firstSelectImg.setVisibility(View.GONE);
        secondSelectImg.setVisibility(View.GONE);
        thirdSelectImg.setVisibility(View.GONE);
        fourSelectImg.setVisibility(View.GONE);
        fifthSelectImg.setVisibility(View.VISIBLE);
        noOpenText.setTextColor(Color.parseColor("#333333"));
        firstSelectText.setTextColor(Color.parseColor("#333333"));
        secondSelectText.setTextColor(Color.parseColor("#333333"));
        thirdSelectText.setTextColor(Color.parseColor("#333333"));
        fourSelectText.setTextColor(Color.parseColor("#333333"));
        fifthSelectText.setTextColor(Color.parseColor("#F47533"));
        dialog.dismiss();
    }

    /**
     * 格式化音频时长
     * @param timeDur
     *@returns: java.lang.String
     */
    private String formatTime(int timeDur) {
        // Input is in milliseconds; zero or a negative value gives "00:00".
        if (timeDur <=0) return "00:00";
        try{
            // Whole seconds are split into minutes and seconds: 754000 ms is 754 s, giving minute
            // 12 and second 34, so "12:34"; 65000 ms gives "01:05".
            int minute = (timeDur / 1000) / 60;
            int second = (timeDur / 1000) % 60;
            // Beyond 180 minutes the result is an empty string, so no time is shown at all.
            if (minute > 180) return "";
            // Minutes are not folded into hours: 125 minutes shows as "125:00", and values under
            // 10 get a leading zero.
            return (minute < 10 ? "0" + minute : minute)+ ":"
                +(second < 10 ? "0" + second : second);
        }catch (Exception e){
            ExCatch.handle(e);
        }
        // Reached only when the formatting above threw.
        return "00:00";
    }

    /**
     * 校验余额并支付
     * @param mGoldPeas
     */
    private void checkBalanceAndPay(int mGoldPeas) {
        // The presenter reports the balance to onCapitalUserLoaded, which may call capitalPay, and
        // its outcome arrives in onPayResult; the loadCapitalUser call at the end starts this
        // chain.
        payPresenter     =  new CapitalPayPresenter(this, new ICapitalPayV() {
            @Override
            public void onCapitalUserLoaded(boolean isSuccess, String msg, CapitalUserBean capitalUserBean) {//获取余额
                // Available money is in hundredths and integer division drops the remainder: 2850
                // becomes 28, so a reward of 28 passes and 29 fails.
                int Balance  = capitalUserBean.getAvailableMoney()/100;
                if (Balance >= mGoldPeas) {
                    // A reward of 0 is not paid. The amount sent is in
                    // hundredths, so 28 is sent as 2800.
                    if (mGoldPeas >0&& courseInfo!=null){
                        payPresenter.capitalPay(810,mGoldPeas*100,1,
                            "",1,1,"");
                    }
                }else {
                    // With too little balance, the toast and the recharge screen (extra "from" set
                    // to 3) appear only while showRechargeTip is true; after event 417 a shortfall
                    // shows nothing.
                    if (showRechargeTip){
                        Toast.makeText(CoursePlayDetailActivity.this, getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                        CoursePlayDetailActivity.this.startActivity(new Intent(
                            CoursePlayDetailActivity.this, RechargeHomeActivity.class).putExtra(
                            "from", 3));
                    }

                }
            }

            @Override
            public void onCapitalResult(boolean isSuccess, String msg) {

            }

            @Override
            public void onMeritOwnerLoaded(boolean isSuccess, String msg, MeritOwnerBean meritOwnerBean) {

            }

            @Override
            public void onPayResult(boolean isSuccess, String msg, CapitalPayResultBean capitalPayResultBean) {//支付金币业务结果
                try {
                    // The reward record is sent with the teacher code and the rewardMoney field as
                    // it stands when this result arrives, not the mGoldPeas argument that was
                    // paid.
                    if (isSuccess ) {
                        // Executors.newCachedThreadPool() builds a fresh pool for this one task
                        // instead of the shared AsyncTask executor.
                        rewardTask= new RewardUser().executeOnExecutor(Executors.newCachedThreadPool(),
                            courseInfo.getTeacherUserCode(),rewardMoney);
                        Toast.makeText(CoursePlayDetailActivity.this, getString(R.string.pay_success), Toast.LENGTH_SHORT).show();
                    } else {
                        // A failure with an empty message shows nothing.
                        if (!TextUtils.isEmpty(msg)){
                            showToast(msg);
                        }
                    }
                }catch (Exception e){
                    ExCatch.handle(e);
                }
            }
        });
        // Nothing is paid until this balance request answers through the callback above.
        payPresenter.loadCapitalUser();//查余额
    }

    /**
     * 开启课程倒计时service
     * @param timing
     */
    private void startTimingService(int timing) {
        // Action "start" with the "time" extra in minutes. From Android 8 (API 26) the intent goes
        // through startForegroundService, which requires the service to call startForeground soon
        // after; earlier versions use startService.
        Intent intent = new Intent(CoursePlayDetailActivity.this, CourseTimeService.class);
        intent.setAction("start");
        intent.putExtra("time",timing);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * 关闭课程倒计时service
     */
    private void stopTimingService() {
        // Stopping is also a start request carrying action "stop", so it reaches the service's
        // onStartCommand rather than going through stopService.
        Intent intent = new Intent(CoursePlayDetailActivity.this, CourseTimeService.class);
        intent.setAction("stop");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * 定时关闭弹窗
     */
    private void showTimingDialog() {
        // Bottom sheet for the sleep timer with six rows (off, 15, 30, 45, 60 and 90 minutes),
        // each with a check image and a label.
        Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_timing_closure, null);
        dialog.setContentView(view);

        //关闭
        TextView close = view.findViewById(R.id.close);
        //不开启
        TextView noOpen = view.findViewById(R.id.no_open);
        //15分钟
        TextView firstSelect = view.findViewById(R.id.first_select);
        //30分钟
        TextView secondSelect = view.findViewById(R.id.second_select);
        //45分钟
        TextView thirdSelect = view.findViewById(R.id.third_select);
        //60分钟
        TextView fourSelect = view.findViewById(R.id.four_select);
        //90分钟
        TextView fifthSelect = view.findViewById(R.id.fifth_select);
        //未选中
        ImageView noSelectImg = view.findViewById(R.id.no_select_img);
        //15分
        ImageView firstSelectImg = view.findViewById(R.id.first_select_img);
        //30分
        ImageView secondSelectImg = view.findViewById(R.id.second_select_img);
        //45分
        ImageView thirdSelectImg = view.findViewById(R.id.third_select_img);
        //60分
        ImageView fourSelectImg = view.findViewById(R.id.four_select_img);
        //90分
        ImageView fifthSelectImg = view.findViewById(R.id.fifth_select_img);
        //不开启Layout
        RelativeLayout noOpenLayout = view.findViewById(R.id.no_open_layout);
        //15分钟Layout
        RelativeLayout firstSelectLayout = view.findViewById(R.id.first_select_layout);
        //30分钟Layout
        RelativeLayout secondSelectLayout = view.findViewById(R.id.second_select_layout);
        //45分Layout
        RelativeLayout thirdSelectLayout = view.findViewById(R.id.third_select_layout);
        //60分Layout
        RelativeLayout fourSelectLayout = view.findViewById(R.id.four_select_layout);
        //90分Layout
        RelativeLayout fifthSelectLayout = view.findViewById(R.id.fifth_select_layout);

        // The window takes the full screen width and sits at the bottom of the screen.
        Window window = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double width = dm.widthPixels * 1.0;
        int w = (int) width;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = w;

            window.setAttributes(lp);
        }

        // All check images start hidden; the saved index then shows exactly one of them, or none
        // when the value lies outside 0 to 5.
        noSelectImg.setVisibility(View.GONE);
        firstSelectImg.setVisibility(View.GONE);
        secondSelectImg.setVisibility(View.GONE);
        thirdSelectImg.setVisibility(View.GONE);
        fourSelectImg.setVisibility(View.GONE);
        fifthSelectImg.setVisibility(View.GONE);

        //读取已选中的位置
        int selectPosition = (int) SpUtil.getInt(this, "select_position", 0);
        // Only the saved row's label colour is set here; the other labels keep the colour from the
        // layout.
        switch (selectPosition) {
            case 0: {
                noOpen.setTextColor(Color.parseColor("#F47533"));
                noSelectImg.setVisibility(View.VISIBLE);
            }
            break;
            case 1: {
                firstSelect.setTextColor(Color.parseColor("#F47533"));
                firstSelectImg.setVisibility(View.VISIBLE);
            }
            break;
            case 2: {
                secondSelect.setTextColor(Color.parseColor("#F47533"));
                secondSelectImg.setVisibility(View.VISIBLE);
            }
            break;
            case 3: {
                thirdSelect.setTextColor(Color.parseColor("#F47533"));
                thirdSelectImg.setVisibility(View.VISIBLE);
            }
            break;
            case 4: {
                fourSelect.setTextColor(Color.parseColor("#F47533"));
                fourSelectImg.setVisibility(View.VISIBLE);
            }
            break;
            case 5: {
                fifthSelect.setTextColor(Color.parseColor("#F47533"));
                fifthSelectImg.setVisibility(View.VISIBLE);
            }
            break;
            default:{
                break;
            }
        }

        // Closing with this button leaves the running timer and the saved index as they are.
        close.setOnClickListener(view1 -> {
            dialog.dismiss();
        });

        // The off row goes through NoTimingClickListener and onNoTimingSelected to selectNoTiming;
        // the timed rows call their methods directly from lambdas.
        noOpenLayout.setOnClickListener(new NoTimingClickListener(CoursePlayDetailActivity.this, noSelectImg, firstSelectImg,
                secondSelectImg, thirdSelectImg, fourSelectImg, fifthSelectImg, noOpen, firstSelect, secondSelect,
                thirdSelect, fourSelect, fifthSelect, dialog));

        // Each row passes the clicked view along; every select method ends by dismissing the
        // dialog.
        firstSelectLayout.setOnClickListener(view1 -> {
            selectFifteenMinutes(noSelectImg, firstSelectImg, secondSelectImg, thirdSelectImg, fourSelectImg,
                    fifthSelectImg, noOpen, firstSelect, secondSelect, thirdSelect, fourSelect, fifthSelect, dialog, view1);
        });

        secondSelectLayout.setOnClickListener(view1 -> {
            selectThirtyMinutes(noSelectImg, firstSelectImg, secondSelectImg, thirdSelectImg, fourSelectImg,
                    fifthSelectImg, noOpen, firstSelect, secondSelect, thirdSelect, fourSelect, fifthSelect, dialog, view1);
        });

        thirdSelectLayout.setOnClickListener(view1 -> {
            selectFortyFiveMinutes(noSelectImg, firstSelectImg, secondSelectImg, thirdSelectImg, fourSelectImg,
                    fifthSelectImg, noOpen, firstSelect, secondSelect, thirdSelect, fourSelect, fifthSelect, dialog, view1);
        });

        fourSelectLayout.setOnClickListener(view1 -> {
            selectSixtyMinutes(noSelectImg, firstSelectImg, secondSelectImg, thirdSelectImg, fourSelectImg,
                    fifthSelectImg, noOpen, firstSelect, secondSelect, thirdSelect, fourSelect, fifthSelect, dialog, view1);
        });

        fifthSelectLayout.setOnClickListener(view1 -> {
            selectNinetyMinutes(noSelectImg, firstSelectImg, secondSelectImg, thirdSelectImg, fourSelectImg,
                    fifthSelectImg, noOpen, firstSelect, secondSelect, thirdSelect, fourSelect, fifthSelect, dialog, view1);
        });

        dialog.show();
    }

    /**
     * 0 单曲  1 列表循环  2 顺序
     */
    private void updatePlayMode(boolean isShowToast) {
        try {
            // Reads the mode from the player; a value other than 0, 1 or 2 leaves the icon and
            // label as they were.
            int playMode= MusicPlayerManage.getInstance(this).getPlayMode();
            switch (playMode) {
                case 0://单曲
                    playModeImg.setImageResource(R.drawable.single_cycle_icon);
                    playModeTv.setText(getString(R.string.single_while));
                    // isShowToast is true only for player event 5, so the toast follows a mode
                    // change by the user and not screen setup.
                    if (isShowToast)showToast(getString(R.string.single_while));
                    break;
                case 1://列表循环
                    playModeImg.setImageResource(R.drawable.loop_playback);
                    playModeTv.setText(getString(R.string.list_while));
                    if (isShowToast)showToast(getString(R.string.list_while));
                    break;
                case 2://顺序
                    playModeImg.setImageResource(R.drawable.list_circulation);
                    playModeTv.setText(getString(R.string.order_play));
                    if (isShowToast)showToast(getString(R.string.order_play));
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void updatePlayButton() {
        try {
            // The start_course_play icon is shown while the player is playing and stop_course_play
            // otherwise; player events 0 and 3 set the same two icons.
            if (MusicPlayerManage.getInstance(this).isPlaying()) {
                if(mPlayOrStop!=null)mPlayOrStop.setImageResource(R.drawable.start_course_play);
            }else{
                mPlayOrStop.setImageResource(R.drawable.stop_course_play);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Shows the player's current lesson: title, buy button and text, download state, handout,
     * unlock panel and total time, on event 6 after 上一首 / 下一首 and when a lesson's end moves on.
     */
    private void showCurrentLesson() {
        // The player's sound replaces currentSound, so later URL comparisons in event 6 and in
        // sharing use the lesson now playing.
        currentSound=MusicPlayerManage.getInstance(this).getCurrentSound();
        if (currentSound!=null){
            title.setText(currentSound.getTitle());
            // A bought or free lesson hides the single-lesson buy button.
            if ( (currentSound.getIsBuy()==1||currentSound.getPrice()==0)){
                audition.setVisibility(View.GONE);
            }else {
                audition.setVisibility(View.VISIBLE);
            }
        }
        showDownloadState();
        // The buy-course button also changes background: the solid shape for a bought or free
        // lesson, the _22 variant otherwise.
        if ((currentSound.getIsBuy()==1||currentSound.getPrice()==0)){
            audition.setVisibility(View.GONE);
            buyCourse.setBackgroundResource(R.drawable.shape_f6970f_solid);
        }else {
            audition.setVisibility(View.VISIBLE);
            buyCourse.setBackgroundResource(R.drawable.shape_f6970f_solid_22);
        }
        // The handout is taken from the course's list at the player's current index, which relies
        // on the player's queue following the lesson order initData built.
        String contents=courseInfo.getListCourseSubInfo().get(
            MusicPlayerManage.getInstance(this).getCurrentIndex()).getContents();
        content.setText(Html.fromHtml(contents, imageGetter, null));
        // A bought course shows the whole text and hides the unlock panel; otherwise the lesson
        // decides, and a paid, unbought lesson is cut to 10 lines with the panel shown.
        if (courseInfo.getIsBuy()==1){
            courseContentLayout.setVisibility(View.GONE);
            content.setMaxLines(Integer.MAX_VALUE);
        }else{
            if (courseInfo.getListCourseSubInfo()!=null){
                //购买了或者免费，隐藏部分课程介绍简介
                if (courseInfo.getListCourseSubInfo().get(
                    MusicPlayerManage.getInstance(this).getCurrentIndex()).getIsBuy()==1
                    ||(courseInfo.getListCourseSubInfo().get(
                    MusicPlayerManage.getInstance(this).getCurrentIndex())).getBestPrice()==0){
                    courseContentLayout.setVisibility(View.GONE);
                    content.setMaxLines(Integer.MAX_VALUE);
                }else {
                    content.setMaxLines(10);
                    courseContentLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // The player's duration is used once it is known; before that the lesson's stored duration
        // in seconds is turned into ms, so 754 becomes 754000 and shows "12:34".
        if (MusicPlayerManage.getInstance(this).getDuration()>0){
            tvTotalTime.setText(formatTime(MusicPlayerManage.getInstance(this).getDuration()));
        }else{
            tvTotalTime.setText(formatTime(courseInfo.getListCourseSubInfo().
                get(MusicPlayerManage.getInstance(this).getCurrentIndex()).getDuration()*1000));
        }
        // Lesson number is the index plus one and the price is in hundredths: index 2 with price
        // 1990 shows lesson 3 for 19.
        audition.setText(String.format(getString(R.string.buy_single_course),
            MusicPlayerManage.getInstance(this).getCurrentIndex()+1,
            currentSound.getPrice()/100));
    }

    /** The download button's icon and word for the player's current lesson. */
    private void showDownloadState() {
        // Checks the player's current sound, so the icon and word follow the lesson actually
        // loaded in the player.
        if(MusicDownLoadManage.getInstance(this).isDownloaded(MusicPlayerManage.getInstance(this).getCurrentSound())){
            downloadImg.setImageResource(R.drawable.already_down_course);
            downloadTv.setText(getString(R.string.already_download));
        }else {
            downloadImg.setImageResource(R.drawable.down_course);
            downloadTv.setText(getString(R.string.down_course));
        }
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    private void initData() {
        soundList=new ArrayList<>();
        updatePlayMode(false);
        if (courseInfo!=null){
            ImageLoadingManage.loadImage(this,courseInfo.getPicUrl1(),imgBg,
                new GlideRoundTransform(this, 0));
            if (courseSubInfo!=null){
                title.setText(courseSubInfo.getTitle());
                // The lesson's HTML handout replaces the layout text only when it is present and
                // not empty.
                if (courseSubInfo.getContents()!=null && !"".equals(courseSubInfo.getContents())){
                    //每个课程的简介从子集获取
                    content.setText(Html.fromHtml(courseSubInfo.getContents(), imageGetter, null));
                }
                curDuration = courseSubInfo.getCurDuration();
            }
            ImageLoadingManage.loadImage(this,courseInfo.getLogoUrl(),courseBg,
                new GlideRoundTransform(this, 4));
            count.setText(String.format(getString(R.string.course_count), courseInfo.getUpdateCourseNums()));
            // Title and subtitle are joined with full-width brackets.
            courseTitle.setText(courseInfo.getTitle()+"（"+courseInfo.getSubTitle()+"）");
            listenNum.setText(courseInfo.getTotalClick()+"人学习");
            //判断课程是否已经购买了
            if(courseInfo.getIsBuy() ==1){
                courseContentLayout.setVisibility(View.GONE);
                content.setMaxLines(Integer.MAX_VALUE);
            }else {
                //购买了或者免费，隐藏部分课程介绍简介
                if(courseSubInfo!=null){
                    if (courseSubInfo.getIsBuy()==1||courseSubInfo.getBestPrice()==0){
                        courseContentLayout.setVisibility(View.GONE);
                        content.setMaxLines(Integer.MAX_VALUE);
                    }else {
                        content.setMaxLines(12);
                        courseContentLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The bottom buy bar needs the course unbought and a price of at least 100 hundredths:
            // a bestPrice of 50 divides to 0 and hides it.
            if (courseInfo.getIsBuy()==0&&courseInfo.getBestPrice()/100>0){
                bottomLayout.setVisibility(View.VISIBLE);
            }else {
                bottomLayout.setVisibility(View.GONE);
            }
            // With an empty lesson list, nothing is queued and the price, download and total-time
            // widgets keep their layout defaults.
            if (courseInfo.getListCourseSubInfo().size()>0){
                // This sound carries only title and URL; it identifies the starting lesson by URL
                // for the check against the player below.
                currentSound=new DtoSanskritSound();
                currentSound.setTitle(courseInfo.getListCourseSubInfo().get(position).getTitle());
                currentSound.setUrl(courseInfo.getListCourseSubInfo().get(position).getResUrl());
                //准备音频资源
                for (int i = 0; i < courseInfo.getListCourseSubInfo().size(); i++) {
                    DtoSanskritSound sound=new DtoSanskritSound();
                    sound.setTitle(courseInfo.getListCourseSubInfo().get(i).getTitle());
                    sound.setUrl(courseInfo.getListCourseSubInfo().get(i).getResUrl());
                    if (courseInfo.getIsBuy()==1){
                        sound.setIsBuy(1);
                    }else{
                        sound.setIsBuy(courseInfo.getListCourseSubInfo().get(i).getIsBuy());
                    }
                    sound.setPrice(courseInfo.getListCourseSubInfo().get(i).getBestPrice());
                    sound.setCourse_img(courseInfo.getLogoUrl());
                    sound.setSinger(courseInfo.getTitle());
                    sound.setId(courseInfo.getListCourseSubInfo().get(i).getId());
                    // Type 2 is the value the progress upload in player events 0 and 1 checks for.
                    sound.setMusicType(2);
                    soundList.add(sound);
                }
                // The whole list goes to the player, starting at position; the other two arguments
                // are passed as they are.
                MusicPlayerManage.getInstance(CoursePlayDetailActivity.this).playList(soundList, position, -7,"");
                DtoSanskritSound soundService = MusicPlayerManage.getInstance(CoursePlayDetailActivity.this).getCurrentSound();
                // If the player already holds the starting lesson's URL, its state is shown and
                // the seek listener attached here. Otherwise playSound starts the lesson, and the
                // listener is attached when event 6 arrives.
                if(soundService!=null&&soundService.getUrl().equals(currentSound.getUrl())){
                    updatePlayButton();
                    updatePlayMode(false);
                    playerProgress.setOnSeekBarChangeListener(seekListener);
                    if (MusicPlayerManage.getInstance(this).getDuration()>0){
                        tvTotalTime.setText(formatTime(MusicPlayerManage.getInstance(this).getDuration()));
                    }else{
                        tvTotalTime.setText(formatTime(courseInfo.getListCourseSubInfo().get(position).getDuration()*1000));
                    }
                }else {
                    MusicPlayerManage.getInstance(CoursePlayDetailActivity.this).playSound(currentSound);
                    tvTotalTime.setText(formatTime(courseInfo.getListCourseSubInfo().get(position).getDuration()*1000));
                }
                showDownloadState();
                // Shows the opening lesson's number and its bestPrice in whole units.
                audition.setText(String.format(getString(R.string.buy_single_course),
                    MusicPlayerManage.getInstance(this).getCurrentIndex()+1,
                    courseSubInfo.getBestPrice()/100));
                // Course price in whole units: 9900 shows as 99.
                buyCourse.setText(String.format(getString(R.string.course_price), courseInfo.getBestPrice()/100));
                if ((courseSubInfo.getIsBuy()==1||courseSubInfo.getPrice()==0)){
                    audition.setVisibility(View.GONE);
                    buyCourse.setBackgroundResource(R.drawable.shape_f6970f_solid);
                }else {
                    audition.setVisibility(View.VISIBLE);
                    buyCourse.setBackgroundResource(R.drawable.shape_f6970f_solid_22);
                }
                // Resumes from the saved position: a curDuration of 90 s becomes 90000 ms.
                if (myCourse == 1) {
                    MusicPlayerManage.getInstance(this).setStartPosition(curDuration*1000);
                }
            }
        }
    }

    /**
     * Seeks only when the finger lifts, so dragging does not send a stream of seeks.
     */
    private SeekBar.OnSeekBarChangeListener seekListener =new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                int value = seekBar.getProgress();
                // Progress is treated as a percentage of the duration: 50 on a 600000 ms lesson
                // seeks to 300000 ms.
                long lseek = value*MusicPlayerManage.getInstance(
                    CoursePlayDetailActivity.this).getDuration()/100;
                MusicPlayerManage.getInstance(CoursePlayDetailActivity.this).seekTo((int)lseek);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    };

    private void initView() {
        // Reads "listCourseSubInfoBean" (opening lesson), "dtoCoursesInfoBean" (course),
        // "position" (start index) and "myCourse" (resume flag); missing extras leave null or 0.
        Intent intent=getIntent();
        if (intent!=null){
            courseSubInfo=(ListCourseSubInfoBean)intent.getSerializableExtra("listCourseSubInfoBean");
            courseInfo=(DtoCoursesInfoBean)intent.getSerializableExtra("dtoCoursesInfoBean");
            position=intent.getIntExtra("position",0);
            myCourse=intent.getIntExtra("myCourse",0);
        }
    }

    private void showExceptionalDialog() {
        // Reward dialog: a three-column grid of preset amounts, a field for a typed amount, and
        // submit and close buttons.
        Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_exceptional,
            null);
        dialog.setContentView(view);
        RecyclerView     recyclerView = view.findViewById(R.id.recycler_view);
        EditText moneyEt=view.findViewById(R.id.money_et);
        TextView submitTv=view.findViewById(R.id.submit);
        ImageView deleteImg=view.findViewById(R.id.delete);
        Window window = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double width = dm.widthPixels * 1.0;
        int w = (int) width;
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = w;
            window.setAttributes(lp);
        }
        // Default reward used when the user submits without choosing.
        rewardMoney=28;
        exceptionalAdapter=new ExceptionalAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                // The field is cleared first, which makes the watcher below set rewardMoney to 0;
                // the last line of this callback then overwrites it with the picked amount, so
                // this order must stay.
                MoneyBean moneyBean= (MoneyBean) object;
                moneyEt.setText("");
                // Focus and keyboard are removed so a grid pick and typed text don't both apply;
                // tapping the field gives them back.
                moneyEt.setFocusable(false);
                InputMethodManager imm = (InputMethodManager) moneyEt.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(moneyEt.getWindowToken(), 0);
                rewardMoney=moneyBean.getMoney();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.setAdapter(exceptionalAdapter);
        menuArrayUtils=new MenuArrayUtils(this);
        //刷新数据
        exceptionalAdapter.refreshData(menuArrayUtils.getMoneyList());
        deleteImg.setOnClickListener(v -> dialog.dismiss());
        // Tapping the field switches the dialog to a typed amount.
        moneyEt.setOnClickListener(v -> showKeyboard(moneyEt,v));
        moneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field means 0, which checkBalanceAndPay never pays; otherwise the text
                // is read as a whole number of units.
                if (moneyEt.getText().toString().equals("")){
                    rewardMoney=0;
                }else{
                    rewardMoney=Integer.parseInt(moneyEt.getText().toString());
                }
            }
        });
        // Submitting pays whatever rewardMoney holds at that moment.
        submitTv.setOnClickListener(v -> submitReward(dialog,v));
        dialog.show();
    }

    private void showKeyboard(EditText moneyEt, View v) {
        // The field is made focusable again because a grid pick turned focus off.
        moneyEt.setFocusable(true);
        moneyEt.setFocusableInTouchMode(true);
        moneyEt.requestFocus();
        InputMethodManager inputManager =
            (InputMethodManager) moneyEt.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(moneyEt, 0);
        // -1 clears the grid selection and rewardMoney is reset, so only the amount then typed
        // counts.
        exceptionalAdapter.setSelectedPosition(-1);
        rewardMoney=0;
    }

    private void submitReward(Dialog dialog,View v) {
        // The dialog closes before the balance check, and showRechargeTip is set so a shortfall
        // leads to the recharge screen.
        dialog.dismiss();
        showRechargeTip=true;
        checkBalanceAndPay(rewardMoney);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before anything touches them, and initData runs only after initView has
        // read the extras; registering first lets events that follow playList reach this screen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_play_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    public void shareCourse() {
        try {
            new DialogManage().showShareDialog(this, new ShareDialogInterf() {
                @Override
                public void shareMedia(int objType) {
                    // Every "id=" in the share URL gets the part id appended. The URL constant
                    // must contain that text, or the id is left out.
                    // The lesson the screen shows: the player's index is -10 once a floating bar's x is closed.
                    ListCourseSubInfoBean lesson = courseSubInfo;
                    // If several lessons share the URL the last one wins; with no match, or a null
                    // currentSound, the lesson from the intent is shared.
                    for (ListCourseSubInfoBean sub : courseInfo.getListCourseSubInfo()) {
                        if (currentSound != null && TextUtils.equals(sub.getResUrl(), currentSound.getUrl())) {
                            lesson = sub;
                        }
                    }
                    shareUrl = HttpConstant.COURSE_SHARE_URL.replace("id=","id="+lesson.getId());
                    new ShareManage().share(CoursePlayDetailActivity.this, objType, 0, shareUrl,
                        lesson.getTitle(), lesson.getSubTitle(), 35, 0);
                }

                @Override
                public void shareCancel() {

                }
            }, true);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops player events from reaching this closed screen. Cancelling with true
        // interrupts the background thread, and a cancelled AsyncTask skips onPostExecute, so no
        // reward toast appears afterwards.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(rewardTask!=null){
            rewardTask.cancel(true);
            rewardTask=null;
        }
        if(durationTask!=null){
            durationTask.cancel(true);
            durationTask=null;
        }
    }

    /**
     * Receives the shared player's events, types 0 to 6; other types are ignored.
     */
    @Subscribe
    public void onEventMainThread(MusicEventBusMessage musicEventBusMessage) {
        switch (musicEventBusMessage.getEventType()){
            // Type 0 shows the playing icon and may send the one-off progress report.
            case 0:
                if(mPlayOrStop!=null){
                    mPlayOrStop.setImageResource(R.drawable.start_course_play);
                }
                //只上报一次播放进度
                if (durationUpdateState==1){
                    // Only a playing course sound (type 2) is reported, with its id and position
                    // in seconds; durationUpdateState still turns 2 when nothing was sent.
                    if (MusicPlayerManage.getInstance(this).isPlaying()){
                        DtoSanskritSound sound=MusicPlayerManage.getInstance(this).getCurrentSound();
                        if (sound!=null&&sound.getMusicType()==2){
                            durationTask=new UpdateDuration().
                                executeOnExecutor(Executors.newCachedThreadPool(),
                                    sound.getId(),
                                    MusicPlayerManage.getInstance(this).getCurrentPosition() / 1000);
                        }
                    }
                    durationUpdateState=2;
                }
                break;
           case 1://准备完成
                // Type 1 hides the loading view and shows the total time now that the player knows
                // it.
                dismissLoading();
                //准备完成后，显示总共时长
               if(mPlayOrStop!=null&&playerProgress!=null&&tvTotalTime!=null){
                   mPlayOrStop.setImageResource(R.drawable.start_course_play);
                   tvTotalTime.setText(formatTime(MusicPlayerManage.getInstance(this).getDuration()));
                   updatePlayMode(false);
               }
               // Same one-off report as type 0, sent by whichever of the two events comes first.
               if (durationUpdateState==1){
                    if (MusicPlayerManage.getInstance(this).isPlaying()){
                        DtoSanskritSound sound=MusicPlayerManage.getInstance(this).getCurrentSound();
                        if (sound!=null&&sound.getMusicType()==2){
                            durationTask=new UpdateDuration().
                                executeOnExecutor(Executors.newCachedThreadPool(),
                                    sound.getId(),
                                    MusicPlayerManage.getInstance(this).getCurrentPosition() / 1000);
                        }
                    }
                   durationUpdateState=2;
                }
                break;
            case 2://播放完毕
                // Type 2 fills the bar and shows the full duration as the current time.
                if(playerProgress!=null&&tvCurrentTime!=null){
                    playerProgress.setProgress(100);
                    tvCurrentTime.setText(formatTime(MusicPlayerManage.getInstance(this).getDuration()));
                }
                break;
            case 3:
                // Type 3 shows the icon updatePlayButton uses when nothing is playing.
                if(mPlayOrStop!=null){
                    mPlayOrStop.setImageResource(R.drawable.stop_course_play);
                }
                break;
            case 4://更新seekbar
                // values[0] is the position in ms for the clock and values[1] the bar progress, on
                // the 0 to 100 scale that seekListener divides by.
                int [] currentPosition=musicEventBusMessage.getValues();
                if(playerProgress!=null&&tvCurrentTime!=null){
                    playerProgress.setProgress(currentPosition[1]);
                    tvCurrentTime.setText(formatTime(currentPosition[0]));
                }
                break;
            case 5://播放模式改变
                // Type 5 refreshes the mode and announces it with a toast.
                updatePlayMode(true);
                break;
            case 6:
                // Type 6 comes when the player changes track, by 上一首 / 下一首 or when a lesson ends
                // and the next one starts by itself: a lesson other than the one shown is shown
                // (initData's first show stays), then the play button.
                try {
                    DtoSanskritSound playing=MusicPlayerManage.getInstance(this).getCurrentSound();
                    if (currentSound==null||!TextUtils.equals(currentSound.getUrl(),playing.getUrl())){
                        showCurrentLesson();
                    }
                }catch (Exception e){
                    ExCatch.handle(e);
                }
                // Runs whether or not the lesson changed, and attaches the seek listener in case
                // initData did not.
                updatePlayButton();
                playerProgress.setOnSeekBarChangeListener(seekListener);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        switch (eventBusMessage.getType()) {
            case 412://购买课程成功
                // The event names the lesson paid for, or null for the whole course; the pay
                // screen has marked it in the player's queue. A lesson is marked bought, by id, in
                // the course's list and in the list initData built; the course marks the course and
                // every lesson of that list, and hides its buy bar. For the course, or the lesson
                // shown, the screen then shows the full description and hides the single-part buy
                // button.
                ListCourseSubInfoBean paid=(ListCourseSubInfoBean) eventBusMessage.getContent();
                if (paid!=null){
                    for (ListCourseSubInfoBean sub : courseInfo.getListCourseSubInfo()) {
                        if (sub.getId()==paid.getId()) sub.setIsBuy(1);
                    }
                    for (DtoSanskritSound sound : soundList) {
                        if (sound.getId()==paid.getId()) sound.setIsBuy(1);
                    }
                    if (currentSound==null||!TextUtils.equals(currentSound.getUrl(),paid.getResUrl())) break;
                }else {
                    courseInfo.setIsBuy(1);
                    for (DtoSanskritSound sound : soundList) {
                        sound.setIsBuy(1);
                    }
                    bottomLayout.setVisibility(View.GONE);
                }
                audition.setVisibility(View.GONE);
                buyCourse.setBackgroundResource(R.drawable.shape_f6970f_solid);
                courseContentLayout.setVisibility(View.GONE);
                content.setMaxLines(Integer.MAX_VALUE);
                break;
            case 41:
                // Type 41 switches the download button to its finished state.
                downloadTv.setText(getString(R.string.already_download));
                downloadImg.setImageResource(R.drawable.already_down_course);
                break;
            case 410:
                // Type 410 carries the timer's remaining time as a ready-made string; 411 puts
                // back the plain timer label.
                String min = (String) eventBusMessage.getContent();
                closure.setText(min);
                break;
            case 411:
                closure.setText(getString(R.string.timing_closure));
                break;
            case 417:
                // Type 417 retries the reward with the current rewardMoney, with no tip or
                // recharge screen on a shortfall.
                showRechargeTip=false;
                checkBalanceAndPay(rewardMoney);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.return_image, R.id.share, R.id.course_last, R.id.course_next,
        R.id.download_layout, R.id.loop_playback, R.id.timing_closure, R.id.audition,
        R.id.buy_course, R.id.unlock_course,R.id.join_course_layout,R.id.exceptional,
        R.id.play_or_stop})
    public void onViewClicked(View view) {
        // Buttons without a login check act at once; download and both buy paths send a logged-out
        // user to LoginActivity with a toast.
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.share:
                shareCourse();
                break;
            case R.id.course_last://上一首
                try {
                    // The player's event 6 shows the lesson it moves to.
                    MusicPlayerManage.getInstance(this).playPrevious();
                }catch (Exception e){
                    ExCatch.handle(e);
                }
                break;
            case R.id.course_next://下一首
                try {
                    // The player's event 6 shows the lesson it moves to.
                    MusicPlayerManage.getInstance(this).playNext();
                }catch (Exception e){
                    ExCatch.handle(e);
                }
                break;
            case R.id.download_layout:
                try{
                    // Downloading needs a login; every step here works on the sound that
                    // resumeSound returns.
                    if (!UserInfo.isLogin()) {
                        startActivity(new Intent(this, LoginActivity.class));
                        Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    }else {
                        if(MusicDownLoadManage.getInstance(this).isDownloaded(MusicPlayerManage.getInstance(this).resumeSound())){
                            showToast(getString(R.string.already_download));
                        }else{
                            // If canDownload returns false, this branch does nothing more.
                            if(MusicAppraise.getInstance().canDownload(this,MusicPlayerManage.getInstance(this).resumeSound())){
                                // On Wi-Fi the download starts at once; otherwise a two-button
                                // dialog asks first, and only onConfirm starts it.
                                if (Utils.isWifi(CoursePlayDetailActivity.this)){//wifi状态
                                    MusicDownLoadManage.getInstance(this).startDownload(
                                        MusicPlayerManage.getInstance(this).resumeSound());
                                    downloadTv.setText(getString(R.string.downloading));
                                    showToast(getString(R.string.downloading));
                                }else{//非wifi状态，弹框提示
                                    new DialogManage().showTwoButtonDialog(
                                        CoursePlayDetailActivity.this,
                                        getString(R.string.no_wifi),
                                        getString(R.string.cancel),
                                        getString(R.string.sure),
                                        new DialogManage.OnBtn2Listener() {
                                        @Override
                                        public void onConfirm() {
                                            MusicDownLoadManage.getInstance(CoursePlayDetailActivity.this)
                                                .startDownload(
                                                MusicPlayerManage.getInstance(CoursePlayDetailActivity.this).resumeSound());
                                            downloadTv.setText(getString(R.string.downloading));
                                            showToast(getString(R.string.downloading));
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    ExCatch.handle(e);
                }
                break;
            case R.id.loop_playback:
                try {
                    MusicPlayerManage.getInstance(this).togglePlayMode();
                }catch (Exception e){
                    ExCatch.handle(e);
                }
                break;
            case R.id.timing_closure:
                showTimingDialog();
                break;
            case R.id.audition:
                // The single-lesson buy opens CoursePayActivity with the course and the lesson at
                // the player's resumePosition index.
                if (UserInfo.isLogin()) {
                    if (courseInfo != null && courseSubInfo != null) {
                        startActivity(new Intent(this, CoursePayActivity.class).
                            putExtra("data", courseInfo).
                            putExtra("listCourseSubInfoBean",(Serializable) courseInfo.getListCourseSubInfo().
                                get(MusicPlayerManage.getInstance(this).resumePosition())));
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            // Unlock and buy share one path: the pay screen gets only the course, with no lesson
            // extra.
            case R.id.unlock_course:
            case R.id.buy_course:
                if (UserInfo.isLogin()) {
                    if (courseInfo != null) {
                        startActivity(new Intent(this, CoursePayActivity.class).
                            putExtra("data", courseInfo));
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.join_course_layout:
                // Opens the course's detail screen by its id.
                if (courseInfo!=null){
                    startActivity(new Intent(this,CourseDetailActivity.class)
                        .putExtra("courseId",courseInfo.getId()));
                }
                break;
            case R.id.exceptional://点击打赏
                showExceptionalDialog();
                break;
            case R.id.play_or_stop:
                try {
                    // The icon is not changed here; the player's events 0 and 3 update it.
                    if (MusicPlayerManage.getInstance(CoursePlayDetailActivity.this).isPlaying()){
                        MusicPlayerManage.getInstance(CoursePlayDetailActivity.this).pause();
                    }else {
                        MusicPlayerManage.getInstance(CoursePlayDetailActivity.this).play();
                    }
                }catch (Exception e){
                    ExCatch.handle(e);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 不开启定时的点击监听
     */
    public class NoTimingClickListener implements View.OnClickListener {
        private Context context;
        private ImageView noSelectImg;
        private ImageView firstSelectImg;
        private ImageView secondSelectImg;
        private ImageView thirdSelectImg;
        private ImageView fourSelectImg;
        private ImageView fifthSelectImg;
        private TextView noOpenText;
        private TextView firstSelectText;
        private TextView secondSelectText;
        private TextView thirdSelectText;
        private TextView fourSelectText;
        private TextView fifthSelectText;
        private Dialog dialog;

        /**
         * Holds the dialog's views so a click can hand them all to onNoTimingSelected.
         */
        public NoTimingClickListener(Context context, ImageView noSelectImg, ImageView firstSelectImg,
            ImageView secondSelectImg, ImageView thirdSelectImg, ImageView fourSelectImg, ImageView fifthSelectImg,
            TextView noOpenText, TextView firstSelectText, TextView secondSelectText, TextView thirdSelectText,
            TextView fourSelectText, TextView fifthSelectText, Dialog dialog) {
            this.context = context;
            this.noSelectImg = noSelectImg;
            this.firstSelectImg = firstSelectImg;
            this.secondSelectImg = secondSelectImg;
            this.thirdSelectImg = thirdSelectImg;
            this.fourSelectImg = fourSelectImg;
            this.fifthSelectImg = fifthSelectImg;
            this.noOpenText = noOpenText;
            this.firstSelectText = firstSelectText;
            this.secondSelectText = secondSelectText;
            this.thirdSelectText = thirdSelectText;
            this.fourSelectText = fourSelectText;
            this.fifthSelectText = fifthSelectText;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // The clicked view is passed on with the stored views; the context field is not needed
            // for this call.
            onNoTimingSelected(noSelectImg, firstSelectImg, secondSelectImg, thirdSelectImg, fourSelectImg, fifthSelectImg,
                    noOpenText, firstSelectText, secondSelectText, thirdSelectText, fourSelectText, fifthSelectText, dialog,
                    view);
        }
    }

    /**
     * Entry for the off row; passes everything straight to selectNoTiming.
     */
    public void onNoTimingSelected(ImageView noSelectImg, ImageView firstSelectImg, ImageView secondSelectImg,
                                    ImageView thirdSelectImg, ImageView fourSelectImg, ImageView fifthSelectImg, TextView noOpenText,
                                    TextView firstSelectText, TextView secondSelectText, TextView thirdSelectText, TextView fourSelectText,
                                    TextView fifthSelectText, Dialog dialog, View view) {
        selectNoTiming(noSelectImg, firstSelectImg, secondSelectImg, thirdSelectImg, fourSelectImg, fifthSelectImg,
                noOpenText, firstSelectText, secondSelectText, thirdSelectText, fourSelectText, fifthSelectText, dialog,
                view);
    }

    /**
     * 可滚动的TextView在父容器中滚动时处理触摸拦截
     */
    public class ScrollingTextViewTouchListener implements View.OnTouchListener {
        /**
         * Y of the last ACTION_DOWN, used as the origin for judging the move direction.
         */
        private float startY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean canScrollUp = v.canScrollVertically(-1);
            boolean canScrollDown = v.canScrollVertically(1);

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startY = event.getY();
                // On touch down the parent is told not to intercept, so the first move reaches
                // this view.
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float y = event.getY();
                // dy > 0 means the finger moved up; the parent is kept out only while the view can
                // still scroll that way, so at an edge the parent takes over the gesture.
                float dy = startY - y;
                if (dy > 0) {  // 上滑
                    v.getParent().requestDisallowInterceptTouchEvent(canScrollDown);
                } else {  // 下滑
                    v.getParent().requestDisallowInterceptTouchEvent(canScrollUp);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // When the finger lifts, the parent may intercept again.
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }

            // Returning false leaves the view's own touch handling free to scroll the text.
            return false;
        }
    }

    /**
     * Sends one lesson's listening position: the arguments are the sound id and the position in
     * seconds, and the reply is not read.
     */
    private class UpdateDuration extends AsyncTask<Integer,Void,Void>{
        @Override
        protected Void doInBackground(Integer... integers) {
            try {
                DataHandle<String> stringDataHandle = new DataHandle<>("");
                stringDataHandle.appCallPost(AppCallPost.UpdateDuration(
                    integers[0],
                    integers[1]
                ), new TypeToken<String>() {
                }.getType());
            }catch (Exception e){
                ExCatch.handle(e);
            }
            return null;
        }
    }

    /**
     * Records a reward on the server; the arguments are the teacher code (String) and the amount
     * (Integer), cast in that order.
     */
    private class RewardUser extends AsyncTask<Object, Void, DtoOrderResultBean> {
        @Override
        protected DtoOrderResultBean doInBackground(Object... objects) {
            try {
                DataHandle<DtoOrderResultBean> stringDataHandle = new DataHandle<DtoOrderResultBean>(null);
                DtoOrderResultBean result = stringDataHandle.appCallPost(AppCallPost.RewardUser((String)objects[0],(Integer) objects[1]),
                    new TypeToken<DtoOrderResultBean>(){}.getType()).getResult();
                return result;
            }catch (Exception e){
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoOrderResultBean dtoOrderResultBean) {
            super.onPostExecute(dtoOrderResultBean);
            // A null result, from an exception or an empty reply, shows no toast; code 0 is
            // success and any other code is failure.
            if (dtoOrderResultBean!=null){
                try {
                    if (dtoOrderResultBean.getOrderResultCode()==0){//成功
                        Toast.makeText(CoursePlayDetailActivity.this, getString(R.string.exceptional_success), Toast.LENGTH_SHORT).
                            show();
                    }else {
                        Toast.makeText(CoursePlayDetailActivity.this, getString(R.string.exceptional_fail), Toast.LENGTH_SHORT).
                            show();
                    }
                }catch (Exception e){
                    ExCatch.handle(e);
                }
            }
        }
    }

}
