/*
 * Hosts MusicHomeNewFragment in a container view built in code rather than from a layout.
 */
package britenex.buddha.music.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.music.fragment.MusicHomeNewFragment;

/**
 * The music shell's home screen, holding MusicHomeNewFragment.
 */
public class MusicHomeNewV2Activity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.music_content);
        setContentView(content);
        // Only a fresh start adds the fragment. After recreation the fragment manager restores the
        // old one, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.music_content, new MusicHomeNewFragment()).commit();
        }
    }
}
