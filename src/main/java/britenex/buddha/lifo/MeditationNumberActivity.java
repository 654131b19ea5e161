/*
 * Shows the users sitting now in a five-column grid, loading pages of 20 through ServerTask and
 * AppCallPost.ListCurSit. Pull-to-refresh is off, so only load-more calls load again. Each
 * non-empty page is appended to sitters, and the whole list is handed to the adapter. A tap passes
 * the sitter's code to OtherUserCenterActivity as "user_code".
 */
package britenex.buddha.lifo;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSitUserBean;
import britenex.buddha.lifo.adapter.MeditationNumberAdapter;
import britenex.buddha.music.presenter.ServerTask;

/**
 * Everyone sitting now (the meditation centre's 禅定人数 更多), a page at a time through ListCurSit:
 * the end of the list loads the next page; a tap opens that user's page.
 */
public class MeditationNumberActivity extends BaseActivity {
    private static final int PAGE_SIZE = 20;
    private final List<DtoSitUserBean> sitters = new ArrayList<>();
    private MeditationNumberAdapter adapter;
    private SmartRefreshLayout smartRefresh;
    /** The last page shown. */
    private int pageIndex = 0;
    private AsyncTask<?, ?, ?> task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_dynamic);
        ((TextView) findViewById(R.id.title_only_text)).setText(R.string.meditation_number_title);
        // The Object here is the DtoSitUserBean that MeditationNumberAdapter hands to its
        // listener, hence the cast.
        adapter = new MeditationNumberAdapter(this, (id, bean) -> startActivity(new Intent(this, OtherUserCenterActivity.class)
                .putExtra("user_code", ((DtoSitUserBean) bean).getCode())));
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new GridLayoutManager(this, 5));
        list.setAdapter(adapter);
        smartRefresh = findViewById(R.id.smart_refresh);
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(refreshLayout -> load());
        load();
    }

    private void load() {
        // Requests the page after the last one shown; at the start, pageIndex 0 asks for page 1.
        int page = pageIndex + 1;
        task = ServerTask.start(() -> AppCallPost.ListCurSit(page, PAGE_SIZE), new TypeToken<List<DtoSitUserBean>>() {
        }.getType(), new ArrayList<DtoSitUserBean>(), handle -> {
            // The load-more spinner is stopped whatever the page held.
            smartRefresh.finishLoadMore(0);
            // pageIndex only advances on a non-empty page, so after an empty page the next
            // load-more asks for the same page again.
            if (!handle.getResult().isEmpty()) {
                pageIndex = page;
                sitters.addAll(handle.getResult());
                adapter.refreshData(sitters);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recent task is kept in the field, so only that one is cancelled here.
        if (task != null) {
            task.cancel(true);
        }
    }
}
