package britenex.buddha.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.dynamics.adapter.DynamicCenterAdapter;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.music.presenter.ServerTask;

/**
 * The feed tab: the server's posts, newest first, a page at a time through DynamicCenterAdapter.
 * Pull down reloads the first page; the end of the list loads the next one. Under a topic's screen
 * (argument "theme_id") it lists that topic's posts.
 */
public class DynamicFragment extends Fragment {
    private static final int PAGE_SIZE = 10;
    private SmartRefreshLayout smartRefresh;
    private DynamicCenterAdapter adapter;
    private final List<DynamicListModel> posts = new ArrayList<>();
    /** The last page shown. */
    private int pageIndex = 1;
    private AsyncTask<?, ?, ?> loadTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        smartRefresh = view.findViewById(R.id.smart_refresh);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DynamicCenterAdapter(getActivity(), 3, null);
        recyclerView.setAdapter(adapter);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                load(1);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                load(pageIndex + 1);
            }
        });
        load(1);
        return view;
    }

    private void load(int page) {
        int topicId = getArguments() == null ? 0 : getArguments().getInt("theme_id");
        loadTask = ServerTask.<List<DynamicListModel>>start(() -> AppCallPost.ListDynamic(page, PAGE_SIZE, topicId), new TypeToken<List<DynamicListModel>>() {
        }.getType(), null, handle -> {
            List<DynamicListModel> result = handle.getResult();
            smartRefresh.finishRefresh(0);
            smartRefresh.finishLoadMore(0);
            if (result == null) {
                return;
            }
            if (page == 1) {
                posts.clear();
            }
            if (page == 1 || !result.isEmpty()) {
                pageIndex = page;
            }
            posts.addAll(result);
            adapter.refreshData(posts);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }
}
