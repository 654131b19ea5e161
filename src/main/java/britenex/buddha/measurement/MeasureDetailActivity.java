/*
 * Runs one evaluation questionnaire: it shows the evaluation passed in the "data" extra, loads its
 * items in the background, presents one fragment per item in a pager that cannot be swiped,
 * records one answer per page and submits them together. Control goes from onCreate to initView,
 * which reads the extra and picks the price, then to initData, which stamps the start time and
 * starts the item query. That query's onPostExecute fills items and builds the pager. The public
 * methods prevPage, nextPage, setAnswer, showSubmitDialog and submitAnswers move through and
 * finish the run, and a successful submit replaces this screen with TestReportActivity.
 */
package britenex.buddha.measurement;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoEvalItemBean;
import britenex.buddha.entity.DtoEvalRecordBean;
import britenex.buddha.entity.DtoEvaluationInfoBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.measurement.adapter.MeasurePagerAdapter;
import britenex.buddha.measurement.fragment.MeasureItemFragment;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.DialogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class MeasureDetailActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;

    /**
     * Kept so onDestroy can cancel the item query.
     */
    private AsyncTask<Integer, Void, List<DtoEvalItemBean>> queryItemsTask;

    private List<MeasureItemFragment> fragments;
    private MeasurePagerAdapter pagerAdapter;

    private DtoEvaluationInfoBean evaluationInfo;//量表基本信息
    private List<DtoEvalItemBean> items;
    private String startTime = "";
    private String endTime = "";
    /**
     * One slot per item, indexed by pager position; created in setupViewPager, so it stays null
     * until items load, and slots never answered keep the int default 0.
     */
    private int[] answers;//用户每一次选择的答案
    private AsyncTask<Object, Void, DtoEvalRecordBean> submitTask;
    /**
     * Set in initView from either the member price or the regular price; showSubmitDialog displays
     * price / 100.
     */
    public int price = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_detail);
        // Binding has to come before initView, which hides bound views straight away.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Without an evaluation nothing is loaded, and fragments, items and answers stay null.
        if (evaluationInfo != null) {
            fragments = new ArrayList<>();
            items = new ArrayList<>();
            titleName.setText(evaluationInfo.getTitle());
            // Start of the timed run; submitEvaluation measures from here to its own end stamp.
            startTime = DateUtil.getCurrentTime();
            // Each query gets a fresh cached thread pool; the evaluation id is the task's only
            // argument.
            queryItemsTask = new QueryEvalSubjectItems().executeOnExecutor(Executors.newCachedThreadPool(), evaluationInfo.getId());
        }

    }


    private void initView() {
        // The shared title bar's extra widgets are not used on this screen.
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            evaluationInfo = (DtoEvaluationInfoBean) intent.getSerializableExtra("data");
            // A nonzero class id on the logged-in user selects the member price; zero selects the
            // regular price.
            if (MainApplication.userInfo.getClassId() != 0) {
                price = evaluationInfo.getMemberPrice();
            } else {
                price = evaluationInfo.getPrice();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the worker and keeps onPostExecute from running, so a late
        // result cannot reach this destroyed activity's views.
        if (queryItemsTask != null) {
            queryItemsTask.cancel(true);
            queryItemsTask = null;
        }
        if (submitTask != null) {
            submitTask.cancel(true);
            submitTask = null;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so pressing back only leaves the screen through the
        // give-up dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //提示用户放弃测试
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    private void showGiveUpDialog() {
        // The first button gives up and finishes the activity; the second only dismisses the
        // dialog.
        new DialogUtil(
                this, getString(R.string.give_up_measure),
                getString(R.string.give_up),
                getString(R.string.cancel), new OnItemDialog() {
            @Override
            public void onClick1(Dialog rDialog) {
                rDialog.dismiss();
                finish();
            }

            @Override
            public void onClick2(Dialog rDialog) {
                rDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        // The arrow and the title text both act as a back button.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                showGiveUpDialog();

                break;
        }
    }

    /**
     * 跳转上一个界面
     */
    public void prevPage() {
        // ViewPager keeps the index within its page range, so on the first page this stays on page
        // one and the same position is posted again.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        // Event 430 carries the 1-based position and 431 the item count; for example, going from
        // index 2 to index 1 with ten items posts 2 and 10.
        EventBus.getDefault().post(new EventBusMessage(430, viewPager.getCurrentItem() + 1));
        EventBus.getDefault().post(new EventBusMessage(431, items.size()));


    }

    /**
     * 跳转下一个界面
     */
    public void nextPage() {
        // On the last page ViewPager keeps the index unchanged, so the same position is posted
        // again.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        EventBus.getDefault().post(new EventBusMessage(430, viewPager.getCurrentItem() + 1));
        EventBus.getDefault().post(new EventBusMessage(431, items.size()));

    }

    /**
     * 提交测评
     */
    public void showSubmitDialog() {
        // The buttons are the reverse of the give-up dialog: the first cancels and the second
        // submits. The price uses integer division, so 1990 is shown as 19.
        new DialogUtil(
                this, String.format(getString(R.string.check_report), price / 100),
                getString(R.string.cancel),
                getString(R.string.submit_create_group), new OnItemDialog() {
            @Override
            public void onClick1(Dialog rDialog) {
                rDialog.dismiss();
            }

            @Override
            public void onClick2(Dialog rDialog) {
                rDialog.dismiss();
                submitEvaluation();
            }
        });

    }

    /**
     * Submits at once, without the price dialog.
     */
    public void submitAnswers() {
        submitEvaluation();
    }

    /**
     * 提交测试答案
     */
    public void submitEvaluation() {
        // Needs answers, which exist only once the pager has been built.
        if (evaluationInfo != null) {
            endTime = DateUtil.getCurrentTime();
            // The elapsed time is the difference between the parsed end and start stamps,
            // converted by DateUtil.convertDuration with 1 as its second argument.
            int time = DateUtil.convertDuration(DateUtil.parseTime(endTime, DateUtil.dateTimeFormat) - DateUtil.parseTime(startTime, DateUtil.dateTimeFormat), 1);
            StringBuffer buffer = new StringBuffer();
            // Joins the answers in page order with commas; for example, {2, 0, 3} gives "2,0,3",
            // and an empty array gives an empty string.
            for (int i = 0; i < answers.length; i++) {
                if (i == 0) {
                    buffer.append(answers[0]);
                } else {
                    buffer.append(",").append(answers[i]);
                }
            }
            // The argument order (id, time, answers) must match the casts in
            // SubmitEvaluationItems.doInBackground.
            submitTask = new SubmitEvaluationItems().executeOnExecutor(Executors.newCachedThreadPool(), evaluationInfo.getId(), time, buffer.toString());
        }

    }

    /**
     * 添加viewpage
     *
     * @param list
     */
    private void setupViewPager(final List<DtoEvalItemBean> list) {

        // One fragment per item in server order, so a page index is also that item's index in
        // answers.
        for (int i = 0; i < list.size(); i++) {
            fragments.add(MeasureItemFragment.newInstance(list.get(i)));
        }
        pagerAdapter = new MeasurePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {


            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Posts the position and total on every scroll-state change.
                EventBus.getDefault().post(new EventBusMessage(430, viewPager.getCurrentItem() + 1));
                EventBus.getDefault().post(new EventBusMessage(431, list.size()));

            }
        });
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        answers = new int[list.size()];
        // Returning true consumes every touch, so swiping is off and only prevPage and nextPage
        // change pages.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // This first post shows the opening page as 1 of N; with ten items it posts 1 and 10.
        EventBus.getDefault().post(new EventBusMessage(430, viewPager.getCurrentItem() + 1));
        EventBus.getDefault().post(new EventBusMessage(431, list.size()));


    }

    /**
     * 保存答案
     *
     * @param i
     */
    public void setAnswer(int i) {
        // Overwrites the slot of the page on screen, so changing an answer keeps only the last
        // choice.
        answers[viewPager.getCurrentItem()] = i;
    }


    /**
     * 查询试题信息
     */
    private class QueryEvalSubjectItems extends AsyncTask<Integer, Void, List<DtoEvalItemBean>> {

        @Override
        protected List<DtoEvalItemBean> doInBackground(Integer... integers) {
            try {
                // DataHandle is seeded with an empty list and parses the reply into a list of
                // items.
                DataHandle handle = new DataHandle<>(new ArrayList<>()).appCallPost(AppCallPost.QueryEvalSubjectItems(integers[0]), new TypeToken<List<DtoEvalItemBean>>() {
                }.getType());
                return (List<DtoEvalItemBean>) handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // Failures go to ExCatch and come back as a null result.
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoEvalItemBean> result) {
            super.onPostExecute(result);
            try {
                // A null result ends in the catch block; as with an empty list, no pages are
                // built.
                if (result.size() > 0) {
                    items.addAll(result);
                    setupViewPager(result);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


    /**
     * 提交测试结果
     */
    private class SubmitEvaluationItems extends AsyncTask<Object, Void, DtoEvalRecordBean> {
        /**
         * Filled on the worker thread and read in onPostExecute; it stays an empty string when the
         * handle reports no error.
         */
        private String StrMsg = "";//错误信息反馈

        @Override
        protected DtoEvalRecordBean doInBackground(Object... objects) {
            try {
                DataHandle handle = new DataHandle<>(new DtoEvalRecordBean()).appCallPost(AppCallPost.SubmitEvaluationItems((Integer) objects[0], (Integer) objects[1], (String) objects[2]), new TypeToken<DtoEvalRecordBean>() {
                }.getType());
                DtoEvalRecordBean bean = (DtoEvalRecordBean) handle.getResult();
                StrMsg = handle.getErrorToast();
                return bean;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoEvalRecordBean result) {
            super.onPostExecute(result);
            if (result != null) {
                // Success requires both a returned record and no error message.
                if (StrMsg.equals("")) {
                    Toast.makeText(MeasureDetailActivity.this, getString(R.string.common_submit_success), Toast.LENGTH_SHORT).show();
                    // finish only schedules closing, so the report still starts from this context,
                    // and pressing back in the report does not return to the questionnaire.
                    finish();
                    startActivity(new Intent(MeasureDetailActivity.this, TestReportActivity.class)
                            .putExtra("data", result));

                } else {
                    // A record that comes with an error message shows the message, and the screen
                    // stays open with its answers.
                    Toast.makeText(MeasureDetailActivity.this, StrMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
