/*
 * Lets the user pick an image from the camera or the gallery, stores it at one fixed JPEG path,
 * reports it to a PhotoCameraPView, and can later upload that file and report to an
 * UploadImagePView. The constructor builds the choice dialog. showDialog opens it, and a camera or
 * album tap launches an activity for result with its own request code. The host activity must pass
 * its onActivityResult to handleActivityResult, which may compress the file in place before the
 * callback. Capture, gallery compression and upload all share imagePath, so each new pick
 * overwrites the last image, and startUpload sends whatever is stored there.
 */
package britenex.buddha.dynamics.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.ChatUtil;
import britenex.buddha.config.Config;
import britenex.buddha.dynamics.view.PhotoCameraPView;
import britenex.buddha.dynamics.view.UploadImagePView;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.view.MasterImageDialog;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class PhotoCameraPresenter extends BasePresenter {

    /**
     * handleActivityResult switches on these two codes, so the host activity must not use 3 or 4
     * for its own requests, or those results will be handled here.
     */
    private static final int captureRequestCode = 3;
    private static final int pickRequestCode = 4;

    private Context context;
    private MasterImageDialog dialog;
    private PhotoCameraPView view;
    private UploadImagePView uploadView;
    private Activity activity;
    private AsyncTask<String, String, String> upTask;
    /**
     * Filled in by initDialog. It is the camera's output target, the gallery compression target
     * and the upload source.
     */
    private String imagePath = "";
    /**
     * Modification time of imagePath just before the camera starts. File.lastModified gives 0 when
     * the file does not exist, so a first capture is still seen as new.
     */
    private long captureBefore;
    private boolean shouldCompress = true;
    private boolean isUploading = false;

    private void startCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

        if (isSdcardAvailable()) {
            // The timestamp is taken before the camera opens, so handleActivityResult can tell a
            // freshly written file from an older one left at the same path.
            captureBefore = new File(imagePath).lastModified();
            // With EXTRA_OUTPUT the camera writes the full image to this file instead of returning
            // it in the result intent, which is why handleActivityResult reads the file and not
            // data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getFileUri(context, new File(imagePath)));
            activity.startActivityForResult(intent, captureRequestCode);
        } else {
            // Without mounted storage the camera is never started and the view gets no
            // onImageResult.
            Toast.makeText(context, context.getString(R.string.not_found_sdcard), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * method：是否可以使用sd卡
     */
    public static boolean isSdcardAvailable() {
        // Only MEDIA_MOUNTED counts, so storage that is mounted read-only is reported as
        // unavailable.
        String SDCard_Status = Environment.getExternalStorageState();
        //看是否有SDCard
        return SDCard_Status.equals(Environment.MEDIA_MOUNTED);
    }

    public PhotoCameraPresenter(Context context, Activity activity) {
        // Uses the default dialog labels from string resources.
        this(context, activity, context.getString(R.string.takeInPicture), context.getString(R.string.photography));
    }

    public PhotoCameraPresenter(Context context, Activity activity, String tv_pz, String tv_pz_zp) {
        super(context);
        this.context = context;
        this.activity = activity;
        // The dialog is built once, here, so activity must be non-null when the presenter is
        // created.
        initDialog(tv_pz, tv_pz_zp);
    }

    private void initDialog(String tv_pz, String tv_pz_zp) {
        // Fixed file name, so every capture or compressed pick replaces the previous picture.
        imagePath = PathUtil.getPictureDir() + "/picture.jpg";

        dialog = new MasterImageDialog(activity, tv_pz, tv_pz_zp);
        dialog.setListener(new MasterImageDialog.OnClickListener() {
            @Override
            public void onCameraClick() {// 点击相机

                startCamera();
                dialog.dismiss();

            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
                // Cancelling reports success false with the third flag true, which the view can
                // tell apart from the load failure in loadBitmapFromUri (false, false).
                if (view != null)
                    view.onImageResult(imagePath, false, true);
            }

            @Override
            public void onAlbumClick() {//点击相册
                openGallery();
                dialog.dismiss();
            }
        });

    }

    public void showDialog() {

        dialog.show();

    }

    /**
     * 小图可用，会OOM
     */
    private Bitmap loadBitmapFromUri(Uri uri) {
        try {
            // Decodes the whole image into memory, rewrites imagePath as JPEG at quality 80, and
            // returns the bitmap. Any exception reports (false, false) to the view and returns
            // null.
            final Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            FileOutputStream out = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            if (view != null) {
                view.onImageResult(imagePath, false, false);
            }
            return null;
        }
    }

    private void openGallery() {
        // ACTION_PICK on the external image store. The chosen item comes back as the result
        // intent's data URI.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, pickRequestCode);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, including the user leaving the camera or gallery, returns with no
        // view callback. Only the dialog's cancel button reports a cancellation.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case pickRequestCode:
                if (data == null) {
                    return;
                }

                if (shouldCompress) {
                    // Writes the picked content to imagePath with 50 as the compression level. The
                    // view is then given imagePath, not the content URI.
                    BitmapUtil.compressToFile(context, data.getData(), imagePath, 50);
                }

                if (view != null) {
                    view.onImageResult(imagePath, true, false);
                }
                break;
            case captureRequestCode:
                File file = new File(imagePath);
                // The camera can return RESULT_OK without having written the file; in that case
                // the view gets no callback, also when an older image is still there.
                if (!file.exists() || file.lastModified() == captureBefore) {
                    break;
                }

                if (shouldCompress) {
                    // Decodes the captured file and saves it back to the same path through
                    // ChatUtil, replacing the camera's original output.
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    ChatUtil.saveBitmap(bitmap, imagePath);
                }

                if (view != null) {
                    view.onImageResult(imagePath, true, false);
                }
                break;
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        if (upTask != null) {
            // cancel(true) may interrupt the background upload. Afterwards, AsyncTask calls
            // onCancelled instead of onPostExecute, so no upload result is reported.
            upTask.cancel(true);
            upTask = null;
        }
    }

    public void setView(PhotoCameraPView view) {
        this.view = view;
    }

    public void setUploadView(UploadImagePView view) {
        this.uploadView = view;
    }

    public PhotoCameraPView getView() {
        return view;
    }

    public UploadImagePView getUploadView() {
        return uploadView;
    }

    public void startUpload() {
        // Each call creates a new thread pool and replaces upTask, so cancel only reaches the most
        // recent upload.
        upTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), imagePath);
    }

    /**
     * Uploads the file named in params[0]. doInBackground returns a code string: "10001" when the
     * server reports success, "10002" when it reports failure, "10003" on a null response and
     * "10004" on any exception. The message fields carry the text to onPostExecute on the main
     * thread.
     */
    public class UpImage extends AsyncTask<String, String, String> {
        String successMessage = "";
        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            String result = "";
            try {

                // The whole file is read into memory before sending.
                byte[] bis = Utils.readFileBytes(params[0]);

                String fileName = FileUtil.getFileName(params[0]);

                // The user code and file name go into query parameters on Config.h5BaseUrl, so
                // MainApplication.userInfo must be set before uploading.
                String url = Config.h5BaseUrl + "?t=14&id=" + MainApplication.userInfo.getCode() + "&f=" + fileName;

                String returnresult = Http.httpImgUrlConnection(url, bis, false);

                if (returnresult != null) {
                    // The response must be JSON with a boolean "succeed" and a string "msg". A
                    // missing key throws, is caught below, and gives "10004".
                    JSONObject json = new JSONObject(returnresult);
                    boolean succeed = json.getBoolean("succeed");
                    String msg = json.getString("msg");
                    if (succeed)//成功
                    {
                        successMessage = msg;
                        result = "10001";
                        return result;
                    } else//失败
                    {
                        errorMessage = msg;
                        result = "10002";

                    }
                } else//失败
                {
                    errorMessage = context.getString(R.string.no_data_error);
                    result = "10003";

                }
                return result;
            } catch (Exception ex) {
                ExCatch.handle(ex);
                errorMessage = context.getString(R.string.no_data_error_service);

                return "10004";
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {

                // Of the four codes, only "10001" contains that text, so every other code goes to
                // the failure branch. With no uploadView set, the result is silently dropped.
                if (result.contains("10001"))//成功
                {
                    if (uploadView != null) {
                        uploadView.onUploadResult(true, successMessage, "");
                    }
                } else {
                    if (uploadView != null) {
                        uploadView.onUploadResult(false, "", errorMessage);
                    }
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }

        }


    }
}
