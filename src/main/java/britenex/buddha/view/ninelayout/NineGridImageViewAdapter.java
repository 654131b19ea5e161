package britenex.buddha.view.ninelayout;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/** Shows one item of a NineGridImageView in its ImageView and hears taps on it. */
public abstract class NineGridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    protected void onItemImageClick(Context context, ImageView imageView, int index, List<T> list) {
    }
}
