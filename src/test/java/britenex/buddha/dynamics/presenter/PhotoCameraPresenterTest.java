/*
 * Runs PhotoCameraPresenter's album path end to end: the chooser dialog, the pick intent, the
 * activity result, then the upload. The two lambdas store the picked path and the upload outcome
 * in fields, which the test waits on. NATIVE graphics mode lets Bitmap.compress write a real JPEG
 * for the picked file, and the uploaded copy is fetched back over HTTP and compared byte for byte.
 */
package britenex.buddha.dynamics.presenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import britenex.buddha.FeedTestSupport;
import britenex.buddha.R;

/** Pick a photo from the album, then upload it; the server gives the same bytes back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoCameraPresenterTest extends FeedTestSupport {
    private String imagePath;
    private String uploadedUrl;

    @Test
    public void uploadsThePickedPhoto() throws Exception {
        FeedTestSupport.logIn("13800000001", "u1001");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhotoCameraPresenter presenter = new PhotoCameraPresenter(activity, activity);
        presenter.setView((path, success, cancelled) -> imagePath = success ? path : null);
        // The error text is kept too, so the wait ends on failure and the assertion message shows
        // why.
        presenter.setUploadView((success, successMsg, errorMsg) -> uploadedUrl = success ? successMsg : errorMsg);

        presenter.showDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.master_image_album).performClick();
        // Robolectric only records the pick, so the test supplies the picked file itself.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Feeds the result back by hand, since no picker runs.
        presenter.handleActivityResult(4, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // A failed pick leaves imagePath null, and new File would throw here.
        assertTrue(new File(imagePath).length() > 0);

        presenter.startUpload();
        FeedTestSupport.waitUntil(() -> uploadedUrl != null);
        assertTrue(uploadedUrl, uploadedUrl.endsWith("/Media/upload/picture.jpg"));
        try (InputStream in = new URL(uploadedUrl).openStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                body.write(b);
            }
            // The download is compared with the file at imagePath, which the presenter reports,
            // not with picked.jpg.
            assertArrayEquals(Files.readAllBytes(new File(imagePath).toPath()), body.toByteArray());
        }
    }
}
