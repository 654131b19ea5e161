package britenex.buddha.lifo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import britenex.buddha.R;
import britenex.buddha.activity.Meditation;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The breathing step before a sit, opened by the meditation centre's start unless
 * "skip_pranayama" is set. Start goes on to the sit as the centre would (request code 32) and
 * hands its result back; the box skips this step next time.
 */
public class MeditationPranayamaActivity extends BaseActivity {

    @Bind(R.id.pranayama_skip)
    CheckBox pranayamaSkip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation_pranayama);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.pranayama_start)
    public void onViewClicked() {
        SpUtil.putBoolean(this, "skip_pranayama", pranayamaSkip.isChecked());
        startActivityForResult(new Intent(this, Meditation.class), 32);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 32) {
            setResult(resultCode, data);
            finish();
        }
    }
}
