/*
 * Glide bitmap transformation that paints the source through a BitmapShader into a new bitmap of
 * the same size, shaped as a rounded rectangle. It then paints square patches back over each
 * corner whose flag is false. getId folds the radius and all four flags into Glide's cache key, so
 * images with different corner settings are cached apart.
 */
package britenex.buddha.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that rounds the chosen corners of an image (radius in dp): top left, top
 * right, bottom left, bottom right.
 */
public class CornerTransform extends BitmapTransformation {
    private final float radius;
    private final boolean[] rounded;

    public CornerTransform(Context context, int dp, boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        super(context);
        // The dp value is turned into pixels with the system display density, e.g. 8 dp at density
        // 2 gives a 16 px radius.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
        // Order is top left, top right, bottom left, bottom right, matching the corners array in
        // transform.
        rounded = new boolean[]{topLeft, topRight, bottomLeft, bottomRight};
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With CLAMP and no shader matrix, each pixel is drawn at its own source position, so the
        // square patches painted later show the original corner pixels.
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Square again the corners that stay sharp.
        float[][] corners = {{0, 0}, {w - radius, 0}, {0, h - radius}, {w - radius, h - radius}};
        for (int i = 0; i < 4; i++) {
            if (!rounded[i]) {
                canvas.drawRect(corners[i][0], corners[i][1], corners[i][0] + radius, corners[i][1] + radius, paint);
            }
        }
        return result;
    }

    @Override
    public String getId() {
        // For a 16 px radius with only the left corners rounded, this gives the class name
        // followed by "16truefalsetruefalse".
        return getClass().getName() + Math.round(radius) + rounded[0] + rounded[1] + rounded[2] + rounded[3];
    }
}
