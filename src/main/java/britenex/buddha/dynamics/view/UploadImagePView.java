package britenex.buddha.dynamics.view;

/** Told how an upload ended: the server's message on success, the error text otherwise. */
public interface UploadImagePView {
    void onUploadResult(boolean success, String successMsg, String errorMsg);
}
