package britenex.buddha.gc.interf;

/** Buttons of GCPermission's "go to settings" dialog. */
public interface GCPermissionClick {
    void onCancel();

    void onSetting();
}
