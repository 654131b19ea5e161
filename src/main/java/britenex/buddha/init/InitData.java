package britenex.buddha.init;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import britenex.buddha.db.base.DatabaseHelper;

/**
 * Start-up steps run once the user has agreed to the privacy policy.
 */
public class InitData {
    private static InitData instance;
    private final Context context;

    private InitData(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized InitData getInstance(Context context) {
        if (instance == null) {
            instance = new InitData(context);
        }
        return instance;
    }

    /** Opens the local database, creating its tables on the first start. */
    public void initDatabase() {
        DatabaseHelper.getInstance(context).getWritableDatabase();
    }

    /** Sets up the image loader the news lists use. */
    public void initImageLoader() {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
    }
}
