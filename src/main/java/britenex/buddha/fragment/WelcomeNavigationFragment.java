/*
 * Shows one welcome picture as a full-size image, and stores the type and id of the target that
 * picture stands for in the fragment arguments.
 */
package britenex.buddha.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * One startup picture of the welcome screen, with the type and id of the target it stands for.
 */
public class WelcomeNavigationFragment extends Fragment {

    /**
     * The bitmap is kept only in this field, not in the arguments. setRetainInstance(true) keeps
     * this same instance, and so the field, across configuration changes.
     */
    private Bitmap bitmap;

    public static Fragment newInstance(Bitmap bitmap, int typeId, int id) {
        WelcomeNavigationFragment fragment = new WelcomeNavigationFragment();
        Bundle args = new Bundle();
        fragment.bitmap = bitmap;
        fragment.setRetainInstance(true);
        // Saved under the keys "typeId" and "id", which is how the arguments are read back.
        args.putInt("typeId", typeId);
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        // CENTER_CROP fills the view and crops the overflow, keeping the picture's proportions.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }
}
