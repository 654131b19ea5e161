/*
 * Creates a sheet from the typed name with the sound id from the intent (0 when the extra is
 * absent), then posts two bus events and closes. An empty name or a failed answer only shows a
 * toast and keeps the screen open.
 */
package britenex.buddha.music.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.music.presenter.ServerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Makes a new sheet of mine with the sound "music_sheet_create_add_music" in it, then closes;
 * the sound lists hear 223 and the open player's sheet chooser reloads on 221.
 */
public class CreateSheetActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_sheet, false);
        final int soundId = getIntent().getIntExtra("music_sheet_create_add_music", 0);
        final EditText name = findViewById(R.id.sheet_name);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        findViewById(R.id.submit).setOnClickListener(v -> {
            // Trimming makes a name of only spaces count as empty, so it is rejected before any
            // server call.
            final String title = name.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                showToast(getString(R.string.music_sheet_name_hint));
                return;
            }
            ServerTask.start(() -> AppCallPost.AddSoundSheet(title, soundId), Integer.class, 0, handle -> {
                // Only a result above zero counts as success. Any other result shows the server's
                // error text, or the generic failure text when that is empty.
                if (handle.getResult() > 0) {
                    showToast(getString(R.string.music_add_sheet_success));
                    // Both events are posted before finish, so listeners reload while this screen
                    // closes.
                    EventBus.getDefault().post(new EventBusMessage(223));
                    EventBus.getDefault().post(new EventBusMessage(221));
                    finish();
                } else {
                    showToast(TextUtils.isEmpty(handle.getErrorToast())
                            ? getString(R.string.music_sheet_create_fail) : handle.getErrorToast());
                }
            });
        });
    }
}
