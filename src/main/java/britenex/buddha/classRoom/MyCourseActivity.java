/*
 * Lists the user's courses page by page in a RecyclerView with a load-more footer and an
 * empty-state layout. initView reads typeId from the Intent and sets the title, then initData
 * builds the adapter and starts the first page, so initView must come first. Background tasks make
 * the network calls, and their onPostExecute methods update the shared courseList and pageIndex on
 * the main thread. Tapping an item fetches the full course and opens CoursePlayDetailActivity at
 * the current lesson. The delete button asks for confirmation, deletes the course, and reloads
 * from page one. onDestroy cancels the tasks still held and unregisters from EventBus.
 */
package britenex.buddha.classRoom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import britenex.buddha.base.BaseActivity;
import britenex.buddha.classRoom.adapter.MyAllCourseAdapter;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ListCourseSubInfoBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemClickListen;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCourseActivity extends BaseActivity {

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
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.title_img3)
    ImageView titleImg3;
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    private MyAllCourseAdapter adapter;
    /**
     * One-based page number, raised by loadNextPage and lowered again when a page fails to load.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Every row loaded so far across pages; the adapter always receives this whole list.
     */
    private List<DtoCoursesInfoBean> courseList;
    private List<DtoCoursesInfoBean> recordBuffer;
    private List<DtoCoursesInfoBean> recordCache;
    /**
     * Holds only the most recently started list request, so onDestroy cancels that one.
     */
    private AsyncTask<Integer, Void, List<DtoCoursesInfoBean>> listTask;
    /**
     * Decides both the list source (2 means ListMyCourse, any other value means ListMyBuy) and the
     * title (1 means purchase record, any other value means study record).
     */
    private int typeId = 0;  //进来入口类型
    private AsyncTask<Integer, Void, Integer> deleteTask;
    private AsyncTask<Integer, Void, DtoCoursesInfoBean> courseInfoTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
        ButterKnife.bind(this);
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops the tasks' onPostExecute from touching views after the activity is
        // gone.
        if (listTask != null) {
            listTask.cancel(true);
            listTask = null;
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask = null;
        }
        if (courseInfoTask != null) {
            courseInfoTask.cancel(true);
            courseInfoTask = null;
        }
    }

    /**
     * With no threadMode set, EventBus runs this on the thread that posted the message.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        message.getType();
    }

    /**
     * Takes its parameters as (pageIndex, pageSize) and returns one page of courses, or null on
     * failure.
     */
    private class ListMy extends AsyncTask<Integer, Void, List<DtoCoursesInfoBean>> {

        @Override
        protected List<DtoCoursesInfoBean> doInBackground(Integer... integers) {
            try {
                List<DtoCoursesInfoBean> list = new ArrayList<>();
                if (typeId == 2) {
                    list = new DataHandle<List<DtoCoursesInfoBean>>(null).appCallPost(
                            AppCallPost.ListMyCourse(integers[0], integers[1]),
                            new TypeToken<List<DtoCoursesInfoBean>>() {
                            }.getType()
                    ).getResult();
                } else {
                    list = new DataHandle<List<DtoCoursesInfoBean>>(null).appCallPost(
                            AppCallPost.ListMyBuy(integers[0], integers[1]),
                            new TypeToken<List<DtoCoursesInfoBean>>() {
                            }.getType()
                    ).getResult();
                }
                return list;
            } catch (Exception e) {
                ExCatch.handle(e);
                // On failure onPostExecute gets null, which adds no rows and steps the page back.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoCoursesInfoBean> coursesInfoBeans) {
            super.onPostExecute(coursesInfoBeans);
                    // Example: if loading page 3 fails, pageIndex goes back to 2, so the next
                    // load-more asks for page 3 again.
                    if (coursesInfoBeans != null) {
                        courseList.addAll(coursesInfoBeans);
                    } else if (pageIndex > 1) {
                        pageIndex -= 1;
                    }
                    // With no rows at all, the empty-state layout replaces the list, including
                    // when a reload after a delete comes back empty.
                    if (courseList.size() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                        smartRefresh.setVisibility(View.VISIBLE);
                        adapter.refreshData(courseList);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        smartRefresh.setVisibility(View.GONE);
                    }
        }
    }
    /**
     * Takes a course id and returns the server's result count, or null on failure.
     */
    private class DelByUserId extends AsyncTask<Integer, Void, Integer> {

        @Override
        protected Integer doInBackground(Integer... integers) {
            try {
               return  new DataHandle<>(0).appCallPost(
                       AppCallPost.DelByUserId(integers[0]),
                        new TypeToken<Integer>() {
                        }.getType()
                ).getResult();

            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // A null, zero or negative result counts as a failure and leaves the list as it
                // is.
                if (result != null && result > 0) {
                    // On success the list restarts from page one so the deleted row disappears;
                    // the adapter is refreshed when that reload finishes in ListMy.onPostExecute.
                    pageIndex = 1;
                    courseList.clear();
                    listTask = new ListMy().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
                    Toast.makeText(MyCourseActivity.this,getString(R.string.reply_delete_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyCourseActivity.this,getString(R.string.common_delete_error), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    private void initData() {
        // The lists are created here, before the first ListMy task can touch courseList.
        courseList = new ArrayList<>();
        recordBuffer = new ArrayList<>();
        recordCache = new ArrayList<>();
        // The first callback opens a course, the second deletes one, and the third does nothing.
        adapter = new MyAllCourseAdapter(this, new OnItemClickListen() {
            @Override
            public void onClicked(int type, Object o) {
                DtoCoursesInfoBean bean = (DtoCoursesInfoBean) o;
                courseInfoTask = new GetCourseInfo().executeOnExecutor(Executors.newCachedThreadPool(), bean.getId());
            }

            @Override
            public void onClicked1(int type, Object o) {
                DtoCoursesInfoBean bean = (DtoCoursesInfoBean) o;
                showDeleteDialog(bean);
            }

            @Override
            public void onClicked2(int type, Object o) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(MyCourseActivity.this));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is turned off, so only the load-more gesture fetches data.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
        // The adapter gets typeId before the first page is requested.
        adapter.setTypeId(typeId);
        listTask = new ListMy().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
    }

    /**
     * Fetches one course by id and opens the player at the lesson the user reached.
     */
    private class GetCourseInfo extends AsyncTask<Integer, Void, DtoCoursesInfoBean> {
        @Override
        protected DtoCoursesInfoBean doInBackground(Integer... CourseId) {
            try {
                return new DataHandle<>(new DtoCoursesInfoBean()).appCallPost(
                        AppCallPost.getCourseInfo(CourseId[0]),
                        new TypeToken<DtoCoursesInfoBean>() {
                        }
                                .getType()
                ).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        @SuppressLint("SetTextI18n")
        protected void onPostExecute(DtoCoursesInfoBean courseInfo) {
            super.onPostExecute(courseInfo);
            if (courseInfo != null) {
                try {
                    // curCourseSubId is the id of the lesson to resume; zero or less means start
                    // from the first lesson.
                    int courseSubId = courseInfo.getCurCourseSubId();
                    ListCourseSubInfoBean infoBean = new ListCourseSubInfoBean();
                    int todayPos = 0;
                    if (courseInfo.getListCourseSubInfo() != null && courseInfo.getListCourseSubInfo().size() > 0) {
                        if (courseSubId > 0) {  //获取最新的位置
                            // The loop keeps the last match, and todayPos is its index, e.g.
                            // lesson ids [11, 12, 13] with current id 12 give todayPos 1.
                            for (int i = 0; i < courseInfo.getListCourseSubInfo().size(); i++) {
                                if (courseSubId == courseInfo.getListCourseSubInfo().get(i).getId()) {
                                    infoBean = courseInfo.getListCourseSubInfo().get(i);
                                    todayPos = i;
                                }
                            }
                        } else {   //从头开始
                            // With no current lesson, playback starts from the first lesson and
                            // todayPos stays 0.
                            infoBean = courseInfo.getListCourseSubInfo().get(0);
                        }
                    }
                    // If the lesson list is null or empty, or no id matches, infoBean is still the
                    // empty bean created above and the player opens with it at position 0.
                    if (infoBean != null) {
                                // "myCourse" set to 1 and "position" tell the player which entry
                                // point was used and which lesson index to show.
                                startActivity(new Intent(MyCourseActivity.this, CoursePlayDetailActivity.class)
                                        .putExtra("listCourseSubInfoBean", infoBean)
                                        .putExtra("dtoCoursesInfoBean", courseInfo)
                                        .putExtra("myCourse", 1)
                                        .putExtra("position", todayPos)
                                );
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }
    }


    /**
     * Hides the unused title bar views and reads typeId, keeping the default of 0 when the extra
     * is missing.
     */
    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            typeId = intent.getIntExtra("typeId", 0);
            if (typeId == 1) {
                titleName.setText(getString(R.string.course_buy_record));
            } else {
                titleName.setText(getString(R.string.course_study_record));
            }
        }
    }

    /**
     * Builds the confirmation dialog for deleting one course and wires its remove and cancel
     * buttons.
     */
    private void showDeleteDialog(DtoCoursesInfoBean recordInfoBean) {
        final Dialog dialog = new Dialog(MyCourseActivity.this, R.style.Dialog);
        View inflate = LayoutInflater.from(MyCourseActivity.this).inflate(R.layout.dialog_delete_course, null);
        dialog.setContentView(inflate); //将自定义的布局文件设置给dialog
        TextView remove = inflate.findViewById(R.id.remove);
        TextView cancel = inflate.findViewById(R.id.cancel);
        TextView deleteCourseTip = inflate.findViewById(R.id.delete_course_tip);

        // The course title is filled into the tip string's format placeholder.
        deleteCourseTip.setText(String.format(getString(R.string.delete_course_tip), recordInfoBean.getTitle()));

        Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics();  // 获取屏幕宽、高用
        this.getWindowManager().getDefaultDisplay().getMetrics(d);

        WindowManager.LayoutParams p = null;
        // A factor of 1.0 makes the dialog as wide as the screen.
        int width = (int) (d.widthPixels * 1.0);   // 宽度设置为屏幕的宽度
        // The width is applied only when the dialog has a window.
        if (dialogWindow != null) {
            p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = width;
            dialogWindow.setAttributes(p);
        }
        remove.setOnClickListener(v -> confirmDelete(dialog, recordInfoBean, v));

        cancel.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Dismisses the dialog first, then deletes by the course's id, which DelByUserId sends as its
     * only parameter.
     */
    private void confirmDelete(Dialog dialog, DtoCoursesInfoBean recordInfoBean, View v) {
        dialog.dismiss();
        deleteTask = new DelByUserId().executeOnExecutor(Executors.newCachedThreadPool(), recordInfoBean.getId());
    }


    /**
     * Both the title and the back arrow close the screen.
     */
    @OnClick({R.id.title_name, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 上啦加载下一页数据的监听
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        // The page number goes up before the request, and ListMy steps it back if the request
        // fails.
        pageIndex += 1;
        listTask = new ListMy().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
        // Ends the load-more animation after 500 ms, without waiting for the request to finish.
        smartRefresh.finishLoadMore(500);
    }

}
