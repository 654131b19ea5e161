/*
 * Starts a screen by class through an explicit intent, with or without a Bundle of extras.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts screens.
 */
public class ActivityUtil {

    public static void startActivity(Context context, Class<?> cls) {
        // The context should be an Activity: the intent carries no FLAG_ACTIVITY_NEW_TASK, which
        // Android requires when starting a screen from any other kind of context.
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivityWithBundle(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
