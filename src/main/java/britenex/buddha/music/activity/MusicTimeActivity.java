/*
 * Lets the user pick a delay for closing music from fixed options and stores the choice through
 * SpUtil under the key music_time_task, where 0 means off. initData reads the stored minutes,
 * builds the option list and attaches TimeAdapter; initEvent needs that adapter to register its
 * click handler, so onCreate calls it last. A click stores the new minutes, updates
 * selectedMinutes and redraws the list, and TimeAdapter marks the row whose minutes equal
 * selectedMinutes.
 */
package britenex.buddha.music.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 曲库--定时关闭
 */

public class MusicTimeActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.title_name)
    TextView mTitleName;

    @Bind(R.id.music_time_recyclerview)
    SuperRecyclerView mTimeRecyclerview;

    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.time_tip)
    TextView mTimeTip;//提示文字

    private TimeAdapter adapter;
    private List<TimeItem> items = new ArrayList<>();
    /**
     * Minutes currently chosen, 0 meaning off; convert compares rows against this field, so it
     * decides which row shows the check mark.
     */
    private int selectedMinutes = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_time);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    private void initData() {
        // 读持久化的选择
        selectedMinutes = SpUtil.getInt(this, "music_time_task", 0);

        // Options are 0, 1, 20, 30 and 60 minutes in that order; a stored value not in this list,
        // e.g. 45, leaves no row marked.
        TimeItem timeItem = new TimeItem();
        timeItem.minutes = 0;
        timeItem.selected = selectedMinutes == 0;
        items.add(timeItem);

        TimeItem timeItem5 = new TimeItem();
        timeItem5.minutes = 1;
        timeItem5.selected = selectedMinutes == 1;
        items.add(timeItem5);

        TimeItem timeItem1 = new TimeItem();
        timeItem1.minutes = 20;
        timeItem1.selected = selectedMinutes == 20;
        items.add(timeItem1);

        TimeItem timeItem2 = new TimeItem();
        timeItem2.minutes = 30;
        timeItem2.selected = selectedMinutes == 30;
        items.add(timeItem2);

        TimeItem timeItem3 = new TimeItem();
        timeItem3.minutes = 60;
        timeItem3.selected = selectedMinutes == 60;
        items.add(timeItem3);

        adapter = new TimeAdapter(this, items);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
        // The adapter must exist before initEvent runs, since initEvent attaches the click
        // listener to it.
        recyclerViewManage.initRecyclerView(this.mTimeRecyclerview, adapter, recyclerViewManage.getLayoutManager(1));
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        mTitleName.setText(getString(R.string.music_time_task));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    private void initEvent() {
        // The clicked row's item arrives as an Object and is cast back to TimeItem.
        adapter.setOnItemClickListener((view, o, position) -> {
            try {
                TimeItem timeItem = (TimeItem) o;

                // The choice is saved before the field changes, so reopening the screen restores
                // it; the toast then shows the close text for 0, or formats the open-success text
                // with the minutes, e.g. 30.
                SpUtil.putInt(this, "music_time_task", timeItem.minutes);//定时
                selectedMinutes = timeItem.minutes;

                // 提示弹出消息
                showToast(selectedMinutes == 0 ? getString(R.string.music_time_close) : String.format(getString(R.string.music_time_open_success), selectedMinutes));
                // A full redraw makes convert re-check every row against the new selectedMinutes,
                // moving the mark to the tapped row.
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        // Unlike the other music screens, the back icon simply finishes this activity.
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicEventBusMessage message) {
    }

    class TimeAdapter extends SuperBaseAdapter<TimeItem> {

        public TimeAdapter(Context ctx, List<TimeItem> datas) {
            super(ctx, datas);
        }

        @Override
        protected int getItemViewLayoutId(int position, TimeItem type) {
            return R.layout.item_music_time_task;
        }

        @Override
        protected void convert(BaseViewHolder holder, TimeItem data, int position) {
            try {
                // Row label: 0 shows the not-open text, other values show the number followed by
                // the minute suffix, e.g. 20 becomes "20" plus that suffix.
                holder.setText(R.id.item_music_time, data.minutes == 0 ? getString(R.string.music_time_no_open) : String.valueOf(data.minutes) + getString(R.string.music_time_minute_after));
                // The options are distinct, so at most one row shows the state icon.
                holder.setVisible(R.id.item_music_time_state,selectedMinutes == data.minutes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One row of the option list: its delay in minutes and a selected flag set when the list is
     * built.
     */
    static class TimeItem {
        public int minutes;
        public boolean selected;
    }

    private void placeholder() {
    }

}
