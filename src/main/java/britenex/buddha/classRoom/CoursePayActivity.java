/*
 * Confirms and places an order for a whole course or for a single lesson of it. onCreate binds
 * views and registers with EventBus. initView then hides unused title bar parts and reads the
 * course and optional lesson from the intent, and initData fills the cover, counts, title and
 * prices from them. Pressing submit runs submitOrder, which sends the order on a background
 * AsyncTask; onPostExecute maps the result code to a toast and, on success, closes the screen,
 * broadcasts the purchase and marks the lessons bought in the music player. An EventBus message of
 * type 416 resubmits the order without offering a recharge again.
 */
package britenex.buddha.classRoom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.entity.DtoOrderResultBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ListCourseSubInfoBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.manage.MusicPlayerManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 课程产品订单页面
 */

public class CoursePayActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.img_bg)
    ImageView imgBg;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.study_count)
    TextView studyCount;
    @Bind(R.id.discount_price)
    TextView discountPrice;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.discount_price_layout)
    RelativeLayout discountPriceLayout;
    @Bind(R.id.price)
    TextView mPrice;
    @Bind(R.id.pay_money)
    TextView payMoney;
    /**
     * course comes from the "data" extra and courseSubInfo from "listCourseSubInfoBean"; a null
     * courseSubInfo sends lesson id 0 and, on success, marks every listed lesson bought.
     */
    private DtoCoursesInfoBean course;
    private ListCourseSubInfoBean courseSubInfo;
    /**
     * Kept so submitOrder can refuse a new order while one runs and onDestroy can cancel it.
     */
    private AsyncTask<Integer, Void, DtoOrderResultBean> offerTask;
    private CapitalPayPresenter capitalPayPresenter;
    private int payAmount = 0;
    /**
     * True when the order came from a submit tap; the 416 event clears it, so a balance shortfall
     * opens the recharge screen only after a user tap.
     */
    private boolean canRecharge = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_pay);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventMainThread only receives
        // messages while this screen exists.
        EventBus.getDefault().register(this);
        // initView must run first: it reads course and courseSubInfo from the intent, and initData
        // does nothing while course is null.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (offerTask!=null){
            // cancel(true) interrupts a running request, and a cancelled AsyncTask skips
            // onPostExecute, so no toast or finish runs on a destroyed screen.
            offerTask.cancel(true);
            offerTask=null;
        }
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // Any exception stops the remaining fields from being filled and is passed to ExCatch.handle.
        try {
            if (course!=null){
                // The cover is loaded only for a non-empty URL, with rounding applied by
                // GlideRoundTransform with a value of 4.
                if (course.getLogoUrl()!=null&&!"".equals(course.getLogoUrl())){
                    ImageLoadingManage.loadImage(this, course.getLogoUrl(), imgBg, new GlideRoundTransform(this, 4));

                }
                count.setText(String.format(getString(R.string.course_count), course.getUpdateCourseNums()));
                title.setText(course.getTitle() + "（" + course.getSubTitle() + "）");
                studyCount.setText(course.getTotalClick() + "人学习");
                // A discount value of exactly 100 hides discountPriceLayout, leaving only the best
                // price; any other value shows both the best price and the original price.
                if (course.getPriceDiscount()==100){
                    discountPriceLayout.setVisibility(View.GONE);

                    // Prices are divided by 100 with integer division, so a best price of 1250
                    // shows as "12券" and sets payAmount to 12.
                    mPrice.setText(course.getBestPrice() / 100 + "券");
                    payAmount = course.getBestPrice() / 100;
                    payMoney.setText(String.format(getString(R.string.need_pay),course.getBestPrice() / 100));

                }else {
                    discountPriceLayout.setVisibility(View.VISIBLE);
                    mPrice.setText(course.getBestPrice() / 100 + "券");
                    discountPrice.setText(course.getPrice() / 100 + "券");
                    payAmount = course.getBestPrice() / 100*(course.getPriceDiscount()/100);
                    // In both branches the amount shown as due is the best price, not the original
                    // price.
                    payMoney.setText(String.format(getString(R.string.need_pay),course.getBestPrice() / 100));

                }
                // A chosen lesson overrides the course's prices and title, but discountPriceLayout
                // keeps the visibility chosen from the course's discount above.
                if (courseSubInfo != null) {
                    mPrice.setText(courseSubInfo.getBestPrice() / 100 + "券");
                    payMoney.setText(String.format(getString(R.string.need_pay),courseSubInfo.getBestPrice() / 100));
                    discountPrice.setText(courseSubInfo.getPrice() / 100 + "券");
                    payAmount = courseSubInfo.getBestPrice() / 100;
                    title.setText(courseSubInfo.getTitle());
                }
            }
            
        }catch (Exception e){
            ExCatch.handle(e);
        }

    }




    private void initView() {
        // The shared title bar's extra icons and texts are hidden, leaving the back icon and the
        // page title.
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.course_pay));
        Intent intent = getIntent();
        if (intent!=null)
        {
            // A missing extra yields null, but a value of another type under these keys makes the
            // cast throw ClassCastException.
            course= (DtoCoursesInfoBean)intent.getSerializableExtra("data");
            courseSubInfo= (ListCourseSubInfoBean)intent.getSerializableExtra("listCourseSubInfoBean");
        }

    }




    /**
     * 提交订单
     */
    private void submitOrder() {
        // The status is checked rather than nullness because offerTask stays set after a task
        // finishes.
        if (offerTask!=null && offerTask.getStatus()!=AsyncTask.Status.FINISHED)
        {
            return;
        }
        // Without a course nothing is sent and the tap is silently ignored.
        if (course!=null)
        {
            if (courseSubInfo!=null)
            {
                // Each accepted submit creates a new task on a new cached thread pool and replaces
                // offerTask. A second order is ignored while the first is in flight.
                offerTask= new OfferCourses().executeOnExecutor(Executors.newCachedThreadPool(), course.getId(), courseSubInfo.getId());
            }else {

                // A lesson id of 0 is passed when no single lesson was chosen.
                offerTask= new OfferCourses().executeOnExecutor(Executors.newCachedThreadPool(),course.getId(),0);
            }
        }
    }

    /**
     * Sends the order off the main thread and reports back on it; the params are the course id,
     * then the lesson id.
     */
    private class OfferCourses extends AsyncTask<Integer, Void, DtoOrderResultBean> {
        @Override
        protected DtoOrderResultBean doInBackground(Integer... params) {

            DtoOrderResultBean offerApp = null;
            try {
                // Any failure in building or sending the request, or in reading its result, leaves
                // offerApp null, which onPostExecute reports as a failed purchase.
                DataHandle<DtoOrderResultBean> dataHandle = new DataHandle<DtoOrderResultBean>(null);
                AppCallPost data = AppCallPost.OfferCourses(params[0],params[1]);
                offerApp = dataHandle.appCallPost(data, new TypeToken<DtoOrderResultBean>() {

                }.getType()).getResult();

            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return offerApp;
        }

        @Override
        protected void onPostExecute(DtoOrderResultBean dtoOrderResultBean) {
            super.onPostExecute(dtoOrderResultBean);
            try {
                if (course!=null){
                    // A null result means the request failed and shows the failure message.
                    // Codes not listed here show nothing.
                    if (dtoOrderResultBean==null){
                        Toast.makeText(CoursePayActivity.this,getString(R.string.buy_fail),Toast.LENGTH_SHORT).show();
                        return;
                    }
                    switch (dtoOrderResultBean.getOrderResultCode()){
                        case 0:
                            //购买成功
                            Toast.makeText(CoursePayActivity.this,getString(R.string.buy_success),Toast.LENGTH_SHORT).show();
                            // finish() only schedules the close, so the event post and markBought
                            // below still run.
                            finish();
                            // The event names the lesson paid for, or null for the whole course.
                            EventBus.getDefault().post(new EventBusMessage(412,courseSubInfo));//通知购买成功
                            // The player marks the same in its queue, whichever screen queued it.
                            for (ListCourseSubInfoBean sub : courseSubInfo != null
                                    ? Collections.singletonList(courseSubInfo) : course.getListCourseSubInfo()) {
                                // Marks one id for a single lesson, or every lesson in the
                                // course's list when the whole course was bought.
                                MusicPlayerManage.getInstance(CoursePayActivity.this).markBought(sub.getId());
                            }
                            break;
                        case -1:
                            //购买失败
                            Toast.makeText(CoursePayActivity.this,getString(R.string.buy_fail),Toast.LENGTH_SHORT).show();
                            break;
                        case -101:
                            //传入参数错误
                            Toast.makeText(CoursePayActivity.this,"参数错误",Toast.LENGTH_SHORT).show();
                            break;
                        case -901:
                            //用券只能点一个灯
                            Toast.makeText(CoursePayActivity.this,"用券只能点一个灯",Toast.LENGTH_SHORT).show();
                            break;
                        case -110:
                            //余额不足
                            if (canRecharge){
                                Toast.makeText(CoursePayActivity.this,getString(R.string.pay_money_not_enough),Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(CoursePayActivity.this, RechargeHomeActivity.class).putExtra("from",1));
                            }
                            break;
                        case -111:
                            //消费异常
                            Toast.makeText(CoursePayActivity.this,"消费异常",Toast.LENGTH_SHORT).show();

                            break;
                        case -112:
                            //免费无需购买
                            Toast.makeText(CoursePayActivity.this,"免费无需购买",Toast.LENGTH_SHORT).show();
                            break;
                        case 900:
                            //优惠券不可用
                            Toast.makeText(CoursePayActivity.this,"优惠券不可用",Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }catch (Exception e){
                ExCatch.handle(e);
            }

        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        if (msg.getType() == 416) {
            canRecharge=false;
            submitOrder();
        }
    }

    @OnClick({R.id.submit, R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // A tap turns recharge back on, undoing any earlier 416 resubmission, so a
                // shortfall here opens the recharge screen again.
                canRecharge=true;
                submitOrder();
                break;
            case R.id.title_back:
                finish();
                break;
            // Tapping the title text closes the screen just like the back icon.
            case R.id.title_name:
                finish();
                break;
        }
    }



}
