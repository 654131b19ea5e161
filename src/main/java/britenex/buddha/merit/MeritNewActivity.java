/*
 * Shows the merit ranking. The list starts empty, one ListMeritRank(1, 50) call is started in
 * onCreate, and its result is handed to the adapter. The back arrow only closes the screen.
 */
package britenex.buddha.merit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.adapter.MeritCenterAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.MeritBean;
import britenex.buddha.music.presenter.ServerTask;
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
        // ButterKnife.bind must follow setContentView because it finds the @Bind views in the
        // inflated layout; before it, titleName and meritList are null.
        ButterKnife.bind(this);
        titleName.setText(R.string.merit_new_title);
        adapter = new MeritCenterAdapter(this, new ArrayList<>());
        meritList.setLayoutManager(new LinearLayoutManager(this));
        meritList.setAdapter(adapter);
        // The anonymous TypeToken subclass keeps the generic List<MeritBean> type, which a plain
        // class literal can't carry.
        ServerTask.start(() -> AppCallPost.ListMeritRank(1, 50), new TypeToken<List<MeritBean>>() {
        }.getType(), new ArrayList<MeritBean>(), handle -> adapter.setMeritList(handle.getResult()));
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        finish();
    }
}
