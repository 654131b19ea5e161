package britenex.buddha.manage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

import britenex.buddha.MainApplication;
import britenex.buddha.R;

/**
 * Image loading through Glide: URLs and drawables into ImageViews, with transforms
 * (round corners, circle) and placeholders; the image cache.
 */
public class ImageLoadingManage {

    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /** @param placeholder shown while loading and when the load fails */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView,
                                 Transformation<Bitmap> transformation) {
        Glide.with(context).load(url).bitmapTransform(transformation).into(imageView);
    }

    /** @param placeholder shown while loading and when the load fails */
    public static void loadImage(Context context, String url, ImageView imageView,
                                 Transformation<Bitmap> transformation, int placeholder) {
        Glide.with(context).load(url).bitmapTransform(transformation)
                .placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadWithDefault(Context context, String url, ImageView imageView,
                                       int placeholder, int error) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    /** A drawable of the app, through the same transform as loaded pictures. */
    public static void loadImageResource(Context context, int resId, ImageView imageView,
                                         Transformation<Bitmap> transformation) {
        Glide.with(context).load(resId).bitmapTransform(transformation).into(imageView);
    }

    /** A face picture, cut to a circle; the default face while loading or without one. */
    public static void loadFaceImage(String url, final ImageView imageView) {
        final Context context = imageView.getContext();
        Glide.with(context).load(url).asBitmap().centerCrop()
                .placeholder(R.drawable.default_face_img).error(R.drawable.default_face_img)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable drawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        drawable.setCircular(true);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    /** The logged-in user's face. */
    public static void loadUserFace(ImageView imageView) {
        loadFaceImage(MainApplication.userInfo == null ? null
                : MainApplication.userInfo.getFaceImageCode(), imageView);
    }

    public static void loadBitmap(Context context, String url, SimpleTarget<Bitmap> target, int placeholder) {
        Glide.with(context).load(url).asBitmap().placeholder(placeholder).error(placeholder).into(target);
    }

    /** The directory of Glide's disk cache of pictures. */
    public static File getImageCacheDir() {
        return Glide.getPhotoCacheDir(MainApplication.appContext);
    }

    /** Clears the picture caches; the disk part runs off the main thread, as Glide requires. */
    public static void clearImageCache() {
        final Glide glide = Glide.get(MainApplication.appContext);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    glide.clearDiskCache();
                }
            }).start();
        } else {
            glide.clearDiskCache();
        }
    }
}
