/*
 * Runs the study tab: a fragment that shows a banner carousel, a horizontal list of the user's
 * courses, a paged vertical list of all courses and a mini player bar for course audio.
 * onCreateView binds the views, registers for EventBus music events, then starts background
 * AsyncTasks that fetch banners and the first page of courses. Each onResume re-reads the player
 * state to show or hide the bar, then reloads the user's study and purchase lists, whose sizes
 * become the two record counts. Every task posts its result back on the main thread, and the
 * latest handle of each kind is cancelled in onDestroy.
 */
package britenex.buddha.classRoom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.classRoom.adapter.AllCourseAdapter;
import britenex.buddha.classRoom.adapter.MyCourseAdapter;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.ListCourseSubInfoBean;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.Common;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView1;
import britenex.buddha.xuefo.adapter.ScrollPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClassRoomActivity extends BaseFragment {
    @Bind(R.id.title_back) ImageView        titleBack;
    @Bind(R.id.title_name) TextView         titleName;
    @Bind(R.id.top_layout) LinearLayout     topLayout;
    @Bind(R.id.title_name_1) TextView titleName1;
    @Bind(R.id.countdown) TextView          countdown;
    @Bind(R.id.title_img1) ImageView        titleImg1;
    @Bind(R.id.title_img2) ImageView        titleImg2;
    @Bind(R.id.title_text1) TextView        titleText1;
    @Bind(R.id.title_view) View             titleView;
    @Bind(R.id.app_title_layout) RelativeLayout appTitleLayout;
    @Bind(R.id.more_img) ImageView          moreImg;
    @Bind(R.id.my_course_layout) RelativeLayout myCourseLayout;
    @Bind(R.id.my_course_recycler_view) RecyclerView
            myCourseRecyclerView;
    @Bind(R.id.all_course_recycler_view) RecyclerView
            allCourseRecyclerView;
    @Bind(R.id.smart_refresh) SmartRefreshLayout   smartRefresh;
    @Bind(R.id.carousel_figure_view) CarouselFigureView1
            mCarouselFigureView;
    @Bind(R.id.course_bg) ImageView         courseBg;
    @Bind(R.id.course_subTitle) TextView    courseSubTitle;
    @Bind(R.id.course_title) TextView       courseTitle;
    @Bind(R.id.playOrStop) ImageView        playOrStop;
    @Bind(R.id.close) ImageView             close;
    @Bind(R.id.course_list_layout) LinearLayout courseListLayout;
    @Bind(R.id.status_bar_fix) View         statusBarFix;
    @Bind(R.id.title_img3) ImageView        titleImg3;
    @Bind(R.id.study_course_tv) TextView    studyCourseTv;
    @Bind(R.id.course_study_record_layout) LinearLayout
            courseStudyRecordLayout;
    @Bind(R.id.buy_course_tv) TextView      buyCourseTv;
    @Bind(R.id.course_buy_record_layout) LinearLayout
            courseBuyRecordLayout;
    /**
     * Holds every course page loaded so far; ListCourse appends to it, and the all-course adapter
     * is always refreshed with the whole list.
     */
    private List<DtoCoursesInfoBean>  courseList;
    private MyCourseAdapter           myCourseAdapter;
    private AllCourseAdapter          allCourseAdapter;
    /**
     * Each field keeps only the most recently started task of its kind, so that onDestroy can
     * cancel it.
     */
    private AsyncTask<Integer, Void, List<DtoCoursesInfoBean>> listMyTask;
    private AsyncTask<Integer, Void, List<DtoCoursesInfoBean>> listCourseTask;
    private AsyncTask<Integer, Void, List<StudyBannerBean>> getBannerTask;
    private AsyncTask<Integer, Void, Integer> updateCountTask;
    /**
     * 1-based page number for ListCourse; loadNextPage increases it before each request, with
     * pageSize items asked for per page.
     */
    private int                       pageIndex = 1;
    private int                       pageSize  = 10;
    /**
     * Unlike courseList, these two lists are cleared and refilled on every load, so they only ever
     * reflect the latest response.
     */
    private List<DtoCoursesInfoBean> buyCourseList;
    private List<DtoCoursesInfoBean> studyCourseList;
    private AsyncTask<Integer, Void, List<DtoCoursesInfoBean>> listMyBuyTask;
    private AsyncTask<Integer, Void, DtoCoursesInfoBean> getCourseInfoTask;

    /**
     * The order matters: views must be bound before initView and initData touch them, and the
     * EventBus subscription must exist before any music event is expected.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_class_room, null);
        ButterKnife.bind(this, view);
        // Registering the same subscriber twice makes EventBus throw, so registration is guarded
        // in case the view is created again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        return view;
    }

    /**
     * Creates the lists and adapters, sets up both RecyclerViews and the load-more callback, then
     * starts the first course page and the banner request.
     */
    private void initData() {
        buyCourseList = new ArrayList<>();
        studyCourseList = new ArrayList<>();
        // Gives the spacer view the height of the system status bar, so the content below it
        // starts beneath the status bar.
        statusBarFix.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Common.getStatusBarHeight(getContext())));
        courseList = new ArrayList<>();
        pageIndex = 1;
        // Taps on the user's own courses do not open the detail screen directly; they go through
        // onMyCourseItemClick, which first fetches the full course.
        myCourseAdapter = new MyCourseAdapter(getContext(), (type, object) -> {
            onMyCourseItemClick(type, object);
        });
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        myCourseRecyclerView.setLayoutManager(manager1);
        myCourseRecyclerView.setAdapter(myCourseAdapter);
        // Tapping a course in the full list opens its detail screen and, at the same moment, sends
        // a statistics update for that course id.
        allCourseAdapter = new AllCourseAdapter(getContext(), new ItemClickListener() {
            @Override
            public void onItemClick(int type, final Object object) {
                DtoCoursesInfoBean bean = (DtoCoursesInfoBean) object;
                startActivity(new Intent(getContext(), CourseDetailActivity.class)
                        .putExtra("courseId", bean.getId()));
                //更新课程统计
                updateCountTask = new UpdateCountInfo()
                        .executeOnExecutor(Executors.newCachedThreadPool(), bean.getId(), 0, 100);

            }
        });
        allCourseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        allCourseRecyclerView.setAdapter(allCourseAdapter);
        // Pull-to-refresh is switched off, so the only gesture is load-more at the bottom, which
        // fetches the next page.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            loadNextPage(refreshLayout);
        });
        // Requests page 1 with page size 10; the leading 0 is passed through as the first argument
        // of AppCallPost.ListCourse.
        listCourseTask = new ListCourse()
                .executeOnExecutor(Executors.newCachedThreadPool(), 0, pageIndex, pageSize);
        getBannerTask = new GetBannerPost()
                .executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Hides the shared title bar's back button, images and default title, and shows only the
     * alternate title with the study label.
     */
    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setVisibility(View.GONE);
        titleBack.setVisibility(View.GONE);
        titleName1.setVisibility(View.VISIBLE);
        titleName1.setText(getString(R.string.study1));
        mCarouselFigureView.setViewPagerSpeed(200);
    }

    /**
     * Unregisters from EventBus and cancels the outstanding tasks, so that no event or task result
     * reaches this fragment once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (listMyTask != null) {
            // Cancelling with true also interrupts a running doInBackground, and a cancelled
            // AsyncTask calls onCancelled instead of onPostExecute.
            listMyTask.cancel(true);
            listMyTask = null;
        }
        if (listCourseTask != null) {
            listCourseTask.cancel(true);
            listCourseTask = null;
        }
        if (listMyBuyTask != null) {
            listMyBuyTask.cancel(true);
            listMyBuyTask = null;
        }
        if (getBannerTask != null) {
            getBannerTask.cancel(true);
            getBannerTask = null;
        }
        if (updateCountTask != null) {
            updateCountTask.cancel(true);
            updateCountTask = null;
        }
        if (getCourseInfoTask != null) {
            getCourseInfoTask.cancel(true);
            getCourseInfoTask = null;
        }
    }

    // 加载下一页
    private void loadNextPage(RefreshLayout refreshLayout) {
        // After the initial page 1, the first load-more asks for page 2, the next for page 3, and
        // so on; the result is appended in ListCourse.onPostExecute.
        pageIndex += 1;
        listCourseTask = new ListCourse()
                .executeOnExecutor(Executors.newCachedThreadPool(), 0, pageIndex, pageSize);
        // The footer is closed after 500 ms whether or not the page request has finished yet.
        smartRefresh.finishLoadMore(500);
    }

    // 我的课程
    private void onMyCourseItemClick(int type, Object object) {
        // The list item carries only summary data, so the course is looked up again by id, and
        // GetCourseInfo opens the player at the current lesson.
        DtoCoursesInfoBean bean = (DtoCoursesInfoBean) object;
        getCourseInfoTask = new GetCourseInfo()
                .executeOnExecutor(Executors.newCachedThreadPool(), bean.getId());
    }

    @Override
    public void onDestroyView() {
        // After unbinding, every bound field is null, which is why the event handler and the task
        // callbacks check views before using them.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Keeps the mini player's icon in step with the music player; the null checks cover events
     * that arrive after onDestroyView but before onDestroy unregisters.
     */
    @Subscribe
    public void onEventMainThread(MusicEventBusMessage music) {
        // Only event types 0 and 3 change the icon, to course_list_play and course_list_stop
        // respectively; every other type is ignored.
        switch (music.getEventType()) {
            case 0:
                if (playOrStop != null) {
                    playOrStop.setImageResource(R.drawable.course_list_play);
                }
                break;
            case 3:
                if (playOrStop != null) {
                    playOrStop.setImageResource(R.drawable.course_list_stop);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // The bar is shown only when the current sound has music type 2 and is playing; with no
        // current sound, or any other type, it is hidden.
        super.onResume();
        DtoSanskritSound sound = MusicPlayerManage.getInstance(getContext()).getCurrentSound();
        if (sound != null) {
            if (sound.getMusicType() == 2) {
                if (MusicPlayerManage.getInstance(getContext()).isPlaying()) {
                    // A playing sound gets the course_list_play icon, the same image that music
                    // event type 0 sets.
                    courseListLayout.setVisibility(View.VISIBLE);
                    if (playOrStop != null) {
                        playOrStop.setImageResource(R.drawable.course_list_play);
                    }
                } else {
                    courseListLayout.setVisibility(View.GONE);
                    if (playOrStop != null) {
                        playOrStop.setImageResource(R.drawable.course_list_stop);
                    }
                }
                // The cover image is loaded with corner radius 4 only when the sound has a
                // non-empty image URL; otherwise the previous image stays in place.
                if (sound.getCourse_img() != null && !"".equals(sound.getCourse_img())) {
                    ImageLoadingManage.loadImage(getContext(), sound.getCourse_img(), courseBg,
                            new GlideRoundTransform(getContext(), 4));
                }
                courseSubTitle.setText(sound.getSinger());
                courseTitle.setText(sound.getTitle());
            } else {
                courseListLayout.setVisibility(View.GONE);
            }
        } else {
            courseListLayout.setVisibility(View.GONE);
        }
        // Both of the user's lists are fetched again on every resume, so the counts reflect
        // courses studied or bought on other screens; 1 and 50 are passed as the two arguments of
        // each request.
        listMyTask = new ListMy()
                .executeOnExecutor(Executors.newCachedThreadPool(), 1, 50);
        listMyBuyTask = new ListMyBuy()
                .executeOnExecutor(Executors.newCachedThreadPool(), 1, 50);
    }

    /**
     * One handler serves all seven clickable views registered by the binder and chooses the action
     * from the view id.
     */
    @OnClick({ R.id.close, R.id.title_back,R.id.title_name, R.id.playOrStop, R.id.my_course_layout
            ,R.id.course_study_record_layout, R.id.course_buy_record_layout })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.close:
                // Closing pauses and stops playback, hides the bar and sets the play position to
                // -10 on the player.
                MusicPlayerManage.getInstance(getContext()).pause();
                courseListLayout.setVisibility(View.GONE);
                MusicPlayerManage.getInstance(getContext()).stop();
                MusicPlayerManage.getInstance(getContext()).setPlayPosition(-10);
                break;
            case R.id.playOrStop:
                // Toggles the player. Errors from the player go to ExCatch, so a failed toggle
                // leaves the screen open.
                try {
                    if (MusicPlayerManage.getInstance(getContext()).isPlaying()) {
                        MusicPlayerManage.getInstance(getContext()).pause();
                    } else {
                        MusicPlayerManage.getInstance(getContext()).play();
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }

                break;
            // Both record screens use MyCourseActivity; typeId 2 is sent from the study-record
            // layout, and a user who is not logged in is sent to LoginActivity with a toast.
            case R.id.course_study_record_layout:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), MyCourseActivity.class)
                            .putExtra("typeId", 2));
                } else {
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT)
                            .show();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            // The buy-record layout and the my-course header both open MyCourseActivity with
            // typeId 1.
            case R.id.course_buy_record_layout:
            case R.id.my_course_layout:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), MyCourseActivity.class)
                            .putExtra("typeId", 1));
                } else {
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT)
                            .show();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
        }
    }

    //获取课程列表
    private class ListCourse extends AsyncTask<Integer, Void, List<DtoCoursesInfoBean>> {
        /**
         * Runs on a worker thread. The three integers (0, page, size) go to
         * AppCallPost.ListCourse, and the JSON is parsed as a list of courses through the Gson
         * TypeToken. On any exception it reports to ExCatch and returns null.
         */
        @Override
        protected List<DtoCoursesInfoBean> doInBackground(Integer... integers) {
            try {
                DataHandle<List<DtoCoursesInfoBean>> dataHandle = new DataHandle<>(new ArrayList<DtoCoursesInfoBean>());
                AppCallPost appCall = AppCallPost.ListCourse(integers[0], integers[1], integers[2]);
                Type type = new TypeToken<List<DtoCoursesInfoBean>>() {
                }.getType();
                DataHandle<List<DtoCoursesInfoBean>> dataHandle1 = dataHandle.appCallPost(appCall, type);
                return dataHandle1.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }

        }

        /**
         * Appends the page to the accumulated list and hands the whole list to the adapter.
         * Exceptions raised here are passed to ExCatch instead of being thrown.
         */
        @Override
        protected void onPostExecute(List<DtoCoursesInfoBean> list) {
            super.onPostExecute(list);
            try {
                courseList.addAll(list);
                if (courseList.size() > 0) {
                    allCourseAdapter.refreshData(courseList);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }
    }

    //获取轮播图
    private class GetBannerPost extends AsyncTask<Integer, Void, List<StudyBannerBean>> {
        @Override
        protected List<StudyBannerBean> doInBackground(Integer... integers) {
            try {
                DataHandle<List<StudyBannerBean>>
                        dataHandle = new DataHandle<>(new ArrayList<StudyBannerBean>());
                AppCallPost appCall = AppCallPost.ListByType(6);
                Type type = new TypeToken<List<StudyBannerBean>>() {
                }.getType();
                DataHandle<List<StudyBannerBean>> dataHandel = dataHandle.appCallPost(appCall, type);
                dataHandel.getAppcallJson();
                dataHandel.getError();
                return dataHandel.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }

        }

        /**
         * The carousel is built only for a non-empty list, with the item count passed in; null or
         * empty data leaves it untouched.
         */
        @Override
        protected void onPostExecute(List<StudyBannerBean> data) {
            super.onPostExecute(data);
            try {
                if (data != null && data.size() != 0) {
                    ScrollPagerAdapter adapter = new ScrollPagerAdapter(getContext(), data);
                    mCarouselFigureView.setCarouselFigureView(adapter, data.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //获取我的课程列表
    private class ListMy extends AsyncTask<Integer, Void, List<DtoCoursesInfoBean>> {
        @Override
        protected List<DtoCoursesInfoBean> doInBackground(Integer... integers) {
            try {
                DataHandle<List<DtoCoursesInfoBean>> dataHandle = new DataHandle<>(new ArrayList<DtoCoursesInfoBean>());
                AppCallPost appCall = AppCallPost.ListMyCourse(integers[0], integers[1]);
                Type type = new TypeToken<List<DtoCoursesInfoBean>>() {
                }.getType();
                DataHandle<List<DtoCoursesInfoBean>> dataHandle1 = dataHandle.appCallPost(appCall, type);
                return dataHandle1.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }

        }

        /**
         * A null result empties the list, so the adapter and the count then show nothing. For
         * example, 3 returned courses give the course_record_count string formatted with 3.
         */
        @Override
        protected void onPostExecute(List<DtoCoursesInfoBean> list) {
            super.onPostExecute(list);
            studyCourseList.clear();
            if (list != null) {
                studyCourseList.addAll(list);
            }
            myCourseAdapter.refreshData(studyCourseList);
            // The adapter is refreshed before this check, but the count label needs the bound
            // view, which is gone once the view has been destroyed.
            if (studyCourseTv == null) {
                return;
            }
            if (studyCourseList.size() > 0) {
                studyCourseTv.setText(String.format(getString(R.string.course_record_count),
                        studyCourseList.size()));
            } else {
                studyCourseTv.setText(String.format(getString(R.string.course_record_count), 0));
            }
        }
    }

    //获取我购买的课程列表
    private class ListMyBuy extends AsyncTask<Integer, Void, List<DtoCoursesInfoBean>> {
        @Override
        protected List<DtoCoursesInfoBean> doInBackground(Integer... integers) {
            try {
                DataHandle<List<DtoCoursesInfoBean>> dataHandle = new DataHandle<>(new ArrayList<DtoCoursesInfoBean>());
                AppCallPost appCall = AppCallPost.ListMyBuy(integers[0], integers[1]);
                Type type = new TypeToken<List<DtoCoursesInfoBean>>() {
                }.getType();
                DataHandle<List<DtoCoursesInfoBean>> dataHandle1 = dataHandle.appCallPost(appCall, type);
                return dataHandle1.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }

        }

        /**
         * Only the purchase count label is updated; no adapter shows this list.
         */
        @Override
        protected void onPostExecute(List<DtoCoursesInfoBean> list) {
            super.onPostExecute(list);
            buyCourseList.clear();
            if (list != null) {
                buyCourseList.addAll(list);
            }
            if (buyCourseTv == null) {
                return;
            }
            if (buyCourseList.size() > 0) {
                buyCourseTv.setText(String.format(getString(R.string.course_record_count),
                        buyCourseList.size()));
            } else {
                buyCourseTv.setText(String.format(getString(R.string.course_record_count), 0));
            }
        }
    }

    // 更新课程统计
    private class UpdateCountInfo extends AsyncTask<Integer, Void, Integer> {
        @Override
        protected Integer doInBackground(Integer... integers) {
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                AppCallPost appCall = AppCallPost.UpdateCountInfo(integers[0], integers[1], integers[2]);
                Type type = new TypeToken<Integer>() {
                }.getType();
                dataHandle.appCallPost(appCall, type);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }
    }

    // 获取课程详情并进入当前课时
    private class GetCourseInfo extends AsyncTask<Integer, Void, DtoCoursesInfoBean> {

        /**
         * Opens the player screen at the lesson whose id matches the course's current sub-course
         * id. It passes the lesson, the whole course, myCourse 1 and the lesson's index. If no
         * lesson matches, an empty ListCourseSubInfoBean and position 0 are sent.
         */
        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(DtoCoursesInfoBean bean) {
            super.onPostExecute(bean);
            if (bean != null) {
                try {
                    int curCourseSubId = bean.getCurCourseSubId();
                    ListCourseSubInfoBean subInfoBean = new ListCourseSubInfoBean();
                    int position = 0;
                    if (bean.getListCourseSubInfo() != null && bean.getListCourseSubInfo().size() > 0) {
                        // The loop does not stop at a match, so the last matching entry wins. For
                        // example, lesson ids [5, 7, 9] with curCourseSubId 7 give position 1.
                        for (int i = 0; i < bean.getListCourseSubInfo().size(); i++) {
                            if (curCourseSubId == bean.getListCourseSubInfo().get(i).getId()) {
                                subInfoBean = bean.getListCourseSubInfo().get(i);
                                position = i;
                            }
                        }
                    }
                    if (subInfoBean != null) {
                        startActivity(new Intent(getContext(), CoursePlayDetailActivity.class)
                                .putExtra("listCourseSubInfoBean", subInfoBean)
                                .putExtra("dtoCoursesInfoBean", bean)
                                .putExtra("myCourse", 1)
                                .putExtra("position", position));
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }

        @Override
        protected DtoCoursesInfoBean doInBackground(Integer... integers) {
            try {
                DataHandle<DtoCoursesInfoBean> dataHandle = new DataHandle<>(new DtoCoursesInfoBean());
                AppCallPost appCall = AppCallPost.getCourseInfo(integers[0]);
                Type type = new TypeToken<DtoCoursesInfoBean>() {
                }.getType();
                DataHandle<DtoCoursesInfoBean> data = dataHandle.appCallPost(appCall, type);
                return data.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }
    }


}
