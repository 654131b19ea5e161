package britenex.buddha;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's ActivityThread has no system context, so on SDK 35 the SDK sandbox check that
 * ActivityThread makes for each activity started through a LocalActivityManager (the music shell's
 * screens) throws. On a device it answers false for the app's own intents; here it always does.
 * Registered for every run in robolectric.properties (shadows=).
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
