/*
 * Checks GCPermission's request-and-callback cycle on a plain Activity. askFor calls
 * checkPermissions with a callback that stores its answer. It then verifies, through the
 * activity's shadow, that a request went out with GCPermission's code and the exact permissions.
 * Each test feeds a result back through onRequestPermissionsResult, as the system would, and reads
 * the stored answer.
 */
package britenex.buddha.gc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job: a screen asks for runtime permissions and hears whether it may go on. */
@RunWith(RobolectricTestRunner.class)
public class GCPermissionTest {
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Boxed so that null means the callback never ran; the asserts compare against Boolean.TRUE
     * and Boolean.FALSE, so a callback that never ran fails them.
     */
    private Boolean granted;

    private Activity askFor(String... permissions) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        GCPermission.getInstance().checkPermissions(activity, result -> granted = result, permissions);
        // If no request was made this is null, and the check below fails with a
        // NullPointerException.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(GCPermission.REQUEST_CODE_PERMISSION, request.requestCode);
        assertArrayEquals(permissions, request.requestedPermissions);
        return activity;
    }

    @Test
    public void grantedRequestLetsTheScreenGoOn() {
        Activity activity = askFor(PERMISSIONS);
        // Uses the same code and permission array as the request; results match permissions by
        // position, and here both are granted.
        GCPermission.getInstance().onRequestPermissionsResult(activity, GCPermission.REQUEST_CODE_PERMISSION, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Boolean.TRUE, granted);
    }

    @Test
    public void oneRefusedPermissionStopsIt() {
        Activity activity = askFor(PERMISSIONS);
        GCPermission.getInstance().onRequestPermissionsResult(activity, GCPermission.REQUEST_CODE_PERMISSION, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // One denial out of the two is enough to make the answer false.
        assertEquals(Boolean.FALSE, granted);
    }
}
