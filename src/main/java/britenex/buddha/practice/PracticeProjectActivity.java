/*
 * Lists practice items fetched from the server; when one is tapped, it posts an update for that
 * item and closes the screen. onCreate binds views with ButterKnife, then sets up the adapter in
 * initView, and only then starts the list load in initData, because the load hands its result to
 * that adapter. Both network calls run as AsyncTasks off the main thread. onDestroy cancels any
 * task still held, so its onPostExecute does not run after the activity is gone.
 */
package britenex.buddha.practice;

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
import britenex.buddha.entity.MyPracticeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.practice.adapter.PracticeProjectAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class PracticeProjectActivity extends BaseActivity {

    @Bind(R.id.no_data)
    TextView    noData;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private PracticeProjectAdapter adapter;
    /**
     * Holds the last non-empty list loaded; it is cleared and refilled only when a load returns
     * items.
     */
    private List<MyPracticeBean> myPractices = new ArrayList<>();
    private AsyncTask listTask;
    private AsyncTask updateTask;


    public void initData() {
        // Each load creates its own cached thread pool instead of using the default AsyncTask
        // executor.
        listTask = new ListPracticeItemInfo().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void initView() {
        adapter = new PracticeProjectAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object model) {
                MyPracticeBean bean = (MyPracticeBean) model;
                // Sends the tapped item's operTypeId together with the constant 1; the task
                // ignores the reply and finishes the activity when done.
                updateTask = new UpdateMyPraticeItem().executeOnExecutor(Executors.newCachedThreadPool(), bean.getOperTypeId(), 1);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_project);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt the running background call, and a cancelled AsyncTask skips
        // onPostExecute, so finish and view updates do not reach a destroyed activity.
        if (listTask != null) {
            listTask.cancel(true);
            listTask = null;
        }
        if (updateTask != null) {
            updateTask.cancel(true);
            updateTask = null;
        }
    }

    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.return_image) {
            finish();
        }
    }

    /**
     * Posts the update on a background thread and sends any exception to ExCatch.handle.
     * onPostExecute then finishes the activity whether or not the post succeeded.
     */
    private class UpdateMyPraticeItem extends AsyncTask<Integer, Void, Void> {

        @Override
        protected Void doInBackground(Integer... integers) {
            try {
                new DataHandle<>("").appCallPost(AppCallPost.UpdateMyPraticeItem(integers[0], integers[1]), new TypeToken<String>() {
                }.getType());
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            finish();
        }
    }

    private class ListPracticeItemInfo extends AsyncTask<Void, Void, List<MyPracticeBean>> {
        @Override
        protected List<MyPracticeBean> doInBackground(Void... type) {
            try {
                DataHandle<List<MyPracticeBean>> handle = new DataHandle<>(new ArrayList<MyPracticeBean>());
                // The result of getResult is cast to the list type requested through the
                // TypeToken.
                return (List<MyPracticeBean>) handle.appCallPost(AppCallPost.ListPracticeItemInfoExcludeMy(), new TypeToken<List<MyPracticeBean>>() {
                }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
                // Returning null on failure makes onPostExecute show the empty state, the same as
                // an empty list.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<MyPracticeBean> myPracticeBeans) {
            super.onPostExecute(myPracticeBeans);
            // Only a non-null list with at least one item shows the recycler; otherwise the
            // no-data view replaces it.
            if (myPracticeBeans != null && myPracticeBeans.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
                myPractices.clear();
                myPractices.addAll(myPracticeBeans);
                adapter.refreshData(myPractices);
            } else {
                recyclerView.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        }
    }
}
