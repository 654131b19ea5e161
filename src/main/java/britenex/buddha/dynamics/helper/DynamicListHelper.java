package britenex.buddha.dynamics.helper;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.dynamics.adapter.DynamicCenterAdapter;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.music.presenter.ServerTask;

/**
 * A list of posts (view's smart_refresh and recycler_view) through DynamicCenterAdapter, a page at a
 * time: pull down reloads the first page, the end of the list loads the next one. The adapter's
 * 删除 on one of these posts goes through DynamicDeleteHelper, which reloads from the first page.
 */
public class DynamicListHelper<T> {
    public interface PageCall {
        AppCallPost post(int page, int size);
    }

    /** The posts of a page's reply. */
    public interface Posts<T> {
        List<DynamicListModel> of(T reply);
    }

    private static final int PAGE_SIZE = 10;
    private final SmartRefreshLayout smartRefresh;
    private final DynamicCenterAdapter adapter;
    private final List<DynamicListModel> posts = new ArrayList<>();
    private final PageCall call;
    private final Type type;
    private final Posts<T> read;
    /** The last page shown. */
    private int pageIndex = 1;
    private AsyncTask<?, ?, ?> task;
    private final DynamicDeleteHelper deleter;

    public DynamicListHelper(Activity activity, View view, int listType, PageCall call, Type type, Posts<T> read) {
        this.call = call;
        this.type = type;
        this.read = read;
        smartRefresh = view.findViewById(R.id.smart_refresh);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DynamicCenterAdapter(activity, listType, null);
        recyclerView.setAdapter(adapter);
        smartRefresh.setOnRefreshListener(refreshLayout -> load(1));
        smartRefresh.setOnLoadMoreListener(refreshLayout -> load(pageIndex + 1));
        deleter = new DynamicDeleteHelper(activity, posts, () -> load(1));
        load(1);
    }

    private void load(int page) {
        task = ServerTask.<T>start(() -> call.post(page, PAGE_SIZE), type, null, handle -> {
            List<DynamicListModel> result = handle.getResult() == null ? null : read.of(handle.getResult());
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

    /** The host's view is gone: the running call is dropped and 385 no longer heard. */
    public void destroy() {
        deleter.destroy();
        if (task != null) {
            task.cancel(true);
        }
    }
}
