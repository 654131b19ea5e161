package britenex.buddha.dynamics.helper;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.dynamics.adapter.DynamicCenterAdapter;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.music.presenter.ServerTask;

/**
 * A list of posts (view's smart_refresh and recycler_view) through DynamicCenterAdapter, a page at a
 * time: pull down reloads the first page, the end of the list loads the next one. The adapter's
 * 删除 (EventBus 385) on one of these posts is confirmed, the post deleted on the server and the
 * list reloaded from the first page.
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
    private final Activity activity;
    private final SmartRefreshLayout smartRefresh;
    private final DynamicCenterAdapter adapter;
    private final List<DynamicListModel> posts = new ArrayList<>();
    private final PageCall call;
    private final Type type;
    private final Posts<T> read;
    /** The last page shown. */
    private int pageIndex = 1;
    private AsyncTask<?, ?, ?> task;

    public DynamicListHelper(Activity activity, View view, int listType, PageCall call, Type type, Posts<T> read) {
        this.activity = activity;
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
        EventBus.getDefault().register(this);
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

    /** 385: the adapter's 删除 on a post; only the list that shows it answers. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        if (message.getType() != 385 || !posts.contains(message.getContent())) {
            return;
        }
        DynamicListModel post = (DynamicListModel) message.getContent();
        new DialogManage().showTwoButtonDialog(activity, activity.getString(R.string.dynamic_delete_confirm),
                activity.getString(R.string.cancel), activity.getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        delete(post);
                    }
                });
    }

    private void delete(DynamicListModel post) {
        task = ServerTask.<Boolean>start(() -> AppCallPost.DeleteDynamic(post.getId()), new TypeToken<Boolean>() {
        }.getType(), false, handle -> {
            if (handle.getResult()) {
                load(1);
            } else {
                Toast.makeText(activity, handle.getErrorToast(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The host's view is gone: the running call is dropped and 385 no longer heard. */
    public void destroy() {
        EventBus.getDefault().unregister(this);
        if (task != null) {
            task.cancel(true);
        }
    }
}
