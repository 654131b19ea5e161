/*
 * Shows a list of evaluation items that grows page by page as the user pulls up; pull-to-refresh
 * is turned off. onCreateView binds the views through ButterKnife, sets up the title bar in
 * initView, and then initData creates the adapter and starts loading page pageIndex + 1. Each
 * further pull starts another ListEvaluationInfo unless one is still running. Tapping an item
 * sends UpdateClick in the background and opens the introduce screen. The title icon opens the
 * record screen, or the login screen when the user is not logged in. onDestroyView unbinds the
 * views and cancels both tasks.
 */
package britenex.buddha.fragment;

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
import britenex.buddha.entity.DtoEvaluationInfoBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.measurement.MeasureRecordActivity;
import britenex.buddha.measurement.MeasurementIntroduceActivity;
import britenex.buddha.measurement.adapter.MeasurementAdapter;
import britenex.buddha.utils.Common;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MeasurementFragment extends BaseFragment {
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
    @Bind(R.id.status_bar_fix)
    View mStartBarView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.title_img3)
    ImageView titleImg3;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * The last page that delivered items, 0 before any; each load asks for the page after it.
     */
    private int pageIndex=0;
    /**
     * The number of items asked for per page, passed as the third argument of every list request.
     */
    private int pageSize=15;

    /**
     * The load-more listener checks this so that only one list load runs at a time, and
     * onDestroyView cancels it.
     */
    private AsyncTask<Integer, Void, List<DtoEvaluationInfoBean>> listTask;
    private AsyncTask<Integer, Void, Boolean> updateClickTask;
    private MeasurementAdapter adapter;
    /**
     * Only ever appended to. Nothing clears it, because refresh is disabled and each successful
     * page is added at the end.
     */
    private List<DtoEvaluationInfoBean> evaluationList;

    private void initData() {
        evaluationList = new ArrayList<>();
        mStartBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,Common.getStatusBarHeight(getActivity())));

        // Item clicks arrive as a position and an untyped item, which openIntroduce casts back.
        adapter = new MeasurementAdapter(getContext(), (position, item) -> openIntroduce(position,item));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Only load-more is enabled, so the list is never reloaded from page 1 while this view
        // lives.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                if (listTask != null && listTask.getStatus() != AsyncTask.Status.FINISHED) {
                    // A load is still running, so this closes the load-more indicator at once and
                    // lets that load deliver, and the same page is not asked for twice.
                    smartRefresh.finishLoadMore(0);
                    return;
                }
                // Arguments are read positionally as params[0], params[1] and params[2] by
                // ListEvaluationInfo: 0, next page index and page size.
                listTask = new ListEvaluationInfo().executeOnExecutor(Executors.newCachedThreadPool(),0,pageIndex + 1,pageSize);
            }
        });

        // The first load asks for page 1, because pageIndex starts at 0.
        listTask = new ListEvaluationInfo().executeOnExecutor(Executors.newCachedThreadPool(),0,pageIndex + 1,pageSize);
    }

    /**
     * The title bar shows only the title_name_1 text and the title_img3 report icon; titleText1
     * gets its text but stays hidden.
     */
    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName.setVisibility(View.GONE);
        titleBack.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleImg3.setVisibility(View.VISIBLE);
        titleName1.setVisibility(View.VISIBLE);
        titleText1.setVisibility(View.GONE);

        titleName1.setText(getString(R.string.measurement));
        titleText1.setText(getString(R.string.test_report));
        titleImg3.setImageResource(R.drawable.measure_report_icon);
    }

    /**
     * item must be a DtoEvaluationInfoBean, or the cast throws. The click request is fired without
     * waiting for it, and the introduce screen opens at once with only the item id in the
     * "measurementBean" extra.
     */
    private void openIntroduce(int position, Object item) {
        DtoEvaluationInfoBean dtoEvaluationInfoBean = (DtoEvaluationInfoBean) item;
        updateClickTask = new UpdateClick().executeOnExecutor(Executors.newCachedThreadPool(),dtoEvaluationInfoBean.getId());
        startActivity(new Intent(getContext(), MeasurementIntroduceActivity.class)
                .putExtra("measurementBean", dtoEvaluationInfoBean.getId()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_measurement, null);
        // ButterKnife.bind must come first, because initView and initData use the bound fields,
        // including mStartBarView.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. The tasks are cancelled after it, and a cancelled
        // AsyncTask skips onPostExecute, so it never reaches the nulled smartRefresh.
        ButterKnife.unbind(this);
        if (listTask != null) {
            listTask.cancel(true);
            listTask = null;
        }
        if (updateClickTask != null) {
            updateClickTask.cancel(true);
            updateClickTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.title_img3)
    public void onViewClicked(View view) {
         // Only title_img3 is routed here, and login is checked again on every click.
         switch (view.getId()) {
            case R.id.title_img3: {
                if(UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), MeasureRecordActivity.class));
                }else {
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            }
        }
    }

    /**
     * Reports a click for the item id in params[0]. Nothing reads the result, nor the null
     * returned after an exception.
     */
    private class UpdateClick extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<>(false);
                AppCallPost appCallPost = AppCallPost.UpdateClick(params[0]);
                dataHandle = dataHandle.appCallPost(appCallPost, new TypeToken<Boolean>() {}.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Loads one page. params[0] is passed through to the request, params[1] is the page number and
     * is kept in page, and params[2] is the page size.
     */
    private class ListEvaluationInfo extends AsyncTask<Integer, Void, List<DtoEvaluationInfoBean>> {
        private int page;

        @Override
        protected List<DtoEvaluationInfoBean> doInBackground(Integer... params) {
            page = params[1];
            try {
                DataHandle<List<DtoEvaluationInfoBean>> dataHandle = new DataHandle<> (new ArrayList<>());
                AppCallPost appCallPost = AppCallPost.ListEvaluationInfo(params[0],params[1],params[2]);
                dataHandle = dataHandle.appCallPost(appCallPost, new TypeToken<List<DtoEvaluationInfoBean>>(){}.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoEvaluationInfoBean> listResult) {
            super.onPostExecute(listResult);
            try {
                smartRefresh.finishLoadMore(0);
                // pageIndex advances only when the page had items. Example: with pageIndex 2, if
                // page 3 returns 15 items, pageIndex becomes 3 and the items are appended. If page
                // 3 comes back empty, pageIndex stays at 2 and the next pull asks for page 3
                // again.
                if (listResult.size() > 0) {
                    pageIndex = page;
                    evaluationList.addAll(listResult);
                    adapter.refreshData(evaluationList);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
