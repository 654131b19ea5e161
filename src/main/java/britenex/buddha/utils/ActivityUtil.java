package britenex.buddha.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens a screen.
 */
public class ActivityUtil {
    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    /** The bundle, if any, goes in as the screen's extras. */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
