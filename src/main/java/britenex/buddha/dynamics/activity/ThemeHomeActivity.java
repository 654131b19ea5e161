/*
 * Shows one topic's header above its posts. The id comes from the ThemeModel bundle when present,
 * otherwise from the theme_id extra. It feeds a ServerTask that fetches the topic's text and
 * participant count, and a DynamicFragment that gets the same id as its theme_id argument. The
 * header is filled only from the server reply, not from the passed model. themeTask is cancelled
 * in onDestroy.
 */
package britenex.buddha.dynamics.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.fragment.DynamicFragment;
import britenex.buddha.music.presenter.ServerTask;
import britenex.buddha.utils.Utils;
import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * A topic (bundle "theme_item" ThemeModel from the topic strip and the topic search, or extra
 * "theme_id" from a post's topic text): its text and participants over its posts, listed as the
 * feed tab lists them.
 */
public class ThemeHomeActivity extends BaseActivity {
    @Bind(R.id.theme_home_title)
    TextView themeTitle;
    @Bind(R.id.theme_home_number)
    TextView themeNumber;

    private AsyncTask<?, ?, ?> themeTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_home);
        ButterKnife.bind(this);
        ThemeModel item = (ThemeModel) getIntent().getSerializableExtra("theme_item");
        // With neither extra present, themeId is 0, and both the fetch and the fragment get 0.
        int themeId = item != null ? item.getId() : getIntent().getIntExtra("theme_id", 0);
        themeTask = ServerTask.<ThemeModel>start(() -> AppCallPost.GetThemeById(themeId), ThemeModel.class, null, handle -> {
            ThemeModel theme = handle.getResult();
            if (theme != null) {
                themeTitle.setText("#" + Utils.formatText(theme.getContents()) + "#");
                themeNumber.setText(theme.getTotalParticipants() + getString(R.string.dynamics_push_dian_peopel));
            } else {
                showToast(handle.getErrorToast());
            }
        });
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // earlier DynamicFragment, and adding another would stack a second list in
        // theme_home_posts.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putInt("theme_id", themeId);
            DynamicFragment posts = new DynamicFragment();
            posts.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.theme_home_posts, posts).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (themeTask != null) {
            themeTask.cancel(true);
        }
    }
}
