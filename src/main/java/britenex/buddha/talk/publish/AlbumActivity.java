/*
 * Opens the picture picker as soon as the screen starts and closes on its answer. For a confirmed
 * pick, it copies each chosen picture into a new cache file and adds the file paths to the shared
 * Bimp list until the limit is reached. It then posts the event whether or not any copy succeeded.
 */
package britenex.buddha.talk.publish;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;

/**
 * Picks up to "photo_tatol_number" pictures through the device's picture picker, copies them
 * into the app's cache, lists their files in Bimp.selectedPaths and posts 67.
 */
public class AlbumActivity extends BaseActivity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation: a screen rebuilt after a configuration change is still
        // waiting for the same picker, and starting another would stack a second one.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK && resultCode == RESULT_OK && data != null) {
            // The limit counts paths already held in Bimp.selectedPaths: with a limit of 9, 7
            // already held and 4 picked, only 2 are added.
            int max = getIntent().getIntExtra("photo_tatol_number", 1);
            // A single pick arrives through getData without clip data, so it counts as one item.
            int count = data.getClipData() != null ? data.getClipData().getItemCount() : 1;
            for (int i = 0; i < count && Bimp.selectedPaths.size() < max; i++) {
                Uri uri = data.getClipData() != null ? data.getClipData().getItemAt(i).getUri() : data.getData();
                String path = copy(uri);
                if (path != null) {
                    Bimp.selectedPaths.add(path);
                }
            }
            EventBus.getDefault().post(new EventBusMessage(67));
        }
        // Cancelled or failed picks also close the screen, but post nothing.
        finish();
    }

    private String copy(Uri uri) {
        // nanoTime keeps file names apart within one pick. The .jpg ending is used whatever the
        // picture's real format.
        File file = new File(getCacheDir(), "album_" + System.nanoTime() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            ExCatch.handle(e);
            return null;
        }
    }
}
