/*
 * Shows the member's renewal log as a list that grows one page at a time. onCreate binds the
 * views, then initView creates the empty records list, then initData attaches the adapter and a
 * load-more listener and starts fetching page 1. Each fetch runs MemberNenewListLog on a
 * background executor with the current pageIndex and pageSize. Its onPostExecute appends any
 * non-empty page to records and hands the whole accumulated list to the adapter. The most recently
 * started task is kept in loadTask so onDestroy can cancel it.
 */
package britenex.buddha.member;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMemberRenewLogBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.member.adapter.MemberRecordAdapter;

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

public class MemberRecordActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Holds every entry loaded so far across all pages; initView creates it before initData starts
     * the first task, so onPostExecute never sees it null.
     */
    private List<DtoMemberRenewLogBean> records;
    private MemberRecordAdapter recordAdapter;
    /**
     * One-based page number sent with each request: the first fetch uses 1, the first load-more
     * sends 2, the next 3, and so on.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Only the latest task is kept here; starting a new page overwrites the reference to the
     * previous one.
     */
    private AsyncTask loadTask;

    public void initData() {
        // Item clicks are received but do nothing.
        recordAdapter = new MemberRecordAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(recordAdapter);
        // Pull-to-refresh is turned off, so the load-more gesture is the only thing that requests
        // further pages.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the request is built, so the request made here
                // asks for the next page rather than the one already shown.
                pageIndex++;
                loadTask = new MemberNenewListLog().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
                // The load-more indicator is closed after a fixed 2000 ms delay, whether or not
                // the task has returned by then.
                smartRefresh.finishLoadMore(2000);
            }
        });
        // First fetch, with pageIndex still 1.
        loadTask = new MemberNenewListLog().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
    }


    public void initView() {
        title.setText(getString(R.string.renewal_record));
        records = new ArrayList<>();
    }

    @OnClick({R.id.return_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_record);
        // Binding must follow setContentView so the annotated views exist; initView must precede
        // initData so records is ready before any task can finish.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so a page that arrives
        // after the screen is gone is not added to the adapter.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * 会员续费记录
     */
    private class MemberNenewListLog extends AsyncTask<Integer, Void, List<DtoMemberRenewLogBean>> {

        @Override
        protected List<DtoMemberRenewLogBean> doInBackground(Integer... params) {
            try {
                // params[0] is the page number and params[1] the page size, in the order passed to
                // executeOnExecutor; any exception goes to ExCatch.handle and yields null, which
                // onPostExecute treats as no data.
                return (List<DtoMemberRenewLogBean>) new DataHandle<>(new ArrayList<DtoMemberRenewLogBean>())
                        .appCallPost(AppCallPost.MemberNenewListLog(params[0], params[1]), new TypeToken<List<DtoMemberRenewLogBean>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DtoMemberRenewLogBean> memberBean) {
            super.onPostExecute(memberBean);
            // A null or empty page leaves the list and adapter unchanged, so scrolling past the
            // last page simply appends nothing.
            if (memberBean != null && memberBean.size() > 0) {
                records.addAll(memberBean);
                // The adapter always receives the full accumulated list, not just the new page.
                recordAdapter.refreshData(records);
            }
        }
    }
}
