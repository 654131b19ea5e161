/*
 * Lists the courses the user has bought, one page at a time, in a RecyclerView. Each row can open
 * the course in the player screen or delete it after a confirmation dialog. onCreateView binds the
 * views, registers with EventBus and calls initData, which builds the adapter, wires load-more and
 * requests page 1. Every network call runs as an AsyncTask on a new cached thread pool. Each
 * result comes back on the main thread and updates the shared courses list, the page counter and
 * whether the list or the empty layout shows. A successful delete resets page to 1, clears courses
 * and reloads, and onDestroyView cancels all three tasks.
 */
package britenex.buddha.classRoom.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.classRoom.CoursePlayDetailActivity;
import britenex.buddha.classRoom.adapter.MyAllCourseAdapter;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ListCourseSubInfoBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemClickListen;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CenterMyCourseRecordFragment extends BaseFragment {

    /**
     * Holds every page loaded so far. New pages are appended, and the adapter is handed the whole
     * list.
     */
    private List<DtoCoursesInfoBean> courses;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private List<DtoCoursesInfoBean> backupCourses;

    private List<DtoCoursesInfoBean> cachedCourses;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    private MyAllCourseAdapter adapter;

    /**
     * Each new list load overwrites this reference, so onDestroyView can cancel only the most
     * recent load.
     */
    private AsyncTask<Integer, Void, List<DtoCoursesInfoBean>> listMyTask;

    /**
     * Pages start at 1, and each request asks for pageSize rows.
     */
    private int page = 1;
    private int pageSize = 10;
    private AsyncTask<Integer, Void, Integer> deleteTask;
    private AsyncTask<Integer, Void, DtoCoursesInfoBean> courseInfoTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_center_my_course, null);
        // Binding must happen before initData, which reads recyclerView and smartRefresh straight
        // away.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initView();
        initData();
        return view;
    }

    private void initView() {

    }

    /**
     * Builds a confirmation dialog that shows the course title in the delete tip and stretches the
     * dialog window to the screen width.
     */
    private void showDeleteDialog(final DtoCoursesInfoBean course) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete_course, null);
        dialog.setContentView(dialogView);
        TextView remove = (TextView) dialogView.findViewById(R.id.remove);
        TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
        TextView courseTip = (TextView) dialogView.findViewById(R.id.delete_course_tip);
        String tip = String.format(getString(R.string.delete_course_tip), course.getTitle());
        courseTip.setText(tip);
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高度
        double width = d.widthPixels;
        // The factor 1.0 keeps the full width: a 1080 px wide display gives w = 1080.
        int w = (int) (width * 1.0);
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = w; // 宽度
            dialogWindow.setAttributes(lp);
        }

        // Remove dismisses the dialog and starts the deletion. Cancel only dismisses it.
        remove.setOnClickListener(v -> deleteCourse(dialog, course, v));
        cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();


    }

    /**
     * Dismisses before the request starts. The reload after a successful delete happens in
     * DelByUserId.onPostExecute.
     */
    private void deleteCourse(Dialog dialog, DtoCoursesInfoBean course, View v) {
        dialog.dismiss();
        deleteTask = new DelByUserId().executeOnExecutor(Executors.newCachedThreadPool(), course.getId());
    }

    private void initData() {

        courses = new ArrayList<>();
        backupCourses = new ArrayList<>();
        cachedCourses = new ArrayList<>();

        // The adapter passes the row's item as o, which must be a DtoCoursesInfoBean for the casts
        // below. onClicked opens the course and onClicked1 asks for deletion.
        adapter = new MyAllCourseAdapter(getContext(), new OnItemClickListen() {
            @Override
            public void onClicked(int position, Object o) {
                DtoCoursesInfoBean dtoCoursesInfoBean = (DtoCoursesInfoBean) o;

                // Fetches the full course details first, because GetCourseInfo needs the lesson
                // list to choose where playback starts.
                courseInfoTask = new GetCourseInfo().executeOnExecutor(Executors.newCachedThreadPool(), dtoCoursesInfoBean.getId());

            }

            @Override
            public void onClicked1(int position, Object o) {
                DtoCoursesInfoBean dtoCoursesInfoBean = (DtoCoursesInfoBean) o;
                showDeleteDialog(dtoCoursesInfoBean);
            }

            @Override
            public void onClicked2(int position, Object o) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh is off. The list only grows through load-more and is rebuilt from page 1
        // only after a delete.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page advances before the request and is rolled back when the load returns
                // null, so the next load-more asks for the same page again.
                page++;

                listMyTask = new ListMy().executeOnExecutor(Executors.newCachedThreadPool(), page, pageSize);

                // Ends the loading indicator after 500 ms, whether or not the request has returned
                // yet.
                smartRefresh.finishLoadMore(500);
            }
        });


        // First request: page 1 with 10 rows.
        listMyTask = new ListMy().executeOnExecutor(Executors.newCachedThreadPool(), page, pageSize);
    }

    @Subscribe()
    public void onEventMainThread(EventBusMessage msg) {
        msg.getType();
    }

    /**
     * Cancelled AsyncTasks skip onPostExecute, so cancelling here keeps their result handlers from
     * touching views that ButterKnife.unbind has just set to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (listMyTask != null) {
            listMyTask.cancel(true);
            listMyTask = null;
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
     * Loads one page. params[0] is the page number and params[1] the page size. Any exception
     * becomes a null result.
     */
    private class ListMy extends AsyncTask<Integer, Void, List<DtoCoursesInfoBean>> {

        @Override
        protected List<DtoCoursesInfoBean> doInBackground(Integer... params) {

            try {
                AppCallPost requestUrl = AppCallPost.ListMyBuy(params[0], params[1]);
                DataHandle<List<DtoCoursesInfoBean>> dataHandle = new DataHandle<>(null);
                return dataHandle.appCallPost(requestUrl, new TypeToken<List<DtoCoursesInfoBean>>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);

                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoCoursesInfoBean> dtoCoursesInfoBeans) {
            super.onPostExecute(dtoCoursesInfoBeans);
            // 请求失败时结果为 null
            if (dtoCoursesInfoBeans != null) {
                courses.addAll(dtoCoursesInfoBeans);
            } else if (page > 1) {
                page--;
            }
            // Decides the visibility from everything accumulated, not from the last page. For
            // example, if page 3 returns an empty list, courses is unchanged, page stays 3 and the
            // list stays visible. An empty first page shows noDataLayout.
            if (courses.size() > 0) {
                smartRefresh.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                adapter.refreshData(courses);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                smartRefresh.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Deletes the purchased course whose id is params[0]. The result counts as success only when
     * it is greater than 0.
     */
    private class DelByUserId extends AsyncTask<Integer, Void, Integer> {


        @Override
        protected Integer doInBackground(Integer... params) {

            try {
                AppCallPost requestUrl = AppCallPost.DelByUserId(params[0]);
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                return dataHandle.appCallPost(requestUrl, new TypeToken<Integer>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);

                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // The fragment's getString throws when the fragment is no longer attached to a
            // context. The catch keeps such a late result from crashing.
            try {
                // A null result from a failed request shows the error toast.
                if (integer != null && integer > 0) {
                    // Resetting page and clearing courses before the reload stops page 1 being
                    // appended after stale rows, including the deleted one.
                    page = 1;
                    courses.clear();
                    listMyTask = new ListMy().executeOnExecutor(Executors.newCachedThreadPool(), page, pageSize);

                    Toast.makeText(getContext(), getString(R.string.reply_delete_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), getString(R.string.common_delete_error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }
    }

    /**
     * Loads one course by id with its lesson list, then opens CoursePlayDetailActivity at the
     * lesson to play.
     */
    private class GetCourseInfo extends AsyncTask<Integer, Void, DtoCoursesInfoBean> {

        @Override
        protected DtoCoursesInfoBean doInBackground(Integer... integers) {
            try {

                AppCallPost requestUrl = AppCallPost.getCourseInfo(integers[0]);
                DataHandle<DtoCoursesInfoBean> dataHandle = new DataHandle<>(new DtoCoursesInfoBean());
                return dataHandle.appCallPost(requestUrl, new TypeToken<DtoCoursesInfoBean>() {
                }.getType()).getResult();

            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(DtoCoursesInfoBean coursesInfoBean) {
            super.onPostExecute(coursesInfoBean);
            //跳转到播放界面
            if (coursesInfoBean == null) {
                return;
            }
            try {
                int curCourseSubId = coursesInfoBean.getCurCourseSubId();

                ListCourseSubInfoBean listCourseSubInfoBean = new ListCourseSubInfoBean();
                // position and the chosen lesson start as index 0 and an empty bean. If no lesson
                // matches, the player is opened with those defaults.
                int position = 0;
                if (coursesInfoBean.getListCourseSubInfo() != null && coursesInfoBean.getListCourseSubInfo().size() > 0) {
                    //查找当前播放id

                    //找到了播放记录
                    if (curCourseSubId > 0) {
                        // Scans for the lesson whose id equals curCourseSubId, and the last match
                        // wins. For example, curCourseSubId 57 with lesson ids [12, 57, 90] picks
                        // index 1.
                        for (int i = 0; i < coursesInfoBean.getListCourseSubInfo().size(); i++) {
                            if (curCourseSubId == coursesInfoBean.getListCourseSubInfo().get(i).getId()) {
                                listCourseSubInfoBean = coursesInfoBean.getListCourseSubInfo().get(i);
                                position = i;
                            }
                        }

                    }
                    //没有观看记录
                    else {
                        // With no recorded progress, playback starts at the first lesson.
                        listCourseSubInfoBean = coursesInfoBean.getListCourseSubInfo().get(0);
                    }
                }
                if (listCourseSubInfoBean != null) {
                    startActivity(new Intent(getContext(), CoursePlayDetailActivity.class)
                            .putExtra("listCourseSubInfoBean", listCourseSubInfoBean)
                            .putExtra("dtoCoursesInfoBean", coursesInfoBean)
                            .putExtra("myCourse", 1)
                            .putExtra("position", position));
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }
    }
}
