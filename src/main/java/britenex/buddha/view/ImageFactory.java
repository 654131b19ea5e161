/*
 * Adapts the carousel banner's image hook to the app's loader, keeping the Context given at
 * construction for every load.
 */
package britenex.buddha.view;

import android.content.Context;
import android.widget.ImageView;

import com.hacknife.carouselbanner.interfaces.BannerImageFactory;

import britenex.buddha.R;
import britenex.buddha.manage.ImageLoadingManage;

/**
 * Loads banner pictures the app's way.
 */
public class ImageFactory implements BannerImageFactory {
    private final Context context;

    public ImageFactory(Context context) {
        this.context = context;
    }

    @Override
    public void onLoadFactory(String url, ImageView view) {
        // Hands each banner URL and view to ImageLoadingManage, passing R.drawable.default_image
        // along.
        ImageLoadingManage.loadImage(context, url, view, R.drawable.default_image);
    }
}
