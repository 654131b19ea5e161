/*
 * Shows the signed-in user's courses as a paged list, lets the user delete a course after
 * confirming, and opens the play screen for a tapped course. onCreateView binds the views,
 * registers with EventBus and calls initData, which builds the adapter and starts the first ListMy
 * load; scrolling to the bottom requests the next page. ListMy appends each page to courseList and
 * switches between the list and the empty layout. A confirmed delete runs DelByUserId, which on
 * success resets to page 1 and reloads. onDestroyView unbinds the views, unregisters and cancels
 * the three stored tasks.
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

public class CenterMyCourseFragment extends BaseFragment {


    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    /**
     * Renders courseList; it is handed the whole accumulated list after every load.
     */
    private MyAllCourseAdapter adapter;

    /**
     * All pages loaded so far, in request order; cleared when a delete succeeds.
     */
    private List<DtoCoursesInfoBean> courseList;
    private List<DtoCoursesInfoBean> loadedCourses;
    private List<DtoCoursesInfoBean> cachedCourses;
    /**
     * The most recently started task of each kind, kept so onDestroyView can cancel it and
     * load-more can see whether a list load is still running.
     */
    private AsyncTask<Integer, Void, List<DtoCoursesInfoBean>> listTask;
    private AsyncTask<Integer, Void, Integer> deleteTask;
    private AsyncTask<Integer, Void, DtoCoursesInfoBean> courseInfoTask;

    /**
     * One-based page of the latest list request; ListMy steps it back when that request fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int selectedIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_center_my_course, null);
        // Binding must come before initData, which uses recyclerView and smartRefresh straight
        // away.
        ButterKnife.bind(this, view);
        // Lets onEventMainThread receive delete requests; the matching unregister in onDestroyView
        // stops EventBus from holding this fragment.
        EventBus.getDefault().register(this);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // A cancelled AsyncTask does not run onPostExecute, so a load finishing after the views
        // were unbound never touches noDataLayout or the adapter.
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

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        // Type 409 carries the course to delete as its content, and the cast requires that type;
        // messages of any other type are ignored.
        if (msg.getType() == 409) {
            DtoCoursesInfoBean dtoCoursesInfoBean = (DtoCoursesInfoBean) msg.getContent();
            showDeleteDialog(dtoCoursesInfoBean);
        }
    }

    /**
     * Builds a confirmation dialog whose tip text includes the course title; Remove starts the
     * deletion and Cancel only dismisses.
     */
    private void showDeleteDialog(DtoCoursesInfoBean dtoCoursesInfoBean) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete_course, null);
        dialog.setContentView(layout);
        TextView remove = (TextView) layout.findViewById(R.id.remove);
        TextView cancel = (TextView) layout.findViewById(R.id.cancel);
        TextView deleteTip = (TextView) layout.findViewById(R.id.delete_course_tip);
        deleteTip.setText(String.format(getString(R.string.delete_course_tip), dtoCoursesInfoBean.getTitle()));

        Window dialogWindow = dialog.getWindow();
        WindowManager m = getActivity().getWindowManager();
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
        m.getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
        // The factor 1.0 makes the dialog as wide as the screen, for example 1080 px on a 1080 px
        // wide display.
        int dialogW = (int) (d.widthPixels * 1.0); // 宽度设置为屏幕的1
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = dialogW; // 宽度设置为屏幕的1
            dialogWindow.setAttributes(p);
        }

        remove.setOnClickListener(v -> deleteCourse(dialog, dtoCoursesInfoBean, v));
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    private void deleteCourse(Dialog dialog, DtoCoursesInfoBean dtoCoursesInfoBean, View v) {
        dialog.dismiss();
        // Runs on a newly created cached pool rather than the AsyncTask default serial executor,
        // so it does not wait behind a running list load.
        deleteTask = new DelByUserId().executeOnExecutor(Executors.newCachedThreadPool(), dtoCoursesInfoBean.getId());
    }

    private void initView() {

    }

    private void initData() {
        courseList = new ArrayList<>();
        loadedCourses = new ArrayList<>();
        cachedCourses = new ArrayList<>();
        // onClicked fetches the full course and opens the player, onClicked1 asks to delete the
        // item, and onClicked2 does nothing.
        adapter = new MyAllCourseAdapter(getContext(), new OnItemClickListen() {
            @Override
            public void onClicked(int index, Object o) {
                DtoCoursesInfoBean dtoCoursesInfoBean = (DtoCoursesInfoBean) o;
                courseInfoTask = new GetCourseInfo().executeOnExecutor(Executors.newCachedThreadPool(), dtoCoursesInfoBean.getId());
            }

            @Override
            public void onClicked1(int index, Object o) {
                DtoCoursesInfoBean dtoCoursesInfoBean = (DtoCoursesInfoBean) o;
                showDeleteDialog(dtoCoursesInfoBean);
            }

            @Override
            public void onClicked2(int index, Object o) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setTypeId(2);

        // Pull-to-refresh is off; the footer load-more is the only gesture that fetches data.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A load still in progress is left to finish, so no page is requested twice.
                if (listTask != null && listTask.getStatus() != AsyncTask.Status.FINISHED) {
                    // The footer closes after a 500 ms delay whether or not the running load has
                    // finished.
                    smartRefresh.finishLoadMore(500);
                    return;
                }
                // The page counter moves forward before the request and steps back if it fails.
                pageNum += 1;
                // After the first page this sends page 2 with size 10; a later failure returns
                // pageNum to 1.
                listTask = new ListMy().executeOnExecutor(Executors.newCachedThreadPool(), pageNum, pageSize);
                smartRefresh.finishLoadMore(500);
            }
        });

        // First request, for page 1.
        listTask = new ListMy().executeOnExecutor(Executors.newCachedThreadPool(), pageNum, pageSize);
    }

    private class ListMy extends AsyncTask<Integer, Void, List<DtoCoursesInfoBean>> {
        @Override
        protected List<DtoCoursesInfoBean> doInBackground(Integer... params) {
            try {
                return (List<DtoCoursesInfoBean>) new DataHandle(null).appCallPost(AppCallPost.ListMyCourse(params[0], params[1]),
                        new TypeToken<List<DtoCoursesInfoBean>>() {
                        }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoCoursesInfoBean> list) {
            super.onPostExecute(list);
            // An empty page is not null, so it keeps the advanced page number. If the request for
            // page 3 fails, pageNum goes back to 2, so the next load-more asks for page 3 again. A
            // failed page 1 stays at 1.
            if (list != null) {
                courseList.addAll(list);
            } else if (pageNum > 1) {
                pageNum -= 1;
            }
            // Decided on the accumulated list, so a failed later page leaves the rows already
            // shown in place.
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

    private class GetCourseInfo extends AsyncTask<Integer, Void, DtoCoursesInfoBean> {
        @Override
        protected DtoCoursesInfoBean doInBackground(Integer... params) {
            try {
                // Fetches the full course by id, including its sub-lessons and the current
                // sub-lesson id.
                return new DataHandle<DtoCoursesInfoBean>(new DtoCoursesInfoBean()).appCallPost(AppCallPost.getCourseInfo(params[0]),
                        new TypeToken<DtoCoursesInfoBean>() {
                        }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
                return null;
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(DtoCoursesInfoBean dtoCoursesInfoBean) {
            super.onPostExecute(dtoCoursesInfoBean);
            if (dtoCoursesInfoBean != null) {
                try {
                    int curCourseSubId = dtoCoursesInfoBean.getCurCourseSubId();
                    ListCourseSubInfoBean listCourseSubInfoBean = new ListCourseSubInfoBean();
                    int position = 0;
                    if (dtoCoursesInfoBean.getListCourseSubInfo() != null &&
                            dtoCoursesInfoBean.getListCourseSubInfo().size() > 0) {
                        // Picks the sub-lesson whose id equals curCourseSubId; with ids [55, 57,
                        // 60] and a current id of 57, position becomes 1. If nothing matches, the
                        // empty default bean and position 0 are kept. A non-positive current id
                        // falls back to the first sub-lesson.
                        if (curCourseSubId > 0) {
                            for (int i = 0; i < dtoCoursesInfoBean.getListCourseSubInfo().size(); i++) {
                                if (curCourseSubId == dtoCoursesInfoBean.getListCourseSubInfo().get(i).getId()) {
                                    listCourseSubInfoBean = dtoCoursesInfoBean.getListCourseSubInfo().get(i);
                                    position = i;
                                }
                            }
                        } else {
                            listCourseSubInfoBean = dtoCoursesInfoBean.getListCourseSubInfo().get(0);
                        }
                    }
                    // With no sub-lessons the empty default bean is still passed, so the player
                    // opens at position 0.
                    if (listCourseSubInfoBean != null) {
                        // myCourse is set to 1 for launches from this list, and position is the
                        // index of the chosen sub-lesson.
                        startActivity(new Intent(getContext(), CoursePlayDetailActivity.class)
                                .putExtra("listCourseSubInfoBean", listCourseSubInfoBean)
                                .putExtra("dtoCoursesInfoBean", dtoCoursesInfoBean)
                                .putExtra("myCourse", 1)
                                .putExtra("position", position));
                    }
                } catch (Exception ex) {
                    ExCatch.handle(ex);
                }
            }

        }
    }

    private class DelByUserId extends AsyncTask<Integer, Void, Integer> {
        @Override
        protected Integer doInBackground(Integer... params) {
            try {
                return new DataHandle<Integer>(0).appCallPost(AppCallPost.DelByUserId(params[0]),
                        new TypeToken<Integer>() {
                        }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer res) {
            super.onPostExecute(res);
            try {
                // Only a positive count means the delete succeeded; null or zero shows the error
                // toast.
                if (res != null && res > 0) {
                    // The list is rebuilt from page 1 so the removed course disappears. Cancelling
                    // the running load keeps its stale page from being appended to the cleared
                    // list.
                    pageNum = 1;
                    courseList.clear();
                    if (listTask != null) {
                        listTask.cancel(true);
                    }
                    listTask = new ListMy().executeOnExecutor(Executors.newCachedThreadPool(), pageNum, pageSize);
                    Toast.makeText(getContext(), getString(R.string.reply_delete_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), getString(R.string.common_delete_error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }
}
