/*
 * Shows the user's past evaluation reports as a paged list, loading 15 records per page in the
 * background, and opens TestReportActivity for a tapped record. initData builds the adapter and
 * list, turns off pull-to-refresh, enables load-more and fetches page 1. Each load-more then asks
 * for the next page. page and records are shared between loadNextPage and the query callback,
 * which appends results, steps page back on an empty or failed reply, and switches between the
 * list and the no-data view.
 */
package britenex.buddha.measurement;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoEvalRecordBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.measurement.adapter.MeasureRecordAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MeasureRecordActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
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
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.title_img3)
    ImageView titleImg3;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    @Bind(R.id.no_data_text)
    TextView noDataText;
    @Bind(R.id.no_data)
    RelativeLayout noData;
    /**
     * Number of the last page requested; the first query asks for page 1.
     */
    private int page = 1;
    private int pageSize = 15;
    private List<DtoEvalRecordBean> records;
    private MeasureRecordAdapter adapter;


    private AsyncTask<Integer, Void, List<DtoEvalRecordBean>> queryTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_record);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        records = new ArrayList<>();
        // Row taps pass the position and the row's object to openReport.
        adapter = new MeasureRecordAdapter(this, (position, o) -> openReport(position, o));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Only load-more is offered, so the list never reloads from page 1.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
        queryTask = new QueryUserEvalutionReports().executeOnExecutor(Executors.newCachedThreadPool(), page, pageSize);
    }

    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.measure_report));
    }

    private void openReport(int position, Object object) {
        DtoEvalRecordBean bean = (DtoEvalRecordBean) object;
        // Uses the same "data" extra key that MeasureDetailActivity uses after a successful
        // submit.
        startActivity(new Intent(this, TestReportActivity.class).putExtra("data", bean));
    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        // Only one query runs at a time, so pages are appended in order.
        if (queryTask != null && queryTask.getStatus() != AsyncTask.Status.FINISHED) {
            // Ends the load-more spinner at once without asking for a page.
            smartRefresh.finishLoadMore(0);
            return;
        }
        // page is raised before the reply arrives; onPostExecute lowers it again if that page
        // comes back empty.
        page = page + 1;
        queryTask = new QueryUserEvalutionReports().executeOnExecutor(Executors.newCachedThreadPool(), page, pageSize);
        // Closes the spinner after 500 ms, whatever the query's outcome.
        smartRefresh.finishLoadMore(500);
    }

    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queryTask != null) {
            // cancel(true) keeps onPostExecute from running against the destroyed views.
            queryTask.cancel(true);
            queryTask = null;
        }
    }

    private class QueryUserEvalutionReports extends AsyncTask<Integer, Void, List<DtoEvalRecordBean>> {

        @Override
        protected List<DtoEvalRecordBean> doInBackground(Integer... integers) {
            try {
                // The arguments are the page number, then the page size.
                DataHandle handle = new DataHandle<>(new ArrayList<>()).appCallPost(AppCallPost.QueryUserEvalutionReports(integers[0], integers[1]), new TypeToken<List<DtoEvalRecordBean>>() {
                }.getType());
                return (List<DtoEvalRecordBean>) handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoEvalRecordBean> result) {
            super.onPostExecute(result);
            // For example, if page 1 fails, page becomes 0 and the next load-more asks for page 1
            // again; if page 3 comes back empty, page drops to 2.
            if (result != null && !result.isEmpty()) {
                records.addAll(result);
            } else {
                // The failed page is asked for again on the next load-more.
                page = page - 1;
            }
            // The whole accumulated list goes to the adapter each time; the no-data view shows
            // only while no record has loaded yet.
            if (records.size() > 0) {
                noData.setVisibility(View.GONE);
                smartRefresh.setVisibility(View.VISIBLE);
                adapter.refreshData(records);
            } else {
                noData.setVisibility(View.VISIBLE);
                smartRefresh.setVisibility(View.GONE);
            }

        }
    }
}
