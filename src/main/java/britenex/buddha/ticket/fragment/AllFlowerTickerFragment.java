/*
 * Lists coupons filtered by status, loading them from the server on a background task and asking
 * for more rows on each pull-up. onCreateView binds the views, sets up the adapter and the
 * load-more listener, then starts the first load. Each load cancels any running one and requests
 * offset 0 with a count of pageSize times pageIndex. onPostExecute hands the returned list to the
 * adapter and toggles the empty-state view. onDestroyView unbinds the views and cancels the task,
 * so no result reaches unbound fields.
 */
package britenex.buddha.ticket.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.GiveMoneyBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.ticket.adapter.FlowerTickerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class AllFlowerTickerFragment extends BaseFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.no_data_layout)
    FrameLayout noDataLayout;

    private AsyncTask loadTask;
    private FlowerTickerAdapter adapter;
    /**
     * Stays 0. Paging works by growing the requested count instead of moving the offset.
     */
    private int offset = 0;
    /** 0 all coupons; the subclasses list 1 usable, 2 used, 3 expired. */
    protected int status = 0;
    private int pageSize = 10;
    /**
     * A page counter that starts at 1 and is incremented before each load-more request.
     */
    private int pageIndex = 1;

    private void initData() {
        if(loadTask != null){
            // A cancelled AsyncTask never reaches onPostExecute, so only the newest request
            // updates the list.
            loadTask.cancel(true);
        }
        // With pageSize 10, the first load asks for 10 rows. After two pull-ups pageIndex is 3 and
        // the load asks for 30 rows, always from offset 0.
        loadTask = new GetAllFlowerTicker().executeOnExecutor(Executors.newCachedThreadPool(), offset,status,pageSize*pageIndex);
    }

    private void initView() {
        adapter = new FlowerTickerAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(int id, Object object) {

            }
        },getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Pull-down refresh is off, so only load-more triggers new requests.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                initData();
                // Ends the loading animation after 1000 ms, whether or not the request has
                // returned by then.
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if(loadTask != null){
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_all_flower_ticker, null);
        // The views are bound first because initView, and onPostExecute later, dereference the
        // bound fields.
        ButterKnife.bind(this, inflate);
        initView();
        initData();
        return inflate;
    }

    //获取赠送智慧卷列表
    private class GetAllFlowerTicker extends AsyncTask<Integer,Void, List<GiveMoneyBean>>{
        private int offset;
        private int status;
        private int pageSize;
        @Override
        protected List<GiveMoneyBean> doInBackground(Integer... strings) {
            try{
                offset = strings[0];
                status = strings[1];
                pageSize = strings[2];
                List<GiveMoneyBean> moneyBeanList = new ArrayList<>();
                return (List<GiveMoneyBean>) new DataHandle<>(moneyBeanList).appCallPost(AppCallPost.GetGiveMoney(offset,status,pageSize),
                        new TypeToken<List<GiveMoneyBean>>(){}.getType()).getResult();
            }catch (Exception ex){
                ExCatch.handle(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<GiveMoneyBean> giveMoneyBeans) {
            super.onPostExecute(giveMoneyBeans);
            try{
                // The empty-state view shows only when both this response and the adapter are
                // empty. A null result throws here and ends in the catch block, leaving the views
                // unchanged.
                noDataLayout.setVisibility(giveMoneyBeans.size() > 0 || adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                // An empty response leaves the rows already shown in place; a non-empty one
                // replaces them with the full returned list.
                if(giveMoneyBeans.size() > 0){
                    adapter.refreshData(giveMoneyBeans);
                }

            }catch (Exception ex){
                ExCatch.handle(ex);
            }
        }
    }
}
