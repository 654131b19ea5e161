/*
 * Shows one TempleActive passed in the "data" extra; its title, begin–end time and contents are
 * set once in onCreate. The object stays in a field so the apply button can pass its id as
 * "active_id" to ImmediatelyApplyActivity. The back button finishes the screen.
 */
package britenex.buddha.lifo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.TempleActive;
import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * A meditation retreat handed on as "data" (a TempleActive) by the meditation centre: its title,
 * dates and text; the apply entry opens the application form for it ("active_id").
 */
public class MeditationDetailActivity extends BaseActivity {
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.meditation_title)
    TextView meditationTitle;
    @Bind(R.id.meditation_time)
    TextView meditationTime;
    @Bind(R.id.meditation_contents)
    TextView meditationContents;

    private TempleActive active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation_detail);
        // Binding has to follow setContentView, since the annotated fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        titleName.setText(R.string.meditation_detail);
        // Kept in a field because the apply click needs its id after onCreate returns.
        active = (TempleActive) getIntent().getSerializableExtra("data");
        meditationTitle.setText(active.getTitle());
        meditationTime.setText(active.getBeginTime() + " - " + active.getEndTime());
        meditationContents.setText(active.getContents());
    }

    @OnClick({R.id.title_back, R.id.meditation_apply})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.meditation_apply) {
            startActivity(new Intent(this, ImmediatelyApplyActivity.class).putExtra("active_id", active.getId()));
        } else {
            finish();
        }
    }
}
