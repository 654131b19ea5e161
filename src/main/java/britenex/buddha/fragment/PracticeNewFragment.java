package britenex.buddha.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import britenex.buddha.R;

/**
 * The practice tab, as far as the main screen creates it: it shows its title.
 */
public class PracticeNewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = (TextView) inflater.inflate(R.layout.activity_title_only, container, false);
        title.setText(R.string.practice_tab);
        return title;
    }
}
