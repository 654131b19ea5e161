package britenex.buddha.dynamics.view;

/** Told when a picked or taken picture is ready at path, or the choice was cancelled. */
public interface PhotoCameraPView {
    void onImageResult(String path, boolean success, boolean cancelled);
}
