package britenex.buddha.merit;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import britenex.buddha.R;
import britenex.buddha.adapter.MeritCenterAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.MeritBean;
import britenex.buddha.exception.ExCatch;
import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The merit ranking (the Me tab's merit row): users by merit, highest first, through
 * MeritCenterAdapter, whose rows open that user's page.
 */
public class MeritNewActivity extends BaseActivity {
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.merit_list)
    RecyclerView meritList;

    private MeritCenterAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merit_new);
        ButterKnife.bind(this);
        titleName.setText(R.string.merit_new_title);
        adapter = new MeritCenterAdapter(this, new ArrayList<>());
        meritList.setLayoutManager(new LinearLayoutManager(this));
        meritList.setAdapter(adapter);
        new ListMeritRank().executeOnExecutor(Executors.newCachedThreadPool(), 1, 50);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        finish();
    }

    /** One page (page, size) of the ranking. */
    private class ListMeritRank extends AsyncTask<Integer, Void, List<MeritBean>> {
        @Override
        protected List<MeritBean> doInBackground(Integer... params) {
            try {
                return new DataHandle<List<MeritBean>>(new ArrayList<>())
                        .appCallPost(AppCallPost.ListMeritRank(params[0], params[1]), new TypeToken<List<MeritBean>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                return new ArrayList<>();
            }
        }

        @Override
        protected void onPostExecute(List<MeritBean> ranking) {
            adapter.setMeritList(ranking);
        }
    }
}
