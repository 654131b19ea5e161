/*
 * Shows the medal screen under a shared title bar. It hides the extra title images, second name,
 * text and view, and sets the title to the my-medal string. Tapping the back icon or the title
 * text closes the activity. onCreate sets the layout, binds views, then runs initView and initData
 * in that order. initData creates a MedalAdapter with an empty item-click handler.
 */
package britenex.buddha.medal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.medal.adapter.MedalAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 勋章页面
 */
public class MedalActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_img3)
    ImageView titleImg3;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.acting_medal_recycler_view)
    RecyclerView actingMedalRecyclerView;
    @Bind(R.id.has_medal_recycler_view)
    RecyclerView hasMedalRecyclerView;
    @Bind(R.id.medal_record_recycler_view)
    RecyclerView medalRecordRecyclerView;

    private MedalAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal);
        // Must follow setContentView so the ids resolve, and precede initView, which uses the
        // bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // GONE also frees the space these title elements take, not just hides them.
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleImg3.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.my_medal));
    }

    private void initData() {

        // The click handler is empty, so tapping an item has no effect here.
        adapter = new MedalAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {

            }
        });

    }

    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        // title_back falls through to title_name, so both close the screen the same way.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }
}
