/*
 * Shows two lists on one screen: the daily tasks from ListHuodongArea(1) fill the upper list and
 * the activities from ListHuodongArea(2) fill the lower one. Each request goes through ServerTask
 * with its Gson list type, an empty list and a callback that hands the result to the matching
 * adapter. Rows do nothing when tapped.
 */
package britenex.buddha.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.R;
import britenex.buddha.activity.adapter.ActivityAreaAdapter;
import britenex.buddha.activity.adapter.EveryDayActivityAreaAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoHuodongAreaBean;
import britenex.buddha.music.presenter.ServerTask;
import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The activity area (home tab's entry, Me tab): the daily tasks and the activities the server
 * holds, with their rewards and how far the user is.
 */
public class ActivityAreaActivity extends BaseActivity {
    /**
     * Gets the fixed screen title in onCreate.
     */
    @Bind(R.id.title_name)
    TextView titleName;
    /**
     * Holds the type-1 (daily task) rows.
     */
    @Bind(R.id.every_day_recycler)
    RecyclerView everyDayRecycler;
    /**
     * Holds the type-2 (activity) rows.
     */
    @Bind(R.id.activity_area_recycler)
    RecyclerView activityAreaRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_area);
        // Must follow setContentView, because binding looks the @Bind views up in the layout just
        // set.
        ButterKnife.bind(this);
        titleName.setText(R.string.activity_area_title);
        // The rows carry no link or id: a tap has nowhere to go.
        EveryDayActivityAreaAdapter everyDayAdapter = new EveryDayActivityAreaAdapter(this, (position, item) -> {
        });
        ActivityAreaAdapter areaAdapter = new ActivityAreaAdapter(this, (position, item) -> {
        });
        // Both lists scroll vertically, one row under another.
        everyDayRecycler.setLayoutManager(new LinearLayoutManager(this));
        everyDayRecycler.setAdapter(everyDayAdapter);
        activityAreaRecycler.setLayoutManager(new LinearLayoutManager(this));
        activityAreaRecycler.setAdapter(areaAdapter);
        // The two requests do not depend on each other, so whichever returns first fills its own
        // list. The anonymous TypeToken subclass keeps the generic List<DtoHuodongAreaBean> type
        // for Gson, which a plain class literal cannot carry.
        ServerTask.start(() -> AppCallPost.ListHuodongArea(1), new TypeToken<List<DtoHuodongAreaBean>>() {
        }.getType(), new ArrayList<DtoHuodongAreaBean>(), handle -> everyDayAdapter.refreshData(handle.getResult()));
        ServerTask.start(() -> AppCallPost.ListHuodongArea(2), new TypeToken<List<DtoHuodongAreaBean>>() {
        }.getType(), new ArrayList<DtoHuodongAreaBean>(), handle -> areaAdapter.refreshData(handle.getResult()));
    }

    /**
     * The title bar's back arrow just closes the screen.
     */
    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }
}
