package britenex.buddha.music.activity;

import android.os.Bundle;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * A music screen that shows its title; its back button returns in the music shell (214), or closes
 * the screen when it was opened outside the shell.
 */
public abstract class MusicTitleActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_title, false);
        ((TextView) findViewById(R.id.title_name)).setText(getScreenTitle());
        findViewById(R.id.title_back).setOnClickListener(v -> {
            if (isChild()) {
                EventBus.getDefault().post(new EventBusMessage(214));
            } else {
                finish();
            }
        });
    }

    protected abstract CharSequence getScreenTitle();
}
