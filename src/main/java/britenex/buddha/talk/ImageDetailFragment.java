/*
 * Builds one gallery page in code: newInstance stores the picture's URL in the fragment's
 * arguments, and onCreateView reads it back and loads it into a plain ImageView.
 */
package britenex.buddha.talk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import britenex.buddha.manage.ImageLoadingManage;

/** One page of the gallery: the picture at "url", fitted to the screen; a tap closes the gallery. */
public class ImageDetailFragment extends Fragment {

    public static ImageDetailFragment newInstance(String url) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        // Arguments survive the fragment's recreation, so the URL is still there after a rotation.
        // A fragment made without newInstance has no arguments and fails in onCreateView.
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoadingManage.loadImage(getArguments().getString("url"), image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the hosting activity, not just this page.
                getActivity().finish();
            }
        });
        return image;
    }
}
